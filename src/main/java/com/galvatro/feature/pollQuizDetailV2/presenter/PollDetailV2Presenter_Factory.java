/*
 * Supplies PollDetailV2Presenter objects in two phases: eight use cases go into the constructor,
 * and afterwards the members injector fills any injected fields or methods on the new object.
 * Because injection happens second, the presenter's constructor cannot rely on anything the
 * injector sets. The factory's only state is the injector and the eight providers, set once at
 * construction.
 */
package com.galvatro.feature.pollQuizDetailV2.presenter;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new PollDetailV2Presenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class PollDetailV2Presenter_Factory implements Factory<PollDetailV2Presenter> {
  /**
   * Runs after the constructor on each new presenter; injectMembers returns the very instance it
   * injected, and get() returns that instance.
   */
  private final MembersInjector<PollDetailV2Presenter> membersInjector;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  public PollDetailV2Presenter_Factory(
      MembersInjector<PollDetailV2Presenter> membersInjector,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider) {
    this.membersInjector = membersInjector;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    this.getCardProvider = getCardProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.cardStartedUseCaseProvider = cardStartedUseCaseProvider;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
  }

  @Override
  public PollDetailV2Presenter get() {
    // The eight arguments are evaluated left to right, so postPollCardOptionProvider is asked
    // first and dismissAssignmentUseCaseProvider last. If any provider throws, no presenter is
    // created and the injector is never run. All eight parameter types differ, so passing the
    // providers in the wrong order fails to compile rather than mixing up values.
    return MembersInjectors.injectMembers(
        membersInjector, new PollDetailV2Presenter(postPollCardOptionProvider.get(), getCardProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), cardStartedUseCaseProvider.get(), dismissAssignmentUseCaseProvider.get()));
  }

  /**
   * Equivalent to the constructor, and it stores all nine arguments without checking them for
   * null.
   */
  public static Factory<PollDetailV2Presenter> create(
      MembersInjector<PollDetailV2Presenter> membersInjector,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider) {
    return new PollDetailV2Presenter_Factory(membersInjector, postPollCardOptionProvider, getCardProvider, contentAnalyticsUseCaseProvider, deleteCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, cardStartedUseCaseProvider, dismissAssignmentUseCaseProvider);
  }
}
