/*
 * Runs the search page. onCreateView takes the user and organization from the host, builds the
 * lists' adapters in setupLists, then either submits the host's pending query or shows recent and
 * popular searches. performSearch asks the presenter for content (internal and open), people,
 * channels and groups, for every kind or just the chosen adapterType. The SearchV3View callbacks
 * each replace one result list and call showCounts, which redraws the adapters, counts, empty view
 * and kind tabs. Filter picks live in contentTypeFilter and kindFilters and are matched against
 * the names that foundNames kept from the last answers when the next search is built. adapterType
 * and contentType decide which lists show, and the host reads and changes them through the public
 * members.
 */
package com.galvatro.feature.searchV3.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.domain.model.AddSearchHistoryParameter;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCollaborators;
import com.galvatro.domain.model.ChannelCurators;
import com.galvatro.domain.model.Filtered;
import com.galvatro.domain.model.FilteredValuesBucket;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RecentKeyword;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SearchV3Filter;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.groupList.view.adapter.GroupListV3TypeAdapter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter;
import com.galvatro.feature.searchV3.di.component.SearchV3Component;
import com.galvatro.feature.searchV3.presenter.SearchV3Presenter;
import com.galvatro.feature.searchV3.view.SearchV3View;
import com.galvatro.feature.searchV3.view.adapter.RecentSearchHorizontalViewAdapter;
import com.galvatro.feature.searchV3.view.adapter.SearchFilterAdapter;
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetTabDialogue;
import com.galvatro.feature.searchV3.view.adapter.SearchV3RecentSearchAdapter;
import com.galvatro.feature.suggestedChannelList.view.adapter.SuggestedChannelListAdapter;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.util.customviews.CustomNestedScrollView;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The V3 search page hosted by SearchV3Activity: recent and popular searches before a query, then
 * the results of a query split into content, people, channels and groups, with a tab filter bar.
 */
public class SearchV3Fragment extends LoadDataFragment implements SearchV3View {

    /** Which result list the page shows: all types, or one of them. */
    public enum AdapterType { ALL, CONTENT, USERS, CHANNELS, GROUPS }

    /** Which content source the content list shows. */
    public enum ContentType { ALL, INTERNAL, OPEN }

    /** Implemented by the hosting activity. */
    public interface SearchV3FragmentListener {
        User getCurrentUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();

        void onCardOpened(Card card, String screenType);

        void onContentTypeChanged(AdapterType adapterType, ContentType contentType);

        void onCardPositionChanged(Card card, int position);

        void onCardSelected(Card card);

        void onChannelClicked(Channel channel, String screenType);

        void onQuerySubmitted(String query);

        void onPeopleClicked(User userDetails, String screenType);

        void onTeamClicked(TeamListItem teamListItem);

        void hideKeyboard();

        String getCurrentQuery();
    }

    /**
     * Every request asks for the first page only: offset 0 and this many results per kind. No
     * callback in this class loads further pages.
     */
    private static final int PAGE_LIMIT = 10;
    /**
     * The screen type given to the result adapters and the filter sheet, and to the host in
     * onPeopleClicked.
     */
    private static final String SCREEN_TYPE = "search_screen_type";

    @Inject
    EventBus mEventBus;
    @Inject
    SearchV3Presenter mSearchV3Presenter;
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    @Inject
    MarkAsCompletePresenter mMarkAsCompletePresenter;
    @Inject
    AssignmentPresenter mAssignmentPresenter;

    ConstraintLayout mSearchFilterLayout;
    ConstraintLayout mRecentPopularSearchLayout;
    ChipGroup mPopularSearchView;
    CoordinatorLayout mCoordinatorLayout;
    CustomNestedScrollView mNestedScrollViewChannelBigCard;
    CustomNestedScrollView mNestedScrollViewGroupBigCard;
    RecyclerView mRvRecentSearchHorizontalView;
    RecyclerView mRvRecentSearch;
    CustomBigCardRecyclerView mVerticalList;
    RecyclerView mRecyclerViewSearchV3FragmentChannelList;
    RecyclerView mRecyclerViewSearchV3FragmentUserList;
    RecyclerView mRecyclerViewSearchV3FragmentGroupList;
    RecyclerView mContentRecyclerView;
    RecyclerView mContentLibraryRecyclerView;
    RecyclerView mUserSearchAllRecyclerView;
    RecyclerView mChannelSearchAllRecyclerView;
    RecyclerView mGroupsSearchAllRecyclerView;
    RecyclerView mSearchFilterTypeOptionRV;
    SwipeRefreshLayout mSwipeRefreshLayout;
    AppCompatTextView mTvContentViewMore;
    AppCompatTextView mTvContentLibraryViewMore;
    AppCompatTextView mTvUserViewMore;
    AppCompatTextView mTvChannelViewMore;
    AppCompatTextView mTvGroupViewMore;
    AppCompatTextView mTotalSearchResultCount;
    AppCompatTextView mTvContentCount;
    AppCompatTextView mTvContentLibraryCount;
    AppCompatTextView mTvUserCount;
    AppCompatTextView mTvChannelCount;
    AppCompatTextView mTvGroupCount;
    RelativeLayout mEmptyViewContainer;
    LottieAnimationView mEmptyIconView;
    AppCompatTextView mEmptyViewMessageView;
    AppCompatTextView mTvClearFilter;
    AppCompatTextView mActClearAllRecentSearch;
    AppCompatTextView mActRecentSearchTitle;
    AppCompatTextView mActPopularSearchTitle;
    ConstraintLayout mConstraintDataParentView;
    AppCompatTextView mTvSearchSuggestion;
    LottieAnimationView mCustomSnackBarAnimationView;
    AppCompatTextView mCustomSnackBarMessageTV;
    AppCompatTextView mCustomSnackBarNegativeTV;
    AppCompatTextView mCustomSnackBarPositiveTV;
    View mCustomSnackBarContainer;
    int mPrimaryTextColor;
    int mThemeDefaultIconColor;
    int mColorWhite;
    int mColorChipStroke;
    int mThemeDefaultPrimaryColor;
    float mDimen8Dp;
    int mInteger14;
    String mCardSuccessfullyPromoted;
    String mCardSuccessfullyUnPromoted;
    String mDismissAssignmentSuccessMessage;
    /**
     * Used as a format that takes an int and then a string. showCounts fills in the total result
     * count and the query, e.g. 9 and "java".
     */
    String mSearchv3ResultsFound;
    String mSearchV3ContentTotal;
    String mComingSoonLabel;
    String mUnFollowDialogTitle;
    String mUnFollowDialogMessage;
    String mUnFollowDialogPositiveButtonText;
    String mUnFollowDialogNegativeButtonText;
    String mSomethingWentWrongMessage;
    String mChannelFollowingMessage;
    String mChannelUnFollowedMessage;
    String mOkText;
    String mChannelSuccessTitle;
    String mEditGroupLabel;
    String mDeleteGroupStr;
    String mLeaveGroupStr;
    String mCancel;
    String mLeave;
    String mLeaveGroupMessageStr;
    String mDeleteGroupMessage;
    String mConfirmStr;
    String mYesStr;
    String mVideoStreamErrorMessage;
    String mNotificationVideoStreamScheduledStream;
    String mVideoStreamResourceRecordingErrorMessage;
    String mCardRatingSuccessLabel;
    String mCardRatingErrorLabel;
    String mUserGeneratedContent;
    String mUnspecified;
    /**
     * Used as a format that showEmptyView fills with the current query.
     */
    String mNoSearchResultFoundMessage;
    String mDidYouMeanLabel;
    String mContentLibraryLabel;
    String mContentLabel;
    String mPeopleLabel;
    String mChannelsLabel;
    String mGroupsLabel;
    String mAllLabel;
    String mLevelLabel;
    String mRatingLabel;
    String mYearLabel;
    String mContentsLabel;
    String mSkillsLabel;
    String mTypeLabel;
    String mChannelCollaboratorsLabel;
    String mChannelsCuratorsLabel;
    String mGroupLeaderLabel;
    String mGroupAdminLabel;
    String mContentSourceLabel;
    String mLanguagesLabel;
    String mPricingLabel;
    String mDurationLabel;
    String mPrivateLabel;
    String mPublicLabel;
    String mFollowingLabel;
    String mFollowerLabel;
    String mBeginnerLabel;
    String mIntermediateLabel;
    String mAdvancedLabel;
    String mCategoriesLabel;
    String mClearSearchHistoryTitle;
    String mClearSearchHistoryMessage;
    String mClearLabel;
    String mFreeLabel;
    String mFreePaidLabel;
    String mPaidLabel;
    String mPremiumLabel;
    String mSubscriptionLabel;

    /**
     * Set by ButterKnife.bind in onCreateView and released once in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Null when the attached context doesn't implement SearchV3FragmentListener. Each use below
     * checks it first, directly or through a value only it can supply.
     */
    private SearchV3FragmentListener cardListener;
    private User user;
    private Organization organization;
    private BottomSheetDialog bottomSheetDialog;
    private SearchFilterAdapter searchFilterAdapter;
    private SearchV3RecentSearchAdapter recentSearchAdapter;
    private RecentSearchHorizontalViewAdapter recentEntityAdapter;
    private BigCardAdapter contentAdapter;
    private BigCardAdapter libraryAdapter;
    private PublishVideoStreamingWatchingUsersAdapter userAdapter;
    private SuggestedChannelListAdapter channelAdapter;
    private GroupListV3TypeAdapter groupAdapter;

    /**
     * The chosen result kind and content source. ALL shows every list. A new query and
     * navigateToRecentAndPopularScreen reset both to ALL, while the view-more links and the kind
     * tabs set them through showResultType.
     */
    private AdapterType adapterType = AdapterType.ALL;
    private ContentType contentType = ContentType.ALL;
    /**
     * An empty string marks the opening page (see isPendingUpdate). performSearch turns a null
     * query into "".
     */
    private String searchKeyword = "";
    private boolean contentLoaded;
    /**
     * Set by the host. It counts as an applied filter in isFilterApplied, and clearAllFilters
     * turns it off.
     */
    private boolean premiumEnabled;
    private int tabPosition;
    /**
     * The result-kind tabs of the filter bar. addResultTabs rebuilds them while all kinds are
     * shown, and the host can insert more through addTabFilter. After each change the whole list
     * is handed to searchFilterAdapter.
     */
    private final List<SearchV3Filter> tabFilters = new ArrayList<>();
    /**
     * The content aggregations from the last internal content search or showFilters call.
     * applyAdapterTypeFilter turns them into rows of the content type sheet.
     */
    private List<SmartSearchFilter> searchFilters = new ArrayList<>();
    /** The content types picked in the filter sheet (its selectCardTypeList); null while none is kept. */
    private SearchV3Filter contentTypeFilter;
    /** The names picked in the people, channels or groups filter sheet, by that kind's key (people, channels, groups). */
    private final Map<String, SearchV3Filter> kindFilters = new HashMap<>();
    /** The names each filter's aggregation found in the last people, channel or group search, by the filter's key. */
    private final Map<String, Filtered> foundNames = new HashMap<>();

    /**
     * The results of the last search of each kind. performSearch clears only the kinds it asks
     * for, so the others keep their results. The getters below hand these same list objects to the
     * host, not copies.
     */
    private final List<Card> cards2 = new ArrayList<>();
    private final List<Card> libraryCards = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final List<Channel> channels = new ArrayList<>();
    private final List<TeamListItem> teams = new ArrayList<>();

    public static SearchV3Fragment newInstance() {
        return new SearchV3Fragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other context leaves cardListener null, and the page then runs without a user,
        // organization or host callbacks.
        if (context instanceof SearchV3FragmentListener) {
            cardListener = (SearchV3FragmentListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first: the presenter fields are null until this call, and setView
        // ties the presenter's answers to this fragment.
        getComponent(SearchV3Component.class).injectSearchV3Fragment(this);
        mSearchV3Presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_v3, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (cardListener != null) {
            user = cardListener.getCurrentUser();
            organization = cardListener.getOrganization();
        }
        // Without a user the organization id falls back to 0, the same fallback getUid and
        // buildSearchParameter use.
        setOrganizationId(user != null ? user.organizationId : 0);
        // The adapters must exist before the first search or the opening-page load, since
        // showResultLists and clearAllFilters skip their work while the adapters are null.
        setupLists();
        // The page opens on recent and popular searches, or runs the query the activity was
        // opened with.
        String query = cardListener != null ? cardListener.getCurrentQuery() : null;
        // An empty or null query means no pending search, so the opening page is shown instead.
        if (query != null && !query.isEmpty()) {
            cardListener.onQuerySubmitted(query);
        } else {
            navigateToRecentAndPopularScreen();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Nulling the unbinder after the single unbind keeps a second onDestroyView from unbinding
        // again. A ButterKnife binding throws when unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter was attached in onCreate, so it is released here rather than in
        // onDestroyView, and it outlives a view that is destroyed and rebuilt.
        mSearchV3Presenter.destroy();
        super.onDestroy();
    }

    /**
     * Builds every list's adapter and layout manager and wires its listener to the listeners
     * declared further down. The content and library lists share contentListener, each with its
     * own BigCardAdapter.
     */
    private void setupLists() {
        Context context = getContext();
        searchFilterAdapter = new SearchFilterAdapter(context, user);
        mSearchFilterTypeOptionRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSearchFilterTypeOptionRV.setAdapter(searchFilterAdapter);
        searchFilterAdapter.setListener(filterListener);

        recentSearchAdapter = new SearchV3RecentSearchAdapter(context, user, new ArrayList<>());
        recentSearchAdapter.setListener(new SearchV3RecentSearchAdapter.RecentSearchAdapterListener() {
            @Override
            public void onSearchItemSelected(@NonNull String searchItem) {
                if (cardListener != null) cardListener.onQuerySubmitted(searchItem);
            }

            // Left empty: picking a query re-runs it through the host, while removing one needs no
            // action from the page.
            @Override
            public void onSearchItemRemoved(@NonNull String searchItem) {
                // Single entries are removed by the adapter itself.
            }
        });
        mRvRecentSearch.setLayoutManager(new LinearLayoutManager(context));
        mRvRecentSearch.setAdapter(recentSearchAdapter);

        recentEntityAdapter = new RecentSearchHorizontalViewAdapter(context, user, new ArrayList<>());
        // Taps on a recent entity with a null id are ignored. The type is matched
        // case-insensitively: "card" reloads that one card's details, "team" or "group" loads the
        // group, and any other type does nothing.
        recentEntityAdapter.setNonNullListener((type, id) -> {
            if (id == null) return;
            if ("card".equalsIgnoreCase(type)) {
                mSearchV3Presenter.updateCardDetails(Collections.singletonList(id), getUid());
            } else if ("team".equalsIgnoreCase(type) || "group".equalsIgnoreCase(type)) {
                mSearchV3Presenter.getGroupDetails(id);
            }
        });
        mRvRecentSearchHorizontalView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvRecentSearchHorizontalView.setAdapter(recentEntityAdapter);

        // The result lists use the rows of the legacy search (cards, people, channels) and of the
        // group list.
        mContentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        contentAdapter = new BigCardAdapter(getActivity(), mContentRecyclerView, new ArrayList<>(), SCREEN_TYPE,
                PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0), user, organization, false);
        contentAdapter.setListener(contentListener);
        mContentRecyclerView.setAdapter(contentAdapter);

        // The content library lists what the open (external) content search finds.
        mContentLibraryRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        libraryAdapter = new BigCardAdapter(getActivity(), mContentLibraryRecyclerView, new ArrayList<>(), SCREEN_TYPE,
                PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0), user, organization, false);
        libraryAdapter.setListener(contentListener);
        mContentLibraryRecyclerView.setAdapter(libraryAdapter);

        mUserSearchAllRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        userAdapter = new PublishVideoStreamingWatchingUsersAdapter(getActivity(), SCREEN_TYPE, mUserSearchAllRecyclerView, user);
        userAdapter.setListener(userListener);
        mUserSearchAllRecyclerView.setAdapter(userAdapter);

        mChannelSearchAllRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        channelAdapter = new SuggestedChannelListAdapter(getActivity(), mChannelSearchAllRecyclerView, new ArrayList<>(), true, SCREEN_TYPE, user, organization);
        channelAdapter.setOnItemClickListener(channelListener);
        mChannelSearchAllRecyclerView.setAdapter(channelAdapter);

        // The search page loads no group members, so a group row shows its member count.
        mGroupsSearchAllRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        groupAdapter = new GroupListV3TypeAdapter(context, user, mGroupsSearchAllRecyclerView, true);
        groupAdapter.setGroupListAdapterListener(groupListener);
        mGroupsSearchAllRecyclerView.setAdapter(groupAdapter);

        // On the opening page a pull reloads recent and popular searches. Otherwise it re-runs the
        // current query for the current kind, without resetting to ALL.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (isPendingUpdate()) {
                navigateToRecentAndPopularScreen();
            } else {
                performSearch(searchKeyword, false);
            }
        });
    }

    /**
     * 0 stands for "no user" in every request built here.
     */
    private int getUid() {
        return user != null ? user.uid : 0;
    }

    private String getBaseUrl() {
        return PresentationUtility.getEclUrl(getContext(), user, organization);
    }

    /**
     * Builds the request shared by both content searches: the first PAGE_LIMIT results from offset
     * 0, with aggregations turned on so the answer carries the counts used by the filter sheet.
     * The picked content types are copied into a new list, so later edits in the sheet don't
     * change a parameter already sent. For example, picks ["video", "article"] give contentType
     * ["video", "article"], while no picks leave contentType unset.
     */
    private SmartSearchParameter buildSearchParameter(String query) {
        SmartSearchParameter parameter = new SmartSearchParameter();
        parameter.searchTerm = query;
        parameter.limit = PAGE_LIMIT;
        parameter.offset = 0;
        parameter.uid = getUid();
        parameter.userId = user != null ? user.id : 0;
        parameter.organizationId = user != null ? user.organizationId : 0;
        parameter.aggsEnabled = true;
        parameter.candidates = PresentationUtility.getOrgSecuredValue(getContext(), parameter.organizationId);
        if (isContentTypeFiltered()) parameter.contentType = new ArrayList<>(contentTypeFilter.selectCardTypeList);
        return parameter;
    }

    // ---- members used by SearchV3Activity ----

    public AdapterType getAdapterType() {
        return adapterType;
    }

    /**
     * Redraws at once only when the views are bound; before onCreateView the new type is just
     * stored.
     */
    public void setAdapterType(AdapterType adapterType) {
        this.adapterType = adapterType;
        if (mTvContentCount != null) showCounts();
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentLoaded(boolean contentLoaded) {
        this.contentLoaded = contentLoaded;
    }

    public void setPremiumEnabled(boolean premiumEnabled) {
        this.premiumEnabled = premiumEnabled;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public List<Card> getCards2() {
        return cards2;
    }

    public List<User> getUsers() {
        return users;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<TeamListItem> getTeams() {
        return teams;
    }

    /**
     * True while the page shows recent and popular searches and waits for a query: back then closes
     * the screen, while back from results goes to recent and popular searches first.
     */
    public boolean isPendingUpdate() {
        return searchKeyword.isEmpty();
    }

    public boolean isSearchEmpty() {
        return searchKeyword.trim().isEmpty();
    }

    /**
     * True when any tab is selected or has a count above 0, any kind sheet has a pick, premium is
     * on, or content types are picked. The kind tabs built by addResultTabs are created
     * unselected.
     */
    public boolean isFilterApplied() {
        for (SearchV3Filter filter : tabFilters) {
            if (filter.isSelected || filter.count > 0) return true;
        }
        for (SearchV3Filter filter : kindFilters.values()) {
            if (!filter.selectCardTypeList.isEmpty()) return true;
        }
        return premiumEnabled || isContentTypeFiltered();
    }

    private boolean isContentTypeFiltered() {
        return contentTypeFilter != null && !contentTypeFilter.selectCardTypeList.isEmpty();
    }

    /** Shows the filter bar only when one result type is chosen. */
    public void setSearchComponentVisibility(AdapterType type) {
        if (mSearchFilterLayout != null) {
            mSearchFilterLayout.setVisibility(View.VISIBLE);
        }
        int listsVisibility = type == AdapterType.ALL ? View.VISIBLE : View.GONE;
        if (mTvContentViewMore != null) {
            mTvContentViewMore.setVisibility(listsVisibility);
            mTvContentLibraryViewMore.setVisibility(listsVisibility);
            mTvUserViewMore.setVisibility(listsVisibility);
            mTvChannelViewMore.setVisibility(listsVisibility);
            mTvGroupViewMore.setVisibility(listsVisibility);
        }
    }

    /**
     * Only forgets the picks and resets the bar; callers that want new results run performSearch
     * afterwards, as onClickClearFilter does.
     */
    public void clearAllFilters() {
        tabFilters.clear();
        contentTypeFilter = null;
        kindFilters.clear();
        premiumEnabled = false;
        if (searchFilterAdapter != null) searchFilterAdapter.clearFilters();
    }

    public SearchV3Filter createTabFilter(boolean isSelected, boolean isFilterOption, String contentType, String labelName) {
        SearchV3Filter filter = new SearchV3Filter();
        filter.isSelected = isSelected;
        filter.isFilterOption = isFilterOption;
        filter.contentType = contentType;
        filter.labelName = labelName;
        return filter;
    }

    /** Adds a tab at position, or at the end when position is negative. */
    public void addTabFilter(SearchV3Filter filter, int position) {
        if (position >= 0 && position <= tabFilters.size()) {
            tabFilters.add(position, filter);
        } else {
            tabFilters.add(filter);
        }
        if (searchFilterAdapter != null) searchFilterAdapter.replaceFilters(tabFilters);
    }

    /** Runs the query for the current result type; the other types keep their results for the way back to all types. */
    public void performSearch(String query, boolean isNewQuery) {
        // A null query becomes "", which puts the page in its pending state as far as
        // isPendingUpdate is concerned.
        searchKeyword = query != null ? query : "";
        if (isNewQuery) {
            adapterType = AdapterType.ALL;
            contentType = ContentType.ALL;
        }
        // Results replace the opening page before any answer arrives, and an old empty view is
        // hidden.
        mRecentPopularSearchLayout.setVisibility(View.GONE);
        mConstraintDataParentView.setVisibility(View.VISIBLE);
        mEmptyViewContainer.setVisibility(View.GONE);
        setSearchComponentVisibility(adapterType);
        showLoading();
        // Only the chosen kind is cleared and requested, or every kind under ALL. Content sends
        // two requests, internal and open, each with its own freshly built parameter.
        if (adapterType == AdapterType.ALL || adapterType == AdapterType.CONTENT) {
            cards2.clear();
            libraryCards.clear();
            mSearchV3Presenter.searchInternalContent(getBaseUrl(), buildSearchParameter(searchKeyword));
            mSearchV3Presenter.openSmartSearch(getBaseUrl(), buildSearchParameter(searchKeyword));
        }
        if (adapterType == AdapterType.ALL || adapterType == AdapterType.USERS) {
            users.clear();
            // People are filtered by the expert topics picked in the people sheet that the last
            // people search also found.
            mSearchV3Presenter.searchUsers(searchKeyword, PAGE_LIMIT, 0, false, new ArrayList<>(), false, false,
                    picked(SearchV3Filter.PEOPLE, SearchV3Filter.EXPERT_TOPICS));
        }
        if (adapterType == AdapterType.ALL || adapterType == AdapterType.CHANNELS) {
            channels.clear();
            mSearchV3Presenter.searchChannels(searchKeyword, PAGE_LIMIT, 0, false, null,
                    picked(SearchV3Filter.CHANNELS, SearchV3Filter.CHANNEL_COLLABORATORS), picked(SearchV3Filter.CHANNELS, SearchV3Filter.CHANNEL_CURATORS));
        }
        if (adapterType == AdapterType.ALL || adapterType == AdapterType.GROUPS) {
            teams.clear();
            mSearchV3Presenter.searchGroups(searchKeyword, PAGE_LIMIT, 0, false, null,
                    picked(SearchV3Filter.GROUPS, SearchV3Filter.GROUP_ADMIN), picked(SearchV3Filter.GROUPS, SearchV3Filter.GROUP_LEADER));
        }
        // Draws the lists right away, so the cleared kinds show empty until their answers arrive,
        // and each answer then redraws through showCounts.
        showResultLists();
        if (cardListener != null) cardListener.onContentTypeChanged(adapterType, contentType);
    }

    /** Keeps the query on the device and in the user's search history on the server. */
    public void saveRecentSearch(String query) {
        // A blank query is not stored. Otherwise it is stored twice: as a recent search through
        // saveRecentSearch, and as a history entry through addSearchHistory.
        if (query != null && !query.trim().isEmpty()) {
            mSearchV3Presenter.saveRecentSearch(buildSearchParameter(query));
            AddSearchHistoryParameter history = new AddSearchHistoryParameter();
            history.query = query;
            mSearchV3Presenter.addSearchHistory(history);
        }
    }

    /**
     * Opens the filter sheet for the chosen result type: for content, the content types the search's aggregations
     * found (tabFilters holds the result kinds' tabs, not a type's filters); for people, the expert topics; for
     * channels, the curators and collaborators; for groups, the leaders and admins. A pick is kept for the next searches.
     */
    public void applyAdapterTypeFilter() {
        // The content type filter is created once and then reused, so its picks survive between
        // sheets until clearAllFilters.
        if (contentTypeFilter == null) contentTypeFilter = createTabFilter(true, true, SearchV3Filter.CONTENT_TYPE, mTypeLabel);
        SearchV3Filter filterType = contentTypeFilter;
        List<SearchV3Filter> options = new ArrayList<>();
        // Content type rows are built only while CONTENT is chosen, one per aggregation with its
        // count. Under ALL the sheet opens on the content type filter with no rows.
        for (SmartSearchFilter found : searchFilters) {
            if (found == null || adapterType != AdapterType.CONTENT) continue;
            SearchV3Filter option = createTabFilter(false, false, found.ContentType, found.label);
            option.count = found.count;
            options.add(option);
        }
        // For people, channels and groups the sheet edits that kind's kept filter instead, and
        // kindFilter adds one row per name that kind's last search found.
        if (adapterType == AdapterType.USERS) {
            filterType = kindFilter(SearchV3Filter.PEOPLE, mPeopleLabel, options, SearchV3Filter.EXPERT_TOPICS);
        } else if (adapterType == AdapterType.CHANNELS) {
            filterType = kindFilter(SearchV3Filter.CHANNELS, mChannelsLabel, options, SearchV3Filter.CHANNEL_CURATORS, SearchV3Filter.CHANNEL_COLLABORATORS);
        } else if (adapterType == AdapterType.GROUPS) {
            filterType = kindFilter(SearchV3Filter.GROUPS, mGroupsLabel, options, SearchV3Filter.GROUP_LEADER, SearchV3Filter.GROUP_ADMIN);
        }
        SearchV3BottomSheetTabDialogue dialogue = new SearchV3BottomSheetTabDialogue(getContext(), filterType,
                options, user, true, SCREEN_TYPE);
        dialogue.setListenerAndFilter(new SearchV3BottomSheetTabDialogue.SearchV3BottomSheetDialogListener() {
            @Override
            public void onFilterSelected(@Nullable SearchV3Filter smartSearchFilter, boolean selectAll, boolean isRemoveSelectedItem) {
                // Only flips the tapped row's selected flag. The picks that count for the next
                // search are those the sheet leaves in filterType's selectCardTypeList.
                if (smartSearchFilter != null) smartSearchFilter.isSelected = !isRemoveSelectedItem;
            }

            @Override
            public void onDismiss() {
                // Closing the sheet re-runs the current query for the current kind, so the picks
                // take effect through buildSearchParameter or picked.
                performSearch(searchKeyword, false);
            }
        }, filterType);
        dialogue.showBottomSheetDialog();
    }

    /** The kept picks of a kind's sheet; adds to options one row per name that the filters of these keys found. */
    private SearchV3Filter kindFilter(String kind, String label, List<SearchV3Filter> options, String... keys) {
        // Each kind's filter is created once, under the kind as its key, and reused afterwards.
        if (!kindFilters.containsKey(kind)) kindFilters.put(kind, createTabFilter(true, true, kind, label));
        // Rows are added key by key in the given order, with each bucket's document count. For
        // example, if channel curators found A(3) and B(1) and collaborators found nothing, the
        // rows are A(3) and B(1).
        for (String key : keys) {
            Filtered found = foundNames.get(key);
            if (found == null || found.buckets == null) continue;
            for (FilteredValuesBucket bucket : found.buckets) {
                SearchV3Filter option = createTabFilter(false, false, bucket.key, bucket.key);
                option.count = bucket.docCount;
                options.add(option);
            }
        }
        return kindFilters.get(kind);
    }

    /** The names picked in a kind's sheet that the filter of this key found, for the next search. */
    private ArrayList<String> picked(String kind, String key) {
        // Returns the picks of the kind's sheet that also appear among the names the key's last
        // aggregation found, in bucket order. Picks ["A", "C"] against buckets A and B give ["A"].
        // With no kind filter yet, or nothing found, the list is empty and the search runs without
        // that filter.
        ArrayList<String> names = new ArrayList<>();
        Filtered found = foundNames.get(key);
        if (!kindFilters.containsKey(kind) || found == null || found.buckets == null) return names;
        for (FilteredValuesBucket bucket : found.buckets) {
            if (kindFilters.get(kind).selectCardTypeList.contains(bucket.key)) names.add(bucket.key);
        }
        return names;
    }

    /** Keeps the names a channel or group search's two filters found (curators or leaders, collaborators or admins). */
    private void keepFound(String curatorsKey, ChannelCurators curators, String collaboratorsKey, ChannelCollaborators collaborators) {
        // A missing part stores null, which drops the names the previous answer left under that
        // key.
        foundNames.put(curatorsKey, curators != null ? curators.filtered : null);
        foundNames.put(collaboratorsKey, collaborators != null ? collaborators.filtered : null);
    }

    /** Leaves the results and shows recent and popular searches again. */
    public void navigateToRecentAndPopularScreen() {
        // Resets the query, the kind, the source and every filter, then loads the history and the
        // popular searches. The result lists keep their contents until the next search clears
        // them.
        searchKeyword = "";
        adapterType = AdapterType.ALL;
        contentType = ContentType.ALL;
        clearAllFilters();
        mConstraintDataParentView.setVisibility(View.GONE);
        mEmptyViewContainer.setVisibility(View.GONE);
        mSearchFilterLayout.setVisibility(View.GONE);
        mRecentPopularSearchLayout.setVisibility(View.VISIBLE);
        mSearchV3Presenter.fetchRecentSearches();
        mSearchV3Presenter.fetchPopularSearches(user != null ? user.id : 0);
    }

    public void resetContentSearch() {
        // Keeps the chosen kind and shows both content sources again.
        contentType = ContentType.ALL;
        performSearch(searchKeyword, false);
    }

    public void promoteCard(Card card) {
        mSearchV3Presenter.promoteCard(card);
    }

    public void unPromoteCard(Card card) {
        mSearchV3Presenter.unPromoteCard(card);
    }

    public void assignCard(Card card) {
        mAssignmentPresenter.dismissAssignment(card, getUid(), getContext());
    }

    public Single<ResponseResult> bookmarkCard(Card card, boolean bookmark) {
        // Returns the presenter's Single without subscribing; the caller subscribes to it.
        return mSearchV3Presenter.toggleBookmark(card.id, card.cardType, bookmark);
    }

    public void markAsIncomplete(Card card) {
        mMarkAsCompletePresenter.markIncomplete(card, true, null, null);
    }

    public void deleteCard(String cardId, String deletedSuccessfulMessage) {
        mSearchV3Presenter.deleteCard(cardId, deletedSuccessfulMessage, getUid(), false);
    }

    // ---- members used by the helper classes of this package ----

    public User getUser() {
        return user;
    }

    public SearchV3FragmentListener getCardListener() {
        return cardListener;
    }

    public BottomSheetDialog getBottomSheetDialog() {
        return bottomSheetDialog;
    }

    public void openUnfollowDialog(Channel channel) {
        // A null channel opens no dialog. Confirming dismisses the dialog first, then asks the
        // presenter to unfollow (false).
        if (channel == null) return;
        DialogBuilderUtil.showAlertDialog(getContext(), mUnFollowDialogTitle, mUnFollowDialogMessage,
                mUnFollowDialogPositiveButtonText, mUnFollowDialogNegativeButtonText, (dialog, which) -> {
                    dialog.dismiss();
                    mSearchV3Presenter.followOrUnfollowChannelRequest(channel, channel.label, channel.id, false, getUid());
                }, null, true, 0);
    }

    // ---- click handlers bound by SearchV3Fragment_ViewBinding ----

    void onContentViewMoreClicked() {
        // The two content links open the same CONTENT kind: this one with the internal source
        // only, the next with the open source only.
        showResultType(AdapterType.CONTENT, ContentType.INTERNAL);
    }

    void onContentLibraryViewMoreClicked() {
        showResultType(AdapterType.CONTENT, ContentType.OPEN);
    }

    void onUserViewMoreClicked() {
        showResultType(AdapterType.USERS, ContentType.ALL);
    }

    void onChannelViewMoreClicked() {
        showResultType(AdapterType.CHANNELS, ContentType.ALL);
    }

    void onGroupViewMoreClicked() {
        showResultType(AdapterType.GROUPS, ContentType.ALL);
    }

    void onClickClearFilter() {
        clearAllFilters();
        performSearch(searchKeyword, false);
    }

    void onClickClearAllRecentSearch() {
        // Nothing is cleared until the user confirms. Then the server history is cleared and both
        // local lists, queries and entities, are emptied at once, without waiting for the server.
        DialogBuilderUtil.showAlertDialog(getContext(), mClearSearchHistoryTitle, mClearSearchHistoryMessage,
                mClearLabel, mCancel, (dialog, which) -> {
                    dialog.dismiss();
                    mSearchV3Presenter.clearRecentSearch();
                    if (recentSearchAdapter != null) recentSearchAdapter.clearRecentSearches();
                    if (recentEntityAdapter != null) recentEntityAdapter.clearCollection();
                }, null, true, 0);
    }

    private void showResultType(AdapterType type, ContentType content) {
        // Both values must be set before performSearch, which reads them to pick the requests and
        // the lists to show.
        adapterType = type;
        contentType = content;
        performSearch(searchKeyword, false);
    }

    /** Shows the found cards, people, channels and groups in their lists: every type, or the chosen one alone. */
    private void showResultLists() {
        // Returns early until setupLists has run. The other four adapters are created alongside
        // contentAdapter, so one check covers them all.
        if (contentAdapter == null) return;
        contentAdapter.clearCards();
        // OPEN leaves the internal list empty and INTERNAL leaves the library list empty; ALL
        // fills both. The lists are copied before their card URLs are resolved.
        contentAdapter.appendCards(PresentationUtility.resolveCardListUrls(getContext(), contentType == ContentType.OPEN ? new ArrayList<Card>() : new ArrayList<>(shown(AdapterType.CONTENT, cards2)), user));
        libraryAdapter.clearCards();
        libraryAdapter.appendCards(PresentationUtility.resolveCardListUrls(getContext(), contentType == ContentType.INTERNAL ? new ArrayList<Card>() : new ArrayList<>(shown(AdapterType.CONTENT, libraryCards)), user));
        // With CONTENT chosen, for example, the people, channel and group lists get fresh empty
        // lists from shown, and only the content lists fill.
        userAdapter.setUsers(shown(AdapterType.USERS, users));
        channelAdapter.clearChannels();
        channelAdapter.addChannels(shown(AdapterType.CHANNELS, channels));
        groupAdapter.clearItems();
        groupAdapter.addGroupCollection(shown(AdapterType.GROUPS, teams));
    }

    private <T> List<T> shown(AdapterType type, List<T> results) {
        // Returns the results themselves under ALL or the matching kind, otherwise a new empty
        // list.
        return adapterType == AdapterType.ALL || adapterType == type ? results : new ArrayList<>();
    }

    private void showNoInternetSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, getContext(), user != null ? user.organizationId : 0);
    }

    private void openWithProgress(Card card, SingleSubscriber<Boolean> subscriber) {
        // When the card, the host or its session manager is missing, nothing happens and the
        // subscriber is never called.
        if (card != null && cardListener != null && cardListener.getSessionManager() != null) {
            cardListener.getSessionManager().updateCardProgress(subscriber, card, getUid());
        }
    }

    /**
     * Handles card events from both content lists. replaceCard only looks in cards2, so these
     * updates never reach libraryCards.
     */
    private final BigCardListener contentListener = new BigCardListener() {
        @Override
        public void setCardFavorite(Card journeyCard, boolean isJourneySectionExpandable) {
            openWithProgress(journeyCard, new JourneySubItemSubscriber(SearchV3Fragment.this, journeyCard, isJourneySectionExpandable));
        }

        @Override
        public void removeCard(Card card) {
            replaceCard(card);
        }

        @Override
        public void refreshCards() {
            // The page shows the first results of each kind.
        }

        @Override
        public void loadPathwayCardInfo(String pathwayId, PathwayCardInfoViewCallback callback) {
            mSearchV3Presenter.fetchPathwayDetail(pathwayId, callback);
        }

        @Override
        public void toggleCardLike(Card card, boolean isLiked, ApiRequestCallback callback) {
            if (card != null) mSearchV3Presenter.likeCard(card.id, "Card", isLiked, callback);
        }

        @Override
        public void saveCard(Card card, boolean isSaved, ApiRequestCallback callback) {
            if (card != null) mSearchV3Presenter.bookmarkCard(card.id, "Card", isSaved, callback);
        }

        @Override
        public void setCardProgress(Card card, int position) {
            boolean inLibrary = false;
            // Picks the list to redraw by whether the card's id is among the open-source results;
            // a card with a null id always goes to the internal list.
            for (Card libraryCard : libraryCards) {
                if (card != null && card.id != null && card.id.equals(libraryCard.id)) inLibrary = true;
            }
            (inLibrary ? libraryAdapter : contentAdapter).updateCardAt(card, position);
            replaceCard(card);
        }

        @Override
        public void showTagsDialog(Context context, String source, ArrayList<String> tags) {
            mGalvaTroAnalyticsService.logEventWithProperties(context, source, tags);
        }

        @Override
        public void setCardPosition(Card card, int position) {
            if (cardListener != null) cardListener.onCardPositionChanged(card, position);
        }

        @Override
        public void openCard(Card card) {
            replaceCard(card);
        }

        @Override
        public void setCardSelected(Card card, boolean isSelected) {
            CleverTapUtil.Companion.trackCardSelection(card, isSelected);
        }

        @Override
        public void openChannel(Channel channel, String originType) {
            if (cardListener != null) cardListener.onChannelClicked(channel, originType);
        }

        @Override
        public void trackCardEvent(Card pathwayCard, int position, String source) {
            openWithProgress(pathwayCard, new PathwaySubItemSubscriber(SearchV3Fragment.this, pathwayCard, position, source));
        }

        @Override
        public void onCardAction(Card card) {
            if (cardListener != null) cardListener.onCardSelected(card);
        }

        @Override
        public Card cloneCard(Card card) {
            return PresentationUtility.resolveCardUrls(getContext(), card, user);
        }

        @Override
        public Single<Integer> fetchCardCount(Card card) {
            return PresentationUtility.getOfflineStatusSingle(getContext(), getUid(), card.id);
        }

        @Override
        public String getCardLabel(Card card) {
            return PresentationUtility.getOfflineFilePath(getContext(), getUid(), card);
        }

        @Override
        public Single requestCardStatus(String channelId, boolean isFollowing) {
            // Integer.parseInt throws NumberFormatException when channelId is not a whole decimal
            // int.
            return mSearchV3Presenter.followOrUnfollowChannel(Integer.parseInt(channelId), getUid(), isFollowing);
        }

        @Override
        public void bindCardView(View view, Context context, User author, String source) {
            // Builds a UserOnClickListener for the card's author and fires its click at once on
            // the given view.
            new UserOnClickListener(context, getSessionManager(), author, user, null).onClick(view);
        }

        @Override
        public void shareCard(Card card, String screenType) {
            if (cardListener != null) cardListener.onCardOpened(card, screenType);
        }

        @Override
        public void dismiss() {
            // Here dismiss only shows the no-internet snackbar.
            showNoInternetSnackBar();
        }

        @Override
        public void showMessage(String message) {
            showToast(message);
        }

        @Override
        public SessionManagerService getSessionManager() {
            return cardListener != null ? cardListener.getSessionManager() : null;
        }
    };

    private final PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener userListener =
            new PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener() {
        @Override
        public Single followUser(int userId, int currentUserId, String screenType, boolean follow) {
            // One callback handles both directions: follow picks followUser, otherwise
            // unfollowUser, and the adapter gets that request's Single.
            return follow ? mSearchV3Presenter.followUser(userId, currentUserId) : mSearchV3Presenter.unfollowUser(userId, currentUserId);
        }

        @Override
        public void onUserClick(User searchUser) {
            if (cardListener != null) cardListener.onPeopleClicked(searchUser, SCREEN_TYPE);
        }

        @Override
        public void onLoginRequired() {
            showNoInternetSnackBar();
        }
    };

    private final SuggestedChannelListAdapter.OnItemClickListener channelListener = new SuggestedChannelListAdapter.OnItemClickListener() {
        @Override
        public void onChannelClick(Channel channel, String source) {
            if (cardListener != null) cardListener.onChannelClicked(channel, source);
        }

        @Override
        public void onChannelUpdated(Channel channel) {
            // The adapter redraws the row itself.
        }

        @Override
        public void onChannelFollowed(Channel channel, int position) {
            // Posts the updated channel on the event bus for other subscribers; this page's own
            // row is redrawn by the adapter.
            UpdateChannel channelEvent = new UpdateChannel();
            channelEvent.channel = channel;
            mEventBus.post(channelEvent);
        }

        @Override
        public void showErrorMessage(String message) {
            showToast(message);
        }

        @Override
        public void onNoNetwork() {
            showNoInternetSnackBar();
        }

        @Override
        public Single followChannel(Channel channel, boolean following) {
            return mSearchV3Presenter.followOrUnfollowChannel(channel.id, getUid(), following);
        }
    };

    /**
     * The filter bar: a result type's tab shows that type alone, searched again. The page keeps no finer options
     * (content type, language, leaders...), so their rows stay out (0) and their taps do nothing.
     */
    private final SearchFilterAdapter.SearchFilterAdapterListener filterListener = new SearchFilterAdapter.SearchFilterAdapterListener() {
        @Override
        public void onOptionFilterClicked(SearchV3Filter filter) {
            // A null contentType becomes "null" through String.valueOf and falls to default, as do
            // option rows, which are mapped to "". The four keys must match those addResultTabs
            // gives its tabs.
            switch (filter != null && !filter.isFilterOption ? String.valueOf(filter.contentType) : "") {
                case "content": showResultType(AdapterType.CONTENT, ContentType.ALL); break;
                case "people": showResultType(AdapterType.USERS, ContentType.ALL); break;
                case "channels": showResultType(AdapterType.CHANNELS, ContentType.ALL); break;
                case "groups": showResultType(AdapterType.GROUPS, ContentType.ALL); break;
                default: break;
            }
        }

        @Override
        public AdapterType getAdapterType() {
            return adapterType;
        }

        @Override public void onFilterTypeChanged(String filterType) { }
        @Override public void onContentFilterClicked(String contentType) { }
        @Override public void onUserFilterClicked(String contentType) { }
        @Override public void onChannelFilterClicked(String contentType) { }
        @Override public void onGroupFilterClicked(String contentType) { }
        @Override public int getFilterCount(@NonNull String type) { return 0; }
        @Override public int getContentTypeVisibility() { return 0; }
        @Override public int getContentTypeCount() { return 0; }
        @Override public int getContentSourceVisibility() { return 0; }
        @Override public int getContentSourceCount() { return 0; }
        @Override public int getLanguagesVisibility() { return 0; }
        @Override public int getLanguagesCount() { return 0; }
        @Override public int getPricingVisibility() { return 0; }
        @Override public int getPricingCount() { return 0; }
        @Override public int getDurationVisibility() { return 0; }
        @Override public int getDurationCount() { return 0; }
        @Override public int getLevelVisibility() { return 0; }
        @Override public int getLevelCount() { return 0; }
        @Override public int getRatingVisibility() { return 0; }
        @Override public int getRatingCount() { return 0; }
        @Override public int getYearVisibility() { return 0; }
        @Override public int getYearCount() { return 0; }
        @Override public int getExpertTopicsVisibility() { return 0; }
        @Override public int getExpertTopicsCount() { return 0; }
        @Override public int getCategoriesCount() { return 0; }
        @Override public int getChannelsTypeCount() { return 0; }
        @Override public int getChannelCollaboratorsVisibility() { return 0; }
        @Override public int getChannelCollaboratorsCount() { return 0; }
        @Override public int getChannelCuratorsVisibility() { return 0; }
        @Override public int getChannelCuratorsCount() { return 0; }
        @Override public int getGroupsTypeCount() { return 0; }
        @Override public int getGroupLeaderVisibility() { return 0; }
        @Override public int getGroupLeaderCount() { return 0; }
        @Override public int getGroupAdminVisibility() { return 0; }
        @Override public int getGroupAdminCount() { return 0; }
    };

    private final GroupListV3TypeAdapter.GroupListV3TypeAdapterListener groupListener = new GroupListV3TypeAdapter.GroupListV3TypeAdapterListener() {
        @Override
        public void onGroupClick(TeamListItem teamListItem) {
            // Group taps are passed to the host unchanged.
            if (cardListener != null) cardListener.onTeamClicked(teamListItem);
        }

        @Override
        public void onGroupCreated() {
            // Groups are created from the group list, not from the search page.
        }

        @Override
        public void showErrorMessage(String title, String message) {
            showToast(message);
        }

        @Override
        public void loadMoreGroups() {
            // The page shows the first results of each kind.
        }

        @Override
        public void showNoInternetMessage() {
            showNoInternetSnackBar();
        }

        @Override
        public void onGroupMoreOptionsClick(TeamListItem teamListItem) {
            // The search page has no group options sheet.
        }

        @Override
        public Single<ResponseResult> respondToGroupInvite(int teamId, boolean isAcceptRequest, boolean isJoinRequest) {
            // Returns the presenter's Single for a join or accept on the given team, chosen by the
            // two flags.
            return mSearchV3Presenter.joinOrAcceptGroupInvite(teamId, isAcceptRequest, isJoinRequest);
        }
    };

    private void showCounts() {
        // The lists are redrawn first, so the counts read what the adapters now hold. Kinds hidden
        // by the current choice therefore count 0.
        showResultLists();
        mTvContentCount.setText(String.valueOf(contentAdapter.getItemCount()));
        mTvContentLibraryCount.setText(String.valueOf(libraryAdapter.getItemCount()));
        mTvUserCount.setText(String.valueOf(userAdapter.getItemCount()));
        mTvChannelCount.setText(String.valueOf(channelAdapter.getItemCount()));
        mTvGroupCount.setText(String.valueOf(groupAdapter.getItemCount()));
        // The total is the sum of all five adapter counts. For example, 4 content, 2 library, 3
        // people and no channels or groups give 9, shown with the query, and only a total of 0
        // shows the empty view.
        int total = contentAdapter.getItemCount() + libraryAdapter.getItemCount() + userAdapter.getItemCount()
                + channelAdapter.getItemCount() + groupAdapter.getItemCount();
        mTotalSearchResultCount.setText(String.format(mSearchv3ResultsFound, total, searchKeyword));
        mEmptyViewContainer.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        addResultTabs();
    }

    /** One tab for each result type that found something, while all types are shown. */
    private void addResultTabs() {
        // Tabs are rebuilt only while all kinds are shown, so picking one kind keeps the tabs from
        // the last all-kinds answer. The order is fixed: content, people, channels, groups.
        if (adapterType != AdapterType.ALL) return;
        tabFilters.clear();
        // The content tab depends on the internal results only; open-source results alone add no
        // tab.
        if (!cards2.isEmpty()) tabFilters.add(createTabFilter(false, false, "content", mContentLabel));
        if (!users.isEmpty()) tabFilters.add(createTabFilter(false, false, "people", mPeopleLabel));
        if (!channels.isEmpty()) tabFilters.add(createTabFilter(false, false, "channels", mChannelsLabel));
        if (!teams.isEmpty()) tabFilters.add(createTabFilter(false, false, "groups", mGroupsLabel));
        searchFilterAdapter.replaceFilters(tabFilters);
    }

    private void replaceCard(Card card) {
        // Replaces the first card in cards2 with the same id. A null id never matches, and
        // libraryCards is not searched.
        if (card == null) return;
        for (int i = 0; i < cards2.size(); i++) {
            if (card.id != null && card.id.equals(cards2.get(i).id)) {
                cards2.set(i, card);
                return;
            }
        }
    }

    // ---- SearchV3View ----

    @Override
    public void applySearchParameter(SmartSearchParameter smartSearchParameter) {
        // Called once the query is stored as a recent search.
        if (smartSearchParameter != null && recentSearchAdapter != null) {
            // The stored term is added to the adapter's list at once, without waiting for a
            // history reload.
            recentSearchAdapter.addRecentSearch(smartSearchParameter.searchTerm);
        }
    }

    @Override
    public void showNoInternet() {
        // Without a connection the page stops its progress and shows the no-results view with the
        // current query.
        hideProgress();
        showEmptyView();
    }

    @Override
    public void showEmptyView() {
        // Does nothing until the views are bound.
        if (mEmptyViewContainer == null) return;
        mEmptyViewContainer.setVisibility(View.VISIBLE);
        mEmptyViewMessageView.setText(String.format(mNoSearchResultFoundMessage, searchKeyword));
    }

    @Override
    public void setTabPosition(int position) {
        tabPosition = position;
    }

    @Override
    public void showEmptyList() {
        showEmptyView();
    }

    @Override
    public void showCards(List<Card> cards) {
        // Every answer hides the loader, so the first answer to arrive hides it while others may
        // still be pending.
        hideLoading();
        cards2.clear();
        // A null list leaves the content results empty.
        if (cards != null) cards2.addAll(cards);
        if (mTvContentCount != null) showCounts();
    }

    @Override
    public void showTeamsAndIndividuals(TeamsAndIndividuals teamsAndIndividuals) {
        hideLoading();
        // Teams are replaced only when the answer carries a list. Leader and admin names are kept
        // only when it carries aggregations; otherwise the previous names stay.
        if (teamsAndIndividuals != null && teamsAndIndividuals.teams != null) {
            teams.clear();
            teams.addAll(teamsAndIndividuals.teams);
        }
        if (teamsAndIndividuals != null && teamsAndIndividuals.aggs != null) {
            keepFound(SearchV3Filter.GROUP_LEADER, teamsAndIndividuals.aggs.leaders, SearchV3Filter.GROUP_ADMIN, teamsAndIndividuals.aggs.admins);
        }
        if (mTvContentCount != null) showCounts();
    }

    @Override
    public void showRecentSearch(RecentSearchModel recentSearchModel) {
        if (recentSearchModel == null || recentSearchAdapter == null) return;
        // Null keywords and keywords without a query are skipped. Both recent lists are then
        // replaced, not merged.
        List<String> queries = new ArrayList<>();
        if (recentSearchModel.recentKeywords != null) {
            for (RecentKeyword keyword : recentSearchModel.recentKeywords) {
                if (keyword != null && keyword.query != null) queries.add(keyword.query);
            }
        }
        recentSearchAdapter.clearRecentSearches();
        recentSearchAdapter.addAllRecentSearches(queries);
        recentEntityAdapter.clearCollection();
        if (recentSearchModel.recentEntities != null) {
            recentEntityAdapter.addRecentEntities(recentSearchModel.recentEntities);
        }
    }

    @Override
    public void showSmartSearchItem(SmartSearchItem smartSearchItem) {
        // The open content search answers here: its cards are the content library's results.
        hideLoading();
        if (smartSearchItem == null) return;
        libraryCards.clear();
        if (smartSearchItem.cards != null) libraryCards.addAll(smartSearchItem.cards);
        // The suggestion text is set only when the answer has one, so an earlier suggestion stays
        // on screen otherwise.
        if (smartSearchItem.suggestion != null && mTvSearchSuggestion != null) {
            mTvSearchSuggestion.setText(mDidYouMeanLabel + " " + smartSearchItem.suggestion);
        }
        if (mTvContentCount != null) showCounts();
        // Analytics are sent after the redraw, with the answer's own total rather than the count
        // shown.
        mSearchV3Presenter.recordSearchAnalytics(searchKeyword, smartSearchItem.total);
    }

    @Override
    public void showNoResults() {
        showEmptyView();
    }

    @Override
    public void showChannel(Channel channel) {
        hideLoading();
        // The channel list is cleared even when the answer is null, so a failed answer shows no
        // channels.
        channels.clear();
        if (channel != null && channel.suggestedChannelList != null) channels.addAll(channel.suggestedChannelList);
        if (channel != null && channel.aggs != null) {
            keepFound(SearchV3Filter.CHANNEL_CURATORS, channel.aggs.curators, SearchV3Filter.CHANNEL_COLLABORATORS, channel.aggs.collaborators);
        }
        if (mTvContentCount != null) showCounts();
    }

    @Override
    public void showSearchItemDetails(SmartSearchItem smartSearchItem) {
        // The internal content search answers here: its cards are the page's content results.
        hideLoading();
        if (smartSearchItem == null) return;
        cards2.clear();
        if (smartSearchItem.cards != null) cards2.addAll(smartSearchItem.cards);
        // The content aggregations are replaced only when the answer has them; otherwise the last
        // ones stay for the sheet.
        if (smartSearchItem.smartSearchFilter != null) searchFilters = smartSearchItem.smartSearchFilter;
        if (mTvContentCount != null) showCounts();
    }

    @Override
    public void showGroupMembers(GroupMemberList groupMemberList) {
        // Group members are shown on the group screen, not on the search page.
    }

    @Override
    public void showFollowers(Followers followers) {
        // Followers are shown on the channel screen, not on the search page.
    }

    @Override
    public void showTeam(TeamListItem teamListItem) {
        if (cardListener != null) cardListener.onTeamClicked(teamListItem);
    }

    @Override
    public void notifyCardAdapter(Card card, AdapterType type) {
        replaceCard(card);
    }

    @Override
    public void cardRatingCallback(Card card, boolean sendData) {
        replaceCard(card);
    }

    @Override
    public void deleteCardCallback(String id, boolean toast, String message) {
        // Removes only the first card in cards2 with that id; library results are not searched.
        for (int i = 0; i < cards2.size(); i++) {
            if (id != null && id.equals(cards2.get(i).id)) {
                cards2.remove(i);
                break;
            }
        }
        if (toast) showToast(message);
        if (mTvContentCount != null) showCounts();
    }

    @Override
    public void showSuggestions(List<String> popularSearches) {
        if (mPopularSearchView == null || popularSearches == null) return;
        // Old chips are removed first, so each answer replaces the popular searches. Each chip
        // submits its own text through the host.
        mPopularSearchView.removeAllViews();
        for (String text : popularSearches) {
            Chip chip = new Chip(mPopularSearchView.getContext());
            chip.setText(text);
            chip.setOnClickListener(v -> {
                if (cardListener != null) cardListener.onQuerySubmitted(text);
            });
            mPopularSearchView.addView(chip);
        }
    }

    @Override
    public void updateCardRating(Card card, boolean isAddBookmark) {
        replaceCard(card);
    }

    @Override
    public void showChannelJoinResult(Channel data, String s, int i, boolean channelFollowed, boolean sendAnalytics, ResponseResult responseResult) {
        // A failed follow shows the generic error. On success, sendAnalytics chooses between the
        // following and the unfollowed message.
        if (!channelFollowed) {
            showToast(mSomethingWentWrongMessage);
        } else {
            showToast(sendAnalytics ? mChannelFollowingMessage : mChannelUnFollowedMessage);
        }
    }

    @Override
    public void updateUserFollowState(boolean followed, int adapterPosition) {
        if (!followed) showToast(mSomethingWentWrongMessage);
    }

    @Override
    public void updateGroupJoinState(boolean joined, int adapterPosition) {
        if (!joined) showToast(mSomethingWentWrongMessage);
    }

    @Override
    public void updateTeamState(TeamListItem teamListItem, boolean joined, boolean pending) {
        // Any answer that is not pending shows the generic error; a pending one shows nothing.
        if (!pending) showToast(mSomethingWentWrongMessage);
    }

    @Override
    public void showCardForKeyword(String keyword, Card data) {
        if (cardListener != null) cardListener.onCardSelected(data);
    }

    @Override
    public void showFilters(List<SmartSearchFilter> filters, SmartSearchFilter lastFilter) {
        // A null answer becomes an empty list, so the sheet then shows no content type rows.
        searchFilters = filters != null ? filters : new ArrayList<>();
    }

    @Override
    public void showUser(User searchUser) {
        hideLoading();
        // The list is cleared even for a null answer. Expert topic names are replaced only when
        // the answer has them.
        users.clear();
        if (searchUser != null && searchUser.searchUserList != null) users.addAll(searchUser.searchUserList);
        if (searchUser != null && searchUser.aggregations != null && searchUser.aggregations.expertTopics != null) {
            foundNames.put(SearchV3Filter.EXPERT_TOPICS, searchUser.aggregations.expertTopics.filtered);
        }
        if (mTvContentCount != null) showCounts();
    }

    @Override
    public void setRefreshing2(boolean isRefreshing) {
        if (mSwipeRefreshLayout == null) return;
        mSwipeRefreshLayout.setRefreshing(isRefreshing);
        // A refresh asked for on the opening page (after "Clear all") reloads it; the history's answer stops the spinner.
        if (isRefreshing && isPendingUpdate()) navigateToRecentAndPopularScreen();
    }

    @Override
    public void hideProgress() {
        // Also stops the pull-to-refresh spinner, which hideLoading leaves running.
        hideLoading();
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
    }
}
