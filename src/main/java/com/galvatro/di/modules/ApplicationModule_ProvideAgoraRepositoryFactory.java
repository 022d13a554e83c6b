/*
 * Produces the AgoraRepository binding. get() resolves an AgoraDataRepository from its provider,
 * passes it to provideAgoraRepository, and throws if the module yields null. create() wraps the
 * constructor. The static proxy takes an already built data repository and bypasses both the
 * provider and the null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.agora.repository.AgoraDataRepository;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAgoraRepositoryFactory
    implements Factory<AgoraRepository> {
  private final ApplicationModule module;

  /**
   * Called once per get(), so reuse of the data repository is decided by this provider's own
   * scope, not by this factory.
   */
  private final Provider<AgoraDataRepository> agoraDataRepositoryProvider;

  public ApplicationModule_ProvideAgoraRepositoryFactory(
      ApplicationModule module,
      Provider<AgoraDataRepository> agoraDataRepositoryProvider) {
    this.module = module;
    this.agoraDataRepositoryProvider = agoraDataRepositoryProvider;
  }

  @Override
  public AgoraRepository get() {
    // A null from the module raises an exception with the fixed message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideAgoraRepository(agoraDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgoraRepository> create(
      ApplicationModule module,
      Provider<AgoraDataRepository>
          agoraDataRepositoryProvider) {
    return new ApplicationModule_ProvideAgoraRepositoryFactory(
        module, agoraDataRepositoryProvider);
  }

  public static AgoraRepository proxyProvideAgoraRepository(
      ApplicationModule instance,
      AgoraDataRepository agoraDataRepository) {
    return instance.provideAgoraRepository(agoraDataRepository);
  }
}
