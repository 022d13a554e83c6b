/*
 * Builds MyLearningPlanPresenter instances for the Dagger graph from two providers, one for the
 * assignment list use case and one for the completed assignment list use case. On each get() it
 * asks both providers for a value and passes them to the presenter constructor in that order.
 */
package com.galvatro.feature.myLearningPlan.presenter;

import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyLearningPlanPresenter_Factory implements Factory<MyLearningPlanPresenter> {
  private final Provider<GetMLPAssignmentListUseCase> assignmentListUseCaseProvider;

  private final Provider<GetMLPCompletedAssignmentListUseCase> completedAssignmentListUseCaseProvider;

  public MyLearningPlanPresenter_Factory(
      Provider<GetMLPAssignmentListUseCase> assignmentListUseCaseProvider,
      Provider<GetMLPCompletedAssignmentListUseCase> completedAssignmentListUseCaseProvider) {
    this.assignmentListUseCaseProvider = assignmentListUseCaseProvider;
    this.completedAssignmentListUseCaseProvider = completedAssignmentListUseCaseProvider;
  }

  @Override
  public MyLearningPlanPresenter get() {
    // A new presenter is built on every call and the factory keeps none, so whether two calls
    // share use case objects depends only on what the providers return.
    return new MyLearningPlanPresenter(
        assignmentListUseCaseProvider.get(), completedAssignmentListUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the two providers exactly as the constructor does.
   */
  public static Factory<MyLearningPlanPresenter> create(
      Provider<GetMLPAssignmentListUseCase> assignmentListUseCaseProvider,
      Provider<GetMLPCompletedAssignmentListUseCase> completedAssignmentListUseCaseProvider) {
    return new MyLearningPlanPresenter_Factory(
        assignmentListUseCaseProvider, completedAssignmentListUseCaseProvider);
  }
}
