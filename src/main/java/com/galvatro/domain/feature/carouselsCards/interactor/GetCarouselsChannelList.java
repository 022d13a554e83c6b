/*
 * Loads a page of channel card detail for a carousel by forwarding paging, ordering, sort, filter,
 * follow and source arguments to the channel repository. subscribeChannelCards runs that Single on
 * the thread executor and delivers the result on the post-execution scheduler. It keeps every
 * resulting subscription in one CompositeSubscription, which unsubscribe clears to cancel all
 * outstanding requests while leaving the use case reusable.
 */
package com.galvatro.domain.feature.carouselsCards.interactor;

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

public class GetCarouselsChannelList extends UseCase {
  private final ChannelRepository channelRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  /**
   * Holds each request started by subscribeChannelCards until unsubscribe clears it.
   */
  private CompositeSubscription subscriptions;
  /**
   * Replaced by the most recent request on every subscribeChannelCards call; earlier requests
   * remain cancellable only through subscriptions.
   */
  private Subscription subscription = Subscriptions.empty();

  @Inject
  public GetCarouselsChannelList(ChannelRepository channelRepository,
                                 ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.subscriptions = new CompositeSubscription();
    this.channelRepository = channelRepository;
  }

  @Override
  public void unsubscribe() {
    // clear, unlike unsubscribe on the composite, keeps it able to accept new requests after
    // cancelling the current ones.
    if (subscriptions != null) subscriptions.clear();
  }

  @Override
  public Observable createObservable() {
    return null;
  }

  /**
   * Passes its arguments through in the same order and adds no threading, leaving scheduling to
   * the caller.
   */
  public Single<CardInnerModel> getChannelCards(int page, int limit, String order, int sortType, int filterType, boolean followedByMe, String source, String userId) {
    return channelRepository.getChannelCardDetail(page, limit, order, sortType, filterType, followedByMe, source, userId);
  }

  public void subscribeChannelCards(SingleSubscriber singleSubscriber, int page, int limit,
                                    String order, int sortType, int filterType,
                                    boolean followedByMe, String source, String userId) {
    // Work runs on the executor-backed scheduler, and the subscriber receives the CardInnerModel
    // or error on the post-execution scheduler.
    subscription = getChannelCards(page, limit, order, sortType, filterType, followedByMe, source, userId)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.getScheduler())
            .subscribe(singleSubscriber);
    subscriptions.add(subscription);
  }
}
