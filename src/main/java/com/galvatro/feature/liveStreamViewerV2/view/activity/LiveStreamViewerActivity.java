/*
 * Builds the video player component, loads the session user and then that user's organization, and
 * only then adds the viewer fragment. The activity implements the fragment's listener by returning
 * the card, user, organization and session service it holds. Each fetch goes on to the next step
 * on failure too, so the fragment can be added while user or organization is null. When the stream
 * ends, the activity finishes.
 */
package com.galvatro.feature.liveStreamViewerV2.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.liveStreamViewerV2.view.fragment.LiveStreamViewerFragment;
import com.galvatro.feature.videoplayer.di.components.DaggerVideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule;
import com.galvatro.view.BaseActivity;

import java.util.List;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Full-screen host of the (non-Agora) live stream viewer, liveStreamViewerV2's
 * LiveStreamViewerFragment. Started by VideoNavigator with the card under "videoStream"; the
 * fragment is added once the session user and organization are loaded, as in the Agora viewer
 * activity.
 */
public class LiveStreamViewerActivity extends BaseActivity
        implements HasComponent<VideoPlayerComponent>, LiveStreamViewerFragment.LiveStreamViewerFragmentV2Listener {

    private VideoPlayerComponent videoPlayerComponent;
    private Card card;
    private User user;
    private Organization organization;

    /**
     * The intent carries no extras. onCreate reads the card from the "videoStream" extra, so
     * without it getCard returns null.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LiveStreamViewerActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        card = (Card) getIntent().getSerializableExtra("videoStream");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_videostreamingplayer);
        // The component is built before any fetch starts, so getComponent returns it from then on.
        videoPlayerComponent = DaggerVideoPlayerComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .videoPlayerModule(new VideoPlayerModule(this))
                .build();
        getApplicationComponent().injectBaseActivity(this);
        // The service field is checked after injectBaseActivity. If it is null, neither fetch runs
        // and no viewer fragment is added from here.
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    fetchOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    // Failures are logged only once settings have loaded. Either way the
                    // organization fetch still runs, with user left as it was.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    fetchOrganization();
                }
            });
        }
    }

    private void fetchOrganization() {
        // With no user, the organization is requested for id 0.
        mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization value) {
                organization = value;
                addViewerFragment();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                }
                // An organization failure still adds the fragment, leaving organization null.
                addViewerFragment();
            }
        }, user != null ? user.organizationId : 0);
    }

    private void addViewerFragment() {
        // A fragment restored with the activity stays; another one is not added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.videostreamingplayer_fragment_container) != null) return;
        addFragment(R.id.videostreamingplayer_fragment_container, LiveStreamViewerFragment.newInstance());
    }

    @Override
    public VideoPlayerComponent getComponent() {
        return videoPlayerComponent;
    }

    /**
     * user and organization stay null until their fetch succeeds.
     */
    @Override
    public User getCurrentUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    /** The stream is over for this viewer: the screen closes. */
    @Override
    public void onLiveStreamEnded(String videoStreamUuid, String videoStreamId, String participantsCount, List<User> viewerList) {
        // The stream ids, participant count and viewer list are not used here.
        finish();
    }
}
