/*
 * Uploads the file at a local path using a VideoStreamPreSigned value and reports the outcome to a
 * caller's Subscriber. executeUpload takes the Observable from buildUploadObservable, which passes
 * both arguments unchanged to PublishVideoStreamRepository. It subscribes on the ThreadExecutor
 * and observes on the PostExecutionThread scheduler. Each Subscription is kept in one
 * CompositeSubscription, so unsubscribe can cancel every upload started through this object.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.VideoStreamPreSigned;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UploadVideoStreamToAWS extends UseCase {
    private final PublishVideoStreamRepository repository;
    private Subscription currentSubscription = Subscriptions.empty();
    /**
     * Holds all upload subscriptions; clearing it cancels uploads that are still in progress.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public UploadVideoStreamToAWS(PublishVideoStreamRepository repository,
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
        // clear() keeps the composite open, so an upload started after this call is still tracked.
        if(compositeSubscription != null) compositeSubscription.clear();
    }

    /**
     * Returns the repository Observable without scheduling; only executeUpload adds the executor
     * and scheduler.
     */
    public Observable buildUploadObservable(VideoStreamPreSigned videoStreamPreSigned, String path) {
        return repository.uploadPreSignedVideo(videoStreamPreSigned, path);
    }

    public void executeUpload(Subscriber subscriber, VideoStreamPreSigned videoStreamPreSigned, String path) {
        // Several uploads can run at once: each call adds its own subscription, and
        // currentSubscription ends up pointing at the newest.
        currentSubscription= buildUploadObservable(videoStreamPreSigned,path)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(currentSubscription);
    }
}
