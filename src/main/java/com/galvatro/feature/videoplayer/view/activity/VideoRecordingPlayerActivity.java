/*
 * Hosts a VideoRecordingPlayerFragment for the recording named by the videoStreamId extra, and
 * gathers the data the fragment reads through the listener getters. onCreate builds the Dagger
 * component, then chains session calls: the user, the user's organization, the card by
 * videoStreamId, and the card's offline status for that user. setupView, which sets the action-bar
 * title and adds the fragment, runs only at the end of that chain. An error or null result at an
 * earlier step leaves the screen without a fragment. The id survives recreation through the
 * instance-state bundle.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.videoplayer.di.components.DaggerVideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule;
import com.galvatro.feature.videoplayer.view.fragment.VideoRecordingPlayerFragment;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class VideoRecordingPlayerActivity extends BaseActivity implements HasComponent<VideoPlayerComponent>, VideoRecordingPlayerFragment.VideoRecordingPlayerFragmentListener {

    /**
     * Static, so the id is shared by every instance of this activity in the process. onCreate and
     * onRestoreInstanceState overwrite it each time they run.
     */
    private static String videoStreamId;
    private User user;
    private Organization organization;
    private VideoPlayerComponent component;

    private VideoRecordingPlayerFragment fragment;
    /**
     * Set by the card fetch, then given a downloadStatus from the offline status lookup before the
     * fragment is added.
     */
    public Card card;
    /**
     * Holds this activity, set in onCreate, and is passed to the offline status lookup.
     */
    private Context context;
    private SingleSubscriber<User> userSingleSubscriber;
    private SingleSubscriber<Organization> organizationSingleSubscriber;
    private SingleSubscriber<Card> cardSingleSubscriber;

    public static Intent createIntent(Context context) {
        return new Intent(context, VideoRecordingPlayerActivity.class);
    }

    private void fetchUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(userSingleSubscriber = new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    VideoRecordingPlayerActivity.this.user = user;
                    fetchOrganization();
                }

                // On error this only writes a log line and the chain stops, so no fragment is
                // added.
                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                }
            });
        }
    }

    private void fetchOrganization() {
        if (mSessionManagerService != null) {
            // user is already set here, since this runs only from the user success callback. A
            // failure only logs and stops the chain.
            mSessionManagerService.fetchOrganizationById(organizationSingleSubscriber = new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    VideoRecordingPlayerActivity.this.organization = organization;
                    // A null or empty id skips the card fetch, leaving the screen without a
                    // fragment.
                    if (videoStreamId != null && videoStreamId.length() > 0) {
                        fetchCard();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                    }
                }

            }, user.organizationId);
        }
    }

    /**
     * Unlike the other fetches, this method does not check mSessionManagerService for null. It is
     * reached only from the organization success callback, which runs only after fetchOrganization
     * found the service non-null.
     */
    private void fetchCard() {
        if (videoStreamId != null && videoStreamId.length() > 0) {
            mSessionManagerService.fetchByTag(cardSingleSubscriber = new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card card) {
                    // A null card or a null user ends the chain without calling setupView.
                    if (card != null) {
                        VideoRecordingPlayerActivity.this.card = card;
                        if (VideoRecordingPlayerActivity.this.user != null) {
                            // The lookup runs on an io thread and its callbacks arrive on the main
                            // thread. On success the returned integer replaces
                            // card.downloadStatus. On error setupView still runs, and the card
                            // keeps the status it was fetched with.
                            PresentationUtility.getOfflineStatusSingle(context,
                                    VideoRecordingPlayerActivity.this.user.uid, card.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleSubscriber<Integer>() {
                                        @Override
                                        public void onSuccess(Integer integer) {
                                            VideoRecordingPlayerActivity.this.card.downloadStatus = integer;
                                            VideoRecordingPlayerActivity.this.setupView();
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            VideoRecordingPlayerActivity.this.setupView();
                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("executed onError of the getVideoStream " + error.getMessage());
                    }
                }

            }, videoStreamId);
        }
    }

    /**
     * Reuses a fragment already in the container, as after recreation, rather than adding a second
     * one. Otherwise it delegates to the base class's addFragment overload.
     */
    private void addFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.videorecordingplayer_fragment_container) instanceof VideoRecordingPlayerFragment) {
            fragment = (VideoRecordingPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.videorecordingplayer_fragment_container);
            return;
        }
        fragment = VideoRecordingPlayerFragment.newInstance();
        addFragment(R.id.videorecordingplayer_fragment_container, fragment);
    }

    private void initComponent() {

        // The module receives this activity. getComponent returns null until this runs, and
        // onCreate calls it before fetchUser, so the component exists before any fragment can be
        // added.
        component = DaggerVideoPlayerComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .videoPlayerModule(new VideoPlayerModule(this))
                .build();

    }

    private void setupView() {
        if (getSupportActionBar() != null) {
            // Without an action bar the title is skipped, but the fragment is still added. The
            // card name is converted from markdown to HTML text and then parsed into styled text
            // for the title.
            if (card != null) {
                getSupportActionBar().setTitle(Html.fromHtml(MarkDownToHtmlUtil.markdownToCharSequence(card.name).toString()));
            }
        }
        addFragment();
    }

    @Override
    public VideoPlayerComponent getComponent() {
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
    public Card getCard() {
        return card;
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped before super.onBackPressed handles the press.
        if (fragment != null) {
            fragment.stopPlayback();
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // fragment stays null until the card chain completes, so rotations before then are
        // ignored. Orientations other than landscape and portrait are not forwarded.
        if (fragment == null || newConfig == null)
            return;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fragment.toggleLayoutMode(Configuration.ORIENTATION_LANDSCAPE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fragment.toggleLayoutMode(Configuration.ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves touches that reach the activity level unhandled.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh launch reads the id from the intent extra. A recreation reads it from the bundle
        // that onSaveInstanceState wrote under the same key.
        if (savedInstanceState == null) {
            videoStreamId = getIntent().getStringExtra("videoStreamId");
        } else {
            videoStreamId = savedInstanceState.getString("videoStreamId");
        }
        setContentView(R.layout.activity_videorecordingplayer);
        getApplicationComponent().injectBaseActivity(this);
        ButterKnife.bind(this);
        context = this;

        initComponent();
        // Runs after injection, which supplies mSessionManagerService, and after initComponent.
        fetchUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The user, organization and card subscribers are unsubscribed so no callback fires after
        // destroy.
        if (userSingleSubscriber != null) {
            userSingleSubscriber.unsubscribe();
        }
        if (organizationSingleSubscriber != null) {
            organizationSingleSubscriber.unsubscribe();
        }
        if (cardSingleSubscriber != null) {
            cardSingleSubscriber.unsubscribe();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The platform calls this after onStart, so it re-reads the saved id that onCreate already
        // took. super is skipped when the bundle is null.
        if (savedInstanceState != null) {
            super.onRestoreInstanceState(savedInstanceState);
            String videoStreamId = savedInstanceState.getString("videoStreamId");
            // Although written through this, the assignment sets the static field.
            this.videoStreamId = videoStreamId;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The id is stored before super saves the rest of the state. With a null bundle nothing is
        // saved, not even by super.
        if (outState != null) {
            outState.putString("videoStreamId", videoStreamId);
            super.onSaveInstanceState(outState);
        }
    }
}
