/*
 * Supplies CardDetailBasePresenter instances to Dagger from seven providers: card loading, content
 * analytics, deletion, promotion, un-promotion, the card-started use case and assignment
 * dismissal. The constructor and create() only store the providers, and all the work happens in
 * get(). get() pulls one value from each provider and hands all seven to the presenter constructor
 * in the order the fields are declared. Because the providers are read only inside get(), creating
 * the factory does not by itself obtain any use case.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardDetailBasePresenter_Factory implements Factory<CardDetailBasePresenter> {
  private final Provider<GetCard> getCard;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCase;

  private final Provider<DeleteCard> deleteCard;

  private final Provider<PromoteCardUseCase> promoteCardUseCase;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCase;

  private final Provider<CardStartedUseCase> cardStartedUseCase;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCase;

  public CardDetailBasePresenter_Factory(
      Provider<GetCard> getCard,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCase,
      Provider<DeleteCard> deleteCard,
      Provider<PromoteCardUseCase> promoteCardUseCase,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCase,
      Provider<CardStartedUseCase> cardStartedUseCase,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCase) {
    this.getCard = getCard;
    this.contentAnalyticsUseCase = contentAnalyticsUseCase;
    this.deleteCard = deleteCard;
    this.promoteCardUseCase = promoteCardUseCase;
    this.unPromoteCardUseCase = unPromoteCardUseCase;
    this.cardStartedUseCase = cardStartedUseCase;
    this.dismissAssignmentUseCase = dismissAssignmentUseCase;
  }

  /**
   * Builds a new presenter on every call, reading each of the seven providers once per call in
   * declaration order.
   */
  @Override
  public CardDetailBasePresenter get() {
    return new CardDetailBasePresenter(
        getCard.get(),
        contentAnalyticsUseCase.get(),
        deleteCard.get(),
        promoteCardUseCase.get(),
        unPromoteCardUseCase.get(),
        cardStartedUseCase.get(),
        dismissAssignmentUseCase.get());
  }

  /**
   * Gives the same result as the public constructor. Its argument order mirrors the constructor,
   * so both paths wire the same provider to the same field.
   */
  public static Factory<CardDetailBasePresenter> create(
      Provider<GetCard> getCard,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCase,
      Provider<DeleteCard> deleteCard,
      Provider<PromoteCardUseCase> promoteCardUseCase,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCase,
      Provider<CardStartedUseCase> cardStartedUseCase,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCase) {
    return new CardDetailBasePresenter_Factory(
        getCard,
        contentAnalyticsUseCase,
        deleteCard,
        promoteCardUseCase,
        unPromoteCardUseCase,
        cardStartedUseCase,
        dismissAssignmentUseCase);
  }
}
