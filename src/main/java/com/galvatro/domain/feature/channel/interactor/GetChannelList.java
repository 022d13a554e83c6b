/*
 * Fetches a filtered, paged list of channels through the repository's getChannelsByFilter query,
 * using offset, size, a following flag, three booleans, a filter string and a search string.
 * fetchChannels returns the unscheduled Single. runFetchChannels subscribes the caller and adds
 * the subscription to a composite so unsubscribe cancels every running list fetch.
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
 * Use case for fetching a filtered list of channels.
 */
public class GetChannelList extends UseCase {

  private final PostExecutionThread postExecutionThread;
  private final ThreadExecutor threadExecutor;
  private final ChannelRepository channelRepository;
  /**
   * This field is replaced on each runFetchChannels call and only ever points at the newest fetch.
   */
  private Subscription subscription = Subscriptions.empty();

  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Inject public GetChannelList(ChannelRepository channelRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.channelRepository = channelRepository;
  }

  @Override public Observable createObservable() {
    return null;
  }

  /**
   * All eight arguments are forwarded in the same order to getChannelsByFilter. following is an
   * int rather than a boolean, and null filters or search strings pass through unchanged for the
   * repository to handle.
   */
  public Single fetchChannels(int offset, int size, int following, boolean featured, boolean mostRecent, boolean trending,
                              String filters, String search) {
    return channelRepository.getChannelsByFilter(offset, size, following, featured, mostRecent, trending, filters, search);
  }

  public void runFetchChannels(SingleSubscriber subscriber, int offset, int size, int following, boolean featured, boolean mostRecent, boolean trending, String filters, String search) {
    // The thread executor's scheduler goes to subscribeOn and the post-execution scheduler goes to
    // observeOn before subscribing.
    subscription = fetchChannels(offset, size, following,featured,mostRecent,trending, filters, search).subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(subscriber);

    // Kept in the composite so unsubscribe cancels every running fetch. For example, calls with
    // offset 0 and offset 20 both stay cancellable even though subscription now holds only the
    // second.
    subscriptions.add(subscription);
  }

  @Override public void unsubscribe() {
    // The composite is cleared rather than unsubscribed, so later runFetchChannels calls are still
    // tracked.
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }
}
