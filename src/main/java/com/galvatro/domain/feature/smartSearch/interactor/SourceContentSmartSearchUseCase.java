/*
 * Runs two content searches against SmartSearchRepository and hands each single result to a
 * caller-supplied SingleSubscriber. searchContent and searchFilteredContent each build the
 * repository Single through a private helper. They subscribe it on a scheduler backed by the
 * thread executor, deliver the outcome on the post-execution thread's scheduler, and add the
 * subscription to one shared CompositeSubscription. Because of that shared set, several searches
 * can be in flight at once and unsubscribe drops them all together.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class SourceContentSmartSearchUseCase extends UseCase {

    private SmartSearchRepository repository;

    /**
     * Overwritten by each search call; unsubscribe cancels through the composite below, not
     * through this field.
     */
    private Subscription lastSubscription = Subscriptions.empty();

    /**
     * Gets one entry per search call, finished ones included, and keeps them until unsubscribe
     * clears it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public SourceContentSmartSearchUseCase(SmartSearchRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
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
            // clear, unlike unsubscribe on the composite, leaves it open, so a search started
            // afterwards is still tracked and cancellable instead of being cancelled as soon as it
            // is added.
            subscriptions.clear();
        }
    }

    /**
     * Returns the bare repository Single with no schedulers attached; the public search methods
     * add those.
     */
    private Single fetchPremiumContent(String userId, int pageSize, int pageNo) {
        return repository.fetchPremiumContent(userId, pageSize, pageNo);
    }

    private Single fetchFilteredContent(String phrase, int page_size, int page, ArrayList<String> sourceIdList, int search_within, int sourceFilter) {
        return repository.fetchFilteredContent(phrase, page_size, page, sourceIdList, search_within, sourceFilter);
    }

    public void searchContent(SingleSubscriber singleSubscriber, String userId, int pageSize, int pageNo) {
        // Subscribing here starts the request on the executor; onSuccess or onError then arrives
        // on the post-execution scheduler, not on the calling thread.
        lastSubscription = fetchPremiumContent(userId, pageSize, pageNo)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(lastSubscription);
    }

    public void searchFilteredContent(SingleSubscriber singleSubscriber, String userId, int pageSize, int pageNo, ArrayList<String> sourceIdList, int searchWithinContents, int sourceAutoComplete) {
        // Follows the same subscribe-and-track steps as searchContent, only with the filtered
        // repository call.
        lastSubscription = fetchFilteredContent(userId, pageSize, pageNo, sourceIdList, searchWithinContents, sourceAutoComplete)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(lastSubscription);
    }

}
