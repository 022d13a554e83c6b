/*
 * Serves LearnerLedgerRepository requests by handing the provider's LearnerLedgerDataRepository to
 * ApplicationModule.provideLearnerLedgerRepository. The constructor and the static create method
 * wire the same module and provider. get() and the static proxy are the two ways to call the
 * module, and only get() checks for null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.learnerLedger.repository.LearnerLedgerDataRepository;
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLearnerLedgerRepositoryFactory implements Factory<LearnerLedgerRepository> {
  private final ApplicationModule module;

  private final Provider<LearnerLedgerDataRepository> repositoryProvider;

  public ApplicationModule_ProvideLearnerLedgerRepositoryFactory(ApplicationModule module,
      Provider<LearnerLedgerDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LearnerLedgerRepository get() {
    // The provider is resolved before the module runs, so any exception from it surfaces before
    // the module method is called. A null module result then throws a NullPointerException.
    return Preconditions.checkNotNull(module.provideLearnerLedgerRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LearnerLedgerRepository> create(
      ApplicationModule module, Provider<LearnerLedgerDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideLearnerLedgerRepositoryFactory(module, repositoryProvider);
  }

  public static LearnerLedgerRepository proxyProvideLearnerLedgerRepository(
      ApplicationModule instance, LearnerLedgerDataRepository repository) {
    return instance.provideLearnerLedgerRepository(repository);
  }
}
