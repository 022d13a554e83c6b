/*
 * Builds ChannelDetailViewAllPresenter instances for Dagger by holding one javax.inject Provider
 * for each use case the presenter needs. The static create method and the constructor only store
 * the providers; nothing is resolved until get is called. Each get call asks every provider for a
 * value in a fixed order and passes the results straight to the presenter constructor. The factory
 * keeps no presenter and shares no state between calls beyond the stored providers.
 */
package com.galvatro.feature.channelDetailViewAll.presenter;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase;
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends Provider, so a component can hand this object to
 * anything that needs a Provider of the presenter.
 */
public final class ChannelDetailViewAllPresenter_Factory implements Factory<ChannelDetailViewAllPresenter> {
  /**
   * Sixteen final provider fields follow, one for each presenter constructor argument. Each is set
   * once in the constructor and read only in get, so their declaration order is free but the order
   * of the calls in get is not.
   */
  private final Provider<GetChannelStreamCardList> channelStreamCardListProvider;

  private final Provider<GetChannelFeaturedCardListUseCase> featuredCardListProvider;

  private final Provider<GetCarouselsChannelList> carouselsChannelListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<GetPathwayDetail> pathwayDetailProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<PromoteCardUseCase> promoteCardProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private final Provider<RemoveChannelCardUseCase> removeChannelCardProvider;

  private final Provider<PinnedUnPinnedUseCase> pinnedUnPinnedProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider only
   * fails later, with a NullPointerException on the first get.
   */
  public ChannelDetailViewAllPresenter_Factory(
      Provider<GetChannelStreamCardList> channelStreamCardListProvider,
      Provider<GetChannelFeaturedCardListUseCase> featuredCardListProvider,
      Provider<GetCarouselsChannelList> carouselsChannelListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<GetPathwayDetail> pathwayDetailProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider,
      Provider<RemoveChannelCardUseCase> removeChannelCardProvider,
      Provider<PinnedUnPinnedUseCase> pinnedUnPinnedProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentProvider) {
    this.channelStreamCardListProvider = channelStreamCardListProvider;
    this.featuredCardListProvider = featuredCardListProvider;
    this.carouselsChannelListProvider = carouselsChannelListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.pathwayDetailProvider = pathwayDetailProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.promoteCardProvider = promoteCardProvider;
    this.unPromoteCardProvider = unPromoteCardProvider;
    this.removeChannelCardProvider = removeChannelCardProvider;
    this.pinnedUnPinnedProvider = pinnedUnPinnedProvider;
    this.dismissAssignmentProvider = dismissAssignmentProvider;
  }

  /**
   * Creates a new presenter on every call. No instance is cached here, so whether two presenters
   * share a use case object depends only on what each provider returns.
   */
  @Override
  public ChannelDetailViewAllPresenter get() {
    // Arguments are passed by position and must stay in the presenter constructor's parameter
    // order: the channel stream list comes first and the dismiss assignment use case last. The
    // provider calls run left to right, so if one throws, the providers after it are never asked
    // and no presenter is built.
    return new ChannelDetailViewAllPresenter(channelStreamCardListProvider.get(), featuredCardListProvider.get(), carouselsChannelListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), pathwayDetailProvider.get(), markUserContentInCompletionsProvider.get(), deleteCardProvider.get(), publishPathwayProvider.get(), promoteCardProvider.get(), unPromoteCardProvider.get(), removeChannelCardProvider.get(), pinnedUnPinnedProvider.get(), dismissAssignmentProvider.get());
  }

  /**
   * Static entry point that only forwards the sixteen providers, in the same order, to the
   * constructor and returns the result typed as Factory. It adds no checks and no caching.
   */
  public static Factory<ChannelDetailViewAllPresenter> create(
      Provider<GetChannelStreamCardList> channelStreamCardListProvider,
      Provider<GetChannelFeaturedCardListUseCase> featuredCardListProvider,
      Provider<GetCarouselsChannelList> carouselsChannelListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<GetPathwayDetail> pathwayDetailProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider,
      Provider<RemoveChannelCardUseCase> removeChannelCardProvider,
      Provider<PinnedUnPinnedUseCase> pinnedUnPinnedProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentProvider) {
    return new ChannelDetailViewAllPresenter_Factory(channelStreamCardListProvider, featuredCardListProvider, carouselsChannelListProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, pathwayDetailProvider, markUserContentInCompletionsProvider, deleteCardProvider, publishPathwayProvider, promoteCardProvider, unPromoteCardProvider, removeChannelCardProvider, pinnedUnPinnedProvider, dismissAssignmentProvider);
  }
}
