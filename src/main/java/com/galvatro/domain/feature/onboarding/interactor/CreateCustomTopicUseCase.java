/*
 * Sends a list of user-entered topics to the onboarding repository's normalizeTags and delivers
 * the resulting list of strings to a caller's subscriber. executeCreateCustomTopic runs the
 * repository call on the injected executor and observes it on the post-execution scheduler. It
 * also registers the subscription in a shared CompositeSubscription that unsubscribe() clears.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CreateCustomTopicUseCase extends UseCase {

    private Subscription subscription = Subscriptions.empty();

    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public CreateCustomTopicUseCase(OnBoardingRepository onBoardingRepository,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.onBoardingRepository = onBoardingRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * Returns whatever normalizeTags emits; nothing in this class stores the topics.
     */
    private Single<List<String>> saveCustomTopics(List<String> topicList) {
        return onBoardingRepository.normalizeTags(topicList);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() cancels pending calls but keeps the composite open, so
            // executeCreateCustomTopic still works after unsubscribe().
            compositeSubscription.clear();
        }
    }

    public void executeCreateCustomTopic(SingleSubscriber useCaseSubscriber, List<String> topicList) {
        subscription = this.saveCustomTopics(topicList)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        // Kept in the composite so unsubscribe() can cancel the request before the subscriber is
        // called; a finished subscription stays there until the next clear().
        compositeSubscription.add(subscription);
    }
}
