/*
 * Dagger factory that builds a new PodCastExplorerChannelDetailPresenter on each get call, taking
 * one instance from each of the four use case providers at that moment. The providers are stored
 * at construction and never replaced, so whether presenters share use cases depends on how those
 * providers hand them out.
 */
package com.galvatro.feature.podcast.presenter;

import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodCastExplorerChannelDetailPresenter_Factory implements Factory<PodCastExplorerChannelDetailPresenter> {
    /**
     * One provider per presenter constructor argument; none is checked for null here, so a null
     * provider fails only when get runs.
     */
    private final Provider<GetChannelInfoUseCase> channelInfoUseCaseProvider;
    private final Provider<GetChannelStreamCardList> channelCardListUseCaseProvider;
    private final Provider<FollowChannel> followChannelUseCaseProvider;
    private final Provider<UnFollowChannel> unFollowChannelUseCaseProvider;

    public PodCastExplorerChannelDetailPresenter_Factory(
        Provider<GetChannelInfoUseCase> channelInfoUseCaseProvider,
        Provider<GetChannelStreamCardList> channelCardListUseCaseProvider,
        Provider<FollowChannel> followChannelUseCaseProvider,
        Provider<UnFollowChannel> unFollowChannelUseCaseProvider
    ) {
        this.channelInfoUseCaseProvider = channelInfoUseCaseProvider;
        this.channelCardListUseCaseProvider = channelCardListUseCaseProvider;
        this.followChannelUseCaseProvider = followChannelUseCaseProvider;
        this.unFollowChannelUseCaseProvider = unFollowChannelUseCaseProvider;
    }

    /**
     * Static entry point that does the same as the constructor, returning the Factory interface
     * instead of the concrete class.
     */
    public static Factory<PodCastExplorerChannelDetailPresenter> create(
        Provider<GetChannelInfoUseCase> channelInfoUseCaseProvider,
        Provider<GetChannelStreamCardList> channelCardListUseCaseProvider,
        Provider<FollowChannel> followChannelUseCaseProvider,
        Provider<UnFollowChannel> unFollowChannelUseCaseProvider
    ) {
        return new PodCastExplorerChannelDetailPresenter_Factory(channelInfoUseCaseProvider, channelCardListUseCaseProvider,
            followChannelUseCaseProvider, unFollowChannelUseCaseProvider);
    }

    /**
     * Each call produces a distinct presenter, so two screens never share a view reference or
     * subscribers through it.
     */
    @Override
    public PodCastExplorerChannelDetailPresenter get() {
        // Provider order must match the presenter constructor: channel info first, then the card
        // list, follow and unfollow use cases.
        return new PodCastExplorerChannelDetailPresenter(channelInfoUseCaseProvider.get(), channelCardListUseCaseProvider.get(),
            followChannelUseCaseProvider.get(), unFollowChannelUseCaseProvider.get());
    }
}
