/*
 * Requests an insight list from the user repository, filtered by eleven parameters, and returns it
 * as a Single. subscribeInsightList runs that Single on the injected executor and delivers the
 * result on the post-execution scheduler. Each resulting Subscription is added to a shared
 * composite, and unsubscribe clears the composite to cancel all pending requests at once.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetUserInsightList extends UseCase {


  /**
   * Reassigned by every subscribeInsightList call. Cancellation goes through subscriptions, so
   * this field only reflects the latest request.
   */
  private Subscription subscription = Subscriptions.empty();

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  /**
   * Owns every request this object starts. It is created in the constructor, so it is non-null
   * afterwards.
   */
  private CompositeSubscription subscriptions;

  private final UserRepository userRepository;

  @Inject
  public GetUserInsightList(UserRepository userRepository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userRepository = userRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    subscriptions = new CompositeSubscription();
  }

  @Override
  public Observable createObservable() {
    return null;
  }

  @Override
  public void unsubscribe() {
    // clear() cancels and removes the members without closing the composite, so the same instance
    // can keep starting new requests.
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }


  /**
   * Forwards all eleven arguments to getInsight in the order received. The lists and strings get
   * no null or empty check here, so whatever the caller passes reaches the repository as is.
   */
  public Single fetchInsightList(int userID, int mediaId, int limit,
                                 ArrayList<String> filter,
                                 int state, boolean isPoll,
                                 ArrayList<String> topic_ids,
                                 String date_range, String sort_by,
                                 ArrayList<String> content_source,
                                 boolean allow_empty) {
    return userRepository.getInsight(
        userID,
        mediaId,
        limit,
        filter,
        state,
        isPoll,
        topic_ids,
        date_range,
        sort_by,
        content_source,
        allow_empty
    );
  }

  public void subscribeInsightList(SingleSubscriber subscriber,
                                   int userID, int pageIndex, int limit,
                                   ArrayList<String> filter,
                                   int state, boolean isPoll,
                                   ArrayList<String> topic_ids,
                                   String date_range, String sort_by,
                                   ArrayList<String> content_source,
                                   boolean allow_empty
  ) {

    // subscribeOn puts the repository work on threadExecutor, and observeOn hands success or error
    // to the post-execution scheduler. The request starts when subscribe runs.
    subscription = fetchInsightList(userID, pageIndex, limit, filter, state,
        isPoll, topic_ids, date_range, sort_by, content_source,
        allow_empty
    )
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(subscriber);
    // Registering here is what lets a later unsubscribe cancel this request even after newer ones
    // have replaced the subscription field.
    subscriptions.add(subscription);
  }
}
