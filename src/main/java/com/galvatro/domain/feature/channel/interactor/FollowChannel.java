/*
 * Sends a channel follow-state change to the repository and separately hands a Channel and state
 * to the repository's saveChannel. requestFollow returns the Single with no scheduling applied.
 * runFollow attaches the executor schedulers, subscribes the caller's SingleSubscriber and records
 * the subscription in a shared composite. unsubscribe clears that composite, cancelling every
 * pending follow request. saveFollowState calls the repository directly on the caller's thread.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Channel;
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
 * Use case for changing and saving the follow state of a channel.
 */
public class FollowChannel extends UseCase {

  private final PostExecutionThread postExecutionThread;
  private final ThreadExecutor threadExecutor;
  private final ChannelRepository channelRepository;
  /**
   * Holds only the most recent runFollow subscription. It starts as an empty subscription, so it
   * is never null.
   */
  private Subscription subscription = Subscriptions.empty();

  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Inject public FollowChannel(ChannelRepository channelRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.channelRepository = channelRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  public Single<ResponseResult> requestFollow(int id, int state) {
    return channelRepository.followChannel(id, state);
  }

  @Override public Observable createObservable() {
    return null;
  }

  /**
   * The repository call is handed to subscribeOn with the thread executor's scheduler and to
   * observeOn with the post-execution scheduler, then subscribed.
   */
  public void runFollow(SingleSubscriber subscriber, int id, int state) {
    subscription = requestFollow(id, state).subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
    // Adding to the composite lets unsubscribe cancel every pending follow request, not just the
    // one last stored in subscription.
    subscriptions.add(subscription);
  }

  /**
   * No scheduler is applied here, so the repository call runs on whichever thread invokes this
   * method.
   */
  public void saveFollowState(Channel channel, int state) {
    channelRepository.saveChannel(channel,state);
  }

  @Override public void unsubscribe() {

    if (subscriptions != null) {
      // clear unsubscribes every tracked request but leaves the composite usable, so runFollow can
      // be called again afterwards.
      subscriptions.clear();
    }
  }
}
