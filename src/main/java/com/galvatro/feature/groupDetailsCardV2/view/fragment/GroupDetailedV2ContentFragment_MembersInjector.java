/*
 * Dagger members injector that fills four fields of a GroupDetailedV2ContentFragment, a
 * group-details presenter, an assignment presenter, an EventBus and an analytics service, from
 * providers fixed at construction. The fragment is not built by Dagger, so injectMembers must run
 * before the fragment reads those fields, which stay null until then.
 */
package com.galvatro.feature.groupDetailsCardV2.view.fragment;

import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class GroupDetailedV2ContentFragment_MembersInjector implements MembersInjector<GroupDetailedV2ContentFragment> {
  private final Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider;

  private final Provider<AssignmentPresenter> assignmentPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public GroupDetailedV2ContentFragment_MembersInjector(
      Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider, Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.groupDetailsV2PresenterProvider = groupDetailsV2PresenterProvider;
    this.assignmentPresenterProvider = assignmentPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  @Override
  public void injectMembers(GroupDetailedV2ContentFragment instance) {
    // Fails fast with NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is called once per injection; injecting again overwrites all four fields with
    // whatever the providers return then, which may be new instances depending on scoping.
    instance.mGroupDetailsV2Presenter = groupDetailsV2PresenterProvider.get();
    instance.mAssignmentPresenter = assignmentPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static MembersInjector<GroupDetailedV2ContentFragment> create(
      Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider,
      Provider<AssignmentPresenter> assignmentPresenterProvider, Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new GroupDetailedV2ContentFragment_MembersInjector(groupDetailsV2PresenterProvider, assignmentPresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);
  }
}
