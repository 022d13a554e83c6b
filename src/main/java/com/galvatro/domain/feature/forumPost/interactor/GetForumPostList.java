/*
 * Fetches a page of forum posts through ForumPostRepository.getForumPosts and delivers the list to
 * a Subscriber. execute runs the repository Single on the ThreadExecutor's scheduler and observes
 * on the PostExecutionThread's scheduler. Each subscription is kept in a CompositeSubscription,
 * which unsubscribe clears.
 */
package com.galvatro.domain.feature.forumPost.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetForumPostList extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    /**
     * Tracks every subscription started by execute, so one unsubscribe call can cancel all
     * outstanding page loads.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ForumPostRepository forumPostRepository;

    @Inject
    public GetForumPostList(ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Page, limit, trending, followed and refresh are forwarded unchanged, and the trending and
     * followed ints pass through here without any range checking.
     */
    public Single getForumPostListObservable(int page, int limit, int trending, int followed, boolean refresh) {
        return forumPostRepository.getForumPosts(page, limit, trending, followed, refresh);
    }

    /**
     * When a Single is subscribed with a plain Subscriber, the Subscriber gets either one onNext
     * followed by onCompleted or a single onError.
     */
    public void execute(Subscriber subscriber, int page, int limit, int trending, int followed, boolean refresh) {
        subscription = this.getForumPostListObservable(page, limit, trending, followed, refresh)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        subscriptions.add(subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
