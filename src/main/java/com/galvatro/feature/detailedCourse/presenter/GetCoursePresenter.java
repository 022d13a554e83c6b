/*
 * Mediates between six course use cases and up to four attachable screens. Callers attach views
 * through the setters and then start requests. Each request method hands its use case a fresh
 * inner subscriber, and because the subscribers are inner classes they read the presenter's view
 * fields when the callback fires, so results land on whichever views are attached at that moment.
 * Private helpers choose one view per call by a fixed precedence, and unsubscribe() asks all six
 * use cases to stop together. Subscriber logging is gated on EdDataConstant.hasLoadedSettings.
 */
package com.galvatro.feature.detailedCourse.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetCourseProgressStatusUseCase;
import com.galvatro.domain.feature.course.interactor.GetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.course.interactor.SetCourseBlockStatusUseCase;
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem;
import com.galvatro.domain.model.CourseBlockStatusParameter;
import com.galvatro.domain.model.CourseCompleted;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.detailedCourse.view.CoursewareView;
import com.galvatro.feature.detailedCourse.view.DetailedCourseView;
import com.galvatro.feature.newDetailCourse.view.BrowseContentView;
import com.galvatro.feature.newDetailCourse.view.NewDetailedCourseView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class GetCoursePresenter {

    private final GetLastAccessedCourseItem getLastAccessedCourseItem;
    private final SetLastAccessedCourseItem setLastAccessedCourseItem;
    private final GetSimplifiedCourseStructure getSimplifiedCourseStructure;
    private final EnrollPromotionalCourse enrollPromotionalCourse;
    private final SetCourseBlockStatusUseCase setCourseBlockStatusUseCase;
    private final GetCourseProgressStatusUseCase getCourseProgressStatusUseCase;
    /**
     * None of the view fields is ever cleared here. The helpers send each UI call to the first
     * non-null view in the order detailed, courseware, new detailed. For example, with both the
     * detailed and the courseware view attached, only the detailed view gets loading, structure
     * and error updates.
     */
    private DetailedCourseView detailedCourseView;
    private CoursewareView coursewareView;
    private NewDetailedCourseView newDetailedCourseView;
    /**
     * This view gets no loading, structure or error calls. It only receives block-status messages
     * and, when no newDetailedCourseView is attached, course-completion results.
     */
    private BrowseContentView browseContentView;

    @Inject
    public GetCoursePresenter(@Named("getLastAccessedCourseItem") GetLastAccessedCourseItem getLastAccessedCourseItem,
                              @Named("setLastAccessedCourseItem") SetLastAccessedCourseItem setLastAccessedCourseItem,
                              @Named("enrollPromotionalCourse") EnrollPromotionalCourse enrollPromotionalCourse,
                              @Named("getSimplifiedCourseStructure") GetSimplifiedCourseStructure getSimplifiedCourseStructure,
                              @Named("setCourseBlockStatusUseCase") SetCourseBlockStatusUseCase setCourseBlockStatusUseCase,
                              @Named("getCourseProgressStatusUseCase") GetCourseProgressStatusUseCase getCourseProgressStatusUseCase) {
        this.getLastAccessedCourseItem = getLastAccessedCourseItem;
        this.setLastAccessedCourseItem = setLastAccessedCourseItem;
        this.getSimplifiedCourseStructure = getSimplifiedCourseStructure;
        this.enrollPromotionalCourse = enrollPromotionalCourse;
        this.setCourseBlockStatusUseCase = setCourseBlockStatusUseCase;
        this.getCourseProgressStatusUseCase = getCourseProgressStatusUseCase;
    }

    private void hideLoading() {
        if (detailedCourseView != null) {
            detailedCourseView.hideLoading();
        } else if (coursewareView != null) {
            coursewareView.hideLoading();
        } else if (newDetailedCourseView != null) {
            newDetailedCourseView.hideLoading();
        }
    }

    private void showCourseStructure(CourseStructure courseStructure, boolean isRefresh) {
        if (detailedCourseView != null) {
            detailedCourseView.showCourse(courseStructure, isRefresh);
        } else if (coursewareView != null) {
            coursewareView.showCourseStructure(courseStructure);
        } else if (newDetailedCourseView != null) {
            newDetailedCourseView.showCourseStructure(courseStructure);
        }
    }

    /**
     * An offline exception does not produce a message: the first of the detailed or courseware
     * views is simply told to show its content. Other exceptions are turned into text through
     * ErrorMessageFactory, using that view's context. The new detailed and browse views never get
     * anything from this method.
     */
    private void handleError(ErrorBundle errorBundle) {
        String errorMessage;
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            if (detailedCourseView != null) {
                detailedCourseView.showContent();
            } else if (coursewareView != null) {
                coursewareView.showContent();
            }
        } else {
            if (detailedCourseView != null) {
                errorMessage = ErrorMessageFactory.getErrorMessage(detailedCourseView.getContext(), errorBundle.getException());
                detailedCourseView.showErrorMessage(errorMessage);
            } else if (coursewareView != null) {
                errorMessage = ErrorMessageFactory.getErrorMessage(coursewareView.getContext(), errorBundle.getException());
                coursewareView.showErrorMessage(errorMessage);
            }
        }
    }

    /**
     * The courseware view is left out here, so with only that view attached the result is dropped.
     */
    private void showLastAccessedCourseItem(LastAccessedCourseItem lastAccessedCourseItem) {
        if (detailedCourseView != null) {
            detailedCourseView.showLastAccessedItem(lastAccessedCourseItem);
        } else if (newDetailedCourseView != null) {
            newDetailedCourseView.showLastAccessedItem(lastAccessedCourseItem);
        }
    }

    private void showLoading() {
        if (detailedCourseView != null) {
            detailedCourseView.showLoading();
        } else if (coursewareView != null) {
            coursewareView.showLoading();
        } else if (newDetailedCourseView != null)
            newDetailedCourseView.showLoading();
    }

    /**
     * Asks each of the six use cases to unsubscribe. The views stay attached, so a callback that
     * still arrives after this would reach them.
     */
    public void unsubscribe() {
        if (getLastAccessedCourseItem != null)
            getLastAccessedCourseItem.unsubscribe();

        if (setLastAccessedCourseItem != null)
            setLastAccessedCourseItem.unsubscribe();

        if (getSimplifiedCourseStructure != null)
            getSimplifiedCourseStructure.unsubscribe();

        if (enrollPromotionalCourse != null)
            enrollPromotionalCourse.unsubscribe();

        if (getCourseProgressStatusUseCase != null)
            getCourseProgressStatusUseCase.unsubscribe();

        if (setCourseBlockStatusUseCase != null)
            setCourseBlockStatusUseCase.unsubscribe();
    }

    public void onStop() {
    }

    public void onStart() {
    }


    /**
     * Unlike the other request methods, the caller supplies the subscriber, so the presenter
     * neither logs the outcome nor touches any view for it.
     */
    public void enrollPromotionalCourse(SingleSubscriber subscriber, String courseId, int userId,
                                        EnrollPromotionalCourseParameters parameters) {
        enrollPromotionalCourse.execute(subscriber, courseId, userId, parameters);
    }

    public void getCourseBlockProgress(String courseId, int userId, int blockId) {
        // An earlier progress request still pending is cancelled before the new one; a block
        // status write still in flight is left to finish.
        getCourseProgressStatusUseCase.unsubscribe();
        getCourseProgressStatusUseCase.execute(new GetCourseBlockProgressSubscriber(), courseId, userId, blockId);
    }

    /**
     * Only a non-refresh request shows the loading indicator. The subscriber hides it on either
     * outcome and carries isRefresh so the detailed view can tell a refresh result from a first
     * load.
     */
    public void getSimplifiedCourseStructure(String userToken, int userId, boolean isRefresh, int structureId) {
        if (!isRefresh)
            showLoading();
        // No earlier structure request is unsubscribed first, so two calls in a row can both
        // deliver results.
        getSimplifiedCourseStructure.subscribeStructure(new GetSimplifiedCourseStructureSubscriber(isRefresh), userToken, userId, isRefresh, structureId);
    }

    public void getLastAccessedCourseItem(String uuid, int id, int refId, boolean isForceRefresh) {
        // The result goes to the detailed view, or else the new detailed view; a failure is only
        // logged.
        getLastAccessedCourseItem.execute(new GetLastAccessedCourseItemSubscriber(), uuid, id, refId, isForceRefresh);
    }

    public void setCourseBlockStatus(String cardUUid, int userId, CourseBlockStatusParameter blockStatusParam, int structureId) {
        // A successful call passes the returned string to the browse view only; a failure is only
        // logged.
        setCourseBlockStatusUseCase.subscribeBlockStatus(new SetCourseBlockStatusSubscriber(), cardUUid, userId, blockStatusParam, structureId);
    }

    public void setLastAccessedCourseItem(String cardUuid, int userId, String channelId, int contentId) {
        // Both outcomes are only logged, so no view learns whether the write succeeded.
        setLastAccessedCourseItem.subscribeLastAccessed(new SetLastAccessedCourseItemSubscriber(), cardUuid, userId, channelId, contentId);
    }

    public void setCoursewareView(@NonNull CoursewareView coursewareView) {
        this.coursewareView = coursewareView;
    }

    public void setDetailedCourseView(@NonNull DetailedCourseView detailedCourseView) {
        this.detailedCourseView = detailedCourseView;
    }

    public void setBrowseContentView(@NonNull BrowseContentView browseContentView) {
        this.browseContentView = browseContentView;
    }

    public void setNewDetailedCourseView(@NonNull NewDetailedCourseView newDetailedCourseView) {
        this.newDetailedCourseView = newDetailedCourseView;
    }

    /**
     * The anonymous subscriber ignores both success and error, so the caller gets no signal either
     * way.
     */
    public void updateCourseBlockStatus(int userId, CourseStructure courseStructure, int structureId) {
        setCourseBlockStatusUseCase.subscribeStructureUpdate(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onError(Throwable error) {
            }
        }, userId, courseStructure, structureId);

    }

    /**
     * Holds the isRefresh flag from the request that created it, so the detailed view is told
     * which kind of load finished.
     */
    public final class GetSimplifiedCourseStructureSubscriber extends SingleSubscriber<CourseStructure> {

        private boolean isRefresh;

        public GetSimplifiedCourseStructureSubscriber(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void onError(Throwable e) {
            // Each subscriber writes logs only when this static flag is true.
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("GetSimplifiedCourseStructureSubscriber onError ==>> " + e.getMessage());
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            // handleError never reaches the new detailed view, so that view is told to show its
            // empty state here. This happens even when another view has already shown the error.
            if (newDetailedCourseView != null)
                newDetailedCourseView.showEmptyState();
        }

        @Override
        public void onSuccess(CourseStructure courseStructure) {
            if (EdDataConstant.hasLoadedSettings) {
                // The whole structure is serialised to pretty-printed JSON only when logging is
                // on, so this work is skipped otherwise.
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Timber.d("GetSimplifiedCourseStructureSubscriber onSuccess ==>> " + gson.toJson(courseStructure));
            }
            hideLoading();
            showCourseStructure(courseStructure, isRefresh);
        }
    }

    public final class GetLastAccessedCourseItemSubscriber extends SingleSubscriber<LastAccessedCourseItem> {

        private GetLastAccessedCourseItemSubscriber() {
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("GetLastAccessedCourseItemSubscriber onError ==>> " + e.getMessage());
        }

        @Override
        public void onSuccess(LastAccessedCourseItem lastAccessedCourseItem) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("GetLastAccessedCourseItemSubscriber onSuccess");
            showLastAccessedCourseItem(lastAccessedCourseItem);
        }
    }

    /**
     * The result value is not used; success and failure both end in a log line.
     */
    public final class SetLastAccessedCourseItemSubscriber extends SingleSubscriber<LastAccessedCourseItem> {

        private SetLastAccessedCourseItemSubscriber() {
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("SetLastAccessedCourseItemSubscriber onError ==>> " + e.getMessage());
        }

        @Override
        public void onSuccess(LastAccessedCourseItem lastAccessedCourseItem) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("SetLastAccessedCourseItemSubscriber onSuccess");
        }
    }

    public class SetCourseBlockStatusSubscriber extends SingleSubscriber<String> {

        private SetCourseBlockStatusSubscriber() {
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("inside onError of SetCourseBlockStatusSubscriber : " + e.getMessage());
        }

        @Override
        public void onSuccess(String response) {
            // The response string is shown exactly as received; without a browse view attached, it
            // is discarded.
            if (browseContentView != null)
                browseContentView.showMessage(response);
        }
    }

    public class GetCourseBlockProgressSubscriber extends SingleSubscriber<CourseCompleted> {

        private GetCourseBlockProgressSubscriber() {
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("inside onError of GetCourseBlockProgressSubscriber() : " + e.getMessage());
        }

        @Override
        public void onSuccess(CourseCompleted response) {
            // The new detailed view takes precedence: with both views attached, only it hears that
            // the course is completed.
            if (newDetailedCourseView != null)
                newDetailedCourseView.onCourseCompleted(response);
            else if(browseContentView != null)
                browseContentView.onCourseCompleted(response);
        }
    }
}
