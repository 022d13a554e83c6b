/*
 * Drives the Discover tab: it reads a page of the organization's Discover section configurations,
 * shows a loading placeholder row for each one, then asks the presenter to fetch each section's
 * content, and renders what the presenter returns through the DiscoverView callbacks as Discover
 * rows in a RecyclerView. When the user's organization host is a channel-list organization, the
 * screen instead shows a flat SuggestedChannelListAdapter, and only showChannels changes it. Row
 * callbacks go either to the presenter (follow, like, counts) or to the host activity through
 * DiscoverListener (navigation). Paging and refresh flags are shared between swipe refresh,
 * adapter load-more, EventBus sync events and lifecycle methods. Lifecycle order matters: onCreate
 * reads the user and organization, onCreateView builds the adapter from them, and
 * onActivityCreated injects dependencies and starts the first load.
 */
package com.galvatro.feature.discover.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.channel.event.SyncSuggestedChannelsEvent;
import com.galvatro.domain.feature.course.event.UpdateCourseEnrollEvent;
import com.galvatro.domain.feature.pathways.event.SyncDiscoverPathwaysEvent;
import com.galvatro.domain.feature.suggestedStreams.event.SyncSuggestedVideoStreamsEvent;
import com.galvatro.domain.feature.user.event.SyncSuggestedEdCastersEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CarouselsItem;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.Discover;
import com.galvatro.domain.model.DiscoverItemsCount;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.discover.presenter.DiscoverPresenter;
import com.galvatro.feature.discover.view.DiscoverView;
import com.galvatro.feature.discover.view.adapter.DiscoverAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.SequentialRestApiRequestEvent;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.feature.suggestedChannelList.view.adapter.SuggestedChannelListAdapter;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Fragment that acts as the DiscoverView for DiscoverPresenter and as the EventBus subscriber for
 * card, channel, user and sync events; its host activity is expected to implement
 * DiscoverListener.
 */
public class DiscoverFragment extends LoadDataFragment implements DiscoverView {
  @BindView(R.id.discover_fragment_layout)
  public CoordinatorLayout mCoordinatorLayout;
  @BindView(R.id.swipe_refresh_layout)
  public SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.discover_recycler_view)
  public RecyclerView mDiscoverRV;
  @BindView(R.id.discover_empty_view_container)
  public RelativeLayout mEmptyViewContainer;
  @BindString(R.string.follow_button_text)
  public String mFeedConstantsFollowButton;
  @BindString(R.string.notification_video_stream_scheduled_stream)
  public String mNotificationVideoStreamScheduledStream;
  @BindString(R.string.following_button_text)
  public String mFeedConstantsFollowingButton;
  @BindString(R.string.videostream_resource_recording_error_message)
  public String mVideoStreamRecordingErrorMessage;
  @BindString(R.string.feed_constants_comingsoon_button)
  public String mComingSoonLabel;
  @BindString(R.string.exception_message_user_not_found_on_savannah)
  public String mSavannahUserNotFound;
  /**
   * Injected fields stay null until initialize runs from onActivityCreated, so nothing before that
   * point may use the presenter or the bus.
   */
  @Inject
  public GalvaTroAnalyticsService mGalvaTroAnalyticsService;
  @Inject
  public EventBus mEventBus;
  @Inject
  public DiscoverPresenter mDiscoverPresenter;
  /**
   * Static, so it is shared by every instance and survives fragment recreation. Row callbacks set
   * it to 1 before opening influencer lists, the course catalog, a channel or a promotional
   * course, and set it to -1 for cards, video lists and pathway lists; onResume treats any value
   * above -1 as a return from one of the first group.
   */
  public static int discoverTabState = -1;
  public static final String PROGRESS_KEY = "progress";
  private DiscoverAdapter adapter;
  private SuggestedChannelListAdapter channelListAdapter;
  private DiscoverListener listener;
  private Unbinder unbinder;
  private Context context;
  private User user;
  private Organization organization;
  private String savannahEndpoint;
  private boolean multiLanguageEnabled;
  private String localeCode;
  /**
   * Paging and state flags. loading guards refreshContent, canLoadMore is passed to most presenter
   * fetches, and hasMore, firstPage and channelOffset track the flat channel list's paging.
   */
  private boolean firstPage = true;
  private boolean canLoadMore = false;
  private boolean refreshRequested = false;
  private boolean loading = false;
  private boolean hasMore = true;
  private boolean loadingInitial;
  private boolean useChannelList;
  /**
   * The current page of section configurations from CustomTabConfigUtil; loadCustomTabs uses it to
   * compute which config is the last one.
   */
  private List<CustomTabConfig> customTabConfigs = null;
  private int channelOffset = 0;
  /**
   * pageSize is the item count passed to most section fetches. tabPageSize is how many section
   * configs are requested per window, and itemOffset is where that window starts.
   */
  private int pageSize = 10;
  private int itemOffset = 0;
  private int tabPageSize = 5;
  /**
   * Label of the virtual lab section, captured when its placeholder is built so that
   * showPremiumContents can give the lab row the same subtitle.
   */
  private String virtualLabSubType;
  private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
    @Override
    public void onLoadMore() {
      if (hasMore) {
        // Nothing is requested from here.
      }
    }
  };
  /**
   * Click and follow handler for the flat channel list used in channel-list organizations.
   */
  private SuggestedChannelListAdapter.OnItemClickListener channelClickListener =
      new SuggestedChannelListAdapter.OnItemClickListener() {
        @Override
        public void onChannelClick(Channel channel, String sourceElement) {
          // A null channel, or one that does not allow following, shows the coming-soon message
          // rather than opening a channel page.
          if (channel != null && channel.allowFollow) {
            CardNavigator.openChannel(context, channel, sourceElement);
          } else {
            showMessage(mComingSoonLabel);
          }
        }

        @Override
        public Single followChannel(Channel channel, boolean toFollow) {
          // Passes uid 0 when no user is known; toFollow chooses between the follow and unfollow
          // requests, and the caller subscribes to the returned Single.
          return toFollow ? mDiscoverPresenter.followChannelRequest(channel.id, user != null ? user.uid : 0)
              : mDiscoverPresenter.unFollowChannelRequest(channel.id, user != null ? user.uid : 0);
        }

        @Override
        public void onChannelFollowed(Channel channel, int index) {
          // Posts on the default bus so that any subscriber, including the UpdateChannel handler
          // further down if it is on that bus, can refresh the channel's follow state in its own
          // lists.
          UpdateChannel event = new UpdateChannel();
          event.channel = channel;
          EventBus.getDefault().post(event);
        }

        @Override
        public void onChannelUpdated(Channel channel) {
          // Needs a non-null user, because uid is read without a check.
          mDiscoverPresenter.followChannel(channel, user.uid);
        }

        @Override
        public void showErrorMessage(String message) {
          showMessage(message);
        }

        @Override
        public void onNoNetwork() {
          showSnackBar();
        }
      };
  /**
   * Callbacks from DiscoverAdapter rows. Navigation goes to the host activity only when it
   * implements DiscoverListener; network requests go to the presenter and are returned as Singles
   * for the row to subscribe to.
   */
  public DiscoverAdapter.DiscoverAdapterListener adapterListener =
      new DiscoverAdapter.DiscoverAdapterListener() {
        @Override
        public void openCard(Card card) {
          discoverTabState = -1;
          if (listener != null) {
            listener.openCard(card, "discover_tab_screen_type");
          }
        }

        @Override
        public void openCardWithSource(Card card, String source) {
          if (listener != null) {
            listener.openCardWithSource(card, source);
          }
        }

        @Override
        public void onRetry() {
          showSnackBar();
        }

        @Override
        public void onCardHidden(Card card) {
          if (listener != null) {
            listener.onCardHidden(card);
          }
        }

        @Override
        public void onCardBookmarked(Card card) {
          if (listener != null) {
            listener.onCardBookmarked(card);
          }
        }

        @Override
        public Single fetchCardDetails(Card card, String sourceElement) {
          // Returns the presenter's like request for the card; the companion method below returns
          // the unlike request.
          return mDiscoverPresenter.likeCardRequest(card.id, sourceElement);
        }

        @Override
        public Single fetchCardStatus(Card card, String sourceElement) {
          return mDiscoverPresenter.unLikeCardRequest(card.id, sourceElement);
        }

        @Override
        public void onCardUpdated(Card card) {
          updateCardInDb(card);
        }

        @Override
        public User getCurrentUser() {
          return user;
        }

        @Override
        public void onLoadMore() {
          // Moves to the next window of section configs. For example, after the first window
          // itemOffset goes from 0 to 5, and the reload requests configs 5 to 9; because the
          // offset is no longer 0, showProgressOnSections appends the new placeholders rather than
          // clearing the list.
          itemOffset += tabPageSize;
          loadInitialData();
        }

        @Override
        public Card getSelectedCard() {
          return null;
        }

        @Override
        public void openVideoList(String nextPageUrl) {
          discoverTabState = -1;
          if (listener != null) {
            listener.openVideoList(nextPageUrl);
          }
        }

        @Override
        public void openPathwayList(String nextPageUrl, String title) {
          discoverTabState = -1;
          if (listener != null) {
            listener.openPathwayList(nextPageUrl, title);
          }
        }

        @Override
        public void openChannelList(String nextPageUrl, String title) {
          if (listener != null) {
            listener.openCarouselList(context, false, title, nextPageUrl);
          }
        }

        @Override
        public void openInfluencerList(String nextPageUrl, String title,
                                        String sourceElement) {
          discoverTabState = 1;
          if (listener != null) {
            listener.openInfluencerList(nextPageUrl, title, sourceElement);
          }
        }

        @Override
        public void openCourseCatalog(String nextPageUrl) {
          discoverTabState = 1;
          if (listener != null) {
            listener.openCourseCatalog(nextPageUrl);
          }
        }

        @Override
        public void openCourseById(String courseId) {
          // Passes the course id itself to the base class showError.
          DiscoverFragment.this.showError(courseId);
        }

        @Override
        public void openCarousel(String next_page_url, String title) {
          if (listener != null) {
            listener.openCarousel(next_page_url, title);
          }
        }

        @Override
        public Single followChannel(Channel channel) {
          return mDiscoverPresenter.followChannelRequest(channel.id, user != null ? user.uid : 0);
        }

        @Override
        public void onHeaderClick(String url) {
          if (listener != null) {
            listener.onHeaderClick(url);
          }
        }

        @Override
        public void onChannelClick(Channel channel, String sourceElement) {
          discoverTabState = 1;
          if (listener != null) {
            listener.onChannelClick(channel, sourceElement);
          }
        }

        @Override
        public Single unfollowChannel(Channel channel) {
          return mDiscoverPresenter.unFollowChannelRequest(channel.id, user != null ? user.uid : 0);
        }

        @Override
        public void setChannelFollowState(Channel channel, boolean toFollow,
                                          ApiRequestCallback apiCallback) {
          mDiscoverPresenter.executeChannelFollow(channel.id, user != null ? user.uid : 0, toFollow,
              apiCallback);
        }

        @Override
        public void onChannelHidden(Channel channel) {
          // Sends the presenter's followChannel for the hidden channel, with the same unchecked
          // user uid as onChannelUpdated.
          mDiscoverPresenter.followChannel(channel, user.uid);
        }

        @Override
        public Single unfollowUser(User user) {
          // Both user follow requests read the fragment's own user uid without a null check; the
          // user argument is the person being followed or unfollowed.
          return mDiscoverPresenter.unFollowUserRequest(user.id, DiscoverFragment.this.user.uid);
        }

        @Override
        public Single followUser(User user) {
          return mDiscoverPresenter.followUserRequest(user.id, DiscoverFragment.this.user.uid);
        }

        @Override
        public void onUserClick(User user) {
          if (listener != null) {
            listener.openUserProfile(user, EdDataConstant.DISCOVER_USER_SOURCE);
          }
        }

        @Override
        public void setUserFollowState(User user, boolean toFollow,
                                       ApiRequestCallback apiCallback) {
          // Unlike the Single-returning variants, the result here is delivered through
          // apiCallback, and uid falls back to 0 without a user.
          mDiscoverPresenter.executeUserFollowUnFollow(user.id, DiscoverFragment.this.user != null ?
              DiscoverFragment.this.user.uid : 0, EdDataConstant.DISCOVER_USER_SOURCE, toFollow, apiCallback);
        }

        @Override
        public void openTrendingList(String nextPageUrl) {
        }

        @Override
        public void onPremiumContentClick(PremiumContent premiumContent, String sourceElement) {
          if (listener != null) {
            listener.onPremiumContentClick(premiumContent, sourceElement);
          }

        }

        @Override
        public SessionManagerService getSessionManager() {
          // Null when the host activity does not implement DiscoverListener; callers must handle
          // that.
          return listener != null ? listener.getSessionManager() : null;
        }

        @Override
        public Organization getOrganization() {
          return organization;
        }

        @Override
        public void onPromotionalCourseClick(PromotionalCourse promotionalCourse) {
          discoverTabState = 1;
          if (listener != null) {
            listener.onPromotionalCourseClick(promotionalCourse);
          }
        }

        @Override
        public void onPremiumContentOpen(PremiumContent premiumContent) {
          if (listener != null) {
            listener.onPremiumContentOpen(premiumContent);
          }
        }

        @Override
        public void setCardFollowState(Card card, boolean toFollow, ApiRequestCallback apiCallback) {
          if (card != null) {
            // Sends the like-and-bookmark request with the content type fixed to "Card"; a null
            // card sends nothing.
            mDiscoverPresenter.executeLikeAndBookmark(card.id, "Card", toFollow, apiCallback);
          }
        }

        @Override
        public void loadItemCount(String sourceCategory, int typeContent,
                                  ApiCallback<Integer> apiCallBack) {
          // The presenter reports the item count through apiCallBack, not through a return value.
          mDiscoverPresenter.checkOfflineStatus(sourceCategory, typeContent, apiCallBack);
        }

        @Override
        public void showListDialog(Context context, String movedTo, ArrayList<String> movedFrom) {
          if (mGalvaTroAnalyticsService != null) {
            // Logs an analytics event with the given properties and shows no dialog; nothing is
            // logged if the analytics service was not injected.
            mGalvaTroAnalyticsService.logEventWithProperties(context, movedTo, movedFrom);
          }
        }
      };

  public static DiscoverFragment newInstance() {
    return new DiscoverFragment();
  }

  /**
   * Must run after onCreate has set user and organization, because the adapter choice and both
   * adapters depend on them. Only one of adapter and channelListAdapter is created, and every show
   * callback checks which one exists.
   */
  private void setupRecyclerView() {

    WrapContentLinearLayoutManager layoutManager =
        new WrapContentLinearLayoutManager(getActivity());

    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    layoutManager.canScrollVertically();
    mDiscoverRV.setLayoutManager(layoutManager);
    // A null user always gives the sectioned DiscoverAdapter.
    useChannelList = user!=null && PresentationUtility.isChannelListOrganization(user.organizationHostName);
    if (useChannelList) {
      channelListAdapter =
          new SuggestedChannelListAdapter(getActivity(), mDiscoverRV, new ArrayList<>(),
              true, EdDataConstant.CHANNEL_LIST_SOURCE, user, organization);
      channelListAdapter.setOnItemClickListener(channelClickListener);
      channelListAdapter.setOnLoadMoreListener(onLoadMoreListener);
      mDiscoverRV.setAdapter(channelListAdapter);
    } else {

      adapter = new DiscoverAdapter(getActivity(), mDiscoverRV, new ArrayList<Discover>(),
          user, "discover_tab_screen_type");
      adapter.setListener(adapterListener);

      mDiscoverRV.setAdapter(adapter);
    }

    // canLoadMore starts false offline, and stopLoading sets it to true after the first load
    // attempt.
    if (SystemUtil.hasInternetConnection(context)) {
      canLoadMore = true;
    }
  }

  /**
   * Builds one placeholder Discover row per section config, with isLoading true, so the sections
   * appear in configuration order before their data arrives, and then starts the fetches in
   * loadCustomTabs. Config types map to adapter row types: for example "channels" becomes
   * "Channel", "users" becomes "Influencer" and "featuredproviders" becomes "premiumContent".
   * Unknown types, and every config when the user or presenter is missing, get no placeholder. An
   * empty or null config list only ends the loading state.
   */
  private void showProgressOnSections() {
    try {
      if (customTabConfigs != null && customTabConfigs.size() > 0) {
        List<Discover> items = new ArrayList<>();
        for (CustomTabConfig customTabConfig : customTabConfigs) {
          if (customTabConfig.type != null && user != null && mDiscoverPresenter != null) {
            switch (customTabConfig.type) {
              case "channels":
                addCustomTab(items, "Channel", customTabConfig.label, customTabConfig.id);
                break;
              case "courses":
                addCustomTab(items, "Course", customTabConfig.label, customTabConfig.id);
                break;
              case "featuredproviders":
                addCustomTab(items, "premiumContent", customTabConfig.label, customTabConfig.id);
                break;
              case "virtuallabproviders":
                // Saved for showPremiumContents, which labels the virtual lab row with it.
                virtualLabSubType = customTabConfig.label;
                addCustomTab(items, "premiumContentVirtualLab", virtualLabSubType,
                    customTabConfig.id);
                break;
              case "trending":
                addCustomTab(items, "trending", customTabConfig.label, customTabConfig.id);
                break;
              case "carousel":
                addCustomTab(items, "carousel", customTabConfig.label, customTabConfig.id);
                break;
              case "carouselchannel":
                addCustomTab(items, "carouselchannel", customTabConfig.label, customTabConfig.id);
                break;
              case "carouselcard":
                addCustomTab(items, "carouselcard", customTabConfig.label, customTabConfig.id);
                break;
              case "carouselUser":
                addCustomTab(items, "carouselUser", customTabConfig.label, customTabConfig.id);
                break;
              case "users":
                addCustomTab(items, "Influencer", customTabConfig.label, customTabConfig.id);
                break;

              case "journeys":
                addCustomTab(items, "journeys", customTabConfig.label, customTabConfig.id);
                break;
              case "pathways":
                addCustomTab(items, "pathways", customTabConfig.label, customTabConfig.id);
                break;
              case "videos":
                addCustomTab(items, "videos", customTabConfig.label, customTabConfig.id);
                break;
            }
          }
        }
        if (adapter != null) {
          // Replaces all adapter items on the first window; a load-more appends its sections
          // after those of earlier windows.
          if (itemOffset == 0) adapter.clearAll();
          // When adapter is null (channel-list mode), no placeholders are added, but the fetches
          // below still run.
          adapter.addDiscovers(items);
        }
        loadCustomTabs();
      } else {

        stopLoading();
      }
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) {
        Timber.e("Exception Caught on showProgressOnSections method ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Saves the card's progress through the host's session manager, with uid 0 when there is no
   * user. The listener must be set, because it is read here without a null check. The results are
   * only logged.
   */
  private void updateCardInDb(Card card) {
    if (this.listener.getSessionManager() != null && card != null) {
      this.listener.getSessionManager().updateCardProgress(new SingleSubscriber<Boolean>() {
        @Override
        public void onSuccess(Boolean value) {
          if (EdDataConstant.DEBUG) {
            Timber.d("Card updated in Db");
          }
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.DEBUG) {
            Timber.e("Failed to update Card in Db: " + error.getMessage());
          }
        }
      }, card, user != null ? user.uid : 0);
    }
  }

  /**
   * Creates a loading placeholder. The real row later replaces it or is added next to it, keyed on
   * the same type; the label goes into subType and the config id into carouselId.
   */
  private void addCustomTab(List<Discover> items, String tabType, String label, String id) {
    Discover discoverItem = new Discover();
    discoverItem.type = tabType;
    discoverItem.isLoading = true;
    discoverItem.subType = label;
    discoverItem.carouselId = id;
    items.add(discoverItem);
  }

  /**
   * The empty state of the Discover list is the no-internet snackbar; the empty-view container is
   * toggled separately by loadCustomTabs and the section callbacks.
   */
  @Override
  public void showEmptyView() {
    showSnackBar();
  }

  // No caller; the empty state is only a snackbar, so there is nothing to hide.
  @Override
  public void hideEmptyView() {
  }

  @Override
  public void hideRefreshing() {
    stopLoading();
  }


  /**
   * Maps each card to a Channel one by one, keeping order and size; an empty list gives an empty
   * list.
   */
  private List<Channel> toChannels(List<Card> cards) {
    List<Channel> result = new ArrayList<>();
    Channel channel = null;
    for (Card card : cards) {
      channel = ChannelEntityDataMapper.toChannelFromCard(card);
      result.add(channel);
    }
    return result;
  }

  /**
   * Runs from onActivityCreated, after the view and adapters exist, so the first load has
   * somewhere to render. Injection must come first, because setView and loadInitialData use the
   * presenter.
   */
  private void initialize() {
    getComponent(HomeComponent.class).injectDiscoverFragment(this);
    mDiscoverPresenter.setView(this);
    loadInitialData();
  }

  private void refreshData() {
    // Offline, the swipe spinner still has to be stopped here, because no fetch will end it.
    if (!SystemUtil.hasInternetConnection(context)) {
      showSnackBar();

      stopLoading();
    } else {
      refreshContent();
    }
  }


  /**
   * Dispatches one presenter fetch per config in the current window and hides the empty view while
   * there are configs. Most branches pass the label so that the result can be matched to its
   * placeholder; carousel branches also pass the config id. After subscribing, it posts a
   * NOTIFICATION SequentialRestApiRequestEvent so that the next tab can start its own requests.
   */
  private void loadCustomTabs() {
    try {

      if (customTabConfigs != null && customTabConfigs.size() >= 1) {
        mEmptyViewContainer.setVisibility(View.GONE);
        // Single-element arrays let the anonymous Subscriber change these counters, since captured
        // locals must be effectively final.
        final boolean[] isLast = {false};
        final int[] count = {-1};
        // Subscription uses a background scheduler, but observation is on the main thread, so
        // onNext and stopLoading run there. Errors end the loading state.
        Observable.from(customTabConfigs).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<CustomTabConfig>() {


          @Override
          public void onCompleted() {

          }


          @Override
          public void onError(Throwable e) {
            stopLoading();
          }


          @Override
          public void onNext(CustomTabConfig customTabConfig) {
            count[0]++;
            // count starts at -1, so with three configs it takes the values 0, 1 and 2, and isLast
            // is true on the third item because 2 equals size minus 1.
            isLast[0] = count[0] == customTabConfigs.size() - 1;
            if (customTabConfig.type != null) {
              switch (customTabConfig.type) {
                case "channels":

                  // user is dereferenced without a check in every branch. The null check is in
                  // showProgressOnSections, and an NPE here lands in onError.
                  mDiscoverPresenter.reloadSuggestedChannels(canLoadMore, user.uid, refreshRequested, false, customTabConfig.label);
                  // In channel-list organizations, the followed channels are loaded as well as the
                  // suggestions.
                  if (useChannelList) {
                    mDiscoverPresenter.loadFollowingChannels(user.uid);
                  }
                  break;
                case "journeys":
                  mDiscoverPresenter.fetchTrendingJourneys(user.id, user.uid, multiLanguageEnabled
                      , canLoadMore, "discover",
                      "journeys",
                      customTabConfig.label);
                  break;
                case "courses":
                  mDiscoverPresenter.fetchPromotionalCourses(savannahEndpoint, 1, user.uid,
                      pageSize, canLoadMore, customTabConfig.label);
                  break;
                case "videos":
                  mDiscoverPresenter.fetchSuggestedStreams(user.id, user.uid, multiLanguageEnabled, canLoadMore,
                      "discover", "videos",
                      customTabConfig.label);
                  break;

                case "trending":
                  mDiscoverPresenter.loadTrendingContent(user.id, user.uid, pageSize, channelOffset,

                      multiLanguageEnabled, canLoadMore, "discover",
                      "trending",
                      customTabConfig.label);
                  break;
                case "pathways":
                  mDiscoverPresenter.loadTrendingPathways(user.id, user.uid, multiLanguageEnabled, canLoadMore,
                      "discover", "pathways",
                      customTabConfig.label);
                  break;
                case "carouselchannel":
                  // The three custom carousel branches differ only in the data type string, which
                  // comes back as dataType in showCardsWithHeader. Instead of the cached
                  // multiLanguageEnabled flag, they read the multi-language setting again.
                  mDiscoverPresenter.loadCustomCarousel(user.id, user.uid, customTabConfig.id, customTabConfig.label,
                      pageSize, channelOffset,
                      PresentationUtility.isFeatureEnabledInSettings(context,
                          LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,
                          user.organizationId), "discover",
                      "carouselchannel");
                  break;
                case "carouselcard":
                  mDiscoverPresenter.loadCustomCarousel(user.id, user.uid, customTabConfig.id, customTabConfig.label,
                      pageSize, channelOffset,
                      PresentationUtility.isFeatureEnabledInSettings(context,
                          LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,
                          user.organizationId), "discover",
                      "carouselcard");
                  break;
                case "carouselUser":
                  mDiscoverPresenter.loadCustomCarousel(user.id, user.uid, customTabConfig.id, customTabConfig.label,
                      pageSize, channelOffset,
                      PresentationUtility.isFeatureEnabledInSettings(context,
                          LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,
                          user.organizationId), "discover",
                      "carouselUser");
                  break;

                case "users":
                  mDiscoverPresenter.loadRecommendedUsers(user.uid, canLoadMore, customTabConfig.label,
                      OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_ENABLE_ONLY_TEAM_ON_PEOPLE_CAROUSEL, organization));
                  break;

                case "featuredproviders":
                  // Premium content is requested with a fixed page size of 1000 rather than
                  // pageSize, and with the locale code and the user's JWT.
                  mDiscoverPresenter.loadPremiumContent(user.uid, localeCode, 1000, channelOffset, true,
                      canLoadMore, customTabConfig.label, user.jwtToken);
                  break;

                case "carousel":

                  // The "carousel" config is fetched with the data type "carouselcard".
                  mDiscoverPresenter.loadCarouselCards(user.id, user.uid, customTabConfig.id, customTabConfig.label,
                      pageSize, channelOffset,
                      multiLanguageEnabled, canLoadMore, "discover",
                      "carouselcard");
                  break;

              }
            }
            // stopLoading runs once the last config has been dispatched, which re-enables refresh
            // and load-more.
            if (customTabConfigs != null) {
              if (isLast[0]) {
                stopLoading();
              }
            }
          }
        });
        mEventBus.post(new SequentialRestApiRequestEvent(SequentialRestApiRequestEvent.TabName.NOTIFICATION));

      } else {
        // With no configs, the empty-view container is shown instead of the list.
        mEmptyViewContainer.setVisibility(View.VISIBLE);
        stopLoading();
      }
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) {
        Timber.e(
            "Exception Caught while loading Discover Item ==>> " + e.getMessage());
      }
    }
  }


  /**
   * Ends a load cycle: it stops the swipe spinner if it is running, clears loading so that
   * refreshContent can run again, and sets canLoadMore so that later fetches may page.
   */
  public void stopLoading() {

    if (null != mSwipeRefreshLayout && mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
    loading = false;

    canLoadMore = true;
  }


  /**
   * Ignored while a load is in progress. Otherwise it resets all paging back to the first window
   * and clears both adapters before reloading. The order matters: itemOffset must be 0 before
   * loadInitialData so that the first window is fetched and placeholders replace the old rows.
   */
  public void refreshContent() {
    if (!loading) {

      if (adapter != null) adapter.clearAll();
      canLoadMore = true;
      // Clears the flag set in onResume, so the refresh passed to reloadSuggestedChannels is not
      // requested again.
      refreshRequested = false;
      firstPage = true;
      channelOffset = 0;
      itemOffset = 0;
      hasMore = true;
      if (channelListAdapter != null) channelListAdapter.clearChannels();
      loadInitialData();
    }
  }


  public void showSnackBar() {
    // Uses organization 0 when there is no user, as the other organization lookups in this class
    // do.
    SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context,
        user != null ? user.organizationId : 0);
  }

  /**
   * Adds the video row with the next-page URL as its subType. An empty result, or channel-list
   * mode, removes the "videos" row, which also drops its placeholder.
   */
  @Override
  public void showCards(List<Card> cardList, String nextPageURL) {
    if (adapter != null) {
      adapter.onLoadMoreFinished();

      List<Discover> items = new ArrayList<>();
      Discover discover = new Discover();
      discover.type = "videos";
      discover.subType = nextPageURL;

      if (cardList != null && cardList.size() != 0 && !useChannelList) {
        discover.cardList = cardList;
        // Inserting at items.size() on an empty list is the same as a plain append; the adapter
        // receives a single-element list.
        items.add(items.size(), discover);
        adapter.addDiscovers(items);
      } else {
        adapter.removeDiscoverByType("videos");
      }
    }
  }

  @Override
  public void showUsers(List<User> users, String nextPageUrl) {
    if (adapter != null) {
      adapter.onLoadMoreFinished();

      List<Discover> items = new ArrayList<>();
      Discover discover = new Discover();
      discover.type = "Influencer";
      discover.subType = nextPageUrl;

      // Each section callback follows the same rule: a non-empty result adds one row of its type,
      // and an empty or null result removes every row of that type.
      if (users != null && users.size() != 0 && !useChannelList) {
        discover.influencers = users;
        items.add(items.size(), discover);
        adapter.addDiscovers(items);
      } else {
        adapter.removeDiscoverByType("Influencer");
      }
    }
  }

  @Override
  public void showPromotionalCourses(List<PromotionalCourse> promotionalCourses,
                                     String nextPageUrl) {
    if (adapter != null) {
      adapter.onLoadMoreFinished();

      List<Discover> items = new ArrayList<>();
      Discover discover = new Discover();
      discover.type = "Course";
      discover.subType = nextPageUrl;

      if (promotionalCourses != null && promotionalCourses.size() > 0 && !useChannelList) {
        discover.promotionalCourses = promotionalCourses;
        items.add(items.size(), discover);
        adapter.addDiscovers(items);
      } else {
        adapter.removeDiscoverByType("Course");
      }
    }
  }

  @Override
  public void showChannels(List<Channel> channels, String nextPageUrl) {
    // In channel-list mode the flat list pages by offset. For example, 10 channels at offset 0 add
    // the progress-free first page, keep hasMore true and move channelOffset to 10; a later page
    // of 7 channels sets hasMore false and leaves the offset at 10.
    if (useChannelList) {
      // Past the first page, the adapter's trailing progress row is removed before new channels
      // are appended; an empty page leaves the offset and hasMore unchanged.
      if (channelOffset > 0) {
        channelListAdapter.removeProgressItem();
      }
      if (channels != null && channels.size() != 0) {
        channelListAdapter.addChannels(channels);
        channelListAdapter.resetLoading();
        if (firstPage) {
          firstPage = false;
        }
        if (channels.size() >= 10) {
          hasMore = true;
          channelOffset = channelOffset + 10;
        } else {
          hasMore = false;
        }
      }
    } else {
      // Requires the DiscoverAdapter, which always exists when useChannelList is false.
      if ((channels != null && channels.size() != 0) && !useChannelList) {
        List<Discover> items = new ArrayList<>();
        Discover discover = new Discover();
        discover.type = "Channel";
        discover.channels = channels;
        discover.subType = nextPageUrl;
        items.add(items.size(), discover);
        adapter.addDiscovers(items);
      } else {
        adapter.removeDiscoverByType("Channel");
      }
    }

    if (adapter != null) {
      adapter.onLoadMoreFinished();
    }
  }

  @Override
  public void showCardsWithSubtitle(List<Card> cardList, String nextPageUrl, String sourceElement) {
    try {
      if (adapter != null) {
        adapter.onLoadMoreFinished();
        List<Discover> items = new ArrayList<>();
        Discover discover = new Discover();
        discover.type = "carousel";
        discover.subType = sourceElement;
        if (cardList != null && cardList.size() != 0 && !useChannelList) {
          CarouselsItem carouselsItem = new CarouselsItem();
          carouselsItem.carouselsCardsList = cardList;
          carouselsItem.label = sourceElement;
          carouselsItem.id = nextPageUrl;
          discover.carouselsCardsItem = carouselsItem;
          items.add(items.size(), discover);
          adapter.addDiscovers(items);
        } else {
          adapter.removeDiscoverByType(sourceElement);
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) {
        Timber.e("Exception caught in renderCarouseldCardList ==>> " + e.getMessage());
      }
    }
  }

  @Override
  public void showCardSection(List<Card> cardList, String source) {
    if (adapter != null) {
      adapter.onLoadMoreFinished();

      List<Discover> items = new ArrayList<>();
      Discover discover = new Discover();
      discover.type = "pathway";
      discover.subType = source;

      if (cardList != null && cardList.size() > 0 && !useChannelList) {
        discover.cardList = cardList;
        items.add(items.size(), discover);
        adapter.addDiscovers(items);
      } else {
        adapter.removeDiscoverByType("pathway");
      }
      // The pathway, journey and trending callbacks also show the empty-view container when the
      // adapter has no rows left after the add or remove, and hide it otherwise.
      if (mEmptyViewContainer != null) {
        if (adapter.getDiscoverList().size() == 0) {
          mEmptyViewContainer.setVisibility(View.VISIBLE);
        } else {
          mEmptyViewContainer.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override
  public void showCardGroup(List<Card> cardList, String source) {
    if (adapter != null) {
      adapter.onLoadMoreFinished();

      List<Discover> items = new ArrayList<>();
      Discover discover = new Discover();
      discover.type = "journey";
      discover.subType = source;

      if (cardList != null && cardList.size() > 0 && !useChannelList) {
        discover.cardList = cardList;
        items.add(items.size(), discover);
        adapter.addDiscovers(items);
      } else {
        adapter.removeDiscoverByType("journey");
      }
      if (mEmptyViewContainer != null) {
        if (adapter.getDiscoverList().size() == 0) {
          mEmptyViewContainer.setVisibility(View.VISIBLE);
        } else {
          mEmptyViewContainer.setVisibility(View.GONE);
        }
      }
    }
  }

  @Override
  public void showCardsWithHeader(String carouselId, List<Card> cardList, String label,
                                  String dataType) {
    if (adapter != null) {
      adapter.onLoadMoreFinished();
    }

    if (cardList != null && cardList.size() != 0 && !useChannelList) {
      switch (dataType) {
        case "carouselchannel":
          // Cards are converted to channels, and the row count is the converted list's size; for
          // example, 6 cards give channelsCount 6.
          List<Channel> channels = toChannels(cardList);

          List<Discover> items1 = new ArrayList<>();
          Discover discover1 = new Discover();
          discover1.type = "carouselchannel";
          discover1.carouselId = carouselId;
          discover1.subType = label;
          discover1.channels = channels;
          discover1.discoverItemsCount = new DiscoverItemsCount();
          discover1.discoverItemsCount.channelsCount = channels.size();
          items1.add(items1.size(), discover1);
          adapter.addDiscovers(items1);
          break;
        case "carouselcard":
          List<Discover> items = new ArrayList<>();
          Discover discover = new Discover();
          discover.type = "carouselcard";
          discover.subType = label;
          CarouselsItem carouselsItem = new CarouselsItem();
          carouselsItem.carouselsCardsList = cardList;
          carouselsItem.label = label;
          carouselsItem.id = carouselId;
          discover.carouselsCardsItem = carouselsItem;
          items.add(items.size(), discover);
          adapter.updateDiscover(discover);
          break;
        case "carouselUser":
          List<User> users =
              UserEntityDataMapper.mapCardsToUsers(cardList);
          List<Discover> items2 = new ArrayList<>();
          Discover discover2 = new Discover();
          discover2.carouselId = carouselId;
          discover2.type = "carouselUser";
          discover2.subType = label;
          discover2.influencers = users;
          discover2.discoverItemsCount = new DiscoverItemsCount();
          // A null mapping result is counted as 0 users.
          discover2.discoverItemsCount.totalUsersCount = users != null ? users.size() : 0;
          items2.add(items2.size(), discover2);
          adapter.updateDiscover(discover2);
          break;
      }
    } else if (adapter != null) {
      adapter.removeDiscoverByType(label);
    }
  }

  @Override
  public void showCardRow(List<Card> cardList, String source) {
    if (adapter != null) {
      adapter.onLoadMoreFinished();

      List<Discover> items = new ArrayList<>();
      Discover discover = new Discover();
      discover.type = "trending";
      discover.subType = source;

      if (cardList != null && cardList.size() > 0 && !useChannelList) {
        discover.cardList = cardList;
        items.add(items.size(), discover);
        adapter.addDiscovers(items);
      } else {
        adapter.removeDiscoverByType("trending");
      }
      if (mEmptyViewContainer != null) {
        if (adapter.getDiscoverList().size() == 0) {
          mEmptyViewContainer.setVisibility(View.VISIBLE);
        } else {
          mEmptyViewContainer.setVisibility(View.GONE);
        }
      }
    }
  }


  /**
   * Runs after onCreateView, so the views and adapter exist before initialize starts the first
   * load.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initialize();
  }

  /**
   * Reads the host activity as the listener and caches the user and organization that every later
   * step relies on. If the activity does not implement DiscoverListener, both stay null and all
   * user-dependent features fall back to uid or organization 0.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    if (context instanceof DiscoverListener) {
      this.listener = (DiscoverListener) context;
    }

    if (this.listener != null) {
      user = this.listener.getCurrentUser();
      organization = this.listener.getOrganization();
    }
    multiLanguageEnabled = PresentationUtility.isFeatureEnabledInSettings(context,
        LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, user != null ? user.organizationId : 0);
    setOrganizationId(user != null ? user.organizationId : 0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Binding must come before setupRecyclerView and the swipe setup, because both use the
    // injected views.
    View view = inflater.inflate(R.layout.discover_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    setupRecyclerView();

    mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(
        PresentationUtility.getOrgPrimaryColorPref(context,
            user != null ? user.organizationId : 0)));
    mSwipeRefreshLayout.setOnRefreshListener(() -> refreshData());

    // Locale code and the endpoint read from the services asset file are cached for the premium
    // content and promotional course fetches in loadCustomTabs.
    localeCode = PresentationUtility.getEclUrl(context, user, organization);
    savannahEndpoint = (String) EdDomainUtility.loadAssetProperties(context,
        EdDomainUtility.getServicesFileName(context)).get("savannah.api.endpoint.key");
    return view;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Cancels presenter work, unregisters from the bus and releases the view bindings, so no
   * callback touches views that no longer exist. onStart registers again if the view is rebuilt.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (mDiscoverPresenter != null) mDiscoverPresenter.disposeAll();
    if (mEventBus != null) mEventBus.unregister(this);
    if (unbinder != null) unbinder.unbind();
  }

  /**
   * EventBus calls onEventMainThread handlers on the main thread. The four sync events each reload
   * from the first window of section configs, so the updated counts are fetched again.
   */
  public void onEventMainThread(SyncSuggestedChannelsEvent event) {
    try {
      //update suggested channels count in discover tab
      int suggestedChannelCount = event.suggestedChannelCount;
      itemOffset = 0;
      loadInitialData();
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) {
        Timber.e(
            "Exception Caught while updating suggested channels count in UI ==>> " +
                e.getMessage());
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  /**
   * On a return from a screen that set discoverTabState to 1, it flags refreshRequested for the
   * next suggested-channels fetch and resets the state so that this happens once. It does not
   * reload by itself; offline it only shows the snackbar and ends the loading state.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (discoverTabState > -1) {
      refreshRequested = true;

      discoverTabState = -1;
      if (!SystemUtil.hasInternetConnection(context)) {
        showSnackBar();
        stopLoading();
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if (!mEventBus.isRegistered(this)) {
      // Registers with priority 10, so this fragment gets events before lower-priority subscribers
      // of the same event. The isRegistered check avoids registering twice when onStart runs
      // again.
      mEventBus.register(this, 10);
    }
  }

  @Override
  public void showPremiumContents(List<PremiumContent> premiumContentList, String nextPageUrl) {
    if (adapter != null) {
      adapter.onLoadMoreFinished();
      List<PremiumContent> premiumCourseList = null;
      List<PremiumContent> premiumVirtualLabList = null;
      List<Discover> items = null;
      if (premiumContentList != null) {
        items = new ArrayList<>();
        List<Discover> labitems = new ArrayList<>();
        if (user != null && PresentationUtility.isVirtualLabOrganization(user.organizationHostName)) {
          premiumCourseList = new ArrayList<>();
          premiumVirtualLabList = new ArrayList<>();
          for (PremiumContent content : premiumContentList) {
            if (content.categories != null && content.categories.size() > 0
                && "virtual_lab".equalsIgnoreCase(content.categories.get(0))) {
              premiumVirtualLabList.add(content);
            } else if (content.categories != null && content.categories.size() > 0
                && "course".equalsIgnoreCase(content.categories.get(0))) {
              premiumCourseList.add(content);
            }
          }
          if (premiumCourseList.size() > 0 && !useChannelList) {
            Discover discover = new Discover();
            discover.type = "premiumContent";
            discover.subType = nextPageUrl;
            discover.premiumContents = premiumCourseList;
            items.add(items.size(), discover);
            adapter.addDiscovers(items);
          } else {
            adapter.removeDiscoverByType("premiumContent");
          }
          if (premiumVirtualLabList.size() > 0 && !useChannelList) {
            Discover discover = new Discover();
            discover.type = "premiumContentVirtualLab";
            discover.subType = virtualLabSubType;
            discover.virtualLabContents = premiumVirtualLabList;
            labitems.add(labitems.size(), discover);
            adapter.addDiscovers(labitems);
          } else {
            adapter.removeDiscoverByType("premiumContentVirtualLab");
          }
        } else if ((premiumContentList != null && premiumContentList.size() > 0) && !useChannelList) {
          Discover discover = new Discover();
          discover.type = "premiumContent";
          discover.subType = nextPageUrl;
          discover.premiumContents = premiumContentList;
          items.add(items.size(), discover);
          adapter.addDiscovers(items);
        } else {
          adapter.removeDiscoverByType("premiumContent");
        }
      }
    }
  }


  /**
   * Sets loading before anything else, so refreshContent is blocked until stopLoading runs.
   * Fetches the window of configs that starts at itemOffset and has tabPageSize entries; for
   * example, offset 5 with size 5 requests the sixth to tenth sections. If fetching fails, the
   * previous customTabConfigs are kept and rendered again.
   */
  public void loadInitialData() {
    loading = true;
    try {
      // loadingInitial is set here and is not cleared in this class, which gates the DISCOVER
      // request event below.
      loadingInitial = true;
      customTabConfigs =
          CustomTabConfigUtil.getDiscoverTabsPaged(organization, context, itemOffset, tabPageSize);
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) Timber.e("Exception caught in loadInitialData ==>> " + e.getMessage());
    }
    showProgressOnSections();
  }

  public void onEventMainThread(SyncSuggestedVideoStreamsEvent event) {
    try {

      int suggestedStreamsCount = event.streamIndex;
      itemOffset = 0;
      loadInitialData();
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) {
        Timber.e(
            "Exception Caught while updating suggested streams count in UI ==>> " +
                e.getMessage());
      }
    }
  }

  public void onEventMainThread(SyncDiscoverPathwaysEvent event) {
    try {
      int discoverPathwaysCount = event.count;
      itemOffset = 0;
      loadInitialData();
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) {
        Timber.e(
            "Exception Caught while updating discover pathways count in UI ==>> " +
                e.getMessage());
      }
    }
  }

  public void onEventMainThread(SyncSuggestedEdCastersEvent event) {
    try {
      int suggestedEdCastersCount = event.suggestedEdCastersCount;
      itemOffset = 0;
      loadInitialData();
    } catch (Exception e) {
      if (EdDataConstant.DEBUG) {
        Timber.e("Exception Caught while updating Suggested Learnify users count in UI ==>> " +
            e.getMessage());
      }
    }
  }


  public void onEventMainThread(SequentialRestApiRequestEvent event) {
    // Reloads from the first window only for DISCOVER events and only while loadingInitial is
    // false.
    if (event.tabName == SequentialRestApiRequestEvent.TabName.DISCOVER && !loadingInitial) {
      itemOffset = 0;
      loadInitialData();
    }
  }

  /**
   * User updates and follow changes refresh matching users in the influencer rows.
   */
  public void onEventMainThread(UserUpdateEvent event) {
    if (event != null && event.user != null && adapter != null) {
      adapter.updateInfluencerUser(event.user);
    }
  }

  public void onEventMainThread(UpdateCourseEnrollEvent event) {
    if (event.promotionalCourse != null && adapter != null) {
      adapter.updateCourseEnrollStatus(event.promotionalCourse);
    }
  }

  /**
   * Updates the card in the visible rows and saves its progress, which needs the host listener to
   * be set.
   */
  public void onEventMainThread(UpdateCardEvent event) {
    if (event != null && event.card != null && adapter != null) {
      adapter.updateCard(event.card);
      updateCardInDb(event.card);
    }
  }

  public void onEventMainThread(UpdateChannel event) {
    if (adapter != null) {
      if (event.channel != null && adapter != null) {
        adapter.updateChannel(event.channel);
      }
    }
  }

  /**
   * Walks every card row. The card whose id matches mediaId takes the new media state, and a card
   * matching cardId instead is marked ENDED. Both are compared without regard to case. If an id
   * appears in several rows, all of those cards change state, but only the last match of each kind
   * is passed to updateCard. The ended card is refreshed before the playing one.
   */
  public void onEventMainThread(MediaCardEvent event) {
    if (event != null) {
      try {
        if (adapter != null) {
          List<Discover> items = adapter.getDiscoverList();
          Card mediaCard = null;
          Card endedCard = null;
          if (items != null && items.size() > 0) {
            for (Discover discover : items) {
              if (discover != null && discover.cardList != null && discover.cardList.size() > 0) {
                for (Card card : discover.cardList) {
                  if (card != null) {
                    if (event.mediaId != null && event.mediaId.equalsIgnoreCase(card.id)) {
                      //Current video is playing and changing its state;
                      card.mediaState = event.mediaState;
                      mediaCard = card;
                    } else {
                      // If another video card is playing the previous one's state has to be ended
                      if (event.cardId != null && event.cardId.equalsIgnoreCase(card.id)) {
                        card.mediaState = Media.MediaState.ENDED;
                        endedCard = card;
                      }
                    }
                  }
                }
              }
            }
          }
          if (endedCard != null) {
            adapter.updateCard(endedCard);
          }
          if (mediaCard != null) {
            adapter.updateCard(mediaCard);
          }
        }
      } catch (Exception e) {
        if (EdDataConstant.DEBUG) {
          Timber.e("Exception inside Discover Fragment in MediaCardEvent : %s", e.getMessage());
        }
      }
    }
  }

  public void onEventMainThread(FollowUnFollowUserEvent event) {
    if (event != null && event.user != null && adapter != null) {
      adapter.updateInfluencerUser(event.user);
    }
  }

  public void onEventMainThread(SmartBiteDeleteEvent event) {
    // Only deletions from the Discover source remove a card, and the second argument passed to
    // removeCard is an empty string.
    if (event != null && EdDataConstant.SMART_BITE_DISCOVER_SOURCE.equalsIgnoreCase(event.source) && adapter != null) {
      adapter.removeCard(event.cardId, "");
    }
  }

  /**
   * Navigation and session services that the host activity must provide; onCreate takes it from
   * the activity only when the activity implements it. The adapter callbacks pass sources such as
   * "discover_tab_screen_type" or the Discover user source through the tab or tabType parameters.
   */
  public interface DiscoverListener {
    void openCard(Card card, String tabType);

    void openInfluencerList(String next_page_url, String toolBarTitle, String tabType);

    void openCarouselList(Context context, boolean showSearch, String toolBarTitle,
                          String nextPageUrl);

    void openCarousel(String nextPageUrl, String title);

    void onChannelClick(Channel channel, String tab);

    void openPathwayList(String nextPageUrl, String title);

    void openVideoList(String nextPageUrl);

    void onHeaderClick(String url);

    void openCourseCatalog(String nextPageUrl);

    void onPremiumContentClick(PremiumContent premiumContent, String sourceElement);

    void onPremiumContentOpen(PremiumContent premiumContent);

    void onPromotionalCourseClick(PromotionalCourse promotionalCourse);

    void openUserProfile(User user, String tabType);

    User getCurrentUser();

    Organization getOrganization();

    SessionManagerService getSessionManager();

    void openCardWithSource(Card mediaCard, String sourceElement);

    void onCardBookmarked(Card card);

    void onCardHidden(Card card);
  }
}
