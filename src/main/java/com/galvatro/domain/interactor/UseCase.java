package com.galvatro.domain.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Abstract class for a Use Case (Interactor in terms of Clean Architecture).
 * This class represents a execution unit for different use cases (this means any use case
 * in the application should implement this contract).
 * <p>
 * By convention each UseCase implementation will return the result using a {@link Subscriber}
 * that will execute its job in a background thread and will post the result in the UI thread.
 */
public abstract class UseCase {

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  private Subscription subscription = Subscriptions.empty();

  /**
   * Subclasses pass these through so execute can use the same schedulers.
   */
  public UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  /**
   * Builds an {@link Observable} which will be used when executing the current {@link UseCase}.
   */
  public abstract Observable createObservable();

  /**
   * Executes the current use case.
   * @param UseCaseSubscriber The guy who will be listen to the observable build with {@link #createObservable()}.
   */
  @SuppressWarnings("unchecked")
  public void execute(Subscriber UseCaseSubscriber) {
    // Work is subscribed on the thread executor and observed on the post execution scheduler; a
    // second call replaces the stored subscription without cancelling the previous one.
    this.subscription = this.createObservable()
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(UseCaseSubscriber);
  }

  /**
   * Unsubscribes from current {@link Subscription}.
   */

  public void unsubscribe() {
    // The guard means a second call, or a call before any execute, does nothing.
    if (!subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }
}
