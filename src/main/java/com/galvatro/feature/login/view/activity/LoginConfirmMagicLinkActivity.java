/*
 * Shows a confirmation step for sign-in or sign-up. onCreate reads the "auth_info", "screen_type"
 * and "organization" extras, binds views and sets up a back toolbar, then initializeToolbar picks
 * the fragment. The title and fragment depend on screen_type, and the fragment reads its state
 * back through getOrganization, getAuthInfo and getEntryPoint.
 */
package com.galvatro.feature.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Organization;
import com.galvatro.feature.login.view.fragment.LoginConfirmMagicLinkFragment;
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpConfirmMailFragment;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

public class LoginConfirmMagicLinkActivity extends BaseActivity implements LoginConfirmMagicLinkFragment.LoginConfirmhMagicLinkFragmentListener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindColor(R.color.pre_login_screen_primary)
    public int mToolbarColor;
    @BindString(R.string.launcher_btnText_signin)
    public String mSignInTitle;
    @BindString(R.string.launcher_btnText_signup)
    public String mSignUpTitle;
    private Context context;
    private Unbinder unbinder;
    private AuthInfo authInfo;
    private Organization organization;
    /**
     * From the "screen_type" extra and may be null. "from_sign_up" only changes the title, and
     * "from_sign_up_mail" only changes the fragment. So "from_sign_up_mail" still gets the sign-in
     * title, because it does not equal "from_sign_up".
     */
    private String screenType;

    private void initializeFragment() {
        LoginConfirmMagicLinkFragment tempFragment;
        // The sign-up form's "from_sign_up_mail" (case-insensitive) shows the mail confirmation;
        // any other value, including a missing extra, shows the magic link confirmation.
        if ("from_sign_up_mail".equalsIgnoreCase(screenType)) {
            // Requires a non-null authInfo here, as its email or token is handed to the fragment.
            // Replacing runs on every creation, recreation included.
            replaceFragment(R.id.fragment_sign_up_confirm_email_container, SignUpConfirmMailFragment.newInstance(authInfo.authAccessTokenOrEmail));

        } else if (getSupportFragmentManager().findFragmentById(R.id.fragment_sign_up_confirm_email_container) == null) {
            tempFragment = LoginConfirmMagicLinkFragment.newInstance();
            addFragment(R.id.fragment_sign_up_confirm_email_container, tempFragment);
        }
    }

    /**
     * @return Intent
     * @description Provides the intent to the calling activity
     * @params Context of the calling activity
     */
    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, LoginConfirmMagicLinkActivity.class);
    }

    private void initializeToolbar() {
        // A null or other screen_type shows the sign-in title; the organization id falls back to
        // 0.
        ActionBarUtil.setupBackToolbar(context, mToolbar,
                "from_sign_up".equalsIgnoreCase(screenType) ? mSignUpTitle : mSignInTitle,
                true, true, PresentationUtility.colorIntToHex(mToolbarColor)
                , organization != null ? organization.id : 0
        );

        initializeFragment();
    }

    @Override
    public void openPrivacyPolicy(String title, String url) {
        // The organization id is 0 when no organization extra was given.
        BrowserNavigator.openBrowser(context, title, url,PresentationUtility.isFilestackOrDynamedLink(title),organization != null ? organization.id : 0);
        overridePendingTransition(R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still);
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    @Override
    public String getEntryPoint() {
        return screenType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_confirm_email);
        this.unbinder = butterknife.ButterKnife.bind(this);
        this.context = this;
        // Extras are read before initializeToolbar, which uses screenType, organization and
        // authInfo.
        authInfo = (AuthInfo) getIntent().getSerializableExtra("auth_info");
        screenType = getIntent().getStringExtra("screen_type");
        organization = (Organization) getIntent().getSerializableExtra("organization");
        // Context must already be set, since the toolbar setup uses it.
        initializeToolbar();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound toolbar reference.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // Closes the screen on the toolbar's home button and consumes the event.
            LoginConfirmMagicLinkActivity.this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
