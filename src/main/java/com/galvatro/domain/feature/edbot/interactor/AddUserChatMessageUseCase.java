/*
 * Hands a chat item and a count to the EdBot repository's addChatMessage and delivers the
 * EdBotChatItem it emits to a caller-supplied subscriber. execute obtains the Single from
 * buildUseCaseSingle, runs the repository call on a scheduler built from the injected thread
 * executor and moves delivery onto the post-execution scheduler. Subscriptions from all execute
 * calls gather in one composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.edbot.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.EdBotChatItem;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class AddUserChatMessageUseCase extends UseCase {
    private final EdBotRepository repository;
    @SuppressWarnings("FieldCanBeLocal")

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AddUserChatMessageUseCase(EdBotRepository repo, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repo;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public Single buildUseCaseSingle(EdBotChatItem params, int count) {
        return repository.addChatMessage(params, count);
    }

    /**
     * The subscriber is raw-typed, so a subscriber typed for something other than an EdBotChatItem
     * fails with a ClassCastException when the value arrives. A second call does not cancel the
     * first.
     */
    public void execute(SingleSubscriber useCaseSubscriber, EdBotChatItem params, int count) {
        this.subscription = this.buildUseCaseSingle(params, count)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        this.subscriptions.add(this.subscription);
    }
}
