/*
 * Posts a content completion through the repository's getCompletedCard and yields the resulting
 * Card. postContentRating only asks the repository for the Single. subscribePostContentRating
 * subscribes it on the executor's scheduler, receives the result on the post-execution scheduler,
 * and records the subscription in a composite. unsubscribe clears that composite to cancel
 * requests still in flight while keeping the use case reusable.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.UserContentCompletion;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class PostContentRating extends UseCase{

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  private final CardRepository cardRepository;

  @Inject public PostContentRating(CardRepository cardRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The executor and post-execution thread are given to the superclass and also kept here for
    // the schedulers built in subscribePostContentRating.
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.cardRepository = cardRepository;
  }

  /**
   * Reassigned on every subscribe call, so it holds only the most recent request.
   */
  private Subscription subscription = Subscriptions.empty();
  /**
   * Created by its initializer before the constructor body, so it exists before any subscribe
   * call.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Override public Observable createObservable() {
    return null;
  }

  /**
   * Cancels every pending rating request through clear(); the null check guards the composite.
   */
  @Override public void unsubscribe() {
    if (subscriptions!=null){
      // clear() leaves the composite open, so requests made after unsubscribe are still added and
      // can be cancelled later.
      subscriptions.clear();
    }
  }

  public Single<Card> postContentRating(UserContentCompletion userContentCompletion){
    // The completion object is passed straight to the repository on the caller's thread; the Card
    // comes from that repository's Single.
    return cardRepository.getCompletedCard(userContentCompletion);
  }

  public void subscribePostContentRating(SingleSubscriber singleSubscriber, UserContentCompletion userContentCompletion){
    // The executor scheduler goes to subscribeOn and the post-execution scheduler to observeOn, so the callback
    // reaches the subscriber on the post-execution scheduler.
    subscription = postContentRating(userContentCompletion).subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(singleSubscriber);
    // Each subscription is added here so unsubscribe reaches all of them, not only the one held in
    // the subscription field.
    subscriptions.add(subscription);
  }
}
