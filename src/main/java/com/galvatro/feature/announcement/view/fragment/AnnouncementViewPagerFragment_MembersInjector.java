/*
 * Sets AnnouncementViewPagerFragment.mWebRiskMiddleware from a provider on each injectMembers
 * call. With the component's DoubleCheck-scoped provider, every fragment injected by one component
 * gets the same middleware.
 */
package com.galvatro.feature.announcement.view.fragment;

import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementViewPagerFragment_MembersInjector
    implements MembersInjector<AnnouncementViewPagerFragment> {
  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  public AnnouncementViewPagerFragment_MembersInjector(
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
  }

  @Override
  public void injectMembers(AnnouncementViewPagerFragment instance) {
    // Rejects null before touching the provider, so the middleware is never created for a failed
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
  }

  public static MembersInjector<AnnouncementViewPagerFragment> create(
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider) {
    return new AnnouncementViewPagerFragment_MembersInjector(webRiskMiddlewareProvider);
  }
}
