/*
 * Searches the members of one team through GroupListRepository.searchGroupMembers and delivers the
 * result asynchronously. getSmartSearchGroupList forwards limit, offset, teamId and query in that
 * order and returns the repository's Single. subscribeSmartSearchGroupList schedules it on the
 * thread executor, observes it on the post-execution scheduler and adds the subscription to one
 * CompositeSubscription that unsubscribe() clears.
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

public class GetSmartSearchGroupListUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetSmartSearchGroupListUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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

    public Single getSmartSearchGroupList(int limit, int offset, int teamId, String query) {
        // limit, offset and teamId are all int and passed positionally, so a swap compiles but
        // sends the wrong values.
        return groupListRepository.searchGroupMembers(limit, offset, teamId, query);
    }

    public void subscribeSmartSearchGroupList(SingleSubscriber subscriber, int limit, int offset, int teamId, String query) {
        // Each call starts an independent request; earlier ones are not cancelled, so results can
        // arrive in a different order from the calls unless unsubscribe() is called first.
        subscription = getSmartSearchGroupList(limit, offset, teamId, query)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
        compositeSubscription.add(subscription);
    }
}
