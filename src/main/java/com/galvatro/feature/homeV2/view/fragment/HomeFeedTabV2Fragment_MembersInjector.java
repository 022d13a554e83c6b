/*
 * Copies an event bus, two presenters and an analytics service into a HomeFeedTabV2Fragment, one
 * field per provider. The injector keeps only the providers and never the objects they return. One
 * injector can therefore serve any number of fragments, and whether those fragments share an
 * instance depends on how each provider is scoped.
 */
package com.galvatro.feature.homeV2.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.homeV2.presenter.HomeTabV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets the four injected fields of a HomeFeedTabV2Fragment from their providers; each call of
 * injectMembers asks every provider again.
 */
public final class HomeFeedTabV2Fragment_MembersInjector implements MembersInjector<HomeFeedTabV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<HomeTabV2Presenter> homeTabV2PresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public HomeFeedTabV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<HomeTabV2Presenter> homeTabV2PresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.homeTabV2PresenterProvider = homeTabV2PresenterProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  /**
   * Factory form of the constructor. Each call returns a new injector around the given providers.
   */
  public static MembersInjector<HomeFeedTabV2Fragment> create(Provider<EventBus> eventBusProvider,
      Provider<HomeTabV2Presenter> homeTabV2PresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new HomeFeedTabV2Fragment_MembersInjector(eventBusProvider, homeTabV2PresenterProvider, assignmentPresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(HomeFeedTabV2Fragment instance) {
    // A null fragment fails here with a NullPointerException that carries this message. This
    // happens before any provider is asked, so a bad call triggers no provider work.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Fields are set in this fixed order. If a provider's get() throws, the fields after it keep
    // whatever value they had before.
    instance.mEventBus = eventBusProvider.get();
    instance.mHomeTabV2Presenter = homeTabV2PresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
