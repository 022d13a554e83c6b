/*
 * Creates SuggestedChannelListPresenter instances from six use-case providers. create() only
 * stores the providers, and each get() pulls one value from every provider and builds a new
 * presenter. Memoizing is left to the caller, which here wraps this factory in DoubleCheck so the
 * presenter is built only once per component.
 */
package com.galvatro.feature.suggestedChannelList.presenter;

import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestedChannelListPresenter_Factory
    implements Factory<SuggestedChannelListPresenter> {
  private final Provider<GetSuggestedChannelList> getSuggestedChannelListProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<GetFollowingChannelList> getFollowingChannelListProvider;

  private final Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  /**
   * Keeps the provider objects themselves rather than their values, so nothing is resolved until
   * get() is called.
   */
  public SuggestedChannelListPresenter_Factory(
      Provider<GetSuggestedChannelList> getSuggestedChannelListProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetFollowingChannelList> getFollowingChannelListProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider) {
    this.getSuggestedChannelListProvider = getSuggestedChannelListProvider;
    this.followChannelProvider = followChannelProvider;
    this.getGroupChannelListUseCaseProvider = getGroupChannelListUseCaseProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.getFollowingChannelListProvider = getFollowingChannelListProvider;
    this.getCarouselsChannelListProvider = getCarouselsChannelListProvider;
  }

  /**
   * Builds a new presenter on every call. Provider order must match the presenter constructor's
   * parameter order (suggested, follow, group, unfollow, following, carousel), because that
   * constructor cannot tell its use cases apart by anything but position and type.
   */
  @Override
  public SuggestedChannelListPresenter get() {
    return new SuggestedChannelListPresenter(
        getSuggestedChannelListProvider.get(), 
        followChannelProvider.get(), 
        getGroupChannelListUseCaseProvider.get(), 
        unFollowChannelProvider.get(), 
        getFollowingChannelListProvider.get(), 
        getCarouselsChannelListProvider.get());
  }

  /**
   * Static entry point that wraps the six providers without calling any of them. It returns the
   * Factory interface, so callers depend only on get().
   */
  public static Factory<SuggestedChannelListPresenter> create(
      Provider<GetSuggestedChannelList> getSuggestedChannelListProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetFollowingChannelList> getFollowingChannelListProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider) {
    return new SuggestedChannelListPresenter_Factory(
        getSuggestedChannelListProvider, 
        followChannelProvider, 
        getGroupChannelListUseCaseProvider, 
        unFollowChannelProvider, 
        getFollowingChannelListProvider, 
        getCarouselsChannelListProvider);
  }
}
