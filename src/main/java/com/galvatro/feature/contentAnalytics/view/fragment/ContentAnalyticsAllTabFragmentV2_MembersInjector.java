/*
 * Fills the presenter field of a ContentAnalyticsAllTabFragmentV2 from a Provider, calling get()
 * once for each injectMembers call; create is a static factory for the same object.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenterV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentAnalyticsAllTabFragmentV2_MembersInjector implements MembersInjector<ContentAnalyticsAllTabFragmentV2> {
  private final Provider<ContentAnalyticPresenterV2> presenterProvider;

  public ContentAnalyticsAllTabFragmentV2_MembersInjector(
      Provider<ContentAnalyticPresenterV2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContentAnalyticsAllTabFragmentV2> create(
      Provider<ContentAnalyticPresenterV2> presenterProvider) {
    return new ContentAnalyticsAllTabFragmentV2_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContentAnalyticsAllTabFragmentV2 instance) {
    // A null fragment fails at once with a NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContentAnalyticPresenter = presenterProvider.get();
  }
}
