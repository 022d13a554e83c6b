/*
 * Loads a single Card by pathway id from PathwayRepository and hands it to a SingleSubscriber.
 * execute subscribes the repository Single on the ThreadExecutor's scheduler and observes results
 * on the PostExecutionThread's scheduler. It tracks each Subscription in a CompositeSubscription.
 * unsubscribe clears that composite, cancelling all pending loads while leaving the use case ready
 * for further execute calls.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetPathwayDetail extends UseCase {

    private final PathwayRepository pathwayRepository;
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetPathwayDetail(PathwayRepository pathwayRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
    if (compositeSubscription != null) {
      compositeSubscription.clear();
    }
  }

    /**
     * Typed as Single<Card>, unlike the raw Single of the list use cases, so direct callers get
     * the Card without a cast.
     */
    public Single<Card> fetchPathwayDetail(String pathwayId) {
        return pathwayRepository.getCard(pathwayId);
    }

    public void execute(SingleSubscriber cardSubscriber, String pathwayId) {
        subscription = fetchPathwayDetail(pathwayId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(cardSubscriber);
        compositeSubscription.add(subscription);
    }
}
