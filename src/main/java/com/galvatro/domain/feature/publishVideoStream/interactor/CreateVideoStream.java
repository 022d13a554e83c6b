/*
 * Runs the repository's card lookup for a PostInsight off the caller's thread and delivers the
 * result on the post-execution scheduler. execute(...) builds the stream through
 * buildStreamObservable, subscribes it on a scheduler backed by the injected ThreadExecutor,
 * observes it on the PostExecutionThread scheduler, and records the subscription in a composite.
 * unsubscribe() clears that composite, cancelling every stream started so far while leaving the
 * object able to take further execute calls.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostInsight;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that creates a video stream for a post insight.
 */
public class CreateVideoStream extends UseCase {

  private final PublishVideoStreamRepository repository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  @Inject
  public CreateVideoStream(PublishVideoStreamRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.repository = repository;
  }

  /**
   * Holds only the most recent subscription; earlier ones can be reached only through the
   * composite below.
   */
  private Subscription subscription = Subscriptions.empty();

  private CompositeSubscription subscriptions = new CompositeSubscription();

  @Override
  public Observable createObservable() {
    return null;
  }

  public Observable buildStreamObservable(PostInsight postInsight) {
    return repository.getCardForInsight(postInsight);
  }

  @Override
  public void unsubscribe() {
    if (subscriptions != null) {
      // clear() unsubscribes and removes every member but, unlike unsubscribe(), keeps the
      // composite open, so later adds still take effect.
      subscriptions.clear();
    }
  }

  public void execute(Subscriber UseCaseSubscriber, PostInsight postInsight) {
    this.subscription = this.buildStreamObservable(postInsight)
        .subscribeOn(Schedulers.from(this.threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(UseCaseSubscriber);
    subscriptions.add(subscription);
  }
}
