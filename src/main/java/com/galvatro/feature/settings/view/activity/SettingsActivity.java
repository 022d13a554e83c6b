/*
 * Loads the session user, then that user's organization, then shows the toolbar and the settings
 * fragment, as a strict chain of callbacks. Every failure still ends in showScreen, so the screen
 * can appear with the user or the organization left null. The fragment later reads the user, the
 * organization and the session service back through the SettingsListener getters. It calls the
 * open* methods to move to other screens, and the onboarding edit screens among them receive
 * OPENED_FROM. A profile update recreates the whole activity, which runs the chain again.
 */
package com.galvatro.feature.settings.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.settings.di.components.DaggerSettingsComponent;
import com.galvatro.feature.settings.di.components.SettingsComponent;
import com.galvatro.feature.settings.view.fragment.SettingsFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * The settings screen (BaseNavigator.openSettings). Hosts SettingsFragment once the user and
 * organization are loaded and opens the screens its options name. The profile-editing screens
 * are opened "from_profile", so this screen stays under them.
 */
public class SettingsActivity extends BaseActivity
        implements HasComponent<SettingsComponent>, SettingsFragment.SettingsListener {

    /**
     * Passed as the origin to each OnBoardingNavigator edit screen opened from here.
     */
    private static final String OPENED_FROM = "from_profile";

    private SettingsComponent component;
    private Toolbar mToolbar;
    private User user;
    private Organization organization;

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state is not restored: the fragment is added again once the user and organization load.
        super.onCreate(null);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Runs before loadUser, whose first step calls the inherited mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
        // Built here so that getComponent() already has a component when the fragment is added in
        // showScreen.
        component = DaggerSettingsComponent.builder()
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
                // The organization lookup needs the user's organizationId, so it waits for this
                // result.
                loadOrganization();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                // Without a user, the organization fetch is skipped and the screen is shown with
                // both fields null.
                showScreen();
            }
        });
    }

    private void loadOrganization() {
        // Looks up the organization by the user's organizationId, or by 0 when the user is null;
        // this runs only after a user has loaded, so the 0 branch is just a fallback.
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
        // The fetches are asynchronous; if the activity is already finishing when one returns,
        // nothing is set up.
        if (isFinishing()) {
            return;
        }
        // The title is settings_title, and the organizationId (0 without a user) goes to
        // ActionBarUtil as the last argument.
        ActionBarUtil.setupBackToolbar(this, mToolbar, getString(R.string.settings_title), true, true, null,
                user != null ? user.organizationId : 0);
        // Adds the fragment only when the container is empty, so a second showScreen call does not
        // stack another SettingsFragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, SettingsFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routing the toolbar arrow through onBackPressed gives it the same exit animation as
            // the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed(): the screen beneath stays still while this one
        // animates out.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public SettingsComponent getComponent() {
        return component;
    }

    @Override
    public void openEditProfile(boolean isClickable) {
        BaseNavigator.openEditProfile(this, isClickable);
    }

    @Override
    public User getUser() {
        // Null if the session fetch failed or has not returned yet.
        return user;
    }

    @Override
    public Organization getOrganization() {
        // Null if either fetch failed or the chain has not reached the organization yet.
        return organization;
    }

    @Override
    public void openEditInterests() {
        OnBoardingNavigator.openInterestsV2(this, false, OPENED_FROM, false);
    }

    @Override
    public void openEditAdditionalInfo() {
        OnBoardingNavigator.openAdditionalInfo(this, false, OPENED_FROM);
    }

    @Override
    public void openWebPage(String url, String titleString) {
        // Opens the page with false as the fourth argument, plus the organizationId, which is 0
        // when no user has loaded.
        BrowserNavigator.openBrowser(this, url, titleString, false, user != null ? user.organizationId : 0);
    }

    @Override
    public void showVersion() {
        mBaseNavigator.openDetailVersion(this);
    }

    @Override
    public void openEditOtherDetails() {
        OnBoardingNavigator.openOtherDetails(this, false, OPENED_FROM);
    }

    @Override
    public void openEditOccupation() {
        OnBoardingNavigator.openOccupation(this, false, OPENED_FROM);
    }

    @Override
    public void openDownloads() {
        BaseNavigator.openOffline(this);
    }

    @Override
    public void openNotificationSettings() {
        mBaseNavigator.openNotificationSettings(this);
    }

    @Override
    public void openEditExpertise() {
        OnBoardingNavigator.openSkillsV2(this, false, OPENED_FROM, false);
    }

    @Override
    public void openSwitchAccount() {
        BaseNavigator.openOrganizationSwitcher(this);
    }

    /** A changed profile (e.g. its language) is shown by building the screen again. */
    @Override
    public void onProfileUpdated() {
        recreate();
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        // Lets the fragment use this activity's session service.
        return mSessionManagerService;
    }

    /** The hidden two-finger touch sequence opens the secret screen, as the launcher's gesture does. */
    @Override
    public void onTouchSequenceComplete() {
        mBaseNavigator.openSecret(this, "settings_screen");
    }

    @Override
    public void onThemeChanged() {
        OnBoardingNavigator.openDarkThemeSettings(this);
    }
}
