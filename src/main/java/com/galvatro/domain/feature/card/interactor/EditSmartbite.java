/*
 * Edits a smartbite on a card. editSmartbite forwards the card id and the edit parameters to the
 * repository's editPathwaySmartbite. subscribeEditSmartbite runs that Single with the executor and
 * post-execution schedulers. Each subscription is added to a shared composite, so unsubscribe can
 * cancel every edit still in flight.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.EditSmartbiteParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class EditSmartbite extends UseCase{

  private final CardRepository cardRepository;

  @Inject
  public EditSmartbite(CardRepository cardRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The executor and the post-execution thread go to the superclass and are also kept in this
    // class's fields, because subscribeEditSmartbite builds its schedulers from those fields.
    super(threadExecutor,postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.cardRepository = cardRepository;
  }
  /**
   * Holds only the latest subscription: each call to subscribeEditSmartbite overwrites it, while
   * the composite keeps the full set.
   */
  private Subscription subscription = Subscriptions.empty();
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  /**
   * This field is declared after the constructor, but it is still initialized before the
   * constructor body runs, because Java runs field initializers right after super().
   */
  private CompositeSubscription subscriptions=new CompositeSubscription();
  @Override
  public Observable createObservable() {
    return null;
  }

  /**
   * Cancels tracked edits through clear(); the null check guards the field even though it is set when
   * the object is created.
   */
  @Override public void unsubscribe() {
    if (subscriptions!=null){
      // clear() is used rather than unsubscribe() on the composite, so subscriptions added later
      // are still tracked instead of being cancelled at once.
      subscriptions.clear();
    }
  }

  public Single editSmartbite(String cardId, EditSmartbiteParameters editSmartbiteParameters){
    // The repository is called on the caller's thread; only the subscription moves to the
    // executor.
    return cardRepository.editPathwaySmartbite(cardId,editSmartbiteParameters);
  }

  public void subscribeEditSmartbite(SingleSubscriber singleSubscriber, String cardId, EditSmartbiteParameters editSmartbiteParameters){
    // The executor scheduler goes to subscribeOn and the post-execution scheduler to observeOn, matching the other
    // card use cases.
    subscription = editSmartbite(cardId,editSmartbiteParameters).subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber);
    subscriptions.add(subscription);
  }
}
