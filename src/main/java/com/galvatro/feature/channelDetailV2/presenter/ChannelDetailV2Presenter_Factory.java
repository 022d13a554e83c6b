/*
 * Assembles a ChannelDetailV2Presenter from twenty-seven use case providers. They cover channel
 * info, card lists, card actions, follow and subscribe state, pathways, analytics and offline
 * content. The factory stores only providers. Every get() pulls one object from each provider and
 * hands them to a new presenter, so no two calls share a presenter through this class. Several of
 * these use cases, such as the carousel list, followers, pin, card removal and card search, have
 * matching module factories in the di.module package that can stand behind the providers passed in
 * here.
 */
package com.galvatro.feature.channelDetailV2.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.ChannelSubscribeUnSubscribeUseCase;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase;
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channelV2.interactor.SearchChannelCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing Factory lets the graph use this class wherever a Provider of the presenter is
 * expected. It adds no scoping and holds no presenter state.
 */
public final class ChannelDetailV2Presenter_Factory implements Factory<ChannelDetailV2Presenter> {
  /**
   * The provider for the channel's own information comes first here and is also the first
   * presenter constructor argument in get().
   */
  private final Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  /**
   * Featured and stream cards come from two separately typed providers, so the presenter receives
   * two different list use cases.
   */
  private final Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCaseProvider;

  private final Provider<GetChannelStreamCardList> channelStreamCardListProvider;

  /**
   * The module's carousel factory in this document builds this use case from the channel
   * repository and the two executor threads.
   */
  private final Provider<GetCarouselsChannelList> carouselsChannelListProvider;

  /**
   * Like and unlike are separate use cases rather than one toggle. The same split holds for
   * bookmark, promote and follow further down.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  /**
   * Poll answers and pathway publishing each get their own provider. Pathway detail loading is a
   * separate provider further down.
   */
  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * Card deletion is typed from the user feature package, while the channel card removal provider
   * near the end comes from the channel package. The presenter receives both.
   */
  private final Provider<DeleteCard> deleteCardProvider;

  /**
   * Completion marking has a counterpart, markUserContentInCompletionsProvider. The two are passed
   * in different argument slots, fourteenth and twentieth.
   */
  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  /**
   * Fetches a single card, separate from the list loaders above.
   */
  private final Provider<GetCard> getCardProvider;

  /**
   * Follow and unfollow are separate use cases, like the other action pairs.
   */
  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  /**
   * GetChannelFollowersUseCase has a module factory in this document that null-checks its result.
   * A provider handed in here may or may not be that factory.
   */
  private final Provider<GetChannelFollowersUseCase> channelFollowersUseCaseProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * Content analytics and offline content providers sit between the pathway and subscription
   * providers. Their order must match the presenter's parameter order in get().
   */
  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * Subscribing and unsubscribing share one use case type, unlike the like and follow pairs, which
   * use two types each.
   */
  private final Provider<ChannelSubscribeUnSubscribeUseCase> channelSubscribeUnSubscribeUseCaseProvider;

  /**
   * The last three providers (card removal, pin state and card search) each have a module factory
   * in this document that resolves a repository and two executor threads.
   */
  private final Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider;

  private final Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider;

  private final Provider<SearchChannelCardUseCase> searchChannelCardUseCaseProvider;

  /**
   * Each provider is stored as given, and nothing is resolved here, so building this factory
   * constructs no use case and no presenter. All twenty-seven parameter types are distinct.
   */
  public ChannelDetailV2Presenter_Factory(Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider, Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCaseProvider, Provider<GetChannelStreamCardList> channelStreamCardListProvider, Provider<GetCarouselsChannelList> carouselsChannelListProvider, Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider, Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider, Provider<PostPollCardOption> postPollCardOptionProvider, Provider<PublishPathway> publishPathwayProvider, Provider<PromoteCardUseCase> promoteCardUseCaseProvider, Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider, Provider<DeleteCard> deleteCardProvider, Provider<MarkUserContentCompletions> markUserContentCompletionsProvider, Provider<PostContentRating> postContentRatingProvider, Provider<GetCard> getCardProvider, Provider<FollowChannel> followChannelProvider, Provider<UnFollowChannel> unFollowChannelProvider, Provider<GetChannelFollowersUseCase> channelFollowersUseCaseProvider, Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider, Provider<GetPathwayDetail> getPathwayDetailProvider, Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider, Provider<OfflineContentUseCase> offlineContentUseCaseProvider, Provider<ChannelSubscribeUnSubscribeUseCase> channelSubscribeUnSubscribeUseCaseProvider, Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider, Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider, Provider<SearchChannelCardUseCase> searchChannelCardUseCaseProvider) {
    this.getChannelInfoUseCaseProvider = getChannelInfoUseCaseProvider;
    this.channelFeaturedCardListUseCaseProvider = channelFeaturedCardListUseCaseProvider;
    this.channelStreamCardListProvider = channelStreamCardListProvider;
    this.carouselsChannelListProvider = carouselsChannelListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.getCardProvider = getCardProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.channelFollowersUseCaseProvider = channelFollowersUseCaseProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.channelSubscribeUnSubscribeUseCaseProvider = channelSubscribeUnSubscribeUseCaseProvider;
    this.removeChannelCardUseCaseProvider = removeChannelCardUseCaseProvider;
    this.pinnedUnPinnedUseCaseProvider = pinnedUnPinnedUseCaseProvider;
    this.searchChannelCardUseCaseProvider = searchChannelCardUseCaseProvider;
  }

  /**
   * Every call resolves all twenty-seven providers from left to right, in the presenter
   * constructor's parameter order, and builds a new presenter.
   */
  @Override
  public ChannelDetailV2Presenter get() {
    // Unlike the module factories, this method applies no null check. A null from any provider is
    // passed to the presenter constructor unchanged, and a provider that throws prevents the
    // presenter from being built.
    return new ChannelDetailV2Presenter(getChannelInfoUseCaseProvider.get(), channelFeaturedCardListUseCaseProvider.get(), channelStreamCardListProvider.get(), carouselsChannelListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), postPollCardOptionProvider.get(), publishPathwayProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), deleteCardProvider.get(), markUserContentCompletionsProvider.get(), postContentRatingProvider.get(), getCardProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), channelFollowersUseCaseProvider.get(), markUserContentInCompletionsProvider.get(), getPathwayDetailProvider.get(), contentAnalyticsUseCaseProvider.get(), offlineContentUseCaseProvider.get(), channelSubscribeUnSubscribeUseCaseProvider.get(), removeChannelCardUseCaseProvider.get(), pinnedUnPinnedUseCaseProvider.get(), searchChannelCardUseCaseProvider.get());
  }

  /**
   * Static creation helper that forwards all twenty-seven providers to the constructor in the same
   * order. Keeping this list, the constructor and get() aligned is required whenever a use case is
   * added or removed.
   */
  public static Factory<ChannelDetailV2Presenter> create(Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider, Provider<GetChannelFeaturedCardListUseCase> channelFeaturedCardListUseCaseProvider, Provider<GetChannelStreamCardList> channelStreamCardListProvider, Provider<GetCarouselsChannelList> carouselsChannelListProvider, Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider, Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider, Provider<PostPollCardOption> postPollCardOptionProvider, Provider<PublishPathway> publishPathwayProvider, Provider<PromoteCardUseCase> promoteCardUseCaseProvider, Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider, Provider<DeleteCard> deleteCardProvider, Provider<MarkUserContentCompletions> markUserContentCompletionsProvider, Provider<PostContentRating> postContentRatingProvider, Provider<GetCard> getCardProvider, Provider<FollowChannel> followChannelProvider, Provider<UnFollowChannel> unFollowChannelProvider, Provider<GetChannelFollowersUseCase> channelFollowersUseCaseProvider, Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider, Provider<GetPathwayDetail> getPathwayDetailProvider, Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider, Provider<OfflineContentUseCase> offlineContentUseCaseProvider, Provider<ChannelSubscribeUnSubscribeUseCase> channelSubscribeUnSubscribeUseCaseProvider, Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider, Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider, Provider<SearchChannelCardUseCase> searchChannelCardUseCaseProvider) {
    return new ChannelDetailV2Presenter_Factory(getChannelInfoUseCaseProvider, channelFeaturedCardListUseCaseProvider, channelStreamCardListProvider, carouselsChannelListProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, postPollCardOptionProvider, publishPathwayProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, deleteCardProvider, markUserContentCompletionsProvider, postContentRatingProvider, getCardProvider, followChannelProvider, unFollowChannelProvider, channelFollowersUseCaseProvider, markUserContentInCompletionsProvider, getPathwayDetailProvider, contentAnalyticsUseCaseProvider, offlineContentUseCaseProvider, channelSubscribeUnSubscribeUseCaseProvider, removeChannelCardUseCaseProvider, pinnedUnPinnedUseCaseProvider, searchChannelCardUseCaseProvider);
  }
}
