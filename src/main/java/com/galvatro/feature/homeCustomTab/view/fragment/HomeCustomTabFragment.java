/*
 * Fragment that shows the current user's external courses one page at a time. It fetches pages
 * through the injected presenter and renders them with HomeCustomTabListAdapter. Paging state
 * (pageNumber, pageSize, hasMore, isLoading) lives here: requestPage asks for the current page,
 * and showCourseItems removes the temporary progress row, stores the results and moves to the next
 * page. The adapter's scroll callback drives load-more by adding a progress row and requesting the
 * next page. Swipe-to-refresh and onResume restart from page 1. The host activity supplies the
 * user and handles course clicks through HomeCustomTabFragmentListener.
 */
package com.galvatro.feature.homeCustomTab.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.homeCustomTab.presenter.HomeCustomTabPresenter;
import com.galvatro.feature.homeCustomTab.view.HomeCustomTabView;
import com.galvatro.feature.homeCustomTab.view.adapter.HomeCustomTabListAdapter;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class HomeCustomTabFragment extends LoadDataFragment implements HomeCustomTabView {

    public static final String PROGRESS_TYPE = "progress";

    /**
     * Holds the fragment most recently made by newInstance; onDestroy clears it only if it still
     * points to the fragment being destroyed.
     */
    private static HomeCustomTabFragment instance;
    @Inject
    public HomeCustomTabPresenter mHomeCustomTabPresenter;

    private Context context;
    private HomeCustomTabFragmentListener listener;
    private HomeCustomTabListAdapter adapter;
    private User user;
    private boolean isRootTab;
    /**
     * True while the first page or a refresh is in flight. showCourseItems uses it to decide
     * whether results replace the list or are appended.
     */
    private boolean isLoading;
    private int organizationId;
    private Unbinder unbinder;

    @BindView(R.id.user_assignment_list_container)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.user_assignment_list_recycler_view)
    public RecyclerView mUserAssignmentListRV;
    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyAssignmentContainer;
    @BindView(R.id.empty_view_message1)
    public AppCompatTextView mEmptyCardListTitle;
    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyCardListDescription;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeNotificationList;

    @BindString(R.string.no_home_custom_content_title)
    public String mNoHomeCustomContentTitle;
    @BindString(R.string.no_home_custom_content_message)
    public String mNoHomeCustomContentMessage;
    /**
     * Read from the services asset properties in onCreateView, before any request is made.
     */
    private String endpointUrl;

    /**
     * Starts at 1, goes up by one after each non-empty page, and goes back to 1 in resetAndLoad.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Becomes false once a page returns fewer than pageSize items; onLoadMore then stops asking.
     */
    private boolean hasMore = true;

    public HomeCustomTabFragment() {
        // Required empty public constructor
    }

    public static HomeCustomTabFragment newInstance(boolean isRootTab) {
        instance = new HomeCustomTabFragment();
        instance.isRootTab = isRootTab;
        return instance;
    }

    private void initPresenter() {
        // Injection fills in the presenter, so it must run before setView.
        getComponent(HomeComponent.class).injectHomeCustomTabFragment(this);
        mHomeCustomTabPresenter.setView(this);
        // The loading flag and spinner are only set when online, but requestPage runs either way.
        if (SystemUtil.hasInternetConnection(context)) {
            isLoading = true;
            if (mHomeCustomTabPresenter != null) {
                showLoading();
            }
        }
        requestPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The host activity supplies the listener and the user; organizationId falls back to 0
        // when there is no user.
        if (context instanceof HomeCustomTabFragmentListener)
            listener = (HomeCustomTabFragmentListener) context;
        if (listener != null)
            user = listener.getUser();
        if (user != null)
            organizationId = user.organizationId;
        else
            organizationId = 0;
        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_assignment_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The endpoint key is read from the services properties file and cast to String; it must
        // be loaded before initPresenter calls requestPage.
        endpointUrl = (String) EdDomainUtility.loadAssetProperties(context,
                EdDomainUtility.getServicesFileName(context)).get("home.tab.external.course.api.endpoint.key");
        // Runs after ButterKnife binding because it uses the bound RecyclerView.
        setupRecyclerView();
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(context, organizationId)));
        mSwipeNotificationList.setOnRefreshListener(() -> refreshCourses());
        return view;
    }

    private void refreshCourses() {
        // When offline, a refresh stops the spinner and shows the snackbar instead of sending a
        // request.
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
            hideLoadingState();
        } else {
            resetAndLoad();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate has set context and user, which requestPage needs.
        initPresenter();
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
        }
    }

    private void requestPage() {
        // With no user nothing is requested.
        if (user != null) {
            mHomeCustomTabPresenter.loadExternalCourseItems(endpointUrl, "json",
                    user.id, pageNumber, pageSize);
        }
    }

    private void setupRecyclerView() {
        // The layout manager is installed before the adapter is built, because the adapter's
        // scroll listener keeps and uses it.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        mUserAssignmentListRV.setLayoutManager(layoutManager);
        // The adapter starts with an empty mutable list, which onLoadMore and showCourseItems
        // later change through getItems.
        adapter = new HomeCustomTabListAdapter(getActivity(), mUserAssignmentListRV, new ArrayList<>(), user);
        adapter.setListener(adapterListener);
        mUserAssignmentListRV.setAdapter(adapter);
    }

    private HomeCustomTabListAdapter.HomeCustomTabListAdapterClickListener adapterListener = new HomeCustomTabListAdapter.HomeCustomTabListAdapterClickListener() {
        @Override
        public void onCourseClick(ExternalLMSCourseItem item, String screenType) {
            // Passed straight on to the host listener, which is only set when the activity
            // implements the interface.
            listener.onCourseClick(item, screenType);
        }

        @Override
        public void onLoadMore() {
            if (hasMore) {
                if (!SystemUtil.hasInternetConnection(context)) {
                    showSnackBar();
                } else {
                    final List<ExternalLMSCourseItem> items = adapter.getItems();
                    // A placeholder item of type progress, which the adapter draws as a spinner
                    // row at the end of the list.
                    ExternalLMSCourseItem progressItem = new ExternalLMSCourseItem();
                    progressItem.type = PROGRESS_TYPE;
                    items.add(progressItem);
                    // The insert notification is posted instead of called directly, which moves it
                    // out of the scroll callback that called onLoadMore.
                    mUserAssignmentListRV.post(() -> notifyNewItem(items));
                    requestPage();
                }
            }
        }

        @Override
        public void onNoInternet() {
            showSnackBar();
        }

        @Override
        public User getUser() {
            return user;
        }

        private void notifyNewItem(List<ExternalLMSCourseItem> items) {
            // The progress row was just appended, so its index is size - 1.
            adapter.notifyItemInserted(items.size() - 1);
        }
    };


    @Override
    public void showCourseItems(List<ExternalLMSCourseItem> itemList) {
        try {
            // On later pages, a trailing progress row is removed first. For example, 21 items
            // ending in one leave 20, and index 20 is reported as removed.
            if (pageNumber > 1) {
                // a following page is being loaded
                List<ExternalLMSCourseItem> items = adapter.getItems();
                if (items != null && items.size() > 0) {
                    String lastItemId = items.get(items.size() - 1).type;
                    if (lastItemId != null && lastItemId.equals(PROGRESS_TYPE)) {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                    }
                    // Lets the adapter trigger load-more again even when the page comes back
                    // empty.
                    adapter.finishLoading();
                }
            }

            if (itemList != null && itemList.size() > 0) {
                // While isLoading is set (first load or refresh), results replace the list;
                // otherwise they are appended.
                adapter.updateItems(itemList, isLoading);
                adapter.finishLoading();
                pageNumber++;
            } else if (itemList != null && isLoading) {
                adapter.updateItems(itemList, true);
            }
            updateEmptyView();
            hideLoadingState();
            hasMore = true;
            // With pageSize 20, a page of 12 sets hasMore false; a full page of 20 keeps it true,
            // so one more request follows.
            if (itemList != null && itemList.size() < pageSize) {
                hasMore = false;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in renderExternalLMSCourseItemList ==>> " + e.getMessage());
            }
        }
    }

    public int getScrollOffset() {
        return adapter != null ? adapter.currentScrollOffset() : 0;
    }

    private void updateEmptyView() {
        if (mEmptyAssignmentContainer != null) {
            // The empty message shows only when the adapter holds no items.
            if (adapter != null && adapter.getItems() != null && adapter.getItems().size() < 1) {
                mEmptyAssignmentContainer.setVisibility(View.VISIBLE);
                mEmptyCardListTitle.setText(mNoHomeCustomContentTitle);
                mEmptyCardListDescription.setText(mNoHomeCustomContentMessage);
            } else {
                mEmptyAssignmentContainer.setVisibility(View.GONE);
            }
        }
    }

    public void hideLoadingState() {
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
        hideLoading();
        // Clearing the flag makes later pages append, and lets onResume trigger a reload.
        isLoading = false;
    }

    @Override
    public void showEmptyView() {
        showSnackBar();
    }

    /**
     * The current list is left in place; because isLoading is set, the next response replaces it.
     */
    public void resetAndLoad() {
        pageNumber = 1;
        isLoading = true;
        hasMore = true;
        requestPage();
    }

    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHomeCustomTabPresenter != null)
            mHomeCustomTabPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initPresenter sets isLoading when online, so the first resume does not send a second
        // request while the first is pending.
        if (context != null && SystemUtil.hasInternetConnection(context)
                && !isLoading) {
            resetAndLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes the presenter before the bound views are released, so late results do not
        // reach unbound views.
        if (mHomeCustomTabPresenter != null)
            mHomeCustomTabPresenter.unsubscribe();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this)
            instance = null;
    }

    /**
     * Scrolls to the top only for events whose target is courses, case ignored; any exception is
     * caught and logged.
     */
    public void onEventMainThread(ScrollTopViewEvent scrollTopViewEvent) {
        if (scrollTopViewEvent != null) {
            try {
                if (scrollTopViewEvent.scrollTarget != null &&
                        scrollTopViewEvent.scrollTarget.equalsIgnoreCase("courses")) {
                    scrollListToTop();
                }
            } catch (Exception ex) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception Caught while updating courses count in UI ==>> " + ex.getMessage());
                }
            }
        }
    }

    private void scrollListToTop() {
        if (adapter != null)
            adapter.scrollToTop();
    }

    /**
     * Must be implemented by the host activity; it supplies the user and receives course clicks.
     */
    public interface HomeCustomTabFragmentListener {
        User getUser();

        void onCourseClick(ExternalLMSCourseItem item, String screenType);
    }

    @Override
    public void showMessageResource(int messageResId) {
        // Passes the message resource to the base class's display method.
        showMessageRes(messageResId);
    }

    /**
     * The empty state is only a snackbar (showEmptyView), so there is no view to hide.
     */
    @Override
    public void hideEmptyView() {
    }

    /**
     * Part of the view contract; errors are shown as snackbars, so there is no error view to hide.
     */
    @Override
    public void hideError() {
    }
}
