/*
 * Fills the analytics service and presenter fields of an already created RequiredTabFragment,
 * taking each value from its provider at injection time. injectMembers must run before the
 * fragment reads either field. create builds an injector from the two providers.
 */
package com.galvatro.feature.assignment.view;

import com.galvatro.feature.assignment.presenter.RequiredTabPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequiredTabFragment_MembersInjector implements MembersInjector<RequiredTabFragment> {
  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsService;

  private final Provider<RequiredTabPresenter> requiredTabPresenter;

  public RequiredTabFragment_MembersInjector(
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsService,
      Provider<RequiredTabPresenter> requiredTabPresenter) {
    this.galvaTroAnalyticsService = galvaTroAnalyticsService;
    this.requiredTabPresenter = requiredTabPresenter;
  }

  @Override
  public void injectMembers(RequiredTabFragment instance) {
    // A null fragment fails with NullPointerException before either provider is asked, so a bad
    // call causes no provider side effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly from another class, so they must stay non-private for this to
    // compile.
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsService.get();
    instance.mRequiredTabPresenter = requiredTabPresenter.get();
  }

  public static MembersInjector<RequiredTabFragment> create(
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsService,
      Provider<RequiredTabPresenter> requiredTabPresenter) {
    return new RequiredTabFragment_MembersInjector(galvaTroAnalyticsService, requiredTabPresenter);
  }
}
