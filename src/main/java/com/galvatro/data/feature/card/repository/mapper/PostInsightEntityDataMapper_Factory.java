/*
 * Dagger Factory for PostInsightEntityDataMapper held as one enum constant; get() always
 * constructs a new mapper with no arguments.
 */
package com.galvatro.data.feature.card.repository.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public enum PostInsightEntityDataMapper_Factory implements Factory<PostInsightEntityDataMapper> {
  INSTANCE;

  @Override
  public PostInsightEntityDataMapper get() {
    return new PostInsightEntityDataMapper();
  }

  public static Factory<PostInsightEntityDataMapper> create() {
    return INSTANCE;
  }
}
