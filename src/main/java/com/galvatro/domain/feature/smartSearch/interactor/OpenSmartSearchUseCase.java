/*
 * Runs an open smart search against SmartSearchRepository as an RxJava Single. search() only
 * builds the Single from the query and parameter. executeSearch() subscribes it on a scheduler
 * backed by the thread executor and delivers results on the post-execution thread's scheduler. It
 * also adds the subscription to a composite, so unsubscribe() can cancel every pending search at
 * once.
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

public class OpenSmartSearchUseCase extends UseCase {

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;

	/**
	 * Holds only the most recent subscription; earlier ones stay tracked in subscriptions.
	 */
	private Subscription subscription = Subscriptions.empty();

	private SmartSearchRepository repository;

	private CompositeSubscription subscriptions = new CompositeSubscription();

	@Inject
	public OpenSmartSearchUseCase(SmartSearchRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.repository = repository;
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
	}

	@Override
	public void unsubscribe() {
		if (subscriptions != null) {
			// clear() cancels and removes all tracked subscriptions but leaves the composite
			// usable, so executeSearch can be called again afterwards.
			subscriptions.clear();
		}
	}

	public Single search(String query, SmartSearchParameter smartSearchParameter) {
		return this.repository.openSmartSearch(query, smartSearchParameter);
	}

	public void executeSearch(SingleSubscriber subscriber, String query, SmartSearchParameter smartSearchParameter) {
		subscription = search(query, smartSearchParameter).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
		subscriptions.add(subscription);
	}

	@Override
	public Observable createObservable() {
		return null;
	}
}
