/*
 * Shows a web address inside an in-app browser that has a reader mode and stacked popup windows,
 * and that hands some links to installed apps or to store listings. onCreate reads the target from
 * intent extras, binds the views and attaches the WebView clients. It then fetches the signed-in
 * user, and every outcome of that fetch calls loadWebUrl, which rewrites the URL and then either
 * starts another activity or loads the page with headers. WebClient and ChromeClient intercept
 * navigation, popups, dialogs, full-screen views and permissions, and reach back into the activity
 * through the static accessors. Each WebView carries a view-type tag (1 normal, 2 reader), and the
 * options menu reads it from whichever WebView is on top of the container.
 */
package com.galvatro.feature.browser.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.CardVisitedEvent;
import com.galvatro.domain.model.User;
import net.dankito.readability4j.extended.Readability4JExtended;
import com.galvatro.feature.deeplink.view.activity.DeepLinkActivity;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.BrowserUtility;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SharePointUtils;
import com.galvatro.util.SystemUtil;
import com.newrelic.agent.android.NewRelic;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.SingleSubscriber;

import timber.log.Timber;

public final class ReaderViewBrowserActivity extends WebBrowserSDKBaseActivity {

    /**
     * Target address from the browser_url extra. resolveUrl overwrites it in place before routing,
     * so loadReaderView, the link checks and trackVisitedCard all read the rewritten value.
     */
    private String url;
    private String browserTitle;
    /**
     * Set from the pdf_viewer extra, false when absent. When true it forces the embedded PDF
     * viewer path in loadWebUrl and stops finished pages from replacing the toolbar title.
     */
    private Boolean pdfViewer;
    /**
     * Null until the session fetch succeeds. Anything that reads it earlier, such as
     * setUpWebClient, falls back to organization id 0.
     */
    private User user;
    /**
     * When true, loadWebUrl sends an authorization header built from a token stored per
     * organization, in place of the usual headers.
     */
    private boolean jcmSumtotalContent;
    /**
     * Holds this activity itself; the inner clients read it through getContext.
     */
    private Context context;
    /**
     * Full-screen view handed over by onShowCustomView. It is non-null exactly while that view is
     * attached, which is what isCustomViewShowing tests.
     */
    private View customView;
    /**
     * Callback from the same onShowCustomView call. onHideCustomView tells it the view is hidden
     * when tearing the view down.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Kept so hideCustomView runs the same teardown as the WebView's own exit request; it is null
     * until setUpWebClient creates it.
     */
    private ChromeClient chromeClient;
    /**
     * From the browser_org_id extra, 0 when absent. Its only use is in the preference key of the
     * stored access token.
     */
    public int browserOrgId;
    /**
     * Released in onDestroy to drop the ButterKnife bindings.
     */
    private Unbinder unbinder;

    @BindString(R.string.exception_message_no_connection_try_later)
    public
    String mNoInternetConnectionErrorLabel;

    @BindString(R.string.branch_io_link_domain)
    public String mBranchIoLinkDomain;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.webview)
    public WebView mWebView;

    @BindView(R.id.container)
    public RelativeLayout mContainer;

    @BindView(R.id.progress_bar_layout)
    public RelativeLayout mProgressBarLayout;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    @BindDrawable(R.drawable.back_arrow)
    public Drawable mDrawableBackArrow;

    @BindDrawable(R.drawable.ic_arrow_forward_white)
    public Drawable mDrawableForwardArrow;

    @BindDrawable(R.drawable.icon_close)
    public Drawable mDrawableClose;

    @BindColor(R.color.button_background_color_disabled)
    public int mColorDisabled;

    /**
     * Bound to the same resource as the enabled arrow. onCreate replaces it with a copy tinted in
     * mColorDisabled.
     */
    @BindDrawable(R.drawable.back_arrow)
    public Drawable mDrawableBackArrowDisabled;

    @BindDrawable(R.drawable.ic_arrow_forward_white)
    public Drawable mDrawableForwardArrowDisabled;

    @BindView(R.id.main_container_view)
    public RelativeLayout mMainContainerView;

    @BindView(R.id.iv_browserToolbar_backArrow)
    public AppCompatImageView mIvBackArrow;

    @BindView(R.id.iv_browserToolbar_forwardArrow)
    public AppCompatImageView mIvForwardArrow;

    @BindView(R.id.iv_browserToolbar_close)
    public AppCompatImageView mIvClose;

    @BindView(R.id.customViewContainer)
    public FrameLayout mCustomFrameLayoutViewContainer;

    /**
     * Static bridges that the inner client classes and callbacks use to reach private members of a
     * given activity. Each one forwards to the matching field or private method, and the setters
     * return the value they store.
     */
    public static WebView getCurrentWebView(ReaderViewBrowserActivity readerViewBrowserActivity) {
        return readerViewBrowserActivity.findWebView();
    }

    public static String getUrl(ReaderViewBrowserActivity readerViewBrowserActivity) {
        return readerViewBrowserActivity.url;
    }

    public static Boolean getPdfViewer(ReaderViewBrowserActivity readerViewBrowserActivity) {
        return readerViewBrowserActivity.pdfViewer;
    }

    public static void updateTitleAndUrlFromActivity(ReaderViewBrowserActivity readerViewBrowserActivity, String title, String url) {
        readerViewBrowserActivity.updateTitleAndUrl(title, url);
    }

    public static boolean isWebViewStacked(ReaderViewBrowserActivity readerViewBrowserActivity) {
        return readerViewBrowserActivity.hasExtraWebView();
    }

    public static void closeCurrentTabFromActivity(ReaderViewBrowserActivity readerViewBrowserActivity) {
        readerViewBrowserActivity.removeCurrentWebView();
    }

    public static View getCustomView(ReaderViewBrowserActivity readerViewBrowserActivity) {
        return readerViewBrowserActivity.customView;
    }

    public static View setCustomView(ReaderViewBrowserActivity readerViewBrowserActivity, View view) {
        readerViewBrowserActivity.customView = view;
        return view;
    }

    public static WebChromeClient.CustomViewCallback getCustomViewCallback(ReaderViewBrowserActivity readerViewBrowserActivity) {
        return readerViewBrowserActivity.customViewCallback;
    }

    public static WebChromeClient.CustomViewCallback setCustomViewCallback(ReaderViewBrowserActivity readerViewBrowserActivity, WebChromeClient.CustomViewCallback customViewCallback) {
        readerViewBrowserActivity.customViewCallback = customViewCallback;
        return customViewCallback;
    }

    public static void hideToolbarFromActivity(ReaderViewBrowserActivity readerViewBrowserActivity) {
        readerViewBrowserActivity.hideToolbar();
    }

    public static void showToolbarFromActivity(ReaderViewBrowserActivity readerViewBrowserActivity) {
        readerViewBrowserActivity.showToolbar();
    }

    public static User getUser(ReaderViewBrowserActivity readerViewBrowserActivity) {
        return readerViewBrowserActivity.user;
    }

    public static User setUser(ReaderViewBrowserActivity readerViewBrowserActivity, User user) {
        readerViewBrowserActivity.user = user;
        return user;
    }

    public static Context getContext(ReaderViewBrowserActivity readerViewBrowserActivity) {
        return readerViewBrowserActivity.context;
    }

    public static void updateNavigationArrowsFromActivity(ReaderViewBrowserActivity readerViewBrowserActivity) {
        readerViewBrowserActivity.updateNavigationArrows();
    }

    public static void showErrorMessage(ReaderViewBrowserActivity readerViewBrowserActivity, String msg) {
        readerViewBrowserActivity.showErrorMessage(msg);
    }

    public static void loadWebUrlFromActivity(ReaderViewBrowserActivity readerViewBrowserActivity) {
        readerViewBrowserActivity.loadWebUrl();
    }

    public static void loadReaderViewFromActivity(ReaderViewBrowserActivity readerViewBrowserActivity, WebView webView, String content) {
        readerViewBrowserActivity.loadReaderView(webView, content);
    }

    public static void loadUrlOrOpenIntentFromActivity(ReaderViewBrowserActivity readerViewBrowserActivity, WebView webView, String url, String secureUrl) {
        readerViewBrowserActivity.loadUrlOrOpenIntent(webView, url, secureUrl);
    }

    /**
     * Scans the container from its last child down, so the most recently added WebView, the top of
     * the stack, wins. Example: with children [A, B, spinner], where A and B are WebViews, B is
     * returned. Returns null when the container is missing, empty or has no WebView child.
     */
    private WebView findWebView() {
        if (mContainer != null) {
            int childCount = mContainer.getChildCount();
            if (childCount >= 1) {
                for (int i = childCount - 1; i >= 0; i--) {
                    View childAt = mContainer.getChildAt(i);
                    if (childAt instanceof WebView) {
                        return (WebView) childAt;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Pops the top WebView, but only when the container has more than one child; with a single
     * child nothing is removed. The view is detached before it is destroyed, and break stops after
     * one removal. Example: [A, B] removes and destroys B, then shows A's title and URL.
     */
    private void removeCurrentWebView() {
        if (mContainer != null) {
            int childCount = mContainer.getChildCount();
            if (childCount > 1) {
                for (int i = childCount - 1; i >= 0; i--) {
                    View childAt = mContainer.getChildAt(i);
                    if (childAt instanceof WebView) {
                        mContainer.removeViewAt(i);
                        ((WebView) childAt).destroy();
                        // Show the title of the web view that is now on top
                        if (i - 1 >= 0) {
                            View childAt2 = mContainer.getChildAt(i - 1);
                            if (childAt2 instanceof WebView) {
                                WebView webView = (WebView) childAt2;
                                updateTitleAndUrl(webView.getTitle(), webView.getUrl());
                            }
                        }
                        break;
                    }
                }
            }
            // Runs even when nothing was removed, so the menu is always rebuilt from the view-type
            // tag of the new top WebView.
            invalidateOptionsMenu();
        }
    }

    /**
     * True when the container has more than one child and at least one of them is a WebView. The
     * loop keeps scanning after a match, but the result does not change. Example: [A, B] gives
     * true, while [A] gives false because the size test fails first.
     */
    private boolean hasExtraWebView() {
        boolean found = false;
        if (mContainer != null) {
            int childCount = mContainer.getChildCount();
            if (childCount > 1) {
                for (int i = childCount - 1; i >= 0; i--) {
                    if (mContainer.getChildAt(i) instanceof WebView) {
                        found = true;
                    }
                }
            }
        }
        return found;
    }

    /**
     * The arrow icons follow only mWebView's history, not that of any popup stacked above it.
     * Enabled and disabled drawables are swapped rather than the views being disabled, so taps
     * still reach the click handlers, which check canGoBack and canGoForward again.
     */
    private void updateNavigationArrows() {
        if (mIvBackArrow != null) {
            if (mWebView != null && mWebView.canGoBack()) {
                mIvBackArrow.setImageDrawable(mDrawableBackArrow);
            } else {
                mIvBackArrow.setImageDrawable(mDrawableBackArrowDisabled);
            }
        }
        if (mIvForwardArrow != null) {
            if (mWebView != null && mWebView.canGoForward()) {
                mIvForwardArrow.setImageDrawable(mDrawableForwardArrow);
            } else {
                mIvForwardArrow.setImageDrawable(mDrawableForwardArrowDisabled);
            }
        }
    }

    /**
     * These have no null checks, so they must run only after ButterKnife has bound the arrow
     * views. They are used when entering and leaving reader view.
     */
    private void hideNavigationArrows() {
        mIvForwardArrow.setVisibility(View.GONE);
        mIvBackArrow.setVisibility(View.GONE);
    }

    private void showNavigationArrows() {
        mIvForwardArrow.setVisibility(View.VISIBLE);
        mIvBackArrow.setVisibility(View.VISIBLE);
    }

    private void hideToolbar() {
        if (null != mToolbar) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    private void showToolbar() {
        if (null != mToolbar) {
            mToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes through the chrome client, so closing from the toolbar, the back key or onStop uses
     * the same teardown as the WebView's own request. Does nothing if setUpWebClient never created
     * the client.
     */
    public void hideCustomView() {
        if (chromeClient != null) {
            chromeClient.onHideCustomView();
        }
    }

    /**
     * Called from onDestroy with the url after resolveUrl, so subscribers see the rewritten
     * address rather than the raw extra.
     */
    private void trackVisitedCard() {
        CardVisitedEvent event = new CardVisitedEvent();
        event.isUserVisitedCard = true;
        event.linkUrl = url;
        EventBus.getDefault().post(event);
    }

    /**
     * The intent carries no extras. Callers must add browser_url and may add browser_title,
     * pdf_viewer, browser_org_id, jcm_sumtotal_content and browser_sensor, all of which onCreate
     * reads.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ReaderViewBrowserActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView, so the values exist when the toolbar and web
        // client are set up below.
        context = this;
        url = getIntent().getStringExtra("browser_url");
        browserTitle = getIntent().getStringExtra("browser_title");
        pdfViewer = getIntent().getBooleanExtra("pdf_viewer", false);
        browserOrgId = getIntent().getIntExtra("browser_org_id", 0);
        jcmSumtotalContent = getIntent().getBooleanExtra("jcm_sumtotal_content", false);

        // Free rotation is set only when the caller asks for it; otherwise the declared
        // orientation stands.
        if (getIntent().getBooleanExtra("browser_sensor", false)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        setContentView(R.layout.activity_browser);
        // Binding must come before every view access below; until this call the @BindView fields
        // are null.
        unbinder = ButterKnife.bind(this);

        // Keeps the screen on while the page is shown. onPause clears the flag and onResume sets
        // it again.
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setActionBarSettings(mToolbar, browserTitle, url);
        // The clients are attached before any URL is loaded, so the first navigation already
        // passes through WebClient.
        setUpWebClient();

        // The https form of the raw extra, taken before resolveUrl runs, is stored as the
        // normal-mode URL. It is replaced when the user enters reader view.
        String reformattedUrl = PresentationUtility.httpToHttps(url);
        // Tag 1 marks normal mode. onPrepareOptionsMenu unboxes this tag from the top WebView, so
        // every WebView placed in the container needs it set.
        mWebView.setTag(R.id.browser_view_type, 1);
        mWebView.setTag(R.id.browser_normal_mode_url, reformattedUrl);

        // Only the disabled icons are tinted here. The enabled ones are tinted later with the
        // organization color that the user fetch supplies.
        mDrawableBackArrowDisabled = ActionBarUtil.tintDrawable(mDrawableBackArrowDisabled, mColorDisabled);
        mDrawableForwardArrowDisabled = ActionBarUtil.tintDrawable(mDrawableForwardArrowDisabled, mColorDisabled);
        mIvClose.setImageDrawable(mDrawableClose);

        updateNavigationArrows();
        setRootLayout(mMainContainerView);
        initPopupWindow();
        // Loading starts from the user fetch rather than here, so the session cookie can be set
        // before the first request.
        fetchLoggedInUser();
    }

    /**
     * Every branch ends in a call to loadWebUrl. That covers no session service, a failed lookup,
     * a thrown exception, a null user, no connectivity, a host for which isWww is true, and the
     * cookie lookup either succeeding or failing.
     */
    private void fetchLoggedInUser() {

        try {
            if (mSessionManagerService != null) {
                SingleSubscriber<User> userSingleSubscriber =
                        new SingleSubscriber<User>() {
                            @Override
                            public void onSuccess(User user) {
                                // The user arrives asynchronously, after onCreate has already
                                // drawn the toolbar and arrows. The toolbar and icons are
                                // re-tinted with the organization color, using org id 0 when the
                                // user is null, and then redrawn.
                                setUser(ReaderViewBrowserActivity.this,  user);
                                ActionBarUtil.setupBackToolbar(getContext(ReaderViewBrowserActivity.this), mToolbar, null, false, true, null, getUser(ReaderViewBrowserActivity.this) != null ? getUser(ReaderViewBrowserActivity.this).organizationId : 0);
                                mDrawableBackArrow = ActionBarUtil.tintDrawable(mDrawableBackArrow,
                                        ActionBarUtil.resolveIconColor(getContext(ReaderViewBrowserActivity.this), null, getUser(ReaderViewBrowserActivity.this) != null ? getUser(ReaderViewBrowserActivity.this).organizationId : 0));
                                mDrawableForwardArrow = ActionBarUtil.tintDrawable(mDrawableForwardArrow,
                                        ActionBarUtil.resolveIconColor(getContext(ReaderViewBrowserActivity.this), null, getUser(ReaderViewBrowserActivity.this) != null ? getUser(ReaderViewBrowserActivity.this).organizationId : 0));
                                mDrawableClose = ActionBarUtil.tintDrawable(mDrawableClose,
                                        ActionBarUtil.resolveIconColor(getContext(ReaderViewBrowserActivity.this), null, getUser(ReaderViewBrowserActivity.this) != null ? getUser(ReaderViewBrowserActivity.this).organizationId : 0));

                                // Redraws the arrows with the freshly tinted drawables, which
                                // updateNavigationArrows reads from the fields.
                                updateNavigationArrowsFromActivity(ReaderViewBrowserActivity.this);
                                // When offline, the error message is shown and the load is still
                                // attempted.
                                if (!SystemUtil.hasInternetConnection(getContext(ReaderViewBrowserActivity.this))) {
                                    showErrorMessage(ReaderViewBrowserActivity.this, mNoInternetConnectionErrorLabel);
                                    loadWebUrlFromActivity(ReaderViewBrowserActivity.this);
                                } else if (EdDataUtility.isWww(getUser(ReaderViewBrowserActivity.this) != null ? getUser(ReaderViewBrowserActivity.this).organizationHostName : null)) {
                                    // A host for which isWww is true skips the session-cookie step
                                    // and loads directly.
                                    loadWebUrlFromActivity(ReaderViewBrowserActivity.this);
                                } else if (getUser(ReaderViewBrowserActivity.this) != null) {
                                    // Key for the cached session lookup: the user id plus the
                                    // organization id.
                                    Cache cache = new Cache();
                                    cache.uid = getUser(ReaderViewBrowserActivity.this).id;
                                    cache.oid = getUser(ReaderViewBrowserActivity.this).organizationId;
                                    mSessionManagerService.fetchWithCache(new SingleSubscriber<Cache>() {
                                        @Override
                                        public void onSuccess(Cache cache) {
                                            // The cookie is written before loadWebUrl so the first
                                            // page request carries it. Its domain is the
                                            // organization host without its scheme, or one built
                                            // by EdDataUtility when the user has no host name. The
                                            // value is the cached cookie string under the session
                                            // cookie name shown.
                                            if ((cache != null)) {
                                                CookieManager.getInstance().setCookie((getUser(ReaderViewBrowserActivity.this).organizationHostName != null ?
                                                        PresentationUtility.stripScheme(getUser(ReaderViewBrowserActivity.this).organizationHostName) :
                                                        EdDataUtility.buildHostName(getContext(ReaderViewBrowserActivity.this), getUser(ReaderViewBrowserActivity.this).organizationHostName)),
                                                        "_galvatro_session=" + cache.cookies);
                                            }
                                            loadWebUrlFromActivity(ReaderViewBrowserActivity.this);
                                        }

                                        // A failed cookie lookup still loads the page, just
                                        // without the session cookie.
                                        @Override
                                        public void onError(Throwable error) {
                                            loadWebUrlFromActivity(ReaderViewBrowserActivity.this);
                                        }
                                    }, cache);
                                } else {
                                    loadWebUrlFromActivity(ReaderViewBrowserActivity.this);
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                // The page is loaded first and the error logged afterwards;
                                // logging happens only once settings have loaded.
                                loadWebUrlFromActivity(ReaderViewBrowserActivity.this);
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Unable to get user from session manager " + error.getMessage());
                                }
                            }
                        };
                mSessionManagerService.fetchSessionState(userSingleSubscriber);
            } else {
                loadWebUrl();
            }
        } catch (Throwable e) {
            // Anything thrown while subscribing is logged, and the URL is still loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getLoggedInUser ==>> %s ", e.getMessage());
            }
            loadWebUrl();
        }
    }

    /**
     * Runs from onCreate before the user is known, so the progress bar tint uses the primary color
     * stored for organization id 0.
     */
    @SuppressLint("AddJavascriptInterface")
    private void setUpWebClient() {

        try {
            mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)),
                    android.graphics.PorterDuff.Mode.SRC_IN);

            mProgressBarLayout.setVisibility(View.VISIBLE);
            // Shared settings are applied before the clients; onCreateWindow applies the same
            // configuration to popup WebViews.
            BrowserUtility.configureWebViewSettings(context, mWebView);

            WebClient browser = new WebClient();
            mWebView.setWebViewClient(browser);
            chromeClient = new ChromeClient();
            mWebView.setWebChromeClient(chromeClient);

            // The name registered here must match the object used by the script that
            // onOptionsItemSelected injects. That script hands the page HTML back to
            // grabHTMLDocument.
            mWebView.addJavascriptInterface(new GalvaTroBrowserConnectorJSInterface(mWebView), "GalvaTroBrowserConnector");
            setupDownloadListener(mWebView);

        } catch (Exception e) {
            // Any failure is only logged, which can leave the WebView without the steps that had
            // not yet run.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setUpWebClient ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Rewrites url through resolveUrl, then tries the checks in order and takes the first match:
     * this app's own links, deep links on the configured domain, each web-app family, the
     * isSkillSoftApp family when its package is absent, sum-total links, and finally a plain
     * WebView load. Branches that hand off to another activity or to a store listing finish this
     * activity.
     */
    private void loadWebUrl() {

        try {
            resolveUrl();
            // The app's own links are routed through an implicit intent restricted to this
            // package. The activity finishes only when one of its own activities resolves the
            // intent.
            if (PresentationUtility.isAppLink(url)) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setPackage(getPackageName());
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        startActivity(intent);
                        finish();
                    }
                } catch (Throwable e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught while starting applink ==>> " + e.getMessage());
                    }
                }
            } else if (BrowserUtility.containsSubstring(url, mBranchIoLinkDomain)) {
                // Deep links go to DeepLinkActivity with the flag that forces a fresh session, and
                // this browser closes.
                Intent intent = new Intent(context, DeepLinkActivity.class);
                intent.putExtra("branch", url);
                intent.putExtra("branch_force_new_session", true);
                startActivity(intent);
                finish();
            } else {
                // Each family first checks whether its companion package is installed. If it is,
                // loadUrlOrOpenIntent tries the app and falls back to the page; if not, the store
                // listing opens and this activity finishes. With no store app,
                // ActivityNotFoundException is caught below and the page loads instead.
                if (PresentationUtility.isTomWebAppLink(url)) {

                    try {
                        String secureUrl = PresentationUtility.buildTeachOnMarsUrl(url);
                        if (PresentationUtility.isTechOnMarsInsideBeautyLink(url)) {
                            if (SharePointUtils.isPackageInstalled(context, "com.teachonmars.tom.chanel.entreprise")) {
                                loadUrlOrOpenIntent(mWebView, url, secureUrl);
                            } else {
                                BrowserUtility.openPlayStoreListing(context, "com.teachonmars.tom.chanel.entreprise");
                                finish();
                            }
                        } else if (PresentationUtility.isTechOnMarsInsideWAndFLink(url)) {
                            if (SharePointUtils.isPackageInstalled(context, "com.teachonmars.tom.insidevendome")) {
                                loadUrlOrOpenIntent(mWebView, url, secureUrl);
                            } else {
                                BrowserUtility.openPlayStoreListing(context, "com.teachonmars.tom.insidevendome");
                                finish();
                            }
                        } else if (PresentationUtility.isIflWebAppLink(url)) {
                            if (SharePointUtils.isPackageInstalled(context, "com.solcen.chanel.insidefashionlearning")) {
                                loadUrlOrOpenIntent(mWebView, url, secureUrl);
                            } else {
                                BrowserUtility.openPlayStoreListing(context, "com.solcen.chanel.insidefashionlearning");
                                finish();
                            }
                        } else {
                            if (SharePointUtils.isPackageInstalled(context, "com.teachonmars.tom.teachonmars")) {
                                loadUrlOrOpenIntent(mWebView, url, secureUrl);
                            } else {
                                BrowserUtility.openPlayStoreListing(context, "com.teachonmars.tom.teachonmars");
                                finish();
                            }
                        }
                    } catch (android.content.ActivityNotFoundException anfe) {
                        // No handler for the store listing, so the page is shown in the WebView.
                        mWebView.loadUrl(url, addHeaders(null));
                    }
                } else if (PresentationUtility.isIflWebAppLink(url)) {
                    if (SharePointUtils.isPackageInstalled(context, "com.solcen.chanel.insidefashionlearning")) {
                        String secureUrl = PresentationUtility.buildTeachOnMarsUrl(url);
                        loadUrlOrOpenIntent(mWebView, url, secureUrl);
                    } else {
                        BrowserUtility.openPlayStoreListing(context, "com.solcen.chanel.insidefashionlearning");
                        finish();
                    }
                } else if (PresentationUtility.isTechOnMarsInsideWAndFLink(url)) {
                    String secureUrl = PresentationUtility.buildTeachOnMarsUrl(url);
                    if (SharePointUtils.isPackageInstalled(context, "com.teachonmars.tom.insidevendome")) {
                        loadUrlOrOpenIntent(mWebView, url, secureUrl);
                    } else {
                        BrowserUtility.openPlayStoreListing(context, "com.teachonmars.tom.insidevendome");
                        finish();
                    }
                } else if (PresentationUtility.isSkillSoftApp(url)
                        && !SharePointUtils.isPackageInstalled(context, "com.skillsoft.learn.android")) {
                    // Reached only when the app is absent. When it is installed, this branch is
                    // skipped and the later checks, ending with the plain load, still apply.
                    try {
                        BrowserUtility.openPlayStoreListing(context, "com.skillsoft.learn.android");
                        finish();
                    } catch (android.content.ActivityNotFoundException anfe) {
                        mWebView.loadUrl(PresentationUtility.httpToHttps(url), addHeaders(null));
                    }
                } else if (PresentationUtility.isSumTotalLink(url)) {
                    // With the package installed, an intent is built from buildSumTotalUrl. The
                    // page loads in the WebView whenever that URL is empty, the intent cannot be
                    // built or nothing resolves it.
                    try {
                        if (SharePointUtils.isPackageInstalled(context, "com.saba.spc")) {
                            String secureUrl = PresentationUtility.buildSumTotalUrl(url);
                            if (!secureUrl.isEmpty()) {
                                Intent intent = BrowserUtility.getSecureWebUrlIntent(secureUrl);
                                if (intent != null) {
                                    if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        mWebView.loadUrl(PresentationUtility.httpToHttps(url), addHeaders(null));
                                    }
                                } else {
                                    mWebView.loadUrl(PresentationUtility.httpToHttps(url), addHeaders(null));
                                }
                            } else {
                                mWebView.loadUrl(PresentationUtility.httpToHttps(url), addHeaders(null));
                            }
                        } else {
                            BrowserUtility.openPlayStoreListing(context, "com.saba.spc");
                            finish();
                        }
                    } catch (android.content.ActivityNotFoundException anfe) {
                        mWebView.loadUrl(PresentationUtility.httpToHttps(url), addHeaders(null));
                    }
                } else {
                    // Plain page load; the branches below pick the headers and the viewer.
                    if (mWebView != null) {
                        // The query and fragment are dropped before the extension is taken.
                        // Example: report.PDF?v=2#p3 gives the path report.PDF and the extension
                        // PDF, which matches pdf ignoring case. A path with no dot yields the
                        // whole path as the extension, which does not match.
                        String urlPath = url.split("[?#]")[0];
                        String extension = urlPath.substring(urlPath.lastIndexOf(".") + 1);
                        // Pages for which isDynamedUrl is true get an extra Referer header merged
                        // in through addHeaders.
                        if (BrowserUtility.isDynamedUrl(url)) {
                            Map<String, String> headers = new HashMap<>();
                            headers.put("Referer", "https://tenant.example");
                            mWebView.loadUrl(url, addHeaders(headers));
                        } else if (!PresentationUtility.isOrgHost("abg") && (extension.equalsIgnoreCase("pdf") || pdfViewer) && !url.contains("https://cdn.filestackcontent.com/")) {
                            // PDF files, or any URL when pdfViewer is set, open through an
                            // embedded document viewer with the encoded URL as a parameter. This
                            // happens only when isOrgHost("abg") is false and the URL is not on
                            // the file CDN prefix checked above.
                            mWebView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + BrowserUtility.encodeUrl(url), addHeaders(null));
                        } else {
                            // The token is read from preferences under a key ending in
                            // browserOrgId; for example, org 42 reads
                            // jci_sumtotal_access_token_42. This load sends only that header and
                            // keeps the URL as given, without the https upgrade.
                            if (jcmSumtotalContent) {
                                Map<String, String> headers = new HashMap<>();
                                headers.put(EdDataConstant.authorizationHeader, PresentationUtility.buildAuthorizationValue(PreferenceUtil.getInstance(context).getString("jci_sumtotal_access_token_" + browserOrgId, "")));
                                mWebView.loadUrl(url, headers);
                            } else {
                                // Default case: upgrade http to https and send the standard
                                // headers.
                                mWebView.loadUrl(PresentationUtility.httpToHttps(url), addHeaders(null));
                            }
                        }
                    }
                }
            }
            // The arrows are refreshed once the load has started, and onPageFinished refreshes
            // them again after the history changes.
            updateNavigationArrows();
        } catch (Throwable e) {
            // Failures here are only logged.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in loadWebUrl ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Tries to hand secureUrl to an app and otherwise loads url in the given view. secureUrl must
     * not be null, because isEmpty is called on it. The current load is stopped before resolving.
     * Example: an empty secureUrl loads url, and so does a built intent with no matching activity;
     * an intent that resolves is started and this activity finishes.
     */
    private void loadUrlOrOpenIntent(WebView view, String url, String secureUrl) {
        if (!secureUrl.isEmpty()) {
            Intent intent = BrowserUtility.getSecureWebUrlIntent(secureUrl);
            if (intent != null) {
                view.stopLoading();
                if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    startActivity(intent);
                    finish();
                } else {
                    view.loadUrl(url, addHeaders(null));
                }
            } else {
                view.loadUrl(url, addHeaders(null));
            }
        } else {
            view.loadUrl(url, addHeaders(null));
        }
    }

    /**
     * Runs on the UI thread through grabHTMLDocument. Readability parses the captured HTML against
     * the activity's url field, not the view's current address. The article markup is loaded with
     * the app asset folder as its base, so relative references point into the app's assets; no
     * history URL is passed.
     */
    private void loadReaderView(WebView webView, String reader) {
        Readability4JExtended ra = new Readability4JExtended(url, reader);
        String html = ra.parse().getContent();
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    @OnClick(R.id.iv_browserToolbar_close)
    public void onClickClose() {
        finish();
    }

    /**
     * Only mWebView is navigated, even while a popup WebView is on top. The arrows are refreshed
     * after the tap either way.
     */
    @OnClick(R.id.iv_browserToolbar_backArrow)
    public void onClickBackArrow() {
        if (null != mWebView) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
        }
        updateNavigationArrows();
    }

    @OnClick(R.id.iv_browserToolbar_forwardArrow)
    public void onClickForwardArrow() {
        if (null != mWebView) {
            if (mWebView.canGoForward()) {
                mWebView.goForward();
            }
        }
        updateNavigationArrows();
    }

    /**
     * Skips null values and any title or URL that begins with data:, file: or about:blank. Blank
     * pages and content loaded with a file base, such as the reader view with its asset base,
     * therefore never overwrite the toolbar.
     */
    private void updateTitleAndUrl(String title, String url) {
        if (title == null || url == null || title.startsWith("data:") ||
                url.startsWith("data:") || title.startsWith("file:") ||
                url.startsWith("file:") || title.startsWith("about:blank") ||
                url.startsWith("about:blank")) {
            return;
        }
        updateActionBar(getSupportActionBar(), title, url);
    }

    /**
     * Two-step rewrite: resolveFilestackUrlFull may replace the address using pdfViewer and the
     * user, which can still be null here, and the result then passes through encodeEclIdentifiers.
     * The field is overwritten, so the raw extra is no longer available afterwards.
     */
    private void resolveUrl() {
        String resolvedUrl = PresentationUtility.resolveFilestackUrlFull(context, url, pdfViewer, true, user);
        url = BrowserUtility.encodeEclIdentifiers(resolvedUrl);
    }

    /**
     * Navigation handler for the main WebView. Its override always returns true, so the WebView
     * never follows a link by itself; every page shown comes from an explicit loadUrl call that
     * carries the addHeaders result.
     */
    public class WebClient extends WebViewClient {

        private WebClient() {
        }

        /**
         * Title updates are skipped in PDF mode, so the viewer page's title does not replace the
         * one passed in.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            updateNavigationArrowsFromActivity(ReaderViewBrowserActivity.this);
            try {
                if (!ReaderViewBrowserActivity.getPdfViewer(ReaderViewBrowserActivity.this)) {
                    updateTitleAndUrlFromActivity(ReaderViewBrowserActivity.this, view.getTitle(), url);
                }
                if (mProgressBarLayout != null) mProgressBarLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in onPageFinished ==>> %s ", e.getMessage());
                }
            }

        }

        /**
         * The handler goes to showAuthDialog, which then has to proceed or cancel; the WebView
         * waits until it does.
         */
        @Override
        public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler,
                                              final String host, final String realm) {
            showAuthDialog(handler, host);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Certificate errors are never overridden; the default handling cancels the load
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * The branches follow loadWebUrl's order, with extra cases for a custom-scheme app,
         * intent:, mailto: and other schemes. Branches that return true early skip the arrow
         * refresh at the bottom.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {
                // One of two known web prefixes is swapped for the app's custom scheme. If no app
                // resolves the intent, the store listing opens, and if there is no store either,
                // the page loads instead. A null intent loads the original URL.
                if (PresentationUtility.isWhilAppLink(url)) {
                    String secureWebUrl = url;
                    if (secureWebUrl.contains("https://test.whil.blue/")) {
                        secureWebUrl = secureWebUrl.replace("https://test.whil.blue/", "whilapp://");
                    } else if (url.contains("https://connect.whil.com/")) {
                        secureWebUrl = secureWebUrl.replace("https://connect.whil.com/", "whilapp://");
                    }
                    Intent intent = BrowserUtility.getSecureWebUrlIntent(secureWebUrl);
                    if (intent != null) {
                        view.stopLoading();
                        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            startActivity(intent);
                            finish();
                        } else {
                            try {
                                BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.whil.whilapp");
                                finish();
                            } catch (android.content.ActivityNotFoundException anfe) {
                                view.loadUrl(url, addHeaders(null));
                            }
                        }
                        return true;
                    } else {
                        view.loadUrl(url, addHeaders(null));
                    }
                } else if (PresentationUtility.isTomWebAppLink(url)) {
                    try {
                        String secureUrl = PresentationUtility.buildTeachOnMarsUrl(url);
                        if (PresentationUtility.isTechOnMarsInsideBeautyLink(url)) {
                            if (SharePointUtils.isPackageInstalled(getContext(ReaderViewBrowserActivity.this), "com.teachonmars.tom.chanel.entreprise")) {
                                loadUrlOrOpenIntentFromActivity(ReaderViewBrowserActivity.this, view, url, secureUrl);
                            } else {
                                BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.teachonmars.tom.chanel.entreprise");
                                finish();
                            }
                        } else if (PresentationUtility.isTechOnMarsInsideWAndFLink(url)) {
                            if (SharePointUtils.isPackageInstalled(getContext(ReaderViewBrowserActivity.this), "com.teachonmars.tom.insidevendome")) {
                                loadUrlOrOpenIntentFromActivity(ReaderViewBrowserActivity.this, view, url, secureUrl);
                            } else {
                                BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.teachonmars.tom.insidevendome");
                                finish();
                            }
                        } else if (PresentationUtility.isIflWebAppLink(url)) {
                            if (SharePointUtils.isPackageInstalled(getContext(ReaderViewBrowserActivity.this), "com.solcen.chanel.insidefashionlearning")) {
                                loadUrlOrOpenIntentFromActivity(ReaderViewBrowserActivity.this, view, url, secureUrl);
                            } else {
                                BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.solcen.chanel.insidefashionlearning");
                                finish();
                            }
                        } else {
                            if (SharePointUtils.isPackageInstalled(getContext(ReaderViewBrowserActivity.this), "com.teachonmars.tom.teachonmars")) {
                                loadUrlOrOpenIntentFromActivity(ReaderViewBrowserActivity.this, view, url, secureUrl);
                            } else {
                                BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.teachonmars.tom.teachonmars");
                                finish();
                            }
                        }
                    } catch (android.content.ActivityNotFoundException anfe) {
                        view.loadUrl(url, addHeaders(null));
                    }
                } else if (PresentationUtility.isIflWebAppLink(url)) {
                    if (SharePointUtils.isPackageInstalled(getContext(ReaderViewBrowserActivity.this), "com.solcen.chanel.insidefashionlearning")) {
                        String secureUrl = PresentationUtility.buildTeachOnMarsUrl(url);
                        loadUrlOrOpenIntentFromActivity(ReaderViewBrowserActivity.this, view, url, secureUrl);
                    } else {
                        BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.solcen.chanel.insidefashionlearning");
                        finish();
                    }
                } else if (PresentationUtility.isTechOnMarsInsideWAndFLink(url)) {
                    String secureUrl = PresentationUtility.buildTeachOnMarsUrl(url);
                    if (SharePointUtils.isPackageInstalled(getContext(ReaderViewBrowserActivity.this), "com.teachonmars.tom.insidevendome")) {
                        loadUrlOrOpenIntentFromActivity(ReaderViewBrowserActivity.this, view, url, secureUrl);
                    } else {
                        BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.teachonmars.tom.insidevendome");
                        finish();
                    }
                } else if (PresentationUtility.isSkillSoftApp(getUrl(ReaderViewBrowserActivity.this))
                        && !SharePointUtils.isPackageInstalled(getContext(ReaderViewBrowserActivity.this), "com.skillsoft.learn.android")) {
                    // This check uses the activity's url field rather than the clicked link and
                    // applies only while the app is missing. Its fallback reloads the https form
                    // of that field into mWebView, not into view.
                    try {
                        BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.skillsoft.learn.android");
                        finish();
                    } catch (android.content.ActivityNotFoundException anfe) {
                        mWebView.loadUrl(PresentationUtility.httpToHttps(getUrl(ReaderViewBrowserActivity.this)), addHeaders(null));
                    }
                } else if (PresentationUtility.isSumTotalLink(url)) {
                    try {
                        if (SharePointUtils.isPackageInstalled(getContext(ReaderViewBrowserActivity.this), "com.saba.spc")) {
                            String secureUrl = PresentationUtility.buildSumTotalUrl(url);
                            if (!secureUrl.isEmpty()) {
                                Intent intent = BrowserUtility.getSecureWebUrlIntent(secureUrl);
                                if (intent != null) {
                                    view.stopLoading();
                                    if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        view.loadUrl(url, addHeaders(null));
                                    }
                                    return true;
                                } else {
                                    view.loadUrl(url, addHeaders(null));
                                }
                            } else {
                                view.loadUrl(url, addHeaders(null));
                            }
                        } else {
                            BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.saba.spc");
                            finish();
                        }
                    } catch (android.content.ActivityNotFoundException anfe) {
                        view.loadUrl(url, addHeaders(null));
                    }
                } else if (url.startsWith("intent://")) {
                    // An intent: URL is parsed into an Intent. If an app resolves it, the app
                    // starts and this browser stays open; otherwise the browser_fallback_url extra
                    // is loaded when present. A null parse result loads the URL as it is.
                    Intent secureWebUrlIntent = BrowserUtility.getSecureWebUrlIntent(url);
                    if (secureWebUrlIntent != null) {
                        view.stopLoading();
                        if (getPackageManager().resolveActivity(secureWebUrlIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            startActivity(secureWebUrlIntent);
                        } else {
                            String fallbackUrl = secureWebUrlIntent.getStringExtra("browser_fallback_url");
                            if (fallbackUrl != null) {
                                view.loadUrl(fallbackUrl, addHeaders(null));
                            }
                        }
                        return true;
                    } else {
                        view.loadUrl(url, addHeaders(null));
                    }
                } else if (BrowserUtility.containsSubstring(url, mBranchIoLinkDomain)) {

                    // Deep links close this browser and open DeepLinkActivity.
                    Intent intent = new Intent(getContext(ReaderViewBrowserActivity.this), DeepLinkActivity.class);
                    intent.putExtra("branch", url);
                    intent.putExtra("branch_force_new_session", true);
                    startActivity(intent);
                    finish();
                    return true;
                } else if (url.startsWith("mailto:")) {
                    // The mailto: address is split into recipients, subject, body and cc for a
                    // compose intent. The current page then reloads, and the browser stays open.
                    MailTo mt = MailTo.parse(url);
                    Intent i = BrowserUtility.createEmailIntent(mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                    startActivity(i);
                    view.reload();
                    return true;
                } else if (url.startsWith("https") || url.startsWith("http")) {
                    // http and https share one branch, since startsWith("http") already matches
                    // https.
                    if (PresentationUtility.isAppLink(url)) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setPackage(getPackageName());
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setData(Uri.parse(url));
                            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                startActivity(intent);
                                finish();
                            } else {
                                view.loadUrl(url, addHeaders(null));
                            }
                        } catch (Throwable e) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Exception caught while starting applink ==>> " + e.getMessage());
                            }
                        }
                    } else {
                        if (view != null) {
                            // Following an ordinary link leaves reader mode: if the top WebView is
                            // tagged 2, it is set back to 1 and the menu rebuilt. The link then
                            // loads in the view that raised it.
                            WebView topWebView = getCurrentWebView(ReaderViewBrowserActivity.this);
                            int type = (Integer) topWebView.getTag(R.id.browser_view_type);
                            if (type == 2) {
                                topWebView.setTag(R.id.browser_view_type, 1);
                                invalidateOptionsMenu();
                            }
                            view.loadUrl(url, addHeaders(null));
                        }
                    }
                } else {
                    // Any other scheme goes to the system with ACTION_VIEW and closes this
                    // browser. If no app handles it, the exception is caught below and only
                    // logged, and finish is not reached.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                    finish();
                    return true;
                }
                // Runs after every branch that did not return early.
                updateNavigationArrowsFromActivity(ReaderViewBrowserActivity.this);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in shouldOverrideUrlLoading ==>> %s ", e.getMessage());
                }
            }

            // True tells the WebView the navigation was handled, also after a caught exception, so
            // a failing branch leaves the current page in place.
            return true;
        }
    }

    /**
     * Handles popups, JavaScript dialogs, file choosing, progress, titles, full-screen views and
     * web permissions. One instance serves mWebView, and onCreateWindow creates a new one for each
     * popup.
     */
    public class ChromeClient extends WebChromeClient {

        private ChromeClient() {
        }

        /**
         * Serves window.open requests by stacking a new WebView in the container. The new view
         * gets the same settings and a bridge bound to itself, so reader view inside a popup
         * replaces the popup's own content.
         */
        @SuppressLint("AddJavascriptInterface")
        @Override
        public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            try {
                WebView newWebView = new WebView(getContext(ReaderViewBrowserActivity.this));
                newWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                BrowserUtility.configureWebViewSettings(getContext(ReaderViewBrowserActivity.this), newWebView);

                newWebView.addJavascriptInterface(new GalvaTroBrowserConnectorJSInterface(newWebView), "GalvaTroBrowserConnector");

                // If the current top is in reader mode, the menu is rebuilt, because the new view,
                // tagged 1, will be on top after addView.
                int type = (Integer) getCurrentWebView(ReaderViewBrowserActivity.this).getTag(R.id.browser_view_type);
                if (type == 2) {
                    invalidateOptionsMenu();
                }
                newWebView.setTag(R.id.browser_view_type, 1);

                // The view is attached and set on the transport before sendToTarget, which routes
                // the new window's first load into it. If the container is null, the message is
                // never sent.
                if (mContainer != null) {
                    mContainer.addView(newWebView);
                    ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
                    resultMsg.sendToTarget();
                    // A fresh ChromeClient lets a popup open further popups, each stacked on top
                    // of the last.
                    newWebView.setWebChromeClient(new ChromeClient());
                    setupDownloadListener(newWebView);

                    // Navigation client for the popup. Unlike WebClient, it ends with the default
                    // shouldOverrideUrlLoading result, so links that no branch handles are loaded
                    // by the WebView itself.
                    newWebView.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            try {
                                if (!ReaderViewBrowserActivity.getPdfViewer(ReaderViewBrowserActivity.this)) {
                                    updateTitleAndUrlFromActivity(ReaderViewBrowserActivity.this, view.getTitle(), url);
                                }
                                if (mProgressBarLayout != null) mProgressBarLayout.setVisibility(View.GONE);
                            } catch (Exception e) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Exception caught in onPageFinished ==>> %s ", e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            // Certificate errors are never overridden; the default handling cancels the load
                            super.onReceivedSslError(view, handler, error);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {

                            try {
                                // Same custom-scheme hand-off and store fallback as in WebClient.
                                if (PresentationUtility.isWhilAppLink(url)) {
                                    String secureWebUrl = url;
                                    if (secureWebUrl.contains("https://test.whil.blue/")) {
                                        secureWebUrl = secureWebUrl.replace("https://test.whil.blue/", "whilapp://");
                                    } else if (url.contains("https://connect.whil.com/")) {
                                        secureWebUrl = secureWebUrl.replace("https://connect.whil.com/", "whilapp://");
                                    }
                                    Intent intent = BrowserUtility.getSecureWebUrlIntent(secureWebUrl);
                                    if (intent != null) {
                                        view.stopLoading();
                                        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            try {
                                                BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.whil.whilapp");
                                                finish();
                                            } catch (android.content.ActivityNotFoundException anfe) {
                                                view.loadUrl(url, addHeaders(null));
                                            }
                                        }
                                        return true;
                                    } else {
                                        view.loadUrl(url, addHeaders(null));
                                    }
                                } else if (PresentationUtility.isTomWebAppLink(url)) {
                                    try {
                                        String secureUrl = PresentationUtility.buildTeachOnMarsUrl(url);
                                        if (PresentationUtility.isTechOnMarsInsideBeautyLink(url)) {
                                            if (SharePointUtils.isPackageInstalled(getContext(ReaderViewBrowserActivity.this), "com.teachonmars.tom.chanel.entreprise")) {
                                                loadUrlOrOpenIntentFromActivity(ReaderViewBrowserActivity.this, view, url, secureUrl);
                                            } else {
                                                BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.teachonmars.tom.chanel.entreprise");
                                                finish();
                                            }
                                        } else if (PresentationUtility.isTechOnMarsInsideWAndFLink(url)) {
                                            if (SharePointUtils.isPackageInstalled(getContext(ReaderViewBrowserActivity.this), "com.teachonmars.tom.insidevendome")) {
                                                loadUrlOrOpenIntentFromActivity(ReaderViewBrowserActivity.this, view, url, secureUrl);
                                            } else {
                                                BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.teachonmars.tom.insidevendome");
                                                finish();
                                            }
                                        } else {
                                            if (SharePointUtils.isPackageInstalled(getContext(ReaderViewBrowserActivity.this), "com.teachonmars.tom.teachonmars")) {
                                                loadUrlOrOpenIntentFromActivity(ReaderViewBrowserActivity.this, view, url, secureUrl);
                                            } else {
                                                BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.teachonmars.tom.teachonmars");
                                                finish();
                                            }
                                        }
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        view.loadUrl(url, addHeaders(null));
                                    }
                                } else if (PresentationUtility.isIflWebAppLink(url)) {
                                    if (SharePointUtils.isPackageInstalled(getContext(ReaderViewBrowserActivity.this), "com.solcen.chanel.insidefashionlearning")) {
                                        loadUrlOrOpenIntentFromActivity(ReaderViewBrowserActivity.this, view, url, PresentationUtility.buildTeachOnMarsUrl(url));
                                    } else {
                                        BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.solcen.chanel.insidefashionlearning");
                                        finish();
                                    }
                                } else if (PresentationUtility.isSkillSoftApp(getUrl(ReaderViewBrowserActivity.this))
                                        && !SharePointUtils.isPackageInstalled(getContext(ReaderViewBrowserActivity.this), "com.skillsoft.learn.android")) {
                                    // As in WebClient, this is decided by the activity's url
                                    // field, and the fallback reloads mWebView rather than the
                                    // popup.
                                    try {
                                        BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.skillsoft.learn.android");
                                        finish();
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        mWebView.loadUrl(PresentationUtility.httpToHttps(getUrl(ReaderViewBrowserActivity.this)), addHeaders(null));
                                    }
                                } else if (PresentationUtility.isSumTotalLink(url)) {
                                    try {
                                        if (SharePointUtils.isPackageInstalled(getContext(ReaderViewBrowserActivity.this), "com.saba.spc")) {
                                            String secureUrl = PresentationUtility.buildSumTotalUrl(url);
                                            if (!secureUrl.isEmpty()) {
                                                Intent intent = BrowserUtility.getSecureWebUrlIntent(secureUrl);
                                                if (intent != null) {
                                                    view.stopLoading();
                                                    if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                                        startActivity(intent);
                                                        finish();
                                                    } else {
                                                        view.loadUrl(url, addHeaders(null));
                                                    }
                                                    return true;
                                                } else {
                                                    view.loadUrl(url, addHeaders(null));
                                                }
                                            } else {
                                                view.loadUrl(url, addHeaders(null));
                                            }
                                        } else {
                                            BrowserUtility.openPlayStoreListing(getContext(ReaderViewBrowserActivity.this), "com.saba.spc");
                                            finish();
                                        }
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        view.loadUrl(url, addHeaders(null));
                                    }
                                } else if (url.startsWith("intent://")) {
                                    // When parsing yields null, control falls through to the
                                    // default result at the end.
                                    Intent secureWebUrlIntent = BrowserUtility.getSecureWebUrlIntent(url);
                                    if (secureWebUrlIntent != null) {
                                        view.stopLoading();
                                        if (getPackageManager().resolveActivity(secureWebUrlIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                            startActivity(secureWebUrlIntent);
                                        } else {
                                            String fallbackUrl = secureWebUrlIntent.getStringExtra("browser_fallback_url");
                                            if (fallbackUrl != null) {
                                                view.loadUrl(fallbackUrl, addHeaders(null));
                                            }
                                        }
                                        return true;
                                    }
                                } else if (url.startsWith("mailto:")) {
                                    MailTo mt = MailTo.parse(url);
                                    Intent i = BrowserUtility.createEmailIntent(mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                                    startActivity(i);
                                    view.reload();
                                    return true;
                                } else if (url.startsWith("https") || url.startsWith("http")) {
                                    // The app's own links start only when an activity in this
                                    // package resolves them. Otherwise nothing is loaded here, and
                                    // the default result lets the WebView continue.
                                    if (PresentationUtility.isAppLink(url)) {
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setPackage(getPackageName());
                                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                            intent.setData(Uri.parse(url));
                                            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                                startActivity(intent);
                                                finish();
                                            }
                                        } catch (Throwable e) {
                                            if (EdDataConstant.hasLoadedSettings) {
                                                Timber.e("Exception caught while starting applink ==>> " + e.getMessage());
                                            }
                                        }
                                    } else {
                                        // For ordinary links only the reader-mode tag of the top
                                        // WebView is reset here; the load itself happens when the
                                        // default result lets the WebView proceed.
                                        WebView topWebView = getCurrentWebView(ReaderViewBrowserActivity.this);
                                        int type = (Integer) topWebView.getTag(R.id.browser_view_type);
                                        if (type == 2) {
                                            topWebView.setTag(R.id.browser_view_type, 1);
                                            invalidateOptionsMenu();
                                        }
                                    }
                                } else {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(i);
                                    finish();
                                    return true;
                                }
                            } catch (Exception e) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Exception caught in shouldOverrideUrlLoading ==>> %s ", e.getMessage());
                                }
                            }
                            // Reached for unhandled links and after caught exceptions; the
                            // WebViewClient default lets the WebView load the URL.
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    });
                }
            } catch (Exception e) {
                // Failures are logged and reported to the monitoring agent, and true is still
                // returned.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in onCreateWindow ==>> %s ", e.getMessage());
                }
                NewRelic.recordHandledException(e);
            }
            return true;
        }

        /**
         * Returning true means the page's dialog is handled here. showCustomAlertDialog receives
         * the JsResult and must confirm or cancel it. The last flag is true only for confirm
         * dialogs.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            showCustomAlertDialog(url, message, result, getUser(ReaderViewBrowserActivity.this) != null ? getUser(ReaderViewBrowserActivity.this).organizationId : 0, false);
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            showCustomAlertDialog(url, message, result, getUser(ReaderViewBrowserActivity.this) != null ? getUser(ReaderViewBrowserActivity.this).organizationId : 0, true);
            return true;
        }

        /**
         * Same contract for prompts, with the page's default value passed in.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            showCustomPromptDialog(url, message, defaultValue, result, getUser(ReaderViewBrowserActivity.this) != null ? getUser(ReaderViewBrowserActivity.this).organizationId : 0);
            return true;
        }

        /**
         * Stores the callback for the popup's chosen files. Returning true makes the WebView wait
         * until that callback is answered.
         */
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            try {
                setFilePathCallback(filePathCallback);
                showPopupWindow();
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in onShowFileChooser ==>> " + e.getMessage());
                }
            }
            return true;
        }

        /**
         * One progress layout is shared by every WebView. Example: a progress of 45 shows it, and
         * 90 or above hides it.
         */
        @Override
        public void onProgressChanged(WebView view, int progress) {
            try {
                if (null != mProgressBarLayout) {
                    if (progress < 90) {
                        mProgressBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        mProgressBarLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Throwable t) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in onProgressChanged ==>> %s ", t.getMessage());
                }
            }

            super.onProgressChanged(view, progress);
        }

        /**
         * Titles that are blank after trimming, such as three spaces, are ignored, as are views
         * with no URL yet. The rest still pass through the filter in updateTitleAndUrl.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title != null && (TextUtils.getTrimmedLength(title) > 0) && view.getUrl() != null) {
                updateTitleAndUrlFromActivity(ReaderViewBrowserActivity.this, title, view.getUrl());
            }
        }

        /**
         * Only one full-screen view is shown at a time; a second request is refused by telling its
         * callback the view is already hidden. Otherwise mWebView is hidden, the view shown in the
         * dedicated container, the callback stored for teardown and the toolbar hidden.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            try {
                if (getCustomView(ReaderViewBrowserActivity.this) != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                setCustomView(ReaderViewBrowserActivity.this, view);
                mWebView.setVisibility(View.GONE);
                mCustomFrameLayoutViewContainer.setVisibility(View.VISIBLE);
                mCustomFrameLayoutViewContainer.addView(view);
                setCustomViewCallback(ReaderViewBrowserActivity.this, callback);
                hideToolbarFromActivity(ReaderViewBrowserActivity.this);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in onShowCustomView ==>> " + e.getMessage());
                }
            }
        }

        /**
         * Handles window.close from a page. When WebViews are stacked, the top one is removed,
         * which may not be the window argument; with no extra view, the whole browser finishes.
         */
        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            if (isWebViewStacked(ReaderViewBrowserActivity.this)) {
                closeCurrentTabFromActivity(ReaderViewBrowserActivity.this);
            } else {
                finish();
            }
        }

        /**
         * Older overload; the orientation value is ignored.
         */
        @Override
        public void onShowCustomView(View view, int i, CustomViewCallback callback) {
            onShowCustomView(view,callback);
        }

        /**
         * The steps run in order: show mWebView, hide and detach the custom view, tell the WebView
         * it is gone, clear the field so isCustomViewShowing turns false, then bring back the
         * toolbar. With no custom view it returns early, so repeated calls from back, home and
         * onStop do nothing more.
         */
        @Override
        public void onHideCustomView() {
            try {
                super.onHideCustomView();
                if (getCustomView(ReaderViewBrowserActivity.this) == null) {
                    return;
                }
                mWebView.setVisibility(View.VISIBLE);
                mCustomFrameLayoutViewContainer.setVisibility(View.GONE);
                getCustomView(ReaderViewBrowserActivity.this).setVisibility(View.GONE);
                mCustomFrameLayoutViewContainer.removeView(getCustomView(ReaderViewBrowserActivity.this));
                getCustomViewCallback(ReaderViewBrowserActivity.this).onCustomViewHidden();
                setCustomView(ReaderViewBrowserActivity.this, null);
                showToolbarFromActivity(ReaderViewBrowserActivity.this);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in onHideCustomView ==>> " + e.getMessage());
                }
            }
        }

        /**
         * The request is kept in the shared pendingPermissionRequest field before
         * grantWebPermission handles it; a cancel from the page clears it below.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            pendingPermissionRequest = request;
            grantWebPermission(request);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            pendingPermissionRequest = null;
        }
    }

    /**
     * Object exposed to page scripts under the name registered with addJavascriptInterface. Each
     * WebView gets its own instance, bound to that view.
     */
    public class GalvaTroBrowserConnectorJSInterface {
        private WebView webView;

        public GalvaTroBrowserConnectorJSInterface(WebView webView) {
            this.webView = webView;
        }

        /**
         * Called from the script injected for reader view, on a WebView background thread rather
         * than the UI thread, so the work is posted to mWebView's message queue. The stored
         * webView, not mWebView, receives the reader content.
         */
        @JavascriptInterface
        public void grabHTMLDocument(final String html) {
            if (null != mWebView) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadReaderViewFromActivity(getOuterActivity(), webView, html);
                    }
                });
            }
        }

        ReaderViewBrowserActivity getOuterActivity() {
            return ReaderViewBrowserActivity.this;
        }
    }

    /**
     * Reads the view-type tag of the top WebView: 1 shows the reader item and 2 shows the normal
     * item, while other values leave the menu as inflated. The tag must be set, since it is
     * unboxed to int.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        WebView topWebView = getCurrentWebView(ReaderViewBrowserActivity.this);
        int type = (Integer) topWebView.getTag(R.id.browser_view_type);
        if (type == 1) {
            menu.findItem(R.id.normal_view).setVisible(false);
            menu.findItem(R.id.reader_view).setVisible(true);
        } else if (type == 2) {
            menu.findItem(R.id.normal_view).setVisible(true);
            menu.findItem(R.id.reader_view).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.browser_menu, menu);

        return true;
    }

    /**
     * The home button, the back key and onCloseWindow follow one order: leave full screen first,
     * else pop a stacked WebView, else finish.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            if (isCustomViewShowing()) {
                hideCustomView();
            } else {
                if (hasExtraWebView()) {
                    removeCurrentWebView();
                } else {
                    finish();
                }
            }
            return true;
        }
        WebView topWebView = findWebView();
        // Entering reader view: the top view's current URL is saved as its normal-mode URL and the
        // tag becomes 2. A javascript: URL then sends the page's full HTML to grabHTMLDocument,
        // which replaces the content. The navigation arrows stay hidden while reading.
        if (itemId == R.id.reader_view) {
            if (topWebView != null) {
                String reformattedUrl = topWebView.getUrl();
                topWebView.setTag(R.id.browser_normal_mode_url, reformattedUrl);
                topWebView.setTag(R.id.browser_view_type, 2);
                topWebView.loadUrl("javascript:window.GalvaTroBrowserConnector.grabHTMLDocument(document.documentElement.outerHTML);", addHeaders(null));
                hideNavigationArrows();
                invalidateOptionsMenu();
            }
            return true;
        } else if (itemId == R.id.normal_view) {
            // Leaving reader view reloads the saved URL only if it starts with http, which also
            // covers https. Otherwise nothing changes, but the item is still reported as handled.
            String modeRegularUrl = (String) topWebView.getTag(R.id.browser_normal_mode_url);
            if ((null != modeRegularUrl) && (modeRegularUrl.startsWith("https") || modeRegularUrl.startsWith("http"))) {
                topWebView.setTag(R.id.browser_view_type, 1);
                topWebView.loadUrl(modeRegularUrl, addHeaders(null));
                showNavigationArrows();
                invalidateOptionsMenu();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reflects customView, which onShowCustomView sets and onHideCustomView clears.
     */
    public boolean isCustomViewShowing() {
        return customView != null;
    }

    /**
     * Leaving the screen tears down any full-screen view, so it is not left attached while the
     * activity is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isCustomViewShowing()) {
            hideCustomView();
        }
    }

    /**
     * The keep-screen-on flag is held only while the activity is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Order matters: the visit event is posted first while url is still set, then WebViews are
     * destroyed, bindings released and subscriptions cleared. super.onDestroy sits outside the
     * try, so it runs even if a step throws.
     */
    @Override
    public void onDestroy() {
        try {
            trackVisitedCard();
            if (mContainer != null) {
                int childCount = mContainer.getChildCount();
                // Runs only when there is more than one child. The loop then removes and destroys
                // every WebView child, and going from the end keeps the remaining indices valid
                // after each removeViewAt.
                if (childCount > 1) {
                    for (int i = childCount - 1; i >= 0; i--) {
                        View childAt = mContainer.getChildAt(i);
                        if (childAt instanceof WebView) {
                            mContainer.removeViewAt(i);
                            ((WebView) childAt).destroy();
                        }
                    }
                }
            }
            if (null != unbinder) {
                unbinder.unbind();
            }
            if (null != subscriptions) {
                subscriptions.clear();
            }
        } catch (Throwable t) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroy ==>> %s ", t.getMessage());
            }
        }
        super.onDestroy();
    }

    /**
     * The back key follows the same order as the home button and is always reported as consumed;
     * other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCustomViewShowing()) {
                hideCustomView();
            } else {
                if (hasExtraWebView()) {
                    removeCurrentWebView();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the default back handling first, then applies the stay-still and out animations to the
     * closing transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }
}
