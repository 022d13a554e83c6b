/*
 * Supplies a WebRiskRepository by passing the WebRiskDataRepository from its provider to
 * ApplicationModule.provideWebRiskRepository on each get(). The create method and the static proxy
 * are other ways to reach the same module call.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.webrisk.repository.WebRiskDataRepository;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWebRiskRepositoryFactory
    implements Factory<WebRiskRepository> {
  private final ApplicationModule module;

  private final Provider<WebRiskDataRepository> webRiskDataRepositoryProvider;

  public ApplicationModule_ProvideWebRiskRepositoryFactory(
      ApplicationModule module, Provider<WebRiskDataRepository> webRiskDataRepositoryProvider) {
    this.module = module;
    this.webRiskDataRepositoryProvider = webRiskDataRepositoryProvider;
  }

  @Override
  public WebRiskRepository get() {
    // Resolves the data repository anew on each call and rejects a null module result with a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideWebRiskRepository(webRiskDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebRiskRepository> create(
      ApplicationModule module, Provider<WebRiskDataRepository> webRiskDataRepositoryProvider) {
    return new ApplicationModule_ProvideWebRiskRepositoryFactory(
        module, webRiskDataRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideWebRiskRepository(WebRiskDataRepository)}. */
  public static WebRiskRepository proxyProvideWebRiskRepository(
      ApplicationModule instance, WebRiskDataRepository webRiskDataRepository) {
    // Makes the same module call as get(), but with a value the caller already holds and with no
    // null check on the result.
    return instance.provideWebRiskRepository(webRiskDataRepository);
  }
}
