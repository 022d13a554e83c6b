/*
 * Reads the organization and deep-link payload from the intent, builds a login DI component and
 * adds the e-mail fragment on a first start. The fragment reads the organization, component and
 * session service back through the listener methods. When it has an AuthInfo for the e-mail, it
 * calls loginWithAuthInfo, which forwards that AuthInfo with this activity's organization and
 * payload to the password screen. Neither field is kept in instance state; both are read from the
 * intent again on recreation.
 */
package com.galvatro.feature.login.view.activity;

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
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.login.di.components.DaggerLoginComponent;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.view.fragment.LoginWithEmailFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

/**
 * Hosts LoginWithEmailFragment: the user types the e-mail, then the password screen opens with it
 * (extras "organization" and "deepLinkPayload", as BaseNavigator.openLoginWithEmail puts them).
 */
public class LoginWithEmailActivity extends BaseActivity
        implements HasComponent<LoginComponent>, LoginWithEmailFragment.LoginWithEmailFragmentListener {

    private LoginComponent loginComponent;
    private Organization organization;
    /**
     * Not read on this screen; it is only passed on to the password screen, where it decides
     * whether home opens through the deep link.
     */
    private DeeplinkPayload deeplinkPayload;

    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, LoginWithEmailActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        organization = (Organization) getIntent().getSerializableExtra("organization");
        deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("deepLinkPayload");
        // Built before the fragment is added on a first start, and handed to it by getComponent.
        loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        getApplicationComponent().injectBaseActivity(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar gets the organization id, or 0 when the extra is missing.
        ActionBarUtil.setupBackToolbar(this, toolbar, getString(R.string.launcher_btnText_signin), true, true,
                PresentationUtility.colorIntToHex(ContextCompat.getColor(this, R.color.pre_login_screen_primary)),
                organization != null ? organization.id : 0);
        // On recreation the fragment manager restores the fragment, so it is added only when there
        // is no saved state.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_login_container, LoginWithEmailFragment.newInstance());
        }
    }

    @Override
    public LoginComponent getComponent() {
        return loginComponent;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public void loginWithAuthInfo(AuthInfo authInfo) {
        // The organization and payload come from this activity's intent; the fragment supplies
        // only the AuthInfo.
        mBaseNavigator.openLoginWithPassword(this, organization, authInfo, deeplinkPayload);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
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
