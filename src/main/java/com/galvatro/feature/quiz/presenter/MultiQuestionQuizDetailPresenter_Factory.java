/*
 * Creates MultiQuestionQuizDetailPresenter instances for Dagger. It resolves eleven use-case
 * providers, among them those for card loading, deletion, rating, promotion, completion marking,
 * assignment dismissal and report download. It passes them to the presenter's constructor, then
 * runs a MembersInjector over the new object to fill its injected fields and methods. The
 * constructor only stores the injector and the providers. Each get builds a fresh presenter.
 */
package com.galvatro.feature.quiz.presenter;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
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

public final class MultiQuestionQuizDetailPresenter_Factory
    implements Factory<MultiQuestionQuizDetailPresenter> {
  /**
   * Fills the presenter's field and method injection points after the constructor has run,
   * covering dependencies that are not constructor parameters.
   */
  private final MembersInjector<MultiQuestionQuizDetailPresenter>
      multiQuestionQuizDetailPresenterMembersInjector;

  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<DownloadReportUseCase> downloadReportUseCaseProvider;

  /**
   * Stores the members injector and the eleven providers without resolving any of them. The
   * parameter order here must stay the same as in create, because create forwards its arguments
   * positionally.
   */
  public MultiQuestionQuizDetailPresenter_Factory(
      MembersInjector<MultiQuestionQuizDetailPresenter>
          multiQuestionQuizDetailPresenterMembersInjector,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<DownloadReportUseCase> downloadReportUseCaseProvider) {
    this.multiQuestionQuizDetailPresenterMembersInjector =
        multiQuestionQuizDetailPresenterMembersInjector;
    this.getCardProvider = getCardProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.cardStartedUseCaseProvider = cardStartedUseCaseProvider;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.downloadReportUseCaseProvider = downloadReportUseCaseProvider;
  }

  @Override
  public MultiQuestionQuizDetailPresenter get() {
    // Each call resolves every provider once, in exactly the order of
    // MultiQuestionQuizDetailPresenter's constructor parameters, and constructs a new presenter.
    // Dagger's injectMembers then applies the members injector to that instance and returns it.
    // Constructor injection therefore always finishes before field or method injection runs.
    // Adding a use case to the presenter's constructor means adding a field, a constructor
    // parameter, a create parameter and a line here, all in the same position. Otherwise either
    // compilation fails or, where two adjacent types match, the values are silently swapped.
    return MembersInjectors.injectMembers(
        multiQuestionQuizDetailPresenterMembersInjector,
        new MultiQuestionQuizDetailPresenter(
            getCardProvider.get(),
            contentAnalyticsUseCaseProvider.get(),
            deleteCardProvider.get(),
            postContentRatingProvider.get(),
            promoteCardUseCaseProvider.get(),
            unPromoteCardUseCaseProvider.get(),
            cardStartedUseCaseProvider.get(),
            dismissAssignmentUseCaseProvider.get(),
            markUserContentInCompletionsProvider.get(),
            markUserContentCompletionsProvider.get(),
            downloadReportUseCaseProvider.get()));
  }

  /**
   * Static entry point that forwards all twelve arguments to the constructor in the same order and
   * returns the factory typed as Factory.
   */
  public static Factory<MultiQuestionQuizDetailPresenter> create(
      MembersInjector<MultiQuestionQuizDetailPresenter>
          multiQuestionQuizDetailPresenterMembersInjector,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<DownloadReportUseCase> downloadReportUseCaseProvider) {
    return new MultiQuestionQuizDetailPresenter_Factory(
        multiQuestionQuizDetailPresenterMembersInjector,
        getCardProvider,
        contentAnalyticsUseCaseProvider,
        deleteCardProvider,
        postContentRatingProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        cardStartedUseCaseProvider,
        dismissAssignmentUseCaseProvider,
        markUserContentInCompletionsProvider,
        markUserContentCompletionsProvider,
        downloadReportUseCaseProvider);
  }
}
