package com.galvatro.domain.feature.skillsPassport.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.SkillModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that adds a user skill and returns the resulting SkillModel.
 */
public class AddSkillsPassportUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private final SkillsPassportRepository skillsPassportRepository;

    /**
     * Creates a new instance of a UseCase allowing expose
     * different operations and receive its results.
     *
     * @param skillsPassportRepository A the repository instance.
     * @param threadExecutor      The executor that run the background operation.
     * @param postExecutionThread One delegate selected to run the resulting code
     */
    @Inject
    public AddSkillsPassportUseCase(SkillsPassportRepository skillsPassportRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.skillsPassportRepository = skillsPassportRepository;
    }

    // Every class should have a Subscription chain to add or remove observers
    private Subscription subscription = Subscriptions.empty();
    /**
     * Accumulates subscriptions across execute calls, so one unsubscribe cancels each of them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void unsubscribe() {
        // Guarded against null, although the field is initialised at construction and never reset.
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
    }

    /**
     * The parameter is forwarded as it is. The Single does nothing until subscribed.
     */
    public Single<SkillModel> addSkill(AddAndUpdateUserSkillsItem parameter) {
        return this.skillsPassportRepository.addSkill(parameter);
    }

    public void execute(SingleSubscriber subscriber, AddAndUpdateUserSkillsItem parameter) {
        // Repository work is scheduled on the thread executor and the result is observed on the
        // post-execution thread. The subscription field keeps only the latest call.
        this.subscription = addSkill(parameter)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Earlier calls stay in the composite even after the field is overwritten, so they are
        // still cancelled.
        this.subscriptions.add(this.subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
