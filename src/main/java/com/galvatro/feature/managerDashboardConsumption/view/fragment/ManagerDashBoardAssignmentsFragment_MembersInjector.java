/*
 * Supplies a ManagerDashBoardAssignmentsFragment with its consumption presenter. create() or the
 * constructor keeps a provider. injectMembers() then asks that provider for one presenter and
 * writes it straight into the fragment's mManagerDashboardConsumptionPresenter field, so that
 * field must be visible from this package.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagerDashBoardAssignmentsFragment_MembersInjector implements MembersInjector<ManagerDashBoardAssignmentsFragment> {
  private final Provider<ManagerDashboardConsumptionPresenter> presenterProvider;

  public ManagerDashBoardAssignmentsFragment_MembersInjector(Provider<ManagerDashboardConsumptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ManagerDashBoardAssignmentsFragment> create(Provider<ManagerDashboardConsumptionPresenter> presenterProvider) {
    return new ManagerDashBoardAssignmentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ManagerDashBoardAssignmentsFragment instance) {
    // A null fragment fails at once with a NullPointerException carrying this message, before the
    // provider is asked for anything.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mManagerDashboardConsumptionPresenter = presenterProvider.get();
  }
}
