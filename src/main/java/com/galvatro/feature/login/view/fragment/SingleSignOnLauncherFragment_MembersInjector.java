/*
 * Dagger member injector for the fragment: it holds providers for the LaunchDarkly use case and
 * the presenter, and injectMembers sets both public fields from provider.get() calls. create is
 * the factory method; injectSingleSignOnPresenter sets only the presenter field. A null instance
 * raises NullPointerException before either provider is asked.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.feature.login.presenter.SingleSignOnPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleSignOnLauncherFragment_MembersInjector implements MembersInjector<SingleSignOnLauncherFragment> {
  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  private final Provider<SingleSignOnPresenter> singleSignOnPresenterProvider;

  public SingleSignOnLauncherFragment_MembersInjector(
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<SingleSignOnPresenter> singleSignOnPresenterProvider) {
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
    this.singleSignOnPresenterProvider = singleSignOnPresenterProvider;
  }

  public static MembersInjector<SingleSignOnLauncherFragment> create(
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<SingleSignOnPresenter> singleSignOnPresenterProvider) {
    return new SingleSignOnLauncherFragment_MembersInjector(launchDarklyUseCaseProvider, singleSignOnPresenterProvider);
  }

  public static void injectSingleSignOnPresenter(SingleSignOnLauncherFragment instance,
      Provider<SingleSignOnPresenter> singleSignOnPresenterProvider) {
    // Unlike injectMembers, this leaves the use case field untouched.
    instance.mSingleSignOnPresenter = singleSignOnPresenterProvider.get();
  }

  @Override
  public void injectMembers(SingleSignOnLauncherFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a new or a shared instance depends on how the binding is scoped in the
    // component.
    instance.mLaunchDarklyUseCase = launchDarklyUseCaseProvider.get();
    instance.mSingleSignOnPresenter = singleSignOnPresenterProvider.get();
  }
}
