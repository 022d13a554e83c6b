/*
 * Uploads a local file to the storage bucket described by an S3BucketConfiguration and reports a
 * single result to a caller's SingleSubscriber. executeS3Upload takes the Single from
 * buildS3UploadSingle, subscribes on the ThreadExecutor and delivers the one success or error
 * callback on the PostExecutionThread scheduler. It records the Subscription in a
 * CompositeSubscription. unsubscribe cancels every upload started so far, and the object stays
 * usable afterwards.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.S3BucketConfiguration;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UploadVideoToS3Bucket extends UseCase {
    private final PublishVideoStreamRepository repository;
    private Subscription currentSubscription = Subscriptions.empty();
    /**
     * Collects every upload subscription so unsubscribe can cancel them all in one call.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public UploadVideoToS3Bucket(PublishVideoStreamRepository repository,
                                  ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }
    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear() rather than unsubscribe() keeps the composite able to track uploads started
        // later.
        if(compositeSubscription != null) compositeSubscription.clear();
    }

    public void executeS3Upload(SingleSubscriber subscriber, S3BucketConfiguration s3BucketConfiguration,
                                String filePath,boolean autoDeleteFileAfterSuccess) {
        // A Single emits exactly one onSuccess or onError, so the subscriber gets one terminal
        // callback per upload, delivered on the post-execution scheduler.
        currentSubscription= buildS3UploadSingle(s3BucketConfiguration,filePath , autoDeleteFileAfterSuccess)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(currentSubscription);
    }

    /**
     * Passes the configuration, path and auto-delete flag unchanged to the repository and applies
     * no schedulers of its own.
     */
    public Single buildS3UploadSingle(S3BucketConfiguration s3BucketConfiguration,
                                      String filePath,boolean autoDeleteFileAfterSuccess) {
        return repository.uploadVideoToS3Bucket(s3BucketConfiguration, filePath, autoDeleteFileAfterSuccess);
    }
}
