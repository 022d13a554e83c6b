/*
 * Supplies LearnerLedgerDataStoreFactory instances for dependency injection. get() takes a context
 * and a cloud client from their providers, constructs the store factory with them, and runs the
 * members injector on it before returning it. create() wraps the injector and the two providers in
 * a new instance.
 */
package com.galvatro.data.feature.learnerLedger.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LearnerLedgerDataStoreFactory_Factory implements Factory<LearnerLedgerDataStoreFactory> {
  private final MembersInjector<LearnerLedgerDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public LearnerLedgerDataStoreFactory_Factory(
      MembersInjector<LearnerLedgerDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public LearnerLedgerDataStoreFactory get() {
    // A fresh store factory is built on every get(). The members injector acts only after
    // construction, so the constructor cannot rely on members it injects.
    return MembersInjectors.injectMembers(
        membersInjector, new LearnerLedgerDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<LearnerLedgerDataStoreFactory> create(
      MembersInjector<LearnerLedgerDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new LearnerLedgerDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
