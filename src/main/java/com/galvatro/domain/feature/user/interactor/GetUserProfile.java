/*
 * Fetches the user profile from the repository as a Single. subscribeProfile runs the fetch on the
 * injected executor, delivers the result on the post-execution scheduler, and records the
 * Subscription in a composite. unsubscribe clears the composite, cancelling every profile request
 * still pending while keeping the object reusable.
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

public class GetUserProfile extends UseCase {

  /**
   * Replaced on every subscribeProfile call, so it only ever reflects the newest request.
   */
  private Subscription subscription = Subscriptions.empty();

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  /**
   * Built in the constructor, so it is non-null after construction. It gathers every request so
   * unsubscribe can cancel them together.
   */
  private CompositeSubscription subscriptions;

  private UserRepository userRepository;

  @Inject
  public GetUserProfile(UserRepository userRepository, ThreadExecutor threadExecutor,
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
    // clear() leaves the composite open, unlike unsubscribe() on it, so subscribeProfile still
    // works after a cancel.
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }

  public Single fetchProfile(int userId) {
    return userRepository.getUserProfile();
  }

  public void subscribeProfile(SingleSubscriber subscriber, int userId) {

    // subscribeOn sends the repository call to threadExecutor, and observeOn returns the outcome
    // on the post-execution scheduler. Subscribing starts the request immediately.
    subscription = fetchProfile(userId)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(subscriber);
    subscriptions.add(subscription);
  }
}
