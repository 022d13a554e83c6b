/*
 * Use case that requests today's learning content from TodayLearningRepository as an untyped
 * Single and runs it off the caller's thread. executeTodayLearning hands its five arguments, in
 * order, to buildTodayLearning, which passes them on to the repository. The Single is subscribed
 * on the ThreadExecutor scheduler and observed on the PostExecutionThread scheduler. Each
 * subscription is tracked in a CompositeSubscription that unsubscribe clears.
 */
package com.galvatro.domain.feature.todayLearning.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetTodayLearningList extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final TodayLearningRepository todayLearningRepository;
    /**
     * Keeps only the last request started; earlier requests can still be reached through the
     * composite.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetTodayLearningList(TodayLearningRepository todayLearningRepository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.todayLearningRepository = todayLearningRepository;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // Clearing the composite, rather than unsubscribing it, cancels pending requests and still
        // lets it accept new ones afterwards.
        if (subscriptions != null) subscriptions.clear();
    }

    @SuppressWarnings("unchecked")
    public Single buildTodayLearning(int isPublick, int entityType, boolean offset, boolean isPrivate, boolean isPopular) {
        return todayLearningRepository.getTodayLearning(isPublick, entityType, offset, isPrivate, isPopular);
    }

    @SuppressWarnings("unchecked")
    public void executeTodayLearning(SingleSubscriber UseCaseSubscriber, int page, int entityId, boolean entityType, boolean contentType, boolean publicId) {
        // Arguments map by position onto the parameters of buildTodayLearning, so their types must
        // line up one for one: int, int, then three booleans.
        subscription = buildTodayLearning(page, entityId, entityType, contentType, publicId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(UseCaseSubscriber);

        subscriptions.add(subscription);
    }
}
