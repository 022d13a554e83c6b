/*
 * Shows the summary screen after a live stream ends. On creation it hides the system bars, reads
 * the stream totals and author details from the launching intent's extras into fields, builds the
 * streaming dependency component, and fetches the session user. Once that fetch finishes, whether
 * it succeeds or fails, it adds the end fragment. The fragment then pulls everything it shows back
 * through the listener getters, so those fields must be filled before the fragment asks for them.
 */
package com.galvatro.feature.agoraLiveStream.view.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraLiveStreamEndFragment;
import com.galvatro.feature.publishVideoStreaming.di.components.DaggerPublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Serves as the end fragment's data source and as the component host for the fragments it holds.
 */
public class AgoraLiveStreamEndActivity extends BaseActivity implements AgoraLiveStreamEndFragment.AgoraLiveStreamEndFragmentListener, HasComponent<PublishVideoStreamingComponent> {
    private PublishVideoStreamingComponent publishComponent;
    private AgoraLiveStreamEndFragment agoraLiveStreamEndFragment;
    /**
     * Holds the extras read once in readExtras. Without a bundle they stay null or 0, and the
     * getters return those defaults.
     */
    private String screenType;
    private String totalStreamTime;
    private int totalCommentCount;
    private int totalLikesCount;
    private int joinedUserCount;
    /**
     * Holds the session user. It stays null if the session fetch fails, so getAuthor can return
     * null while the author name and image still come from the extras.
     */
    private User user;
    private String authorImage;
    private String authorName;
    private String authorJobTitle;
    private String liveStreamTitle;

    public static Intent createIntent(Context context) {
        return new Intent(context, AgoraLiveStreamEndActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        setContentView(R.layout.activity_publish_iris_videostreaming);
        // Injection must run before loadUser, which reads mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this);
        ButterKnife.bind(this);
        readExtras();
        initComponent();
        // The fragment is added only from loadUser's callbacks. If mSessionManagerService is null,
        // no fetch starts and no fragment is added.
        loadUser();
    }

    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Keys that are absent give null for strings and 0 for ints, which is Bundle's
            // default.
            screenType = bundle.getString("screen_type");
            totalStreamTime = bundle.getString("total_stream_time");
            totalCommentCount = bundle.getInt("total_comment_count");
            totalLikesCount = bundle.getInt("total_likes_count");
            // The joined-user count is read as an int under this key.
            joinedUserCount = bundle.getInt("joined_user_list");
            authorImage = bundle.getString("author_image");
            authorName = bundle.getString("author_name");
            authorJobTitle = bundle.getString("author_job_title");
            liveStreamTitle = bundle.getString("live_stream_title");
        }
    }

    private void loadUser() {
        if (mSessionManagerService != null) {
            // Both outcomes add the fragment, so a failed session lookup still shows the summary,
            // only without a User.
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User loggedInUser) {
                    AgoraLiveStreamEndActivity.this.user = loggedInUser;
                    addEndFragment();
                }

                @Override
                public void onError(Throwable error) {
                    // Logging is gated on settings being loaded, here and in hideSystemUi.
                    if (EdDataConstant.hasLoadedSettings)
                       Timber.e("Error in getting LoggedInUser in AgoraLiveStreamEndActivity : " + error.getMessage());
                    addEndFragment();
                }
            });
        }
    }

    private void initComponent() {
        PublishVideoStreamingModule storyModule = new PublishVideoStreamingModule(this);
        publishComponent = DaggerPublishVideoStreamingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .publishVideoStreamingModule(storyModule)
                .build();
    }

    @Override
    public PublishVideoStreamingComponent getComponent() {
        return publishComponent;
    }

    private void addEndFragment() {
        // Returns early when the container already holds a fragment, for example after a
        // recreation restored it, so a second end fragment is never stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.publish_iris_video_streaming_fragment_container) != null) {
            return;
        }
        agoraLiveStreamEndFragment = AgoraLiveStreamEndFragment.newInstance();
        addFragment(R.id.publish_iris_video_streaming_fragment_container, agoraLiveStreamEndFragment);
    }

    /**
     * Requests fullscreen on the decor view and hides the framework action bar when one exists.
     * Any exception is only logged, so the screen still opens with the bars showing.
     */
    public void hideSystemUi() {
        try {
            if(EdDataConstant.hasLoadedSettings)
                Timber.d("Build version is greater than 16");
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } catch (Exception e) {
            if(EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught ==>> " +e.getMessage());
        }
    }

    @Override
    public String getScreenType() {
        return screenType;
    }

    @Override
    public String getStreamTitle() {
        return liveStreamTitle;
    }

    @Override
    public String getDuration() {
        return totalStreamTime;
    }

    @Override
    public int getCommentsCount() {
        return totalCommentCount;
    }

    @Override
    public int getLikesCount() {
        return totalLikesCount;
    }

    @Override
    public int getJoinedUsersCount() {
        return joinedUserCount;
    }

    /**
     * Returns the session user, not the author extras. It is null until loadUser succeeds.
     */
    @Override
    public User getAuthor() {
        return user;
    }

    @Override
    public String getAuthorImageUrl() {
        return authorImage;
    }

    @Override
    public String getAuthorName() {
        return authorName;
    }

    @Override
    public String getAuthorJobTitle() {
        return authorJobTitle;
    }
}
