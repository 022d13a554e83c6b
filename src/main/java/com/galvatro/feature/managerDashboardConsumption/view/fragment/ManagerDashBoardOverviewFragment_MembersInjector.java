/*
 * Dagger members injector for the overview tab fragment. Each injectMembers call writes a
 * presenter obtained from the stored Provider into the fragment.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagerDashBoardOverviewFragment_MembersInjector implements MembersInjector<ManagerDashBoardOverviewFragment> {
    private final Provider<ManagerDashboardConsumptionPresenter> presenterProvider;

    public ManagerDashBoardOverviewFragment_MembersInjector(
            Provider<ManagerDashboardConsumptionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ManagerDashBoardOverviewFragment> create(
            Provider<ManagerDashboardConsumptionPresenter> presenterProvider) {
        return new ManagerDashBoardOverviewFragment_MembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(ManagerDashBoardOverviewFragment fragment) {
        // Fails with an explicit message on a null fragment. Otherwise it assigns whatever
        // instance the provider returns on this call.
        Objects.requireNonNull(fragment, "Cannot inject members into a null reference");
        fragment.mManagerDashboardConsumptionPresenter = this.presenterProvider.get();
    }

}
