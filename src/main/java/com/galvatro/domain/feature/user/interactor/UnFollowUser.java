/*
 * Sends a follow or unfollow action about another user to the repository and returns the result as
 * a Single of ResponseResult. subscribeUnfollow runs the call on the injected executor, delivers
 * the result on the post-execution scheduler, and adds the Subscription to a composite.
 * unsubscribe clears the composite to cancel all pending actions while keeping the object usable.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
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

public class UnFollowUser extends UseCase {

  /**
   * Reassigned by each subscribeUnfollow call, so it only holds the latest action.
   */
  private Subscription subscription = Subscriptions.empty();

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  /**
   * Created in the constructor. It holds every action started here so that one unsubscribe can
   * cancel them all.
   */
  private CompositeSubscription subscriptions;

  private final UserRepository userRepository;

  @Inject
  public UnFollowUser(UserRepository userRepository,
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
    // clear() keeps the composite open, so new actions can still be submitted after a cancel.
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }


  /**
   * Passes otherUserId, isFollowing and value to submitUserAction in that order. The choice of
   * action rests entirely on those values; this method adds no logic of its own.
   */
  public Single<ResponseResult> fetchUnfollow(int otherUserId, int isFollowing, String value) {
    return userRepository.submitUserAction(otherUserId, isFollowing, value);
  }

  public void subscribeUnfollow(SingleSubscriber subscriber, int otherUserId,
                                int isFollowing, String value) {

    // subscribeOn runs submitUserAction on threadExecutor, and observeOn hands the ResponseResult
    // or the error to the post-execution scheduler. The request starts at subscribe.
    subscription = fetchUnfollow(otherUserId, isFollowing, value)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(subscriber);
    // Adding the subscription here lets unsubscribe cancel this action even after later calls have
    // overwritten the subscription field.
    subscriptions.add(subscription);
  }
}
