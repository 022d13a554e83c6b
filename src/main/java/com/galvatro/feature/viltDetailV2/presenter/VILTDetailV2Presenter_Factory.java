/*
 * Builds a VILTDetailV2Presenter from nine use cases, each fetched from its own provider when
 * get() runs. The new presenter is then passed through a members injector, so its injected fields
 * or methods are filled before it is returned. The constructor and create only keep the injector
 * and the providers. Each get() therefore yields a newly constructed presenter wired with whatever
 * instances the providers give out at that moment.
 */
package com.galvatro.feature.viltDetailV2.presenter;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VILTDetailV2Presenter_Factory implements Factory<VILTDetailV2Presenter> {
  /**
   * Runs after construction to fill members of the presenter that its constructor does not take;
   * it is the final step in get().
   */
  private final MembersInjector<VILTDetailV2Presenter> membersInjector;

  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private final Provider<CardStartedUseCase> cardStartedProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentProvider;

  private final Provider<VILTCardRegistrationUseCase> cardRegistrationProvider;

  private final Provider<VILTCardAttendeesUseCase> cardAttendeesProvider;

  /**
   * Stores the injector and the nine providers without calling any of them, so building the
   * factory cannot fail because a use case is not yet available.
   */
  public VILTDetailV2Presenter_Factory(
      MembersInjector<VILTDetailV2Presenter> membersInjector,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider,
      Provider<CardStartedUseCase> cardStartedProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentProvider,
      Provider<VILTCardRegistrationUseCase> cardRegistrationProvider,
      Provider<VILTCardAttendeesUseCase> cardAttendeesProvider) {
    this.membersInjector = membersInjector;
    this.getCardProvider = getCardProvider;
    this.contentAnalyticsProvider = contentAnalyticsProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.promoteCardProvider = promoteCardProvider;
    this.unPromoteCardProvider = unPromoteCardProvider;
    this.cardStartedProvider = cardStartedProvider;
    this.dismissAssignmentProvider = dismissAssignmentProvider;
    this.cardRegistrationProvider = cardRegistrationProvider;
    this.cardAttendeesProvider = cardAttendeesProvider;
  }

  @Override
  public VILTDetailV2Presenter get() {
    // Arguments are passed by position in the presenter constructor's parameter order, and Java
    // evaluates them left to right, so getCardProvider is asked first and cardAttendeesProvider
    // last. Each of the nine types is distinct, so swapping two arguments would not compile.
    // MembersInjectors.injectMembers applies the injector to the new object and returns that same
    // object, so the caller gets a presenter that is both constructed and member-injected.
    return MembersInjectors.injectMembers(membersInjector, new VILTDetailV2Presenter(getCardProvider.get(), contentAnalyticsProvider.get(), deleteCardProvider.get(), promoteCardProvider.get(), unPromoteCardProvider.get(), cardStartedProvider.get(), dismissAssignmentProvider.get(), cardRegistrationProvider.get(), cardAttendeesProvider.get()));
  }

  public static Factory<VILTDetailV2Presenter> create(
      MembersInjector<VILTDetailV2Presenter> membersInjector,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider,
      Provider<CardStartedUseCase> cardStartedProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentProvider,
      Provider<VILTCardRegistrationUseCase> cardRegistrationProvider,
      Provider<VILTCardAttendeesUseCase> cardAttendeesProvider) {
    // This just wraps the arguments in a new factory and returns it as Factory, hiding the
    // concrete class.
    return new VILTDetailV2Presenter_Factory(membersInjector, getCardProvider, contentAnalyticsProvider, deleteCardProvider, promoteCardProvider, unPromoteCardProvider, cardStartedProvider, dismissAssignmentProvider, cardRegistrationProvider, cardAttendeesProvider);
  }
}
