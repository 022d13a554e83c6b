/*
 * Dagger members injector for ContentAnalyticsFragment. injectMembers rejects a null fragment and
 * writes a presenter from the provider into mContentAnalyticPresenter; the fragment's
 * initPresenter triggers this through its component.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentAnalyticsFragment_MembersInjector implements MembersInjector<ContentAnalyticsFragment> {
  private final Provider<ContentAnalyticPresenter> presenterProvider;

  public ContentAnalyticsFragment_MembersInjector(
      Provider<ContentAnalyticPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContentAnalyticsFragment> create(
      Provider<ContentAnalyticPresenter> presenterProvider) {
    return new ContentAnalyticsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContentAnalyticsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContentAnalyticPresenter = presenterProvider.get();
  }

  /**
   * Static form of the same assignment for callers holding a provider; it has no null check, so a
   * null instance throws on the field write.
   */
  public static void injectPresenter(ContentAnalyticsFragment instance,
      Provider<ContentAnalyticPresenter> presenterProvider) {
    instance.mContentAnalyticPresenter = presenterProvider.get();
  }
}
