/*
 * Loads a skills passport from SkillsPassportRepository.getSkillsPassport using an id, a version
 * and an isSync flag. execute subscribes the Single on a scheduler wrapping the injected
 * ThreadExecutor and delivers the result or the error to the subscriber on the
 * PostExecutionThread's scheduler. Subscriptions build up in a CompositeSubscription, which
 * unsubscribe clears to cancel loads that have not finished.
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

public class GetSkillsPassportUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private final SkillsPassportRepository skillsPassportRepository;

    @Inject
    public GetSkillsPassportUseCase(SkillsPassportRepository skillsPassportRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // clear() unsubscribes every tracked load and leaves the composite ready for new ones.
        if (this.subscriptions != null) this.subscriptions.clear();
    }

    /**
     * id, version and isSync go to the repository unchanged; this method reads none of them and
     * applies no threading.
     */
    public Single getSkillsPassport(int id, int version, boolean isSync) {
        return this.skillsPassportRepository.getSkillsPassport(id, version, isSync);
    }

    /**
     * Each call starts an independent load, so calling it twice gives the subscribers two separate
     * results.
     */
    public void execute(SingleSubscriber subscriber, int id, int version, boolean isSync) {
        this.subscription = getSkillsPassport(id, version, isSync)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // The composite keeps every call's subscription, while the field keeps only the latest
        // one.
        this.subscriptions.add(this.subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }

}
