/*
 * Builds a login DI component, sets a back toolbar titled for sign-up or sign-in, and on a first
 * start reads the current session before adding the organization fragment. The fragment then pulls
 * the session service, the stored user and the component back through the listener methods. Back
 * and Up both pass through onBackPressed, so a registered fragment listener hears either before
 * the default handling runs. The user field is set only in the session fetch's success callback,
 * so getUser returns null until that callback runs, after a failed fetch, or after a recreation.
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
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.login.di.components.DaggerLoginComponent;
import com.galvatro.feature.login.di.components.LoginComponent;
import com.galvatro.feature.login.view.fragment.LoginToOrgFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

/**
 * Hosts LoginToOrgFragment, where the user types the organization (team) name. Extra
 * "sign_up_screen" (BaseNavigator.openLoginToOrg) picks sign-up mode; the found organization then
 * opens sign-up or sign-in the way LauncherActivity routes them.
 */
public class LoginToOrgActivity extends BaseActivity
        implements HasComponent<LoginComponent>, LoginToOrgFragment.LoginToOrgListener {

    /**
     * Registered by the fragment; told when the user leaves this screen with Back or Up.
     */
    public interface LoginToOrgActivityListener {
        void onBackRequested();
    }

    /**
     * Assigned in onCreate before the fragment is added on a first start, and returned to the
     * fragment by getComponent.
     */
    private LoginComponent loginComponent;
    /**
     * Holds at most one listener: a later registerActivityListener call replaces the earlier one.
     * It stays null if the fragment never registers, which onBackPressed checks.
     */
    private LoginToOrgActivityListener activityListener;
    /**
     * Read once from the intent; a missing extra gives false, which means sign-in.
     */
    private boolean signUpMode;
    /**
     * The session is fetched only when the container is empty, so after a recreation that keeps
     * the fragment this field stays null in the new instance.
     */
    private User user;

    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, LoginToOrgActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        signUpMode = getIntent().getBooleanExtra("sign_up_screen", false);
        loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        getApplicationComponent().injectBaseActivity(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ActionBarUtil.setupBackToolbar(this, toolbar,
                getString(signUpMode ? R.string.launcher_btnText_signup : R.string.launcher_btnText_signin), true, true,
                PresentationUtility.colorIntToHex(ContextCompat.getColor(this, R.color.pre_login_screen_primary)), 0);
        // This checks the container rather than savedInstanceState. That also covers a restore
        // where the fetch had not returned before the activity was destroyed and no fragment was
        // ever added.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_login_container) == null) {
            // The user signed in already (if any) is read first: the fragment uses it to restore
            // that organization when the user goes back.
            mSessionManagerService.fetchSession(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User sessionUser) {
                    user = sessionUser;
                    addLoginToOrgFragment();
                }

                @Override
                public void onError(Throwable error) {
                    // A failed fetch still shows the screen, with user left null.
                    addLoginToOrgFragment();
                }
            });
        }
    }

    /**
     * The callback can arrive after the activity is finishing or its fragment manager is
     * destroyed, and adding a fragment then is skipped. The container check also stops a second
     * callback from adding a duplicate.
     */
    private void addLoginToOrgFragment() {
        if (!isFinishing() && !getSupportFragmentManager().isDestroyed()
                && getSupportFragmentManager().findFragmentById(R.id.fragment_login_container) == null) {
            addFragment(R.id.fragment_login_container, LoginToOrgFragment.newInstance(signUpMode));
        }
    }

    @Override
    public LoginComponent getComponent() {
        return loginComponent;
    }

    @Override
    public void onOrganizationSelected(Organization organization) {
        // In sign-in mode, and in sign-up mode for a partner-onboarding organization, the sign-in
        // screen opens. Otherwise a host in the special list goes to sign-up via user info, and
        // any other host goes to the regular sign-up. Example: signUpMode true with a host that is
        // neither partner nor special reaches openSignUp.
        if (!signUpMode || PresentationUtility.isPartnerOnboarding(organization.hostName, organization.id, this)) {
            mBaseNavigator.openLogin(this, organization, false, null);
        } else if (PresentationUtility.isHostInSpecialList(organization, this)) {
            BaseNavigator.openSignUpViaUserInfo(this, organization);
        } else {
            mBaseNavigator.openSignUp(this, organization, false, null, null);
        }
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public void registerActivityListener(LoginToOrgActivityListener listener) {
        this.activityListener = listener;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void onBackPressed() {
        // The listener is told before the default back handling, while the fragment is still
        // attached.
        if (activityListener != null) {
            activityListener.onBackRequested();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is routed through onBackPressed rather than finish, so the fragment listener is told
        // about Up as well.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
