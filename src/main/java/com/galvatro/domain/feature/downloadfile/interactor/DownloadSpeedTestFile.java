/*
 * Asks the download repository for the size of the file behind a URL and delivers that Long to a
 * subscriber the caller supplies. execute builds the Single through buildUseCaseSingle, subscribes
 * to it on a scheduler wrapping the injected thread executor, and observes it on the
 * post-execution scheduler. The lookup therefore runs off the calling thread, while the result
 * arrives on the scheduler the post-execution thread provides. Every subscription started is held
 * in one composite, and unsubscribe cancels them together.
 */
package com.galvatro.domain.feature.downloadfile.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class DownloadSpeedTestFile extends UseCase {

    private final DownloadFileRepository repository;
    @SuppressWarnings("FieldCanBeLocal")

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Reassigned on every execute call, so it only refers to the newest lookup.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public DownloadSpeedTestFile(DownloadFileRepository repo,
                                 ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repo;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // Calling clear, rather than unsubscribe, on the composite leaves it open for later
            // execute calls.
            subscriptions.clear();
        }
    }

    public Single buildUseCaseSingle(String params) {
        return repository.getFileSize(params);
    }

    public void execute(SingleSubscriber useCaseSubscriber, String params) {
        this.subscription = this.buildUseCaseSingle(params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        this.subscriptions.add(this.subscription);
    }

}
