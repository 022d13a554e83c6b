/*
 * Turns a CreatePathwayDataRepository into a CreatePathwayRepository by delegating to
 * ApplicationModule.provideCreatePathwayRepository. get() resolves the dependency through a
 * Provider each time it is called and null-checks the result. create() is the static way to
 * assemble the factory. The proxy method invokes the module directly with an already-built data
 * repository.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.createPathway.repository.CreatePathwayDataRepository;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCreatePathwayRepositoryFactory implements Factory<CreatePathwayRepository> {
  private final ApplicationModule module;

  /**
   * Resolved lazily, inside get(), rather than in the constructor, so building the factory does
   * not create a data repository.
   */
  private final Provider<CreatePathwayDataRepository> createPathwayDataRepositoryProvider;

  public ApplicationModule_ProvideCreatePathwayRepositoryFactory(ApplicationModule module,
      Provider<CreatePathwayDataRepository> createPathwayDataRepositoryProvider) {
    this.module = module;
    this.createPathwayDataRepositoryProvider = createPathwayDataRepositoryProvider;
  }

  /**
   * The order is provider.get() first, then the module call, then the null check. A failure in the
   * provider surfaces before the module method runs.
   */
  @Override
  public CreatePathwayRepository get() {
    return Preconditions.checkNotNull(module.provideCreatePathwayRepository(createPathwayDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreatePathwayRepository> create(ApplicationModule module,
      Provider<CreatePathwayDataRepository> createPathwayDataRepositoryProvider) {
    return new ApplicationModule_ProvideCreatePathwayRepositoryFactory(module, createPathwayDataRepositoryProvider);
  }

  /**
   * Bypasses the null check that get() applies, so a null from the module is returned as is.
   */
  public static CreatePathwayRepository proxyProvideCreatePathwayRepository(ApplicationModule instance,
      CreatePathwayDataRepository createPathwayDataRepository) {
    return instance.provideCreatePathwayRepository(createPathwayDataRepository);
  }
}
