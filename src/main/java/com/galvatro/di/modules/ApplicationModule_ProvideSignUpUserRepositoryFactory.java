/*
 * Maps a SignUpUserDataRepository to the SignUpUserRepository type through the module. Each get()
 * fetches the data repository from its provider, passes it with the module to the static helper,
 * and throws NullPointerException with the given message if the module returns null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.signup.repository.SignUpUserDataRepository;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSignUpUserRepositoryFactory implements Factory<SignUpUserRepository> {
  private final ApplicationModule module;

  private final Provider<SignUpUserDataRepository> repositoryProvider;

  public ApplicationModule_ProvideSignUpUserRepositoryFactory(ApplicationModule module,
      Provider<SignUpUserDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SignUpUserRepository get() {
    // The provider is asked on every call; this factory keeps no earlier result.
    return Preconditions.checkNotNull(provideSignUpUserRepository(module, repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignUpUserRepository> create(ApplicationModule module,
      Provider<SignUpUserDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideSignUpUserRepositoryFactory(module, repositoryProvider);
  }

  public static SignUpUserRepository provideSignUpUserRepository(ApplicationModule instance,
      SignUpUserDataRepository repository) {
    return instance.provideSignUpUserRepository(repository);
  }
}
