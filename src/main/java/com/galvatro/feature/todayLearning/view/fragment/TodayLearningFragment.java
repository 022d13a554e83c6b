/*
 * Shows the home screen's today-learning cards in a swipe-to-refresh list and keeps that list in
 * step with events from elsewhere in the app. onCreate reads the session, user and organization
 * from the host activity, and onCreateView binds the views. onActivityCreated then injects
 * dependencies, attaches this view to TodayLearningPresenter and requests the first page, which
 * comes back through showCards. The BigCardAdapter forwards taps, bookmarks, likes and navigation
 * to the mBigCardListener field, which calls the presenters, the session manager, navigation
 * helpers or the host listener. EventBus handlers registered in onStart update, remove or reload
 * cards, and onDestroyView releases presenters, subscriptions, media and bindings.
 */
package com.galvatro.feature.todayLearning.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.InsightDismissEvent;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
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
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.todayLearning.presenter.TodayLearningPresenter;
import com.galvatro.feature.todayLearning.view.TodayLearningListView;
import com.galvatro.feature.user.listener.UserOnClickListener;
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

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * This class is used for displaying today learning cards
 */
public class TodayLearningFragment extends LoadDataFragment implements TodayLearningListView {

    public static final String PROGRESS_TYPE = "progress";
    /**
     * Created in setupAdapter during initialize and null until then, which is why most callers
     * check it first.
     */
    private BigCardAdapter mBigCardAdapter;
    private boolean mMultiLanguageEnabled;
    /**
     * Set on the instance that calls createFragment, not on the new fragment, and holds the last
     * instance it built.
     */
    private TodayLearningFragment mCreatedFragment;
    /**
     * Copied onto a new instance by createFragment; mFilterEnabled goes into every load request,
     * and mUseV5EmptyView chooses which empty-view container updateEmptyView toggles.
     */
    private boolean mFilterEnabled;
    private boolean mUseV5EmptyView;
    /**
     * Taken from the user in onCreate, or 0 when there is no user, and used for the colour and
     * feature-setting lookups.
     */
    private int mOrganizationId;

    /**
     * Contract for the host activity. onCreate casts the activity to it and reads the session,
     * user and organization from it. Card actions, video streams, position clicks and shares are
     * then delegated to it.
     */
    public interface TodayListListener {
        void onCardActionRequested(Card card, String screenName);
        void onVideoStreamRequested(Card card);
        void onCardRemovalRequested(Card card);
        void onCardPositionClicked(Card card, int position);
        void onCardUpdateRequested(Card card, String message);
        void onMarkCompleteRequested(String contentId, String contentType, boolean completed, String successfulActionMessage);

        SessionManagerService getSessionManagerService();

        User getUser();

        Organization getOrganization();
    }

    /**
     * These resource values and the views below are filled by ButterKnife.bind in onCreateView, so
     * they must not be read before that call.
     */
    @BindDimen(R.dimen.dimen_16dp)
    public int dimen_16dp;
    @BindString(R.string.no_todays_learning_title)
    public String mNoTodaysLearningTitle;
    @BindString(R.string.no_todays_learning_message)
    public String mNoTodaysLearningMessage;
    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;
    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;
    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;
    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;
    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;
    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;
    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;
    @BindView(R.id.fragment_coordinator_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.today_learning_list)
    public CustomBigCardRecyclerView mRecyclerView;
    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_container_v5)
    public ConstraintLayout mEmptyViewContainerV5;
    @BindView(R.id.empty_view_title)
    public AppCompatTextView mEmptyViewTitle;
    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;
    @BindView(R.id.swipe_refresh_feed_layout)
    public SwipeRefreshLayout mSwipeRefreshFeedLayout;
    @BindString(R.string.dismiss_successfully)
    public String mDismissSuccessfullMessage;

    /**
     * Injected through HomeComponent in initialize, so it is null before onActivityCreated;
     * refreshData and onResume check for that.
     */
    @Inject
    public TodayLearningPresenter mTodayLearningPresenter;
    @Inject
    public MarkAsCompletePresenter mMarkAsCompletePresenter;
    /**
     * Taken from the host in onCreate. It stays null when the host does not implement
     * TodayListListener, and the progress updates in the card listener are then skipped.
     */
    public SessionManagerService mSessionManagerService;
    private TodayListListener mTodayListListener;
    private Context mContext;
    private User mUser;
    private Organization mOrganization;
    /**
     * Page size and offset are sent with every load. The offset is never changed here, so each
     * load asks for the first 10 cards.
     */
    private int mPageSize = 10;
    private int mPageOffset = 0;
    /**
     * Set from connectivity in initialize and finishRefresh, and set to true before forced
     * reloads; onResume reloads only while this is false and the device is online.
     */
    private boolean mIsRefreshing;
    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;
    @Inject
    public EventBus mEventBus;
    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    /**
     * Starts as an empty, inert subscription rather than null.
     */
    private Subscription mRefreshSubscription = Subscriptions.empty();
    /**
     * Cleared in onDestroyView; clear() unsubscribes everything it holds and leaves the composite
     * usable.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Adds mRefreshSubscription to the composite, so it is unsubscribed when onDestroyView clears
     * mSubscriptions.
     */
    private void removeSubscription() {
        if (mSubscriptions != null && mRefreshSubscription != null) {
            mSubscriptions.add(mRefreshSubscription);
        }
    }

    /**
     * To remove card from adapter and empty the view if required.
     *
     * @param cardId card id
     */
    private void removeCardFromList(String cardId,String message) {
        // Acts only once the adapter exists. The card is removed from the adapter, with the
        // message, and from the recycler view's own card list, and then the empty view is
        // re-evaluated.
        if (mBigCardAdapter != null) {
            mBigCardAdapter.removeCardById(cardId,message);
            mRecyclerView.removeCard(cardId);
            // updateEmptyView touches both views, so they are checked first. For example, removing
            // the only card leaves an item count of 0, which shows the empty view.
            if (mRecyclerView != null && mEmptyViewContainer != null)
                updateEmptyView(mBigCardAdapter != null && mBigCardAdapter.getItemCount() > 0);
        }
    }


    /**
     * To Initialize the variables.
     */
    private void initialize() {
        // Injection must come first, because the presenters, event bus and analytics fields are
        // null until this line.
        getComponent(HomeComponent.class).injectTodayLearningFragment(this);
        // Attaching before the load below lets the presenter deliver loading state and showCards
        // to this fragment.
        mTodayLearningPresenter.attachView(this);
        // When the device is online at start, the flag is true and the first load counts as a
        // refresh. onResume, which runs right after, then skips a second load.
        mIsRefreshing = SystemUtil.hasInternetConnection(mContext);
        showLoading();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // Lets the recycler view decide autoplay from the fragment's user-visible hint and read
        // the current user and organization.
        mRecyclerView.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {
            @Override
            public boolean shouldAutoPlay() {
                return getUserVisibleHint();
            }

            @Nullable
            @Override
            public User getUser() {
                return mUser;
            }

            @Nullable
            @Override
            public Organization getOrganization() {
                return mOrganization;
            }
        });
        // The adapter must exist before the load below, since showCards writes into it.
        setupAdapter();
        // The multi-language flag is read only when a user and context are known; otherwise it
        // stays false.
        if (mUser != null && mContext != null)
            mMultiLanguageEnabled = PresentationUtility.isFeatureEnabledInSettings(mContext,
                    LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, mOrganizationId);
        // First load, at offset 0, using the refresh flag set from connectivity above.
        mTodayLearningPresenter.loadTodayLearning(mPageSize, mPageOffset, mIsRefreshing, mMultiLanguageEnabled, mFilterEnabled);
    }

    private void setupAdapter() {
        // addItemDecoration appends decorations, so a second call would add another 12dp gap
        // between cards.
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(CommonAdapterMethods.getMargin12dp(mContext)));
        // The adapter starts with an empty list. The screen-type string tags cards from this
        // screen, and the organization's primary colour is passed in for styling.
        mBigCardAdapter = new BigCardAdapter(getActivity(), mRecyclerView, new ArrayList<>(), "home_today_learning_screen_type",
                PresentationUtility.getOrgPrimaryColorPref(mContext, mOrganizationId), mUser,mOrganization,false);
        mBigCardAdapter.setListener(mBigCardListener);
        mRecyclerView.setAdapter(mBigCardAdapter);
    }

    /**
     * Invoke when today learning list is swiped down
     */
    private void onRefreshRequested() {
        // When offline, a snackbar is shown and the spinner is stopped instead of requesting data.
        if (!SystemUtil.hasInternetConnection(mContext)) {
            showNetworkSnackBar();
            finishRefresh();
        } else
            refreshData();
    }

    /**
     * Hide pull to refresh and circular progress loaded views.
     */
    private void finishRefresh() {
        // The spinner is stopped only if it is running. The flag is then reset from connectivity:
        // a finish while offline sets it to false, so a later onResume while online reloads. A
        // finish while online sets it to true, so returning to the screen does not reload.
        if (mSwipeRefreshFeedLayout != null) {
            if (mSwipeRefreshFeedLayout.isRefreshing())
                mSwipeRefreshFeedLayout.setRefreshing(false);
        }
        mIsRefreshing = SystemUtil.hasInternetConnection(mContext);
        hideLoading();
    }

    /**
     * To update the empty view
     */
    private void updateEmptyView(boolean isRecyclerviewVisible) {
        // A true value means there are cards to show: the empty container is hidden and the list
        // shown, and false does the reverse. The V5 container is used only when it was requested
        // in createFragment and is bound; otherwise the older container is toggled.
        if (isRecyclerviewVisible) {
            if (mUseV5EmptyView && mEmptyViewContainerV5 != null) {
                mEmptyViewContainerV5.setVisibility(View.GONE);
            } else {
                mEmptyViewContainer.setVisibility(View.GONE);
            }
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            if (mUseV5EmptyView && mEmptyViewContainerV5 != null) {
                mEmptyViewContainerV5.setVisibility(View.VISIBLE);
            } else {
                mEmptyViewContainer.setVisibility(View.VISIBLE);
            }
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * To Pause the recycler  view playing
     */
    private void pauseRecyclerView() {
        // Stops any media and resets playback; used when the fragment stops being visible to the
        // user.
        if (mRecyclerView != null) {
            mRecyclerView.stopMedia();
            mRecyclerView.resetPlayback();
        }
    }

    /**
     * Builds a click listener for the tapped user, passing the signed-in user alongside it.
     */
    private UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager,
                                                        User user, String screenName) {
        return new UserOnClickListener(context, sessionManager, user, mUser, null);
    }

    /**
     * Handles the video stream click
     *
     * @param card
     */
    private void handleVideoStreamClick(Card card) {
        // Does nothing when offline. The status is matched ignoring case. Upcoming shows the
        // scheduled message, and past plays only when a recording with an HLS location exists.
        // Live plays at once, and any other status shows the generic error.
        if (SystemUtil.hasInternetConnection(mContext)) {
            if ("upcoming".equalsIgnoreCase(card.videoStream.status)) {
                showMessage(mNotificationVideoStreamScheduledStream);
            } else if ("past".equalsIgnoreCase(card.videoStream.status)) {
                if (card.videoStream.recording != null) {
                    if (card.videoStream.recording.hlsLocation != null)
                        mTodayListListener.onVideoStreamRequested(card);
                    else
                        showMessage(mVideoStreamResourceRecordingErrorMessage);
                } else {
                    showMessage(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                mTodayListListener.onVideoStreamRequested(card);
            } else {
                showMessage(mVideoStreamErrorMessage);
            }
        }
    }

    /**
     * To render today learning list.
     *
     * @param todayLearningList list of cards
     */
    @Override
    public void showCards(List<Card> todayLearningList) {
        try {
            // A null or empty list leaves the adapter untouched. A non-empty list replaces the
            // adapter's cards, and URLs are resolved separately for the adapter and for the
            // recycler view's playback list.
            if (todayLearningList != null && todayLearningList.size() > 0) {
                mBigCardAdapter.clearCards();
                mBigCardAdapter.appendCards(PresentationUtility.resolveCardListUrls(mContext, todayLearningList,
                        mUser));
                mRecyclerView.setCardList(PresentationUtility.resolveCardListUrls(mContext, todayLearningList, mUser));
            }
            // For a null or empty list the empty view is shown and the list hidden, although the
            // adapter keeps its earlier cards.
            if (mRecyclerView != null && mEmptyViewContainer != null)
                updateEmptyView(todayLearningList != null && (todayLearningList.size() > 0));
            // Runs for every delivered list, so the spinner and loading indicator stop whether or
            // not any cards arrived.
            finishRefresh();
        } catch (Exception ex) {
            // Any exception while rendering is swallowed and logged only in debug builds, and
            // finishRefresh is then skipped.
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in renderTodayLearningList ==>> " + ex.getMessage());
        }
    }

    // The presenter calls only showLoading/hideLoading/showCards; the members below have no caller
    // and map onto the existing empty-view toggle.
    @Override
    public void showEmptyState() {
        // The null checks cover calls made before the views are bound or after they are unbound.
        if (mRecyclerView != null && mEmptyViewContainer != null)
            updateEmptyView(false);
    }

    @Override
    public void hideEmptyState() {
        if (mRecyclerView != null && mEmptyViewContainer != null)
            updateEmptyView(true);
    }

    @Override
    public void hideContent() {
        if (mRecyclerView != null)
            mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Left empty: loads always use the fixed page size and offset.
     */
    @Override
    public void showPage(int pageNumber) {
    }

    /**
     * To remove card data from list.
     *
     * @param isDismissed true if dismissed
     * @param cardId      card Id
     */
    public void removeCardAfterDismiss(boolean isDismissed, String cardId) {
        // Removes the card only when the dismissal succeeded and the id is non-empty; the dismiss
        // message goes to the adapter with the removal.
        if (cardId.length() > 0) {
            if (isDismissed)
                removeCardFromList(cardId,mDismissSuccessfullMessage);
        }
    }

    /**
     * To get card count in the adapter
     */
    public int getCardCount() {
        // Returns 0 before the adapter has been created.
        int count = 0;
        if (mBigCardAdapter != null) {
            count = mBigCardAdapter.getItemCount();
        }
        return count;
    }

    /**
     * To create fragment
     *
     * @param filterEnabled
     * @return todayLearning Fragment
     */
    public TodayLearningFragment createFragment(Boolean filterEnabled, boolean useV5EmptyView) {
        // Builds a new instance and sets its private flags directly; the calling instance keeps
        // the new one in mCreatedFragment.
        mCreatedFragment = new TodayLearningFragment();
        mCreatedFragment.mFilterEnabled = filterEnabled;
        mCreatedFragment.mUseV5EmptyView = useV5EmptyView;
        return mCreatedFragment;
    }

    /**
     * To refresh today learning cards data
     */
    public void refreshData() {
        // Forces a refresh load of the first page; skipped before injection.
        if (mTodayLearningPresenter != null) {
            mIsRefreshing = true;
            mTodayLearningPresenter.loadTodayLearning(mPageSize, mPageOffset, true, mMultiLanguageEnabled, mFilterEnabled);
        }
    }

    /**
     * To show snackbar of network error.
     */
    public void showNetworkSnackBar() {
        // Falls back to organization 0 when no user is known.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, mContext, mUser != null ? mUser.organizationId : 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initialization waits until the activity exists and onCreateView has bound the views,
        // since it configures the recycler view.
        initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        // The activity serves as the context for the rest of the fragment's life.
        mContext = fragmentActivity;
        // If the host does not implement the listener, session, user and organization stay null,
        // and later calls take their null-guarded paths.
        if (fragmentActivity instanceof TodayListListener) {
            mTodayListListener = (TodayListListener) fragmentActivity;
        }
        if (mTodayListListener != null) {
            mSessionManagerService = mTodayListListener.getSessionManagerService();
            mUser = mTodayListListener.getUser();
            mOrganization = mTodayListListener.getOrganization();
        }
        mOrganizationId = (mUser != null) ? mUser.organizationId : 0;
        // Hands the organization id to the base fragment.
        setOrganizationId(mOrganizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.today_learning_fragment_list, container, false);
        // Binding must come before the setup below, which uses the bound views and strings.
        mUnbinder = ButterKnife.bind(this, view);
        // The spinner colour comes from the organization's stored primary-colour string;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        mSwipeRefreshFeedLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext, mOrganizationId)));
        mSwipeRefreshFeedLayout.setOnRefreshListener(this::onRefreshRequested);
        mEmptyViewTitle.setText(mNoTodaysLearningTitle);
        mEmptyViewMessage.setText(mNoTodaysLearningMessage);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Presenters are released, the event handlers unregistered, the subscriptions cleared and
        // media stopped before unbinding, because the unbinder clears the view fields these null
        // checks read.
        super.onDestroyView();
        if (mMarkAsCompletePresenter != null)
            mMarkAsCompletePresenter.dispose();
        if (mTodayLearningPresenter != null)
            mTodayLearningPresenter.unsubscribe();
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        if (mRecyclerView != null) {
            mRecyclerView.stopMedia();
        }
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    /**
     * Replaces a card changed on another screen with a URL-resolved version. Events tagged with
     * this screen's own type are ignored.
     */
    public void onEventMainThread(UpdateCardEvent updateCardEvent) {
        if (updateCardEvent != null && updateCardEvent.card != null && mBigCardAdapter != null && !"home_today_learning_screen_type".equalsIgnoreCase(updateCardEvent.screenType)) {
            mBigCardAdapter.updateCard(PresentationUtility.resolveCardUrls(mContext, updateCardEvent.card, mUser));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when online and not already marked as refreshing; see finishRefresh for how
        // that flag is set.
        if (mTodayLearningPresenter != null && SystemUtil.hasInternetConnection(mContext) && !mIsRefreshing)
            mTodayLearningPresenter.loadTodayLearning(mPageSize, mPageOffset, mIsRefreshing, mMultiLanguageEnabled, mFilterEnabled);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Injection in onActivityCreated happens before onStart, so the bus is set here. Priority
        // 10 makes greenrobot EventBus deliver to this subscriber before lower-priority ones.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
        if (mRecyclerView != null) {
            // Resumes the visible video each time the fragment starts.
            mRecyclerView.playVisibleVideo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, only the hint is stored. Afterwards the hint starts or pauses
        // playback, and shouldAutoPlay reads the same hint.
        if (mRecyclerView != null) {
            if (isVisibleToUser)
                mRecyclerView.playVisibleVideo();
            else {
                pauseRecyclerView();
            }
        }
    }

    public void onEventMainThread(MediaCardEvent mediaCardEvent) {
        if (mediaCardEvent != null) {
            try {
                if (mBigCardAdapter != null) {
                    // One pass over the cards: the card whose id equals mediaId takes the event's
                    // state, and the card matching cardId is marked ENDED. For example, with cards
                    // A, B and C, mediaId A and cardId B, A gets the new state and B becomes
                    // ENDED. A card matching both ids takes the new state.
                    List<Card> allCards = mBigCardAdapter.getCards();
                    if (allCards != null && allCards.size() > 0) {
                        Card previouslyPlayedCard = null, currentCard = null;
                        for (Card card : allCards) {
                            if (card != null) {
                                if (mediaCardEvent.mediaId != null && mediaCardEvent.mediaId.equalsIgnoreCase(card.id)) {
                                    currentCard = card;
                                    currentCard.mediaState = mediaCardEvent.mediaState;
                                } else if (mediaCardEvent.cardId != null && mediaCardEvent.cardId.equalsIgnoreCase(card.id)) {
                                    previouslyPlayedCard = card;
                                    previouslyPlayedCard.mediaState = Media.MediaState.ENDED;
                                }
                            }
                        }
                        // The previous card is refreshed first and the current card second, each
                        // re-resolved for URLs before the update.
                        if (previouslyPlayedCard != null) {
                            mBigCardAdapter.updateCard(PresentationUtility.resolveCardUrls(mContext, previouslyPlayedCard, mUser));
                        }
                        if (currentCard != null) {
                            mBigCardAdapter.updateCard(PresentationUtility.resolveCardUrls(mContext, currentCard, mUser));
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception inside FeedListFragment in MediaCardEvent : " + e.getMessage());
            }
        }
    }

    public void onEventMainThread(ScrollTopViewEvent scrollTopViewEvent) {
        try {
            // Both the plain and the search target scroll this list to the top; any other target
            // is ignored.
            if (scrollTopViewEvent != null && ("todayslearning".equalsIgnoreCase(scrollTopViewEvent.scrollTarget)
                    || ("todayslearningsearch".equalsIgnoreCase(scrollTopViewEvent.scrollTarget)))) {
                if (mBigCardAdapter != null) {
                    mBigCardAdapter.scrollToTop();
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception Caught while updating courses count in UI ==>> " + ex.getMessage());
        }
    }

    public void onEventMainThread(UpdateCourseEvent updateCourseEvent)
    {
        try {
          // Any course change triggers a forced reload of the first page.
          if(mTodayLearningPresenter!=null)
          {
              mIsRefreshing = true;
              mTodayLearningPresenter.loadTodayLearning(mPageSize, mPageOffset, true, mMultiLanguageEnabled, mFilterEnabled);
          }
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception Caught while updating courses count in UI ==>> " + ex.getMessage());
        }
    }

    public void onEventMainThread(InsightDismissEvent insightDismissEvent) {
        try {
            // Only dismissals tagged with this screen's type and carrying an id remove a card.
            if (insightDismissEvent != null && "home_today_learning_screen_type".equalsIgnoreCase(insightDismissEvent.screenType)) {
                if (insightDismissEvent.cardId != null) {
                    removeCardAfterDismiss(true, insightDismissEvent.cardId);
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception Caught while InsightDismissEvent ==>> " + ex.getMessage());
        }
    }

    public void onEventMainThread(CardActionDataEvent cardActionDataEvent) {
        if (cardActionDataEvent != null) {
            // Status 2 shows the action toast with true and status 1 with false; any other status
            // shows nothing.
            if (cardActionDataEvent.status == 2)
                AdapterItemCommonMethod.showActionToastMessage(mContext, cardActionDataEvent.action, true);
            else if (cardActionDataEvent.status == 1)
                AdapterItemCommonMethod.showActionToastMessage(mContext, cardActionDataEvent.action, false);
        }
    }
    public void onEventMainThread(SmartBiteDeleteEvent smartBiteDeleteEvent) {
        try {
            // Only events tagged with the smart-bite screen type remove a card, and no message is
            // passed. A null event throws inside the try and is only logged.
            if (EdDataConstant.SMART_BITE_SCREEN_TYPE.equalsIgnoreCase(smartBiteDeleteEvent.screenType)) {
                if (smartBiteDeleteEvent.cardId != null) {
                    removeCardFromList(smartBiteDeleteEvent.cardId,null);
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception Caught while SmartBiteDeleteEvent ==>> " + ex.getMessage());
        }
    }

    /**
     * Receives callbacks from BigCardAdapter and forwards each one to the presenters, the session
     * manager, the navigation helpers or the host listener.
     */
    private BigCardListener mBigCardListener = new BigCardListener() {
        @Override
        public void openCard(Card smartCard) {
            // Records progress for the opened card under the user's uid, or 0 without a user; the
            // result is only logged in debug builds.
            if (mSessionManagerService != null && smartCard != null)
                mSessionManagerService.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        if (success){
                            if(EdDataConstant.DEBUG)
                                Timber.d("Got True from the updateCard ");
                        }
                    }
                    @Override
                    public void onError(Throwable error) {
                        if(EdDataConstant.DEBUG)
                            Timber.e("executed onError of the updateCard "+error.getMessage());
                    }
                }, smartCard, mUser != null ? mUser.uid : 0);

        }

        @Override
        public void trackCardEvent(Card card, int groupPosition, String screenName) {
            // Pathway consumption opens only after the progress update succeeds; on error nothing
            // opens and the failure is only logged.
            if (card != null && mSessionManagerService != null) {
                mSessionManagerService.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        CardNavigator.openPathwayConsumption(mContext, card.id, groupPosition, screenName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (EdDataConstant.DEBUG)
                            Timber.e("Exception caught in onPathwaySubItemClicked : " + e.getMessage());
                    }
                }, card, mUser != null ? mUser.uid : 0);
            }

        }

        @Override
        public void setCardPosition(Card card, int position) {
            // Video stream cards go through handleVideoStreamClick, and all other cards, including
            // one with a null type, go to the host with their position.
            if ("video_stream".equalsIgnoreCase(card.cardType)) {
                handleVideoStreamClick(card);
            } else if (mTodayListListener != null)
                mTodayListListener.onCardPositionClicked(card, position);
        }

        @Override
        public Card cloneCard(Card card) {
            // Returns the card with its URLs resolved for the current user.
            return PresentationUtility.resolveCardUrls(mContext, card, mUser);
        }

        @Override
        public void saveCard(@Nullable Card smartCard, boolean add, @NotNull ApiRequestCallback apiRequestCallback) {
            // Sends the bookmark request with the id as text and type Card, and the callback
            // receives the result. A null card skips the request and the callback.
            if(smartCard!=null)
                mTodayLearningPresenter.executeBookmark(String.valueOf(smartCard.id), "Card", add, apiRequestCallback);
        }

        // Left empty; reloading happens through swipe, events and onResume.
        @Override
        public void refreshCards() {

        }

        @Override
        public void openChannel(Channel channel, String screenName) {
            // Channels that are null or do not allow following show the coming-soon message
            // instead of opening.
            if (channel!= null && channel.allowFollow) {
                CardNavigator.openChannel(mContext, channel, screenName);
            } else {
                showMessage(mComingSoonLabel);
            }
        }

        @Override
        public void setCardFavorite(Card card, boolean isBookmarked) {
            // Records progress first, then opens the pathway journey for the card with the
            // bookmark flag passed through.
            if (card != null && mSessionManagerService != null) {
                mSessionManagerService.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        CardNavigator.openPathwayJourney(mContext, card.id, "home_today_learning_screen_type", isBookmarked, mUser, null,null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (EdDataConstant.DEBUG)
                            Timber.e("Error inside TodayLearningFragment -> in onJourneySubItem() Clicked : " + e.getMessage());
                    }
                }, card, mUser != null ? mUser.uid : 0);
            }
        }

        @Override
        public void onCardAction(Card card) {
            // Forwarded to the host with this screen's type, and dropped when there is no host
            // listener.
            if (mTodayListListener != null)
                mTodayListListener.onCardActionRequested(card, "home_today_learning_screen_type");
        }

        @Override
        public SessionManagerService getSessionManager() {
            return mSessionManagerService;
        }

        @Override
        public void showMessage(String message) {
            TodayLearningFragment.this.showMessage(message);
        }

        @Override
        public void shareCard(Card smartCard, String screenName) {
            // Sharing reaches the host as an update request, with the screen name in the message
            // slot.
            mTodayListListener.onCardUpdateRequested(smartCard, screenName);
        }

        @Override
        public void setCardSelected(Card smartCard, boolean like) {
            // Records the like toggle through the analytics utility.
            CleverTapUtil.INSTANCE.trackCardLike(smartCard, like);
        }

        @Override
        public Single<Integer> fetchCardCount(Card card) {
            // Returns a Single with the card's offline status for this user; mUser must be
            // non-null here.
            return PresentationUtility.getOfflineStatusSingle(mContext, mUser.uid, card.id);
        }

        @Override
        public void setCardProgress(Card card, int progress) {
            // Passes the new progress for that card to the adapter.
            if (mBigCardAdapter != null)
                mBigCardAdapter.updateCardAt(card, progress);
        }

        @Override
        public void dismiss() {
            // A dismiss request from the adapter shows the no-network snackbar.
            showNetworkSnackBar();
        }

        @Override
        public void removeCard(@Nullable Card card) {
            // Delegates to openCard, so this records card progress and does not take the card out
            // of the list.
            openCard(card);
        }

        @Override
        public void showTagsDialog(Context context, String screenName, ArrayList<String> cardTypes) {
            // Logs the card types under the screen name when analytics has been injected.
            if (mGalvaTroAnalyticsService!= null)
                mGalvaTroAnalyticsService.logEventWithProperties(context, screenName, cardTypes);
        }

        @Override
        public String getCardLabel(Card card) {
            // Returns the card's offline file path as its label; mUser must be non-null here.
            return PresentationUtility.getOfflineFilePath(mContext, mUser.uid, card);
        }

        @Override
        public void toggleCardLike(@Nullable Card card, boolean isUnfollow, @NotNull ApiRequestCallback apiRequestCallback) {
            // Sends the like request in the same way as saveCard: the id as text, type Card, the
            // result to the callback, and skipped for a null card.
            if (card != null)
                mTodayLearningPresenter.executeLike(String.valueOf(card.id), "Card", isUnfollow, apiRequestCallback);
        }

        @Override
        public void bindCardView(View view, Context context, User user, String screenName) {
            // Builds a user click listener and fires its click on the given view straight away.
            UserOnClickListener userOnClickListener = createUserClickListener(context, mSessionManagerService, user, screenName);
            userOnClickListener.onClick(view);
        }

        @Override
        public Single requestCardStatus(String additionalMetaData, boolean showViewAll) {
            // Returns null rather than a Single.
            return null;
        }

        @Override
        public void loadPathwayCardInfo(String cardId, PathwayCardInfoViewCallback pathwayCardInfoViewCallback) {
            // The presenter loads the pathway details and delivers them to the given callback.
            mTodayLearningPresenter.loadPathwayDetail(cardId,pathwayCardInfoViewCallback);
        }

    };
}
