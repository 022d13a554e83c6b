/*
 * onCreate reads the metadata argument and, from the host, the user, organization, screen type and
 * session and download services. onCreateView then binds views, injects the presenters, builds the
 * header, enroll state and bottom sheet, and requests the structure. The structure callback stores
 * the structure on the Course, rebuilds the tree adapter, and chains the last-accessed and
 * progress requests. Content items are never kept in a separate list: every use walks the stored
 * chapter, sequential and vertical tree again, so download and completion changes land on the same
 * objects reachable from the chapters given to the adapter.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper;
import com.galvatro.domain.feature.course.event.UpdateCourseEnrollEvent;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseChapter;
import com.galvatro.domain.model.CourseCompleted;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.Instructor;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.detailedCourse.view.adapter.CourseInstructorAdapter;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.feature.learningqueue.view.CoursesListView;
import com.galvatro.feature.newDetailCourse.view.NewDetailedCourseView;
import com.galvatro.feature.newDetailCourse.view.adapter.DownloadBottomSheetAdapter;
import com.galvatro.feature.newDetailCourse.view.adapter.NewDetailedCourseAdapter;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.CourseUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CircularProgressBar;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * The new course detail screen hosted by NewDetailedCourseActivity: course header, instructors,
 * enrollment, the last accessed item, the chapter / sequential / content item tree, and the
 * "download all" progress with its bottom sheet. Views are bound by
 * NewDetailedCourseFragment_ViewBinding; presenters and the event bus are injected through
 * CourseComponent.
 */
public class NewDetailedCourseFragment extends LoadDataFragment implements NewDetailedCourseView, CoursesListView {

    /**
     * Key of the serialized CourseMetaData argument written by newInstance and read in onCreate.
     */
    private static final String ARG_COURSE_META_DATA = "course_meta_data";
    /** Screen type the activity passes when it opens the full course view. */
    private static final String COURSE_VIEW_SCREEN = "course_view_screen";

    /**
     * Set by injectDependencies. It stays null if no CourseComponent is available, and the load
     * methods check for that.
     */
    @Inject
    public GetCoursePresenter mGetCoursePresenter;
    @Inject
    public LearningQueuePresenter mLearningQueuePresenter;
    /**
     * Receives the two enrollment events posted after a successful enroll.
     */
    @Inject
    public EventBus mEventBus;

    /**
     * Assigned when onCreateView binds the view. Several callbacks null-check one of them before
     * drawing.
     */
    public SwipeRefreshLayout mSwipeRefreshView;
    public CoordinatorLayout mCoordinatorLayout;
    public AppBarLayout mAppBarLayout;
    public CollapsingToolbarLayout mCollapsingToolbar;
    public Toolbar mToolbar;
    public AppCompatTextView mToolbarTitle;
    public AppCompatImageView mCourseImage;
    public AppCompatTextView mCourseTitle;
    public AppCompatTextView mCourseDescription;
    public RippleView mCourseDescriptionRippleView;
    public RelativeLayout mInstructorContainer;
    public RecyclerView mInstructorListRv;
    public AppCompatTextView mInstructorLabelView;
    public RelativeLayout mForumDiscussionContainer;
    public RelativeLayout mLectureCountContainer;
    public AppCompatTextView mLectureCount;
    public AppCompatButton mDownloadAllBtn;
    public RelativeLayout mDownloadProgressContainerRL;
    public CircularProgressBar mDownloadAllProgressbar;
    public AppCompatImageView mDownloadAllCancelBtn;
    public RecyclerView mDetailedCourseListRV;
    public AppCompatTextView mForumDiscussion;
    public CardView mLastAccessedCourseContainer;
    public AppCompatTextView mLastAccessedTitle;
    public AppCompatTextView mLastAccessedModuleName;
    public AppCompatTextView mLastAccessedCourseUnit;
    public AppCompatImageView mLastAccessedImage;
    public AppCompatImageView mLastAccessedStatusImage;
    public NestedScrollView mNestedScrollView;
    public RelativeLayout mDetailedCourseContainer;
    public RelativeLayout mCourseEnrollContainer;
    public AppCompatTextView mPrimaryEnrollTextView;
    public AppCompatTextView mSecondaryEnrollTextView;
    public AppCompatButton mEnrollButton;
    public RelativeLayout mCourseCompletionContainer;
    public RelativeLayout mRetryContainer;
    public AppCompatTextView mRetryButton;
    public AppCompatTextView mErrorMessageView;
    public AppCompatTextView mCourseCompletionText;
    public AppCompatTextView mVisitFullCourse;
    public RelativeLayout mCourseBottomSheetContainer;
    public FrameLayout mBottomSheetProgressContainer;
    public RelativeLayout mBottomSheetMainContainer;
    public ProgressBar mBottomSheetProgress;
    public AppCompatTextView mCurrentDownloadFileIndexTextView;
    public AppCompatTextView mTotalDownloadCountTextView;
    public AppCompatTextView mDownloadPercentage;
    public AppCompatTextView mBottomSheetContentItemName;
    public LinearLayout mBottomSheetTitleContainer;
    public RelativeLayout mDownloadStatusContainer;
    public AppCompatImageView mBottomSheetImage;
    public AppCompatTextView mCompletedDownloadTextView;
    public AppCompatTextView mFailedDownloadTextView;
    public RecyclerView mBottomSheetRv;

    /**
     * Resources assigned by the same binding. The down and up arrows show whether the bottom sheet
     * list is open or closed.
     */
    public Drawable mCourseDownArrow;
    public Drawable mCourseUpArrow;
    public Drawable mCourseStatusDrawable;
    public String mLectureCountText;
    public String mInstructorLabel;
    public String mForumDiscussionText;
    public String mDownloadAllBtnLabel;
    public String mCourseEnrollTextPrimary;
    public String mCourseEnrollTextSecondary;
    public String mEnrollButtonText;
    public String mNotEnrollMsg;
    public String mUnableToDownloadMessage;
    public String mLastAccessLabelReading;
    public String mLastAccessLabelWatching;
    public String mCourseCompletedLabel;
    public String mCourseEndedLabel;
    public String mRetryMessage;
    public String mContentUnavaibleMessage;
    public String mLectureCountSeparator;
    public String mVisitFullCourseText;
    public String mLowStorageText;
    public String mLowStorageDialogBody;
    public String mOKText;

    /**
     * Null when the host does not implement NewDetailedCourseListener. Every call made on it here
     * is guarded.
     */
    private NewDetailedCourseListener listener;
    private SessionManagerService sessionManagerService;
    /**
     * Taken from a BaseActivity host. When it is null, the download-all button and menu stay
     * hidden and every download path returns early.
     */
    private DownloadManagerService downloadManagerService;
    private CourseMetaData courseMetaData;
    /**
     * Built from courseMetaData in setUpHeader. It receives the loaded structure, which
     * getAllContentItems walks.
     */
    private Course course;
    private User user;
    private Organization organization;
    private Context context;
    private String savannahApiEndpoint;
    private String screenType;
    /**
     * Passed to the structure and last-accessed requests. It is true when the device was online at
     * view creation, and reloadCourseInfo sets it to true.
     */
    private boolean needsRefresh;
    private Unbinder unbinder;
    private CourseInstructorAdapter instructorAdapter;
    private NewDetailedCourseAdapter courseAdapter;
    private CourseContentItem lastAccessedContentItem;
    /**
     * One entry per content item, in getAllContentItems order, rebuilt on each download-all. The
     * bottom sheet adapter shares this list.
     */
    private final ArrayList<DownloadableCourseContentItem> downloadItems = new ArrayList<>();
    private DownloadBottomSheetAdapter downloadBottomSheetAdapter;
    /**
     * Both counters count finished entries of the current batch. Their sum over
     * downloadItems.size() gives the percentage shown.
     */
    private int completedDownloadCount;
    private int failedDownloadCount;

    /**
     * Must be implemented by the host activity (NewDetailedCourseActivity).
     */
    public interface NewDetailedCourseListener {
        void openCourseDescription();

        void setDownloadMenuVisible(boolean state);

        void openCourseViewScreen();

        void cacheCourse(Course course);

        void openCourseIfEnrolled(Course course);

        User getLoggedInUser();

        void openContentItem(CourseContentItem courseContentItem);

        Organization getOrganization();

        SessionManagerService getSessionManagerService();

        String getType();
    }

    public static NewDetailedCourseFragment newInstance(CourseMetaData courseMetaData) {
        NewDetailedCourseFragment fragment = new NewDetailedCourseFragment();
        Bundle args = new Bundle();
        // The metadata is serialized into the arguments, so it survives recreation of the
        // fragment.
        args.putSerializable(ARG_COURSE_META_DATA, courseMetaData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getArguments() != null) {
            courseMetaData = (CourseMetaData) getArguments().getSerializable(ARG_COURSE_META_DATA);
        }
        // Without a listener, the user, organization and screen type stay null, so loading and
        // enrolling do nothing.
        if (getActivity() instanceof NewDetailedCourseListener) {
            listener = (NewDetailedCourseListener) getActivity();
        }
        if (listener != null) {
            sessionManagerService = listener.getSessionManagerService();
            user = listener.getLoggedInUser();
            organization = listener.getOrganization();
            screenType = listener.getType();
        }
        if (getActivity() instanceof BaseActivity) {
            downloadManagerService = ((BaseActivity) getActivity()).mDownloadManagerService;
        }
        // Passes the user's organization to the base class, or 0 when there is no user.
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_detailed_course, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        ((BaseActivity) getActivity()).setSupportActionBar(mToolbar);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
        // Read from the services properties asset; an absent key gives null.
        savannahApiEndpoint = (String) EdDomainUtility.loadAssetProperties(context,
                EdDomainUtility.getServicesFileName(context)).get("savannah.api.endpoint.key");
        // The first load asks for fresh data only when online; offline it passes false. Every
        // later reload passes true.
        needsRefresh = SystemUtil.hasInternetConnection(context);
        // Order matters here. Presenters must be injected before loadCourseInfo, and setUpHeader
        // must build course before any structure arrives, because showCourseStructure stores the
        // structure on it.
        injectDependencies();
        setUpHeader();
        setUpEnrollState();
        setUpDownloadBottomSheet();
        setUpSwipeRefresh();
        loadCourseInfo();
        return rootView;
    }

    private void injectDependencies() {
        // If no CourseComponent is available, both presenters stay null and every load silently
        // skips.
        CourseComponent courseComponent = getComponent(CourseComponent.class);
        if (courseComponent != null) {
            courseComponent.injectNewDetailedCourseFragment(this);
            // Both presenters report back to this fragment: one through the detail view, the other
            // through the course list view.
            mGetCoursePresenter.setNewDetailedCourseView(this);
            mLearningQueuePresenter.attachView(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A unit whose file was deleted meanwhile (the download screen) is no longer downloaded.
        for (CourseContentItem item : getAllContentItems()) {
            // progress 100 marks an item as downloaded. Its file path is built from the course's
            // server id, the item id and its type. For example, an item downloaded earlier but
            // deleted on the download screen drops back to 0 and shows as not downloaded.
            if (item.progress == 100 && !new File(CourseUtil.getContentItemFilePath(context, courseAdapterListener.getCourseId(), item.id, item.type, null)).exists()) {
                item.progress = 0;
            }
        }
        if (courseAdapter != null) {
            courseAdapter.notifyDataSetChanged();
        }
        // On return, a course still in progress refetches its last accessed item with live data.
        // This only happens once the structure is loaded, since showLastAccessedItem searches that
        // structure.
        if (courseMetaData != null && !courseMetaData.isUserCourseCompleted && course != null && course.courseStructure != null) {
            loadLastAccessedItem(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter subscriptions are cut before the views are unbound, so no late callback draws
        // into released views.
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

    private int themeColor() {
        // The stored preference must be in a form Color.parseColor accepts, such as #RRGGBB or
        // #AARRGGBB.
        return Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0));
    }

    private void setUpHeader() {
        // Any exception is logged, and the rest of the header is left as inflated.
        try {
            if (courseMetaData == null) {
                return;
            }
            // course exists only when metadata was given. The structure, last-accessed and
            // enrollment steps all depend on it.
            course = CourseEntityDataMapper.toCourseFromMetaData(courseMetaData);
            // The logo URL wins over the image, and below, the course server description wins over
            // the plain one. A null description shows as empty text.
            String imageUrl = courseMetaData.logoUrl != null ? courseMetaData.logoUrl : courseMetaData.image;
            if (imageUrl != null) {
                ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsPrefix(imageUrl), mCourseImage, false, user);
            }
            if (courseMetaData.name != null) {
                mCourseTitle.setText(courseMetaData.name);
                mToolbarTitle.setText(courseMetaData.name);
            }
            String description = courseMetaData.savannahCourseDescription != null ? courseMetaData.savannahCourseDescription : courseMetaData.description;
            mCourseDescription.setText(description != null ? description : "");
            mCourseDescriptionRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    if (listener != null) {
                        listener.openCourseDescription();
                    }
                }
            });

            mInstructorLabelView.setText(mInstructorLabel);
            List<Instructor> instructors = course != null ? course.instructors : null;
            // Instructors show only if there are some and the organization's tab config does not
            // hide them.
            if (instructors != null && !instructors.isEmpty() && !CustomTabConfigUtil.isHideCourseInstructor(organization)) {
                mInstructorListRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // The adapter starts with an empty list and is filled by updateInstructors.
                instructorAdapter = new CourseInstructorAdapter(context, new ArrayList<Instructor>(), user);
                mInstructorListRv.setAdapter(instructorAdapter);
                instructorAdapter.updateInstructors(instructors);
                mInstructorContainer.setVisibility(View.VISIBLE);
            } else {
                mInstructorContainer.setVisibility(View.GONE);
            }

            mForumDiscussion.setText(mForumDiscussionText);
            // The forum row follows the organization's "forums" setting.
            mForumDiscussionContainer.setVisibility(CustomTabConfigUtil.isSettingVisible(organization, "forums") ? View.VISIBLE : View.GONE);
            mDownloadAllBtn.setText(mDownloadAllBtnLabel);
            mVisitFullCourse.setText(mVisitFullCourseText);
            // Hidden when the host's type equals course_view_screen, ignoring case. A null type
            // shows it.
            mVisitFullCourse.setVisibility(COURSE_VIEW_SCREEN.equalsIgnoreCase(screenType) ? View.GONE : View.VISIBLE);
            mDownloadAllProgressbar.setColor(themeColor());
            mRetryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadCourseInfo();
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in setUpHeader: " + e.getMessage());
            }
        }
    }

    /**
     * Enrolled users see the course content; others see the enroll container, or the "ended"
     * label when the course's end date has passed.
     */
    private void setUpEnrollState() {
        if (courseMetaData == null) {
            return;
        }
        // The course counts as ended when it has an end date and that UTC date has passed. A
        // course with no end date never ends.
        boolean ended = courseMetaData.endDate != null && !DateTimeUtil.isUtcDateNotElapsed(courseMetaData.endDate);
        // Enrolled users get the tree and lecture count. Others get the enroll texts, and the
        // enroll button is hidden once the course has ended.
        if (courseMetaData.isUserEnrolled) {
            mCourseEnrollContainer.setVisibility(View.GONE);
            mDetailedCourseListRV.setVisibility(View.VISIBLE);
            mLectureCountContainer.setVisibility(View.VISIBLE);
        } else {
            mCourseEnrollContainer.setVisibility(View.VISIBLE);
            mLectureCountContainer.setVisibility(View.GONE);
            mLastAccessedCourseContainer.setVisibility(View.GONE);
            mPrimaryEnrollTextView.setText(mCourseEnrollTextPrimary);
            mSecondaryEnrollTextView.setText(mCourseEnrollTextSecondary);
            mEnrollButton.setText(mEnrollButtonText);
            mEnrollButton.setVisibility(ended ? View.GONE : View.VISIBLE);
        }
        // Completed takes precedence over ended: a course that is both shows the completed label.
        if (courseMetaData.isUserCourseCompleted || ended) {
            mCourseCompletionContainer.setVisibility(View.VISIBLE);
            mCourseCompletionText.setText(courseMetaData.isUserCourseCompleted ? mCourseCompletedLabel : mCourseEndedLabel);
        } else {
            mCourseCompletionContainer.setVisibility(View.GONE);
        }
    }

    private void setUpSwipeRefresh() {
        mSwipeRefreshView.setColorSchemeColors(themeColor());
        mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the spinner stops at once and a no-internet bar appears.
                if (EdDomainUtility.isNetworkAvailable(context)) {
                    reloadCourseInfo();
                } else {
                    showDataUnavailableSnackBar();
                    stopRefreshing();
                }
            }
        });
    }

    private void setUpDownloadBottomSheet() {
        mBottomSheetRv.setLayoutManager(new LinearLayoutManager(context));
        downloadBottomSheetAdapter = new DownloadBottomSheetAdapter(context, downloadItems, user);
        downloadBottomSheetAdapter.setListener(new DownloadBottomSheetAdapter.DownloadBottomSheetAdapterListener() {
            @Override
            public void onRetryClick(DownloadableCourseContentItem item) {
                CourseContentItem contentItem = findContentItem(item != null ? item.courseContentItemId : null);
                if (contentItem != null) {
                    // A retried entry leaves the failed count before restarting, floored at 0. For
                    // example, 2 failed drops to 1, and the retry's result then adds to completed
                    // or failed again.
                    failedDownloadCount = Math.max(0, failedDownloadCount - 1);
                    startDownload(contentItem, item);
                }
            }

            @Override
            public void onDownloadClick(DownloadableCourseContentItem item) {
                // A tap on an entry opens the matching content item, found by id in the current
                // structure.
                CourseContentItem contentItem = findContentItem(item != null ? item.courseContentItemId : null);
                if (contentItem != null && listener != null) {
                    listener.openContentItem(contentItem);
                }
            }
        });
        mBottomSheetRv.setAdapter(downloadBottomSheetAdapter);
        // The sheet and the progress row stay hidden until download-all starts.
        mCourseBottomSheetContainer.setVisibility(View.GONE);
        mDownloadProgressContainerRL.setVisibility(View.GONE);
    }

    public void stopRefreshing() {
        if (mSwipeRefreshView != null && mSwipeRefreshView.isRefreshing()) {
            mSwipeRefreshView.setRefreshing(false);
        }
    }

    public void reloadCourseInfo() {
        // A reload started by the user always asks for fresh data.
        needsRefresh = true;
        loadCourseInfo();
    }

    private void loadCourseInfo() {
        try {
            // Only an enrolled user, with a presenter available, fetches the structure. Otherwise
            // the refresh spinner is just stopped.
            if (courseMetaData != null && courseMetaData.isUserEnrolled && mGetCoursePresenter != null && user != null) {
                mRetryContainer.setVisibility(View.GONE);
                mGetCoursePresenter.getSimplifiedCourseStructure(savannahApiEndpoint,
                        courseMetaData.savannahCourseId, needsRefresh, user.uid);
            } else {
                stopRefreshing();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in loadCourseInfo: " + e.getMessage());
            }
        }
    }

    private void loadLastAccessedItem(boolean isLiveData) {
        try {
            // Requires a connection and a positive uid; otherwise no request is made and the card
            // keeps its current state.
            if (SystemUtil.hasInternetConnection(context) && courseMetaData != null && courseMetaData.isUserEnrolled
                    && user != null && user.uid > 0 && mGetCoursePresenter != null) {
                mGetCoursePresenter.getLastAccessedCourseItem(savannahApiEndpoint,
                        courseMetaData.savannahCourseId, user.uid, isLiveData);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in loadLastAccessedItem: " + e.getMessage());
            }
        }
    }

    private void loadCourseProgress() {
        if (courseMetaData != null && courseMetaData.isUserEnrolled && user != null && mGetCoursePresenter != null) {
            mGetCoursePresenter.getCourseBlockProgress(savannahApiEndpoint, courseMetaData.savannahCourseId, user.uid);
        }
    }

    // ~ NewDetailedCourseView

    @Override
    public void hideLoading() {
        // Also ends a running pull-to-refresh spinner.
        super.hideLoading();
        stopRefreshing();
    }

    @Override
    public void showEmptyState() {
        stopRefreshing();
        if (mRetryContainer != null) {
            // The retry panel serves as the empty state; its button reloads with fresh data.
            mErrorMessageView.setText(mRetryMessage);
            mRetryContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCourseStructure(CourseStructure courseStructure) {
        try {
            stopRefreshing();
            // A null tree view means the views are gone, so nothing is drawn.
            if (courseStructure == null || mDetailedCourseListRV == null) {
                return;
            }
            if (course != null) {
                // Stored before counting items, because getAllContentItems walks
                // course.courseStructure. If course is null, the structure is not kept and the
                // count below is 0.
                course.courseStructure = courseStructure;
                if (listener != null) {
                    listener.cacheCourse(course);
                }
            }
            List<CourseChapter> chapters = courseStructure.chapters != null ? courseStructure.chapters : new ArrayList<CourseChapter>();
            int lectureCount = getAllContentItems().size();
            // For example, 4 chapters and 23 items read "4 <separator> 23 <label>".
            mLectureCount.setText(chapters.size() + " " + mLectureCountSeparator + " " + lectureCount + " " + mLectureCountText);
            mDetailedCourseListRV.setLayoutManager(new LinearLayoutManager(context));
            mDetailedCourseListRV.setNestedScrollingEnabled(false);
            // The adapter gets a copy of the chapter list, starts at chapter level, and is told
            // whether downloads are possible.
            courseAdapter = new NewDetailedCourseAdapter(context, new ArrayList<>(chapters),
                    NewDetailedCourseAdapter.VIEW_TYPE_CHAPTER, screenType, user, downloadManagerService != null);
            courseAdapter.setListener(courseAdapterListener);
            mDetailedCourseListRV.setAdapter(courseAdapter);
            mDownloadAllBtn.setVisibility(downloadManagerService != null && lectureCount > 0 ? View.VISIBLE : View.GONE);
            if (listener != null) {
                listener.setDownloadMenuVisible(downloadManagerService != null && lectureCount > 0);
            }
            // The last accessed card is skipped for completed courses; progress is fetched in both
            // cases.
            if (!courseMetaData.isUserCourseCompleted) {
                loadLastAccessedItem(needsRefresh);
            }
            loadCourseProgress();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in showCourseStructure: " + e.getMessage());
            }
        }
    }

    /**
     * Finds the last visited module in the structure and shows its first content item in the
     * last accessed card.
     */
    @Override
    public void showLastAccessedItem(LastAccessedCourseItem lastAccessedCourseItem) {
        try {
            // Needs the stored structure, so nothing shows before it loads or when the module id
            // is null.
            if (lastAccessedCourseItem == null || lastAccessedCourseItem.lastVisitedModuleId == null || course == null
                    || course.courseStructure == null || course.courseStructure.chapters == null) {
                return;
            }
            for (CourseChapter chapter : course.courseStructure.chapters) {
                if (chapter == null || chapter.sequentials == null) {
                    continue;
                }
                for (CourseSequential sequential : chapter.sequentials) {
                    // lastVisitedModuleId is compared with sequential ids, ignoring case, and the
                    // first match wins.
                    if (sequential != null && lastAccessedCourseItem.lastVisitedModuleId.equalsIgnoreCase(sequential.id)) {
                        List<CourseContentItem> items = flatten(sequential.verticals);
                        // The card points at the sequential's first item. An empty sequential
                        // leaves nothing to open, though the card is still shown.
                        lastAccessedContentItem = items.isEmpty() ? null : items.get(0);
                        mLastAccessedModuleName.setText(chapter.name);
                        mLastAccessedCourseUnit.setText(sequential.name);
                        // Types "vimeo" or "video" use the watching label; every other type, or no
                        // item at all, uses the reading label.
                        boolean isVideo = lastAccessedContentItem != null && lastAccessedContentItem.type != null
                                && (lastAccessedContentItem.type.equalsIgnoreCase("vimeo") || lastAccessedContentItem.type.equalsIgnoreCase("video"));
                        mLastAccessedTitle.setText(isVideo ? mLastAccessLabelWatching : mLastAccessLabelReading);
                        if (lastAccessedContentItem != null && EdDataConstant.completedStatus.equalsIgnoreCase(lastAccessedContentItem.status)) {
                            mLastAccessedStatusImage.setImageDrawable(mCourseStatusDrawable);
                            mLastAccessedStatusImage.setVisibility(View.VISIBLE);
                        } else {
                            mLastAccessedStatusImage.setVisibility(View.GONE);
                        }
                        mLastAccessedCourseContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in showLastAccessedItem: " + e.getMessage());
            }
        }
    }

    @Override
    public void onCourseCompleted(CourseCompleted courseCompleted) {
        if (courseCompleted == null || courseCompleted.completedModule == null) {
            return;
        }
        for (CourseContentItem item : getAllContentItems()) {
            // completedModule is searched for each item id, and matching items are marked
            // completed in place.
            if (item != null && item.id != null && courseCompleted.completedModule.contains(item.id)) {
                item.status = EdDataConstant.completedStatus;
            }
        }
        if (courseAdapter != null) {
            courseAdapter.notifyDataSetChanged();
        }
    }

    // ~ CoursesListView

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void clearItems() {
    }

    @Override
    public void showCourseTypes(CourseTypes courseTypes) {
        // Looks for this course among the enrolled courses by server id and adopts that entry's
        // id, so later downloads carry the enrolled course's id.
        if (courseTypes != null && courseTypes.enrolledCoursesList != null && courseMetaData != null) {
            for (CourseMetaData enrolled : courseTypes.enrolledCoursesList) {
                if (enrolled != null && enrolled.savannahCourseId == courseMetaData.savannahCourseId) {
                    courseMetaData.id = enrolled.id;
                    if (course != null) {
                        course.id = enrolled.id;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void showItemCount(int itemCount) {
    }

    // ~ Click handlers (NewDetailedCourseFragment_ViewBinding)

    public void navigateToDiscussionForum() {
        if (listener != null && course != null) {
            listener.openCourseIfEnrolled(course);
        }
    }

    public void onDownloadButtonClick() {
        // Without a download service or an enrollment, only a message is shown.
        if (downloadManagerService == null || !courseMetaData.isUserEnrolled) {
            showMessage(mUnableToDownloadMessage);
            return;
        }
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showDataUnavailableSnackBar();
            return;
        }
        // A new batch resets the list and both counters.
        downloadItems.clear();
        completedDownloadCount = 0;
        failedDownloadCount = 0;
        List<CourseContentItem> contentItems = getAllContentItems();
        for (CourseContentItem contentItem : contentItems) {
            DownloadableCourseContentItem item = new DownloadableCourseContentItem();
            item.courseContentName = contentItem.name;
            item.courseContentItemId = contentItem.id;
            // This is courseMetaData.id, which showCourseTypes may have replaced with the enrolled
            // course's id.
            item.courseId = courseMetaData.id;
            item.type = contentItem.type;
            item.downloadStatus = DownloadableCourseContentItem.STATUS_IN_QUEUE;
            downloadItems.add(item);
        }
        if (downloadItems.isEmpty()) {
            showMessage(mUnableToDownloadMessage);
            return;
        }
        mDownloadAllBtn.setVisibility(View.GONE);
        mDownloadProgressContainerRL.setVisibility(View.VISIBLE);
        mCourseBottomSheetContainer.setVisibility(View.VISIBLE);
        // downloadItems was built from the same list in the same order, so index i pairs each
        // content item with its entry.
        for (int i = 0; i < contentItems.size(); i++) {
            startDownload(contentItems.get(i), downloadItems.get(i));
        }
        // Draws the 0% state immediately, before any download reports back.
        updateDownloadProgress(null);
    }

    public void onCloseAllDownloadClick() {
        if (downloadManagerService != null) {
            downloadManagerService.cancelAllDownloads(context);
        }
        for (DownloadableCourseContentItem item : downloadItems) {
            // Finished entries keep their completed state; every other entry is marked canceled.
            if (!DownloadableCourseContentItem.STATUS_COMPLETED.equals(item.downloadStatus)) {
                item.downloadStatus = DownloadableCourseContentItem.STATUS_CANCELED;
            }
        }
        mDownloadProgressContainerRL.setVisibility(View.GONE);
        mCourseBottomSheetContainer.setVisibility(View.GONE);
        mDownloadAllBtn.setVisibility(View.VISIBLE);
        downloadBottomSheetAdapter.notifyDataSetChanged();
    }

    public void onLastAccessedItemClicked() {
        if (listener != null && lastAccessedContentItem != null) {
            listener.openContentItem(lastAccessedContentItem);
        }
    }

    public void OnEnrollClick() {
        enrollPromotionalCourse();
    }

    public void onVisitFullCourseClick() {
        if (listener != null) {
            listener.openCourseViewScreen();
        }
    }

    /** Expands or collapses the list of downloads in the bottom sheet. */
    public void onBottomSheetClick() {
        // Toggles on the list's current visibility: the arrow points down while the list is open
        // and up while it is closed.
        boolean expand = mBottomSheetRv.getVisibility() != View.VISIBLE;
        mBottomSheetRv.setVisibility(expand ? View.VISIBLE : View.GONE);
        mBottomSheetImage.setImageDrawable(expand ? mCourseDownArrow : mCourseUpArrow);
    }

    // ~ Downloads

    private final NewDetailedCourseAdapter.NewDetailedCourseAdapterListener courseAdapterListener = new NewDetailedCourseAdapter.NewDetailedCourseAdapterListener() {
        @Override
        public void openContent(CourseContentItem courseContentItem) {
            if (listener != null) {
                listener.openContentItem(courseContentItem);
            }
        }

        @Override
        public void toggleDownload(CourseContentItem courseContentItem, boolean isDownloading) {
            if (courseContentItem == null || downloadManagerService == null) {
                return;
            }
            // isDownloading true means the item's download is to be removed: its files are deleted
            // and its flags reset. False starts a single download that has no bottom sheet entry.
            if (isDownloading) {
                downloadManagerService.deleteDownloadedCourseContent(context, courseContentItem);
                courseContentItem.isDownloading = false;
                courseContentItem.progress = 0;
                if (courseAdapter != null) {
                    courseAdapter.notifyDataSetChanged();
                }
            } else {
                startDownload(courseContentItem, null);
            }
        }

        @Override
        public int getCourseId() {
            // 0 without metadata. The same id names the downloaded files that onResume checks.
            return courseMetaData != null ? courseMetaData.savannahCourseId : 0;
        }

        @Override
        public void onNetworkUnavailable() {
            showDataUnavailableSnackBar();
        }

        @Override
        public void removeItem(CourseContentItem courseContentItem) {
            if (courseContentItem != null && downloadManagerService != null) {
                downloadManagerService.deleteDownloadedCourseContent(context, courseContentItem);
                courseContentItem.isDownloading = false;
                courseContentItem.progress = 0;
                if (courseAdapter != null) {
                    courseAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * downloadItem is null for single downloads from the tree; only batch entries change the
     * counters. Both kinds still redraw the progress views on finishing.
     */
    private void startDownload(final CourseContentItem contentItem, @Nullable final DownloadableCourseContentItem downloadItem) {
        if (downloadManagerService == null || contentItem == null) {
            return;
        }
        contentItem.isDownloading = true;
        contentItem.progress = 0;
        if (downloadItem != null) {
            downloadItem.downloadStatus = DownloadableCourseContentItem.STATUS_IN_PROGRESS;
            downloadItem.progress = 0;
        }
        downloadManagerService.downloadCourseContent(context, courseMetaData != null ? courseMetaData.savannahCourseId : 0, contentItem,
                new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        contentItem.isDownloading = false;
                        // 100 is the downloaded marker that onResume checks against the file.
                        contentItem.progress = 100;
                        if (downloadItem != null) {
                            downloadItem.downloadStatus = DownloadableCourseContentItem.STATUS_COMPLETED;
                            downloadItem.progress = 100;
                            completedDownloadCount++;
                        }
                        if (courseAdapter != null) {
                            courseAdapter.notifyDataSetChanged();
                        }
                        updateDownloadProgress(contentItem);
                    }

                    @Override
                    public void onError(Throwable error) {
                        contentItem.isDownloading = false;
                        if (downloadItem != null) {
                            downloadItem.downloadStatus = DownloadableCourseContentItem.STATUS_FAILED;
                            // -1 marks a failed entry's progress.
                            downloadItem.progress = -1;
                            failedDownloadCount++;
                        }
                        if (courseAdapter != null) {
                            courseAdapter.notifyDataSetChanged();
                        }
                        updateDownloadProgress(contentItem);
                    }
                });
    }

    /**
     * The percentage counts completed and failed entries alike. For example, 3 completed and 1
     * failed of 8 gives 4*100/8 = 50%, with file index 5 of 8. A single download changes no
     * counter but shows its item's name.
     */
    private void updateDownloadProgress(@Nullable CourseContentItem current) {
        if (mDownloadAllProgressbar == null || downloadItems.isEmpty()) {
            return;
        }
        int total = downloadItems.size();
        int done = completedDownloadCount + failedDownloadCount;
        int percentage = done * 100 / total;
        mDownloadAllProgressbar.setProgress(percentage);
        mBottomSheetProgress.setProgress(percentage);
        mDownloadPercentage.setText(percentage + "%");
        // The next file number, capped at the total once every entry has finished.
        mCurrentDownloadFileIndexTextView.setText(String.valueOf(Math.min(done + 1, total)));
        mTotalDownloadCountTextView.setText(String.valueOf(total));
        mCompletedDownloadTextView.setText(String.valueOf(completedDownloadCount));
        mFailedDownloadTextView.setText(String.valueOf(failedDownloadCount));
        if (current != null) {
            mBottomSheetContentItemName.setText(current.name);
        }
        downloadBottomSheetAdapter.notifyDataSetChanged();
        // When every entry has finished, the progress row hides and the button returns. The bottom
        // sheet stays open with the results.
        if (done >= total) {
            mDownloadProgressContainerRL.setVisibility(View.GONE);
            mDownloadAllBtn.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    private CourseContentItem findContentItem(@Nullable String id) {
        // Exact, case-sensitive id match in structure order. A null or unknown id gives null.
        if (id == null) {
            return null;
        }
        for (CourseContentItem item : getAllContentItems()) {
            if (id.equals(item.id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Built fresh on each call from the stored structure, so it always matches the latest
     * structure. It is empty before the structure loads.
     */
    private List<CourseContentItem> getAllContentItems() {
        List<CourseContentItem> items = new ArrayList<>();
        if (course == null || course.courseStructure == null || course.courseStructure.chapters == null) {
            return items;
        }
        for (CourseChapter chapter : course.courseStructure.chapters) {
            if (chapter != null && chapter.sequentials != null) {
                for (CourseSequential sequential : chapter.sequentials) {
                    if (sequential != null) {
                        items.addAll(flatten(sequential.verticals));
                    }
                }
            }
        }
        return items;
    }

    /**
     * Null verticals, null item lists and null items are all skipped.
     */
    private static List<CourseContentItem> flatten(@Nullable List<CourseVertical> verticals) {
        List<CourseContentItem> items = new ArrayList<>();
        if (verticals != null) {
            for (CourseVertical vertical : verticals) {
                if (vertical != null && vertical.contentItems != null) {
                    for (CourseContentItem item : vertical.contentItems) {
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
            }
        }
        return items;
    }

    // ~ Enrollment

    private void enrollPromotionalCourse() {
        try {
            // Skips when the user is already enrolled or anything needed is absent.
            if (user == null || courseMetaData == null || courseMetaData.isUserEnrolled || mGetCoursePresenter == null) {
                return;
            }
            EnrollPromotionalCourseParameters parameters = new EnrollPromotionalCourseParameters();
            parameters.email = user.email;
            parameters.firstName = user.firstName;
            parameters.lastName = user.lastName;
            // Disabled during the request, so repeated taps cannot send another enroll.
            mEnrollButton.setEnabled(false);
            mGetCoursePresenter.enrollPromotionalCourse(new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    // Marked enrolled locally first, so setUpEnrollState and loadCourseInfo below
                    // see the new state; loadCourseInfo only fetches for enrolled users.
                    courseMetaData.isUserEnrolled = true;
                    // The button check doubles as a test that the views still exist.
                    if (mEnrollButton != null) {
                        mEnrollButton.setEnabled(true);
                        setUpEnrollState();
                    }
                    trackCourseAccess();
                    updatePromotionalEnrollStatus();
                    // Two events go out: one carrying the course mapped as a promotional course,
                    // one carrying the updated metadata.
                    UpdateCourseEnrollEvent updateCourseEnrollEvent = new UpdateCourseEnrollEvent();
                    updateCourseEnrollEvent.promotionalCourse = PromotionalCourseEntityDataMapper.mapMetaDataToCourse(courseMetaData);
                    mEventBus.post(updateCourseEnrollEvent);
                    UpdateCourseEvent updateCourseEvent = new UpdateCourseEvent();
                    updateCourseEvent.courseMetaData = courseMetaData;
                    mEventBus.post(updateCourseEvent);
                    loadCourseInfo();
                }

                @Override
                public void onError(Throwable error) {
                    if (mEnrollButton != null) {
                        mEnrollButton.setEnabled(true);
                    }
                    showErrorMessage(mNotEnrollMsg);
                }
            }, savannahApiEndpoint, courseMetaData.savannahCourseId, parameters);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught while enrolling the course ==>> " + e.getMessage());
            }
        }
    }

    private void trackCourseAccess() {
        // Only reloads the course list while the metadata id still equals the server id. The reply
        // then reaches showCourseTypes, which swaps in the enrolled course's id.
        if (mLearningQueuePresenter != null && user != null && courseMetaData != null
                && courseMetaData.id == courseMetaData.savannahCourseId) {
            mLearningQueuePresenter.loadCourseList(user.uid, user.id, true, savannahApiEndpoint);
        }
    }

    private void updatePromotionalEnrollStatus() {
        if (sessionManagerService != null && user != null && courseMetaData != null) {
            // The result is only logged on failure; the screen state does not depend on it.
            sessionManagerService.enrollPromotionalCourse(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean enrolled) {
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Promotional Course Enroll Status update failed.");
                    }
                }
            }, PromotionalCourseEntityDataMapper.mapMetaDataToCourse(courseMetaData), user.uid);
        }
    }

    private void showDataUnavailableSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }
}
