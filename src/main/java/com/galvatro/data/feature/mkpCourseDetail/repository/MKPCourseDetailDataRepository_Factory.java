/*
 * Dagger Factory for MKPCourseDetailDataRepository. Each get() builds a new repository from the
 * MKPCourseDetailDataStoreFactory its provider returns, with no members-injection step.
 */
package com.galvatro.data.feature.mkpCourseDetail.repository;

import com.galvatro.data.feature.mkpCourseDetail.repository.datastore.MKPCourseDetailDataStoreFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MKPCourseDetailDataRepository_Factory
    implements Factory<MKPCourseDetailDataRepository> {
  private final Provider<MKPCourseDetailDataStoreFactory> dataStoreFactoryProvider;

  public MKPCourseDetailDataRepository_Factory(
      Provider<MKPCourseDetailDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public MKPCourseDetailDataRepository get() {
    return new MKPCourseDetailDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Static creator that wraps the provider in a new factory. It does no injection itself and reads
   * nothing until get() is called.
   */
  public static Factory<MKPCourseDetailDataRepository> create(
      Provider<MKPCourseDetailDataStoreFactory> dataStoreFactoryProvider) {
    return new MKPCourseDetailDataRepository_Factory(dataStoreFactoryProvider);
  }
}
