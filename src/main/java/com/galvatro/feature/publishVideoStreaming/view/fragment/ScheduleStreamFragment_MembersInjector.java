/*
 * Fills the presenter field of a ScheduleStreamFragment from a Provider fixed at construction;
 * create() only wraps the constructor. Whether fragments share one presenter depends on that
 * Provider, because each injectMembers call asks it afresh.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment;

import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class ScheduleStreamFragment_MembersInjector implements MembersInjector<ScheduleStreamFragment> {
  private final Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider;

  public ScheduleStreamFragment_MembersInjector(Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider) {
    this.createVideoStreamPresenterProvider = createVideoStreamPresenterProvider;
  }

  public static MembersInjector<ScheduleStreamFragment> create(Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider) {
    return new ScheduleStreamFragment_MembersInjector(createVideoStreamPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleStreamFragment instance) {
    // A null fragment is rejected here, before any provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay non-private and in this package for this line
    // to compile.
    instance.mCreateVideoStreamPresenter = createVideoStreamPresenterProvider.get();
  }
}
