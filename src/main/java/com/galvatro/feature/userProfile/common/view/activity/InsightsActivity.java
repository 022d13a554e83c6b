/*
 * Shows a list of cards. onCreate reads the intent extras and builds the PublicProfileComponent,
 * then loads the signed-in user and, on success, that user's organization. showScreen runs when
 * the organization lookup ends either way, or straight away when the user lookup fails, leaving
 * organization null. showScreen titles the toolbar and replaces the container with a new
 * InsightsFragment. The listener methods give the fragment the user, the organization and the list
 * kind, and turn its card callbacks into navigation.
 */
package com.galvatro.feature.userProfile.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.userProfile.common.view.InsightListListener;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;
import com.galvatro.feature.userProfile.user.di.components.DaggerPublicProfileComponent;
import com.galvatro.feature.userProfile.user.di.components.PublicProfileComponent;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * A list of cards (BaseNavigator.openInsights: "trending", "carouselId", "carouselIdTitle",
 * "tab_name", "sub_tab_name", "userId", "screen_name", "is_from_public_profile"). Hosts
 * InsightsFragment with the carousel id as its filter, the tab as its owner type, the sub-tab as
 * its screen type and the user id as its profile; the "bookmarks" sub-tab lists bookmarks, every
 * other one the user's or carousel's cards.
 */
public class InsightsActivity extends BaseActivity
        implements HasComponent<PublicProfileComponent>, InsightListListener {

    /**
     * Returned by getListTitle to pick the list kind; INSIGHT_SCREEN_TYPE is also passed as the
     * screen type when a card is opened.
     */
    private static final String BOOKMARK_SCREEN_TYPE = "bookmark_screen_type";
    private static final String INSIGHT_SCREEN_TYPE = "insight_screen_type";

    private PublicProfileComponent component;
    private Toolbar mToolbar;
    private ConstraintLayout mRootLayout;
    private boolean trending;
    private String carouselId;
    private String carouselTitle;
    private String tabName;
    private String subTabName;
    private int userId;
    private String screenName;
    private boolean fromPublicProfile;
    private User user;
    private Organization organization;

    public static Intent newIntent(Context context) {
        return new Intent(context, InsightsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Handed to the list through getRootLayout.
        mRootLayout = findViewById(R.id.layout_commonActivity_mediaBottomSheet);
        getApplicationComponent().injectBaseActivity(this);
        Intent intent = getIntent();
        // Missing extras fall back to false for both flags and 0 for userId; missing string extras
        // are null.
        trending = intent.getBooleanExtra("trending", false);
        carouselId = intent.getStringExtra("carouselId");
        carouselTitle = intent.getStringExtra("carouselIdTitle");
        tabName = intent.getStringExtra("tab_name");
        subTabName = intent.getStringExtra("sub_tab_name");
        userId = intent.getIntExtra("userId", 0);
        screenName = intent.getStringExtra("screen_name");
        fromPublicProfile = intent.getBooleanExtra("is_from_public_profile", false);
        // Built before the session lookups, so it exists by the time showScreen adds the fragment.
        component = DaggerPublicProfileComponent.builder()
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
                // The organization lookup needs the user's organization id, so it runs only after
                // the user has arrived.
                loadOrganization();
            }

            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + e.getMessage());
                }
                // The organization lookup is skipped, so organization stays null and onCardShared
                // passes 0 as its id.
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
        if (isFinishing()) {
            return;
        }
        // The carousel title wins when present, otherwise the screen name is used; with neither
        // extra the title is null.
        ActionBarUtil.setupBackToolbar(this, mToolbar, carouselTitle != null ? carouselTitle : screenName, true, true,
                null, user != null ? user.organizationId : 0);
        // The last argument is true unless the screen was opened from a public profile; the others
        // come from the intent unchanged.
        InsightsFragment fragment = new InsightsFragment().createFragment(true, trending, carouselId, tabName,
                subTabName, userId, !fromPublicProfile);
        // Replaces whatever the container holds, so a fragment restored after recreation is
        // swapped for a new one built from the intent.
        replaceFragment(R.id.fragment_common_container, fragment);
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
    public PublicProfileComponent getComponent() {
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
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    /** The list kind the fragment loads: bookmarks for the "bookmarks" sub-tab, cards otherwise. */
    @Override
    public String getListTitle() {
        // equalsIgnoreCase on the literal copes with a null sub-tab: "Bookmarks" gives
        // BOOKMARK_SCREEN_TYPE, while null or "all" gives INSIGHT_SCREEN_TYPE.
        return "bookmarks".equalsIgnoreCase(subTabName) ? BOOKMARK_SCREEN_TYPE : INSIGHT_SCREEN_TYPE;
    }

    /** Only read for a channel list, which this screen never shows. */
    @Override
    public int getCardPosition() {
        return 0;
    }

    /** The card's share action opens the share/assign screen. */
    @Override
    public void onCardAction(Card card, String viewId) {
        if (card != null) {
            // A null card is ignored.
            CardNavigator.openShareAssignCard(this, card.id, viewId);
        }
    }

    /** The list updates the card itself. */
    @Override
    public void onCardBookmarked(Card cardModel) {
    }

    /** A stream card: live opens the viewer, a past one its recording, any other its detail. */
    @Override
    public void onCardShared(Card card) {
        if (card == null) {
            return;
        }
        // A card without a stream gets a null status and falls through to the detail screen.
        String status = card.videoStream != null ? card.videoStream.status : null;
        if ("live".equalsIgnoreCase(status)) {
            // Uses organization id 0 when the organization lookup failed or was skipped.
            VideoNavigator.openLiveStreamViewer(this, card, organization != null ? organization.id : 0, user);
        } else if ("past".equalsIgnoreCase(status)) {
            VideoNavigator.openPastStreamRecording(this, card, mSessionManagerService, user);
        } else {
            CardNavigator.openCardWithSessionCheck(this, card, INSIGHT_SCREEN_TYPE, user, null, mSessionManagerService);
        }
    }

    /** The card the list asks to show opens in its detail screen, under the given screen type. */
    @Override
    public void onCardRated(Card card, String rating) {
        if (card != null) {
            // rating takes the screen type slot of openCardWithSessionCheck.
            CardNavigator.openCardWithSessionCheck(this, card, rating, user, null, mSessionManagerService);
        }
    }

    /** The list never asks this screen to open other content. */
    @Override
    public void navigateToContent(String contentId, String contentType, boolean showInsights, String insightsTitle) {
    }

    /**
     * position is ignored; the card opens in its detail screen the same way as the last branch of
     * onCardShared.
     */
    @Override
    public void onCardPositionChanged(Card card, int position) {
        if (card != null) {
            CardNavigator.openCardWithSessionCheck(this, card, INSIGHT_SCREEN_TYPE, user, null, mSessionManagerService);
        }
    }

    @Override
    public ConstraintLayout getRootLayout() {
        return mRootLayout;
    }
}
