/*
 * Shows a paged, pull-to-refresh list of suggested stream cards in a recycler view, fed by an
 * injected presenter that answers through the SuggestedStreamListView callbacks. The host activity
 * must implement SuggestedStreamListener: onCreate reads the user and organization from it,
 * onCreateView binds the views and builds the adapter, and onActivityCreated injects dependencies,
 * takes the session manager and asks for the first page. Each page arrives in showStreams, which
 * clears the list on a first page, advances loadedCount and sets hasMoreItems; the adapter's
 * refreshCards callback asks for the next page. Card actions go through cardListener to the
 * presenter, the session manager or the host, and EventBus events keep cards in step with other
 * screens.
 */
package com.galvatro.feature.suggestedStreamList.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.suggestedStreams.event.SyncSuggestedVideoStreamsEvent;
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
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.suggestedStreamList.di.components.SuggestedStreamComponent;
import com.galvatro.feature.suggestedStreamList.presenter.SuggestedStreamListPresenter;
import com.galvatro.feature.suggestedStreamList.view.SuggestedStreamListView;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.CustomSnackBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment;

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

public class SuggestedStreamListFragment extends LoadDataFragment implements SuggestedStreamListView {
    /**
     * Created in setupAdapter during onCreateView and null before that, which is why most
     * callbacks check it first.
     */
    private BigCardAdapter adapter;
    private Organization organization;
    /**
     * Set only when the host activity implements SuggestedStreamListener; otherwise it stays null
     * and user and organization stay null too.
     */
    private SuggestedStreamListener listener;
    /**
     * Copied from the host in injectDependencies, so it is null until onActivityCreated and card
     * callbacks that check it do nothing before then.
     */
    public SessionManagerService sessionManager;
    private User user;
    private Context context;
    /**
     * isRefreshing is passed to the presenter's loadWith; it is set true for a first online load
     * or a pull-to-refresh and set back to false once showStreams handles a page. hasMoreItems
     * turns false when a page comes back empty, and refreshCards asks for more only while it is
     * true.
     */
    private boolean isRefreshing = false, hasMoreItems = true;
    /**
     * pageSize is the number of cards requested per call and loadedCount is the offset of the next
     * page. For example, after two pages of 10, loadedCount is 20, so the next request asks for 10
     * cards from offset 20. A loadedCount of 0 makes showStreams clear the list first.
     */
    private int pageSize = 10, loadedCount = 0;
    /**
     * Static, so one value is shared by every instance; newInstance overwrites it each time.
     */
    private static String screenName;
    private Unbinder unbinder;
    /**
     * Starts as an empty subscription; removeSubscription adds it to the composite below, which
     * onDestroyView unsubscribes.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The four injected fields are filled by component.inject in injectDependencies and are null
     * before onActivityCreated.
     */
    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    @Inject
    public EventBus mEventBus;
    @Inject
    public SuggestedStreamListPresenter mSuggestedStreamListPresenter;
    @Inject
    public MarkAsCompletePresenter mMarkAsCompletePresenter;


    /**
     * The ButterKnife view fields are bound in onCreateView and released by the unbinder in
     * onDestroyView.
     */
    @BindView(R.id.discover_see_more_list_fragment)
    public CoordinatorLayout mCoordinatorLayout;

    /**
     * The string fields are bound with the views and supply the messages for video stream states,
     * promotion results and the empty list.
     */
    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;

    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;

    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;

    @BindString(R.string.card_successfully_promoted)
    public String mCardSuccessfullyPromoted;

    @BindString(R.string.card_successfully_unpromoted)
    public String mCardSuccessfullyUnPromoted;

    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;

    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;

    @BindString(R.string.no_streams_message)
    public String mNoStreamMessage;

    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;

    @BindString(R.string.likes_text)
    public String mLikesText;

    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;

    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;

    @BindView(R.id.discover_see_more_recycler_view)
    public CustomBigCardRecyclerView mSuggestedStreamListRV;

    @BindView(R.id.empty_view_message)
    public AppCompatTextView mDiscoverEmptyView;

    @BindView(R.id.discover_empty_view_container)
    public RelativeLayout mDiscoverEmptyViewContainer;

    //Swipe refresh
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeNotificationList;

    @BindView(R.id.layout_discoverSeeMore_customSnackBar)
    public View mCustomSnackBarContainer;

    @BindView(R.id.creating_post_lottie_animation_view)
    public LottieAnimationView mCustomSnackBarAnimationView;

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    public AppCompatTextView mCustomSnackBarMessageTV;

    @BindView(R.id.creating_post_secondary_action_btn)
    public AppCompatTextView mCustomSnackBarNegativeTV;

    @BindView(R.id.creating_post_primary_action_btn)
    public AppCompatTextView mCustomSnackBarPositiveTV;


    /**
     * Contract the host activity must fulfil; it supplies the user, organization and session
     * manager and handles navigation such as opening details and playing streams.
     */
    public interface SuggestedStreamListener {
        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();

        void openCardDetails(Card card, String source);

        void showCardStatus(Card card);

        void playVideoStream(Card card);

        void setCardSource(Card card, String mListName);

        void updateCardPosition(Card card, int position);

        void onActionCompleted(String cardId, String cardType, boolean isLiked, String isFrom);

    }

    /**
     * Set on the adapter in setupAdapter; it turns row actions into presenter calls, session
     * updates, navigation or messages.
     */
    private BigCardListener cardListener = new BigCardListener() {

        @Override
        public void trackCardEvent(Card card, int position, String eventL) {
            if (card != null && sessionManager != null) {
                sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        CardNavigator.openPathwayConsumption(context, card.id, position, eventL);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught in onPathwaySubItemClicked : " + error.getMessage());
                        }
                    }
                }, card, user != null ? user.uid : 0);
            }
        }


        @Override
        public void bindCardView(View view, Context context, User user, String s) {
            createClickListener(context, sessionManager, user, s).onClick(view);
        }

        @Override
        public void toggleCardLike(@Nullable final Card card, boolean liked, final @NotNull ApiRequestCallback callback) {
            if (card != null) {
                mSuggestedStreamListPresenter.toggleLike(String.valueOf(card.id), "Card", liked, callback);
            }
        }

        @Override
        public void saveCard(@Nullable Card card, boolean saved, final @NotNull ApiRequestCallback callback) {
            if (card != null)
                mSuggestedStreamListPresenter.toggleBookmark(String.valueOf(card.id), "Card", saved, callback);
        }

        @Override
        public Single requestCardStatus(String s, boolean b) {
            return null;
        }

        @Override
        public void dismiss() {
            showOfflineSnackBar();
        }


        @Override
        public void setCardPosition(Card card, int position) {
            if ("video_stream".equalsIgnoreCase(card.cardType)) {
                handleVideoStreamCard(card);
            } else {
                if (listener != null) {
                    listener.updateCardPosition(card, position);
                }
            }
        }

        @Override
        public void setCardProgress(Card card, int progress) {
            if (adapter != null) {
                adapter.updateCardAt(card, progress);
            }
            updateCardInSession(card);
        }

        @Override
        public void loadPathwayCardInfo(String s, PathwayCardInfoViewCallback pathwayCardInfoViewCallback) {
            mSuggestedStreamListPresenter.getPathwayDetail(s, pathwayCardInfoViewCallback);
        }

        @Override
        public void removeCard(@Nullable Card card) {
            updateCardInSession(card);
        }

        @Override
        public Card cloneCard(Card card) {
            return PresentationUtility.resolveCardUrls(context, card, user);

        }

        @Override
        public String getCardLabel(Card card) {
            return PresentationUtility.getOfflineFilePath(context, user.uid, card);
        }

        @Override
        public void showTagsDialog(Context context, String source, ArrayList<String> tagIds) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.logEventWithProperties(context, source, tagIds);
            }
        }

        @Override
        public void openChannel(Channel channel, String source) {
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannel(context, channel, source);
            } else {
                displayMessage(mComingSoonLabel);
            }
        }

        @Override
        public void setCardFavorite(Card card, boolean isBookmarked) {
            if (card != null && sessionManager != null) {
                sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        CardNavigator.openPathwayJourney(context, card.id, "suggested_stream_list_type", isBookmarked, user, null, null);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Error inside SuggestedStreamListFragment -> in onJourneySubItem() Clicked : " + error.getMessage());
                        }
                    }
                }, card, user != null ? user.uid : 0);
            }
        }

        @Override
        public void setCardSelected(Card card, boolean selected) {
            CleverTapUtil.INSTANCE.trackCardSelected(card, selected);
        }

        @Override
        public void onCardAction(Card card) {
            if (listener != null) {
                listener.setCardSource(card, "suggested_stream_list_type");
            }
        }

        @Override
        public Single<Integer> fetchCardCount(Card card) {
            return PresentationUtility.getOfflineStatusSingle(context, user.uid, card.id);
        }

        @Override
        public void showMessage(String message) {
            displayMessage(message);
        }

        @Override
        public void shareCard(Card card, String mListName) {
            listener.openCardDetails(card, "insight_screen_type");
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        @Override
        public void refreshCards() {
            if (hasMoreItems) {
                if (!SystemUtil.hasInternetConnection(context)) {
                    showOfflineSnackBar();
                } else {
                    if (adapter != null) {
                        adapter.showLoadMoreProgress();
                    }
                    loadSuggestedStreams();
                }
            }
        }

        @Override
        public void openCard(Card card) {
            updateCardInSession(card);
        }
    };

    /**
     * Adds the single subscription to the composite so that the unsubscribe in onDestroyView also
     * covers it.
     */
    private void removeSubscription() {
        if (subscriptions != null && subscription != null) {
            subscriptions.add(subscription);
        }
    }

    private void resetRecyclerView() {
        if (mSuggestedStreamListRV != null) {
            mSuggestedStreamListRV.clearCards();
        }
    }

    /**
     * Injection must come before attachView so that the presenter exists. It reads the session
     * manager from the host, so listener must be non-null here.
     */
    private void injectDependencies() {
        SuggestedStreamComponent component = getComponent(SuggestedStreamComponent.class);
        component.inject(this);
        mSuggestedStreamListPresenter.attachView(this);
        sessionManager = listener.getSessionManager();
    }

    private void setupAdapter() {
        // Adds 12dp vertical spacing, then creates an empty adapter tagged with the list name and
        // the organization's primary colour (organization id 0 without a user). The card listener
        // is set before the adapter is attached so that rows can call back.
        mSuggestedStreamListRV.addItemDecoration(new VerticalSpaceItemDecoration(CommonAdapterMethods.getMargin12dp(context)));
        adapter = new BigCardAdapter(getActivity(), mSuggestedStreamListRV, new ArrayList<>(), "suggested_stream_list_type", PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0), user, organization, false);
        adapter.setListener(cardListener);
        mSuggestedStreamListRV.setAdapter(adapter);
    }

    private void loadSuggestedStreams() {
        // Skipped silently until both the user and the adapter exist. It requests pageSize cards
        // from loadedCount and passes the multi-language-content setting for the user's
        // organization. Results return through showStreams and onLoadingFinished.
        if (user != null && adapter != null) {
            mSuggestedStreamListPresenter.loadWith(pageSize, loadedCount, isRefreshing, user.uid, user.id, PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, user.organizationId));
        }
    }

    /**
     * Keeps the name only in the static screenName field; no arguments bundle is set on the
     * fragment.
     */
    public static SuggestedStreamListFragment newInstance(String li) {
        screenName = li;
        return new SuggestedStreamListFragment();
    }

    private void resumeRecyclerView() {
        // Restarts whichever video is visible in the list.
        if (mSuggestedStreamListRV != null) {
            mSuggestedStreamListRV.playVisibleVideo();
        }
    }


    private void setupRecyclerView() {
        // Sets the layout manager before the adapter. Autoplay follows the fragment's user-visible
        // hint, and the recycler view reads the user and organization from the fields, either of
        // which may be null.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mSuggestedStreamListRV.setLayoutManager(layoutManager);
        setupAdapter();
        mSuggestedStreamListRV.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {
            @Override
            public boolean shouldAutoPlay() {
                return getUserVisibleHint();
            }

            @Override
            public @Nullable
            User getUser() {
                return user;
            }

            @Override
            public @Nullable
            Organization getOrganization() {
                return organization;
            }
        });
    }

    private void postUpdateCardEvent(Card card, UpdateCardEvent.CardUpdateState state) {
        // Posts on EventBus.getDefault(); a null card posts nothing.
        if (card != null) {
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            event.updateState = state;
            EventBus.getDefault().post(event);
        }
    }

    private void pauseRecyclerView() {
        // Stops the media first, then resets playback state.
        if (mSuggestedStreamListRV != null) {
            mSuggestedStreamListRV.stopMedia();
            mSuggestedStreamListRV.resetPlayback();
        }
    }

    private void setRecyclerCards(List<Card> cards) {
        if (mSuggestedStreamListRV != null) {
            mSuggestedStreamListRV.setCardList(cards);
        }
    }

    private void updateCardInSession(Card card) {
        // Saves the card through the session manager; the result is only logged, and only once
        // settings have loaded, so no UI changes here. The user id falls back to 0.
        if (sessionManager != null && card != null) {
            sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Got True from the updateCard ");
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("executed onError of the updateCard " + error.getMessage());
                    }
                }
            }, card, user != null ? user.uid : 0);
        }

    }


    private UserOnClickListener createClickListener(Context context, SessionManagerService sessionManager, User userId, String s) {
        // Builds a UserOnClickListener from the given context and session manager, passing both
        // the given user and the fragment's user.
        return new UserOnClickListener(context, sessionManager, userId, user, null);
    }


    private void handleVideoStreamCard(Card card) {
        // Does nothing when offline. Status "upcoming" shows the scheduled message. "past" plays
        // only when the recording has an HLS location and shows the recording error otherwise.
        // "live" plays. Any other status shows the generic error. card.videoStream must be
        // non-null, and a status that is not "upcoming" must be non-null, because the "past" check
        // calls equalsIgnoreCase on it.
        if (SystemUtil.hasInternetConnection(context)) {
            if ("upcoming".equalsIgnoreCase(card.videoStream.status)) {
                displayMessage(mNotificationVideoStreamScheduledStream);
            } else if (card.videoStream.status.equalsIgnoreCase("past")) {
                if (card.videoStream.recording != null) {
                    if (card.videoStream.recording.hlsLocation != null) {
                        listener.playVideoStream(card);
                    } else {
                        displayMessage(mVideoStreamResourceRecordingErrorMessage);
                    }

                } else {
                    displayMessage(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                listener.playVideoStream(card);
            } else {
                displayMessage(mVideoStreamErrorMessage);
            }

        }
    }

    @Override
    public void showNetworkError() {
        showOfflineSnackBar();
    }

    public Single getCardStatus(Card card, boolean like) {
        // Returns the presenter's bookmark request Single for the card id with the type "Card".
        return mSuggestedStreamListPresenter.requestBookmark(String.valueOf(card.id), "Card", like);
    }


    public void handleCardAction(Card card) {
        // Delegates to the presenter's markAsInComplete with the flag true and null for the last
        // two arguments.
        mSuggestedStreamListPresenter.markAsInComplete(card, true, null, null);
    }

    @Override
    public void onLoadingFinished() {
        stopSwipeRefresh();
        if (adapter != null) {
            adapter.removeLoadingItem();
            adapter.markNotLoading();
        }
    }

    public void stopSwipeRefresh() {
        // The null check covers calls before binding and after unbinding; setRefreshing(false)
        // runs only while the spinner is showing.
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
        if (!SystemUtil.hasInternetConnection(context)) {
            showOfflineSnackBar();
        } else {
            isRefreshing = true;
        }
        loadSuggestedStreams();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getActivity();
        if (context instanceof SuggestedStreamListener) {
            listener = (SuggestedStreamListener) context;
        }
        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        setOrganizationId(user != null ? user.organizationId : 0);

    }

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = mInflater.inflate(R.layout.discover_see_more_list_fragment, container, false);
        unbinder = ButterKnife.bind(SuggestedStreamListFragment.this, contentView);
        setupRecyclerView();
        mSwipeNotificationList.setColorSchemeColors(
                Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0))
        );
        mSwipeNotificationList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!SystemUtil.hasInternetConnection(context)) {
                    showOfflineSnackBar();
                    stopSwipeRefresh();
                } else {
                    refreshStreams();
                }
            }
        });
        return contentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }

        CustomSnackBarUtil.cancelHide();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.dispose();
        }
        if (mSuggestedStreamListPresenter != null) {
            mSuggestedStreamListPresenter.dispose();
        }

        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onEventMainThread(SyncSuggestedVideoStreamsEvent updateEvent) {
        // Resets paging so that the next page starts at offset 0 and reloads; isRefreshing keeps
        // its current value. Any exception is only logged.
        try {
            int result = updateEvent.streamIndex;
            loadedCount = 0;
            hasMoreItems = true;
            loadSuggestedStreams();
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while updating suggested streams count in UI ==>> " + ex.getMessage());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mSuggestedStreamListPresenter.onStart();
        pauseRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSuggestedStreamListPresenter.onStop();
        resumeRecyclerView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Delegates to the presenter's promoteCard.
     */
    public void removeCard(Card card) {
        mSuggestedStreamListPresenter.promoteCard(card);
    }

    /**
     * The presenter has already set the card's completion state; the row is redrawn from it.
     */
    @Override
    public void updateCardCompletion(Card card, boolean isCompleted) {
        // A null adapter or card leaves the row untouched.
        if (adapter != null && card != null) {
            adapter.updateCard(card);
        }
    }

    @Override
    public void trackCardLike(Card card, boolean like) {
        if (card != null) {
            CleverTapUtil.INSTANCE.trackCardLike(card, like);
        }
    }

    public void refreshStreams() {
        // Pull-to-refresh reset: with loadedCount at 0, showStreams clears the current list before
        // appending the new first page.
        loadedCount = 0;
        isRefreshing = true;
        hasMoreItems = true;
        loadSuggestedStreams();
    }


    @Override
    public void showStreams(List<Card> cards) {
        try {
            stopSwipeRefresh();
            if (adapter != null && loadedCount == 0) {
                adapter.clearCards();
                resetRecyclerView();
            }
            if (cards != null && cards.size() > 0) {
                loadedCount = loadedCount + cards.size();
                hasMoreItems = true;
            } else {
                hasMoreItems = false;
            }

            if (adapter != null) {
                adapter.markNotLoading();
                adapter.removeLoadingItem();
                List<Card> updateCards = PresentationUtility.resolveCardListUrls(context, cards, user);
                adapter.appendCards(updateCards);
                setRecyclerCards(updateCards);
            }
            isRefreshing = false;
            //Show empty view
            boolean showEmptyView = adapter != null && adapter.getItemCount() < 1;
            if (showEmptyView) {
                mDiscoverEmptyView.setText(mNoStreamMessage);
                mDiscoverEmptyViewContainer.setVisibility(View.VISIBLE);
                mSuggestedStreamListRV.setVisibility(View.GONE);
            } else {
                mDiscoverEmptyViewContainer.setVisibility(View.GONE);
                mSuggestedStreamListRV.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught while updating UI ==>> " + ex.getMessage());
            }
        }
    }

    public void showOfflineSnackBar() {
        // Uses organization id 0 when there is no user.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }


    @Override
    public void onCardPromoted(Card card, boolean isOfficial) {

        card.isOfficial = isOfficial;
        postUpdateCardEvent(card, card.isOfficial ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        displayMessage((card.isOfficial) ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    public void dismissCard(Card card) {
        // Delegates to the presenter's unPromoteCard.
        mSuggestedStreamListPresenter.unPromoteCard(card);
    }

    public void onEventMainThread(UpdateCardEvent event) {
        // Replaces the matching card by id in the adapter and saves it through the session
        // manager; it is ignored before the adapter exists.
        if (event != null && event.card != null && adapter != null) {
            adapter.updateCardById(event.card);
            updateCardInSession(event.card);
        }
    }

    public void onEventMainThread(CardActionDataEvent event) {
        // Status 2 builds the action message with the flag true and status 1 with the flag false;
        // any other status leaves it null. A blank message shows no snack bar.
        if (event != null) {
            String description = null;
            if (event.status == 2) {
                description = AdapterItemCommonMethod.getActionMessage(context, event.action, true);
            } else if (event.status == 1) {
                description = AdapterItemCommonMethod.getActionMessage(context, event.action, false);
            }
            if (PresentationUtility.isNonBlank(description)) {
                CustomSnackBarUtil.showSnackBar(description, mCustomSnackBarContainer,
                        mCustomSnackBarMessageTV, mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV,
                        mCustomSnackBarPositiveTV, context, null);
            }
        }
    }


}
