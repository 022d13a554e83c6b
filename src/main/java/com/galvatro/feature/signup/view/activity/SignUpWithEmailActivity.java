/*
 * onCreate reads the organization and deep-link payload and builds the sign-up component for the
 * fragment. It styles the toolbar with the organization id, or 0. The fragment's callbacks become
 * navigator calls. A confirmed e-mail is wrapped in an AuthInfo for the confirm screen, while
 * sign-up and login carry the payload along.
 */
package com.galvatro.feature.signup.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.galvatro.R;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent;
import com.galvatro.feature.signup.di.components.SignUpComponent;
import com.galvatro.feature.signup.view.fragment.SignUpWithEmailFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

/**
 * Sign-up with an e-mail address (OnBoardingNavigator.openSignUpWithEmail: "organization",
 * "deepLinkPayload"). Hosts SignUpWithEmailFragment. A confirmed address opens the confirm-mail
 * screen in its sign-up mode; the fragment's other choices open sign-up, login, or the
 * organization screen in sign-up or login mode.
 */
public class SignUpWithEmailActivity extends BaseActivity
        implements HasComponent<SignUpComponent>, SignUpWithEmailFragment.ConfirmEmailButtonListener {

    private SignUpComponent component;
    /**
     * Read from the intent and null when absent. Unlike in SignUpActivity, it is never replaced
     * after onCreate.
     */
    private Organization organization;
    /**
     * Forwarded unchanged to sign-up and login; null when the intent had none.
     */
    private DeeplinkPayload deeplinkPayload;

    public static Intent createIntent(Context context) {
        return new Intent(context, SignUpWithEmailActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        organization = (Organization) getIntent().getSerializableExtra("organization");
        deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("deepLinkPayload");
        component = DaggerSignUpComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        getApplicationComponent().injectBaseActivity(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ActionBarUtil.setupBackToolbar(this, toolbar, getString(R.string.signup_button_title), true, true,
                PresentationUtility.colorIntToHex(ContextCompat.getColor(this, R.color.pre_login_screen_primary)),
                organization != null ? organization.id : 0);
        // Skipped on recreation, because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_login_container, SignUpWithEmailFragment.newInstance());
        }
    }

    @Override
    public SignUpComponent getComponent() {
        return component;
    }

    @Override
    public void onEmailConfirmed(String strEmail) {
        // The address goes into the field that holds either an access token or an e-mail. The
        // "from_sign_up" tag is what the confirm screen receives as its mode.
        AuthInfo authInfo = new AuthInfo();
        authInfo.authAccessTokenOrEmail = strEmail;
        mBaseNavigator.openLoginConfirmMagicLink(this, authInfo, "from_sign_up", organization);
    }

    @Override
    public void navigateToSignUp(Organization signUpOrganization) {
        // Passes null for the user, so sign-up starts without one.
        mBaseNavigator.openSignUp(this, signUpOrganization, false, deeplinkPayload, null);
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public void navigateToOnboarding(Organization onboardingOrganization, boolean signUp) {
        mBaseNavigator.openLoginToOrg(this, signUp);
    }

    @Override
    public void navigateToLogin(Organization loginOrganization) {
        // Login receives the organization chosen by the fragment, not this activity's own.
        mBaseNavigator.openLogin(this, loginOrganization, false, deeplinkPayload);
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
