/*
 * Fetches one page of a user's skills passport credentials through
 * SkillsPassportRepository.getCredentialList, filtered by a type string and paged by limit and
 * offset. execute subscribes the returned Single on a scheduler from the injected ThreadExecutor
 * and delivers the result or the error on the PostExecutionThread's scheduler. Every subscription
 * is added to a CompositeSubscription, which unsubscribe clears to cancel requests that are still
 * pending.
 */
package com.galvatro.domain.feature.skillsPassport.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetSkillsPassportCredentialListUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private final SkillsPassportRepository skillsPassportRepository;

    @Inject
    public GetSkillsPassportCredentialListUseCase(SkillsPassportRepository skillsPassportRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;

        this.skillsPassportRepository = skillsPassportRepository;
    }

    // Every class should have a Subscription chain to add or remove observers
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void unsubscribe() {
        // Clearing rather than unsubscribing the composite keeps it usable for later execute calls
        // on the same instance.
        if (this.subscriptions != null) this.subscriptions.clear();
    }

    /**
     * The four arguments are forwarded in order without checks, so a null type or a zero or
     * negative limit or offset reaches the repository unchanged. The raw Single gives subscribers
     * no element type.
     */
    public Single getCredentialList(int userId, String type, int limit, int offset) {
        return this.skillsPassportRepository.getCredentialList(userId, type, limit, offset);
    }

    /**
     * subscribeOn moves the fetch onto the executor, and observeOn routes its onSuccess or onError
     * to the post-execution scheduler.
     */
    public void execute(SingleSubscriber subscriber, int userId, String type, int limit, int offset) {
        this.subscription = getCredentialList(userId, type, limit, offset)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);

        this.subscriptions.add(this.subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
