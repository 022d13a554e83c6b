/*
 * Feeds content analytics to a view. attachView stores the view. loadCount and fetchAnalyticUsers
 * each start a use case with a fresh subscriber. Both subscriber types end the loading state
 * first, then pass their result to the view if one is attached, so the first of the two requests
 * to finish hides the loader. unsubscribe() stops both use cases together.
 */
package com.galvatro.feature.contentAnalytics.presenter;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.User;
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView;

import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Presenter of the first content-analytics screens (counts per action, users per tab). Results go
 * to the attached view; errors only end the loading state.
 */
public class ContentAnalyticPresenter {

    private final GetContentAnalyticListUseCase mGetContentAnalyticListUseCase;

    private final GetContentAnalyticCountUseCase mGetContentAnalyticCountUseCase;

    /**
     * Null until attachView; every use is checked, so results arriving with no view attached are
     * dropped.
     */
    private ContentAnalyticView mView;

    private Context mContext;

    @Inject
    public ContentAnalyticPresenter(GetContentAnalyticListUseCase getContentAnalyticListUseCase,
                                    GetContentAnalyticCountUseCase getContentAnalyticCountUseCase) {
        this.mGetContentAnalyticListUseCase = getContentAnalyticListUseCase;
        this.mGetContentAnalyticCountUseCase = getContentAnalyticCountUseCase;
    }

    public void attachView(ContentAnalyticView view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    /**
     * Shows no loading state itself, but its subscriber still calls hideLoading, which can end a
     * loader started by fetchAnalyticUsers.
     */
    public void loadCount(String contentId) {
        mGetContentAnalyticCountUseCase.execute(new ContentAnalyticCountSubscriber(), contentId);
    }

    /**
     * Loads one page of the users who did {@code filter} ("comment", "like" …) on the content; only
     * the first page, when not pulled to refresh, shows the loading state.
     */
    public void fetchAnalyticUsers(String contentId, String filter, int pageSize, int offset,
                                   boolean isRefreshing) {
        // The loader appears only for the first page. For example, offset 0 with isRefreshing
        // false shows it; offset 20, or a pull-to-refresh at offset 0, does not.
        if (offset == 0 && !isRefreshing && mView != null) {
            mView.showLoading();
        }
        // The use case receives offset before pageSize, the reverse of this method's parameter
        // order.
        mGetContentAnalyticListUseCase.execute(new ContentAnalyticListSubscriber(), contentId,
                filter, offset, pageSize);
    }

    /**
     * Stops both use cases at once; there is no way to cancel just one request.
     */
    public void unsubscribe() {
        mGetContentAnalyticListUseCase.unsubscribe();
        mGetContentAnalyticCountUseCase.unsubscribe();
    }

    private void hideLoading() {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    /**
     * A new instance is created per request, so each page reports through its own subscriber.
     */
    private final class ContentAnalyticListSubscriber extends SingleSubscriber<List<User>> {
        @Override
        public void onSuccess(List<User> users) {
            // Loading ends before the list is handed over. The list reaches showUsers as received,
            // empty or not.
            hideLoading();
            if (mView != null) {
                mView.showUsers(users);
            }
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
            // The view is not told about the error; it is only logged, and only after settings
            // have loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("On Error ==>> %s", error.getMessage());
            }
        }
    }

    private final class ContentAnalyticCountSubscriber extends SingleSubscriber<ContentAnalyticCount> {
        @Override
        public void onSuccess(ContentAnalyticCount contentAnalyticCount) {
            // Hides the loader even though loadCount never showed it.
            hideLoading();
            if (mView != null) {
                mView.showCount(contentAnalyticCount);
            }
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
            // As with the list, the view gets no error call and the log entry depends on settings
            // having loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("On Error ==>> %s", error.getMessage());
            }
        }
    }
}
