/*
 * Fetches a file resource by id, subscribing on the thread executor and delivering the result on
 * the post-execution scheduler. Each execute call asks the repository for a Single, subscribes it
 * on a scheduler that wraps the thread executor, and observes on the post-execution scheduler. It
 * then records the subscription in a shared composite, so unsubscribe can cancel every tracked
 * fetch at once. The delayed variant holds the result back for one second before delivery.
 */
package com.galvatro.domain.feature.uploadImage.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetFileResource extends UseCase {

    /**
     * Holds only the most recent run; earlier runs stay tracked in compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final FileResourceRepository fileResourceRepository;

    @Inject
    public GetFileResource(FileResourceRepository fileResourceRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.fileResourceRepository = fileResourceRepository;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() cancels and drops every tracked fetch but leaves the composite open, so
            // later execute calls can still add to it.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public Single buildFileResourceSingle(int fileId) {
        // fetchFileResource is invoked on the calling thread; only subscribing to its Single
        // happens on the executor.
        return fileResourceRepository.fetchFileResource(fileId);
    }

    public void executeFileResource(SingleSubscriber subscriber, int fileId) {

        subscription = buildFileResourceSingle(fileId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Same as executeFileResource except for a one-second delay added before the two
     * schedulers.
     */
    public void executeFileResourceDelayed(SingleSubscriber subscriber, int fileId) {

        subscription = buildFileResourceSingle(fileId)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);

    }

}
