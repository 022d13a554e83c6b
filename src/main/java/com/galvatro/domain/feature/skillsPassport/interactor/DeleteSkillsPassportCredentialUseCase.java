/*
 * Deletes one skills passport credential by its int id through
 * SkillsPassportRepository.deleteCredential. execute subscribes the resulting Single on the
 * ThreadExecutor's scheduler and delivers the ResponseResult or the error on the
 * PostExecutionThread's scheduler. Each subscription is kept in a CompositeSubscription, so
 * unsubscribe can cancel all deletes that are still in flight.
 */
package com.galvatro.domain.feature.skillsPassport.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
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

public class DeleteSkillsPassportCredentialUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private final SkillsPassportRepository skillsPassportRepository;

    @Inject
    public DeleteSkillsPassportCredentialUseCase(SkillsPassportRepository skillsPassportRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // clear() cancels and drops the held subscriptions but keeps the composite open, so later
        // execute calls are still tracked.
        if (this.subscriptions != null) this.subscriptions.clear();
    }

    /**
     * The id is passed through with no range check, so zero or negative values reach the
     * repository as given.
     */
    public Single<ResponseResult> deleteCredential(int credentialId) {
        return this.skillsPassportRepository.deleteCredential(credentialId);
    }

    /**
     * The order matters: the repository call runs on the executor, and the subscriber's callbacks
     * switch to the post-execution scheduler.
     */
    public void execute(SingleSubscriber subscriber, int credentialId) {
        this.subscription = deleteCredential(credentialId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Only the composite lets unsubscribe reach all earlier calls, because the field holds
        // just the most recent subscription.
        this.subscriptions.add(this.subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
