/*
 * Fills a VILTDetailV2Fragment's injected fields from three providers: the event bus, the detail
 * presenter and the analytics service. The static create method only wraps the providers, and no
 * provider is queried until injectMembers runs. Each injection then calls get() once on each
 * provider, so the fragment keeps whatever each provider returns at that moment.
 */
package com.galvatro.feature.viltDetailV2.view.fragment;

import com.galvatro.feature.viltDetailV2.presenter.VILTDetailV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class VILTDetailV2Fragment_MembersInjector implements MembersInjector<VILTDetailV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<VILTDetailV2Presenter> presenterProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public VILTDetailV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<VILTDetailV2Presenter> presenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<VILTDetailV2Fragment> create(Provider<EventBus> eventBusProvider,
      Provider<VILTDetailV2Presenter> presenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new VILTDetailV2Fragment_MembersInjector(eventBusProvider, presenterProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(VILTDetailV2Fragment instance) {
    // A null fragment fails fast here, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
    instance.mVILTDetailV2Presenter = presenterProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }
}
