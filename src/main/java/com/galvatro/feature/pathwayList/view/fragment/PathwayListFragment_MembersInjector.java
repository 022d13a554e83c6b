/*
 * Sets the event bus, pathway list presenter and analytics service fields of PathwayListFragment
 * from Dagger providers. injectMembers fills all three fields and throws NullPointerException for
 * a null fragment. Each static method sets a single field from its provider, leaving the others
 * untouched.
 */
package com.galvatro.feature.pathwayList.view.fragment;

import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class PathwayListFragment_MembersInjector implements MembersInjector<PathwayListFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PathwayListPresenter> pathwayListPresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public PathwayListFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<PathwayListPresenter> pathwayListPresenterProvider, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.pathwayListPresenterProvider = pathwayListPresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(PathwayListFragment instance) {
    // Rejecting null up front keeps a half-injected instance from ever existing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // One get per provider on each call; a scoped binding returns the same object each time, an
      // unscoped one may return a new object.
      instance.mEventBus = this.eventBusProvider.get();
      instance.mPathwayListPresenter = this.pathwayListPresenterProvider.get();
      instance.mGalvaTroAnalyticsService = this.galvaTroAnalyticsServiceProvider.get();
    }
  }

  /**
   * Keeps the providers so that every later injectMembers call reads from the same three sources.
   */
  public static MembersInjector<PathwayListFragment> create(Provider<EventBus> eventBusProvider, Provider<PathwayListPresenter> pathwayListPresenterProvider, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new PathwayListFragment_MembersInjector(eventBusProvider, pathwayListPresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  public static void injectEventBus(PathwayListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectPathwayListPresenter(PathwayListFragment instance, Provider<PathwayListPresenter> pathwayListPresenterProvider) {
    instance.mPathwayListPresenter = pathwayListPresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(PathwayListFragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
