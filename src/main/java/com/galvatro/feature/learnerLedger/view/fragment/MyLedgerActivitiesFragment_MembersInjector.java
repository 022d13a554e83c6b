/*
 * Gives MyLedgerActivitiesFragment its presenter and EventBus when injectMembers is run on an
 * instance. The providers are stored at construction and resolved only at that point.
 */
package com.galvatro.feature.learnerLedger.view.fragment;

import com.galvatro.feature.learnerLedger.presenter.LedgerMyActivitiesPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Sets the fragment's 2 injected fields from their providers, in the order the components pass them; every injection calls get() again.
 */
public final class MyLedgerActivitiesFragment_MembersInjector implements MembersInjector<MyLedgerActivitiesFragment> {
  private final Provider<LedgerMyActivitiesPresenter> ledgerMyActivitiesPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Argument order is presenter first, then event bus, and create takes them the same way.
   */
  public MyLedgerActivitiesFragment_MembersInjector(Provider<LedgerMyActivitiesPresenter> ledgerMyActivitiesPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.ledgerMyActivitiesPresenterProvider = ledgerMyActivitiesPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<MyLedgerActivitiesFragment> create(Provider<LedgerMyActivitiesPresenter> ledgerMyActivitiesPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new MyLedgerActivitiesFragment_MembersInjector(ledgerMyActivitiesPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(MyLedgerActivitiesFragment instance) {
    // A null fragment is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the event bus. Both fields are written directly, so they
    // need to be visible to this package.
    instance.mPresenter = ledgerMyActivitiesPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
