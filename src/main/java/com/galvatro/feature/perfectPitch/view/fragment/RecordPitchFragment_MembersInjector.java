/*
 * A Dagger member injector that fills RecordPitchFragment's mRecordPitchPresenter field from a
 * Provider. injectMembers rejects a null fragment; the static injectRecordPitchPresenter makes the
 * same assignment without that check.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordPitchFragment_MembersInjector implements MembersInjector<RecordPitchFragment> {
  private final Provider<RecordPitchPresenter> recordPitchPresenterProvider;

  public RecordPitchFragment_MembersInjector(
      Provider<RecordPitchPresenter> recordPitchPresenterProvider) {
    this.recordPitchPresenterProvider = recordPitchPresenterProvider;
  }

  public static MembersInjector<RecordPitchFragment> create(
      Provider<RecordPitchPresenter> recordPitchPresenterProvider) {
    return new RecordPitchFragment_MembersInjector(recordPitchPresenterProvider);
  }

  @Override
  public void injectMembers(RecordPitchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so whether two fragments share a presenter depends on
    // how that provider is bound.
    instance.mRecordPitchPresenter = recordPitchPresenterProvider.get();
  }

  /**
   * There is no null check here: a null instance fails with a NullPointerException at the field
   * write.
   */
  public static void injectRecordPitchPresenter(RecordPitchFragment instance,
      Provider<RecordPitchPresenter> recordPitchPresenterProvider) {
    instance.mRecordPitchPresenter = recordPitchPresenterProvider.get();
  }
}
