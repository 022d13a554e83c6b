/*
 * Fills the fragment's presenter and event bus fields from two providers, either both at once
 * through injectMembers or one field at a time through the static helpers.
 */
package com.galvatro.feature.createPathway.view.fragment;

import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class BookmarkPathwayFragment_MembersInjector implements MembersInjector<BookmarkPathwayFragment> {
  private final Provider<CreatePathwayPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public BookmarkPathwayFragment_MembersInjector(Provider<CreatePathwayPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<BookmarkPathwayFragment> create(Provider<CreatePathwayPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    return new BookmarkPathwayFragment_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(BookmarkPathwayFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCreatePathwayPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers do not check the instance for null.
   */
  public static void injectPresenter(BookmarkPathwayFragment instance,
      Provider<CreatePathwayPresenter> presenterProvider) {
    instance.mCreatePathwayPresenter = presenterProvider.get();
  }

  public static void injectEventBus(BookmarkPathwayFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
