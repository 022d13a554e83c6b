/*
 * Adapts a FileResourceDataRepository into a FileResourceRepository through
 * ApplicationModule.provideFileResourceRepository. get() resolves the data repository from its
 * Provider, invokes the module, and rejects a null result. create() is the static constructor
 * path. The proxy lets callers supply the data repository themselves and call the module directly.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.uploadImage.repository.FileResourceDataRepository;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFileResourceRepositoryFactory implements Factory<FileResourceRepository> {
  private final ApplicationModule module;

  /**
   * Looked up lazily at each get(), so instance sharing is governed by this provider rather than
   * by the factory.
   */
  private final Provider<FileResourceDataRepository> fileResourceDataRepositoryProvider;

  public ApplicationModule_ProvideFileResourceRepositoryFactory(ApplicationModule module,
      Provider<FileResourceDataRepository> fileResourceDataRepositoryProvider) {
    this.module = module;
    this.fileResourceDataRepositoryProvider = fileResourceDataRepositoryProvider;
  }

  /**
   * The provider lookup happens before the module call, so a provider failure propagates first. A
   * null module result throws NullPointerException.
   */
  @Override
  public FileResourceRepository get() {
    return Preconditions.checkNotNull(module.provideFileResourceRepository(fileResourceDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileResourceRepository> create(ApplicationModule module,
      Provider<FileResourceDataRepository> fileResourceDataRepositoryProvider) {
    return new ApplicationModule_ProvideFileResourceRepositoryFactory(module, fileResourceDataRepositoryProvider);
  }

  /**
   * Unlike get(), no null check is applied here.
   */
  public static FileResourceRepository proxyProvideFileResourceRepository(ApplicationModule instance,
      FileResourceDataRepository fileResourceDataRepository) {
    return instance.provideFileResourceRepository(fileResourceDataRepository);
  }
}
