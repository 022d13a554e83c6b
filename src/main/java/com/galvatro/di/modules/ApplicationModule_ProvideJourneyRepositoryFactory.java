/*
 * Turns a JourneyDataRepository from its provider into a JourneyRepository via
 * ApplicationModule.provideJourneyRepository. get() does the provider lookup and the null check.
 * The static proxy calls the module with a caller-given repository and returns its result as is.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.journey.repository.JourneyDataRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideJourneyRepositoryFactory implements Factory<JourneyRepository> {
  private final ApplicationModule module;

  private final Provider<JourneyDataRepository> repositoryProvider;

  public ApplicationModule_ProvideJourneyRepositoryFactory(ApplicationModule module,
      Provider<JourneyDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public JourneyRepository get() {
    // Without this check, a null from the module would flow on to whoever requested the
    // repository; here it fails at once with a NullPointerException.
    return Preconditions.checkNotNull(module.provideJourneyRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JourneyRepository> create(ApplicationModule module,
      Provider<JourneyDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideJourneyRepositoryFactory(module, repositoryProvider);
  }

  public static JourneyRepository proxyProvideJourneyRepository(ApplicationModule instance,
      JourneyDataRepository repository) {
    return instance.provideJourneyRepository(repository);
  }
}
