/*
 * Fills three injected fields of a ChannelDetailViewAllFragment from stored providers: the
 * presenter, the EventBus and the analytics service. The providers are saved by create or the
 * constructor and are read only when injectMembers runs.
 */
package com.galvatro.feature.channelDetailViewAll.view.fragment;

import com.galvatro.feature.channelDetailViewAll.presenter.ChannelDetailViewAllPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ChannelDetailViewAllFragment_MembersInjector implements MembersInjector<ChannelDetailViewAllFragment> {
  private final Provider<ChannelDetailViewAllPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public ChannelDetailViewAllFragment_MembersInjector(
      Provider<ChannelDetailViewAllPresenter> presenterProvider, Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<ChannelDetailViewAllFragment> create(
      Provider<ChannelDetailViewAllPresenter> presenterProvider, Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new ChannelDetailViewAllFragment_MembersInjector(presenterProvider, eventBusProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ChannelDetailViewAllFragment instance) {
    // Rejects null explicitly, so the failure names its cause instead of surfacing later as a bare
    // NullPointerException on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injectMembers call takes fresh values from the providers, so injecting the same
    // fragment twice replaces its presenter with whatever the provider returns at that time.
    instance.mChannelDetailViewAllPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }
}
