/*
 * Loads pages of promotional courses for a card and drives a SuggestedCourseListView through
 * loading, content, error and retry states. fetchCourses records a refresh, loadPage decides
 * whether to show the loading indicator, and requestPage subscribes a fresh
 * GetSuggestedCoursesSubscriber to GetPromotionalCourseList, which later calls back into the
 * presenter's view helpers. Enrolment bypasses the view: its result goes to the subscriber the
 * caller passes. setView must run before any result or error arrives, because every view helper
 * dereferences the view field.
 */
package com.galvatro.feature.suggestedCourseList.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.suggestedCourseList.view.SuggestedCourseListView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class SuggestedCourseListPresenter {

    private final GetPromotionalCourseList getPromotionalCourseList;
    private final EnrollPromotionalCourse enrollPromotionalCourse;
    /**
     * Set to true by fetchCourses when refresh is true; a call with refresh false leaves it as it
     * was. It gates the loading indicator and is forwarded with each page request.
     */
    private boolean refreshing;
    private SuggestedCourseListView view;

    @Inject
    public SuggestedCourseListPresenter(
            @Named("getPromotionalCourseList") GetPromotionalCourseList getPromotionalCourseList,
            @Named("enrollPromotionalCourse") EnrollPromotionalCourse enrollPromotionalCourse) {
        this.getPromotionalCourseList = getPromotionalCourseList;
        this.enrollPromotionalCourse = enrollPromotionalCourse;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void unsubscribe() {
        if (getPromotionalCourseList != null)
            getPromotionalCourseList.unsubscribe();
        if (enrollPromotionalCourse != null)
            enrollPromotionalCourse.unsubscribe();
    }

    public void setView(@NonNull SuggestedCourseListView v) {
        this.view = v;
    }


    /**
     * The caller's subscriber receives the enrolment result directly; nothing here touches the
     * view or the refreshing flag.
     */
    public void enrollCourse(SingleSubscriber subscriber, String cardID, int position,
                             EnrollPromotionalCourseParameters parameters) {
        enrollPromotionalCourse.execute(subscriber, cardID, position, parameters);
    }

    /**
     * Example: fetchCourses(id, 1, 0, 20, true) sets refreshing, so pageable 1 shows the indicator
     * before the request; with pageable 2, or with refreshing still false, the request goes out
     * without it.
     */
    private void loadPage(String cardID, int pageable, int index, int size) {
        // The loading indicator is only shown for the first request of a refresh
        if (pageable == 1 && refreshing) {
            showLoadingIndicator();
        }
        requestPage(cardID, pageable, index, size);
    }

    /**
     * Each request gets a new GetSuggestedCoursesSubscriber; the fixed false and true arguments
     * are passed along with the caller's paging values, and loadPage's index arrives here as page.
     */
    private void requestPage(String cardID, int pageable, int page, int size) {
        getPromotionalCourseList.subscribePromotionalCourses(new GetSuggestedCoursesSubscriber(), cardID, false, true, pageable, page, size, refreshing);
    }

    public void fetchCourses(String cardID, int pageable, int page, int size, boolean refresh) {
        if (refresh) {
            this.refreshing = true;
        }
        loadPage(cardID, pageable, page, size);
    }

    private void hideLoadingIndicator() {
        this.view.hideLoading();
    }

    private void showLoadingIndicator() {
        view.showLoading();
    }

    private void displayCoursesInView(List<PromotionalCourse> courseList) {
        this.view.showCourses(courseList);
    }

    /**
     * Offline failures get the generic network error; anything else becomes a message that
     * ErrorMessageFactory builds from the view's Context and the exception.
     */
    private void handleError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showNetworkError();
        } else {
            String errorMessage = ErrorMessageFactory.create(view.getContext(), errorBundle.getException());
            view.showErrorMessage(errorMessage);
        }
    }

    /**
     * Non-static inner class, so each instance is tied to the presenter that created it and
     * reaches its view helpers; the private constructor limits creation to this presenter.
     */
    public final class GetSuggestedCoursesSubscriber extends SingleSubscriber<List<PromotionalCourse>> {
        private GetSuggestedCoursesSubscriber() {}

        @Override
        public void onSuccess(List<PromotionalCourse> promotionalCourse) {
            // Debug logging happens only when EdDataConstant.hasLoadedSettings is true.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("GetSuggestedCoursesSubscriber onSuccess");
            }
            displayCoursesInView(promotionalCourse);
            hideLoadingIndicator();
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("GetSuggestedCoursesSubscriber onError ==>> " + e.getMessage());
            }
            // On failure the indicator is hidden first, then the error or network message is
            // shown, then retry is offered.
            hideLoadingIndicator();
            handleError(new DefaultErrorBundle((Exception) e));
            view.showRetry();
        }
    }
}
