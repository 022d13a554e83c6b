/*
 * Supplies PitchAnalyzeFragment with its RecordPitchPresenter by taking one from the provider each
 * time injection runs.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PitchAnalyzeFragment_MembersInjector implements MembersInjector<PitchAnalyzeFragment> {
  private final Provider<RecordPitchPresenter> presenterProvider;

  public PitchAnalyzeFragment_MembersInjector(Provider<RecordPitchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PitchAnalyzeFragment> create(
      Provider<RecordPitchPresenter> presenterProvider) {
    return new PitchAnalyzeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PitchAnalyzeFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRecordPitchPresenter = presenterProvider.get();
  }

  /**
   * Same assignment as injectMembers but without the null check.
   */
  public static void injectRecordPitchPresenter(PitchAnalyzeFragment instance,
      Provider<RecordPitchPresenter> recordPitchPresenterProvider) {
    instance.mRecordPitchPresenter = recordPitchPresenterProvider.get();
  }
}
