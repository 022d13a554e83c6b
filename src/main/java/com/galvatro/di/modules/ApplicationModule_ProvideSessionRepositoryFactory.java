/*
 * Maps a DatabaseSessionDataRepository to the SessionRepository type by way of the module. get()
 * fetches the data repository from its provider on each call, passes it with the module to the
 * static helper, and throws NullPointerException with the given message if the module returns
 * null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.session.repository.DatabaseSessionDataRepository;
import com.galvatro.domain.feature.session.repository.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSessionRepositoryFactory implements Factory<SessionRepository> {
  private final ApplicationModule module;

  private final Provider<DatabaseSessionDataRepository> repositoryProvider;

  /**
   * Assigns both references without checking them; a null module fails only when get() reaches the
   * helper.
   */
  public ApplicationModule_ProvideSessionRepositoryFactory(ApplicationModule module,
      Provider<DatabaseSessionDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SessionRepository get() {
    return Preconditions.checkNotNull(provideSessionRepository(module, repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionRepository> create(ApplicationModule module,
      Provider<DatabaseSessionDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideSessionRepositoryFactory(module, repositoryProvider);
  }

  public static SessionRepository provideSessionRepository(ApplicationModule instance,
      DatabaseSessionDataRepository repository) {
    return instance.provideSessionRepository(repository);
  }
}
