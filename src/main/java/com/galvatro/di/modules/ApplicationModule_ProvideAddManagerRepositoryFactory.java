/*
 * Builds the AddManagerRepository binding from ApplicationModule. get() first asks the injected
 * provider for an AddManagerDataRepository, then hands it to provideAddManagerRepository, and
 * throws if the module returns null. The static proxy calls the module method directly with a data
 * repository supplied by the caller, skipping both the provider and the null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.addManager.repository.AddManagerDataRepository;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAddManagerRepositoryFactory
    implements Factory<AddManagerRepository> {
  private final ApplicationModule module;

  /**
   * Queried anew on each get(), so whether the data repository is shared depends on how this
   * provider is scoped.
   */
  private final Provider<AddManagerDataRepository>
      addManagerDataRepositoryProvider;

  public ApplicationModule_ProvideAddManagerRepositoryFactory(
      ApplicationModule module,
      Provider<AddManagerDataRepository> addManagerDataRepositoryProvider) {
    this.module = module;
    this.addManagerDataRepositoryProvider = addManagerDataRepositoryProvider;
  }

  @Override
  public AddManagerRepository get() {
    // The provider runs before the module method, so a failure while building the data repository
    // surfaces here, ahead of the null check.
    return Preconditions.checkNotNull(
        module.provideAddManagerRepository(addManagerDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddManagerRepository> create(
      ApplicationModule module,
      Provider<AddManagerDataRepository>
          addManagerDataRepositoryProvider) {
    return new ApplicationModule_ProvideAddManagerRepositoryFactory(
        module, addManagerDataRepositoryProvider);
  }

  public static AddManagerRepository proxyProvideAddManagerRepository(
      ApplicationModule instance,
      AddManagerDataRepository addManagerDataRepository) {
    return instance.provideAddManagerRepository(addManagerDataRepository);
  }
}
