/*
 * Dagger factory for the repository. It holds one provider per constructor argument, and on each
 * get it asks every provider for a value and passes them in constructor order: data store factory,
 * response mapper, entity mapper. No members injector is involved because the repository uses
 * constructor injection only.
 */
package com.galvatro.data.feature.streaming.repository;

import com.galvatro.data.feature.streaming.repository.datasource.VideoStreamingDataStoreFactory;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoStreamingDataRepository_Factory implements Factory<VideoStreamingDataRepository> {
  private final Provider<VideoStreamingDataStoreFactory> dataStoreFactoryProvider;

  private final Provider<ResponseResultMapper> responseResultMapperProvider;

  private final Provider<VideoStreamEntityDataMapper> entityDataMapperProvider;

  public VideoStreamingDataRepository_Factory(
      Provider<VideoStreamingDataStoreFactory> dataStoreFactoryProvider,
      Provider<ResponseResultMapper> responseResultMapperProvider,
      Provider<VideoStreamEntityDataMapper> entityDataMapperProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    this.responseResultMapperProvider = responseResultMapperProvider;
    this.entityDataMapperProvider = entityDataMapperProvider;
  }

  @Override
  public VideoStreamingDataRepository get() {
    // The argument order must match the constructor, whose second and third parameters differ from
    // the field declaration order above.
    return new VideoStreamingDataRepository(
        dataStoreFactoryProvider.get(),
        responseResultMapperProvider.get(),
        entityDataMapperProvider.get());
  }

  /**
   * Static entry point; it takes the providers in the same order as the constructor and wraps them
   * without calling any of them.
   */
  public static Factory<VideoStreamingDataRepository> create(
      Provider<VideoStreamingDataStoreFactory> dataStoreFactoryProvider,
      Provider<ResponseResultMapper> responseResultMapperProvider,
      Provider<VideoStreamEntityDataMapper> entityDataMapperProvider) {
    return new VideoStreamingDataRepository_Factory(
        dataStoreFactoryProvider, responseResultMapperProvider, entityDataMapperProvider);
  }
}
