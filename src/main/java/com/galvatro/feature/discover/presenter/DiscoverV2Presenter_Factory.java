/*
 * Supplies DiscoverV2Presenter instances from eighteen providers, one per constructor parameter.
 * The constructor and create only store the providers. Each get() asks every provider in turn and
 * passes the results by position into a new presenter. The presenter receives use cases for users,
 * channels, suggested streams, pathways, trending and carousel cards, courses, likes, journeys and
 * offline content. Because the factory keeps providers rather than their values, what a later
 * get() receives depends on each provider's own scoping.
 */
package com.galvatro.feature.discover.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DiscoverV2Presenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class DiscoverV2Presenter_Factory implements Factory<DiscoverV2Presenter> {
  /**
   * Each field keeps the provider, not a resolved value, so nothing is fetched before get().
   */
  private final Provider<GetRecommendedUserList> getRecommendedUserListProvider;

  private final Provider<GetSuggestedChannelList> getSuggestedChannelListProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<GetSuggestedStreamList> getSuggestedStreamListProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<GetPathwayList> getPathwayListProvider;

  private final Provider<GetTrendingContentCardList> getTrendingContentCardListProvider;

  private final Provider<GetCarouselsCardList> getCarouselsCardListProvider;

  private final Provider<GetPromotionalCourseList> getPromotionalCourseListProvider;

  private final Provider<GetFollowingChannelList> getFollowingChannelListProvider;

  private final Provider<GetPremimumContentList> getPremimumContentListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  private final Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * The parameter order mirrors the fields and the presenter's constructor. Each type appears only
   * once, so passing two arguments in swapped positions would fail to compile rather than mix up
   * dependencies.
   */
  public DiscoverV2Presenter_Factory(
      Provider<GetRecommendedUserList> getRecommendedUserListProvider,
      Provider<GetSuggestedChannelList> getSuggestedChannelListProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetSuggestedStreamList> getSuggestedStreamListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetPathwayList> getPathwayListProvider,
      Provider<GetTrendingContentCardList> getTrendingContentCardListProvider,
      Provider<GetCarouselsCardList> getCarouselsCardListProvider,
      Provider<GetPromotionalCourseList> getPromotionalCourseListProvider,
      Provider<GetFollowingChannelList> getFollowingChannelListProvider,
      Provider<GetPremimumContentList> getPremimumContentListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    // Stores the providers without calling them and without null checks. A null provider only
    // fails later, in get().
    this.getRecommendedUserListProvider = getRecommendedUserListProvider;
    this.getSuggestedChannelListProvider = getSuggestedChannelListProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.getSuggestedStreamListProvider = getSuggestedStreamListProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.getPathwayListProvider = getPathwayListProvider;
    this.getTrendingContentCardListProvider = getTrendingContentCardListProvider;
    this.getCarouselsCardListProvider = getCarouselsCardListProvider;
    this.getPromotionalCourseListProvider = getPromotionalCourseListProvider;
    this.getFollowingChannelListProvider = getFollowingChannelListProvider;
    this.getPremimumContentListProvider = getPremimumContentListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.getCarouselsChannelListProvider = getCarouselsChannelListProvider;
    this.getJourneyListUseCaseProvider = getJourneyListUseCaseProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
  }

  @Override
  public DiscoverV2Presenter get() {
    // Java evaluates the arguments left to right, so the providers are asked in the listed order,
    // from recommended users down to offline content. No presenter is cached here, so every call
    // builds a new one. Unlike the module factory there is no null check, because a constructor
    // call never yields null.
    return new DiscoverV2Presenter(getRecommendedUserListProvider.get(), getSuggestedChannelListProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), getSuggestedStreamListProvider.get(), followUserProvider.get(), unFollowUserProvider.get(), getPathwayListProvider.get(), getTrendingContentCardListProvider.get(), getCarouselsCardListProvider.get(), getPromotionalCourseListProvider.get(), getFollowingChannelListProvider.get(), getPremimumContentListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), getCarouselsChannelListProvider.get(), getJourneyListUseCaseProvider.get(), offlineContentUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It adds no checks, so invalid
   * providers are only noticed when get() first runs.
   */
  public static Factory<DiscoverV2Presenter> create(
      Provider<GetRecommendedUserList> getRecommendedUserListProvider,
      Provider<GetSuggestedChannelList> getSuggestedChannelListProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetSuggestedStreamList> getSuggestedStreamListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetPathwayList> getPathwayListProvider,
      Provider<GetTrendingContentCardList> getTrendingContentCardListProvider,
      Provider<GetCarouselsCardList> getCarouselsCardListProvider,
      Provider<GetPromotionalCourseList> getPromotionalCourseListProvider,
      Provider<GetFollowingChannelList> getFollowingChannelListProvider,
      Provider<GetPremimumContentList> getPremimumContentListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    // Passes the eighteen providers through in the same order the constructor declares them.
    return new DiscoverV2Presenter_Factory(getRecommendedUserListProvider, getSuggestedChannelListProvider, followChannelProvider, unFollowChannelProvider, getSuggestedStreamListProvider, followUserProvider, unFollowUserProvider, getPathwayListProvider, getTrendingContentCardListProvider, getCarouselsCardListProvider, getPromotionalCourseListProvider, getFollowingChannelListProvider, getPremimumContentListProvider, likeCardProvider, unLikeCardProvider, getCarouselsChannelListProvider, getJourneyListUseCaseProvider, offlineContentUseCaseProvider);
  }
}
