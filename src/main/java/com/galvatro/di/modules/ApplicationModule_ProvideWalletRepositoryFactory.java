/*
 * Maps a WalletDataRepository to the WalletRepository type through the module. Each get() fetches
 * the data repository from its provider, passes it with the module to the static helper, and
 * throws NullPointerException with the given message when the module returns null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.wallet.repository.WalletDataRepository;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWalletRepositoryFactory implements Factory<WalletRepository> {
  private final ApplicationModule module;

  private final Provider<WalletDataRepository> repositoryProvider;

  public ApplicationModule_ProvideWalletRepositoryFactory(ApplicationModule module,
      Provider<WalletDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WalletRepository get() {
    // The provider is asked on every call; this factory holds no result between calls.
    return Preconditions.checkNotNull(provideWalletRepository(module, repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WalletRepository> create(ApplicationModule module,
      Provider<WalletDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideWalletRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Can be used without a factory and applies no null check.
   */
  public static WalletRepository provideWalletRepository(ApplicationModule instance,
      WalletDataRepository repository) {
    return instance.provideWalletRepository(repository);
  }
}
