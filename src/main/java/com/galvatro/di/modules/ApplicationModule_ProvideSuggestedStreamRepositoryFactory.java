package com.galvatro.di.modules;

import com.galvatro.data.feature.suggestedStream.repository.SuggetedStreamDataRepository;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Maps a SuggetedStreamDataRepository to the SuggestedStreamRepository type through the module's
 * provideSuggestedStreamRepository. get() pulls the data repository from its provider each time,
 * passes it with the module to the static helper, and throws NullPointerException with the given
 * message when the module returns null.
 */
public final class ApplicationModule_ProvideSuggestedStreamRepositoryFactory implements Factory<SuggestedStreamRepository> {
  private final ApplicationModule module;

  private final Provider<SuggetedStreamDataRepository> repositoryProvider;

  public ApplicationModule_ProvideSuggestedStreamRepositoryFactory(ApplicationModule module,
      Provider<SuggetedStreamDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SuggestedStreamRepository get() {
    // A failure inside the provider's get() propagates out before the module is called.
    return Preconditions.checkNotNull(provideSuggestedStreamRepository(module, repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuggestedStreamRepository> create(ApplicationModule module,
      Provider<SuggetedStreamDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideSuggestedStreamRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Same module call as get() makes, but without the null check.
   */
  public static SuggestedStreamRepository provideSuggestedStreamRepository(ApplicationModule instance,
      SuggetedStreamDataRepository repository) {
    return instance.provideSuggestedStreamRepository(repository);
  }
}
