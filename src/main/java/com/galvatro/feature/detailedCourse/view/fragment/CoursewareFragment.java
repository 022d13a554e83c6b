/*
 * Shows a course's chapters in a RecyclerView. The structure comes from the host activity's Course
 * when that has one, and otherwise from GetCoursePresenter, which answers through
 * showCourseStructure. The host must implement CoursewareFragmentListener: onCreate reads the user
 * and session service from it, onCreateView binds the views and reads the API endpoint, and
 * onActivityCreated injects the presenter and only then starts the load, so views, endpoint and
 * presenter are all ready first. Each time a chapter list is built, the fragment re-selects the
 * host's stored sequential and, for some organizations, tells the host whether any downloadable
 * item still lacks a local file. Pull-to-refresh reloads with forceRefresh set, and two helpers
 * delete or open every content item.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseChapter;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.detailedCourse.view.CoursewareView;
import com.galvatro.feature.detailedCourse.view.adapter.CourseChapterAdapter;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements CoursewareView because injectDependencies hands this fragment to the presenter
 * through setCoursewareView, and the presenter's results come back through it.
 */
public class CoursewareFragment extends LoadDataFragment implements CoursewareView {

    /**
     * Used only by deleteAllDownloadedFiles; checkPdfDownloadStatus asks the host for its
     * DownloadManagerService instead.
     */
    @Inject
    public DownloadManagerService mDownloadManagerService;

    /**
     * Stays null until injectDependencies finds a CourseComponent; onDestroyView unsubscribes it.
     */
    @Inject
    public GetCoursePresenter mGetCoursePresenter;
    @BindView(R.id.detailed_course_body_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeCourseInfo;
    @BindView(R.id.chapter_list)
    public RecyclerView mChapterRecyclerView;
    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;
    @BindString(R.string.courseware_empty_msg)
    public String mEmptyCourseWareMessage;
    @BindString(R.string.exception_message_no_connection_try_later)
    public String mNoInternetConnectionErrorLabel;
    @BindString(R.string.clear_offline_data_successful_message)
    public String mClearOfflineDataSuccessfulMSG;
    /**
     * Read in onCreateView and passed to every presenter call.
     */
    private String endpoint;
    /**
     * The hosting activity, captured in onCreate and used as the Context for adapters, file
     * lookups and network checks.
     */
    public Context context;
    public SessionManagerService sessionManagerService;
    /**
     * Cached structure, filled either from the host's course or from a non-empty presenter result;
     * the delete, download and download-status walks all read this field.
     */
    private CourseStructure courseStructure;
    private User user;
    /**
     * Stays null when the host activity does not implement CoursewareFragmentListener.
     */
    public CoursewareFragmentListener listener;
    private Unbinder unbinder;
    /**
     * Once reloadCourseStructure sets it, it stays true for every later presenter load by this
     * instance.
     */
    private boolean forceRefresh = false;

    public static CoursewareFragment newInstance() {

        return new CoursewareFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof CoursewareFragmentListener) {
            listener = (CoursewareFragmentListener) context;
        }
        // Without a listener the user stays null, which later suppresses presenter loads,
        // last-accessed updates and the download-status check.
        if (listener != null){
            sessionManagerService = listener.getSessionManagerService();
            this.user = listener.getUser();
        }
        // Defaults to 0 when there is no user; a user whose organizationId is 7 leads to
        // setOrganizationId(7).
        int organizationId = 0;
        if (user != null) {
            organizationId = user.organizationId;
        }
        setOrganizationId(organizationId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before loadCourseStructure, which calls the presenter whenever the
        // host has no cached structure.
        injectDependencies();
        loadCourseStructure();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.courseware_fragment, container, false);
        // Fills the @BindView and @BindString fields through CoursewareFragment_ViewBinding; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Looks up the key "savannah.api.endpoint.key" in the asset properties file named by
        // getServicesFileName and casts the value to String.
        endpoint = (String) EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context)).get("savannah.api.endpoint.key");

        mSwipeCourseInfo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // When offline, no request is made, so the spinner is stopped here right after the
                // snackbar.
                if (!EdDomainUtility.isNetworkAvailable(context)) {
                    showSnackBar();
                    stopRefreshing();
                } else {
                    reloadCourseStructure();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes the presenter, then clears the bound views; unbinder is null if
        // onCreateView never ran.
        if (mGetCoursePresenter != null) {
            mGetCoursePresenter.unsubscribe();
        }
        if (unbinder != null)
            unbinder.unbind();
    }

    private void loadCourseStructure() {
        // A non-null structure from the host always wins, so a pull-to-refresh simply redisplays
        // it; forceRefresh only matters when the host has none.
        courseStructure = listener.getCourse() == null ? null : listener.getCourse().courseStructure;
        if (courseStructure != null) {
            // Null and empty chapter lists are treated alike: the empty message is shown and the
            // host is told through onEmptyCourseware.
            if (courseStructure.chapters != null && courseStructure.chapters.size() != 0) {
                setupChapterList(courseStructure.chapters);
            } else {
                mEmptyViewMessage.setText(mEmptyCourseWareMessage);
                mEmptyViewContainer.setVisibility(View.VISIBLE);
                listener.onEmptyCourseware();
            }
            stopRefreshing();
        } else {

            // With no user nothing is requested; a request made here finishes in
            // showCourseStructure.
            if (user != null) {
                mGetCoursePresenter.getSimplifiedCourseStructure(endpoint, listener.getOrganizationId(), forceRefresh, user.uid);
            }
        }
    }

    /**
     * Sets the force flag before loading so that a presenter fetch, if one happens, bypasses
     * whatever the presenter would otherwise reuse.
     */
    public void reloadCourseStructure() {
        forceRefresh = true;
        loadCourseStructure();
    }

    @Override
    public void showCourseStructure(CourseStructure courseStructure) {
        if (courseStructure != null) {
            try {
                // A structure with no chapters is ignored, so the previous courseStructure and
                // chapter list stay on screen.
                if (courseStructure.chapters != null && courseStructure.chapters.size() != 0) {
                    this.courseStructure = courseStructure;
                    setupChapterList(courseStructure.chapters);
                }
            } catch (Exception e) {
                // Exceptions thrown while building the list are logged only once
                // EdDataConstant.hasLoadedSettings is true; otherwise they are swallowed silently.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in renderCourseStructure ==>> " + e.getMessage());
                }
            }
        }
        // Runs in every case, including a null result, so the spinner never stays on after a
        // presenter answer.
        stopRefreshing();
    }

    /**
     * Builds a new layout manager and adapter on every call, replacing any earlier list.
     * checkPdfDownloadStatus reads the courseStructure field rather than the chapters argument, so
     * both callers set that field first.
     */
    public void setupChapterList(List<CourseChapter> chapters) {
        mChapterRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        CourseChapterAdapter mChapterAdapter = new CourseChapterAdapter(context, chapters);
        mChapterAdapter.setChapterListener(chapterListener);
        mChapterRecyclerView.setAdapter(mChapterAdapter);
        // Calls the host directly, not chapterListener, so restoring the selection does not record
        // a last-accessed item.
        selectChapterSequential(chapters);

        checkPdfDownloadStatus();
    }

    public void checkPdfDownloadStatus() {
        // Returns without telling the host anything unless there is a user whose
        // organizationHostName PresentationUtility.isSpecialCompany accepts.
        if (user == null || !PresentationUtility.isSpecialCompany(user.organizationHostName)) {
            return;
        }
        DownloadManagerService downloadManagerService = listener.getDownloadManagerService();
        boolean isAllPdfDownloaded = true;
        // Any downloadable item without a local file means downloading is still available
        if (courseStructure != null && courseStructure.chapters != null) {
            List<CourseChapter> chapterList = courseStructure.chapters;
            for (CourseChapter chapter : chapterList) {
                List<CourseSequential> courseSequentialList = chapter.sequentials;
                for (CourseSequential courseSequential : courseSequentialList) {
                    List<CourseVertical> courseVerticalList = courseSequential.verticals;
                    for (CourseVertical courseVertical : courseVerticalList) {
                        List<CourseContentItem> courseContentItemList = courseVertical.contentItems;
                        for (CourseContentItem courseContentItem : courseContentItemList) {
                            // Type matching ignores case. For example, two "PDF" items where only
                            // one has its file present set isAllPdfDownloaded to false, and the
                            // host then receives true.
                            if (courseContentItem.type.equalsIgnoreCase("pdf") || courseContentItem.type.equalsIgnoreCase("vimeo")
                                    || courseContentItem.type.equalsIgnoreCase("s3")
                                    || (courseContentItem.pdfs != null && courseContentItem.pdfs.size() > 0)) {
                                File file = downloadManagerService.getDownloadedFile(context, courseContentItem);
                                if (file == null || !file.exists()) {
                                    isAllPdfDownloaded = false;
                                }
                            }
                        }
                    }
                }
            }
        }

        if (listener != null) {
            // With no structure, isAllPdfDownloaded stays true, so the host receives false.
            listener.onDownloadAvailabilityChanged(!isAllPdfDownloaded);
        }
    }

    /**
     * Walks every content item, skipping null lists, and hands each one to
     * mDownloadManagerService.deleteDownloadedCourseContent. The success message is shown even
     * when the injected service is null.
     */
    public void deleteAllDownloadedFiles() {
        // An exception partway through is only logged (when hasLoadedSettings is set); deletions
        // already made stay done and no message is shown.
        try {
            if (courseStructure != null && courseStructure.chapters != null) {
                List<CourseChapter> chapterList = courseStructure.chapters;
                for (CourseChapter chapter : chapterList) {
                    List<CourseSequential> courseSequentialList = chapter.sequentials;
                    if (courseSequentialList != null) {
                        for (CourseSequential courseSequential : courseSequentialList) {
                            List<CourseVertical> courseVerticalList = courseSequential.verticals;
                            if (courseVerticalList != null) {
                                for (CourseVertical courseVertical : courseVerticalList) {
                                    List<CourseContentItem> courseContentItemList = courseVertical.contentItems;
                                    if (courseContentItemList != null) {
                                        for (CourseContentItem courseContentItem : courseContentItemList) {
                                            if (mDownloadManagerService != null) {
                                                mDownloadManagerService.deleteDownloadedCourseContent(context, courseContentItem);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Shown only when a structure with chapters exists; with none, the method does
                // nothing visible.
                showMessage(mClearOfflineDataSuccessfulMSG);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in deleteCourseDirectoryWithAllFiles ==>> " + e.getMessage());
            }
        }
    }

    public void downloadAllContent() {
        // Uses SystemUtil.hasInternetConnection, a different check from the refresh listener's
        // EdDomainUtility.isNetworkAvailable.
        if (SystemUtil.hasInternetConnection(context)) {
            if (courseStructure != null && courseStructure.chapters != null) {
                List<CourseChapter> chapterList = courseStructure.chapters;
                for (CourseChapter chapter : chapterList) {
                    List<CourseSequential> courseSequentialList = chapter.sequentials;
                    for (CourseSequential courseSequential : courseSequentialList) {
                        List<CourseVertical> courseVerticalList = courseSequential.verticals;
                        for (CourseVertical courseVertical : courseVerticalList) {
                            List<CourseContentItem> courseContentItemList = courseVertical.contentItems;
                            for (CourseContentItem courseContentItem : courseContentItemList) {
                                // Every item is handed to the host, with no type filter such as
                                // the one in checkPdfDownloadStatus.
                                listener.openContentItem(context, listener.getOrganizationId(), courseContentItem);
                            }
                        }
                    }
                }
            }
        } else {
            showMessage(mNoInternetConnectionErrorLabel);
        }
    }

    /**
     * Finds the first sequential whose id matches the host's selected id, ignoring case, notifies
     * the host once, and leaves both loops through isSelected. Sequentials with a null id are
     * skipped, and a null selected id matches nothing, because equalsIgnoreCase(null) returns
     * false.
     */
    private void selectChapterSequential(List<CourseChapter> chapters) {
        boolean isSelected = false;
        if (chapters != null && listener != null) {
            for (CourseChapter chapter : chapters) {
                if (isSelected) {
                    break;
                }
                if (chapter.sequentials != null && chapter.sequentials.size() > 0) {
                    for (CourseSequential courseSequential : chapter.sequentials) {
                        if (isSelected)
                            break;
                        if (courseSequential.id != null && courseSequential.id.equalsIgnoreCase(listener.getSelectedSequentialId())) {
                            listener.onSequentialSelected(courseSequential);
                            isSelected = true;
                        }
                    }
                }
            }
        }
    }


    /**
     * A tap first records the sequential as last accessed through the presenter, using the
     * endpoint, organization id, sequential id and uid, then forwards it to the host; with no
     * listener or no user the tap is ignored.
     */
    public CourseChapterAdapter.ChapterAdapterListener chapterListener = new CourseChapterAdapter.ChapterAdapterListener() {
        @Override
        public void onSequentialSelected(CourseSequential courseSequential) {
            if (listener != null && user != null) {
                mGetCoursePresenter.setLastAccessedCourseItem(endpoint, listener.getOrganizationId(), courseSequential.id,user.uid);
                listener.onSequentialSelected(courseSequential);
            }
        }
    };

    private void showSnackBar() {
        // Falls back to organization id 0 when there is no user.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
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
        // The null check covers calls made before binding or after unbind, since unbind sets this
        // field to null.
        if (mSwipeCourseInfo != null && mSwipeCourseInfo.isRefreshing()) {
            mSwipeCourseInfo.setRefreshing(false);
        }
    }

    public void injectDependencies() {
        // Without a CourseComponent nothing is injected and the presenter stays null.
        if (getComponent(CourseComponent.class) != null) {
            getComponent(CourseComponent.class).injectCoursewareFragment(this);
            mGetCoursePresenter.setCoursewareView(this);
        }
    }

    /**
     * Contract the host activity must implement; onCreate casts the activity to it.
     */
    public interface CoursewareFragmentListener {
        User getUser();

        int getOrganizationId();

        void onSequentialSelected(CourseSequential courseSequential);

        void openContentItem(Context context, int organizationId, CourseContentItem contentItem);

        void onEmptyCourseware();

        /**
         * The argument is true when at least one downloadable item has no local file.
         */
        void onDownloadAvailabilityChanged(boolean isDisabled);

        DownloadManagerService getDownloadManagerService();

        Course getCourse();

        String getSelectedSequentialId();

        SessionManagerService getSessionManagerService();
    }
}
