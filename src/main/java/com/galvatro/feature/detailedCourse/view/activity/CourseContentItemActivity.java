/*
 * Shows one course content item at a time (a video, a PDF or a web page) and lets the user step to
 * the previous or next item of the same sequence. On create it reads ids from the intent, binds
 * views, sets up the web view and fetches the session user, which in turn fetches the course
 * verticals. The verticals are flattened into one item list, findInitialItem picks the requested
 * item, and loadCurrentContent chooses the view from the item's urls and pdfs. A PDF missing on
 * disk is downloaded through NewDownloadService, and downloadReceiver displays it when that item's
 * download completes. Landscape hides the action bar and navigation bar, and portrait shows them.
 */
package com.galvatro.feature.detailedCourse.view.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.User;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.service.NewDownloadService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CourseUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * The suppressed lint warning concerns enabling JavaScript, which setupWebView does.
 */
@SuppressLint("SetJavaScriptEnabled")
public class CourseContentItemActivity extends BaseActivity {

    // region member Variables
    @BindString(R.string.course_webview_next)
    public String mNextLabel ;
    @BindString(R.string.course_webview_previous)
    public String mPreviousLabel ;
    @BindString(R.string.exception_message_no_connection_try_later)
    public String mNoInternetConnectionErrorLabel ;

    @BindColor(R.color.storm_grey_disable_state_color)
    public int mDisableColor ;
    @BindColor(R.color.text_primary_v2)
    public int mPrimaryTextColor ;

    @BindView(R.id.vimeo_video)
    public VideoView mVimeoVideo ;
    @BindView(R.id.video_player_layout)
    public RelativeLayout mVideoUrlLayout ;
    @BindView(R.id.content_item_webview)
    public WebView mWebView ;
    @BindView(R.id.pdf_icon)
    public FrameLayout mPdfIconLayout ;
    @BindView(R.id.pdf_view)
    public PDFView mPDFView ;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar ;
    @BindView(R.id.navigation_layout)
    public RelativeLayout mNavigationLayout;
    @BindView(R.id.navigation_previous_btn)
    public AppCompatTextView mPreviousBtn ;
    @BindView(R.id.navigation_next_btn)
    public AppCompatTextView mNextBtn ;
    @BindView(R.id.bottom_navigation_divider)
    public AppCompatTextView mBottomDivider ;
    @BindView(R.id.progress_bar_layout)
    public RelativeLayout mProgressBarLayout ;

    /**
     * Last configuration seen by onConfigurationChanged, replayed in onResume; it stays null until
     * the first change, so resume skips the replay before then.
     */
    private Configuration configuration ;
    // endregion

    // region fields
    public int courseId;
    private Context context;
    /**
     * Keyword passed to fetchByKeyword to load the verticals of this sequence.
     */
    private String sequentialItemId;
    /**
     * Matched ignoring case against both item ids and vertical ids in findInitialItem.
     */
    private String contentItemId;
    /**
     * URL chosen by getUrl for currentItem; it is null until an item is found.
     */
    private String currentUrl;
    private Unbinder unbinder;
    private String currentTitle;
    /**
     * Position of currentItem in contentItems; it starts at 0 and stays 0 if findInitialItem finds
     * no match.
     */
    private int currentIndex;
    private CourseContentItem currentItem;
    private CourseVertical vertical;
    private List<CourseVertical> verticals;
    /**
     * Items of all verticals flattened in vertical order; null until the course is fetched.
     */
    private List<CourseContentItem> contentItems;
    private User user;
    /**
     * Compared case-insensitively with the URL's extension in loadPdf.
     */
    private String pdfType = "pdf";
    /**
     * Zero, a fully transparent ARGB color, until fetchUser parses the organization color.
     */
    private int dividerColor;
    private boolean receiverRegistered;
    // endregion

    /* Static Methods */

    public static Intent createIntent(Context context) {
        // The intent carries no extras, and onCreate reads the four ids from extras, so callers
        // add them; without them the string ids are null and courseId is 0.
        return new Intent(context, CourseContentItemActivity.class);
    }

    /* Static Methods */

    // region Lifecycle Callbacks

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after super starts finishing the activity.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stored so onResume can apply the orientation rule again; orientations other than
        // landscape and portrait leave the bars as they are.
        configuration = newConfig ;
        int orientation = newConfig.orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            toggleNavigationBar(false);
        } else if(orientation == Configuration.ORIENTATION_PORTRAIT){
            toggleNavigationBar(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept so the anonymous listeners and the receiver can reach the activity through this
        // field.
        context = this;

        contentItemId = getIntent().getStringExtra("course_content_item_id");
        vertical = (CourseVertical)getIntent().getSerializableExtra("course_vertical");
        // 0 when the extra is absent.
        courseId = getIntent().getIntExtra("savannahCourseId",0);
        sequentialItemId = getIntent().getStringExtra("course_sequential_item_id");

        // The layout is set before binding, and binding happens before setupNavigationButtons and
        // setupWebView touch the bound views; fetchUser runs last and starts the asynchronous load
        // chain.
        setContentView(R.layout.activity_course_content_item_webview);
        unbinder = ButterKnife.bind(this);
        // Injection runs before fetchUser, which reads mSessionManagerService and loads nothing
        // when it is null.
        getApplicationComponent().injectBaseActivity(this);
        setSupportActionBar(mToolbar);
        setupNavigationButtons();
        setupWebView();
        fetchUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the single registration done in onStart.
        if (downloadReceiver != null) {
            context.unregisterReceiver(downloadReceiver);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();

        switch (itemId) {
            case android.R.id.home:
                // The toolbar's up arrow closes the activity without the exit animation used in
                // onBackPressed.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mWebView != null) {
            // Lets the WebView pause its own processing while the activity is in the background;
            // onResume resumes it.
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the last recorded orientation again, so the bars shown after resuming match it.
        if(configuration != null){
            onConfigurationChanged(configuration);
        }
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        IntentFilter intentFilter = new IntentFilter(NewDownloadService.ACTION_PROGRESS_UPDATE);
        // The receiver is registered on the first onStart only, and it is unregistered in onDestroy.
        if (!receiverRegistered) {
            context.registerReceiver(downloadReceiver, intentFilter);
            receiverRegistered = true;
        }
    }
    // endregion

    // region Private Methods

    private void addContentItemsToList2(List<CourseVertical> verticals) {
        // The list is rebuilt from scratch on each call, so repeated fetches never duplicate
        // items; next and previous walk across vertical boundaries in this order.
        contentItems = new ArrayList<>();
        for(CourseVertical vertical : verticals){
            // A failure inside one vertical is logged and skipped, and items already added from it
            // stay in the list.
            try{
                List<CourseContentItem> items = vertical.contentItems;
                if(items != null){
                    for(CourseContentItem item : items){
                        // Tags each item with its vertical's id so findInitialItem can also match
                        // on the vertical.
                        item.verticalId = vertical.id;
                        contentItems.add(item);
                    }
                }
            } catch (Exception error) {
                if(EdDataConstant.hasLoadedSettings) {
                    Timber.d("Exception inside addContentItemsToList() ", error);
                }
            }
        }
    }

    /**
     * The buttons get the disabled color when setEnabled(false) and the primary text color
     * otherwise; updateNavigationButtons sets that enabled state.
     */
    private void applyNavigationColors() {
        int disable = mDisableColor;
        int enable = mPrimaryTextColor;

        // States are checked in order: the first matches any view that is not enabled, the second
        // any enabled view.
        int[][] states = new int[][]{
                new int[]{ -android.R.attr.state_enabled},
                new int[]{ android.R.attr.state_enabled}
        };

        int[] colors = new int[]{
                disable,
                enable
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);

        mNextBtn.setTextColor(colorStateList);
        mPreviousBtn.setTextColor(colorStateList);
    }

    /**
     * Renders a local PDF from its first page; on a load error it shows the no-connection message
     * and hides every content view and the spinner.
     */
    private void displayPdf(String path) {
        mPDFView.fromFile(new File(path))
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable error) {
                        showErrorMessage(mNoInternetConnectionErrorLabel);
                        mWebView.setVisibility(View.GONE);
                        mPDFView.setVisibility(View.GONE);
                        mVideoUrlLayout.setVisibility(View.GONE);
                        mProgressBarLayout.setVisibility(View.GONE);

                    }
                })
                .load();
    }

    /**
     * Hands the item to NewDownloadService with the current URL and zero progress; the result
     * comes back as a broadcast to downloadReceiver.
     */
    private void downloadContent(CourseContentItem item) {
        DownloadableCourseContentItem downloadableContent = new DownloadableCourseContentItem();
        downloadableContent.courseId = courseId;
        downloadableContent.courseContentItemId = item.id;
        downloadableContent.url = currentUrl;
        downloadableContent.type = item.type;
        downloadableContent.progress = 0;

        Intent serviceIntent = new Intent(context, NewDownloadService.class);
        serviceIntent.putExtra("downloadable_contents", downloadableContent);
        context.startService(serviceIntent);
    }

    /**
     * Picks one of three displays: video when the item has an sd or hls url, PDF when it has any
     * pdfs, otherwise the web view; each branch hides the other views.
     */
    private void loadCurrentContent() {
        if (currentItem != null && currentItem.urls != null
                && (currentItem.urls.sd != null || currentItem.urls.hls != null) ) {
            mVideoUrlLayout.setVisibility(View.VISIBLE);
            mPDFView.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            mPdfIconLayout.setVisibility(View.GONE);
            mProgressBarLayout.setVisibility(View.VISIBLE);

            // Keeps only the text before the first '&', e.g. 'a.m3u8?x=1&y=2' becomes
            // 'a.m3u8?x=1'.
            String videoUrl = currentUrl.split("&")[0];
            // A downloaded copy of the item plays in preference to streaming.
            File loadUri = mDownloadManagerService.getDownloadedFile(context, currentItem);
            if(loadUri != null && loadUri.exists()){
                mVimeoVideo.setVideoURI(Uri.fromFile(loadUri));
                mVimeoVideo.start();
            } else {
                mVimeoVideo.setVideoURI(Uri.parse(videoUrl));
                mVimeoVideo.start();
                // Offline, playback is started and then stopped again, with the no-connection
                // message.
                if(!SystemUtil.hasInternetConnection(this)){
                    showErrorMessage(mNoInternetConnectionErrorLabel);
                    mVimeoVideo.stopPlayback();
                }
            }
            MediaController mediaController = new MediaController(context);
            mediaController.setMediaPlayer(mVimeoVideo);
            mVimeoVideo.setMediaController(mediaController);
            // The spinner stays visible until the player is prepared.
            mVimeoVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mProgressBarLayout.setVisibility(View.GONE);
                }

            });
        }else if(currentItem != null && currentItem.pdfs != null && currentItem.pdfs.size() >0){
            mPdfIconLayout.setVisibility(View.VISIBLE);
            mPDFView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            mVideoUrlLayout.setVisibility(View.GONE);
            // Stops any video still playing from a previous item.
            mVimeoVideo.stopPlayback();
            loadPdf();
        } else{
            // The page is still loaded after the offline message is shown.
            if(!SystemUtil.hasInternetConnection(this)){
                showErrorMessage(mNoInternetConnectionErrorLabel);
            }
            mPdfIconLayout.setVisibility(View.GONE);
            mPDFView.setVisibility(View.GONE);
            mVideoUrlLayout.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadUrl(currentUrl);
        }
    }

    private void loadPdf() {

        // The extension is whatever follows the last dot before any query string, e.g.
        // "notes.PDF" gives "PDF", which passes the case-insensitive check.
        String urlPath = currentUrl != null ? currentUrl.split("[?#]")[0] : null;
        // Without a dot, lastIndexOf returns -1 and substring(0) yields the whole path, e.g.
        // 'files/abc', which fails the check and goes to the web view branch.
        String extension = urlPath != null ?
                urlPath.substring(urlPath.lastIndexOf(".") + 1) : null;
        // Nothing is loaded if the WebView is not bound.
        if(mWebView != null) {
            if (extension != null && extension.equalsIgnoreCase(pdfType)) {
                // The local path comes from course id, item id, type and URL; downloadReceiver
                // derives the path with the same call, so a finished download is found there.
                File loadUri = new File(CourseUtil.getContentItemFilePath(context, courseId,
                        currentItem.id, currentItem.type, currentUrl));
                if (loadUri.exists()) {
                    displayPdf(loadUri.getPath());
                } else {
                    if (SystemUtil.hasInternetConnection(context)) {
                        // The download runs asynchronously; downloadReceiver shows the PDF when it
                        // completes.
                        downloadContent(currentItem);
                    } else {
                        showErrorMessage(mNoInternetConnectionErrorLabel);
                    }
                }
            } else {
                // A pdfs entry whose URL lacks a .pdf extension is shown as a web page instead.
                mWebView.setVisibility(View.VISIBLE);
                mPDFView.setVisibility(View.GONE);
                mVideoUrlLayout.setVisibility(View.GONE);
                mWebView.loadUrl(currentUrl);
            }
        }
    }

    /**
     * Linear search for the first item whose id, or whose vertical's id, equals contentItemId
     * ignoring case. Since && binds tighter than ||, either match suffices, and a vertical id
     * match selects that vertical's first item. With no match currentItem stays null and
     * loadCurrentContent takes the web view branch.
     */
    private void findInitialItem() {
        try {
            if (contentItems == null || contentItemId == null) {
                return;
            }
            for (int i = 0; i < contentItems.size(); i++) {
                CourseContentItem item = contentItems.get(i);
                String itemId = item.id;
                String verticalId = item.verticalId;
                if (itemId != null && itemId.equalsIgnoreCase(contentItemId) || verticalId != null && verticalId.equalsIgnoreCase(contentItemId)) {
                    currentItem = item;
                    currentTitle = item.name;
                    currentUrl = getUrl();
                    currentIndex = i;
                    updateNavigationButtons(i, currentTitle);
                    break;
                }

            }
        } catch (Exception error) {
            Timber.d("inside Exception of preProcessData() : " + error.toString());
        }
    }

    private void setupWebView() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (mProgressBarLayout != null) {
                    // The spinner shows below 90 percent and hides above 90; exactly 90 changes
                    // nothing, and onPageFinished also hides it.
                    if(progress >= 0 && progress < 90) {
                        mProgressBarLayout.setVisibility(View.VISIBLE);
                    } else if(progress > 90) {
                        mProgressBarLayout.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, progress);
            }
        });
        // Scale 1 together with the wide viewport and overview mode makes pages open zoomed out to
        // fit the screen width.
        mWebView.setInitialScale(1);

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        // 8 * 1024 * 1024 bytes, 8 MiB, of application cache.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCachePath(context.getCacheDir().getPath());
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBuiltInZoomControls(true);

        // This static call sets remote debugging for every WebView in the process, not only this
        // one.
        WebView.setWebContentsDebuggingEnabled(false);

        // Link clicks are routed through MyBrowser.
        mWebView.setWebViewClient(new MyBrowser());
    }

    private void setupNavigationButtons() {
        mPreviousBtn.setText(mPreviousLabel);
        mNextBtn.setText(mNextLabel);

        // dividerColor is still 0 at this point; fetchUser sets it later and reapplies it.
        mBottomDivider.setBackgroundColor(dividerColor);

        applyNavigationColors();
    }

    private void updateActionBar() {
        // Organization 0 is passed while the user is unknown.
        ActionBarUtil.setupBackToolbar(context, mToolbar, currentTitle, true, true,null, user != null ?user.organizationId : 0);
    }

    /**
     * On success it rebuilds the item list, locates the starting item and shows it; on error it
     * only logs, so the screen keeps what it showed.
     */
    private void fetchCourse() {
        mSessionManagerService.fetchByKeyword(new SingleSubscriber<List<CourseVertical>>() {
            @Override
            public void onSuccess(List<CourseVertical> correspondingVertical) {
                verticals = correspondingVertical;

                // With null verticals the earlier contentItems remain, and findInitialItem returns
                // early if that list is still null.
                if (verticals != null) {
                    addContentItemsToList2(verticals);
                }

                findInitialItem();
                loadCurrentContent();
            }

            @Override
            public void onError(Throwable error) {
                if(EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception in fetching Course in CourseContentItem " + error.getMessage());
                }
            }
        } , sequentialItemId);
    }

    /**
     * The course is fetched after the user call on both success and error, so content loads even
     * without a user; on success the divider and action bar are styled first.
     */
    private void fetchUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    // Organization 0 is used for the color lookup when the session returns no
                    // user.
                    dividerColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                            user != null ? user.organizationId : 0));
                    mBottomDivider.setBackgroundColor(dividerColor);
                    updateActionBar();
                    fetchCourse();
                }

                @Override
                public void onError(Throwable error) {
                    if(EdDataConstant.hasLoadedSettings) {Timber.e("Unable to get user from session manager " + error.getMessage());}
                    fetchCourse();
                }
            });
        }
    }
    // endregion

    // region Helper Methods

    private void navigateItem(boolean isNext) {
        if (isNext) {
            // The index is moved before the bounds check. If the check fails it is moved back,
            // so it never stays out of range.
            currentIndex++;
        } else {
            currentIndex--;
        }

        // Example: with 5 items at index 4, next makes it 5, which fails the check and is reset to
        // 4.
        if (contentItems == null || currentIndex >= contentItems.size() || currentIndex < 0) {
            currentIndex = isNext ? currentIndex - 1 : currentIndex + 1;
            return;
        }

        currentItem = contentItems.get(currentIndex);

        // Pretty-printed JSON of the item is logged only once settings are loaded.
        if(EdDataConstant.hasLoadedSettings) {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            Timber.i(gson.toJson(currentItem));
        }

        currentTitle = currentItem.name;
        currentUrl = getUrl();
        updateNavigationButtons(currentIndex, currentTitle);
        updateActionBar();
        loadCurrentContent();
    }

    /**
     * The action bar and bottom navigation are shown or hidden together; if there is no action
     * bar, neither changes.
     */
    private void toggleNavigationBar(boolean show){
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            if (show) {
                actionBar.show();
                if (mNavigationLayout != null) {
                    mNavigationLayout.setVisibility(View.VISIBLE);
                }
            } else {
                actionBar.hide();
                if (mNavigationLayout != null) {
                    mNavigationLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Previous is disabled at index 0 and next at the last index; with one item, index 0 is also
     * the last, so both are disabled.
     */
    private void updateNavigationButtons(int index, String title) {
        if (index == 0) {
            mPreviousBtn.setEnabled(false);
        } else {
            mPreviousBtn.setEnabled(true);
        }

        if (contentItems != null && index == contentItems.size() - 1) {
            mNextBtn.setEnabled(false);
        } else {
            mNextBtn.setEnabled(true);
        }
    }

    /**
     * Priority is hls, sd, first pdf, studentViewUrl, then videoUrl; e.g. an item with both hls
     * and a pdf returns the hls url, which matches loadCurrentContent treating that item as video.
     */
    private String getUrl() {
        if(currentItem == null)
            return null;

        if (currentItem.urls != null && currentItem.urls.hls != null) {
            return currentItem.urls.hls;
        } else if (currentItem.urls != null && currentItem.urls.sd != null) {
            return currentItem.urls.sd;
        } else if (currentItem.pdfs != null && currentItem.pdfs.size() > 0) {
            return currentItem.pdfs.get(0);
        } else if (currentItem.studentViewUrl != null) {
            return currentItem.studentViewUrl;
        } else {
            return currentItem.videoUrl;
        }
    }

    // endregion

    // region Listeners

    @OnClick(R.id.navigation_next_btn)
    public void onClickNextBtn() {
        navigateItem(true);
    }

    @OnClick(R.id.navigation_previous_btn)
    public void onClickPreviousBtn() {
        navigateItem(false);
    }

    /**
     * Only a 'complete' status for the item currently shown displays the PDF, so a download that
     * finishes after the user moved to another item is ignored.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadableCourseContentItem data = (DownloadableCourseContentItem) intent.getSerializableExtra("download_progress_item");
            String status = intent.getStringExtra("result_status");

            switch (status) {
                case "complete":
                    if (data != null && currentItem != null && currentItem.id != null
                            && currentItem.id.equals(data.courseContentItemId)) {
                        // Uses the activity's context field explicitly, since the parameter named
                        // context shadows it.
                        String path = CourseUtil.getContentItemFilePath(CourseContentItemActivity.this.context, courseId, currentItem.id, currentItem.type, currentUrl);
                        displayPdf(path);
                    }
                    break;
                case "exception":
                    break;
                default:
                    break;
            }
        }
    };

    // endregion

    // region Browser Class

    public class MyBrowser extends WebViewClient {

        /**
         * The private constructor means only the enclosing activity creates it, in setupWebView.
         */
        private MyBrowser() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the spinner when loading ends, which also covers the exactly-90 progress case
            // that onProgressChanged leaves alone.
            if (mProgressBarLayout != null) {
                mProgressBarLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Links containing .pdf, .doc or .ppt anywhere, or the fileStack key past position
                // 0, open through BrowserNavigator; e.g. '/files/a.docx' matches '.doc'.
                if (url.contains(".pdf")
                        || url.contains(".doc")
                        || url.contains(".ppt")
                        || url.lastIndexOf(EdDataConstant.fileStackContentKey) > 0) {
                    BrowserNavigator.openBrowser(context, url, "PDF", true,
                            user != null ? user.organizationId : 0);
                    return true;
                } else if (view != null) {
                    // Other links load in this same WebView, so navigation stays inside the
                    // activity.
                    view.loadUrl(url);
                }
            } catch (Exception e) {
                if(EdDataConstant.hasLoadedSettings) {Timber.e(e.getMessage());}
            }
            // Returns true in every path, including after an exception, so the WebView never
            // handles the URL by itself.
            return true;
        }
        // endregion

    }
}
