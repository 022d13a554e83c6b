/*
 * Shows cards in a paged, pull-to-refresh recycler list and lets the user act on them: open, like,
 * bookmark, promote, delete, play media. The host activity, as a PathwayListener, supplies the
 * screen type, source type, group id, user, organization and session manager; these decide which
 * presenter request fetchPathwayList makes. The presenter answers through the PathwayListView
 * callbacks, chiefly showCards and showNoData, which append pages to the BigCardAdapter. The
 * paging state pageOffset, hasMorePages and isRefreshing is shared by load-more, pull-to-refresh,
 * the sync event and showCards. Event bus events update single cards or their media state, and
 * video playback is paused and resumed with the fragment lifecycle.
 */
package com.galvatro.feature.pathwayList.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.pathways.event.SyncDiscoverPathwaysEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.pathwayList.di.components.PathwayListComponent;
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter;
import com.galvatro.feature.pathwayList.view.OnLoadMoreListener;
import com.galvatro.feature.pathwayList.view.PathwayListView;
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
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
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
 * The presenter is attached to this fragment as its PathwayListView, so loaded pages, deletions
 * and like, bookmark and promote results come back through the overridden view methods below.
 */
public class PathwayListFragment extends LoadDataFragment implements PathwayListView {
    /**
     * Key of the arguments entry read by getPathwayId; only the add-to-pathway request uses that
     * id.
     */
    private static final String ARG_PATHWAY_ID = "pathway_id";
    /**
     * Static, so one value is shared by every instance and outlives any single fragment;
     * refreshSelectedCard acts only when this is non-empty.
     */
    private static String pendingCardId;
    /**
     * Adapter index of the card that refreshSelectedCard replaces; -1 means no card is selected,
     * and being static it is shared across instances.
     */
    public static int selectedPosition = -1;
    /**
     * Matches the type given to the loading placeholder card, which showCards and showNoData look
     * for at the end of the list.
     */
    public static final String PROGRESS_TYPE = "progress";
    public static final String PATHWAY_HEADER_TYPE = "pathway_header";

    private BigCardAdapter adapter;
    @BindView(R.id.discover_see_more_list_fragment)
    public CoordinatorLayout mCoordinatorLayout;
    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    @Inject
    public EventBus mEventBus;
    @Inject
    public PathwayListPresenter mPathwayListPresenter;
    @BindView(R.id.discover_see_more_recycler_view)
    public CustomBigCardRecyclerView mPathwayListRV;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeNotificationList;
    /**
     * The host activity, captured in onCreate and used for connectivity checks, preferences, URL
     * resolving and navigation.
     */
    private Context context;
    /**
     * Taken from the host in onCreate and sent only with the group-details request.
     */
    private int groupId;
    /**
     * Turns false once a page comes back shorter than pageSize; load-more and refreshCards then do
     * nothing until a reset sets it true again.
     */
    private boolean hasMorePages = true;
    private boolean isMultiLanguage;
    /**
     * While true, the next showCards clears the adapter before appending; it is also passed to the
     * presenter with group, journey and default requests.
     */
    private boolean isRefreshing = false;

    /**
     * Stays null when the host activity does not implement PathwayListener; the screen type, user
     * and organization then stay null and only the null-guarded paths still work.
     */
    private PathwayListener listener;

    /**
     * Adds a placeholder row and requests the next page at the current offset; showCards (when
     * pageOffset > 0) or showNoData later removes the placeholder.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (PathwayListFragment.this.hasMorePages) {
                // The placeholder goes at the end of the adapter's card list, and its insert is
                // announced at index size - 1, so with 10 cards shown it lands at index 10.
                final List<Card> items = PathwayListFragment.this.adapter.getCards();
                // Placeholder item that shows the loading row at the end of the list
                Card progressCard = new Card();
                progressCard.type = "progress";
                items.add(progressCard);
                // The insert notice is posted to the recycler view's message queue, so it runs
                // after this call returns rather than inside it.
                PathwayListFragment.this.mPathwayListRV.post(new Runnable() {
                    @Override
                    public void run() {
                        PathwayListFragment.this.adapter.notifyItemInserted(items.size() - 1);
                    }
                });
                // The request uses the offset as it stands; after two full pages of 10 it asks
                // from offset 20.
                PathwayListFragment.this.fetchPathwayList();
            }
        }
    };
    private Organization organization;
    /**
     * Count of cards received since the last reset, used as the next request's offset; pageSize is
     * both the request size and the full-page test in showCards.
     */
    private int pageOffset = 0;
    private int pageSize = 10;
    /**
     * Filled from the host in initDependencies; the callbacks that use it check it for null first,
     * except refreshSelectedCard, whose try block catches failures.
     */
    public SessionManagerService sessionManager;
    private String screenType;
    private String sourceType;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds loadCardDetails subscriptions; onDestroyView clears it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private User user;
    /**
     * The bound strings below are the texts passed to displayMessage for the outcomes of card
     * actions.
     */
    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;

    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;

    @BindString(R.string.card_successfully_promoted)
    public String mCardSuccessfullyPromoted;

    @BindString(R.string.card_successfully_unpromoted)
    public String mCardSuccessfullyUnPromoted;

    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;

    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;

    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;

    @BindString(R.string.journey_delete_successfully_message)
    public String mJourneyDeleteSuccessfullMessage;

    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;

    @BindString(R.string.pathway_delete_successfully_message)
    public String mPathwayDeleteSuccessfullMessage;

    @BindString(R.string.delete_smart_card_insight_successful_message)
    public String mSmartCardDeleteSuccessfullMessage;

    @BindString(R.string.some_thing_wrong_message)
    public String mSomethingWentWrongMessage;

    @BindString(R.string.delete_stream_successful_message)
    public String mStreamDeleteSuccessfullMessage;

    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;

    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;
    private Unbinder unbinder;

    /**
     * Reports the card through the session manager's updateCardProgress with the user's uid, or 0
     * without a user; the result is only logged, and nothing is sent without a session manager or
     * card.
     */
    private void updateCard(Card card) {
        if (this.sessionManager != null && card != null) {
            this.sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {
                    if (success && EdDataConstant.hasLoadedSettings) {
                        Timber.d("Got True from the updateCard ");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("executed onError of the updateCard " + error.getMessage());
                    }
                }
            }, card, this.user != null ? this.user.uid : 0);
        }
    }

    /**
     * The adapter's callback set, registered in setupAdapter; it routes card interactions to the
     * presenter, the session manager, CardNavigator or the host.
     */
    private BigCardListener cardListener = new BigCardListener() {
        @Override
        public void loadPathwayCardInfo(String requestId, PathwayCardInfoViewCallback callback) {
            PathwayListFragment.this.mPathwayListPresenter.loadPathwayDetail(requestId, callback);
        }

        @Override
        public void openCard(Card smartCard) {
            PathwayListFragment.this.updateCard(smartCard);
        }

        @Override
        public void trackCardEvent(Card smartCard, int position, String screen) {
            if (smartCard != null && PathwayListFragment.this.sessionManager != null) {
                PathwayListFragment.this.sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        CardNavigator.openPathwayConsumption(PathwayListFragment.this.context, smartCard.id, position, screen);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught in onPathwaySubItemClicked : " + error.getMessage());
                        }
                    }
                }, smartCard, PathwayListFragment.this.user != null ? PathwayListFragment.this.user.uid : 0);
            }
        }

        @Override
        public void setCardPosition(Card card, int position) {
            if ("video_stream".equalsIgnoreCase(card.cardType)) {
                PathwayListFragment.this.openVideoStream(card);
            } else if (PathwayListFragment.this.listener != null) {
                PathwayListFragment.this.listener.onCardOpened(card);
            }
        }

        @Override
        public Card cloneCard(Card card) {
            // Returns the card with its URLs resolved for the current user, as PresentationUtility
            // builds it.
            return PresentationUtility.resolveCardUrls(PathwayListFragment.this.context, card, PathwayListFragment.this.user);
        }

        @Override
        public void saveCard(@Nullable Card card, boolean isSaving, @NotNull ApiRequestCallback requestCallback) {
            if (card != null) {
                PathwayListFragment.this.mPathwayListPresenter.bookmarkCardAction(String.valueOf(card.id), "Card", isSaving, requestCallback);
            }
        }

        @Override
        public void refreshCards() {
            // Reuses the load-more path, so it adds a placeholder and requests the next page, but
            // only while more pages remain.
            if (!PathwayListFragment.this.hasMorePages || PathwayListFragment.this.loadMoreListener == null) {
                return;
            }
            PathwayListFragment.this.loadMoreListener.onLoadMore();
        }

        @Override
        public void openChannel(Channel channel, String from) {
            // Only a non-null channel that allows following opens; a null or non-followable one
            // shows the coming-soon label.
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannel(PathwayListFragment.this.context, channel, from);
            } else {
                PathwayListFragment.this.displayMessage(PathwayListFragment.this.mComingSoonLabel);
            }
        }

        @Override
        public void setCardFavorite(Card smartCard, boolean isChecked) {
            // After the progress update succeeds, opens the pathway journey screen for this card,
            // passing isChecked along; on error only a log line is written.
            if (smartCard != null && PathwayListFragment.this.sessionManager != null) {
                PathwayListFragment.this.sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        CardNavigator.openPathwayJourney(PathwayListFragment.this.context, smartCard.id, "pathway_list_screen_type", isChecked, PathwayListFragment.this.user, null, null);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Error inside PathwayListFragment -> in onJourneySubItem() Clicked : " + error.getMessage());
                        }
                    }
                }, smartCard, PathwayListFragment.this.user != null ? PathwayListFragment.this.user.uid : 0);
            }
        }

        @Override
        public void onCardAction(Card card) {
            if (PathwayListFragment.this.listener != null) {
                PathwayListFragment.this.listener.onCardChanged(card);
            }
        }

        @Override
        public void showMessage(String message) {
            PathwayListFragment.this.displayMessage(message);
        }

        @Override
        public void setCardProgress(Card smartCard, int progress) {
            PathwayListFragment.this.updateCard(smartCard);
        }

        @Override
        public void shareCard(Card card, String shareUrl) {
            // Hands the card to the host's onCardAction; this path does not check the listener for
            // null.
            PathwayListFragment.this.listener.onCardAction(card);
        }

        @Override
        public void setCardSelected(Card card, boolean isSelected) {
            CleverTapUtil.Companion.trackCardSelected(card, isSelected);
        }

        @Override
        public Single<Integer> fetchCardCount(Card card) {
            // Needs a current user, since user.uid is read without a check; the Single comes from
            // the offline status lookup for this user and card.
            return PresentationUtility.getOfflineStatusSingle(PathwayListFragment.this.context, PathwayListFragment.this.user.uid, card.id);
        }

        @Override
        public void removeCard(@Nullable Card card) {
            PathwayListFragment.this.updateCard(card);
        }

        @Override
        public Single requestCardStatus(String cardId, boolean isUser) {
            return null;
        }

        @Override
        public void dismiss() {
            // Shows the no-internet snack bar.
            PathwayListFragment.this.showSnackBar();
        }

        @Override
        public String getCardLabel(Card card) {
            // Returns the card's offline file path for the current user, so like fetchCardCount it
            // needs a user.
            return PresentationUtility.getOfflineFilePath(PathwayListFragment.this.context, PathwayListFragment.this.user.uid, card);
        }

        @Override
        public SessionManagerService getSessionManager() {
            return PathwayListFragment.this.sessionManager;
        }

        @Override
        public void toggleCardLike(@Nullable Card card, boolean isLiked, @NotNull ApiRequestCallback callback) {
            if (card != null) {
                PathwayListFragment.this.mPathwayListPresenter.likeCardAction(String.valueOf(card.id), "Card", isLiked, callback);
            }
        }

        @Override
        public void showTagsDialog(Context context, String tag, ArrayList<String> tagsList) {
            if (PathwayListFragment.this.mGalvaTroAnalyticsService != null) {
                PathwayListFragment.this.mGalvaTroAnalyticsService.logEventWithProperties(context, tag, tagsList);
            }
        }

        @Override
        public void bindCardView(View cardView, Context context, User currentUser, String cardId) {
            PathwayListFragment.this.createUserClickListener(context, PathwayListFragment.this.sessionManager, currentUser, cardId).onClick(cardView);
        }
    };

    private UserOnClickListener createUserClickListener(Context clickContext, SessionManagerService sessionService, User clickedUser, String bpPrivacyStatus) {
        // The listener receives the clicked user as well as this fragment's user as the current
        // user.
        return new UserOnClickListener(clickContext, sessionService, clickedUser, this.user, null);
    }

    /**
     * Nothing happens offline. upcoming shows the scheduled message; past plays only with a
     * recording that has an HLS location, else shows the recording error; live plays; any other
     * status shows the generic error. Example: past with a recording but a null hlsLocation shows
     * the recording error.
     */
    private void openVideoStream(Card card) {
        if (SystemUtil.hasInternetConnection(this.context)) {
            if ("upcoming".equalsIgnoreCase(card.videoStream.status)) {
                displayMessage(this.mNotificationVideoStreamScheduledStream);
            } else if ("past".equalsIgnoreCase(card.videoStream.status)) {
                if (card.videoStream.recording == null) {
                    displayMessage(this.mVideoStreamResourceRecordingErrorMessage);
                } else if (card.videoStream.recording.hlsLocation != null) {
                    this.listener.onVideoStreamRequested(card);
                } else {
                    displayMessage(this.mVideoStreamResourceRecordingErrorMessage);
                }
            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                this.listener.onVideoStreamRequested(card);
            } else {
                displayMessage(this.mVideoStreamErrorMessage);
            }
        }
    }

    private void removeSubscription() {
        if (!(this.subscriptions == null || this.subscription == null)) {
            this.subscriptions.add(this.subscription);
        }
    }

    /**
     * Resets playback in the list; showCards calls it when a refresh clears the cards.
     */
    private void releaseRecycler() {
        if (this.mPathwayListRV != null) {
            this.mPathwayListRV.resetPlayback();
        }
    }

    /**
     * Injection must come first because the presenter is injected; the session manager comes from
     * the host, so this needs a host listener. It runs before the first fetch in
     * onActivityCreated.
     */
    private void initDependencies() {
        getComponent(PathwayListComponent.class).injectPathwayListFragment(this);
        this.mPathwayListPresenter.attachListView(this);
        this.sessionManager = this.listener.getSessionManager();
    }

    private void setupAdapter() {
        // Adds 12dp vertical spacing, then creates the adapter with an empty list, the
        // organization's primary color (org id 0 without a user) and the user and organization.
        this.mPathwayListRV.addItemDecoration(new VerticalSpaceItemDecoration(CommonAdapterMethods.getMargin12dp(this.context)));
        this.adapter = new BigCardAdapter(getActivity(), this.mPathwayListRV, new ArrayList(), this.screenType, PresentationUtility.getOrgPrimaryColorPref(this.context, this.user != null ? this.user.organizationId : 0), this.user, this.organization, false);
        // The listener is set before the adapter is attached, so the first bound cards already
        // have their callbacks.
        this.adapter.setListener(this.cardListener);
        this.mPathwayListRV.setAdapter(this.adapter);
        this.mPathwayListRV.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {
            @Override
            public boolean shouldAutoPlay() {
                // Video autoplays only while the fragment reports itself visible to the user.
                return PathwayListFragment.this.getUserVisibleHint();
            }

            @Override
            @Nullable
            public User getUser() {
                return PathwayListFragment.this.user;
            }

            @Override
            @Nullable
            public Organization getOrganization() {
                return PathwayListFragment.this.organization;
            }
        });
    }

    private void fetchPathwayList() {
        // The screen type is tested first, so a group-details screen loads group cards even when
        // the source type is journey. Example: add_to_pathway_screen_type loads addable pathways
        // sorted by title ascending for the argument id. Without a user the last two branches are
        // skipped and nothing is requested.
        if ("group_details_screen_type".equalsIgnoreCase(this.screenType)) {
            this.mPathwayListPresenter.loadGroupCards(this.groupId, this.sourceType, this.pageSize, this.pageOffset, this.isMultiLanguage, this.isRefreshing);
        } else if ("add_to_pathway_screen_type".equalsIgnoreCase(this.screenType)) {
            this.mPathwayListPresenter.loadAddablePathways(getPathwayId(), this.pageSize, this.pageOffset, Card.SORT_TYPE_TITLE, Card.ORDER_TYPE_ASC, true);
        } else if ("journey".equalsIgnoreCase(this.sourceType) && this.user != null) {
            this.mPathwayListPresenter.loadJourneys(this.user.id, this.pageSize, this.pageOffset, this.isMultiLanguage, this.isRefreshing, this.user.uid);
        } else if (this.user != null) {
            // The default request also carries the host's current sort type and filter values,
            // read fresh on each page.
            this.mPathwayListPresenter.setup(this.user.id, this.pageSize, this.pageOffset, this.isRefreshing, this.user.uid, this.screenType, this.listener.getSortType(), this.listener.getFilterValues(), this.isMultiLanguage);
        }
    }

    /**
     * The id is kept in the fragment's arguments, so each instance keeps its own value, also after
     * the fragment is recreated.
     */
    public static PathwayListFragment newInstance(String id) {
        PathwayListFragment fragment = new PathwayListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATHWAY_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    private String getPathwayId() {
        // Null when the fragment was created without arguments.
        return getArguments() != null ? getArguments().getString(ARG_PATHWAY_ID) : null;
    }

    private void resumeRecycler() {
        if (this.mPathwayListRV != null) {
            this.mPathwayListRV.playVisibleVideo();
        }
    }

    /**
     * Posts on the default EventBus instance; a null card posts nothing.
     */
    private void postCardUpdateEvent(Card card, UpdateCardEvent.CardUpdateState updateState) {
        if (card != null) {
            UpdateCardEvent cardEvent = new UpdateCardEvent();
            cardEvent.card = card;
            cardEvent.updateState = updateState;
            EventBus.getDefault().post(cardEvent);
        }
    }

    /**
     * Only the newest page is passed here, not the whole adapter list.
     */
    private void setRecyclerCards(List<Card> cards) {
        if (this.mPathwayListRV != null) {
            this.mPathwayListRV.setCardList(cards);
        }
    }

    private void setupLayoutManager() {
        // The layout manager is set before setupAdapter attaches the adapter.
        this.mPathwayListRV.setLayoutManager(new WrapContentLinearLayoutManager(this.context));
        setupAdapter();
    }

    /**
     * Stops media first, then resets playback.
     */
    private void pauseRecycler() {
        if (this.mPathwayListRV != null) {
            this.mPathwayListRV.stopMedia();
            this.mPathwayListRV.resetPlayback();
        }
    }

    @Override
    public void deleteCardRequestCallback(boolean isDeleted, Card card) {
        String message = null;
        if (this.adapter != null && card != null && isDeleted) {
            if ("media".equalsIgnoreCase(card.cardType) || "poll".equalsIgnoreCase(card.cardType) || "course".equalsIgnoreCase(card.cardType)) {
                message = this.mSmartCardDeleteSuccessfullMessage;
            } else if ("pack".equalsIgnoreCase(card.cardType)) {
                message = this.mPathwayDeleteSuccessfullMessage;
            } else if ("video_stream".equalsIgnoreCase(card.cardType)) {
                message = this.mStreamDeleteSuccessfullMessage;
            } else if ("journey".equalsIgnoreCase(card.cardType)) {
                message = this.mJourneyDeleteSuccessfullMessage;
            }
            this.adapter.removeCardById(card.id, message);
        }
    }

    @Override
    public void hideEmptyView() {
        showSnackBar();
    }

    public Single checkCardStatus(Card card, boolean isUser) {
        // The card id is sent as a string with 0 as the second argument; the boolean parameter is
        // not passed on.
        return this.mPathwayListPresenter.fetchCard(String.valueOf(card.id), 0);
    }

    public void loadCardDetails(Card card) {
        // Runs only with a presenter, card and user; on success the fetched card replaces the
        // matching adapter card by id. The subscription joins subscriptions, so onDestroyView
        // cancels it.
        if (this.mPathwayListPresenter != null && card != null && this.user != null) {
            this.subscriptions.add(this.mPathwayListPresenter.fetchCard(String.valueOf(card.id), 0).subscribe(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card fetchedCard) {
                    if (adapter != null && fetchedCard != null) {
                        adapter.updateCardById(fetchedCard);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("loadCardDetails failed: " + error.getMessage());
                    }
                }
            }));
        }
    }

    public void bookmarkCard(Card smartCard) {
        // Always a save, with no callback, so the result is not reported here.
        this.mPathwayListPresenter.bookmarkCardAction(String.valueOf(smartCard.id), "Card", true, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDependencies();
        fetchPathwayList();
        if (!SystemUtil.hasInternetConnection(this.context)) {
            showSnackBar();
        } else {
            this.isRefreshing = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        if (this.context instanceof PathwayListener) {
            this.listener = (PathwayListener) this.context;
        }
        if (this.listener != null) {
            this.screenType = this.listener.getScreenType();
            this.groupId = this.listener.getGroupId();
            this.sourceType = this.listener.getSourceType();
            this.user = this.listener.getCurrentUser();
            this.organization = this.listener.getCurrentOrganization();
        }
        this.isMultiLanguage = PresentationUtility.isFeatureEnabledInSettings(this.context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, this.user != null ? this.user.organizationId : 0);
        setOrganizationId(this.user != null ? this.user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.discover_see_more_list_fragment, container, false);
        this.unbinder = ButterKnife.bind(this, rootView);
        setupLayoutManager();
        this.mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(this.context, this.user != null ? this.user.organizationId : 0)));
        this.mSwipeNotificationList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!SystemUtil.hasInternetConnection(PathwayListFragment.this.context)) {
                    PathwayListFragment.this.showSnackBar();
                    PathwayListFragment.this.stopRefreshing();
                    return;
                }
                PathwayListFragment.this.resetAndReload();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mEventBus != null) {
            this.mEventBus.unregister(this);
        }
        CustomSnackBarUtil.cancelHide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mPathwayListPresenter != null) {
            this.mPathwayListPresenter.destroy();
        }
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    /**
     * Restarts paging from the first page. isRefreshing is set here, so the cards already
     * shown are replaced by the first page.
     */
    public void onEventMainThread(SyncDiscoverPathwaysEvent event) {
        // Any failure in the reset or fetch is caught and logged only once settings have loaded.
        try {
            int itemCount = event.count;
            this.pageOffset = 0;
            this.isRefreshing = true;
            this.hasMorePages = true;
            fetchPathwayList();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while updating discover pathways count in UI ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mPathwayListPresenter.onStop();
        pauseRecycler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selected card is refreshed before the presenter restarts and visible video resumes.
        refreshSelectedCard();
        this.mPathwayListPresenter.onStart();
        resumeRecycler();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!this.mEventBus.isRegistered(this)) {
            this.mEventBus.register(this, 10);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showNoData() {
        stopRefreshing();
        List<Card> items = this.adapter.getCards();
        if (items != null && items.size() > 0) {
            String type = items.get(items.size() - 1).type;
            if (type != null && type.equals("progress")) {
                items.remove(items.size() - 1);
                this.adapter.notifyItemRemoved(items.size());
            }
            this.adapter.markNotLoading();
        }
    }

    /**
     * Touches the spinner only while it is showing.
     */
    public void stopRefreshing() {
        if (this.mSwipeNotificationList != null && this.mSwipeNotificationList.isRefreshing()) {
            this.mSwipeNotificationList.setRefreshing(false);
        }
    }

    @Override
    public void updateCardLikeStatus(Card card, boolean isLiked) {
        if (card != null) {
            CleverTapUtil.Companion.trackCardLikeStatus(card, isLiked);
        }
    }

    /**
     * Removes the card by id without a message.
     */
    public void removeCard(Card smartCard) {
        if (this.adapter != null && smartCard != null) {
            this.adapter.removeCardById(smartCard.id, null);
        }
    }

    public Single fetchCardById(String sourceId) {
        return this.mPathwayListPresenter.fetchCard(sourceId, 0);
    }

    public void resetAndReload() {
        // Same reset as the sync event: offset 0, refresh on, more pages on, then the first page
        // is requested.
        this.pageOffset = 0;
        this.isRefreshing = true;
        this.hasMorePages = true;
        fetchPathwayList();
    }

    @Override
    public void updateCardBookmarkStatus(Card card, boolean promotedStatus) {
        card.isOfficial = promotedStatus;
        UpdateCardEvent.CardUpdateState updateState;
        if (promotedStatus) {
            updateState = UpdateCardEvent.CardUpdateState.PROMOTE;
        } else {
            updateState = UpdateCardEvent.CardUpdateState.UN_PROMOTE;
        }
        postCardUpdateEvent(card, updateState);
        displayMessage(promotedStatus ? this.mCardSuccessfullyPromoted : this.mCardSuccessfullyUnPromoted);
    }

    public void showSnackBar() {
        // Uses organization id 0 when there is no user.
        SnackBarUtil.showNoInternetSnackBar(this.mCoordinatorLayout, this.context, this.user != null ? this.user.organizationId : 0);
    }

    public void dismissCard(Card smartCard) {
        this.mPathwayListPresenter.dismissCard(smartCard);
    }

    @Override
    public void showCards(List<Card> cards) {
        if (this.pageOffset > 0) {
            List<Card> items = this.adapter.getCards();
            if (items != null && items.size() > 0) {
                String type = items.get(items.size() - 1).type;
                if (type != null && type.equals("progress")) {
                    items.remove(items.size() - 1);
                    this.adapter.notifyItemRemoved(items.size());
                }
            }
        }
        if (this.isRefreshing) {
            // With a refresh the adapter is emptied here, after any placeholder removal, so the
            // new page replaces everything shown.
            this.adapter.clearCards();
            releaseRecycler();
        }
        if (cards != null && cards.size() != 0) {
            // The cards are URL-resolved before they reach the adapter and the recycler view.
            List<Card> cards2 = PresentationUtility.resolveCardListUrls(this.context, cards, this.user);
            this.adapter.appendCards(cards2);
            this.isRefreshing = false;
            this.adapter.markNotLoading();
            setRecyclerCards(cards2);
            stopRefreshing();
            // The offset grows by the received count, and a page shorter than pageSize ends
            // paging.
            this.pageOffset += cards.size();
            boolean fullPage = cards.size() >= this.pageSize;
            this.hasMorePages = fullPage;
            this.adapter.markNotLoading();
            this.isRefreshing = false;
            return;
        }
        this.isRefreshing = false;
    }

    public void refreshSelectedCard() {
        // Runs only when a position and a pending id are set; the fetched card replaces the
        // adapter item at selectedPosition, and any exception while starting the fetch is caught
        // and logged.
        try {
            if (selectedPosition > -1 && pendingCardId != null && pendingCardId.length() > 0) {
                this.sessionManager.fetchByTag(new SingleSubscriber<Card>() {
                    @Override
                    public void onSuccess(Card card) {
                        if (card != null) {
                            PathwayListFragment.this.adapter.updateCardAt(card, PathwayListFragment.selectedPosition);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("getCard onError ==>> " + error.getMessage());
                        }
                    }
                }, pendingCardId);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught while updating Discover Pathway Item ==>> " + e.getMessage());
            }
        }
    }

    public void onEventMainThread(UpdateCardEvent cardEvent) {
        // The card's URLs are resolved before it replaces the adapter card with the same id.
        if (cardEvent != null && cardEvent.card != null) {
            this.adapter.updateCardById(PresentationUtility.resolveCardUrls(this.context, cardEvent.card, this.user));
        }
    }

    public void onEventMainThread(MediaCardEvent event) {
        // Each card whose id matches mediaId takes the event's media state; otherwise a card
        // matching cardId is set to ENDED. Example: mediaId "7", cardId "3": card 7 takes the new
        // state and card 3 ends. The ended card is redrawn before the playing one, and only the
        // last match of each kind is redrawn.
        if (event != null) {
            try {
                if (this.adapter != null) {
                    List<Card> items = this.adapter.getCards();
                    Card playingCard = null;
                    Card endedCard = null;
                    if (items != null && items.size() > 0) {
                        Iterator<Card> it = items.iterator();
                        while (it.hasNext()) {
                            Card item = it.next();
                            if (item != null) {
                                if (event.mediaId != null && event.mediaId.equalsIgnoreCase(item.id)) {
                                    item.mediaState = event.mediaState;
                                    playingCard = item;
                                } else if (event.cardId != null && event.cardId.equalsIgnoreCase(item.id)) {
                                    item.mediaState = Media.MediaState.ENDED;
                                    endedCard = item;
                                }
                            }
                        }
                    }
                    if (endedCard != null) {
                        this.adapter.updateCard(endedCard);
                    }
                    if (playingCard != null) {
                        this.adapter.updateCard(playingCard);
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Exception inside channel Card Fragment in MediaCardEvent : %s", e.getMessage());
                }
            }
        }
    }

    /**
     * Contract the host activity must implement; onCreate reads the screen settings once,
     * initDependencies the session manager, and each default fetch the sort type and filter
     * values.
     */
    public interface PathwayListener {
        void onCardAction(Card card);

        void onCardChanged(Card card);

        void onCardOpened(Card card);

        void onCardSelected(Card card);

        void onPathwayActionRequested(String pathwayId, String action, boolean enabled, String source);

        void onVideoStreamRequested(Card card);

        ArrayList<String> getFilterValues();

        User getCurrentUser();

        Organization getCurrentOrganization();

        int getGroupId();

        String getScreenType();

        int getSortType();

        String getSourceType();

        SessionManagerService getSessionManager();
    }

    /**
     * Part of the view contract; the list shows no separate empty view, an empty page leaves the
     * list as it is.
     */
    @Override
    public void showEmptyView() {
    }

    /**
     * Part of the view contract; this screen has no retry view.
     */
    @Override
    public void hideRetry() {
    }
}
