/*
 * Shows one course content item inside a host activity, choosing between a video player, a PDF
 * viewer and a web view according to what the item carries. In onCreate the host, through
 * BrowseContentItemFragmentListener, supplies the course, batch, item list, user and download
 * service. onCreateView then reads the item index from the arguments and calls loadCurrentItem,
 * which resolves a URL and picks the display. PDFs not yet on disk are fetched by
 * NewDownloadService, whose progress broadcasts reach downloadReceiver while it is registered.
 * Finished videos, rendered PDFs and loaded pages are reported to the injected presenter as block
 * status, and the presenter's results are posted back out on the EventBus as TaskUpdateEvent.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.model.CourseBlockStatusParameter;
import com.galvatro.domain.model.CourseCompleted;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VimeoUrls;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.newDetailCourse.view.BrowseContentView;
import com.galvatro.feature.newDetailCourse.view.activity.NewCourseContentItemActivity;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.NewDownloadService;
import com.galvatro.util.CourseUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseFragment;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Also acts as BrowseContentView, so the presenter injected in onActivityCreated can hand back
 * course-completion and message results to this fragment.
 */
public class BrowseContentItemFragment extends BaseFragment implements BrowseContentView {

  /**
   * The host activity captured in onCreate; it is used for receiver registration, file paths,
   * connectivity checks and starting the download service.
   */
  private Context context;
  private BrowseContentItemFragmentListener listener;
  private ArrayList<CourseContentItem> contentItems;
  /**
   * courseId and batchId come from the listener, while currentItemIndex comes from the arguments
   * in onCreateView and defaults to 0.
   */
  private int courseId, currentItemIndex, batchId;
  private CourseContentItem currentItem;
  /**
   * Record which branch loadVideoContent took, so setUserVisibleHint can reload the same kind of
   * content when the page becomes visible again.
   */
  private boolean isPdfContent, isWebContent;
  /**
   * Set by newInstance directly on the instance rather than stored in the arguments, so an
   * instance recreated by the framework starts with false.
   */
  public boolean autoPlay;
  public MediaController mediaController;
  private static final String ARGUMENT_CURRENT_ITEM_POSITION = "current_content_item_index";
  private Unbinder unbinder;
  @Inject public GetCoursePresenter mGetCoursePresenter;
  private String apiEndpoint;
  private User user;
  /**
   * Mirrors the last setUserVisibleHint value and gates the "completed" reports so that only the
   * visible page sends them.
   */
  private boolean isVisibleToUser;
  private DownloadManagerService downloadManagerService;
  /**
   * The URL from resolveContentUrl, replaced by the first PDF in the PDF branch; it feeds the
   * local file path, the extension check and the download request.
   */
  private String currentUrl;
  /**
   * Prevents a second registration in onStart and an unregister in onDestroy for a receiver that
   * was never registered.
   */
  private boolean isReceiverRegistered;
  /**
   * Compared, ignoring case, against the text after the last dot of currentUrl.
   */
  private String pdfExtension = "pdf";

  @BindView(R.id.empty_message) public AppCompatTextView mEmptyMessage;
  @BindView(R.id.progress_bar_layout) public RelativeLayout mProgressBarLayout;
  @BindView(R.id.vimeo_video) public VideoView mVimeoVideo;
  @BindView(R.id.content_item_webview) public WebView mWebView;
  @BindView(R.id.pdf_view) public PDFView mPDFView;
  @BindView(R.id.content_empty_view) public RelativeLayout mEmptyViewContainer;
  @BindView(R.id.video_player_layout) public RelativeLayout mVideoUrlLayout;
  @BindView(R.id.empty_message_title) public AppCompatTextView mEmptyViewMessageTitle;
  @BindView(R.id.coordinator_layout) public CoordinatorLayout mCoordinatorLayout;
  @BindString(R.string.content_unavailable_message) public String mContentUnavailableMessage;
  @BindString(R.string.content_unavailable_title) public String mContentUnavailableTitle;
  @BindString(R.string.VideoView_error_text_invalid_progressive_playback) public String mVideoViewProgressiveErrorMessage;
  @BindString(R.string.exception_message_no_connection_try_later) public String mNoInternetConnectionErrorLabel;
  @BindString(R.string.VideoView_error_text_unknown) public String mVideoViewUnknownMessage;

  /**
   * Receives NewDownloadService.ACTION_PROGRESS_UPDATE broadcasts. A "complete" status renders the
   * downloaded PDF, "exception" shows the empty state, and any other status (such as a progress
   * tick) is ignored.
   */
  public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      DownloadableCourseContentItem item = (DownloadableCourseContentItem) intent.getSerializableExtra("download_progress_item");
      // Broadcasts for other items, or arriving while this fragment has no view, are ignored.
      if (item == null || currentItem == null || mPDFView == null
          || !String.valueOf(item.courseContentItemId).equals(currentItem.id)) {
        return;
      }
      switch (intent.getStringExtra("result_status")) {
        case "complete":
          // The path is rebuilt from currentUrl, which matches the url that startDownload put into
          // the request, so it points at the file the service wrote.
          String path = CourseUtil.getContentItemFilePath(BrowseContentItemFragment.this.context, courseId, item.courseContentItemId, item.type, currentUrl);
          renderPdf(path);
          break;
        case "exception":
          showEmptyState();
          break;
        default:
          break;
      }
    }
  };

  /**
   * The index travels in the arguments and is read back in onCreateView.
   */
  public static BrowseContentItemFragment newInstance(int currentItemIndex, boolean autoPlay) {
    BrowseContentItemFragment browseContentItemFragment = new BrowseContentItemFragment();
    Bundle args = new Bundle();
    args.putInt(ARGUMENT_CURRENT_ITEM_POSITION, currentItemIndex);
    browseContentItemFragment.setArguments(args);
    browseContentItemFragment.autoPlay = autoPlay;
    return browseContentItemFragment;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection happens only when the host is NewCourseContentItemActivity and a CourseComponent
    // is available; otherwise mGetCoursePresenter stays null.
    if (getActivity() != null && getActivity() instanceof NewCourseContentItemActivity) {
      if (getComponent(CourseComponent.class) != null) {
        getComponent(CourseComponent.class).injectBrowseContentItemFragment(this);
        // Registering as the view lets the presenter call back onCourseCompleted and showMessage.
        mGetCoursePresenter.setBrowseContentView(this);
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.context = getActivity();
    // The listener is set only when the activity implements the interface; otherwise these fields
    // keep their defaults, contentItems stays null and loadCurrentItem finds no item.
    if (this.context instanceof BrowseContentItemFragmentListener) {
      this.listener = (BrowseContentItemFragmentListener) this.context;
    }
    if (this.listener != null) {
      this.courseId = this.listener.getCourseId();
      this.batchId = this.listener.getBatchId();
      // The cast requires the host to return an ArrayList; any other List implementation throws
      // ClassCastException here.
      this.contentItems = (ArrayList<CourseContentItem>) this.listener.getContentItems();
      this.user = this.listener.getUser();
      this.downloadManagerService = this.listener.getDownloadManagerService();
    }
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_browse_content_item, container, false);
    // Binding has to happen before setupWebView and loadCurrentItem, because both of them touch
    // the bound views.
    unbinder = ButterKnife.bind(this, view);
    Bundle args = getArguments();
    if (args != null) {
      this.currentItemIndex = args.getInt(ARGUMENT_CURRENT_ITEM_POSITION, 0);
    }
    // The endpoint is read from the services properties asset and passed to every presenter call.
    apiEndpoint = (String) EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context)).get("savannah.api.endpoint.key");
    setupWebView();
    loadCurrentItem();
    return view;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    try {
      // Unregisters only what onStart registered. An IllegalArgumentException from an already
      // removed receiver is caught, and it is logged only once settings have loaded.
      if (context != null && downloadReceiver != null && isReceiverRegistered) {
        context.unregisterReceiver(downloadReceiver);
      }
    } catch (IllegalArgumentException exception) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception Caught while unregistering network broadcast receiver ==>> " + exception.getMessage());
      }
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Problem items never report completion from the web view, so leaving one asks the presenter
    // for the batch's course block progress instead.
    if (currentItem != null && "problem".equals(currentItem.type)) {
      this.mGetCoursePresenter.getCourseBlockProgress(apiEndpoint,batchId,user.uid);
    }
    if (mGetCoursePresenter != null) {
      this.mGetCoursePresenter.unsubscribe();
    }
    // ButterKnife's unbind clears the bound view fields, which is why the callbacks elsewhere
    // null-check views such as mVimeoVideo and mPDFView.
    if (this.unbinder != null) {
      this.unbinder.unbind();
    }
  }

  @Override public void onPause() {
    super.onPause();
    if (mVimeoVideo != null) {
      mVimeoVideo.pause();
    }
  }

  @Override public void onStart() {
    super.onStart();
    if (context != null) {
      // Registration happens in onStart but removal happens only in onDestroy, so the receiver
      // keeps listening while the fragment is stopped.
      if (downloadReceiver != null && !isReceiverRegistered) {
        context.registerReceiver(downloadReceiver, new IntentFilter(NewDownloadService.ACTION_PROGRESS_UPDATE));
        isReceiverRegistered = true;
      }
    }
  }

  /**
   * The pager may call this before the view exists, hence the null checks. Becoming visible
   * restarts the video with a fresh controller and reloads web or PDF content; becoming hidden
   * pauses the video and detaches its controller.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.isVisibleToUser = isVisibleToUser;
    if (isVisibleToUser) {
      if (mVimeoVideo != null) {
        mVimeoVideo.start();
        mediaController = new MediaController(this.context);
        mediaController.setMediaPlayer(mVimeoVideo);
        mVimeoVideo.setMediaController(mediaController);
      }
      if (this.mWebView != null && isWebContent) {
        // This reruns the whole selection in loadCurrentItem, not just the page load.
        loadCurrentItem();
      } else if (isPdfContent && this.mPDFView != null) {
        loadPdfOrWebContent();
      }
    } else {
      if (mVimeoVideo != null) {
        mVimeoVideo.pause();
        mVimeoVideo.setMediaController(null);
      }
      if (this.mWebView != null) {
        this.mWebView.loadUrl("");
      }
    }
  }

  /**
   * Maps MediaPlayer error codes to user strings, with unrecognised codes falling back to the
   * unknown message. Returning false leaves VideoView's own error handling to run as well.
   */
  private void setupVideoErrorListener() {
    mVimeoVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override public boolean onError(MediaPlayer mp, int whatError, int extra) {
        String message;
        switch (whatError) {
          case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
            message = mVideoViewProgressiveErrorMessage;
            break;
          case MediaPlayer.MEDIA_ERROR_UNKNOWN:
            message = mVideoViewUnknownMessage;
            break;
          default:
            message = mVideoViewUnknownMessage;
        }
        showErrorMessage(message);
        return false;
      }
    });
  }

  @Override public void onCourseCompleted(CourseCompleted courseCompleted) {
    if (courseCompleted != null) {
      // The completed modules are posted as the event's assignee ids.
      postTaskUpdate(courseCompleted.completedModule);
    }
  }

  @Override public void showMessage(String message) {
    // Wraps the single message string as a one-entry assignee list.
    List<String> assigneeIds = new ArrayList<>();
    assigneeIds.add(message);
    postTaskUpdate(assigneeIds);
  }

  /**
   * Every event carries the same taskId with completed set to true, so subscribers tell updates
   * apart by assigneeIds.
   */
  private void postTaskUpdate(List<String> assigneeIds) {
    EventBus eventBus = EventBus.getDefault();
    TaskUpdateEvent taskUpdateEvent = new TaskUpdateEvent();
    taskUpdateEvent.completed = true;
    taskUpdateEvent.taskId = "update_course_content_item_status_task";
    taskUpdateEvent.assigneeIds = assigneeIds;
    eventBus.post(taskUpdateEvent);
  }

  @SuppressLint("SetJavaScriptEnabled") private void setupWebView() {
    // Shows the spinner while progress is below 90 and hides it above 90, when it also reports
    // completion for non-problem items on the visible page; a value of exactly 90 leaves the
    // spinner unchanged.
    mWebView.setWebChromeClient(new WebChromeClient() {
      @Override public void onProgressChanged(WebView view, int progress) {
        if (mProgressBarLayout != null) {
          if (progress >= 0 && progress < 90) {
            mProgressBarLayout.setVisibility(View.VISIBLE);
          } else if (progress > 90) {
            mProgressBarLayout.setVisibility(View.GONE);
            if (!"problem".equals(currentItem.type) && isVisibleToUser) {
              sendItemStatus(currentItem.id, currentItem.type, "completed");
            }
          }
        }
        super.onProgressChanged(view, progress);
      }
    });
    // Initial scale 1, together with the wide viewport and overview mode, lets pages fit the
    // screen width.
    mWebView.setInitialScale(1);
    WebSettings mWebSettings = mWebView.getSettings();
    mWebSettings.setJavaScriptEnabled(true);
    mWebSettings.setUseWideViewPort(true);
    mWebSettings.setLoadWithOverviewMode(true);
    mWebSettings.setAppCacheEnabled(true);
    mWebSettings.setDomStorageEnabled(true);
    // 8 * 1024 * 1024 = 8,388,608 bytes of app cache.
    mWebSettings.setAppCacheMaxSize(8 * 1024 * 1024);
    mWebSettings.setAllowFileAccess(true);
    mWebSettings.setAppCachePath(context.getCacheDir().getPath());
    mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    WebView.setWebContentsDebuggingEnabled(false);
    mWebView.setWebViewClient(new MyBrowser());
  }

  private void loadCurrentItem() {
    // An out-of-range index keeps the previous currentItem, which is null on the first call.
    if (this.contentItems != null && currentItemIndex < this.contentItems.size()) {
      currentItem = contentItems.get(currentItemIndex);
    }
    setupVideoErrorListener();
    currentUrl = resolveContentUrl();
    loadVideoContent();
  }

  /**
   * Priority order is HLS, then SD, then the first PDF, then studentViewUrl, then videoUrl, with
   * null when none exist. For example, an item with both an SD URL and PDFs resolves to the SD
   * URL.
   */
  private String resolveContentUrl() {
    if (currentItem != null) {
      VimeoUrls urls = currentItem.urls;
      if (urls != null && urls.hls != null) {
        return urls.hls;
      }
      if (urls != null && urls.sd != null) {
        return urls.sd;
      }
      if (currentItem.pdfs != null && currentItem.pdfs.size() > 0) {
        return currentItem.pdfs.get(0);
      }
      if (currentItem.studentViewUrl != null) {
        return currentItem.studentViewUrl;
      }
      if (currentItem.videoUrl != null) {
        return currentItem.videoUrl;
      }
    }
    return null;
  }

  /**
   * The first matching branch wins: video when urls has SD or HLS, PDF when type is set and PDFs
   * exist, and the web view for everything else.
   */
  private void loadVideoContent() {
    if (currentItem != null) {
      VimeoUrls urls = currentItem.urls;
      if (urls != null && (urls.sd != null || urls.hls != null)) {
        mVideoUrlLayout.setVisibility(View.VISIBLE);
        mPDFView.setVisibility(View.GONE);
        mWebView.setVisibility(View.GONE);
        mProgressBarLayout.setVisibility(View.VISIBLE);
        File file = null;
        // Only a URL containing a dot is checked for a local copy; one without a dot skips the
        // disk check and goes to streaming.
        if (currentUrl.lastIndexOf(".") != -1) {
          String path = CourseUtil
              .getContentItemFilePath(context, courseId, currentItem.id, currentItem.type, currentUrl);
          file = new File(path);
        }
        // checks for already downloaded file, if yes then load from it
        if (file != null && file.exists()) {
          mVimeoVideo.setVideoURI(Uri.fromFile(file));
          // Without autoPlay the URI is set but not started, and setUserVisibleHint starts it once
          // the page is shown. The completion listener is attached only in the autoPlay paths.
          if (autoPlay) {
            mVimeoVideo.start();
            mVimeoVideo.setOnCompletionListener(completionListener);
          }
        } else {
          // without a connection show the empty state, else stream online
          if (!SystemUtil.hasInternetConnection(context)) {
            showEmptyState();
            mVideoUrlLayout.setVisibility(View.GONE);
            mProgressBarLayout.setVisibility(View.GONE);
            mVimeoVideo.stopPlayback();
          } else {
            mVimeoVideo.setVideoURI(Uri.parse(currentUrl));
            if (autoPlay) {
              mVimeoVideo.start();
              mVimeoVideo.setOnCompletionListener(completionListener);
            }
          }
        }
        // The controller is attached in every video sub-branch, including the offline one.
        mediaController = new MediaController(this.context);
        mediaController.setMediaPlayer(mVimeoVideo);
        mVimeoVideo.setMediaController(mediaController);
        // Hides the spinner once the player has prepared the source.
        mVimeoVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
          @Override public void onPrepared(MediaPlayer mp) {
            BrowseContentItemFragment.this.mProgressBarLayout.setVisibility(View.GONE);
          }
        });
        return;
      }
    }
    // The PDF branch needs a non-null type as well as at least one PDF.
    if (currentItem != null && currentItem.type != null && currentItem.pdfs != null && currentItem.pdfs.size() > 0) {
      mWebView.setVisibility(View.GONE);
      mPDFView.setVisibility(View.VISIBLE);
      mVideoUrlLayout.setVisibility(View.GONE);
      mVimeoVideo.stopPlayback();
      // With no video URLs, resolveContentUrl already gave this first PDF; it is set again here
      // explicitly.
      currentUrl = currentItem.pdfs.get(0);
      mProgressBarLayout.setVisibility(View.VISIBLE);
      isPdfContent = true;
      loadPdfOrWebContent();
    } else {
      // currentUrl here is studentViewUrl or videoUrl, or null when the item has neither.
      isWebContent = true;
      mVideoUrlLayout.setVisibility(View.GONE);
      mPDFView.setVisibility(View.GONE);
      mVimeoVideo.stopPlayback();
      // loading web url
      if (!SystemUtil.hasInternetConnection(context)) {
        showEmptyState();
      } else {
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(currentUrl);
      }
    }
  }

  private void loadPdfOrWebContent() {
    String extension = null;
    if (currentUrl != null) {
      // With no dot, lastIndexOf returns -1, so the substring starts at 0 and yields the whole
      // URL. For example, "notes.PDF" gives "PDF", which matches pdfExtension ignoring case.
      extension = currentUrl.substring(currentUrl.lastIndexOf(".") + 1);
    }
    if (extension != null && extension.equalsIgnoreCase(pdfExtension)) {
      File file = new File(
          CourseUtil.getContentItemFilePath(context, courseId, currentItem.id, currentItem.type, currentUrl));
      // Load page if file exists in filestructure, else start download & show loader till then
      if (file.exists()) {
        renderPdf(file.getPath());
      } else {
        if (SystemUtil.hasInternetConnection(context)) {
          // The spinner stays up until downloadReceiver either renders the file or shows the empty
          // state.
          startDownload(currentItem);
        } else {
          showEmptyState();
        }
      }
    } else {
      mWebView.setVisibility(View.VISIBLE);
      mPDFView.setVisibility(View.GONE);
      mVideoUrlLayout.setVisibility(View.GONE);
      mProgressBarLayout.setVisibility(View.GONE);
      mWebView.loadUrl(currentUrl);
    }
  }

  private void renderPdf(String selectedFilePath) {
    // Recycling releases the previously loaded document before the new one loads.
    mPDFView.recycle();
    mPDFView.fromFile(new File(selectedFilePath)).defaultPage(0).enableAnnotationRendering(true).onError(new OnErrorListener() {
      @Override public void onError(Throwable t) {
        showEmptyState();
      }
    }).onLoad(new OnLoadCompleteListener() {
      @Override public void loadComplete(int nbPages) {
        if (isVisibleToUser) {
          // The module type is the fixed value "pdf" rather than currentItem.type.
          sendItemStatus(currentItem.id, "pdf", "completed");
        }
        mProgressBarLayout.setVisibility(View.GONE);
      }
    }).load();
  }

  /**
   * Builds the request that NewDownloadService reads from the "downloadable_contents" extra. Its
   * url is currentUrl, which the receiver later uses again to locate the finished file.
   */
  private void startDownload(CourseContentItem courseContentItem) {
    DownloadableCourseContentItem contentItem = new DownloadableCourseContentItem();
    contentItem.courseId = courseId;
    contentItem.courseContentItemId = courseContentItem.id;
    contentItem.url = currentUrl;
    contentItem.type = courseContentItem.type;
    contentItem.progress = 0;
    Intent intent = new Intent(context, NewDownloadService.class);
    intent.putExtra("downloadable_contents", contentItem);
    context.startService(intent);
  }

  /**
   * Reports the current item as a "video" module with state "1" when playback reaches the end.
   */
  private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
    @Override public void onCompletion(MediaPlayer mediaPlayer) {
      sendItemStatus(currentItem.id, "video", "1");
    }
  };

  /**
   * All status reports go through this method, carrying apiEndpoint, batchId and the user's uid to
   * the presenter.
   */
  private void sendItemStatus(String moduleId, String moduleType, String state) {
    CourseBlockStatusParameter courseBlockStatusParameter = new CourseBlockStatusParameter();
    courseBlockStatusParameter.moduleId = moduleId;
    courseBlockStatusParameter.moduleType = moduleType;
    courseBlockStatusParameter.state = state;
    this.mGetCoursePresenter.setCourseBlockStatus(apiEndpoint,batchId, courseBlockStatusParameter, user.uid);
  }

  // blocks navigation away from the loaded content
  public class MyBrowser extends WebViewClient {
    /**
     * Only the enclosing fragment can construct it, in setupWebView.
     */
    private MyBrowser() {}

    @Override public boolean shouldOverrideUrlLoading(WebView view, String urls) {
      return true;
    }
  }

  /**
   * Hides every content view, including the progress bar, and fills the empty view with the
   * content-unavailable title and message.
   */
  private void showEmptyState() {
    mPDFView.setVisibility(View.GONE);
    mProgressBarLayout.setVisibility(View.GONE);
    mVideoUrlLayout.setVisibility(View.GONE);
    mWebView.setVisibility(View.GONE);
    mEmptyViewContainer.setVisibility(View.VISIBLE);
    mEmptyViewMessageTitle.setText(mContentUnavailableTitle);
    mEmptyMessage.setText(mContentUnavailableMessage);
  }

  /**
   * The contract the host activity must implement; onCreate reads each value once.
   */
  public interface BrowseContentItemFragmentListener {
    int getCourseId();

    int getBatchId();
    List<CourseContentItem> getContentItems();
    User getUser();

    DownloadManagerService getDownloadManagerService();
  }
}
