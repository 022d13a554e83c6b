/*
 * Plays one card's video in a fragment, taking the URL, card id, user, card and name from the
 * hosting activity in onCreate when that activity implements VideoPlayerListner. onActivityCreated
 * runs after onCreateView, which creates the MediaController and binds mPlayerView and
 * mProgressBar, so both exist before any playback starts. It asks OfflineAccessHelper for the
 * card's download status. A finished download plays the local mp4; otherwise loadVideo resolves
 * Vimeo links through VimeoUtil before playUrl wraps the final URL in a one-item Media list for
 * the controller. Media state callbacks toggle keep-screen-on, hide the spinner, record the card
 * visit once and report playback start and end, while the full-screen button swaps system UI,
 * action bar and orientation.
 */
package com.galvatro.feature.videoplayer.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardVisitedEvent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.VideoUtil;
import com.galvatro.util.VimeoUtil;
import com.galvatro.view.BaseFragment;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.media.controller.Media;
import com.media.controller.MediaController;
import com.media.controller.MediaPlayerEventListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Registered as the MediaController's event listener in onCreateView; onDestroyView and
 * releasePlayer detach it, and of the callbacks only onMediaStateChanged does any work.
 */
public class VideoPlayerFragment extends BaseFragment implements MediaPlayerEventListener {

    /**
     * Set only when the hosting activity implements VideoPlayerListner; otherwise it stays null,
     * and videoUrl, cardId, user, cardName and card are never filled.
     */
    private VideoPlayerListner videoPlayerListener;

    /**
     * The hosting activity supplies everything the fragment plays; each getter is read once in
     * onCreate, so later changes in the activity are not seen.
     */
    public interface VideoPlayerListner {
        String getCardId();

        User getUser();

        Organization getOrganization();

        String getUrl();

        Card getCard();

        String getCardName();
    }

    /**
     * Created in onCreateView; the null checks in onPause and releasePlayer let those run before
     * it exists.
     */
    private MediaController mediaController;
    private Context context;
    /**
     * Becomes true in enterFullScreen and false in exitFullScreen, each time only while an
     * activity is attached; onFullScreenClick reads it to pick the direction.
     */
    private boolean isFullScreen;
    /**
     * Full screen toggle icon.
     */
    private ImageView fullScreenButton;
    /**
     * View binding unbinder
     */
    private Unbinder unbinder;

    private String videoUrl;
    private String cardId;
    private User user;
    /**
     * Makes onMediaStateChanged store the visit preference and post a CardVisitedEvent only once
     * per fragment instance, on the first STARTED or PLAYING state.
     */
    private boolean isCardVisitedRecorded;
    /**
     * The activity window captured in onCreate; keep-screen-on is added and cleared on it, and
     * onMediaStateChanged skips flag and visit handling while it is null.
     */
    private Window window;

    @BindView(R.id.pb_videoPlayer) public ProgressBar mProgressBar;

    @BindView(R.id.video_player_container_view) public PlayerView mPlayerView;

    @BindDrawable(R.drawable.ic_controller_full_screen) public Drawable mFullScreenIcon;

    @BindDrawable(R.drawable.ic_controller_full_screen_exit) public Drawable mFullScreenExitIcon;
    private String cardName;
    private Card card;
    /**
     * Set in onDestroy and checked by the Vimeo callback, so an extraction that finishes after
     * teardown does not start playback.
     */
    private boolean isDestroyed;

    public static VideoPlayerFragment newInstance() {
        return new VideoPlayerFragment();
    }

    /**
     * Only swaps the full-screen icon and relies on fullScreenButton having been set by
     * setupPlayerControls during onCreateView; any other orientation value leaves the icon
     * unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreenButton.setImageDrawable(mFullScreenExitIcon);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreenButton.setImageDrawable(mFullScreenIcon);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a user, neither the offline lookup nor online loading runs, so nothing plays.
        if (user != null) {
            OfflineAccessHelper offlineAccessHelper = new OfflineAccessHelper(context, user.uid);
            offlineAccessHelper.requestDownloadStatus(cardId, new OfflineAccessHelper.OfflineAccessStatusListener() {
                @Override
                public void onStatusChanged(int status) {
                    // The card's video has been downloaded for offline use
                    if (status == Card.DOWNLOAD_STATUS_COMPLETE) {
                        // For example, if the card directory is /files/c1, a simple video stream
                        // card plays /files/c1/card_past_stream.mp4 and any other card plays
                        // /files/c1/card_video.mp4.
                        File cardDirectory = offlineAccessHelper.getCardDirectory(cardId);
                        String videoStreamPath = cardDirectory.getAbsolutePath() + File.separator
                                + (CardTypeUtil.isSimpleVideoStream(card) ?
                                        "card_past_stream" : "card_video") + ".mp4";
                        // Local files go straight to playUrl as device urls, skipping the Vimeo
                        // check.
                        playUrl(videoStreamPath, Media.DEVICE_URL);
                    } else {
                        // Any status other than complete falls back to the online URL, which may
                        // still go through Vimeo extraction.
                        loadVideo(videoUrl, Media.ONLINE_URL);
                    }
                }

                @Override
                public void onError(String error) {
                    // On a status lookup error, the remote URL is played directly as an online url,
                    // bypassing Vimeo extraction.
                    playUrl(VideoPlayerFragment.this.videoUrl, Media.ONLINE_URL);
                }
            });
        }
    }

    /**
     * videoUrl1 only decides whether extraction happens; the Vimeo id itself comes from
     * VideoUtil.getVideoUrl(card, 0), so card must be set for Vimeo links.
     */
    private void loadVideo(String videoUrl1, final int urlType) {
        if (VideoUtil.isVimeoVideo2(videoUrl1)) {
            VimeoUtil.fetchVideoUrl(VideoUtil.getVimeoVideoId2(VideoUtil.getVideoUrl(card,0)), cardId,
                    new VimeoUtil.OnVimeoExtractionCompleteListener() {
                        @Override public void onUrlExtracted(@NotNull String videoUrl,
                                @Nullable String filePath) {
                            // The callback can arrive off the UI thread. Playback is posted to the
                            // UI thread and dropped when the fragment is detached or already
                            // destroyed.
                            if (getActivity() != null && !isDestroyed) {
                                getActivity().runOnUiThread(
                                        () -> playUrl(videoUrl, urlType));
                            }
                        }

                        // An extraction failure is logged and the original URL is played
                        // directly, under the same teardown and UI thread rules as above.
                        @Override public void onError(@Nullable Throwable throwable) {
                            if (EdDataConstant.hasLoadedSettings && throwable != null) {
                                Timber.e(
                                        "Exception inside handleOnlineUrl while extracting vimeo video : "
                                                + throwable.getMessage());
                            }
                            onUrlExtracted(videoUrl1, null);
                        }
                    });
        } else {
            // Non-Vimeo URLs are played as given, with the caller's URL type.
            playUrl(videoUrl1, urlType);
        }
    }

    private void onFullScreenClick(View view) {
        if (isFullScreen) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    /**
     * Playing the media in the player.
     *
     * @param url               URL of the media.
     * @param mediaUrlTypeInt   URL type of integer type.
     */
    private void playUrl(final String url, final int mediaUrlTypeInt) {
        // Each call builds a fresh one-item playlist tagged with cardId and cardName. That id and
        // name come back in onMediaStateChanged for playback tracking.
        Media media = new Media();
        media.setId(cardId);
        media.setType(Media.VIDEO_TYPE);
        media.setUrl(url);
        media.setUrlType(mediaUrlTypeInt);
        media.setName(cardName);
        List<Media> medias = new ArrayList<>();
        medias.add(media);

        mediaController.prepareMediaList(medias, true);
        // The player view is attached after the list is prepared, which ties the controller's
        // output to mPlayerView.
        mediaController.attachView(mPlayerView);
        // The spinner stays visible until onMediaStateChanged sees the STARTED state.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Adding a click listener for full screen icon.
     */
    private void setupPlayerControls() {
        // Looks up the controller inside PlayerView by the exo_controller id and sets both skip
        // steps to 10000 ms, so each fast-forward or rewind tap moves 10 seconds.
        PlayerControlView controllerView = mPlayerView.findViewById(R.id.exo_controller);
        controllerView.setFastForwardIncrementMs(10000);
        controllerView.setRewindIncrementMs(10000);
        fullScreenButton = controllerView.findViewById(R.id.exo_full_screen);
        fullScreenButton.setOnClickListener(this::onFullScreenClick);

        // Close finishes the hosting activity; context holds that activity from onCreate.
        ImageButton closeButton = controllerView.findViewById(R.id.exo_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Exits the fullscreen.
     */
    @SuppressLint({ "SourceLockedOrientationActivity" })
    public void exitFullScreen() {
        // Restores visible system UI, shows the action bar and requests sensor portrait.
        // isFullScreen is reset only when an activity is attached.
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            View decorView = window.getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar()
                != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        }
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            isFullScreen = false;
        }
    }

    /**
     * Enters to fullscreen.
     */
    @SuppressLint({ "SourceLockedOrientationActivity" })
    private void enterFullScreen() {
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            View decorView = window.getDecorView();
            // The three flags hide the status bar and the navigation bar; sticky immersive mode
            // lets a swipe show them briefly without leaving full screen.
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar()
                != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }
        if (getActivity() != null) {
            // Sensor landscape allows either landscape direction; the resulting configuration
            // change makes onConfigurationChanged swap in the exit icon.
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            isFullScreen = true;
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        // ButterKnife.bind fills mProgressBar, mPlayerView and both drawables, so it must run
        // before the code below uses them.
        View view = inflater.inflate(R.layout.videoplayerfeature_fragment_player, container, false);
        unbinder = ButterKnife.bind(this, view);
        mediaController = new MediaController(context);
        mediaController.setEventListener(this);

        // Tints the spinner with the organization's primary color string, parsed by
        // Color.parseColor; organization id 0 is used when there is no user.
        mProgressBar.getIndeterminateDrawable().setColorFilter(
                Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                        user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_ATOP);

        // Must follow binding because it searches inside mPlayerView.
        setupPlayerControls();
        return view;
    }

    /**
     * Posts on the default EventBus so subscribers learn this card was visited, then sets the flag
     * that stops onMediaStateChanged from repeating it.
     */
    private void markCardVisited() {
        CardVisitedEvent cardVisitedEvent = new CardVisitedEvent();
        cardVisitedEvent.isUserVisitedCard = true;
        cardVisitedEvent.cardId = cardId;
        EventBus.getDefault().post(cardVisitedEvent);
        isCardVisitedRecorded = true;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as the Context for the controller, preferences and the close
        // button, and as the source of the window.
        context = getActivity();
        if (context instanceof VideoPlayerListner) {
            videoPlayerListener = (VideoPlayerListner) context;
        }
        if (videoPlayerListener != null) {
            videoUrl = videoPlayerListener.getUrl();
            cardId = videoPlayerListener.getCardId();
            user = videoPlayerListener.getUser();
            cardName = videoPlayerListener.getCardName();
            card = videoPlayerListener.getCard();
        }
        if (context != null) {
            window = ((Activity) context).getWindow();

        }

        if (window != null) {
            // Keeps the screen on from creation; onMediaStateChanged clears and re-adds the flag
            // as playback pauses and resumes.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Full sensor lets the player rotate freely until a full-screen toggle fixes portrait or
        // landscape.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if(EdDataConstant.hasLoadedSettings) Timber.d("called onDestroyView !");
        // Detaching the listener stops state callbacks from touching views that unbind is about to
        // null; the player itself is released only in releasePlayer.
        mediaController.clearEventListener();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if(EdDataConstant.hasLoadedSettings) Timber.d("called onDestroy !");
        if (window != null) {
            // Clears keep-screen-on, which the window would otherwise keep after this fragment is
            // gone.
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        isDestroyed = true;
    }

    @Override public void onStart() {
        super.onStart();
        if(EdDataConstant.hasLoadedSettings) Timber.d("called onStart !");
    }

    @Override public void onResume() {
        super.onResume();
        if(EdDataConstant.hasLoadedSettings) Timber.d("called onResume !");
    }

    @Override public void onPause() {
        super.onPause();
        if(EdDataConstant.hasLoadedSettings) Timber.d("called onPause !");
        if (mediaController != null) {
            // Pauses when the fragment leaves the foreground; onResume does not restart playback.
            mediaController.pause();
        }
    }

    @Override public void onLoadingChanged(boolean isLoading) {

    }

    @Override public void onError(String message) {

    }

    @Override public void onDurationChanged(long duration) {

    }

    @Override public void onPositionChanged(long currentPositionInMillis) {

    }

    @Override public void onMediaChanged(String previousUrl, Media currentMedia, int index) {

    }

    @Override public void onPlaylistLoaded(List<Media> currentPlayList, int mediaPositionInPlaylist) {

    }

    /**
     * For example, STARTED keeps the screen on, hides the spinner, records the first visit and
     * reports playback start. PAUSED or ENDED clears keep-screen-on, and ENDED also reports the
     * end. A null context or window skips everything except reporting.
     */
    @Override
    public void onMediaStateChanged(Media.MediaState state, Media mediaObject) {
        if (context != null && window != null) {
            if (Media.MediaState.STARTED == state || Media.MediaState.PLAYING == state) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if (Media.MediaState.STARTED == state) {
                    mProgressBar.setVisibility(View.GONE);
                }

                if (!isCardVisitedRecorded) {
                    PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
                    // For user id 7 and card id abc the key is is_card_visited_7_abc; without a
                    // user it is is_card_visited_0_abc. The preference is written before the event
                    // is posted.
                    preferenceUtil.putBoolean("is_card_visited_" + (user != null ? user.id : 0) + "_" + cardId, true);
                    markCardVisited();
                }
            } else if (Media.MediaState.PAUSED == state || Media.MediaState.ENDED == state) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        // Reporting sits outside the context and window check, so it runs even when those are
        // null.
        if (Media.MediaState.STARTED == state) {
            CleverTapUtil.Companion.trackVideoPlayback(mediaObject.getId(), mediaObject.getName(),
                    mediaObject.getUrl(), true);
        } else if (Media.MediaState.ENDED == state) {
            CleverTapUtil.Companion.trackVideoPlayback(mediaObject.getId(), mediaObject.getName(),
                    mediaObject.getUrl(), false);
        }
    }

    @Override
    public void onPlaybackSpeedChanged(final Media.PlayBackSpeed currentSpeed) {

    }

    /**
     * Releases the media player.
     */
    public void releasePlayer() {
        // The listener is cleared before release, so onMediaStateChanged stops running for this
        // controller from here on.
        if (mediaController != null) {
            mediaController.clearEventListener();
            mediaController.release();
        }
    }
}
