/*
 * Produces the CardRepository binding. get() asks the provider for a CardDataRepository, passes it
 * to provideCardRepository, and throws if the module returns null. create() wraps the constructor.
 * The static proxy takes a ready data repository and calls the module directly, with no null
 * check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.card.repository.CardDataRepository;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCardRepositoryFactory implements Factory<CardRepository> {
  private final ApplicationModule module;

  /**
   * Resolved on each get(), so the factory holds no instance and relies on this provider's scope
   * for sharing.
   */
  private final Provider<CardDataRepository> cardDataRepositoryProvider;

  public ApplicationModule_ProvideCardRepositoryFactory(
      ApplicationModule module, Provider<CardDataRepository> cardDataRepositoryProvider) {
    this.module = module;
    this.cardDataRepositoryProvider = cardDataRepositoryProvider;
  }

  @Override
  public CardRepository get() {
    // Provider first, then module, so a failure building the data repository surfaces before any
    // null check.
    return Preconditions.checkNotNull(
        module.provideCardRepository(cardDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardRepository> create(
      ApplicationModule module, Provider<CardDataRepository> cardDataRepositoryProvider) {
    return new ApplicationModule_ProvideCardRepositoryFactory(module, cardDataRepositoryProvider);
  }

  public static CardRepository proxyProvideCardRepository(
      ApplicationModule instance, CardDataRepository cardDataRepository) {
    return instance.provideCardRepository(cardDataRepository);
  }
}
