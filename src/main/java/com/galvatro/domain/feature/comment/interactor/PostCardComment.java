/*
 * Posts a new comment for an id on the thread executor and hands the created comment to a
 * SingleSubscriber on the post-execution scheduler. Every execute call adds its subscription to a
 * shared composite, and unsubscribe clears that composite to cancel all posts still pending.
 */
package com.galvatro.domain.feature.comment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostComment;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class PostCardComment extends UseCase {
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final CommentsRepository commentsRepository;

    @Inject
    public PostCardComment(CommentsRepository commentsRepository, ThreadExecutor threadExecutor,
                              PostExecutionThread pe) {
        super(threadExecutor, pe);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = pe;
        this.commentsRepository = commentsRepository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // Using clear rather than unsubscribe keeps the composite usable after cancelling.
            subscriptions.clear();
        }
    }

    /**
     * adapterPosition is forwarded to the repository, which declares a Single of the posted
     * Comment; here the Single is returned raw.
     */
    public Single postComment(String id, PostComment postComment, int adapterPosition) {
        return commentsRepository.postComment(id, postComment, adapterPosition);
    }

    public void execute(SingleSubscriber SingleSubscriber, String id, PostComment postComment, int adapterPosition) {
        // Order of the two schedulers: subscribeOn moves the repository work to the executor, and
        // observeOn moves delivery back to the post-execution thread.
        subscription = postComment(id, postComment, adapterPosition)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        subscriptions.add(subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
