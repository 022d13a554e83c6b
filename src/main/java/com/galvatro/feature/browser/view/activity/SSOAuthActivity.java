/*
 * Hosts a web sign-on flow and turns its return into a signed-in session. onCreate builds a
 * LoginComponent, loads the start url in a WebView and sends each navigation through
 * handleRedirect. When a redirect carries the cookie query parameter, the WebView is hidden and
 * SingleSignOnLauncherFragment is added to the main container. This activity then supplies the
 * cookie, the session service, a null user and the component through its listener and component
 * methods. onUserOrganizationReady saves organization colors and the user with onboarding data,
 * then opens onboarding or home.
 */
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

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.login.di.components.DaggerLoginComponent;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.view.fragment.SingleSignOnLauncherFragment;
import com.galvatro.util.BrowserUtility;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Single sign-on in a WebView, opened by BrowserNavigator.openSsoAuth with "browser_url",
 * "browser_title" and "browser_org_id" (as a String). It shows the identity provider's pages; when
 * the flow redirects to the app's native scheme that the login screens put in the url
 * (e.g. portalapp://saml?cookie=...), SingleSignOnLauncherFragment signs in with that cookie and
 * the user goes on to onboarding or home. Any other non-web address is handed to the system as a
 * VIEW intent, and this screen closes.
 */
public class SSOAuthActivity extends BaseActivity implements HasComponent<LoginComponent>,
        SingleSignOnLauncherFragment.SingleSignOnListener {

    private WebView mWebView;
    private View mProgressBarLayout;
    private LoginComponent loginComponent;
    /**
     * Set by each non-web redirect: the cookie from its query, or null when that redirect has
     * none.
     */
    private String responseCookie;

    public static Intent createIntent(Context context) {
        return new Intent(context, SSOAuthActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplicationComponent().injectBaseActivity(this);
        // Built from the application component and this activity's module; getComponent returns
        // this instance.
        loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        String url = getIntent().getStringExtra("browser_url");
        String title = getIntent().getStringExtra("browser_title");
        setContentView(R.layout.activity_browser);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // A null title shows an empty title in the action bar.
            getSupportActionBar().setTitle(title != null ? title : "");
        }
        mWebView = findViewById(R.id.webview);
        mProgressBarLayout = findViewById(R.id.progress_bar_layout);
        BrowserUtility.configureWebViewSettings(this, mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String redirectUrl) {
                // true keeps the WebView from loading the address itself; false lets it load.
                return handleRedirect(redirectUrl);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                // The progress layout is hidden after the first finished page; nothing here shows
                // it again.
                mProgressBarLayout.setVisibility(View.GONE);
            }
        });
        // With a null url nothing is loaded, so onPageFinished never runs to hide the progress
        // layout.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Web addresses stay in the WebView; the native scheme's return with its cookie signs in here,
     * and any other scheme ends the sign-on.
     */
    private boolean handleRedirect(String redirectUrl) {
        if (redirectUrl == null || redirectUrl.startsWith("http://") || redirectUrl.startsWith("https://")) {
            return false;
        }
        Uri redirect = Uri.parse(redirectUrl);
        // An opaque address (mailto:, tel:) has no query to read
        responseCookie = redirect.isHierarchical() ? redirect.getQueryParameter(EdPresentationConstant.COOKIE_KEY) : null;
        // A cookie means the flow has returned to the app: the fragment takes over sign-in, and
        // true stops the WebView from navigating.
        if (responseCookie != null) {
            // The WebView is hidden so that only the fragment added to the main container shows.
            mWebView.setVisibility(View.GONE);
            addFragment(R.id.main_container_view, SingleSignOnLauncherFragment.newInstance());
            return true;
        }
        // Without a cookie the address goes to the system as a VIEW intent; if no app takes it,
        // the exception is logged only once settings are loaded.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, redirect);
            startActivity(intent);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("No screen handles the sign-on redirect " + e.getMessage());
            }
        }
        // The screen closes whether or not an app took the address.
        finish();
        return true;
    }

    @Override
    public LoginComponent getComponent() {
        return loginComponent;
    }

    @Override
    public String getResponseCookie() {
        return responseCookie;
    }

    /**
     * Nobody is signed in yet when the sign-on returns.
     */
    @Override
    public User getUser() {
        return null;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    /**
     * The session is saved: as after any sign-in, onboarding when it is not completed, else home.
     */
    @Override
    public void onUserOrganizationReady(final User user, final Organization organization) {
        GalvaTroApplication.updateUserTracking(user);
        // The onboarding data is fetched before the user is saved, so the saved user carries it.
        mGetOnBoardingInitialDataRequest.executeGetInitialData(new SingleSubscriber<OnBoardingInitialData>() {
            @Override
            public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
                PresentationUtility.saveOrgColors(SSOAuthActivity.this, organization);
                user.onBoardingInitialData = onBoardingInitialData;
                mSessionManagerService.saveUser(user);
                // A null response counts as completed onboarding and goes to home.
                if (onBoardingInitialData != null && !onBoardingInitialData.onBoardingCompleted) {
                    mOnBoardingNavigator.routeAfterOnBoarding(SSOAuthActivity.this,
                            onBoardingInitialData, null, user, organization, false);
                } else {
                    mBaseNavigator.openHomeAfterOrgSwitch(SSOAuthActivity.this, user, false, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("GetOnBoardingInitialData onError ==>> " + e.getMessage());
                }
                PresentationUtility.saveOrgColors(SSOAuthActivity.this, organization);
                mBaseNavigator.openHomeAfterOrgSwitch(SSOAuthActivity.this, user, false, false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back, so it also steps back through the page history
        // first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the sign-on pages first and leaves the screen only when there is no
        // history left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
