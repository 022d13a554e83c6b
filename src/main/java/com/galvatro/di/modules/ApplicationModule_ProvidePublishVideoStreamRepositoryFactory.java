/*
 * Produces a PublishVideoStreamRepository for Dagger from the PublishVideoStreamDataRepository
 * that a provider yields, routing it through
 * ApplicationModule.providePublishVideoStreamRepository. get() checks the result for null,
 * create() builds the factory, and the static proxy makes the module call unchecked.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.publishVideoStream.repository.PublishVideoStreamDataRepository;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePublishVideoStreamRepositoryFactory
    implements Factory<PublishVideoStreamRepository> {
  private final ApplicationModule module;

  /**
   * Read in get() on each call and never in the constructor, so constructing the factory triggers
   * no lookup.
   */
  private final Provider<PublishVideoStreamDataRepository> publishVideoStreamDataRepositoryProvider;

  public ApplicationModule_ProvidePublishVideoStreamRepositoryFactory(
      ApplicationModule module,
      Provider<PublishVideoStreamDataRepository> publishVideoStreamDataRepositoryProvider) {
    this.module = module;
    this.publishVideoStreamDataRepositoryProvider = publishVideoStreamDataRepositoryProvider;
  }

  @Override
  public PublishVideoStreamRepository get() {
    // The data repository is resolved first as the argument; if the module method then returns
    // null, a NullPointerException with the message below is thrown.
    return Preconditions.checkNotNull(
        module.providePublishVideoStreamRepository(
            publishVideoStreamDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublishVideoStreamRepository> create(
      ApplicationModule module,
      Provider<PublishVideoStreamDataRepository> publishVideoStreamDataRepositoryProvider) {
    return new ApplicationModule_ProvidePublishVideoStreamRepositoryFactory(
        module, publishVideoStreamDataRepositoryProvider);
  }

  /**
   * Proxies {@link ApplicationModule#providePublishVideoStreamRepository(PublishVideoStreamDataRepository)}.
   */
  public static PublishVideoStreamRepository proxyProvidePublishVideoStreamRepository(
      ApplicationModule instance,
      PublishVideoStreamDataRepository publishVideoStreamDataRepository) {
    // Null passes through here, unlike in get().
    return instance.providePublishVideoStreamRepository(publishVideoStreamDataRepository);
  }
}
