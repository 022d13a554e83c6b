/*
 * Supplies LearnerLedgerDataRepository instances for dependency injection: get() takes a data
 * store factory from its provider and constructs a new repository with it, and the static create()
 * wraps a provider in this factory.
 */
package com.galvatro.data.feature.learnerLedger.repository;

import com.galvatro.data.feature.learnerLedger.repository.datastore.LearnerLedgerDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearnerLedgerDataRepository_Factory implements Factory<LearnerLedgerDataRepository> {
  private final Provider<LearnerLedgerDataStoreFactory> dataStoreFactoryProvider;

  public LearnerLedgerDataRepository_Factory(
      Provider<LearnerLedgerDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public LearnerLedgerDataRepository get() {
    // Nothing is cached here; each call asks the provider again and returns a separate repository.
    return new LearnerLedgerDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<LearnerLedgerDataRepository> create(
      Provider<LearnerLedgerDataStoreFactory> dataStoreFactoryProvider) {
    return new LearnerLedgerDataRepository_Factory(dataStoreFactoryProvider);
  }
}
