/*
 * Supplies a ManagerDashBoardConsumptionFragment with its consumption presenter. The provider is
 * stored at creation. Each injectMembers call obtains one presenter from it and assigns it
 * directly to the fragment's mManagerDashboardConsumptionPresenter field, which therefore cannot
 * be private.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagerDashBoardConsumptionFragment_MembersInjector implements MembersInjector<ManagerDashBoardConsumptionFragment> {
  private final Provider<ManagerDashboardConsumptionPresenter> presenterProvider;

  public ManagerDashBoardConsumptionFragment_MembersInjector(
      Provider<ManagerDashboardConsumptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ManagerDashBoardConsumptionFragment> create(
      Provider<ManagerDashboardConsumptionPresenter> presenterProvider) {
    return new ManagerDashBoardConsumptionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ManagerDashBoardConsumptionFragment instance) {
    // A null fragment fails with a NullPointerException before the provider is consulted, so no
    // presenter is created in that case.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Calling injectMembers again replaces the field with whatever the provider returns next.
    instance.mManagerDashboardConsumptionPresenter = presenterProvider.get();
  }
}
