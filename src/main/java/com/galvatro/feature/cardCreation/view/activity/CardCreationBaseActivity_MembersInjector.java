/*
 * Fills the injected fields of a CardCreationBaseActivity for Dagger. It keeps the
 * AppCompatActivity injector and two providers. injectMembers first runs the parent injector, then
 * sets mSessionManagerService and mSessionUseCase from a get() call on each provider. create is a
 * static shortcut for the constructor.
 */
package com.galvatro.feature.cardCreation.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.service.SessionManagerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardCreationBaseActivity_MembersInjector implements MembersInjector<CardCreationBaseActivity> {
  private final MembersInjector<AppCompatActivity> superMembersInjector;

  private final Provider<SessionManagerService> sessionManagerServiceProvider;

  private final Provider<SessionRequest> sessionRequestProvider;

  public CardCreationBaseActivity_MembersInjector(
      MembersInjector<AppCompatActivity> superMembersInjector,
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<SessionRequest> sessionRequestProvider) {
    this.superMembersInjector = superMembersInjector;
    this.sessionManagerServiceProvider = sessionManagerServiceProvider;
    this.sessionRequestProvider = sessionRequestProvider;
  }

  public static MembersInjector<CardCreationBaseActivity> create(
      MembersInjector<AppCompatActivity> superMembersInjector,
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<SessionRequest> sessionRequestProvider) {
    return new CardCreationBaseActivity_MembersInjector(
        superMembersInjector, sessionManagerServiceProvider, sessionRequestProvider);
  }

  @Override
  public void injectMembers(CardCreationBaseActivity instance) {
    // A null activity is refused up front, before any field is touched, so injection never
    // half-finishes on it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are injected before this class's own, so superclass state is already in place
    // when these fields are set.
    superMembersInjector.injectMembers(instance);
    // Each injection asks the providers again. Whether the same instance comes back depends on how
    // each provider is scoped.
    instance.mSessionManagerService = sessionManagerServiceProvider.get();
    instance.mSessionUseCase = sessionRequestProvider.get();
  }
}
