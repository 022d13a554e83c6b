/*
 * Hosts the organization switcher. On create it injects base services, binds views, asks the
 * session manager for the current user and builds the organization component that the hosted
 * fragment uses. When the session lookup finishes, successfully or not, it shows
 * OrganizationSwitcherFragment; only on success does it also set up the toolbar. The fragment
 * calls back through the listener methods to read the user and session service, or to move on to
 * reception or org login. Back and Up both leave with the same exit animation.
 */
package com.galvatro.feature.organization.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.organization.di.components.DaggerOrganizationComponent;
import com.galvatro.feature.organization.di.components.OrganizationComponent;
import com.galvatro.feature.organization.view.fragment.OrganizationSwitcherFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class OrganizationSwitcherActivity extends BaseActivity
        implements HasComponent<OrganizationComponent>,
        OrganizationSwitcherFragment.OrganizationSwitcherListener {

    private Context activityContext;

    @BindView(R.id.toolbar) public Toolbar mToolbar;

    @BindString(R.string.people_organizationswitcher_title) public String mSwitchAccountStr;

    private OrganizationComponent organizationComponent;

    private User currentUser;

    /**
     * Does nothing when mSessionManagerService is null, and then no fragment is shown at all.
     */
    private void loadUser() {
        // check session
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    currentUser = user;

                    // Setup toolbar
                    ActionBarUtil.setupBackToolbar(activityContext, mToolbar, mSwitchAccountStr,
                            true, true, null,
                            currentUser != null ? currentUser.organizationId : 0);

                    showSwitcherFragment();
                }

                @Override
                public void onError(Throwable throwable) {
                    // The error is logged only after settings have loaded. The fragment is still
                    // shown, but the toolbar is not set up.
                    if(EdDataConstant.hasLoadedSettings){
                        Timber.e("Unable to get user from session manager " + throwable.getMessage());
                    }
                    // Then show the fragment
                    showSwitcherFragment();
                }
            });
        }
    }

    private void showSwitcherFragment() {
        // Creates a new fragment instance on each call and places it in the layout's common
        // container.
        replaceFragment(R.id.fragment_common_container,OrganizationSwitcherFragment.newInstance());
    }

    /**
     * build() throws IllegalStateException if the application component or activity module is
     * missing; the other modules fall back to defaults.
     */
    private void initComponent() {
        this.organizationComponent = DaggerOrganizationComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    @Override
    public OrganizationComponent getComponent() {
        // Null until initComponent runs in onCreate.
        return organizationComponent;
    }

    @Override
    public void onSwitchCompleted() {
        BaseNavigator.openReception(this, false);
    }

    @Override
    public void onAddOrganization() {
        mBaseNavigator.openLoginToOrg(this, false);
    }

    @Override
    public User getCurrentUser() {
        // Null until the session lookup succeeds, and stays null after an error or a null user.
        return currentUser;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }


    // Super
    // //////////////////////////////////////////////////////////////////////

    @Override public void onBackPressed() {
        super.onBackPressed();

        // Add sick animations
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Injection must come before loadUser, which reads mSessionManagerService. Binding must
        // also come first, since the success callback uses mToolbar and mSwitchAccountStr.
        getApplicationComponent().injectBaseActivity(this);
        this.unbinder = ButterKnife.bind(this);
        activityContext = this;
        // Check session and decide what to do
        loadUser();

        // Build the org component
        initComponent();
    }

    private Unbinder unbinder;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate never reached binding. Unbinding clears mToolbar.
        if (unbinder != null) unbinder.unbind();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar "Up"/"Home" button
            case android.R.id.home:
                // Up closes the screen with the same exit animation as back.
                finish();

                // Anim
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ON RESUME
    // //////////////////////////////////////////////////////////////////////
    @Override public void onResume() {
        // Clears the global session-expired flag every time this screen returns to the foreground.
        super.onResume();

        /*
         * Reset session expired flag to false
         * */
        EdDomainConstant.isSessionExpired = false;
    }

    // Static methods
    public static Intent createIntent(Context context) {
        // No extras are added; the user comes from the session manager instead.
        return new Intent(context, OrganizationSwitcherActivity.class);
    }

}
