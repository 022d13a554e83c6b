/*
 * Loads one page of a card's comments on the thread executor and delivers the list to a
 * SingleSubscriber on the post-execution scheduler. getComments exposes the bare repository
 * Single. execute adds the schedulers, subscribes, and records the subscription in a composite, so
 * unsubscribe cancels every load still in flight while the use case stays usable.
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

public class GetCardCommentList extends UseCase {
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final CommentsRepository commentsRepository;

    @Inject
    public GetCardCommentList(CommentsRepository commentsRepository, ThreadExecutor threadExecutor,
                              PostExecutionThread pe) {
        super(threadExecutor, pe);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = pe;
        this.commentsRepository = commentsRepository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * All five arguments pass unchanged to the repository, which emits a List of Comment; no
     * defaults are filled in here.
     */
    public Single<List<Comment>> getComments(String cardId, int page, int id, int filterBy, boolean includeFlag) {
        return commentsRepository.getComments(cardId, page, id, filterBy, includeFlag);
    }


    public void execute(SingleSubscriber SingleSubscriber, String cardId, int page, int id, int filterBy, boolean includeFlag) {
        subscription = getComments(cardId, page, id, filterBy, includeFlag)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        // Every load is tracked, not only the latest held in subscription, so overlapping page
        // requests are all cancelled by unsubscribe.
        subscriptions.add(subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
