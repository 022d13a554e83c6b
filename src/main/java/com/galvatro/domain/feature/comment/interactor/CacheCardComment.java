/*
 * Runs comment cache writes and comment fetches for a card off the calling thread. Each execute
 * method takes a repository Single and subscribes it on the thread executor. It then delivers the
 * result to the caller's SingleSubscriber on the post-execution scheduler. The subscription is
 * kept in a shared composite, so unsubscribe can cancel every pending call at once.
 */
package com.galvatro.domain.feature.comment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Comment;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CacheCardComment extends UseCase {
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    /**
     * Holds only the most recent subscription; each one is also added to subscriptions.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final CommentsRepository commentsRepository;

    @Inject
    public CacheCardComment(CommentsRepository commentsRepository, ThreadExecutor threadExecutor,
                            PostExecutionThread pe) {
        super(threadExecutor, pe);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = pe;
        this.commentsRepository = commentsRepository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear unsubscribes all pending calls but leaves the composite usable, so execute can
            // be called again afterwards.
            subscriptions.clear();
        }
    }

    /**
     * Returns the repository Single without scheduling, unlike executeCache.
     */
    public Single cacheComments(List<Comment> comments, String cardId, boolean forceRefresh) {
        return commentsRepository.cacheComments(comments, cardId, forceRefresh);
    }

    public Single fetchComments(String cardId, int page) {
        return commentsRepository.fetchComments(cardId, page);
    }

    public void executeCache(SingleSubscriber SingleSubscriber, List<Comment> comments, String cardId, boolean forceRefresh) {
        // subscribeOn runs the repository work on the injected executor; observeOn hands the
        // result to the post-execution thread before the subscriber sees it.
        subscription = cacheComments(comments, cardId, forceRefresh)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        subscriptions.add(subscription);
    }

    public void executeFetch(SingleSubscriber SingleSubscriber, String cardId, int page) {
        subscription = fetchComments(cardId, page)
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
