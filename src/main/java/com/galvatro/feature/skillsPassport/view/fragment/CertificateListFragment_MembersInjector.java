/*
 * Supplies a CertificateListFragment with a presenter and an event bus from Dagger providers. The
 * providers are stored at construction, and each injectMembers call reads both and writes them
 * into the fragment's fields.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class CertificateListFragment_MembersInjector implements MembersInjector<CertificateListFragment> {
  private final Provider<SkillsListPresenter> skillsListPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Holds the providers themselves, so each injection requests fresh values from them.
   */
  public CertificateListFragment_MembersInjector(
      Provider<SkillsListPresenter> skillsListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.skillsListPresenterProvider = skillsListPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CertificateListFragment> create(
      Provider<SkillsListPresenter> skillsListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new CertificateListFragment_MembersInjector(
        skillsListPresenterProvider, eventBusProvider);
  }

  /**
   * A null instance throws NullPointerException before either provider is used. The presenter is
   * assigned before the bus, so if the bus provider throws, the presenter field is already set.
   */
  @Override
  public void injectMembers(CertificateListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSkillsListPresenter = skillsListPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
