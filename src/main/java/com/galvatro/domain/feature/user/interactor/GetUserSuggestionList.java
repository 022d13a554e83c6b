/*
 * Searches users through the repository and returns the matches as a Single.
 * subscribeSuggestionList runs that search on the injected executor, delivers the outcome on the
 * post-execution scheduler, and adds the Subscription to a composite. unsubscribe clears the
 * composite, cancelling every pending search while leaving the object ready for new ones. Repeated
 * searches, such as one per typed keyword, each stay tracked until they finish or are cleared.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetUserSuggestionList extends UseCase {


  /**
   * Overwritten by each call. The composite, not this field, is what unsubscribe cancels.
   */
  private Subscription subscription = Subscriptions.empty();

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  /**
   * Created in the constructor and never reassigned, so it holds every search started by this
   * object.
   */
  private CompositeSubscription subscriptions;

  private final UserRepository userRepository;

  @Inject
  public GetUserSuggestionList(UserRepository userRepository,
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
    // clear() cancels and forgets the members but keeps the composite accepting new ones.
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }

  /**
   * Hands all four arguments to searchUsers in the same order, ignore, keyword, filterType,
   * isTypeChange, with no scheduling attached.
   */
  public Single fetchSuggestionList(int ignore, String keyword, int filterType, boolean isTypeChange) {
    return userRepository.searchUsers(ignore, keyword, filterType, isTypeChange);
  }

  public void subscribeSuggestionList(SingleSubscriber subscriber, int ignore, String keyword,
                               int filterType, boolean isTypeChange) {

    // subscribeOn runs the search on threadExecutor, and observeOn delivers onSuccess or onError
    // on the post-execution scheduler. The search begins as soon as subscribe is called.
    subscription = fetchSuggestionList(ignore, keyword, filterType, isTypeChange)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(subscriber);
    // Tracking each search here lets one unsubscribe call cancel every search still running, not
    // only the latest.
    subscriptions.add(subscription);
  }
}
