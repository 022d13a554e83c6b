/*
 * Yields a CurateChannelRepository by feeding a CurateChannelDataRepository into
 * ApplicationModule.provideCurateChannelRepository. The constructor only stores the module and
 * provider. All work happens in get(), which resolves the dependency and rejects null. The static
 * create() and proxy methods offer, respectively, factory construction and a direct module call
 * without a provider.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.curate.CurateChannelDataRepository;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCurateChannelRepositoryFactory implements Factory<CurateChannelRepository> {
  private final ApplicationModule module;

  /**
   * Not read until get() runs. Each call fetches a value from it once and hands it straight to the
   * module.
   */
  private final Provider<CurateChannelDataRepository> curateChannelDataRepositoryProvider;

  public ApplicationModule_ProvideCurateChannelRepositoryFactory(ApplicationModule module,
      Provider<CurateChannelDataRepository> curateChannelDataRepositoryProvider) {
    this.module = module;
    this.curateChannelDataRepositoryProvider = curateChannelDataRepositoryProvider;
  }

  /**
   * Nothing is memoised here: two calls produce two module invocations. A null result raises
   * NullPointerException with the fixed message.
   */
  @Override
  public CurateChannelRepository get() {
    return Preconditions.checkNotNull(module.provideCurateChannelRepository(curateChannelDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurateChannelRepository> create(ApplicationModule module,
      Provider<CurateChannelDataRepository> curateChannelDataRepositoryProvider) {
    return new ApplicationModule_ProvideCurateChannelRepositoryFactory(module, curateChannelDataRepositoryProvider);
  }

  /**
   * A direct path to the module method that skips the provider and the null guard.
   */
  public static CurateChannelRepository proxyProvideCurateChannelRepository(ApplicationModule instance,
      CurateChannelDataRepository curateChannelDataRepository) {
    return instance.provideCurateChannelRepository(curateChannelDataRepository);
  }
}
