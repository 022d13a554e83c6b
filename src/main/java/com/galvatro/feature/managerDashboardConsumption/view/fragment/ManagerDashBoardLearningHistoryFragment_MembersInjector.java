/*
 * Dagger members injector that fills a learning-history fragment's presenter field from a
 * Provider. Injection happens after the fragment exists, not through its constructor.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagerDashBoardLearningHistoryFragment_MembersInjector implements MembersInjector<ManagerDashBoardLearningHistoryFragment> {
    private final Provider<ManagerDashboardConsumptionPresenter> presenterProvider;

    public ManagerDashBoardLearningHistoryFragment_MembersInjector(
            Provider<ManagerDashboardConsumptionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ManagerDashBoardLearningHistoryFragment> create(
            Provider<ManagerDashboardConsumptionPresenter> presenterProvider) {
        return new ManagerDashBoardLearningHistoryFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(
            ManagerDashBoardLearningHistoryFragment fragment) {
        // A null fragment fails fast here with this message instead of causing a
        // NullPointerException on the field write.
        Objects.requireNonNull(fragment, "Cannot inject members into a null reference");
        // The provider is asked again on every injectMembers call. Whether each fragment gets a
        // fresh or a shared presenter depends on how that provider is bound.
        fragment.mManagerDashboardConsumptionPresenter = this.presenterProvider.get();
    }

}
