/*
 * Searches the feed by a tags string with offset, limit and a recent flag, and passes the
 * repository's result to a subscriber the caller provides. buildUseCaseSingle forwards the four
 * values to searchFeed in order. execute subscribes that Single on the injected thread executor,
 * observes it on the post-execution scheduler and files the subscription in a composite that
 * unsubscribe clears in one step.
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

public class GetFeedCustomTabCardList extends UseCase {
    private final FeedRepository repository;

    @SuppressWarnings("FieldCanBeLocal")

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetFeedCustomTabCardList(FeedRepository repo, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * offset and limit are both ints, so exchanging them compiles but requests a different slice.
     */
    public Single buildUseCaseSingle(String tags, int offset, int limit, boolean recent) {
        return repository.searchFeed(tags, offset, limit, recent);
    }

    public void execute(SingleSubscriber useCaseSubscriber, String tags, int offset, int limit, boolean recent) {
        this.subscription = this.buildUseCaseSingle(tags, offset, limit, recent)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        // A new search does not cancel an older one; both deliver to their subscribers unless
        // unsubscribe runs first.
        this.subscriptions.add(this.subscription);
    }
}
