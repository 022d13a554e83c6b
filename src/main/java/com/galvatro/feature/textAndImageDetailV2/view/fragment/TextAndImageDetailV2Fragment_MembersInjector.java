/*
 * Fills a fragment's four injected fields: event bus, web-risk middleware, presenter and analytics
 * service. Each is fetched from its own Provider. The providers are held from construction, and
 * injectMembers calls get on each one exactly once per call. Whether repeated calls share
 * instances depends on how each provider is bound.
 */
package com.galvatro.feature.textAndImageDetailV2.view.fragment;

import com.galvatro.feature.card.presenter.CardDetailBasePresenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class TextAndImageDetailV2Fragment_MembersInjector implements MembersInjector<TextAndImageDetailV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  private final Provider<CardDetailBasePresenter> presenterProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public TextAndImageDetailV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<CardDetailBasePresenter> presenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<TextAndImageDetailV2Fragment> create(
      Provider<EventBus> eventBusProvider, Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<CardDetailBasePresenter> presenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new TextAndImageDetailV2Fragment_MembersInjector(eventBusProvider, webRiskMiddlewareProvider, presenterProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(TextAndImageDetailV2Fragment instance) {
    // A null fragment fails here with a NullPointerException carrying this message, before any
    // provider is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mEventBus = eventBusProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
    // The fragment's presenter field receives whatever presenterProvider yields, a
    // CardDetailBasePresenter.
    instance.mTextAndImageDetailV2Presenter = presenterProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }
}
