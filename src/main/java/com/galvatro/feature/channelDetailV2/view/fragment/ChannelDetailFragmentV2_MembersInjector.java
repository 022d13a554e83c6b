/*
 * Injects the fragment's presenter, event bus and analytics service by calling get on three
 * providers held since construction. create is a static shortcut for the constructor. Each
 * injectMembers call asks every provider again, so whether fragments share these objects depends
 * on the providers' own scoping.
 */
package com.galvatro.feature.channelDetailV2.view.fragment;

import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ChannelDetailFragmentV2_MembersInjector implements MembersInjector<ChannelDetailFragmentV2> {
  private final Provider<ChannelDetailV2Presenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public ChannelDetailFragmentV2_MembersInjector(Provider<ChannelDetailV2Presenter> presenterProvider, Provider<EventBus> eventBusProvider, Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<ChannelDetailFragmentV2> create(
      Provider<ChannelDetailV2Presenter> presenterProvider, Provider<EventBus> eventBusProvider, Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new ChannelDetailFragmentV2_MembersInjector(presenterProvider, eventBusProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ChannelDetailFragmentV2 instance) {
    // Rejecting null first means no provider is asked when there is nothing to fill.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order; if a provider throws, the fields after it stay unset.
    instance.mChannelDetailPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }
}
