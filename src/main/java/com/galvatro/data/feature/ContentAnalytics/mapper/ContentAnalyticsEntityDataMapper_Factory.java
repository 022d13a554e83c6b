/*
 * Gives Dagger a Factory for ContentAnalyticsEntityDataMapper as one enum constant, so the factory
 * itself is shared while get() constructs a fresh mapper per call.
 */
package com.galvatro.data.feature.ContentAnalytics.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum ContentAnalyticsEntityDataMapper_Factory implements Factory<ContentAnalyticsEntityDataMapper> {
  INSTANCE;

  @Override
  public ContentAnalyticsEntityDataMapper get() {
    return new ContentAnalyticsEntityDataMapper();
  }

  public static Factory<ContentAnalyticsEntityDataMapper> create() {
    return INSTANCE;
  }
}
