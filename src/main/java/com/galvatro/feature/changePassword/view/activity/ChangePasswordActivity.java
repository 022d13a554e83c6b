/*
 * Hosts the change-password form. onCreate() builds the Dagger component and then chains loadUser
 * → loadOrganization → showFragment. Every failure path still ends in showFragment(), so the
 * screen appears even when the user or the organization could not be loaded. In that case
 * getUser() and getOrganization() return null to the fragment.
 */
package com.galvatro.feature.changePassword.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.changePassword.di.components.ChangePasswordComponent;
import com.galvatro.feature.changePassword.di.components.DaggerChangePasswordComponent;
import com.galvatro.feature.changePassword.view.fragment.ChangePasswordFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Change-password screen, opened by ProfileNavigator.openChangePassword. It loads the signed-in
 * user and organization, then hosts ChangePasswordFragment, which reads them through
 * ChangePasswordListener.
 */
public class ChangePasswordActivity extends BaseActivity
        implements HasComponent<ChangePasswordComponent>, ChangePasswordFragment.ChangePasswordListener {

    /**
     * After recreation this is the restored fragment. Otherwise it is the one showFragment() adds,
     * and it stays null until then.
     */
    private ChangePasswordFragment fragment;
    private ChangePasswordComponent component;
    /**
     * Stays null if the session service is absent or the fetch fails. The organization then stays
     * null as well.
     */
    private User user;
    private Organization organization;
    private Toolbar mToolbar;

    public static Intent createIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Runs before loadUser(), which reads mSessionManagerService and goes straight to
        // showFragment() when that is null.
        getApplicationComponent().injectBaseActivity(this);
        component = DaggerChangePasswordComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // Picks up a fragment restored by the FragmentManager so that the save action works before
        // the loading chain finishes.
        fragment = (ChangePasswordFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_common_container);
        loadUser();
    }

    private void loadUser() {
        if (mSessionManagerService == null) {
            showFragment();
            return;
        }
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                // The organization is fetched only after the user, because the user provides its
                // id.
                loadOrganization();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                showFragment();
            }
        });
    }

    private void loadOrganization() {
        mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization value) {
                organization = value;
                showFragment();
            }

            @Override
            public void onError(Throwable e) {
                showFragment();
            }
        }, user != null ? user.organizationId : 0);
    }

    private void showFragment() {
        // The toolbar is set up on every path, including the one where a fragment already exists
        // and nothing is added.
        ActionBarUtil.setupBackToolbar(this, mToolbar, null, true, true, null,
                user != null ? user.organizationId : 0);
        // Prevents a second fragment from being added when one was restored with the activity.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) != null) {
            return;
        }
        fragment = ChangePasswordFragment.newInstance();
        addFragment(R.id.fragment_common_container, fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_profile_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // When the fragment is still null, the save item falls through to the superclass handler.
        if (item.getItemId() == R.id.save_profile && fragment != null) {
            fragment.showConfirmDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after super.onBackPressed() has started finishing the
        // activity.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public ChangePasswordComponent getComponent() {
        return component;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }
}
