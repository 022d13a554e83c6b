/*
 * Dagger factory holding the StopVideoStreaming provider; each get() resolves it and wraps it in a
 * new StopVideoStreamingPresenter.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopVideoStreamingPresenter_Factory implements Factory<StopVideoStreamingPresenter> {
  private final Provider<StopVideoStreaming> stopVideoStreamingProvider;

  public StopVideoStreamingPresenter_Factory(
      Provider<StopVideoStreaming> stopVideoStreamingProvider) {
    this.stopVideoStreamingProvider = stopVideoStreamingProvider;
  }

  @Override
  public StopVideoStreamingPresenter get() {
    return new StopVideoStreamingPresenter(stopVideoStreamingProvider.get());
  }

  /**
   * Static route to the constructor, typed as Factory<StopVideoStreamingPresenter> so the injector
   * sees only the interface.
   */
  public static Factory<StopVideoStreamingPresenter> create(
      Provider<StopVideoStreaming> stopVideoStreamingProvider) {
    return new StopVideoStreamingPresenter_Factory(stopVideoStreamingProvider);
  }
}
