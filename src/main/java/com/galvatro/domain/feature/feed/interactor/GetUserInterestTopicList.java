/*
 * Retrieves a page of feed tags through the feed repository's getFeedTags, using page, pageSize,
 * TYPE and a recent flag, and delivers the result to a subscriber the caller supplies. execute
 * builds the Single via buildUseCaseSingle, subscribes to it on the injected thread executor and
 * observes it on the post-execution scheduler. Its subscription joins a composite so that
 * unsubscribe cancels every outstanding request at once.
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

public class GetUserInterestTopicList extends UseCase {
    private final FeedRepository repository;

    @SuppressWarnings("FieldCanBeLocal")

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetUserInterestTopicList(FeedRepository repo, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
            // clear keeps the composite open, so later execute calls are still tracked.
            subscriptions.clear();
        }
    }

    /**
     * The three ints travel to getFeedTags in this order; swapping page and TYPE compiles but asks
     * for something else.
     */
    public Single buildUseCaseSingle(int page, int pageSize, int TYPE, boolean recent) {
        return repository.getFeedTags(page, pageSize, TYPE, recent);
    }

    public void execute(SingleSubscriber useCaseSubscriber, int page, int pageSize, int TYPE, boolean recent) {
        this.subscription = this.buildUseCaseSingle(page, pageSize, TYPE, recent)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        this.subscriptions.add(this.subscription);
    }
}
