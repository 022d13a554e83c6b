/*
 * Fetches Agora details from the repository as a Single, with no input, and hands the outcome to a
 * caller-supplied SingleSubscriber. execute takes the Single from getDetails, subscribes on a
 * scheduler built from the injected executor, delivers success or error on the post-execution
 * scheduler, and adds the subscription to a composite. unsubscribe clears that composite,
 * cancelling every fetch still pending from earlier execute calls.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetAgoraDetailsUseCase extends UseCase {
    private final AgoraRepository agoraRepository;
    private final ThreadExecutor threadExecutor8;
    private final PostExecutionThread postExecutionThread8;

    private Subscription subscription8 = Subscriptions.empty();
    /**
     * clear leaves the composite usable, so execute may run again after unsubscribe.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetAgoraDetailsUseCase(AgoraRepository agoraRepository,
                                           ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.agoraRepository = agoraRepository;
        this.threadExecutor8 = threadExecutor;
        this.postExecutionThread8 = postExecutionThread;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public Single getDetails() {
        return agoraRepository.getAgoraDetails();
    }

    @SuppressWarnings("unchecked")
    public void execute(SingleSubscriber usecaseSubscriber) {
        // Subscribes on the executor via subscribeOn and delivers on the post-execution scheduler via observeOn.
        subscription8 = getDetails()
                .subscribeOn(Schedulers.from(threadExecutor8))
                .observeOn(postExecutionThread8.getScheduler())
                .subscribe(usecaseSubscriber);
        // Each call adds a new entry, so repeated execute calls each start their own fetch and all
        // are cancelled together.
        subscriptions.add(subscription8);
    }

}
