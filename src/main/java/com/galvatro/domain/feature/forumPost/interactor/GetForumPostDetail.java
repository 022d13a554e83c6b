/*
 * Loads one forum post's detail through ForumPostRepository.getForumPostDetail and hands the
 * result to a SingleSubscriber. execute subscribes the Single on a scheduler built from the
 * ThreadExecutor and observes on the PostExecutionThread's scheduler. It then adds the
 * subscription to a CompositeSubscription, which unsubscribe clears to cancel every pending load.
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

public class GetForumPostDetail extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects the subscription from each execute call, so overlapping calls are all kept, while
     * the subscription field holds only the newest.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ForumPostRepository forumPostRepository;

    @Inject
    public GetForumPostDetail(ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.forumPostRepository = forumPostRepository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // Unlike calling unsubscribe on the composite itself, clear leaves it able to accept
            // later subscriptions.
            subscriptions.clear();
        }
    }

    public Single getForumPostDetailObservable(int forumPostId, int userId, boolean refresh) {
        return forumPostRepository.getForumPostDetail(forumPostId, userId, refresh);
    }

    /**
     * The ids and refresh flag go to the repository as given, and the SingleSubscriber gets
     * exactly one success callback or one error callback.
     */
    public void execute(SingleSubscriber subscriber, int forumPostId, int userId, boolean refresh) {
        subscription = this.getForumPostDetailObservable(forumPostId, userId, refresh)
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
