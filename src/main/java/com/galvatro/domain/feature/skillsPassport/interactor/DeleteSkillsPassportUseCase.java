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

/**
 * Use case that deletes a user's skills passport entry.
 */
public class DeleteSkillsPassportUseCase extends UseCase {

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
    public DeleteSkillsPassportUseCase(SkillsPassportRepository skillsPassportRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;

        this.skillsPassportRepository = skillsPassportRepository;
    }

    // Every class should have a Subscription chain to add or remove observers
    private Subscription subscription = Subscriptions.empty();
    /**
     * Gathers subscriptions from each execute call for cancellation in unsubscribe.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void unsubscribe() {
        // Cancels all tracked deletes at once, including those from earlier calls.
        if (this.subscriptions != null) this.subscriptions.clear();
    }

    /**
     * Both ids go to the repository unchanged. The returned Single is untyped, so callers get no
     * result type.
     */
    public Single deleteSkillsPassport(int userId, int skillsPassportId) {
        return this.skillsPassportRepository.deleteSkillsPassport(userId, skillsPassportId);
    }

    public void execute(SingleSubscriber subscriber, int userId, int skillsPassportId) {
        // Work is scheduled on the injected executor and results arrive on the post-execution
        // scheduler.
        this.subscription = deleteSkillsPassport(userId, skillsPassportId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(subscriber);

        // Registering here means a screen can cancel the delete before it completes.
        this.subscriptions.add(this.subscription);
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
