/*
 * Fills the fragment's four injected fields from providers held since construction. The static
 * create method and the constructor only store the providers; no object is obtained from them
 * until injectMembers runs. Each call to injectMembers asks every provider again, so whether the
 * fragment gets a shared or fresh instance depends on how each provider is scoped.
 */
package com.galvatro.feature.projectDetailV2.view.fragment;

import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ProjectDetailV2Fragment_MembersInjector implements MembersInjector<ProjectDetailV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ProjectDetailV2Presenter> presenterProvider;

  private final Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  /**
   * Providers are stored as given with no null check, so a null provider surfaces only when
   * injectMembers calls get on it.
   */
  public ProjectDetailV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ProjectDetailV2Presenter> presenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
    this.webRiskMiddlewareProvider = webRiskMiddlewareProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<ProjectDetailV2Fragment> create(
      Provider<EventBus> eventBusProvider, Provider<ProjectDetailV2Presenter> presenterProvider,
      Provider<WebRiskMiddleware> webRiskMiddlewareProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new ProjectDetailV2Fragment_MembersInjector(eventBusProvider, presenterProvider, webRiskMiddlewareProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ProjectDetailV2Fragment instance) {
    // Rejects a null fragment up front with a clear message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; if one provider throws, the fields before it are
    // already set and the later ones are not.
    instance.mEventBus = eventBusProvider.get();
    instance.mProjectDetailV2Presenter = presenterProvider.get();
    instance.mWebRiskMiddleware = webRiskMiddlewareProvider.get();
    // Nothing here forces a particular time to call this method, but the fields stay unset until
    // it has run.
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }
}
