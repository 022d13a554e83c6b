/*
 * Shows the signed-in user's assignments as a paged, filterable RecyclerView list, fed by a
 * presenter that calls back through the view interface. The hosting activity supplies the user,
 * organization and session manager through UserAssignmentListener, and setupData injects
 * dependencies, builds the filter state and requests the first page. Paging state (offset,
 * hasMore, isFullRefresh) is shared by load-more, swipe refresh, filter changes and
 * showAssignments, which appends each page and advances the offset. Event-bus handlers keep rows
 * in step with assignment and card changes made elsewhere, and a trailing placeholder row marks a
 * page load in progress.
 */
package com.galvatro.feature.userAssignmentList.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.learningqueue.event.SyncHomeAssignmentCountEvent;
import com.galvatro.domain.feature.learningqueue.event.SyncUserAssignmentsEvent;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserAssignmentFilterModel;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.userAssignmentList.di.components.UserAssignmentComponent;
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter;
import com.galvatro.feature.userAssignmentList.view.OnLoadMoreListener;
import com.galvatro.feature.userAssignmentList.view.UserAssignmentListView;
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity;
import com.galvatro.feature.userAssignmentList.view.adapter.UserAssignmentListAdapter;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.SingleSubscriber;

import timber.log.Timber;

public class UserAssignmentListFragment extends LoadDataFragment implements UserAssignmentListView {

    /**
     * Stored in both assignableId and assignableType of the placeholder row that load-more
     * appends; showAssignments and showEmptyState look for it on the last row to remove it.
     */
    public static final String PROGRESS_MARKER = "progress";

    /**
     * Static, so every instance shares it; a row action sets it, and updateAssignmentState changes
     * no row while it is still null.
     */
    public static Assignment selectedAssignment;

    @Inject
    public UserAssignmentPresenter mUserAssignmentPresenter;

    @Inject
    public EventBus mEventBus;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeNotificationList;

    @BindView(R.id.user_assignment_list_recycler_view)
    public RecyclerView mUserAssignmentListRV;

    @BindView(R.id.user_assignment_list_container)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyAssignmentContainer;

    @BindView(R.id.tv_userAssignmentList_filter)
    public AppCompatTextView mTextViewCurrentFilter;

    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewText;

    @BindView(R.id.empty_icon)
    public AppCompatImageView mEmptyIcon;

    @BindView(R.id.empty_view_message1)
    public AppCompatTextView mNoAssignmentTextView;

    @BindString(R.string.notification_new_assignments_title)
    public String mNewNotificationTitle;

    @BindString(R.string.notification_view_assignments)
    public String mNotificationViewAssignment;

    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;

    @BindString(R.string.assignments_no_message)
    public String mNoAssignmentStr;

    @BindString(R.string.assignments_no_description)
    public String mNoAssignmentDescStr;

    @BindString(R.string.assignment_filter_not_available)
    public String mStringFiltersNotAvailable;

    @BindString(R.string.assignment_filter_all)
    public String mStringFilterAll;

    @BindString(R.string.assignment_filter_not_started)
    public String mStringFilterNotStarted;

    @BindString(R.string.assignment_filter_in_progress)
    public String mStringFilterInProgress;

    @BindString(R.string.assignment_filter_completed)
    public String mStringFilterCompleted;

    @BindString(R.string.assignment_empty_list_not_started)
    public String mStringEmptyNotStartedMessage;

    @BindString(R.string.assignment_empty_list_in_progress)
    public String mStringEmptyInProgressMessage;

    @BindString(R.string.assignment_empty_list_completed)
    public String mStringEmptyCompletedMessage;

    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamRecordingResourceErrorMessage;

    /**
     * Read from the listener in setupData rather than injected; openCard uses it to look a card up
     * locally before asking the presenter.
     */
    public SessionManagerService sessionManager;

    @BindString(R.string.user_assign_start)
    public String mAssignStartText;

    @BindString(R.string.user_assign_started)
    public String mAssignmentStarted;

    @BindString(R.string.user_assign_complete)
    public String mAssignCompleteText;

    @BindString(R.string.user_assign_completed)
    public String mAssignmentCompleted;

    private Context context;

    private User user;

    private Organization organization;

    private UserAssignmentListAdapter adapter;

    private UserAssignmentListener listener;

    private Unbinder unbinder;

    private boolean isEmbedded;

    /**
     * Gates load-more. It is cleared as soon as a next-page request starts and set again only by a
     * full page in showAssignments, or by reload and reloadFromStart.
     */
    private boolean hasMore = true;

    /**
     * A returned page of exactly 10 rows keeps hasMore true; a page of 7 ends paging.
     */
    private int pageSize = 10;

    /**
     * Count of rows already fetched, sent as the paging offset; at 0 the next non-empty result
     * replaces the list instead of appending.
     */
    private int offset = 0;

    /**
     * Four entries in fixed order: All, Not started, In progress, Completed. updateEmptyView,
     * insertAssignment and updateAssignmentState read selection by index 0 to 3, so this order
     * must match the cases in applyFilter.
     */
    private List<UserAssignmentFilterModel> filterModels;

    private int organizationId;

    /**
     * True while the All filter is active and the home count has not yet been posted; only
     * initFilters and applyFilter position 0 set it true.
     */
    private boolean isAllFilter;

    /**
     * Assignment state names sent to the presenter; All sends all three, every other filter sends
     * one.
     */
    private ArrayList<String> stateFilters;

    /**
     * Sent with each load; filter changes and reloadFromStart set it, and hideRefreshing clears it
     * once a result or empty state arrives.
     */
    private boolean isFullRefresh;

    private String typeFilter = Assignment.TYPE_ALL;

    /**
     * Adapter row callbacks. openLink and getSessionManager call the listener directly, while
     * openCourse checks it for null first.
     */
    private UserAssignmentListAdapter.OnAssignmentItemClickListener itemClickListener =
            new UserAssignmentListAdapter.OnAssignmentItemClickListener() {
                @Override
                public void openLink(String assignmentUrl, String assignmentName, boolean hasLtiId) {
                    listener.openAssignment(assignmentUrl, assignmentName, hasLtiId);
                }

                @Override
                public void onAssignmentAction(int orderIndex, Assignment assignment) {
                    // Recorded so a later CARD_STARTED_EVENT is allowed to update the matching
                    // row.
                    selectedAssignment = assignment;
                }

                @Override
                public User getUser() {
                    return user;
                }

                @Override
                public Organization getOrganization() {
                    return organization;
                }

                @Override
                public SessionManagerService getSessionManager() {
                    return listener.getSessionManager();
                }

                @Override
                public void onAssignmentsEmpty() {
                    updateEmptyView();
                }

                @Override
                public void openCard(String cardId) {
                    // Looks the card up by id through the session manager first. If none is found
                    // or the lookup fails, and the device is online, the presenter loads it and
                    // later delivers it to showCard; a null user sends uid 0.
                    sessionManager.fetchByTag(new SingleSubscriber<Card>() {
                        @Override
                        public void onSuccess(Card card) {
                            if (card != null) {
                                listener.openCard(card, EdPresentationConstant.ScreenType.USER_ASSIGNMENT);
                            } else if (SystemUtil.hasInternetConnection(context)) {
                                mUserAssignmentPresenter.loadCard(cardId, (user != null) ? user.uid : 0);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // Logging happens only once settings have loaded.
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("executed onError of the getCard " + error.getMessage());
                            if (SystemUtil.hasInternetConnection(context)) {
                                mUserAssignmentPresenter.loadCard(cardId, (user != null) ? user.uid : 0);
                            }
                        }
                    }, cardId);
                }

                @Override
                public void onNoNetwork() {
                    showSnackBar();
                }

                @Override
                public void openCourse(CourseMetaData courseMetaData, String assignableId) {
                    if (listener != null) {
                        listener.openCourse(courseMetaData, assignableId);
                    }
                }
            };

    /**
     * Puts the list in the All state: all three state names, isAllFilter true and only entry 0
     * selected, matching the All label set in setupRecyclerView.
     */
    private void initFilters() {
        stateFilters = new ArrayList<>();
        stateFilters.add("assigned");
        stateFilters.add("started");
        stateFilters.add("completed");
        isAllFilter = true;
        filterModels = new ArrayList<>();
        int position = 0;
        UserAssignmentFilterModel userAssignmentFilterModel0 = new UserAssignmentFilterModel(mStringFilterAll, position, -1, true);
        filterModels.add(position, userAssignmentFilterModel0);
        position = 1;
        UserAssignmentFilterModel userAssignmentFilterModel1 = new UserAssignmentFilterModel(mStringFilterNotStarted, position, -1, false);
        filterModels.add(position, userAssignmentFilterModel1);
        position = 2;
        UserAssignmentFilterModel userAssignmentFilterModel2 = new UserAssignmentFilterModel(mStringFilterInProgress, position, -1, false);
        filterModels.add(position, userAssignmentFilterModel2);
        position = 3;
        UserAssignmentFilterModel userAssignmentFilterModel3 = new UserAssignmentFilterModel(mStringFilterCompleted, position, -1, false);
        filterModels.add(position, userAssignmentFilterModel3);
    }

    /**
     * Runs from onViewCreated, after views are bound and the adapter exists, because
     * loadAssignments reads both. A UserAssignmentListActivity host injects through
     * UserAssignmentComponent; any other host through HomeComponent.
     */
    private void setupData() {
        if (getActivity() instanceof UserAssignmentListActivity) {
            getComponent(UserAssignmentComponent.class).inject(this);
        } else {
            getComponent(HomeComponent.class).injectUserAssignmentListFragment(this);
        }
        // The view is attached before the first load so the presenter has somewhere to deliver
        // results.
        mUserAssignmentPresenter.attachView(this);
        // Read after injection and before loading; openCard needs it for the local lookup.
        sessionManager = listener.getSessionManager();
        offset = 0;
        initFilters();
        loadAssignments();
    }

    /**
     * Receives the models updated by the bottom sheet and the chosen position. Position 2, for
     * example, gives state names [started], TYPE_STARTED and isAllFilter false. The rows are then
     * cleared, offset reset, the presenter's use cases released and the first page of the new
     * filter requested as a full refresh.
     */
    private void applyFilter(List<UserAssignmentFilterModel> updatedList, int position) {
        filterModels = updatedList;
        stateFilters.clear();
        String assignmentTypeFilter = null;
        switch (position) {
            case 1:
                assignmentTypeFilter = mStringFilterNotStarted;
                stateFilters.add("assigned");
                isAllFilter = false;
                typeFilter = Assignment.TYPE_ASSIGNED;
                break;

            case 2:
                assignmentTypeFilter = mStringFilterInProgress;
                stateFilters.add("started");
                isAllFilter = false;
                typeFilter = Assignment.TYPE_STARTED;
                break;

            case 3:
                assignmentTypeFilter = mStringFilterCompleted;
                stateFilters.add("completed");
                isAllFilter = false;
                typeFilter = Assignment.TYPE_COMPLETED;
                break;

            case 0:
                assignmentTypeFilter = mStringFilterAll;
                stateFilters.add("assigned");
                stateFilters.add("started");
                stateFilters.add("completed");
                isAllFilter = true;
                typeFilter = Assignment.TYPE_ALL;
                break;

            // Any position outside 0 to 3 leaves the state list empty and the label text null,
            // while the clear and reload below still run.
            default:
                break;
        }

        mTextViewCurrentFilter.setText(assignmentTypeFilter);
        adapter.clearAssignments();
        offset = 0;
        mUserAssignmentPresenter.releaseUseCases();
        isFullRefresh = true;
        loadAssignments();
    }

    /**
     * Swipe handler: offline it shows the snackbar and stops the spinner at once; online it
     * restarts paging from the first page.
     */
    private void onRefresh() {
        if (!SystemUtil.hasInternetConnection(this.context)) {
            showSnackBar();
            hideRefreshing();
        } else {
            reloadFromStart();
        }
    }

    /**
     * Nothing is requested without a user. With no rows yet, the full loading view appears unless
     * the swipe spinner already shows, and the empty view is hidden during the fetch. Each request
     * carries the state names, page size, offset, refresh flag, tab and type filter, plus a
     * multi-language content flag read from settings for the user's organization.
     */
    private void loadAssignments() {
        if (this.user != null) {
            if (adapter.getAssignments().size() == 0) {
                if (!mSwipeNotificationList.isRefreshing())
                    showLoading();
                mEmptyAssignmentContainer.setVisibility(View.GONE);
            }
            mUserAssignmentPresenter.loadAssignments(user.uid, stateFilters, pageSize, offset,
                    isFullRefresh, Assignment.TYPE_ASSIGNMENT_TAB, typeFilter, PresentationUtility.isFeatureEnabledInSettings(this.context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, user.organizationId));
        }
    }

    public UserAssignmentListFragment() {
    }

    public static UserAssignmentListFragment newInstance(boolean embedded) {
        UserAssignmentListFragment fragment = new UserAssignmentListFragment();
        fragment.isEmbedded = embedded;
        return fragment;
    }

    /**
     * The adapter starts with an empty list, gets the user and organization read in onCreate, and
     * reports row actions and load-more requests through the listeners set here.
     */
    private void setupRecyclerView() {
        mUserAssignmentListRV.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        adapter = new UserAssignmentListAdapter(getActivity(), mUserAssignmentListRV, new ArrayList<>(), user, organization);
        adapter.setItemClickListener(itemClickListener);
        adapter.setLoadMoreListener(loadMoreListener);
        mUserAssignmentListRV.setAdapter(adapter);
        mTextViewCurrentFilter.setText(mStringFilterAll);
    }

    /**
     * The container check returns early once views are unbound, as adapter callbacks and presenter
     * results can arrive late. An empty list hides the RecyclerView and picks the description by
     * selected filter: 1 not started, 2 in progress, 3 completed, otherwise the general text. The
     * label is hidden on an empty All list and shown otherwise.
     */
    private void updateEmptyView() {
        if (mEmptyAssignmentContainer != null) {
            if (adapter != null && adapter.getAssignments() != null && adapter.getAssignments().size() < 1) {
                mEmptyAssignmentContainer.setVisibility(View.VISIBLE);
                mUserAssignmentListRV.setVisibility(View.GONE);
                String desc = mNoAssignmentDescStr;
                if (filterModels.get(1).isSelected()) {
                    desc = mStringEmptyNotStartedMessage;
                } else if (filterModels.get(2).isSelected()) {
                    desc = mStringEmptyInProgressMessage;
                } else if (filterModels.get(3).isSelected()) {
                    desc = mStringEmptyCompletedMessage;
                }

                mEmptyIcon.setVisibility(View.GONE);
                mEmptyViewText.setText(mNoAssignmentStr);
                mNoAssignmentTextView.setText(desc);

                if (filterModels != null && filterModels.get(0).isSelected())
                    mTextViewCurrentFilter.setVisibility(View.GONE);
                else
                    mTextViewCurrentFilter.setVisibility(View.VISIBLE);
            } else {
                mEmptyAssignmentContainer.setVisibility(View.GONE);
                mTextViewCurrentFilter.setVisibility(View.VISIBLE);
                mUserAssignmentListRV.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Method to show assignments filter dialog
     */
    private void showFilterDialog() {
        // The dialog receives the current models, and its choice comes back through filterListener
        // into applyFilter.
        UserAssignmentFilterOptionBottomSheetDialog userAssignmentFilterOptionBottomSheetDialog =
                new UserAssignmentFilterOptionBottomSheetDialog(
                        context, filterModels);
        userAssignmentFilterOptionBottomSheetDialog.setItemListener(filterListener);
        userAssignmentFilterOptionBottomSheetDialog.show();
    }

    private UserAssignmentFilterOptionBottomSheetDialog.UserAssignmentFilterItemListener filterListener =
            (updatedList, position) -> applyFilter(updatedList, position);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Adapter-invoked. Online with more pages, it appends the placeholder row, requests the next
     * page at the current offset, and clears hasMore so repeated callbacks start no second request
     * before the page arrives. Offline it only shows the snackbar and leaves hasMore set, so a
     * later callback can retry.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (hasMore) {
                if (!SystemUtil.hasInternetConnection(context)) {
                    showSnackBar();
                } else {
                    if (hasMore) {
                        // The placeholder carries an empty Card as its assignable, and the marker
                        // in its id and type.
                        Assignment placeHolder = new Assignment();
                        placeHolder.assignable = new Card();
                        placeHolder.assignableId = PROGRESS_MARKER;
                        placeHolder.assignableType = PROGRESS_MARKER;
                        adapter.addAssignment(placeHolder);
                        loadAssignments();
                        hasMore = false;
                    }
                }
            }
        }
    };

    /**
     * Each filter change starts a fresh fetch through applyFilter, so offline only a message
     * appears and the dialog stays closed.
     */
    @OnClick(R.id.user_assignment_filter)
    public void onClickFilter() {
        if (SystemUtil.hasInternetConnection(context)) {
            showFilterDialog();
        } else {
            showMessage(mStringFiltersNotAvailable);
        }
    }

    /**
     * The host must implement UserAssignmentListener; otherwise listener, user and organization
     * stay null and organizationId is 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        if (this.context instanceof UserAssignmentListener) {
            this.listener = (UserAssignmentListener) this.context;
        }
        if (this.listener != null) {
            this.user = this.listener.getUser();
            this.organization = this.listener.getOrganization();
        }

        organizationId = (user != null) ? user.organizationId : 0;
        showPage(organizationId);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_assignment_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The first load is a full refresh only when the device is online at view creation.
        isFullRefresh = SystemUtil.hasInternetConnection(this.context);
        setupRecyclerView();
        // The spinner uses the organization's stored primary colour, parsed by Color.parseColor.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(this.context, organizationId)));
        mSwipeNotificationList.setOnRefreshListener(this::onRefresh);
        return view;
    }

    /**
     * The bus subscription, presenter use cases and view bindings are released together; after
     * unbind, ButterKnife sets bound view fields to null, which the null checks in
     * updateEmptyView, hideRefreshing and hideContent rely on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (mUserAssignmentPresenter != null) {
            mUserAssignmentPresenter.releaseUseCases();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * A positive count reloads from the first page with the current filter; otherwise a single
     * assignment, if present, is merged by insertAssignment. A zero count with no assignment
     * changes nothing.
     */
    public void onEventMainThread(SyncUserAssignmentsEvent event) {
        if (event.count > 0) {
            reload();
        } else if (event.assignment != null) {
            insertAssignment(event.assignment);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mUserAssignmentPresenter != null) {
            mUserAssignmentPresenter.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the fragment becomes visible, so the isRegistered check
        // avoids registering twice.
        if (!mEventBus.isRegistered(this)) {
            // Registered with priority 10. Unregistration happens in onDestroyView, so events are
            // still received while the fragment is stopped with its view alive.
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs here because the views and adapter created in onCreateView already exist.
        setupData();
        if (!SystemUtil.hasInternetConnection(this.context)) {
            this.showSnackBar();
        }
    }

    /**
     * Hides loading, posts the home count on the first All page, removes a trailing placeholder,
     * then appends rows. Example: offset 0 and 10 rows returned replace the list, giving offset 10
     * and hasMore true; a next page of 4 rows removes the placeholder, appends, and gives offset
     * 14 and hasMore false. Any exception is caught and logged.
     */
    @Override
    public void showAssignments(AssignmentCollection assignmentCollection) {
        try {
            // hide progress bar
            hideLoading();

            List<Assignment> assignments = adapter.getAssignments();

            // Update assignment count on home menu on ALL filters only.
            if (isAllFilter) {
                syncHomeAssignmentCount(assignmentCollection);
                // Cleared after the first post, so later pages and refreshes on the same All
                // filter post nothing until the filter is chosen again.
                isAllFilter = false;
            }

            // remove the load more placeholder item from the adapter
            if (assignments.size() > 0 && offset != 0) {
                Assignment placeHolder = assignments.get(assignments.size() - 1);
                if (PROGRESS_MARKER.equalsIgnoreCase(placeHolder.assignableType))
                    adapter.removeAssignment(placeHolder);
            }

            if (assignmentCollection != null && assignmentCollection.assignments != null
                    && assignmentCollection.assignments.size() > 0) {

                // reset adapter to clear list
                if (offset == 0) {
                    adapter.clearAssignments();
                }
                adapter.addAssignments(assignmentCollection.assignments);
                // update offset for pagination call
                offset += assignmentCollection.assignments.size();
                // A full page means more may exist; a short or empty page ends paging.
                hasMore = assignmentCollection.assignments.size() >= pageSize;
            } else
                hasMore = false;

            updateEmptyView();
            hideRefreshing();

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in renderUserAssignmentList ==>> " + e.getMessage());
        }
    }

    /**
     * Posts the collection's assignmentCount, not this page's row count, on the default EventBus;
     * a page at a nonzero offset posts nothing.
     */
    private void syncHomeAssignmentCount(AssignmentCollection assignmentCollection) {
        if (assignmentCollection != null && offset == 0) {
            SyncHomeAssignmentCountEvent event = new SyncHomeAssignmentCountEvent();
            event.count = assignmentCollection.assignmentCount;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Returns the adapter's getScrollOffset value, or 0 before setupRecyclerView has run.
     */
    public int getAssignmentCount() {
        return adapter != null ? adapter.getScrollOffset() : 0;
    }

    /**
     * Called when a load returns nothing. It stops the spinner, refreshes the empty view, then
     * drops a trailing placeholder left by a load-more whose page came back empty.
     */
    @Override
    public void showEmptyState() {
        hideRefreshing();
        updateEmptyView();
        List<Assignment> assignments = adapter.getAssignments();
        if (assignments != null && assignments.size() > 0) {
            Assignment placeHolder = assignments.get(assignments.size() - 1);
            if (placeHolder.assignableType != null && placeHolder.assignableType.equals(PROGRESS_MARKER)) {
                adapter.removeAssignment(placeHolder);
            }
        }
    }

    @Override
    public void showNetworkError() {
        showSnackBar();
    }

    @Override
    public void showOfflineState() {
        showSnackBar();
    }

    @Override
    public void hideContent() {
        if (mUserAssignmentListRV != null)
            mUserAssignmentListRV.setVisibility(View.GONE);
    }

    /**
     * The layout has no page counter; nothing is shown.
     */
    @Override
    public void showPage(int pageOrOffSet) {
    }

    @Override
    public void showCard(Card card) {
        listener.openCard(card, EdPresentationConstant.ScreenType.USER_ASSIGNMENT);
    }

    /**
     * Also clears isFullRefresh, so later load-more pages are not requested as full refreshes.
     */
    public void hideRefreshing() {
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing())
            mSwipeNotificationList.setRefreshing(false);
        isFullRefresh = false;
    }

    /**
     * Resets paging, tells the host through requestAssignments(0), then loads the first page with
     * the filter unchanged.
     */
    public void reloadFromStart() {
        offset = 0;
        isFullRefresh = true;
        hasMore = true;
        if (listener != null) {
            listener.requestAssignments(0);
        }
        loadAssignments();
    }

    public void showSnackBar() {
        // With no user the snackbar is styled for organization 0.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, this.context, (user != null) ? user.organizationId : 0);
    }

    public void scrollToTop() {
        if (adapter != null) {
            adapter.scrollToTop();
        }
    }

    /**
     * Like reloadFromStart but without the full-refresh flag or host notification; used by
     * SyncUserAssignmentsEvent.
     */
    private void reload() {
        offset = 0;
        hasMore = true;
        loadAssignments();
    }

    /**
     * After a removal, offset is recalculated from the rows left in the adapter.
     */
    public void insertAssignment(Assignment assignment) {
        // On the ALL filter the assignment is updated in place,
        // otherwise it is removed from the filtered list.
        if (filterModels != null && filterModels.get(0).isSelected()) {
            adapter.updateAssignmentState(assignment);
        } else {
            adapter.removeAssignment(assignment);
            // Example: 10 rows shown, one removed, so offset becomes 9.
            offset = adapter.getAssignments().size();
        }
    }

    /**
     * Only the target myassignments, compared ignoring case, scrolls this list; any exception is
     * logged.
     */
    public void onEventMainThread(ScrollTopViewEvent scrollTopViewEvent) {
        try {
            if (scrollTopViewEvent != null && scrollTopViewEvent.scrollTarget != null && scrollTopViewEvent.scrollTarget
                    .equalsIgnoreCase("myassignments")) {
                scrollToTop();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
        }
    }

    /**
     * Two card states are handled: a dismissed assignment removes rows by assignable id, and a
     * started card updates its row. Events without a non-blank card id are ignored.
     */
    public void onEventMainThread(UpdateCardEvent updateCardEvent) {
        if (updateCardEvent != null && UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT ==
                updateCardEvent.updateState && updateCardEvent.card != null &&
                PresentationUtility.isNonBlank(updateCardEvent.card.id)) {
            if (adapter != null) {
                adapter.removeAssignmentByAssignableId(updateCardEvent.card.id);
            }
        } else if (updateCardEvent != null && UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT ==
                updateCardEvent.updateState && updateCardEvent.card != null &&
                PresentationUtility.isNonBlank(updateCardEvent.card.id)) {
            updateAssignmentState(updateCardEvent.card.id);
        }
    }

    /**
     * Acts only after a row action has set selectedAssignment, and finds the first row whose
     * assignableId matches ignoring case. On the Not started filter that row is removed and offset
     * recomputed; otherwise it is marked started with the current UTC time and replaced at its
     * index. The loop stops at the first match, right after changing the list.
     */
    private void updateAssignmentState(String cardId) {
        if (adapter == null || selectedAssignment == null || !PresentationUtility.isNonBlank(cardId))
            return;
        List<Assignment> currentAssignments = adapter.getAssignments();
        if (currentAssignments == null) return;
        for (Assignment assignment : currentAssignments) {
            if (cardId.equalsIgnoreCase(assignment.assignableId)) {
                if (filterModels != null && filterModels.get(1).isSelected()) {
                    adapter.removeAssignment(assignment);
                    offset = adapter.getAssignments().size();
                } else {
                    assignment.state = Assignment.TYPE_STARTED;
                    assignment.startedAt = DateTimeUtil.currentUtcMillisString();
                    adapter.replaceAssignment(assignment, currentAssignments.indexOf(assignment));
                }
                break;
            }
        }
    }

    /**
     * Host contract, resolved in onCreate from the activity; the user and organization are read
     * once there, and the session manager in setupData.
     */
    public interface UserAssignmentListener {
        void openAssignment(String assignableId, String assignableUrl, boolean hasLtiId);

        /**
         * Called with 0 by reloadFromStart.
         */
        void requestAssignments(int count);

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();

        void openCard(Card card, String screenType);

        void openCourse(CourseMetaData courseMetaData, String cardId);
    }

}
