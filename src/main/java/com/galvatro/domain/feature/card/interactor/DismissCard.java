package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that dismisses one card by id and tracks every dismiss subscription so unsubscribe()
 * can cancel them all together.
 */
public class DismissCard extends UseCase {

  private final CardRepository cardRepository;
  /**
   * Holds only the most recent subscription; each new call replaces it, while the composite keeps
   * all of them.
   */
  private Subscription subscription = Subscriptions.empty();
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  /**
   * Every subscription from subscribeDismissCard is added here, so clear() reaches all dismiss
   * requests that are still pending.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Inject public DismissCard(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.cardRepository = cardRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  @Override
  public Observable createObservable() {
    return null;
  }

  /**
   * Cancels tracked dismiss requests through clear() on the composite; the null check guards the field
   * even though it is set at construction.
   */
  @Override public void unsubscribe() {
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }

  /**
   * Returns the repository Single with no schedulers applied.
   */
  public Single dismissCard(String cardId) {
    return cardRepository.dismissCard(cardId);
  }

  public void subscribeDismissCard(SingleSubscriber singleSubscriber, String cardId) {
    // The executor scheduler goes to subscribeOn and the post-execution scheduler to observeOn, so the call and the
    // callback can run on different threads.
    subscription = dismissCard(cardId).subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(singleSubscriber);
    // Added to the composite after subscribe returns, so unsubscribe() can cancel it later.
    subscriptions.add(subscription);
  }
}
