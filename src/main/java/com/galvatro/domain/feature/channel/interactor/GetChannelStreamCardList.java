/*
 * Fetches a page of a channel's stream cards as a list through the repository's getChannelCards
 * query, with filter and content-type lists and a cache flag. fetchStreamCards reorders its
 * arguments into the repository's order. runFetchStreamCards subscribes the caller and tracks the
 * subscription in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case for fetching the stream cards of a channel.
 */
public class GetChannelStreamCardList extends UseCase {

  private final PostExecutionThread postExecutionThread;
  private final ThreadExecutor threadExecutor;
  private final ChannelRepository channelRepository;
  /**
   * Only the latest runFetchStreamCards subscription is held here; the composite keeps all of
   * them.
   */
  private Subscription subscription = Subscriptions.empty();

  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Inject public GetChannelStreamCardList(ChannelRepository channelRepository,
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
   * The repository takes the lists before offset and size, so arguments are reordered: (id,
   * offset, size, filters, contentTYpes, flag) becomes (id, filters, contentTYpes, offset, size,
   * flag). saveInvalidateCache is passed through untouched.
   */
  public Single<List<Card>> fetchStreamCards(int id, int offset, int size, ArrayList<String> filters,
                                             ArrayList<String> contentTYpes, boolean saveInvalidateCache) {
    return channelRepository.getChannelCards(id, filters, contentTYpes, offset, size, saveInvalidateCache);
  }

  /**
   * Arguments go to fetchStreamCards by position, so types fills its filters parameter and
   * filterValues fills its contentTYpes parameter.
   */
  public void runFetchStreamCards(SingleSubscriber subscriber, int id, int offset, int size,
                                  ArrayList<String> types, ArrayList<String> filterValues, boolean saveInvalidateCache) {
    // The thread executor's scheduler goes to subscribeOn and the post-execution scheduler goes to
    // observeOn before subscribing.
    subscription = fetchStreamCards(id,offset, size, types, filterValues, saveInvalidateCache).subscribeOn(
        Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(subscriber);

    // Tracked so that unsubscribe can cancel this request along with any other pending stream
    // fetches.
    subscriptions.add(subscription);
  }

  @Override public void unsubscribe() {
    if (subscriptions != null) {
      // Clearing keeps the composite open, so fetches started after unsubscribe are still tracked.
      subscriptions.clear();
    }
  }
}
