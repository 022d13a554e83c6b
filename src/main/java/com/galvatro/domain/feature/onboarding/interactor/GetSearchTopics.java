/*
 * Searches onboarding topics by language, sort order, filter and query text, excluding or
 * including a list of topics as the repository's getFilteredTopics decides. executeSearchTopics
 * runs the search on the injected executor, delivers on the post-execution scheduler and keeps the
 * subscription in a shared CompositeSubscription that unsubscribe() clears.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetSearchTopics extends UseCase {
    private Subscription subscription = Subscriptions.empty();

    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetSearchTopics(OnBoardingRepository onBoardingRepository,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.onBoardingRepository = onBoardingRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public void unsubscribe() {
        // clear() cancels outstanding searches but lets new ones be registered afterwards.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * All five arguments go to the repository unchanged; null strings or an empty topic list are
     * not checked here.
     */
    public Single searchTopics(String lang, String sort, String filter, String query, ArrayList<String> topics){
        return onBoardingRepository.getFilteredTopics(lang, sort, filter, query, topics);
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * Calling again before an earlier search finishes does not cancel it, so both results reach
     * their subscribers unless unsubscribe() runs first.
     */
    public void executeSearchTopics(SingleSubscriber useCaseSubscriber, String lang, String sort, String filter, String query, ArrayList<String> topics) {
        subscription = this.searchTopics(lang, sort, filter, query, topics)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
        // The subscription stays in the composite until unsubscribe() clears it.
        compositeSubscription.add(subscription);
    }
}
