/*
 * Loads shared cards from UserRepository as an RxJava Single. The repository call runs on the
 * injected ThreadExecutor, and the result is delivered on the PostExecutionThread scheduler.
 * execute takes the subscriber followed by the same eight values as getSharedCard and forwards
 * them unchanged. All request Subscriptions go into one CompositeSubscription, which unsubscribe
 * clears to cancel them together.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetSharedCardUseCase extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * References only the newest request. Each execute call replaces it.
     */
    private Subscription pendingSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions;

    @Inject
    public GetSharedCardUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null)
            subscriptions.clear();
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * The eight arguments, including the refresh flag and orgCode, go to getSharedCards in the
     * same order, with no checks, so null strings arrive unchanged.
     */
    public Single getSharedCard(int page, int pageSize, boolean refresh, int startIndex, int recordsPerPage, String cardType, String tabTypeFilter, String orgCode) {
        return userRepository.getSharedCards(page, pageSize, refresh, startIndex, recordsPerPage, cardType, tabTypeFilter, orgCode);
    }

    /**
     * Delivers exactly one onSuccess or onError. Starting another load does not cancel an earlier
     * one.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, int page, int pageSize, boolean refresh, int startIndex, int recordsPerPage, String cardType, String tabTypeFilter, String orgCode) {
        pendingSubscription = this.getSharedCard(page, pageSize, refresh, startIndex, recordsPerPage, cardType, tabTypeFilter, orgCode)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(UseCaseSubscriber);

        // Tracking the request here is what makes it cancellable through unsubscribe.
        this.subscriptions.add(pendingSubscription);
    }
}
