/*
 * Fetches a user through the repository as an RxJava Single. The fetch runs on the injected
 * ThreadExecutor and reports back on the post-execution scheduler. subscribeUser starts a request
 * and records its Subscription in a composite. unsubscribe clears that composite, which cancels
 * every request still pending while leaving the object usable for later calls.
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
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetUser extends UseCase {

  /**
   * Overwritten by each subscribeUser call. Cancellation goes through subscriptions rather than
   * this field.
   */
  private Subscription subscription = Subscriptions.empty();

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  /**
   * Collects every request started here so that unsubscribe can cancel all of them together.
   */
  private CompositeSubscription subscriptions;

  private UserRepository userRepository;

  @Inject
  public GetUser(UserRepository userRepository, ThreadExecutor threadExecutor,
                 PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    subscriptions = new CompositeSubscription();
    this.userRepository = userRepository;
  }

  @Override
  public Observable createObservable() {
    return null;
  }

  @Override
  public void unsubscribe() {
    // clear() unsubscribes and drops the members but keeps the composite open, so new requests can
    // still be added afterwards.
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }

  /**
   * Returns the repository's Single with no schedulers attached, so the caller decides which
   * threads it uses. isAppSync is handed through unchanged.
   */
  public Single fetchUser(String userId, boolean isAppSync) {
    return userRepository.getUserWithFlag(userId, isAppSync);
  }

  public void subscribeUser(SingleSubscriber subscriber, String userId, boolean isAppSync) {

    // subscribeOn moves the repository work onto threadExecutor, and observeOn delivers the result
    // or the error on the post-execution scheduler. Subscribing here starts the request at once.
    subscription = fetchUser(userId, isAppSync)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(subscriber);
    subscriptions.add(subscription);
  }
}
