/*
 * Deletes a team feed comment by id through GroupListRepository.deleteTeamFeedComment and passes
 * the ResponseResult to a caller's SingleSubscriber. subscribeDeleteComment builds the Single,
 * runs it on the ThreadExecutor and delivers the result on the PostExecutionThread scheduler. It
 * records the subscription in a CompositeSubscription that unsubscribe clears.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class DeleteTeamFeedCommentUseCase extends UseCase {

    private final GroupListRepository groupListRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by each subscribeDeleteComment call, so it refers only to the latest delete.
     */
    private Subscription currentSubscription = Subscriptions.empty();
    /**
     * Holds every delete started on this instance so they can be cancelled together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public DeleteTeamFeedCommentUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    /**
     * Returns null; the delete is built by buildDeleteComment.
     */
    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * clear() cancels the pending deletes but keeps the composite open for new ones.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }


    /**
     * commentId is not checked here and goes to the repository as given.
     */
    public Single<ResponseResult> buildDeleteComment(int commentId) {
        return groupListRepository.deleteTeamFeedComment(commentId);
    }


    /**
     * Subscribing starts the request; the Single returned by buildDeleteComment does nothing on
     * its own.
     */
    public void subscribeDeleteComment(SingleSubscriber subscriberWebService, int commentId) {
        currentSubscription = buildDeleteComment(commentId).subscribeOn(Schedulers.from(threadExecutor)).
                observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriberWebService);

        subscriptions.add(currentSubscription);

    }

}
