/*
 * Activity that edits an existing card. On create it reads the card id and screen name from the
 * intent or from saved state, then chains fetches through the session manager: user, then
 * organization, then card. The user and organization steps move on to the next fetch even when
 * they fail. Only a loaded card adds the card-creation fragment, and that fragment talks back
 * through the callback methods. showShareOptions stores a media choice and opens the camera, video
 * camera, gallery or file picker after runtime permission checks, and a granted permission replays
 * that choice. Picked images are type-checked and cropped, and picker results are forwarded to the
 * fragment. showCardPreview records the saved card and then either posts a pathway event or
 * finishes with the card id as the result.
 */
package com.galvatro.feature.editSmartbite.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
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
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.greenrobot.event.EventBus;

import java.io.File;

import rx.SingleSubscriber;

import timber.log.Timber;

public class EditSmartBiteActivity extends BaseActivity implements HasComponent<EditSmartBiteComponent>, CardCreationActivityCallback {

    /**
     * Request codes matched in onActivityResult; the picker-select branch expects this value back
     * as the result code as well.
     */
    private static final int IMAGE_PICKER_SELECT = 101;
    private static final int IMAGE_PICKER_CAPTURE = 115;
    /**
     * Used only for the storage request made before cropping a picked image, so
     * onRequestPermissionsResult can route it to startCrop instead of dispatchMediaOption.
     */
    private static final int GET_IMAGE_PERMISSIONS_REQUEST = 0;
    private static final int VIDEO_PICKER_SELECT = 117;
    /**
     * Keys used both as intent extras and as saved-state keys.
     */
    private static final String CARD_ID = "cardId";
    private static final String SCREEN_NAME = "screen_name";
    /**
     * Screen names that mark a pathway flow: showCardPreview compares them case-insensitively to
     * choose between posting a pathway event and returning a plain result.
     */
    private static final String SCREEN_NAME_PATHWAY_CREATE = "create_pathway_screen";
    private static final String SCREEN_NAME_PATHWAY_EDIT = "edit_pathway_request";
    private EditSmartBiteComponent component;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * Last choice from showShareOptions, kept so dispatchMediaOption can run again after a
     * permission is granted.
     */
    private String mediaOption;
    private boolean directCapture;
    private boolean allowMultiple;

    /**
     * Id of the card to edit; loadCard does nothing while it is null or empty.
     */
    private static String cardId;
    /**
     * Filled only by a successful loadCard, so getCard returns null until that fetch completes.
     */
    private Card card;
    private User user;
    private Organization organization;
    private String screenName;
    /**
     * Set to this activity in onCreate; the permission and picker helpers all read it.
     */
    private Context context;
    /**
     * Null until the card has loaded; each result handler checks it, so results that arrive
     * earlier are dropped.
     */
    private CreateSmartCardFragment createCardFragment = null;
    private AppCompatImageView imageView;
    /**
     * Picked image waiting for storage permission before cropping; cleared once that permission
     * result arrives.
     */
    private Uri pendingCropUri;
    private Unbinder unbinder;

    /**
     * Filled by ButterKnife.bind in onCreate; dispatchMediaOption matches the stored option
     * against four of these labels.
     */
    @BindString(R.string.choose_valid_image_file_message)
    public String mChooseValidImageFile;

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

    /**
     * Adds no extras, so the caller must put the card id under the "cardId" key, otherwise
     * loadCard fetches nothing.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, EditSmartBiteActivity.class);
    }

    /**
     * Last step of the load chain. Only a non-null card adds the fragment, and a failed fetch is
     * just logged once settings have loaded, with no retry, so no editor is shown.
     */
    private void loadCard() {
        if (cardId != null && cardId.length() > 0) {
            mSessionManagerService.fetchCardById(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card value) {
                    if (value != null) {
                        card = value;
                        showCreateFragment();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("executed onError of the getCard " + error.getMessage());
                }
            }, cardId);
        }
    }

    /**
     * First step of the chain started in onCreate. On success it colours the toolbar for the
     * user's organization before loading that organization. On failure user stays null, no colours
     * are applied and the chain still continues. Nothing loads at all if the session manager is
     * null.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    applyToolbarColors();
                    loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    loadOrganization();
                }
            });
        }
    }

    /**
     * Fetches by the user's organizationId, or by 0 when no user loaded; both outcomes go on to
     * loadCard, leaving organization null after an error.
     */
    private void loadOrganization(){
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    // Qualified with the activity because the callback parameter shadows the
                    // field.
                    EditSmartBiteActivity.this.organization = organization;
                    loadCard();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    loadCard();
                }
            }, user != null ? user.organizationId : 0);
        }
    }

    /**
     * getComponent returns null until this runs in onCreate.
     */
    private void initComponent() {
        component = DaggerEditSmartBiteComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * Compares the stored option case-insensitively with the localized labels; an option matching
     * none of them, including null, does nothing. Running it again after a grant re-enters the
     * open method, which checks the next permission. For example, the camera asks for CAMERA, then
     * on grant asks for storage, and opens only after the second grant.
     */
    private void dispatchMediaOption() {
            if (mCameraOptionStr.equalsIgnoreCase(mediaOption)) {
                openCamera();
            } else if (mVideoCameraLabel.equalsIgnoreCase(mediaOption)) {
                openVideoCamera();
            } else if (mGalleryLabel.equalsIgnoreCase(mediaOption)) {
                openGallery(allowMultiple);
            } else if (mFilesLabel.equalsIgnoreCase(mediaOption)) {
                openFiles();
            }
    }

    /**
     * Both requests pass the user's organization id (0 without a user) and the denial and button
     * texts; their request codes are the ones onRequestPermissionsResult routes back to
     * dispatchMediaOption.
     */
    private void requestCameraPermission() {
        SystemUtil.requestPermission(context, this, Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, user != null ? user.organizationId : 0);
    }

    private void requestStoragePermission() {
        SystemUtil.requestPermission(context, this, Manifest.permission.READ_EXTERNAL_STORAGE, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user != null ? user.organizationId : 0);
    }

    @Override
    public EditSmartBiteComponent getComponent() {
        return component;
    }

    @Override
    public void closeScreen() {
        finishWithTransition();
    }

    /**
     * From Android 6.0 (M) dangerous permissions are checked at run time one per call: camera
     * first, then storage, and the camera opens only when both are granted. Below M they are
     * granted at install, so the camera opens directly.
     */
    public void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else
                CameraDataUtil.openCamera(context);
        } else {
            CameraDataUtil.openCamera(context);
        }
    }

    /**
     * Needs only the storage permission, unlike the camera paths.
     */
    public void openFiles() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only ask for these permissions on runtime when running Android 6.0 or higher
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                CameraDataUtil.openFilePicker(context);
            }
        } else {
            CameraDataUtil.openFilePicker(context);
        }
    }

    /**
     * Checks camera and storage permission even when only picking. directCapture turns the gallery
     * choice into a camera capture; otherwise the picker opens, allowing several files when
     * requested.
     */
    public void openGallery(boolean shouldPickMultipleFiles) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                if (directCapture) {
                    CameraDataUtil.openCamera(context);
                } else {
                    CameraDataUtil.openImagePicker(context, shouldPickMultipleFiles);
                }
            }
        } else {
            if (directCapture) {
                CameraDataUtil.openCamera(context);
            } else {
                CameraDataUtil.openImagePicker(context, shouldPickMultipleFiles);
            }
        }
    }

    /**
     * Same two-step permission order as openCamera before opening the video camera.
     */
    public void openVideoCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only ask for these permissions on runtime when running Android 6.0 or higher
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else
                CameraDataUtil.openVideoCamera(context);
        } else {
            CameraDataUtil.openVideoCamera(context);
        }
    }

    /**
     * Records the saved card for the current user (uid 0 when none loaded). For a pathway screen
     * name it posts a PathwayCardEvent and finishes through CardNavigator whatever the returned
     * flag. Otherwise it finishes with the card only when the flag is true, so false leaves the
     * screen open. Errors are only logged.
     */
    @Override
    public void showCardPreview(Card card) {
        mSessionManagerService.updateCardProgress(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {

                if (EdDataConstant.hasLoadedSettings)
                    Timber.d("executed onSuccess of the addCard ");

                if (SCREEN_NAME_PATHWAY_CREATE.equalsIgnoreCase(screenName) || SCREEN_NAME_PATHWAY_EDIT.equalsIgnoreCase(screenName)) {

                    PathwayCardEvent event = new PathwayCardEvent();
                    // The create screen gives "add" and the edit screen "update"; for example
                    // "CREATE_PATHWAY_SCREEN" still matches the create name and yields add.
                    event.action = SCREEN_NAME_PATHWAY_CREATE.equalsIgnoreCase(screenName) ? "add" : "update";
                    event.card = card;
                    EventBus.getDefault().post(event);

                    CardNavigator.finishWithResult(EditSmartBiteActivity.this);
                } else {
                    if (value) {
                        finishWithResult(card);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in CardCreationActivity addCardIntoCacheData : " + error.getMessage());
            }
        }, card, user != null ? user.uid : 0);
    }

    @Override
    public void onSubmitClicked() {

    }

    /**
     * Lets the fragment reuse this activity's session manager.
     */
    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public Card getCard() {
        return card;
    }

    /**
     * Routes results by request code. The 200 branch treats the data as a picked image to validate
     * and crop. The cropper's code hands the cropped file to the fragment. The picker and capture
     * codes are forwarded to the fragment, and the video-picker code sorts the selection by MIME
     * type.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200 && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            // If reading the URI needs storage permission, the URI is parked in pendingCropUri and
            // cropping resumes in onRequestPermissionsResult.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                pendingCropUri = imageUri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GET_IMAGE_PERMISSIONS_REQUEST);
            } else {
                // When the resolver reports no type, it is guessed from the path's file extension,
                // and only types containing "image" go to the cropper. For example, a path ending
                // in .png resolves to image/png and is cropped, while a .pdf shows the
                // invalid-image message.
                String mediaType = context.getContentResolver().getType(imageUri);

                if (mediaType == null && imageUri != null && imageUri.getPath() != null) {
                    String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(imageUri.getPath())).toString());
                    mediaType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                }

                if (mediaType != null && mediaType.contains("image")) {
                    startCrop(imageUri);
                } else {
                    showMessage(mChooseValidImageFile);
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            // A cancelled crop matches neither branch and does nothing; an error shows the
            // library's error text.
            if (resultCode == RESULT_OK) {
                if (createCardFragment != null) {
                    createCardFragment.showImagePreview(result.getUri().getPath());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showMessage("Cropping failed: " + result.getError());
            }
        } else if (requestCode == IMAGE_PICKER_SELECT && resultCode == IMAGE_PICKER_SELECT) {
            if (data != null)
                if (createCardFragment != null)
                    createCardFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == IMAGE_PICKER_CAPTURE) {
            // Forwarded whatever the result code, cancellations included.
            if (createCardFragment != null)
                createCardFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == VIDEO_PICKER_SELECT && resultCode == RESULT_OK) {

            // Images go to cropping, videos to showImageFromUri, and anything else, including an
            // unresolved selection, to setFilePath.
            if (createCardFragment != null && data != null && data.getData() != null) {
                Selection videoSelection = ImageUtil.selectionFromUri(context, data.getData());
                if (videoSelection != null && CardTypeUtil.isImageMimeType(videoSelection.getMimeType())) {
                    // Images picked here are cropped through CameraDataUtil rather than startCrop.
                    Uri contentURI = CropImage.getPickImageResultUri(this, data);
                    CameraDataUtil.startImageCrop(context, contentURI);
                } else if (videoSelection != null && CardTypeUtil.isVideoMimeType(videoSelection.getMimeType())) {
                    createCardFragment.showImageFromUri(data.getData().getPath(), data.getData());
                } else {
                    createCardFragment.setFilePath(data.getData().getPath(), data.getData());
                }
            }
        }
    }

    /**
     * Injection and view binding both come before loadUser starts the fetch chain, whose success
     * path uses mToolbar. context is set before any picker or permission helper can run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common);
        getApplicationComponent().injectBaseActivity(this);

        // Extras are read only on a fresh start; after recreation both values come from the bundle
        // written in onSaveInstanceState.
        if (null == savedInstanceState) {
            cardId = getIntent().getStringExtra(CARD_ID);
            screenName = getIntent().getStringExtra(SCREEN_NAME);
        } else {
            cardId = savedInstanceState.getString(CARD_ID);
            screenName = savedInstanceState.getString(SCREEN_NAME);
        }
        unbinder = ButterKnife.bind(this);
        context = this;
        initComponent();
        loadUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Storage and camera codes replay the stored media option, which re-checks any remaining
     * permission. The crop code resumes cropping the parked URI and clears it whether or not
     * access was granted. Only the first grant result is checked, and exceptions are logged rather
     * than thrown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchMediaOption();
                }
            } else if (requestCode == GET_IMAGE_PERMISSIONS_REQUEST && pendingCropUri != null) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCrop(pendingCropUri);
                }
                pendingCropUri = null;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the card id is read here; screenName comes from the same bundle in onCreate.
        cardId = savedInstanceState.getString(CARD_ID);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes both keys that onCreate reads back from the bundle.
        if (outState != null) {
            outState.putString(CARD_ID, cardId);
            outState.putString(SCREEN_NAME, screenName);
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Returns the card id to the caller with RESULT_OK and posts the updated card on the default
     * EventBus before finishing, so both the caller and subscribers see the change.
     */
    private void finishWithResult(Card card) {
        Intent data = new Intent();
        data.putExtra(CARD_ID, card.id);
        setResult(RESULT_OK, data);
        postUpdateCardEvent(card);
        finish();
    }

    private void postUpdateCardEvent(Card card) {
        EventBus eventBus = EventBus.getDefault();
        UpdateCardEvent eventUpdate = new UpdateCardEvent();
        eventUpdate.card = card;
        eventBus.post(eventUpdate);
    }

    private void applyToolbarColors() {
        // Uses the organization's stored primary colour (organization 0 without a user);
        // Color.parseColor throws IllegalArgumentException on a malformed colour string.
        mToolbar.setBackgroundColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
        ActionBarUtil.setDarkenedStatusBar(this, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
        // The toolbar is installed as the action bar and then hidden.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Entry point from the fragment; the three values are kept so a later permission grant can
     * repeat the same choice.
     */
    @Override
    public void showShareOptions(String mediaOption, boolean allowMultiple, boolean directCapture) {
        this.mediaOption = mediaOption;
        this.allowMultiple = allowMultiple;
        this.directCapture = directCapture;
        dispatchMediaOption();
    }

    private void startCrop(Uri imageUri) {
        // Guidelines are shown and the aspect ratio is locked; the result comes back to
        // onActivityResult under the cropper's request code.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true)
                .start(this);
    }

    private void showCreateFragment() {
        // Runs only after the card loads, so resolveCardType has a card; user and organization may
        // be null if their fetches failed.
        createCardFragment = CreateSmartCardFragment.newInstance(resolveCardType(), true, screenName, null, user, organization, null, null, false);
        createCardFragment.setCallback(this);
        addFragment(R.id.fragment_common_container, createCardFragment);
    }

    private String resolveCardType() {
        // Simple video streams and role plays get fixed type strings, the latter upper-cased to
        // "PYP"; every other card takes its label from CardTypeUtil with the organization.
        if (CardTypeUtil.isSimpleVideoStream(card)) {
            return "video_stream";
        } else if (CardTypeUtil.isRolePlay(card)) {
            return "pyp".toUpperCase();
        } else {
            return CardTypeUtil.getCardTypeLabel(context, card, organization);
        }
    }

    /**
     * Override default transition between activities
     */
    private void finishWithTransition() {
        finish();
        // Applied right after finish so this closing animation replaces the default one.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out);
    }

}
