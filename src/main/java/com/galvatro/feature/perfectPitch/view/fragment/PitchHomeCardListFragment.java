/*
 * Shows a paged list of pitch cards for one tab, picking the source channel from the user's
 * followed channels before it loads any cards. After the view is built, initComponents injects
 * dependencies, builds the adapter and calls loadChannels. The presenter answers through
 * showChannels, which sets the "pro" and "team" channel ids and calls loadCards; the presenter
 * then answers through showCards. The fields cardOffset and hasMore carry paging state across
 * showCards, refresh and the adapter's load-more callback. EventBus events update single cards,
 * show action toasts or force a full refresh, and cardListener routes adapter clicks to the
 * navigator, the presenter and the session manager.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.publishVideoStream.event.SyncUserCardListUpdateEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Record;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.perfectPitch.presenter.PitchHomeCardListPresenter;
import com.galvatro.feature.perfectPitch.view.PitchCardListView;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.userProfile.common.view.adapter.LayoutManager;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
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
 * Implements PitchCardListView so the presenter can push channels and cards back through
 * showChannels and showCards.
 */
public class PitchHomeCardListFragment extends LoadDataFragment implements PitchCardListView {

    /**
     * These strings are bound by ButterKnife in onCreateView; openChannel and
     * handleVideoStreamCard use some of them as snackbar or toast text.
     */
    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;
    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;
    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;
    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;
    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;
    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;
    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;
    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;
    @BindView(R.id.empty_view_message1)
    public AppCompatTextView mEmptyViewMessage1;
    @BindView(R.id.empty_view_message2)
    public AppCompatTextView mEmptyViewMessage2;
    @BindView(R.id.insight_list)
    public RecyclerView mInsightRecyclerView;
    @BindView(R.id.swipe_to_refresh_insights)
    public SwipeRefreshLayout mSwipeRefreshInsights;
    /**
     * updateEmptyView toggles this container against the RecyclerView whenever showCards finishes.
     */
    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;
    @BindView(R.id.insight_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;

    /**
     * Injected fields stay null until initComponents runs in onActivityCreated, which is why the
     * teardown methods check them for null first.
     */
    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    @Inject
    public EventBus mEventBus;

    @Inject
    public PitchHomeCardListPresenter mPitchHomeCardListPresenter;

    @Inject
    public MarkAsCompletePresenter mMarkAsCompletePresenter;
    private BigCardAdapter cardAdapter;
    private Unbinder unbinder;
    private Context context;
    private FragmentListener fragmentListener;
    private SessionManagerService sessionManager;
    private User user;
    private Organization organization;
    /**
     * One page size serves both the channel request and each card page request.
     */
    private final int pageSize = 10;
    /**
     * Number of cards loaded so far, sent as the offset of the next page request. For example,
     * pages of 10 and 4 cards leave it at 14. setUpAdapter and refresh reset it to 0.
     */
    private int cardOffset = 0;
    /**
     * Set to false when a page comes back empty, which stops refreshCards from asking for more
     * pages. Any non-empty page sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * attachSubscription adds this to the composite below, and onDestroyView clears the composite.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set to fallback values in onCreateView; showChannels replaces them with the ids of matching
     * followed channels.
     */
    private int proChannelId;
    private int teamChannelId;
    /**
     * Chooses which presenter request loadCards sends. While it is null, no cards load at all.
     */
    private String screenType;

    public static PitchHomeCardListFragment newInstance() {
        return new PitchHomeCardListFragment();
    }

    /**
     * user and organization come from the host activity only when it implements FragmentListener.
     * initComponents later calls fragmentListener without a null check, so the host is expected to
     * implement it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof FragmentListener) {
            fragmentListener = (FragmentListener) getActivity();
        }
        context = getActivity();

        if (fragmentListener != null) {
            user = fragmentListener.getUser();
            organization = fragmentListener.getOrganization();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.insight_fragment_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Without a user, organization id 0 is passed when looking up the primary color for the
        // refresh spinner.
        mSwipeRefreshInsights.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,user!= null ? user.organizationId : 0)));
        mSwipeRefreshInsights.setOnRefreshListener(() -> refresh());

        // Fallback channel ids that loadCards uses if showChannels finds no matching labels.
        proChannelId = 4392;
        teamChannelId = 4393;

        return view;
    }

    /**
     * The order matters: injection must come before setView, and setView must come before
     * loadChannels, because loadChannels starts a presenter request whose answer goes to the view.
     */
    private void initComponents() {
        getComponent(HomeComponent.class).injectPitchHomeCardListFragment(this);
        mPitchHomeCardListPresenter.setView(this);

        sessionManager = fragmentListener.getSessionManager();

        setUpRecyclerView();
        loadChannels();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initComponents();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard keeps the fragment from registering twice each time it returns to the started
        // state. It registers with priority 10 and unregisters only in onDestroy, so events also
        // arrive while the fragment is stopped.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this,10);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    /**
     * Cancels presenter work and clears subscriptions before unbinding views, so late results have
     * less chance of touching views that are already unbound. clear keeps the composite usable if
     * the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPitchHomeCardListPresenter != null) {
            mPitchHomeCardListPresenter.cancelAll();
        }

        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.dispose();
        }

        if (subscriptions != null) {
            subscriptions.clear();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void setUpRecyclerView() {
        mInsightRecyclerView.setLayoutManager(new LayoutManager(context));
        setUpAdapter();
    }

    /**
     * The adapter starts with an empty list and gets the organization color. Paging state is reset
     * here so the first showCards call is treated as page one.
     */
    private void setUpAdapter() {
        mInsightRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(CommonAdapterMethods.getMargin12dp(context)));
        cardAdapter = new BigCardAdapter(
                getActivity(),
                mInsightRecyclerView,
                new ArrayList<>(),
                "pitch_feed_screen_type",
                PresentationUtility.getOrgPrimaryColorPref(context,(user != null) ? user.organizationId : 0),
                user,
                organization,
                false
        );
        cardAdapter.setListener(cardListener);
        mInsightRecyclerView.setAdapter(cardAdapter);
        cardOffset = 0;
        hasMore = true;
    }

    @Override
    public void onRetry() {
        showNoNetworkMessage();
    }

    private void showNoNetworkMessage() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user!= null ? user.organizationId : 0);
    }

    /**
     * Adds the current subscription to the composite so that onDestroyView also ends it.
     */
    private void attachSubscription() {
        if (subscriptions != null && subscription != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Adapter callbacks: they route clicks to navigation, progress updates and the presenter's
     * bookmark and like requests.
     */
    private BigCardListener cardListener = new BigCardListener() {
        @Override
        public void showTagsDialog(Context context, String eventName, ArrayList<String> metadata) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.logEventWithProperties(context, eventName, metadata);
            }
        }

        // Records progress first and opens pathway consumption only after it succeeds. On failure
        // no screen opens, and the error is logged only in debug builds.
        @Override
        public void trackCardEvent(Card cardClicked, int position, String tabName) {
            if (cardClicked != null && sessionManager != null) {
                sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean state) {
                        CardNavigator.openPathwayConsumption(context, cardClicked.id, position, tabName);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Exception caught in onPathwaySubItemClicked : " + error.getMessage());
                        }
                    }
                }, cardClicked, user != null ? user.uid : 0);
            }
        }

        // Updates the visible row at once, then sends the progress through updateCard.
        @Override
        public void setCardProgress(Card card, int progress) {
            if (cardAdapter != null) {
                cardAdapter.updateCardAt(card, progress);
            }
            updateCard(card);
        }

        // Cards whose type is video_stream (any letter case) go through the stream-status checks.
        // All other cards open their detail view through the host.
        @Override
        public void setCardPosition(Card card, int itemPosition) {
            if ("video_stream".equalsIgnoreCase(card.cardType)) {
                handleVideoStreamCard(card);
            } else {
                if (fragmentListener != null) {
                    fragmentListener.openCardDetail(card, itemPosition);
                }
            }
        }

        @Override
        public void openChannel(Channel followChannel, String from) {
            // A null channel, or one that does not allow following, gets the coming-soon message
            // instead of opening.
            if (followChannel != null && followChannel.allowFollow) {
                CardNavigator.openChannel(context, followChannel, from);
            } else {
                showMessage(mComingSoonLabel);
            }
        }

        // Records progress for the card and, on success, opens its pathway journey view with the
        // assigned flag passed through.
        @Override
        public void setCardFavorite(Card cardClicked, boolean isAssignedFragment) {
            if (cardClicked != null && sessionManager != null) {
                sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        CardNavigator.openPathwayJourney(
                                context, cardClicked.id,
                                "suggested_stream_list_type",
                                isAssignedFragment,
                                user,
                                null,
                                null
                        );
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Error inside " + "PitchHomeCardListFragment" + " -> in onJourneySubItem() Clicked : " + error.getMessage());
                        }
                    }
                }, cardClicked, user != null ? user.uid : 0);
            }
        }

        @Override
        public String getCardLabel(Card card) {
            // Dereferences user, so this needs a signed-in user to be present.
            return PresentationUtility.getOfflineFilePath(context, user.uid, card);
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        // Both this and removeCard only send progress through updateCard, which ignores a null
        // card.
        @Override
        public void onCardAction(Card card) {
            updateCard(card);
        }

        @Override
        public void removeCard(@Nullable Card card) {
            updateCard(card);
        }

        @Override
        public void loadPathwayCardInfo(String key, PathwayCardInfoViewCallback callback) {

        }

        @Override
        public Single requestCardStatus(String cardId, boolean isLoggedInUserCard) {
            return null;
        }

        // The card id is sent as a string with type "Card". A null card sends no request, so
        // requestCallback is not called.
        @Override
        public void saveCard(@Nullable Card card, boolean isBookMarked, @NotNull ApiRequestCallback requestCallback) {
            if (card != null) {
                mPitchHomeCardListPresenter.toggleBookmark(String.valueOf(card.id), "Card", isBookMarked, requestCallback);
            }
        }

        @Override
        public void toggleCardLike(@Nullable Card card, boolean enableComplete, @NotNull ApiRequestCallback callback) {
            if (card != null) {
                mPitchHomeCardListPresenter.toggleLike(String.valueOf(card.id), "Card", enableComplete, callback);
            }
        }

        @Override
        public void setCardSelected(Card card, boolean success) {
            CleverTapUtil.Companion.trackCardSelection(card, success);
        }

        @Override
        public void shareCard(Card card, String screenName) {
            fragmentListener.onCardAction(card, "insight_screen_type");
        }

        @Override
        public void showMessage(String error) {
            PitchHomeCardListFragment.this.showMessage(error);
        }

        // Load-more path, which runs only while hasMore is true. When online it shows the loading
        // footer and reloads channels; that leads through showChannels to loadCards at the current
        // cardOffset, so the next page is appended.
        @Override
        public void refreshCards() {
            if (mPitchHomeCardListPresenter != null && hasMore) {
                if (!SystemUtil.hasInternetConnection(context)) {
                    showNoNetworkMessage();
                } else {
                    if (cardAdapter != null) {
                        cardAdapter.showLoadMoreProgress();
                    }
                    loadChannels();
                }
            }
        }

        // Builds a listener for the clicked user, with the signed-in user as a second argument,
        // and fires its click at once on the given view.
        @Override
        public void bindCardView(View view, Context context, User clickedUser, String sourceName) {
            createUserOnClickListener(context,sessionManager, clickedUser, sourceName).onClick(view);
        }

        @Override
        public void dismiss() {
            showNoNetworkMessage();
        }

        // Like getCardLabel, this reads user.uid and needs a non-null user.
        @Override
        public Single<Integer> fetchCardCount(Card card) {
            return PresentationUtility.getOfflineStatusSingle(
                    context,
                    user.uid,
                    card.id
            );
        }

        @Override
        public void openCard(Card card) {
            if (fragmentListener != null) {
                fragmentListener.onCardSelected(card, "suggested_stream_list_type");
            }
        }

        @Override
        public Card cloneCard(Card card) {
            return PresentationUtility.resolveCardUrls(context, card, user);
        }
    };

    /**
     * On the first page (cardOffset 0) with cards, the adapter is cleared first, so a refresh
     * replaces the old list instead of appending to it. An empty page only sets hasMore to false
     * and leaves the shown cards in place. Exceptions are swallowed and logged only in debug
     * builds.
     */
    @Override
    public void showCards(List<Card> cardList) {
        try {
            stopRefreshing();

            if (cardList != null && cardList.size() > 0) {
                if (cardAdapter != null && cardOffset == 0) {
                    cardAdapter.clearCards();
                }
                cardOffset += cardList.size();
                hasMore = true;
            } else {
                hasMore = false;
            }

            // The loading footer is removed before the new cards are appended, so it does not stay
            // in the middle of the list.
            if (cardAdapter != null) {
                cardAdapter.markNotLoading();
                cardAdapter.removeLoadingItem();
                cardAdapter.appendCards(PresentationUtility.resolveCardListUrls(context, cardList, user));
            }

            updateEmptyView();
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception Caught while renderCardList ==>> "+e.getMessage());
            }
        }
    }

    @Override
    public void addCards(Collection<Card> moreCards) {
    }

    /**
     * Labels are matched case-sensitively. A later match overrides an earlier one. When a "pro"
     * label changes proChannelId, continue skips the team check for that channel. For example, a
     * channel labelled "pro team" with a new id sets only proChannelId. An empty or null list
     * keeps the current ids, and loadCards runs in every case.
     */
    @Override
    public void showChannels(List<Channel> channels) {
        if (channels != null && channels.size() > 0) {
            for (Channel channel : channels) {
                String label = channel.label;
                if (label != null && label.contains("pro")) {
                    int proId = channel.id;
                    if (proChannelId != proId) {
                        proChannelId = proId;
                        continue;
                    }
                }

                String label1 = channel.label;
                if (label1 != null && label1.contains("team")) {
                    int teamId = channel.id;
                    if (teamChannelId != teamId) {
                        teamChannelId = teamId;
                    }
                }
            }
        }
        loadCards(user);
    }

    /**
     * Each of the three tab keys sends a different request at the current cardOffset. The my-pitch
     * tab asks only for role_play cards, reads user.id and user.uid, and passes whether
     * multi-language content is enabled. Any other key sends nothing.
     */
    private void loadCards(User user) {
        if (mPitchHomeCardListPresenter != null && screenType != null) {
            if (screenType.equalsIgnoreCase("screen_type_elevator_pitch_tab")) {
                mPitchHomeCardListPresenter.fetchOrganiserCardList(proChannelId, null, pageSize, cardOffset);
            } else if (screenType.equalsIgnoreCase("screen_type_team_pitch_tab")) {
                mPitchHomeCardListPresenter.reFetchOrganiserCardList(teamChannelId, null, pageSize, cardOffset);
            } else if (screenType.equalsIgnoreCase("screen_type_my_pitch_tab")) {
                ArrayList<String> cardTypes = new ArrayList<>();
                cardTypes.add("role_play");
                mPitchHomeCardListPresenter.getIntegrationInsightList(user.id, user.uid, pageSize, cardOffset, "home", "other", cardTypes, PresentationUtility.isFeatureEnabledInSettings(context,LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,this.user!= null ? this.user.organizationId : 0));
            }
        }
    }

    /**
     * Always requests the first page of followed channels. Without a user nothing is requested,
     * and because cards load only from showChannels, no cards load either.
     */
    private void loadChannels(){
        if (user != null) {
            mPitchHomeCardListPresenter.fetchUserFollowedChannels(user.uid, pageSize, 0, true);
        }
    }

    /**
     * Sends the card's progress to the session manager with uid 0 when there is no user. The
     * result is only logged in debug builds and does not change the list.
     */
    private void updateCard(Card card) {
        if (sessionManager != null && card != null) {
            SingleSubscriber<? super Boolean> singleSubscriber = new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) {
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
            sessionManager.updateCardProgress(singleSubscriber, card, user != null ? user.uid : 0);
        }
    }

    private UserOnClickListener createUserOnClickListener(Context context, SessionManagerService sessionManager, User user, String fromTab) {
        return new UserOnClickListener(context, sessionManager, user, this.user, null);
    }

    /**
     * Offline, this does nothing and shows no message. A past stream plays only when a recording
     * with an HLS location exists, and a live stream always plays. Upcoming streams and any other
     * status get a message instead.
     */
    private void handleVideoStreamCard(Card card) {
        if (SystemUtil.hasInternetConnection(context)) {
            if ("upcoming".equalsIgnoreCase(card.videoStream.status)) {
                showMessage(mNotificationVideoStreamScheduledStream);
            } else if (card.videoStream.status.equalsIgnoreCase("past")) {
                Record record = card.videoStream.recording;
                if (record != null) {
                    if (record.hlsLocation != null) {
                        fragmentListener.playVideoStream(card);
                    } else {
                        showMessage(mVideoStreamResourceRecordingErrorMessage);
                    }
                } else {
                    showMessage(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                fragmentListener.playVideoStream(card);
            } else {
                showMessage(mVideoStreamErrorMessage);
            }
        }
    }

    /**
     * Offline, it stops the spinner at once. Online, the spinner keeps going until showCards stops
     * it. Resetting cardOffset to 0 makes showCards treat the next page as the first one and clear
     * the list.
     */
    private void refresh() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoNetworkMessage();
            stopRefreshing();
        } else {
            cardOffset = 0;
            loadChannels();
        }
    }

    private void stopRefreshing() {
        if (mSwipeRefreshInsights != null) {
            if (mSwipeRefreshInsights.isRefreshing()) {
                mSwipeRefreshInsights.setRefreshing(false);
            }
        }
    }

    /**
     * Uses the adapter's item count, so any item present counts, including a loading footer.
     */
    private void updateEmptyView() {
        if (mEmptyViewContainer != null && cardAdapter!= null) {
            if (cardAdapter.getItemCount() > 0) {
                mEmptyViewContainer.setVisibility(View.GONE);
                mInsightRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mEmptyViewContainer.setVisibility(View.VISIBLE);
                mInsightRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    public Single fetchCardsSingle(String cardType) {
        // With no user, uid -1 is sent.
        int uid = user != null ? user.uid : -1 ;
        return mPitchHomeCardListPresenter.getCardDetail(cardType, uid);
    }

    /**
     * Must be set before channels arrive, or loadCards sends no request.
     */
    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    @Override
    public void onCardClicked(Card card, int position) {
        if (fragmentListener != null) {
            fragmentListener.openCardDetail(card, position);
        }
    }

    /**
     * Resolves the card's URLs the same way showCards does before replacing the matching card in
     * the adapter by id.
     */
    public void onEventMainThread(UpdateCardEvent updatedEvent) {
        if (updatedEvent != null && updatedEvent.card != null) {
            if (cardAdapter != null) {
                cardAdapter.updateCardById(PresentationUtility.resolveCardUrls(context, updatedEvent.card, user));
            }
        }
    }

    public void onEventMainThread(CardActionDataEvent event) {
        if (event != null) {
            // Status 2 shows the action toast with true, and status 1 shows it with false. Any
            // other status shows nothing.
            if (event.status == 2) {
                AdapterItemCommonMethod.showActionToastMessage(context, event.action, true);
            } else if (event.status == 1) {
                AdapterItemCommonMethod.showActionToastMessage(context, event.action, false);
            }
        }
    }

    /**
     * A refresh is triggered only when the event's userId field holds the video-stream sync
     * marker. Any exception, such as a null event, is logged only in debug builds.
     */
    public void onEventMainThread(SyncUserCardListUpdateEvent syncUserCardListUpdateEvent) {
        try {
            String userId = syncUserCardListUpdateEvent.userId;
            if (userId != null && userId.equalsIgnoreCase("SYNC_UPDATE_VIDEO_STREAM")) {
                refresh();
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception Caught while updating User Video Stream ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Contract the host activity fulfils: it supplies the user, organization and session manager,
     * and handles navigation to card details and video playback.
     */
    public interface FragmentListener {
        void openCardDetail(Card card, int position);

        void applyFilter(String screenType, String filterType, boolean peerToPeerMode, String contentType);

        SessionManagerService getSessionManager();

        void playVideoStream(Card card);

        User getUser();

        Organization getOrganization();

        void onFilterSelected(String filterLabel);

        void onCardSelected(Card card, String screenType);

        void onCardChanged(Card card);

        void onCardAction(Card card, String screenType);
    }
}
