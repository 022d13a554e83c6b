package com.galvatro.domain.feature.channel.interactor;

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

/**
 * Fetches one page of channels as a Single and delivers it to a SingleSubscriber. execute()
 * subscribes on a scheduler wrapping the ThreadExecutor and observes on the PostExecutionThread
 * scheduler. The resulting Subscription is collected in a composite, which unsubscribe() clears.
 */
public class GetWritableChannelUseCase extends UseCase {

    private Subscription subscription = Subscriptions.empty();
    /**
     * Gathers the Subscription of every execute() call so unsubscribe() cancels all of them, not
     * only the latest.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public GetWritableChannelUseCase(
            ChannelRepository channelRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Both schedulers' sources are handed to UseCase and also kept here, because execute()
        // builds its schedulers from these fields directly.
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.channelRepository = channelRepository;
    }

    @Override public Observable createObservable() {
        return null;
    }

    @Override public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() cancels and drops each held subscription but keeps the composite usable for
            // later execute() calls.
            compositeSubscription.clear();
        }
    }

    /**
     * Build a {@link Single} to execute as a {@link UseCase}.
     */
    @SuppressWarnings("unchecked")
    public Single getWritableChannels(int offset, int count) {
        return channelRepository.getChannelsPage(offset, count);
    }

    /**
     * Executes the current use case.
     *
     * @param UseCaseSubscriber The subscriber that will listen to the single built with
     *                          {@link #getWritableChannels}.
     * @param offset         Parameter used to retrieve loggedIn channels.
     * @param count        Parameter used to retrieve loggedIn channels.
     */
    @SuppressWarnings(value="unused")
    public void execute(
            SingleSubscriber UseCaseSubscriber, int offset, int count) {
        // The field keeps only the latest Subscription. After execute(s, 0, 20) and then
        // execute(s, 20, 20), both are in the composite but the field holds the second.
        this.subscription =
                this.getWritableChannels(offset, count)
                        .subscribeOn(Schedulers.from(threadExecutor))
                        .observeOn(postExecutionThread.getScheduler())
                        .subscribe(UseCaseSubscriber);
        compositeSubscription.add(subscription);
    }

}
