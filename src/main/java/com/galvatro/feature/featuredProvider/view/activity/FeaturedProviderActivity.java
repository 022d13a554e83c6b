/*
 * Shows a featured provider's page once the signed-in user and organization lookups are done.
 * onCreate reads the source id and title from the intent, builds the Dagger component and starts
 * loadUser. A fetched user leads to loadOrganization with that user's organization id. Every end
 * of that chain, success or failure, lands in showScreen, which sets up the toolbar and adds the
 * fragment. The fragment reads user, organization, session service and source id back through the
 * listener getters, so any of them may be null after a failed lookup.
 */
package com.galvatro.feature.featuredProvider.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;
import timber.log.Timber;

import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.featuredProvider.di.component.DaggerFeaturedProviderComponent;
import com.galvatro.feature.featuredProvider.di.component.FeaturedProviderComponent;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;

/**
 * A featured provider's page, opened by BaseNavigator.openFeaturedProvider with
 * "featured_premium_content_id" and "featured_premium_content_title". It hosts
 * FeaturedProviderFragment and routes its card and topic actions to the navigators.
 */
public class FeaturedProviderActivity extends BaseActivity
        implements HasComponent<FeaturedProviderComponent>, FeaturedProviderFragment.FeaturedProviderFragmentListener {

    private FeaturedProviderComponent component;
    /**
     * Null until fetchSessionState succeeds and left null on failure; getUser and the card
     * navigation pass it on as it is.
     */
    private User user;
    private Organization organization;
    private Toolbar mToolbar;
    /**
     * Read once in onCreate, null if the extra was not set, and passed to both view-all routes.
     */
    private String sourceId;
    private String title;

    /**
     * Carries no extras; the caller has to add the id and title extras that onCreate reads, or
     * both stay null.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, FeaturedProviderActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Injection must come before loadUser, which reads mSessionManagerService and falls
        // straight to showScreen when it is null.
        getApplicationComponent().injectBaseActivity(this);
        sourceId = getIntent().getStringExtra("featured_premium_content_id");
        title = getIntent().getStringExtra("featured_premium_content_title");
        component = DaggerFeaturedProviderComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // Started last so that sourceId, title and component are already set when showScreen runs,
        // which can happen at once if the session service is missing.
        loadUser();
    }

    private void loadUser() {
        if (mSessionManagerService == null) {
            showScreen();
            return;
        }
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                loadOrganization();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged only once settings have loaded; the screen opens either way,
                // without a user.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                showScreen();
            }
        });
    }

    private void loadOrganization() {
        // Looks up the organization of the user just fetched, or id 0 when the session returned no
        // user.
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

    /**
     * Runs once the user and organization lookups end, whether they succeed or fail.
     */
    private void showScreen() {
        // The lookups finish asynchronously, so the activity may already be closing; the UI work
        // is skipped then.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, title, true, true, null,
                user != null ? user.organizationId : 0);
        // After recreation the fragment manager restores the fragment itself, so adding only into
        // an empty container keeps a single copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) == null) {
            addFragment(R.id.fragment_common_container, FeaturedProviderFragment.newInstance());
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
        // Set after super so this exit animation replaces the default transition of the finishing
        // activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public FeaturedProviderComponent getComponent() {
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

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public String getSourceId() {
        return sourceId;
    }

    /**
     * An external link opens in the browser; any other item opens the provider's view-all list
     * for that page.
     */
    @Override
    public void onItemAction(String pageLinkId, String type, boolean isExternalLink) {
        // For an external link, pageLinkId is opened in the browser under the provider title.
        // Otherwise the item's type picks the view-all list and no topic is passed.
        if (isExternalLink) {
            BrowserNavigator.openBrowser(this, pageLinkId, title, false, user != null ? user.organizationId : 0);
        } else if (mBaseNavigator != null) {
            mBaseNavigator.openFeaturedProviderViewAll(this, null, sourceId, type);
        }
    }

    @Override
    public void openTopicResults(String topic, String sourceId) {
        if (mBaseNavigator != null) {
            // Topic results reuse the view-all screen with the fixed screen type
            // "featured_provider_screen".
            mBaseNavigator.openFeaturedProviderViewAll(this, topic, sourceId, "featured_provider_screen");
        }
    }

    @Override
    public void onTopicClick(String topic) {
        BaseNavigator.openSearch(this, topic);
    }

    @Override
    public void onCardShare(Card card, String type) {
        if (card != null) {
            CardNavigator.openShareAssignCard(this, card.id, type);
        }
    }

    @Override
    public void onCardDetails(Card card) {
        if (card != null) {
            // Uses the same fixed screen-type string, whereas openCardInScreen lets the fragment
            // choose it.
            CardNavigator.openCard(this, card, user, "featured_provider_screen", null);
        }
    }

    /**
     * Hiding is done by the fragment's presenter; the host has nothing to add.
     */
    @Override
    public void onCardHide(Card card) {
    }

    @Override
    public void openCardInScreen(Card card, String learningScreenType) {
        if (card != null) {
            CardNavigator.openCard(this, card, user, learningScreenType, null);
        }
    }
}
