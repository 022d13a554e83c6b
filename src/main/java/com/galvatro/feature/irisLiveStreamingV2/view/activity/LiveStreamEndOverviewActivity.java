/*
 * Shows the end-of-stream overview. It reads the card id, screen type, stream time, comment count
 * and joined user ids from the launching intent, then resolves each id to a User through the
 * session service and places LiveStreamEndOverviewFragment with those values. From onCreate, two
 * async chains run: one looks up the joined users and the other looks up the logged-in user. Each
 * chain ends in showOverviewFragment. The fragment reads further values back through the listener
 * getters, which return the fields set here; several of those fields are static, so all instances
 * of this activity share them.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamEndOverviewFragment;
import com.galvatro.feature.videoplayer.di.components.DaggerVideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LiveStreamEndOverviewActivity extends BaseActivity implements HasComponent<VideoPlayerComponent>,LiveStreamEndOverviewFragment.LiveStreamEndOverviewFragmentListener {
    private Context activityContext;
    private static String streamTitle;
    private User loggedInUser;
    private static String totalStreamTime;
    private VideoPlayerComponent videoPlayerComponent;
    private static String cardId;   // One time set value in static varible
    private static String screenType; // One time set value in static variable
    private List<Integer> joinedUserIds;
    private String totalCommentCount;
    /**
     * Static, so getJoinedUsers2 can reach it. Each time an instance starts, readIntentExtras
     * swaps in a fresh empty list, so users gathered by an earlier instance are dropped.
     */
    private  static List<User> joinedUsers;

    public static List<User> getJoinedUsers2() {
        return joinedUsers;
    }

    private void readIntentExtras() {
        // The intent must carry extras: getExtras returns null when none were put, and every read
        // below goes through this bundle.
        Bundle bundle = getIntent().getExtras();
        cardId = bundle.getString("card_id");
        screenType = bundle.getString("screen_type");
        totalStreamTime = bundle.getString("total_stream_time");
        totalCommentCount = bundle.getString("total_comment_count");
        joinedUserIds = bundle.getIntegerArrayList("joined_user_list");
        // Reset before fetchJoinedUsers starts, because its lookup callbacks append to this list.
        joinedUsers = new ArrayList<>();
        fetchJoinedUsers();
    }

    public static Intent createIntent(Context context){
        return new Intent(context, LiveStreamEndOverviewActivity.class);
    }

    private void fetchJoinedUsers() {
        // With a null or empty id list there is nothing to resolve, so the fragment is placed at
        // once. This happens inside readIntentExtras, before initVideoPlayer has built
        // videoPlayerComponent.
        if (joinedUserIds != null && joinedUserIds.size() > 0) {
            // Each id is emitted in turn and observed on the main thread. For ids [4, 9], two
            // fetchByPosition lookups are started, and onCompleted fires after both onNext calls
            // return.
            Observable.from(joinedUserIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onNext(Integer userId) {
                    mSessionManagerService.fetchByPosition(new SingleSubscriber<User>() {
                        @Override
                        public void onSuccess(User user) {
                            // Appends through the static accessor so the user lands in the shared
                            // list. A failed lookup adds nothing, so the list can hold fewer users
                            // than there were ids.
                            if (getJoinedUsers2() != null)
                                getJoinedUsers2().add(user);
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Not able to get User from cache ==>> " + error.getMessage());
                            }
                        }
                    }, userId);
                }

                @Override
                public void onCompleted() {
                    onUsersFetched();
                }

                @Override
                public void onError(Throwable e) {
                    // A stream error still places the fragment, with whatever users were added so
                    // far.
                    onUsersFetched();
                }
            });
        } else {
            showOverviewFragment();
        }
    }

    /**
     * Runs alongside fetchJoinedUsers, and both paths end in showOverviewFragment, so the fragment
     * is placed twice: the later one replaces the earlier, which may have had a null loggedInUser.
     */
    private void fetchLoggedInUser(){
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    loggedInUser = user;
                    onUsersFetched();
                }

                @Override
                public void onError(Throwable e) {
                    if(EdDataConstant.hasLoadedSettings){
                        Timber.e("Unable to get user from session manager "+e.getMessage());
                    }
                    onUsersFetched();
                }
            });
        }
    }

    private void onUsersFetched() {
        showOverviewFragment();
    }

    private void showOverviewFragment() {
        // The fields are read at call time, so the fragment gets whatever joinedUsers and
        // loggedInUser hold at that moment.
        replaceFragment(R.id.publish_iris_video_streaming_fragment_container,new LiveStreamEndOverviewFragment().newInstance(cardId,totalStreamTime,screenType,streamTitle,joinedUsers,loggedInUser));
    }

    private void initVideoPlayer(){
        VideoPlayerModule videoPlayerModule = new VideoPlayerModule(this);
        // Builds the component that getComponent returns; until this runs, getComponent returns
        // null.
        videoPlayerComponent = DaggerVideoPlayerComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).videoPlayerModule(videoPlayerModule).build();
    }

    @Override
    public String getStreamId() {
        return cardId;
    }

    @Override
    public String getTotalTime() {
        return totalStreamTime;
    }

    // Override Abstract method
    @Override
    public VideoPlayerComponent getComponent() {
        return videoPlayerComponent;
    }

    // Hide action bar & system UI
    public void hideActionBarAndSystemUi() {
        try {
            // SYSTEM_UI_FLAG_FULLSCREEN hides the status bar. getActionBar returns null when the
            // window has no framework action bar, hence the check. Any exception is logged and
            // swallowed so screen setup carries on.
            final int uiBars = View.SYSTEM_UI_FLAG_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(uiBars);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } catch(Exception e){
            Timber.e("Exception Caught ==>> "+e.getMessage());
        }
    }

    @Override
    public List<User> getJoinedUsers() {
        return joinedUsers;
    }

    @Override
    public String getTotalComments() {
        return totalCommentCount;
    }

    @Override
    public String getScreenType() { return screenType; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        hideActionBarAndSystemUi();
        setContentView(R.layout.activity_publish_iris_videostreaming);
        // readIntentExtras follows injection because the lookups it starts call
        // mSessionManagerService, which fetchJoinedUsers uses without a null check.
        getApplicationComponent().injectBaseActivity(this);
        readIntentExtras();
        initVideoPlayer();
        fetchLoggedInUser();

    }
}
