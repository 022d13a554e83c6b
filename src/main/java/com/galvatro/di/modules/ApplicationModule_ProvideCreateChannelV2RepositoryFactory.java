/*
 * Produces the CreateChannelV2Repository binding. get() obtains a CreateChannelV2DataRepository
 * from its provider, passes it to provideCreateChannelV2Repository, and throws if the module
 * returns null. create() wraps the constructor. The static proxy lets a caller hand a data
 * repository straight to the module method, bypassing the provider and the null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.channelV2.repository.CreateChannelV2DataRepository;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCreateChannelV2RepositoryFactory
    implements Factory<CreateChannelV2Repository> {
  private final ApplicationModule module;

  /**
   * Queried once per get(), so two calls yield the same data repository only if this provider is
   * scoped.
   */
  private final Provider<CreateChannelV2DataRepository>
      createChannelV2DataRepositoryProvider;

  public ApplicationModule_ProvideCreateChannelV2RepositoryFactory(
      ApplicationModule module,
      Provider<CreateChannelV2DataRepository>
          createChannelV2DataRepositoryProvider) {
    this.module = module;
    this.createChannelV2DataRepositoryProvider = createChannelV2DataRepositoryProvider;
  }

  @Override
  public CreateChannelV2Repository get() {
    // A null from the module stops injection here with an exception carrying the fixed message.
    return Preconditions.checkNotNull(
        module.provideCreateChannelV2Repository(createChannelV2DataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateChannelV2Repository> create(
      ApplicationModule module,
      Provider<CreateChannelV2DataRepository>
          createChannelV2DataRepositoryProvider) {
    return new ApplicationModule_ProvideCreateChannelV2RepositoryFactory(
        module, createChannelV2DataRepositoryProvider);
  }

  public static CreateChannelV2Repository proxyProvideCreateChannelV2Repository(
      ApplicationModule instance,
      CreateChannelV2DataRepository createChannelV2DataRepository) {
    // This path returns the module's result unchecked, so a null repository would reach the
    // caller.
    return instance.provideCreateChannelV2Repository(createChannelV2DataRepository);
  }
}
