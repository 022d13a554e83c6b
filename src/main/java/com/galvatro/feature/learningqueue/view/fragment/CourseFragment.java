/*
 * Shows a user's courses in one of two modes, chosen by the host activity. Inside
 * CourseListActivity the presenter's CourseTypes result is shown as grouped sections through
 * CourseTypeAdapter; elsewhere it is flattened into one swipe-to-delete list of courses that have
 * lectures, backed by CourseAdapter. Setup runs across the lifecycle: onCreate takes the user and
 * listener from the host, onCreateView binds views and reads the API endpoint, and
 * onActivityCreated injects dependencies, attaches the presenter and starts the first load.
 * Reloads come from pull-to-refresh and event-bus events, with forceRefresh passed through to the
 * presenter. A deletion can be undone through a snackbar, and downloaded files are removed only
 * when that snackbar is dismissed without undo.
 */
package com.galvatro.feature.learningqueue.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.feature.course.event.SyncCoursesEvent;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.feature.learningqueue.view.CoursesListView;
import com.galvatro.feature.learningqueue.view.activity.CourseListActivity;
import com.galvatro.feature.learningqueue.view.adapter.CourseAdapter;
import com.galvatro.feature.learningqueue.view.adapter.CourseTypeAdapter;
import com.galvatro.feature.newDetailCourse.view.RecyclerItemTouchHelper;
import com.galvatro.feature.newDetailCourse.view.activity.CourseDownloadViewActivity;
import com.galvatro.util.CourseUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CourseFragment extends LoadDataFragment implements CoursesListView,
        CourseAdapter.CoursesAdapterListener, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    /**
     * Tells the presenter whether to force a reload; loadCourses passes it on, and it is cleared
     * by refreshCourses, by the offline branch of loadCourses and by showCourseTypes in the
     * course-list host.
     */
    private boolean forceRefresh = false;
    @Inject
    public EventBus mEventBus;
    @Inject
    public LearningQueuePresenter mLearningQueuePresenter;
    @BindView(R.id.courses_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;
    private CourseAdapter courseAdapter;
    private ItemTouchHelper itemTouchHelper;
    private CourseTypeAdapter courseTypeAdapter;
    private Unbinder unbinder;
    private Context context;
    private CourseFragmentListener listener;
    private User user;
    /**
     * Shared by the undo action and the dismiss callback of the current delete snackbar; it
     * decides whether downloaded files are deleted on dismissal.
     */
    private boolean undoPressed = false;
    /**
     * Read from the services asset file in onCreateView, which runs before the first loadCourses
     * in onActivityCreated.
     */
    private String apiEndpoint;
    public SessionManagerService sessionManagerService;
    @BindView(R.id.empty_icon)
    public AppCompatImageView mCourseDownloadEmptyImage;
    @BindView(R.id.course_empty_container)
    public ConstraintLayout mCourseEmptyView;
    @BindString(R.string.download_empty_title)
    public String mDownloadEmptyTitle;
    @BindString(R.string.download_empty_description)
    public String mDownloadEmptyDescription;
    @BindDrawable(R.drawable.ic_download_cloud)
    public Drawable mEmptyDownloadIcon;
    @BindColor(R.color.themeDefaultIconColor)
    public int mIconColor;
    @BindView(R.id.no_course_message_description)
    public AppCompatTextView mNoCourseMessageDescription;
    @BindView(R.id.no_course_message_title)
    public AppCompatTextView mNoCourseMessageTitleTextView;
    @BindString(R.string.no_registered_courses_message)
    public String mNoCoursesTextStr;
    @BindString(R.string.profile_screen_my_courses_nocourse_message)
    public String mNoCourseMessageDescriptionString;
    @BindString(R.string.undo_text)
    public String mUndoText;
    @BindString(R.string.offline_label_course_info_data_not_available)
    public String mCourseInfoDataNotAvailable;

    /**
     * Backing list of the flat CourseAdapter mode; its positions match adapter positions, so
     * removals and undo reinsertion use one index for both. Created empty in initContent and
     * replaced on each showCourseTypes outside the course-list host.
     */
    private List<CourseMetaData> courses;
    @BindView(R.id.swipe_to_refresh_course)
    public SwipeRefreshLayout mSwipeRefreshCourse;
    @BindView(R.id.courses_list)
    public RecyclerView mCoursesRecyclerView;

    /**
     * Appends a section only for a non-empty list, storing it in the field named by type; a type
     * other than the three known names gets a section with no list set. For example, an empty
     * teaching list and two enrolled courses yield one enrolled section.
     */
    private void addCourseType(ArrayList<CourseTypes> courseTypes, String type,
                               List<CourseMetaData> coursesInfoList) {
        if (coursesInfoList != null && coursesInfoList.size() > 0) {
            CourseTypes courseTypes1 = new CourseTypes();
            courseTypes1.type = type;
            if (type.equalsIgnoreCase("enrolledCoursesList")) {
                courseTypes1.enrolledCoursesList = coursesInfoList;
            }

            if (type.equalsIgnoreCase("teachingCoursesList")) {
                courseTypes1.teachingCoursesList = coursesInfoList;
            }

            if (type.equalsIgnoreCase("completedCoursesList")) {
                courseTypes1.completedCoursesList = coursesInfoList;
            }
            courseTypes.add(courseTypes1);
        }
    }

    /**
     * Builds the flat list in the order completed, enrolled, teaching. An entry is kept only if it
     * maps to a Course and its lecture count, refreshed by CourseUtil.updateLectureStats, is above
     * zero. A course with 0 lectures after the refresh is dropped, and a null argument gives an
     * empty list.
     */
    private List<CourseMetaData> flattenCourses(CourseTypes courseTypes) {
        List<CourseMetaData> flattenedList = new ArrayList<>();
        if (courseTypes != null) {

            if (courseTypes.completedCoursesList != null && courseTypes.completedCoursesList.size() > 0
                    && courseTypes.completedCoursesList != null) {
                for (CourseMetaData metaData : courseTypes.completedCoursesList) {

                    Course course = CourseEntityDataMapper.toCourseFromMetaData(metaData);
                    if (course != null) {
                        // The metadata object returned by the refresh, not the original, is what
                        // gets added.
                        metaData = CourseUtil.updateLectureStats(context, course.savannahCourseId, metaData);
                        if (metaData.lecturesCount > 0) {
                            flattenedList.add(metaData);
                        }
                    }
                }
            }

            if (courseTypes.enrolledCoursesList != null && courseTypes.enrolledCoursesList.size() > 0
                    && courseTypes.enrolledCoursesList != null) {
                for (CourseMetaData metaData : courseTypes.enrolledCoursesList) {

                    Course course = CourseEntityDataMapper.toCourseFromMetaData(metaData);
                    if (course != null) {
                        metaData = CourseUtil.updateLectureStats(context, course.savannahCourseId, metaData);
                        if (metaData.lecturesCount > 0) {
                            flattenedList.add(metaData);
                        }
                    }
                }
            }

            if (courseTypes.teachingCoursesList != null && courseTypes.teachingCoursesList.size() > 0 &&
                    courseTypes.teachingCoursesList != null) {
                for (CourseMetaData metaData : courseTypes.teachingCoursesList) {

                    Course course = CourseEntityDataMapper.toCourseFromMetaData(metaData);
                    if (course != null) {
                        metaData = CourseUtil.updateLectureStats(context, course.savannahCourseId, metaData);
                        if (metaData.lecturesCount > 0) {
                            flattenedList.add(metaData);
                        }
                    }
                }
            }
        }
        return flattenedList;
    }

    /**
     * The entry leaves the list and adapter at once, but its downloaded files are removed only
     * when the snackbar is dismissed without undo, so the change stays reversible while the
     * snackbar shows.
     */
    private void removeCourseWithUndo(CourseMetaData courseMetaData, int position) {

        // Cleared first so an earlier undo does not stop this deletion's files from being removed.
        undoPressed = false;
        courses.remove(position);
        courseAdapter.notifyItemRemoved(position);
        Course course = CourseEntityDataMapper.toCourseFromMetaData(courseMetaData);
        Snackbar snackbar = Snackbar
                .make(mCoursesRecyclerView, course.name + " Deleted", Snackbar.LENGTH_LONG);
        snackbar.setAction(mUndoText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                undoPressed = true;
                // Undo reinserts at the original position, redraws the whole list, then re-checks
                // the empty placeholder.
                courses.add(position, courseMetaData);
                courseAdapter.notifyDataSetChanged();
                updateEmptyState();
            }
        }).addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                if (!undoPressed) {
                    CourseUtil.deleteDownloadedCourseFiles(context, course.savannahCourseId);
                }
            }
        });
        snackbar.show();
        // Checked right after show so that removing the last course reveals the empty placeholder
        // at once.
        updateEmptyState();
    }

    /**
     * Shows the no-registered-courses message when the grouped adapter has no sections, and hides
     * the placeholder otherwise; any exception thrown here is ignored.
     */
    private void updateNoCourseMessage() {

        try {
            if (courseTypeAdapter != null && courseTypeAdapter.getItemCount() < 1) {
                mCourseEmptyView.setVisibility(View.VISIBLE);
                if (mNoCourseMessageDescriptionString != null && mNoCourseMessageDescription != null) {
                    mNoCourseMessageDescription.setText(mNoCourseMessageDescriptionString);
                }
                mNoCourseMessageTitleTextView.setText(mNoCoursesTextStr);
            } else {
                mCourseEmptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }


    /**
     * Used by the flat list: an empty list shows the placeholder with the download-empty texts and
     * a tinted icon, while a non-empty or null list hides it.
     */
    private void updateEmptyState() {
        if (courses != null && courses.size() == 0) {
            mCourseEmptyView.setVisibility(View.VISIBLE);
            // Tints the bound drawable with the theme icon color before it is shown.
            mEmptyDownloadIcon.setColorFilter(mIconColor, PorterDuff.Mode.SRC_ATOP);
            mCourseDownloadEmptyImage.setImageDrawable(mEmptyDownloadIcon);
            mNoCourseMessageTitleTextView.setText(mDownloadEmptyTitle);
            mNoCourseMessageDescription.setText(mDownloadEmptyDescription);
        } else {
            mCourseEmptyView.setVisibility(View.GONE);
        }
    }

    private void openCourse(CourseMetaData courseMetaData) {
        if (listener != null) {
            listener.openCourseDetail(courseMetaData, null);
        }
    }

    /**
     * Injection must come first, since attachView and loadCourses use the injected presenter; the
     * list is set up before loading so that results have an adapter to land in.
     */
    private void initContent() {
        getComponent(CourseComponent.class).injectCourseFragment(this);

        courses = new ArrayList<>();
        mLearningQueuePresenter.attachView(this);
        setupCourseList();
        loadCourses();
    }

    private void loadCourses() {
        // Offline with a forced refresh, no request is made: the no-internet snackbar shows and
        // the spinner stops. Any other case reaches the presenter if a user is present; with no
        // user, nothing is loaded.
        if (!SystemUtil.hasInternetConnection(context) && forceRefresh) {
            forceRefresh = false;
            showSnackBar();
            finishRefresh();
        } else if (user != null) {
            mLearningQueuePresenter.loadCourseList(user.uid,
                    user.id, forceRefresh, apiEndpoint);
        }
    }

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    /**
     * Sets up the layout manager and adapter of the course list.
     */
    private void setupCourseList() {
        mCoursesRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // Starts the grouped adapter empty; showCourseTypes fills it, or the flat mode swaps in a
        // CourseAdapter.
        courseTypeAdapter = new CourseTypeAdapter(context, new ArrayList<>(), user);
        courseTypeAdapter.setListener(courseTypeListener);
        mCoursesRecyclerView.setAdapter(courseTypeAdapter);

    }

    /**
     * Shows a snackbar with no internet message.
     */
    private void showSnackBar() {
        SnackBarUtil.
                showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    @Override
    public void showCourseTypes(CourseTypes courseTypes) {

        // The host activity picks the mode: the course-list activity gets grouped sections, and
        // any other host gets the flat list.
        if (context instanceof CourseListActivity) {

            // If all three lists are null or empty, the grouped adapter keeps its previous
            // sections, and finishRefresh then sets the no-course message from its item count.
            if (courseTypes != null &&
                    ((courseTypes.teachingCoursesList != null && courseTypes.teachingCoursesList.size() > 0) ||
                            (courseTypes.enrolledCoursesList != null && courseTypes.enrolledCoursesList.size() > 0) ||
                            (courseTypes.completedCoursesList != null && courseTypes.completedCoursesList.size() > 0))) {
                ArrayList<CourseTypes> courseTypesArrayList = new ArrayList<>();
                // Sections appear in the order teaching, enrolled, completed, each only if
                // non-empty.
                addCourseType(courseTypesArrayList, "teachingCoursesList", courseTypes.teachingCoursesList);
                addCourseType(courseTypesArrayList, "enrolledCoursesList", courseTypes.enrolledCoursesList);
                addCourseType(courseTypesArrayList, "completedCoursesList", courseTypes.completedCoursesList);
                courseTypeAdapter.setCourseTypes(courseTypesArrayList);
            }
            forceRefresh = false;
            finishRefresh();
        } else {
            courses = flattenCourses(courseTypes);
            // A new flat adapter is built for every result and shares the courses list, so later
            // removals reach it.
            courseAdapter = new CourseAdapter(context, courses, "course_view_download", user);
            courseAdapter.setListener(this);

            if (mCoursesRecyclerView != null) {
                mCoursesRecyclerView.setAdapter(courseAdapter);
                // The touch helper is created once, for left swipes only, and reattached to the
                // list on each reload.
                if (itemTouchHelper == null) {
                    RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
                    itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
                }
                itemTouchHelper.attachToRecyclerView(mCoursesRecyclerView);
                // The empty placeholder is shown or hidden to match the reloaded list.
                updateEmptyState();
            }
        }
    }

    /**
     * Clicks in the grouped adapter go through this listener to the same openCourseDetail call as
     * flat-list clicks.
     */
    private CourseTypeAdapter.CoursesAdapterListener courseTypeListener = new CourseTypeAdapter.CoursesAdapterListener() {
        @Override
        public void onCourseClick(CourseMetaData courseMetaData) {
            openCourse(courseMetaData);
        }
    };

    @Override
    public void onCourseClick(CourseMetaData courseMetaData) {
        if (listener != null) {
            listener.openCourseDetail(courseMetaData, null);
        }
    }

    @Override
    public void onDeleteClick(CourseMetaData courseMetaData) {
        // indexOf finds the first entry equal to the clicked metadata, and that index is used for
        // both the list and the adapter removal.
        int position = courses.indexOf(courseMetaData);
        removeCourseWithUndo(courseMetaData, position);
    }

    /**
     * The learning-queue presenter never asks this list to clear or count its items; the list is
     * replaced as a whole in showCourseTypes.
     */
    @Override
    public void clearItems() {
    }

    /**
     * Not used by this view; see clearItems.
     */
    @Override
    public void showItemCount(int itemCount) {
    }

    /**
     * Stops the pull-to-refresh spinner if it is running, then updates the no-course message from
     * the grouped adapter.
     */
    public void finishRefresh() {
        if (mSwipeRefreshCourse != null) {
            if (mSwipeRefreshCourse.isRefreshing()) {
                mSwipeRefreshCourse.setRefreshing(false);
            }
        }
        updateNoCourseMessage();
    }

    /**
     * The flag is read when loadCourses passes it to the presenter, so clearing it right after
     * only affects later loads.
     */
    public void refreshCourses() {
        forceRefresh = true;
        loadCourses();
        forceRefresh = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContent();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context, listener and user are taken here, before any view exists, because
        // onCreateView and later loads read them.
        context = getActivity();
        if (getActivity() instanceof CourseFragmentListener) {
            listener = (CourseFragmentListener) getActivity();
        }
        if (listener != null) {
            user = listener.getUser();
            this.sessionManagerService = listener.getSessionManager();
        }
        // 0 is used as the organization id when the host gives no user.
        setOrganizationId(user != null ? user.organizationId : 0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.courses_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The spinner uses the organization's primary color from preferences, or the color for
        // organization 0 when there is no user.
        mSwipeRefreshCourse.setColorSchemeColors(new int[]{
                Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0))
        });

        // Pull-to-refresh is off in the download view, so after the first load that screen reloads
        // only through events.
        if (getActivity() instanceof CourseDownloadViewActivity) {
            mSwipeRefreshCourse.setEnabled(false);
        }

        mSwipeRefreshCourse.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshCourses();
                    }
                });
        // The endpoint is read here so that it is set before onActivityCreated triggers the first
        // load.
        apiEndpoint = (String) EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context))
                .get("savannah.api.endpoint.key");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus is injected in initContent, so it can be null if destruction comes before that.
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions end and views are unbound along with the view; the event-bus registration
        // stays until onDestroy.
        if (mLearningQueuePresenter != null) {
            mLearningQueuePresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * A course sync triggers a normal, unforced reload of the whole list; exceptions are logged
     * only once settings are loaded.
     */
    public void onEventMainThread(SyncCoursesEvent syncCoursesEvent) {
        try {
            int courseId = syncCoursesEvent.courseId;
            loadCourses();
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while updating courses count in UI ==>> " + exception.getMessage());
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            // Registered with priority 10; the isRegistered check keeps repeated onStart calls
            // from registering twice, and the registration lasts until onDestroy.
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // The swipe position indexes courses directly, which matches the flat adapter since both
        // share the list.
        removeCourseWithUndo(courses.get(position), position);
    }

    public void onEventMainThread(UpdateCourseEvent syncCoursesEvent) {
        try {
            // A course update forces a reload; the flag stays set after this call unless
            // loadCourses takes the offline branch or the grouped mode clears it.
            forceRefresh = true;
            loadCourses();

        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while updating courses count in UI ==>> " + exception.getMessage());
            }
        }
    }

    public void onEventMainThread(TaskUpdateEvent taskUpdateEvent) {
        // Only completed tasks are handled, and only when the host is the download view, where the
        // flat list is shown.
        if (taskUpdateEvent != null && taskUpdateEvent.completed
                && getActivity() instanceof CourseDownloadViewActivity) {
            if (courses != null && courses.size() > 0) {
                for (CourseMetaData courseMetaData : courses) {
                    Course course = CourseEntityDataMapper.toCourseFromMetaData(courseMetaData);
                    if (course != null && courseMetaData != null && course.id == courseMetaData.id) {
                        if ("delete_course_task".equalsIgnoreCase(taskUpdateEvent.taskId)) {
                            int position = courses.indexOf(courseMetaData);
                            // The loop stops after the removal, since going on would read the
                            // changed list through a stale iterator.
                            courses.remove(position);
                            courseAdapter.notifyItemRemoved(position);
                            updateEmptyState();
                            break;
                        } else if ("update_downloaded_lecture_count".equalsIgnoreCase(taskUpdateEvent.taskId)) {
                            courseAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Callbacks to the host activity for course selection and session data.
     */

    public interface CourseFragmentListener {

        /**
         * Read once in onCreate; the user supplies the ids for loading and the organization id for
         * colors.
         */
        User getUser();

        SessionManagerService getSessionManager();

        void onCourseClicked(CourseMetaData courseMetaData);

        /**
         * Called with a null topic id for clicks from either adapter.
         */
        void openCourseDetail(CourseMetaData courseMetaData, String topicId);
    }
}
