/*
 * Maps a UserDataRepository to the UserRepository type through the module. Each get() fetches the
 * data repository from its provider, passes it with the module to the static helper, and throws
 * NullPointerException with the given message if the module returns null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.user.repository.UserDataRepository;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final ApplicationModule module;

  private final Provider<UserDataRepository> repositoryProvider;

  public ApplicationModule_ProvideUserRepositoryFactory(ApplicationModule module,
      Provider<UserDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserRepository get() {
    // The provider is called on every request, so this factory keeps no earlier instance.
    return Preconditions.checkNotNull(provideUserRepository(module, repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(ApplicationModule module,
      Provider<UserDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideUserRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Bypasses the null check done in get().
   */
  public static UserRepository provideUserRepository(ApplicationModule instance,
      UserDataRepository repository) {
    return instance.provideUserRepository(repository);
  }
}
