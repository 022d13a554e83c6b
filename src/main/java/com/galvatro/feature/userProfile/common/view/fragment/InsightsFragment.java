/*
 * Shows a paginated list of cards in a swipe-to-refresh RecyclerView. What it loads depends on the
 * host's list title and on screenType, and the host activity supplies the user, organization and
 * session manager through InsightListListener. loadContent sends a page request to
 * InsightPresenter. The presenter calls back showCards, showInsight or hideLoading, and
 * renderCards grows pageOffset and hasMoreItems so the next page starts where the last one ended.
 * EventBus handlers and a media broadcast receiver keep rows, bookmarks, deletions and video
 * playback in step with actions taken elsewhere, between onStart/onStop and onStart/onDestroy.
 */
package com.galvatro.feature.userProfile.common.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
import com.galvatro.domain.feature.homeCustomTab.TabSelectedEvent;
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent;
import com.galvatro.domain.feature.learningqueue.event.SyncBookmarkedSmartBitesEvent;
import com.galvatro.domain.feature.user.event.SyncInsightsEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.view.AssignmentView;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter;
import com.galvatro.feature.userProfile.common.view.InsightListListener;
import com.galvatro.feature.userProfile.common.view.InsightListView;
import com.galvatro.feature.userProfile.common.view.activity.InsightsActivity;
import com.galvatro.feature.userProfile.user.di.components.PublicProfileComponent;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.CustomSnackBarUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.MediaPlayerManager;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Insights fragment that shows insights in form of a RecyclerView
 */
public class InsightsFragment extends LoadDataFragment implements InsightListView, AssignmentView {

    public static int NO_POSITION = -1;
    /**
     * Static, so it is shared by every instance. loadCardById sets it, and
     * setSwipeRefreshEnabled(true) reads it to remove that card after the presenter answers.
     */
    private static String pendingCardId;

    /**
     * ButterKnife fills these views in onCreateView and clears them on unbind in onDestroyView,
     * which is why many methods null-check them before use.
     */
    @BindView(R.id.swipe_to_refresh_insights)
    public SwipeRefreshLayout mSwipeRefreshInsights;
    @BindView(R.id.insight_list)
    public CustomBigCardRecyclerView mInsightRecyclerView;
    @BindView(R.id.insight_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    public AppCompatTextView mCustomSnackBarMessageTV;
    @BindView(R.id.layout_smartCardViewAll_customSnackBar)
    public View mCustomSnackBarContainer;
    @BindView(R.id.creating_post_lottie_animation_view)
    public LottieAnimationView mCustomSnackBarAnimationView;
    @BindView(R.id.creating_post_secondary_action_btn)
    public AppCompatTextView mCustomSnackBarNegativeTV;
    @BindView(R.id.creating_post_primary_action_btn)
    public AppCompatTextView mCustomSnackBarPositiveTV;
    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;
    @BindView(R.id.empty_view_message1)
    public
    AppCompatTextView mEmptyViewMessage1;

    /**
     * These strings are resolved from resources by the same ButterKnife bind call in onCreateView,
     * so they are null until the view has been created.
     */
    @BindString(R.string.no_bookmarks_message)
    public String mNoBookmarksMessage;
    @BindString(R.string.no_bookmarks_courses_message)
    public String mNoBookmarksCoursesMessage;
    @BindString(R.string.no_pathways_message)
    public String mNoPathwaysMessage;
    @BindString(R.string.no_streams_message)
    public String mNoStreamsMessage;
    @BindString(R.string.no_smartbites_message)
    public String mNoSmartBitesMessage;
    @BindString(R.string.dismiss_assignment_success_message)
    public String mDismissAssignmentSuccessMessage;

    @BindString(R.string.no_Journey_title)
    public String mNoJourneyTitle;

    @BindString(R.string.no_channel_smartbites_message)
    public String mNoChannelSmartBitesMessage;
    @BindString(R.string.no_channel_stream_message)
    public String mNoChannelStreamsMessage;
    @BindString(R.string.unbookmark_insight_successful_message)
    public String mUnBookmarkSmartBiteMessage;
    @BindString(R.string.bookmark_insight_successful_message)
    public String mBookmarkSmartBiteMessage;
    @BindString(R.string.smart_card_unbookmark_insight_successful_message)
    public String mUnBookmarkSmartCardMessage;
    @BindString(R.string.smart_card_bookmark_insight_successful_message)
    public String mBookmarkSmartCardMessage;

    @BindString(R.string.delete_stream_successful_message)
    public String mStreamDeleteSuccessfullMessage;

    @BindString(R.string.pathway_delete_successfully_message)
    public String mPathwayDeleteSuccessfullMessage;

    @BindString(R.string.journey_delete_successfully_message)
    public String mJourneyDeleteSuccessfullMessage;

    @BindString(R.string.delete_smart_card_insight_successful_message)
    public String mSmartCardDeleteSuccessfullMessage;

    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;

    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;

    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;

    @BindString(R.string.card_successfully_promoted)
    public String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    public String mCardSuccessfullyUnPromoted;
    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;
    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;
    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;
    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;
    @BindString(R.string.some_thing_wrong_message)
    public String mSomethingWentWrongMessage;
    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;

    /**
     * Filled by injectDependencies during onActivityCreated, after onCreateView has already run,
     * so view setup code must not touch the presenters.
     */
    @Inject
    public InsightPresenter mInsightPresenter;

    @Inject
    public AssignmentPresenter mAssignmentPresenter;

    private boolean isInsightMode;

    /**
     * For the "Featured" screen type this is parsed as an integer channel id; other loaders pass
     * it through as a string.
     */
    private String filterId;

    private String ownerType;

    /**
     * Picks the loader branch in loadContent, the content types in getContentTypes, and the
     * messages used by updateEmptyView and handleDeleteSuccess. It is compared case-insensitively
     * everywhere except in the switch in loadContent.
     */
    private String screenType;

    public int profileId;

    private Unbinder unbinder;

    /**
     * Number of cards asked for in each page request.
     */
    public int pageSize = 10;

    /**
     * Count of cards received so far, sent as the offset of the next request. Zero means the next
     * non-empty page replaces the list. For example, pages of 10 and 4 cards leave it at 14.
     */
    public int pageOffset = 0;

    /**
     * Set by createFragment and cleared in onDetach. Only the SyncInsightsEvent handler reads it.
     */
    private boolean isActive;

    /**
     * Cleared by hideRefreshing and renderCards. Before most requests it is set from the
     * connectivity check, and the same value is passed to the loaders as their boolean view flag.
     */
    private boolean isLoading = false;

    /**
     * Becomes true whenever a non-empty page arrives and false on an empty or null page.
     * refreshCards only asks for another page while it is true.
     */
    private boolean hasMoreItems = true;

    private User currentUser;

    private Organization organization;

    private BigCardAdapter cardAdapter;

    private int organizationId;

    /**
     * Host activity captured in onCreateView. It is used for resources, preferences, connectivity
     * checks and receiver registration.
     */
    private Context context;

    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    @Inject
    public MarkAsCompletePresenter mMarkAsCompletePresenter;

    private InsightsFragment lastCreatedFragment;

    /**
     * Placeholder subscription. unsubscribeSubscription adds it to the composite, which
     * onDestroyView clears.
     */
    private Subscription subscription = Subscriptions.empty();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Taken from the host in injectDependencies. Progress updates and card tracking quietly do
     * nothing while it is null.
     */
    public SessionManagerService sessionManagerService;

    /**
     * Registered with priority 10 in onStart and unregistered in onDestroy, so the
     * onEventMainThread handlers stay live while the fragment is stopped.
     */
    @Inject
    public EventBus mEventBus;
    /**
     * Allows autoplay and stops. It starts true only when the host is InsightsActivity;
     * TabSelectedEvent sets it and TabUnSelectedEvent clears it for the "learn" and "bookmarks"
     * tabs.
     */
    private boolean isRecyclerActive = false;

    private boolean isSelfView = false;

    /**
     * The host activity, if it implements InsightListListener. injectDependencies, setupAdapter
     * and loadContent call it without a null check, so the host is expected to implement it.
     */
    private InsightListListener listener;

    /**
     * Builds a new instance and writes the settings straight into its fields instead of an
     * arguments Bundle. The instance this is called on only keeps a reference to the new one.
     */
    public InsightsFragment createFragment(boolean isActive, boolean isInsightMode, String filterId, String ownerType, String screenType, int profileId, boolean isSelfView) {
        InsightsFragment fragment = new InsightsFragment();
        lastCreatedFragment = fragment;
        fragment.isActive = isActive;
        fragment.isInsightMode = isInsightMode;
        fragment.filterId = filterId;
        fragment.ownerType = ownerType;
        fragment.screenType = screenType;
        fragment.profileId = profileId;
        fragment.isSelfView = isSelfView;
        return fragment;
    }

    /**
     * Receives row actions from BigCardAdapter and sends each one to the presenter, the navigator,
     * the session manager or the host listener.
     */
    private BigCardListener cardListener = new BigCardListener() {
        @Override
        public void bindCardView(View view, Context context, User user, String typeDesignation) {
            // Builds a user click listener and fires it at once on the given view, so binding
            // opens the user's profile.
            createUserOnClickListener(context, sessionManagerService, user, typeDesignation).onClick(view);
        }

        @Override
        public void shareCard(Card card, String screenName) {
            listener.onCardAction(card, "insight_screen_type");
        }

        @Override
        public void setCardPosition(Card card, int cardPosition) {

            // Without a host listener, taps are ignored. Video stream cards are resolved here by
            // stream status; all other cards go to the host with their adapter position.
            if (listener == null) {
                return;
            }
            if ("video_stream".equalsIgnoreCase(card.cardType)) {
                openVideoStream(card);
            } else {
                listener.onCardPositionChanged(card, cardPosition);
            }
        }

        @Override
        public void openChannel(Channel channel, String screenName) {
            // A null channel, or one that does not allow follow, gets the "coming soon" message
            // instead of navigation.
            if (null != channel && channel.allowFollow) {
                CardNavigator.openChannel(context, channel, screenName);
            } else {
                showMessage(mComingSoonLabel);
            }
        }

        @Override
        public void saveCard(@Nullable Card card, boolean bookmarkVal, @NotNull ApiRequestCallback subscriber) {
            // With a null card no request is made and nothing is called on the subscriber.
            if (card != null) {
                mInsightPresenter.executeBookmark(String.valueOf(card.id), "Card", bookmarkVal, subscriber);
            }
        }

        @Override
        public void setCardFavorite(Card card, boolean liked) {
            if (card == null || sessionManagerService == null) {
                return;
            }
            // Navigation to the journey waits until the card's progress update succeeds. On error
            // only a log line is written.
            SingleSubscriber<Boolean> singleSubscriber = new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    CardNavigator.openPathwayJourney(context, card.id,
                            "home_today_learning_screen_type",
                            liked, currentUser,
                            null,null);
                }

                @Override
                public void onError(Throwable error) {
                    // Logging is gated on settings having loaded; the same check guards every
                    // Timber call in this class.
                    if (EdDataConstant.hasLoadedSettings){
                        Timber.e("Error inside InsightsFragment -> in onJourneySubItem() Clicked : " + error.getMessage());
                    }
                }
            };
            sessionManagerService.updateCardProgress(singleSubscriber, card, currentUser != null ? currentUser.uid : 0);
        }

        @Override
        public Single<Integer> fetchCardCount(Card card) {
            // Dereferences currentUser directly, so it requires a signed-in user. The same holds
            // for getCardLabel and cloneCard below.
            return PresentationUtility.getOfflineStatusSingle(context, currentUser.uid, card.id);
        }

        @Override
        public Single requestCardStatus(String cardId, boolean markAsCompleted) {
            return null;
        }

        @Override
        public void showTagsDialog(Context context, String cardId, ArrayList<String> dataList) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.logEventWithProperties(context, cardId, dataList);
            }
        }

        @Override
        public void setCardSelected(Card card, boolean isBookmarked) {
            CleverTapUtil.Companion.logBookmarkEvent(card, isBookmarked);
        }

        @Override
        public void setCardProgress(Card card, int position) {
            // Updates the visible row first, then records the progress through the session
            // manager.
            if (cardAdapter != null) {
                cardAdapter.updateCardAt(card, position);
            }
            updateCardFromListener(card);
        }

        @Override
        public void refreshCards() {
            // Pagination trigger. It shows a progress row and loads the next page at the current
            // pageOffset, so after 10 cards the request asks for offset 10. A page already marked
            // last (hasMoreItems false) stops further requests.
            if (hasMoreItems && null != mInsightPresenter && cardAdapter != null) {
                cardAdapter.showLoadMoreProgress();
                loadContent();
            }
        }

        @Override
        public void onCardAction(Card card) {
            if (mInsightPresenter != null) {
                mInsightPresenter.showCardDetail(card);
            }
        }

        @Override
        public void dismiss() {
            // Dismiss is reported to the user with the no-internet snackbar.
            showSnackBar();
        }

        @Override
        public void openCard(Card card) {
            updateCardFromListener(card);
        }

        @Override
        public void removeCard(@Nullable Card card) {
            updateCardFromListener(card);
        }

        @Override
        public String getCardLabel(Card card) {
            return PresentationUtility.getOfflineFilePath(context, currentUser.uid, card);
        }

        @Override
        public Card cloneCard(Card card) {
            return PresentationUtility.resolveCardUrls(context, card, currentUser);
        }

        @Override
        public void toggleCardLike(@Nullable Card card, boolean isOfficial, @NotNull ApiRequestCallback subscriber) {
            if (card != null) {
                mInsightPresenter.executeLike(String.valueOf(card.id), "Card", isOfficial, subscriber);
            }
        }

        @Override
        public void showMessage(String message) {
            InsightsFragment.this.showMessage(message);
        }

        @Override
        public void loadPathwayCardInfo(String cardId, PathwayCardInfoViewCallback infoViewCallback) {
            mInsightPresenter.loadPathwayDetail(cardId, infoViewCallback);
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManagerService;
        }

        @Override
        public void trackCardEvent(Card card, int position, String screenName) {
            // Like setCardFavorite, navigation happens only after the progress update succeeds.
            // The static accessors read the outer fragment's context and user at callback time,
            // and uid 0 is sent when there is no user.
            if (null != card && null != sessionManagerService) {
                SingleSubscriber<Boolean> singleSubscriber = new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        CardNavigator.openPathwayConsumption(getHostContext(InsightsFragment.this), card.id, position, screenName);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings){
                            Timber.e("Exception caught in onPathwaySubItemClicked : " + error.getMessage());
                        }
                    }
                };
                sessionManagerService.updateCardProgress(singleSubscriber, card, getCurrentUser(InsightsFragment.this) != null ?  getCurrentUser(InsightsFragment.this).uid : 0 );
            }
        }
    };

    private void updateCardFromListener(Card card) {
        updateCardRemotely(card);
    }

    /**
     * Sends the card's progress for the current user, or uid 0. The boolean result is only logged,
     * and a missing session manager or card skips the call.
     */
    private void updateCardRemotely(Card card) {
        if (sessionManagerService != null && card != null) {
            SingleSubscriber<Boolean> singleSubscriber = new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) {
                        if (EdDataConstant.hasLoadedSettings){
                            Timber.d("Got True from the updateCard ");
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings){
                        Timber.e("executed onError of the updateCard " + error.getMessage());
                    }
                }
            };
            sessionManagerService.updateCardProgress(singleSubscriber, card, currentUser != null ? currentUser.uid : 0);
        }
    }

    private UserOnClickListener createUserOnClickListener(Context context, SessionManagerService service, User user, String typeDesignation) {
        // Both the viewed user and the current user are passed, along with ownerType. The
        // typeDesignation argument is not forwarded.
        return new UserOnClickListener(context, service, user, currentUser, ownerType);
    }

    /**
     * Registered for the "media_controller_broadcast_receiver" action in onStart and unregistered
     * in onStop. The inner extra tells state-change broadcasts apart from others.
     */
    private BroadcastReceiver mediaStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("media_broadcast_receiver_action");
            if (action != null && action.equals("action_media_state_changed")) {
                Media.MediaState state = (Media.MediaState) intent.getSerializableExtra("state_changed_bundle_key");
                Media newMedia = (Media) intent.getSerializableExtra("media");
                // Only a video media item whose state is INTERRUPTED resets playback; other
                // broadcasts, or one arriving after the view is gone, are ignored.
                if (mInsightRecyclerView == null || newMedia == null) {
                    return;
                } else if (newMedia != null && newMedia.getType() == Media.VIDEO_TYPE && state == Media.MediaState.INTERRUPTED && mInsightRecyclerView != null) {
                    if (mInsightRecyclerView != null) {
                        mInsightRecyclerView.resetPlayback();
                    }
                }
            }
        }
    };

    public void showSnackBar() {
        // Organization id 0 is used when no user is known.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, currentUser != null ? currentUser.organizationId : 0);
    }

    public void deleteCard(Card card) {
        mInsightPresenter.unpromoteCard(card);
    }

    public void completeCard(Card card) {
        mInsightPresenter.markCardIncomplete(card);
    }

    public void shareCard(Card card) {
        mInsightPresenter.promoteCard(card);
    }

    @Override
    public void showCards(List<Card> cardList, boolean ownerView) {
        // In owner view only bookmarked cards are shown. The empty view is refreshed after every
        // delivery, including an empty one.
        if (ownerView) {
            renderCards(DataUtils.filterBookmarkedCards(cardList));
        } else {
            renderCards(cardList);
        }

        updateEmptyView();
    }

    @Override
    public void showInsight(Insight insight, boolean ownerView) {
        if (insight != null) {
            if (ownerView) {
                // Filters in place, replacing the insight's own list before rendering.
                insight.cardList = DataUtils.filterBookmarkedCards(insight.cardList);
            }
            renderCards(insight.cardList);
        }
        updateEmptyView();
    }

    public Single fetchCardSingle(String cardId) {
        return mInsightPresenter.getPublishedPathway(cardId);
    }

    /**
     * Applies one page. A non-empty page at offset 0 clears both the adapter and the recycler
     * before appending. Example: offset 0 with 10 cards clears, appends and sets offset 10; then 4
     * cards append and set offset 14; then an empty page sets hasMoreItems false.
     */
    private void renderCards(List<Card> cardList) {
        hideRefreshing();
        if (cardList != null) {
            if (cardList.size() > 0) {
                if (cardAdapter != null && (pageOffset == 0)) {
                    cardAdapter.clearCards();
                    if (mInsightRecyclerView != null) {
                        mInsightRecyclerView.clearCards();
                    }
                }
                pageOffset += cardList.size();
            }
        }

        // Clears the flag before the adapter reset below. hideRefreshing above has already done
        // this as well.
        isLoading = false;

        if (cardAdapter != null) {
            // Removes the progress row that refreshCards added, whether or not cards arrived.
            cardAdapter.removeLoadingItem();
        }

        if (cardAdapter != null && cardList != null) {
            if (cardList.size() > 0) {
                cardAdapter.markNotLoading();
                hasMoreItems = true;
                // URLs are resolved before the cards reach the adapter. The recycler receives only
                // this page's list.
                cardList = PresentationUtility.resolveCardListUrls(context, cardList, currentUser);
                cardAdapter.appendCards(cardList);
                mInsightRecyclerView.setCardList(cardList);
            } else {
                hasMoreItems = false;
            }
        } else {
            hasMoreItems = false;
        }

        // An empty page while offline also shows the no-internet snackbar. A null list does not.
        if (cardList != null && cardList.size() < 1 && !SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
        }
    }

    /**
     * Needs the bound views and the host listener, so it runs from onCreateView after
     * ButterKnife.bind. Autoplay follows the fragment's user-visible hint.
     */
    private void setupRecyclerView() {
        final WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mInsightRecyclerView.setLayoutManager(mLayoutManager);
        mInsightRecyclerView.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {

            @Override
            public boolean shouldAutoPlay() {
                return InsightsFragment.this.getUserVisibleHint();
            }

            @Nullable
            @Override
            public User getUser() {
                return currentUser;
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
     * Stops and resets media only while the recycler is marked active, so hidden tabs are not
     * touched twice.
     */
    private void stopRecyclerPlayback() {
        if (null != mInsightRecyclerView && isRecyclerActive) {
            mInsightRecyclerView.stopMedia();
            mInsightRecyclerView.resetPlayback();
        }
    }

    private void unsubscribeSubscription() {
        // Adding it to the composite ties it to onDestroyView, where clear() unsubscribes every
        // member.
        if (subscriptions != null && subscription != null) {
            subscriptions.add(subscription);
        }
    }

    private void refreshCardView(Card updatedCard) {
        if (mInsightRecyclerView != null) {
            mInsightRecyclerView.updateCard(updatedCard);
        }
    }

    /**
     * Applies bookmark changes on the bookmark list. A bookmarked card is matched by id, ignoring
     * case: a match updates the row, while a new card is put at index 0 of the list returned by
     * getCards and at the top of the recycler. The resolved list is then appended and handed to
     * the recycler. An unbookmarked card is removed by id with no message.
     */
    private void handleBookmarkUpdate(UpdateCardEvent event) {
        if (cardAdapter != null && event.card != null) {
            List<Card> cards = cardAdapter.getCards();

            if (event.card.isBookmarked && cards != null) {
                boolean found = false;
                for (Card card : cards) {
                    if (card == null) {
                        continue;
                    }
                    if (card.id != null && card.id.equalsIgnoreCase(event.card.id)) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    cardAdapter.updateCardById(event.card);
                    refreshCardView(event.card);
                } else {
                    //Add at top
                    cards.add(0, event.card);
                    insertCardIntoRecycler(event.card);
                }

                List<Card> resolvedCards = PresentationUtility.resolveCardListUrls(context, cards, currentUser);
                cardAdapter.appendCards(resolvedCards);
                mInsightRecyclerView.setCardList(cards);
            } else {
                cardAdapter.removeCardById(event.card.id, "");
                removeCardFromRecycler(event.card.id);
            }
        }

        updateEmptyView();
    }

    private void insertCardIntoRecycler(Card card) {
        if (null != mInsightRecyclerView) {
            mInsightRecyclerView.addCardAtTop(card);
        }
    }

    private void removeCardFromRecycler(String cardId) {
        if (null != mInsightRecyclerView) {
            mInsightRecyclerView.removeCard(cardId);
        }
    }

    private void handleDeleteSuccess(String cardId) {
        if (cardAdapter != null) {
            String message = null;
            // Only the smartbite and insight types also drop the card from the recycler; every
            // type removes it from the adapter below. An unmatched screenType passes a null
            // message.
            if ("smartbite".equalsIgnoreCase(screenType) || "insight_screen_type".equalsIgnoreCase(screenType)) {
                message = mSmartCardDeleteSuccessfullMessage;
                removeCardFromRecycler(cardId);
            } else if ("pathways".equalsIgnoreCase(screenType)) {
                message = mPathwayDeleteSuccessfullMessage;
            } else if ("livestream".equalsIgnoreCase(screenType) || "pitches".equalsIgnoreCase(screenType)
                    || "stream_screen_type".equalsIgnoreCase(screenType) || "videos".equalsIgnoreCase(screenType)) {
                message = mStreamDeleteSuccessfullMessage;
            } else if ("journey".equalsIgnoreCase(screenType)) {
                message = mJourneyDeleteSuccessfullMessage;
            }
            cardAdapter.removeCardById(cardId, message);
        }
    }

    /**
     * Static accessors used from the anonymous subscriber in trackCardEvent to read the outer
     * fragment's fields.
     */
    private static User getCurrentUser(InsightsFragment instance) {
        return instance.currentUser;
    }

    private static Context getHostContext(InsightsFragment instance) {
        return instance.context;
    }

    /**
     * Picks the empty message by screenType, the same mapping as handleDeleteSuccess, with the
     * courses text as fallback and a separate text for "dismissed". Example: "videos" with no
     * cards shows the streams message. The container is hidden once the adapter holds at least one
     * card; getCards is expected to return a non-null list.
     */
    private void updateEmptyView() {
        String message = mNoBookmarksCoursesMessage; // default we can show mNoBookmarksCoursesMessage
        if ("smartbite".equalsIgnoreCase(screenType) || "insight_screen_type".equalsIgnoreCase(screenType)) {
            message = mNoSmartBitesMessage;
        } else if ("pathways".equalsIgnoreCase(screenType)) {
            message = mNoPathwaysMessage;
        } else if ("livestream".equalsIgnoreCase(screenType) || "pitches".equalsIgnoreCase(screenType)
                || "stream_screen_type".equalsIgnoreCase(screenType) || "videos".equalsIgnoreCase(screenType)) {
            message = mNoStreamsMessage;
        } else if ("journey".equalsIgnoreCase(screenType)) {
            message = mNoJourneyTitle;
        } else if ("dismissed".equalsIgnoreCase(screenType)) {
            message = mNoDismissCardMessage;
        }
        boolean visible = false;
        if (cardAdapter != null) {
            List<Card> cards = cardAdapter.getCards();
            if (cards.size() > 0) {
                visible = true;
            }
        }

        if (visible && mEmptyViewContainer != null) {
            mEmptyViewContainer.setVisibility(View.GONE);
        } else if (mEmptyViewContainer != null && mEmptyViewMessage != null) {
            mEmptyViewMessage.setText(message);
            mEmptyViewContainer.setVisibility(View.VISIBLE);
        }

        hideRefreshing();
    }

    /**
     * Injection must come before attachView and before the session manager is read. All three
     * steps need the host component and listener to be present.
     */
    private void injectDependencies() {
        getComponent(PublicProfileComponent.class).inject(this);
        mInsightPresenter.attachView(this);
        mAssignmentPresenter.attachView(this);
        sessionManagerService = listener.getSessionManager();
    }

    @BindString(R.string.comments_text)
    public String mComentText;

    @BindString(R.string.likes_text)
    public String mLikesText;

    @BindString(R.string.dismiss_card)
    public String mDissmissCardString;

    @BindString(R.string.no_dismissed_card)
    public String mNoDismissCardMessage;

    @BindString(R.string.no_bookmarked_smartbits_message)
    public String mNoBookmarkedSmartbitsMessage;

    /**
     * The adapter starts empty and takes its title from the host's list title and its accent from
     * the organization's stored primary color. The listener is set before the adapter is attached,
     * so the first bind already has callbacks.
     */
    private void setupAdapter() {
        mInsightRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(CommonAdapterMethods.getMargin12dp(context)));
        cardAdapter = new BigCardAdapter(getActivity(), mInsightRecyclerView, new ArrayList<Card>(),
                listener.getListTitle(), PresentationUtility.getOrgPrimaryColorPref(context, this.organizationId), this.currentUser, this.organization, false);
        cardAdapter.setListener(cardListener);
        mInsightRecyclerView.setAdapter(cardAdapter);
    }

    private void postUpdateCardEvent(Card card, UpdateCardEvent.CardUpdateState updateState) {
        if (card != null) {
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            event.updateState = updateState;
            // Posts to the default bus, so other screens holding the same card can update it.
            EventBus.getDefault().post(event);
        }
    }


    /**
     * With a null user nothing is loaded. The secondary empty text is set to the bookmarks message
     * before the request.
     */
    private void loadBookmarks(User user, int pageSize, int pageOffset, boolean ownerView) {
        if (null != user) {
            mEmptyViewMessage1.setText(mNoBookmarksMessage);
            mInsightPresenter.loadBookmarkedCards(profileId, user.uid, pageSize, pageOffset, ownerView,
                    "learn", "bookmarks");
        }
    }

    private void loadChannelContent(int channelId, int pageSize, int pageOffset, boolean ownerView) {
        // Loads only for a positive channel id, which comes from the host's card position, and a
        // known screenType. Stream screens get their own empty text.
        if (0 < channelId && null != screenType) {
            String noItemMessage;
            if ("stream_screen_type".equalsIgnoreCase(screenType)) {
                noItemMessage = mNoChannelStreamsMessage;
            }else {
                noItemMessage = mNoChannelSmartBitesMessage;
            }

            mInsightPresenter.loadChannelCards(channelId, getContentTypes(), pageSize, pageOffset, ownerView, noItemMessage);
        }
    }

    /**
     * Maps screenType to card types. "pathways" gives pack and pack_draft, "journey" gives
     * journey, the video types give video_stream, and anything else, null included, gives the
     * learning card types.
     */
    private ArrayList<String> getContentTypes() {
        ArrayList<String> list = new ArrayList<>();
        if ("pathways".equalsIgnoreCase(screenType)) {
            list.add("pack");
            list.add("pack_draft");
        } else if ("journey".equalsIgnoreCase(screenType)) {
            list.add("journey");
        } else if ("videos".equalsIgnoreCase(screenType)
                || "stream_screen_type".equalsIgnoreCase(screenType)
                || "pitches".equalsIgnoreCase(screenType)) {
            list.add("video_stream");
        } else {
            list.addAll(CardTypeUtil.getLearningCardTypes());
        }
        return list;
    }

    private void loadContent() {
        // A switch on a String throws NullPointerException when the host's list title is null.
        // Titles that match no case load nothing.
        switch (listener.getListTitle()) {
            case "bookmark_screen_type":
                if (null != currentUser && null != cardAdapter) {
                    loadBookmarks(currentUser, pageSize, pageOffset, isLoading);
                }
                break;

            case "channel_screen_type":
                loadChannelContent(listener.getCardPosition(), pageSize, pageOffset, isLoading);
                break;

            case "insight_screen_type":
            case "profile_screen_type":
                if (mInsightPresenter != null && screenType != null && currentUser != null) {
                    // The connectivity result is stored in isLoading and passed to every loader in
                    // this branch.
                    isLoading = SystemUtil.hasInternetConnection(context);
                    switch (screenType) {
                        case "private":
                            mInsightPresenter.loadUserInsightCards("", currentUser.id, currentUser.uid,
                                    pageSize, pageOffset, isLoading, true, "me", "private", System.currentTimeMillis());
                            break;

                        case "team_shared":
                            mInsightPresenter.loadSharedCards(pageSize, pageOffset, isLoading,
                                    currentUser.id, currentUser.uid, "me", "team_shared", "team_share");
                            break;

                        case "shared":
                            mInsightPresenter.loadSharedCards(pageSize, pageOffset, isLoading,
                                    currentUser.id, currentUser.uid, "me", "shared", "user_share");
                            break;

                        case "dismissed":
                            mInsightPresenter.loadDismissedCards(currentUser.uid, pageSize, pageOffset, isLoading, "me", "dismissed",
                                    false);
                            break;

                        case "completed":
                            mInsightPresenter.loadCompletedCards(currentUser.id, currentUser.uid, pageSize, pageOffset, isLoading, "me", "completed");
                            break;

                        case "carouselcard":
                        case "carouselchannel":
                            mInsightPresenter.loadCarouselsChannelCards(profileId, pageSize, pageOffset,
                                    PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, currentUser.organizationId),
                                    currentUser.uid, isLoading, filterId, ownerType,screenType);
                            break;

                        // filterId must be numeric here, or Integer.parseInt throws
                        // NumberFormatException.
                        case "Featured":
                            mInsightPresenter.loadChannelFeaturedCards(Integer.parseInt(filterId),"Team", pageSize, pageOffset);
                            break;

                        default:
                            // The all-cards flag is true only when the owner is not "me" and the
                            // multi-language content setting is on for the organization.
                            loadInsights(currentUser, pageSize, pageOffset, isLoading, ownerType, screenType, !"me".equalsIgnoreCase(ownerType) &&
                                    PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, currentUser.organizationId));
                            break;
                    }
                }
                break;
        }
    }

    private void loadInsights(User user, int pageSize, int pageOffset, boolean ownerView, String ownerType, String screenType, boolean shouldShowAllCard) {
        if (null != user && null != mInsightPresenter) {
            // The second-to-last flag tells the presenter whether the profile shown is the current
            // user's own (profileId equals user.id).
            mInsightPresenter.loadUserInsights(profileId, pageSize, pageOffset, getContentTypes(), user.uid, ownerView, this.isInsightMode, filterId, ownerType, screenType, profileId == user.id, shouldShowAllCard);
        }
    }

    public void refreshInsights() {
        // When offline, the spinner is stopped and the snackbar shown without a request. When
        // online, pageOffset is reset so the first page returned replaces the list in renderCards.
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
            hideRefreshing();
        } else {
            isLoading = SystemUtil.hasInternetConnection(context);
            if (cardAdapter != null) {
                cardAdapter.markNotLoading();
            }
            pageOffset = 0;
            loadContent();
        }
    }

    /**
     * Retries at the current pageOffset, so a failed next page is asked for again rather than
     * restarting.
     */
    @OnClick(R.id.buttonRetry)
    public void onButtonRetryClick() {
        loadContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Context, listener and user are captured before inflation because the adapter and the
        // refresh color read them. setupRecyclerView needs the views bound first. Color.parseColor
        // throws if the stored color string is not a valid color.
        FragmentActivity hostActivity = getActivity();
        context = hostActivity;
        if (hostActivity instanceof InsightListListener) {
            listener = (InsightListListener) hostActivity;
        }
        if (hostActivity instanceof InsightsActivity) {
            isRecyclerActive = true;
        }
        if (null != listener) {
            currentUser = listener.getCurrentUser();
            organization = listener.getOrganization();
        }

        organizationId = currentUser != null ? currentUser.organizationId : 0;
        View rootView = inflater.inflate(R.layout.insight_fragment_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        setOrganizationId(organizationId);
        mSwipeRefreshInsights.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
        mSwipeRefreshInsights.setOnRefreshListener(() -> refreshInsights());
        return rootView;
    }

    /**
     * Runs after onCreateView, so injection happens once the views exist. Then the first page is
     * loaded at offset 0.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
        isLoading = SystemUtil.hasInternetConnection(context);
        showLoading();
        loadContent();
    }

    @Override
    public void onDestroy() {
        // Unregistering here instead of in onStop keeps card updates arriving while the fragment
        // is only stopped.
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        CustomSnackBarUtil.cancelHide();
    }

    /**
     * Stops presenter work and subscriptions first so no callback reaches views that are about to
     * be unbound. The unbind comes last because the steps above still use mInsightRecyclerView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.dispose();
        }
        if (mAssignmentPresenter != null) {
            mAssignmentPresenter.stop();
        }
        if (mInsightPresenter != null) {
            mInsightPresenter.cancelAllRequests();
        }
        if (subscriptions != null) {
            subscriptions.clear();
        }
        if (null != mInsightRecyclerView && isRecyclerActive) {
            mInsightRecyclerView.stopMedia();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        isActive = false;
        super.onDetach();
    }

    /**
     * On the bookmark list, bookmark changes add or remove rows; on other lists the row is updated
     * in place. Progress is then pushed remotely for the event's card, which is skipped when the
     * card is null.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        if (event != null && event.card != null && cardAdapter != null) {
            if ("bookmark_screen_type".equalsIgnoreCase(listener.getListTitle())) {
                handleBookmarkUpdate(event);
            } else {
                cardAdapter.updateCardById(event.card);
            }
        }

        if (event != null) {
            updateCardRemotely(event.card);
        }
        updateEmptyView();
    }

    /**
     * Status 2 and status 1 pick different action texts; any other status leaves no message. The
     * self-assign branch uses cardAdapter without a null check, so it expects the view to exist.
     */
    public void onEventMainThread(CardActionDataEvent event) {
        String message = null;

        //A self-assigned card is removed from the dismissed tab without a snackbar
        if (event.isSelfAssign && event.card != null &&
                "card_action_type_assign".equalsIgnoreCase(event.action) &&
                "dismissed".equalsIgnoreCase(screenType)) {
            cardAdapter.removeCardById(event.card.id, "");
        } else if (event.status == 2) {
            message = AdapterItemCommonMethod.getActionMessage(context, event.action, true);
        } else if (event.status == 1) {
            message = AdapterItemCommonMethod.getActionMessage(context, event.action, false);
        }

        // No snackbar when there is no text, or when the host is HomeV2Activity.
        if (!PresentationUtility.isNonBlank(message) || context instanceof HomeV2Activity) {
            return;
        }

        // The message is rebuilt with the flag of its status, so a status-1 event keeps its own text.
        message = AdapterItemCommonMethod.getActionMessage(context, event.action, event.status == 2);

        CustomSnackBarUtil.showSnackBar(message, mCustomSnackBarContainer, mCustomSnackBarMessageTV,
                mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV,
                context, listener != null ? listener.getRootLayout() : null);
    }

    /**
     * Marks the card whose id matches mediaId with the event's state, and the card matching cardId
     * as ENDED. If several match, the last one in the list wins. The ended card is refreshed
     * before the playing one, and any exception is logged rather than thrown.
     */
    public void onEventMainThread(MediaCardEvent event) {
        if (null != event) {
            try {
                if (null != cardAdapter) {

                    List<Card> cards = cardAdapter.getCards();

                    if (cards != null && cards.size() > 0) {

                        Card cardForEnd = null;
                        Card cardForPlaying = null;

                        for (Card card : cards) {
                            if (card == null) {
                                continue;
                            }
                            if (null != event.mediaId && event.mediaId.equalsIgnoreCase(card.id)) {
                                card.mediaState = event.mediaState;
                                cardForPlaying = card;

                            } else if (null != event.cardId && event.cardId.equalsIgnoreCase(card.id)) {
                                card.mediaState = Media.MediaState.ENDED;
                                cardForEnd = card;
                            }
                        }

                        if (null != cardForEnd) {
                            cardAdapter.updateCardById(PresentationUtility.resolveCardUrls(context, cardForEnd, currentUser));
                        }

                        if (null != cardForPlaying) {
                            cardAdapter.updateCardById(PresentationUtility.resolveCardUrls(context, cardForPlaying, currentUser));
                        }

                    }
                }
            } catch (Exception exception) {
                if (EdDataConstant.hasLoadedSettings){
                    Timber.e("Exception inside onEventMainThread of MediaCardEvent : " + exception.getMessage());
                }
            }
        }
    }

    public void onEventMainThread(SyncBookmarkedSmartBitesEvent event) {
        try {
            // Only the bookmark list reacts. It reloads bookmarks from offset 0 with the flag
            // cleared.
            if (listener != null && (listener.getListTitle() != null && listener.getListTitle().equalsIgnoreCase("bookmark_screen_type"))) {
                int count = event.count;
                isLoading = false;
                pageOffset = 0; // reset the page offset
                if (currentUser != null) {
                    loadBookmarks(currentUser, pageSize, pageOffset, isLoading);
                }
            }
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception Caught while updating Bookmarked Smartbite in UI ==>> " + exception.getMessage());
            }
        }

    }

    public void onEventMainThread(UpdateCourseEvent updateCourseEvent) {
        try {
            // Any course change triggers a full refresh from the first page.
            refreshInsights();
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception Caught while updating courses count in UI ==>> " + exception.getMessage());
            }
        }
    }

    public void onEventMainThread(SyncInsightsEvent event) {
        try {
            int count = event.insightsCount;

            // Runs only while active, with a positive count and a session manager. It fetches
            // count cards from offset 0 in one request on the io scheduler; for example, count 25
            // asks for 25 cards. A non-empty result replaces the adapter contents on the main
            // thread.
            if (isActive && count > 0 && sessionManagerService != null) {
                mInsightPresenter.getManagedCards(profileId, count, 0, getContentTypes(), profileId, false,
                        ownerType, screenType, PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, currentUser != null ? currentUser.organizationId : 0))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<List<Card>>() {
                            @Override
                            public void onSuccess(List<Card> cardList) {
                                if (cardList != null && cardList.size() > 0) {
                                    if (cardAdapter != null) {
                                        cardAdapter.replaceCards(PresentationUtility.resolveCardListUrls(context, cardList, currentUser));
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable error) {

                            }
                        });
            }
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("Exception Caught while updating insights in UI ==>> " + exception.getMessage());
            }
        }
    }

    public void onEventMainThread(SmartBiteDeleteEvent event) {
        String smartBiteId = event.smartBiteId;
        // The event's cardId field is compared to the insight screen-type constant to decide
        // whether this list should act on the deletion.
        if (EdDataConstant.INSIGHT_TYPE_SCREEN_TYPE.equalsIgnoreCase(event.cardId)) {
            if (event.smartBiteId != null) {
                handleDeleteSuccess(smartBiteId);
                updateEmptyView();
            }
        }
    }

    /**
     * Handles a card deleted from another screen
     *
     * @param cardId id of the deleted card
     */
    private void handleCardDelete(String cardId) {
        handleDeleteSuccess(cardId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when both request code and result code are 103 and a non-empty cardId extra is
        // present.
        if (requestCode == 103 && resultCode == 103) {
            if (data != null) {
                String cardId = data.getStringExtra("cardId");
                if (cardId != null && cardId.length() > 0) {
                    handleCardDelete(cardId);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mInsightPresenter.onStart();
        // Leaving the screen stops the shared media player and any autoplaying video in the list.
        MediaPlayerManager.getInstance().stopIfPlaying();
        stopRecyclerPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        mInsightPresenter.onStop();
    }

    public void onEventMainThread(TabUnSelectedEvent tabUnSelectedEvent) {
        if (tabUnSelectedEvent != null) {
            if ("learn".equalsIgnoreCase(tabUnSelectedEvent.tabId) ||
                    "bookmarks".equalsIgnoreCase(tabUnSelectedEvent.tabId)) {
                stopRecyclerPlayback();
                isRecyclerActive = false;
            }
        }
    }

    public void onEventMainThread(TabSelectedEvent tabSelectedEvent) {
        if (tabSelectedEvent != null) {
            if ("learn".equalsIgnoreCase(tabSelectedEvent.tabId) ||
                    "bookmarks".equalsIgnoreCase(tabSelectedEvent.tabId)) {
                isRecyclerActive = true;
                if (null != mInsightRecyclerView) {
                    mInsightRecyclerView.playVisibleVideo();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps repeated onStart calls from registering twice, because the
        // bus stays registered until onDestroy.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
        if (null != context) {
            // Paired with the unregisterReceiver call in onStop, so broadcasts are handled only
            // while the fragment is started.
            context.registerReceiver(mediaStateReceiver, new IntentFilter("media_controller_broadcast_receiver"));
        }
        if (null != mInsightRecyclerView && isRecyclerActive) {
            mInsightRecyclerView.playVisibleVideo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != context) {
            context.unregisterReceiver(mediaStateReceiver);
        }
    }

    /**
     * Offline taps do nothing. Status "upcoming" goes to the host only for the card's author and
     * shows a scheduled notice to others. "past" opens only with a recording that has an HLS
     * location, otherwise an error. "live" goes to the host. Everything else shows the generic
     * stream error.
     */
    private void openVideoStream(Card cards) {

        if (!SystemUtil.hasInternetConnection(context)) {
            return;
        }

        if (null != cards && cards.videoStream != null && "upcoming".equalsIgnoreCase(cards.videoStream.status) &&
                cards.author != null && currentUser != null && currentUser.id == cards.author.id) {
            listener.onCardShared(cards);
        } else if (null != cards && cards.videoStream != null && "upcoming".equalsIgnoreCase(cards.videoStream.status)) {
            showMessage(mNotificationVideoStreamScheduledStream);
        } else if (null != cards && cards.videoStream != null && "past".equalsIgnoreCase(cards.videoStream.status) &&
                cards.videoStream.recording != null) {
            if (cards.videoStream.recording.hlsLocation != null) {
                listener.onCardShared(cards);
            } else {
                showMessage(mVideoStreamResourceRecordingErrorMessage);
            }
        } else if (null != cards && cards.videoStream != null && "past".equalsIgnoreCase(cards.videoStream.status) &&
                cards.videoStream.recording == null) {
            showMessage(mVideoStreamResourceRecordingErrorMessage);
        } else if (null != cards && cards.videoStream != null && "live".equalsIgnoreCase(cards.videoStream.status)) {
            listener.onCardShared(cards);
        } else {
            showMessage(mVideoStreamErrorMessage);
        }
    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }

    @Override
    public void hideLoading() {
        // Also removes the progress row and clears the adapter's loading state before recomputing
        // the empty view.
        hideRefreshing();
        if (cardAdapter != null) {
            cardAdapter.removeLoadingItem();
            cardAdapter.markNotLoading();
        }
        updateEmptyView();
    }

    public Single setBookmarkState(Card card, boolean flag) {
        if (card != null) {
            mInsightPresenter.bookmarkCardRequest(String.valueOf(card.id), "Card", flag);
        }
        return null;
    }

    @Override
    public void updateCardState(Card card, boolean flag) {
        // Only logs an analytics event; the list is not changed.
        if (card != null)
            CleverTapUtil.Companion.logCardStateEvent(card, flag);
    }

    public void loadCardById(String cardId, int position) {
        if (mInsightPresenter != null) {
            // The id is kept in the static field because the presenter's answer,
            // setSwipeRefreshEnabled, carries no card id.
            pendingCardId = cardId;
            mInsightPresenter.dismissCard(cardId, position, false);
        }
    }

    @Override
    public void showCard(Card card) {
        if (listener != null) {
            // The host receives the bookmark screen type on the bookmark list and the insight
            // screen type everywhere else.
            listener.onCardRated(card, "bookmark_screen_type".equalsIgnoreCase(listener.getListTitle())
                    ? "bookmark_screen_type" : "insight_screen_type");
        }
    }

    @Override
    public void setSwipeRefreshEnabled(boolean visibility) {
        // A true value removes the card stored by loadCardById; false leaves the list unchanged.
        if (visibility) {
            handleCardDelete(pendingCardId);
        }
    }

    @Override
    public void updateCardLikeState(Card card, boolean isOfficial) {
        card.isOfficial = isOfficial;
        // Broadcasts the change so every list showing the card updates its promote state, then
        // confirms with the matching message.
        postUpdateCardEvent(card, isOfficial ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showMessage(isOfficial ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    @Override
    public void hideRefreshing() {
        isLoading = false;
        if (mSwipeRefreshInsights != null && mSwipeRefreshInsights.isRefreshing()) {
            mSwipeRefreshInsights.setRefreshing(false);
        }
        // Calls the base class's hideLoading directly, because this class's own hideLoading calls
        // hideRefreshing and would loop.
        super.hideLoading();
    }

    public void requestAssignment(Card card) {
        if (mAssignmentPresenter != null) {
            // uid 0 is sent when no user is known; the result comes back through
            // showCardDismissed.
            mAssignmentPresenter.dismissAssignment(card, currentUser != null ? currentUser.uid : 0, context);
        }
    }

    @Override
    public void showCardDismissed(Card card) {
        showMessage(mDismissAssignmentSuccessMessage);
        // Broadcasts DISMISS_ASSIGNMENT so lists holding the card update it, including this one
        // through its UpdateCardEvent handler if it is on the default bus.
        UpdateCardEvent event = new UpdateCardEvent();
        event.updateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT;
        event.card = card;
        EventBus.getDefault().post(event);
    }
}
