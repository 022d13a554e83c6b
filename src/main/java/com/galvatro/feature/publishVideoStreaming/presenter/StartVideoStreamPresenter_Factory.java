/*
 * Dagger factory that keeps the StartVideoStream provider and builds a new
 * StartVideoStreamPresenter from a resolved use case each time get() is called.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.publishVideoStream.interactor.StartVideoStream;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartVideoStreamPresenter_Factory implements Factory<StartVideoStreamPresenter> {
  private final Provider<StartVideoStream> startVideoStreamProvider;

  public StartVideoStreamPresenter_Factory(Provider<StartVideoStream> startVideoStreamProvider) {
    this.startVideoStreamProvider = startVideoStreamProvider;
  }

  @Override
  public StartVideoStreamPresenter get() {
    return new StartVideoStreamPresenter(startVideoStreamProvider.get());
  }

  /**
   * Static creation path matching the constructor, returned as the Factory interface.
   */
  public static Factory<StartVideoStreamPresenter> create(
      Provider<StartVideoStream> startVideoStreamProvider) {
    return new StartVideoStreamPresenter_Factory(startVideoStreamProvider);
  }
}
