/*
 * Runs a content search through the search repository on the thread executor and delivers the
 * single result to a caller's SingleSubscriber on the post-execution scheduler. executeSearch
 * builds the chain through getSearchResult and adds each subscription to a composite. unsubscribe
 * clears that composite, so every search still in flight is cancelled but new searches can still
 * be started afterwards.
 */
package com.galvatro.domain.feature.search.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.SearchQueryModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class SearchUseCase extends UseCase {
    private Subscription subscription;

    /**
     * Collects all searches started by executeSearch. Several can be pending at once if
     * executeSearch is called again before earlier ones finish.
     */
    private CompositeSubscription subscriptions;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private SearchRepository searchRepository;

    @Inject
    public SearchUseCase(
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

    public Single getSearchResult(SearchQueryModel searchQueryModel, int offset, int size, String keyword, String searchBy){
        // Passes all five arguments through unchanged and in the same order; their paging and
        // keyword meaning rest with the repository.
        return searchRepository.searchContent(searchQueryModel, offset, size, keyword, searchBy);
    }

    public void executeSearch(SingleSubscriber userSubscriber,SearchQueryModel searchQueryModel, int offset, int size, String keyword, String searchBy) {
        // The repository call runs on the executor's threads. Its result or error is switched to
        // the post-execution scheduler before reaching the subscriber.
        subscription = getSearchResult(searchQueryModel, offset, size, keyword, searchBy)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(userSubscriber);
        // Registered so a later unsubscribe() stops this search from delivering.
        subscriptions.add(subscription);
    }
}
