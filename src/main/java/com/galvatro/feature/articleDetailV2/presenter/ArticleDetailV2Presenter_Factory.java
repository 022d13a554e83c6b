/*
 * Holds one Provider per presenter constructor argument, plus a MembersInjector. get() pulls one
 * instance from each provider, passes them to the ArticleDetailV2Presenter constructor, then hands
 * the new presenter to the MembersInjector before returning it. create() only forwards to the
 * constructor. No provider is called until get() runs, so building the factory creates no use
 * cases.
 */
package com.galvatro.feature.articleDetailV2.presenter;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new ArticleDetailV2Presenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class ArticleDetailV2Presenter_Factory implements Factory<ArticleDetailV2Presenter> {
  /**
   * Runs after the constructor, so any member it injects is not yet set while the presenter's
   * constructor executes.
   */
  private final MembersInjector<ArticleDetailV2Presenter> membersInjector;

  /**
   * Each provider below is asked once per get(). Whether that returns a fresh or a shared use case
   * depends on how the provider is bound, not on this class.
   */
  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private final Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider;

  private final Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider;

  /**
   * Only stores the providers; no dependency is resolved here.
   */
  public ArticleDetailV2Presenter_Factory(
      MembersInjector<ArticleDetailV2Presenter> membersInjector,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider,
      Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider) {
    this.membersInjector = membersInjector;
    this.getCardProvider = getCardProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.cardStartedUseCaseProvider = cardStartedUseCaseProvider;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
    this.getJciSumTotalActivityDetailUseCaseProvider = getJciSumTotalActivityDetailUseCaseProvider;
    this.getJciSumTotalActivityContentUseCaseProvider = getJciSumTotalActivityContentUseCaseProvider;
  }

  /**
   * Returns a new presenter on each call. A caller that needs one shared presenter has to hold the
   * result itself or wrap this factory.
   */
  @Override
  public ArticleDetailV2Presenter get() {
    // Java evaluates the arguments left to right, so the providers are called in field order. If
    // one throws, the later providers are not called, and neither construction nor member
    // injection happens. MembersInjectors.injectMembers returns the same instance it was given,
    // after injecting its members.
    return MembersInjectors.injectMembers(
        membersInjector, new ArticleDetailV2Presenter(getCardProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), cardStartedUseCaseProvider.get(), dismissAssignmentUseCaseProvider.get(), getJciSumTotalActivityDetailUseCaseProvider.get(), getJciSumTotalActivityContentUseCaseProvider.get()));
  }

  /**
   * Static entry point taking the same ten arguments in the same order as the constructor, which
   * it calls with nothing added.
   */
  public static Factory<ArticleDetailV2Presenter> create(
      MembersInjector<ArticleDetailV2Presenter> membersInjector,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider,
      Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider) {
    return new ArticleDetailV2Presenter_Factory(membersInjector, getCardProvider, contentAnalyticsUseCaseProvider, deleteCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, cardStartedUseCaseProvider, dismissAssignmentUseCaseProvider, getJciSumTotalActivityDetailUseCaseProvider, getJciSumTotalActivityContentUseCaseProvider);
  }
}
