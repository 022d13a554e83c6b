/*
 * Shows a paged, pull-to-refresh list of users under a horizontal row of filter tabs, and drives
 * PeopleV3Presenter, which answers through the PeopleV3View callbacks. onCreateView wires both
 * adapters and starts the first search with the host's query. Later searches come from a tab tap
 * (onFilterSelected, then setUserType), a swipe refresh, the list asking for more (onLoadMore), or
 * a direct call to setUserType. performSearch and showUser share lastQuery and offset: a new
 * search cancels the pending one, sets offset to 0 and clears the list, and each page that arrives
 * moves offset forward by its size. Empty-state messages appear only while offset is 0, so an
 * empty or failed later page leaves the users already shown on screen.
 */
package com.galvatro.feature.people.view.fragment;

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

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SearchV3Filter;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.people.presenter.PeopleV3Presenter;
import com.galvatro.feature.people.view.PeopleV3View;
import com.galvatro.feature.people.view.adapter.PeopleFilterAdapter;
import com.galvatro.feature.searchV3.di.component.SearchV3Component;
import com.galvatro.feature.user.view.adapter.PeopleAdapter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;
import rx.Single;

/**
 * People search screen of PeopleV3Activity: filter tabs (all / followers / following) over a paged
 * list of users found by {@link PeopleV3Presenter#searchUsers}. The host supplies the query, the
 * user and the session ({@link PeopleFragmentListener}).
 */
public class PeopleV3Fragment extends LoadDataFragment implements PeopleV3View,
        PeopleFilterAdapter.SearchFilterAdapterListener {

    /** Which people list is shown; follows the selected filter tab. */
    public enum AdapterType {
        /**
         * FOLLOWERS and FOLLOWING become the two boolean flags passed to searchUsers; ALL is used
         * for both "all" and "search".
         */
        ALL, FOLLOWERS, FOLLOWING
    }

    /** Implemented by the host activity. */
    public interface PeopleFragmentListener {
        /**
         * Read once, in onCreateView; a non-empty value starts the screen in "search" mode.
         */
        String getSearchQuery();

        void onQueryChanged(String query);

        /**
         * The user's uid is sent with follow and unfollow requests, and the same user is handed to
         * both adapters.
         */
        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManagerService();

        void onUserSelected(User selectedUser, String screenType);
    }

    /**
     * Number of users asked for in each request; offset then moves by the count actually returned,
     * not by this value.
     */
    private static final int PAGE_SIZE = 20;
    private static final String SCREEN_TYPE = "people_search_screen";

    // Bound by PeopleV3Fragment_ViewBinding.
    CoordinatorLayout mCoordinatorLayout;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mSearchFilterTypeOptionRV;
    RecyclerView mRvUserList;
    ConstraintLayout mClFilterbar;
    RelativeLayout mEmptyViewContainer;
    AppCompatTextView mEmptyViewMessageView;
    LottieAnimationView mEmptyIconView;
    String mAllLabel;
    String mFollowingLabel;
    String mFollowerLabel;
    /**
     * A format pattern whose placeholder showNoResults fills with the last query.
     */
    String mNoSearchResultFoundMessage;
    String mNoFollowersStr;
    String mNoFollowingStr;
    String mNoUserFoundStr;

    // Set by PeopleV3Fragment_MembersInjector.
    @Inject
    EventBus mEventBus;
    @Inject
    PeopleV3Presenter mPeopleV3Presenter;
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    /**
     * Stays null when the host activity does not implement PeopleFragmentListener; every use below
     * checks for that.
     */
    private PeopleFragmentListener listener;
    private PeopleAdapter peopleAdapter;
    private PeopleFilterAdapter filterAdapter;
    /**
     * Released and set to null in onDestroyView, so a second onDestroyView does not unbind twice.
     */
    private Unbinder unbinder;

    /** "all", "follower", "following" or "search". */
    private String userType = "all";
    /**
     * Derived from userType in setUserType; "all", "search" and any unknown value all map to ALL.
     */
    private AdapterType adapterType = AdapterType.ALL;
    /**
     * Query of the latest search, never null; load-more and swipe refresh repeat it.
     */
    private String lastQuery = "";
    /**
     * Number of users already shown for the current search, sent as the start of the next page.
     * Example: after two full pages of 20, offset is 40 and the next request starts there.
     */
    private int offset;

    public static PeopleV3Fragment newInstance() {
        return new PeopleV3Fragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host is not a PeopleFragmentListener, listener stays null; the screen then
        // searches with an empty query and no user.
        if (context instanceof PeopleFragmentListener) {
            listener = (PeopleFragmentListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setView, because mPeopleV3Presenter is null until the
        // component fills it.
        getComponent(SearchV3Component.class).injectPeopleV3Fragment(this);
        mPeopleV3Presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_people_v3, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both adapters get a null user when there is no host listener.
        User user = listener != null ? listener.getUser() : null;

        filterAdapter = new PeopleFilterAdapter(getContext(), user);
        filterAdapter.setListener(this);
        mSearchFilterTypeOptionRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mSearchFilterTypeOptionRV.setAdapter(filterAdapter);
        // Selects the "all" tab at the start, to match the default userType.
        filterAdapter.updateTabs("all");

        mRvUserList.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // The list starts empty; rows are added only through appendUsers in showUser.
        peopleAdapter = new PeopleAdapter(getContext(), mRvUserList, new ArrayList<>(), SCREEN_TYPE, user);
        peopleAdapter.setListener(new PeopleAdapter.OnItemClickListener() {
            @Override
            public void onLoadMore() {
                // Continues the current query from the current offset without clearing the list.
                performSearch(lastQuery, false);
            }

            @Override
            public void onCrownClicked(String role) {
            }

            @Override
            public void onFollowChanged(User changedUser) {
                peopleAdapter.updateUser(changedUser);
            }

            @Override
            public Single<ResponseResult> requestFollowChange(User followUser, boolean following) {
                // The uid falls back to 0 when the host or its user is missing.
                int uid = listener != null && listener.getUser() != null ? listener.getUser().uid : 0;
                // following true sends a follow and false an unfollow; this code does not
                // subscribe to the Single, it only returns it to the adapter.
                return following ? mPeopleV3Presenter.followUser(followUser.id, uid)
                        : mPeopleV3Presenter.unFollowUser(followUser.id, uid);
            }

            @Override
            public SessionManagerService getSessionService() {
                return listener != null ? listener.getSessionManagerService() : null;
            }
        });
        mRvUserList.setAdapter(peopleAdapter);

        // A pull gesture restarts the current query from the first page.
        mSwipeRefreshLayout.setOnRefreshListener(() -> performSearch(lastQuery, true));

        String query = listener != null ? listener.getSearchQuery() : null;
        // A non-empty host query switches userType to "search"; adapterType stays ALL, so neither
        // follow flag is sent.
        if (query != null && !query.isEmpty()) {
            userType = "search";
        }
        // Runs even when the query is null or empty; performSearch stores that as "".
        performSearch(query, true);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending search before the bound views are released.
        mPeopleV3Presenter.cancelSearch();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Ends the presenter's link to this view, which onCreate set up with setView.
        mPeopleV3Presenter.destroy();
        super.onDestroy();
    }

    public String getUserType() {
        return userType;
    }

    /** Switches the list to "all", "follower", "following" or "search" and reloads it. */
    public void setUserType(String userType) {
        this.userType = userType;
        if ("follower".equals(userType)) {
            adapterType = AdapterType.FOLLOWERS;
        } else if ("following".equals(userType)) {
            adapterType = AdapterType.FOLLOWING;
        } else {
            adapterType = AdapterType.ALL;
        }
        // For "search", the selected tab is left unchanged.
        if (filterAdapter != null && !"search".equals(userType)) {
            filterAdapter.updateTabs(userType);
        }
        // Only "search" keeps the last query; a tab switch searches with "". Example: with
        // lastQuery "ann", setUserType("follower") searches "" with the followers flag set.
        performSearch("search".equals(userType) ? lastQuery : "", true);
    }

    /** Searches users for {@code query}; a new search starts again from the first page. */
    public void performSearch(String query, boolean isNewSearch) {
        // Does nothing until onCreateView has built the adapter, so an earlier setUserType call
        // only records the type.
        if (peopleAdapter == null) return;
        lastQuery = query != null ? query : "";
        if (isNewSearch) {
            // A new search drops the pending request, resets paging to 0 and empties the list. A
            // load-more skips all of this and keeps appending.
            mPeopleV3Presenter.cancelSearch();
            offset = 0;
            peopleAdapter.clearUsers();
            showLoading();
        }
        // The false flag and the two empty lists are the same on every call; only the query, the
        // offset and the two follow flags change.
        mPeopleV3Presenter.searchUsers(lastQuery, PAGE_SIZE, offset, false, new ArrayList<>(),
                adapterType == AdapterType.FOLLOWERS, adapterType == AdapterType.FOLLOWING, new ArrayList<>());
    }

    // region SearchFilterAdapterListener
    @Override
    public void onFilterSelected(SearchV3Filter smartSearchFilter) {
        if (smartSearchFilter != null) {
            // The filter's contentType is used as the userType string; a null filter is ignored.
            setUserType(smartSearchFilter.contentType);
        }
    }

    @Override
    public AdapterType getAdapterType() {
        return adapterType;
    }
    // endregion

    // region PeopleV3View
    @Override
    public void showLoading() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (peopleAdapter != null) {
            peopleAdapter.onLoadingComplete();
        }
    }

    @Override
    public void showError(String lastQuery) {
        // On error the generic no-user message is shown whatever the query, unless users are
        // already on screen.
        hideLoading();
        showEmptyMessage(mNoUserFoundStr);
    }

    @Override
    public void showNoResults() {
        // With no query the generic message is shown; with the query "ann", the pattern is shown
        // with "ann" in its placeholder.
        showEmptyMessage(lastQuery.isEmpty() ? mNoUserFoundStr : String.format(mNoSearchResultFoundMessage, lastQuery));
    }

    @Override
    public void showEmptyState() {
        // The followers and following tabs have their own empty messages; every other case falls
        // to showNoResults.
        if (adapterType == AdapterType.FOLLOWERS) {
            showEmptyMessage(mNoFollowersStr);
        } else if (adapterType == AdapterType.FOLLOWING) {
            showEmptyMessage(mNoFollowingStr);
        } else {
            showNoResults();
        }
    }

    @Override
    public void onFollowSuccess() {
        hideLoading();
    }

    @Override
    public void onUnfollowSuccess() {
        hideLoading();
    }

    @Override
    public void showUser(User user) {
        if (peopleAdapter == null) return;
        if (user != null && user.searchUserList != null && !user.searchUserList.isEmpty()) {
            mEmptyViewContainer.setVisibility(View.GONE);
            // offset grows by the real size of the page, so a short last page of 7 after a full
            // page of 20 gives 27.
            offset += user.searchUserList.size();
            peopleAdapter.appendUsers(user.searchUserList);
        } else if (offset == 0) {
            showEmptyState();
        }
    }

    @Override
    public void onFollowStatusChanged(int user) {
    }
    // endregion

    private void showEmptyMessage(String message) {
        // Never covers a list that already has users, and does nothing when the container is null.
        if (mEmptyViewContainer == null || offset > 0) return;
        mEmptyViewContainer.setVisibility(View.VISIBLE);
        mEmptyViewMessageView.setText(message);
    }
}
