package com.galvatro.feature.browser.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.util.BrowserUtility;
import com.galvatro.view.BaseActivity;

import timber.log.Timber;

/**
 * Single sign-on in a WebView, opened by BrowserNavigator.openSsoAuth with "browser_url",
 * "browser_title" and "browser_org_id" (as a String). It shows the identity provider's pages; when
 * the flow redirects to a non-web address (the app's native scheme the login screens put in the
 * url, e.g. portalapp://saml?cookie=...), that address is handed to the system as a VIEW intent
 * for the app to handle, and this screen closes.
 */
public class SSOAuthActivity extends BaseActivity {

    private WebView mWebView;
    private View mProgressBarLayout;

    public static Intent createIntent(Context context) {
        return new Intent(context, SSOAuthActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplicationComponent().injectBaseActivity(this);
        String url = getIntent().getStringExtra("browser_url");
        String title = getIntent().getStringExtra("browser_title");
        setContentView(R.layout.activity_browser);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title != null ? title : "");
        }
        mWebView = findViewById(R.id.webview);
        mProgressBarLayout = findViewById(R.id.progress_bar_layout);
        BrowserUtility.configureWebViewSettings(this, mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String redirectUrl) {
                return handleRedirect(redirectUrl);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                mProgressBarLayout.setVisibility(View.GONE);
            }
        });
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Web addresses stay in the WebView; any other scheme ends the sign-on here.
     */
    private boolean handleRedirect(String redirectUrl) {
        if (redirectUrl == null || redirectUrl.startsWith("http://") || redirectUrl.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
            startActivity(intent);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("No screen handles the sign-on redirect " + e.getMessage());
            }
        }
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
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
