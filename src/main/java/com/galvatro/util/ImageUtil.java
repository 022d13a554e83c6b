package com.galvatro.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.User;
import com.galvatro.feature.filestack.Selection;

import java.io.File;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Loads pictures into image views through Glide, and picks the picture URL of a user, card or
 * channel (the rules live in ImageDataUtil).
 *
 * Every load is skipped when there is no context or no view, or when the context belongs to an
 * activity that is finishing or destroyed, since Glide refuses to start a load there. A blank URL
 * loads nothing: the view shows the placeholder, if the call gives one, or is cleared. Web URLs are
 * loaded through GlideUrlCustomCacheKey, so a secured Filestack URL keeps one cache entry however
 * its security segment changes.
 *
 * The user passed to the URL loaders is the signed-in user the picture is shown to; it is kept in
 * the signatures for the secured-URL step, which is not applied here.
 */
public class ImageUtil {

    private static ImageUtil instance;

    private ImageUtil() {
    }

    public static synchronized ImageUtil getInstance() {
        if (instance == null) {
            instance = new ImageUtil();
        }
        return instance;
    }

    //------------------------------ URL helpers ------------------------------//

    /** Avatar medium, then picture, then photo. */
    public static String getUserAvatarUrl(User user) {
        return ImageDataUtil.getUserAvatarUrl(user);
    }

    public static String getUserImageUrl(User user) {
        return ImageDataUtil.getUserAvatarUrl(user);
    }

    public static String getProfileImageUrl(User user) {
        return ImageDataUtil.getUserAvatarUrl(user);
    }

    /** Never null: the submissions list (Kotlin) takes it as a non-null String; no avatar gives "". */
    public static String getUserProfileImageURL(User user) {
        String url = ImageDataUtil.getUserAvatarUrl(user);
        return url != null ? url : "";
    }

    public static String getUserPhotoUrl(User user) {
        return ImageDataUtil.getUserAvatarUrl(user);
    }

    /** The large avatar where there is one, else the normal avatar. */
    public static String getUserLargeAvatarUrl(User user) {
        return ImageDataUtil.getUserLargeAvatarUrl(user);
    }

    public static String getAvatarUrl(User user) {
        return ImageDataUtil.getUserLargeAvatarUrl(user);
    }

    /** The user's banner: cover medium, then small, then large. */
    public static String getCoverUrl(User user) {
        return ImageDataUtil.getUserCoverImageUrl(user);
    }

    public static String getCardProfileImageUrl(Card card) {
        return ImageDataUtil.getCardProfileImageUrl(card);
    }

    public static String getCardImageUrl(Card card) {
        return ImageDataUtil.getCardProfileImageUrl(card);
    }

    public static String getCardAvatarUrl(Card card) {
        return ImageDataUtil.getCardAvatarUrl(card);
    }

    public static String getChannelProfileImageUrl(Channel channel) {
        return ImageDataUtil.getChannelImageUrl(channel);
    }

    public static String getChannelImageUrl(Channel channel) {
        return ImageDataUtil.getChannelImageUrl(channel);
    }

    /** A card is a GIF when its first file is one; that file is the picture the card shows. */
    public static boolean isGifCard(Card card) {
        return card != null && card.filestack != null && !card.filestack.isEmpty()
                && card.filestack.get(0) != null
                && "image/gif".equalsIgnoreCase(card.filestack.get(0).mimetype);
    }

    /**
     * The first file of the card being edited (filestackCopy) whose MIME type starts with the
     * given type, ignoring case: "image" or "image/" finds the picture, "video" the video.
     */
    public static Filestack findFilestackByType(Card card, String type) {
        if (card == null || card.filestackCopy == null || type == null) {
            return null;
        }
        for (Filestack filestack : card.filestackCopy) {
            if (filestack != null && filestack.mimetype != null
                    && filestack.mimetype.toLowerCase().startsWith(type.toLowerCase())) {
                return filestack;
            }
        }
        return null;
    }

    /** A local file path as a file:// URL for the player; anything with a scheme is kept. */
    /**
     * An upload selection for a local file: its size, a MIME type guessed from the name (null when
     * unknown) and its name.
     */
    public static Selection selectionFromFile(File file) {
        return new Selection("device", Uri.fromFile(file), (int) file.length(),
                URLConnection.guessContentTypeFromName(file.getName()), file.getName());
    }

    /**
     * An upload selection for a picked content or file Uri: its MIME type, display name and size
     * as the content resolver reports them (size 0 and the last path segment when it does not).
     */
    public static Selection selectionFromUri(Context context, Uri uri) {
        String name = uri.getLastPathSegment();
        int size = 0;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(android.provider.OpenableColumns.SIZE);
                if (nameIndex >= 0 && cursor.getString(nameIndex) != null) {
                    name = cursor.getString(nameIndex);
                }
                if (sizeIndex >= 0) {
                    size = (int) cursor.getLong(sizeIndex);
                }
            }
        } catch (Exception e) {
            // Unknown name and size stay at their fallbacks.
        }
        String mimeType = context.getContentResolver().getType(uri);
        if (mimeType == null && name != null) {
            mimeType = URLConnection.guessContentTypeFromName(name);
        }
        return new Selection("device", uri, size, mimeType, name);
    }

    public static String getMediaUrl(Context context, String path) {
        if (path == null || path.contains(":")) {
            return path;
        }
        return Uri.fromFile(new File(path)).toString();
    }

    /**
     * The file path behind a file or content Uri, read from the provider's data column; null when
     * the provider does not give one.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(scheme) && context != null) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    //------------------------------ URL loads ------------------------------//

    /** Opens the full-screen image viewer for a (profile) picture. */
    public void openProfilePicture(Context context, String imageUrl, String title, User user,
                                   boolean isClickOnProfilePic, boolean isGif) {
        com.galvatro.navigator.BaseNavigator.openImageViewer(context, imageUrl, title, user, isClickOnProfilePic, isGif);
    }

    public void loadImage(Context context, String url, ImageView imageView, boolean isCircular, User user) {
        load(context, url, imageView, isCircular, null, user);
    }

    public void loadImage(Context context, String url, ImageView imageView, Drawable placeholder,
                          boolean isCircular, User user) {
        load(context, url, imageView, isCircular, placeholder, user);
    }

    /** A person's picture: the default user picture shows while loading and when there is none. */
    public void loadUserImage(Context context, String url, ImageView imageView, boolean isCircular, User user) {
        if (canLoad(context, imageView)) {
            load(context, url, imageView, isCircular, context.getDrawable(R.drawable.ic_default_user), user);
        }
    }

    public void loadOverlayDialogImage(Context context, String url, ImageView imageView, User user) {
        loadUserImage(context, url, imageView, false, user);
    }

    public void loadAvatar(Context context, String url, ImageView imageView, @DrawableRes int placeholder, User user) {
        loadImageWithCircularPlaceHolder(context, url, imageView, placeholder, user);
    }

    /** A round picture whose placeholder, shown while loading and when it fails, is round too. */
    public void loadImageWithCircularPlaceHolder(Context context, String url, ImageView imageView,
                                                 @DrawableRes int placeholder, User user) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(model(url))
                .placeholder(placeholder)
                .error(Glide.with(context).load(placeholder).circleCrop())
                .circleCrop()
                .into(imageView);
    }

    public void loadImageWithPlaceholder(Context context, String url, ImageView imageView,
                                         @DrawableRes int placeholder, User user) {
        if (canLoad(context, imageView)) {
            load(context, url, imageView, false, context.getDrawable(placeholder), user);
        }
    }

    public void loadImageWithPlaceholder(Context context, String url, ImageView imageView, Drawable placeholder,
                                         boolean isCircular, User user) {
        load(context, url, imageView, isCircular, placeholder, user);
    }

    /** The whole picture, fitted inside the view rather than cropped to fill it. */
    public void loadImageFullView(Context context, String url, ImageView imageView, Drawable placeholder,
                                  boolean isCircular, User user) {
        if (!canLoad(context, imageView)) {
            return;
        }
        RequestBuilder<Drawable> request = isCircular ? request(context, url, true, placeholder)
                : request(context, url, false, placeholder).fitCenter();
        request.into(imageView);
    }

    /**
     * When the first load fails, the picture is asked for once more from the network, bypassing
     * both caches; the placeholder shows until one of them succeeds.
     */
    public void loadImageWithRetry(Context context, String url, ImageView imageView, Drawable placeholder,
                                   boolean isCircular, User user) {
        if (!canLoad(context, imageView)) {
            return;
        }
        RequestBuilder<Drawable> retry = request(context, url, isCircular, placeholder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        request(context, url, isCircular, placeholder).error(retry).into(imageView);
    }

    //------------------------------ blurred loads ------------------------------//

    public void loadBlurredImageWithPlaceholder(Context context, String url, ImageView imageView, User user,
                                                Drawable placeholder) {
        if (!canLoad(context, imageView)) {
            return;
        }
        request(context, url, false, placeholder).transform(new BlurTransformation()).into(imageView);
    }

    public void loadBlurredImage(Context context, String url, ImageView imageView, User user) {
        loadBlurredImageWithPlaceholder(context, url, imageView, user, null);
    }

    public void loadBlurredImage(Context context, String url, ImageView imageView, User user, Drawable placeholder) {
        loadBlurredImageWithPlaceholder(context, url, imageView, user, placeholder);
    }

    public void loadBlurImage(Context context, String url, ImageView imageView, User user) {
        loadBlurredImageWithPlaceholder(context, url, imageView, user, null);
    }

    public void loadBlurImage(Context context, String url, ImageView imageView, User user, Drawable placeholder) {
        loadBlurredImageWithPlaceholder(context, url, imageView, user, placeholder);
    }

    public void loadBlurBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(bitmap).transform(new BlurTransformation()).into(imageView);
        }
    }

    public void loadLocalBlurBitmap(Context context, String path, ImageView imageView, User user) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(path == null ? null : new File(path))
                    .transform(new BlurTransformation()).into(imageView);
        }
    }

    /** The picture into imageView and, when showBlur is set, a blurred copy into blurImageView. */
    public void loadImageWithBlurAndPlaceholder(Context context, String url, ImageView imageView, boolean isCircular,
                                                ImageView blurImageView, boolean showBlur, User user) {
        load(context, url, imageView, isCircular, null, user);
        if (showBlur) {
            loadBlurredImageWithPlaceholder(context, url, blurImageView, user, null);
        }
    }

    //------------------------------ resource and local loads ------------------------------//

    public void loadDrawable(Context context, @DrawableRes int drawable, ImageView imageView, boolean isCircular) {
        loadResource(context, drawable, imageView, isCircular);
    }

    public void loadResourceImage(Context context, @DrawableRes int drawable, ImageView imageView) {
        loadResource(context, drawable, imageView, false);
    }

    public void loadResourceImageWithPlaceholder(Context context, @DrawableRes int drawable, ImageView imageView,
                                                 boolean isCircular) {
        loadResource(context, drawable, imageView, isCircular);
    }

    public void loadUriImage(Context context, Uri uri, ImageView imageView, boolean isCircular) {
        loadLocal(context, uri, imageView, isCircular);
    }

    public void loadImageUri(Context context, Uri uri, ImageView imageView, boolean isCircular) {
        loadLocal(context, uri, imageView, isCircular);
    }

    public void loadLocalImage(Context context, Uri uri, ImageView imageView, boolean isCircular) {
        loadLocal(context, uri, imageView, isCircular);
    }

    //------------------------------ shared steps ------------------------------//

    private void load(Context context, String url, ImageView imageView, boolean isCircular, Drawable placeholder,
                      User user) {
        if (canLoad(context, imageView)) {
            request(context, url, isCircular, placeholder).into(imageView);
        }
    }

    private RequestBuilder<Drawable> request(Context context, String url, boolean isCircular, Drawable placeholder) {
        RequestBuilder<Drawable> request = Glide.with(context).load(model(url));
        if (placeholder != null) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        return isCircular ? request.circleCrop() : request;
    }

    private void loadResource(Context context, @DrawableRes int drawable, ImageView imageView, boolean isCircular) {
        if (canLoad(context, imageView)) {
            RequestBuilder<Drawable> request = Glide.with(context).load(drawable);
            (isCircular ? request.circleCrop() : request).into(imageView);
        }
    }

    private void loadLocal(Context context, Uri uri, ImageView imageView, boolean isCircular) {
        if (canLoad(context, imageView)) {
            RequestBuilder<Drawable> request = Glide.with(context).load(uri);
            (isCircular ? request.circleCrop() : request).into(imageView);
        }
    }

    /** Web URLs get the cache key that ignores a Filestack security segment; blank gives null. */
    private static Object model(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return new GlideUrlCustomCacheKey(url);
        }
        return url;
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == null || next == base) {
                break;
            }
            base = next;
        }
        return !(base instanceof Activity) || !(((Activity) base).isFinishing() || ((Activity) base).isDestroyed());
    }

    /**
     * Blurs by shrinking the picture to an eighth of its size and averaging each pixel with its
     * neighbours; the view then stretches the small picture back up.
     */
    static final class BlurTransformation extends BitmapTransformation {

        private static final String ID = "com.galvatro.util.ImageUtil.BlurTransformation";
        private static final int SCALE = 8;
        private static final int RADIUS = 2;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int width = Math.max(1, toTransform.getWidth() / SCALE);
            int height = Math.max(1, toTransform.getHeight() / SCALE);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true)
                    .copy(Bitmap.Config.ARGB_8888, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] blurred = new int[pixels.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int a = 0, r = 0, g = 0, b = 0, count = 0;
                    for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                            int nx = Math.min(width - 1, Math.max(0, x + dx));
                            int ny = Math.min(height - 1, Math.max(0, y + dy));
                            int p = pixels[ny * width + nx];
                            a += p >>> 24;
                            r += (p >> 16) & 0xff;
                            g += (p >> 8) & 0xff;
                            b += p & 0xff;
                            count++;
                        }
                    }
                    blurred[y * width + x] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
                }
            }
            small.setPixels(blurred, 0, width, 0, 0, width, height);
            return small;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }
}
