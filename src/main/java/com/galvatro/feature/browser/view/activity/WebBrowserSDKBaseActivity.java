/*
 * Provides the shared WebView support that concrete browser screens extend. It answers the page's
 * file-chooser callback through a three-column upload popup and turns WebView permission requests
 * into runtime permission prompts. It also downloads files with the page's cookies and shows
 * custom dialogs for HTTP auth and for JavaScript JsResult and JsPromptResult requests. A subclass
 * hands in its WebView pieces through setFilePathCallback, setRootLayout, pendingPermissionRequest
 * and setupDownloadListener, and must call initPopupWindow before showPopupWindow. A chosen popup
 * option records pendingPermissionAction and asks for any missing permission, and
 * onRequestPermissionsResult replays that action once the permission is granted. Camera, picker
 * and cropper results come back through onActivityResult, which hands a Uri array or null to
 * filePathCallback and clears it.
 */
package com.galvatro.feature.browser.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.feature.browser.manager.BrowserApiManager;
import com.galvatro.feature.browser.view.AuthDialogListener;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.util.AnimationUtil;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.newrelic.agent.android.NewRelic;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Abstract, so each concrete browser screen supplies its own layout and WebView; it also receives
 * taps from UploadPopupAdapter through onOptionClicked.
 */
public abstract class WebBrowserSDKBaseActivity extends BaseActivity implements UploadPopupAdapter.UploadPopupAdapterListener {
    /**
     * These ten strings are filled from resources by WebBrowserSDKBaseActivity_ViewBinding. The
     * three option labels also serve as the keys onOptionClicked matches a tapped item against, so
     * they must stay distinct when compared ignoring case.
     */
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
    @BindString(R.string.post_insight_camera_option)
    public String mCameraOptionStr;
    @BindString(R.string.post_insight_video_camera)
    public String mVideoCameraLabel;
    @BindString(R.string.post_insight_gallery)
    public String mGalleryLabel;
    @BindString(R.string.ok)
    public String mOkStr;
    @BindString(R.string.says_text)
    public String mSaysText;
    /**
     * Set by subclasses when the WebView asks for device access. While non-null it takes over both
     * onActivityResult and onRequestPermissionsResult whatever the request code, and it is cleared
     * only on grant or deny.
     */
    public PermissionRequest pendingPermissionRequest;
    /**
     * Collects the subscriptions started in downloadFile so they can be released together.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Null until initPopupWindow runs; showPopupWindow and getPopupWindow rely on it.
     */
    private PopupWindow popupWindow;
    /**
     * Anchor the popup is shown against, at its bottom; supplied by setRootLayout.
     */
    private RelativeLayout rootLayout;
    /**
     * The WebView's pending file-chooser answer. Each path that answers it calls onReceiveValue
     * once and then nulls the field, so a later result cannot answer the same request twice.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Labels in adapter order: camera, video camera, gallery, then the literal Cancel.
     * onOptionClicked maps a tapped position back to its label through this list.
     */
    private List<String> popupOptions;
    // 1 = camera, 2 = video camera, 3 = gallery
    private int pendingPermissionAction = 0;
    /**
     * Details of the most recent download request, recorded by onDownloadStart2.
     */
    private String downloadUrl;
    private String userAgent;
    private String contentDisposition;
    private String mimeType;
    private long contentLength;

    /**
     * Static accessor for the private popup of a given instance; returns null before
     * initPopupWindow has run.
     */
    public static PopupWindow getPopupWindow(WebBrowserSDKBaseActivity webBrowserSDKBaseActivity) {
        return webBrowserSDKBaseActivity.popupWindow;
    }

    //-------------------------------------------------------------------------------------------------------------------------
// Lifecycle Methods
    //-------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs directly after the platform onCreate, so the flag is applied before any subclass
        // work that follows its super call.
        PresentationUtility.applySecureFlag(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch is wrapped so that a failure is logged instead of crashing the screen; a
        // throw here leaves filePathCallback unanswered.
        try {
            // A pending web permission request wins over every request code: any returning
            // activity result simply retries the grant chain in grantWebPermission.
            if (pendingPermissionRequest != null) {
                grantWebPermission(pendingPermissionRequest);
            } else if (requestCode == 113) {
                // Request code 113: a returned data Uri is passed straight on. Without one, the
                // image is taken to be the capture PresentationUtility tracks, so its path is
                // media-scanned and its stored Uri is sent instead.
                if (filePathCallback != null) {
                    if (resultCode == RESULT_OK) {
                        if (data != null && data.getData() != null) {
                            filePathCallback.onReceiveValue(new Uri[]{data.getData()});
                            filePathCallback = null;
                        } else {
                            CameraDataUtil.scanMediaFile(getApplicationContext(), PresentationUtility.getCapturedImagePath(this));
                            filePathCallback.onReceiveValue(new Uri[]{Uri.parse(PresentationUtility.getCapturedImageUri(WebBrowserSDKBaseActivity.this))});
                            filePathCallback = null;
                        }
                    } else {
                        // A cancelled or failed result still answers with null, so the WebView's
                        // file request is closed.
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
            } else if (requestCode == 200) {
                // Request code 200: a successful pick whose Uri decodes to a bitmap goes on to
                // cropping, and the crop result returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE. A
                // Uri that decodes to null but carries data is passed on uncropped.
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = CropImage.getPickImageResultUri(this, data);
                        if (uri != null) {
                            if (MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri) != null) {
                                if (CropImage.isReadExternalStoragePermissionsRequired(this, uri)) {
                                    // On this path filePathCallback stays pending while the
                                    // storage prompt is shown.
                                    SystemUtil.requestReadExternalStoragePermission(WebBrowserSDKBaseActivity.this);
                                } else {
                                    CameraDataUtil.startImageCrop(this, uri);
                                }
                            } else if (data != null && data.getData() != null) {
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(new Uri[]{data.getData()});
                                    filePathCallback = null;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, including one from decoding the picked Uri, answers the
                        // chooser with null.
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Exception caught in onActivityResult --> PICK_IMAGE_CHOOSER_REQUEST_CODE : " + e.getMessage());
                        }
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }

                    }
                } else {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The cropped image's Uri is only read on RESULT_OK; any other result code answers
                // null.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                // Without a pending callback the crop result is dropped.
                if (this.filePathCallback != null){
                    if (resultCode == RESULT_OK){
                        this.filePathCallback.onReceiveValue(new Uri[]{result.getUri()});
                        this.filePathCallback = null;
                    }else{
                        this.filePathCallback.onReceiveValue(null);
                        this.filePathCallback = null;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in onActivityResult ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes the screen outright instead of navigating up.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A pending web request again takes priority over the request code. On grant,
        // grantWebPermission re-checks and may ask for the next permission, so microphone and then
        // camera can arrive as two rounds. A denial denies the whole web request.
        if (pendingPermissionRequest != null) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                grantWebPermission(pendingPermissionRequest);
            } else {
                pendingPermissionRequest.deny();
                pendingPermissionRequest = null;
            }
        } else if (requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE) {
            try {
                // Storage was the last missing piece for actions 2 and 3, so those are replayed.
                // Action 1 needs only the camera and is not replayed here, and a denial does
                // nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    switch (pendingPermissionAction) {
                        case 2:
                            launchGalleryWithPermission();
                            break;
                        case 3:
                            launchCameraCapture(false);
                            break;
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                }
            }
        } else if (requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After the camera grant each action is replayed and re-checks its remaining
                    // permissions. Example for gallery: openGallery sets 3 and the camera is
                    // requested. This case then reruns launchCameraCapture, storage is requested,
                    // and the storage branch reruns it once more to open the picker. After any
                    // round trip the multiple flag is false.
                    switch (pendingPermissionAction) {
                        case 1:
                            launchCameraWithPermission();
                            break;
                        case 2:
                            launchGalleryWithPermission();
                            break;
                        case 3:
                            launchCameraCapture(false);
                            break;
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                }
            }
        }
    }


    // -----------------------------------------------------------------------------------------------
    // Permission Request Methods
    // -----------------------------------------------------------------------------------------------

    /**
     * Function to request record audio permission
     */
    private void requestRecordAudioPermission() {
        // Its result comes back under RECORD_AUDIO_PERMISSION_REQUEST_CODE, which
        // onRequestPermissionsResult acts on only through the pending web permission check.
        SystemUtil.requestPermission(this,
                this,
                Manifest.permission.RECORD_AUDIO,
                SystemUtil.RECORD_AUDIO_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                0);
    }

    /**
     * Function to request camera permission
     */
    private void requestCameraPermission() {
        SystemUtil.requestPermission(this,
                this,
                Manifest.permission.CAMERA,
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                0);
    }

    /**
     * Function to request storage permission
     */
    private void requestStoragePermission(int requestCode) {
        // Callers pass STORAGE_PERMISSION_REQUEST_CODE, the code under which
        // onRequestPermissionsResult replays actions.
        SystemUtil.requestPermission(this,
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                requestCode,
                mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                0);
    }


    /**
     * Method used to launch camera with runtime permission.
     */
    private void launchCameraWithPermission() {
        // From API 23 the camera permission is checked at run time; below that it is granted at
        // install, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else {
                CameraDataUtil.openCamera(this);
            }
        } else {
            CameraDataUtil.openCamera(this);
        }
    }

    /**
     * Check camera permission, then storage permission, then launch chooser.
     */
    private void launchCameraCapture(boolean multiple) {
        // Camera is checked before storage, so at most one prompt is raised per call, and
        // onRequestPermissionsResult re-enters here for the next one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission(SystemUtil.STORAGE_PERMISSION_REQUEST_CODE);
            } else {
                CameraDataUtil.openImagePicker(this, multiple);
            }
        } else {
            CameraDataUtil.openImagePicker(this, multiple);
        }
    }

    /**
     * Choose camera.
     */
    private void chooseCamera() {
        // The action is recorded before any prompt so the permission result knows what to resume.
        pendingPermissionAction = 1;
        launchCameraWithPermission();
    }

    // -----------------------------------------------------------------------------------------------
    // Custom Methods
    // -----------------------------------------------------------------------------------------------

    /**
     * Function used to grant webkit permission.
     * Note: this method to be called with pendingPermissionRequest which should be not null
     */
    public void grantWebPermission(PermissionRequest permissionRequest) {
        try {
            // On API 23 and above the microphone is checked first, then the camera. The web
            // request is granted only when both are held, and then with every resource it asked
            // for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestRecordAudioPermission();
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The camera is missing here, so this call only raises the camera prompt.
                    launchCameraWithPermission();
                } else {
                    // Clearing the field ends the chain, so later results no longer route here.
                    permissionRequest.grant(permissionRequest.getResources());
                    pendingPermissionRequest = null;
                }
            } else {
                // Below API 23 the permissions were granted at install, so the request is granted
                // at once.
                permissionRequest.grant(permissionRequest.getResources());
                pendingPermissionRequest = null;
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in askForWebkitPermission ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Records the download details, then starts downloadFile with the same values.
     */
    public void onDownloadStart2(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        this.downloadUrl = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.contentLength = contentLength;

        downloadFile(url, userAgent, contentDisposition, mimeType, contentLength);
    }

    public void downloadFile(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            // The WebView's cookies for this URL are forwarded so a download that needs the page's
            // session still succeeds.
            String cookies = CookieManager.getInstance().getCookie(url);

            String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
            // The file sits in the app's private files directory, the same place openFileOutput
            // writes to below; it only supplies the absolute path handed to the PDF viewer.
            File file = new File(getFilesDir(), fileName);

            // Both subscribe and observe use the io scheduler, so the response is copied to disk
            // off the main thread and onSuccess runs there too.
            Subscription subscription = BrowserApiManager.getInstance(getApplicationContext())
                    .downloadFile(getApplicationContext(),
                            url, cookies, userAgent)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleSubscriber<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            // try-with-resources closes both streams when the block ends, also
                            // when copying fails.
                            try (InputStream inputStream = responseBody.byteStream();
                                 FileOutputStream outputStream = openFileOutput(fileName, MODE_PRIVATE)) {

                                // Copies at most 4096 bytes per read until read returns -1; with
                                // full reads a 10000-byte body arrives as 4096, 4096 and 1808
                                // bytes.
                                byte[] buffer = new byte[4096];
                                int bytesRead;
                                while ((bytesRead = inputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, bytesRead);
                                }

                                outputStream.flush();
                                outputStream.close();
                                inputStream.close();

                                // Only PDFs are opened, in the app's viewer, after which this
                                // screen finishes; any other type is only saved.
                                if ("application/pdf".equalsIgnoreCase(mimeType)) {
                                    CourseNavigator.openPdfViewer(WebBrowserSDKBaseActivity.this
                                            , file.getAbsolutePath(), fileName);
                                    finish();
                                }

                            } catch (Exception e) {
                                if (EdDataConstant.DEBUG) {
                                    Timber.e("Exception caught in downloadFile ==>> %s ", e.getMessage());
                                }
                            }
                        }

                        // Network failures are only logged; no message reaches the user.
                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.DEBUG) {
                                Timber.e("Exception caught in downloadFile onError ==>> %s ", error.getMessage());
                            }
                        }
                    });

            // Added to subscriptions so this download can be released along with the others.
            subscriptions.add(subscription);
        } catch (Throwable throwable) {
            if (EdDomainConstant.LOG_ENABLED) {
                Timber.e("Exception caught in downloadFile ==>> %s ", throwable.getMessage());
            }
        }
    }

    /**
     * Function to add headers for URL fetch
     *
     * @return Map<String, String>
     */
    public Map<String, String> addHeaders(Map<String, String> extraHeaders) {
        // The map passed in is changed and returned; a null map is replaced by a new one, so
        // callers always get a non-null map back.
        if (extraHeaders == null) {
            extraHeaders = new HashMap<>();
        }
        // Replaces any Accept-Encoding value the caller had set.
        extraHeaders.put("Accept-Encoding", "gzip, deflate, br");
        return extraHeaders;
    }

    /**
     * Function to initialize popup
     */
    public void initPopupWindow() {
        try {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View customView = inflater.inflate(R.layout.file_stack_pop_layout, null);

            // Find the RecyclerView in the popup layout
            RecyclerView recyclerView = customView.findViewById(R.id.popup_rv);
            // Three columns fit the four options as a row of three plus one.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

            // Initialize the popup options list
            popupOptions = new ArrayList<>();
            // Icons run parallel to popupOptions: index i in both lists describes the same tile.
            List<Integer> popupIcons = new ArrayList<>();
            popupOptions.add(mCameraOptionStr);
            popupIcons.add(R.drawable.create_camera);
            popupOptions.add(mVideoCameraLabel);
            popupIcons.add(R.drawable.create_live_stream);
            popupOptions.add(mGalleryLabel);
            popupIcons.add(R.drawable.create_photo_library);
            // Cancel is a literal rather than a resource; in onOptionClicked it matches no label,
            // so it falls through to answering the chooser with null.
            popupOptions.add("Cancel");
            popupIcons.add(R.drawable.ic_close_nav);

            // Initialize the adapter and set it to the RecyclerView
            UploadPopupAdapter uploadPopupAdapter = new UploadPopupAdapter(this, popupOptions, popupIcons);
            // Taps come back to this activity through onOptionClicked.
            uploadPopupAdapter.setListener(this);
            recyclerView.setAdapter(uploadPopupAdapter);
            // Full width and content height; showPopupWindow places it at the bottom.
            popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(false);

            // Each layout pass of the popup content replays the circular reveal in animateView.
            customView.addOnLayoutChangeListener((view, i, i1, i2, i3, i4, i5, i6, i7) -> onPopupLayoutChanged(view, i, i1, i2, i3, i4, i5, i6, i7));

            // Touches on the popup are intercepted: an outside touch dismisses it with the reveal
            // animation and is consumed, and every other touch returns false and is handled
            // normally.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    try {
                        view.performClick();

                        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            AnimationUtil.dismissPopupWithReveal(view, popupWindow);
                            return true;
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Exception caught in setTouchInterceptor onTouch ==>> " + e.getMessage());
                        }
                    }

                    return false;
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in initPopupWindow ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Method to launch gallery with runtime permission.
     */
    public void launchGalleryWithPermission() {
        // Same camera-then-storage order as launchCameraCapture, but this path ends in
        // CameraDataUtil.openVideoCamera; openVideoCamera reaches it with action 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission(SystemUtil.STORAGE_PERMISSION_REQUEST_CODE);
            } else {
                CameraDataUtil.openVideoCamera(this);
            }
        } else {
            CameraDataUtil.openVideoCamera(this);
        }
    }

    /**
     * Function to handle upload popup option click
     */
    @Override
    public void onOptionClicked(int position) {
        try {
            // The popup is dismissed before acting, so it is gone whether or not a permission
            // prompt follows.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // An out-of-range position, or a null popupOptions because initPopupWindow never ran,
            // throws and is only logged.
            String option = popupOptions.get(position);

            // Labels are compared ignoring case, in the order camera, gallery, video camera.
            // Anything else, including the Cancel tile, answers the file chooser with null.
            if (mCameraOptionStr.equalsIgnoreCase(option)) {
                // Camera photo
                chooseCamera();
            } else if (mGalleryLabel.equalsIgnoreCase(option)) {
                // Gallery
                openGallery(false);
            } else if (mVideoCameraLabel.equalsIgnoreCase(option)) {
                // Real time record
                openVideoCamera();
            } else {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in onOptionClicked ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Function to open gallery
     *
     * @param multiple - indicating multiple selection
     */
    public void openGallery(boolean multiple) {
        // Action 3 maps to launchCameraCapture, which ends in the image picker.
        pendingPermissionAction = 3;
        launchCameraCapture(multiple);
    }

    /**
     * Function to open video camera
     */
    public void openVideoCamera() {
        // Action 2 maps to launchGalleryWithPermission, which ends in the video camera.
        pendingPermissionAction = 2;
        launchGalleryWithPermission();
    }

    /**
     * Function to set action bar settings
     *
     * @param toolbar  to pass toolbar
     * @param title    to set actionbar title
     * @param subTitle to set actionbar subTitle
     */
    public void setActionBarSettings(Toolbar toolbar, String title, String subTitle) {

        try {
            if (toolbar != null) {
                // The toolbar must become the support action bar before getSupportActionBar can
                // return it.
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowTitleEnabled(true);
                    // Each text is converted from markdown to HTML and then to styled text. When
                    // only the subtitle is given it is shown as the title, and a missing subtitle
                    // leaves any earlier subtitle in place.
                    if (title != null && subTitle != null) {
                        actionBar.setTitle(Html.fromHtml(MarkDownToHtmlUtil.markdownToHtml(title)));
                        actionBar.setSubtitle(Html.fromHtml(MarkDownToHtmlUtil.markdownToHtml(subTitle)));
                    } else if (title != null) {
                        actionBar.setTitle(Html.fromHtml(MarkDownToHtmlUtil.markdownToHtml(title)));
                    } else if (subTitle != null) {
                        actionBar.setTitle(Html.fromHtml(MarkDownToHtmlUtil.markdownToHtml(subTitle)));
                    } else {
                        // With neither text given, both title and subtitle are blanked.
                        actionBar.setTitle("");
                        actionBar.setSubtitle("");
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in setActionBarSettings ==>> %s ", e.getMessage());
            }
        }

    }

    /**
     * Function to setup download listener method for download file
     */
    public void setupDownloadListener(WebView webView) {
        // A null WebView is ignored; otherwise every download the page starts is routed to
        // onDownloadStart2.
        if (null != webView) {
            try {
                webView.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                        onDownloadStart2(url, userAgent, contentDisposition, mimeType, contentLength);
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception caught in setDownloadListener ==>> %s ", e.getMessage());
                }
            }
        }
    }


    /**
     * Function to animate view
     */
    private void animateView(View view) {
        // The reveal needs the view's measurements, so a null view is skipped.
        if (view == null) {
            return;
        }

        try {
            // The reveal grows from the middle of the bottom edge, from radius 0 to the larger
            // side, over 500 ms; a 1080 by 600 view centres at x 540 and ends at radius 1080.
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(view, view.getMeasuredWidth() / 2, view.getBottom(), 0, (float) Math.max(view.getWidth(), view.getHeight()));
            circularReveal.setDuration(500);
            circularReveal.start();
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in animateView :" + e.getMessage());
            }
        }
    }

    /**
     * Function to call on change of Popup Layout
     */
    private void onPopupLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Old and new bounds are not read; every change just replays the reveal.
        animateView(v);
    }

    /**
     * Function to set rootLayout
     */
    public void setRootLayout(RelativeLayout rootLayout) {
        // Used only as the anchor in showPopupWindow.
        this.rootLayout = rootLayout;
    }

    /**
     * Function to set filePathCallback
     */
    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        // Must be set before the popup is used, since every answer path acts only when this is
        // non-null.
        this.filePathCallback = filePathCallback;
    }

    public void showAuthDialog(final HttpAuthHandler handler, String url) {
        try {
            // Either button settles the WebView's auth handler: cancel aborts the login and
            // proceed sends the typed credentials. The dialog closes after the handler is
            // answered.
            DialogBuilderUtil.showBrowserAuthDialog(url, this, new AuthDialogListener() {
                @Override
                public void onClickNegativeButton(DialogInterface dialog) {
                    try {
                        handler.cancel();
                        dialog.dismiss();

                    } catch (Exception e) {
                        if (EdDomainConstant.LOG_ENABLED) {
                            Timber.e("Exception caught in showAuthDialog onClickNegativeButton ==>> %s ", e.getMessage());
                        }

                        NewRelic.recordHandledException(e);
                    }
                }

                @Override
                public void onClickPositiveButton(DialogInterface dialog, String username, String password) {
                    try {
                        handler.proceed(username, password);
                        dialog.dismiss();
                    } catch (Exception e) {
                        if (EdDomainConstant.LOG_ENABLED) {
                            Timber.e("Exception caught in showAuthDialog onClickPositiveButton ==>> %s ", e.getMessage());
                        }
                        NewRelic.recordHandledException(e);
                    }
                }
            });

        } catch (Exception e) {
            if (EdDomainConstant.LOG_ENABLED) {
                Timber.e("Exception caught in showAuthDialog ==>> %s ", e.getMessage());
            }

            NewRelic.recordHandledException(e);
        }

    }

    public void showCustomAlertDialog(String url, String message, final JsResult jsResult, int theme,
                                      boolean isCancelBtnReq) {
        try {
            // The title shows the host followed by mSaysText when url is a web URL with a host;
            // otherwise the raw url is the title, and an empty host falls back the same way.
            String originUrl = "";

            if (PresentationUtility.isWebUrl(url)) {
                originUrl = new URL(url).getHost();
            }

            if (!originUrl.equals("")) {
                originUrl = PresentationUtility.getHostFromUrl2(originUrl) + " " + mSaysText;
            } else {
                originUrl = url;
            }

            // One listener serves both buttons; confirmOrCancel tells them apart by which.
            DialogInterface.OnClickListener alertListener = (dialog, which) -> confirmOrCancel(jsResult, dialog, which);

            // The cancel label and listener are passed only when isCancelBtnReq is set, giving an
            // OK-only dialog otherwise.
            DialogBuilderUtil.showAlertDialog(this, originUrl, message, mOkStr, isCancelBtnReq ? mCancelMsg : null, alertListener,
                    isCancelBtnReq ? alertListener : null, true, theme);


        } catch (Exception e) {
            if (EdDomainConstant.LOG_ENABLED) {
                Timber.e("Exception caught in showCustomAlertDialog ==>> %s ", e.getMessage());
            }

            NewRelic.recordHandledException(e);
        }


    }

    /**
     * Dismisses first, then settles the page's JavaScript dialog: the positive button confirms and
     * any other button cancels.
     */
    private static void confirmOrCancel(final JsResult jsResult, DialogInterface dialog, int which) {
        dialog.dismiss();

        if (which == DialogInterface.BUTTON_POSITIVE) {
            jsResult.confirm();
        } else {
            jsResult.cancel();
        }
    }

    public void showCustomPromptDialog(String url, String message, String whereParams, final JsPromptResult result, int theme) {
        try {
            // Builds the title exactly as showCustomAlertDialog does.
            String originUrl = "";

            if (PresentationUtility.isWebUrl(url)) {
                originUrl = new URL(url).getHost();
            }

            if (!originUrl.equals("")) {
                originUrl = PresentationUtility.getHostFromUrl2(originUrl) + " " + mSaysText;
            } else {
                originUrl = url;
            }

            // The method's whereParams goes to the dialog builder. Inside the positive callback a
            // parameter of the same name shadows it, and that value is what confirm returns to the
            // page.
            DialogBuilderUtil.showBrowserPromptDialog(originUrl, message, whereParams, theme, this, new AuthDialogListener() {
                @Override
                public void onClickNegativeButton(DialogInterface dialog) {
                    try {
                        // Cancelling tells the page that the prompt was dismissed.
                        result.cancel();
                        dialog.dismiss();
                    } catch (Exception e) {
                        if (EdDomainConstant.LOG_ENABLED) {
                            Timber.e("Exception caught in showCustomPromptDialog onClickNegativeButton ==>> %s ", e.getMessage());
                        }

                        NewRelic.recordHandledException(e);
                    }
                }

                @Override
                public void onClickPositiveButton(DialogInterface dialog, String whereParams, String whatCamera) {
                    try {
                        result.confirm(whereParams);
                        dialog.dismiss();
                    } catch (Exception e) {
                        if (EdDomainConstant.LOG_ENABLED) {
                            Timber.e("Exception caught in showCustomPromptDialog onClickPositiveButton ==>> %s ", e.getMessage());
                        }

                        NewRelic.recordHandledException(e);
                    }
                }
            });
        } catch (Exception e) {
            if (EdDomainConstant.LOG_ENABLED) {
                Timber.e("Exception caught in showCustomPromptDialog ==>> %s ", e.getMessage());
            }

            NewRelic.recordHandledException(e);
        }


    }

    /**
     * Function to show popup Window
     */
    public void showPopupWindow() {
        try {
            // Requires initPopupWindow and setRootLayout first; if either was skipped the call
            // throws and the popup does not appear.
            popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
            popupWindow.setTouchable(true);
            // Touchable but not focusable; update then applies these changes to the window that is
            // already showing.
            popupWindow.setFocusable(false);
            popupWindow.update();
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in showPopupWindow ==>> " + e.getMessage());
            }
        }
    }


    /**
     * Sets plain text without markdown conversion, unlike setActionBarSettings; a null action bar
     * is skipped.
     */
    public void updateActionBar(ActionBar actionBar, String title, String subtitle) {
        if (null != actionBar) {
            try {
                actionBar.setTitle(title);
                actionBar.setSubtitle(subtitle);
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception caught in updateActionBar ==>> %s ", e.getMessage());
                }
            }
        }
    }
}
