/*
 * A Dagger members injector that fills BrowseContentItemFragment's mGetCoursePresenter from a
 * Provider. create wraps the provider in a new injector. injectMembers rejects a null fragment,
 * then takes a presenter from provider.get() on each call, so whether fragments share one
 * presenter depends on the provider's scope. The static helper performs the same assignment
 * without needing an injector instance.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class BrowseContentItemFragment_MembersInjector implements MembersInjector<BrowseContentItemFragment> {
  private final Provider<GetCoursePresenter> presenterProvider;

  public BrowseContentItemFragment_MembersInjector(Provider<GetCoursePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrowseContentItemFragment> create(
      Provider<GetCoursePresenter> presenterProvider) {
    return new BrowseContentItemFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrowseContentItemFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mGetCoursePresenter = presenterProvider.get();
  }

  public static void injectGetCoursePresenter(BrowseContentItemFragment instance,
      Provider<GetCoursePresenter> presenterProvider) {
    instance.mGetCoursePresenter = presenterProvider.get();
  }
}
