/*
 * Loads a window of EdBot chat history, chosen by user id, offset and limit, and delivers the list
 * the repository emits to a caller-supplied subscriber. The three ints reach getChatHistory
 * unchanged and in the same order, so any paging arithmetic belongs to the caller. execute runs
 * the repository call on the injected thread executor, observes it on the post-execution scheduler
 * and records the subscription in a composite that unsubscribe clears.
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

public class GetUserEdBotChatUseCase extends UseCase {
    private final EdBotRepository repository;

    @SuppressWarnings("FieldCanBeLocal")

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetUserEdBotChatUseCase(EdBotRepository repo, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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

    public Single buildUseCaseSingle(int userId, int offset, int limit) {
        return repository.getChatHistory(userId, offset, limit);
    }

    /**
     * All three arguments are ints, so mixing up offset and limit compiles but fetches the wrong
     * window. Repeated calls each keep running until unsubscribe.
     */
    public void execute(SingleSubscriber useCaseSubscriber, int userId, int offset, int limit) {
        this.subscription = this.buildUseCaseSingle(userId, offset, limit)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        this.subscriptions.add(this.subscription);
    }
}
