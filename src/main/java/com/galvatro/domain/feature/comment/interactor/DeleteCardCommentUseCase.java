/*
 * Deletes one comment off the calling thread and reports the outcome to a SingleSubscriber on the
 * post-execution scheduler. execute wraps the repository's delete Single with the two schedulers
 * and tracks the subscription in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.comment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.interactor.UseCase;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class DeleteCardCommentUseCase extends UseCase {
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final CommentsRepository commentsRepository;

    public DeleteCardCommentUseCase(CommentsRepository commentsRepository, ThreadExecutor threadExecutor,
                                    PostExecutionThread pe) {
        super(threadExecutor, pe);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = pe;
        this.commentsRepository = commentsRepository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear cancels every pending delete yet keeps the composite open for later execute
            // calls.
            subscriptions.clear();
        }
    }

    public Single deleteComment(String id, int position) {
        return commentsRepository.deleteComment(id, position);
    }

    /**
     * The id and position go unchanged to the repository, which declares a Single of
     * ResponseResult; the subscriber receives it on the post-execution scheduler.
     */
    public void execute(SingleSubscriber SingleSubscriber, String id, int position) {
        subscription = deleteComment(id, position)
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
