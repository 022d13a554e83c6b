/*
 * Assigns the event bus and the presenter of a SearchSmartCardV3Fragment from two providers held
 * by this injector. The instance method checks for null and then sets both fields. The two static
 * methods each set one field from a provider the caller passes in, and they do no null check. The
 * constructor never calls a provider, so dependencies are resolved only when an injection runs.
 */
package com.galvatro.feature.searchSmartCard.view.fragment;

import com.galvatro.feature.searchSmartCard.presenter.SearchSmartCardV3Presenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills the injectable fields of SearchSmartCardV3Fragment from the providers given at
 * construction, in field order: event bus, then presenter. A new value is requested from each
 * provider on every injection.
 */
public final class SearchSmartCardV3Fragment_MembersInjector implements MembersInjector<SearchSmartCardV3Fragment> {
  /**
   * Final and set only by the constructor; it is the only source of mEventBus when injectMembers
   * runs.
   */
  private final Provider<EventBus> mEventBusProvider;

  private final Provider<SearchSmartCardV3Presenter> mSearchSmartCardV3PresenterProvider;

  public SearchSmartCardV3Fragment_MembersInjector(Provider<EventBus> mEventBusProvider,
      Provider<SearchSmartCardV3Presenter> mSearchSmartCardV3PresenterProvider) {
    this.mEventBusProvider = mEventBusProvider;
    this.mSearchSmartCardV3PresenterProvider = mSearchSmartCardV3PresenterProvider;
  }

  public static MembersInjector<SearchSmartCardV3Fragment> create(Provider<EventBus> mEventBusProvider,
      Provider<SearchSmartCardV3Presenter> mSearchSmartCardV3PresenterProvider) {
    return new SearchSmartCardV3Fragment_MembersInjector(mEventBusProvider, mSearchSmartCardV3PresenterProvider);
  }

  @Override
  public void injectMembers(SearchSmartCardV3Fragment instance) {
    // A null fragment is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = mEventBusProvider.get();
    instance.mSearchSmartCardV3Presenter = mSearchSmartCardV3PresenterProvider.get();
  }

  /**
   * Sets only mEventBus. With a null instance, Java evaluates get() first and only then throws
   * NullPointerException on the field write.
   */
  public static void injectMEventBus(SearchSmartCardV3Fragment instance, Provider<EventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }

  /**
   * Same shape as injectMEventBus: it touches only the presenter field and has no explicit null
   * check.
   */
  public static void injectMSearchSmartCardV3Presenter(SearchSmartCardV3Fragment instance,
      Provider<SearchSmartCardV3Presenter> mSearchSmartCardV3PresenterProvider) {
    instance.mSearchSmartCardV3Presenter = mSearchSmartCardV3PresenterProvider.get();
  }
}
