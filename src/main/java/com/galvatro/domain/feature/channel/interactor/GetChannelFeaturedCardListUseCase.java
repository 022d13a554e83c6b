/*
 * Fetches a channel's featured cards through the repository's getChannelCard query, keyed by
 * channel id, a filter string, the last index already loaded and a page size, with the result
 * typed as a CardInnerModel. fetchFeaturedCards gives the unscheduled Single.
 * runFetchFeaturedCards subscribes the caller's subscriber and records the subscription, so
 * unsubscribe can cancel all pending fetches at once.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CardInnerModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case for fetching the featured cards of a channel.
 */
public class GetChannelFeaturedCardListUseCase extends UseCase {

  private final PostExecutionThread postExecutionThread;
  private final ThreadExecutor threadExecutor;
  private final ChannelRepository channelRepository;
  /**
   * This field only ever references the latest run; it starts empty so it is never null.
   */
  private Subscription subscription = Subscriptions.empty();

  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Inject public GetChannelFeaturedCardListUseCase(ChannelRepository channelRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.channelRepository = channelRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  @Override public Observable createObservable() {
    return null;
  }

  /**
   * lastIndex and size are handed straight through. No bounds check happens here, so negative or
   * oversized values reach the repository unchanged.
   */
  public Single<CardInnerModel> fetchFeaturedCards(int id, String filter, int lastIndex,
      int size) {
    return channelRepository.getChannelCard(id, filter, lastIndex, size);
  }

  public void runFetchFeaturedCards(SingleSubscriber subscriber, int id, String filter,
      int lastIndex, int size) {
    // The thread executor's scheduler goes to subscribeOn and the post-execution scheduler goes to
    // observeOn before subscribing.
    subscription = fetchFeaturedCards(id, filter, lastIndex, size).subscribeOn(
        Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(subscriber);

    // Adding each run to the composite keeps earlier featured-card requests cancellable after
    // subscription is overwritten.
    subscriptions.add(subscription);
  }

  @Override public void unsubscribe() {
    if (subscriptions != null) {
      // Clearing keeps the composite reusable for later runFetchFeaturedCards calls.
      subscriptions.clear();
    }
  }
}
