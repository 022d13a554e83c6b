/*
 * Forwards a card id, a boolean flag and two pathway ids to the repository's markCardAsComplete
 * and returns its Single of MarkAsComplete. subscribeMarkUserContentInCompletions subscribes that
 * Single on a scheduler wrapping the thread executor and observes the result on the post-execution
 * scheduler. It also records each subscription in a composite, and unsubscribe clears that
 * composite to cancel whatever is still pending.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.MarkAsComplete;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class MarkUserContentInCompletions extends UseCase{

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  private final CardRepository cardRepository;

  @Inject public MarkUserContentInCompletions(CardRepository cardRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The superclass receives the executor and the post-execution thread, and this class keeps its
    // own references for building schedulers in the subscribe method.
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.cardRepository = cardRepository;
  }

  /**
   * Replaced on each subscribe call, so it points only to the latest request; the composite is
   * what tracks all of them.
   */
  private Subscription subscription = Subscriptions.empty();
  /**
   * Initialized before the constructor body runs, so it is never unset when subscribe or
   * unsubscribe is first called.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Override public Observable createObservable() {
    return null;
  }

  /**
   * Cancels every pending request through clear(); the null check guards the composite.
   */
  @Override public void unsubscribe() {
    if (subscriptions!=null){
      // Clearing keeps the composite open, so subscriptions added after this are tracked normally
      // rather than cancelled immediately.
      subscriptions.clear();
    }
  }

  public Single<MarkAsComplete> markUserContentInCompletions(String cardId, boolean forceInComplete,String pathwayId,String pathwayRelatedCardId){
    // forceInComplete is passed unchanged as the boolean argument of markCardAsComplete; this
    // class neither changes nor negates it.
    return cardRepository.markCardAsComplete(cardId, forceInComplete,pathwayId,pathwayRelatedCardId);
  }

  public void subscribeMarkUserContentInCompletions(SingleSubscriber singleSubscriber, String cardId, boolean forceInComplete,String pathwayId,String pathwayRelatedCardId){
    // The executor scheduler goes to subscribeOn and the post-execution scheduler to observeOn, matching the other
    // card use cases.
    subscription = markUserContentInCompletions(cardId, forceInComplete,pathwayId,pathwayRelatedCardId).subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(singleSubscriber);
    // Each request is added here so a single unsubscribe call can cancel it along with any others
    // still running.
    subscriptions.add(subscription);
  }
}
