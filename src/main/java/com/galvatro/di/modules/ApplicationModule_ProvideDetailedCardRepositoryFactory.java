/*
 * Adapts a DetailedCardDataRepository into a DetailedCardRepository through
 * ApplicationModule.provideDetailedCardRepository. get() resolves the data repository from its
 * Provider, calls the module, and rejects null. The constructor only stores references. create()
 * builds the factory, and the proxy invokes the module method directly with an existing data
 * repository.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDetailedCardRepositoryFactory implements Factory<DetailedCardRepository> {
  private final ApplicationModule module;

  /**
   * Asked for a value inside get(), never at construction, so building this factory does not
   * trigger that dependency.
   */
  private final Provider<DetailedCardDataRepository> detailedCardDataRepositoryProvider;

  public ApplicationModule_ProvideDetailedCardRepositoryFactory(ApplicationModule module,
      Provider<DetailedCardDataRepository> detailedCardDataRepositoryProvider) {
    this.module = module;
    this.detailedCardDataRepositoryProvider = detailedCardDataRepositoryProvider;
  }

  /**
   * No caching: each call fetches from the provider and runs the module method anew. A null result
   * throws NullPointerException with the given message.
   */
  @Override
  public DetailedCardRepository get() {
    return Preconditions.checkNotNull(module.provideDetailedCardRepository(detailedCardDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailedCardRepository> create(ApplicationModule module,
      Provider<DetailedCardDataRepository> detailedCardDataRepositoryProvider) {
    return new ApplicationModule_ProvideDetailedCardRepositoryFactory(module, detailedCardDataRepositoryProvider);
  }

  /**
   * Skips the null guard, so the caller sees whatever the module returns.
   */
  public static DetailedCardRepository proxyProvideDetailedCardRepository(ApplicationModule instance,
      DetailedCardDataRepository detailedCardDataRepository) {
    return instance.provideDetailedCardRepository(detailedCardDataRepository);
  }
}
