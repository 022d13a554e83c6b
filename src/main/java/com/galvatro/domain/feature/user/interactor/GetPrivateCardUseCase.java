/*
 * Loads private cards from UserRepository as an RxJava Single. The repository call runs on the
 * injected ThreadExecutor, and the result is delivered on the PostExecutionThread scheduler.
 * execute takes the subscriber followed by the same thirteen values as getPrivateCard and forwards
 * them unchanged. Every request's Subscription is collected in one CompositeSubscription, so
 * unsubscribe cancels all outstanding loads at once.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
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

public class GetPrivateCardUseCase extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Replaced on each execute call, so only the latest card request is referenced.
     */
    private Subscription pendingSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions;

    @Inject
    public GetPrivateCardUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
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
     * Passes all thirteen arguments to getPrivateCards in the same order. The tagFilter list
     * reference and the long orgID go through as given, with no validation, so null or empty
     * values reach the repository unchanged.
     */
    public Single getPrivateCard(String userId, int page, int pageSize, int startIndex, int recordsPerPage, boolean refresh, boolean isReleasedCardsCount, ArrayList<String> tagFilter, boolean isRecalculate, boolean isSortForReleasedCard, String cardType, String tabTypeFilter, long orgID) {
        return userRepository.getPrivateCards(userId, page, pageSize, startIndex, recordsPerPage, refresh, isReleasedCardsCount, tagFilter, isRecalculate, isSortForReleasedCard, cardType, tabTypeFilter, orgID);
    }

    /**
     * The subscriber gets one onSuccess or onError, because the source is a Single. Starting
     * another load does not cancel the previous one.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, String userId, int page, int pageSize, int startIndex, int recordsPerPage, boolean refresh, boolean isReleasedCardsCount, ArrayList<String> tagFilter, boolean isRecalculate, boolean isSortForReleasedCard, String cardType, String tabTypeFilter, long orgID) {
        pendingSubscription = this.getPrivateCard(userId, page, pageSize, startIndex, recordsPerPage, refresh, isReleasedCardsCount, tagFilter, isRecalculate, isSortForReleasedCard, cardType, tabTypeFilter, orgID)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(UseCaseSubscriber);

        // Tracking the request is required for unsubscribe to cancel it. An untracked request
        // could still call the subscriber later.
        this.subscriptions.add(pendingSubscription);
    }
}
