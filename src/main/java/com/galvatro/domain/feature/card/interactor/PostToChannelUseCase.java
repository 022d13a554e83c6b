/*
 * Posts edited smartbite parameters for a card to a channel by running
 * CardRepository.editSmartbite off the calling thread. execute gets the Single from
 * buildPostSingle, subscribes it on a scheduler made from the injected ThreadExecutor and delivers
 * the result on the PostExecutionThread scheduler. Each subscription is added to one shared
 * CompositeSubscription, and unsubscribe cancels the whole group.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.EditSmartbiteParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * UseCase class which posts a card to a channel
 */

public class PostToChannelUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CardRepository cardRepository;
    /**
     * Holds only the latest request, because every execute call overwrites it; the composite below
     * is what keeps track of earlier requests.
     */
    private Subscription currentSubscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PostToChannelUseCase(CardRepository cardRepository, ThreadExecutor threadexecutor,
                                PostExecutionThread postexecutionthread) {
        super(threadexecutor, postexecutionthread);
        this.threadExecutor = threadexecutor;
        this.postExecutionThread = postexecutionthread;
        this.cardRepository = cardRepository;
    }


    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear cancels and drops every tracked request but leaves the composite open, so
            // execute can be called again after this method.
            subscriptions.clear();
        }
    }

    /**
     * @return Single which emits the result of the repository call
     */
    public Single buildPostSingle(String param, EditSmartbiteParameters request) {
        // Both arguments go to the repository unchanged; no checks are made here.
        return cardRepository.editSmartbite(param, request);
    }

    /**
     * Executes the current use case.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, String param, EditSmartbiteParameters request) {
        // subscribeOn moves the repository work onto executor threads, observeOn moves the success
        // or error callback onto the post-execution scheduler, and subscribe starts the request.
        this.currentSubscription = buildPostSingle(param, request)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(UseCaseSubscriber);

        subscriptions.add(currentSubscription);
    }



    @Override
    public Observable createObservable() {
        // Returns null; this class does its work only through execute and buildPostSingle.
        return null;
    }
}
