/*
 * Runs the broadcaster's live streaming screen. onCreate builds the DI component first. If the
 * intent asks to go live with a stream id, it loads that Card by tag; it then loads the logged-in
 * user and that user's organization before placing LiveStreamingFragment, which reads them back
 * through the listener getters. When the fragment reports the stream's stats through
 * saveStreamStats, the joined users are written to the session cache and the activity opens the
 * end overview screen with their ids. While a stream is being created, back presses are routed to
 * the fragment.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamingFragment;
import com.galvatro.feature.publishVideoStreaming.di.components.DaggerPublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LiveStreamingActivity extends BaseActivity implements HasComponent<PublishVideoStreamingComponent>, LiveStreamingFragment.LiveStreamingListener  {
    private Context activityContext;
    private PublishVideoStreamingComponent publishComponent;
    private LiveStreamingFragment liveStreamingFragment;
    private User loggedInUser;
    private Organization organization;
    private boolean goLive;
    private String screenType;
    private Card card;
    private String streamTitle;
    private String streamDescription;
    private String streamTopic;
    /**
     * Ids of the users passed to saveStreamStats, handed to the end overview screen in
     * navigateToEndOverview.
     */
    public List<Integer> joinedUserIds;

    private void registerJoinedUsers(final List<User> joinedUsers){
        // A null list starts nothing, so no navigation happens from here. An empty list completes
        // at once and goes straight to the end overview.
        if (joinedUsers != null) {
            Observable.from(joinedUsers).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<User>() {
                @Override
                public void onNext(User joinedUser) {
                    if(mSessionManagerService != null && joinedUser != null) {
                        // Each user is added to the session cache because the end overview screen
                        // receives only ids and looks every user up through the session service.
                        // Cache failures are only logged and do not hold back navigation.
                        mSessionManagerService.addUserToCache(new SingleSubscriber<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                if(EdDataConstant.hasLoadedSettings) {
                                    Timber.e("successfully added user.");
                                }
                            }
                            @Override
                            public void onError(Throwable error) {
                                if(EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Unable to add user in cache so could not able to retrieve user after navigation." + error.getMessage());
                                }
                            }
                        }, joinedUser);
                    }
                }
                @Override
                public void onCompleted() {
                    // Fires after every user has been emitted. Success and stream error both lead
                    // here, so the end overview opens once per registerJoinedUsers call.
                    onUserJoined();
                }

                @Override
                public void onError(Throwable e) {
                    onUserJoined();
                }
            });
        }
    }

    private void onUserJoined() {
        navigateToEndOverview();
    }

    public static Intent createIntent(Context context){
        return new Intent(context, LiveStreamingActivity.class);
    }

    private void fetchLoggedInUser(){
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    loggedInUser = user;
                    onUserLoaded();
                }

                @Override
                public void onError(Throwable e) {
                    if(EdDataConstant.hasLoadedSettings){
                        Timber.e("Unable to get user from session manager "+e.getMessage());
                    }
                    // Without a user, the organization cannot be looked up, so the fragment is
                    // placed with loggedInUser and organization left as they were.
                    showLiveStreamingFragment();
                }
            });
        }
    }

    private void onUserLoaded(){
        fetchOrganization();
    }

    private void fetchOrganization(){
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    LiveStreamingActivity.this.organization = organization;
                    showLiveStreamingFragment();
                }

                @Override
                public void onError(Throwable e) {
                    if(EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + e.getMessage());
                    }
                    showLiveStreamingFragment();
                }
            }, loggedInUser.organizationId);
        }
    }

    private void initComponent(){
        PublishVideoStreamingModule publishVideoStreamingModule = new PublishVideoStreamingModule(this);
        publishComponent = DaggerPublishVideoStreamingComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).publishVideoStreamingModule(publishVideoStreamingModule).build();
        // onCreate calls this before its fetchByTag call, so injection has run before onCreate
        // uses mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
    }

    private void navigateToEndOverview(){
        // The screen type is fixed to the broadcaster end overview key. The ids are copied into a
        // new ArrayList, or passed as null when saveStreamStats produced none.
        BaseNavigator.openLiveStreamEndOverview(activityContext, streamTitle, streamDescription, "live_stream_braodcaster_end_overview_screen", streamTopic, joinedUserIds != null ? new ArrayList<>(joinedUserIds) : null);
    }

    private void showLiveStreamingFragment(){
        // The new instance is kept so onActivityResult and onBackPressed can reach it; each call
        // replaces the fragment in the container.
        liveStreamingFragment = LiveStreamingFragment.newInstance();
        replaceFragment(R.id.publish_iris_video_streaming_fragment_container,liveStreamingFragment);
    }

    @Override
    public PublishVideoStreamingComponent getComponent() {
        return publishComponent;
    }

    // Hide action bar & system UI
    public void hideActionBarAndSystemUi() {
        try {
            // SYSTEM_UI_FLAG_FULLSCREEN hides the status bar. Failures are logged and swallowed so
            // onCreate continues.
            final int uiBars = View.SYSTEM_UI_FLAG_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(uiBars);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } catch (Exception e) {
            Timber.e("Exception Caught ==>> " + e.getMessage());
        }
    }

    @Override
    public User getUser() {
        return loggedInUser;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManager() {
        // Exposes this activity's session service so the fragment can use it directly.
        return mSessionManagerService;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public String getStreamKey() {
        // Returns the screen type read from the "video_role_play_screen_type" extra.
        return screenType;
    }

    @Override
    public void setCard(Card card) {
        this.card = card;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragment by hand. Orientation is then forced back to
        // portrait on every result.
        if (liveStreamingFragment != null)
            liveStreamingFragment.onActivityResult(requestCode, resultCode, data);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onBackPressed() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("Called  onBackPressed()");
        }
        // While the fragment is creating a stream, back never closes the activity. If the stream
        // has started and handleCancelRequest returns false, the stream is ended; if
        // handleCancelRequest returns true, nothing more happens here. A stream that has not yet
        // started ignores the press.
        if (liveStreamingFragment != null && liveStreamingFragment.isStreamCreating()) {
            if (liveStreamingFragment.isStreamStarted()) {
                if (!liveStreamingFragment.handleCancelRequest()) {
                    liveStreamingFragment.endStreamButtonClicked();
                }
            }
        } else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        hideActionBarAndSystemUi();
        setContentView(R.layout.activity_publish_iris_videostreaming);
        ButterKnife.bind(this);
        initComponent();
        // The extras are read here: screen type, stream id and the go_live flag, which isEditMode
        // reports back.
        screenType = getIntent().getStringExtra("video_role_play_screen_type");
        String videoStreamId = getIntent().getStringExtra("videoStreamId");
        goLive = getIntent().getBooleanExtra("go_live",false);
        // The card is fetched only when go_live is true and the id is non-empty. For example,
        // go_live true with an empty id skips straight to fetchLoggedInUser.
        if(goLive && videoStreamId != null && videoStreamId.length() > 0){
            mSessionManagerService.fetchByTag(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card card) {
                    // A null card leaves card unset. Both outcomes continue to fetchLoggedInUser,
                    // so loading goes on either way.
                    if(card != null)
                        LiveStreamingActivity.this.setCard(card);
                    onCardFetched();
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("getVideoStream onError ==>> "+e.getMessage());
                    }
                    onCardFetched();
                }
            },videoStreamId);
        } else {
            fetchLoggedInUser();
        }
    }

    private void onCardFetched(){
        fetchLoggedInUser();
    }

    @Override
    public void saveStreamStats(String streamTitle, String streamDescription, String streamTopic, List<User> joinedUser) {
        this.streamTitle = streamTitle;
        this.streamDescription = streamDescription;
        this.streamTopic = streamTopic;
        // The ids are captured before registerJoinedUsers starts, because its completion opens the
        // end overview, which reads these fields.
        joinedUserIds = PresentationUtility.getUserIds(joinedUser);
        registerJoinedUsers(joinedUser);
    }

    @Override
    public boolean isEditMode() {
        return goLive;
    }
}
