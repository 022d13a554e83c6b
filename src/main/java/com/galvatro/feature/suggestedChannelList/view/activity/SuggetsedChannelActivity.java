/*
 * Reads the list parameters from the launching intent and builds the feature's Dagger component.
 * It then loads the signed-in user and, only after that succeeds, the user's organization, both
 * through the session manager, before it shows the toolbar and list. A failure at either step is
 * logged and still leads to showScreen, so the list appears with a null user or organization
 * rather than not at all. The hosted fragment reads everything back through the listener getters,
 * which hold real values only once those callbacks have run.
 */
package com.galvatro.feature.suggestedChannelList.view.activity;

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
import com.galvatro.feature.suggestedChannelList.di.components.DaggerSuggestedChannelComponent;
import com.galvatro.feature.suggestedChannelList.di.components.SuggestedChannelComponent;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * A list of suggested channels (DiscoverNavigator.openSuggestedChannels: "screen_type",
 * "group_id", "screen_name" as the title, "channel_carousel_id" as the source id). Hosts
 * SuggestedChannelListFragment once the user and organization are loaded.
 */
public class SuggetsedChannelActivity extends BaseActivity
        implements HasComponent<SuggestedChannelComponent>, SuggestedChannelListFragment.SuggestedChannelListener {

    /**
     * Built in onCreate before the async loads start, so a fragment asking through getComponent
     * finds it already set.
     */
    private SuggestedChannelComponent component;
    private Toolbar mToolbar;
    private String screenType;
    private int groupId;
    private String screenName;
    private String sourceId;
    /**
     * Null until fetchSessionState succeeds, and stays null if it fails; showScreen and
     * loadOrganization fall back to organization id 0 in that case.
     */
    private User user;
    /**
     * Null until the organization load succeeds; it also stays null when the user load fails,
     * because the organization is then never requested.
     */
    private Organization organization;

    public static Intent createIntent(Context context) {
        return new Intent(context, SuggetsedChannelActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Must come before loadUser, which uses the injected mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
        screenType = getIntent().getStringExtra("screen_type");
        // A missing "group_id" extra gives 0, which is what getGroupId then reports.
        groupId = getIntent().getIntExtra("group_id", 0);
        screenName = getIntent().getStringExtra("screen_name");
        sourceId = getIntent().getStringExtra("channel_carousel_id");
        component = DaggerSuggestedChannelComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // Starts the chain of user, then organization, then showScreen; the list fragment is not
        // added before that chain ends.
        loadUser();
    }

    private void loadUser() {
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                loadOrganization();
            }

            @Override
            public void onError(Throwable e) {
                // Logging happens only once settings have loaded, but the screen is shown in every
                // case, here with a null user.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                showScreen();
            }
        });
    }

    private void loadOrganization() {
        // With no user the organization is requested with id 0.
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
        // The async callbacks can arrive after the activity began finishing; a closing screen is
        // not given a toolbar or fragment.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, screenName, true, true, null,
                user != null ? user.organizationId : 0);
        // Adds the fragment only when the container is empty, so a fragment restored after the
        // activity is recreated is kept instead of a second one being stacked on it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, SuggestedChannelListFragment.newInstance());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so it gets the same exit animation as
        // the Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so these two animations replace the default closing
        // transition.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public SuggestedChannelComponent getComponent() {
        return component;
    }

    @Override
    public String getScreenType() {
        return screenType;
    }

    /**
     * Read by the list fragment; 0 when the intent carried no group id.
     */
    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public String getSourceId() {
        return sourceId;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }
}
