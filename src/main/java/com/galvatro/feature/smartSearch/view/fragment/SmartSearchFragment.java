/*
 * Runs a search and shows its results. After injection in onActivityCreated, it registers itself
 * as the presenter's view and starts a first search for the query from its arguments. Each search
 * builds a first-page parameter, clears the shown cards and asks SmartSearchPresenter to search
 * the topics endpoint. The presenter reports through the SmartSearchView callbacks, which append
 * cards to a lazily built BigCardAdapter, set the count labels, show suggestion chips or show an
 * empty state. Swipe-to-refresh, suggestion chips and the activity's search field all funnel into
 * search(String).
 */
package com.galvatro.feature.smartSearch.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.search.di.components.SearchComponent;
import com.galvatro.feature.smartSearch.presenter.SmartSearchPresenter;
import com.galvatro.feature.smartSearch.view.SmartSearchView;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.chip.ChipGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Results of a smart search (content from the organization and open sources, people, channels,
 * groups), hosted by SmartSearchActivity. The search itself runs in SmartSearchPresenter, which
 * reports back through SmartSearchView.
 */
public class SmartSearchFragment extends LoadDataFragment implements SmartSearchView {

    private static final String ARG_SEARCH_QUERY = "search_query_string";
    private static final String ARG_FEATURED_PREMIUM_CONTENT_ID = "featured_premium_content_id";
    private static final String SCREEN_TYPE = "smart_search_screen";
    /**
     * Used as the page limit of every new search; search always starts at offset 0.
     */
    private static final int PAGE_SIZE = 20;

    /** Where a result comes from: the organization's library or open (external) content. */
    public enum ContentType {
        LIBRARY, OPEN
    }

    /** Which result list a card was opened from. */
    public enum AdapterType {
        ALL, CONTENT, USERS, CHANNELS, GROUPS
    }

    @Inject
    public EventBus mEventBus;
    @Inject
    public SmartSearchPresenter mSmartSearchPresenter;
    @Inject
    public AssignmentPresenter mAssignmentPresenter;
    @Inject
    public GetCard mGetCard;
    @Inject
    public MarkAsCompletePresenter mMarkAsCompletePresenter;
    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    // Views, set by SmartSearchFragment_ViewBinding.
    public CoordinatorLayout mCoordinatorLayout;
    public RelativeLayout mEmptyViewContainer;
    public AppCompatImageView mEmptyViewIcon;
    public AppCompatTextView mEmptyViewMessageTV;
    public ConstraintLayout mFilterBarLayout;
    public AppCompatTextView mOpenContentListSeeMore;
    public AppCompatTextView mLibraryContentListSeeMore;
    public AppCompatTextView mTotalSearchResultCount;
    public AppCompatTextView mOverAllFilterCount;
    public AppCompatTextView mFilterCount;
    public AppCompatTextView mOpenSearchResult;
    public AppCompatTextView mUserResult;
    public AppCompatTextView mChannelResult;
    public AppCompatTextView mGroupResult;
    public RecyclerView mSearchAllRecyclerView;
    public RecyclerView mSearchFilterTypeOptionRV;
    public RecyclerView mOpenSearchAllRecyclerView;
    public RecyclerView mUserSearchAllRecyclerView;
    public RecyclerView mChannelSearchAllRecyclerView;
    public RecyclerView mGroupsSearchAllRecyclerView;
    public CustomBigCardRecyclerView mVerticalAllList;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public LottieAnimationView mCustomSnackBarAnimationView;
    public AppCompatTextView mCustomSnackBarMessageTV;
    public AppCompatTextView mCustomSnackBarNegativeTV;
    public AppCompatTextView mCustomSnackBarPositiveTV;
    public View mCustomSnackBarContainer;
    public ChipGroup mPopularSearchView;
    public AppCompatTextView mActPopularSearchTitle;
    public AppCompatTextView mActClearAllRecentSearch;
    public AppCompatTextView mActRecentSearchTitle;
    public RecyclerView mRvRecentSearch;
    public ConstraintLayout mConstraintDataParentView;
    public ConstraintLayout mRecentPopularSearchLayout;

    // Resources, set by SmartSearchFragment_ViewBinding.
    public int mColorChipStroke;
    public int mColorWhite;
    public int mThemeDefaultPrimaryColor;
    public Drawable mSearchFilterIcon;
    public Drawable mSearchEmptyIcon;
    public String mSearchResultFoundMessage;
    public String mBeginnerRadioText;
    public String mIntermediateRadioText;
    public String mAdvancedRadioText;
    public String mCardSuccessfullyPromoted;
    public String mCardSuccessfullyUnPromoted;
    public String mUnspecified;
    public String mClearAllStr;
    public String mSearchHintLabel;
    public String mNoSearchResultFoundMessage;
    public String mFileStackFileTypeNotSupportedMessage;
    public String mCardRatingSuccessLabel;
    public String mCardRatingErrorLabel;
    public String mContentLibrary;
    public String mUsersText;
    public String mChannelsText;
    public String mGroupsText;
    public String mUserGeneratedContent;
    public String mVideoStreamErrorMessage;
    public String mNotificationVideoStreamScheduledStream;
    public String mVideoStreamResourceRecordingErrorMessage;
    public String mComingSoonLabel;
    public String mDismissAssignmentSuccessMessage;

    private Unbinder unbinder;
    private Context mContext;
    /**
     * Read once in onCreate from the services properties file; every presenter search goes to this
     * endpoint.
     */
    private String mSearchTopicsEndpoint;
    private User mUser;
    private BigCardAdapter mCardAdapter;
    /**
     * The last parameter used or reported; applySearchFilter re-runs it.
     */
    private SmartSearchParameter mSearchParameter;
    private String mSearchQuery;
    private String mFeaturedPremiumContentId;

    public static SmartSearchFragment newInstance(String searchQuery, String featuredPremiumContentId) {
        SmartSearchFragment fragment = new SmartSearchFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_SEARCH_QUERY, searchQuery);
        arguments.putString(ARG_FEATURED_PREMIUM_CONTENT_ID, featuredPremiumContentId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity, used as the Context for toasts, chips, the adapter and navigation.
        mContext = getActivity();
        mSearchTopicsEndpoint = (String) EdDomainUtility.loadAssetProperties(mContext, EdDomainUtility.getServicesFileName(mContext))
                .get("search.topics.api.endpoint.key");
        if (getArguments() != null) {
            mSearchQuery = getArguments().getString(ARG_SEARCH_QUERY);
            mFeaturedPremiumContentId = getArguments().getString(ARG_FEATURED_PREMIUM_CONTENT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_smart_search, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If no component is available, the presenter is never injected, and search only stores
        // the query.
        if (getComponent(SearchComponent.class) != null) {
            getComponent(SearchComponent.class).injectSmartSearchFragment(this);
        }
        if (mSmartSearchPresenter != null) {
            // The view must be registered before the first search below, or its results would have
            // nowhere to go.
            mSmartSearchPresenter.setView(this);
        }
        // Pull-to-refresh repeats the current query from the first page.
        mSwipeRefreshLayout.setOnRefreshListener(() -> search(mSearchQuery));
        search(mSearchQuery);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSmartSearchPresenter != null) {
            // Stops pending presenter work before the views are unbound, so that later callbacks
            // do not write to unbound views.
            mSmartSearchPresenter.unsubscribeAll();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Drops the adapter, because it belongs to the destroyed RecyclerView; the next showCards
        // creates a new one.
        mCardAdapter = null;
    }

    /**
     * Starts a new search for the query from the first page; the activity calls it when the user
     * submits a query.
     */
    public void search(String query) {
        // The query is stored even when no search can run, so that refresh and a later search use
        // it.
        mSearchQuery = query;
        if (mSmartSearchPresenter == null) {
            return;
        }
        SmartSearchParameter parameter = new SmartSearchParameter();
        parameter.searchTerm = query;
        parameter.limit = PAGE_SIZE;
        parameter.offset = 0;
        if (mFeaturedPremiumContentId != null) {
            // For example, with a featured id set, sourceId becomes a one-element list holding
            // that id; otherwise the field is left untouched.
            parameter.sourceId = new ArrayList<>();
            parameter.sourceId.add(mFeaturedPremiumContentId);
        }
        if (mUser != null) {
            // The user and organization ids are added only when the activity has supplied a user.
            parameter.userId = mUser.id;
            parameter.organizationId = mUser.organizationId;
        }
        mSearchParameter = parameter;
        // showCards appends, so the old cards are cleared first to keep results from two queries
        // from mixing.
        clearSearchResults();
        mSmartSearchPresenter.search(mSearchTopicsEndpoint, parameter);
    }

    public void setUser(User user) {
        mUser = user;
    }

    @Override
    public void applySearchParameter(SmartSearchParameter parameter) {
        // Only stores the parameter; it takes effect on the next applySearchFilter.
        mSearchParameter = parameter;
    }

    @Override
    public void applySearchFilter(SmartSearchFilter filter) {
        // Needs a stored parameter and a presenter. It re-runs mSearchParameter as last set by
        // search, applySearchParameter or showSearchParameter.
        if (mSearchParameter != null && mSmartSearchPresenter != null) {
            clearSearchResults();
            mSmartSearchPresenter.search(mSearchTopicsEndpoint, mSearchParameter);
        }
    }

    @Override
    public void clearSearchResults() {
        if (mCardAdapter != null) {
            mCardAdapter.clearCards();
        }
        // Passing null hides the count label, as setText does.
        setText(mTotalSearchResultCount, null);
    }

    @Override
    public void setSearchProgressVisibility(Boolean visible) {
        // Null counts as false and hides the loading view.
        if (Boolean.TRUE.equals(visible)) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void hideSearchResults() {
        if (mConstraintDataParentView != null) {
            mConstraintDataParentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyState() {
        // The view null checks cover callbacks that arrive after onDestroyView has unbound the
        // views.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mEmptyViewContainer != null) {
            mEmptyViewIcon.setImageDrawable(mSearchEmptyIcon);
            mEmptyViewMessageTV.setText(mNoSearchResultFoundMessage);
            mEmptyViewContainer.setVisibility(View.VISIBLE);
        }
        hideSearchResults();
    }

    @Override
    public void showErrorMessage(String message) {
        if (mContext != null && message != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showSearchParameter(SmartSearchParameter smartSearchParameter) {
        mSearchParameter = smartSearchParameter;
    }

    @Override
    public void showSuggestions(List<String> suggestions) {
        if (mPopularSearchView == null || suggestions == null) {
            return;
        }
        // Chips are rebuilt from scratch each time, so repeated calls do not pile up.
        mPopularSearchView.removeAllViews();
        for (String suggestion : suggestions) {
            com.google.android.material.chip.Chip chip = new com.google.android.material.chip.Chip(mContext);
            chip.setText(suggestion);
            // Tapping a chip runs a fresh search for its text, which also becomes the stored
            // query.
            chip.setOnClickListener(v -> search(suggestion));
            mPopularSearchView.addView(chip);
        }
        // The section hides when the list is empty and shows otherwise.
        mRecentPopularSearchLayout.setVisibility(suggestions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showResultCount(int count) {
        // For example, 42 gives "42 " followed by the found message.
        setText(mTotalSearchResultCount, count + " " + mSearchResultFoundMessage);
    }

    @Override
    public void showUsers(List<User> users) {
        // For example, three users give the users label followed by " (3)"; a null list counts as
        // 0.
        setText(mUserResult, mUsersText + " (" + (users != null ? users.size() : 0) + ")");
    }

    @Override
    public void showCards(List<Card> cards) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (cards == null || cards.isEmpty()) {
            // An empty batch shows the empty state only when no cards are shown yet, so an empty
            // later page keeps the existing results.
            if (mCardAdapter == null || mCardAdapter.getItemCount() == 0) {
                showEmptyState();
            }
            return;
        }
        mEmptyViewContainer.setVisibility(View.GONE);
        mConstraintDataParentView.setVisibility(View.VISIBLE);
        // URLs are resolved on a copy, so the caller's list is left as it was.
        List<Card> resolved = PresentationUtility.resolveCardListUrls(mContext, new ArrayList<>(cards), mUser);
        if (mCardAdapter == null) {
            // Without a user, organization 0 is used to look up the primary color preference.
            int organizationId = mUser != null ? mUser.organizationId : 0;
            // The adapter starts empty and is created once per view; every batch is then appended
            // to it.
            mCardAdapter = new BigCardAdapter(mContext, mVerticalAllList, new ArrayList<>(), SCREEN_TYPE,
                    PresentationUtility.getOrgPrimaryColorPref(mContext, organizationId), mUser, null, false);
            mVerticalAllList.setAdapter(mCardAdapter);
        }
        mCardAdapter.appendCards(resolved);
        // Keeps the custom list's own card list in step with the adapter's full list after each
        // append.
        mVerticalAllList.setCardList(mCardAdapter.getCards());
    }

    @Override
    public void showChannels(List<Channel> channels) {
        setText(mChannelResult, mChannelsText + " (" + (channels != null ? channels.size() : 0) + ")");
    }

    @Override
    public void showTeamsAndIndividuals(TeamsAndIndividuals teamsAndIndividuals) {
        // Only teams are counted; a null container or null team list gives 0.
        int teams = teamsAndIndividuals != null && teamsAndIndividuals.teams != null ? teamsAndIndividuals.teams.size() : 0;
        setText(mGroupResult, mGroupsText + " (" + teams + ")");
    }

    @Override
    public void showSearchItem(SmartSearchItem smartSearchItem) {
        if (smartSearchItem != null) {
            // Only the item's cards are shown here.
            showCards(smartSearchItem.cards);
        }
    }

    @Override
    public void showSearchItemDetails(SmartSearchItem smartSearchItem) {
        showSearchItem(smartSearchItem);
    }

    @Override
    public void openCard(Card card, ContentType contentType, AdapterType adapterType) {
        if (card != null) {
            // Opens the card with SCREEN_TYPE as the source screen.
            CardNavigator.openCard(mContext, card, mUser, SCREEN_TYPE, null);
        }
    }

    @Override
    public void updateCardState(Card card, boolean isMarkedCompleted) {
        if (mCardAdapter != null && card != null) {
            // Replaces the shown card that has the same id with this one.
            mCardAdapter.updateCardById(card);
        }
    }

    @Override
    public void cardRatingCallback(Card card, boolean isFeedback) {
        // A non-null card means the rating worked; both labels appear as a short toast.
        showErrorMessage(card != null ? mCardRatingSuccessLabel : mCardRatingErrorLabel);
    }

    @Override
    public void hideNoInternetSheet() {
    }

    @Override
    public void deleteCardCallback(String cardId, boolean cardDeletable, String message) {
        // The card is removed only when it can be deleted, but the message is shown as a toast in
        // either case.
        if (cardDeletable && mCardAdapter != null) {
            mCardAdapter.removeCardById(cardId, message);
        }
        showErrorMessage(message);
    }

    @Override
    public void updateTeamListItem(TeamListItem teamListItem, boolean isTeam, boolean isSuccess) {
    }

    /**
     * Null text hides the label and non-null text shows it; a null view, as after unbinding, is
     * skipped.
     */
    private void setText(AppCompatTextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
    }
}
