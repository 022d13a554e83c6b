/*
 * Exposes a LoginUserDataRepository as a LoginUserRepository by sending the provider's value
 * through ApplicationModule.provideLoginUserRepository. Because Factory extends Provider, this
 * class can fill the LoginUserRepository provider slot that the LoginToOrganization factory in
 * this package takes.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.login.repository.LoginUserDataRepository;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoginUserRepositoryFactory implements Factory<LoginUserRepository> {
  private final ApplicationModule module;

  private final Provider<LoginUserDataRepository> repositoryProvider;

  public ApplicationModule_ProvideLoginUserRepositoryFactory(ApplicationModule module,
      Provider<LoginUserDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginUserRepository get() {
    // The provider lookup and the module call happen on each get(). A null result throws a
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.provideLoginUserRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginUserRepository> create(
      ApplicationModule module, Provider<LoginUserDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideLoginUserRepositoryFactory(module, repositoryProvider);
  }

  public static LoginUserRepository proxyProvideLoginUserRepository(ApplicationModule instance,
      LoginUserDataRepository repository) {
    return instance.provideLoginUserRepository(repository);
  }
}
