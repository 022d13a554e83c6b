/*
 * Produces the AnalyseRepository binding. get() pulls an AnalyseDataRepository from the injected
 * provider, passes it to provideAnalyseRepository, and throws if the module returns null. create()
 * is a static shortcut for the constructor. The static proxy calls the module method directly with
 * a caller-supplied data repository and performs no null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.analyse.AnalyseDataRepository;
import com.galvatro.domain.feature.analyse.AnalyseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnalyseRepositoryFactory
    implements Factory<AnalyseRepository> {
  private final ApplicationModule module;

  /**
   * Resolved on each get() call, so this factory holds no repository instance of its own and
   * caches nothing.
   */
  private final Provider<AnalyseDataRepository> analyseDataRepositoryProvider;

  public ApplicationModule_ProvideAnalyseRepositoryFactory(
      ApplicationModule module,
      Provider<AnalyseDataRepository> analyseDataRepositoryProvider) {
    this.module = module;
    this.analyseDataRepositoryProvider = analyseDataRepositoryProvider;
  }

  @Override
  public AnalyseRepository get() {
    // Provider first, then module, so the data repository exists before the module method sees it.
    return Preconditions.checkNotNull(
        module.provideAnalyseRepository(analyseDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyseRepository> create(
      ApplicationModule module,
      Provider<AnalyseDataRepository>
          analyseDataRepositoryProvider) {
    return new ApplicationModule_ProvideAnalyseRepositoryFactory(
        module, analyseDataRepositoryProvider);
  }

  public static AnalyseRepository proxyProvideAnalyseRepository(
      ApplicationModule instance,
      AnalyseDataRepository analyseDataRepository) {
    return instance.provideAnalyseRepository(analyseDataRepository);
  }
}
