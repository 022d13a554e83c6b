/*
 * Fetches a page of bookmarked cards from the learning-queue repository and delivers it to a
 * caller's SingleSubscriber. execute builds the Single through getBookmarkedSmartBites and runs it
 * on a scheduler wrapping the injected ThreadExecutor. It then switches delivery to the
 * PostExecutionThread scheduler and adds the subscription to a CompositeSubscription. unsubscribe
 * clears that composite, cancelling every request still in flight while keeping the use case
 * reusable.
 */
package com.galvatro.domain.feature.learningqueue.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class BookmarkSmartBitesList extends UseCase {

    /**
     * Reassigned by every execute call, so it references only the latest request.
     */
    private Subscription subscription = Subscriptions.empty();

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // Using clear rather than unsubscribe keeps the composite open; an unsubscribed composite
        // would cancel each later subscription the moment it was added.
        if (subscriptions != null) subscriptions.clear();
    }

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private LearningQueueRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public BookmarkSmartBitesList(LearningQueueRepository repository,
                                  ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * The paging, card type, sort, load-more, client and user arguments pass straight to
     * repository.getCards in the same order; their meaning is decided there, not here.
     */
    public Single<List<Card>> getBookmarkedSmartBites(int pageLimit,
                                                      ArrayList<String> cardType, int page, int pageOffset, int sortOrder, boolean isLoadMore
            , String clientCode, String userId) {

        return repository.getCards(pageLimit,
                cardType, page, pageOffset, sortOrder, isLoadMore, clientCode, userId);
    }

    public void execute(SingleSubscriber subscriber, int pageLimit,
                        ArrayList<String> cardType, int page, int pageOffset, int sortOrder, boolean isLoadMore, String clientCode, String userId) {
        subscription = getBookmarkedSmartBites(pageLimit, cardType, page, pageOffset, sortOrder, isLoadMore, clientCode, userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        // Adding to the composite is what lets unsubscribe reach this request, since the field
        // above is overwritten by the next call.
        subscriptions.add(subscription);
    }

}
