/*
 * Fills the four injected fields of an existing JourneyDetailV2Fragment from Dagger providers. The
 * constructor or create() stores one provider per dependency. injectMembers then asks each
 * provider for a value and assigns it directly to the matching fragment field; this class never
 * constructs the fragment itself.
 */
package com.galvatro.feature.journeyDetailV2;

import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class JourneyDetailV2Fragment_MembersInjector implements MembersInjector<JourneyDetailV2Fragment> {
  private final Provider<JourneyDetailV2Presenter> presenterProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public JourneyDetailV2Fragment_MembersInjector(
      Provider<JourneyDetailV2Presenter> presenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<JourneyDetailV2Fragment> create(
      Provider<JourneyDetailV2Presenter> presenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new JourneyDetailV2Fragment_MembersInjector(presenterProvider, webRiskMiddlewareProvider, eventBusProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(JourneyDetailV2Fragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is called.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each provider's get() runs once per injection. Whether two injections share an instance
    // depends on how that provider is bound.
    instance.mJourneyDetailV2Presenter = presenterProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }
}
