/*
 * Dagger factory that holds the PingVideoStream provider and creates a new
 * PingVideoStreamServerPresenter around a resolved use case on every get().
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.publishVideoStream.interactor.PingVideoStream;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PingVideoStreamServerPresenter_Factory implements Factory<PingVideoStreamServerPresenter> {
  private final Provider<PingVideoStream> pingVideoStreamProvider;

  public PingVideoStreamServerPresenter_Factory(
      Provider<PingVideoStream> pingVideoStreamProvider) {
    this.pingVideoStreamProvider = pingVideoStreamProvider;
  }

  @Override
  public PingVideoStreamServerPresenter get() {
    // The provider is asked for a use case on each call, so whether presenters share one depends
    // on its binding.
    return new PingVideoStreamServerPresenter(pingVideoStreamProvider.get());
  }

  public static Factory<PingVideoStreamServerPresenter> create(
      Provider<PingVideoStream> pingVideoStreamProvider) {
    return new PingVideoStreamServerPresenter_Factory(pingVideoStreamProvider);
  }
}
