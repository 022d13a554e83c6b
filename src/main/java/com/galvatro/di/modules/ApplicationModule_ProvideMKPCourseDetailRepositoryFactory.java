/*
 * Provides an MKPCourseDetailRepository by handing the MKPCourseDetailDataRepository from its
 * provider to ApplicationModule.provideMKPCourseDetailRepository. get() does the lookup and
 * rejects null. The static proxy calls the module with a repository the caller already holds and
 * applies no check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.mkpCourseDetail.repository.MKPCourseDetailDataRepository;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMKPCourseDetailRepositoryFactory implements Factory<MKPCourseDetailRepository> {
  private final ApplicationModule module;

  /**
   * Resolved only when get() runs, so creating the factory does not build the data repository.
   */
  private final Provider<MKPCourseDetailDataRepository> repositoryProvider;

  public ApplicationModule_ProvideMKPCourseDetailRepositoryFactory(ApplicationModule module,
      Provider<MKPCourseDetailDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MKPCourseDetailRepository get() {
    // A null module result fails here with a NullPointerException and the quoted message.
    return Preconditions.checkNotNull(module.provideMKPCourseDetailRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MKPCourseDetailRepository> create(
      ApplicationModule module, Provider<MKPCourseDetailDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideMKPCourseDetailRepositoryFactory(module, repositoryProvider);
  }

  public static MKPCourseDetailRepository proxyProvideMKPCourseDetailRepository(
      ApplicationModule instance, MKPCourseDetailDataRepository repository) {
    return instance.provideMKPCourseDetailRepository(repository);
  }
}
