/*
 * Uploads a local file by path and streams the resulting FileResource values to a subscriber on
 * the post-execution scheduler. Each execute call asks the repository for an Observable and
 * subscribes it on a scheduler that wraps the thread executor. It records the subscription in a
 * shared composite, so unsubscribe cancels every tracked upload.
 */
package com.galvatro.domain.feature.uploadImage.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UploadImageFile extends UseCase {

    /**
     * Only the latest run; earlier ones remain in compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final FileResourceRepository fileResourceRepository;

    @Inject
    public UploadImageFile(FileResourceRepository fileResourceRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.fileResourceRepository = fileResourceRepository;
    }

    @Override
    public void unsubscribe() {
        // clear() rather than unsubscribe() cancels the tracked uploads but keeps the composite
        // reusable for later ones.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    public Observable buildUploadObservable(String filePath) {
        // uploadFile is invoked on the caller's thread; only subscribing to its Observable shifts
        // to the executor.
        return fileResourceRepository.uploadFile(filePath);
    }

    public void executeUpload(Subscriber subscriber, String ogImage) {

        subscription = buildUploadObservable(ogImage)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    public void executeUploadDelayed(Subscriber subscriber, String ogImage) {

        // Holds back each emitted item by one second, timed on RxJava's default computation
        // scheduler, before observeOn hands it to the post-execution scheduler.
        subscription = buildUploadObservable(ogImage)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);

    }

}
