/*
 * Obtains a ResponseResult for a pathway id from PathwayRepository.getCardResponse and passes it
 * to a SingleSubscriber. execute subscribes the Single on the ThreadExecutor's scheduler and
 * observes it on the PostExecutionThread's scheduler. It records the Subscription in a
 * CompositeSubscription that unsubscribe clears, cancelling any request still running while
 * keeping the instance usable.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class PublishPathway extends UseCase {

    private final PathwayRepository pathwayRepository;
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public PublishPathway(PathwayRepository pathwayRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.pathwayRepository = pathwayRepository;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

  @Override
  public void unsubscribe() {
    // clear() cancels without closing the composite, so the same instance can execute again.
    if (compositeSubscription != null) {
      compositeSubscription.clear();
    }
  }

    /**
     * Only forwards the id to getCardResponse; no scheduling is applied until execute subscribes.
     */
    public Single<ResponseResult> requestPublish(String pathwayId) {
        return pathwayRepository.getCardResponse(pathwayId);
    }

    public void execute(SingleSubscriber subscriber, String pathwayId) {
        subscription = requestPublish(pathwayId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
