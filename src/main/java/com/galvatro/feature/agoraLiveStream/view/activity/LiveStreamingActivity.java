/*
 * Hosts a live stream, either as broadcaster or viewer, and hands the stream's data to
 * LiveStreamingFragment through the listener methods. onCreate binds the alert strings, builds the
 * component, and then runs a chain of lookups: an optional card lookup by tag, then the session
 * user, then that user's organization. Each step falls through to addLiveFragment on failure.
 * Touch, back and activity-result events are passed on to the fragment. When the stream ends or
 * errors, the totals are read from the fragment and passed to the end summary screen.
 */
package com.galvatro.feature.agoraLiveStream.view.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamingFragment;
import com.galvatro.feature.publishVideoStreaming.di.components.DaggerPublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;

import rx.SingleSubscriber;

import timber.log.Timber;

public class LiveStreamingActivity extends BaseActivity implements HasComponent<PublishVideoStreamingComponent>, LiveStreamingFragment.LiveStreamingListener {
    /**
     * Holds the activity itself, set first in onCreate, and is used for dialogs, utilities and
     * navigation.
     */
    private Context context;
    private PublishVideoStreamingComponent publishComponent;
    private LiveStreamingFragment liveStreamingFragment;
    private User user;

    /**
     * The strings below are filled in by the generated binding when ButterKnife.bind runs in
     * onCreate.
     */
    @BindString(R.string.alert)
    public String mAlertText;

    @BindString(R.string.ok)
    public String mOk;

    @BindString(R.string.already_broadcasting_alert_message)
    public String mAlreadyBroadcastingAlertMessage;

    @BindString(R.string.internet_disconnected_label)
    public String mInternetDisconnectedLabel;

    @BindString(R.string.internet_disconnected_description_label)
    public String mInternetDisconnectedDescriptionLabel;
    private Organization organization;
    /**
     * Taken from the go_live extra, false by default. It decides both the tag lookup and
     * isBroadcaster.
     */
    private boolean goLive;
    /**
     * Set only when the tag lookup returns a non-null card, otherwise null.
     */
    private Card card;
    /**
     * Read from the role-play screen type extra and returned by getStreamTitle.
     */
    private String roleScreenType;

    public static Intent createIntent(Context context) {
        return new Intent(context, LiveStreamingActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The fullscreen request is made before the layout is set.
        hideSystemUi();
        setContentView(R.layout.activity_publish_iris_videostreaming);
        ButterKnife.bind(this);
        initComponent();
        // Picks up a fragment that was restored after a recreation, so addLiveFragment returns
        // early and no duplicate is added.
        if (getSupportFragmentManager().findFragmentById(R.id.publish_iris_video_streaming_fragment_container) instanceof LiveStreamingFragment) {
            liveStreamingFragment = (LiveStreamingFragment) getSupportFragmentManager().findFragmentById(R.id.publish_iris_video_streaming_fragment_container);
        }
        roleScreenType = getIntent().getStringExtra("video_role_play_screen_type");
        String videoStreamId = getIntent().getStringExtra("videoStreamId");
        // The tag lookup runs only when going live with a non-empty stream id. Every other case
        // goes straight to loadUser.
        goLive = getIntent().getBooleanExtra("go_live", false);
        // A stream that is already live may only be resumed if it is one of the user's own streams
        if (goLive && videoStreamId != null && videoStreamId.length() > 0) {
            mSessionManagerService.fetchByTag(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card cardFromTag) {
                    // A null card from the tag lookup goes on without a card, as a failed lookup does.
                    if (cardFromTag != null) {
                        card = cardFromTag;
                        // A live card whose id is not among the stored live stream ids shows the
                        // blocking dialog and never loads the user or adds the fragment. A card
                        // that is not live continues as normal.
                        if (card != null && card.videoStream != null && "live".equalsIgnoreCase(card.videoStream.status)) {
                            if (checkStreamingPermission(card.id)) {
                                loadUser();
                            } else {
                                showAlreadyBroadcastingDialog();
                            }
                        } else {
                            loadUser();
                        }
                    } else {
                        loadUser();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("getVideoStream onError ==>> " + error.getMessage());
                    loadUser();
                }
            }, videoStreamId);
        } else loadUser();
    }

    private void showAlreadyBroadcastingDialog() {
        // Confirming the dialog finishes the activity through onAlertDismissed.
        DialogBuilderUtil.showAlertDialog(context, mAlertText, mAlreadyBroadcastingAlertMessage, mOk, null, (dialog, which) -> {
            onAlertDismissed(dialog, which);
        }, null, false, 0);
    }

    /**
     * Returns true only when the locally stored list of live stream ids contains this card id. A
     * null list gives false. The parameter holds a card id.
     */
    private boolean checkStreamingPermission(String card) {
        ArrayList<String> liveStreamIdList = PresentationUtility.getLiveStreamIds(context);
        if (liveStreamIdList != null) {
            return liveStreamIdList.contains(card);
        }
        return false;
    }

    /**
     * Does nothing when mSessionManagerService is null, and then no fragment is added.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User loggedInUser) {
                    user = loggedInUser;
                    if (user != null)
                        user.picture = ImageUtil.getUserAvatarUrl(user);
                    // Without a user there is no organization to look up, so the fragment is added
                    // directly.
                    if (user != null)
                        loadOrganization();
                    else
                        addLiveFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    addLiveFragment();
                }
            });
        }
    }

    private void loadOrganization() {
        if (mSessionManagerService != null) {
            // Called only with a non-null user, which is why user.organizationId is safe to read
            // here. On error, organization stays null and the fragment is added anyway.
            mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    LiveStreamingActivity.this.organization = organization;
                    addLiveFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                    addLiveFragment();
                }
            }, user.organizationId);
        }
    }

    private void initComponent() {
        PublishVideoStreamingModule storyModule = new PublishVideoStreamingModule(this);
        // The component is built before the application component injects this activity, and both
        // happen before any mSessionManagerService call in onCreate.
        publishComponent = DaggerPublishVideoStreamingComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).publishVideoStreamingModule(storyModule).build();
        getApplicationComponent().injectBaseActivity(this);
    }

    @Override
    public PublishVideoStreamingComponent getComponent() {
        return publishComponent;
    }

    private void addLiveFragment() {
        // Guards against a second fragment. The field is set either by onCreate's lookup or by an
        // earlier call.
        if (liveStreamingFragment != null) {
            return;
        }
        liveStreamingFragment = LiveStreamingFragment.newInstance();
        addFragment(R.id.publish_iris_video_streaming_fragment_container, liveStreamingFragment);
    }

    public void hideSystemUi() {
        try {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught in hideStatusBar ==>> " + e.getMessage());
        }
    }

    /**
     * Ignores the error text and goes to the end summary, just as a normal stream end does.
     */
    @Override
    public void showError(String error) {
        navigateToLiveStream();
    }

    @Override
    public boolean isBroadcaster() {
        return goLive;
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            View v = getCurrentFocus();
            // Touching outside the focused text field dismisses the fragment's bottom controls
            if (v != null &&
                    (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                    v instanceof EditText &&
                    !v.getClass().getName().startsWith(EdDataConstant.androidWebkitPackagePrefix)) {
                int[] scrcoords = new int[2];
                v.getLocationOnScreen(scrcoords);
                // Turns the raw screen touch into the view parent's coordinates. For example, with
                // the view at screen x 100 and left 20, a touch at raw x 50 gives 50 + 20 - 100 =
                // -30, which is less than 20, so it counts as outside.
                float x = ev.getRawX() + v.getLeft() - scrcoords[0];
                float y = ev.getRawY() + v.getTop() - scrcoords[1];
                if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                    liveStreamingFragment.dismissBottomControls();
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught in dispatchTouchEvent ==>> " + e.getMessage());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The ended stream opens the summary screen, as for errors reported by the fragment.
     */
    @Override
    public void onStreamEnded(String cardId) {
        navigateToLiveStream();
    }

    @Override
    public void onEndStreamRequested() {
        DialogBuilderUtil.showAlertDialog(context, mInternetDisconnectedLabel, mInternetDisconnectedDescriptionLabel, mOk, null, (dialog, which) -> {
            onDisconnectDismissed(dialog, which);
        }, null, false, user != null ? user.organizationId : 0);
    }

    @Override
    public Card getCard() {
        return card;
    }

    /**
     * Returns the role-play screen type extra, not a stream title.
     */
    @Override
    public String getStreamTitle() {
        return roleScreenType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the fragment and then forces portrait orientation. Portrait is
        // forced even when there is no fragment.
        if (liveStreamingFragment != null)
            liveStreamingFragment.onActivityResult(requestCode, resultCode, data);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onBackPressed() {
        if (SystemUtil.hasInternetConnection(context)) {
            if (liveStreamingFragment != null && liveStreamingFragment.isStreamInitiated()) {
                if (liveStreamingFragment.isStreamPublished())
                    liveStreamingFragment.showEndStreamDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void onAlertDismissed(DialogInterface dialog, int which) {
        // Finishes the activity first and then dismisses the dialog that triggered it.
        finish();
        dialog.dismiss();
    }

    private void onDisconnectDismissed(DialogInterface dialog, int which) {
        finish();
        dialog.dismiss();
    }

    /**
     * Reads the stream id, formatted duration and counts from the fragment at this moment, so it
     * needs the fragment to be present. The like count comes from getUsersByNameCount.
     */
    private void navigateToLiveStream() {
        String sessionID = liveStreamingFragment.getStreamId();
        String duration = liveStreamingFragment.getFormattedDuration();
        int viewCount = liveStreamingFragment.getActiveUserCount();
        int commentCount = liveStreamingFragment.getCommentCount();
        int likeCount = liveStreamingFragment.getUsersByNameCount();
        String userImage = user != null ? ImageUtil.getUserAvatarUrl(user) : null;
        // Without a loaded user, the image, name and job title are passed as null.
        mBaseNavigator.openAgoraLiveStreamEnd(context, "agora_live_stream_screen", sessionID, userImage, user != null ? user.name : null, user != null ? user.jobTitle : null, duration, viewCount, commentCount, likeCount);
    }
}
