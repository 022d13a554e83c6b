package com.galvatro.feature.browser.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.util.BrowserUtility;

/**
 * The plain in-app browser, opened by BrowserNavigator.openBrowserWithOptions when the reader view
 * is off or a PDF is asked for, with "browser_url", "browser_title", "pdf_viewer",
 * "browser_org_id" and "jcm_sumtotal_content". It shows the page in a WebView under a toolbar with
 * the title and url; downloads, file uploads and HTTP auth go through WebBrowserSDKBaseActivity.
 */
public class BrowserActivity extends WebBrowserSDKBaseActivity {

    private WebView mWebView;
    private View mProgressBarLayout;
    private String url;

    public static Intent createIntent(Context context) {
        return new Intent(context, BrowserActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplicationComponent().injectBaseActivity(this);
        url = getIntent().getStringExtra("browser_url");
        String title = getIntent().getStringExtra("browser_title");
        setContentView(R.layout.activity_browser);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mWebView = findViewById(R.id.webview);
        mProgressBarLayout = findViewById(R.id.progress_bar_layout);
        setActionBarSettings(toolbar, title, url);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setRootLayout((RelativeLayout) findViewById(R.id.main_container_view));
        initPopupWindow();
        setUpWebView();
        if (url != null && getIntent().getBooleanExtra("pdf_viewer", false)) {
            // A PDF is downloaded and shown in the PDF viewer, as a download of one from the page would be.
            downloadFile(url, null, null, "application/pdf", 0);
        } else if (url != null) {
            mWebView.loadUrl(url, addHeaders(null));
        }
    }

    private void setUpWebView() {
        BrowserUtility.configureWebViewSettings(this, mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                mProgressBarLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                showAuthDialog(handler, view.getUrl());
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                setFilePathCallback(filePathCallback);
                showPopupWindow();
                return true;
            }
        });
        setupDownloadListener(mWebView);
    }

    /**
     * Back goes back in the page history first, then closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
