/*
 * Offers two onboarding topic lookups. One checks a single topic against a list through
 * validateTopics and yields a Boolean. The other passes a list and a minimum length to
 * searchTopics and yields Topic objects. Both execute methods subscribe on the injected executor,
 * deliver on the post-execution scheduler and add their subscription to one shared
 * CompositeSubscription, so unsubscribe() cancels whichever lookups are still pending.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Topic;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetCustomTopicUseCase extends UseCase {

    private Subscription subscription = Subscriptions.empty();

    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetCustomTopicUseCase(OnBoardingRepository onBoardingRepository,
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
     * The topic and the list go to the repository unchanged, and the repository decides what
     * counts as valid.
     */
    private Single<Boolean> checkCustomTopic(String topic, List<String> topicList) {
        return onBoardingRepository.validateTopics(topic, topicList);
    }

    /**
     * minLength is not checked here, so a zero or negative value reaches the repository as given.
     */
    private Single<List<Topic>> getCustomTopics(List<String> topicList, int minLength) {
        return onBoardingRepository.searchTopics(topicList, minLength);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // Clearing rather than unsubscribing the composite lets both execute methods be called
            // again after unsubscribe().
            compositeSubscription.clear();
        }
    }

    public void executeCheckCustomTopic(SingleSubscriber useCaseSubscriber, String topic, List<String> topicList) {
        subscription = this.checkCustomTopic(topic, topicList)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        compositeSubscription.add(subscription);
    }

    public void executeGetCustomTopics(SingleSubscriber useCaseSubscriber, List<String> topicList, int minLength) {
        // A second call while an earlier search is pending does not cancel it; both results reach
        // their subscribers unless unsubscribe() runs first.
        subscription = this.getCustomTopics(topicList, minLength)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        compositeSubscription.add(subscription);
    }


}
