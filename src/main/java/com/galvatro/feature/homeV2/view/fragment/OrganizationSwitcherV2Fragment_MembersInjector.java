/*
 * Fills an OrganizationSwitcherV2Fragment's organization presenter and event bus from two
 * providers held for the injector's lifetime. Nothing else is stored, so one injector can inject
 * any number of fragments.
 */
package com.galvatro.feature.homeV2.view.fragment;

import com.galvatro.feature.organization.presenter.OrganizationPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Sets the fragment's 2 injected fields from their providers, in the order the components pass them; every injection calls get() again.
 */
public final class OrganizationSwitcherV2Fragment_MembersInjector implements MembersInjector<OrganizationSwitcherV2Fragment> {
  private final Provider<OrganizationPresenter> organizationPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public OrganizationSwitcherV2Fragment_MembersInjector(Provider<OrganizationPresenter> organizationPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.organizationPresenterProvider = organizationPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Factory form of the constructor, returning a fresh injector on each call.
   */
  public static MembersInjector<OrganizationSwitcherV2Fragment> create(Provider<OrganizationPresenter> organizationPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new OrganizationSwitcherV2Fragment_MembersInjector(organizationPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(OrganizationSwitcherV2Fragment instance) {
    // A null fragment stops here, before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the event bus. If the presenter provider throws, mEventBus keeps
    // its earlier value.
    instance.mOrganizationPresenter = organizationPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
