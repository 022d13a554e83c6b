/*
 * Supplies QuizDetailV2Presenter objects in two phases. Nine use cases go into the constructor:
 * submit-quiz and download-report first, then the same seven card and assignment use cases that
 * the poll presenter takes after its poll-option use case. Afterwards the members injector fills
 * any injected fields or methods on the new object. Because injection comes second, the
 * presenter's constructor cannot see anything the injector sets. The factory keeps only the
 * injector and the nine providers, set once at construction.
 */
package com.galvatro.feature.pollQuizDetailV2.presenter;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase;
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
 * Builds a new QuizDetailV2Presenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class QuizDetailV2Presenter_Factory implements Factory<QuizDetailV2Presenter> {
  /**
   * Applied to each new presenter after its constructor returns; injectMembers returns that same
   * instance, and get() passes it on.
   */
  private final MembersInjector<QuizDetailV2Presenter> membersInjector;

  private final Provider<SubmitQuizUseCase> submitQuizUseCaseProvider;

  private final Provider<DownloadReportUseCase> downloadReportUseCaseProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  public QuizDetailV2Presenter_Factory(
      MembersInjector<QuizDetailV2Presenter> membersInjector,
      Provider<SubmitQuizUseCase> submitQuizUseCaseProvider,
      Provider<DownloadReportUseCase> downloadReportUseCaseProvider,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider) {
    this.membersInjector = membersInjector;
    this.submitQuizUseCaseProvider = submitQuizUseCaseProvider;
    this.downloadReportUseCaseProvider = downloadReportUseCaseProvider;
    this.getCardProvider = getCardProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.cardStartedUseCaseProvider = cardStartedUseCaseProvider;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
  }

  @Override
  public QuizDetailV2Presenter get() {
    // Arguments are evaluated left to right, from submitQuizUseCaseProvider to
    // dismissAssignmentUseCaseProvider. A throw from any provider stops the call before the
    // presenter exists, so the injector never runs. The nine parameter types are all distinct, so
    // a reordering here or in the constructor shows up as a compile error, not as swapped use
    // cases.
    return MembersInjectors.injectMembers(
        membersInjector, new QuizDetailV2Presenter(submitQuizUseCaseProvider.get(), downloadReportUseCaseProvider.get(), getCardProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), cardStartedUseCaseProvider.get(), dismissAssignmentUseCaseProvider.get()));
  }

  /**
   * Equivalent to the constructor, and it stores all ten arguments without checking them for null.
   */
  public static Factory<QuizDetailV2Presenter> create(
      MembersInjector<QuizDetailV2Presenter> membersInjector,
      Provider<SubmitQuizUseCase> submitQuizUseCaseProvider,
      Provider<DownloadReportUseCase> downloadReportUseCaseProvider,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider) {
    return new QuizDetailV2Presenter_Factory(membersInjector, submitQuizUseCaseProvider, downloadReportUseCaseProvider, getCardProvider, contentAnalyticsUseCaseProvider, deleteCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, cardStartedUseCaseProvider, dismissAssignmentUseCaseProvider);
  }
}
