/*
 * Builds a course detail screen: a header with image and title, a horizontal instructor list, a
 * vertical list of section labels and an enroll button, all drawn from one CourseMetaData.
 * newInstance stores that metadata in a static field and on the instance. onCreate pulls the user,
 * organization and session service from the host activity. onCreateView binds views, reads the API
 * endpoint, injects the presenters and builds the lists, and the presenters answer through
 * showCourse, showLastAccessedItem, showCourseTypes and showNoCourse. Enrolling goes button, then
 * presenter, then list rebuild, learning-queue reload, session update and two EventBus posts, and
 * showCourseTypes then rewrites the course id through matchCourses.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper;
import com.galvatro.domain.feature.course.event.UpdateCourseEnrollEvent;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseChapter;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.Instructor;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.detailedCourse.view.DetailedCourseView;
import com.galvatro.feature.detailedCourse.view.activity.DetailedCourseActivity;
import com.galvatro.feature.detailedCourse.view.adapter.CourseInstructorAdapter;
import com.galvatro.feature.detailedCourse.view.adapter.DetailedCourseContentAdapter;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.feature.learningqueue.view.CoursesListView;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Shows one course's header, instructor list and content sections, and drives enrollment and
 * last-accessed lookups through the injected presenters. The course it shows comes from static
 * fields set by newInstance. Each instance also keeps the metadata it was created with and puts it
 * back into the static field when its view is created or it resumes.
 */
public class DetailedCourseFragment extends LoadDataFragment implements DetailedCourseView, CoursesListView {

    /**
     * Shared by every instance and read by all methods in place of instanceMetaData; newInstance
     * overwrites it, and onCreateView and onResume put this instance's copy back before using it.
     */
    private static CourseMetaData courseMetaData;
    /**
     * Metadata passed to this instance's newInstance call; null when the fragment was built
     * without newInstance, in which case the static value is used as it stands.
     */
    private CourseMetaData instanceMetaData;
    /**
     * Taken from the host listener in onCreate and null when the host is not a
     * DetailedCourseListener; used by the offline check in openCourse and by
     * updatePromotionalEnrollStatus.
     */
    public SessionManagerService sessionManagerService;
    /**
     * Host activity when it implements DetailedCourseListener; it supplies user, organization and
     * session service once in onCreate and receives every navigation callback.
     */
    public DetailedCourseListener listener;
    /**
     * Both presenters are filled only by injectDependencies, and only when the host is a
     * DetailedCourseActivity with a CourseComponent; otherwise they stay null.
     */
    @Inject
    public GetCoursePresenter mGetCoursePresenter;
    @Inject
    public LearningQueuePresenter mLearningQueuePresenter;
    @BindView(R.id.course_image)
    public AppCompatImageView mCourseImage;
    @BindView(R.id.course_title)
    public AppCompatTextView mCourseTitle;

    @BindView(R.id.course_content_list)
    public RecyclerView mCourseContentRecyclerView;

    @BindView(R.id.user_recycler_view)
    public RecyclerView mCourseInstructorRecyclerView;

    /**
     * Shown only for an active course the user is not enrolled in; its text and colour switch
     * between the enroll and enrolled strings and colours during enrollment.
     */
    @BindView(R.id.enroll_button)
    public AppCompatButton mCourseEnrollRL;

    @BindView(R.id.course_content_label)
    public AppCompatTextView mCourseContentLabel;

    /**
     * These labels are both row text and click keys: onContentClicked compares the clicked name
     * with them by equals, so rows must hold exactly these strings to act.
     */
    @BindString(R.string.detailedcourse_label_courseware)
    public String mCourseWareLabel;

    @BindString(R.string.description_label)
    public String mCourseDescriptionLabel;

    @BindString(R.string.detailedcourse_label_course_forum)
    public String mCourseForumLabel;

    /**
     * Row text put at position 0 of the content list once a last-accessed section is found, and
     * also given to the adapter at construction.
     */
    @BindString(R.string.detailedcourse_label_last_accessed)
    public String mLastAccessedLabel;

    @BindString(R.string.detailedcourse_label_course_content)
    public String mDetailedCourseLabelCourseContent;

    @BindString(R.string.detailedcourse_label_not_active)
    public String mCourseNotActiveLabel;

    /**
     * Enroll colour is used for the idle and failed states, the enrolled colour while a request is
     * running or after it succeeds.
     */
    @BindColor(R.color.pink)
    public int mEnrollBtnBgColor;

    @BindColor(R.color.green)
    public int mEnrolledBtnBgColor;

    @BindString(R.string.promotion_course_enroll)
    public String mPromotionalCourseEnroll;

    @BindString(R.string.promotion_course_enrolled)
    public String mPromotionalCourseEnrolled;
    @BindString(R.string.paid_courses_not_enroll_msg)
    public String mNotEnrollMsg;

    @BindView(R.id.detailed_course_body_layout)
    public CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.detailed_card_scroll_view)
    public ScrollView mCourseScrollView;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeCourseInfo;

    @BindString(R.string.snackbar_message_course_info_data_unavailable)
    public String mCourseInfoDataUnavailableSnackBarMsg;

    /**
     * Passed to the presenter as its refresh flag; set from connectivity when the view is created
     * and forced to true by a swipe.
     */
    private boolean needsRefresh = false;
    private User user;
    private Context context;
    /**
     * Read from the services asset file in onCreateView and passed to every presenter call that
     * loads or enrolls.
     */
    private String savannahApiEndpoint;
    private Unbinder unbinder;
    /**
     * Copy of the metadata id taken in newInstance; a null argument leaves the previous value in
     * place.
     */
    private static int courseId;
    private Organization organization;
    public DetailedCourseContentAdapter contentAdapter;
    public CourseInstructorAdapter instructorAdapter;
    /**
     * Built from the metadata in setUpHeader; gets its structure in showCourse and its id from
     * matchCourseIds, and stays null until setUpHeader succeeds, so earlier clicks pass null.
     */
    private Course course;

    /**
     * Static then instance state is set, so with newInstance(A) followed by newInstance(B) the
     * static field holds B until the first fragment restores A in onCreateView or onResume.
     */
    public static DetailedCourseFragment newInstance(CourseMetaData courseMetaData) {

        DetailedCourseFragment.courseMetaData = courseMetaData;
        if (courseMetaData != null) {
            courseId = courseMetaData.id;
        }
        DetailedCourseFragment fragment = new DetailedCourseFragment();
        // This per-instance copy is what lets the static field be restored after another instance
        // has replaced it.
        fragment.instanceMetaData = courseMetaData;
        return fragment;
    }

    /**
     * Offline: the request is dropped and the content already shown stays, so only the refresh
     * indicator is stopped.
     */
    @Override
    public void showContent() {
        stopRefreshing();
    }

    public void stopRefreshing() {
        // The null check lets callbacks that arrive before binding or after unbinding pass without
        // effect.
        if (mSwipeCourseInfo != null && mSwipeCourseInfo.isRefreshing()) {
            mSwipeCourseInfo.setRefreshing(false);
        }
    }

    /**
     * Forces the refresh flag so the structure request asks for fresh data; the swipe handler
     * calls this only when the network is available.
     */
    public void reloadCourseInfo() {
        needsRefresh = true;
        loadCourseInfo();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context is the host activity captured at creation; every utility call in this class
        // takes it.
        context = getActivity();

        if (getActivity() instanceof DetailedCourseListener) {
            listener = (DetailedCourseListener) getActivity();
        }

        // Without a listener, user, organization and session service stay null, and the
        // organization id set below falls back to 0.
        if (listener != null) {
            sessionManagerService = listener.getSessionManagerService();
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        // Passes the user's organization id to LoadDataFragment, or 0 when there is no user.
        this.setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Restores this instance's metadata before the setup calls below read the static field.
        if (instanceMetaData != null) {
            courseMetaData = instanceMetaData;
        }
        View rootView = inflater.inflate(R.layout.detailed_course_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The endpoint comes from the key "savannah.api.endpoint.key" in the services properties
        // asset, cast to String.
        savannahApiEndpoint = (String) EdDomainUtility.loadAssetProperties(context,
                EdDomainUtility.getServicesFileName(context)).get("savannah.api.endpoint.key");

        // Online, the first structure load asks for fresh data; offline the flag stays false.
        needsRefresh = SystemUtil.hasInternetConnection(context);
        // Order matters: the presenters must be injected before setUpCourseContentList calls
        // loadCourseInfo, and setUpInstructorList must create instructorAdapter before setUpHeader
        // fills it.
        injectDependencies();
        setUpInstructorList();
        setUpHeader();
        setUpCourseContentList();
        mSwipeCourseInfo.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
        mSwipeCourseInfo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline swipes show the unavailable snackbar and stop the spinner at once, since
                // no request is made that would stop it later.
                if (EdDomainUtility.isNetworkAvailable(context)) {
                    reloadCourseInfo();
                } else {
                    showDataUnavailableSnackBar();
                    stopRefreshing();
                }
            }
        });

        return rootView;
    }

    private void injectDependencies() {
        // Without a DetailedCourseActivity host and its component nothing is injected, and
        // loadCourseInfo then only stops the refresh indicator.
        if (getActivity() instanceof DetailedCourseActivity &&
                getComponent(CourseComponent.class) != null) {
            getComponent(CourseComponent.class).injectDetailedCourseFragment(this);
            // Registering the view lets the course presenter call back into showCourse,
            // showLastAccessedItem and showNoCourse, and the queue presenter into showCourseTypes.
            mGetCoursePresenter.setDetailedCourseView(this);
            mLearningQueuePresenter.attachView(this);
        }
    }

    /**
     * Click handler given to the content adapter; a label that matches none of the three strings,
     * such as the not-active label, does nothing.
     */
    public DetailedCourseContentAdapter.CourseContentAdapterListener contentListener = new DetailedCourseContentAdapter.CourseContentAdapterListener() {

        @Override
        public void onContentClicked(String sectionName) {
            // Comparing with the label first means a null sectionName simply matches no branch.
            if (mCourseWareLabel.equals(sectionName)) {
                if (listener != null) {
                    listener.onCoursewareOpened(course);
                }
            } else if (mCourseForumLabel.equals(sectionName)) {
                // The forum row opens the whole course through openCourse, which applies the
                // connectivity and id checks.
                openCourse(course);
            } else if (mCourseDescriptionLabel.equals(sectionName)) {
                if (listener != null) {
                    listener.onCourseDescriptionOpened(course);
                }
            }
        }

        // Rows for the last-accessed section come here, and the adapter's section name goes to the
        // host unchanged.
        @Override
        public void onLastAccessedClicked(String sectionName) {
            if (listener != null) {
                listener.onCourseSectionSelected(course, sectionName);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Presenter subscriptions are released together with the view, before unbind clears the
        // bound fields.
        super.onDestroyView();

        // Null checks cover hosts where injection never happened.
        if (mGetCoursePresenter != null) {
            mGetCoursePresenter.unsubscribe();
        }
        if (mLearningQueuePresenter != null) {
            mLearningQueuePresenter.unsubscribe();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Enrolled courses are checked first, and the teaching list only when the enrolled list is
     * null, empty or has no match; the completed list is always checked and can overwrite an id
     * already set.
     */
    private void matchCourses(CourseTypes courseTypes) {

        if (courseTypes != null && (courseTypes.enrolledCoursesList == null
                || courseTypes.enrolledCoursesList.size() <= 0
                || !matchCourseIds(courseTypes.enrolledCoursesList))) {
            // Example: with no enrolled match and a teaching entry whose savannahCourseId equals
            // ours, that entry's id becomes the course id.
            if (!(courseTypes.teachingCoursesList == null
                    || courseTypes.teachingCoursesList.size() <= 0)) {
                matchCourseIds(courseTypes.teachingCoursesList);
            }
        }
        // Runs on its own, even after a match above, whenever the completed list has entries.
        if (!(courseTypes == null || courseTypes.completedCoursesList == null
                || courseTypes.completedCoursesList.size() <= 0)) {
            matchCourseIds(courseTypes.completedCoursesList);
        }
    }

    /**
     * Returns true on the first entry whose savannahCourseId equals the current metadata's,
     * copying that entry's id into both the metadata and the course.
     */
    private boolean matchCourseIds(List<CourseMetaData> courses) {
        boolean isEnrolled = false;

        for (CourseMetaData enrollCourse : courses) {
            // Null entries are skipped, and so is every entry while the metadata or course is
            // missing, so the result is then false.
            if (enrollCourse == null || courseMetaData == null || course == null) {
                continue;
            }

            if (enrollCourse.savannahCourseId == courseMetaData.savannahCourseId) {
                isEnrolled = true;
                // Example: our savannahCourseId 7 matching an entry with id 42 sets
                // courseMetaData.id and course.id to 42.
                courseMetaData.id = enrollCourse.id;
                course.id = enrollCourse.id;
                break;
            }
        }
        return isEnrolled;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (instanceMetaData != null) {
            courseMetaData = instanceMetaData;
        }
        // Completed courses never ask for a last-accessed item, and a resume always requests live
        // data.
        if (null != courseMetaData && !courseMetaData.isUserCourseCompleted) {
            loadLastAccessedItem(true);
        }
    }

    @Override
    public void showNoCourse() {
        // Shown only while the layout is bound and a context exists.
        if (mCoordinatorLayout != null && context != null) {
            SnackBarUtil.showSnackBarWithAction(context,
                    mCoordinatorLayout,
                    mCourseInfoDataUnavailableSnackBarMsg,
                    true, null, null);
        }
    }

    @Override
    public void showCourseTypes(CourseTypes courseTypes) {
        // Reached after trackCourseAccess asks the learning-queue presenter for the course list,
        // and resolves the course id from it.
        matchCourses(courseTypes);
    }

    /**
     * This screen shows no learning-queue list, so there are no list items to clear or count.
     */
    @Override
    public void clearItems() {
    }

    @Override
    public void showItemCount(int itemCount) {
    }

    /**
     * Prefers logoUrl over image, so image "a.png" with logoUrl "b.png" loads "b.png" after
     * addHttpsPrefix; any exception stops the rest of the header and is logged only in debug
     * builds.
     */
    private void setUpHeader() {
        try {
            if (courseMetaData != null) {
                String courseImageUrl = courseMetaData.image;
                // With both URLs null no image load is attempted and the view keeps its layout
                // default.
                if (courseImageUrl != null || courseMetaData.logoUrl != null) {
                    String logoImageUrl = courseMetaData.logoUrl;
                    courseImageUrl = PresentationUtility.addHttpsPrefix(logoImageUrl != null ? logoImageUrl : courseImageUrl);
                    ImageUtil.getInstance().loadImage(context, courseImageUrl, mCourseImage, false, user);
                }
                if (mCourseTitle != null && courseMetaData.name != null) {
                    mCourseTitle.setText(courseMetaData.name);
                }
                // Every later step that uses course, including clicks, structure and id matching,
                // depends on this object being built here.
                course = CourseEntityDataMapper.toCourseFromMetaData(courseMetaData);

                //load instructor list
                if (course.instructors != null && course.instructors.size() > 0) {
                    // The organization setting can hide instructors even when the course has some.
                    if (CustomTabConfigUtil.isHideCourseInstructor(organization)) {
                        mCourseInstructorRecyclerView.setVisibility(View.GONE);
                    } else {
                        mCourseInstructorRecyclerView.setVisibility(View.VISIBLE);
                        instructorAdapter.updateInstructors(course.instructors);
                    }
                } else {
                    mCourseInstructorRecyclerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception in setUpHeader: " + e);
            }
        }
    }

    /**
     * Starts with an empty adapter; setUpHeader fills it once the course has instructors.
     */
    private void setUpInstructorList() {

        mCourseInstructorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        instructorAdapter = new CourseInstructorAdapter(context, new ArrayList<Instructor>(), user);
        mCourseInstructorRecyclerView.setAdapter(instructorAdapter);
    }

    /**
     * Expired courses get only the not-active row and load nothing; active ones get courseware
     * when enrolled and not completed, forum when the "forums" setting is visible, then
     * description, for example [courseware, forum, description]; a rebuild creates a new adapter,
     * dropping any last-accessed row.
     */
    private void setUpCourseContentList() {

        try {
            ArrayList<String> courseContent = new ArrayList<>();
            // The endDate test is repeated below for the button, so both branches must agree on
            // what counts as expired.
            if (courseMetaData.endDate != null && !DateTimeUtil.isUtcDateNotElapsed(courseMetaData.endDate)) {
                courseContent.add(mCourseNotActiveLabel);
            } else {
                mCourseContentLabel.setText(mDetailedCourseLabelCourseContent);
                // Structure loading happens only in this active branch, so expired courses never
                // fetch it.
                loadCourseInfo();
                if (courseMetaData.isUserEnrolled && !courseMetaData.isUserCourseCompleted) {
                    courseContent.add(mCourseWareLabel);
                }
                // Forum visibility is an organization setting looked up by the key "forums".
                if (CustomTabConfigUtil.
                        isSettingVisible(organization, "forums")) {
                    courseContent.add(mCourseForumLabel);
                }
                courseContent.add(mCourseDescriptionLabel);
            }

            mCourseContentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            contentAdapter = new DetailedCourseContentAdapter(getActivity(), courseContent, mLastAccessedLabel);
            contentAdapter.setListener(contentListener);
            mCourseContentRecyclerView.setAdapter(contentAdapter);
            // The button is hidden for expired or enrolled courses and shown with the enroll text
            // and colour otherwise.
            if (courseMetaData.endDate != null && !DateTimeUtil.isUtcDateNotElapsed(courseMetaData.endDate)) {
                if (mCourseEnrollRL != null) {
                    mCourseEnrollRL.setVisibility(View.GONE);
                }
            } else if (courseMetaData.isUserEnrolled) {
                if (mCourseEnrollRL != null) {
                    mCourseEnrollRL.setVisibility(View.GONE);
                }
            } else {
                if (mCourseEnrollRL != null) {
                    mCourseEnrollRL.setVisibility(View.VISIBLE);
                    mCourseEnrollRL.setText(mPromotionalCourseEnroll);
                mCourseEnrollRL.setBackgroundColor(mEnrollBtnBgColor);
                    mCourseEnrollRL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enrollPromotionalCourse();
                        }
                    });
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in setUpCourseContentList ==>> " + e.getMessage());
            }
        }
    }


    /**
     * When offline, a course opens only if the session service reports its range as available, and
     * an error from that check shows the data-unavailable message. When online, it opens directly. Either way, nothing
     * happens unless course.id is positive.
     */
    private void openCourse(Course course) {
        if (!EdDomainUtility.isNetworkAvailable(context) && user != null) {
            sessionManagerService.fetchRange(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(final Boolean range) {
                    if (range) {
                        if (course != null && course.id > 0) {
                            listener.onCourseSelected(course);
                        }
                    } else {
                        showDataUnavailableSnackBar();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    showDataUnavailableSnackBar();
                }
            }, course.id, user.uid);
        } else {
            if (course != null && course.id > 0) {
                listener.onCourseSelected(course);
            }
        }
    }

    /**
     * A structure request is made only for enrolled users with a presenter and user; in every
     * other case the spinner is stopped here because no showCourse callback will follow.
     */
    private void loadCourseInfo() {

        try {
            // A null courseMetaData throws here and is caught and logged below.
            if (courseMetaData.isUserEnrolled && mGetCoursePresenter != null && user != null) {
                mGetCoursePresenter.getSimplifiedCourseStructure(savannahApiEndpoint,
                        courseMetaData.savannahCourseId, needsRefresh, user.uid);
            } else {
                // Without this a swipe on a course the user is not enrolled in would leave the
                // spinner running.
                stopRefreshing();
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception in loadCourseInfo: " + e);
            }
        }

    }

    /**
     * Stores the new structure on the course, then requests the last-accessed item with the same
     * live flag, because that lookup needs the chapters set here.
     */
    @Override
    public void showCourse(CourseStructure courseStructure, boolean isLiveData) {
        try {
            stopRefreshing();
            if (course != null && courseStructure != null) {
                // A null structure keeps any structure set earlier.
                course.courseStructure = courseStructure;
            }
            loadLastAccessedItem(isLiveData);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in setCourseStructure ==>> " + e.getMessage());
            }
        }

    }

    /**
     * Searches chapters, then sequentials, for an id equal to lastVisitedModuleId ignoring case;
     * the first match names the last-accessed row, which ends at position 0 whether or not it was
     * already there.
     */
    @Override
    public void showLastAccessedItem(LastAccessedCourseItem lastAccessedCourseItem) {

        if (!(lastAccessedCourseItem == null
                || null == courseMetaData
                || courseMetaData.isUserCourseCompleted)) {
            try {
                if (contentAdapter != null && lastAccessedCourseItem.lastVisitedModuleId != null
                        && course != null && course.courseStructure != null
                        && course.courseStructure.chapters != null && course.courseStructure.chapters.size() > 0) {

                    boolean found = false;
                    for (CourseChapter courseChapter : course.courseStructure.chapters) {
                        // The found flag lets the outer loop stop once the inner loop has broken
                        // out after a match.
                        if (found) {
                            break;
                        }
                        if (courseChapter.sequentials != null && courseChapter.sequentials.size() > 0) {
                            for (CourseSequential courseSequential : courseChapter.sequentials) {
                                if (found) {
                                    break;
                                }
                                // Example: lastVisitedModuleId "SEQ-1" matches a sequential with
                                // id "seq-1".
                                if (courseSequential.id != null && courseSequential.id.equalsIgnoreCase(lastAccessedCourseItem.lastVisitedModuleId)) {
                                    found = true;
                                    contentAdapter.setLastAccessed(courseSequential.name, courseSequential.id);

                                    // The list always has at least one entry, because
                                    // setUpCourseContentList adds either the description or the
                                    // not-active row, so index 0 exists.
                                    ArrayList<String> courseContents = contentAdapter.getContents();
                                    String lastAccessedContent = courseContents.get(0);
                                    // If row 0 is already the label it is replaced in place, so
                                    // repeated callbacks never add a second row; otherwise
                                    // [courseware, description] becomes [last accessed,
                                    // courseware, description].
                                    if (lastAccessedContent != null && lastAccessedContent.equalsIgnoreCase(mLastAccessedLabel)) {
                                        courseContents.set(0, mLastAccessedLabel);
                                        contentAdapter.notifyItemChanged(0);
                                    } else {
                                        courseContents.add(0, mLastAccessedLabel);
                                        contentAdapter.notifyItemInserted(0);
                                    }
                                    contentAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception caught in showLastAccessedCourseItem ==>> " + e.getMessage());
                }
            }
        }
    }


    /**
     * Needs connectivity, a user with uid above 0 whose organizationHostName is not "pmi" in any
     * case, and an enrolled course; any exception is caught and logged in debug builds.
     */
    private void loadLastAccessedItem(boolean isLiveData) {
        try {
            // The host-name and uid test is negated as a whole, so a null user also skips the
            // request.
            if (SystemUtil.hasInternetConnection(context)
                    && !(user == null || "pmi".equalsIgnoreCase(user.organizationHostName) || user.uid <= 0)) {
                // Users who are not enrolled get no last-accessed lookup.
                if (courseMetaData.isUserEnrolled) {
                    mGetCoursePresenter.getLastAccessedCourseItem(savannahApiEndpoint,
                            courseMetaData.savannahCourseId, user.uid, isLiveData);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getastAccessedCourseItem ==>> " + e.getMessage());
            }
        }

    }

    /**
     * The button switches to the enrolled look before the request and back on error; for metadata
     * already marked enrolled only the button changes and no request is sent.
     */
    private void enrollPromotionalCourse() {
        try {
            if (listener != null && user != null && courseMetaData != null) {
                EnrollPromotionalCourseParameters enrollCourseParameters = new EnrollPromotionalCourseParameters();
                enrollCourseParameters.email = user.email;
                enrollCourseParameters.firstName = user.firstName;
                enrollCourseParameters.lastName = user.lastName;
                // The button change comes first so the user sees the enrolled state while the
                // request runs.
                if (mCourseEnrollRL != null) {
                    mCourseEnrollRL.setText(mPromotionalCourseEnrolled);
                    mCourseEnrollRL.setBackgroundColor(mEnrolledBtnBgColor);
                }
                // Guards against a second request when the metadata already reports enrollment.
                if (!courseMetaData.isUserEnrolled) {
                    mGetCoursePresenter.enrollPromotionalCourse(new SingleSubscriber<String>() {
                        @Override
                        public void onSuccess(String value) {
                            // The flag is set before the rebuild so the new list includes
                            // courseware and loadCourseInfo passes its enrolled check.
                            courseMetaData.isUserEnrolled = true;
                            mCourseEnrollRL.setVisibility(View.GONE);
                            // Rebuilding the list also starts the structure load through
                            // loadCourseInfo.
                            setUpCourseContentList();
                            trackCourseAccess();
                            updatePromotionalEnrollStatus(PromotionalCourseEntityDataMapper.mapMetaDataToCourse(courseMetaData));
                            UpdateCourseEnrollEvent updateCourseEnrollEvent = new UpdateCourseEnrollEvent();
                            updateCourseEnrollEvent.promotionalCourse = PromotionalCourseEntityDataMapper.mapMetaDataToCourse(courseMetaData);
                            // Two events go out: one carries a PromotionalCourse mapped from the
                            // metadata, the other the metadata object itself, not a copy.
                            EventBus.getDefault().post(updateCourseEnrollEvent);
                            UpdateCourseEvent updateCourseEvent = new UpdateCourseEvent();
                            updateCourseEvent.courseMetaData = courseMetaData;
                            EventBus.getDefault().post(updateCourseEvent);
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.DEBUG) {
                                Timber.e("Exception caught while Enrolling the course ==>> " + error.getMessage());
                            }
                            // The error text from the presenter is shown before the button is set
                            // back to the enroll state.
                            showErrorMessage(error.getMessage());
                            if (mCourseEnrollRL != null) {
                                mCourseEnrollRL.setText(mPromotionalCourseEnroll);
                                mCourseEnrollRL.setBackgroundColor(mEnrollBtnBgColor);
                            }
                        }
                    }, savannahApiEndpoint, courseMetaData.savannahCourseId, enrollCourseParameters);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught while Enrolling the course ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Runs only while the metadata id still equals its savannahCourseId; the showCourseTypes that
     * follows may then replace the id through matchCourses, after which this condition no longer
     * holds.
     */
    private void trackCourseAccess() {
        if (mLearningQueuePresenter != null && user != null && courseMetaData != null && courseMetaData.id == courseMetaData.savannahCourseId && courseMetaData.isUserEnrolled) {
            mLearningQueuePresenter.loadCourseList(user.uid, user.id, true, savannahApiEndpoint);
        }
    }

    /**
     * Records the enrollment through the session service; both outcomes are only logged in debug
     * builds and change nothing on screen.
     */
    private void updatePromotionalEnrollStatus(PromotionalCourse promotionalCourse) {
        if (null != sessionManagerService && null != promotionalCourse && null != user) {
            sessionManagerService.enrollPromotionalCourse(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(final Boolean enrollCourse) {
                    if (EdDataConstant.DEBUG) {
                        Timber.d("Promotional Course Enroll Status updated.");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("Promotional Course Enroll Status update failed.");
                    }
                }
            }, promotionalCourse, user.uid);

        }
    }

    /**
     * Uses organization id 0 when there is no user.
     */
    private void showDataUnavailableSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * Implemented by the host activity: the first three methods are read once in onCreate, and the
     * rest receive navigation from content clicks and openCourse.
     */
    public interface DetailedCourseListener {
        SessionManagerService getSessionManagerService();

        User getUser();

        Organization getOrganization();

        void onCourseSelected(Course course);

        void onCourseSectionSelected(Course course, String sectionName);

        void onCoursewareOpened(Course course);

        void onCourseDescriptionOpened(Course course);
    }
}
