/*
 * Dagger Factory that builds a CardDataRepository by pulling a CardDataStoreFactory from its
 * Provider on each get() call, so every get() returns a new repository and any sharing of one
 * instance has to come from scoping outside this class; create() is a static shortcut to the
 * constructor.
 */
package com.galvatro.data.feature.card.repository;

import com.galvatro.data.feature.card.repository.datasource.CardDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardDataRepository_Factory implements Factory<CardDataRepository> {
  private final Provider<CardDataStoreFactory> dataStoreFactoryProvider;

  public CardDataRepository_Factory(Provider<CardDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public CardDataRepository get() {
    return new CardDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<CardDataRepository> create(
      Provider<CardDataStoreFactory> dataStoreFactoryProvider) {
    return new CardDataRepository_Factory(dataStoreFactoryProvider);
  }
}
