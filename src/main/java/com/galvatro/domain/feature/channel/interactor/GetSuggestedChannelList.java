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
 * Use case that loads channels filtered by the given options and delivers the result as a Single
 * on the post-execution thread.
 */
public class GetSuggestedChannelList extends UseCase {

    /**
     * Starts from an empty subscription so the field is never null before the first execute().
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects every subscription made by execute(), so a single unsubscribe() call cancels all
     * requests still in flight.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ChannelRepository channelRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public GetSuggestedChannelList(
            ChannelRepository channelRepository,ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.channelRepository = channelRepository;
    }

    /**
     * This use case works through Single and execute(), not the Observable path; the override
     * returns null, so callers must not use the base Observable flow here.
     */
    @Override public Observable createObservable() {
        return null;
    }

    /**
     * Calls clear() on the composite, which every execute() fills; the null check only matters if
     * the field is reassigned.
     */
    @Override public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Build a {@link Single} to execute as a {@link UseCase}.
     */
    @SuppressWarnings("unchecked")
    public Single getSuggestedChannels(int filter, int offset, int count, boolean onlyFollowed, boolean showPrivate, boolean isFullChannel, String search, String sort) {
        // All eight arguments go to the repository unchanged; no range or null checks happen here,
        // so offset, count, search and sort must be valid for the repository.
        return channelRepository.getChannelsByFilter(filter, offset, count, onlyFollowed, showPrivate, isFullChannel, search, sort);
    }

    /**
     * Executes the current use case.
     *
     * @param UseCaseSubscriber The subscriber that will listen to the single built with
     *                          {@link #getSuggestedChannels}.
     * @param filter         Parameter used to retrieve suggested channels.
     * @param offset         Parameter used to retrieve suggested channels.
     * @param count        Parameter used to retrieve suggested channels.
     * @param onlyFollowed        Parameter used to retrieve suggested channels.
     * @param showPrivate        Parameter used to retrieve suggested channels.
     * @param isFullChannel        Parameter used to retrieve suggested channels.
     * @param search        Parameter used to search over channels.
     * @param sort        Parameter used to retrieve suggested channels.
     */
    @SuppressWarnings(value="unused")
    public void execute(
            SingleSubscriber UseCaseSubscriber, int filter, int offset, int count, boolean onlyFollowed, boolean showPrivate, boolean isFullChannel, String search, String sort) {
        // Each call replaces the stored subscription, but the earlier ones stay in the composite,
        // so they are still cancelled by unsubscribe().
        this.subscription =
                this.getSuggestedChannels(filter, offset, count, onlyFollowed, showPrivate, isFullChannel, search, sort)
                        .subscribeOn(Schedulers.from(threadExecutor))
                        .observeOn(postExecutionThread.getScheduler())
                        .subscribe(UseCaseSubscriber);
        // Adding to the composite is what ties this request to unsubscribe(); without it the
        // request could not be cancelled.
        compositeSubscription.add(subscription);
    }

}
