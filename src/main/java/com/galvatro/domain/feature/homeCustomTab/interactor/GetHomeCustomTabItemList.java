/*
 * Loads the items for a home custom tab from HomeCustomTabRepository and delivers them to a
 * SingleSubscriber. execute builds the request, subscribes on a scheduler made from the
 * ThreadExecutor and observes on the PostExecutionThread scheduler. The fetch therefore runs on
 * the executor, and results arrive on the post-execution scheduler. Each subscription is added to
 * a shared CompositeSubscription, and unsubscribe cancels them all together.
 */
package com.galvatro.domain.feature.homeCustomTab.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetHomeCustomTabItemList extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final HomeCustomTabRepository homeCustomTabRepository;
    /**
     * Holds only the most recent subscription; earlier ones are tracked through subscriptions.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetHomeCustomTabItemList(HomeCustomTabRepository homeCustomTabRepository,
                                    ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.homeCustomTabRepository = homeCustomTabRepository;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear() cancels pending requests but leaves the composite open, so later execute calls
        // still work. Calling unsubscribe() on the composite would instead cancel every later add
        // at once.
        if (subscriptions != null)
            subscriptions.clear();
    }

    /**
     * Returns the repository Single as it is, with no schedulers applied, so the caller decides
     * which threads it runs on.
     */
    public Single getItems(String endpointType, String endpointId, int sort, int limit, int taggedOnly, String offset, String customPayload) {
        return homeCustomTabRepository.getHomeCustomTabItems(endpointType, endpointId, sort, limit, taggedOnly, offset, customPayload);
    }

    public void execute(SingleSubscriber subscriber, String endpointType, String endpointId, int sort, int limit, int taggedOnly, String offset, String customPayload) {
        subscription = getItems(endpointType, endpointId, sort, limit, taggedOnly, offset, customPayload)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }
}
