package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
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

/**
 * Use case for liking a card. It forwards the card id and the card type string to the repository call
 * shown below.
 */
public class LikeCard extends UseCase {
  private CardRepository cardRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  @Inject public LikeCard(CardRepository cardRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.cardRepository = cardRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  /**
   * Field initializers run before the constructor body, so the composite exists as soon as
   * construction finishes.
   */
  private Subscription subscription = Subscriptions.empty();
  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Override public Observable createObservable() {
    return null;
  }

  /**
   * Cancels every tracked like request through clear(); the null check guards the composite.
   */
  @Override public void unsubscribe() {
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }

  /**
   * cardType is passed as a String unchanged; this class does not parse or validate it.
   */
  public Single<ResponseResult> likeCard(String cardId, String cardType) {
    return cardRepository.likeCard(cardId, cardType);
  }

  public void subscribeLikeCard(SingleSubscriber singleSubscriber, String cardId,
      String cardType) {
    // The executor scheduler goes to subscribeOn and the post-execution scheduler to observeOn, so the result
    // reaches singleSubscriber on the post-execution scheduler.
    subscription = likeCard(cardId, cardType).subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(singleSubscriber);
    // Tracking after subscribe lets unsubscribe() cancel this request.
    subscriptions.add(subscription);
  }
}
