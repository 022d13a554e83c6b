/*
 * Maps a TrendingContentDataRepository to the GetTrendingContentCardRepository type through the
 * module's provideTrendingContentRepository. The result type and the module method have different
 * names, but this factory links them. Each get() fetches the data repository from its provider,
 * passes it in with the module, and throws NullPointerException with the given message on a null
 * result.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.trendingContent.repository.TrendingContentDataRepository;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTrendingContentRepositoryFactory implements Factory<GetTrendingContentCardRepository> {
  private final ApplicationModule module;

  private final Provider<TrendingContentDataRepository> repositoryProvider;

  public ApplicationModule_ProvideTrendingContentRepositoryFactory(ApplicationModule module,
      Provider<TrendingContentDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTrendingContentCardRepository get() {
    // The provider is asked again on each call; nothing is kept between calls.
    return Preconditions.checkNotNull(provideTrendingContentRepository(module, repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetTrendingContentCardRepository> create(ApplicationModule module,
      Provider<TrendingContentDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideTrendingContentRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Skips the null check that get() applies.
   */
  public static GetTrendingContentCardRepository provideTrendingContentRepository(ApplicationModule instance,
      TrendingContentDataRepository repository) {
    return instance.provideTrendingContentRepository(repository);
  }
}
