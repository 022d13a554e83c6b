/*
 * Sets a DiagnosisFragment's package-visible eventBus field from the provider it was built with,
 * which is why that field cannot be private.
 */
package com.galvatro.feature.diagnosis.view;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Dagger member injector that sets the event bus on a DiagnosisFragment.
 */
public final class DiagnosisFragment_MembersInjector implements MembersInjector<DiagnosisFragment> {
  private final Provider<EventBus> eventBusProvider;

  public DiagnosisFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DiagnosisFragment> create(Provider<EventBus> eventBusProvider) {
    return new DiagnosisFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(DiagnosisFragment instance) {
    // A null fragment fails at once instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each call, so whether fragments share one bus depends on how that
    // provider is bound.
    instance.eventBus = eventBusProvider.get();
  }
}
