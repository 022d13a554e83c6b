/*
 * Posts a comment to a group feed through GroupListRepository.postComment and delivers the result
 * asynchronously. postGroupFeedComment is private, so callers can only start a post through
 * subscribeGroupFeedComment, which puts the work on the thread executor, observes it on the
 * post-execution scheduler and adds the subscription to a shared CompositeSubscription.
 * unsubscribe() clears that composite to cancel any posts still pending.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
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

public class GroupFeedPostComment extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GroupFeedPostComment(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Private, so the raw Single is never returned to callers; feedId, group_id and card_id are
     * all int and passed by position, so swapping them still compiles.
     */
    private Single postGroupFeedComment(int feedId, PostComment postComment, boolean isTeam, int group_id, int card_id) {
        return groupListRepository.postComment(feedId, postComment, isTeam, group_id, card_id);
    }

    public void subscribeGroupFeedComment(SingleSubscriber subscriber, int feedId, PostComment postComment, boolean isTeam, int group_id, int card_id) {
        // Each call sends its own request; calling it twice with the same comment posts it twice,
        // since nothing here removes duplicates.
        subscription = postGroupFeedComment(feedId, postComment, isTeam, group_id, card_id)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
