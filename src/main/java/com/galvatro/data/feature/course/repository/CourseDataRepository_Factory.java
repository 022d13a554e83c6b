/*
 * Builds CourseDataRepository instances for Dagger. Each get() call takes a CourseDataStoreFactory
 * from the provider and constructs a new repository with it; nothing is cached here. create() is a
 * static shorthand for the constructor.
 */
package com.galvatro.data.feature.course.repository;

import com.galvatro.data.feature.course.repository.datasource.CourseDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseDataRepository_Factory implements Factory<CourseDataRepository> {
  private final Provider<CourseDataStoreFactory> dataStoreFactoryProvider;

  public CourseDataRepository_Factory(Provider<CourseDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public CourseDataRepository get() {
    return new CourseDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<CourseDataRepository> create(
      Provider<CourseDataStoreFactory> dataStoreFactoryProvider) {
    return new CourseDataRepository_Factory(dataStoreFactoryProvider);
  }
}
