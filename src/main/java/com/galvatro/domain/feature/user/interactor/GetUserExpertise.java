/*
 * Loads one page of topics from the user repository as a Single. The load runs on the injected
 * executor and reports back on the post-execution scheduler. subscribeExpertise keeps the
 * resulting Subscription in a single field, replacing any earlier one. unsubscribe first lets the
 * base use case do its own cleanup, then cancels whatever that field holds.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class GetUserExpertise extends UseCase {

  /**
   * Starts as an empty subscription, so unsubscribe before any request still has a non-null value
   * to test.
   */
  private Subscription subscription = Subscriptions.empty();

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  private final UserRepository userRepository;

  @Inject
  public GetUserExpertise(UserRepository userRepository, ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userRepository = userRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  @Override
  public Observable createObservable() {
    return null;
  }


  /**
   * Passes pageIndex straight to getTopics and adds no scheduling of its own.
   */
  public Single fetchExpertise(int pageIndex) {
    return userRepository.getTopics(pageIndex);
  }

  public void subscribeExpertise(SingleSubscriber subscriber, int pageIndex) {

    // The request starts as soon as this line subscribes. The new Subscription replaces the stored
    // one.
    subscription = fetchExpertise(pageIndex)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(subscriber);
  }

  @Override
  public void unsubscribe() {
    super.unsubscribe();
    // Skips the call when the stored subscription has already ended, whether it completed or was
    // cancelled.
    if (!subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }
}
