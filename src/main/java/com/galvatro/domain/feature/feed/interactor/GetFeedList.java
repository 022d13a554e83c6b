/*
 * Fetches one page of feed cards through the feed repository's getFeedCards and hands the result
 * to a caller-supplied subscriber. The eight arguments cover paging, data source, filtering,
 * language and country restriction, and pass through buildUseCaseSingle unchanged. execute
 * subscribes on the injected thread executor, observes on the post-execution scheduler and adds
 * the subscription to a composite. unsubscribe clears that composite, so every pending request is
 * cancelled together.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetFeedList extends UseCase {
    private final FeedRepository repository;

    @SuppressWarnings("FieldCanBeLocal")

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetFeedList(FeedRepository repo, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repo;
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

    /**
     * page, pageSize, dataSource and filterType are all ints, so swapping two at a call site
     * compiles but sends a different request.
     */
    public Single buildUseCaseSingle(int page, int pageSize, int dataSource, int filterType, boolean isFilter, String filterValue, String lang, boolean countryRestriction) {
        return repository.getFeedCards(page, pageSize, dataSource, filterType, isFilter, filterValue, lang, countryRestriction);
    }

    public void execute(SingleSubscriber useCaseSubscriber, int page, int pageSize, int dataSource, int filterType, boolean isFilter, String filterValue, String lang, boolean countryRestriction) {
        this.subscription = this.buildUseCaseSingle(page, pageSize, dataSource, filterType, isFilter, filterValue, lang, countryRestriction)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        // Tracked here rather than only in the subscription field, which the next execute call
        // overwrites.
        this.subscriptions.add(this.subscription);
    }

}
