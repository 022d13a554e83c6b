/*
 * Searches users through SmartSearchRepository.searchUsers and delivers the one result to a
 * SingleSubscriber. fetchUsers returns the bare repository Single so callers can compose it
 * themselves. searchUsers adds the executor and post-execution schedulers, subscribes, and records
 * the subscription in a shared CompositeSubscription. unsubscribe clears that set, cancelling
 * every tracked search at once.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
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

public class UserSmartSearchUseCase extends UseCase {

    private SmartSearchRepository repository;
    private Subscription lastSubscription = Subscriptions.empty();
    /**
     * One entry per searchUsers call, kept until unsubscribe clears it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public UserSmartSearchUseCase(SmartSearchRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }



    @Override
    public Observable createObservable() {
        return null;
    }


    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear keeps the composite usable, so searchUsers can still be called and tracked
            // after unsubscribe.
            subscriptions.clear();
        }
    }


    /**
     * Public and untracked: a Single taken from here and subscribed elsewhere is not cancelled by
     * unsubscribe, and it runs on whatever schedulers the caller picks.
     */
    public Single fetchUsers(String userId, int offset, int limit, boolean isRecommender, String query, ArrayList<Integer> ids) {
        return repository.searchUsers(userId, offset, limit, isRecommender, query, ids);
    }


    /**
     * Arguments pass straight through to the repository in the same order; offset, limit and ids
     * are not checked here.
     */
    public void searchUsers(SingleSubscriber singleSubscriber, String userId, int offset, int limit, boolean isRecommender, String query, ArrayList<Integer> ids) {
        lastSubscription = fetchUsers(userId, offset, limit, isRecommender, query, ids)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(lastSubscription);
    }

}
