/*
 * Sets the event bus, people presenter and analytics service fields of a PeopleV3Fragment by
 * asking one provider for each. The fields are assigned directly from this class, so they cannot
 * be private in the fragment.
 */
package com.galvatro.feature.people.view.fragment;

import com.galvatro.feature.people.presenter.PeopleV3Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class PeopleV3Fragment_MembersInjector implements MembersInjector<PeopleV3Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PeopleV3Presenter> presenterProvider;

  private final Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  public PeopleV3Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<PeopleV3Presenter> presenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Static factory that only wraps the constructor, so callers hold the result through the
   * MembersInjector interface.
   */
  public static MembersInjector<PeopleV3Fragment> create(Provider<EventBus> eventBusProvider,
      Provider<PeopleV3Presenter> presenterProvider,
      Provider<GalvaTroAnalyticsService> analyticsServiceProvider) {
    return new PeopleV3Fragment_MembersInjector(eventBusProvider, presenterProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(PeopleV3Fragment instance) {
    // A null fragment fails here with NullPointerException before any provider is asked, so no
    // dependency gets created for a fragment that cannot take it.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Every call asks each provider anew; whether repeated injections receive the same objects
    // depends on how the providers were scoped.
    instance.mEventBus = eventBusProvider.get();
    instance.mPeopleV3Presenter = presenterProvider.get();
    instance.mGalvaTroAnalyticsService = analyticsServiceProvider.get();
  }
}
