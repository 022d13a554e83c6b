/*
 * Produces the ContentAnalyticRepository binding. get() resolves a ContentAnalyticsDataRepository
 * from its provider, passes it to provideContentAnalyticRepository, and throws if the module
 * returns null. create() wraps the constructor. The static proxy calls the module method directly
 * with a caller-supplied data repository, skipping the provider and the null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.ContentAnalytics.repository.ContentAnalyticsDataRepository;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideContentAnalyticRepositoryFactory
    implements Factory<ContentAnalyticRepository> {
  private final ApplicationModule module;

  /**
   * Queried anew on each get(), so whether the data repository is shared depends on how this
   * provider is scoped.
   */
  private final Provider<ContentAnalyticsDataRepository>
      contentAnalyticsDataRepositoryProvider;

  public ApplicationModule_ProvideContentAnalyticRepositoryFactory(
      ApplicationModule module,
      Provider<ContentAnalyticsDataRepository>
          contentAnalyticsDataRepositoryProvider) {
    this.module = module;
    this.contentAnalyticsDataRepositoryProvider = contentAnalyticsDataRepositoryProvider;
  }

  @Override
  public ContentAnalyticRepository get() {
    // The data-side and domain-side type names differ slightly, so match by type rather than by
    // name when tracing this binding.
    return Preconditions.checkNotNull(
        module.provideContentAnalyticRepository(contentAnalyticsDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentAnalyticRepository> create(
      ApplicationModule module,
      Provider<ContentAnalyticsDataRepository>
          contentAnalyticsDataRepositoryProvider) {
    return new ApplicationModule_ProvideContentAnalyticRepositoryFactory(
        module, contentAnalyticsDataRepositoryProvider);
  }

  public static ContentAnalyticRepository proxyProvideContentAnalyticRepository(
      ApplicationModule instance,
      ContentAnalyticsDataRepository contentAnalyticsDataRepository) {
    return instance.provideContentAnalyticRepository(contentAnalyticsDataRepository);
  }
}
