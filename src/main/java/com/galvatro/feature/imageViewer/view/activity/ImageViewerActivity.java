/*
 * Shows one picture full screen with Glide and, when it is the signed-in user's own profile
 * picture, lets the user replace it. onCreate reads the picture URL and flags from the launching
 * intent, starts the image load and asks for the current user. When that user arrives, the options
 * menu is rebuilt so the edit action can appear. Replacing runs as a chain: permission, picker,
 * copy to a cache file, upload, an optional read-back of the file's URL, then a profile update,
 * after which the new URL is shown.
 */
package com.galvatro.feature.imageViewer.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Full-screen view of one picture (a card image, a GIF or a user's profile picture), opened by
 * BaseNavigator.openImageViewer. When the picture is the signed-in user's own profile picture, an
 * edit action lets the user pick a new picture: it is uploaded, then set on the profile.
 */
public class ImageViewerActivity extends BaseActivity {

    /**
     * These request codes and the menu id only need to differ from other codes this activity
     * receives. onActivityResult, onRequestPermissionsResult and onOptionsItemSelected each match
     * on one of them.
     */
    private static final int PICK_IMAGE_REQUEST = 200;
    private static final int STORAGE_PERMISSION_REQUEST = 2;
    private static final int MENU_EDIT_PICTURE = 1;

    @Inject
    public UpdateProfileInfo mUpdateProfileInfo;
    @Inject
    public UploadImageFile mUploadImageFile;
    @Inject
    public GetFileResource mGetFileResourceUseCase;

    // Views, set by ImageViewerActivity_ViewBinding.
    public AppCompatImageView mCardImageView;
    public RelativeLayout mProgressBarLayout;
    public ProgressBar mProgressBar;

    // Resources, set by ImageViewerActivity_ViewBinding.
    public int mActionBarColor;
    public Drawable mEditMenuIcon;
    public Drawable mDrawableImagePlaceHolder;
    public String mNoInternetConnectionErrorLabel;
    public String mReadStoragePermissionGranted;
    public String mUserPictureUpdateSuccessfully;
    public String mUserInfoNotUpdateSuccessfully;
    public String mProfilePhotoLabel;
    public String mChooseValidImageFile;
    public String mPermissionDeniedMessage;
    public String mCancelMsg;
    public String mGrant;
    public String mCameraPermissionDeniedMsg;
    public String mExternalStoragePermissionDeniedMsg;

    private Unbinder unbinder;
    private String imageUrl;
    private String actionbarTitle;
    private User user;
    /**
     * user is the owner of the shown picture and comes from the intent. currentUser is the
     * signed-in user and stays null until fetchSessionState succeeds.
     */
    private User currentUser;
    private boolean isClickOnProfilePic;
    private boolean isGif;

    public static Intent newIntent(Context context) {
        return new Intent(context, ImageViewerActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        // Binding must run before the action bar setup below, which reads mProfilePhotoLabel and
        // mActionBarColor, fields that the binding fills.
        unbinder = ButterKnife.bind(this);
        getApplicationComponent().injectImageViewerActivity(this);

        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("image_url");
        actionbarTitle = intent.getStringExtra("actionbar_title");
        user = (User) intent.getSerializableExtra("user");
        // Missing boolean extras read as false. An intent that carries only image_url therefore
        // shows a static picture with no edit action.
        isClickOnProfilePic = intent.getBooleanExtra("isClickOnProfilePic", false);
        isGif = intent.getBooleanExtra("is_gif", false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(isClickOnProfilePic ? mProfilePhotoLabel : actionbarTitle);
            getSupportActionBar().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(mActionBarColor));
        }
        // Both loads start here and neither waits for the other. The menu may be built before
        // currentUser is known.
        loadImage(imageUrl);
        loadCurrentUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that comes before injection filled these fields. The use
        // cases are unsubscribed before unbind sets to null the views that their subscribers'
        // hideProgress and loadImage calls read.
        if (mUploadImageFile != null) {
            mUploadImageFile.unsubscribe();
        }
        if (mGetFileResourceUseCase != null) {
            mGetFileResourceUseCase.unsubscribe();
        }
        if (mUpdateProfileInfo != null) {
            mUpdateProfileInfo.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onTapOnCloseIcon() {
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same exit animation as the close icon, after the default back handling.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    /**
     * The edit action is offered only for the signed-in user's own profile picture.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // On the first menu build currentUser is usually still null, so the item stays absent
        // until loadCurrentUser's success calls invalidateOptionsMenu.
        if (isOwnProfilePicture()) {
            MenuItem item = menu.add(Menu.NONE, MENU_EDIT_PICTURE, Menu.NONE, mProfilePhotoLabel);
            item.setIcon(mEditMenuIcon);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_EDIT_PICTURE) {
            pickImage();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onTapOnCloseIcon();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns RESULT_CANCELED or no data, and the result is ignored without
        // a toast.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            String mediaType = getContentResolver().getType(imageUri);
            // The MIME type decides. For example, image/png passes, while video/mp4 or a null type
            // gets the invalid-file toast.
            if (mediaType != null && mediaType.startsWith("image")) {
                uploadPicture(imageUri);
            } else {
                toast(mChooseValidImageFile);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, matching the single permission requested. An
        // empty array, as after a dismissed prompt, does nothing.
        if (requestCode == STORAGE_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            toast(mReadStoragePermissionGranted);
            openPicker();
        }
    }

    private boolean isOwnProfilePicture() {
        // All four conditions must hold. If either user is missing the result is false, so the
        // edit action stays hidden.
        return isClickOnProfilePic && user != null && currentUser != null && user.id == currentUser.id;
    }

    private void loadCurrentUser() {
        if (mSessionManagerService == null) {
            return;
        }
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                currentUser = value;
                invalidateOptionsMenu();
            }

            @Override
            public void onError(Throwable error) {
                // The failure is logged only when EdDataConstant.hasLoadedSettings is true;
                // otherwise it is dropped silently.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("ImageViewerActivity: unable to get the user " + error.getMessage());
                }
            }
        });
    }

    private void loadImage(String url) {
        showProgress();
        RequestListener<Object> listener = new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                hideProgress();
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                hideProgress();
                return false;
            }
        };
        // GIFs load through asGif without fitCenter. The raw RequestListener casts let one
        // Object-typed listener serve both request types.
        if (isGif) {
            Glide.with(this).asGif().load(url).placeholder(mDrawableImagePlaceHolder)
                    .listener((RequestListener) listener).into(mCardImageView);
        } else {
            Glide.with(this).load(url).placeholder(mDrawableImagePlaceHolder).fitCenter()
                    .listener((RequestListener) listener).into(mCardImageView);
        }
    }

    private void pickImage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, the request goes through SystemUtil with the denial and
            // button texts. organizationId falls back to 0 while currentUser is not loaded. In
            // this case the picker opens later, from onRequestPermissionsResult.
            SystemUtil.requestPermission(this, this, Manifest.permission.READ_EXTERNAL_STORAGE, STORAGE_PERMISSION_REQUEST,
                    mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mCancelMsg, mGrant,
                    currentUser != null ? currentUser.organizationId : 0);
        } else {
            openPicker();
        }
    }

    private void openPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    /**
     * Copies the picked picture to a cache file (the upload takes a file path), uploads it, and
     * sets the uploaded file's URL as the user's picture.
     */
    private void uploadPicture(Uri imageUri) {
        // Connectivity is checked before copying, so no cache file is written when the upload
        // could not start.
        if (!SystemUtil.hasInternetConnection(this)) {
            toast(mNoInternetConnectionErrorLabel);
            return;
        }
        String path = copyToCache(imageUri);
        if (path == null) {
            toast(mChooseValidImageFile);
            return;
        }
        // Progress appears only after both early exits are passed, so those exits never leave it
        // visible. Every later exit hides it in a subscriber.
        showProgress();
        mUploadImageFile.executeUpload(new UploadPictureSubscriber(), path);
    }

    private String copyToCache(Uri uri) {
        // The millisecond suffix gives each pick its own file, so repeated picks write separate
        // files rather than one.
        File file = new File(getCacheDir(), "profile_picture_" + System.currentTimeMillis());
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null. Try-with-resources still closes the output stream
            // on this early return.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in chunks of up to 8192 bytes until read returns -1. For example, a
            // 20000-byte picture takes reads of 8192, 8192 and 3616 bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("ImageViewerActivity: unable to read the picked picture " + e.getMessage());
            }
            return null;
        }
    }

    private void updateProfilePicture(FileResource fileResource) {
        // This check covers a null result, a file that still has no URL after the read-back, and a
        // user not yet loaded. Each of these ends the chain with the failure toast.
        if (currentUser == null || fileResource == null || fileResource.fileUrl == null) {
            hideProgress();
            toast(mUserInfoNotUpdateSuccessfully);
            return;
        }
        UpdateProfileParameters parameters = new UpdateProfileParameters();
        parameters.firstName = currentUser.firstName;
        parameters.lastName = currentUser.lastName;
        parameters.pictureUrl = fileResource.fileUrl;
        // currentUser.id fills both id arguments. The first and last name are resent unchanged
        // alongside the new picture URL.
        mUpdateProfileInfo.subscribeUpdateProfile(new UpdateProfileSubscriber(fileResource.fileUrl),
                currentUser.id, currentUser.id, parameters);
    }

    private void showProgress() {
        if (mProgressBarLayout != null) {
            mProgressBarLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (mProgressBarLayout != null) {
            mProgressBarLayout.setVisibility(View.GONE);
        }
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private final class UploadPictureSubscriber extends Subscriber<FileResource> {
        /**
         * Nothing happens on completion; the outcome is handled in onNext or onError.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            hideProgress();
            toast(mUserInfoNotUpdateSuccessfully);
        }

        /**
         * A freshly uploaded file may have no URL yet: it is then read back once by its id.
         */
        @Override
        public void onNext(FileResource fileResource) {
            // A null resource skips the read-back and then fails in updateProfilePicture. A
            // resource that already has a URL goes straight to the profile update.
            if (fileResource != null && fileResource.fileUrl == null) {
                mGetFileResourceUseCase.executeFileResourceDelayed(new FileResourceSubscriber(), fileResource.id);
            } else {
                updateProfilePicture(fileResource);
            }
        }
    }

    private final class FileResourceSubscriber extends SingleSubscriber<FileResource> {
        @Override
        public void onSuccess(FileResource fileResource) {
            // If the read-back still has no URL, updateProfilePicture reports failure; there is no
            // second retry.
            updateProfilePicture(fileResource);
        }

        @Override
        public void onError(Throwable error) {
            hideProgress();
            toast(mUserInfoNotUpdateSuccessfully);
        }
    }

    private final class UpdateProfileSubscriber extends SingleSubscriber<User> {
        private final String pictureUrl;

        private UpdateProfileSubscriber(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        @Override
        public void onSuccess(User updatedUser) {
            hideProgress();
            toast(mUserPictureUpdateSuccessfully);
            // The viewer switches to the new picture, and loadImage shows progress again until
            // Glide reports back.
            imageUrl = pictureUrl;
            loadImage(imageUrl);
        }

        @Override
        public void onError(Throwable error) {
            hideProgress();
            toast(mUserInfoNotUpdateSuccessfully);
        }
    }
}
