/*
 * Hosts the create-card options screen. onCreate binds resources, reads intent extras and builds
 * the DI component, then fetches the logged-in user and that user's organization, adding
 * CreateCardOptionsFragment when loading ends, whether it succeeded or failed. The public
 * openCamera, openVideoCamera and openPhotoVideoPicker methods check CAMERA and
 * READ_EXTERNAL_STORAGE on Android M and above and record the chosen action in selectedOption, so
 * onRequestPermissionsResult can rerun it after a grant. onActivityResult sends a picked image to
 * cropping, and hands a picked video, a cropped image or a recorded video to
 * CardNavigator.openUploadCardCreation, then finishes the activity for the two pathway screen
 * types.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createInsight.di.components.DaggerPostInsightComponent;
import com.galvatro.feature.createInsight.di.components.PostInsightComponent;
import com.galvatro.feature.createInsight.view.fragment.CreateCardOptionsFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * This class represent creating a card option screen.
 */
public class PostInsightActivity extends BaseActivity implements HasComponent<PostInsightComponent> {

  /**
   * Filled by ButterKnife.bind in onCreate. The camera, video camera and photo/video labels also
   * serve as the values stored in selectedOption, which is compared against them by string
   * equality.
   */
  @BindString(R.string.grant) public String mGrant;
  @BindString(R.string.cancel) public String mCancelMsg;
  @BindString(R.string.post_pathway_text) public String mPathwayScreenTitle;
  @BindString(R.string.external_storage_permission_denied) public String mExternalStoragePermissionDeniedMsg;
  @BindString(R.string.camera_permission_denied) public String mCameraPermissionDeniedMsg;
  @BindString(R.string.post_insight_camera_option) public String mCameraOptionStr;
  @BindString(R.string.read_storage_permission_granted) public String mReadStoragePermissionGranted;
  @BindString(R.string.post_insight_video_camera) public String mVideoCameraLabel;
  @BindString(R.string.photo_video_label) public String mPhotoVideoLabel;
  @BindString(R.string.permission_denied_message) public String mPermissionDeniedMessage;
  @BindColor(R.color.themeDefaultSecondaryColor) public int mThemeSecondaryColor;

  /**
   * These are static, so the values read from the "addId" and "addType" extras are shared by every
   * instance of this activity and outlive it.
   */
  private static String insightAddId;
  private static String insightAddType;
  /**
   * Holds the argument of the last openPhotoVideoPicker call, so a retry after a permission grant
   * reopens the picker in the same mode.
   */
  private boolean allowMultiple;
  /**
   * onBackPressed forwards to the superclass only while this is true; as a Java field it starts as
   * false.
   */
  private boolean backAllowed;
  private User user;
  private Organization organization;
  /**
   * Holds one of the three option labels, or null before any option is chosen. retryPendingOption
   * dispatches on it, and the crop and recorded-video results pass it on to
   * openUploadCardCreation.
   */
  private String selectedOption;
  private PostInsightComponent component;
  private String screenType;
  private Unbinder unbinder;
  /**
   * Refers to the activity itself and is set in onCreate before loadUser, so the session callbacks
   * can cast it to Activity.
   */
  private Context context;
  private EdPostInsightNotification notification;
  /**
   * Saved as a bare path in onSaveInstanceState and rebuilt as a file URI in
   * onRestoreInstanceState.
   */
  private Uri fileUri;

  /**
   * The intent carries no extras, so readIntentExtras reads null for every key the caller does not
   * add.
   */
  public static Intent createIntent(Context context) {
    return new Intent(context, PostInsightActivity.class);
  }

  /**
   * Copies the four extras into fields. screenType is later passed to the options fragment and to
   * openUploadCardCreation, and it decides whether a result finishes the activity.
   */
  private void readIntentExtras() {
      if (getIntent() != null) {
          insightAddId = getIntent().getStringExtra("addId");
          insightAddType = getIntent().getStringExtra("addType");
          screenType = getIntent().getStringExtra("screen_type");
          notification=(EdPostInsightNotification) getIntent().getSerializableExtra("postInsightFromOutSide");
      }
  }

  /**
   * Fetches the session user asynchronously. On success it darkens the status bar and chains to
   * loadOrganization; on error it adds the options fragment with user still null. If
   * mSessionManagerService is null, nothing is fetched and no fragment is added.
   */
  private void loadUser() {
    if (mSessionManagerService != null) {
      mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User loggedInUser) {
          user = loggedInUser;
          ActionBarUtil.setDarkenedStatusBar((Activity) context, mThemeSecondaryColor);
          loadOrganization();
        }

        @Override
        public void onError(Throwable error) {
            // Errors are logged only once EdDataConstant.hasLoadedSettings is true; the fragment
            // is shown either way.
            if(EdDataConstant.hasLoadedSettings) {
                Timber.e("Unable to get user from session manager " + error.getMessage());
            }
            showOptionsFragment();
        }
      });
    }
  }

  /**
   * Builds the component that getComponent returns, from the activity module and the application
   * component.
   */
  private void injectComponent() {
    component = DaggerPostInsightComponent.builder()
                                          .activityModule(getActivityModule())
                                          .applicationComponent(getApplicationComponent())
                                          .build();
  }

  /**
   * Called only from loadUser's success path, which guarantees user is set before
   * user.organizationId is read. Success and error both end in showOptionsFragment, so the
   * fragment may receive a null organization.
   */
  private void loadOrganization() {
    if (mSessionManagerService != null) {
      mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
        @Override
        public void onSuccess(Organization organizationData) {
          organization = organizationData;
          showOptionsFragment();
        }

        @Override
          public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Unable to get LoggedInUser Organization");
            }
          showOptionsFragment();
        }
      }, user.organizationId);
    }
  }

  @Override
  public PostInsightComponent getComponent() {
    return component;
  }

  /**
   * The order matters. ButterKnife must bind before any bound string is read, and context must be
   * set before the session callbacks fire. injectBaseActivity runs before loadUser, which does
   * nothing while mSessionManagerService is null.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_without_actionbar);
    unbinder = ButterKnife.bind(this);
    context = this;
    readIntentExtras();
    injectComponent();
    getApplicationComponent().injectBaseActivity(this);
    loadUser();
  }

  /**
   * Reruns whichever action set selectedOption. For example, if openVideoCamera was blocked,
   * selectedOption equals mVideoCameraLabel and openVideoCamera is called again. A null or
   * unmatched value does nothing.
   */
  private void retryPendingOption() {
    if (mCameraOptionStr.equals(selectedOption)) {
      openCamera();
    } else if (mVideoCameraLabel.equals(selectedOption)) {
      openVideoCamera();
    } else if (mPhotoVideoLabel.equals(selectedOption)) {
      // Uses the allowMultiple field, which openPhotoVideoPicker records before its permission
      // checks.
      openPhotoVideoPicker(allowMultiple);
    }
  }

  /**
   * Only the first grant result is checked, and either request code retries the pending option,
   * which rechecks both permissions. Traced: openCamera with neither permission asks for CAMERA; a
   * grant reruns openCamera, which now asks for READ_EXTERNAL_STORAGE; a second grant reruns it
   * and the camera opens. An empty grantResults does nothing, and any exception is logged rather
   * than thrown.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    // The request codes match those passed to SystemUtil.requestPermission in the two
    // rationale methods below.
    try {
      switch (requestCode) {
        case SystemUtil.STORAGE_PERMISSION_REQUEST_CODE:
        case SystemUtil.CAMERA_PERMISSION_REQUEST_CODE:
          if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            retryPendingOption();
          }
          break;
        default:
          break;
      }
    } catch (Exception e) {
        if(EdDataConstant.hasLoadedSettings) {
            Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
        }
    }
  }


  /**
   * Passes the organization id, or 0 when the user failed to load, together with the denial text
   * and the grant and cancel labels.
   */
  private void showCameraPermissionRationale() {
    SystemUtil.requestPermission(context, this,
        Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
        mPermissionDeniedMessage,
        mCameraPermissionDeniedMsg,
            mGrant,
            mCancelMsg,
        user!=null?user.organizationId:0);
  }

  /**
   * Works like the camera request, but for READ_EXTERNAL_STORAGE, with the storage denial text and
   * the storage request code.
   */
  private void showStoragePermissionRationale() {
    SystemUtil.requestPermission(context, this,
        Manifest.permission.READ_EXTERNAL_STORAGE, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
        mPermissionDeniedMessage,
        mExternalStoragePermissionDeniedMsg,
            mGrant,
            mCancelMsg,
        user!=null?user.organizationId:0);
  }

  /**
   * On M and above, CAMERA is checked first and storage second, and at most one request is made
   * per call. Below M, runtime checks are skipped and the camera opens directly.
   */
  public void openCamera() {
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      selectedOption = mCameraOptionStr;
      if (ContextCompat.checkSelfPermission(this,
          Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        showCameraPermissionRationale();
        return;
      } else if (ContextCompat.checkSelfPermission(this,
          Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        showStoragePermissionRationale();
        return;
      }
      // selectedOption is set before the permission checks, so retryPendingOption can run the
      // chosen action after a grant.
      selectedOption = mCameraOptionStr;
      CameraDataUtil.openCamera(context);
    } else {
      selectedOption = mCameraOptionStr;
      CameraDataUtil.openCamera(context);
    }
  }

  /**
   * Requires CAMERA as well as READ_EXTERNAL_STORAGE before the picker opens, using the same check
   * order as openCamera. allowMultiple is stored before the checks so a retry keeps it.
   */
  public void openPhotoVideoPicker(boolean allowMultiple) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      selectedOption = mPhotoVideoLabel;
      this.allowMultiple = allowMultiple;
      if (ContextCompat.checkSelfPermission(this,
          Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        showCameraPermissionRationale();
        return;
      } else if (ContextCompat.checkSelfPermission(this,
          Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        showStoragePermissionRationale();
        return;
      }
      selectedOption = mPhotoVideoLabel;
      CameraDataUtil.openImagePicker(context, allowMultiple);
    } else {
      selectedOption = mPhotoVideoLabel;
      CameraDataUtil.openImagePicker(context, allowMultiple);
    }
  }

  /**
   * Mirrors openCamera, but records mVideoCameraLabel and launches CameraDataUtil.openVideoCamera.
   */
  public void openVideoCamera() {
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      selectedOption = mVideoCameraLabel;
      if (ContextCompat.checkSelfPermission(this,
          Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        showCameraPermissionRationale();
        return;
      } else if (ContextCompat.checkSelfPermission(this,
          Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        showStoragePermissionRationale();
        return;
      }
      selectedOption = mVideoCameraLabel;
      CameraDataUtil.openVideoCamera(context);
    } else {
      selectedOption = mVideoCameraLabel;
      CameraDataUtil.openVideoCamera(context);
    }
  }

  /**
   * Routes results by request code and ignores any other code. videoUriString and thumbnailPath
   * start empty and are filled only in the recorded-video branch.
   */
  @SuppressLint("NewApi")
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
      String videoUriString = "";
      String thumbnailPath = "";
    switch (requestCode) {
      // A chooser result counts as an image when MediaStore can decode a bitmap from it.
      // Otherwise, if the intent carries data, that URI is handled as a video. Exceptions in this
      // branch are only logged.
      case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
        if (resultCode == Activity.RESULT_OK) {
          try {
            Uri imageUri = CropImage.getPickImageResultUri(this, intent);
            if (imageUri != null) {
              if (MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri) != null) {
                // Ask for storage permission when the picked image needs it
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                  SystemUtil.requestReadExternalStoragePermission(this);
                } else {
                  CameraDataUtil.startImageCrop(context, imageUri);
                }
              } else if (intent != null && intent.getData() != null) {
                Uri videoUri = intent.getData();
                // From Android P on, persistable read and write access is taken on the video URI,
                // so access does not end when this result has been handled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                  context.getContentResolver().takePersistableUriPermission(videoUri,
                          Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                // Passes the video label directly instead of selectedOption. The final true is
                // also used for the recorded video, while the cropped image passes false.
                CardNavigator.openUploadCardCreation(context, null, mVideoCameraLabel,
                        this.screenType,
                        null,
                        false,
                        videoUri.getPath(),
                        videoUri,
                        true);

                // equalsIgnoreCase is called on the literals, so a null screenType simply keeps
                // the activity open; only the two pathway screen types finish it.
                if ("create_pathway_screen".equalsIgnoreCase(this.screenType)
                        || "edit_pathway_request".equalsIgnoreCase(this.screenType)) {
                  finish();
                }
              }
            }
          } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
              Timber.e("Exception caught in PostInsightActivity onActivityResult --> PICK_IMAGE_CHOOSER_REQUEST_CODE : " + e.getMessage());
            }
          }
        }
        break;
      case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
        // handle result of CropImageActivity
        CropImageView.CropResult result = CropImage.getActivityResult(intent);
        if (resultCode == Activity.RESULT_OK) {
          CardNavigator.openUploadCardCreation(context, null, selectedOption,
                  this.screenType,
                  null,
                  false,
                  result.getUri().getPath(),
                  result.getUri(),
                  false);

          if ("create_pathway_screen".equalsIgnoreCase(this.screenType)
                  || "edit_pathway_request".equalsIgnoreCase(this.screenType)) {
            finish();
          }
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
          showMessage("Cropping failed: " + result.getError());
        }
        break;
      case 113:
        // video recorded with the camera
        if (resultCode == RESULT_OK) {
            // Reads the recording's URI and thumbnail path from preferences, each defaulting to
            // empty. Both must be non-blank, or nothing happens.
            videoUriString =  PreferenceUtil.getInstance(context).getString(EdDataConstant.videoUriKey, "");
            thumbnailPath =  PreferenceUtil.getInstance(context).getString(EdDataConstant.videoThumbnailPathKey, "");
            if (PresentationUtility.isNonBlank(videoUriString) && PresentationUtility.isNonBlank(thumbnailPath)) {
                Uri videoUri = Uri.parse(videoUriString);
                // The thumbnail path fills the argument that holds the file path in the other
                // branches.
                CardNavigator.openUploadCardCreation(context, null, selectedOption,
                        this.screenType,
                        null,
                        false,
                        thumbnailPath,
                        videoUri,
                        true);
                // Both keys are reset to null after use, so a later result cannot reuse this
                // recording.
                PreferenceUtil.getInstance(context).putString(EdDataConstant.videoUriKey, null);
                PreferenceUtil.getInstance(context).putString(EdDataConstant.videoThumbnailPathKey, null);
                if ("create_pathway_screen".equalsIgnoreCase(this.screenType)
                        || "edit_pathway_request".equalsIgnoreCase(this.screenType)) {
                    finish();
                }
            }
        }
        break;
      case 114:
        // Acts only when the result code equals the request code, 114.
        if (resultCode == 114) {
          CardNavigator.finishWithResult(context);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // Back presses are ignored while backAllowed is false, but the home button in
    // onOptionsItemSelected still finishes the activity.
    if (backAllowed) {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Shows the create-card options for the current screen type.
   */
  private void showOptionsFragment() {
    // Adds the fragment only when the container is empty. This way a recreated activity whose
    // fragment was restored never gets a second copy.
    if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
      addFragment(R.id.fragment_common_container,
              CreateCardOptionsFragment.newInstance(screenType,
                      user, organization));
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    PresentationUtility.saveLiveSessionNames(context,null,null);
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
      // Always call the superclass so it can restore the view hierarchy
      if(savedInstanceState!=null) {
          if (savedInstanceState.getString("STATE_FILE_URI") != null) {
              fileUri = Uri.parse("file://" + savedInstanceState.getString("STATE_FILE_URI"));
          }
      }
      super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
      if (fileUri!=null) {
          outState.putString("STATE_FILE_URI", fileUri.getPath());
      }
      // Always call the superclass so it can save the view hierarchy state
      super.onSaveInstanceState(outState);
  }
}
