/*
 * Loads saved search-history keywords from the search repository on the thread executor and hands
 * them to a caller's SingleSubscriber on the post-execution scheduler. executeInitial builds this
 * chain through getInitialResults and records each subscription in a composite. unsubscribe clears
 * that composite, which cancels every pending delivery while the use case stays reusable.
 */
package com.galvatro.domain.feature.search.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class InitialSearchResultUseCase extends UseCase {
    private Subscription subscription;

    /**
     * Holds every subscription that executeInitial starts. clear() cancels them but, unlike
     * unsubscribe(), lets new ones be added later.
     */
    private CompositeSubscription subscriptions;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private SearchRepository searchRepository;

    @Inject
    public InitialSearchResultUseCase(
            SearchRepository searchRepository, ThreadExecutor threadExecutor,
             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.subscription = Subscriptions.empty();
        this.subscriptions = new CompositeSubscription();
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.searchRepository=searchRepository;
    }



    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }


    @Override
    public Observable createObservable() {
        return null;
    }

    public Single getInitialResults(int advanceFilterCount){
        return searchRepository.getSearchHistoryKeywords();
    }

    public void executeInitial(SingleSubscriber userSubscriber, int advanceFilterCount){
        // subscribeOn runs the repository work on the injected executor. observeOn moves the
        // result or error to the post-execution thread before the subscriber sees it.
        subscription = getInitialResults(advanceFilterCount)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(userSubscriber);
        // Kept here so a later unsubscribe() can cancel this request if it has not finished.
        subscriptions.add(subscription);
    }
}
