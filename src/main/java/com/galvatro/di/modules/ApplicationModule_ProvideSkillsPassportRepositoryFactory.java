/*
 * Maps a SkillsPassportDataRepository to the SkillsPassportRepository type through the module's
 * provideSkillsPassportRepository. get() fetches the data repository from its provider on each
 * call and passes it in with the module. A null result is replaced by a NullPointerException
 * carrying the given message.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.skillsPassport.repository.SkillsPassportDataRepository;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSkillsPassportRepositoryFactory implements Factory<SkillsPassportRepository> {
  private final ApplicationModule module;

  private final Provider<SkillsPassportDataRepository> repositoryProvider;

  /**
   * Keeps both references as passed; no argument is checked here.
   */
  public ApplicationModule_ProvideSkillsPassportRepositoryFactory(ApplicationModule module,
      Provider<SkillsPassportDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SkillsPassportRepository get() {
    return Preconditions.checkNotNull(provideSkillsPassportRepository(module, repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SkillsPassportRepository> create(ApplicationModule module,
      Provider<SkillsPassportDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideSkillsPassportRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Reachable without a factory; this path performs no null check.
   */
  public static SkillsPassportRepository provideSkillsPassportRepository(ApplicationModule instance,
      SkillsPassportDataRepository repository) {
    return instance.provideSkillsPassportRepository(repository);
  }
}
