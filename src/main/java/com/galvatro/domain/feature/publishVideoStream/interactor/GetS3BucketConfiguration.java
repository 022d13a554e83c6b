/*
 * Retrieves the S3 bucket configuration from the PublishVideoStreamRepository as a Single. It
 * subscribes on a scheduler made from the injected ThreadExecutor and observes on the
 * PostExecutionThread scheduler. Callers start a request with execute(subscriber) and cancel all
 * outstanding ones with unsubscribe(). Every Subscription that execute creates is added to a
 * shared composite, so several requests may be in flight at once.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetS3BucketConfiguration extends UseCase {
    private final PublishVideoStreamRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public Observable createObservable() {
        return null;
    }

    @Inject
    public GetS3BucketConfiguration(PublishVideoStreamRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Instance initializers for the two subscription fields run after this super call and
        // before the assignments below, so both are set before execute can be invoked.
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    private Single buildBucketConfigObservable() {
        return repository.getS3BucketConfiguration();
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() cancels and drops every tracked request but leaves the composite usable, so
            // execute still works after unsubscribe().
            subscriptions.clear();
        }
    }

    public void execute(SingleSubscriber subscriber) {
        this.subscription = this.buildBucketConfigObservable()
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }
}
