/*
 * Produces the AnnouncementRepository binding. get() obtains an AnnouncementDataRepository from
 * its provider, passes it to provideAnnouncementRepository, and throws if the module returns null.
 * create() wraps the constructor. The static proxy lets a caller pass a data repository straight
 * to the module method, without the provider or the null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.announcement.repository.AnnouncementDataRepository;
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnnouncementRepositoryFactory
    implements Factory<AnnouncementRepository> {
  private final ApplicationModule module;

  /**
   * Queried on each get(), so two calls yield the same data repository only if this provider is
   * scoped.
   */
  private final Provider<AnnouncementDataRepository>
      announcementDataRepositoryProvider;

  public ApplicationModule_ProvideAnnouncementRepositoryFactory(
      ApplicationModule module,
      Provider<AnnouncementDataRepository>
          announcementDataRepositoryProvider) {
    this.module = module;
    this.announcementDataRepositoryProvider = announcementDataRepositoryProvider;
  }

  @Override
  public AnnouncementRepository get() {
    // The fixed message names the rule being kept: a @Provides method not marked nullable must not
    // produce null.
    return Preconditions.checkNotNull(
        module.provideAnnouncementRepository(announcementDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnnouncementRepository> create(
      ApplicationModule module,
      Provider<AnnouncementDataRepository>
          announcementDataRepositoryProvider) {
    return new ApplicationModule_ProvideAnnouncementRepositoryFactory(
        module, announcementDataRepositoryProvider);
  }

  public static AnnouncementRepository proxyProvideAnnouncementRepository(
      ApplicationModule instance,
      AnnouncementDataRepository announcementDataRepository) {
    return instance.provideAnnouncementRepository(announcementDataRepository);
  }
}
