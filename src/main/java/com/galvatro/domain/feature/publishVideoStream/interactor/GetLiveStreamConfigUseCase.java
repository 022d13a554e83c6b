/*
 * Fetches the repository's default cloud recording config as a Single. The request runs on a
 * scheduler built from the injected ThreadExecutor, and the single value or error arrives on the
 * PostExecutionThread scheduler. execute(...) wires this chain to the given SingleSubscriber and
 * stores the resulting Subscription in a composite. unsubscribe() clears that composite to cancel
 * every pending request at once.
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

/**
 * Use Case to Get default config data for live video stream
 */
public class GetLiveStreamConfigUseCase extends UseCase {
    private final PublishVideoStreamRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public GetLiveStreamConfigUseCase(PublishVideoStreamRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    /**
     * Overwritten by each execute call, so it only ever refers to the latest request.
     */
    private Subscription subscription = Subscriptions.empty();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public Observable createObservable() {
        return null;
    }

    private Single buildConfigObservable() {
        return repository.getDefaultCloudRecordingConfig();
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // Using clear() rather than unsubscribe() keeps the composite reusable, because an
            // unsubscribed CompositeSubscription would immediately cancel anything added to it
            // afterwards.
            subscriptions.clear();
        }
    }

    public void execute(SingleSubscriber onSaveProfileSubscriber) {
        this.subscription = this.buildConfigObservable()
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(onSaveProfileSubscriber);
        subscriptions.add(subscription);
    }
}
