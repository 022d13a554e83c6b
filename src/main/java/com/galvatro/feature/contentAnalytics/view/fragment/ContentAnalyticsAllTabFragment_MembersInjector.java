/*
 * Sets the presenter field of a ContentAnalyticsAllTabFragment from a Provider, calling get() once
 * per injection; the static injectPresenter does the same for callers that hold only the provider.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentAnalyticsAllTabFragment_MembersInjector implements MembersInjector<ContentAnalyticsAllTabFragment> {
  private final Provider<ContentAnalyticPresenter> presenterProvider;

  public ContentAnalyticsAllTabFragment_MembersInjector(
      Provider<ContentAnalyticPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContentAnalyticsAllTabFragment> create(
      Provider<ContentAnalyticPresenter> presenterProvider) {
    return new ContentAnalyticsAllTabFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContentAnalyticsAllTabFragment instance) {
    // The null check comes first, so a null fragment fails with this message instead of failing
    // inside injectPresenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectPresenter(instance, presenterProvider);
  }

  /**
   * Writes the field directly, so mContentAnalyticPresenter has to stay visible to this class and
   * must not become private.
   */
  public static void injectPresenter(ContentAnalyticsAllTabFragment instance,
      Provider<ContentAnalyticPresenter> presenterProvider) {
    instance.mContentAnalyticPresenter = presenterProvider.get();
  }
}
