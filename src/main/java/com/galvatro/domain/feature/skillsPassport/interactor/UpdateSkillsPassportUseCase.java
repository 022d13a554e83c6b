/*
 * Sends an edited skill item for an id to SkillsPassportRepository and passes the outcome to a
 * SingleSubscriber. updateSkill only builds the request. executeUpdateSkill adds the threading,
 * subscribing on the ThreadExecutor and observing on the post-execution thread's scheduler. It
 * keeps each resulting subscription in a CompositeSubscription so that unsubscribe() can cancel
 * all open requests at once.
 */
package com.galvatro.domain.feature.skillsPassport.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UpdateSkillsPassportUseCase extends UseCase {
    private final SkillsPassportRepository skillsPassportRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Shared by every executeUpdateSkill call; it is created once in the constructor and never
     * reassigned.
     */
    private CompositeSubscription compositeSubscription;
    private Subscription subscription = Subscriptions.empty();

    @Inject
    public UpdateSkillsPassportUseCase(SkillsPassportRepository skillsPassportRepository,
            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.skillsPassportRepository = skillsPassportRepository;
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Returns the repository's Single without any schedulers; threading is added only in
     * executeUpdateSkill.
     */
    public Single updateSkill(int mId, AddAndUpdateUserSkillsItem mSkillsItem) {
        return skillsPassportRepository.updateSkill(mId, mSkillsItem);
    }

    public void executeUpdateSkill(SingleSubscriber singleSubscriber, int mId,
            AddAndUpdateUserSkillsItem mSkillsItem) {
        this.subscription = updateSkill(mId, mSkillsItem)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Without this add, unsubscribe() would have no handle on the request and its result would
        // still reach the subscriber.
        compositeSubscription.add(subscription);
    }
}
