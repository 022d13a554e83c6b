/*
 * Hosts the schedule-stream screen. It builds its dependency component, fetches the session user
 * and then that user's organization, and adds one of two fragments, chosen by a feature flag, once
 * those fetches succeed or fail. The fragment calls back through the listener methods to pick an
 * image by camera or gallery. The activity runs the permission checks, routes picker and crop
 * results through onActivityResult, and hands the cropped image to whichever fragment is active.
 * permissionRequestType, pendingImageUri and the stored image views carry state across these
 * asynchronous round trips.
 */
package com.galvatro.feature.publishVideoStreaming.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.publishVideoStreaming.di.components.DaggerPublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamFragment;
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamV2Fragment;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import rx.SingleSubscriber;

import timber.log.Timber;

@Instrumented
public class ScheduleStreamActivity extends BaseActivity implements HasComponent<PublishVideoStreamingComponent>
        , ScheduleStreamFragment.ScheduleStreamListener, ScheduleStreamV2Fragment.ScheduleStreamV2Listener {
    /**
     * Set to this in onCreate and passed to the camera, image and flag helpers; it is null before
     * onCreate runs.
     */
    public Context context;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;
    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;
    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;
    @BindString(R.string.read_storage_permission_granted)
    public String mReadStoragePermissionGranted;
    @BindString(R.string.choose_valid_image_file_message)
    public String mChooseValidImageFile;
    @BindString(R.string.post_insight_camera_option)
    public String mCameraOptionStr;
    @BindString(R.string.post_insight_gallery)
    public String mGalleryLabel;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    @BindString(R.string.grant)
    public String mGrant;
    /**
     * Read from the screen_type intent extra and passed to whichever fragment factory runs; it is
     * null when the extra is absent, as with createIntent.
     */
    private String screenType;
    /**
     * Built by initInjector in onCreate and returned by getComponent.
     */
    private PublishVideoStreamingComponent streamingComponent;
    private Unbinder unbinder;
    /**
     * addScheduleFragment sets only one of these two fields and the other stays null, so the null
     * checks in the result handlers decide which path runs.
     */
    private ScheduleStreamFragment scheduleStreamFragment;
    private ScheduleStreamV2Fragment scheduleStreamV2Fragment;
    /**
     * Views passed in by showAttachedImage; the crop result loads the cropped image into
     * imageView, and showSelectedImage reveals imageContainer.
     */
    private AppCompatImageView imageView;
    private RelativeLayout imageContainer;
    /**
     * Picked image URI held while the read permission requested with code 0 is pending; it is
     * cropped once that permission is granted.
     */
    private Uri pendingImageUri;
    /**
     * Filled by loadUser; null until the session fetch succeeds, and it stays null if that fetch
     * fails.
     */
    private User user;
    private Organization organization;
    /**
     * Records which action asked for permission: 1 is camera, 2 is gallery, 3 is storage
     * rationale. The camera permission callback uses it to retry the right action. It
     * stays 0 until an option is chosen.
     */
    private int permissionRequestType = 0;

    /**
     * Adds no extras, so screenType stays null unless the caller puts a screen_type extra on the
     * returned intent.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ScheduleStreamActivity.class);
    }

    @Override
    public PublishVideoStreamingComponent getComponent() {
        return streamingComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Binding must come before setSupportActionBar because it fills mToolbar and the bound
        // strings.
        unbinder = ButterKnife.bind(this);
        context = this;
        screenType = getIntent().getStringExtra("screen_type");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The component is built before any fragment is added. loadUser runs last, after both
        // injection calls, and does nothing if mSessionManagerService is null; in that case no
        // fragment is added.
        initInjector();
        getApplicationComponent().injectBaseActivity(this);
        loadUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate stopped before binding; unbinding clears mToolbar.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            // Uses the same exit animation as onBackPressed, applied right after finish so it
            // replaces the default transition.
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    /**
     * Stores the target views for the later crop result, then opens the camera or picker directly,
     * without the permission checks that onAttachmentOptionSelected uses; a label that matches
     * neither option only stores the views.
     */
    @Override
    public void showAttachedImage(AppCompatImageView imageView, RelativeLayout imageContainer, String pickedAttachment) {
        this.imageView = imageView;
        this.imageContainer = imageContainer;
        if (mCameraOptionStr.equalsIgnoreCase(pickedAttachment)) {
            CameraDataUtil.openCamera(context);
        } else if (mGalleryLabel.equalsIgnoreCase(pickedAttachment)) {
            CameraDataUtil.openImagePicker(context, true);
        }
    }

    @Override
    public void onAttachmentOptionSelected(@NonNull String selectedOption, boolean isVideo, boolean isGif) {
        // Labels are compared case-insensitively with the bound strings; any other label is
        // ignored and permissionRequestType keeps its previous value.
        if (mCameraOptionStr.equalsIgnoreCase(selectedOption)) {
            onCameraOptionSelected();
        } else if (mGalleryLabel.equalsIgnoreCase(selectedOption)) {
            onGalleryOptionSelected();
        }
    }

    private void onCameraOptionSelected() {
        permissionRequestType = 1;
        openCameraWithPermissionCheck();
    }

    private void onGalleryOptionSelected() {
        permissionRequestType = 2;
        openGalleryWithPermissionCheck();
    }

    private void openCameraWithPermissionCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When CAMERA is missing, the rationale flow requests it with the camera code, and the
            // grant callback reruns this method because permissionRequestType is 1.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                showCameraPermissionRationale();
            } else {
                CameraDataUtil.openCamera(context);
            }
        } else {
            //permission is automatically granted on sdk<23 upon installation
            CameraDataUtil.openCamera(context);
        }
    }

    private void openGalleryWithPermissionCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // CAMERA is checked before READ_EXTERNAL_STORAGE, so one call asks for at most one
            // permission. When no legacy fragment is present, each grant reruns this check until
            // both permissions pass and the picker opens.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                showCameraPermissionRationale();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                showStoragePermissionRationale();
            } else {
                CameraDataUtil.openImagePicker(context, true);
            }
        } else {
            //permission is automatically granted on sdk<23 upon installation
            CameraDataUtil.openImagePicker(context, true);
        }
    }

    private void startImageCrop(Uri uri) {
        // Guidelines are shown, multi-touch is on and the aspect ratio is locked; start(this)
        // returns the result to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).setFixAspectRatio(true).start(this);
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result with code 200 carries the picked image, and getPickImageResultUri
        // extracts its URI from data.
        if (requestCode == 200 && resultCode == AppCompatActivity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            // If reading the URI needs storage permission, the crop waits: the URI is parked, and
            // the code 0 branch of onRequestPermissionsResult starts the crop once the permission
            // is granted.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                pendingImageUri = imageUri;
                //Storage permission is needed to read the picked image
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                String mimeType = context.getContentResolver().getType(imageUri);
                // The resolver can return null, for example for a file URI. The type then comes
                // from the extension: a path ending in photo.jpg gives the extension jpg and the
                // type image/jpeg, which passes the check below.
                if (mimeType == null && imageUri != null && imageUri.getPath() !=null) {
                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(imageUri.getPath())).toString());
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                }
                // Any type that contains "image" is accepted; a null or non-image type shows the
                // invalid-file message and no crop starts.
                if (mimeType != null && mimeType.contains("image")) {
                    startImageCrop(imageUri);
                } else {
                    showMessage(mChooseValidImageFile);
                }
            }
        }

        // This is not an else branch: each of the three checks is tested on every result.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == AppCompatActivity.RESULT_OK) {
                ImageUtil.getInstance().loadUriImage(context, result.getUri(), imageView, false);
                // The flag is evaluated again here, and the branch taken must match the one taken
                // in addScheduleFragment, because only that fragment field is set.
                boolean isEnabled = LaunchDarklyManager.isCardCreationV2UiEnable(context, user);
                if (isEnabled) {
                    scheduleStreamV2Fragment.onImageSelected(result.getUri());
                } else {
                    showSelectedImage(result.getUri().getPath());
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // result carries the error from the crop library; a cancelled crop matches neither
                // result code and is ignored.
                showMessage("Cropping failed: " + result.getError());
            }
        }

        // Code 115 is forwarded for any result code and code 101 only when the result code is also
        // 101; both need non-null data and go only to the legacy fragment.
        if (data != null && (requestCode == 115 || (requestCode == 101 && resultCode == 101))) {
            if (scheduleStreamFragment != null) {
                scheduleStreamFragment.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    /**
     * Acts only for the legacy fragment; with the V2 fragment, the crop result goes to
     * onImageSelected instead.
     */
    private void showSelectedImage(String filePath) {
        try {
            if (scheduleStreamFragment != null) {
                try {
                    File file = new File(filePath);
                    // The decode is wrapped so an OutOfMemoryError is only logged in debug builds;
                    // the container is still shown and the upload still starts.
                    Bitmap bm = BitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());
                    imageView.setImageBitmap(bm);
                } catch (OutOfMemoryError e) {
                    if (com.galvatro.data.constant.EdDataConstant.DEBUG) {
                        Timber.e("Exception caught ==>> " + e.getMessage());
                    }
                }

                imageContainer.setVisibility(View.VISIBLE);
                // Receives the cropped file path, not a URI.
                scheduleStreamFragment.handleImageUpload2(filePath);
            }

        } catch (Exception ex) {
            // Any other exception, such as one from a null path or an unset imageView, skips the
            // remaining steps and is logged only in debug builds.
            if (com.galvatro.data.constant.EdDataConstant.DEBUG) {
                Timber.e("Exception caught in handleBeforeImageUpload ==>> " + ex.getMessage());
            }
        }
    }

    private void addScheduleFragment() {
        // The user as loaded is passed here; it is null when the user fetch failed.
        boolean isEnabled = LaunchDarklyManager.isCardCreationV2UiEnable(context, user);
        if (isEnabled) {
            scheduleStreamV2Fragment = ScheduleStreamV2Fragment.newInstance(screenType, false);
            replaceFragment(R.id.fragment_common_container, scheduleStreamV2Fragment);
        } else {
            scheduleStreamFragment = ScheduleStreamFragment.newInstance(screenType);
            replaceFragment(R.id.fragment_common_container, scheduleStreamFragment);
        }

    }

    private void initInjector() {
        PublishVideoStreamingModule publishVideoStreamingModule = new PublishVideoStreamingModule(this);
        // Combines the application component, the activity module and a module built on this
        // activity.
        streamingComponent = DaggerPublishVideoStreamingComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).publishVideoStreamingModule(publishVideoStreamingModule).build();
    }

    /**
     * Chains the fetches, user first and then organization, because loadOrganization reads
     * user.organizationId.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    ScheduleStreamActivity.this.user = user;
                    loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (com.galvatro.data.constant.EdDataConstant.DEBUG) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    // On failure the fragment is still added, with user left null.
                    addScheduleFragment();
                }
            });
        }
    }

    private void loadOrganization() {
        mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization org) {
                organization = org;
                addScheduleFragment();
            }

            @Override
            public void onError(Throwable error) {
                if (com.galvatro.data.constant.EdDataConstant.DEBUG) {
                    Timber.e("Unable to get LoggedInUser Organization session manager " + error.getMessage());
                }
                // A failed organization fetch also adds the fragment, with organization left null.
                // Each path through these callbacks adds the fragment exactly once per loadUser
                // call.
                addScheduleFragment();
            }
        }, user.organizationId);
    }

    /**
     * Uses the camera request code, so the retry goes through permissionRequestType. An
     * organizationId of 0 is passed when the user is not loaded.
     */
    private void showCameraPermissionRationale() {
        SystemUtil.requestPermission(context, this, Manifest.permission.CAMERA,
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg, mGrant, mCancelMsg,
                user != null ? user.organizationId : 0);
    }

    public void showStoragePermissionRationale() {
        // Sets the type to 3, so a camera-code callback after this falls through both retry branches.
        permissionRequestType = 3;
        // Uses the storage code, so the grant is handled by that branch, which does not read
        // permissionRequestType.
        SystemUtil.requestPermission(context, this, Manifest.permission.READ_EXTERNAL_STORAGE,
                SystemUtil.STORAGE_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg,
                user != null ? user.organizationId : 0);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] perms, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        switch (requestCode) {
            // Code 0 is the read request for the picked image parked in pendingImageUri.
            case 0:
                // pendingImageUri is not cleared after the crop starts, and a denial leaves it
                // unused.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingImageUri != null) {
                    startImageCrop(pendingImageUri);
                }
                break;
            // The storage request. Once granted, the gallery check is rerun. That check
            // may then ask for storage again if CAMERA is still missing.
            case SystemUtil.STORAGE_PERMISSION_REQUEST_CODE:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//permission granted;
                        // When the legacy fragment is present, its own
                        // checkPermissionsAndPickImage takes over and the activity does not retry.
                        if (scheduleStreamFragment != null) {
                            scheduleStreamFragment.checkPermissionsAndPickImage();
                        } else {
                            openGalleryWithPermissionCheck();
                        }
                    }
                }catch (Exception e){
                    if (com.galvatro.data.constant.EdDataConstant.DEBUG) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                    }
                }

                break;
            // The camera request. A denial, or an empty result from a cancelled dialog,
            // does nothing.
            case SystemUtil.CAMERA_PERMISSION_REQUEST_CODE:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//permission granted;
                        if (scheduleStreamFragment != null) {
                            scheduleStreamFragment.checkPermissionsAndPickImage();
                        } else {
                            // A value of 1 retries the camera and 2 the gallery; 0 or 3 does
                            // nothing.
                            switch (permissionRequestType) {
                                case 1:
                                    openCameraWithPermissionCheck();
                                    break;
                                case 2:
                                    openGalleryWithPermissionCheck();
                                    break;
                            }
                        }
                    }
                }catch (Exception e){
                    if (com.galvatro.data.constant.EdDataConstant.DEBUG) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                    }
                }

                break;
            // The record-audio request only reaches the legacy fragment. With the V2 fragment, the
            // grant is ignored.
            case SystemUtil.RECORD_AUDIO_PERMISSION_REQUEST_CODE:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//permission granted;
                        if (scheduleStreamFragment != null) {
                            scheduleStreamFragment.checkPermissionsAndPickImage();
                        }
                    }
                }catch (Exception e){
                    if (com.galvatro.data.constant.EdDataConstant.DEBUG) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                    }
                }

                break;
        }

    }

}
