/*
 * Dagger members injector for ContentAnalyticsFragmentV2: each injectMembers call rejects a null
 * fragment, then takes a presenter from the provider and writes it into the fragment's
 * mContentAnalyticPresenter field.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenterV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentAnalyticsFragmentV2_MembersInjector implements MembersInjector<ContentAnalyticsFragmentV2> {
  private final Provider<ContentAnalyticPresenterV2> presenterProvider;

  public ContentAnalyticsFragmentV2_MembersInjector(
      Provider<ContentAnalyticPresenterV2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContentAnalyticsFragmentV2> create(
      Provider<ContentAnalyticPresenterV2> presenterProvider) {
    return new ContentAnalyticsFragmentV2_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContentAnalyticsFragmentV2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each call yields a new presenter or a shared one depends on the provider's scope in
    // the component.
    instance.mContentAnalyticPresenter = presenterProvider.get();
  }
}
