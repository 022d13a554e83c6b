/*
 * A Dagger member injector that sets RecordPitchV2Fragment's mRecordPitchPresenter from a
 * Provider. It uses the same presenter type as the first recording fragment's injector.
 * injectMembers rejects a null fragment; the static injectRecordPitchPresenter skips that check.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordPitchV2Fragment_MembersInjector implements MembersInjector<RecordPitchV2Fragment> {
  private final Provider<RecordPitchPresenter> recordPitchPresenterProvider;

  public RecordPitchV2Fragment_MembersInjector(
      Provider<RecordPitchPresenter> recordPitchPresenterProvider) {
    this.recordPitchPresenterProvider = recordPitchPresenterProvider;
  }

  public static MembersInjector<RecordPitchV2Fragment> create(
      Provider<RecordPitchPresenter> recordPitchPresenterProvider) {
    return new RecordPitchV2Fragment_MembersInjector(recordPitchPresenterProvider);
  }

  @Override
  public void injectMembers(RecordPitchV2Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection, so whether fragments share a presenter depends on the
    // provider's binding.
    instance.mRecordPitchPresenter = recordPitchPresenterProvider.get();
  }

  /**
   * A null instance reaches the field write and throws a NullPointerException there.
   */
  public static void injectRecordPitchPresenter(RecordPitchV2Fragment instance,
      Provider<RecordPitchPresenter> recordPitchPresenterProvider) {
    instance.mRecordPitchPresenter = recordPitchPresenterProvider.get();
  }
}
