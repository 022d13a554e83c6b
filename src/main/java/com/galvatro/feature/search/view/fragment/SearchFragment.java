/*
 * Runs a full-text search for the host activity's query and shows the results in one RecyclerView
 * whose adapter is swapped to match the content kind, with a horizontal row of filter chips above
 * it. searchAll turns the selected filter ids and the paging offset into a SearchPresenter
 * request. The presenter answers through showSearchResults, which totals the counts, merges the
 * aggregations and calls refreshResultsView; that method picks searchType through
 * resolveSearchType and feeds the matching adapter. Filter state is kept twice: Aggregation lists
 * carrying isSelected flags, and id lists rebuilt from them by updateSelectedFilters. Card changes
 * arrive through EventBus handlers, registered in onStart and unregistered in onDestroy.
 */
package com.galvatro.feature.search.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Aggregation;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Discover;
import com.galvatro.domain.model.DiscoverItemsCount;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.channelCard.event.UpdateChannel;
import com.galvatro.feature.detailedPathway.view.adapter.AddSmartBiteListAdapter;
import com.galvatro.feature.discover.view.adapter.DiscoverAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter;
import com.galvatro.feature.search.di.components.SearchComponent;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.feature.search.view.SearchAllListView;
import com.galvatro.feature.search.view.activity.SearchActivity;
import com.galvatro.feature.search.view.adapter.SearchOptionListAdapter;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.feature.suggestedChannelList.view.adapter.SuggestedChannelListAdapter;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.CustomSnackBarUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.MediaPlayerManager;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Acts as the presenter's view through SearchAllListView. Results and state changes come back
 * through the overridden callbacks: showSearchResults, hideLoading, showEmptyState, showNoResults,
 * clearResults, removeItem, updateCardFollow and updateCardState.
 */
public class SearchFragment extends LoadDataFragment implements SearchAllListView {

    /**
     * These are the values searchType can hold. "Filter" means the mixed sectioned list, and the
     * others pick a single-kind adapter. Filter ids from the server are compared in lower case, so
     * several checks call toLowerCase on these constants, as in "User" to "user". SEARCH_TYPE_PATH
     * is already lower case and is sometimes compared directly.
     */
    private static final String SEARCH_TYPE_FILTER = "Filter";
    private static final String SEARCH_TYPE_USER = "User";
    private static final String SEARCH_TYPE_CHANNEL = "Channel";
    private static final String SEARCH_TYPE_PATH = "pathway";
    private static final String SEARCH_TYPE_CARD = "Card";
    private static final String TYPE_VIDEO = "video";
    private static final String TYPE_COURSE = "course";
    private static final String TYPE_TRAINING = "training";
    private static final String TYPE_STREAM = "video_stream";
    private static final String TYPE_POLL = "poll";
    private static final String TYPE_INSIGHT = "insight";
    private static final String TYPE_ARTICLE = "article";
    private static final String TYPE_JOURNEY = "journey";
    /**
     * Set by resolveSearchType on every refresh. Its previous value also matters there: a single
     * unknown content type switches to Card only while this is still "Filter".
     */
    public String searchType = SEARCH_TYPE_FILTER;

    @Inject
    public SearchPresenter mSearchPresenter;
    @Inject
    public MarkAsCompletePresenter mMarkAsCompletePresenter;
    @BindView(R.id.search_all_list)
    public RecyclerView mSearchAllRecyclerView;
    @Inject
    public EventBus mEventBus;
    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.search_filter_list)
    public RelativeLayout mSearchFilterListRL;
    @BindView(R.id.total_search_result_count)
    public AppCompatTextView mTotalSearchResultCount;
    @BindView(R.id.discover_empty_view_container)
    public RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_icon)
    public AppCompatImageView mEmptyViewIcon;
    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessageTV;
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    public AppCompatTextView mCustomSnackBarMessageTV;
    @BindView(R.id.layout_profileV5_customSnackBar)
    public View mCustomSnackBarContainer;
    @BindView(R.id.creating_post_primary_action_btn)
    public AppCompatTextView mCustomSnackBarPositiveTV;
    @BindView(R.id.creating_post_secondary_action_btn)
    public AppCompatTextView mCustomSnackBarNegativeTV;
    @BindView(R.id.creating_post_lottie_animation_view)
    public LottieAnimationView mCustomSnackBarAnimationView;
    @BindView(R.id.overall_filter_container)
    public RelativeLayout mOverallFilterContainer;
    @BindView(R.id.overall_filter_option)
    public AppCompatTextView mOverAllFilterOption;
    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;
    @BindView(R.id.search_filter_type_option_rv)
    public RecyclerView mSearchFilterOptionRecyclerView;
    @BindView(R.id.overall_filter_count)
    public AppCompatTextView mOverAllFilterCountTV;
    @BindDrawable(R.drawable.ic_search_filter)
    public Drawable mSearchFilterIcon;
    @BindDrawable(R.drawable.circular_bg)
    public Drawable mCircularDrawable;
    @BindView(R.id.search_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;

    @BindString(R.string.no_search_results_found)
    public String mNoSearchResultFoundMessage;
    @BindString(R.string.search_results_found_message)
    public String mSearchResultFoundMessage;
    @BindString(R.string.search_hint_label)
    public String mSearchHintLabel;
    @BindString(R.string.clear_all_text)
    public String mClearAllStr;
    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;

    @BindString(R.string.card_successfully_promoted)
    public String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    public String mCardSuccessfullyUnPromoted;
    @BindString(R.string.search_filter_label)
    public String mFilterLabel;
    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;
    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;
    @BindString(R.string.search_filter_last_thirtyday_label)
    public String mLastThirtydayLabel;
    @BindString(R.string.search_filter_last_ninetyday_label)
    public String mLastNinetydayLabel;
    @BindString(R.string.beginner_radio_text)
    public String mBeginnerRadioText;
    @BindString(R.string.intermediate_radio_text)
    public String mIntermediateRadioText;
    @BindString(R.string.advanced_radio_text)
    public String mAdvancedRadioText;

    /**
     * Marks a placeholder row that load-more appends to an adapter list. The adapters'
     * removeProgressItem or removeLoadingItem strip it before the next page is added.
     */
    public static final String PROGRESS_TYPE = "progress";
    /**
     * Gates onLoadMore and refreshCards. refreshResultsView first sets it from totalResultCount >
     * offset, then the card branch and showDiscoverResults overwrite it.
     */
    private boolean hasMoreResults;
    /**
     * True from the moment a request is sent in searchAll until onSearchFinished. While it is set,
     * filter chips and the overall filter button do nothing, and load-more is ignored.
     */
    public boolean isLoading;
    /**
     * Passed to the presenter as the refresh flag. Only reloadSearch sets it, and onSearchFinished
     * clears it, so it applies to one request.
     */
    private boolean refreshRequested;
    /**
     * The last response shown. refreshResultsView redraws from it, and showSearchResults reuses
     * its aggregations for later pages so the filter counts stay stable.
     */
    private Search searchResult;
    /**
     * The sum of the content_type aggregation counts, limited to the selected types when
     * typeFilters is set. It is compared with offset to decide whether more pages exist.
     */
    public int totalResultCount = 0;
    /**
     * These day counts double as the ids of the first two Year options. buildDateRange tells them
     * apart from calendar-year ids by value, so a calendar year equal to 30 or 90 would be
     * misread.
     */
    private int lastNinetyDays = 90, lastThirtyDays = 30;
    /**
     * The chip row: one entry per filter category, plus a Clear all entry when any filter is
     * active. filterAdapter is built on this same list object.
     */
    private List<Aggregation> filterOptions = new ArrayList<>();
    /**
     * The content_type aggregations from the server. Each entry's id is a content type, and
     * isSelected or isShow are changed in place as filters change.
     */
    private List<Aggregation> typeAggregations = new ArrayList<>();
    /**
     * The source_id aggregations from the server. They are loaded only on responses that requested
     * aggregations.
     */
    private List<Aggregation> sourceAggregations = new ArrayList<>();
    /**
     * The Year, Rating and Level lists are built locally by the init methods, not taken from the
     * server.
     */
    private List<Aggregation> yearAggregations = new ArrayList<>();
    private List<Aggregation> ratingAggregations = new ArrayList<>();
    private List<Aggregation> levelAggregations = new ArrayList<>();
    /**
     * The id lists are derived from the isSelected flags. They stay null, never empty, when
     * nothing is selected, so every reader goes through sizeOf or isEmptyList or checks for null.
     */
    public ArrayList<String> sourceFilters;
    /** A featured provider's source (FeaturedProviderViewAllActivity): the search is kept to it while no source is picked. */
    public String sourceId;
    public ArrayList<String> levelFilters;
    public ArrayList<String> ratingFilters;
    public ArrayList<String> yearFilters;
    public ArrayList<String> typeFilters;
    /**
     * The ids of the chip entries that count as selected. Its size is the badge number on the
     * overall filter button.
     */
    public ArrayList<String> selectedFilters;
    private DiscoverAdapter discoverAdapter;
    private SuggestedChannelListAdapter channelAdapter;
    private BigCardAdapter bigCardAdapter;
    private PublishVideoStreamingWatchingUsersAdapter userAdapter;
    private SearchOptionListAdapter filterAdapter;
    private AddSmartBiteListAdapter cardAdapter;
    /**
     * Holds the list that refreshCards got from bigCardAdapter.getCards. updateEmptyState reads it
     * to decide whether pathway or journey results are on screen.
     */
    private List<Card> bigCardList = null;
    /**
     * The category whose options the user edited last. updateTypeCounts and updateSourceCounts
     * skip that category, so the list being edited keeps its counts while the other lists follow
     * the narrowed results.
     */
    private String lastFilterKey;
    /**
     * The source label passed to the adapters, the presenter and the navigators so they can tell
     * these actions come from search.
     */
    private static final String SEARCH_TYPE = "search_screen_type";

    private SearchListener listener;
    private Context context;
    /**
     * Replaced on each refreshCard call and then added to the composite by unsubscribe, so
     * onDestroyView's clear ends it.
     */
    private Subscription searchSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Unbinder unbinder;
    private User currentUser;
    private Organization organization;
    /**
     * The paging offset sent with each request. It is reset to 0 by new searches and filter
     * changes. The card branch advances it by each page's size, while channel, user and big-card
     * paging set it to the list size just before adding a progress row.
     */
    private int offset;
    private int pageSize = 10;
    public SessionManagerService sessionManagerService;

    /**
     * Treats null and an empty list alike. The id lists rely on this because they are null when
     * nothing is selected.
     */
    private boolean isEmptyList(List list) {
        return list == null || list.size() < 1;
    }

    /**
     * Returns null for a null search, otherwise one section per non-empty result kind in a fixed
     * order: cards, pathways, journeys, channels, then users as "Influencer". Each section's
     * counts come from buildItemsCount, so typeAggregations must already be loaded for them to be
     * filled in.
     */
    private List<Discover> buildDiscoverList(Search search) {
        List<Discover> discoveries = null;
        if (search != null) {
            discoveries = new ArrayList<>();

            Discover discover;
            if (search.cards != null && search.cards.size() > 0) {
                discover = new Discover();
                discover.type = "card";
                discover.subType = "card";
                discover.cardList = search.cards;
                discover.discoverItemsCount = buildItemsCount("card");
                discoveries.add(discover);
            }

            if (search.pathways != null && search.pathways.size() > 0) {
                discover = new Discover();
                discover.type = SEARCH_TYPE_PATH;
                discover.subType = SEARCH_TYPE_PATH;
                discover.cardList = search.pathways;
                discover.discoverItemsCount = buildItemsCount(SEARCH_TYPE_PATH);
                discoveries.add(discover);
            }

            if (search.journeys != null && search.journeys.size() > 0) {
                discover = new Discover();
                discover.type = TYPE_JOURNEY;
                discover.subType = TYPE_JOURNEY;
                discover.cardList = search.journeys;
                discover.discoverItemsCount = buildItemsCount(TYPE_JOURNEY);
                discoveries.add(discover);
            }

            if (search.channels != null && search.channels.size() > 0) {
                discover = new Discover();
                discover.type = SEARCH_TYPE_CHANNEL;
                discover.channels = search.channels;
                discover.discoverItemsCount = buildItemsCount(SEARCH_TYPE_CHANNEL);
                discoveries.add(discover);
            }

            if (search.users != null && search.users.size() > 0) {
                discover = new Discover();
                // Users are labelled "Influencer" rather than "User". buildItemsCount maps the
                // User aggregation to this label.
                discover.type = "Influencer";
                discover.influencers = search.users;
                discover.discoverItemsCount = buildItemsCount("Influencer");
                discoveries.add(discover);
            }
        }

        return discoveries;
    }

    /**
     * Makes a locally defined option whose id also serves as its type. The option starts visible
     * and unselected, and its count keeps the field's default.
     */
    private Aggregation createAggregation(String display_name, String id) {
        Aggregation aggregation = new Aggregation();
        aggregation.display_name = display_name;
        aggregation.id = id;
        aggregation.type = id;
        aggregation.isShow = true;
        return aggregation;
    }

    /**
     * Fills in the one count field that matches the section kind, using only aggregations marked
     * isShow. Pathway, user, channel and journey ids map to their own fields, and every other
     * content type adds to the card count. Example: with visible pathway 4, video 6 and article 3,
     * and typeFilters ["video"], a "card" section gets 6 and a pathway section gets 4. With
     * typeFilters null, the card section gets 9.
     */
    private DiscoverItemsCount buildItemsCount(String  mItemType) {
        DiscoverItemsCount discoverItemsCount = new DiscoverItemsCount();
        if (typeAggregations != null) {
            for (Aggregation aggregation : typeAggregations) {
                if (aggregation.isShow) {
                    if (SEARCH_TYPE_PATH.equalsIgnoreCase(aggregation.id)) {
                        if (SEARCH_TYPE_PATH.equalsIgnoreCase(mItemType)) {
                            discoverItemsCount.pathwaysCount = aggregation.count;
                        }
                    } else if (SEARCH_TYPE_USER.equalsIgnoreCase(aggregation.id)) {
                        if ("Influencer".equalsIgnoreCase(mItemType)) {
                            discoverItemsCount.totalUsersCount = aggregation.count;
                        }
                    } else if (SEARCH_TYPE_CHANNEL.equalsIgnoreCase(aggregation.id)) {
                        if (SEARCH_TYPE_CHANNEL.equalsIgnoreCase(mItemType)) {
                            discoverItemsCount.channelsCount = aggregation.count;
                        }
                    } else if (TYPE_JOURNEY.equalsIgnoreCase(aggregation.id)) {
                        if (TYPE_JOURNEY.equalsIgnoreCase(mItemType)) {
                            discoverItemsCount.journeyCount = aggregation.count;
                        }
                    } else {
                        if ("card".equalsIgnoreCase(mItemType)) {
                            if (typeFilters == null || typeFilters.contains(aggregation.id)) {
                                discoverItemsCount.smarCardCount += aggregation.count;
                            }
                        }
                    }
                }
            }
        }
        return discoverItemsCount;
    }

    /**
     * Returns the display name of the first selected option, in list order, so the chip can show
     * what is picked. It returns null when none is selected or when the key matches no category,
     * such as the Clear all label.
     */
    private String getFirstSelectedName(String key) {
        List<Aggregation> aggregations = getAggregationsByKey(key);
        if (aggregations != null) {
            for (Aggregation aggregation : aggregations) {
                if (aggregation.isSelected) {
                    return aggregation.display_name;
                }
            }
        }
        return null;
    }

    /**
     * Only Rating and Level can be hidden. They hide when the type filter has one or two entries
     * made only of user and channel. Examples: ["user"] or ["user","channel"] hide them, while
     * ["user","video"] or no type filter show them. Sources shows when it has any options, and
     * every other key shows. Any false result also clears the Rating and Level selections as a
     * side effect.
     */
    private boolean shouldShowFilter(String key) {
        boolean shouldShow = false;
        if ("Rating".equalsIgnoreCase(key) || "Level".equalsIgnoreCase(key)) {
            // A null filter, an empty one, or three or more types always shows the category.
            if (typeFilters == null || typeFilters.size() >= 3 || typeFilters.size() <= 0) {
                shouldShow = true;
            } else {
                if (typeFilters.size() == 1) {

                    if (!typeFilters.contains(SEARCH_TYPE_USER.toLowerCase())
                            && !typeFilters.contains(SEARCH_TYPE_CHANNEL.toLowerCase())) {
                        shouldShow = true;
                    }
                } else {
                    // With two types, the category hides only when both user and channel are
                    // present.
                    if (!typeFilters.contains(SEARCH_TYPE_USER.toLowerCase()) || !typeFilters.contains(SEARCH_TYPE_CHANNEL.toLowerCase())) {
                        shouldShow = true;
                    }
                }
            }

        } else if ("Sources".equalsIgnoreCase(key)) {
            shouldShow = getAggregationsByKey(key).size() > 0;
        } else {
            shouldShow = true;
        }

        if (!shouldShow) {
            clearFilterSelection("Rating");
            clearFilterSelection("Level");
        }

        return shouldShow;
    }

    /**
     * Treats a null list as size 0.
     */
    private int sizeOf(List list) {
        return list != null ? list.size() : 0;
    }

    /**
     * Maps a category key to its option list. "Filter" first rebuilds the chip list so it reflects
     * current selections, and that rebuild also pushes the list to filterAdapter. A key outside
     * these cases returns null.
     */
    private List<Aggregation> getAggregationsByKey(String key) {
        List<Aggregation> res = null;
        switch (key) {
            case "Filter":
                rebuildFilterOptions(true);
                res = filterOptions;
                break;
            case "Type":
                res = typeAggregations;
                break;
            case "Sources":
                res = sourceAggregations;
                break;
            case "Year":
                res = yearAggregations;
                break;
            case "Rating":
                res = ratingAggregations;
                break;
            case "Level":
                res = levelAggregations;
        }
        return res;
    }

    /**
     * Builds a chip for one category. Its count is the number of selected ids and it counts as
     * selected when that number is above 0. Example: levelFilters ["beginner"] gives count 1,
     * isSelected true, and the first selected display name as its subtitle. The chip's id and type
     * are both the display name, which is how setAggregations maps a chip back to its category.
     */
    private Aggregation createFilterAggregation(String display_name, List list) {
        Aggregation aggregation = new Aggregation();
        aggregation.display_name = display_name;
        aggregation.id = aggregation.type = display_name;
        aggregation.count = sizeOf(list);
        aggregation.isSelected = aggregation.count > 0;
        aggregation.isShow = shouldShowFilter(display_name);
        aggregation.mFirstSelectedItemFromList = getFirstSelectedName(display_name);
        return aggregation;
    }

    /**
     * Turns the selected Year option into one end of a date range; dateType is "first_date" or
     * "last_date". For a day window, the first date is that many days ago and the last date is
     * today (0 days ago). For a calendar year, DateTimeUtil gives that year's boundary. If several
     * options are selected the last one wins, and with none the result is null. Ids must parse as
     * integers.
     */
    private String buildDateRange(String dateType) {
        String dateRange = null;
        if (yearAggregations != null) {
            for (Aggregation aggregation : yearAggregations) {
                if (aggregation.isSelected) {
                    if (Integer.parseInt(aggregation.id) != lastThirtyDays && Integer.parseInt(aggregation.id) != lastNinetyDays) {
                        dateRange = DateTimeUtil.yearBoundaryDate(Integer.parseInt(aggregation.id),
                                dateType);
                    } else if ("last_date".equalsIgnoreCase(dateType)) {
                        dateRange = DateTimeUtil.formatDateDaysAgo(0);
                    } else {
                        dateRange = DateTimeUtil.formatDateDaysAgo(Integer.parseInt(aggregation.id));
                    }
                }
            }
        }

        return dateRange;
    }

    /**
     * Shows the empty view only when the count is 0 and neither the big-card list nor the card
     * adapter holds cards. The message embeds the query in bold and quoted, as HTML. Otherwise it
     * hides the empty view and shows the list and the count line. The fields are null-checked
     * because ButterKnife's unbind clears them.
     */
    private void updateEmptyState() {
        if (totalResultCount <= 0) {
            if (bigCardList == null || bigCardList.size() <= 0) {
                if (cardAdapter == null || cardAdapter.getCards() == null || cardAdapter.getCards().size() <= 0) {
                    showEmptyView(String.format(mNoSearchResultFoundMessage, "<b>&quot;" + listener.getQuery() + "&quot;</b>"));
                    return;
                }
            }
        }
        if (mEmptyViewContainer != null)
            mEmptyViewContainer.setVisibility(View.GONE);
        if (mSearchAllRecyclerView != null)
            mSearchAllRecyclerView.setVisibility(View.VISIBLE);
        if (mTotalSearchResultCount != null)
            mTotalSearchResultCount.setVisibility(View.VISIBLE);
    }

    /**
     * Injection must come before attachView, because the presenter field is filled by the
     * component. The first search runs with fetchAggs true, which resets every filter and asks the
     * server for aggregations.
     */
    private void setupView() {
        getComponent(SearchComponent.class).inject(this);

        mSearchPresenter.attachView(this);

        if (listener != null) {
            sessionManagerService = listener.getSessionManager();
        }

        // Tapping the overall filter button opens the chip-level list ("Filter"), except while a
        // request is running.
        mOverallFilterContainer.setOnClickListener(view -> {
            if (!isLoading && listener != null) {
                openFilter(SEARCH_TYPE_FILTER);
            }
        });

        if (listener != null) {
            // Set to "Filter" so the first response's counts update both the type and the source
            // lists.
            lastFilterKey = SEARCH_TYPE_FILTER;
            searchAll(listener.getQuery(), true);
        }

        mOverAllFilterOption.setText(mFilterLabel);
    }

    /**
     * Builds the local Year, Rating and Level options, then the chip row, then the adapters.
     * rebuildFilterOptions runs before filterAdapter exists, so it cannot push the list yet;
     * setupRecyclerViews then builds the adapter on that same filterOptions list.
     */
    private void initFilters() {
        initYearFilters();
        initRatingFilters();
        initLevelFilters();
        rebuildFilterOptions(true);
        setupRecyclerViews();
    }

    /**
     * Replaces the type options with the response's content_type entries. It runs only when the
     * response has aggregations; otherwise the old list is kept.
     */
    private void loadTypeAggregations(Search results) {
        if (results != null && results.aggregations != null) {
            typeAggregations.clear();
            for (Aggregation aggregation : results.aggregations) {
                if ("content_type".equalsIgnoreCase(aggregation.type)) {
                    typeAggregations.add(aggregation);
                }
            }
        }
    }

    /**
     * Each level's id is its lower-cased display text, and that id is what the request sends.
     */
    private void initLevelFilters() {
        levelAggregations.clear();
        levelAggregations.add(createAggregation(mBeginnerRadioText, mBeginnerRadioText.toLowerCase()));
        levelAggregations.add(createAggregation(mIntermediateRadioText, mIntermediateRadioText.toLowerCase()));
        levelAggregations.add(createAggregation(mAdvancedRadioText, mAdvancedRadioText.toLowerCase()));
    }

    /**
     * Type and Sources chips appear only when their option lists are non-empty, while Level,
     * Rating and Year are always added. selectedFilters is computed before Clear all is appended,
     * so the badge counts real categories only. With refreshData false the chip list is rebuilt
     * but not appended to or pushed to the adapter.
     */
    private void rebuildFilterOptions(boolean refreshData) {
        filterOptions.clear();
        if (typeAggregations.size() > 0) {
            filterOptions.add(createFilterAggregation("Type", typeFilters));
        }

        if (sourceAggregations.size() > 0) {
            filterOptions.add(createFilterAggregation("Sources", sourceFilters));
        }

        filterOptions.add(createFilterAggregation("Level", levelFilters));
        filterOptions.add(createFilterAggregation("Rating", ratingFilters));
        filterOptions.add(createFilterAggregation("Year", yearFilters));
        updateSelectedFilters(SEARCH_TYPE_FILTER);

        if (mOverAllFilterCountTV != null && mOverAllFilterOption != null) {
            if (selectedFilters != null && selectedFilters.size() > 0) {
                mOverAllFilterCountTV.setVisibility(View.VISIBLE);
                mOverAllFilterCountTV.setText(String.valueOf(selectedFilters.size()));
                // With filters active, the badge number replaces the filter icon on the button.
                mOverAllFilterOption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                mOverAllFilterCountTV.setVisibility(View.GONE);
                mOverAllFilterOption.setCompoundDrawablesWithIntrinsicBounds(mSearchFilterIcon, null, null, null);
            }

        }

        // Clear all is added only when an id list is non-empty. It is matched later by its label
        // in onFilterClicked.
        if (refreshData) {
            if (hasActiveFilters()) {
                filterOptions.add(createFilterAggregation(mClearAllStr, null));
            }

            if (filterAdapter != null) {
                filterAdapter.setAggregations(filterOptions);
            }
        }
    }

    /**
     * Six options, with ids "5" down to "0" in that order.
     */
    private void initRatingFilters() {
        ratingAggregations.clear();
        for (int i = 5; i > -1; i--) {
            ratingAggregations.add(createAggregation(String.valueOf(i), String.valueOf(i)));
        }
    }

    /**
     * Keeps only source_id entries from the response. Like the type list, it is left alone when
     * the response has no aggregations.
     */
    private void loadSourceAggregations(Search results) {
        if (results != null && results.aggregations != null) {
            sourceAggregations.clear();
            for (Aggregation aggregation : results.aggregations) {
                if ("source_id".equalsIgnoreCase(aggregation.type)) {
                    sourceAggregations.add(aggregation);
                }
            }
        }
    }

    /**
     * Five options: the 30-day and 90-day windows, then the current calendar year Y, Y-1 and Y-2,
     * each with its number as id.
     */
    private void initYearFilters() {
        yearAggregations.clear();
        yearAggregations.add(createAggregation(mLastThirtydayLabel, String.valueOf(lastThirtyDays)));
        yearAggregations.add(createAggregation(mLastNinetydayLabel, String.valueOf(lastNinetyDays)));
        // The year is read when the filters are initialised, so the labels stay fixed while the
        // fragment lives.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        yearAggregations.add(createAggregation(String.valueOf(year), String.valueOf(year)));
        yearAggregations.add(createAggregation(String.valueOf(year - 1), String.valueOf(year - 1)));
        yearAggregations.add(createAggregation(String.valueOf(year - 2), String.valueOf(year - 2)));
    }

    /**
     * The key must name a category that getAggregationsByKey knows, because the loop does not
     * guard against a null list. After unselecting everything, the id list for that category is
     * recomputed and becomes null.
     */
    private void clearFilterSelection(String key) {
        List<Aggregation> aggregations = getAggregationsByKey(key);
        for (Aggregation aggregation : aggregations) {
            aggregation.isSelected = false;
        }
        updateSelectedFilters(key);
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /**
     * Stops the pull-to-refresh spinner and ends the single-request state, then decides between
     * the empty view and the list.
     */
    private void onSearchFinished() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        refreshRequested = false;
        isLoading = false;
        updateEmptyState();
    }


    /**
     * Empties the single-kind adapters but leaves the discover adapter.
     */
    private void clearAdapters() {
        if (userAdapter != null) {
            userAdapter.clearUsers();
        }
        if (channelAdapter != null) {
            channelAdapter.clearChannels();
        }
        if (bigCardAdapter != null) {
            bigCardAdapter.clearCards();
        }
        if (cardAdapter != null) {
            cardAdapter.clearCards();
        }
    }

    /**
     * Wraps the card and its new state in an UpdateCardEvent on the default bus, so card lists
     * listening for that event can update.
     */
    private void postCardUpdate(Card card, UpdateCardEvent.CardUpdateState updateState) {
        if (card != null) {
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            event.updateState = updateState;
            EventBus.getDefault().post(event);

        }
    }

    /**
     * Empties every adapter, including the discover sections. It is used on a fresh first page and
     * whenever the RecyclerView switches to another adapter.
     */
    private void resetAdapters() {
        if (userAdapter != null) {
            userAdapter.removeAllUsers();
        }
        if (channelAdapter != null) {
            channelAdapter.clearChannels();
        }
        if (bigCardAdapter != null) {
            bigCardAdapter.clearCards();
        }
        if (discoverAdapter != null) {
            discoverAdapter.clearAll();
        }
        if (cardAdapter != null) {
            cardAdapter.clearCards();
        }
    }

    /**
     * Selects type options from a section's "see all" action without a new request, and redraws
     * from the cached searchResult. "card" selects every content type except pathway, journey,
     * channel and user. Any other value selects only the option whose id equals it, ignoring case.
     * Example: "Channel" selects the "channel" option alone, and totalCount becomes that option's
     * count if it is shown.
     */
    private void applyTypeFilter(String typeFilter) {
        List<Aggregation> aggregations = getAggregationsByKey("Type");
        int totalCount = 0;

        for (Aggregation aggregation : aggregations)
        {
            if ("card".equalsIgnoreCase(typeFilter)) {
                if (aggregation.id.equalsIgnoreCase(SEARCH_TYPE_PATH)
                        || aggregation.id.equalsIgnoreCase(TYPE_JOURNEY)
                        || aggregation.id.equalsIgnoreCase(SEARCH_TYPE_CHANNEL)
                        || aggregation.id.equalsIgnoreCase(SEARCH_TYPE_USER)) {
                aggregation.isSelected = false;
                } else {
                    aggregation.isSelected = true;
                }
            } else {
                aggregation.isSelected = typeFilter.equalsIgnoreCase(aggregation.id);
            }

            // Hidden options add nothing to the displayed total even when selected.
            totalCount += aggregation.isSelected && aggregation.isShow ? aggregation.count : 0;
        }

        typeAggregations = aggregations;
        updateSelectedFilters("Type");
        rebuildFilterOptions(true);
        // The count line is updated before the lists are cleared and redrawn for the new type.
        updateResultCount(totalCount);
        clearAdapters();
        refreshResultsView();
    }

    /**
     * Redraws the list from searchResult for the current searchType. On a first page (offset 0)
     * the single-kind adapters are emptied first. Each branch swaps the RecyclerView's adapter
     * only when a different one is attached, and resetAdapters runs on that swap so old rows never
     * stay behind. A trailing progress row is then removed before the new items are appended.
     */
    private void refreshResultsView() {
        if (offset <= 0) {
            clearAdapters();
        }
        // An initial estimate; the card branch and the discover path overwrite it.
        hasMoreResults = totalResultCount > offset;
        resolveSearchType();
        if (searchResult != null && searchType != null) {
            switch (searchType) {
                case SEARCH_TYPE_CARD:
                    if (null != cardAdapter && searchResult.cards != null && searchResult.cards.size() > 0) {
                        if (!(mSearchAllRecyclerView.getAdapter() instanceof AddSmartBiteListAdapter)) {
                            resetAdapters();
                            mSearchAllRecyclerView.setAdapter(cardAdapter);
                        }
                        cardAdapter.removeProgressItem();
                        cardAdapter.addCards(searchResult.cards);
                        // Card paging goes on as long as a page brings any cards, and offset
                        // advances by the page's size. Example: offset 10 plus a page of 7 gives
                        // 17. An empty or missing page stops further load-more.
                        hasMoreResults = !(searchResult.cards.size() <= 0);
                        offset = offset + searchResult.cards.size();
                    } else {
                        hasMoreResults = false;
                    }
                    break;
                // The channel, user, pathway and journey branches do not change offset; onLoadMore
                // or refreshCards set it before the next request.
                case SEARCH_TYPE_CHANNEL:
                    if (channelAdapter != null && searchResult.channels != null && searchResult.channels.size() > 0) {
                        if (!(mSearchAllRecyclerView.getAdapter() instanceof SuggestedChannelListAdapter)) {
                            resetAdapters();
                            mSearchAllRecyclerView.setAdapter(channelAdapter);
                        }
                        channelAdapter.removeProgressItem();
                        channelAdapter.addChannels(searchResult.channels);
                    }
                    break;
                case SEARCH_TYPE_PATH:
                    if (bigCardAdapter != null && searchResult.pathways != null && searchResult.pathways.size() > 0) {
                        if (!(mSearchAllRecyclerView.getAdapter() instanceof BigCardAdapter)) {
                            resetAdapters();
                            mSearchAllRecyclerView.setAdapter(bigCardAdapter);
                        }
                        bigCardAdapter.removeLoadingItem();
                        // Pathway and journey cards go through resolveCardListUrls with the
                        // current user before they reach the big-card adapter.
                        bigCardAdapter.appendCards(PresentationUtility.resolveCardListUrls(context, searchResult.pathways, currentUser));
                    }
                    break;
                case TYPE_JOURNEY:
                    if (bigCardAdapter != null && searchResult.journeys != null && searchResult.journeys.size() > 0) {
                        if (!(mSearchAllRecyclerView.getAdapter() instanceof BigCardAdapter)) {
                            resetAdapters();
                            mSearchAllRecyclerView.setAdapter(bigCardAdapter);
                        }
                        bigCardAdapter.removeLoadingItem();
                        bigCardAdapter.appendCards(PresentationUtility.resolveCardListUrls(context, searchResult.journeys, currentUser));
                    }
                    break;
                case SEARCH_TYPE_USER:
                    if (userAdapter != null && searchResult.users != null && searchResult.users.size() > 0) {
                        if (!(mSearchAllRecyclerView.getAdapter() instanceof PublishVideoStreamingWatchingUsersAdapter)) {
                            resetAdapters();
                            mSearchAllRecyclerView.setAdapter(userAdapter);
                        }
                        userAdapter.removeProgressItem();
                        userAdapter.addUsers(searchResult.users);
                    }
                    break;
                case SEARCH_TYPE_FILTER:
                    showDiscoverResults();
                    break;
            }
        }
    }

    /**
     * Shows the sectioned view built from searchResult. Sections are appended to whatever the
     * discover adapter already holds. hasMoreResults is set true, but onLoadMore ignores the
     * "Filter" type, so this view does not page.
     */
    public void showDiscoverResults() {
        hasMoreResults = true;
        List<Discover> discoverList = buildDiscoverList(searchResult);
        if (discoverAdapter != null && discoverList != null && discoverList.size() > 0) {
            if (!(mSearchAllRecyclerView.getAdapter() instanceof DiscoverAdapter)) {
                resetAdapters();
                mSearchAllRecyclerView.setAdapter(discoverAdapter);
            }
            discoverAdapter.addDiscovers(discoverList);
        }
    }

    /**
     * Recomputes one id list, or the chip selection list for "Filter", from the isSelected flags.
     * Unknown keys change nothing.
     */
    private void updateSelectedFilters(String key) {
        switch (key) {
            case SEARCH_TYPE_FILTER:
                selectedFilters = getSelectedIds(filterOptions);
                break;
            case "Type":
                typeFilters = getSelectedIds(typeAggregations);
                break;
            case "Sources":
                sourceFilters = getSelectedIds(sourceAggregations);
                break;
            case "Year":
                yearFilters = getSelectedIds(yearAggregations);
                break;
            case "Rating":
                ratingFilters = getSelectedIds(ratingAggregations);
                break;
            case "Level":
                levelFilters = getSelectedIds(levelAggregations);
                break;
        }
    }

    /**
     * Returns the ids of the selected options in list order, or null when none is selected.
     * Example: rating options with "4" and "3" selected give ["4","3"].
     */
    private ArrayList<String> getSelectedIds(List<Aggregation> aList) {
        ArrayList<String> selectedIds = null;

        for (Aggregation aggregation : aList) {
            if (aggregation.isSelected) {
                if (selectedIds == null) {
                    selectedIds = new ArrayList<>();
                }
                selectedIds.add(aggregation.id);
            }
        }

        return selectedIds;
    }

    /**
     * One vertical RecyclerView is shared by five adapters, and only one is attached at a time
     * (see refreshResultsView). The card, user and channel adapters share loadMoreListener for
     * paging. The big-card adapter pages through bigCardListener.refreshCards.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager filterLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        filterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterLayoutManager.canScrollVertically();
        filterAdapter = new SearchOptionListAdapter(filterOptions);
        filterAdapter.setListener(filterOptionListener);
        mSearchFilterOptionRecyclerView.setLayoutManager(filterLayoutManager);
        mSearchFilterOptionRecyclerView.setAdapter(filterAdapter);

        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.canScrollVertically();
        mSearchAllRecyclerView.setLayoutManager(linearLayoutManager);

        // The discover adapter starts with an empty list; sections arrive through addDiscovers.
        discoverAdapter = new DiscoverAdapter(getActivity(), mSearchAllRecyclerView, new ArrayList<>(), currentUser, SEARCH_TYPE);
        discoverAdapter.setListener(discoverListener);

        cardAdapter = new AddSmartBiteListAdapter(getActivity(), null, new ArrayList<>(), SEARCH_TYPE, mSearchAllRecyclerView);
        cardAdapter.setAdapterListener(cardListener);
        cardAdapter.setLoadMoreListener(loadMoreListener);

        bigCardAdapter = new BigCardAdapter(getActivity(), mSearchAllRecyclerView, new ArrayList<>(), SEARCH_TYPE,
                PresentationUtility.getOrgPrimaryColorPref(context, currentUser != null ? currentUser.organizationId : 0), currentUser, organization, false);
        bigCardAdapter.setListener(bigCardListener);

        userAdapter = new PublishVideoStreamingWatchingUsersAdapter(getActivity(), SEARCH_TYPE, mSearchAllRecyclerView, currentUser);
        userAdapter.setListener(userListener);
        userAdapter.setLoadMoreListener(loadMoreListener);

        channelAdapter = new SuggestedChannelListAdapter(getActivity(), mSearchAllRecyclerView, new ArrayList<>(), true, SEARCH_TYPE, currentUser, organization);
        channelAdapter.setOnItemClickListener(channelItemClickListener);
        channelAdapter.setOnLoadMoreListener(loadMoreListener);

    }

    /**
     * True when any category except the chip list has a selected id.
     */
    private boolean hasActiveFilters() {
        return sizeOf(typeFilters) > 0 || sizeOf(sourceFilters) > 0 || sizeOf(ratingFilters) > 0 || sizeOf(levelFilters) > 0 || sizeOf(yearFilters) > 0;
    }

    /**
     * Shows the no-internet snackbar, coloured for the user's organisation (0 when there is no
     * user).
     */
    private void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, currentUser != null ? currentUser.organizationId : 0);
    }

    /**
     * Pages the card, channel and user lists. It appends a progress row and then requests the next
     * page without aggregations. For channels and users, offset becomes the list size before the
     * placeholder is added. For cards, the offset was already advanced in refreshResultsView.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (hasMoreResults && !isLoading && searchType != null && searchType != null
                    && (SEARCH_TYPE_CARD.equalsIgnoreCase(searchType) || SEARCH_TYPE_CHANNEL.equalsIgnoreCase(searchType)
                    || SEARCH_TYPE_USER.equalsIgnoreCase(searchType))) {
                switch (searchType) {
                    case SEARCH_TYPE_CHANNEL:
                        if (channelAdapter != null) {
                            List<Channel> channels = channelAdapter.getChannelList();
                            offset = channels.size();
                            Channel channel = new Channel();
                            channel.type = PROGRESS_TYPE;
                            channels.add(channel);
                            // notifyItemInserted is posted rather than called directly, because
                            // RecyclerView rejects structural changes made during its own scroll
                            // or layout callbacks.
                            mSearchAllRecyclerView.post(() -> channelAdapter.notifyItemInserted(channels.size() - 1));
                        }
                        break;
                    case SEARCH_TYPE_USER:
                        if (userAdapter != null) {
                            List<User> users = userAdapter.getUsers();
                            offset = users.size();
                            User user = new User();
                            user.type = PROGRESS_TYPE;
                            users.add(user);
                            mSearchAllRecyclerView.post(() -> userAdapter.notifyItemInserted(users.size() - 1));
                        }
                        break;
                    case SEARCH_TYPE_CARD:
                        if (cardAdapter != null) {
                            List<Card> cards = cardAdapter.getCards();
                            Card card = new Card();
                            card.type = PROGRESS_TYPE;
                            cards.add(card);
                            mSearchAllRecyclerView.post(() -> cardAdapter.notifyItemInserted(cards.size() - 1));
                        }
                        break;
                }
                // fetchAggs false keeps the current filters and leaves the option lists alone.
                searchAll(listener.getQuery(), false);
            }
        }
    };

    /**
     * The argument is HTML; at creation it carries the search hint, and after an empty search it
     * carries the no-results message.
     */
    private void showEmptyView(String mQuery) {
        if (mEmptyViewIcon != null)
            mEmptyViewIcon.setImageResource(R.drawable.ic_search_empty_icon);
        if (mEmptyViewMessageTV != null) {
            mEmptyViewMessageTV.setText(Html.fromHtml(mQuery));
        }
        if (mEmptyViewContainer != null)
            mEmptyViewContainer.setVisibility(View.VISIBLE);
        if (mSearchAllRecyclerView != null)
            mSearchAllRecyclerView.setVisibility(View.GONE);
        if (mTotalSearchResultCount != null)
            mTotalSearchResultCount.setVisibility(View.GONE);
    }

    /**
     * Connects the pathway and journey list's callbacks to navigation, presenter requests and
     * card-progress updates.
     */
    private BigCardListener bigCardListener = new BigCardListener() {
        @Override
        public void shareCard(Card card, String str) {
            listener.openCardWithSource(card, SEARCH_TYPE);
        }

        @Override
        public void refreshCards() {
            // Pathway and journey paging works like onLoadMore: offset is set to the current size,
            // a progress card is appended, and the next page is requested. The list is kept in
            // bigCardList so updateEmptyState sees these results.
            if (hasMoreResults && listener != null && (SEARCH_TYPE_CARD.equalsIgnoreCase(searchType) || TYPE_JOURNEY.equalsIgnoreCase(searchType) ||
                    SEARCH_TYPE_PATH.equalsIgnoreCase(searchType))) {
                final Card card = new Card();
                card.type = PROGRESS_TYPE;
                if (bigCardAdapter != null)
                    bigCardList = bigCardAdapter.getCards();

                if (bigCardList != null) {
                    offset = bigCardList.size();
                    bigCardList.add(card);
                    final List items = bigCardList;

                    mSearchAllRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            bigCardAdapter.notifyItemInserted(items.size() - 1);
                        }
                    });
                }
                searchAll(listener.getQuery(), false);
            }
        }

        @Override
        public void setCardSelected(Card card, boolean isLiked) {
            CleverTapUtil.Companion.logCardLikeToggled(card, isLiked);
        }

        @Override
        public void bindCardView(View view, Context context, User user, String label) {
            listener.openUserProfile(user, SEARCH_TYPE);
        }

        @Override
        public void openChannel(Channel channel, String source) {
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannel(context, channel, source);
            } else {
                showComingSoonFromBigCard(mComingSoonLabel);
            }
        }

        @Override
        public void loadPathwayCardInfo(String s, PathwayCardInfoViewCallback callback) {
            mSearchPresenter.fetchPathwayCardInfo(s, callback);
        }

        // The string must be a numeric channel id, since it is parsed as an int. True follows and
        // false unfollows, as the current user (uid 0 when there is none).
        @Override
        public Single requestCardStatus(String s, boolean actionLike) {
            if (actionLike) {
                return mSearchPresenter.followChannelRequest(Integer.parseInt(s), (currentUser != null ? currentUser.uid : 0));
            } else {
                return mSearchPresenter.unFollowChannelRequest(Integer.parseInt(s), (currentUser != null ? currentUser.uid : 0));
            }
        }

        @Override
        public void toggleCardLike(@Nullable Card card, boolean setAsPopular, @NotNull ApiRequestCallback callback) {
            if (null != card) {
                mSearchPresenter.executeLikeCard("" + card.id, SEARCH_TYPE_CARD, setAsPopular, callback);
            }
        }

        @Override
        public void saveCard(@Nullable Card card, boolean setAsMandatory, @NotNull ApiRequestCallback callback) {
            if (null != card) {
                mSearchPresenter.executeBookmarkCard("" + card.id, SEARCH_TYPE_CARD, setAsMandatory, callback);
            }
        }

        // Opening a card here sends a progress update through submitCardUpdate; no navigation is
        // done in this method.
        @Override
        public void openCard(Card card) {
            submitCardUpdate(card);
        }

        @Override
        public void setCardPosition(Card card, int eventType) {
            if (listener != null) {
                listener.onCardAction(card, eventType);
            }
        }

        @Override
        public void onCardAction(Card card) {
            if (listener != null) {
                listener.openCard(card);
            }
        }

        // Replaces the card at the given position in the adapter before reporting the progress.
        @Override
        public void setCardProgress(Card card, int position) {
            if (bigCardAdapter != null) {
                bigCardAdapter.updateCardAt(card, position);
            }
            submitCardUpdate(card);
        }

        @Override
        public void removeCard(@Nullable Card card) {
            submitCardUpdate(card);
        }

        @Override
        public void setCardFavorite(Card card, boolean setAsCompleted) {
            if (card != null) {
                CardNavigator.openPathwayJourney(context, card.id, SEARCH_TYPE, setAsCompleted, currentUser, null, null);
            }
        }

        @Override
        public void dismiss() {
            showSnackBar();
        }

        @Override
        public void showMessage(String configMessage) {
            showBigCardMessage(configMessage);
        }

        @Override
        public void showTagsDialog(Context context, String viewSource, ArrayList<String> userCardList) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.logEventWithProperties(context, viewSource, userCardList);
            }
        }

        // Records progress first and opens the pathway consumption screen only after the update
        // succeeds. A failure is just logged in debug builds, and nothing happens without a
        // session manager.
        @Override
        public void trackCardEvent(Card mCard, int mPosition, String mView) {
            if (null != mCard) {
                if (sessionManagerService != null) {
                    sessionManagerService.updateCardProgress(new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                            CardNavigator.openPathwayConsumption(context, mCard.id, mPosition, mView);
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.DEBUG)
                                Timber.e("Exception caught in onPathwaySubItemClicked : " + error.getMessage());
                        }
                    }, mCard, currentUser != null ? currentUser.uid : 0);

                }
            }
        }

        @Override
        public String getCardLabel(Card card) {
            return PresentationUtility.getOfflineFilePath(context, currentUser != null ? currentUser.uid : 0, card);
        }

        @Override
        public Single<Integer> fetchCardCount(Card card) {
            return PresentationUtility.getOfflineStatusSingle(context, currentUser != null ? currentUser.uid : 0, card.id);
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManagerService;
        }

        @Override
        public Card cloneCard(Card card) {
            return PresentationUtility.resolveCardUrls(context, card, currentUser);
        }
    };

    /**
     * Callbacks from the flat card list. onCardOptionsClick does nothing here.
     */
    private AddSmartBiteListAdapter.AdapterListener cardListener = new AddSmartBiteListAdapter.AdapterListener() {
        @Override
        public void onCardOptionsClick(Card card, int clickTitle) {

        }

        @Override
        public void onPackCardsUpdated(List<Card> card, int pos) {
            if (card != null) {
                // Opens the tapped card only when the position lies inside the list.
                if (card.size() > pos) {
                    Card clickedCard = card.get(pos);

                    CardNavigator.openCardWithSessionCheck(context, clickedCard, "card", currentUser, null, sessionManagerService);
                }
            }
        }

        @Override
        public User getUser() {
            return currentUser;
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }

        @Override
        public SessionManagerService getSessionManagerService() {
            return sessionManagerService;
        }
    };

    /**
     * Callbacks from the user list; the follow state picks between the follow and unfollow
     * requests.
     */
    private PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener userListener = new PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener() {
        @Override
        public void onUserClick(User user) {
            if (listener != null) {
                listener.openUserProfile(user, SEARCH_TYPE);
            }
        }

        @Override
        public void onLoginRequired() {
            showSnackBar();
        }

        @Override
        public Single followUser(int uid, int followeeId, String easId, boolean followState) {
            if (followState) {
                return mSearchPresenter.followUserRequest(uid, followeeId);
            } else {
                return mSearchPresenter.unFollowUserRequest(uid, followeeId);
            }
        }
    };

    /**
     * These helpers all delegate to the base class's displayMessage.
     */
    private void showComingSoon(String message) {
        displayMessage(message);
    }

    private void showComingSoonFromDiscover(String likedMessage) {
        displayMessage(likedMessage);
    }

    private void showSearchMessage(String mMessage) {
        displayMessage(mMessage);
    }

    private void showEmptyViewMessage(String discoverSearchEmptyMessage) {
        displayMessage(discoverSearchEmptyMessage);
    }

    /**
     * Callbacks from the chip row. Clearing one chip drops that category, restarts paging and
     * searches again without refetching aggregations. lastFilterKey is "Filter", so both the type
     * and the source counts are recomputed from the response.
     */
    private SearchOptionListAdapter.SearchOptionListAdapterListener filterOptionListener = new SearchOptionListAdapter.SearchOptionListAdapterListener() {
        @Override
        public void onFilterCleared(String filterName) {
            clearFilterSelection(filterName);
            rebuildFilterOptions(true);
            offset = 0;
            lastFilterKey = SEARCH_TYPE_FILTER;
            searchAll(listener.getQuery(), false);
        }

        @Override
        public void onFilterClicked(String filterName) {
            if (!isLoading) {
                // The Clear all chip is recognised by its label, so it must match the string used
                // in rebuildFilterOptions.
                if (mClearAllStr.equalsIgnoreCase(filterName)) {
                    clearAllFilters(true);
                } else {
                    openFilter(filterName);
                }
            }
        }
    };

    /**
     * Callbacks from the channel list. A follow posts an UpdateChannel event, and channels that do
     * not allow follow show the coming-soon message instead of opening.
     */
    private SuggestedChannelListAdapter.OnItemClickListener channelItemClickListener = new SuggestedChannelListAdapter.OnItemClickListener() {
        @Override
        public void onChannelFollowed(Channel channel, int position) {
            UpdateChannel channelEvent = new UpdateChannel();
            channelEvent.channel = channel;
            EventBus.getDefault().post(channelEvent);
        }

        @Override
        public void onChannelUpdated(Channel channel) {
            if (currentUser != null) {
                mSearchPresenter.saveFollowState(channel, currentUser.uid);
            }
        }

        @Override
        public Single followChannel(Channel channel, boolean setAsFollow) {
            // The follow flag picks the request, made as the current user (uid 0 when there is
            // none).
            Single single = setAsFollow
                    ? mSearchPresenter.followChannelRequest(channel.id, currentUser != null ? currentUser.uid : 0)
                    : mSearchPresenter.unFollowChannelRequest(channel.id, currentUser != null ? currentUser.uid : 0);
            return single;
        }

        @Override
        public void onNoNetwork() {
            showSnackBar();
        }

        @Override
        public void onChannelClick(Channel channel, String source) {
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannel(context, channel, source);
            } else {
                showComingSoon(mComingSoonLabel);
            }
        }

        @Override
        public void showErrorMessage(String message) {
            showSearchMessage(message);
        }
    };

    /**
     * Callbacks from the sectioned view. Section "see all" actions (channels, pathways,
     * influencers) redraw the list through applyTypeFilter instead of opening another screen.
     * Several callbacks are deliberately empty, and getSelectedCard returns null.
     */
    private DiscoverAdapter.DiscoverAdapterListener discoverListener = new DiscoverAdapter.DiscoverAdapterListener() {
        @Override
        public void openCard(Card card) {
            listener.openCard(card);
        }

        @Override
        public void openCardWithSource(Card card, String source) {
            listener.openCardWithSource(card, source);
        }

        @Override
        public void onCardUpdated(Card card) {
            submitCardUpdate(card);
        }

        // Both card lookups are bookmark requests: this one with true, fetchCardStatus with false.
        @Override
        public Single fetchCardDetails(Card card, String source) {
            return mSearchPresenter.bookmarkCardRequest(card.id, SEARCH_TYPE_CARD, true);
        }

        @Override
        public void onCardHidden(Card card) {
            if(listener!=null){
                listener.onCardHidden(card);
            }
        }

        @Override
        public Single fetchCardStatus(Card card, String source) {
            return mSearchPresenter.bookmarkCardRequest(card.id, SEARCH_TYPE_CARD, false);
        }

        @Override
        public void onCardBookmarked(Card card) {
            // A bookmark is reported to the host as a card action with event type 0.
            listener.onCardAction(card, 0);
        }

        @Override
        public void setCardFollowState(Card card, boolean setAsMandatory, ApiRequestCallback callBack) {
            if (null != card) {
                mSearchPresenter.executeBookmarkCard(card.id, SEARCH_TYPE_CARD, setAsMandatory, callBack);
            }
        }

        @Override
        public void onUserClick(User user) {
            listener.openUserProfile(user, EdDataConstant.USER_PROFILE_SOURCE);
        }

        @Override
        public void onHeaderClick(String action) {
            BrowserNavigator.openBrowser(context, action, null, false, currentUser != null ? currentUser.organizationId : 0);
        }

        @Override
        public void onChannelClick(Channel channel, String source) {
            if (channel != null && channel.allowFollow) {
                listener.openChannel(channel, source);
            } else {
                showComingSoonFromDiscover(mComingSoonLabel);
            }
        }

        @Override
        public void openCourseById(String message) {
            showEmptyViewMessage(message);
        }

        @Override
        public void openTrendingList(String channelId) {
        }

        @Override
        public void openChannelList(String channelId, String channelTitle) {
            applyTypeFilter(SEARCH_TYPE_CHANNEL);
        }

        @Override
        public void openVideoList(String videoStreamId) {
        }

        @Override
        public void onPromotionalCourseClick(PromotionalCourse course) {
        }

        @Override
        public void onPremiumContentOpen(PremiumContent course) {
        }

        @Override
        public void onPremiumContentClick(PremiumContent premiumContent, String source) {
        }

        @Override
        public void onChannelHidden(Channel channel) {
            mSearchPresenter.saveFollowState(channel, currentUser != null ? currentUser.uid : 0);
        }

        @Override
        public Single followChannel(final Channel channel) {
            return mSearchPresenter.followChannelRequest(channel.id, currentUser != null ? currentUser.uid : 0);
        }

        @Override
        public Single unfollowChannel(Channel channel) {
            return mSearchPresenter.unFollowChannelRequest(channel.id, currentUser != null ? currentUser.uid : 0);
        }

        @Override
        public Single followUser(User user) {
            return mSearchPresenter.followUserRequest(user.id, currentUser != null ? currentUser.uid : 0);
        }

        @Override
        public Single unfollowUser(User user) {
            return mSearchPresenter.unFollowUserRequest(user.id, currentUser != null ? currentUser.uid : 0);
        }

        @Override
        public void setChannelFollowState(Channel channel, boolean setAsFollow, ApiRequestCallback callBack) {
            mSearchPresenter.executeChannelFollow(channel.id, currentUser != null ? currentUser.uid : 0, setAsFollow, callBack);
        }

        @Override
        public void setUserFollowState(User user, boolean setAsFollow, ApiRequestCallback callBack) {
            mSearchPresenter.executeUserFollow(user.id, currentUser != null ? currentUser.uid : 0,
                    EdDataConstant.USER_FOLLOW_SOURCE, setAsFollow, callBack);
        }

        @Override
        public void loadItemCount(String type, int courseId, ApiCallback<Integer> callback) {
            mSearchPresenter.getOfflineContentStatus(type, courseId, callback);
        }

        @Override
        public void openCourseCatalog(String type) {
        }

        @Override
        public void onLoadMore() {
        }

        @Override
        public void openPathwayList(String typeDiscover, String viewSource) {
            // The section's type is passed through as the type filter, so it must match a type
            // option's id.
            applyTypeFilter(typeDiscover);
        }

        @Override
        public void openInfluencerList(String typeDiscover, String viewSource, String config_id) {
            applyTypeFilter(SEARCH_TYPE_USER);
        }

        @Override
        public void openCarousel(String carouselId, String typeDiscover) {
        }

        @Override
        public void onRetry() {
            showSnackBar();
        }

        @Override
        public User getCurrentUser() {
            return currentUser;
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }

        // Unlike the other adapters, this asks the host for the session manager on each call
        // rather than using the cached field.
        @Override
        public SessionManagerService getSessionManager() {
            return listener.getSessionManager();
        }

        @Override
        public void showListDialog(Context context, String viewSource, ArrayList<String> channelIds) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.logEventWithProperties(context, viewSource, channelIds);
            }
        }

        @Override
        public Card getSelectedCard() {
            return null;
        }
    };

    private void showBigCardMessage(String message) {
        displayMessage(message);
    }

    private void showComingSoonFromBigCard(String message) {
        displayMessage(message);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Tears down in order: detach the presenter, dispose the mark-as-complete presenter, end the
     * tracked subscriptions, then unbind. ButterKnife's unbind clears the bound view fields, which
     * is why the view helpers check them for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mSearchPresenter != null) {
            mSearchPresenter.detachView();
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

        CustomSnackBarUtil.dismiss();

    }

    /**
     * Besides the base loading UI, this ends the request state and updates the empty view.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        onSearchFinished();
    }

    /**
     * Handles every response. The total is recomputed from the content_type counts, limited to the
     * selected types. Example: video 6 and article 3 with typeFilters ["video"] give 6, and with
     * no type filter 9. A response with aggregations (fetchOnlyAggregations true) replaces the
     * type and source lists. Other responses only refresh their counts and keep the earlier
     * aggregation set. Any exception is caught and logged in debug builds only.
     */
    @Override
    public void showSearchResults(Search searchResponse, boolean fetchOnlyAggregations) {
        try {
            if (searchResponse != null) {
                totalResultCount = 0;
                for (Aggregation aggregation : searchResponse.aggregations) {
                    if ("content_type".equalsIgnoreCase(aggregation.type) && (typeFilters == null || typeFilters.contains(aggregation.id))) {
                        totalResultCount += aggregation.count;
                    }
                }
                updateResultCount(totalResultCount);

                if (!fetchOnlyAggregations) {
                    updateTypeCounts(searchResponse.aggregations);
                    updateSourceCounts(searchResponse.aggregations);
                }

                // Later pages and filter changes keep the first response's aggregations, so the
                // option lists keep their full set of ids.
                List<Aggregation> filters = fetchOnlyAggregations || searchResult == null || searchResult.aggregations == null ? searchResponse.aggregations :
                        searchResult.aggregations;
                searchResponse.aggregations = filters;

                // A first page clears every adapter before the new result replaces searchResult.
                if (offset <= 0) {
                    resetAdapters();
                }
                searchResult = searchResponse;
                if (fetchOnlyAggregations) {
                    loadTypeAggregations(searchResponse);
                    loadSourceAggregations(searchResponse);
                }

                // The chip row is rebuilt after the lists change, so counts and badges match the
                // response.
                rebuildFilterOptions(true);
            }
            onSearchFinished();
            refreshResultsView();
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception Caught while inside renderAllCollection ==>> " + e.getMessage());
        }
    }

    /**
     * Updates the type options after a filter change, unless Type was the category just edited. An
     * option the response omits is shown only when no other category has a filter. A matching
     * option takes the new count when it is above 0, otherwise it keeps its old count. It stays
     * selected and shown only while that count is above 0. Example: video at 6, response video 2,
     * gives 2 and shown; response video 0 keeps 6.
     */
    private void updateTypeCounts(List<Aggregation> aggregations) {
        if (aggregations != null && typeAggregations.size() > 0 && !"Type".equalsIgnoreCase(lastFilterKey)) {
            int position = -1;
            for (Aggregation typeItem : typeAggregations) {
                int count = 0;
                position++;
                typeItem.isShow = isEmptyList(sourceFilters) && isEmptyList(levelFilters) && isEmptyList(ratingFilters) && isEmptyList(yearFilters);
                for (Aggregation typeAgg : aggregations) {
                    if (typeAgg.id.equalsIgnoreCase(typeItem.id)) {
                        count = typeAgg.count > 0 ? typeAgg.count : typeItem.count;
                        typeItem.count = count;
                        typeItem.isSelected = typeItem.isSelected && count > 0;
                        typeItem.isShow = count > 0;
                        break;
                    }
                }

                typeAggregations.set(position, typeItem);
            }
        }
    }

    /**
     * Same rules as updateTypeCounts, applied to the source options. It is skipped when Sources
     * was the category just edited, and here the type filter counts among the other active
     * filters.
     */
    private void updateSourceCounts(List<Aggregation> aggregations) {
        if (aggregations != null && sourceAggregations.size() > 0 && !"Sources".equalsIgnoreCase(lastFilterKey)) {
            int position = -1;
            for (Aggregation sourceItem : sourceAggregations) {
                int count = 0;
                position++;
                sourceItem.isShow = isEmptyList(typeFilters) && isEmptyList(levelFilters) && isEmptyList(ratingFilters) && isEmptyList(yearFilters);
                for (Aggregation sourceAgg : aggregations) {
                    if (sourceAgg.id.equalsIgnoreCase(sourceItem.id)) {
                        count = sourceAgg.count > 0 ? sourceAgg.count : sourceItem.count;
                        sourceItem.count = count;
                        sourceItem.isSelected = sourceItem.isSelected && count > 0;
                        sourceItem.isShow = count > 0;
                        break;
                    }
                }

                sourceAggregations.set(position, sourceItem);
            }
        }
    }

    /**
     * Adds the current card subscription to the composite, so onDestroyView's clear ends it along
     * with the rest.
     */
    private void unsubscribe() {
        if (subscriptions != null && searchSubscription != null) {
            subscriptions.add(searchSubscription);
        }
    }

    /**
     * Sends nothing for a null or blank query. It needs a connection, an injected presenter and a
     * user; if any is missing, the host is asked to check connectivity. fetchAggs true means a new
     * search: every filter is cleared (without starting another search) and paging restarts, and
     * the response then rebuilds the type and source options. Exceptions are logged in debug
     * builds and otherwise ignored.
     */
    public void searchAll(String query, boolean fetchAggs) {
        try {
            if (query != null && PresentationUtility.isNonBlank(query)) {
                if (SystemUtil.hasInternetConnection(context) && null != mSearchPresenter && null != currentUser) {
                    if (fetchAggs) {
                        clearAllFilters(false);
                    }

                    isLoading = true;
                    // Sends the id lists as they are, null meaning no filter. The sources argument
                    // falls back to a one-element list holding sourceId when no source is picked.
                    // The date bounds come from the Year selection.
                    mSearchPresenter.search(query, currentUser.id, currentUser.uid, typeFilters,
                            null, offset, pageSize,
                            SEARCH_TYPE, SEARCH_TYPE, refreshRequested,
                            isEmptyList(sourceFilters) && sourceId != null ? new ArrayList<>(Arrays.asList(sourceId)) : sourceFilters,
                            ratingFilters, levelFilters,
                            buildDateRange("first_date"), buildDateRange("last_date"), fetchAggs);
                } else if (listener != null) {
                    listener.checkConnectivity();
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught ==>> " + e.getMessage());
        }
    }

    /**
     * Delegates the hide request to the presenter; list changes arrive later through the
     * presenter's callbacks.
     */
    public void removeCard(Card card) {
        mSearchPresenter.hideCard(card);
    }

    /**
     * Hides only the base loading UI, without ending the request state, then updates the empty
     * view.
     */
    @Override
    public void showEmptyState() {
        super.hideLoading();
        updateEmptyState();
    }

    /**
     * Empties the single-kind adapters before the empty view is decided, so no stale rows remain.
     */
    @Override
    public void showNoResults() {
        clearAdapters();
        updateEmptyState();
    }

    @Override
    public void hideError() {
        hideEmptyView();
    }

    @Override
    public void clearResults() {
        clearAdapters();
        updateEmptyState();
    }

    /**
     * Removes the big card at the given position by its id. Out-of-range positions and cards
     * without ids are ignored, and the empty state is checked either way.
     */
    @Override
    public void removeItem(int position) {
        if (bigCardAdapter != null && bigCardAdapter.getCards() != null
                && position >= 0 && position < bigCardAdapter.getCards().size()) {
            Card card = bigCardAdapter.getCards().get(position);
            if (card != null && card.id != null) {
                bigCardAdapter.removeCardById(card.id, null);
            }
        }
        updateEmptyState();
    }

    public void hideEmptyView() {
        if (null != mEmptyViewContainer)
            mEmptyViewContainer.setVisibility(View.GONE);
    }

    /**
     * Each category is cleared before "Filter", whose lookup rebuilds the chip list from the
     * now-empty categories and then unselects its entries. With refreshList false, as searchAll
     * itself calls it, no request is made, which keeps the two methods from calling each other
     * endlessly.
     */
    public void clearAllFilters(boolean refreshList) {
        clearFilterSelection("Rating");
        clearFilterSelection("Level");
        clearFilterSelection("Year");
        clearFilterSelection("Type");
        clearFilterSelection("Sources");
        clearFilterSelection(SEARCH_TYPE_FILTER);
        // Paging restarts at 0, also for the new search that calls this before its request.
        offset = 0;
        if (listener != null && refreshList) {
            lastFilterKey = SEARCH_TYPE_FILTER;
            searchAll(listener.getQuery(), true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayerManager.getInstance().pause();
    }

    /**
     * Asks the presenter to delete the card as the current user. Work runs on the io scheduler and
     * the result is handled on the main thread. On a "success" status it posts an UpdateCardEvent
     * carrying a card with only its id and the search source. Errors are logged in debug builds
     * only.
     */
    public void refreshCard(final String cardId) {
        if (mSearchPresenter != null && currentUser != null) {
            searchSubscription = mSearchPresenter.deleteCard(cardId, currentUser.uid, false)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult responseResult) {
                            if (null != responseResult) {
                                if (EdDataConstant.DEBUG)
                                    Timber.d("deleteCard onNext =====>>>>> " + responseResult.status);
                                if ("success".equalsIgnoreCase(responseResult.status)) {
                                    Card deletedCard = new Card();
                                    deletedCard.id = cardId;
                                    UpdateCardEvent updateCardEvent = new UpdateCardEvent();
                                    updateCardEvent.card = deletedCard;
                                    updateCardEvent.source = SEARCH_TYPE;
                                    EventBus.getDefault().post(updateCardEvent);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.DEBUG)
                                Timber.e(" deleteCard onError =====>>>>> " + error.getMessage());
                        }
                    });
            unsubscribe();
        }
    }

    /**
     * Passes the card to the presenter's markAsIncomplete with true and no callbacks.
     */
    public void markCardIncomplete(Card card) {
        mSearchPresenter.markAsIncomplete(card, true, null, null);
    }

    /**
     * Must be implemented by the host activity; onCreate picks it up only when the activity
     * implements it. It supplies the user, organisation, query and session manager, handles
     * navigation, and opens the filter picker that later reports back through setAggregations.
     */
    public interface SearchListener {
        User getCurrentUser();
        Organization getOrganization();
        String getQuery();
        void openCard(Card courseId);
        void openChannel(Channel channel, String source);
        void openCardWithSource(Card card, String source);
        void onCardHidden(Card card);
        void onCardBookmarked(Card card);
        void onCardAction(Card card, int eventType);
        void openUserProfile(User user, String source);
        void checkConnectivity();
        SessionManagerService getSessionManager();
        void openFilterList(String type, List<Aggregation> filterItems);
        ConstraintLayout getSnackBarParent();
    }

    public SearchPresenter getSearchPresenter() {
        return mSearchPresenter;
    }

    /**
     * Restarts from the first page and keeps the current filters (fetchAggs false). A swipe sets
     * the refresh flag for this one request. Adapters are reset right after the request is sent,
     * so the old rows disappear at once.
     */
    public void reloadSearch(boolean isSwipeRefreshTransaction) {
        refreshRequested = isSwipeRefreshTransaction;
        offset = 0;
        searchAll(listener.getQuery(), false);
        resetAdapters();
    }

    /**
     * Hands the live option list for the category to the host's picker; edits come back through
     * setAggregations.
     */
    public void openFilter(String filterType) {
        if (!isLoading && listener != null) {
            listener.openFilterList(filterType, getAggregationsByKey(filterType));
        }
    }

    /**
     * Shows "count for query" as HTML, with the count in bold and the query bold and quoted. A
     * count of 0 or less hides the line.
     */
    public void updateResultCount(int resultCount) {
        if (mTotalSearchResultCount != null) {
            if (resultCount > 0) {
                String countMessage = String.format(mSearchResultFoundMessage,
                        "<b>" + resultCount + "</b>",
                        "<b>&quot;" + listener.getQuery() + "&quot;</b>");
                mTotalSearchResultCount.setText(Html.fromHtml(countMessage));

                mTotalSearchResultCount.setVisibility(View.VISIBLE);
            } else {
                mTotalSearchResultCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies a filter picker's result. For the chip list ("Filter"), each unselected chip clears
     * its category; chip types equal category names because createFilterAggregation sets them so.
     * For a category, the edited list replaces the stored one. The method then recomputes ids and
     * chips, and restarts paging with the category recorded in lastFilterKey, so its own counts
     * are not overwritten by the response.
     */
    public void setAggregations(List<Aggregation> aggregations, String searchType) {
        String currentType = null;
        switch (searchType) {

            case SEARCH_TYPE_FILTER:
                for (Aggregation aggregation : aggregations) {
                    currentType = aggregation.type;
                    if (!aggregation.isSelected) {
                        switch (currentType) {
                            case "Type":
                                clearFilterSelection("Type");
                                break;
                            case "Sources":
                                clearFilterSelection("Sources");
                                break;
                            case "Year":
                                clearFilterSelection("Year");
                                break;
                            case "Rating":
                                clearFilterSelection("Rating");
                                break;
                            case "Level":
                                clearFilterSelection("Level");
                                break;
                        }
                    }
                }

                break;
            case "Type":
                typeAggregations = aggregations;
                break;
            case "Sources":
                sourceAggregations = aggregations;
                break;
            case "Year":
                yearAggregations = aggregations;
                break;
            case "Rating":
                ratingAggregations = aggregations;
                break;
            case "Level":
                levelAggregations = aggregations;
                break;
        }

        updateSelectedFilters(searchType);
        rebuildFilterOptions(true);
        if (listener != null) {
            offset = 0;
            lastFilterKey = searchType;
            searchAll(listener.getQuery(), false);
        }
    }

    /**
     * The activity is cached as the context, and the user and organisation are read once here.
     * Without a listener the user stays null, and searchAll will not send requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        if (context instanceof SearchListener) {
            listener = (SearchListener) getActivity();
        }

        if (null != listener) {
            currentUser = listener.getCurrentUser();
            organization = listener.getOrganization();
        }

        int orgId = currentUser != null ? currentUser.organizationId : 0;
        setOrganizationId(orgId);
    }

    /**
     * setupView injects and starts the first search before initFilters builds the option lists and
     * adapters. The first search's filter clearing therefore sees empty Year, Rating and Level
     * lists, and the adapter null checks cover results that arrive before the adapters exist.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupView();

        // Inside SearchActivity, the host's initial suggestions are loaded between the first
        // search and filter setup.
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).loadInitialSuggestions();
        }
        initFilters();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inflates and binds the views before anything touches them. The spinner colour is the
     * organisation's primary colour string, and Color.parseColor throws on a malformed one. The
     * list starts on the empty view showing the search hint.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                currentUser != null ? currentUser.organizationId : 0)));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the refresh shows the snackbar and stops the spinner through
                // onSearchFinished instead of sending a request.
                if (!SystemUtil.hasInternetConnection(context)) {
                    showSnackBar();
                    onSearchFinished();
                } else {
                    reloadSearch(true);
                }
            }
        });

        showEmptyView(mSearchHintLabel);
        return view;
    }

    /**
     * Chooses the list kind. A single type filter maps user, channel, pathway or journey to its
     * own list and the known card types to Card. Two or more types give Card unless one of them is
     * channel, pathway, journey or user, which gives "Filter". Examples: ["video","article"] gives
     * Card and ["video","pathway"] gives "Filter". With no type filter, the kind comes from the
     * result: exactly one non-empty kind picks its list, anything else picks "Filter".
     */
    private void resolveSearchType() {
        if (typeFilters != null) {
            if (typeFilters.size() == 1) {

                if (typeFilters.contains(SEARCH_TYPE_USER.toLowerCase())) {
                    searchType = SEARCH_TYPE_USER;
                } else if (typeFilters.contains(SEARCH_TYPE_CHANNEL.toLowerCase())) {
                    searchType = SEARCH_TYPE_CHANNEL;
                } else if (typeFilters.contains(SEARCH_TYPE_PATH)) {
                    searchType = SEARCH_TYPE_PATH;
                } else if (typeFilters.contains(TYPE_JOURNEY)) {
                    searchType = TYPE_JOURNEY;
                } else if (typeFilters.contains(TYPE_STREAM.toLowerCase())
                        || typeFilters.contains(TYPE_ARTICLE.toLowerCase()) || typeFilters.contains(TYPE_POLL.toLowerCase())
                        || typeFilters.contains(TYPE_INSIGHT.toLowerCase()) || typeFilters.contains(TYPE_VIDEO.toLowerCase())
                        || typeFilters.contains(TYPE_COURSE.toLowerCase()) || typeFilters.contains(TYPE_TRAINING.toLowerCase())
                        || SEARCH_TYPE_FILTER.equalsIgnoreCase(searchType)) {
                    searchType = SEARCH_TYPE_CARD;
                }
            } else {
                if (typeFilters.contains(SEARCH_TYPE_CHANNEL.toLowerCase())
                        || typeFilters.contains(SEARCH_TYPE_PATH.toLowerCase())
                        || typeFilters.contains(TYPE_JOURNEY.toLowerCase())) {
                    searchType = SEARCH_TYPE_FILTER;
                } else if (typeFilters.contains(SEARCH_TYPE_USER.toLowerCase())) {
                    searchType = SEARCH_TYPE_FILTER;
                } else {
                    searchType = SEARCH_TYPE_CARD;
                }
            }
        } else {
            // No result yet means the mixed view.
            if (searchResult == null) {
                searchType = SEARCH_TYPE_FILTER;
            } else if (searchResult.cards != null && searchResult.cards.size() > 0
                    && isEmptyList(searchResult.channels) && isEmptyList(searchResult.pathways)
                    && isEmptyList(searchResult.journeys) && isEmptyList(searchResult.users)) {

                searchType = SEARCH_TYPE_CARD;
            } else if (isEmptyList(searchResult.cards) && searchResult.channels != null
                    && searchResult.channels.size() > 0 && isEmptyList(searchResult.pathways)
                    && isEmptyList(searchResult.journeys) && isEmptyList(searchResult.users)) {
                searchType = SEARCH_TYPE_CHANNEL;
            } else if (isEmptyList(searchResult.cards) && isEmptyList(searchResult.channels)
                    && searchResult.pathways != null && searchResult.pathways.size() > 0
                    && isEmptyList(searchResult.journeys) && isEmptyList(searchResult.users)) {
                searchType = SEARCH_TYPE_PATH;
            } else if (isEmptyList(searchResult.cards) && isEmptyList(searchResult.channels)
                    && isEmptyList(searchResult.pathways) && searchResult.journeys != null
                    && searchResult.journeys.size() > 0 && isEmptyList(searchResult.users)) {
                searchType = TYPE_JOURNEY;
            } else if (isEmptyList(searchResult.cards) && isEmptyList(searchResult.channels)
                    && isEmptyList(searchResult.pathways) && isEmptyList(searchResult.journeys)
                    && searchResult.users != null && searchResult.users.size() > 0) {
                searchType = SEARCH_TYPE_USER;
            } else if (searchResult.cards != null && searchResult.cards.size() > 0 && searchResult.channels != null
                    && searchResult.channels.size() > 0 && searchResult.pathways != null
                    && searchResult.pathways.size() > 0 && searchResult.journeys != null
                    && searchResult.journeys.size() > 0 && searchResult.users != null
                    && searchResult.users.size() > 0) {
                searchType = SEARCH_TYPE_FILTER;
            } else {
                searchType = SEARCH_TYPE_FILTER;
            }
        }
    }

    /**
     * Registration happens in onStart but is undone only here, so the fragment keeps receiving
     * events while stopped; onStart checks isRegistered to avoid registering twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    /**
     * Routes card updates by card type. Pack and journey cards go to the big-card and discover
     * adapters, media and course cards go to the flat card and discover adapters. Other types, or
     * a missing type, are ignored.
     */
    public void onEventMainThread(UpdateCardEvent updateCardEvent) {
        if (updateCardEvent != null && updateCardEvent.card != null) {
            if (updateCardEvent.card.cardType != null) {
                if (updateCardEvent.card.cardType.equalsIgnoreCase("pack")
                        || updateCardEvent.card.cardType.equalsIgnoreCase("journey")) {
                    if (bigCardAdapter != null) {
                        bigCardAdapter.updateCard(updateCardEvent.card);
                    }
                    if (discoverAdapter != null) {
                        discoverAdapter.updateCard(updateCardEvent.card);
                    }
                } else if (updateCardEvent.card.cardType.equalsIgnoreCase("media") ||
                        updateCardEvent.card.cardType.equalsIgnoreCase("course")) {
                    if (cardAdapter != null) {
                        cardAdapter.updateCard(updateCardEvent.card);
                    }
                    if (discoverAdapter != null) {
                        discoverAdapter.updateCard(updateCardEvent.card);
                    }
                }
            }
        }
    }

    /**
     * Syncs playback state in the sectioned view only. The card whose id equals mediaId takes the
     * event's state, and the card whose id equals cardId is marked ENDED. If several match, the
     * last match is used. The ended card is refreshed before the playing one. Exceptions are
     * logged in debug builds only.
     */
    public void onEventMainThread(MediaCardEvent mediaCardEvent) {
        if (mediaCardEvent != null) {
            try {
                Card cardToUpdate = null;
                Card lastCardUpdated = null;

                if (discoverAdapter != null) {
                    List<Discover> discoverList = discoverAdapter.getDiscoverList();
                    if (discoverList != null && discoverList.size() > 0) {
                        for (Discover discover : discoverList) {
                            if (discover != null && discover.cardList != null && discover.cardList.size() > 0) {
                                for (Card cardItem : discover.cardList) {
                                    if (cardItem != null) {
                                        if (mediaCardEvent.mediaId != null && mediaCardEvent.mediaId.equalsIgnoreCase(cardItem.id)) {
                                            cardItem.mediaState = mediaCardEvent.mediaState;
                                            cardToUpdate = cardItem;
                                        } else if (mediaCardEvent.cardId != null && mediaCardEvent.cardId.equalsIgnoreCase(cardItem.id)) {
                                            cardItem.mediaState = Media.MediaState.ENDED;
                                            lastCardUpdated = cardItem;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (lastCardUpdated != null) {
                        discoverAdapter.updateCard(lastCardUpdated);
                    }
                    if (cardToUpdate != null) {
                        discoverAdapter.updateCard(cardToUpdate);
                    }
                }

            } catch (Exception ex) {
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in onEventMainThread MediaCardEvent ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * Status 2 asks for the message with true and status 1 with false; any other status yields no
     * title and no snackbar. The title is then fetched again with the same flag before showing the
     * custom snackbar in the host's parent layout, or a null parent without a listener.
     */
    public void onEventMainThread(CardActionDataEvent cardActionDataEvent) {
        if (cardActionDataEvent != null) {
            String customSnackBarTitle = null;
            if (cardActionDataEvent.status == 2) {
                customSnackBarTitle = AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, true);
            } else if (cardActionDataEvent.status == 1) {
                customSnackBarTitle = AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, false);
            }

            if (PresentationUtility.isNonBlank(customSnackBarTitle)) {
                customSnackBarTitle = AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, cardActionDataEvent.status == 2);
                CustomSnackBarUtil.showSnackBar(customSnackBarTitle, mCustomSnackBarContainer, mCustomSnackBarMessageTV,
                        mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, context,
                        listener != null ? listener.getSnackBarParent() : null);
            }

        }
    }

    /**
     * Passes the card to the presenter's promoteCard; the outcome arrives through
     * updateCardFollow.
     */
    public void addCard(Card card) {
        mSearchPresenter.promoteCard(card);
    }

    /**
     * Registers on the injected bus with priority 10, unless already registered from an earlier
     * start.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void showCard(Card card) {
    }

    @Override
    public void showSmartSearchItem(SmartSearchItem smartSearchItem) {

    }

    /**
     * Sets isOfficial before broadcasting, so listeners receive the card with its new flag. The
     * event state and the message both follow isPromoted.
     */
    @Override
    public void updateCardFollow(Card card, boolean isPromoted) {
        card.isOfficial = isPromoted;
        postCardUpdate(card, isPromoted ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        displayMessage(isPromoted ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    /**
     * Only logs the like toggle for analytics.
     */
    @Override
    public void updateCardState(Card card, boolean isLiked) {
        if (card != null) {
            CleverTapUtil.Companion.logCardLiked(card, isLiked);
        }
    }

    /**
     * Returns the presenter's bookmark request for the card, with the flag passed as the bookmark
     * state.
     */
    public Single markAsComplete(Card card, boolean setAsFollow) {
        return mSearchPresenter.bookmarkCardRequest(card.id, SEARCH_TYPE_CARD, setAsFollow);
    }

    /**
     * Reports the card to the session manager as the current user (uid 0 when there is none). The
     * result is only logged in debug builds, and nothing happens without a session manager or a
     * card.
     */
    private void submitCardUpdate(Card card) {
        if (null != sessionManagerService && card != null) {
            SingleSubscriber<Boolean> singleSubscriber = new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    if (response && EdDataConstant.DEBUG) {
                        Timber.d("Got True from the updateCard ");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG)
                        Timber.e("executed onError of the updateCard " + error.getMessage());
                }
            };
            sessionManagerService.updateCardProgress(singleSubscriber, card, currentUser != null ? currentUser.uid : 0);
        }
    }


}
