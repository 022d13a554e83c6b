/*
 * Loads badges from the user repository as a Single. Each layer takes the arguments in a different
 * order: subscribeBadges, fetchBadges and getBadge. subscribeBadges runs the load on the injected
 * executor, delivers on the post-execution scheduler, and adds the Subscription to a composite.
 * unsubscribe clears the composite to cancel pending loads while keeping the object reusable.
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

public class UserBadgeUseCase extends UseCase {

  /**
   * Replaced by each subscribeBadges call. The composite is what actually gets cancelled.
   */
  private Subscription subscription = Subscriptions.empty();

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  /**
   * Created in the constructor and kept for the object's lifetime. It tracks every badge load
   * started here.
   */
  private CompositeSubscription subscriptions;

  private final UserRepository userRepository;

  @Inject
  public UserBadgeUseCase(UserRepository userRepository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userRepository = userRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    subscriptions = new CompositeSubscription();
  }

  @Override
  public Observable createObservable() {
    return null;
  }

  @Override
  public void unsubscribe() {
    if (subscriptions != null) {
      // clear() cancels the members without closing the composite, so later loads still work.
      subscriptions.clear();
    }
  }

  /**
   * Reorders its arguments for getBadge, which expects name and isGuidCompressed before offset and
   * slots. For example, fetchBadges(7, 2, "x", 0, 20, true) becomes getBadge(7, 2, "x", true, 0,
   * 20).
   */
  public Single fetchBadges(int userId, int type, String name, int offset, int slots,
                                 boolean isGuidCompressed) {
    return userRepository.getBadge(userId, type, name, isGuidCompressed, offset, slots);
  }

  /**
   * This method takes name last, while fetchBadges takes it third. For example, subscribeBadges(s,
   * 7, 2, 0, 20, true, "x") calls fetchBadges(7, 2, "x", 0, 20, true).
   */
  public void subscribeBadges(SingleSubscriber subscriber, int userId, int type, int offset, int slots,
                              boolean isGuidCompressed, String name) {

    // subscribeOn runs the load on threadExecutor, and observeOn delivers onSuccess or onError on
    // the post-execution scheduler. The load starts at subscribe.
    subscription = fetchBadges(userId, type, name, offset, slots, isGuidCompressed)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(subscriber);
    // Adding each load to the composite lets one unsubscribe cancel all of them, not just the
    // latest.
    subscriptions.add(subscription);
  }
}
