/*
 * Injects the presenter into an ELearningFragment by writing its mELearningPresenter field
 * directly, taking one instance from the provider per call. DaggerELearningComponent.inject is the
 * caller shown, and it passes the fragment straight through.
 */
package com.galvatro.feature.learning.view;

import com.galvatro.feature.learning.presenter.ELearningPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ELearningFragment_MembersInjector implements MembersInjector<ELearningFragment> {
  private final Provider<ELearningPresenter> presenterProvider;

  public ELearningFragment_MembersInjector(Provider<ELearningPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ELearningFragment> create(Provider<ELearningPresenter> presenterProvider) {
    return new ELearningFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ELearningFragment instance) {
    // A null fragment fails here with a clear message instead of a bare NullPointerException on
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay non-private and reachable from this package.
    instance.mELearningPresenter = presenterProvider.get();
  }
}
