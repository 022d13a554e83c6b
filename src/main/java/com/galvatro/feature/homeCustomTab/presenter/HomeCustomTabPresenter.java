/*
 * Presenter that requests external LMS course items through the GetHomeCustomTabItemList use case
 * and hands the result to a HomeCustomTabView. loadExternalCourseItems starts the request with a
 * new subscriber. That subscriber forwards the list on success, or null on error, to whichever
 * view setView last stored. unsubscribe stops the use case's subscription.
 */
package com.galvatro.feature.homeCustomTab.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.feature.homeCustomTab.view.HomeCustomTabView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

public class HomeCustomTabPresenter {

    private final GetHomeCustomTabItemList getHomeCustomTabItemList;
    /**
     * Stays null until setView is called, and results that arrive before then are dropped.
     */
    private HomeCustomTabView view;

    @Inject
    public HomeCustomTabPresenter(@Named("getHomeCustomTabItemLis") GetHomeCustomTabItemList getHomeCustomTabItemList) {
        this.getHomeCustomTabItemList = getHomeCustomTabItemList;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void unsubscribe() {
        if (getHomeCustomTabItemList != null)
            getHomeCustomTabItemList.unsubscribe();
    }

    public void loadExternalCourseItems(String topic, String optionalTag, int lmsType, int pageNum, int userLMSTypeMappingId) {
        // Each call creates a fresh subscriber, and the last two arguments both evaluate to "all".
        getHomeCustomTabItemList.execute(new GetExternalCourseItemListSubscriber(),topic, optionalTag,
                lmsType, pageNum , userLMSTypeMappingId,
                "All".toLowerCase(),"All".toLowerCase());
    }

    public void setView(@NonNull HomeCustomTabView view) {
        this.view = view;
    }

    public final class GetExternalCourseItemListSubscriber extends SingleSubscriber<List<ExternalLMSCourseItem>> {
        /**
         * The constructor is private, so only the enclosing presenter creates these subscribers.
         */
        private GetExternalCourseItemListSubscriber() {
        }

        @Override
        public void onSuccess(List<ExternalLMSCourseItem> externalLMSCourseItemList) {
            // Logging only happens while the EdDataConstant.DEBUG flag is set.
            if (EdDataConstant.DEBUG)
                Timber.i("GetExternalCourseItemListSubscriber onSuccess");
            if (HomeCustomTabPresenter.this.view != null) {
                HomeCustomTabPresenter.this.view.showCourseItems(externalLMSCourseItemList);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.DEBUG)
                Timber.e("GetExternalCourseItemListSubscriber onError ==>> " + e.getMessage());
            // Errors reach the view as a null list, so showCourseItems must treat null as the
            // failure case.
            if (HomeCustomTabPresenter.this.view != null) {
                HomeCustomTabPresenter.this.view.showCourseItems(null);
            }
        }
    }
}
