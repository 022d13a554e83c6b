/*
 * Turns a PathwayDataRepository, fetched from a provider on each get() call, into a
 * PathwayRepository through ApplicationModule.providePathwayRepository, rejecting null. create()
 * wraps the module and provider in a new factory, and the static proxy invokes the module method
 * with no check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.pathway.repository.PathwayDataRepository;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePathwayRepositoryFactory
    implements Factory<PathwayRepository> {
  private final ApplicationModule module;

  /**
   * Not resolved in the constructor; get() asks it for the data repository each time.
   */
  private final Provider<PathwayDataRepository> pathwayDataRepositoryProvider;

  public ApplicationModule_ProvidePathwayRepositoryFactory(
      ApplicationModule module, Provider<PathwayDataRepository> pathwayDataRepositoryProvider) {
    this.module = module;
    this.pathwayDataRepositoryProvider = pathwayDataRepositoryProvider;
  }

  @Override
  public PathwayRepository get() {
    // A null module result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePathwayRepository(pathwayDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PathwayRepository> create(
      ApplicationModule module, Provider<PathwayDataRepository> pathwayDataRepositoryProvider) {
    return new ApplicationModule_ProvidePathwayRepositoryFactory(
        module, pathwayDataRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#providePathwayRepository(PathwayDataRepository)}. */
  public static PathwayRepository proxyProvidePathwayRepository(
      ApplicationModule instance, PathwayDataRepository pathwayDataRepository) {
    // Skips the null check that get() applies, so null reaches the caller.
    return instance.providePathwayRepository(pathwayDataRepository);
  }
}
