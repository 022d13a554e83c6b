/*
 * Runs a channel search for a text message through SmartSearchRepository and reports the result to
 * a SingleSubscriber. searchChannels builds the request. executeSearchChannels puts the work on
 * the ThreadExecutor, switches delivery to the post-execution scheduler and stores the
 * subscription in a CompositeSubscription. unsubscribe() clears that composite to drop every
 * search that has not finished.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class ChannelSmartSearchUseCase extends UseCase {
    private SmartSearchRepository smartSearchRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription;
    private Subscription subscription = Subscriptions.empty();

    @Inject
    public ChannelSmartSearchUseCase(SmartSearchRepository smartSearchRepository,
            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.smartSearchRepository = smartSearchRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    public Single searchChannels(String iMessage) {
        // The message goes to the repository unchanged, with no check or trimming here.
        return smartSearchRepository.fetchChannels(iMessage);
    }

    public void executeSearchChannels(SingleSubscriber singleSubscriber, String iMessage) {
        // When a new search starts before an older one completes, both stay in the composite and
        // both results reach their subscribers unless unsubscribe() is called.
        this.subscription = searchChannels(iMessage)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }
}
