/*
 * Offers two repository operations as Singles: updating the profile with UpdateProfileParameters,
 * and sending a request to a given url. Each subscribe method runs its Single on the injected
 * executor, delivers on the post-execution scheduler, and adds the Subscription to one shared
 * composite. Because both kinds of request share that composite, unsubscribe cancels pending
 * updates and pending url requests alike. It uses clear(), so the object stays usable afterwards.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.UpdateProfileParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UpdateProfileInfo extends UseCase {

  /**
   * Shared by both subscribe methods, so it holds whichever request was started most recently.
   */
  private Subscription subscription = Subscriptions.empty();

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  /**
   * One composite for both operations. It is created in the constructor and never replaced.
   */
  private CompositeSubscription subscriptions;

  private final UserRepository userRepository;

  @Inject
  public UpdateProfileInfo(UserRepository userRepository,
                           ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    subscriptions = new CompositeSubscription();
    this.userRepository = userRepository;
  }

  @Override
  public Observable createObservable() {
    return null;
  }

  @Override
  public void unsubscribe() {
    // clear() cancels every member but keeps the composite accepting new subscriptions.
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }

  /**
   * Hands categoryId, limit and params to the repository in that order and adds no scheduling.
   */
  public Single updateProfile(int categoryId, int limit, UpdateProfileParameters params) {
    return userRepository.updateProfile(categoryId, limit, params);
  }

  /**
   * Passes the url to submitRequest as is, with no check on it here.
   */
  public Single fetchProfileInfo(String url) {
    return userRepository.submitRequest(url);
  }

  public void subscribeUpdateProfile(SingleSubscriber subscriber, int categoryId, int limit,
                                UpdateProfileParameters params) {

    // subscribeOn puts the update on threadExecutor, and observeOn delivers the outcome on the
    // post-execution scheduler. The update starts at subscribe.
    subscription = updateProfile(categoryId, limit, params)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(subscriber);
    // Registering the update here is what lets unsubscribe cancel it alongside any url requests.
    subscriptions.add(subscription);
  }

  public void subscribeProfileInfo(SingleSubscriber subscriber, String url) {

    // Same threading as subscribeUpdateProfile. This overwrites the shared subscription field, so
    // only the composite still tracks an earlier update.
    subscription = fetchProfileInfo(url)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(subscriber);
    subscriptions.add(subscription);
  }

}
