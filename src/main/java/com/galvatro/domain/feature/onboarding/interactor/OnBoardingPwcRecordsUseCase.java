/*
 * Fetches one page of topics from the onboarding repository and delivers it to a caller's
 * SingleSubscriber. execute builds the request through fetchTopics, subscribes to it on a
 * scheduler wrapping the injected ThreadExecutor, and hands results to the PostExecutionThread's
 * scheduler. Each resulting Subscription is recorded in a shared CompositeSubscription, so
 * unsubscribe can cancel every in-flight request at once.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class OnBoardingPwcRecordsUseCase extends UseCase {

    private final OnBoardingRepository repository;
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public OnBoardingPwcRecordsUseCase(OnBoardingRepository repository, ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }
    /**
     * Returns the repository's Single as is, with no scheduling applied, so a caller that
     * subscribes to it directly does the work on the subscribing thread unless the repository's
     * Single switches threads itself.
     */
    public Single fetchTopics(int offset, int limit, boolean promoted) {
        return repository.getTopicsPage(offset, limit, promoted);
    }

    @Override
    public Observable createObservable() {
        return null;
    }

  @Override
  public void unsubscribe() {
    // clear() unsubscribes every tracked request but, unlike unsubscribe(), leaves the composite
    // open, so execute can still add new work afterwards.
    if (compositeSubscription != null) {
      compositeSubscription.clear();
    }
  }

    public void execute(SingleSubscriber topicListSubscriber, int offset, int limit, boolean promoted) {
        subscription = fetchTopics(offset, limit, promoted)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(topicListSubscriber);
        compositeSubscription.add(subscription);
    }
}
