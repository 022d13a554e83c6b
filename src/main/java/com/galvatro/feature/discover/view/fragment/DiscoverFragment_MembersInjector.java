/*
 * Fills the injected fields of an existing DiscoverFragment. The inherited LoadDataFragment fields
 * come first, through a delegate injector. Then the event bus, the presenter and the analytics
 * service are set, each taken from its own provider.
 */
package com.galvatro.feature.discover.view.fragment;

import com.galvatro.feature.discover.presenter.DiscoverPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final MembersInjector<LoadDataFragment> loadDataFragmentInjector;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DiscoverPresenter> discoverPresenterProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public DiscoverFragment_MembersInjector(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector, Provider<EventBus> eventBusProvider,
      Provider<DiscoverPresenter> discoverPresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.loadDataFragmentInjector = loadDataFragmentInjector;
    this.eventBusProvider = eventBusProvider;
    this.discoverPresenterProvider = discoverPresenterProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    // Rejects null at once with a NullPointerException, rather than failing part way through the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields go first, so LoadDataFragment's own injected members are set before the
    // subclass fields.
    loadDataFragmentInjector.injectMembers(instance);
    instance.mEventBus = eventBusProvider.get();
    // Each injectMembers call asks the provider again. Injecting the same fragment twice may
    // therefore replace mDiscoverPresenter with a different instance, unless the provider is
    // scoped.
    instance.mDiscoverPresenter = discoverPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }

  public static MembersInjector<DiscoverFragment> create(
      MembersInjector<LoadDataFragment> loadDataFragmentInjector, Provider<EventBus> eventBusProvider,
      Provider<DiscoverPresenter> discoverPresenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new DiscoverFragment_MembersInjector(loadDataFragmentInjector, eventBusProvider, discoverPresenterProvider, analyticsServiceProvider);
  }
}
