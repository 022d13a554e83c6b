/*
 * Builds an AssignmentPresenter from one provider. The provider is held unread until get runs, and
 * create is a static wrapper around the constructor.
 */
package com.galvatro.feature.assignment.presenter;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignmentPresenter_Factory implements Factory<AssignmentPresenter> {
  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCase;

  public AssignmentPresenter_Factory(Provider<DismissAssignmentUseCase> dismissAssignmentUseCase) {
    this.dismissAssignmentUseCase = dismissAssignmentUseCase;
  }

  @Override
  public AssignmentPresenter get() {
    // Each get asks the provider again, so separate presenters may receive separate use case
    // instances, depending on the provider.
    return new AssignmentPresenter(dismissAssignmentUseCase.get());
  }

  public static Factory<AssignmentPresenter> create(
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCase) {
    return new AssignmentPresenter_Factory(dismissAssignmentUseCase);
  }
}
