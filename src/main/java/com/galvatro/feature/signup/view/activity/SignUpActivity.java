/*
 * onCreate reads the organization and deep-link payload from the intent and builds the sign-up
 * component, which the fragment pulls through getComponent. It also styles the toolbar with the
 * organization id. After authentication, the organization may be replaced by the user's own, and
 * the user is saved together with onboarding data fetched for them. openHome then opens a
 * deep-link home only for the invite path.
 */
package com.galvatro.feature.signup.view.activity;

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
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.view.fragment.SignUpFragment;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Sign-up into an organization (BaseNavigator.openSignUp: "organization", "user",
 * "deepLinkPayload", each possibly null). Hosts SignUpFragment; the e-mail sign-up, enterprise SSO
 * and privacy policy open their screens, and a signed-up user goes on to onboarding or home the
 * way a signed-in one does in LoginWithPasswordActivity.
 */
public class SignUpActivity extends BaseActivity
        implements HasComponent<SignUpComponent>, SignUpFragment.SignUpListener {

    /**
     * Built in onCreate and handed to SignUpFragment through getComponent; it is null before then.
     */
    private SignUpComponent component;
    /**
     * Null when no "organization" extra was sent. onUserAuthenticated can replace it, and the
     * later color saving and navigation use the replaced value.
     */
    private Organization organization;
    /**
     * Null when no "deepLinkPayload" extra was sent; it is forwarded to e-mail sign-up and checked
     * in openHome.
     */
    private DeeplinkPayload deeplinkPayload;

    public static Intent newIntent(Context context) {
        return new Intent(context, SignUpActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain the toolbar and fragment_login_container that are looked up
        // below.
        setContentView(R.layout.activity_login);
        organization = (Organization) getIntent().getSerializableExtra("organization");
        deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("deepLinkPayload");
        component = DaggerSignUpComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // Must run before any callback below uses the inherited navigator, session manager or
        // onboarding request fields.
        getApplicationComponent().injectBaseActivity(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The last argument is the organization id, or 0 when no organization was passed.
        ActionBarUtil.setupBackToolbar(this, toolbar, getString(R.string.signup_button_title), true, true,
                PresentationUtility.colorIntToHex(ContextCompat.getColor(this, R.color.pre_login_screen_primary)),
                organization != null ? organization.id : 0);
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_login_container, SignUpFragment.newInstance());
        }
    }

    @Override
    public SignUpComponent getComponent() {
        return component;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public void openEmailSignUp() {
        mOnBoardingNavigator.openSignUpWithEmail(this, organization, deeplinkPayload);
    }

    @Override
    public void openPrivacyPolicy(String privacyURL, String title) {
        BrowserNavigator.openBrowser(this, privacyURL, title, false, organization != null ? organization.id : 0);
    }

    @Override
    public void showEnterpriseSso(Organization ssoOrganization) {
        // Falls back to the activity's own organization when the fragment passes none; both can be
        // null.
        mBaseNavigator.openLoginViaEnterpriseSso(this, ssoOrganization != null ? ssoOrganization : organization, false);
    }

    @Override
    public void onUserAuthenticated(final User user, String password, final Organization userOrganization) {
        // A null organization from the callback keeps the current one, so colors and onboarding
        // use whichever is known.
        if (userOrganization != null) {
            organization = userOrganization;
        }
        GalvaTroApplication.updateUserTracking(user);
        // The user is saved only inside the success callback, so the stored record carries the
        // fetched onboarding data.
        mGetOnBoardingInitialDataRequest.executeGetInitialData(new SingleSubscriber<OnBoardingInitialData>() {
            @Override
            public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
                PresentationUtility.saveOrgColors(SignUpActivity.this, organization);
                user.onBoardingInitialData = onBoardingInitialData;
                mSessionManagerService.saveUser(user);
                // Only non-null data with onboarding not completed routes into onboarding; null
                // data or completed onboarding goes home.
                if (onBoardingInitialData != null && !onBoardingInitialData.onBoardingCompleted) {
                    mOnBoardingNavigator.routeAfterOnBoarding(SignUpActivity.this, onBoardingInitialData,
                            null, user, organization, false);
                } else {
                    openHome(user);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The failure is logged only when the settings flag is set. This path saves the
                // colors and opens home without saving the user.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("GetOnBoardingInitialData onError ==>> " + e.getMessage());
                }
                PresentationUtility.saveOrgColors(SignUpActivity.this, organization);
                openHome(user);
            }
        });
    }

    /**
     * Example: a path of "AMA_INVITE" matches case-insensitively and opens home with the payload.
     * A null payload, a null path or any other path opens the plain home instead.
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
    public DeeplinkPayload getDeeplinkPayload() {
        return deeplinkPayload;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
