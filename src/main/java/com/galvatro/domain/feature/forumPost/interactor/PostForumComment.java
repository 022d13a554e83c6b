/*
 * Posts a comment on a forum post through ForumPostRepository.postComment and reports the results
 * to a Subscriber. execute subscribes the repository Observable on the ThreadExecutor's scheduler
 * and observes on the PostExecutionThread's scheduler. It records the subscription in a
 * CompositeSubscription, which unsubscribe clears.
 */
package com.galvatro.domain.feature.forumPost.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostComment;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class PostForumComment extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds all comment submissions started by execute so they can be cancelled together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final ForumPostRepository forumPostRepository;

    @Inject
    public PostForumComment(ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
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
     * The priority value goes to the repository as it is, along with the post id and the comment
     * data.
     */
    public Observable postCommentObservable(int forumPostId, PostComment comment, int priority) {
        return forumPostRepository.postComment(forumPostId, comment, priority);
    }

    public void execute(Subscriber subscriber, int forumPostId, PostComment comment, int priority) {
        subscription = this.postCommentObservable(forumPostId, comment, priority)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Registering here ties the submission's lifetime to this use case, so after unsubscribe
        // the subscriber receives no further callbacks.
        subscriptions.add(subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
