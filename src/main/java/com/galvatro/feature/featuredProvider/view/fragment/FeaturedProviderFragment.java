/*
 * Shows featured content from one source as a list of topic sections, one section for each
 * searched topic that returned cards. onCreate pulls the source id, user, organization and session
 * from the host activity through FeaturedProviderFragmentListener, and onActivityCreated injects
 * and attaches the presenter, builds an empty adapter and starts loadTopics. Topic labels are
 * searched one after another: doSearch issues one request and advances topicIndex, and each
 * showFeaturedCards call adds the returned cards as a section and calls doSearch again, until the
 * labels run out and updateEmptyView ends loading. Adapter callbacks go to the activity listener
 * or the presenter, and card updates arrive through EventBus handlers registered in onStart and
 * removed in onDestroyView.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.featuredProvider.di.component.FeaturedProviderComponent;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderPresenter;
import com.galvatro.feature.featuredProvider.view.FeaturedProviderListView;
import com.galvatro.feature.featuredProvider.view.adapter.FeaturedProviderListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.CustomSnackBarUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

public class FeaturedProviderFragment extends LoadDataFragment implements FeaturedProviderListView {

  /**
   * Set in onCreate from the listener and handed to the adapter through getSessionManager; it
   * stays null when the activity does not implement FeaturedProviderFragmentListener.
   */
  public SessionManagerService sessionManager;
  @BindView(R.id.featured_provider_recycler_view)
  public RecyclerView mFeaturedProviderRecyclerView;
  @BindView(R.id.search_all_fragment_layout)
  public CoordinatorLayout mCoordinatorLayout;
  @BindString(R.string.featured_provider_empty_text_title)
  public String mFeaturedProviderEmptyText;
  @BindString(R.string.featured_provider_empty_text_title1)
  public String mFeaturedProviderEmptyText1;
  @BindView(R.id.swipe_to_refresh_feature_provider)
  public SwipeRefreshLayout mSwipeRefreshFeatureProvider;
  @BindString(R.string.card_successfully_promoted)
  public String mCardSuccessfullyPromoted;
  @BindString(R.string.card_successfully_unpromoted)
  public String mCardSuccessfullyUnPromoted;
  @Inject
  public FeaturedProviderPresenter mFeaturedProviderPresenter;
  @Inject
  public EventBus mEventBus;
  @BindView(R.id.empty_view_container)
  public RelativeLayout mEmptyViewContainer;
  @BindView(R.id.empty_icon)
  public AppCompatImageView mEmptyIcon;
  @BindView(R.id.empty_view_message)
  public AppCompatTextView mEmptyTextTitle;
  @BindView(R.id.empty_view_message1)
  public AppCompatTextView mEmptyTextTitle1;
  @BindView(R.id.layout_featureProvider_customSnackBar)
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
   * True from a connected pull-to-refresh until the next stopRefreshing, and passed with each
   * search. After a refresh the first search gets true and later ones get false, because
   * showFeaturedCards stops refreshing before it calls doSearch.
   */
  private boolean refreshing;
  private Unbinder unbinder;
  private FeaturedProviderListAdapter adapter;
  private FeaturedProviderFragmentListener listener;
  private User user;
  private Organization organization;
  private String sourceId;
  private Context context;
  /**
   * Deduplicated search labels in first-seen order; topicIndex points at the next label that
   * doSearch will search.
   */
  private ArrayList<String> topicLabels = new ArrayList<>();
  private int topicIndex = 0;
  /**
   * offset goes into every request as the result offset and pageSize as its limit, so each topic
   * request asks for at most 10 cards starting at 0.
   */
  private int offset = 0;
  private int pageSize = 10;
  /**
   * Both are computed once in onCreate: searchEndpoint from the services asset file, searchKey
   * from the user and organization.
   */
  private String searchEndpoint;
  private String searchKey;
  /**
   * Bridges adapter events to the activity listener or the presenter; listener calls are skipped
   * when the activity does not implement the interface.
   */
  private FeaturedProviderListAdapter.FeaturedProviderListListener adapterListener =
      new FeaturedProviderListAdapter.FeaturedProviderListListener() {
        @Override
        public void openProvider(String pageLinkId, String type, boolean isExternalLink) {
          if (listener != null) {
            listener.onItemAction(pageLinkId, type, isExternalLink);
          }
        }

        @Override
        public void onCardSelected(Card card) {
          if (listener != null) {
            listener.openCardInScreen(card, "insight_screen_type");
          }
        }

        @Override
        public void onSearchQuery(String topic) {
          if (listener != null) {
            listener.onTopicClick(topic);
          }
        }

        @Override
        public void onSeeMoreClicked(String topic) {
          if (listener != null) {
            listener.openTopicResults(topic, sourceId);
          }
        }

        @Override
        public User getUser() {
          return user;
        }

        @Override
        public SessionManagerService getSessionManager() {
          return sessionManager;
        }

        // The presenter is dereferenced without a check, so this and getCardStatus below must run
        // after onActivityCreated has injected it.
        @Override
        public Single getCardCount(Card card, String type) {
          return mFeaturedProviderPresenter.unlike(card.id, type);
        }

        @Override
        public void updateCardStatus(
            Card card, boolean isPromote, ApiRequestCallback requestCallback) {
          if (card != null && mFeaturedProviderPresenter != null) {
            mFeaturedProviderPresenter.executeLikeAndBookmark(card.id, "Card", isPromote,
                requestCallback);
          }
        }

        @Override
        public Single getCardStatus(Card card, String type) {
          return mFeaturedProviderPresenter.like(card.id, type);
        }

        @Override
        public void onCardAction(Card card, String type) {
          if (listener != null) {
            listener.onCardShare(card, type);
          }
        }

        @Override
        public void onCardDeleted(Card card) {
          if (listener != null) {
            listener.onCardDetails(card);
          }
        }

        @Override
        public void onCardShared(Card card) {
          if (listener != null) {
            listener.onCardHide(card);
          }
        }

        @Override
        public void onTagClicked(String tag) {
          showMessage(tag);
        }

        // A refresh request from the adapter only shows the no-internet snackbar; it does not
        // reload topics.
        @Override
        public void onRefresh() {
          showCoordinatorSnackBar();
        }

        @Override
        public void onShare(Context context, String label, ArrayList<String> propertyName) {
          // Null-checked because the analytics service is injected in onActivityCreated, after
          // this listener object already exists.
          if (mGalvaTroAnalyticsService != null) {
            mGalvaTroAnalyticsService.logEventWithProperties(context, label, propertyName);
          }
        }
      };
  @Inject
  public GalvaTroAnalyticsService mGalvaTroAnalyticsService;

  public static FeaturedProviderFragment newInstance() {
    return new FeaturedProviderFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps the host activity for the helper calls made throughout the fragment's life.
    context = getActivity();
    if (getActivity() instanceof FeaturedProviderFragmentListener) {
      listener = (FeaturedProviderFragmentListener) getActivity();
    }
    // Without a listener, sourceId, sessionManager, user and organization stay null; later code
    // guards user and organization in some places and falls back to id 0.
    if (listener != null) {
      sourceId = listener.getSourceId();
      sessionManager = listener.getSessionManagerService();
      user = listener.getUser();
      organization = listener.getOrganization();
    }
    // The base loading indicator takes no organization id.
    showLoading();
    // Reads the topics search endpoint from the services properties asset.
    searchEndpoint = (String) EdDomainUtility.loadAssetProperties(context,
        EdDomainUtility.getServicesFileName(context))
        .get("search.topics.api.endpoint.key");
    searchKey = PresentationUtility.getEclUrl(context, user, organization);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.featured_provider_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    // The refresh spinner takes the organization's primary colour, read with id 0 when no
    // organization is known.
    mSwipeRefreshFeatureProvider.setColorSchemeColors(Color.parseColor(
        PresentationUtility.getOrgPrimaryColorPref(context,
            (organization != null) ? organization.id : 0)));
    mSwipeRefreshFeatureProvider.setOnRefreshListener(this::onRefresh);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection happens here, so mFeaturedProviderPresenter, mEventBus and mGalvaTroAnalyticsService
    // are null before this point. loadTopics needs the presenter and the adapter, hence this
    // order.
    this.attachPresenter();
    this.setupRecyclerView();
    loadTopics();
  }

  // Searches the next topic in turn; shows the empty state once all topics are done
  private void doSearch() {
    try {
      // A topicIndex past the end, or a missing user or presenter, ends the chain. For example,
      // with 8 labels the ninth call finds topicIndex 8 and shows the empty view instead.
      if (topicLabels != null && topicIndex < topicLabels.size() && user != null
          && mFeaturedProviderPresenter != null) {
        // When smart search is enabled the request goes through searchInternal with searchKey,
        // otherwise through searchOrgSmart with searchEndpoint; both get the same parameters.
        if (PresentationUtility.isSmartSearchEnabled(context, user.organizationId)) {
          mFeaturedProviderPresenter.searchInternal(searchKey,
              getSearchParameter(topicLabels.get(topicIndex), this.offset), refreshing);
        } else {
          mFeaturedProviderPresenter.searchOrgSmart(searchEndpoint,
              getSearchParameter(topicLabels.get(topicIndex), this.offset), refreshing);
        }
        // Advanced right after the request is issued, so the next doSearch, triggered from
        // showFeaturedCards, picks the following label.
        topicIndex = topicIndex + 1;
      } else {
        updateEmptyView();
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception occured doSearch: " + e.getMessage());
      }
    }
  }

  @Override
  public void onDestroyView() {
    // Tears down in this order: presenter, EventBus registration, pending snackbar hide, then the
    // ButterKnife bindings, whose unbind nulls the bound views that null checks elsewhere rely on.
    super.onDestroyView();
    if (mFeaturedProviderPresenter != null) {
      mFeaturedProviderPresenter.destroy();
    }
    if (mEventBus != null) {
      mEventBus.unregister(this);
    }
    CustomSnackBarUtil.cancelHide();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * Builds one page request for a term: limit pageSize, languages en and un, this fragment's
   * sourceId as the only source, and hidden items and aggregations off.
   */
  private SmartSearchParameter getSearchParameter(String searchQuery, int offset) {
    SmartSearchParameter searchParameter = new SmartSearchParameter();
    try {
      // A null organization throws here before any other field is set, and the caught exception
      // leaves a parameter with only its defaults.
      searchParameter.candidates =
          PresentationUtility.getOrgSecuredValue(context, organization.id);
      searchParameter.limit = pageSize;
      searchParameter.offset = offset;
      searchParameter.aggsEnabled = false;
      searchParameter.searchTerm = searchQuery;
      searchParameter.isAdmin = UserPermissionUtil.isAdmin(user);
      searchParameter.loadHidden = false;
      searchParameter.sourceId = new ArrayList<>();
      searchParameter.sourceId.add(this.sourceId);
      searchParameter.language = new ArrayList<>();
      searchParameter.language.add("en");
      searchParameter.language.add("un");
      return searchParameter;
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in getSearchParameter ==>> " + e.getMessage());
      }
    }
    return searchParameter;
  }

  private void loadTopics() {
    // On a refresh, topicLabels still holds the earlier labels. Deduplication keeps first
    // occurrences, so earlier labels stay in place, only new ones land after them, and doSearch
    // carries on from the current topicIndex.
    List<Topic> topicList = getLearningTopics();
    if (topicList != null && topicList.size() > 0) {
      for (int i = 0; i < topicList.size(); i++) {
        topicLabels.add(topicList.get(i).topicLabel);
      }
      topicLabels = removeDuplicates(topicLabels);
    }
    doSearch();
  }

  /**
   * The empty message shows only when the adapter holds no topics at all, and loading and a
   * refresh stop either way. adapter must already exist, so this runs only after setupRecyclerView.
   */
  private void updateEmptyView() {
    if (mEmptyViewContainer != null && mEmptyIcon != null && mEmptyTextTitle != null
        && mEmptyTextTitle1 != null) {
      // A null topic list from the adapter takes the else branch and hides the empty view.
      if (adapter.getTopics() != null && adapter.getTopics().size() < 1) {
        mEmptyViewContainer.setVisibility(View.VISIBLE);
        mEmptyTextTitle.setText(mFeaturedProviderEmptyText);
        mEmptyTextTitle1.setText(mFeaturedProviderEmptyText1);
        mEmptyIcon.setVisibility(View.GONE);
      } else {
        mEmptyViewContainer.setVisibility(View.GONE);
      }
    }
    stopRefreshing();
  }

  private void attachPresenter() {
    // Injection runs only when the host supplies a FeaturedProviderComponent; otherwise the three
    // injected fields stay null and the presenter is not attached.
    if (getComponent(FeaturedProviderComponent.class) != null) {
      getComponent(FeaturedProviderComponent.class).injectFragment(this);
    }
    if (mFeaturedProviderPresenter != null) {
      mFeaturedProviderPresenter.attachView(this, context);
    }
  }

  /**
   * Keeps the first occurrence of each label in order, so [Java, Design, Java, Data] becomes
   * [Java, Design, Data]; the set gives a quick seen check.
   */
  private ArrayList<String> removeDuplicates(ArrayList<String> list) {
    ArrayList<String> newList = new ArrayList<>();
    HashSet<String> set = new HashSet<>();

    for (String element : list) {
      if (!set.contains(element)) {
        newList.add(element);
        set.add(element);
      }
    }
    return newList;
  }

  private void setupRecyclerView() {
    WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
    mFeaturedProviderRecyclerView.setLayoutManager(layoutManager);
    // The adapter starts empty; showFeaturedCards adds one section for each search that returns
    // cards.
    adapter = new FeaturedProviderListAdapter(getActivity(), new ArrayList<>(), user, organization);
    mFeaturedProviderRecyclerView.setAdapter(adapter);
    adapter.setListener(adapterListener);
  }

  private void showCoordinatorSnackBar() {
    // Uses organization id 0 when no user is known.
    SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context,
        (user != null) ? user.organizationId : 0);
  }

  @Override
  public void showFeaturedCards(List<Card> cards, String topic) {
    // Stopping here clears refreshing, so only the first request after a refresh is flagged as a
    // refresh.
    stopRefreshing();
    // A topic with no cards adds no section but still moves on to the next search.
    if (cards != null && cards.size() > 0) {
      Topic page = new Topic();
      page.topicLabel = topic;
      page.results = cards;
      this.adapter.addTopic(page);
      // Requests metadata for the new cards by id, with uid 0 when no user is known.
      this.mFeaturedProviderPresenter.loadCardsMetaData(DataUtils.extractCardIds(cards),
          (user != null) ? user.uid : 0);
    }
    doSearch();
  }

  @Override
  public void showPremiumContents(List<PremiumContent> premiumContentList) {

  }

  @Override
  public void removeCard(Card card) {
    adapter.replaceCard(card);
  }

  @Override
  public void setCardBookmarked(Card card, boolean isBookmark) {
    if (card != null) {
      CleverTapUtil.INSTANCE.trackCardBookmark(card, isBookmark);
    }
  }

  @Override
  public void setCardCompleted(Card card, boolean isOfficial) {
    // card must be non-null, since its flag is set first. The update is then posted as a promote
    // or unpromote event, and the matching message is shown.
    card.isOfficial = isOfficial;
    updateCardState(card,
        isOfficial ? UpdateCardEvent.CardUpdateState.PROMOTE :
            UpdateCardEvent.CardUpdateState.UN_PROMOTE);

    String message = isOfficial ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted;
    showMessage(message);
  }

  public Single bookmarkCard(Card card, boolean mark) {
    // The presenter is not null-checked here, so it must already be injected.
    return mFeaturedProviderPresenter.setBookmark(card.id, "Card", mark);
  }

  // Returns the user's learning topics padded with random default topics, plus an empty topic
  public List<Topic> getLearningTopics() {
    List<Topic> list = new ArrayList<>();
    try {
      if (user != null) {
        if (user.profile != null) {
          if (user.profile.learningTopics != null) {
            // The user's topics are copied, so adding defaults leaves the profile's list
            // unchanged.
            list = new ArrayList<>(user.profile.learningTopics);
          }
        }
      }
      String[] topicsArray = context.getResources().getStringArray(R.array.defaultTopicList);
      List<String> topicList = new ArrayList<>(Arrays.asList(topicsArray));
      // The do-while adds at least one random default even when the user already has 9 or more
      // topics. For example, 3 user topics get 6 defaults to reach 9, and the empty topic makes
      // 10. Repeated picks can occur and are dropped later by removeDuplicates.
      do {
        // Draws an index with DataUtils.randomInt; a value not below the list size is skipped and
        // the loop draws again.
        int index = 0 + DataUtils.randomInt(topicList.size() - 1 - 0);
        if (index < topicList.size()) {
          Topic topic = new Topic();
          topic.topicLabel = topicList.get(index);
          list.add(topic);
        }
      } while (list.size() < 9);
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception occured getLearningTopics: " + e.getMessage());
      }
    }
    // Appended even after a caught failure, so the list always ends with a topic whose label is
    // empty.
    Topic topic = new Topic();
    topic.topicLabel = "";
    list.add(topic);
    return list;
  }

  public void submitCard(Card card) {
    if (mFeaturedProviderPresenter != null) {
      mFeaturedProviderPresenter.markCardIncomplete(card, true, null, null);
    }
  }

  public void stopRefreshing() {
    // Called from every path that ends a load, so the swipe spinner and the base loading indicator
    // stop together.
    refreshing = false;
    if (mSwipeRefreshFeatureProvider != null && mSwipeRefreshFeatureProvider.isRefreshing()) {
      mSwipeRefreshFeatureProvider.setRefreshing(false);
    }
    hideLoading();
  }

  public void hideCard(Card card) {
    if (mFeaturedProviderPresenter != null) {
      mFeaturedProviderPresenter.promoteCard(card);
    }
  }

  public void onRefresh() {
    // Without a connection the refresh ends at once; otherwise the topics are rebuilt and the
    // search chain restarts with refreshing true.
    if (!SystemUtil.hasInternetConnection(context)) {
      stopRefreshing();
    } else {
      refreshing = true;
      loadTopics();
    }
  }

  public void unpromoteCard(Card card) {
    if (mFeaturedProviderPresenter != null) {
      mFeaturedProviderPresenter.unpromoteCard(card);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * EventBus main-thread handler that swaps the updated card into the adapter; events that arrive
   * before the adapter exists are ignored.
   */
  public void onEventMainThread(UpdateCardEvent event) {
    if (event != null && event.card != null) {
      if (adapter != null) {
        adapter.replaceCard(event.card);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void updateCardState(Card card, UpdateCardEvent.CardUpdateState updateState) {
    if (card != null) {

      UpdateCardEvent newEvent = new UpdateCardEvent();
      newEvent.card = card;
      newEvent.updateState = updateState;

      // Posts to the default EventBus instance, not the injected mEventBus.
      EventBus.getDefault()
          .post(newEvent);
    }
  }

  public void onEventMainThread(CardActionDataEvent cardActionDataEvent) {
    if (cardActionDataEvent != null) {
      String message = null;
      // Status 2 picks the message variant with true and status 1 the one with false; any other
      // status leaves message null, so nothing is shown.
      if (cardActionDataEvent.status == 2)
        message = AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, true);
      else if (cardActionDataEvent.status == 1)
        message = AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, false);

      if (PresentationUtility.isNonBlank(message)) {
        CustomSnackBarUtil.showSnackBar(
            message,
            mCustomSnackBarContainer,
            mCustomSnackBarMessageTV, mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV,
            mCustomSnackBarPositiveTV, context, null);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registers with priority 10, and only once, because onStart runs again each time the fragment
    // returns to the foreground.
    if (mEventBus != null && !mEventBus.isRegistered(this)) {
      mEventBus.register(this, 10);
    }
  }

  /**
   * The host activity must implement this for the fragment to get its source, user and
   * organization and to forward list actions.
   */
  public interface FeaturedProviderFragmentListener {

    String getSourceId();

    void onItemAction(String pageLinkId, String type, boolean isExternalLink);

    void openTopicResults(String topic, String sourceId);

    User getUser();

    Organization getOrganization();

    SessionManagerService getSessionManagerService();

    void onCardShare(Card card, String type);

    void onCardDetails(Card card);

    void onCardHide(Card card);

    void openCardInScreen(Card card, String learningScreenType);

    void onTopicClick(String topic);
  }

  /**
   * Shows the empty view, as the topic list does when no topic is left.
   */
  @Override
  public void showEmptyState() {
    // Unlike updateEmptyView, this neither null-checks the container nor checks the adapter, and
    // it leaves the message texts unchanged.
    stopRefreshing();
    mEmptyViewContainer.setVisibility(View.VISIBLE);
  }
}
