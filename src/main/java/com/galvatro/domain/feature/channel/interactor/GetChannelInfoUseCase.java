/*
 * Looks up a single channel's details through the repository's slug-based query. fetchChannelInfo
 * returns the raw, unscheduled Single. runFetchChannelInfo subscribes the caller's subscriber and
 * stores the subscription in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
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
 * Use case for fetching the details of a single channel.
 */
public class GetChannelInfoUseCase extends UseCase {

  private final PostExecutionThread postExecutionThread;
  private final ThreadExecutor threadExecutor;
  private final ChannelRepository channelRepository;
  /**
   * This field is overwritten per run, so it references only the latest lookup; it starts empty so
   * it is never null.
   */
  private Subscription subscription = Subscriptions.empty();

  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Inject public GetChannelInfoUseCase(ChannelRepository channelRepository,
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
   * The channelId argument is used as the key for getChannelBySlug, so callers must pass the value
   * that lookup expects; the result Single is untyped.
   */
  public Single fetchChannelInfo(String channelId) {
    return channelRepository.getChannelBySlug(channelId);
  }

  public void runFetchChannelInfo(SingleSubscriber subscriber, String channelId) {
    // The thread executor's scheduler goes to subscribeOn and the post-execution scheduler goes to
    // observeOn before subscribing.
    subscription = fetchChannelInfo(channelId).subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(subscriber);

    // Each run is tracked so that unsubscribe can cancel every outstanding info lookup at once.
    subscriptions.add(subscription);
  }

  @Override public void unsubscribe() {
    if (subscriptions != null) {
      // clear cancels the tracked lookups while leaving the composite usable for later runs.
      subscriptions.clear();
    }
  }
}
