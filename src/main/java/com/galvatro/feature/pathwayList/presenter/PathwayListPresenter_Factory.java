/*
 * Builds a PathwayListPresenter for Dagger from twenty-two use-case Providers. The constructor
 * only stores the providers and calls none of them. Each get() call pulls one value from every
 * provider, in a fixed order, and hands them all to a new presenter. Whether those values are
 * shared between presenters depends on how each provider is scoped. The static create method wraps
 * the constructor, and the factory holds no other state.
 */
package com.galvatro.feature.pathwayList.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory so the object graph can ask for a presenter without knowing its constructor,
 * and every dependency is resolved only when get() runs.
 */
public final class PathwayListPresenter_Factory implements Factory<PathwayListPresenter> {
  /**
   * Each field maps one to one to a constructor parameter and to an argument of get(), so adding a
   * use case means touching the field list, both parameter lists, both assignment or argument
   * lists, and get() in matching positions.
   */
  private final Provider<GetPathwayList> pathwayListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DismissCard> dismissCardProvider;

  private final Provider<GetUserInsightList> userInsightListProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<MarkUserContentCompletions> markCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markInCompletionsProvider;

  private final Provider<PostContentRating> contentRatingProvider;

  /**
   * The channel stream, group card and single-card providers sit next to the pathway ones, so one
   * presenter can fetch several kinds of card lists and details.
   */
  private final Provider<GetChannelStreamCardList> channelStreamCardListProvider;

  private final Provider<GetGroupCardListUseCase> groupCardListProvider;

  private final Provider<GetCard> cardProvider;

  private final Provider<UserBadgeUseCase> userBadgeProvider;

  private final Provider<GetAddablePathwayListUseCase> addablePathwayListProvider;

  private final Provider<PostPollCardOption> pollCardOptionProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<GetJourneyListUseCase> journeyListProvider;

  private final Provider<PromoteCardUseCase> promoteCardProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private final Provider<GetPathwayDetail> pathwayDetailProvider;

  /**
   * Stores the providers without calling them, so building this factory creates no use case, and
   * nothing here checks for null: a null provider fails only later, with a NullPointerException
   * inside get().
   */
  public PathwayListPresenter_Factory(
      Provider<GetPathwayList> pathwayListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<GetUserInsightList> userInsightListProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markCompletionsProvider,
      Provider<MarkUserContentInCompletions> markInCompletionsProvider,
      Provider<PostContentRating> contentRatingProvider,
      Provider<GetChannelStreamCardList> channelStreamCardListProvider,
      Provider<GetGroupCardListUseCase> groupCardListProvider,
      Provider<GetCard> cardProvider,
      Provider<UserBadgeUseCase> userBadgeProvider,
      Provider<GetAddablePathwayListUseCase> addablePathwayListProvider,
      Provider<PostPollCardOption> pollCardOptionProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<GetJourneyListUseCase> journeyListProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider,
      Provider<GetPathwayDetail> pathwayDetailProvider) {
    // Assignments follow the parameter order; a skipped line would leave a final field unassigned
    // and stop the class from compiling.
    this.pathwayListProvider = pathwayListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.dismissCardProvider = dismissCardProvider;
    this.userInsightListProvider = userInsightListProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.markCompletionsProvider = markCompletionsProvider;
    this.markInCompletionsProvider = markInCompletionsProvider;
    this.contentRatingProvider = contentRatingProvider;
    this.channelStreamCardListProvider = channelStreamCardListProvider;
    this.groupCardListProvider = groupCardListProvider;
    this.cardProvider = cardProvider;
    this.userBadgeProvider = userBadgeProvider;
    this.addablePathwayListProvider = addablePathwayListProvider;
    this.pollCardOptionProvider = pollCardOptionProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.journeyListProvider = journeyListProvider;
    this.promoteCardProvider = promoteCardProvider;
    this.unPromoteCardProvider = unPromoteCardProvider;
    // The detail provider is last here and last in get(), so the positions line up.
    this.pathwayDetailProvider = pathwayDetailProvider;
  }

  /**
   * Every call creates a new presenter, so callers that need a single instance must hold on to the
   * returned object themselves.
   */
  @Override
  public PathwayListPresenter get() {
    // Arguments go in the same order as the fields, and that order has to match the presenter
    // constructor's parameter list. If any provider's get() throws, no presenter is built and the
    // exception reaches the caller.
    return new PathwayListPresenter(
        pathwayListProvider.get(),
        likeCardProvider.get(),
        unLikeCardProvider.get(),
        bookmarkCardProvider.get(),
        unBookmarkCardProvider.get(),
        dismissCardProvider.get(),
        userInsightListProvider.get(),
        deleteCardProvider.get(),
        markCompletionsProvider.get(),
        markInCompletionsProvider.get(),
        contentRatingProvider.get(),
        channelStreamCardListProvider.get(),
        groupCardListProvider.get(),
        cardProvider.get(),
        userBadgeProvider.get(),
        addablePathwayListProvider.get(),
        pollCardOptionProvider.get(),
        publishPathwayProvider.get(),
        journeyListProvider.get(),
        promoteCardProvider.get(),
        unPromoteCardProvider.get(),
        pathwayDetailProvider.get());
  }

  /**
   * Static entry point that returns the factory typed as the Factory interface, so callers depend
   * only on get().
   */
  public static Factory<PathwayListPresenter> create(
      Provider<GetPathwayList> pathwayListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<GetUserInsightList> userInsightListProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markCompletionsProvider,
      Provider<MarkUserContentInCompletions> markInCompletionsProvider,
      Provider<PostContentRating> contentRatingProvider,
      Provider<GetChannelStreamCardList> channelStreamCardListProvider,
      Provider<GetGroupCardListUseCase> groupCardListProvider,
      Provider<GetCard> cardProvider,
      Provider<UserBadgeUseCase> userBadgeProvider,
      Provider<GetAddablePathwayListUseCase> addablePathwayListProvider,
      Provider<PostPollCardOption> pollCardOptionProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<GetJourneyListUseCase> journeyListProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider,
      Provider<GetPathwayDetail> pathwayDetailProvider) {
    // Passes the providers straight through, with no wrapping or caching, so the result behaves
    // exactly like the constructor.
    return new PathwayListPresenter_Factory(
        pathwayListProvider,
        likeCardProvider,
        unLikeCardProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        dismissCardProvider,
        userInsightListProvider,
        deleteCardProvider,
        markCompletionsProvider,
        markInCompletionsProvider,
        contentRatingProvider,
        channelStreamCardListProvider,
        groupCardListProvider,
        cardProvider,
        userBadgeProvider,
        addablePathwayListProvider,
        pollCardOptionProvider,
        publishPathwayProvider,
        journeyListProvider,
        promoteCardProvider,
        unPromoteCardProvider,
        pathwayDetailProvider);
  }
}
