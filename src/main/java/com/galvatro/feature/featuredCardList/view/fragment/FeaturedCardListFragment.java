/*
 * Shows a paged list of featured cards in a swipe-to-refresh recycler view that can also play card
 * media. The host activity must implement FeaturedCardListListener: onCreate reads the user and
 * organization from it, onCreateView binds views and builds the adapter, and onActivityCreated
 * injects dependencies, attaches the presenter and requests the first page. The first page and
 * interest topics come back through the FeaturedCardView callbacks, while later pages are pulled
 * straight from the presenter's Single whenever the adapter asks for more. The offset fields and
 * hasMore hold the paging state shared by both paths. EventBus events refresh, update or remove
 * cards, and visibility changes start or pause autoplay media.
 */
package com.galvatro.feature.featuredCardList.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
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
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.featuredCardList.presenter.FeaturedCardPresenter;
import com.galvatro.feature.featuredCardList.view.FeaturedCardView;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.videoplayer.event.VideoStreamUpdateEvent;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Implements FeaturedCardView so the presenter can push cards, interest topics, empty state and
 * errors back into this screen.
 */
public class FeaturedCardListFragment extends LoadDataFragment implements FeaturedCardView {

    private static final boolean enabled = true;
    /**
     * Holds the fragment most recently built by newInstance. onDestroy clears it only while it
     * still points to the fragment being destroyed, so destroying an older fragment does not drop
     * a newer one's reference.
     */
    private static FeaturedCardListFragment instance;
    /**
     * Static, so its value is shared by every instance. setRefreshing reads it, and
     * onActivityResult falls back to it when the result Intent is null.
     */
    private static String pendingCardId;
    /**
     * Page size for both loadInitialData and loadFeeds. showCards compares each page's length with
     * it to set hasMore: a page of 10 means more may follow, while a page of 7 marks the last
     * page.
     */
    private final int pageSize = 10;
    /**
     * ButterKnife fills the views in onCreateView and clears them in onDestroyView, so code that
     * may run outside that window checks them for null. This layout anchors the no-internet snack
     * bar.
     */
    @BindView(R.id.feed_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;
    /**
     * Title and message that updateEmptyView shows when the adapter holds no cards.
     */
    @BindString(R.string.no_featured_content_title)
    public String mNoFeaturedContentTitle;
    @BindString(R.string.no_featured_content_message_smart_card)
    public String mNoFeaturedContentMessageSmartCard;
    /**
     * Custom recycler view that receives the same resolved card lists as the adapter so it can
     * drive media playback.
     */
    @BindView(R.id.rv_card_list)
    public CustomBigCardRecyclerView mFeedRecyclerView;
    @BindView(R.id.swipe_refresh_feed_layout)
    public SwipeRefreshLayout mSwipeRefreshFeedLayout;
    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;
    @BindView(R.id.empty_view_message1)
    public AppCompatTextView mEmptyViewMessage1;
    /**
     * Message strings resolved at bind time. Some are shown through displayMessage, and the delete
     * message is passed to adapter.removeCardById.
     */
    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;
    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;
    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;
    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;
    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;
    @BindString(R.string.follow_button_text)
    public String mFeedConstantsFollowbutton;
    @BindString(R.string.following_button_text)
    public String mFeedConstantsFollowingbutton;
    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;
    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;
    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamRecordingResourceErrorMessage;
    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;
    @BindString(R.string.some_thing_wrong_message)
    public String mSomethingWentWrongMessage;
    @BindString(R.string.delete_insight_successful_message)
    public String mCardDeleteSuccessfullMessage;
    @BindString(R.string.delete_stream_successful_message)
    public String mStreamDeleteSuccessfullMessage;
    /**
     * setRefreshing compares these labels with dismissAction, ignoring case, to choose which
     * delete confirmation to show.
     */
    @BindString(R.string.dismiss_card)
    public String mDissmissCardString;
    @BindString(R.string.dismiss_videostream)
    public String mDissmissVideoStreamString;
    @BindString(R.string.dismiss_successfully)
    public String mDismissSuccessfullMessage;
    /**
     * Filled by HomeComponent in initDependencies, so these stay null until onActivityCreated has
     * run.
     */
    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    @Inject
    public MarkAsCompletePresenter mMarkAsCompletePresenter;
    @Inject
    public FeaturedCardPresenter mFeedListPresenter;
    /**
     * Registered in onStart with priority 10 and unregistered in onDestroyView. The
     * onEventMainThread methods below receive events only while it is registered.
     */
    @Inject
    public EventBus mEventBus;
    /**
     * Taken from the host listener in initDependencies. The card callbacks that use it do nothing
     * while it is null.
     */
    private SessionManagerService sessionManager;
    /**
     * The host activity, captured in onCreate and used for network checks, preferences, navigation
     * and URL resolution.
     */
    private Context context;
    private BigCardAdapter adapter;
    private User user;
    private Organization organization;
    private boolean embedded;
    /**
     * Mirrors the last setUserVisibleHint value. onPause, onStart and the TabUnSelectedEvent
     * handler check it before pausing or resuming media.
     */
    private boolean userVisible;
    private Unbinder unbinder;
    /**
     * Cached network state passed to every presenter request. It is set in onCreateView and
     * showCards, and forced to true by refreshFeeds.
     */
    private boolean connected;
    /**
     * Read once in onCreate from the organization's settings and passed to every feed request.
     */
    private boolean multiLanguage;
    private FeaturedCardListListener listener;
    /**
     * The user's organization id, or 0 when the host supplied no user.
     */
    private int organizationId;
    /**
     * Number of feed cards loaded so far, used as the start of the next request. refreshFeeds
     * resets it to 0, which makes the next showCards clear the list before appending.
     */
    private int offset = 0;
    /**
     * Start position for the next interest-topic request. showCategories advances it by the number
     * of topics received.
     */
    private int interestOffset = 0;
    private String dismissAction;
    /**
     * Stays true until a page comes back short or empty. refreshCards loads another page only
     * while it is true.
     */
    private boolean hasMore = true;
    /**
     * Callbacks the BigCardAdapter calls for user actions on cards. Most of them forward to the
     * presenter, CardNavigator or the host listener.
     */
    private BigCardListener cardListener = new BigCardListener() {

        @Override
        public void loadPathwayCardInfo(String cardId,
                                        PathwayCardInfoViewCallback pathwayCardInfoViewCallback) {
            // The presenter fetches the pathway details and reports them through the supplied
            // callback.
            mFeedListPresenter.fetchPathwayDetail(cardId, pathwayCardInfoViewCallback);
        }

        @Override
        public void openCard(Card card) {
            updateCard(card);
        }

        // Records progress on the card first and opens the pathway consumption screen only after
        // that update succeeds. On failure nothing opens, and the error is logged only once
        // settings have loaded. A uid of 0 is sent when there is no user.
        @Override
        public void trackCardEvent(final Card card, int position, final String source) {
            if (card != null && sessionManager != null) {
                sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean status) {
                        CardNavigator.openPathwayConsumption(context, card.id, position, source);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Exception caught in onPathwaySubItemClicked : " + error.getMessage());
                    }
                }, card, user != null ? user.uid : 0);
            }
        }

        // Video stream cards, matched by type ignoring case, go to handleVideoStreamClick. Any
        // other card goes to the host's menu handler with its position, and is skipped when there
        // is no host listener.
        @Override
        public void setCardPosition(Card card, int position) {
            if ("video_stream".equalsIgnoreCase(card.cardType)) {
                handleVideoStreamClick(card);
            } else if (listener != null) {
                listener.onCardMenuClick(card, position);
            }
        }

        // Returns PresentationUtility.resolveCardUrls applied to the card for the current user.
        @Override
        public Card cloneCard(Card card) {
            return PresentationUtility.resolveCardUrls(context, card, user);
        }

        // A null card is ignored and the callback is never invoked. Otherwise the bookmark is sent
        // with the id as a string and the type "Card".
        @Override
        public void saveCard(@Nullable Card card, boolean shouldSave, @NotNull ApiRequestCallback apiRequestCallback) {
            if (card != null)
                mFeedListPresenter.executeBookmark(String.valueOf(card.id), "Card", shouldSave, apiRequestCallback);
        }

        // Pagination trigger from the adapter. It stops requesting once hasMore is false or when
        // there is no user.
        @Override
        public void refreshCards() {
            if (hasMore && user != null) {
                loadFeeds(user);
            }
        }

        // Opens only channels that allow following. A null channel, or one that does not allow
        // following, shows the coming-soon label instead.
        @Override
        public void openChannel(Channel channel, String cardId) {
            if (channel != null && channel.allowFollow)
                CardNavigator.openChannel(context, channel, cardId);
            else
                displayMessage(mComingSoonLabel);
        }

        // Follows the same pattern as trackCardEvent: progress is recorded first, and the pathway
        // journey screen opens with the unlocked flag only after that succeeds.
        @Override
        public void setCardFavorite(Card card, boolean unlocked) {
            if (card != null && sessionManager != null) {
                sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean status) {
                        CardNavigator.openPathwayJourney(context, card.id, "home_today_learning_screen_type", unlocked, user, null, null);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Error inside FeaturedCardList -> in onJourneySubItem() Clicked : " + error.getMessage());

                    }
                }, card, user != null ? user.uid : 0);
            }
        }

        @Override
        public Single requestCardStatus(String cardId, boolean isCompleted) {
            return null;
        }

        // Passes the action code to the adapter so it can update that card's row.
        @Override
        public void setCardProgress(Card card, int action) {
            if (adapter != null)
                adapter.updateCardAt(card, action);
        }

        @Override
        public void setCardSelected(Card card, boolean isSelected) {
            CleverTapUtil.Companion.trackCardSelected(card, isSelected);
        }

        // Responds by showing the no-internet snack bar.
        @Override
        public void dismiss() {
            showSnackBar();
        }

        // Records progress for the card through updateCard; the adapter's list is not changed
        // here.
        @Override
        public void removeCard(@Nullable Card card) {
            updateCard(card);
        }

        // Logs an analytics event using the passed context, source and values. No dialog is shown
        // here.
        @Override
        public void showTagsDialog(Context context, String source, ArrayList<String> listValue) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.logEventWithProperties(
                        context,
                        source,
                        listValue);
            }
        }

        @Override
        public void onCardAction(Card card) {
            if (listener != null)
                listener.onCardClick(card, "home_today_learning_screen_type");
        }

        // A null card is ignored. Otherwise the like or unlike is sent through the presenter with
        // the id as a string and the type "Card".
        @Override
        public void toggleCardLike(@Nullable Card card, boolean b, @NotNull ApiRequestCallback cardLikeCallback) {
            if (card != null)
                mFeedListPresenter.executeLike(String.valueOf(card.id), "Card", b, cardLikeCallback);
        }

        // Builds a UserOnClickListener for the given user and calls its onClick on the view right
        // away.
        @Override
        public void bindCardView(View view, Context context, User user, String source) {
            buildUserClickListener(context, sessionManager, user, source).onClick(view);
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        // Returns the offline-status Single keyed by the signed-in user's uid and the card id. The
        // user must be set, because user.uid is read directly.
        @Override
        public Single<Integer> fetchCardCount(Card card) {
            return PresentationUtility.getOfflineStatusSingle(context, user.uid, card.id);
        }

        // Returns the offline file path for the card under the signed-in user. The user must be
        // non-null here too.
        @Override
        public String getCardLabel(Card card) {
            return PresentationUtility.getOfflineFilePath(context, user.uid, card);
        }

        // Forwards to the host's onCardEvent, so the host listener must be set.
        @Override
        public void shareCard(Card card, String cardType) {
            listener.onCardEvent(card, cardType);
        }

        @Override
        public void showMessage(String message) {
            displayMessage(message);
        }

    };

    /**
     * Public no-argument constructor, which Android requires to recreate fragments. Use
     * newInstance to set the embedded flag.
     */
    public FeaturedCardListFragment() {
    }

    /**
     * Scrolls the list back to the top. It is called when a ScrollTopViewEvent targets "featured".
     */
    private void resetAdapterState() {
        if (adapter != null) {
            adapter.scrollToTop();
        }
    }

    /**
     * Stops any playing media and resets playback. It does nothing before the views are bound.
     */
    private void pauseRecyclerView() {
        if (mFeedRecyclerView != null) {
            mFeedRecyclerView.stopMedia();
            mFeedRecyclerView.resetPlayback();
        }
    }

    /**
     * Sends a progress update for the card with the user's uid, or 0 when there is no user. The
     * result is only logged, and only once settings have loaded.
     */
    private void updateCard(final Card card) {
        if (sessionManager != null && card != null) {
            sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean status) {
                    if (status && EdDataConstant.hasLoadedSettings) {
                        Timber.d("Got True from the updateCard ");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("executed onError of the updateCard " + error.getMessage());
                }
            }, card, user != null ? user.uid : 0);
        }
    }

    /**
     * Builds a click listener that opens otherUser with the signed-in user as the viewer. The last
     * argument is passed as null.
     */
    private UserOnClickListener buildUserClickListener(Context context, SessionManagerService sessionManager,
                                                       User otherUser, String source) {
        return new UserOnClickListener(context, sessionManager, otherUser, user, null);
    }

    /**
     * Does nothing while offline. Status is compared ignoring case: "upcoming" shows the scheduled
     * message, "past" opens the stream only when a recording with an HLS location exists, "live"
     * opens it directly, and any other status shows the error message. The card must have a
     * non-null videoStream, and the host listener must be set for the open cases.
     */
    private void handleVideoStreamClick(Card card) {
        if (SystemUtil.hasInternetConnection(context)) {
            if ("upcoming".equalsIgnoreCase(card.videoStream.status)) {
                displayMessage(mNotificationVideoStreamScheduledStream);
            } else if ("past".equalsIgnoreCase(card.videoStream.status)) {
                if (card.videoStream.recording != null) {
                    if (card.videoStream.recording.hlsLocation != null) {
                        listener.onVideoStreamClick(card);
                    } else {
                        displayMessage(mVideoStreamResourceRecordingErrorMessage);
                    }
                } else {
                    displayMessage(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                listener.onVideoStreamClick(card);
            } else {
                displayMessage(mVideoStreamErrorMessage);
            }
        }
    }

    /**
     * Uses organization id 0 when there is no user.
     */
    private void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * The adapter starts with an empty list, uses the organization's primary color and this
     * screen's type string, and puts 12dp of spacing between rows. The listener is set before the
     * adapter is attached so that rows bound right away already have it.
     */
    private void setupAdapter() {
        mFeedRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration
                        (CommonAdapterMethods.getMargin12dp(context))
        );
        adapter = new BigCardAdapter(getActivity(), mFeedRecyclerView, new ArrayList<Card>(),
                "featured_card_feed_screen_type",
                PresentationUtility.getOrgPrimaryColorPref(context,
                        user != null ? user.organizationId : 0), user, organization, false);

        adapter.setListener(cardListener);
        mFeedRecyclerView.setAdapter(adapter);
    }

    /**
     * While offline, the spinner is stopped at once because no load will run to stop it. Otherwise
     * refreshFeeds resets paging and reloads from the first card.
     */
    private void onRefresh() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
            stopRefreshing();
        } else {
            refreshFeeds();
        }
    }

    /**
     * Asks the presenter for the page starting at offset, and the presenter answers through
     * showCards. Interest topics are fetched 10 at a time, from interestOffset, only when the chat
     * bot setting is on. Nothing is requested when there is no user.
     */
    private void loadInitialData() {
        if (null != user) {
            mFeedListPresenter.loadFeedsPublic(connected, user.id, user.uid, pageSize, offset,
                    true, "home", "featured", multiLanguage);

            if (PresentationUtility.isFeatureEnabledInSettings(context, "settings_alex_chat_bot_feature", user.uid)) {
                mFeedListPresenter.fetchInterestTopics(user.uid, 10, interestOffset, connected);
            }
        }
    }

    /**
     * Creates the fragment, stores it in the static instance field and sets the embedded flag.
     */
    public static FeaturedCardListFragment newInstance(boolean embedded) {
        instance = new FeaturedCardListFragment();
        instance.embedded = embedded;
        return instance;
    }

    /**
     * Re-reads network state and stops the swipe spinner. showCards calls it because results have
     * arrived.
     */
    private void refreshConnectionState() {
        connected = SystemUtil.hasInternetConnection(context);
        if (null != mSwipeRefreshFeedLayout && mSwipeRefreshFeedLayout.isRefreshing())
            mSwipeRefreshFeedLayout.setRefreshing(false);
    }

    private void stopRefreshing() {
        if (null != mSwipeRefreshFeedLayout && mSwipeRefreshFeedLayout.isRefreshing()) {
            mSwipeRefreshFeedLayout.setRefreshing(false);
        }
    }

    /**
     * Needs the bound recycler view, so it runs in onCreateView after ButterKnife.bind. Autoplay
     * follows getUserVisibleHint, and the adapter is attached last, once the layout manager and
     * listener are in place.
     */
    private void setupRecyclerView() {
        WrapContentLinearLayoutManager linearLayout = new WrapContentLinearLayoutManager(context);
        mFeedRecyclerView.setLayoutManager(linearLayout);
        mFeedRecyclerView.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {
            @Override
            public boolean shouldAutoPlay() {
                return getUserVisibleHint();
            }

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
     * The empty view appears only when the adapter exists and its card list has zero items. If the
     * adapter or its list is null, the list stays visible. Nothing happens until both container
     * and list are bound.
     */
    private void updateEmptyView() {
        if (null != mEmptyViewContainer && null != mFeedRecyclerView) {
            boolean shouldShowEmptyView = null != adapter && null != adapter.getCards() && adapter.getCards().size() < 1;
            if (shouldShowEmptyView) {
                mEmptyViewContainer.setVisibility(View.VISIBLE);
                mFeedRecyclerView.setVisibility(View.GONE);
                if (null != mEmptyViewMessage && null != mEmptyViewMessage1) {
                    mEmptyViewMessage.setText(mNoFeaturedContentTitle);
                    mEmptyViewMessage1.setVisibility(View.VISIBLE);
                    mEmptyViewMessage1.setText(mNoFeaturedContentMessageSmartCard);
                }
            } else {
                mEmptyViewContainer.setVisibility(View.GONE);
                mFeedRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only when called with true and a non-empty pending card id: the card is removed, then a card
     * or stream delete message is shown depending on which dismiss label matches dismissAction. A
     * false argument does nothing.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (pendingCardId != null && pendingCardId.length() > 0 && refreshing) {
            removeCard(pendingCardId);
            if (dismissAction.equalsIgnoreCase(mDissmissCardString)) {
                displayMessage(mCardDeleteSuccessfullMessage);
            } else if (dismissAction.equalsIgnoreCase(mDissmissVideoStreamString)) {
                displayMessage(mStreamDeleteSuccessfullMessage);
            }
        }
    }

    @Override
    public void showCard(Card card) {
        if (null != listener) {
            listener.onCardClick(card, EdDataConstant.feedCardKey);
        }
    }

    /**
     * Paging trace: when offset is 0, a page of 10 clears the old cards, sets offset to 10 and
     * leaves hasMore true. A following page of 4 is appended, moves offset to 14 and sets hasMore
     * to false. A null list keeps hasMore true. Exceptions are only logged.
     */
    @Override
    public void showCards(List<Card> cards) {
        try {
            refreshConnectionState();
            hasMore = cards == null || cards.size() >= pageSize;
            if (adapter != null && cards != null && cards.size() > 0) {
                if (offset == 0) {
                    adapter.clearCards();
                    resetRecyclerView();
                }
                offset += cards.size();
                // URLs are resolved for the current user, and the same resolved list goes to both
                // the adapter and the recycler so that media tracking matches the rows shown.
                List<Card> resolvedCards = PresentationUtility.resolveCardListUrls(context, cards, user);
                adapter.appendCards(resolvedCards);
                mFeedRecyclerView.setCardList(resolvedCards);
            }
            updateEmptyView();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in renderFeedList ==>> " + e.getMessage());
        }
    }

    /**
     * Each topic becomes a placeholder card with type "user_interest" and only its topic name set,
     * appended after the existing cards. For example, ten topics move interestOffset from 0 to 10.
     * Null or empty input changes nothing.
     */
    @Override
    public void showCategories(List<String> categories) {
        try {
            if (null != categories && categories.size() > 0 && adapter != null) {
                List<Card> cards = new ArrayList<>();
                interestOffset += categories.size();
                for (String topic : categories) {
                    Card data = new Card();
                    data.interestTopicName = topic;
                    data.type = "user_interest";
                    cards.add(data);
                }
                adapter.appendCards(PresentationUtility.resolveCardListUrls(context, cards, user));
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while requesting more feeds ==>> " + e.getMessage());
        }
    }

    /**
     * Forwards the card to the host's onCardClick with the unknown-path label. The host listener
     * must be set.
     */
    @Override
    public void removeCard(Card card) {
        listener.onCardClick(card, EdDataConstant.unknownPathLabel);
    }

    @Override
    public void showErrorMessage(int message) {
        // The argument is a string resource id, shown through showMessageRes.
        showMessageRes(message);
    }

    @Override
    public void showEmptyView() {
        if (null != mEmptyViewContainer) mEmptyViewContainer.setVisibility(View.VISIBLE);
        if (null != mFeedRecyclerView) mFeedRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyView() {
        if (null != mEmptyViewContainer) mEmptyViewContainer.setVisibility(View.GONE);
        if (null != mFeedRecyclerView) mFeedRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the no-internet snack bar; the swipe spinner is left as it is.
     */
    @Override
    public void hideRefreshing() {
        showSnackBar();
    }

    /**
     * Forwards the card and action code to the host's menu handler when a host listener exists.
     */
    @Override
    public void updateCard(Card card, int action) {
        if (null != listener) {
            listener.onCardMenuClick(card, action);
        }
    }


    /**
     * Removes the card from the adapter by id, passing along the delete message. The adapter must
     * already exist.
     */
    private void removeCard(String cardId) {
        adapter.removeCardById(cardId, mCardDeleteSuccessfullMessage);
    }

    /**
     * Asks the presenter to delete the user interest and removes the card from the adapter
     * immediately, without waiting for that result. The user and adapter must both be non-null.
     */
    public void removeFeedCard(String interestId, String cardId) {
        if (mFeedListPresenter != null)
            mFeedListPresenter.deleteUserInterest(user.uid, interestId);
        adapter.removeCardById(cardId, mCardDeleteSuccessfullMessage);
    }

    /**
     * Loads the next page after a load-more row is shown. The request runs on the IO scheduler and
     * its result is handled on the main thread. After a non-empty page is appended, offset becomes
     * the adapter's item count. An empty or null page sets hasMore to false, which stops
     * refreshCards. On error only the loading row is removed and hasMore is unchanged, so the next
     * refreshCards tries again.
     */
    private void loadFeeds(User user) {
        try {
            if (adapter != null) {
                adapter.showLoadMoreProgress();
                mFeedListPresenter.fetchFeaturedCards(user.id, user.uid, pageSize, offset, connected, true, "home", "featured", multiLanguage).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<Card>>() {
                    @Override
                    public void onSuccess(List<Card> cards) {
                        adapter.removeLoadingItem();
                        if (cards != null && cards.size() > 0) {
                            hasMore = true;
                            adapter.markNotLoading();
                            List<Card> resolvedCardList = PresentationUtility.resolveCardListUrls(context, cards, FeaturedCardListFragment.this.user);
                            adapter.appendCards(resolvedCardList);
                            if (null != mFeedRecyclerView) {
                                mFeedRecyclerView.setCardList(resolvedCardList);
                            }
                            offset = adapter.getItemCount();
                        } else {
                            hasMore = false;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("onError =====>>> " + error);
                        }
                        adapter.removeLoadingItem();
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while requesting more feeds ==>> " + e.getMessage());
        }
    }

    /**
     * Clears the recycler view's own card list so it stays in step with the adapter when a first
     * page replaces old content.
     */
    private void resetRecyclerView() {
        if (mFeedRecyclerView != null) {
            mFeedRecyclerView.clearCards();
        }
    }

    /**
     * Removes the card from the recycler view's own list; the adapter is updated separately.
     */
    private void removeCardView(@NotNull String cardId) {
        if (null != mFeedRecyclerView) {
            mFeedRecyclerView.removeCard(cardId);
        }
    }

    /**
     * Must run after onCreate, because the host listener is read here and must be non-null. The
     * presenter is attached before loadInitialData so that its callbacks have a view to reach.
     */
    private void initDependencies() {
        HomeComponent homeComponent = getComponent(HomeComponent.class);
        homeComponent.injectFeaturedCardListFragment(this);
        mFeedListPresenter.attachView(this);
        sessionManager = listener.getSessionManager();
    }

    /**
     * Runs after onCreateView, so connected already holds the current network state when the first
     * request goes out. Offline, the request is still made and the snack bar is shown as well.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDependencies();
        loadInitialData();
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drop the card that the opened screen reported back as dismissed
        String cardId = data != null ? data.getStringExtra("cardId") : pendingCardId;
        // Acts only when request and result codes are both 103 or both 104, and both cases remove
        // the card the same way. A null or empty id is ignored.
        if (requestCode == 103 && resultCode == 103
                && cardId != null && cardId.length() > 0) {
            removeCard(cardId);
        } else if (requestCode == 104 &&
                resultCode == 104
                && cardId != null && cardId.length() > 0) {
            removeCard(cardId);
        }
    }

    /**
     * The listener is set only when the activity implements FeaturedCardListListener. Without it,
     * user stays null, organizationId becomes 0, and the multi-language setting is read for
     * organization 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof FeaturedCardListListener) {
            listener = (FeaturedCardListListener) context;
        }
        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        multiLanguage = PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, user != null ? user.organizationId : 0);
        organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);
    }

    /**
     * Binding must happen before setupRecyclerView and the swipe layout calls, which use the bound
     * fields. The swipe colors come from the organization's primary color, and a pull-to-refresh
     * goes through onRefresh.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feed_fragment_user_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        connected = SystemUtil.hasInternetConnection(context);
        showLoading();
        setupRecyclerView();
        mSwipeRefreshFeedLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                organizationId)));
        setOrganizationId(organizationId);
        mSwipeRefreshFeedLayout.setOnRefreshListener(FeaturedCardListFragment.this::onRefresh);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Presenter subscriptions are cancelled, media is stopped and the bus is unregistered before
     * the views are unbound. Unbinding comes last because stopMedia still needs the bound recycler
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFeedListPresenter != null) {
            mFeedListPresenter.unsubscribeAll();
        }
        if (null != mMarkAsCompletePresenter) {
            mMarkAsCompletePresenter.dispose();
        }
        if (null != mFeedRecyclerView) {
            mFeedRecyclerView.stopMedia();
        }
        if (null != mEventBus && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * PROMOTE reloads from the first page. UN_PROMOTE removes the card from both the adapter (with
     * an empty message) and the recycler view, and it assumes the adapter exists. Any other state
     * updates the card in place, unless event.cardId equals this screen's type string.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        if (null != event && null != event.card) {
            if (event.updateState == UpdateCardEvent.CardUpdateState.PROMOTE) {
                refreshFeeds();
            } else if (event.updateState == UpdateCardEvent.CardUpdateState.UN_PROMOTE) {
                adapter.removeCardById(event.card.id, "");
                removeCardView(event.card.id);
            } else if (null != adapter && !"featured_card_feed_screen_type".equalsIgnoreCase(event.cardId)) {
                adapter.updateCardById(PresentationUtility.resolveCardUrls(context, event.card, user));
            }
        }
    }

    /**
     * Media is paused only when this page was visible, so a hidden page does not reset playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (userVisible) {
            pauseRecyclerView();
        }
    }

    /**
     * Registers with priority 10 only if not already registered, because registration is undone in
     * onDestroyView rather than onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }

        if (null != mFeedRecyclerView && userVisible) {
            mFeedRecyclerView.playVisibleVideo();
        }
    }

    /**
     * Returns the adapter's total vertical scroll offset, not a card count, or 0 when there is no
     * adapter.
     */
    public int getCardCount() {
        return adapter != null ? adapter.getTotalScrollY() : 0;
    }

    /**
     * This can be called before the view exists, so the flag is always recorded and playback is
     * changed only once the recycler view is bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        if (null != mFeedRecyclerView) {
            if (isVisibleToUser) {
                mFeedRecyclerView.playVisibleVideo();
            } else {
                pauseRecyclerView();
            }

        }
    }

    /**
     * Assumes a connection and resets both offsets, so the next showCards replaces the list
     * instead of appending to it.
     */
    public void refreshFeeds() {
        connected = true;
        offset = 0;
        interestOffset = 0;
        loadInitialData();
    }

    public void onEventMainThread(UpdateCourseEvent event) {
        try {
            refreshFeeds();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
        }
    }

    /**
     * Re-fetches the first feedCount cards from position 0 and replaces the adapter's contents.
     * For example, a count of 25 makes one request for 25 cards. Offset and hasMore are left
     * unchanged, errors are ignored, and a count of 0 or less does nothing.
     */
    public void onEventMainThread(SyncFeedsEvent event) {
        try {
            int count = event.feedCount;
            if (count > 0 && user != null) {
                mFeedListPresenter.fetchFeaturedCardsPage(user.id, user.uid, count, 0, true, "home", "featured", multiLanguage).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<Card>>() {
                    @Override
                    public void onSuccess(List<Card> cards) {
                        if (adapter != null)
                            adapter.replaceCards(PresentationUtility.resolveCardListUrls(context, cards, user));
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while updating feeds in UI ==>> " + e.getMessage());
        }
    }

    public void onEventMainThread(VideoStreamUpdateEvent event) {
        // A null screen becomes an empty string, which matches none of the three accepted screen
        // names.
        String screenName = event.screen != null ? event.screen : "";
        if (null != event.card && (screenName.equals("videostream_detail_screen") ||
                screenName.equals("videostream_player_screen") ||
                screenName.equals("user_profile_streams_screen"))) {
            // Updates the card in place, then records progress on it through updateCard.
            adapter.updateCardById(PresentationUtility.resolveCardUrls(context, event.card, user));
            updateCard(event.card);
        }
    }

    public void onEventMainThread(ScrollTopViewEvent event) {
        if (null != event) {
            try {
                String scrollTarget = event.scrollTarget;
                if (null != scrollTarget && scrollTarget.equalsIgnoreCase("featured")) {
                    resetAdapterState();
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Pauses media only when the home tab is the one unselected and this page is visible.
     */
    public void onEventMainThread(TabUnSelectedEvent event) {
        if (null != event && "home".equalsIgnoreCase(event.tabId) && userVisible) {
            pauseRecyclerView();
        }
    }

    public void onEventMainThread(CardActionDataEvent event) {
        if (null != event) {
            // Status 2 shows the action toast with true and status 1 shows it with false. Any
            // other status is ignored.
            if (event.status == 2) {
                AdapterItemCommonMethod.showActionToastMessage(context, event.action, true);
            } else if (event.status == 1) {
                AdapterItemCommonMethod.showActionToastMessage(context, event.action, false);
            }
        }
    }

    public void onEventMainThread(MediaCardEvent mediaCardEvent) {
        if (mediaCardEvent != null) {
            try {
                if (adapter != null) {
                    List<Card> cardList = adapter.getCards();
                    if (null != cardList && cardList.size() > 0) {
                        Card mediaCard = null;
                        Card pauseMediaCard = null;
                        // One pass over the list: a card matching mediaId, ignoring case, takes
                        // the event's media state, and a card matching cardId but not mediaId is
                        // set to ENDED. The card objects in the list are changed directly. If an
                        // id matches several cards, each one is changed but only the last match is
                        // pushed below.
                        for (Card card : cardList) {
                            if (card != null) {
                                if (null != mediaCardEvent.mediaId && mediaCardEvent.mediaId.equalsIgnoreCase(card.id)) {
                                    card.mediaState = mediaCardEvent.mediaState;
                                    mediaCard = card;
                                } else if (null != mediaCardEvent.cardId && mediaCardEvent.cardId.equalsIgnoreCase(card.id)) {
                                    card.mediaState = Media.MediaState.ENDED;
                                    pauseMediaCard = card;
                                }
                            }
                        }
                        // The ended card is pushed before the card taking the new state. For
                        // example, with mediaId "A" and cardId "B", B's row is refreshed as ENDED
                        // and then A's row is refreshed with the new state.
                        if (null != pauseMediaCard) {
                            adapter.updateCardById(PresentationUtility.resolveCardUrls(context, pauseMediaCard, user));
                        }
                        if (null != mediaCard) {
                            adapter.updateCardById(PresentationUtility.resolveCardUrls(context, mediaCard, user));
                        }
                    }
                }

            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception inside onEventMainThread of MediaCardEvent : %s", e.getMessage());
            }
        }
    }

    public void onEventMainThread(SmartBiteDeleteEvent event) {
        try {
            // Acts only when the event's cardId equals the insight key. The card then removed is
            // the one with the smart bite id.
            if (EdDataConstant.insightKey.equalsIgnoreCase(event.cardId)) {
                String cardId = event.smartBiteId;
                if (null != cardId) {
                    removeCard(cardId);
                }
            }

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while SmartBiteDeleteEvent ==>> " + e.getMessage());
        }
    }

    /**
     * The host activity must implement this interface. The fragment reads the user, organization
     * and session manager from it and forwards card clicks, menu actions, shares and video stream
     * opens to it.
     */
    public interface FeaturedCardListListener {
        public SessionManagerService getSessionManager();

        public void onCardMenuClick(Card card, int index);

        public void onCardOpen(Card card);

        public User getUser();

        public Organization getOrganization();

        void onCardClick(Card card, String location);

        void onCardEvent(Card card, String cardType);

        void followChannel(Channel channel, String isFollowing);

        public void onNavigate(String view, String type, boolean offline, String prevPage);

        public void onErrorMessage(String message);

        public void onVideoStreamClick(Card card);

        public void onCardUpdated(Card card);
    }
}
