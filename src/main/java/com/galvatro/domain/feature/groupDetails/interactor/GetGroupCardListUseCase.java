/*
 * Loads the cards of a group through GroupListRepository.getCardDetail and hands the
 * CardInnerModel to a caller's SingleSubscriber. Because the build method is private,
 * subscribeGroupCards is the only way in. It runs the request on the ThreadExecutor, delivers the
 * result on the PostExecutionThread scheduler, and records the subscription in a
 * CompositeSubscription that unsubscribe clears.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CardInnerModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetGroupCardListUseCase extends UseCase {

    private final GroupListRepository groupListRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by each subscribeGroupCards call and used only to hand the subscription to the
     * composite.
     */
    private Subscription currentSubscription = Subscriptions.empty();
    /**
     * Tracks every card request so all can be cancelled together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetGroupCardListUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    /**
     * Returns null; card requests are built by buildGroupCards.
     */
    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * clear() cancels in-flight card loads but keeps the composite open for further requests.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }


    /**
     * Private, so callers cannot get the unscheduled Single. The six arguments go to getCardDetail
     * unchanged and in the same order.
     */
    private Single<CardInnerModel> buildGroupCards(int offset, String excludeCardType, int limit, int groupId, boolean includeFacets, boolean includeHidden) {
        return groupListRepository.getCardDetail(offset, excludeCardType, limit, groupId, includeFacets, includeHidden);

    }

    /**
     * Although the source Single is typed CardInnerModel, the subscriber is raw, so onSuccess must
     * cast its value.
     */
    public void subscribeGroupCards(SingleSubscriber subscriberWebService, int offset, String excludeCardType, int limit, int groupId, boolean includeFacets, boolean includeHidden) {

        currentSubscription = buildGroupCards(offset, excludeCardType, limit, groupId, includeFacets, includeHidden).subscribeOn(Schedulers.from(threadExecutor)).
                observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriberWebService);

        subscriptions.add(currentSubscription);

    }
}
