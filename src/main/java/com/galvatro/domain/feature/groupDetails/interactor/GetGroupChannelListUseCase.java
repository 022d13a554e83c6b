/*
 * Loads the channels of a group through GroupListRepository.getChannelDetail and passes the
 * ChannelInnerModel to a caller's SingleSubscriber. The build method is private, so
 * subscribeGroupChannels is the only entry point. It runs the request on the ThreadExecutor,
 * delivers the result on the PostExecutionThread scheduler, and adds the subscription to a
 * CompositeSubscription that unsubscribe clears.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ChannelInnerModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetGroupChannelListUseCase extends UseCase {

    private final GroupListRepository groupListRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Refers only to the latest channel request; each call replaces it.
     */
    private Subscription currentSubscription = Subscriptions.empty();
    /**
     * Every channel request is kept here so unsubscribe can cancel all of them at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetGroupChannelListUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    /**
     * Returns null; channel requests are built by buildGroupChannels.
     */
    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * clear() cancels the pending channel loads but leaves this use case able to start new ones.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }


    /**
     * Private and unscheduled; offset, limit, groupId and includeFacets go to getChannelDetail
     * unchanged.
     */
    private Single<ChannelInnerModel> buildGroupChannels(int offset, int limit, int groupId, boolean includeFacets) {
        return groupListRepository.getChannelDetail(offset, limit, groupId, includeFacets);

    }

    /**
     * Starts a new request on each call without cancelling earlier ones, so responses can arrive
     * in any order.
     */
    public void subscribeGroupChannels(SingleSubscriber subscriberWebService, int offset, int limit, int groupId, boolean includeFacets) {

        currentSubscription = buildGroupChannels(offset, limit, groupId, includeFacets).subscribeOn(Schedulers.from(threadExecutor)).
                observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriberWebService);

        subscriptions.add(currentSubscription);

    }
}
