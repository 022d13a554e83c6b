/*
 * Plays a card's recorded video stream and hosts its comment thread, like button and @mention
 * suggestions on one screen. The host activity supplies the card, user, organization and session
 * service in onCreate. onCreateView binds the views and wires the listeners, and onActivityCreated
 * injects the presenter, prepares a MediaController on the ExoPlayer view and requests the first
 * page of comments. The presenter answers through the VideoRecordingPlayerView callbacks such as
 * showComments, addComment, showViewers and setDownloadStatus, while like toggles run as an RxJava
 * Single subscribed here. The shared Card object is changed in place for votes and comment counts,
 * saved through SessionManagerService and posted as UpdateCardEvent on the default EventBus.
 */
package com.galvatro.feature.videoplayer.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CreateBottomSheetItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Record;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.adapter.CommentBottomSheetDialog;
import com.galvatro.feature.comment.view.adapter.CommentListAdapter;
import com.galvatro.feature.createInsight.view.adapter.UserSelectionAutoCompleteAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.presenter.VideoCardCommentListPresenter;
import com.galvatro.feature.videoplayer.view.VideoRecordingPlayerView;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseFragment;
import com.facebook.rebound.Spring;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.media.controller.Media;
import com.media.controller.MediaController;
import com.media.controller.MediaPlayerEventListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Acts as the presenter's view. Many methods use user, card or bound views without checks, so they
 * rely on onCreate having found the host listener and on onCreateView having bound the layout.
 */
public class VideoRecordingPlayerFragment extends BaseFragment implements VideoRecordingPlayerView {

    /**
     * Set in injectDependencies, so it is null until onActivityCreated runs; the listeners wired
     * in setupViews only call it once the user acts.
     */
    @Inject
    public VideoCardCommentListPresenter mCardCommentListPresenter;
    @BindColor(R.color.text_secondary_v2)
    public int mHintColor;
    /**
     * Text color of the Post button while the comment box is blank.
     */
    @BindColor(R.color.com_facebook_button_background_color_disabled)
    public int mDisableColor;
    @BindView(R.id.video_recording_player_container_view)
    public PlayerView videoView;
    @BindView(R.id.comments_recyclerview_layout)
    public RelativeLayout mCommentsRecyclerviewLayout;
    @BindString(R.string.create_forum_post_delete_error_message)
    public String mDeleteErrorMessage;
    @BindString(R.string.bottom_sheet_delete)
    public String mDeleteStr;

    @BindString(R.string.write_a_comment)
    public String mWriteComment;
    /**
     * Fixed header height that the portrait layout returns to in toggleLayoutMode after it has
     * been stretched.
     */
    @BindDimen(R.dimen.dimen_300dp)

    public int mTab50Margin;

    @BindView(R.id.videostream_header_layout)
    public RelativeLayout mVideoplayerHeaderLayout;
    @BindView(R.id.video_recording_player_container)
    public LinearLayout mMainLayoutContainer;
    @BindView(R.id.videostream_like_button)
    public AppCompatImageView mLikeButton;
    @BindColor(R.color.themeDefaultIconColor)
    public int mThemeDefaultIconColor;
    @BindDrawable(R.drawable.ic_comment_like_un_filled)
    public Drawable mDrawableLike;
    @BindDrawable(R.drawable.ic_like_filled)
    public Drawable mDrawableLikeFilled;
    @BindView(R.id.close_icon)
    public AppCompatImageView mCloseIcon;
    @BindView(R.id.recording_video_view_loader)
    public ProgressBar mVideoViewLoader;
    @BindView(R.id.end_view_recording_button)
    public AppCompatImageView mEndStreamViewingButton;
    @BindView(R.id.post_button)
    public AppCompatTextView mPostCommentButton;
    @BindView(R.id.post_comment_container)
    public RelativeLayout mPostCommentContainer;
    @BindView(R.id.view_recording_comment_loader)
    public ProgressBar mCommentLoader;
    @BindView(R.id.constraint_layout_card_detail_expand_comment_box)
    public ConstraintLayout mCommentBoxLayout;
    @BindView(R.id.post_comment_et)
    public AppCompatAutoCompleteTextView mPostComment;

    @BindView(R.id.videostream_collapse_toggle_button)
    public AppCompatImageView mVideostreamCollapseToggleButton;
    @BindView(R.id.comments_recycler_view)
    public RecyclerView mCommentListRV;
    @BindView(R.id.load_previous_comment_container)
    public RelativeLayout mLoadMoreCommentsContainer;
    @BindView(R.id.load_previous_comment)
    public AppCompatTextView mLoadMoreCommentsTextView;
    @BindString(R.string.load_more_comments)
    public String mLoadPreviousCommentsStr;
    @BindString(R.string.delete_comments_successful_message)
    public String mDeletedCommentCardSuccessfully;
    @BindString(R.string.card_comment_post_empty_message)
    public String mPostEmptyMessage;
    @BindView(R.id.card_no_comment_container)
    public RelativeLayout mNoCommentsContainer;
    @BindString(R.string.videostream_resource_recording_error_message)
    public String mRecordingNotAvailableErrorMessage;
    @BindView(R.id.main_video_streaming_layout_container)
    public RelativeLayout mMainVideoStreamingLayoutContainer;
    /**
     * Set once from the host listener in onCreate and changed in place (upVoted, votesCount,
     * voters, commentsCount); this same instance is saved and posted in events.
     */
    private Card card;
    private User user;
    private Organization organization;
    private MediaController mediaController;
    private Context context;
    private SessionManagerService sessionManagerService;
    private CommentListAdapter commentListAdapter;
    private Window window;
    /**
     * The organization's primary color, parsed in onCreateView; it tints both progress spinners.
     */
    private int loaderColor;
    /**
     * Portrait toggle state for toggleLayoutMode: true after the header was stretched to full
     * size, false when it is back at the fixed height.
     */
    private boolean collapsed;
    private UserSelectionAutoCompleteAdapter userSelectionAdapter;
    private Unbinder unbinder;
    /**
     * True until the first showComments call; passed as the last argument of the presenter's
     * cacheComments.
     */
    private boolean firstPageLoad = true;
    /**
     * Page size requested from the presenter; a reply of exactly this many comments is taken to
     * mean more pages may exist.
     */
    private int pageSize = 10;
    /**
     * Number of comments already fetched and the offset for the next page; it only moves forward
     * when a full page arrives.
     */
    private int commentOffset = 0;

    /**
     * The host activity if it implements the interface, otherwise null, in which case card, user
     * and the session service stay null.
     */
    private VideoRecordingPlayerFragmentListener listener;

    /**
     * Takes no arguments; everything the screen shows comes from the host activity through
     * VideoRecordingPlayerFragmentListener, not from a Bundle.
     */
    public static VideoRecordingPlayerFragment newInstance() {
        return new VideoRecordingPlayerFragment();
    }

    /**
     * Saves the current card state under the user's uid, or under 0 when no user is known. The
     * result is only logged in debug builds, so a failure is never shown to the user. Nothing runs
     * if no session service was supplied.
     */
    private void saveCardToCache(Card card) {
        if (sessionManagerService != null) {
            rx.SingleSubscriber<Boolean> subscriber = new rx.SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (EdDataConstant.DEBUG) {
                        Timber.d("executed onSuccess of the updateCardIntoCache ");
                    }
                    if (value) {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("Got True from the updateCardIntoCache ");
                        }
                    } else {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("Got False from the updateCardIntoCache ");
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("executed onError of the updateCardIntoCache " + error.getMessage());
                    }
                }
            };
            sessionManagerService.updateCardProgress(subscriber, card, user != null ? user.uid : 0);
        }
    }

    /**
     * Posts the card with the given state on the default EventBus; the like flow uses it with
     * LIKE_EVENT after a successful toggle.
     */
    private void publishCardUpdate(Card card, UpdateCardEvent.CardUpdateState cardUpdateState) {
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        event.updateState = cardUpdateState;
        EventBus.getDefault().post(event);
    }

    /**
     * Posts a comment-screen event for the card. A comment whose message is null is tagged
     * delete_comment; setDownloadStatus uses this by sending a new Comment that has only its id
     * set. A comment with a message, or a null comment, carries no action.
     */
    private void publishCommentUpdate(Card card, Comment comment) {
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        event.sourceScreen = "comment_screen";
        event.isCommentUpdate = true;
        if (comment != null && comment.message == null) {
            event.commentAction = "delete_comment";
        }
        event.comment = comment;
        EventBus.getDefault().post(event);
    }

    /**
     * Contract the host activity must implement to hand over the card, user, organization and
     * session service. onCreate reads each of these once, and the comment adapter listener also
     * calls getSessionManagerService each time it needs the service.
     */
    public interface VideoRecordingPlayerFragmentListener {
        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManagerService();

        Card getCard();
    }

    /**
     * Reads the host's data before any view exists, because onCreateView already needs user for
     * the loader color. The keep-screen-on flag set here is later switched by playback state and
     * cleared in onDestroyView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof VideoRecordingPlayerFragmentListener) {
            listener = (VideoRecordingPlayerFragmentListener) context;
        }

        if (listener != null) {
            card = listener.getCard();
            sessionManagerService = listener.getSessionManagerService();
            user = listener.getUser();
            organization = listener.getOrganization();
        }

        if (context != null) {
            window = ((Activity) context).getWindow();
        }
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Replaces the mention being typed with the chosen user's handle, using the indices that
     * onTextChanged recorded.
     */
    private final UserSelectionAutoCompleteAdapter.OnItemClickListener userItemClickListener = new UserSelectionAutoCompleteAdapter.OnItemClickListener() {
        @Override
        public void onUserClicked(User user) {
            String currentMessageEntered = mPostComment.getText().toString();
            String before = "", after = "";
            // Example: for the text "hi @jo" with start 3 and end 6, before is "hi " and after is
            // "hi " plus the handle and a space, so the '@' and the typed key are replaced by the
            // handle.
            if (mentionStartIndex >= 0 && mentionStartIndex < currentMessageEntered.length()) {
                before = currentMessageEntered.substring(0, mentionStartIndex);
                after = before + user.handle + " ";
            }
            // Text after the cursor is kept: for "hi @jo there" with end 6, " there" is appended
            // after the handle.
            if (mentionEndIndex < currentMessageEntered.length()) {
                String remaining = currentMessageEntered.substring(mentionEndIndex);
                after = after + remaining;
                mPostComment.setText(after);
            } else {
                mPostComment.setText(after);
            }
            // Setting both to -1 marks that no mention is in progress; the cursor then moves to
            // the end of the new text.
            mentionStartIndex = -1;
            mentionEndIndex = -1;
            mPostComment.setSelection(mPostComment.getText().length());
        }
    };

    /**
     * ButterKnife binds the views before setupViews and updatePermissionViews, which both use
     * bound fields; the presenter is not injected yet at this point.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videoplayerfeature_videorecording_fragment_player, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Primary color of the user's organization, or of organization id 0 when no user is known.
        loaderColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0));
        setupViews();
        updatePermissionViews();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to come before loadComments and before any presenter call made from the
        // listeners.
        injectDependencies();

        // With no card the player is skipped and an error message is shown; loadComments is still
        // called but does nothing without a card.
        if (card != null) {
            Record recording = card.videoStream.recording;
            if (recording != null
                    && context != null
                    && recording.hlsLocation != null
                    && videoView != null) {

                // Playback is only set up when the card has a recording with an HLS location, a
                // context exists and the player view is bound.
                mediaController = new MediaController(context);

                if (EdDataConstant.DEBUG) {
                    Timber.d("Show Spinner");
                }

                if (EdDataConstant.DEBUG) {
                    Timber.d("RECORDING PLAY BACK URL: " + card.videoStream.recording.hlsLocation);
                }

                Media media = new Media();
                String url = null;
                // The recording is available offline
                if (card.downloadStatus == Card.DOWNLOAD_STATUS_COMPLETE) {
                    // A fully downloaded card plays the local file card_past_stream.mp4 from its
                    // offline directory as a device URL, and user must be non-null on this path.
                    // Any other download status streams the HLS location.
                    OfflineAccessHelper helper = new OfflineAccessHelper(context, user.uid);
                    File cardDir = helper.getCardDirectory(card.id);
                    if (cardDir != null) {
                        String filePath = cardDir.getAbsolutePath() + File.separator + "card_past_stream.mp4";
                        url = filePath;
                        media.setUrlType(Media.DEVICE_URL);
                    }
                } else {
                    url = card.videoStream.recording.hlsLocation;
                    media.setUrlType(Media.ONLINE_URL);
                }

                // A one-item playlist keyed by the card id.
                media.setId(card.id);
                media.setType(Media.VIDEO_TYPE);
                media.setUrl(url);

                List<Media> mediaList = new ArrayList<>();
                mediaList.add(media);

                mediaController.setEventListener(new MediaPlayerEventListener() {
                    @Override
                    public void onMediaChanged(String id, Media media, int currentIndex) {

                    }

                    @Override
                    public void onMediaStateChanged(Media.MediaState state, Media media) {
                        // Hides the spinner and keeps the screen on once playback starts or is
                        // playing, and lets the screen sleep again on pause or end; other states
                        // change neither.
                        if (context != null && mVideoViewLoader != null && window != null) {
                            if (Media.MediaState.STARTED == state || Media.MediaState.PLAYING == state) {
                                mVideoViewLoader.setVisibility(View.GONE);
                                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            } else if (Media.MediaState.PAUSED == state || Media.MediaState.ENDED == state) {
                                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            }
                        }
                        // Analytics: STARTED reports that playback began (true) and ENDED reports
                        // that it finished (false).
                        if (Media.MediaState.STARTED == state) {
                            CleverTapUtil.INSTANCE.trackMediaPlayback(media.getId(), media.getName(), media.getUrl(), true);
                        } else if (Media.MediaState.ENDED == state) {
                            CleverTapUtil.INSTANCE.trackMediaPlayback(media.getId(), media.getName(), media.getUrl(), false);
                        }
                    }

                    @Override
                    public void onPlaylistLoaded(List<Media> mediaList, int position) {

                    }

                    @Override
                    public void onPositionChanged(long newPosition) {

                    }

                    @Override
                    public void onPlaybackSpeedChanged(Media.PlayBackSpeed speed) {

                    }

                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onDurationChanged(long newDuration) {

                    }

                    @Override
                    public void onLoadingChanged(boolean isLoading) {

                    }
                });
                mediaController.prepareMediaList(mediaList, true);
                mediaController.attachView(videoView);
                // The spinner shown here stays visible until the listener sees STARTED or PLAYING.
                mVideoViewLoader.setVisibility(View.VISIBLE);
            }
        } else {
            showErrorMessage(mRecordingNotAvailableErrorMessage);
        }
        loadComments();
    }

    /**
     * Frees what belongs to the view: the presenter is destroyed, clearing the composite
     * unsubscribes any pending like request, the screen-on flag is dropped and the ButterKnife
     * bindings are undone. The MediaController is not released here; stopPlayback does that.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCardCommentListPresenter != null) {
            mCardCommentListPresenter.onDestroy();
        }
        if (subscriptions != null) {
            subscriptions.clear();
        }
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Needs the host to provide VideoPlayerComponent. Attaching this fragment lets the presenter
     * send its results back through the view methods below.
     */
    private void injectDependencies() {
        getComponent(VideoPlayerComponent.class).injectVideoRecordingPlayerFragment(this);
        mCardCommentListPresenter.attachView(this);
    }

    /**
     * Requests one page at the current offset for the user. When offline it calls showNoNetwork,
     * which is empty, so nothing visible happens; with no user nothing is requested. showComments
     * hides the loader shown here.
     */
    private void loadComments() {
        if (card != null) {
            if (!SystemUtil.hasInternetConnection(context)) {
                showNoNetwork();
            } else if (user != null) {
                mCommentLoader.setVisibility(View.VISIBLE);
                mCardCommentListPresenter.loadComments(pageSize, commentOffset, user.uid, true);
            }
        }
    }

    private void setupViews() {
        mCommentLoader.getIndeterminateDrawable().setColorFilter(loaderColor, PorterDuff.Mode.SRC_ATOP);
        mVideoViewLoader.getIndeterminateDrawable().setColorFilter(loaderColor, PorterDuff.Mode.SRC_ATOP);

        // The comment list starts empty; pages are appended later through addComments.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mCommentListRV.setLayoutManager(layoutManager);
        mCommentListRV.setNestedScrollingEnabled(false);
        commentListAdapter = new CommentListAdapter(context, mCommentListRV, new ArrayList<>(), "detailed_card_screen");
        commentListAdapter.setActionListener(commentActionListener);
        mCommentListRV.setAdapter(commentListAdapter);

        // Mention suggestions are filled by showViewers and offered through the comment box's
        // autocomplete.
        userSelectionAdapter = new UserSelectionAutoCompleteAdapter(context, new ArrayList<>(), user);
        userSelectionAdapter.setItemClickListener(userItemClickListener);

        mCloseIcon.setVisibility(View.GONE);
        mCommentBoxLayout.setVisibility(View.VISIBLE);
        mPostComment.setHintTextColor(mHintColor);
        mPostComment.setHint(mWriteComment);
        mPostComment.setAdapter(userSelectionAdapter);
        mPostComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    // do nothing
                } else {
                    // mentionEndIndex is the cursor and mentionStartIndex is the last '@' before
                    // the changed range. Example: typing 'o' into "hi @j" gives start 5, so the
                    // '@' at 3 is found and the end is 6.
                    mentionEndIndex = mPostComment.getSelectionStart();
                    int temporaryMentionStartIndex = s.toString().substring(0, start).lastIndexOf("@");
                    mentionStartIndex = temporaryMentionStartIndex;

                    // A search only runs when the last '@' starts the text or follows a space and
                    // some text follows an '@'. For "hi @jo" the key is "jo" and the presenter
                    // searches; "hi @j" has a one-character key and "a@b" fails the space rule, so
                    // neither of them searches.
                    if (s.toString().contains("@")) {
                        String subString = s.toString().substring(0, s.toString().lastIndexOf("@"));
                        if ((subString.length() == 0
                                || subString.charAt(subString.length() - 1) == ' ')
                                && s.toString().split("@").length >= 2) {
                            String searchKey = s.toString().substring(mentionStartIndex + 1, mentionEndIndex);
                            if (!searchKey.contains(" ") && searchKey.length() > 1) {
                                mCardCommentListPresenter.searchUsers(searchKey, false);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables Post only for non-blank text and colors it with the organization color;
                // blank or whitespace-only text greys it out with the disabled color.
                if (mPostComment.getText() != null && !mPostComment.getText().toString().trim().isEmpty()) {
                    mPostCommentButton.setEnabled(true);
                    mPostCommentButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
                } else {
                    mPostCommentButton.setEnabled(false);
                    mPostCommentButton.setTextColor(mDisableColor);
                }
            }
        });

        // The layout toggle and the like button are only wired when a card is present.
        if (card != null) {
            mVideostreamCollapseToggleButton.setVisibility(View.VISIBLE);
            mVideostreamCollapseToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Configuration orientation 2 is landscape and 1 is portrait. Landscape always
                    // fills the screen with the video, while portrait switches between the two
                    // sizes on each tap.
                    if (getResources().getConfiguration().orientation == 2) {
                        toggleLayoutMode(2);
                    } else if (getResources().getConfiguration().orientation == 1) {
                        toggleLayoutMode(1);
                    }
                }
            });
            // The icon starts from the card's stored vote state.
            setLikeButtonState(card.upVoted);
            // The spring's mapped value is applied as both X and Y scale, which makes the like
            // button grow and shrink on a press.
            reboundAnimation.mapSpringValue(0.0, 1.0, 1.0, 0.2, new OnSpringUpdate() {
                @Override
                public void onValueChanged(double springYProperty) {
                    mLikeButton.setScaleX((float) springYProperty);
                    mLikeButton.setScaleY((float) springYProperty);
                }
            });

            // Drives the like button from raw touch events and returns true for each of them, so
            // every event is consumed. When offline, each event is swallowed after the empty
            // showNoNetwork call.
            mLikeButton.setOnTouchListener(new View.OnTouchListener() {

                // Taken once when the listener is created, so this is the spring set up by
                // mapSpringValue above.
                public Spring spring = reboundAnimation.getSpring();

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!SystemUtil.hasInternetConnection(context)) {
                        showNoNetwork();
                        return true;
                    }
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN: {
                            // A press pushes the spring toward 1.0.
                            spring.setEndValue(1.0);
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            v.performClick();
                            // The button stays disabled while the request runs. A disabled view
                            // does not pass touches to its OnTouchListener, so no second toggle
                            // can start until the reply enables it again.
                            mLikeButton.setEnabled(false);
                            if (mCardCommentListPresenter != null) {
                                // The request asks for the opposite of the current state;
                                // card.upVoted only changes when the request succeeds.
                                boolean upvote = !card.upVoted;
                                likeSubscription = mCardCommentListPresenter
                                        .toggleLike(card.id, "Card", upvote)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new rx.SingleSubscriber<ResponseResult>() {
                                            @Override
                                            public void onSuccess(ResponseResult value) {
                                                try {
                                                    mLikeButton.setEnabled(true);
                                                    // On success the new state is stored, the icon
                                                    // redrawn, votesCount and voters adjusted, the card
                                                    // saved and LIKE_EVENT posted, in that order, so the
                                                    // event carries the updated card.
                                                    card.upVoted = upvote;
                                                    setLikeButtonState(card.upVoted);
                                                    updateVoteState(upvote);
                                                    saveCardAfterVote();
                                                    publishCardUpdate(card, UpdateCardEvent.CardUpdateState.LIKE_EVENT);
                                                } catch (Exception e) {
                                                    if (EdDataConstant.DEBUG) {
                                                        Timber.e("Exception caught in executeLikeVideoStreamCardRequest onCompleted() ==>" + e.getMessage());
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable error) {
                                                try {
                                                    if (EdDataConstant.DEBUG) {
                                                        Timber.e("Like VideoStreamCardRequest failed ==>onError() ");
                                                    }
                                                    // On failure the icon is redrawn from the unchanged
                                                    // card state, since nothing else was modified.
                                                    mLikeButton.setEnabled(true);
                                                    setLikeButtonState(card.upVoted);
                                                    if (EdDataConstant.DEBUG) {
                                                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                                                        Timber.d(gson.toJson(error));
                                                    }
                                                } catch (Exception e) {
                                                    if (EdDataConstant.DEBUG) {
                                                        Timber.e(" Exception while executeLikeVideoStreamCardRequest ==> " + e.getMessage());
                                                    }
                                                }
                                            }
                                        });
                                // Adds the subscription to the composite so that clearing it in
                                // onDestroyView unsubscribes a reply that is still pending.
                                unsubscribeLikeRequest();
                            }
                        }
                        // falls through to reset the spring
                        case MotionEvent.ACTION_CANCEL: {
                            spring.setEndValue(0);
                            break;
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Has no body; every offline path in this class calls it, so offline actions give no visible
     * feedback here.
     */
    public void showNoNetwork() {
        // do nothing
    }

    /**
     * Saves the card after a vote under the user's uid or 0; it expects the session service to be
     * set, and results are only logged in debug builds.
     */
    private void saveCardAfterVote() {
        SessionManagerService sessionManagerService = this.sessionManagerService;
        rx.SingleSubscriber subscriber = new rx.SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (EdDataConstant.DEBUG) {
                    Timber.d("isCardGetsUpdated: " + value);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("executed onError of the updateCard " + error.getMessage());
                }
            }
        };
        sessionManagerService.updateCardProgress(subscriber, card, user != null ? user.uid : 0);
    }

    /**
     * Maps the two permissions onto the views: the like button follows canLikeContent, while the
     * comment box and the comment list both follow canCreateComment. It runs at creation and again
     * when the portrait layout returns to its fixed height.
     */
    private void updatePermissionViews() {
        if (UserPermissionUtil.canLikeContent(user) && UserPermissionUtil.canCreateComment(user)) {
            mPostCommentContainer.setVisibility(View.VISIBLE);
            mLikeButton.setVisibility(View.VISIBLE);
            mCommentsRecyclerviewLayout.setVisibility(View.VISIBLE);
        } else if (UserPermissionUtil.canLikeContent(user)) {
            mPostCommentContainer.setVisibility(View.GONE);
            mLikeButton.setVisibility(View.VISIBLE);
            mCommentsRecyclerviewLayout.setVisibility(View.GONE);
        } else if (UserPermissionUtil.canCreateComment(user)) {
            mPostCommentContainer.setVisibility(View.VISIBLE);
            mLikeButton.setVisibility(View.GONE);
            mCommentsRecyclerviewLayout.setVisibility(View.VISIBLE);
        } else {
            mPostCommentContainer.setVisibility(View.GONE);
            mLikeButton.setVisibility(View.GONE);
            mCommentsRecyclerviewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the filled icon tinted with the organization's primary color when selected, and the
     * outline icon in the theme icon color otherwise; it does nothing if the views are unbound.
     */
    private void setLikeButtonState(boolean selected) {
        if (mLikeButton != null) {
            if (selected) {
                mLikeButton.setImageDrawable(mDrawableLikeFilled);
                mLikeButton.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
            } else {
                mLikeButton.setImageDrawable(mDrawableLike);
                mLikeButton.setColorFilter(mThemeDefaultIconColor);
            }
        }
    }

    /**
     * Keeps the vote count and the voters list in step with a vote. Example: upvoting a card with
     * 3 votes gives 4 and appends the current user; removing a vote when the count is 0 leaves it
     * at 0.
     */
    private void updateVoteState(boolean upvote) {
        int votesCount = card.votesCount;
        if (upvote) {
            votesCount = votesCount + 1;
            card.votesCount = votesCount;
        } else {
            if (votesCount == 0) {
                votesCount = 0;
            } else {
                votesCount = votesCount - 1;
                card.votesCount = votesCount;
            }
        }
        card.votesCount = votesCount;

        if (upvote) {
            if (card.voters == null) {
                card.voters = new ArrayList<>();
            }
            card.voters.add(user);

        } else {
            if (card.voters != null) {
                if (card.voters.size() > 0) {
                    // Removes the first voter whose id matches the current user's; breaking right
                    // after the removal stops the loop over the list that was just changed.
                    int i = -1;
                    for (User user : card.voters) {
                        i++;
                        if (user.id == this.user.id) {
                            card.voters.remove(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the presenter to cache the given comments under the card id, passing firstPageLoad. It
     * is skipped for a null list, card or card id, and its results are only logged in debug
     * builds.
     */
    private void cacheComments(List<Comment> comments) {
        if (comments != null && card != null && card.id != null) {
            mCardCommentListPresenter.cacheComments(new rx.SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (value) {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("Comments successfully added to cache  !");
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("adding Comments to cache failed!");
                    }
                }
            }, comments, card.id, firstPageLoad);
        }
    }

    /**
     * Connects the comment adapter's callbacks to this screen: it supplies the user, organization,
     * card and session service, opens the delete sheet and posts comment events.
     */
    private CommentListAdapterActionListener commentActionListener = new CommentListAdapterActionListener() {
        @Override
        public void onUserSelected(User user) {

        }

        @Override
        public void onReportComment(int commentId, String commentMessage) {
            // Only acts while the fragment is resumed.
            if (isResumed()) {
                PresentationUtility.redirectLink(context, commentMessage, null, commentId);
            }
        }

        @Override
        public void onCommentSelected(Comment comment) {
            // Posts a like_comment event for the selected comment; no local state changes here.
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            event.sourceScreen = "comment_screen";
            event.isCommentUpdate = true;
            event.commentAction = "like_comment";
            event.comment = comment;
            EventBus.getDefault().post(event);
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
            // Read from the host on each call, not from the cached field.
            return listener.getSessionManagerService();
        }

        @Override
        public void setCommentLiked(int position, int commentId) {

        }

        @Override
        public void refreshComments() {
            // Refresh only calls the empty showNoNetwork, so no reload happens.
            showNoNetwork();
        }

        @Override
        public void onReplyAdded(Comment comment, int position) {
            // Whatever its name, this callback offers a delete sheet, shown only to users who may
            // manage the card or delete this comment. Confirming shows the comment loader and asks
            // the presenter to delete the comment from the card.
            if ((UserPermissionUtil.canManageCard(user)) || (PresentationUtility.canDeleteComment(user, comment, card))) {
                ArrayList<CreateBottomSheetItem> createBottomSheetItems = new ArrayList<>();
                createBottomSheetItems.add(new CreateBottomSheetItem(mDeleteStr, R.drawable.bottom_sheet_delete));

                CommentBottomSheetDialog bottomSheetDialog = new CommentBottomSheetDialog(context, createBottomSheetItems, null, comment, user.organizationId, null, user, new CommentBottomSheetDialog.CommentBottomSheetDialogListener() {
                    @Override
                    public void onDeleteConfirmed() {
                        mCommentLoader.setVisibility(View.VISIBLE);
                        mCardCommentListPresenter.deleteComment(card.id, comment.id);
                    }

                    @Override
                    public void onMessage(String message) {
                        showErrorMessage(message);
                    }
                });

                bottomSheetDialog.show();
            }
        }

        @Override
        public void onCommentRemoved(String message) {
            showErrorMessage(message);
        }

        @Override
        public void onReplyRemoved(int position, String message) {

        }

        @Override
        public Card getCard() {
            return card;
        }

        @Override
        public Single postComment(String commentId, String entityType, boolean upVote) {
            // Toggles a like on the given entity through the same presenter call that the card's
            // like button uses; nothing is posted as a comment.
            return mCardCommentListPresenter.toggleLike(commentId, entityType, upVote);
        }
    };

    //----------------------------------------------------------------------------------------------
    // Video Recording Player View methods
    //----------------------------------------------------------------------------------------------

    @Override
    public void showViewers(List<User> viewers) {
        // Replaces the mention suggestions with a copy of the given users.
        userSelectionAdapter.replaceUsers(new ArrayList<>(viewers));
    }

    @OnClick(R.id.post_button)
    public void postCardComment() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoNetwork();
        } else if (mPostComment.getText() == null || mPostComment.getText().toString().trim().isEmpty()) {
            showErrorMessage(mPostEmptyMessage);
        } else {
            SystemUtil.hideKeyboard(context, mPostComment);
            if (card != null) {
                mCommentLoader.setVisibility(View.VISIBLE);
                mCardCommentListPresenter.submitComment(mPostComment.getText().toString().trim(), user.uid);
            }
            mPostComment.setText("");
            mPostComment.clearFocus();
        }
    }

    @Override
    public void showComments(List<Comment> comments) {
        mCommentLoader.setVisibility(View.GONE);

        if (comments != null) {

            if (commentListAdapter != null) {
                if (comments.size() == pageSize) {
                    mLoadMoreCommentsTextView.setText(mLoadPreviousCommentsStr);
                    mLoadMoreCommentsContainer.setVisibility(View.VISIBLE);
                } else {
                    mLoadMoreCommentsContainer.setVisibility(View.GONE);
                }

                commentListAdapter.addComments(comments);

                if (comments.size() >= pageSize) {
                    commentOffset += comments.size();
                }
            }
        }
        updateNoCommentsView();
        // Cleared after the first delivery, whether or not that delivery had any items.
        firstPageLoad = false;
    }

    @Override
    public void addComment(Comment comment) {
        mCommentLoader.setVisibility(View.GONE);
        commentListAdapter.addComment(comment);
        if (card != null) {
            card.commentsCount = card.commentsCount + 1;
            SessionManagerService sessionManagerService = this.sessionManagerService;
            rx.SingleSubscriber subscriber = new rx.SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (value) {
                        if (EdDataConstant.DEBUG) {
                            Timber.d("Got True from the updateCard ");
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("executed onError of the updateCard " + error.getMessage());
                    }
                }
            };
            sessionManagerService.updateCardProgress(subscriber, card, user != null ? user.uid : 0);
            comments.add(comment);
            cacheComments(comments);
            publishCommentUpdate(card, comment);
        }
        updateNoCommentsView();
    }

    @Override
    public void showError(Exception exception) {
        showErrorMessage(ErrorMessageFactory.create(context, exception));
    }

    @Override
    public Card getCard() {
        return card;
    }

    /**
     * A value of 2 (landscape) always stretches the header and hides the comment list, the comment
     * box and the toggle itself. Any other value switches on collapsed: from false the header
     * fills the screen and the container turns horizontal, and collapsed becomes true; from true
     * the header goes back to the mTab50Margin height in a vertical container.
     */
    public void toggleLayoutMode(int toggleViewNum) {
        if (toggleViewNum == 2) {
            ViewGroup.LayoutParams params = mVideoplayerHeaderLayout.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoplayerHeaderLayout.setLayoutParams(params);
            mMainLayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
            mCommentsRecyclerviewLayout.setVisibility(View.GONE);
            mPostCommentContainer.setVisibility(View.GONE);
            mVideostreamCollapseToggleButton.setVisibility(View.GONE);
        } else {
            if (!collapsed) {
                ViewGroup.LayoutParams params = mVideoplayerHeaderLayout.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mVideoplayerHeaderLayout.setLayoutParams(params);
                mMainLayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
                mCommentsRecyclerviewLayout.setVisibility(View.GONE);
                mPostCommentContainer.setVisibility(View.GONE);
                mVideostreamCollapseToggleButton.setVisibility(View.VISIBLE);
                mVideostreamCollapseToggleButton.setImageResource(R.drawable.stream_collapse_icon);
                collapsed = true;
            } else {
                ViewGroup.LayoutParams params = mVideoplayerHeaderLayout.getLayoutParams();
                params.height = mTab50Margin;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mVideoplayerHeaderLayout.setLayoutParams(params);
                mMainLayoutContainer.setOrientation(LinearLayout.VERTICAL);
                // Permission visibility is applied again instead of showing everything, so the
                // restore respects what the user may do.
                updatePermissionViews();
                mVideostreamCollapseToggleButton.setVisibility(View.VISIBLE);
                mVideostreamCollapseToggleButton.setImageResource(R.drawable.stream_expand_icon);
                collapsed = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaController != null) {
            mediaController.pause();
        }
    }

    @OnClick(R.id.end_view_recording_button)
    public void endRecordingViewing() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Clears the listener first and then releases the controller; the field still refers to the
     * controller afterwards.
     */
    public void stopPlayback() {
        if (mediaController != null) {
            mediaController.clearEventListener();
            mediaController.release();
        }
    }

    @OnClick(R.id.load_previous_comment)
    public void onLoadMoreCommentsClick() {
        loadComments();
    }

    /**
     * Shows the placeholder when the adapter has no items and the list otherwise; does nothing if
     * the views are unbound.
     */
    private void updateNoCommentsView() {
        if (mCommentListRV != null && mNoCommentsContainer != null) {
            if (commentListAdapter != null && commentListAdapter.getItemCount() < 1) {
                mCommentListRV.setVisibility(View.GONE);
                mNoCommentsContainer.setVisibility(View.VISIBLE);
            } else {
                mCommentListRV.setVisibility(View.VISIBLE);
                mNoCommentsContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Whatever its name, it registers the like subscription in the composite; the actual
     * unsubscribe happens when onDestroyView clears the composite.
     */
    private void unsubscribeLikeRequest() {
        if (subscriptions != null&& likeSubscription != null) {
            subscriptions.add(likeSubscription);
        }
    }

    @Override
    public void setDownloadStatus(boolean status, int commentId) {
        mCommentLoader.setVisibility(View.GONE);
        if (status && commentListAdapter != null) {
            commentListAdapter.removeComment(commentId, mDeletedCommentCardSuccessfully);
            card.commentsCount = card.commentsCount - 1;
            saveCardToCache(card);
            // The new Comment carries only the id, and publishCommentUpdate tags an event as
            // delete_comment when the comment's message is null.
            Comment comment = new Comment();
            comment.id = commentId;
            publishCommentUpdate(card, comment);
            updateNoCommentsView();
        } else {
            showErrorMessage(mDeleteErrorMessage);
        }
    }

    /**
     * Holds like subscriptions so onDestroyView can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Starts as an empty subscription, so it is never null.
     */
    private Subscription likeSubscription = Subscriptions.empty();
    /**
     * Mention bounds in the comment text, written by onTextChanged and used by onUserClicked; -1
     * means none is recorded.
     */
    private int mentionEndIndex = -1;
    private int mentionStartIndex = -1;
    /**
     * Spring helper whose spring drives the like button's scale.
     */
    public ReboundAnimationUtil reboundAnimation = new ReboundAnimationUtil();
    /**
     * Holds only the comments added through addComment, and the whole list is sent to the cache
     * each time one is added.
     */
    private List<Comment> comments = new ArrayList<>();
}
