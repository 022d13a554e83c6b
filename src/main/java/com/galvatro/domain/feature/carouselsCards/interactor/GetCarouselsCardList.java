/*
 * Loads one page of trending-content cards for a carousel by passing every filter argument
 * straight to the trending-content repository, and can subscribe a caller to that result.
 * subscribeCards runs the repository Single on the thread executor and delivers its value or error
 * on the post-execution thread's scheduler. It also records each subscription in a shared
 * CompositeSubscription, so a single unsubscribe call cancels every request still in flight.
 */
package com.galvatro.domain.feature.carouselsCards.interactor;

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

public class GetCarouselsCardList extends UseCase {

  private final GetTrendingContentCardRepository trendingContentCardRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  /**
   * Collects every subscription started by subscribeCards, so all of them can be cancelled
   * together.
   */
  private CompositeSubscription subscriptions;
  /**
   * Starts as an empty subscription and is overwritten by the newest request on each
   * subscribeCards call; earlier requests stay reachable only through subscriptions.
   */
  private Subscription subscription = Subscriptions.empty();

  @Inject
  public GetCarouselsCardList(GetTrendingContentCardRepository trendingContentCardRepository,
                              ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.subscriptions = new CompositeSubscription();
    this.trendingContentCardRepository = trendingContentCardRepository;
  }

  @Override
  public void unsubscribe() {
    // clear cancels all pending requests but leaves the composite open for later adds. Calling
    // unsubscribe on it instead would make every later add cancel at once.
    if (subscriptions != null) subscriptions.clear();
  }

  @Override
  public Observable createObservable() {
    return null;
  }

  /**
   * Returns the repository Single as is and adds no scheduler of its own, so a caller that uses it
   * directly picks its own threads.
   */
  public Single<List<Card>> getCards(int contentType, int page, String query, int sortType,
                                     int filterType, boolean isFree, boolean isPremium,
                                     String source, String userId) {
    return trendingContentCardRepository.getTrendingContentCards(contentType, page, query, sortType, filterType,
        isFree, isPremium, source, userId);
  }

  public void subscribeCards(SingleSubscriber singleSubscriber, int contentType, int page,
                             String query, int sortType, int filterType, boolean isFree,
                             boolean isPremium, String source, String userId) {
    // subscribeOn moves the repository work onto the executor, and observeOn hands the result to
    // the subscriber on the post-execution scheduler.
    subscription = getCards(contentType, page, query, sortType, filterType, isFree, isPremium, source, userId)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.getScheduler())
            .subscribe(singleSubscriber);
    subscriptions.add(subscription);
  }
}
