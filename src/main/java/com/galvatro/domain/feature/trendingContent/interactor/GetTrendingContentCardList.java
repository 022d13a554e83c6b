/*
 * Use case that fetches trending content cards, filtered and paged, from
 * GetTrendingContentCardRepository and delivers them asynchronously. buildTrendingCards passes its
 * eight arguments unchanged to getTrendingContentCardsFiltered and returns the resulting Single of
 * card lists. executeTrendingCards subscribes the supplied subscriber to that Single, with the
 * work on the ThreadExecutor scheduler and delivery on the PostExecutionThread scheduler. Each
 * subscription is added to one CompositeSubscription, which unsubscribe clears to cancel all
 * outstanding requests.
 */
package com.galvatro.domain.feature.trendingContent.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetTrendingContentCardList extends UseCase {

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  private final GetTrendingContentCardRepository cardRepository;
  /**
   * Each executeTrendingCards call overwrites this field, so it refers only to the latest request.
   */
  private Subscription subscription = Subscriptions.empty();

  /**
   * Collects every request this use case starts; the shown code never replaces it and only clears
   * it.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Inject
  public GetTrendingContentCardList(GetTrendingContentCardRepository _cardRepository,
                                    ThreadExecutor _threadExecutor,
                                    PostExecutionThread _postExecutionThread) {
    super(_threadExecutor, _postExecutionThread);
    this.threadExecutor = _threadExecutor;
    this.postExecutionThread = _postExecutionThread;
    cardRepository = _cardRepository;
  }

  @Override public Observable createObservable() {
    return null;
  }

  @Override public void unsubscribe() {
    // clear leaves the composite open, so the same instance can start and track new requests after
    // a cancel.
    if (subscriptions != null) subscriptions.clear();
  }

  @SuppressWarnings("unchecked")
  public Single<List<Card>> buildTrendingCards(
          int page, int limit,
          int stateId,
          int entityId,
          boolean isWorkFlow,
          boolean isVisibleForPublic,
          String locale,
          String sortBy
  ) {
    return cardRepository.getTrendingContentCardsFiltered(
            page, limit,
            stateId,
            entityId,
            isWorkFlow,
            isVisibleForPublic,
            locale,
            sortBy
    );
  }

  @SuppressWarnings("unchecked")
  public void executeTrendingCards(SingleSubscriber UseCaseSubscriber,
                                   int page, int limit,
                                   int stateId,
                                   int entityId,
                                   boolean isWorkFlow,
                                   boolean isVisibleForPublic,
                                   String locale,
                                   String sortBy) {
    // Nothing is scheduled until subscribe runs at the end. That call starts the repository
    // request on the executor, and the subscriber gets its onSuccess or onError on the
    // post-execution scheduler.
    subscription = buildTrendingCards(
            page, limit,
            stateId,
            entityId,
            isWorkFlow,
            isVisibleForPublic,
            locale,
            sortBy
    ).subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.getScheduler())
            .subscribe(UseCaseSubscriber);

    subscriptions.add(subscription);
  }
}
