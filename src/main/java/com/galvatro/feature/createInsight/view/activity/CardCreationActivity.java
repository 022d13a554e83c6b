/*
 * Runs a card-creation screen. It reads its launch extras and builds its dependency component. It
 * then loads the session user and that user's organization, and only after that adds the
 * create-card fragment, which talks back to the activity through the callback interface. Picking
 * media is a chain: a share-menu label picks an option, the option stores a code in
 * permissionRequestCode, and a permission check either opens a picker or camera or asks for a
 * permission, whose result reads the code to resume the same option. Picker, camera and crop
 * results return through onActivityResult as paths and URIs handed to the fragment. A finished
 * card is saved through the session manager, then posted as a pathway event or returned with its
 * id.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createInsight.CardCreationActivityCallback;
import com.galvatro.feature.createInsight.view.fragment.CreateSmartCardFragment;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.editSmartbite.di.components.DaggerEditSmartBiteComponent;
import com.galvatro.feature.editSmartbite.di.components.EditSmartBiteComponent;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.greenrobot.event.EventBus;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardCreationActivity extends BaseActivity implements HasComponent<EditSmartBiteComponent>,
        CardCreationActivityCallback {
    /**
     * Holds the result of ButterKnife.bind in onCreate; onDestroy releases it only when it was
     * set.
     */
    private Unbinder unbinder;
    private Context context;
    private User user;
    private Organization organization;
    private String cardCreationType;
    private CreateSmartCardFragment createSmartCardFragment;
    private EditSmartBiteComponent editSmartBiteComponent;
    /**
     * Remembers which option caused the last permission request, so onRequestPermissionsResult can
     * resume it: 1 camera, 2 video camera through openFiles, 3 gallery, 4 file picker, 5 submit.
     * The start value 0 matches no case, so a permission result that arrives before any option is
     * chosen does nothing.
     */
    private int permissionRequestCode = 0;
    /**
     * Read from the launch intent, passed into the new fragment, and cleared in onDestroy.
     */
    private EdPostInsightNotification postInsightNotification;

    @BindString(R.string.read_storage_permission_granted)
    public String mReadStoragePermissionGranted;
    @BindString(R.string.post_insight_camera_option)
    public String mCameraOptionStr;
    @BindString(R.string.post_insight_video_camera)
    public String mVideoCameraLabel;
    @BindString(R.string.post_insight_files)
    public String mFilesLabel;
    @BindString(R.string.post_insight_gallery)
    public String mGalleryLabel;
    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;
    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;
    private String screenType;
    private String imagePath;
    private Uri uri;
    /**
     * Set from the extra with a default of false, and only when the activity has an intent.
     */
    private Boolean videoTypeFile;
    /**
     * Stays null until showShareOptions chooses the gallery; openGallery reads it to pick the
     * video picker (true) or the image picker (false).
     */
    private Boolean galleryAllowMultiple;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_creation);
        unbinder = ButterKnife.bind(this);
        context = this;
        // The order matters. The extras must be read before the fragment is built from them.
        // Injection must run before loadUser, because loadUser does nothing while
        // mSessionManagerService is null, and then no fragment is added.
        readIntentExtras();
        initInjector();
        getApplicationComponent().injectBaseActivity(this);
        loadUser();
    }

    /**
     * Copies each launch extra into a field. The "uri" string is parsed only when present, so uri
     * stays null otherwise. imagePath is read as a serializable and cast to String.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            cardCreationType = getIntent().getStringExtra("card_creation_type");
            screenType = getIntent().getStringExtra("screen_type");
            postInsightNotification = (EdPostInsightNotification) getIntent().getSerializableExtra("postInsightFromOutSide");
            imagePath = (String) getIntent().getSerializableExtra("image_path");
            String uriString = getIntent().getStringExtra("uri");
            if (uriString != null) {
                uri = Uri.parse(uriString);
            }
            videoTypeFile = getIntent().getBooleanExtra("video_type_file", false);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CardCreationActivity.class);
    }

    /**
     * Every path that reaches a service result adds the fragment exactly once. On error the
     * fragment is added with a null user and a null organization. On success the organization is
     * loaded next, and that step adds the fragment.
     */
    private void loadUser() {
        if (null != mSessionManagerService) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    addCreateSmartCardFragment();
                }

                @Override
                public void onSuccess(User user) {
                    CardCreationActivity.this.user = user;
                    loadOrganization();
                }
            });
        }
    }

    /**
     * Runs only from loadUser's success, so user is set here and its organizationId can be read.
     * Success and error both add the fragment, so a failed organization lookup still opens the
     * screen with a null organization.
     */
    private void loadOrganization() {
        if (null != mSessionManagerService) {
            mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    CardCreationActivity.this.organization = organization;
                    addCreateSmartCardFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                    }
                    addCreateSmartCardFragment();
                }
            }, user.organizationId);
        }
    }

    /**
     * Builds the component that getComponent returns through HasComponent. It must be built before
     * anything asks for the component.
     */
    private void initInjector() {
        editSmartBiteComponent = DaggerEditSmartBiteComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .build();
    }

    /**
     * Reuses a fragment restored into the container; otherwise builds and adds a new fragment
     * instance and replaces the reference kept here.
     */
    private void addCreateSmartCardFragment() {
        Object restored = getSupportFragmentManager().findFragmentById(R.id.card_create_fragment_container);
        // A fragment already in the container is reused rather than added a second time. It is
        // given this activity as its callback again.
        if (restored instanceof CreateSmartCardFragment) {
            createSmartCardFragment = (CreateSmartCardFragment) restored;
            createSmartCardFragment.setCallback(this);
            return;
        }
        createSmartCardFragment = CreateSmartCardFragment.
                newInstance(cardCreationType, false, screenType, postInsightNotification, user, organization, imagePath,
                        uri, videoTypeFile);
        createSmartCardFragment.setCallback(this);
        addFragment(R.id.card_create_fragment_container, createSmartCardFragment);
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public void closeScreen() {
        closeActivity();
    }

    @Override
    public void onSubmitClicked() {
        // Code 5 makes a storage grant call refreshCreateFragment. A denial closes the screen when
        // the fragment has isPermissionRequested set.
        permissionRequestCode = 5;
        requestStoragePermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        postInsightNotification = null;
        // Clears the live session names stored through PresentationUtility by saving nulls.
        PresentationUtility.saveLiveSessionNames(context, null, null);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes here are the chooser, camera and file codes listed in the case
        // comments, the crop code, and 101, 112 and 115, which are forwarded to the fragment.
        switch (requestCode) {
            case 200: // pick image chooser
                if (RESULT_OK == resultCode) {
                    try {
                        Uri imageUri = CropImage.getPickImageResultUri(this, data);
                        if (null != imageUri) {
                            // The image is decoded only to test whether it can be read. If a
                            // bitmap comes back, cropping starts, unless reading the URI needs
                            // storage permission, in which case that permission is requested
                            // instead. If no bitmap comes back, the raw data URI is shown
                            // directly. Any exception is only logged, and only once settings have
                            // loaded.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                            if (null != bitmap) {
                                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                                    SystemUtil.requestReadExternalStoragePermission(this);
                                } else {
                                    CameraDataUtil.startImageCrop(context, imageUri);
                                }
                            } else if (data != null && data.getData() != null) {
                                if (null != createSmartCardFragment) {
                                    createSmartCardFragment.showImageFromUri(data.getData().getPath(), data.getData());
                                }
                            }
                        }
                    } catch (Exception ex) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught in CardCreationActivity onActivityResult --> PICK_IMAGE_CHOOSER_REQUEST_CODE : " + ex.getMessage());
                        }
                    }
                }
                break;
            case 113: // camera capture
                if (RESULT_OK == resultCode && null != createSmartCardFragment) {
                    if (data != null && data.getData() != null) {
                        createSmartCardFragment.showImageFromUri(data.getData().getPath(), data.getData());
                    } else {
                        CameraDataUtil.scanMediaFile(getApplicationContext(), PresentationUtility.getStoredUserPref(context));
                        createSmartCardFragment.showImageFromUri(PresentationUtility.getStoredUserPref(context), Uri.parse(PresentationUtility.getPrefE7(context)));
                    }
                }
                break;

            case 117: // file chooser
                if (RESULT_OK == resultCode && null != createSmartCardFragment) {
                    if (data != null && data.getData() != null) {
                        // Sorts the chosen file by MIME type. An image goes to the cropper, a
                        // video is shown directly, and anything else, including a null selection,
                        // is attached as a file through setFilePath.
                        Selection selection = ImageUtil.selectionFromUri(context, data.getData());
                        if (null != selection && CardTypeUtil.isImageMimeType(selection.getMimeType())) {
                            Uri imageUri = CropImage.getPickImageResultUri(this, data);
                            CameraDataUtil.startImageCrop(context, imageUri);
                        } else if (null != selection && CardTypeUtil.isVideoMimeType(selection.getMimeType())) {
                            createSmartCardFragment.showImageFromUri(data.getData().getPath(), data.getData());
                        } else {
                            createSmartCardFragment.setFilePath(data.getData().getPath(), data.getData());
                        }
                    }
                }
                break;

            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The crop result is read for every result code, and the error branch reads its
                // error as well.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK && null != createSmartCardFragment) {
                    // The cropped image's local path is what the fragment previews.
                    createSmartCardFragment.showImagePreview(result.getUri().getPath());
                }
                if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    showErrorMessage("Cropping failed: " + result.getError());
                }
                break;

            case 101:
                // Forwarded only when the result code is also 101, not RESULT_OK, and only with
                // data.
                if (101 == resultCode && data != null) {
                    if (null != createSmartCardFragment) {
                        createSmartCardFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;

            case 112:
                if (RESULT_OK == resultCode) {
                    if (null != createSmartCardFragment) {
                        // Passes -1, the value of RESULT_OK, so the fragment sees an OK result.
                        createSmartCardFragment.onActivityResult(112, -1, data);
                    }
                }
                break;

            case 115:
                // Accepts only the result code 115, then forwards it as -1 (RESULT_OK) so the
                // fragment handles it as a normal OK result.
                if (115 == resultCode) {
                    if (null != createSmartCardFragment) {
                        createSmartCardFragment.onActivityResult(115, -1, data);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            // The storage code matches the request in requestStoragePermission; the camera code
            // below matches showCameraPermissionRationale.
            case SystemUtil.STORAGE_PERMISSION_REQUEST_CODE:
                try {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        switch (permissionRequestCode) {
                            case 2:
                                // Codes 2 and 3 run their option again, which checks the camera
                                // permission and then storage, so a permission still missing is
                                // requested next. Code 3 reopens the gallery with crop set to
                                // false, whatever crop value the first call had.
                                openFiles();
                                break;
                            case 3:
                                openGallery(false);
                                break;
                            case 4:
                                checkFilePermission();
                                break;
                            case 5:
                                refreshCreateFragment();
                                break;
                        }
                    } else {
                        // Only the submit request closes the screen on denial, and only when the
                        // fragment marked that it asked for the permission. Other denials leave
                        // the screen open.
                        if (permissionRequestCode == 5 && null != createSmartCardFragment && createSmartCardFragment.isPermissionRequested) {
                            closeActivity();
                        }
                    }
                } catch (Exception ex) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + ex.getMessage());
                    }
                }
                break;
            case SystemUtil.CAMERA_PERMISSION_REQUEST_CODE:
                try {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Code 5 has no case here, so a camera grant never refreshes after submit.
                        // Codes 2 and 3 go on to their storage check.
                        switch (permissionRequestCode) {
                            case 1:
                                checkCameraPermission();
                                break;
                            case 2:
                                openFiles();
                                break;
                            case 3:
                                openGallery(false);
                                break;
                            case 4:
                                checkFilePermission();
                                break;
                        }
                    }
                } catch (Exception ex) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + ex.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }

    public void onGalleryOptionSelected(boolean crop) {
        // Code 3 lets a later permission grant reopen the gallery.
        permissionRequestCode = 3;
        openGallery(crop);
    }

    @Override
    public void onBackPressed() {
        // The back key does one thing at a time, in this order: close the settings sheet, ask to
        // confirm a poll or quiz that can be submitted, stop a playing video, and only then leave
        // the screen.
        if (null != createSmartCardFragment && createSmartCardFragment.isSettingsDialogShowing()) {
            createSmartCardFragment.dismissBottomSheet();
        } else if (null != createSmartCardFragment && createSmartCardFragment.canSubmitPollOrQuiz()) {
            createSmartCardFragment.showCancelDialog();
        } else if (null != createSmartCardFragment && createSmartCardFragment.isVideoPlaying()) {
            createSmartCardFragment.stopVideoPlayback();
        } else {
            super.onBackPressed();
        }
    }

    private void onCameraOptionSelected() {
        permissionRequestCode = 1;
        checkCameraPermission();
    }

    /**
     * Asks for read-storage permission with the storage request code. The organization id falls
     * back to 0 when no user loaded.
     */
    public void requestStoragePermission() {
        SystemUtil.requestPermission(context, this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user != null ? user.organizationId : 0);
    }

    /**
     * Reloads notification content only when the fragment asked for the permission.
     */
    private void refreshCreateFragment() {
        if (null != createSmartCardFragment
                && createSmartCardFragment.isPermissionRequested) {
            createSmartCardFragment.loadNotificationContent();
        }
    }

    public void onVideoCameraOptionSelected() {
        // Code 2 maps to openFiles, which opens the video camera.
        permissionRequestCode = 2;
        openFiles();
    }

    public void onFilesOptionSelected() {
        // Code 4 lets a storage grant reopen the file picker.
        permissionRequestCode = 4;
        checkFilePermission();
    }

    /**
     * On the pathway screens the card goes out as an event: "create_pathway_screen" posts action
     * "add", "edit_pathway_request" posts "update", and both end through CardNavigator. On any
     * other screen, including a null screenType, the card id goes back in a RESULT_OK intent under
     * "cardId".
     */
    private void returnCardResult(Card result) {
        if ("create_pathway_screen".equalsIgnoreCase(screenType)
                || "edit_pathway_request".equalsIgnoreCase(screenType)) {
            PathwayCardEvent pathwayCardEvent = new PathwayCardEvent();
            pathwayCardEvent.action = "create_pathway_screen".equalsIgnoreCase(screenType) ? "add" : "update";
            pathwayCardEvent.card = result;
            EventBus.getDefault().post(pathwayCardEvent);
            CardNavigator.finishWithResult(this);
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("cardId", result.id);
            setResult(RESULT_OK, returnIntent);
            closeActivity();
        }
    }

    private void closeActivity() {
        // The exit animation is set right after finish so that it applies to this close.
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out);
    }

    @Override
    public EditSmartBiteComponent getComponent() {
        return editSmartBiteComponent;
    }

    @Override
    public Card getCard() {
        // Always returns null; no card is kept in this activity.
        return null;
    }

    @Override
    public void showShareOptions(final String shareMenu, final boolean crop, boolean allowMultiple) {
        // Matches the tapped label against the localized option labels, ignoring case. A label
        // that matches none does nothing. allowMultiple is stored only for the gallery option.
        if (mCameraOptionStr.equalsIgnoreCase(shareMenu)) {
            onCameraOptionSelected();
        } else if (mVideoCameraLabel.equalsIgnoreCase(shareMenu)) {
            onVideoCameraOptionSelected();
        } else if (mGalleryLabel.equalsIgnoreCase(shareMenu)) {
            galleryAllowMultiple = allowMultiple;
            onGalleryOptionSelected(crop);
        } else if (mFilesLabel.equalsIgnoreCase(shareMenu)) {
            onFilesOptionSelected();
        }
    }

    @Override
    public void showCardPreview(Card result) {
        // Updates card progress for the user's uid, or 0 when no user loaded. The card is returned
        // only when the update reports true; false or an error leaves the screen open, and an
        // error is only logged.
        mSessionManagerService.updateCardProgress(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("executed onSuccess of the addCard ");
                }
                if (success) {
                    returnCardResult(result);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in CardCreationActivity addCardIntoCacheData : " + error.getMessage());
                }
            }
        }, result, user != null ? user.uid : 0);
    }

    /**
     * On API 23 and up, the camera permission is checked before storage even for the gallery. Each
     * missing permission is requested on its own, and the grant comes back through code 3. In the
     * image-picker branch galleryAllowMultiple is false, so the second argument is true whatever b
     * is.
     */
    private void openGallery(boolean b) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                showCameraPermissionRationale();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else { // open gallery
                if (galleryAllowMultiple) {
                    CameraDataUtil.openVideoPicker(context);
                } else {
                    CameraDataUtil.openImagePicker(context, !galleryAllowMultiple || b);
                }
            }
        } else { // API < 23
            if (galleryAllowMultiple) {
                CameraDataUtil.openVideoPicker(context);
            } else {
                CameraDataUtil.openImagePicker(context, !galleryAllowMultiple || b);
            }
        }
    }

    /**
     * Needs only read-storage permission. Below API 23 the picker opens at once.
     */
    private void checkFilePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                CameraDataUtil.openFilePicker(context);
            }
        } else { // API < 23
            CameraDataUtil.openFilePicker(context);
        }
    }

    /**
     * Needs only the camera permission. A grant comes back through code 1 and runs this method
     * again.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                showCameraPermissionRationale();
            } else { // camera
                CameraDataUtil.openCamera(context);
            }
        } else { // API < 23
            CameraDataUtil.openCamera(context);
        }
    }

    /**
     * Opens the video camera, not a file picker. It needs camera and then storage permission on
     * API 23 and up.
     */
    private void openFiles() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                showCameraPermissionRationale();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else { // open video camera
                CameraDataUtil.openVideoCamera(context);
            }
        } else { // API < 23
            CameraDataUtil.openVideoCamera(context);
        }
    }

    /**
     * The camera request code sends the result to the camera branch of onRequestPermissionsResult.
     */
    private void showCameraPermissionRationale() {
        // The organization id falls back to 0 when no user loaded.
        SystemUtil.requestPermission(context, this, Manifest.permission.CAMERA,
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage, mCameraPermissionDeniedMsg,
                mGrant, mCancelMsg, user != null ? user.organizationId : 0);
    }
}
