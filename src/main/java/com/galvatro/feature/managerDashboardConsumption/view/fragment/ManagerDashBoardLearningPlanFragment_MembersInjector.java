/*
 * Dagger members injector that assigns a learning-plan fragment's presenter from a Provider each
 * time injectMembers runs.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagerDashBoardLearningPlanFragment_MembersInjector implements MembersInjector<ManagerDashBoardLearningPlanFragment> {
    private final Provider<ManagerDashboardConsumptionPresenter> presenterProvider;

    public ManagerDashBoardLearningPlanFragment_MembersInjector(
            Provider<ManagerDashboardConsumptionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ManagerDashBoardLearningPlanFragment> create(
            Provider<ManagerDashboardConsumptionPresenter> presenterProvider) {
        return new ManagerDashBoardLearningPlanFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(
            ManagerDashBoardLearningPlanFragment fragment) {
        // A null argument is rejected with this message before the provider is called, so no
        // presenter is requested for a missing target.
        Objects.requireNonNull(fragment, "Cannot inject members into a null reference");
        fragment.mManagerDashboardConsumptionPresenter = presenterProvider.get();
    }
}
