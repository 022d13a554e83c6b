/*
 * Builds AttendeesPresenter instances for injection. It holds three providers and, on each
 * request, takes one value from each: the attendees use case, the approve-or-deny state use case
 * and GetUser. It passes them to the presenter constructor in that order. The static create method
 * is a shorthand for the constructor.
 */
package com.galvatro.feature.detailedCard.presenter;

import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendeesPresenter_Factory implements Factory<AttendeesPresenter> {
  private final Provider<VILTCardAttendeesUseCase> attendeesUseCaseProvider;

  private final Provider<VILTCardStateApprovedOrDeniedUseCase> stateUseCaseProvider;

  private final Provider<GetUser> getUserProvider;

  public AttendeesPresenter_Factory(
      Provider<VILTCardAttendeesUseCase> attendeesUseCaseProvider,
      Provider<VILTCardStateApprovedOrDeniedUseCase> stateUseCaseProvider,
      Provider<GetUser> getUserProvider) {
    this.attendeesUseCaseProvider = attendeesUseCaseProvider;
    this.stateUseCaseProvider = stateUseCaseProvider;
    this.getUserProvider = getUserProvider;
  }

  /**
   * Every provider is asked again on each get and a new presenter is built every time. Whether
   * presenters share their use cases depends on how those providers cache.
   */
  @Override
  public AttendeesPresenter get() {
    return new AttendeesPresenter(
        attendeesUseCaseProvider.get(), stateUseCaseProvider.get(), getUserProvider.get());
  }

  public static Factory<AttendeesPresenter> create(
      Provider<VILTCardAttendeesUseCase> attendeesUseCaseProvider,
      Provider<VILTCardStateApprovedOrDeniedUseCase> stateUseCaseProvider,
      Provider<GetUser> getUserProvider) {
    return new AttendeesPresenter_Factory(
        attendeesUseCaseProvider, stateUseCaseProvider, getUserProvider);
  }
}
