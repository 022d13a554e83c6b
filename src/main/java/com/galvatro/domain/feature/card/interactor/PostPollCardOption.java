/*
 * Submits a chosen poll option for a card. postPollCardOption hands the card id, the poll
 * response, a force flag and two pathway ids to the repository's markPollAsComplete and returns
 * its Single of MarkAsComplete. subscribePostPollCardOption subscribes that Single on a scheduler
 * built from the thread executor, delivers the result on the post-execution scheduler, and adds
 * the subscription to a composite. unsubscribe clears the composite, cancelling pending
 * submissions while allowing new ones afterwards.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.PollOptionResponse;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class PostPollCardOption extends UseCase{

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  private final CardRepository cardRepository;

  @Inject public PostPollCardOption(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // The scheduling objects go to the superclass and are also stored in this class's fields,
    // which the subscribe method reads.
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.cardRepository = cardRepository;
  }

  /**
   * Overwritten on each submission, so it holds only the latest one; the composite keeps them all.
   */
  private Subscription subscription = Subscriptions.empty();
  /**
   * Initialized before the constructor body runs, so it is ready before the first submission.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Override public Observable createObservable() {
    return null;
  }

  /**
   * Cancels every pending poll submission through clear(); the null check guards the composite.
   */
  @Override public void unsubscribe() {
    if (subscriptions!=null){
      // clear() leaves the composite usable, so later submissions are added and tracked as usual.
      subscriptions.clear();
    }
  }

  public Single<MarkAsComplete> postPollCardOption(String cardId,PollOptionResponse pollOptionResponse,boolean forceComplete,String pathwayId,String pathwayRelatedCardId){
    // All five arguments go to the repository unchanged, in this order, and the call runs on the
    // caller's thread.
    return cardRepository.markPollAsComplete(cardId,pollOptionResponse,forceComplete,pathwayId,pathwayRelatedCardId);
  }

  /**
   * Unlike the other subscribe methods here, the subscriber is typed with MarkAsComplete, matching
   * the Single returned by postPollCardOption.
   */
  public void subscribePostPollCardOption(SingleSubscriber<MarkAsComplete> singleSubscriber,String cardId, PollOptionResponse pollOptionResponse, boolean forceComplete,String pathwayId,String pathwayRelatedCardId){
    // The executor scheduler goes to subscribeOn and the post-execution scheduler to observeOn; the arguments keep
    // the same order as in postPollCardOption.
    subscription = postPollCardOption(cardId,pollOptionResponse,forceComplete,pathwayId,pathwayRelatedCardId).subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber);
    // Tracking each submission lets one unsubscribe call cancel every poll response still pending.
    subscriptions.add(subscription);
  }
}
