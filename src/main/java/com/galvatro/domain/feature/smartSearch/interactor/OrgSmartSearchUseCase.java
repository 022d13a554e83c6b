/*
 * Runs the repository's orgSmartSearch call as an RxJava Single. search() just returns the Single
 * for a query and SmartSearchParameter without subscribing. executeSearch() subscribes on a
 * scheduler built from the thread executor and observes on the post-execution thread's scheduler.
 * It records the subscription in a composite that unsubscribe() clears.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.SmartSearchParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class OrgSmartSearchUseCase extends UseCase {

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;

	/**
	 * Overwritten on each executeSearch call, so it refers only to the latest search.
	 */
	private Subscription subscription = Subscriptions.empty();

	private SmartSearchRepository repository;

	/**
	 * Collects every subscription from executeSearch so that overlapping searches can all be
	 * cancelled together.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Inject
	public OrgSmartSearchUseCase(SmartSearchRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.repository = repository;
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
	}

	@Override
	public void unsubscribe() {
		if (subscriptions != null) {
			subscriptions.clear();
		}
	}

	public Single search(String query, SmartSearchParameter smartSearchParameter) {
		return this.repository.orgSmartSearch(query, smartSearchParameter);
	}

	public void executeSearch(SingleSubscriber subscriber, String query, SmartSearchParameter smartSearchParameter) {
		// The subscriber's callbacks run on the post-execution scheduler, while the repository
		// work is started on the executor.
		subscription = search(query, smartSearchParameter).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
		subscriptions.add(subscription);
	}

	@Override
	public Observable createObservable() {
		return null;
	}
}
