/*
 * Submits a new forum post through ForumPostRepository.postForumPost and sends the results to a
 * caller's Subscriber. execute builds the repository stream, subscribes on a scheduler made from
 * the injected ThreadExecutor and observes on the PostExecutionThread's scheduler. It records each
 * resulting subscription in a shared CompositeSubscription, so unsubscribe can cancel all of them
 * at once.
 */
package com.galvatro.domain.feature.forumPost.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostForumPost;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CreateForumPost extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds every subscription started by execute, while the subscription field keeps only the
     * latest one.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ForumPostRepository forumPostRepository;

    @Inject
    public CreateForumPost(ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.forumPostRepository = forumPostRepository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear unsubscribes every held subscription and empties the set but leaves it usable,
            // so execute can be called again afterwards.
            subscriptions.clear();
        }
    }

    public Observable createForumPostObservable(int forumId, PostForumPost forumPost, int priority) {
        return forumPostRepository.postForumPost(forumId, forumPost, priority);
    }

    /**
     * The forum id, post data and priority are passed to the repository unchanged. Subscription
     * work runs on the executor's threads, and callbacks arrive on the post-execution scheduler.
     */
    public void execute(Subscriber subscriber, int forumId, PostForumPost forumPost, int priority) {
        subscription = this.createForumPostObservable(forumId, forumPost, priority)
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
