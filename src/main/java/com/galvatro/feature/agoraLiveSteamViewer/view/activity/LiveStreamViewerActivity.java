/*
 * Full-screen activity that hosts the live stream viewer fragment and acts as its listener,
 * supplying it with the card, user, organization and session manager. Startup runs in a fixed
 * order: read the card from the intent, build the dependency component, fetch the session user,
 * then that user's organization. Only after both lookups finish, whether they succeed or fail, is
 * the fragment added or reused. Back presses, touches outside a focused text field and activity
 * results are then routed to that fragment.
 */
package com.galvatro.feature.agoraLiveSteamViewer.view.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.agoraLiveSteamViewer.view.fragment.LiveStreamViewerFragment;
import com.galvatro.feature.videoplayer.di.components.DaggerVideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class LiveStreamViewerActivity extends BaseActivity
        implements HasComponent<VideoPlayerComponent>, LiveStreamViewerFragment.LiveStreamViewerFragmentV2Listener {

    private VideoPlayerComponent videoPlayerComponent;
    public Card card;
    private User user;
    private Organization organization;
    public Context context;
    private LiveStreamViewerFragment viewerFragment;

    public static Intent createIntent(Context context) {
        return new Intent(context, LiveStreamViewerActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The card arrives as a serializable extra under the key videoStream, and getCard returns
        // it; it is null if the extra is absent.
        card = (Card) getIntent().getSerializableExtra("videoStream");
        // Runs before setContentView so the window is already full screen when the layout first
        // appears.
        hideStatusBar();
        context = this;
        setContentView(R.layout.activity_videostreamingplayer);
        // Builds the component and injects this activity before the session manager field is
        // checked below.
        initVideoPlayerComponent();
        // Pick out the user data we want to load.
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    if (user != null) {
                        user.picture = ImageUtil.getUserAvatarUrl(user);
                    }
                    fetchOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    // Errors are logged only once settings have loaded; in either case the flow
                    // continues to the organization fetch, with user left null.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    fetchOrganization();
                }
            });
        }
    }

    private void fetchOrganization() {
        if (mSessionManagerService != null) {
            SingleSubscriber<Organization> result = new SingleSubscriber<Organization>() {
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
                    addViewerFragment();
                }
            };
            // With no user the organization id falls back to 0, and both callbacks add the
            // fragment, so a failed lookup still shows the viewer with a null organization.
            mSessionManagerService.fetchOrganizationById(result, user != null ? user.organizationId : 0);
        }
    }

    /**
     * Keeps a reference in viewerFragment because the touch, back, result and tracking handlers
     * all forward to it.
     */
    private void addViewerFragment() {
        // A fragment restored with the activity is reused instead of adding another one.
        Object restored = getSupportFragmentManager().findFragmentById(R.id.videostreamingplayer_fragment_container);
        if (restored instanceof LiveStreamViewerFragment) {
            viewerFragment = (LiveStreamViewerFragment) restored;
            return;
        }
        // The assignment inside the call makes viewerFragment the same instance that is added to
        // the container.
        addFragment(R.id.videostreamingplayer_fragment_container, viewerFragment = LiveStreamViewerFragment.newInstance());
    }

    private void initVideoPlayerComponent() {
        /*To initialized videoplayer component*/
        VideoPlayerModule module = new VideoPlayerModule(this);

        // Combines the application component and activity module with a video player module bound
        // to this activity; getComponent exposes the result through HasComponent.
        videoPlayerComponent =
                DaggerVideoPlayerComponent
                        .builder()
                        .applicationComponent(getApplicationComponent())
                        .activityModule(getActivityModule())
                        .videoPlayerModule(module).build();
        getApplicationComponent().injectBaseActivity(this);
    }

    @Override
    public VideoPlayerComponent getComponent() {
        return videoPlayerComponent;
    }

    /**
     * Sets the fullscreen system UI flag and hides the action bar if one exists; any failure is
     * logged and ignored.
     */
    public void hideStatusBar() {
        try {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } catch (Exception e) {
            Timber.e("Exception caught in hideStatusBar ==>> %s ", e.getMessage());
        }

    }

    /**
     * Every viewer event leads to the stream-end screen, and the event string itself is never
     * read.
     */
    @Override
    public void onViewerEvent(String event) {
        trackViewerScreen();

    }

    /**
     * Reads the author details, elapsed time and counts from the fragment at the moment of the
     * event, and passes them to the stream-end screen with the card title, or an empty title when
     * there is no card.
     */
    private void trackViewerScreen() {
        String authorImage = viewerFragment.getAuthorImage();
        String authorName = viewerFragment.getAuthorName();
        String authorJobTitle = viewerFragment.getAuthorJobTitle();
        String elapsedTime = viewerFragment.getElapsedTimeText();
        int allUserCount = viewerFragment.getAllUserCount();
        int commentCount = viewerFragment.getCommentCount();
        int likeCount = viewerFragment.getLikeCount();
        mBaseNavigator.openAgoraLiveStreamEnd(context, "agora_livestream_viewer_screen"
                , card != null ? card.title : "", authorImage, authorName, authorJobTitle, elapsedTime, allUserCount, commentCount
                , likeCount);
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

    /**
     * Calls resetBottomView on the fragment when a drag or release lands outside the focused
     * EditText, and always passes the event on to the default dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            View v = getCurrentFocus();
            // Text fields whose class name starts with the WebKit prefix are excluded.
            if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() ==
                    MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName()
                    .startsWith(EdDataConstant.androidWebkitPackagePrefix)) {
                final int[] scrcoords = new int[2];
                v.getLocationOnScreen(scrcoords);
                // Converts the raw screen touch into the view's parent coordinates so it can be
                // compared with the view's edges; for a field at screen x 100 with left 20 and
                // right 220, raw x 50 gives 50 + 20 - 100 = -30, which is outside, while raw x 150
                // gives 70, which is inside.
                float x = ev.getRawX() + v.getLeft() - scrcoords[0];
                float y = ev.getRawY() + v.getTop() - scrcoords[1];
                if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                    viewerFragment.resetBottomView();
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught in dispatchTouchEvent ==>> " + e.getMessage());
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (viewerFragment != null) {
            viewerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (viewerFragment != null) {
                if (viewerFragment.isBroadcastingNow() && SystemUtil.hasInternetConnection(context)) {
                    viewerFragment.showStopStreamDialog();
                } else {
                    super.onBackPressed();
                }
            }
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught in dispatchTouchEvent ==>> " + exception.getMessage());
            }
        }
    }

}
