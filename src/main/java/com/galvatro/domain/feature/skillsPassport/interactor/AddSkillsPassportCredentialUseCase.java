/*
 * Passes a skills passport credential model to SkillsPassportRepository.addCredential and runs
 * that call on a scheduler built from the injected ThreadExecutor. It then hands the emitted
 * PostSkillsPassportCredentialDataModel, or the error, to the subscriber on the
 * PostExecutionThread's scheduler. Subscriptions from every execute call build up in a
 * CompositeSubscription until unsubscribe clears them.
 */
package com.galvatro.domain.feature.skillsPassport.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class AddSkillsPassportCredentialUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private final SkillsPassportRepository skillsPassportRepository;

    @Inject
    public AddSkillsPassportCredentialUseCase(SkillsPassportRepository skillsPassportRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // After clear(), a pending call that has not yet delivered sends nothing more to its
        // subscriber.
        if (this.subscriptions != null) this.subscriptions.clear();
    }

    /**
     * Returns the repository's Single as is, without threading, so callers that subscribe to it
     * directly pick their own schedulers.
     */
    public Single<PostSkillsPassportCredentialDataModel> addCredential(PostSkillsPassportCredentialDataModel postSkillsPassportBody) {
        return this.skillsPassportRepository.addCredential(postSkillsPassportBody);
    }

    /**
     * subscribeOn sets where the repository work is subscribed and observeOn sets where the
     * subscriber's callbacks run; without observeOn, results would arrive on an executor thread.
     */
    public void execute(SingleSubscriber subscriber, PostSkillsPassportCredentialDataModel postSkillsPassportBody) {
        this.subscription = addCredential(postSkillsPassportBody)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Adding to the composite is what lets unsubscribe cancel this call, because the single
        // field is overwritten by the next execute.
        this.subscriptions.add(this.subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }

}
