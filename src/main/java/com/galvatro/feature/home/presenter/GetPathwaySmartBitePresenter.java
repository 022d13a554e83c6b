/*
 * Presenter that reports a card's view status through a content-analytics use case and stores a
 * notification listener passed in by setView. Both use cases arrive by constructor injection under
 * the names getPathwayCard and contentAnalytic, and dispose unsubscribes each one. The analytics
 * call is fire-and-forget: its subscriber ignores success and only logs failures. Logging here
 * runs only when EdDataConstant.hasLoadedSettings is true.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.SingleSubscriber;

import timber.log.Timber;

@Singleton
public class GetPathwaySmartBitePresenter {

    private static String tag;
    private GetCard getCard;
    public NotificationListFragment.NotificationListListener notificationListener;

    public static String getTag() {
        return tag;
    }

    private ContentAnalyticsUseCase contentAnalyticsUseCase;

    @Inject
    public GetPathwaySmartBitePresenter(
            @Named("getPathwayCard")
                    GetCard getCard,
            @Named("contentAnalytic")
                    ContentAnalyticsUseCase contentAnalyticsUseCase) {
        this.getCard = getCard;
        this.contentAnalyticsUseCase = contentAnalyticsUseCase;
    }

    public void start() {

    }

    public void stop() {

    }

    public void dispose() {
        if (getCard != null) {
            getCard.unsubscribe();
        }
        if (contentAnalyticsUseCase != null) {
            contentAnalyticsUseCase.unsubscribe();
        }
    }

    /**
     * Each call builds a new subscriber, so overlapping calls share no subscriber state. The
     * caller gets back neither a result nor an error.
     */
    public void updateCardViewStatus(String cardSlug, String viewStatus) {
        contentAnalyticsUseCase.executeFetchAnalytics(new CardViewStatusSubscriber(), cardSlug, viewStatus);
    }

    public void setView(NotificationListFragment.NotificationListListener notificationListener) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("called setView !");
        this.notificationListener = notificationListener;
    }

    /**
     * A {@link SingleSubscriber} for the card view status request; it only logs errors.
     */
    public final class CardViewStatusSubscriber extends SingleSubscriber<ResponseResult> {

        /**
         * The private constructor and non-static inner class mean only this presenter creates
         * instances, and each instance keeps a reference to its presenter.
         */
        private CardViewStatusSubscriber() {}

        @Override
        public void onSuccess(ResponseResult responseResult) {
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in CardViewStatusSubscriber: " + e);
        }
    }
}
