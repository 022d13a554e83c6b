/*
 * Starts like the channel screen: inject, read the list type and title, build the component, then
 * load the session user followed by its organization, showing the list whichever step fails.
 * Unlike the other suggested lists it replaces the container's fragment on every showScreen,
 * passing the list type to the new fragment. Its listener methods send taps to card details
 * through CardNavigator, and stream playback through VideoNavigator to the live viewer or the
 * recording, using the loaded user and organization.
 */
package com.galvatro.feature.suggestedStreamList.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.suggestedStreamList.di.components.DaggerSuggestedStreamComponent;
import com.galvatro.feature.suggestedStreamList.di.components.SuggestedStreamComponent;
import com.galvatro.feature.suggestedStreamList.view.fragment.SuggestedStreamListFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * A list of suggested streams (DiscoverNavigator.openSuggestedStreams: "stream_list_type" and the
 * title under "screen_name"). Hosts SuggestedStreamListFragment once the user and organization
 * are loaded; cards open their detail, streams play live or as recordings.
 */
public class SuggestedStreamActivity extends BaseActivity
        implements HasComponent<SuggestedStreamComponent>, SuggestedStreamListFragment.SuggestedStreamListener {

    /**
     * Source name passed to card details when a card is opened through updateCardPosition.
     */
    private static final String SCREEN_TYPE = "suggested_stream_list_type";

    private SuggestedStreamComponent component;
    private Toolbar mToolbar;
    /**
     * Handed to the list fragment at creation; null if the intent lacks "stream_list_type".
     */
    private String streamListType;
    private String screenName;
    /**
     * Null until the session fetch succeeds; navigation calls receive it even when null.
     */
    private User user;
    /**
     * Null unless both loads succeed; playVideoStream then uses organization id 0.
     */
    private Organization organization;

    public static Intent createIntent(Context context) {
        return new Intent(context, SuggestedStreamActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        mToolbar = findViewById(R.id.toolbar);
        // Must run before loadUser, which uses the injected mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
        streamListType = getIntent().getStringExtra("stream_list_type");
        screenName = getIntent().getStringExtra("screen_name");
        component = DaggerSuggestedStreamComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // Starts the chain of user, then organization, then showScreen; nothing is shown before it
        // ends.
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
                // Logged only once settings have loaded; the list is shown anyway, without a user
                // or organization.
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
                // On failure the list still shows, and live streams are then opened with
                // organization id 0.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get organization from session manager " + e.getMessage());
                }
                showScreen();
            }
        }, user != null ? user.organizationId : 0);
    }

    private void showScreen() {
        // Callbacks may arrive after the activity began finishing; a closing screen is left alone.
        if (isFinishing()) {
            return;
        }
        ActionBarUtil.setupBackToolbar(this, mToolbar, screenName, true, true, null,
                user != null ? user.organizationId : 0);
        // Replaces rather than checking for an existing fragment, so a recreated activity gets a
        // fresh list fragment, built with the current list type, in place of any restored one.
        replaceFragment(R.id.fragment_common_container, SuggestedStreamListFragment.newInstance(streamListType));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow goes through onBackPressed so it gets the same exit animation
            // as the Back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so these animations replace the default closing
        // transition.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public SuggestedStreamComponent getComponent() {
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
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void openCardDetails(Card card, String source) {
        if (card != null) {
            // Passes the caller's source, the loaded user (possibly null) and the session service
            // on to CardNavigator; a null card is ignored.
            CardNavigator.openCardWithSessionCheck(this, card, source, user, null, mSessionManagerService);
        }
    }

    /** The list shows each card's status itself. */
    @Override
    public void showCardStatus(Card card) {
    }

    /** A live stream opens the live viewer; anything else plays as a past recording. */
    @Override
    public void playVideoStream(Card card) {
        if (card == null) {
            return;
        }
        // The status is compared ignoring case, so "LIVE" also opens the live viewer; a card
        // without videoStream, or with any other status, goes to the recording.
        if (card.videoStream != null && "live".equalsIgnoreCase(card.videoStream.status)) {
            VideoNavigator.openLiveStreamViewer(this, card, organization != null ? organization.id : 0, user);
        } else {
            VideoNavigator.openPastStreamRecording(this, card, mSessionManagerService, user);
        }
    }

    /** A tap on a stream card (the list's onCardAction) opens the card with the list as its source. */
    @Override
    public void setCardSource(Card card, String listName) {
        // The list name becomes the source reported to card details.
        openCardDetails(card, listName);
    }

    @Override
    public void updateCardPosition(Card card, int position) {
        if (card != null) {
            // The position is not used; the card opens with this screen's fixed source name
            // instead of a list name.
            CardNavigator.openCardWithSessionCheck(this, card, SCREEN_TYPE, user, null, mSessionManagerService);
        }
    }

    /** The list updates the card itself. */
    @Override
    public void onActionCompleted(String cardId, String cardType, boolean isLiked, String isFrom) {
    }
}
