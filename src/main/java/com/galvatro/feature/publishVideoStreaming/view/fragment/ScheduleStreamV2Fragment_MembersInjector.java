/*
 * Injects the presenter into a ScheduleStreamV2Fragment from a Provider held since construction;
 * create() is a static route to the same constructor. Sharing one presenter across fragments
 * happens only if the Provider returns the same object, as injectMembers queries it each time.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment;

import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's injected field from its provider; every injection calls get() again.
 */
public final class ScheduleStreamV2Fragment_MembersInjector implements MembersInjector<ScheduleStreamV2Fragment> {
  private final Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider;

  public ScheduleStreamV2Fragment_MembersInjector(Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider) {
    this.createVideoStreamPresenterProvider = createVideoStreamPresenterProvider;
  }

  public static MembersInjector<ScheduleStreamV2Fragment> create(Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider) {
    return new ScheduleStreamV2Fragment_MembersInjector(createVideoStreamPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleStreamV2Fragment instance) {
    // Throws on a null fragment before the provider is touched, so no presenter is obtained for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field access means the fragment's field cannot become private or move out of this
    // package without breaking this line.
    instance.mCreateVideoStreamPresenter = createVideoStreamPresenterProvider.get();
  }
}
