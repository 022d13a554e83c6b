/*
 * Fetches a page of comments for one forum post through ForumPostRepository.getPostComments and
 * delivers the list to a SingleSubscriber. execute subscribes on a scheduler wrapping the
 * ThreadExecutor and observes on the PostExecutionThread's scheduler. It adds each subscription to
 * a CompositeSubscription, so unsubscribe can cancel all pending requests together.
 */
package com.galvatro.domain.feature.forumPost.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetPostCommentList extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    /**
     * Shared across calls: each execute adds to it and unsubscribe empties it, while the
     * subscription field keeps only the latest entry.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ForumPostRepository forumPostRepository;

    @Inject
    public GetPostCommentList(ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.forumPostRepository = forumPostRepository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * The arguments keep the repository's order, with the post id first, then the paging values,
     * trending, followed and refresh. Nothing is validated here.
     */
    public Single getPostCommentListObservable(int forumPostId, int page, int limit, int trending, int followed, boolean refresh) {
        return forumPostRepository.getPostComments(forumPostId, page, limit, trending, followed, refresh);
    }

    public void execute(SingleSubscriber subscriber, int forumPostId, int page, int limit, int trending, int followed, boolean refresh) {
        subscription = this.getPostCommentListObservable(forumPostId, page, limit, trending, followed, refresh)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Without this add, unsubscribe could not cancel the request, and a late callback could
        // still reach the subscriber.
        subscriptions.add(subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
