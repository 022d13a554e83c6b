/*
 * Builds ProjectDetailV2Presenter objects for Dagger. The constructor and create() only store
 * fifteen dependencies: one MembersInjector and fourteen providers of card, assignment, user and
 * project-detail use cases. Nothing is resolved until get() runs. At that point it pulls one value
 * from each provider, passes them to the presenter constructor in a fixed order, runs member
 * injection on the new object and returns it. No presenter is cached here, so every get() call
 * builds a new one.
 */
package com.galvatro.feature.projectDetailV2.presenter;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectCardSubmissionsUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2MetricUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionGradeUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProjectDetailV2Presenter_Factory implements Factory<ProjectDetailV2Presenter> {
  /**
   * Member injection runs only after the presenter constructor finishes. Any fields or methods it
   * injects are therefore still unset while the constructor body runs.
   */
  private final MembersInjector<ProjectDetailV2Presenter> membersInjector;

  /**
   * Each provider is stored without being called. Its get() runs once for each presenter built, so
   * whether two presenters share a use case depends on that provider, not on this class.
   */
  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * The metric, user-list, post-submission and delete-submission providers have the same types
   * that the ProjectDetailV2Module factories in this document return. Those factories can
   * therefore be passed in here.
   */
  private final Provider<GetProjectDetailV2MetricUseCase> getProjectDetailV2MetricUseCaseProvider;

  private final Provider<GetProjectDetailV2UserListUseCase> getProjectDetailV2UserListUseCaseProvider;

  private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private final Provider<PostProjectCardSubmissionUseCase> postProjectCardSubmissionUseCaseProvider;

  private final Provider<DeleteProjectCardSubmissionUseCase> deleteProjectCardSubmissionUseCaseProvider;

  private final Provider<GetProjectCardSubmissionsUseCase> getProjectCardSubmissionsUseCaseProvider;

  private final Provider<PostProjectCardSubmissionGradeUseCase> postProjectCardSubmissionGradeUseCaseProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private final Provider<GetUser> getUserProvider;

  /**
   * The parameters follow the same order as the fields and create(). All fourteen provider types
   * differ, so a provider passed in the wrong position fails to compile instead of silently
   * swapping two dependencies.
   */
  public ProjectDetailV2Presenter_Factory(
      MembersInjector<ProjectDetailV2Presenter> membersInjector, Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<GetProjectDetailV2MetricUseCase> getProjectDetailV2MetricUseCaseProvider,
      Provider<GetProjectDetailV2UserListUseCase> getProjectDetailV2UserListUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<PostProjectCardSubmissionUseCase> postProjectCardSubmissionUseCaseProvider,
      Provider<DeleteProjectCardSubmissionUseCase> deleteProjectCardSubmissionUseCaseProvider,
      Provider<GetProjectCardSubmissionsUseCase> getProjectCardSubmissionsUseCaseProvider,
      Provider<PostProjectCardSubmissionGradeUseCase> postProjectCardSubmissionGradeUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<GetUser> getUserProvider) {
    this.membersInjector = membersInjector;
    this.getCardProvider = getCardProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.getProjectDetailV2MetricUseCaseProvider = getProjectDetailV2MetricUseCaseProvider;
    this.getProjectDetailV2UserListUseCaseProvider = getProjectDetailV2UserListUseCaseProvider;
    this.cardStartedUseCaseProvider = cardStartedUseCaseProvider;
    this.postProjectCardSubmissionUseCaseProvider = postProjectCardSubmissionUseCaseProvider;
    this.deleteProjectCardSubmissionUseCaseProvider = deleteProjectCardSubmissionUseCaseProvider;
    this.getProjectCardSubmissionsUseCaseProvider = getProjectCardSubmissionsUseCaseProvider;
    this.postProjectCardSubmissionGradeUseCaseProvider = postProjectCardSubmissionGradeUseCaseProvider;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
    this.getUserProvider = getUserProvider;
  }

  @Override
  public ProjectDetailV2Presenter get() {
    // The fourteen provider values are read left to right in the order the
    // ProjectDetailV2Presenter constructor expects. If one of them throws, no presenter is built
    // and member injection is skipped. MembersInjectors.injectMembers applies the membersInjector
    // to the new presenter and returns that same instance, so the caller gets a fully injected
    // object.
    return MembersInjectors.injectMembers(membersInjector, new ProjectDetailV2Presenter(getCardProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), getProjectDetailV2MetricUseCaseProvider.get(), getProjectDetailV2UserListUseCaseProvider.get(), cardStartedUseCaseProvider.get(), postProjectCardSubmissionUseCaseProvider.get(), deleteProjectCardSubmissionUseCaseProvider.get(), getProjectCardSubmissionsUseCaseProvider.get(), postProjectCardSubmissionGradeUseCaseProvider.get(), dismissAssignmentUseCaseProvider.get(), getUserProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor with the same fifteen arguments. It
   * returns the object as the Factory interface so callers depend only on get().
   */
  public static Factory<ProjectDetailV2Presenter> create(
      MembersInjector<ProjectDetailV2Presenter> membersInjector, Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<GetProjectDetailV2MetricUseCase> getProjectDetailV2MetricUseCaseProvider,
      Provider<GetProjectDetailV2UserListUseCase> getProjectDetailV2UserListUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<PostProjectCardSubmissionUseCase> postProjectCardSubmissionUseCaseProvider,
      Provider<DeleteProjectCardSubmissionUseCase> deleteProjectCardSubmissionUseCaseProvider,
      Provider<GetProjectCardSubmissionsUseCase> getProjectCardSubmissionsUseCaseProvider,
      Provider<PostProjectCardSubmissionGradeUseCase> postProjectCardSubmissionGradeUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<GetUser> getUserProvider) {
    return new ProjectDetailV2Presenter_Factory(membersInjector, getCardProvider, contentAnalyticsUseCaseProvider, deleteCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, getProjectDetailV2MetricUseCaseProvider, getProjectDetailV2UserListUseCaseProvider, cardStartedUseCaseProvider, postProjectCardSubmissionUseCaseProvider, deleteProjectCardSubmissionUseCaseProvider, getProjectCardSubmissionsUseCaseProvider, postProjectCardSubmissionGradeUseCaseProvider, dismissAssignmentUseCaseProvider, getUserProvider);
  }
}
