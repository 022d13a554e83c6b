/*
 * Loads assignments from the learning-queue repository in two ways: a filtered, paged listing for
 * a client and user, or a paged lookup by a list of assignment ids. execute and executeByIds each
 * build the matching Single. Each subscribes it on a scheduler made from the injected
 * ThreadExecutor, observes it on the PostExecutionThread scheduler and adds it to one shared
 * CompositeSubscription. Both paths can be in flight at once, and unsubscribe clears the composite
 * to cancel all of them together.
 */
package com.galvatro.domain.feature.learningqueue.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetUserAssignmentList extends UseCase {

    /**
     * Overwritten by both execute and executeByIds, so after mixed calls it holds whichever one
     * ran last.
     */
    private Subscription subscription = Subscriptions.empty();

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear keeps the composite open; an unsubscribed composite would cancel each later
        // subscription as soon as it was added.
        if (subscriptions != null) subscriptions.clear();
    }

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final LearningQueueRepository repository;

    @Inject
    public GetUserAssignmentList(LearningQueueRepository repository,
                                 ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    /**
     * Returns the raw Single with every argument forwarded in the same order to fetchAssignments,
     * isFilterFiles included as the last one.
     */
    public Single getUserAssignments(int pageLimit,
                                     ArrayList<String> filterBy,
                                     int page,
                                     int pageOffset,
                                     boolean isLoadMore,
                                     String clientCode,
                                     String userId,
                                     boolean isFilterFiles){
        return repository.fetchAssignments(pageLimit, filterBy, page, pageOffset, isLoadMore, clientCode, userId, isFilterFiles);
    }

    /**
     * The id list goes unchanged to fetchAssignmentsByTags; this path takes no page limit, client
     * code or user id.
     */
    public Single getAssignments(ArrayList<String> assignmentIds, int page,
                                 int pageOffset, boolean isLoadMore) {
        return repository.fetchAssignmentsByTags(assignmentIds, page, pageOffset, isLoadMore);
    }

    public void execute(SingleSubscriber subscriber,
                        int pageLimit,
                        ArrayList<String> filterBy,
                        int page,
                        int pageOffset,
                        boolean isLoadMore,
                        String clientCode,
                        String userId,
                        boolean isFilterFiles) {
        // Scheduling is applied here rather than in getUserAssignments, so callers using the
        // getter directly get an unscheduled Single.
        subscription = getUserAssignments(pageLimit, filterBy, page, pageOffset, isLoadMore, clientCode, userId, isFilterFiles)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * Uses the same scheduling as execute, so a subscriber passed here also receives its result on
     * the post-execution scheduler.
     */
    public void executeByIds(SingleSubscriber subscriber, ArrayList<String> assignmentIds, int page,
                             int pageOffset, boolean isLoadMore) {
        subscription = getAssignments(assignmentIds, page, pageOffset, isLoadMore)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        // Shares the composite with execute; one unsubscribe call cancels pending id lookups and
        // filtered listings alike.
        subscriptions.add(subscription);
    }

}
