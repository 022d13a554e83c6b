/*
 * Builds ChannelListPresenter instances for Dagger by holding one Provider for each use case the
 * presenter needs and resolving them only when get() is called. The constructor and the static
 * create method only store the providers, so building the factory constructs no use case. Each
 * get() then asks every provider for an instance and passes the results positionally to the
 * presenter constructor, which yields a new presenter on every call.
 */
package com.galvatro.feature.channelList.presenter;

import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListPresenter_Factory implements Factory<ChannelListPresenter>{
    /**
     * Each dependency is held as a Provider rather than an instance, so whether get() receives a
     * shared or a new use case is decided by that provider's own binding, not by this factory.
     */
    private final Provider<GetChannelList> getChannelList;
  private final Provider<GetAllChannelUseCase> getAllChannel;
  private final Provider<GetMyChannelsSubCategoryListUseCase> myChannelsSubCategoryList;
  private final Provider<GetCarouselsChannelList> carouselsChannelList;
  private final Provider<GetStructuredItemByIdsUseCase> structuredItemByIds;
  private final Provider<ChannelSearchUseCase> channelSearch;
  private final Provider<FollowChannel> followChannel;
  private final Provider<UnFollowChannel> unFollowChannel;
  private final Provider<GetChannelFollowersUseCase> channelFollowers;
  private final Provider<GetGroupChannelListUseCase> groupChannelList;
  private final Provider<GetSuggestedChannelList> suggestedChannelList;

  /**
   * Stores the providers without calling them; a null provider is accepted here and only surfaces
   * as a NullPointerException at the first get().
   */
  public ChannelListPresenter_Factory(Provider<GetChannelList> getChannelList,
                                      Provider<GetAllChannelUseCase> getAllChannel,
                                      Provider<GetMyChannelsSubCategoryListUseCase> myChannelsSubCategoryList,
                                      Provider<GetCarouselsChannelList> carouselsChannelList,
                                      Provider<GetStructuredItemByIdsUseCase> structuredItemByIds,
                                      Provider<ChannelSearchUseCase> channelSearch,
                                      Provider<FollowChannel> followChannel,
                                      Provider<UnFollowChannel> unFollowChannel,
                                      Provider<GetChannelFollowersUseCase> channelFollowers,
                                      Provider<GetGroupChannelListUseCase> groupChannelList,
                                      Provider<GetSuggestedChannelList> suggestedChannelList
  ) {
    this.getChannelList = getChannelList;
    this.getAllChannel = getAllChannel;
    this.myChannelsSubCategoryList = myChannelsSubCategoryList;
    this.carouselsChannelList = carouselsChannelList;
    this.structuredItemByIds = structuredItemByIds;
    this.channelSearch = channelSearch;
    this.followChannel = followChannel;
    this.unFollowChannel = unFollowChannel;
    this.channelFollowers = channelFollowers;
    this.groupChannelList = groupChannelList;
    this.suggestedChannelList = suggestedChannelList;
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as
   * Factory<ChannelListPresenter> so callers need not name this class.
   */
  public static Factory<ChannelListPresenter> create(
          Provider<GetChannelList> getChannelList,
          Provider<GetAllChannelUseCase> getAllChannel,
          Provider<GetMyChannelsSubCategoryListUseCase> myChannelsSubCategoryList,
          Provider<GetCarouselsChannelList> carouselsChannelList,
          Provider<GetStructuredItemByIdsUseCase> structuredItemByIds,
          Provider<ChannelSearchUseCase> channelSearch,
          Provider<FollowChannel> followChannel,
          Provider<UnFollowChannel> unFollowChannel,
          Provider<GetChannelFollowersUseCase> channelFollowers,
          Provider<GetGroupChannelListUseCase> groupChannelList,
          Provider<GetSuggestedChannelList> suggestedChannelList
  ) {
    // The argument order mirrors the constructor parameters one to one; since every parameter has
    // a distinct Provider type, swapping two of them fails to compile rather than miswiring.
    return new ChannelListPresenter_Factory(getChannelList,getAllChannel,myChannelsSubCategoryList,carouselsChannelList,structuredItemByIds,channelSearch, followChannel, unFollowChannel,channelFollowers, groupChannelList, suggestedChannelList);
  }

  @Override
  public ChannelListPresenter get() {
    // Calls every provider in the order the ChannelListPresenter constructor expects and returns a
    // new presenter each time; this ordering must be kept in step with that constructor, and a
    // provider that throws aborts construction before any presenter exists.
    return new ChannelListPresenter(this.getChannelList.get()
            ,this.getAllChannel.get(),this.myChannelsSubCategoryList.get()
            , this.carouselsChannelList.get(), this.structuredItemByIds.get()
            , this.channelSearch.get(), this.followChannel.get()
            , this.unFollowChannel.get()
            , this.channelFollowers.get()
            , this.groupChannelList.get()
            ,this.suggestedChannelList.get() );
  }
}
