/*
 * Promotes a card by its id. execute gets the Single from buildPromoteSingle, which wraps
 * CardRepository.promoteCard. It runs that Single on a scheduler built from the injected
 * ThreadExecutor and hands the ResponseResult or the error to the caller's SingleSubscriber on the
 * PostExecutionThread scheduler. Every subscription joins one CompositeSubscription, and
 * unsubscribe cancels the whole group.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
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

/**
 * UseCase class which promotes a card
 */

public class PromoteCardUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CardRepository cardRepository;
    /**
     * Every execute call overwrites this field, so it refers only to the most recent promotion
     * request.
     */
    private Subscription currentSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PromoteCardUseCase(CardRepository cardRepository, ThreadExecutor threadexecutor,
                              PostExecutionThread postexecutionthread) {
        super(threadexecutor, postexecutionthread);
        this.cardRepository = cardRepository;
        this.threadExecutor = threadexecutor;
        this.postExecutionThread = postexecutionthread;
    }


    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear cancels all pending requests but keeps the composite usable, so this instance
            // can run execute again afterwards.
            subscriptions.clear();
        }
    }

    /**
     * @return Single which emits the result of the repository call
     */
    public Single<ResponseResult> buildPromoteSingle(String cardid) {
        return cardRepository.promoteCard(cardid);
    }

    /**
     * Executes the current use case.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, String cardid) {
        // The repository work runs on executor threads, the callback is switched to the
        // post-execution scheduler, and the subscribe call starts the request.
        this.currentSubscription = buildPromoteSingle(cardid).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(UseCaseSubscriber);

        subscriptions.add(currentSubscription);
    }

    @Override
    public Observable createObservable() {
        // Returns null; promotion requests go through execute only.
        return null;
    }
}
