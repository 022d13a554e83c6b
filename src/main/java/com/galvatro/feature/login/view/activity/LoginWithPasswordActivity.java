/*
 * Reads organization, auth info and deep-link payload from the intent, builds a login DI component
 * and adds the password fragment on a first start. After a sign-in, the fragment calls
 * onLoginSuccess, which updates tracking and requests onboarding data. On success, that call saves
 * org colors, attaches the data to the user, saves the user, stores the change-password flag, and
 * routes to onboarding if it is incomplete or to home otherwise. On error it still saves colors
 * and opens home, so a failed onboarding fetch leaves the user on home. onLoginRequestComplete
 * just finishes.
 */
package com.galvatro.feature.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.login.di.components.DaggerLoginComponent;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.view.fragment.LoginWithPasswordFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Hosts LoginWithPasswordFragment (extras "organization", "auth_info", "deepLinkPayload", as
 * BaseNavigator.openLoginWithPassword puts them). After a successful sign-in it loads the
 * onboarding data and opens onboarding or home, the way LoginActivity does.
 */
public class LoginWithPasswordActivity extends BaseActivity
        implements HasComponent<LoginComponent>, LoginWithPasswordFragment.LoginWithPasswordFragmentListener {

    private LoginComponent loginComponent;
    private Organization organization;
    private AuthInfo authInfo;
    /**
     * Checked only in openHome to decide between the deep-link home route and the plain home
     * route.
     */
    private DeeplinkPayload deeplinkPayload;

    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, LoginWithPasswordActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        organization = (Organization) getIntent().getSerializableExtra("organization");
        authInfo = (AuthInfo) getIntent().getSerializableExtra("auth_info");
        deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("deepLinkPayload");
        loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        getApplicationComponent().injectBaseActivity(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ActionBarUtil.setupBackToolbar(this, toolbar, getString(R.string.launcher_btnText_signin), true, true,
                PresentationUtility.colorIntToHex(ContextCompat.getColor(this, R.color.pre_login_screen_primary)),
                organization != null ? organization.id : 0);
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_login_container, LoginWithPasswordFragment.newInstance());
        }
    }

    @Override
    public LoginComponent getComponent() {
        return loginComponent;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public void onLoginRequestComplete() {
        finish();
    }

    @Override
    public void onLoginSuccess(final User user) {
        // Tracking is updated before the onboarding request, so it covers the new user whether or
        // not that request succeeds.
        GalvaTroApplication.updateUserTracking(user);
        mGetOnBoardingInitialDataRequest.executeGetInitialData(new SingleSubscriber<OnBoardingInitialData>() {
            @Override
            public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
                // Org colors are stored in both callbacks before any navigation starts.
                PresentationUtility.saveOrgColors(LoginWithPasswordActivity.this, organization);
                // The data is attached before saveUser so the saved user carries it; a null result
                // is saved as null.
                user.onBoardingInitialData = onBoardingInitialData;
                mSessionManagerService.saveUser(user);
                // The pref is written only when the response has a user; otherwise any earlier
                // value stays as it was.
                if (onBoardingInitialData != null && onBoardingInitialData.user != null) {
                    PresentationUtility.saveBooleanPref(LoginWithPasswordActivity.this,
                            "show.change.password.flag", onBoardingInitialData.user.passwordChangeable);
                }
                // A null result takes the home branch; only a non-null result with
                // onBoardingCompleted false routes to onboarding.
                if (onBoardingInitialData != null && !onBoardingInitialData.onBoardingCompleted) {
                    mOnBoardingNavigator.routeAfterOnBoarding(LoginWithPasswordActivity.this, onBoardingInitialData,
                            null, user, organization, false);
                } else {
                    openHome(user);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error is logged only when that static settings flag is set; navigation to
                // home happens either way.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("GetOnBoardingInitialData onError ==>> " + e.getMessage());
                }
                PresentationUtility.saveOrgColors(LoginWithPasswordActivity.this, organization);
                openHome(user);
            }
        });
    }

    /**
     * Only a payload whose $deeplink_path equals "ama_invite", ignoring case, opens home with the
     * deep link. Example: "AMA_INVITE" matches, while a null payload or a null path falls to the
     * plain home route after the org switch.
     */
    private void openHome(User user) {
        if (deeplinkPayload != null && deeplinkPayload.$deeplink_path != null
                && deeplinkPayload.$deeplink_path.equalsIgnoreCase("ama_invite")) {
            mBaseNavigator.openHomeWithDeepLink(this, deeplinkPayload, user, false);
        } else {
            mBaseNavigator.openHomeAfterOrgSwitch(this, user, false, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
