/*
 * Sets the fragment's event bus and presenter fields from Dagger providers. injectMembers fills
 * both and rejects a null fragment with a NullPointerException, while the static helpers each set
 * one field without that check.
 */
package com.galvatro.feature.suggestedCourseList.view.fragment;

import com.galvatro.feature.suggestedCourseList.presenter.SuggestedCourseListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SuggestedCourseListFragment_MembersInjector implements MembersInjector<SuggestedCourseListFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SuggestedCourseListPresenter> presenterProvider;

  public SuggestedCourseListFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<SuggestedCourseListPresenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuggestedCourseListFragment> create(
      Provider<EventBus> eventBusProvider, Provider<SuggestedCourseListPresenter> presenterProvider) {
    return new SuggestedCourseListFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SuggestedCourseListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether two fragments share an instance depends on the
    // provider's scope.
    instance.mEventBus = eventBusProvider.get();
    instance.mSuggestedCourseListPresenter = presenterProvider.get();
  }

  /**
   * Sets only the event bus field, with no null check on the fragment.
   */
  public static void injectEventBus(SuggestedCourseListFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectPresenter(SuggestedCourseListFragment instance,
      Provider<SuggestedCourseListPresenter> presenterProvider) {
    instance.mSuggestedCourseListPresenter = presenterProvider.get();
  }
}
