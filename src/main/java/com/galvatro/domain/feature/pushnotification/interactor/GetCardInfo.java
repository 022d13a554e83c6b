/*
 * Fetches one Card by id from PushNotificationRepository as a Single. The fetch runs on the
 * injected ThreadExecutor, and the result is delivered on the PostExecutionThread scheduler. Every
 * loadCardInfo subscription goes into a shared CompositeSubscription, which unsubscribe clears.
 */
package com.galvatro.domain.feature.pushnotification.interactor;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class GetCardInfo extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Only the most recent load; all loads are also tracked in subscriptions.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private PushNotificationRepository pushNotificationRepository;

    @Inject
    public GetCardInfo(PushNotificationRepository pushNotificationRepository,
                ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.pushNotificationRepository = pushNotificationRepository;
        // The debug log fires only when EdDomainConstant.isCacheEnabled is true.
        if (EdDomainConstant.isCacheEnabled) Timber.d("GetCardInfo UseCase Constructor");
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() cancels outstanding card fetches yet keeps the composite usable for
            // subsequent loadCardInfo calls.
            subscriptions.clear();
        }
    }

    /**
     * Passes cardId through unchanged and returns the repository Single without threading.
     */
    public Single getCardInfo(String cardId) {
        return pushNotificationRepository.getCard(cardId);
    }

    public void loadCardInfo(SingleSubscriber subscriber, String cardId) {
        // The subscriber's onSuccess or onError runs on the post-execution scheduler, not on the
        // executor thread doing the fetch.
        subscription = getCardInfo(cardId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }


}
