/*
 * Requests one page of feed cards through the feed repository's filtered query and delivers the
 * result to a caller-supplied subscriber. buildUseCaseSingle forwards nine paging, filter,
 * language and country arguments to getFilteredFeedCards unchanged. execute runs that Single on
 * the injected thread executor, observes it on the post-execution scheduler and keeps its
 * subscription in a composite. unsubscribe clears the composite, cancelling every page request
 * still running.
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

/**
 * UseCase to get Featured Cards
 */

public class GetFeaturedCardList extends UseCase {
    private final FeedRepository repository;

    @SuppressWarnings("FieldCanBeLocal")

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetFeaturedCardList(FeedRepository repo, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Arguments keep their order. Because page, pageSize, contentType and dateFilter are all ints,
     * swapping two at a call site compiles but sends a different query.
     */
    public Single buildUseCaseSingle(int page, int pageSize, int contentType, int dateFilter, boolean recent, boolean isFilter, String filterType, String lang, boolean countryRestriction) {
        return repository.getFilteredFeedCards(page, pageSize, contentType, dateFilter, recent, isFilter, filterType, lang, countryRestriction);
    }

    /**
     * Loading three pages in a row leaves three subscriptions in the composite, none cancelling
     * another, until unsubscribe.
     */
    public void execute(SingleSubscriber useCaseSubscriber, int page, int pageSize, int contentType, int dateFilter, boolean recent, boolean isFilter, String filterType, String lang, boolean countryRestriction) {
        this.subscription = this.buildUseCaseSingle(page, pageSize, contentType, dateFilter, recent, isFilter, filterType, lang, countryRestriction)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        this.subscriptions.add(subscription);
    }


}
