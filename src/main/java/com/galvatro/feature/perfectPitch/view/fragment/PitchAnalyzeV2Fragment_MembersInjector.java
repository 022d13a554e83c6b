/*
 * Fills PitchAnalyzeV2Fragment's one injected field, mRecordPitchPresenter, from the Provider
 * given at construction.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class PitchAnalyzeV2Fragment_MembersInjector implements MembersInjector<PitchAnalyzeV2Fragment> {
  private final Provider<RecordPitchPresenter> recordPitchPresenterProvider;

  public PitchAnalyzeV2Fragment_MembersInjector(Provider<RecordPitchPresenter> recordPitchPresenterProvider) {
    this.recordPitchPresenterProvider = recordPitchPresenterProvider;
  }

  public static MembersInjector<PitchAnalyzeV2Fragment> create(Provider<RecordPitchPresenter> recordPitchPresenterProvider) {
    return new PitchAnalyzeV2Fragment_MembersInjector(recordPitchPresenterProvider);
  }

  @Override
  public void injectMembers(PitchAnalyzeV2Fragment instance) {
    // A null target fails at once with NullPointerException and a clear message, rather than at
    // the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's binding decides whether get() gives a new presenter or a shared one.
    instance.mRecordPitchPresenter = recordPitchPresenterProvider.get();
  }
}
