/*
 * Shows one user's skills passport. onCreate injects the inherited fields, reads the owner's id
 * from the intent and builds the feature component. It then chains two session lookups, first the
 * user and then that user's organization, and each path ends in showScreen. A failed lookup still
 * leads to showScreen, so the fragment can appear with user or organization still null. The
 * fragment reads the session service, the id, the user and the organization back through the
 * listener getters, and sends edit requests to onItemSelected.
 */
package com.galvatro.feature.skillsPassport.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.skillsPassport.di.components.DaggerSkillsPassportComponent;
import com.galvatro.feature.skillsPassport.di.components.SkillsPassportComponent;
import com.galvatro.feature.skillsPassport.view.fragment.SkillsPassportFragment;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * A user's skills passport in full (ProfileNavigator.openSkillsPassportActivity, the user's id
 * under "userId"). Hosts SkillsPassportFragment once the signed-in user and organization are
 * loaded; an item to edit opens the add/update screen.
 */
public class SkillsPassportActivity extends BaseActivity
        implements HasComponent<SkillsPassportComponent>, SkillsPassportFragment.SkillsPassportListener {

    private SkillsPassportComponent component;
    private Toolbar mToolbar;
    /**
     * Read from the "userId" extra and set to 0 when the extra is missing. It is kept apart from
     * user, which comes from the session lookup.
     */
    private int userId;
    private User user;
    private Organization organization;

    public static Intent createIntent(Context context) {
        return new Intent(context, SkillsPassportActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Must run before loadUser, which calls mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
        userId = getIntent().getIntExtra("userId", 0);
        // Built before either lookup starts, so the component already exists by the time
        // showScreen adds the fragment.
        component = DaggerSkillsPassportComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        loadUser();
    }

    private void loadUser() {
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                // The organization lookup waits for the user because it needs user.organizationId.
                loadOrganization();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                // On this path user stays null and the organization is never fetched, yet the
                // screen is still shown.
                showScreen();
            }
        });
    }

    private void loadOrganization() {
        mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization value) {
                organization = value;
                showScreen();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get organization from session manager " + e.getMessage());
                }
                showScreen();
            }
        }, user != null ? user.organizationId : 0);
    }

    private void showScreen() {
        // Lookup callbacks can arrive after the activity has started finishing; returning here
        // keeps the toolbar and fragments from being touched then.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, null, true, true, null,
                user != null ? user.organizationId : 0);
        // This check stops a second SkillsPassportFragment from being added when one is already in
        // the container, for example one restored after recreation.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, SkillsPassportFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the custom exit animation applies to the finish that super
        // triggers.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public SkillsPassportComponent getComponent() {
        return component;
    }

    @Override
    public void onItemSelected(SkillsPassportItem skillsPassportItem) {
        ProfileNavigator.openAddAndUpdateSkillsPassportActivity(this, skillsPassportItem);
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public int getUserId() {
        return userId;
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
