/*
 * Maps a VideoStreamingDataRepository to the VideoStreamingRepository type through the module's
 * provideVideoStreamingRepository. get() fetches the data repository from its provider on each
 * call, hands it with the module to the static helper, and throws NullPointerException with the
 * given message if the module returns null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideVideoStreamingRepositoryFactory implements Factory<VideoStreamingRepository> {
  private final ApplicationModule module;

  private final Provider<VideoStreamingDataRepository> repositoryProvider;

  /**
   * Stores the arguments without checks; a null module fails only when get() runs.
   */
  public ApplicationModule_ProvideVideoStreamingRepositoryFactory(ApplicationModule module,
      Provider<VideoStreamingDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoStreamingRepository get() {
    return Preconditions.checkNotNull(provideVideoStreamingRepository(module, repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoStreamingRepository> create(ApplicationModule module,
      Provider<VideoStreamingDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideVideoStreamingRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Direct route to the module method, without the null check.
   */
  public static VideoStreamingRepository provideVideoStreamingRepository(ApplicationModule instance,
      VideoStreamingDataRepository repository) {
    return instance.provideVideoStreamingRepository(repository);
  }
}
