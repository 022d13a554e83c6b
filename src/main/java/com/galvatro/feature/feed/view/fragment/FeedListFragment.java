/*
 * Shows a paged vertical list of cards inside a swipe-to-refresh layout, and switches to an
 * empty-state message when the adapter holds no items. The host activity must implement
 * FeedListListener: onCreate reads the user and organization from it, and initDependencies, called
 * from onActivityCreated, takes the session manager from it after injection. The first page is
 * requested through the presenter's loadFeeds and arrives back through FeedListView callbacks such
 * as showCards. Later pages are subscribed here as Rx Singles in loadFeeds and appended to the
 * adapter. Both paths advance the shared offset and hasMoreFeeds fields, which refreshFeedList
 * resets. Card gestures from BigCardAdapter arrive through cardListener, while EventBus events and
 * a media broadcast receiver keep card state and video playback in step.
 */
package com.galvatro.feature.feed.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.card.event.InsightDismissEvent;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
import com.galvatro.domain.feature.feed.event.SyncFeedsEvent;
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.feed.presenter.FeedPresenter;
import com.galvatro.feature.feed.view.FeedListView;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.videoplayer.event.VideoStreamUpdateEvent;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class FeedListFragment extends LoadDataFragment implements FeedListView {

    /**
     * Page size for the first request and for each later page, passed unchanged to the presenter
     * with every paged request.
     */
    private final int pageSize = 10;
    /**
     * Id last handed to handleInsightDismiss. onActivityResult falls back to it when the result
     * arrives without an Intent. Because the field is static, every instance reads and writes the
     * same value.
     */
    private static String lastCardId;
    /**
     * ButterKnife binds the views below in onCreateView and unbinds them in onDestroyView. They
     * are null outside that window, which is why methods that can run from events or callbacks
     * check them for null first.
     */
    @BindView(R.id.feed_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.swipe_refresh_feed_layout)
    public SwipeRefreshLayout mSwipeRefreshFeedLayout;
    @BindView(R.id.rv_card_list)
    public CustomBigCardRecyclerView mFeedRecyclerView;
    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;
    @BindView(R.id.empty_view_message1)
    public AppCompatTextView mEmptyViewMessage1;
    /**
     * Localized strings injected by ButterKnife at bind time. They hold values only after
     * onCreateView has run, so messages built from them depend on the view having been created.
     */
    @BindString(R.string.delete_insight_successful_message)
    public String mCardDeleteSuccessfullMessage;
    @BindString(R.string.dismiss_successfully)
    public String mDismissSuccessfullMessage;
    @BindString(R.string.delete_stream_successful_message)
    public String mStreamDeleteSuccessfullMessage;
    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;
    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;
    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;
    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;
    @BindString(R.string.dismiss_card)
    public String mDissmissCardString;
    @BindString(R.string.dismiss_videostream)
    public String mDissmissVideoStreamString;
    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;
    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;
    @BindString(R.string.follow_button_text)
    public String mFeedConstantsFollowbutton;
    @BindString(R.string.following_button_text)
    public String mFeedConstantsFollowingbutton;
    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamRecordingResourceErrorMessage;
    @BindString(R.string.schedule_upcoming_stream_at)
    public String mScheduledUpcomingStreamAtText;
    @BindString(R.string.schedule_upcoming_stream)
    public String mScheduledUpcomingStreamText;
    @BindString(R.string.user_schedule_upcoming_stream_at)
    public String mUserScheduledUpcomingStreamAtText;
    @BindString(R.string.ok)
    public String mOk;
    @BindString(R.string.streamer_is_running_late_message)
    public String mStreamerIsRunningLateMessage;
    @BindString(R.string.no_smartbites_for_feed_message)
    public String mNoSmartbitesForFeedMessage;
    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;
    @BindString(R.string.calender_event_access_title)
    public String mCalendarEventAccessDialogueTitle;
    @BindString(R.string.calender_event_access_msg)
    public String mCalendarEventAccessDialogueMsg;
    @BindString(R.string.yes)
    public String mCalendarEventAccessDialogueYes;
    @BindString(R.string.no)
    public String mCalendarEventAccessDialogueNo;
    @BindString(R.string.no_smartbites_message)
    public String mStringNoSmartCards;
    @BindString(R.string.follow_user_channel_to_see_smartcards)
    public String mStringFollowUserChannelToSeSmartCards;
    @BindString(R.string.no_team_learning_content_title)
    public String mNoTeamLearningContentTitle;
    @BindString(R.string.no_team_learning_content_message)
    public String mNoTeamLearningContentMessage;

    @BindString(R.string.some_thing_wrong_message)
    public String mSomethingWentWrongMessage;

    /**
     * The HomeComponent fills these in initDependencies. They stay null until onActivityCreated,
     * and onStart relies on mEventBus already being injected by then.
     */
    @Inject
    public FeedPresenter mFeedListPresenter;
    @Inject
    public EventBus mEventBus;

    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    @Inject
    public MarkAsCompletePresenter mMarkAsCompletePresenter;
    /**
     * Set in onCreate only when the hosting activity implements FeedListListener. initDependencies
     * reads it without a check, so implementing the interface is a precondition for the fragment
     * reaching onActivityCreated.
     */
    private FeedListListener listener;

    /**
     * Taken from the listener in initDependencies. While it is null, card-progress writes and the
     * SyncFeedsEvent refetch are skipped.
     */
    private SessionManagerService sessionManager;
    private User user;
    private Organization organization;
    /**
     * hasNetwork travels with each page request to the presenter. isVisibleToUser holds the last
     * value passed to setUserVisibleHint and decides whether pause, start and tab events touch
     * playback.
     */
    private boolean hasNetwork, isVisibleToUser;
    private BigCardAdapter adapter;
    private Context context;
    /**
     * Set in onCreate from the user's organization, or 0 when no user is available. It feeds the
     * swipe colour, the adapter colour, the snackbar and the dialogs.
     */
    private int organizationId;
    private String themeColor;
    /**
     * Count of cards already received, used as the offset of the next page. A value of zero tells
     * the result handlers to clear the list instead of appending to it. For example, after two
     * pages of 10 cards, the next request asks from offset 20.
     */
    private int offset = 0;
    /**
     * Set to false when a page comes back empty. While it is false, loadFeeds and the adapter's
     * refreshCards callback request nothing, until refreshFeedList sets it back to true.
     */
    private boolean hasMoreFeeds = true;
    /**
     * Holds the most recent request. Each assignment is followed by addFeedSubscription, so every
     * request also lands in subscriptions, and onDestroyView cancels them all at once.
     */
    private Subscription feedSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private static FeedListFragment lastInstance;
    private Unbinder unbinder;
    /**
     * Read once in onCreate from organization settings and then passed with every feed request.
     */
    private boolean isMultiLanguageEnabled;
    private boolean isTeamLearning;


    /**
     * Framework re-creation uses this empty constructor. An instance built this way keeps
     * isTeamLearning false, because only newInstance sets that field.
     */
    public FeedListFragment() {
    }

    /**
     * Creates the fragment and stores the team-learning flag directly on the new instance's field.
     */
    public static FeedListFragment newInstance(boolean isTeamLearning) {
        FeedListFragment f = new FeedListFragment();
        // The newest instance is kept in a static field until that fragment is destroyed.
        lastInstance = f;
        f.isTeamLearning = isTeamLearning;
        return f;
    }

    /**
     * Clears the refresh spinner only while it is showing. The null check covers calls that arrive
     * after the view has been unbound.
     */
    private void stopSwipeRefresh() {
        if (mSwipeRefreshFeedLayout != null && mSwipeRefreshFeedLayout.isRefreshing()) {
            mSwipeRefreshFeedLayout.setRefreshing(false);
        }
    }

    /**
     * Needs the bound recycler view, plus the context, user and organization set in onCreate. The
     * adapter created at the end receives user and organization as constructor arguments.
     */
    private void setupRecyclerView() {

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mFeedRecyclerView.setLayoutManager(layoutManager);

        mFeedRecyclerView.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {
            @Override
            public boolean shouldAutoPlay() {
                // Autoplay follows the fragment's user-visible hint, so a feed on a page the user
                // cannot see does not start video on its own.
                return getUserVisibleHint() ;
            }

            @Nullable
            @Override
            public User getUser() {
                return user;
            }

            @Nullable
            @Override
            public Organization getOrganization() {
                return organization;
            }
        });
        setupAdapter();
    }

    /**
     * Shows the empty container and hides the list when the adapter has no items, and does the
     * reverse otherwise. With a null adapter the list stays shown. Nothing changes until both
     * views are bound, and any exception is logged instead of propagating.
     */
    private void updateEmptyView() {
        try {
            if (mEmptyViewContainer != null && mFeedRecyclerView != null) {
                if (adapter != null && adapter.getItemCount() < 1) {
                    mEmptyViewContainer.setVisibility(View.VISIBLE);
                    mFeedRecyclerView.setVisibility(View.GONE);
                    if (mEmptyViewMessage != null && mEmptyViewMessage1 != null) {

                        // The message pair depends on the host. Under HomeV2Activity the
                        // no-smartcards text appears with the follow hint, and under any other
                        // host the team-learning title and message appear. Either way this
                        // replaces the text set in onActivityCreated.
                        mEmptyViewMessage.setText(getActivity() instanceof HomeV2Activity ? mStringNoSmartCards : mNoTeamLearningContentTitle);
                        mEmptyViewMessage1.setVisibility(View.VISIBLE);
                        mEmptyViewMessage1.setText(getActivity() instanceof HomeV2Activity ? mStringFollowUserChannelToSeSmartCards : mNoTeamLearningContentMessage);
                    }
                } else {
                    mEmptyViewContainer.setVisibility(View.GONE);
                    mFeedRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in show empty message ==>> " + e.getMessage());
        }

    }

    private void showNoNetworkMessage() {
        // The snackbar is attached to the coordinator layout and takes the organization id, so it
        // needs the view to be bound.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organizationId);
    }

    private void scrollToTop() {
        if (adapter != null)
            adapter.scrollToTop();
    }

    /**
     * Stops the current media and then resets playback state on the recycler view. onPause,
     * setUserVisibleHint and TabUnSelectedEvent all call it when the feed leaves the screen.
     */
    private void stopMediaPlayback() {
        if (mFeedRecyclerView != null) {
            mFeedRecyclerView.stopMedia();
            mFeedRecyclerView.resetPlayback();
        }
    }

    /**
     * Writes the card's progress through the session manager, passing the user's uid or 0 when no
     * user is loaded. The result is only logged. A null card, or a call before initDependencies
     * has set the session manager, does nothing.
     */
    private void updateCardState(Card card) {
        if (sessionManager != null && card != null) {
            sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) if (EdDataConstant.hasLoadedSettings)
                        Timber.d("Got True from the updateCard ");
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("executed onError of the updateCard " + error.getMessage());
                }
            }, card, user != null ? user.uid : 0);
        }
    }

    private UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManagerService, User author, String cardId) {
        return new UserOnClickListener(context, sessionManagerService, author, user, null);
    }

    /**
     * Routes a video-stream card by its status, compared case-insensitively. Upcoming opens the
     * schedule dialog; past plays only if a recording with an HLS location exists; live opens the
     * stream; any other status shows the generic stream error. With no internet connection the tap
     * does nothing.
     */
    private void handleVideoStreamClick(Card card) {
        if (SystemUtil.hasInternetConnection(context)) {
            if (card.videoStream.status.equalsIgnoreCase("upcoming")) {
                onClickGoLiveButton(card);
            } else if ("past".equalsIgnoreCase(card.videoStream.status)) {
                if (card.videoStream.recording != null) {
                    if (card.videoStream.recording.hlsLocation != null) {
                        listener.onVideoStreamClick(card);
                    } else {
                        showErrorMessage(mVideoStreamResourceRecordingErrorMessage);
                    }
                } else {
                    showErrorMessage(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                listener.onVideoStreamClick(card);
            } else {
                showErrorMessage(mVideoStreamErrorMessage);
            }
        }
    }

    /**
     * Handles every card gesture the BigCardAdapter reports. Most callbacks forward to the
     * presenter, to the session manager, or to the host listener, and several of them need user or
     * sessionManager to be set first.
     */
    private BigCardListener cardListener = new BigCardListener() {

        @Override
        public void toggleCardLike(@Nullable Card card, boolean isLike, @NotNull ApiRequestCallback callback) {

            // Likes and bookmarks go to the presenter with the card id as a string and the type
            // "Card". The adapter's ApiRequestCallback is passed through unchanged, so the outcome
            // goes straight back to the adapter.
            if (card != null)
                mFeedListPresenter.executeLike(String.valueOf(card.id), "Card", isLike, callback);
        }

        @Override
        public void saveCard(@Nullable Card card, boolean isUnSave, @NotNull ApiRequestCallback callback) {
            if (card != null)
                mFeedListPresenter.executeBookmark(String.valueOf(card.id), "Card", isUnSave, callback);
        }

        @Override
        public void removeCard(@Nullable Card card) {

            // On this path a removal only writes the card's progress and does not touch the
            // adapter list. List removals here go through removeCard, which events and activity
            // results call.
            updateCardState(card);
        }


        @Override
        public void shareCard(Card card, String screenType) {
            listener.onCardMenuAction(card, screenType);
        }

        @Override
        public void openCard(Card card) {
            updateCardState(card);
        }

        @Override
        public void onCardAction(Card card) {
            if (listener != null)
                listener.onCardAnalyticsEvent(card, "home_feed_screen_type");
        }

        @Override
        public void showTagsDialog(Context context, String tagId, ArrayList<String> tagList) {
            if (mGalvaTroAnalyticsService != null)
                mGalvaTroAnalyticsService.logEventWithProperties(context, tagId, tagList);
        }

        @Override
        public void refreshCards() {
            // Loads the next page through loadFeeds unless the last page came back empty or no
            // user is known yet.
            if (hasMoreFeeds && user != null)
                loadFeeds(user);

        }

        @Override
        public void setCardSelected(Card card, boolean isSelected) {
            CleverTapUtil.INSTANCE.trackCardSelection(card, isSelected);
        }

        @Override
        public void setCardPosition(Card card, int position) {
            if (listener != null) {
                // Video-stream cards take the status-based path in handleVideoStreamClick, and
                // every other card type reports its position to the host. Nothing happens while no
                // host listener is set.
                if ("video_stream".equalsIgnoreCase(card.cardType))
                    handleVideoStreamClick(card);
                else listener.onCardPositionChanged(card, position);
            }
        }

        @Override
        public void setCardProgress(Card card, int position) {

            // The adapter updates the card at that position before the progress write starts, so
            // the list shows the change without waiting for the session manager.
            if (adapter != null)
                adapter.updateCardAt(card, position);
            updateCardState(card);
        }

        @Override
        public void setCardFavorite(Card card, boolean isFavorite) {

            // The progress write comes first, and the pathway journey opens only once that write
            // succeeds, carrying the isFavorite flag. A failed write is only logged and no screen
            // opens.
            if (card != null && sessionManager != null) {
                sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        CardNavigator.openPathwayJourney(context,
                                card.id,
                                "home_today_learning_screen_type",
                                isFavorite,
                                user,
                                null,
                                null
                        );
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Error inside FeedListFragment -> in onJourneySubItem() Clicked : " + error.getMessage());
                    }
                }, card, user != null ? user.uid : 0);
            }

        }

        @Override
        public void trackCardEvent(Card card, int position, String screenType) {
            // Same ordering as setCardFavorite: the pathway consumption screen opens with the
            // card's position and screen type only after the progress write succeeds.
            if (card != null && sessionManager != null) {
                sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        CardNavigator.openPathwayConsumption(context, card.id, position, screenType);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Exception caught in onPathwaySubItemClicked : " + error.getMessage());
                    }
                }, card, user != null ? user.uid : 0);
            }
        }

        @Override
        public void dismiss() {
            showNoNetworkMessage();
        }

        @Override
        public Single requestCardStatus(String cardId, boolean isMarkAsComplete) {
            return null;
        }

        @Override
        public void openChannel(Channel channel, String segmentSource) {

            // A channel opens only when it allows following. A null channel, or one that does not
            // allow it, shows the coming-soon message instead.
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannel(context, channel, segmentSource);
            } else {
                showErrorMessage(mComingSoonLabel);
            }
        }

        @Override
        public void bindCardView(View view, Context context, User author, String cardId) {
            UserOnClickListener userOnClickListener = createUserClickListener(context, sessionManager, author, cardId);
            userOnClickListener.onClick(view);
        }

        @Override
        public void loadPathwayCardInfo(String cardId, PathwayCardInfoViewCallback callback) {

            mFeedListPresenter.fetchPathwayDetail(cardId, callback);

        }

        @Override
        public Card cloneCard(Card card) {
            // Hands back the card with its URLs resolved for the current user by
            // PresentationUtility, ready for the adapter to bind.
            return PresentationUtility.resolveCardUrls(context, card, user);
        }

        @Override
        public Single<Integer> fetchCardCount(Card card) {
            // Both offline lookups here use the current user's uid, so they need a loaded user.
            return PresentationUtility.getOfflineStatusSingle(context, user.uid, card.id);
        }

        @Override
        public String getCardLabel(Card card) {
            return PresentationUtility.getOfflineFilePath(context, user.uid, card);
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        @Override
        public void showMessage(String message) {
            showErrorMessage(message);
        }
    };

    /**
     * Builds the upcoming-stream dialog text from the stream start time, parsed with the UTC
     * timestamp pattern shown. A future start gives a scheduled-at message, in the author's own
     * wording when the current user wrote the card. A past start gives a running-late message with
     * a relative time. Cards without a video stream or a start time show no dialog.
     */
    private void onClickGoLiveButton(Card card) {

        if (card != null && card.videoStream != null && card.videoStream.startTime != null) {

            String timerCardMessage = null;
            boolean isDateInPast = DateTimeUtil.isPastDate(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            if (!isDateInPast) {
                if (user != null && card.author != null && user.id == card.author.id) {

                    timerCardMessage = mScheduledUpcomingStreamAtText + " " + DateTimeUtil.formatDateTimeWithPattern(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                } else if (card.author != null) {

                    // Fills the template with a name chosen in order: first name, then last name,
                    // then full name, then an empty string.
                    String scheduledAtText = String.format(mUserScheduledUpcomingStreamAtText, card.author.firstName != null ? card.author.firstName : card.author.lastName != null ? card.author.lastName : card.author.name != null ? card.author.name : "");
                    timerCardMessage = scheduledAtText + " " + DateTimeUtil.formatDateTimeWithPattern(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                }
            } else {
                if (card.author != null) {
                    StringBuilder s = new StringBuilder();
                    String timeAgoDate = DateTimeUtil.timeAgo(context, card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    // timeAgo output without "ago" gets "s ago" appended. For example, a result of
                    // "5 minute" becomes "5 minutes ago", while "2 hours ago" stays as it is.
                    if (!timeAgoDate.contains("ago")) {
                        timeAgoDate = timeAgoDate + "s ago";
                    }
                    timerCardMessage = s.append(String.format(mStreamerIsRunningLateMessage, card.author.firstName != null ? card.author.firstName : card.author.lastName != null ? card.author.lastName : card.author.name != null ? card.author.name : ""))
                            .append(" ")
                            .append(timeAgoDate).toString();
                }
            }

            // The dialog is shown whenever the outer check passes, including when the card has no
            // author and timerCardMessage is still null. The negative handler just dismisses the
            // dialog.
            DialogBuilderUtil.showAlertDialog(context, mScheduledUpcomingStreamText,
                    timerCardMessage,
                    null,
                    mOk, null, FeedListFragment::onNegativeClick, true, organizationId);
        }
    }

    /**
     * Removes the card by id through the adapter, then refreshes the empty view, so taking out the
     * last card switches to the empty state. Result and event paths pass a null message.
     */
    private void removeCard(String cardId, String successMessage) {
        adapter.removeCardById(cardId, successMessage);
        updateEmptyView();
    }


    private static void onNegativeClick(DialogInterface dialog, int which) {
        if (EdDataConstant.hasLoadedSettings) Timber.e("Negative button clicked !");
        dialog.dismiss();
    }

    /**
     * Swipe handler. When offline it shows the snackbar and stops the spinner at once. When online
     * it restarts paging from the first page, and the spinner stops later when showCards runs.
     */
    private void onRefresh() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoNetworkMessage();
            hideSwipeRefresh();
        } else {
            refreshFeedList();
        }
    }

    /**
     * Fetches the next page from the current offset on the io scheduler and delivers the result on
     * the main thread. A loading row is shown before the request and removed when the result or an
     * error arrives. Exceptions thrown while building the request are logged and swallowed.
     */
    private void loadFeeds(User user) {
        try {
            if (hasMoreFeeds && adapter != null) {
                adapter.showLoadMoreProgress();
                feedSubscription = mFeedListPresenter.fetchFeedList(user.id, user.uid, pageSize, offset, hasNetwork, "home", "teamlearning", isMultiLanguageEnabled)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<List<Card>>() {
                            @Override
                            public void onSuccess(List<Card> feeds) {

                                // Offset zero marks a fresh list, so all existing cards are
                                // cleared. For later pages only the trailing loading row is
                                // removed.
                                if (offset == 0) {
                                    adapter.clearCards();
                                } else
                                    adapter.removeLoadingItem();
                                adapter.markNotLoading();
                                if (feeds != null && feeds.size() > 0) {
                                    // For example, offset 10 with a page of 10 cards moves the
                                    // offset to 20 for the next request. An empty or null page
                                    // sets hasMoreFeeds to false and stops further loads.
                                    offset += feeds.size();
                                    hasMoreFeeds = true;
                                } else {

                                    hasMoreFeeds = false;
                                }
                                if (adapter != null)
                                    adapter.appendCards(PresentationUtility.resolveCardListUrls(context, feeds, FeedListFragment.this.user));
                                if (mFeedRecyclerView != null)
                                    mFeedRecyclerView.setCardList(feeds);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (EdDataConstant.hasLoadedSettings)
                                    Timber.e("onError =====>>> " + e);
                                adapter.removeLoadingItem();
                                adapter.markNotLoading();
                                // The Throwable is cast to Exception so it can be wrapped in a
                                // DefaultErrorBundle, and the presenter then decides how to report
                                // it.
                                mFeedListPresenter.handleError(new DefaultErrorBundle((Exception) e));
                            }
                        });
                // Tracking the request lets onDestroyView cancel a page that is still in flight.
                addFeedSubscription();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while requesting more feeds ==>> " + e.getMessage());
        }
    }

    /**
     * Builds a search request for playable card types: 10 results from the given offset, with
     * aggregations on, hidden items excluded, and candidates taken from the organization's secured
     * value. If any step throws, the later fields keep their defaults and the object is still
     * returned.
     */
    private SmartSearchParameter buildSearchParameter(String currentExpression, int offset) {

        SmartSearchParameter smartSearchParameter = new SmartSearchParameter();

        try {
            smartSearchParameter.candidates = PresentationUtility.getOrgSecuredValue(context, organization.id);
            smartSearchParameter.limit = 10;
            smartSearchParameter.offset = offset;
            smartSearchParameter.aggsEnabled = true;
            smartSearchParameter.searchTerm = currentExpression;
            smartSearchParameter.isAdmin = UserPermissionUtil.isAdmin(user);
            smartSearchParameter.loadHidden = false;
            smartSearchParameter.type = "search";
            smartSearchParameter.contentType = CardTypeUtil.getPlayableCardTypes();

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getSearchParameter ==>> " + e.getMessage());
        }
        return smartSearchParameter;

    }

    // FeedList View Methods

    @Override
    public void showCards(List<Card> cards) {
        // Presenter callback for the first-page and refresh path. The spinner stops first, so it
        // clears even if a later step throws. A non-empty list at offset zero replaces the adapter
        // and recycler contents, then the offset grows by the list size. An empty or null list
        // ends paging.
        try {
            stopSwipeRefresh();
            hasMoreFeeds = cards == null || cards.size() >= pageSize ? true : false;
            if (cards != null && cards.size() > 0) {
                if (adapter != null && offset == 0) {
                    adapter.clearCards();
                    if (mFeedRecyclerView != null)
                        mFeedRecyclerView.clearCards();
                }
                offset += cards.size();
                hasMoreFeeds = true;
            } else {
                hasMoreFeeds = false;
            }

            // Network state is read again here, so later page requests from loadFeeds carry the
            // current value.
            hasNetwork = SystemUtil.hasInternetConnection(context);
            if (adapter != null) {
                adapter.markNotLoading();
                adapter.removeLoadingItem();
                // The URL-resolved cards go to the adapter and, for non-empty pages, also become
                // the recycler view's card list.
                List<Card> resolvedCards = PresentationUtility.resolveCardListUrls(context, cards, user);
                adapter.appendCards(resolvedCards);
                if (cards != null && cards.size() > 0) {
                    mFeedRecyclerView.setCardList(resolvedCards);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in renderFeedList ==>> " + e.getMessage());
        }
        // Sits outside the try, so the empty view is updated even after an exception.
        updateEmptyView();
    }


    @Override
    public void openCard(Card card) {

        if (listener != null)
            listener.onCardAnalyticsEvent(card, EdDataConstant.OPEN_CARD_SCREEN_TYPE);
    }

    @Override
    public void showCardUpdated(Card card) {
        listener.onCardAnalyticsEvent(card, EdDataConstant.UPDATED_CARD_SCREEN_TYPE);
    }

    @Override
    public void showCardRemoved(Card card) {
        adapter.updateCard(card);
    }

    @Override
    public void updateCard(Card card, int position) {
        if (listener != null)
            listener.onCardPositionChanged(card, position);
    }


    @Override
    public void showEmptyView() {
        showNoNetworkMessage();
    }

    @Override
    public void hideEmptyView() {
        if (mEmptyViewContainer != null) mEmptyViewContainer.setVisibility(View.GONE);
        if (mFeedRecyclerView != null) mFeedRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessageResource(int message) {
        showMessageRes(message);
    }

    /**
     * Resets paging to the first page and assumes a network is present, then asks the presenter
     * for cards. The result returns through showCards, where offset zero makes it replace the
     * list. UpdateCourseEvent calls this as well.
     */
    public void refreshFeedList() {
        offset = 0;
        hasNetwork = true;
        hasMoreFeeds = true;
        requestFeeds();
    }

    private void addFeedSubscription() {
        if (subscriptions != null && feedSubscription != null) {
            subscriptions.add(feedSubscription);
        }
    }

    /**
     * Injection has to happen before setView and before any presenter call. The session manager
     * comes from the host listener, so this relies on onCreate having set listener.
     */
    private void initDependencies() {
        getComponent(HomeComponent.class).injectFeedListFragment(this);
        mFeedListPresenter.setView(this);
        sessionManager =  listener.getSessionManager();
    }

    private void setupAdapter() {
        VerticalSpaceItemDecoration verticalSpaceItemDecoration = new VerticalSpaceItemDecoration(CommonAdapterMethods.getMargin12dp(context));
        mFeedRecyclerView.addItemDecoration(verticalSpaceItemDecoration);
        // The adapter starts with an empty list, and pages are added later through appendCards or
        // replaceCards. Its colour, user and organization come from the values set in onCreate.
        adapter = new BigCardAdapter(context, mFeedRecyclerView, new ArrayList<>(), "home_feed_screen_type",
                PresentationUtility.getOrgPrimaryColorPref(context, organizationId), user, organization, false);

        adapter.setListener(cardListener);
        mFeedRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection happens here rather than in onCreate, so the presenter and event bus exist
        // only from this point on. The first page is requested straight away even when offline,
        // and the no-network snackbar is shown alongside it.
        super.onActivityCreated(savedInstanceState);
        initDependencies();
        showLoading();
        // updateEmptyView overwrites this text when the list turns out empty.
        mEmptyViewMessage.setText(mNoSmartbitesForFeedMessage);
        requestFeeds();
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoNetworkMessage();
        }
    }

    /**
     * No request is made without a user, and offset decides which page the presenter returns.
     */
    private void requestFeeds() {
        if (user != null)
            mFeedListPresenter.loadFeeds(user.id, hasNetwork, user.uid, pageSize, offset, "home", "teamlearning", isMultiLanguageEnabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // When the result arrives without an Intent, the id last remembered by
        // handleInsightDismiss is used.
        String cardId = data != null ? data.getStringExtra("cardId") : lastCardId;

        // Only the matching pairs of request and result codes, 103 with 103 and 104 with 104, lead
        // to a removal. In both cases a non-empty id removes the card without showing a message.
        if (requestCode == 103 && resultCode == 103) {
            if (cardId != null && cardId.length() > 0)
                removeCard(cardId, null);

        } else if (requestCode == 104 && resultCode == 104) {
            if (cardId != null && cardId.length() > 0)
                removeCard(cardId, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The context is the hosting activity. User, organization, theme URL and the
        // multi-language flag are read once here, so a host that lacks FeedListListener leaves
        // user null and organizationId at 0.
        super.onCreate(savedInstanceState);

        context = getActivity();

        if (context instanceof FeedListListener)
            listener = (FeedListListener) context;

        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
            themeColor = PresentationUtility.getEclUrl(context, user, organization);
        }
        // A single expression both assigns organizationId and passes it to the base class.
        setOrganizationId(organizationId = user != null ? user.organizationId : 0);
        isMultiLanguageEnabled = PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, user != null ? user.organizationId : 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before setupRecyclerView because the adapter is built against the bound
        // recycler view. The swipe colour comes from the organization's primary colour preference,
        // which must be a string that Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        View rootView = inflater.inflate(R.layout.feed_fragment_user_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        hasNetwork = SystemUtil.hasInternetConnection(context);
        showLoading();
        setupRecyclerView();
        mSwipeRefreshFeedLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
        mSwipeRefreshFeedLayout.setOnRefreshListener(() -> onRefresh());

        return rootView;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points to this instance, so a newer
        // fragment created by newInstance keeps its entry.
        if (lastInstance == this)
            lastInstance = null;
    }

    @Override
    public void onDestroyView() {
        // Cancels presenter use cases and every tracked Rx subscription, unregisters from the
        // event bus and stops media, all before unbinding, so pending results stop arriving before
        // the bound views become null. clear, unlike unsubscribe, leaves the composite usable if
        // the view is created again.
        super.onDestroyView();
        if (mFeedListPresenter != null)
            mFeedListPresenter.disposeUseCases();
        if (mMarkAsCompletePresenter != null)
            mMarkAsCompletePresenter.dispose();

        if (subscriptions != null)
            subscriptions.clear();
        if (mEventBus != null && mEventBus.isRegistered(this))
            mEventBus.unregister(this);
        if (mFeedRecyclerView != null)
            mFeedRecyclerView.stopMedia();

        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * An event whose cardId equals "home_feed_screen_type" is skipped. Any other event replaces
     * the card with the same id by a URL-resolved copy.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        if (event != null && event.card != null && adapter != null
                && !"home_feed_screen_type".equalsIgnoreCase(event.cardId)) {
            Card card = event.card;
            adapter.updateCardById(PresentationUtility.resolveCardUrls(context, card, user));
        }
    }


    @Override
    public void onPause() {

        super.onPause();

        // Media stops on pause only when this fragment is the page the user is looking at.
        if (isVisibleToUser
                ) {
            stopMediaPlayback();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers with priority 10 only if not already registered. Unregistering happens in
        // onDestroyView rather than onStop, and a second register call on greenrobot EventBus
        // throws.
        if (!mEventBus.isRegistered(this))
            mEventBus.register(this, 10);

        if (context != null) {
            // The receiver is registered on every start and unregistered on every stop. An
            // unregister with no matching register throws IllegalArgumentException, which the
            // catch in onStop absorbs.
            context.registerReceiver(mediaReceiver, new IntentFilter("media_controller_broadcast_receiver"));
        }

        // Playback resumes on start only for the visible page, and only once the recycler view
        // exists.
        if (mFeedRecyclerView != null && isVisibleToUser)
            mFeedRecyclerView.playVisibleVideo();
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            if (context != null) {
                context.unregisterReceiver(mediaReceiver);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception while unregistering Receiver : " + e.getMessage());
        }
    }

    /**
     * Deletes through the presenter with the user's uid, so a loaded user is required. On success
     * it shows the server's status when that is "Record not found", and the caller's message
     * otherwise. On error it shows the generic message. The adapter list is not changed here.
     */
    public void deleteCard(String cardId, String message) {

        feedSubscription = mFeedListPresenter.deleteCard(cardId, user.uid, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        if (responseResult != null) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.d("deleteCard onNext =====>>>>> " + responseResult.status);
                            if ("Record not found".equalsIgnoreCase(responseResult.status))
                                showErrorMessage(responseResult.status);
                            else
                                showErrorMessage(message);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e(" deleteCard onError =====>>>>> " + error.getMessage());
                        showErrorMessage(mSomethingWentWrongMessage);
                    }
                });
        addFeedSubscription();

    }

    /**
     * Refetches the first feedCount cards from offset 0 and replaces the adapter contents with
     * them, leaving offset and hasMoreFeeds unchanged. For example, feedCount 25 asks for one page
     * of 25 cards. A count of zero or less, or a missing session manager, does nothing.
     */
    public void onEventMainThread(SyncFeedsEvent event) {
        try {

            int limit = event.feedCount;
            if (limit > 0 && sessionManager != null) {
                feedSubscription = mFeedListPresenter.fetchFeedListPage(user.id, user.uid, limit, 0, "home", "teamlearning", isMultiLanguageEnabled)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<List<Card>>() {
                            @Override
                            public void onSuccess(List<Card> cards) {

                                adapter.replaceCards(cards);
                            }

                            @Override
                            public void onError(Throwable error) {

                            }
                        });
                addFeedSubscription();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while updating feeds in UI ==>> " + e.getMessage());
        }
    }

    /**
     * Accepts updates only from the three stream-related screens named here. A null screen is
     * turned into an empty string first, so the comparisons never call equals on null.
     */
    public void onEventMainThread(VideoStreamUpdateEvent event) {
        String screen = event.screen;
        if (screen == null) {
            screen = "";
        }
        Card card = event.card;
        // A matching card is replaced by a URL-resolved copy, and its progress is then written
        // through the session manager.
        if (card != null && (screen.equals("videostream_detail_screen") || screen.equals("videostream_player_screen") || screen.equals("user_profile_streams_screen"))) {
            adapter.updateCardById(PresentationUtility.resolveCardUrls(context, card, user));
            updateCardState(card);
        }
    }

    /**
     * Handles only events tagged with this feed's screen type, and removes the card whose id is
     * the event's insightId, together with the dismiss message.
     */
    public void onEventMainThread(InsightDismissEvent event) {
        try {
            if (event != null) {
                if (event.cardId.equalsIgnoreCase("home_feed_screen_type")) {

                    String cardId = event.insightId != null ? event.insightId : null;
                    if (cardId != null)
                        handleInsightDismiss(true,cardId);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while InsightDismissEvent ==>> " + e.getMessage());
        }
    }

    /**
     * Records visibility for onPause, onStart and the tab event, then starts or stops video right
     * away when the view exists. The hint can arrive before onCreateView; in that case only the
     * flag is stored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;
        if (mFeedRecyclerView != null) {
            if (isVisibleToUser) {
                mFeedRecyclerView.playVisibleVideo();
            } else {
                stopMediaPlayback();
            }
        }
    }

    /**
     * Stores the id in lastCardId even when nothing is removed, so a later onActivityResult
     * without an Intent can still use it. Only a non-empty id with removeInsight true removes the
     * card, with the dismiss message.
     */
    public void handleInsightDismiss(boolean removeInsight, String cardId) {
        lastCardId = cardId;
        if (cardId.length() > 0 && removeInsight) {
            removeCard(cardId, mDismissSuccessfullMessage);
        }
    }

    /**
     * Returns the adapter's total vertical scroll value, or 0 before the adapter exists.
     */
    public int getCardCount() {
        return adapter != null ? adapter.getTotalScrollY() : 0;
    }

    /**
     * Scans the loaded cards once. A card matching mediaId takes the event's media state, and a
     * card matching cardId is marked ENDED. mediaId is checked first, so a card matching both gets
     * the event's state. If several cards match, the last in list order wins. Each changed card is
     * mutated in place and then replaced by a URL-resolved copy.
     */
    public void onEventMainThread(MediaCardEvent event) {
        try {
            if (event != null && adapter != null) {

                Card updatedCard = null;
                Card queueCard = null;
                List<Card> cards = adapter.getCards();

                if (cards != null && cards.size() > 0) {
                    for (Card card : cards) {

                        if (card != null) {
                            if (event.mediaId != null && event.mediaId.equalsIgnoreCase(card.id)) {
                                queueCard = card;
                                queueCard.mediaState = event.mediaState;
                            } else if (event.cardId != null && event.cardId.equalsIgnoreCase(card.id)) {
                                updatedCard = card;
                                updatedCard.mediaState = Media.MediaState.ENDED;
                            }
                        }
                    }
                    if (updatedCard != null)
                        adapter.updateCardById(PresentationUtility.resolveCardUrls(context, updatedCard, user));
                    if (queueCard != null)
                        adapter.updateCardById(PresentationUtility.resolveCardUrls(context, queueCard, user));

                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)

                Timber.e("Exception inside FeedListFragment in MediaCardEvent :%s ", e.getMessage());

        }

    }

    /**
     * Scrolls to the top only when the target is "teamlearning", the same tag this fragment sends
     * with every feed request.
     */
    public void onEventMainThread(ScrollTopViewEvent event) {
        try {
            if (event != null) {
                if (event.scrollTarget != null) {
                    if (event.scrollTarget.equalsIgnoreCase("teamlearning"))
                        scrollToTop();
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
        }
    }

    /**
     * Any course update reloads the feed from the first page through refreshFeedList.
     */
    public void onEventMainThread(UpdateCourseEvent event) {
        try {
            refreshFeedList();

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
        }
    }

    /**
     * Media stops when the "home" tab is deselected and this fragment was the visible page.
     */
    public void onEventMainThread(TabUnSelectedEvent event) {
        if (event != null && "home".equalsIgnoreCase(event.tabId) && isVisibleToUser
                ) {
            stopMediaPlayback();
        }
    }

    /**
     * Status 2 shows the action toast with the flag true and status 1 with the flag false. Any
     * other status, or a null event, shows nothing.
     */
    public void onEventMainThread(CardActionDataEvent event) {
        if (event != null) {
            if (event.status == 2) {
                AdapterItemCommonMethod.showActionToastMessage(context, event.action, true);
            } else if (event.status == 1) {
                AdapterItemCommonMethod.showActionToastMessage(context, event.action, false);
            }
        }
    }


    /**
     * Handled only when the event's cardId equals the insight key constant. The removed card is
     * smartBiteId, and no message is shown.
     */
    public void onEventMainThread(SmartBiteDeleteEvent event) {
        try {
            if (EdDataConstant.insightKey.equalsIgnoreCase(event.cardId)) {
                String cardId = event.smartBiteId != null ? event.smartBiteId : null;
                if (cardId != null) {
                    removeCard(cardId, null);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while SmartBiteDeleteEvent ==>> " + e.getMessage());
        }
    }

    /**
     * Uses the same check as stopSwipeRefresh; this version is the FeedListView entry point the
     * presenter calls.
     */
    @Override
    public void hideSwipeRefresh() {
        if (mSwipeRefreshFeedLayout != null && mSwipeRefreshFeedLayout.isRefreshing()) {
            mSwipeRefreshFeedLayout.setRefreshing(false);
        }
    }

    /**
     * Reads the action extra, then the media state and the Media object that arrive as
     * Serializable extras. The casts expect the sender to have put exactly those types under those
     * keys.
     */
    private BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String extra = intent.getStringExtra("media_broadcast_receiver_action");
            if (extra != null && extra.equals("action_media_state_changed")) {
                Media.MediaState mediaState = (Media.MediaState) intent.getSerializableExtra("state_changed_bundle_key");
                Media media = ((Media) intent.getSerializableExtra("media"));

                // Playback is reset only for video media that reports INTERRUPTED. All other
                // broadcasts on this action are ignored.
                if (media != null && media.getType() == Media.VIDEO_TYPE) {
                    if (mediaState == Media.MediaState.INTERRUPTED) {
                        if (mFeedRecyclerView!=null)  mFeedRecyclerView.resetPlayback();
                    }
                }
            }
        }
    };

    /**
     * Contract for the host activity. It supplies the user, organization and session manager read
     * in onCreate and initDependencies, and it receives navigation, analytics and message
     * callbacks from the card handlers.
     */
    public interface FeedListListener {
        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();

        void onCardClick(Card card);

        void showMessage(String message);

        void onCardMenuAction(Card card, String screenType);

        void onCardDetailRequested(Card card);

        void onVideoStreamClick(Card card);

        void onCardAnalyticsEvent(Card card, String screenType);

        void onCardPositionChanged(Card card, int position);

        void onFeedAction(String title, String message, boolean isCancel, String tab);

        void openChannel(Channel channel, String source);

    }

}
