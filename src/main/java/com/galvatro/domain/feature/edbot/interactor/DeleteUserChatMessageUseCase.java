/*
 * Sends an int id to the EdBot repository's deleteMessage, which emits a Boolean, and passes that
 * value to the subscriber the caller provides. execute builds the Single, subscribes to it on the
 * injected thread executor and observes it on the post-execution scheduler before tracking the
 * subscription in a composite. Calling unsubscribe cancels all deletions still pending.
 */
package com.galvatro.domain.feature.edbot.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that deletes the user's stored chat messages, by the user's uid, and emits whether the
 * repository reports success.
 */
public class DeleteUserChatMessageUseCase extends UseCase {
    private final EdBotRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Holds only the subscription from the most recent execute; earlier ones are reachable solely
     * through the composite.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public DeleteUserChatMessageUseCase(EdBotRepository repo, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
            // Clearing keeps the composite usable, so the same instance can run another delete
            // afterwards.
            subscriptions.clear();
        }
    }

    /**
     * The int goes through unchanged as the repository's chatId argument.
     */
    public Single buildUseCaseSingle(int params) {
        return repository.deleteMessage(params);
    }

    public void execute(SingleSubscriber useCaseSubscriber, int params) {
        this.subscription = this.buildUseCaseSingle(params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        this.subscriptions.add(this.subscription);
    }
}
