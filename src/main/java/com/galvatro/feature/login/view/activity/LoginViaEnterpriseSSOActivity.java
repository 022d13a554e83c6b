/*
 * Reads the organization from the intent and injects the base activity. It then sets a sign-in
 * toolbar in the pre-login color, keyed to the organization id or 0 when there is none. The SSO
 * fragment is added only on a first start, and Up finishes the activity.
 */
package com.galvatro.feature.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.galvatro.R;
import com.galvatro.domain.model.Organization;
import com.galvatro.feature.login.view.fragment.LoginViaEnterpriseSSOFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

/**
 * Hosts LoginViaEnterpriseSSOFragment for the organization in the "organization" extra
 * (BaseNavigator.openLoginViaEnterpriseSso). The fragment reads the organization from here and
 * drives the SSO sign-in itself.
 */
public class LoginViaEnterpriseSSOActivity extends BaseActivity
        implements LoginViaEnterpriseSSOFragment.LoginViaEnterpriseSSOFragmentListener {

    /**
     * Null when the extra is absent; getOrganization hands that null straight to the fragment.
     */
    private Organization organization;

    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, LoginViaEnterpriseSSOActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        organization = (Organization) getIntent().getSerializableExtra("organization");
        getApplicationComponent().injectBaseActivity(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ActionBarUtil.setupBackToolbar(this, toolbar, getString(R.string.launcher_btnText_signin), true, true,
                PresentationUtility.colorIntToHex(ContextCompat.getColor(this, R.color.pre_login_screen_primary)),
                organization != null ? organization.id : 0);
        // After a configuration change the fragment manager restores the fragment itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_login_container, LoginViaEnterpriseSSOFragment.newInstance());
        }
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up just closes this screen and returns to whichever screen started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
