/*
 * Sends an updated credential for an id to SkillsPassportRepository and reports the result to a
 * SingleSubscriber that the caller passes in. executeUpdateCredential runs the repository call on
 * the injected ThreadExecutor, delivers the result on the post-execution scheduler and records the
 * subscription in a CompositeSubscription. unsubscribe() clears that composite to cancel whatever
 * is still pending.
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

public class UpdateSkillsPassportCredentialUseCase extends UseCase {
    private final SkillsPassportRepository skillsPassportRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription;
    /**
     * Begins as an empty subscription instead of null and is replaced on every execute call, so it
     * only ever refers to the latest request.
     */
    private Subscription subscription = Subscriptions.empty();

    @Inject
    public UpdateSkillsPassportCredentialUseCase(SkillsPassportRepository skillsPassportRepository,
                                       ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.skillsPassportRepository = skillsPassportRepository;
        compositeSubscription=new CompositeSubscription();
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe(){
        if(compositeSubscription!=null) {
            // clear() cancels and drops every held subscription but, unlike unsubscribing the
            // composite itself, leaves it open so later execute calls still work.
            compositeSubscription.clear();
        }
    }

    public Single<PostSkillsPassportCredentialDataModel> updateCredential(int mId, PostSkillsPassportCredentialDataModel mCredentialDto) {
        return skillsPassportRepository.updateCredential(mId, mCredentialDto);
    }

    public void executeUpdateCredential(SingleSubscriber singleSubscriber, int mId, PostSkillsPassportCredentialDataModel mCredentialDto) {
        // For example, two calls made before any result arrives leave two live requests in the
        // composite, and unsubscribe() cancels both.
        this.subscription = updateCredential(mId, mCredentialDto)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }
}
