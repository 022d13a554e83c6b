/*
 * Fills the fragment's presenter field from a Dagger provider. injectMembers rejects a null
 * fragment with a NullPointerException before assigning. injectPresenter assigns without that
 * check. Each call asks the provider again, so the provider's scope decides whether instances are
 * shared.
 */
package com.galvatro.feature.repotIt.view.fragment;

import com.galvatro.feature.repotIt.presenter.ReportItPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ReportItFragment_MembersInjector implements MembersInjector<ReportItFragment> {
  private final Provider<ReportItPresenter> presenterProvider;

  public ReportItFragment_MembersInjector(Provider<ReportItPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReportItFragment> create(Provider<ReportItPresenter> presenterProvider) {
    return new ReportItFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReportItFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mReportItPresenter = presenterProvider.get();
  }

  public static void injectPresenter(ReportItFragment instance, Provider<ReportItPresenter> presenterProvider) {
    instance.mReportItPresenter = presenterProvider.get();
  }
}
