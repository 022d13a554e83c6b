/*
 * Supplies DiscoverPresenter instances to Dagger by holding one Provider for each of the eighteen
 * arguments that get() passes to the DiscoverPresenter constructor. The constructor and the static
 * create method only store the providers, so nothing is resolved until get() is called. Each get()
 * asks every provider for a value and passes the results, in a fixed order, to a new
 * DiscoverPresenter. Whether two presenters share a use case object depends on how each provider
 * is scoped, not on this class.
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

public final class DiscoverPresenter_Factory implements Factory<DiscoverPresenter> {
  /**
   * The eighteen provider fields are final and set once in the constructor. Their declaration
   * order mirrors the argument order used in get(), which makes it easier to check that the two
   * stay in step.
   */
  private final Provider<GetRecommendedUserList> recommendedUserListProvider;

  private final Provider<GetSuggestedChannelList> suggestedChannelListProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<GetSuggestedStreamList> suggestedStreamListProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<GetPathwayList> pathwayListProvider;

  private final Provider<GetTrendingContentCardList> trendingContentCardListProvider;

  private final Provider<GetCarouselsCardList> carouselsCardListProvider;

  private final Provider<GetPromotionalCourseList> promotionalCourseListProvider;

  private final Provider<GetFollowingChannelList> followingChannelListProvider;

  private final Provider<GetPremimumContentList> premiumContentListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCarouselsChannelList> carouselsChannelListProvider;

  private final Provider<GetJourneyListUseCase> journeyListUseCaseProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * Only stores the providers and calls get() on none of them, so building the factory never
   * creates a use case. A null provider is accepted here and only surfaces as a
   * NullPointerException on the first get().
   */
  public DiscoverPresenter_Factory(Provider<GetRecommendedUserList> recommendedUserListProvider,
      Provider<GetSuggestedChannelList> suggestedChannelListProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetSuggestedStreamList> suggestedStreamListProvider,
      Provider<FollowUser> followUserProvider, Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetPathwayList> pathwayListProvider,
      Provider<GetTrendingContentCardList> trendingContentCardListProvider,
      Provider<GetCarouselsCardList> carouselsCardListProvider,
      Provider<GetPromotionalCourseList> promotionalCourseListProvider,
      Provider<GetFollowingChannelList> followingChannelListProvider,
      Provider<GetPremimumContentList> premiumContentListProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCarouselsChannelList> carouselsChannelListProvider,
      Provider<GetJourneyListUseCase> journeyListUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    this.recommendedUserListProvider = recommendedUserListProvider;
    this.suggestedChannelListProvider = suggestedChannelListProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.suggestedStreamListProvider = suggestedStreamListProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.pathwayListProvider = pathwayListProvider;
    this.trendingContentCardListProvider = trendingContentCardListProvider;
    this.carouselsCardListProvider = carouselsCardListProvider;
    this.promotionalCourseListProvider = promotionalCourseListProvider;
    this.followingChannelListProvider = followingChannelListProvider;
    this.premiumContentListProvider = premiumContentListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.carouselsChannelListProvider = carouselsChannelListProvider;
    this.journeyListUseCaseProvider = journeyListUseCaseProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
  }

  /**
   * Builds a new DiscoverPresenter on every call, and the factory itself caches nothing. Any reuse
   * of one presenter must come from a scoped binding placed around this factory.
   */
  @Override
  public DiscoverPresenter get() {
    // Java evaluates the arguments left to right, from recommendedUserListProvider to
    // offlineContentUseCaseProvider. They must line up by position with the DiscoverPresenter
    // constructor parameters. If one provider throws, the providers after it are not called and no
    // presenter is built.
    return new DiscoverPresenter(recommendedUserListProvider.get(), suggestedChannelListProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), suggestedStreamListProvider.get(), followUserProvider.get(), unFollowUserProvider.get(), pathwayListProvider.get(), trendingContentCardListProvider.get(), carouselsCardListProvider.get(), promotionalCourseListProvider.get(), followingChannelListProvider.get(), premiumContentListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), carouselsChannelListProvider.get(), journeyListUseCaseProvider.get(), offlineContentUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the same eighteen providers in a new factory. It returns the
   * Factory interface type, so callers depend only on get().
   */
  public static Factory<DiscoverPresenter> create(
      Provider<GetRecommendedUserList> recommendedUserListProvider,
      Provider<GetSuggestedChannelList> suggestedChannelListProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetSuggestedStreamList> suggestedStreamListProvider,
      Provider<FollowUser> followUserProvider, Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetPathwayList> pathwayListProvider,
      Provider<GetTrendingContentCardList> trendingContentCardListProvider,
      Provider<GetCarouselsCardList> carouselsCardListProvider,
      Provider<GetPromotionalCourseList> promotionalCourseListProvider,
      Provider<GetFollowingChannelList> followingChannelListProvider,
      Provider<GetPremimumContentList> premiumContentListProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCarouselsChannelList> carouselsChannelListProvider,
      Provider<GetJourneyListUseCase> journeyListUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    // Passes the providers through unchanged in constructor order. Calling create twice yields two
    // independent factories that still share the same provider objects.
    return new DiscoverPresenter_Factory(recommendedUserListProvider, suggestedChannelListProvider, followChannelProvider, unFollowChannelProvider, suggestedStreamListProvider, followUserProvider, unFollowUserProvider, pathwayListProvider, trendingContentCardListProvider, carouselsCardListProvider, promotionalCourseListProvider, followingChannelListProvider, premiumContentListProvider, likeCardProvider, unLikeCardProvider, carouselsChannelListProvider, journeyListUseCaseProvider, offlineContentUseCaseProvider);
  }
}
