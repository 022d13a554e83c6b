/*
 * Provides a FeedRepository by passing a FeedDataRepository from its provider into
 * ApplicationModule.provideFeedRepository. get() does this on each call and rejects null. create()
 * assembles the factory, and the proxy calls the module with a given data repository.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.feed.repository.FeedDataRepository;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFeedRepositoryFactory implements Factory<FeedRepository> {
  private final ApplicationModule module;

  /**
   * Queried only inside get(), never when the factory is constructed.
   */
  private final Provider<FeedDataRepository> feedDataRepositoryProvider;

  public ApplicationModule_ProvideFeedRepositoryFactory(ApplicationModule module,
      Provider<FeedDataRepository> feedDataRepositoryProvider) {
    this.module = module;
    this.feedDataRepositoryProvider = feedDataRepositoryProvider;
  }

  /**
   * Builds no cache: the provider and module are consulted on each call. A null return throws
   * NullPointerException with the fixed message.
   */
  @Override
  public FeedRepository get() {
    return Preconditions.checkNotNull(module.provideFeedRepository(feedDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedRepository> create(ApplicationModule module,
      Provider<FeedDataRepository> feedDataRepositoryProvider) {
    return new ApplicationModule_ProvideFeedRepositoryFactory(module, feedDataRepositoryProvider);
  }

  /**
   * Direct call to the module that skips the null guard.
   */
  public static FeedRepository proxyProvideFeedRepository(ApplicationModule instance,
      FeedDataRepository feedDataRepository) {
    return instance.provideFeedRepository(feedDataRepository);
  }
}
