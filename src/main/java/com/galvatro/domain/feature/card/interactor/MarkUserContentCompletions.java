/*
 * Marks user content as complete. markUserContentCompletions passes the completion object, the
 * force flag and two pathway ids to the repository's markUserContentAsComplete and returns its
 * Single of MarkAsComplete. subscribeMarkUserContentCompletions subscribes that Single on the
 * executor's scheduler, delivers the result on the post-execution scheduler, and adds the
 * subscription to a shared composite. unsubscribe clears that composite, cancelling the requests
 * still pending while leaving the use case usable for new ones.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.UserContentCompletion;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class MarkUserContentCompletions extends UseCase{

  private final CardRepository cardRepository;

  @Inject public MarkUserContentCompletions(CardRepository cardRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Both scheduling objects go to the superclass and are also stored in this class's own fields
    // for its subscribe method.
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.cardRepository = cardRepository;
  }

  /**
   * Overwritten on every subscribe call, so it refers only to the most recent request.
   */
  private Subscription subscription = Subscriptions.empty();
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  /**
   * Set by its initializer before the constructor body runs, so it is already present when the
   * first subscribe call arrives.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();
  @Override public Observable createObservable() {
    return null;
  }

  /**
   * Cancels every pending completion request through clear(); the null check guards the composite.
   */
  @Override public void unsubscribe() {
    if (subscriptions!=null){
      // clear() empties the composite without closing it, so later calls to
      // subscribeMarkUserContentCompletions can still add to it and be cancelled.
      subscriptions.clear();
    }
  }

  public Single<MarkAsComplete> markUserContentCompletions(UserContentCompletion
      userContentCompletion,boolean forceComplete,String pathwayId,String pathwayRelatedCardId){
    // The four values are forwarded exactly as given, with no checks in this class; the repository
    // call itself runs on the caller's thread.
    return cardRepository.markUserContentAsComplete(userContentCompletion,forceComplete,pathwayId,pathwayRelatedCardId);
  }

  public void subscribeMarkUserContentCompletions(SingleSubscriber singleSubscriber, UserContentCompletion userContentCompletion, boolean forceComplete, String pathwayId,String pathwayRelatedCardId){
    // The executor scheduler goes to subscribeOn and the post-execution scheduler to observeOn; the arguments keep
    // the same order as in markUserContentCompletions.
    subscription = markUserContentCompletions(userContentCompletion,forceComplete,pathwayId,pathwayRelatedCardId).subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(singleSubscriber);
    // Tracking happens after subscribe returns, which puts this request in the set that
    // unsubscribe reaches.
    subscriptions.add(subscription);
  }
}
