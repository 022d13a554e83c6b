/*
 * Builds PathwayDetailV2Presenter instances from thirteen use-case providers. The providers are
 * captured once, either through the constructor or through the static create method, and are
 * stored unchanged. Each call to get then asks every provider for a value and passes the values
 * straight into a new presenter. Nothing is cached here, so every get call yields a separate
 * presenter and draws fresh values from each provider.
 */
package com.galvatro.feature.pathwayDetailV2.presenter;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathwayDetailV2Presenter_Factory implements Factory<PathwayDetailV2Presenter> {
  /**
   * Each of the thirteen fields holds a provider rather than a use case, so a use case is obtained
   * only when get runs, not when this factory is built.
   */
  private final Provider<GetCard> getCard;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCase;

  private final Provider<DeleteCard> deleteCard;

  private final Provider<PromoteCardUseCase> promoteCardUseCase;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCase;

  private final Provider<CardStartedUseCase> cardStartedUseCase;

  private final Provider<MarkUserContentCompletions> markUserContentCompletions;

  private final Provider<PublishPathway> publishPathway;

  private final Provider<GetPathwayDetail> getPathwayDetail;

  private final Provider<GetJourneySectionDetailUseCase> journeySectionDetailUseCase;

  private final Provider<BookmarkCard> bookmarkCard;

  private final Provider<UnBookmarkCard> unBookmarkCard;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCase;

  /**
   * Stores each provider in its matching field without a null check. A null provider only shows up
   * later, as a NullPointerException when get dereferences it.
   */
  public PathwayDetailV2Presenter_Factory(Provider<GetCard> getCard,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCase,
      Provider<DeleteCard> deleteCard, Provider<PromoteCardUseCase> promoteCardUseCase,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCase,
      Provider<CardStartedUseCase> cardStartedUseCase,
      Provider<MarkUserContentCompletions> markUserContentCompletions,
      Provider<PublishPathway> publishPathway, Provider<GetPathwayDetail> getPathwayDetail,
      Provider<GetJourneySectionDetailUseCase> journeySectionDetailUseCase,
      Provider<BookmarkCard> bookmarkCard, Provider<UnBookmarkCard> unBookmarkCard,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCase) {
    this.getCard = getCard;
    this.contentAnalyticsUseCase = contentAnalyticsUseCase;
    this.deleteCard = deleteCard;
    this.promoteCardUseCase = promoteCardUseCase;
    this.unPromoteCardUseCase = unPromoteCardUseCase;
    this.cardStartedUseCase = cardStartedUseCase;
    this.markUserContentCompletions = markUserContentCompletions;
    this.publishPathway = publishPathway;
    this.getPathwayDetail = getPathwayDetail;
    this.journeySectionDetailUseCase = journeySectionDetailUseCase;
    this.bookmarkCard = bookmarkCard;
    this.unBookmarkCard = unBookmarkCard;
    this.dismissAssignmentUseCase = dismissAssignmentUseCase;
  }

  /**
   * Fulfils the Provider contract that Factory extends, so injection code can treat this object as
   * a plain provider of the presenter.
   */
  @Override
  public PathwayDetailV2Presenter get() {
    // Arguments are positional, so their order alone ties each use case to its constructor
    // parameter. Adding, removing or reordering a presenter dependency means updating the fields,
    // both parameter lists and this call together. Providers are called left to right, from
    // getCard to dismissAssignmentUseCase, and if any one of them throws, no presenter is built.
    return new PathwayDetailV2Presenter(getCard.get(), contentAnalyticsUseCase.get(),
        deleteCard.get(), promoteCardUseCase.get(), unPromoteCardUseCase.get(),
        cardStartedUseCase.get(), markUserContentCompletions.get(), publishPathway.get(),
        getPathwayDetail.get(), journeySectionDetailUseCase.get(), bookmarkCard.get(),
        unBookmarkCard.get(), dismissAssignmentUseCase.get());
  }

  /**
   * Static entry point that does the same as calling the constructor. It takes the providers in
   * the same order and returns the result typed as the Factory interface.
   */
  public static Factory<PathwayDetailV2Presenter> create(Provider<GetCard> getCard,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCase,
      Provider<DeleteCard> deleteCard, Provider<PromoteCardUseCase> promoteCardUseCase,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCase,
      Provider<CardStartedUseCase> cardStartedUseCase,
      Provider<MarkUserContentCompletions> markUserContentCompletions,
      Provider<PublishPathway> publishPathway, Provider<GetPathwayDetail> getPathwayDetail,
      Provider<GetJourneySectionDetailUseCase> journeySectionDetailUseCase,
      Provider<BookmarkCard> bookmarkCard, Provider<UnBookmarkCard> unBookmarkCard,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCase) {
    // Passes the parameters through in declaration order, which has to match the constructor's
    // parameter order.
    return new PathwayDetailV2Presenter_Factory(getCard, contentAnalyticsUseCase, deleteCard, promoteCardUseCase, unPromoteCardUseCase, cardStartedUseCase, markUserContentCompletions, publishPathway, getPathwayDetail, journeySectionDetailUseCase, bookmarkCard, unBookmarkCard, dismissAssignmentUseCase);
  }
}
