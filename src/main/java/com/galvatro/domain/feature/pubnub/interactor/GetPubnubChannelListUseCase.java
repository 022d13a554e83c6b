/*
 * Loads one page of channel tag names from ChannelRepository as a Single. Work runs on the
 * injected ThreadExecutor, and the result is delivered on the PostExecutionThread scheduler. Each
 * loadChannelList call adds its subscription to a shared CompositeSubscription, and unsubscribe
 * clears that set to cancel pending loads while the instance stays reusable.
 */
package com.galvatro.domain.feature.pubnub.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetPubnubChannelListUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the latest load; earlier ones are reachable solely through subscriptions.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ChannelRepository channelRepository;

    @Inject
    public GetPubnubChannelListUseCase(ChannelRepository channelRepository,
                            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.channelRepository = channelRepository;
    }

    @Override
    public Observable createObservable() {
        return null;
    }


    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() unsubscribes every tracked load but leaves the composite open, so later
            // loads can still be added.
            subscriptions.clear();
        }
    }


    /**
     * Returns the repository Single with no schedulers applied; loadChannelList adds them.
     */
    public Single getChannelList(int pageNumber, boolean validateL2) {
        return channelRepository.getChannelTagNames(pageNumber, validateL2);
    }


    public void loadChannelList(SingleSubscriber subscriber, int pageNumber,
                                        boolean validateL2) {
        // subscribeOn moves the request onto a scheduler built from threadExecutor, and observeOn
        // hands the result to the subscriber on the post-execution scheduler.
        subscription = getChannelList(pageNumber, validateL2)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }


}
