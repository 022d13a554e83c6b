/*
 * Shows a featured provider's content through the shared search screen. onCreate binds the views,
 * reads the query, provider id and screen type from the intent, builds a SearchComponent and calls
 * loadUser. The user and organization lookups chain as in the other featured-provider activities
 * and always end in showScreen. showScreen titles the toolbar and places a SearchFragment whose
 * sourceId is the provider id. The fragment pulls the query, user, organization and session
 * service through the SearchListener getters and reports card, channel and profile taps back here.
 */
package com.galvatro.feature.featuredProvider.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Aggregation;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.search.di.components.DaggerSearchComponent;
import com.galvatro.feature.search.di.components.SearchComponent;
import com.galvatro.feature.search.view.fragment.SearchFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import java.util.List;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * All of a featured provider's content, or the results of a search in it, opened by
 * BaseNavigator.openFeaturedProviderViewAll with "search_query_string",
 * "featured_premium_content_id" and "screen_type". Like SearchActivity it uses activity_search and
 * hosts SearchFragment, which runs the query it reads through SearchListener.getQuery; card,
 * channel and profile taps open the matching screens.
 */
public class FeaturedProviderViewAllActivity extends BaseActivity
        implements HasComponent<SearchComponent>, SearchFragment.SearchListener {

    public Toolbar mToolbar;
    public RecyclerView mSearchSuggestionRecyclerView;
    public LinearLayout mSearchSuggestionContainer;
    public int mWhiteColor;
    public int mLightGrayColor;
    public Drawable mMenuSearchIcon;
    public String mTypeOfAssignmentString;
    public String mTypeOfAssignmentGroupString;
    public String mTypeOfAssignmentIndividualString;
    public String mBrowsAllCardsTitle;
    public String mSearchLabel;
    public String mSuccessfulAssignmentLabel;
    public String mPostToChannelSuccessfulMsg;
    public String mPleaseNoteStr;
    public String mMarkAsIncompleteMessageStr;
    public String mConfirmStr;
    public String mCancelLabel;
    public String mComingSoonLabel;

    /**
     * A search component rather than a featured-provider one, because the hosted fragment is
     * SearchFragment.
     */
    private SearchComponent component;
    private Unbinder unbinder;
    private User user;
    private Organization organization;
    /**
     * May be null or empty; both cases give the browse-all title.
     */
    private String query;
    private String featuredContentId;
    private String screenType;

    /**
     * No extras are added here; the caller must put the query, provider id and screen type extras
     * that onCreate reads on the intent.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, FeaturedProviderViewAllActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding happens before loadUser so it is complete before showScreen can run; onDestroy
        // releases it.
        unbinder = ButterKnife.bind(this);
        getApplicationComponent().injectBaseActivity(this);
        query = getIntent().getStringExtra("search_query_string");
        featuredContentId = getIntent().getStringExtra("featured_premium_content_id");
        screenType = getIntent().getStringExtra("screen_type");
        component = DaggerSearchComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // Started after the extras and component are set, because showScreen runs at once when the
        // session service is missing.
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
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                showScreen();
            }
        });
    }

    private void loadOrganization() {
        // Fetched with the user's organization id, or 0 when no user came back.
        mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization value) {
                organization = value;
                showScreen();
            }

            @Override
            public void onError(Throwable e) {
                // A failed organization lookup is not logged here and leaves organization null;
                // the screen still opens.
                showScreen();
            }
        }, user != null ? user.organizationId : 0);
    }

    /**
     * The toolbar shows the query, or the browse-all title when there is none.
     */
    private void showScreen() {
        if (isFinishing()) {
            return;
        }
        // A query of "design" becomes the title, for example, while a null or empty query shows
        // mBrowsAllCardsTitle.
        ActionBarUtil.setupBackToolbar(this, mToolbar, query != null && !query.isEmpty() ? query : mBrowsAllCardsTitle,
                true, true, null, user != null ? user.organizationId : 0);
        SearchFragment fragment = SearchFragment.newInstance();
        // The provider id goes into the fragment's public sourceId field before the transaction,
        // so it is in place when the fragment attaches.
        fragment.sourceId = featuredContentId;
        // Each showScreen run swaps in a new SearchFragment.
        replaceFragment(R.id.fragment_common_container, fragment);
    }

    @Override
    public SearchComponent getComponent() {
        return component;
    }

    @Override
    public User getCurrentUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public String getQuery() {
        // Returns the raw extra, untrimmed and possibly null.
        return query;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void openCard(Card card) {
        if (card != null) {
            // Opens with no source string, whereas openCardWithSource forwards the caller's
            // source. Both pass the signed-in user and the session service for the session check.
            CardNavigator.openCardWithSessionCheck(this, card, null, user, null, mSessionManagerService);
        }
    }

    @Override
    public void openCardWithSource(Card card, String source) {
        if (card != null) {
            CardNavigator.openCardWithSessionCheck(this, card, source, user, null, mSessionManagerService);
        }
    }

    @Override
    public void openChannel(Channel channel, String source) {
        if (channel != null) {
            // The channel's own id is passed alongside the channel object.
            CardNavigator.openChannelDetail(this, channel, channel.id, source, null);
        }
    }

    @Override
    public void openUserProfile(User user, String source) {
        // The parameter shadows the field, so this opens the tapped user's profile by its id, not
        // the signed-in user's.
        if (user != null) {
            ProfileNavigator.openProfileV5(this, user.id, false, source);
        }
    }

    /**
     * Hiding, bookmarking and the other card actions are done by the fragment's presenter; the
     * host has nothing to add.
     */
    @Override
    public void onCardHidden(Card card) {
    }

    @Override
    public void onCardBookmarked(Card card) {
    }

    @Override
    public void onCardAction(Card card, int eventType) {
    }

    /**
     * This screen has no offline banner of its own.
     */
    @Override
    public void checkConnectivity() {
    }

    /**
     * This screen has no filter list.
     */
    @Override
    public void openFilterList(String type, List<Aggregation> filterItems) {
    }

    @Override
    public ConstraintLayout getSnackBarParent() {
        // Looked up on each call; findViewById returns null if the current layout has no view with
        // that id.
        return findViewById(R.id.layout_search_media_bottom_sheet);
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
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
