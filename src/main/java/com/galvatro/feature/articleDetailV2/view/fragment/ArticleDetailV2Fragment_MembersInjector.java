/*
 * Fills the fragment's four injected fields from providers that are stored when the injector is
 * built. Neither create nor the constructor fetches anything. injectMembers reads each provider
 * once per call, in a fixed order: presenter, event bus, web-risk middleware, analytics service.
 */
package com.galvatro.feature.articleDetailV2.view.fragment;

import com.galvatro.feature.articleDetailV2.presenter.ArticleDetailV2Presenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Field injector for the fragment; each call of injectMembers pulls a value from every provider,
 * so whether instances are shared depends on how each provider is scoped.
 */
public final class ArticleDetailV2Fragment_MembersInjector implements MembersInjector<ArticleDetailV2Fragment> {
  /**
   * The providers are final, so one injector can fill any number of fragment instances.
   */
  private final Provider<ArticleDetailV2Presenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public ArticleDetailV2Fragment_MembersInjector(Provider<ArticleDetailV2Presenter> presenterProvider,
      Provider<EventBus> eventBusProvider, Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Same as the constructor; it only stores the providers.
   */
  public static MembersInjector<ArticleDetailV2Fragment> create(
      Provider<ArticleDetailV2Presenter> presenterProvider, Provider<EventBus> eventBusProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new ArticleDetailV2Fragment_MembersInjector(presenterProvider, eventBusProvider, webRiskMiddlewareProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ArticleDetailV2Fragment instance) {
    // A null fragment fails here with NullPointerException before any provider is called.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each field is overwritten on every call, so injecting the same fragment twice replaces its
    // earlier values.
    instance.mArticleDetailV2Presenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }
}
