/*
 * Dagger provider for ContentAnalyticsDataRepository. Each get() call constructs a new repository
 * and asks the held provider for a data store factory, so how often that factory is shared depends
 * on how its provider is bound.
 */
package com.galvatro.data.feature.ContentAnalytics.repository;

import com.galvatro.data.feature.ContentAnalytics.repository.datastore.ContentAnalyticDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentAnalyticsDataRepository_Factory
    implements Factory<ContentAnalyticsDataRepository> {
  private final Provider<ContentAnalyticDataStoreFactory> dataStoreFactoryProvider;

  public ContentAnalyticsDataRepository_Factory(
      Provider<ContentAnalyticDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public ContentAnalyticsDataRepository get() {
    return new ContentAnalyticsDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Used by the generated component. It only wraps the provider and defers every construction to
   * get().
   */
  public static Factory<ContentAnalyticsDataRepository> create(
      Provider<ContentAnalyticDataStoreFactory> dataStoreFactoryProvider) {
    return new ContentAnalyticsDataRepository_Factory(dataStoreFactoryProvider);
  }
}
