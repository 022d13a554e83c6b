/*
 * Builds ManagerDashboardConsumptionPresenter instances for the Dagger graph from six use-case
 * providers. The constructor, or the static newInstance, only stores the providers. Each call to
 * get() then pulls one object from every provider and passes them, in a fixed order, to the
 * presenter's constructor. Nothing is cached here, so every get() call builds a new presenter;
 * whether the use cases inside it are shared depends on the providers passed in.
 */
package com.galvatro.feature.managerDashboardConsumption.presenter;

import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerAssignmentDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardAssignmentTabAssignementsDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardConsumptionDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.SendReminderUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.TeamLearningHistoryDetailsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagerDashboardConsumptionPresenter_Factory implements Factory<ManagerDashboardConsumptionPresenter> {
  /**
   * The six provider fields are final and set once by the constructor; only get() reads them.
   */
  private final Provider<ManagerDashboardConsumptionDetailsUseCase> consumptionDetailsUseCaseProvider;

  private final Provider<GetReportersUseCase> getReportersUseCaseProvider;

  private final Provider<ManagerAssignmentDetailsUseCase> assignmentDetailsUseCaseProvider;

  private final Provider<TeamLearningHistoryDetailsUseCase> teamLearningHistoryDetailsUseCaseProvider;

  private final Provider<ManagerDashboardAssignmentTabAssignementsDetailsUseCase> assignmentTabAssignmentsDetailsUseCaseProvider;

  private final Provider<SendReminderUseCase> sendReminderUseCaseProvider;

  /**
   * Only keeps references and calls no provider, so no use case is created until get() runs.
   */
  public ManagerDashboardConsumptionPresenter_Factory(
      Provider<ManagerDashboardConsumptionDetailsUseCase> consumptionDetailsUseCaseProvider,
      Provider<GetReportersUseCase> getReportersUseCaseProvider,
      Provider<ManagerAssignmentDetailsUseCase> assignmentDetailsUseCaseProvider,
      Provider<TeamLearningHistoryDetailsUseCase> teamLearningHistoryDetailsUseCaseProvider,
      Provider<ManagerDashboardAssignmentTabAssignementsDetailsUseCase> assignmentTabAssignmentsDetailsUseCaseProvider,
      Provider<SendReminderUseCase> sendReminderUseCaseProvider) {
    this.consumptionDetailsUseCaseProvider = consumptionDetailsUseCaseProvider;
    this.getReportersUseCaseProvider = getReportersUseCaseProvider;
    this.assignmentDetailsUseCaseProvider = assignmentDetailsUseCaseProvider;
    this.teamLearningHistoryDetailsUseCaseProvider = teamLearningHistoryDetailsUseCaseProvider;
    this.assignmentTabAssignmentsDetailsUseCaseProvider = assignmentTabAssignmentsDetailsUseCaseProvider;
    this.sendReminderUseCaseProvider = sendReminderUseCaseProvider;
  }

  @Override
  public ManagerDashboardConsumptionPresenter get() {
    // Java evaluates the arguments left to right, so the providers are asked in this order. If any
    // provider throws, the presenter is never constructed and the exception reaches the caller of
    // get().
    return new ManagerDashboardConsumptionPresenter(consumptionDetailsUseCaseProvider.get(), getReportersUseCaseProvider.get(), assignmentDetailsUseCaseProvider.get(), teamLearningHistoryDetailsUseCaseProvider.get(), assignmentTabAssignmentsDetailsUseCaseProvider.get(), sendReminderUseCaseProvider.get());
  }

  /**
   * Has the same effect as calling the constructor directly. It wraps the providers without
   * resolving them and returns the result typed as the Factory interface.
   */
  public static Factory<ManagerDashboardConsumptionPresenter> newInstance(
      Provider<ManagerDashboardConsumptionDetailsUseCase> consumptionDetailsUseCaseProvider,
      Provider<GetReportersUseCase> getReportersUseCaseProvider,
      Provider<ManagerAssignmentDetailsUseCase> assignmentDetailsUseCaseProvider,
      Provider<TeamLearningHistoryDetailsUseCase> teamLearningHistoryDetailsUseCaseProvider,
      Provider<ManagerDashboardAssignmentTabAssignementsDetailsUseCase> assignmentTabAssignmentsDetailsUseCaseProvider,
      Provider<SendReminderUseCase> sendReminderUseCaseProvider) {
    return new ManagerDashboardConsumptionPresenter_Factory(consumptionDetailsUseCaseProvider, getReportersUseCaseProvider, assignmentDetailsUseCaseProvider, teamLearningHistoryDetailsUseCaseProvider, assignmentTabAssignmentsDetailsUseCaseProvider, sendReminderUseCaseProvider);
  }
}
