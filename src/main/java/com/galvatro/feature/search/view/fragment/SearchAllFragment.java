/*
 * Shows one tab of paginated cards and picks the source from the tab type and the organization's
 * settings: a channel list, a custom tab URL, smart search or the internal topics search. onCreate
 * reads the user, organization and tab key from the hosting activity's listener and loads the
 * endpoints. onCreateView binds the views and builds the recycler and adapter. onActivityCreated
 * injects the presenters, attaches this view and requests the first page. The presenter answers
 * through the SearchAllListView callbacks, which append cards, advance the offset and refresh the
 * empty view. The adapter's BigCardListener sends card interactions to the presenter, session
 * manager, navigator or host, and EventBus handlers keep the shown cards in step with changes made
 * elsewhere.
 */
package com.galvatro.feature.search.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.search.di.components.SearchComponent;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.feature.search.view.SearchAllListView;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.CustomSnackBarUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.PreferenceUtil;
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
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class SearchAllFragment extends LoadDataFragment implements SearchAllListView {

    /**
     * Passed as both source arguments of the presenter's search call in searchCards.
     */
    private static final String SOURCE = "other";
    /**
     * Both language codes go into every smart-search parameter, so results in either language are
     * requested.
     */
    private static final String LANGUAGE = "en";
    private static final String LANGUAGE_UN = "un";

    /**
     * These five views form the custom snack bar that the CardActionDataEvent handler fills in.
     */
    @BindView(R.id.creating_post_lottie_animation_view)
    public LottieAnimationView mCustomSnackBarAnimationView;
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    public AppCompatTextView mCustomSnackBarMessageTV;
    @BindView(R.id.creating_post_primary_action_btn)
    public AppCompatTextView mCustomSnackBarPositiveTV;
    @BindView(R.id.creating_post_secondary_action_btn)
    public AppCompatTextView mCustomSnackBarNegativeTV;
    @BindView(R.id.layout_search_all_customSnackBar)
    public View mCustomSnackBarContainer;

    /**
     * Starting offset used by initData for the first page; an offset below 1 makes the result
     * handlers replace the list instead of appending.
     */
    private static final int INITIAL_OFFSET = 0;

    /**
     * Taken from the listener in initData, so it is null until then; the card callbacks that use
     * it check for null first.
     */
    public SessionManagerService sessionManager;
    /**
     * Created in setupAdapter during onCreateView and null before that, which is why most methods
     * test it before use.
     */
    private BigCardAdapter cardAdapter;
    private String adapterKey;
    /**
     * Read from the asset properties in onCreate and used only by the internalSearch branch of
     * loadSearchResults.
     */
    private String topicsApiEndpoint;
    /**
     * URL for the smart search branch, resolved in onCreate from the user and organization.
     */
    private String topicsSearchUrl;
    private String sourceId;
    /**
     * Set only through newInstance. "channel" and "customtab" pick their own loaders in loadData
     * and their own empty texts, and any other value, including null, falls through to search.
     */
    private String tabType;
    private CustomTabConfig customTabConfig;
    private Context context;
    /**
     * Set only when the activity implements SearchAllFragmentListener. Several methods, such as
     * loadData, initData and loadSearchResults, call it without a null check, so the host activity
     * has to implement the interface.
     */
    private SearchAllFragmentListener listener;
    private int organizationId;
    private boolean pinned;
    /**
     * newInstance stores each fragment it creates here, on the instance it was called on.
     */
    public SearchAllFragment lastCreatedFragment;

    /**
     * Whether another page may exist. It is true only when the last response filled a whole page,
     * and reloadFromStart resets it to true.
     */
    private boolean hasMore;
    /**
     * Passed to the presenter with each request. reloadFromStart sets it, and stopRefreshing
     * clears it, but only when the swipe spinner was showing.
     */
    private boolean refreshing;
    /**
     * Mirrors the last user visible hint and decides whether onPause, onResume and
     * TabUnSelectedEvent touch media playback.
     */
    private boolean visible;
    private User user;
    private Organization organization;

    /**
     * Index of the next page to request. Each result handler adds pageSize to it, and only
     * reloadFromStart and initData set it back to zero.
     */
    private int offset = 0;
    /**
     * Default page size. A custom tab URL with a positive limit parameter overwrites it, and the
     * new value then holds for every later request.
     */
    private int pageSize = 10;

    private Subscription subscription = Subscriptions.empty();
    /**
     * The composite subscription is cleared in onDestroy, along with anything unsubscribeCurrent
     * added to it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @BindView(R.id.search_all_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;

    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;

    @BindView(R.id.empty_view_message1)
    public AppCompatTextView mEmptyViewTitle;

    /**
     * Injected in initData, so the presenters are null until onActivityCreated has run.
     */
    @Inject
    public SearchPresenter mSearchPresenter;

    @Inject
    public MarkAsCompletePresenter mMarkAsCompletePresenter;

    @BindView(R.id.search_all_list)
    public CustomBigCardRecyclerView mSearchAllRecyclerView;

    /**
     * Registered in onStart with priority 10 and unregistered in onDestroy; the onEventMainThread
     * methods below receive its events.
     */
    @Inject
    public EventBus mEventBus;

    @BindView(R.id.swipe_refresh_feed_layout)
    public SwipeRefreshLayout mSwipeRefreshFeedLayout;

    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    private Unbinder unbinder;

    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;

    @BindString(R.string.delete_insight_successful_message)
    public String mCardDeleteSuccessfullMessage;

    @BindString(R.string.no_channel_message)
    public String mNoChannelTitle;

    @BindString(R.string.channel_empty_message)
    public String mNoChannelMessge;

    @BindString(R.string.search_label_no_search_results)
    public String mSearchLabelNoSearchResults;

    @BindString(R.string.no_home_custom_content_message)
    public String mNoHomeCustomContentMessage;

    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;

    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;

    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;

    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;

    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;

    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;

    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;

    @BindString(R.string.card_successfully_promoted)
    public String mCardSuccessfullyPromoted;

    @BindString(R.string.card_successfully_unpromoted)
    public String mCardSuccessfullyUnPromoted;

    @BindString(R.string.likes_text)
    public String mLikesText;

    @BindString(R.string.comments_text)
    public String mCommentsText;

    /**
     * Adapter callback that turns card interactions into presenter requests, navigation, session
     * updates or calls to the host listener.
     */
    private final BigCardListener cardListener = new BigCardListener() {
        @Override
        public void refreshCards() {
            // Pages are requested only while the last page was full. For example, with pageSize
            // 10, a response of 7 cards leaves hasMore false and scrolling to the end sends no
            // further request.
            if (hasMore) {
                if (cardAdapter != null) {
                    cardAdapter.showLoadMoreProgress();
                }
                // loadData uses the offset the previous result handler already advanced, so this
                // fetches the following page.
                loadData();
            }
        }

        @Override
        public Card cloneCard(Card card) {
            // Returns a copy whose URLs are resolved for the current user, the same step applied
            // to every card before it reaches the adapter.
            return PresentationUtility.resolveCardUrls(context, card, user);
        }

        @Override
        public void onCardAction(Card card) {
            if (listener != null) {
                // The host listener's onCardSaved is used for card actions here; nothing happens
                // when there is no listener.
                listener.onCardSaved(card);
            }
        }

        @Override
        public void dismiss() {
            showSnackBar();
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        @Override
        public void showMessage(String message) {
            SearchAllFragment.this.showMessage(message);
        }

        @Override
        public void removeCard(@Nullable Card card) {
            // Removal is forwarded to updateCard, which only reports the card to the session
            // manager; the adapter's list is left as it is here.
            updateCard(card);
        }

        @Override
        public void shareCard(Card card, String location) {
            listener.onCardAction(card, location);
        }

        @Override
        public void setCardSelected(Card card, boolean selected) {
            CleverTapUtil.Companion.trackCardSelection(card, selected);
        }

        @Override
        public Single<Integer> fetchCardCount(Card card) {
            // With no signed-in user the uid falls back to 0 for the offline status lookup.
            return PresentationUtility.getOfflineStatusSingle(context, user != null ?
                    user.uid : 0, card.id);
        }

        @Override
        public String getCardLabel(Card card) {
            return PresentationUtility.getOfflineFilePath(context, user != null ?
                    user.uid : 0, card);
        }

        @Override
        public void setCardProgress(Card card, int cardPercentage) {
            // The adapter is updated with the new percentage first, then the card is reported to
            // the session manager.
            if (cardAdapter != null)
                cardAdapter.updateCardAt(card, cardPercentage);
            updateCard(card);
        }

        @Override
        public void toggleCardLike(@Nullable Card card, boolean isCurrentCardLiked, @NotNull ApiRequestCallback apiRequestCallback) {
            if (card != null) {
                // The card id is sent as a string with type "Card", and the callback passed in
                // receives the API outcome.
                mSearchPresenter.executeLikeCard(String.valueOf(card.id), "Card", isCurrentCardLiked, apiRequestCallback);
            }
        }

        @Override
        public Single requestCardStatus(String cardId, boolean isCommentLikeAction) {
            // true sends a follow-channel request and false an unfollow request. cardId must hold
            // a decimal integer, or Integer.parseInt throws NumberFormatException before any
            // request is made.
            if (isCommentLikeAction) {
                return mSearchPresenter.followChannelRequest(Integer.parseInt(cardId), user != null ?
                        user.uid : 0);
            }
            return mSearchPresenter.unFollowChannelRequest(Integer.parseInt(cardId), user != null ?
                    user.uid : 0);
        }

        @Override
        public void saveCard(@Nullable Card card, boolean isCurrentCardLiked, @NotNull ApiRequestCallback apiRequestCallback) {
            if (card != null) {
                mSearchPresenter.executeBookmarkCard(String.valueOf(card.id), "Card", isCurrentCardLiked, apiRequestCallback);
            }
        }

        @Override
        public void openCard(Card card) {
            updateCard(card);
        }

        @Override
        public void setCardPosition(Card card, int position) {
            // Video stream cards are handled here through openVideoStream; every other card is
            // passed to the host together with its list position.
            if ("video_stream".equalsIgnoreCase(card.cardType)) {
                openVideoStream(card);
            } else {
                if (listener != null) {
                    listener.onCardSelected(card, position);
                }
            }
        }

        @Override
        public void openChannel(Channel channel, String cardType) {
            // Only a non-null channel that allows following is opened; a null channel or one that
            // does not allow following shows the coming-soon message.
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannel(context, channel, cardType);
            } else {
                showMessage(mComingSoonLabel);
            }
        }

        @Override
        public void setCardFavorite(Card journeyCard, boolean isFromProgressSection) {
            if (journeyCard != null && sessionManager != null) {
                // The pathway journey opens only after the session manager reports success, and an
                // error is only logged, so nothing opens on failure.
                sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        CardNavigator.openPathwayJourney(context, journeyCard.id,
                                "search_screen_type", isFromProgressSection, user, null, null);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Error inside SearchAllFragment -> in onJourneySubItem() Clicked : " + error.getMessage());
                        }
                    }
                }, journeyCard, user != null ? user.uid : 0);
            }
        }

        @Override
        public void trackCardEvent(Card pathwayCard, int position, String sourceType) {
            if (pathwayCard != null && sessionManager != null) {
                // Same order as above: the progress update must succeed before the pathway
                // consumption screen opens at the given position.
                sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        CardNavigator.openPathwayConsumption(context, pathwayCard.id, position, sourceType);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught in onPathwaySubItemClicked : " + error.getMessage());
                        }
                    }
                }, pathwayCard, user != null ? user.uid : 0);
            }
        }

        @Override
        public void showTagsDialog(Context context, String source, ArrayList<String> tags) {
            // Despite the method name, the tags and source are only logged as an analytics event,
            // and only when the analytics service was injected.
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.logEventWithProperties(context, source, tags);
            }
        }

        @Override
        public void bindCardView(View cardView, Context context, User user, String source) {
            // A user click listener is built for the clicked user and fired at once on the card
            // view.
            createUserListener(context, sessionManager, user, source).onClick(cardView);
        }

        @Override
        public void loadPathwayCardInfo(String url, PathwayCardInfoViewCallback cardInfoViewCallback) {
            mSearchPresenter.fetchPathwayCardInfo(url, cardInfoViewCallback);
        }
    };

    private UserOnClickListener createUserListener(Context context, SessionManagerService sessionManager, User user, String source) {
        // The listener gets the clicked user and this fragment's current user.
        return new UserOnClickListener(context, sessionManager, user, this.user, null);
    }

    private void openVideoStream(Card card) {
        // Nothing happens when the device is offline. Status is matched case-insensitively:
        // "upcoming" shows the scheduled message, "past" plays only when a recording with an HLS
        // location exists, "live" plays, and any other status shows the generic error.
        // card.videoStream must be non-null.
        if (SystemUtil.hasInternetConnection(context)) {
            if ("upcoming".equalsIgnoreCase(card.videoStream.status)) {
                showMessage(mNotificationVideoStreamScheduledStream);
            } else if ("past".equalsIgnoreCase(card.videoStream.status)) {
                if (card.videoStream.recording != null && card.videoStream.recording.hlsLocation != null) {
                    listener.playVideoStream(card);
                } else {
                    showMessage(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                listener.playVideoStream(card);
            } else {
                showMessage(mVideoStreamErrorMessage);
            }
        }

    }

    private void searchCards() {
        // Runs only with a signed-in user and a non-null query. A non-null tabType becomes the
        // only content type filter, and a null tabType sends no filter.
        String query = listener.getSearchQuery();
        if (user != null && query != null) {
            ArrayList<String> contentTypes = null;
            if (tabType != null) {
                contentTypes = new ArrayList<>();
                contentTypes.add(tabType);
            }
            ArrayList<String> sourceIds = new ArrayList<>();
            sourceIds.add(sourceId);
            mSearchPresenter.search(query, user.id, user.uid, contentTypes, null, offset, pageSize, SOURCE, SOURCE,
                    refreshing, sourceIds, null, null, null, null, false);
        }
    }

    /**
     * Adds the current subscription to the composite so that onDestroy's clear also ends it.
     */
    private void unsubscribeCurrent() {
        if (subscriptions != null && subscription != null) {
            subscriptions.add(subscription);
        }
    }

    private void refreshAdapter() {
        if (cardAdapter != null) {
            cardAdapter.scrollToTop();
        }
    }

    private void pauseRecycler() {
        if (mSearchAllRecyclerView != null) {
            // Playback is stopped before its state is reset, so the recycler is not left playing.
            mSearchAllRecyclerView.stopMedia();
            mSearchAllRecyclerView.resetPlayback();
        }
    }

    private void resumeRecycler() {
        if (mSearchAllRecyclerView != null) {
            mSearchAllRecyclerView.playVisibleVideo();
        }
    }

    private void updateEmptyView() {
        if (mEmptyViewMessage != null && mEmptyViewContainer != null) {
            // The list counts as empty when there is no adapter or the adapter has no items.
            boolean isEmpty = (cardAdapter == null || cardAdapter.getItemCount() < 1);
            if (isEmpty) {
                // The channel tab sets both texts; the other branches set only the message, so the
                // title keeps whatever text it already had.
                if ("channel".equalsIgnoreCase(tabType)) {
                    mEmptyViewMessage.setText(mNoChannelTitle);
                    mEmptyViewTitle.setText(mNoChannelMessge);
                } else if ("customtab".equalsIgnoreCase(tabType)) {
                    mEmptyViewMessage.setText(mNoHomeCustomContentMessage);
                } else {
                    mEmptyViewMessage.setText(mSearchLabelNoSearchResults);
                }
                mEmptyViewContainer.setVisibility(View.VISIBLE);
            } else {
                mEmptyViewContainer.setVisibility(View.GONE);
            }
        }
        // Runs even when the empty views are unbound, so every presenter callback that ends here
        // also ends the swipe spinner.
        stopRefreshing();
    }

    /**
     * Loads the cards at the current offset, depending on the tab type
     */
    private void loadData() {
        // The branches are checked in order. The channel branch needs a user, and the custom tab
        // branch needs a config URL and a presenter. A channel tab without a user therefore falls
        // through to loadSearchResults.
        if ("channel".equalsIgnoreCase(tabType) && user != null) {
            mSearchPresenter.fetchChannels(user.uid, refreshing, offset, pageSize);
        } else if (customTabConfig != null && customTabConfig.url != null && mSearchPresenter != null && "customtab".equalsIgnoreCase(tabType)) {
            String requestUrl = customTabConfig.url;
            // For home page channel hosts, a channel query built from a stored preference, with a
            // fallback id, is added to the config URL.
            if (user != null && PresentationUtility.isHomePageChannelHost(user.organizationHostName)) {
                String channelId = PreferenceUtil.getInstance(context).getString("hp.channel.id", "10203");
                String query = buildChannelQuery(channelId);
                // The built query starts with "?", so it is appended as the URL's whole query
                // string.
                requestUrl = customTabConfig.url + query;
            }
            // The page size follows the URL's limit parameter. For example, a URL ending in
            // "?limit=20" makes pageSize 20 for this and every later request.
            pageSize = parseLimit(requestUrl);
            mSearchPresenter.loadCardList(requestUrl, offset, pageSize, refreshing, user);
        } else {
            loadSearchResults();
        }
        // Notified right after the request is dispatched, whichever branch ran, not when results
        // arrive.
        listener.notifyDataChanged();
    }

    /**
     * Returns a positive limit from the query string. A missing, zero or negative limit keeps the
     * current pageSize, and a non-numeric value such as "abc" throws inside the try, is logged,
     * and also keeps pageSize.
     */
    private int parseLimit(String url) {
        try {
            Uri uri = Uri.parse(url);
            String limit = uri.getQueryParameter("limit");
            if (limit != null && Integer.parseInt(limit) > 0) return Integer.parseInt(limit);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in parseLimitParamValue :" + e.getMessage());
            }
        }
        return pageSize;
    }

    @NonNull
    private String buildChannelQuery(String channelId) {
        // For example, a channelId of "7" yields "?channel_id[]=7&sort=rank".
        StringBuilder url = new StringBuilder();
        url.append("?channel_id[]=");
        url.append(channelId);
        url.append("&sort=rank");
        return url.toString();
    }

    /**
     * Searches for the listener's query through smart search or the topics endpoint
     */
    public void loadSearchResults() {
        String query = listener.getSearchQuery();
        // Smart search needs a user whose organization has it enabled, a query and a presenter.
        // Otherwise the internal search runs, even with a null user or query, and without a
        // presenter null check.
        if (user != null && PresentationUtility.isSmartSearchEnabled(context, user.organizationId)) {
            if (query != null && mSearchPresenter != null) {
                mSearchPresenter.orgSmartSearch(topicsSearchUrl, buildSearchParameter(query, offset));
            }
        } else {
            mSearchPresenter.internalSearch(topicsApiEndpoint, buildSearchParameter(query, offset));
        }
    }

    /**
     * The offset parameter shadows the field, so callers choose the page. If a step throws, the
     * error is logged and the partly filled parameter is still returned.
     */
    private SmartSearchParameter buildSearchParameter(String query, int offset) {
        final SmartSearchParameter smartSearchParameter = new SmartSearchParameter();
        try {
            String filters = PresentationUtility.getOrgSecuredValue(context, organizationId);
            smartSearchParameter.candidates = filters;
            smartSearchParameter.limit = pageSize;
            smartSearchParameter.offset = offset;
            smartSearchParameter.aggsEnabled = false;
            smartSearchParameter.searchTerm = query;
            // The admin flag is derived from the current user, so the parameter can only be built
            // after onCreate has set the user.
            smartSearchParameter.isAdmin = UserPermissionUtil.isAdmin(user);
            smartSearchParameter.loadHidden = false;
            smartSearchParameter.sourceId = new ArrayList<>();
            smartSearchParameter.sourceId.add(sourceId);
            smartSearchParameter.language = new ArrayList<>();
            smartSearchParameter.language.add(LANGUAGE);
            smartSearchParameter.language.add(LANGUAGE_UN);
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getSearchParameter ==>> " + ex.getMessage());
            }
        }
        return smartSearchParameter;
    }

    private void initData() {
        // The injection component depends on the host activity type. Injection must come before
        // attachView because it supplies mSearchPresenter.
        if (getActivity() instanceof HomeV2Activity) {
            getComponent(HomeComponent.class).injectSearchAllFragment(this);
        } else {
            getComponent(SearchComponent.class).injectSearchAllFragment(this);
        }
        mSearchPresenter.attachView(this);
        // The source id and session manager are read only after injection. The offset is then
        // reset so the first response replaces the list.
        sourceId = listener.getSourceId();
        sessionManager = listener.getSessionManager();
        offset = INITIAL_OFFSET;
        loadData();
    }

    private void setupRecyclerView() {
        // The layout manager is set before setupAdapter, which expects the bound recycler view.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        mSearchAllRecyclerView.setLayoutManager(layoutManager);
        setupAdapter();
    }

    private void setupAdapter() {
        mSearchAllRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(CommonAdapterMethods.getMargin12dp(context)));
        // The adapter starts with an empty list, takes the tab key and organization primary color,
        // and is later filled by the result handlers.
        cardAdapter = new BigCardAdapter(getActivity(), mSearchAllRecyclerView, new ArrayList<>(), adapterKey, PresentationUtility.getOrgPrimaryColorPref(context, organizationId), user, organization, false);
        cardAdapter.setListener(cardListener);
        mSearchAllRecyclerView.setAdapter(cardAdapter);
        mSearchAllRecyclerView.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {
            @Override
            public boolean shouldAutoPlay() {
                // Autoplay follows the fragment's user visible hint, so a hidden tab does not
                // start videos.
                return getUserVisibleHint();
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
    }

    private void updateCard(Card updatedCard) {
        // Reports the card to the session manager under the user's uid, or 0 with no user. The
        // result is only logged, and a null card or manager sends nothing.
        if (sessionManager != null && updatedCard != null) {
            sessionManager.updateCardProgress(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (value) {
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
            }, updatedCard, user != null ? user.uid : 0);
        }
    }

    private void onRefresh() {
        // When offline, the no-internet snack bar appears and the spinner stops at once. Otherwise
        // the list reloads from offset 0.
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
            stopRefreshing();
        } else {
            reloadFromStart();
        }
    }

    /**
     * Method to post UpdateCardEvent to rest of the screens
     *
     * @param updatedCard Card, a card with updated values
     * @param state       UpdateCardEvent.CardUpdateState, value for card state (whether card removed/updated)
     */
    private void postUpdateEvent(Card updatedCard, UpdateCardEvent.CardUpdateState state) {
        // A null card posts nothing; otherwise the card and its state go out on the default
        // EventBus.
        if (updatedCard != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = updatedCard;
            updateCardEvent.updateState = state;
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    ////////////////////////////////PRESENTER METHODS/////////////////////////////////////////////////////////////////

    @Override
    public void showEmptyState() {
        // Ends the base loading state, then updates the empty view, which also stops the swipe
        // spinner.
        super.hideLoading();
        updateEmptyView();
    }

    @Override
    public void showNoResults() {
        // Cards are cleared first so that updateEmptyView sees zero items and shows the empty
        // message.
        clearCards();
        updateEmptyView();
    }

    @Override
    public void hideError() {
        stopRefreshing();
    }

    @Override
    public void clearResults() {
        clearCards();
        updateEmptyView();
    }

    @Override
    public void removeItem(int position) {
        // The position must be inside the adapter's current card list. Out-of-range positions,
        // null cards and cards without an id change nothing, but the empty view is still updated.
        if (cardAdapter != null && cardAdapter.getCards() != null
                && position >= 0 && position < cardAdapter.getCards().size()) {
            Card card = cardAdapter.getCards().get(position);
            if (card != null && card.id != null) {
                cardAdapter.removeCardById(card.id, null);
            }
        }
        updateEmptyView();
    }

    @Override
    public void hideLoading() {
        // The base loading state, the adapter's loading footer and its loading flag are all
        // cleared.
        super.hideLoading();
        if (cardAdapter != null) {
            cardAdapter.removeLoadingItem();
            cardAdapter.markNotLoading();
        }
        updateEmptyView();
    }

    @Override
    public void showSmartSearchItem(SmartSearchItem smartSearchItem) {
        try {

            // Cards are cleared on the first page, even when that page is empty. A refresh that
            // returns nothing therefore shows the empty view.
            if (offset < 1) {
                clearCards();
            } else if (cardAdapter != null) {
                cardAdapter.removeLoadingItem();
            }

            // The offset moves by pageSize, not by the number of cards received. For example, with
            // pageSize 10, offset goes from 0 to 10 even if only 4 cards came back.
            offset = offset + pageSize;

            // A full page means another may follow. With pageSize 10, 10 cards give true, 9 give
            // false, and a null item or card list gives false.
            hasMore = smartSearchItem != null && smartSearchItem.cards != null && smartSearchItem.cards.size() >= pageSize;

            if (cardAdapter != null && smartSearchItem != null) {
                cardAdapter.markNotLoading();

                // Resolved copies go to both the adapter and the recycler's media list, while
                // details are requested using the ids of the unresolved cards.
                List<Card> cards = PresentationUtility.resolveCardListUrls(context, smartSearchItem.cards, user);
                cardAdapter.appendCards(cards);
                mSearchAllRecyclerView.setCardList(cards);
                ArrayList<String> cardIds = DataUtils.extractCardIds(smartSearchItem.cards);
                mSearchPresenter.fetchCardDetails(cardIds, user != null ?
                        user.uid : 0);
            }
            updateEmptyView();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while inside renderAllCollection ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void showCard(Card card) {
        // A null card is ignored; otherwise the card is replaced by id in the adapter and in the
        // recycler's media list.
        if (card != null) {
            if (cardAdapter != null) {
                cardAdapter.updateCardById(card);
            }
            if (mSearchAllRecyclerView != null) {
                mSearchAllRecyclerView.updateCard(card);
            }
        }
    }

    @Override
    public void showSearchResults(Search search, boolean isVideoStreamVisible) {
        try {
            // This is the same first-page rule as smart search: results are replaced on the first
            // page, otherwise new cards are appended below the footer.
            if (offset < 1) {
                clearCards();
            } else if (cardAdapter != null) {
                cardAdapter.removeLoadingItem();//hide loading
            }

            offset = offset + pageSize;

            // Same full-page rule as smart search. This path requests no card details.
            hasMore = search != null && search.cards != null && search.cards.size() >= pageSize;

            if (cardAdapter != null && search != null) {
                cardAdapter.markNotLoading();
                List<Card> cards = PresentationUtility.resolveCardListUrls(context, search.cards, user);
                cardAdapter.appendCards(cards);
                mSearchAllRecyclerView.setCardList(cards);
            }
            updateEmptyView();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while inside renderAllCollection ==>> " + e.getMessage());
            }
        }
    }
    ////////////////////////////////FRAGMENT METHODS//////////////////////////////////////////////////////////////////

    @Override
    public void updateCardFollow(Card card, boolean isFollow) {
        // The card is changed in place, a PROMOTE or UN_PROMOTE update event is posted, and the
        // matching message is shown.
        card.isOfficial = isFollow;
        postUpdateEvent(card, isFollow ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showMessage(isFollow ? this.mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    @Override
    public void updateCardState(Card card, boolean isSuccess) {
        if (card != null) {
            // The state change is tracked only for a non-null card; nothing else changes in the
            // list.
            CleverTapUtil.Companion.trackCardStateChange(card, isSuccess);
        }
    }

    /**
     * Offset 0 makes the next result handler clear the list. hasMore is reset so paging can
     * resume, and refreshing is passed to the presenter with the request.
     */
    public void reloadFromStart() {
        offset = 0;
        hasMore = true;
        refreshing = true;
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Media is paused only if this fragment was the visible one.
        if (visible) {
            pauseRecycler();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started on every resume, before playback resumes for a visible
        // fragment.
        mSearchPresenter.onStart();
        if (visible) {
            resumeRecycler();
        }
    }

    @Override
    public void onDestroy() {
        // Event delivery is stopped first and the presenters and subscriptions are released. The
        // views are unbound last because ButterKnife's unbind sets the bound fields to null, which
        // the null checks elsewhere depend on.
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }

        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.dispose();
        }

        if (mSearchPresenter != null) {
            mSearchPresenter.clearUseCases();
        }

        if (subscriptions != null) {
            subscriptions.clear();
        }

        if (mSearchAllRecyclerView != null) {
            mSearchAllRecyclerView.stopMedia();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before the views exist; pauseRecycler and resumeRecycler check for a
        // null recycler.
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        if (isVisibleToUser) {
            resumeRecycler();
        } else {
            pauseRecycler();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity supplies the context and, if it implements SearchAllFragmentListener,
        // the listener. Without a listener, the user stays null and the organization id becomes 0.
        context = getActivity();
        if (context instanceof SearchAllFragmentListener) {
            listener = (SearchAllFragmentListener) context;
        }
        if (listener != null) {
            user = listener.getCurrentUser();
            organization = listener.getCurrentOrganization();
            adapterKey = listener.getTabKey();
        }
        organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);
        // The topics endpoint is read from the asset properties file and cast to a String, so a
        // missing key leaves it null.
        Map urls = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context));
        topicsApiEndpoint = (String) urls.get("search.topics.api.endpoint.key");
        topicsSearchUrl = PresentationUtility.getEclUrl(context, user, organization);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loading shows before the adapter exists. Color.parseColor throws
        // IllegalArgumentException if the stored organization color cannot be parsed.
        View view = inflater.inflate(R.layout.search_all_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        showLoading();
        mSwipeRefreshFeedLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
        mSwipeRefreshFeedLayout.setOnRefreshListener(this::onRefresh);
        setupRecyclerView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data loading waits until the activity is created because injection looks up a component
        // through the host activity.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after each stop, so registration is checked first to avoid
        // registering twice. Priority 10 sets this subscriber's order among others for the same
        // event.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    /**
     * Card fields are changed in place. A mediaId match wins over a cardId match for the same
     * card, and if several cards match, only the last of each kind is passed to the adapter.
     * Exceptions are logged and ignored.
     */
    public void onEventMainThread(MediaCardEvent event) {
        if (event != null) {
            try {
                if (cardAdapter != null) {
                    List<Card> cards = cardAdapter.getCards();
                    if (cards != null && cards.size() > 0) {
                        Card updateMediaCard = null;
                        Card updateCard = null;
                        for (Card card : cards) {
                            if (card != null) {
                                if (event.mediaId != null && event.mediaId.equalsIgnoreCase(card.id)) {
                                    card.mediaState = event.mediaState;
                                    updateMediaCard = card;
                                } else if (event.cardId != null && event.cardId.equalsIgnoreCase(card.id)) {
                                    // A card named by cardId but not by mediaId is marked as
                                    // ended.
                                    card.mediaState = Media.MediaState.ENDED;
                                    updateCard = card;
                                }
                            }
                        }
                        if (updateCard != null) {
                            cardAdapter.updateCard(PresentationUtility.resolveCardUrls(context, updateCard, user));
                        }
                        if (updateMediaCard != null) {
                            cardAdapter.updateCard(PresentationUtility.resolveCardUrls(context, updateMediaCard, user));
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception inside onEventMainThread of MediaCardEvent : " + e.getMessage());
                }
            }
        }
    }

    public void submitCard(Card card) {
        mSearchPresenter.promoteCard(card);
    }

    public void refreshCard(Card card) {
        mSearchPresenter.unPromoteCard(card);
    }

    public void stopRefreshing() {
        if (mSwipeRefreshFeedLayout != null) {
            // The refreshing flag is reset only when the spinner was actually showing.
            if (mSwipeRefreshFeedLayout.isRefreshing()) {
                mSwipeRefreshFeedLayout.setRefreshing(false);
                refreshing = false;
            }
        }
    }

    public void onEventMainThread(UserUpdateEvent userUpdateEvent) {
        // The updated user is converted to a search card and resolved before the adapter replaces
        // its matching entry.
        if (userUpdateEvent != null && userUpdateEvent.user != null && cardAdapter != null) {
            cardAdapter.updateCard(PresentationUtility.resolveCardUrls(context, CardEntityDataMapper.toSearchUserCard(userUpdateEvent.user), user));

        }
    }

    public void onEventMainThread(UpdateChannel event) {
        if (event.channel != null && cardAdapter != null) {
            // The updated channel is converted to a search card and resolved before the adapter
            // replaces its matching entry.
            cardAdapter.updateCard(PresentationUtility.resolveCardUrls(context, ChannelEntityDataMapper.toSearchCard(event.channel), user));
        }
    }

    public void onEventMainThread(ScrollTopViewEvent scrollTopViewEvent) {
        try {
            // Only scroll requests aimed at "customtab" scroll this list to the top.
            if (scrollTopViewEvent != null && "customtab".equalsIgnoreCase(scrollTopViewEvent.scrollTarget)) {
                refreshAdapter();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
            }
        }
    }

    public void clearCards() {
        if (cardAdapter != null) {
            cardAdapter.clearCards();
        }
    }

    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    public void onEventMainThread(TabUnSelectedEvent tabUnSelectedEvent) {
        // Playback pauses only when the home tab is unselected while this fragment is visible.
        if (tabUnSelectedEvent != null && "home".equalsIgnoreCase(tabUnSelectedEvent.tabId) && visible) {
            pauseRecycler();
        }
    }

    public void onEventMainThread(CardActionDataEvent cardActionDataEvent) {
        if (cardActionDataEvent != null) {
            String message = null;
            // Status 2 asks for the message with true and status 1 with false. Any other status
            // leaves the message null, so no snack bar appears.
            if (cardActionDataEvent.status == 2) {
                message = AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, true);
            } else if (cardActionDataEvent.status == 1) {
                message = AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, false);
            }

            if (PresentationUtility.isNonBlank(message)) {
                CustomSnackBarUtil.showSnackBar(
                        message,
                        mCustomSnackBarContainer,
                        mCustomSnackBarMessageTV,
                        mCustomSnackBarAnimationView,
                        mCustomSnackBarNegativeTV,
                        mCustomSnackBarPositiveTV,
                        context,
                        null);
            }
        }
    }

    public SearchPresenter getSearchPresenter() {
        return this.mSearchPresenter;
    }

    public int getCardCount() {
        // Returns 0 before the adapter has been created.
        return cardAdapter != null ? cardAdapter.getItemCount() : 0;
    }

    public void fetchPage(String cardId, int index) {
        // Calls the presenter's deleteCard with the id, the index and false.
        mSearchPresenter.deleteCard(cardId, index, false);
    }

    public void trackCardView(Card card) {
        // The card is marked in completion through its identifier from PresentationUtility, with
        // true and no further arguments.
        mSearchPresenter.markUserContentInCompletion(PresentationUtility.getCardIdentifier(card), true, null, null);
    }

    public void toggleCardLike(Card card) {
        // Calls the presenter's markAsIncomplete with true and no callbacks.
        mSearchPresenter.markAsIncomplete(card, true, null, null);
    }

    public void toggleCardBookmark(Card card) {
        // Calls the same markAsIncomplete request as toggleCardLike, with the same arguments.
        mSearchPresenter.markAsIncomplete(card, true, null, null);
    }

    public Single getCardStatus(Card card, boolean isPathwayCard) {
        // Returns the presenter's like request for the card id with type "Card" and the
        // isPathwayCard flag.
        return mSearchPresenter.likeCardRequest(card.id, "Card", isPathwayCard);
    }

    /**
     * Called on an existing instance. It returns a new fragment holding the tab type, config and
     * pinned flag, and records that fragment in the caller's lastCreatedFragment.
     */
    public SearchAllFragment newInstance(String tabType, CustomTabConfig config, boolean pinned) {
        SearchAllFragment fragment = new SearchAllFragment();
        lastCreatedFragment = fragment;
        fragment.tabType = tabType;
        fragment.customTabConfig = config;
        fragment.pinned = pinned;
        return fragment;
    }

    public void onEventMainThread(UpdateCardEvent event) {
        if (event != null && event.card != null && cardAdapter != null) {
            // An event whose cardId is "search_screen_type" removes the card and shows the delete
            // message; any other event replaces the card with a resolved copy.
            if ("search_screen_type".equalsIgnoreCase(event.cardId)) {
                cardAdapter.removeCardById(event.card.id, mCardDeleteSuccessfullMessage);
            } else if (!"search_screen_type".equalsIgnoreCase(event.cardId)) {
                cardAdapter.updateCard(PresentationUtility.resolveCardUrls(context, event.card, user));
            }
        }
    }

    public void onEventMainThread(SmartBiteDeleteEvent event) {
        try {
            // The event's cardId must match the insight key ignoring case, and the smart bite id
            // must be non-null. Any exception, including one from a null event, is logged.
            if (EdDataConstant.insightKey.equalsIgnoreCase(event.cardId) && event.smartBiteId != null) {
                if (cardAdapter != null)
                    cardAdapter.removeCardById(event.smartBiteId, null);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while SmartBiteDeleteEvent ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Contract the host activity implements. onCreate and initData read the user, organization,
     * tab key, source id and session manager from it, and the fragment calls back into it for card
     * actions, video playback and the current search query.
     */
    public interface SearchAllFragmentListener {

        String getSourceId();

        void notifyDataChanged();

        User getCurrentUser();

        Organization getCurrentOrganization();

        SessionManagerService getSessionManager();

        void onCardAction(Card card, String location);

        void onCardSaved(Card card);

        void onCardRemoved(Card card);

        void onCardSelected(Card card, int pos);

        void submitCardFeedback(Card card, String isLiked, boolean isComplete, String source);

        void submitCardRequest(String cardId, String feedback, boolean isComplete, String source);

        void playVideoStream(Card card);

        String getTabKey();

        String getSearchQuery();
    }
}
