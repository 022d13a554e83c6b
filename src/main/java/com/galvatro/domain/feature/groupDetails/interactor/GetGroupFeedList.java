/*
 * Loads group feed comments through GroupListRepository.getComments and delivers them
 * asynchronously. getGroupFeedList passes its seven arguments through in the same order and
 * returns the repository's Single. subscribeGroupFeedList wraps that Single with the executor and
 * post-execution schedulers and adds each resulting subscription to one CompositeSubscription, so
 * unsubscribe() can cancel all pending requests at once.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetGroupFeedList extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetGroupFeedList(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * Arguments are matched by position only; because five of them are int and two are boolean,
     * swapping two of the same type still compiles but sends the wrong values.
     */
    public Single getGroupFeedList(int page, int feedId, int groupId, int limit, int cardId, boolean isTeam, boolean isDiscussion) {
        return groupListRepository.getComments(page, feedId, groupId, limit, cardId, isTeam, isDiscussion);
    }

    public void subscribeGroupFeedList(SingleSubscriber subscriber, int page, int feedId, int groupId, int limit, int cardId, boolean isTeam, boolean isDiscussion) {
        // Subscription happens on the thread executor, and the subscriber is called back on the
        // post-execution scheduler; adding it to the composite lets a later unsubscribe() reach
        // it.
        subscription = getGroupFeedList(page, feedId, groupId, limit, cardId, isTeam, isDiscussion)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
