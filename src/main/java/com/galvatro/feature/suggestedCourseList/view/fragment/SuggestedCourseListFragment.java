/*
 * Shows a paged, pull-to-refresh list of promotional courses and lets the signed-in user enroll in
 * them. The host activity supplies the user, the session service and course opening through
 * SuggestedCourseListListener. Adapter callbacks are forwarded to that listener or to the injected
 * presenter, which answers through the SuggestedCourseListView methods. The paging fields are
 * shared by the load-more listener, showCourses, showRetry and reloadCourses. A progress row is
 * appended before each next-page request and taken out when results or a retry arrive. onCreate
 * sets the user, onCreateView builds the adapter and reads apiEndpoint, and onActivityCreated then
 * injects and makes the first fetch.
 */
package com.galvatro.feature.suggestedCourseList.view.fragment;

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
import com.galvatro.domain.feature.course.event.UpdateCourseEnrollEvent;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.suggestedCourseList.di.components.SuggestedCourseComponent;
import com.galvatro.feature.suggestedCourseList.presenter.SuggestedCourseListPresenter;
import com.galvatro.feature.suggestedCourseList.view.OnLoadMoreListener;
import com.galvatro.feature.suggestedCourseList.view.SuggestedCourseListView;
import com.galvatro.feature.suggestedCourseList.view.adapter.SuggestedCourseListAdapter;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

public class SuggestedCourseListFragment extends LoadDataFragment implements SuggestedCourseListView{

    /**
     * Contract for the host activity; onCreate uses it only when getActivity() implements it, and
     * otherwise listener stays null and loadCourses never fetches.
     */
    public interface SuggestedCourseListListener {
        User getUser();
        SessionManagerService getSessionManagerService();
        void openCourse(PromotionalCourse course);
    }

    @BindView(R.id.discover_see_more_recycler_view)
    public RecyclerView mSuggestedCourseRecyclerView;
    @BindView(R.id.discover_see_more_list_fragment)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeCourseList;
    @BindView(R.id.discover_empty_view_container)
    public RelativeLayout mDdiscoverEmptyViewContainer;
    @BindView(R.id.empty_view_message)
    public AppCompatTextView mDiscoverEmptyView;
    @BindString(R.string.profile_screen_my_courses_no_courses_message)
    public String mSuggestedNoCoursesMesssage;

    /**
     * Value of PromotionalCourse.type that marks the temporary loading row, which showCourses and
     * showRetry look for at the end of the list.
     */
    public static final String PROGRESS_TYPE = "progress";
    public static final String COURSE_HEADER_TYPE = "suggested_course_header";

    private Unbinder unbinder;

    @Inject
    public SuggestedCourseListPresenter mSuggestedCourseListPresenter;
    @Inject
    public EventBus mEventBus;

    private SuggestedCourseListListener listener;
    private SuggestedCourseListAdapter adapter;
    private User user;
    private Context context;
    /**
     * Set by reloadCourses, passed to adapter.updateCourses with the next non-empty result, then
     * cleared.
     */
    private boolean refreshing = false;
    /**
     * Gates onLoadMore; it becomes false once a response holds fewer than pageSize courses.
     */
    private boolean hasMore = true;
    private int pageSize = 10;
    /**
     * One-based page asked for next; it advances only after a full page, so with pageSize 10 a
     * first reply of 10 moves it to 2 and a reply of 4 leaves it at 2.
     */
    private int page = 1;
    /**
     * Read from the services asset file in onCreateView and passed to every fetch and enroll call.
     */
    private String apiEndpoint;


    private SuggestedCourseListAdapter.OnCourseItemClickListener itemClickListener = new SuggestedCourseListAdapter.OnCourseItemClickListener(){
        @Override
        public void onCourseItemError(String msg){
            showErrorMessage(msg);
        }

        @Override
        public User getUser(){
            return user;
        }

        @Override
        public SessionManagerService getSessionManagerService(){
            return listener.getSessionManagerService();
        }

        @Override
        public void onLoginRequired(){
            showSnackBar();
        }

        @Override
        public void openCourse(PromotionalCourse course){
            listener.openCourse(course);
        }

        // Builds enrollment parameters from the current user's email and names; with no user the
        // presenter is not called and the subscriber gets no result.
        @Override
        public void fetchCourses(SingleSubscriber observer, int courseId) {
            if (getUser() != null) {
                EnrollPromotionalCourseParameters courseParameters = new EnrollPromotionalCourseParameters();
                courseParameters.email = getUser().email;
                courseParameters.firstName = getUser().firstName;
                courseParameters.lastName = getUser().lastName;
                mSuggestedCourseListPresenter.enrollCourse(observer, apiEndpoint, courseId, courseParameters);
            }
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Appends a PROGRESS_TYPE row to the list from adapter.getCourses() and then asks the
            // presenter for the current page.
            if ( hasMore){
                final List<PromotionalCourse> courses = adapter.getCourses();
                // placeholder row shown while the next page loads
                PromotionalCourse pCourse = new PromotionalCourse();
                pCourse.type = PROGRESS_TYPE;
                courses.add(pCourse);
                // The insert notice is posted to the RecyclerView's queue, so it runs after the
                // current callback returns rather than inside it.
                mSuggestedCourseRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemInserted(courses.size() -1);
                    }
                });
                loadCourses();
            }
        }
    };

    /**
     * Must run before any presenter call: it injects the presenter and event bus, then registers
     * this fragment as the presenter's view.
     */
    private void setupDependencies(){
        getComponent(SuggestedCourseComponent.class).injectFragment(this);
        mSuggestedCourseListPresenter.setView(this);
    }

    /**
     * Fetches quietly do nothing until the presenter, listener and user are all present.
     */
    private void loadCourses() {
        if (mSuggestedCourseListPresenter != null && listener != null && user != null){
            mSuggestedCourseListPresenter.fetchCourses(apiEndpoint, page, user.uid, pageSize, true);
        }
    }

    public static SuggestedCourseListFragment newInstance() {
        return new SuggestedCourseListFragment();
    }

    /**
     * Needs context and user from onCreate; the adapter starts with an empty list and gets rows
     * only through showCourses.
     */
    private void setupRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mSuggestedCourseRecyclerView.setLayoutManager(layoutManager);
        adapter = new SuggestedCourseListAdapter(context,mSuggestedCourseRecyclerView, new ArrayList<PromotionalCourse>(),user);
        adapter.setItemClickListener(itemClickListener);
        adapter.setLoadMoreListener(loadMoreListener);
        mSuggestedCourseRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showCourses(List<PromotionalCourse> courses) {
        // After the first page the last row is taken to be the loading row; with 10 courses plus
        // that row, index 10 is removed and position 10 reported.
        if (page > 1) {
            List<PromotionalCourse> allCourses = adapter.getCourses();
            allCourses.remove(allCourses.size() - 1);
            adapter.notifyItemRemoved(allCourses.size());
        }
        if ( courses != null && courses.size() !=  0) {
            mDdiscoverEmptyViewContainer.setVisibility(View.GONE);
            adapter.updateCourses(courses, refreshing);
            refreshing = false;
            adapter.finishLoading();
            // A full page means more may follow; a short page ends paging until reloadCourses
            // resets it.
            if (courses.size() >= pageSize) {
                page = page + 1;
                hasMore = true;
            } else {
                hasMore = false;
            }
        }else{
            // An empty reply shows the empty message only when no rows exist, so an empty later
            // page keeps earlier courses visible.
            if ( adapter.getCourses() != null && adapter.getCourses().size() < 1) {
                mDdiscoverEmptyViewContainer.setVisibility(View.VISIBLE);
                mDiscoverEmptyView.setText(mSuggestedNoCoursesMesssage);
            }
        }

        // Runs for both empty and non-empty replies so a swipe spinner always stops.
        hideRefreshing();

    }

    @Override
    public void showEmptyState() {
        mDdiscoverEmptyViewContainer.setVisibility(View.VISIBLE);
        mDiscoverEmptyView.setText(mSuggestedNoCoursesMesssage);
    }

    @Override
    public void hideContent() {
        mSuggestedCourseRecyclerView.setVisibility(View.GONE);
    }

    /**
     * The layout has no page counter; nothing is shown.
     */
    @Override
    public void showPageCount(int pageCount) {
    }

    public void hideRefreshing() {
        // mSwipeCourseList is null once the views are unbound, hence the check.
        if (mSwipeCourseList != null && mSwipeCourseList.isRefreshing()) {
            mSwipeCourseList.setRefreshing(false);
        }
    }

    /**
     * Starts over at page 1; the refreshing flag makes the next non-empty reply replace the list
     * through updateCourses.
     */
    public void reloadCourses() {
        page = 1;
        refreshing = true;
        hasMore = true;
        loadCourses();
    }

    @Override
    public void showNetworkError(){
        showSnackBar();
    }

    @Override
    public void showRetry() {
        hideRefreshing();
        final List<PromotionalCourse> courses = adapter.getCourses();
        if (courses!=null && courses.size() > 0){
            // Drops the last row only if it is the loading row, so a retry with no pending
            // load-more leaves real courses alone.
            if (courses.get(courses.size() -1).type != null && courses.get(courses.size() -1).type.equals(PROGRESS_TYPE)) {
                courses.remove(courses.size() - 1);
                adapter.notifyItemRemoved(courses.size());
            }

            adapter.finishLoading();
        }
    }

    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context,
                user != null ? user.organizationId : 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupDependencies();
        loadCourses();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof SuggestedCourseListListener){
            listener = (SuggestedCourseListListener) context;
        }
        if ( listener != null){
            user = listener.getUser();
        }
        // The organization id is passed although showPageCount ignores its argument.
        showPageCount(user != null ? user.organizationId : 0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.discover_see_more_list_fragment,
                container, false);
        unbinder = ButterKnife.bind(this, rootView);

        setupRecyclerView();
        // The spinner takes the organization's stored primary color, parsed by Color.parseColor.
        mSwipeCourseList.setColorSchemeColors(Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(context,
                        user != null ? user.organizationId : 0)));
        mSwipeCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the snack bar is shown and the spinner stopped without touching
                // the paging state.
                if (!SystemUtil.hasInternetConnection(context)) {
                    showSnackBar();
                    hideRefreshing();
                } else {
                    reloadCourses();
                }
            }
        });
        apiEndpoint = (String) EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context)).get("savannah.api.endpoint.key");
        return rootView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if( mEventBus != null) {
            mEventBus.unregister(this);
        }
    }
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        if ( mSuggestedCourseListPresenter != null) {
            mSuggestedCourseListPresenter.unsubscribe();
        }
        if ( unbinder != null){
            unbinder.unbind();
        }
    }

    /**
     * Called by EventBus on the main thread; an event without a course is ignored, otherwise the
     * adapter updates that course's enrollment state.
     */
    public void onEventMainThread(UpdateCourseEnrollEvent event) {
        PromotionalCourse promotionalCourse = event.promotionalCourse;
        if ( promotionalCourse != null){
            adapter.updateCourseEnrollment(promotionalCourse);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mSuggestedCourseListPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSuggestedCourseListPresenter.onStop();
    }

    @Override
    public void onStart(){
        super.onStart();
        // onStart can run many times before onDestroy, so the check avoids registering twice; 10
        // is the delivery priority.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

}
