/*
 * Turns a RestApiServiceDataRepository into the RestApiServiceRepository type by handing it to the
 * module. Each get() call fetches the data repository from its provider, passes it with the module
 * to the static helper, and returns the module's result after a null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRestApiServiceRepositoryFactory implements Factory<RestApiServiceRepository> {
  private final ApplicationModule module;

  private final Provider<RestApiServiceDataRepository> repositoryProvider;

  public ApplicationModule_ProvideRestApiServiceRepositoryFactory(ApplicationModule module,
      Provider<RestApiServiceDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RestApiServiceRepository get() {
    // If the module returns null, this throws NullPointerException with the given message rather
    // than handing null to the caller. The provider is asked again on every call.
    return Preconditions.checkNotNull(provideRestApiServiceRepository(module, repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestApiServiceRepository> create(ApplicationModule module,
      Provider<RestApiServiceDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideRestApiServiceRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Runs the module method directly, without a factory instance and without the null check that
   * get() adds.
   */
  public static RestApiServiceRepository provideRestApiServiceRepository(ApplicationModule instance,
      RestApiServiceDataRepository repository) {
    return instance.provideRestApiServiceRepository(repository);
  }
}
