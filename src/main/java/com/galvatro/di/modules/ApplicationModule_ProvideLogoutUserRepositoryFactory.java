/*
 * Serves LogoutUserRepository requests by taking a LogoutUserDataRepository from the stored
 * provider and passing it to ApplicationModule.provideLogoutUserRepository. The constructor and
 * the static create method set up the same state: a module and a provider that every get() reads.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.logout.repository.LogoutUserDataRepository;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLogoutUserRepositoryFactory implements Factory<LogoutUserRepository> {
  private final ApplicationModule module;

  private final Provider<LogoutUserDataRepository> repositoryProvider;

  public ApplicationModule_ProvideLogoutUserRepositoryFactory(ApplicationModule module,
      Provider<LogoutUserDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LogoutUserRepository get() {
    // Nothing is cached, so each call repeats the lookup. A null module result raises a
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.provideLogoutUserRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogoutUserRepository> create(
      ApplicationModule module, Provider<LogoutUserDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideLogoutUserRepositoryFactory(module, repositoryProvider);
  }

  /**
   * The caller supplies the data repository, and the module's result is returned without a null
   * check.
   */
  public static LogoutUserRepository proxyProvideLogoutUserRepository(ApplicationModule instance,
      LogoutUserDataRepository repository) {
    return instance.provideLogoutUserRepository(repository);
  }
}
