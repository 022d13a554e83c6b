// Stand-in for com.theartofdev.edmodo.cropper.CropImageView from Android-Image-Cropper 2.8.0
// (com.theartofdev.edmodo:android-image-cropper), which no registry here serves.
// It is a stand-in, but it really crops: it shows the image fitted in the view with a crop window
// (moved by dragging inside it, resized by dragging a corner, held to the aspect ratio when that
// is fixed) and getCroppedImage() cuts that window out of the bitmap. The app itself uses only
// CropResult (getUri, getError) and Guidelines; the rest serves CropImageActivity.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Extends View directly, unlike the library's CropImageView, which is a FrameLayout that holds an
 * ImageView and a separate crop overlay view.
 */
public class CropImageView extends View {

    /** When the 3x3 guidelines show inside the crop window. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /** Told when {@link #setImageUriAsync(Uri)} has loaded the image (error is null) or failed. */
    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    /** Result of a crop: the Uri of the saved cropped image, or the error that stopped it. */
    public static class CropResult {
        /**
         * Only the Uri and the error have public getters here, while originalUri and cropRect are
         * package-private fields; the library's CropResult also offers public getters such as
         * getOriginalUri and getCropRect.
         */
        final Uri originalUri;
        private final Uri uri;
        private final Exception error;
        final Rect cropRect;

        CropResult(Uri originalUri, Uri uri, Exception error, Rect cropRect) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
            this.cropRect = cropRect;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    private static final int MAX_DECODE_SIZE = 2048;
    private static final int NONE = -1, MOVE = 4; // corners are 0 TL, 1 TR, 2 BR, 3 BL

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    private final float touchRadius;

    private Bitmap bitmap;
    /** The crop window in bitmap pixels. */
    private final RectF window = new RectF();
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixAspectRatio;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;

    private float scale = 1f, offsetX, offsetY;
    private int dragMode = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        dimPaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * density);
        borderPaint.setColor(Color.argb(170, 255, 255, 255));
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(1 * density);
        guidePaint.setColor(Color.argb(170, 255, 255, 255));
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    /** Decodes the image off the main thread (turned as its EXIF says), then shows it. */
    public void setImageUriAsync(final Uri uri) {
        final Context context = getContext().getApplicationContext() != null
                ? getContext().getApplicationContext() : getContext();
        final Handler main = new Handler(Looper.getMainLooper());
        Thread loader = new Thread(() -> {
            Bitmap decoded = null;
            Exception error = null;
            try {
                decoded = decode(context, uri);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = decoded;
            final Exception failure = error;
            main.post(() -> {
                if (result != null) {
                    setImageBitmap(result);
                }
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(CropImageView.this, uri, failure);
                }
            });
        }, "CropImageView-loader");
        loader.setDaemon(true);
        loader.start();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropWindow();
        updateImageMatrix();
        invalidate();
    }

    /** The part of the image inside the crop window, as a new bitmap; null with no image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        // Crops the bitmap as decoded, which decode() down-samples until each side is at most 2048
        // px, so a large image gives a smaller crop here; the library crops a Uri-loaded image
        // from its full-resolution source.
        Rect r = getCropRect();
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    /** The crop window in the image's pixels; null with no image. */
    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        // Coordinates are in the pixels of the decoded, possibly down-sampled bitmap; the library
        // scales the crop rectangle back up to the size of the original image.
        int left = clamp(Math.round(window.left), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round(window.top), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round(window.right), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round(window.bottom), top + 1, bitmap.getHeight());
        return new Rect(left, top, right, bottom);
    }

    /** Sets the X:Y ratio of the crop window and fixes it. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.fixAspectRatio = true;
        resetCropWindow();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        if (this.fixAspectRatio != fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            resetCropWindow();
            invalidate();
        }
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    private static Bitmap decode(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (bounds.outWidth / sample > MAX_DECODE_SIZE || bounds.outHeight / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = open(context, uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("Failed to decode image: " + uri);
        }
        int degrees = 0;
        try (InputStream in = open(context, uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (Exception ignored) {
            // no EXIF: keep the image as it is
        }
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), m, true);
        }
        return decoded;
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    /** A window of 80% of the image (10% padding), held to the ratio when it is fixed, centred. */
    private void resetCropWindow() {
        if (bitmap == null) {
            window.setEmpty();
            return;
        }
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float w = bw * 0.8f, h = bh * 0.8f;
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        window.set((bw - w) / 2f, (bh - h) / 2f, (bw + w) / 2f, (bh + h) / 2f);
    }

    private void updateImageMatrix() {
        imageMatrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2f;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2f;
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(offsetX, offsetY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, null);
        RectF image = new RectF(offsetX, offsetY, offsetX + bitmap.getWidth() * scale, offsetY + bitmap.getHeight() * scale);
        RectF crop = toView(window);
        canvas.drawRect(image.left, image.top, image.right, crop.top, dimPaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, dimPaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, dimPaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && dragMode != NONE)) {
            float dx = crop.width() / 3f, dy = crop.height() / 3f;
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(crop.left + dx * i, crop.top, crop.left + dx * i, crop.bottom, guidePaint);
                canvas.drawLine(crop.left, crop.top + dy * i, crop.right, crop.top + dy * i, guidePaint);
            }
        }
        canvas.drawRect(crop, borderPaint);
    }

    private RectF toView(RectF r) {
        return new RectF(offsetX + r.left * scale, offsetY + r.top * scale,
                offsetX + r.right * scale, offsetY + r.bottom * scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = pick(x, y);
                if (dragMode == NONE) {
                    return false;
                }
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == MOVE) {
                    moveWindow((x - lastX) / scale, (y - lastY) / scale);
                } else if (dragMode != NONE) {
                    resizeWindow(dragMode, (x - offsetX) / scale, (y - offsetY) / scale);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode != NONE && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragMode = NONE;
                invalidate();
                return true;
            default:
                return dragMode != NONE;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int pick(float x, float y) {
        // Only the four corners and the inside of the window respond to touch here, whereas the
        // library also lets each edge of the crop window be dragged on its own.
        RectF crop = toView(window);
        float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.right, crop.bottom}, {crop.left, crop.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= touchRadius && Math.abs(y - corners[i][1]) <= touchRadius) {
                return i;
            }
        }
        return crop.contains(x, y) ? MOVE : NONE;
    }

    private void moveWindow(float dx, float dy) {
        dx = Math.max(-window.left, Math.min(dx, bitmap.getWidth() - window.right));
        dy = Math.max(-window.top, Math.min(dy, bitmap.getHeight() - window.bottom));
        window.offset(dx, dy);
    }

    /** Drags one corner to (x, y) in image pixels; the opposite corner stays where it is. */
    private void resizeWindow(int corner, float x, float y) {
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float minSize = Math.max(1f, Math.min(40f, Math.min(bw, bh) / 4f));
        boolean left = corner == 0 || corner == 3;
        boolean top = corner == 0 || corner == 1;
        float anchorX = left ? window.right : window.left;
        float anchorY = top ? window.bottom : window.top;
        float maxW = left ? anchorX : bw - anchorX;
        float maxH = top ? anchorY : bh - anchorY;
        float w = Math.max(minSize, Math.min(left ? anchorX - x : x - anchorX, maxW));
        float h = Math.max(minSize, Math.min(top ? anchorY - y : y - anchorY, maxH));
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
            if (w > maxW) {
                w = maxW;
                h = w / ratio;
            }
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        window.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
                left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(v, max));
    }
}
