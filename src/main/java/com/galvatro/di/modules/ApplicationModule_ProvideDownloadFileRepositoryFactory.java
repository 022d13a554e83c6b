/*
 * Produces a DownloadFileRepository by passing a DownloadFileDataRepository, resolved through a
 * Provider, to ApplicationModule.provideDownloadFileRepository. get() performs the resolution and
 * the module call each time and rejects null. create() builds the factory, and the proxy calls the
 * module method with a caller-supplied data repository.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.downloadfile.repository.DownloadFileDataRepository;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDownloadFileRepositoryFactory implements Factory<DownloadFileRepository> {
  private final ApplicationModule module;

  /**
   * Consulted only during get(). How many data repository instances exist is decided by this
   * provider.
   */
  private final Provider<DownloadFileDataRepository> downloadFileDataRepositoryProvider;

  public ApplicationModule_ProvideDownloadFileRepositoryFactory(ApplicationModule module,
      Provider<DownloadFileDataRepository> downloadFileDataRepositoryProvider) {
    this.module = module;
    this.downloadFileDataRepositoryProvider = downloadFileDataRepositoryProvider;
  }

  /**
   * Three steps on each call: fetch the dependency, run the module method, then null-check.
   * Nothing is retained between calls.
   */
  @Override
  public DownloadFileRepository get() {
    return Preconditions.checkNotNull(module.provideDownloadFileRepository(downloadFileDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadFileRepository> create(ApplicationModule module,
      Provider<DownloadFileDataRepository> downloadFileDataRepositoryProvider) {
    return new ApplicationModule_ProvideDownloadFileRepositoryFactory(module, downloadFileDataRepositoryProvider);
  }

  /**
   * Returns the module's result without the null check applied in get().
   */
  public static DownloadFileRepository proxyProvideDownloadFileRepository(ApplicationModule instance,
      DownloadFileDataRepository downloadFileDataRepository) {
    return instance.provideDownloadFileRepository(downloadFileDataRepository);
  }
}
