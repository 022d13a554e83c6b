/*
 * Produces the ChannelRepository binding. get() resolves a ChannelDataRepository from its
 * provider, passes it to provideChannelRepository, and throws if the module returns null. create()
 * is a static shortcut for the constructor. The static proxy calls the module method directly with
 * a caller-supplied data repository, bypassing the provider and the null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.channel.repository.ChannelDataRepository;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideChannelRepositoryFactory
    implements Factory<ChannelRepository> {
  private final ApplicationModule module;

  /**
   * Called once per get(), so two calls share the data repository only if this provider is scoped.
   */
  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  public ApplicationModule_ProvideChannelRepositoryFactory(
      ApplicationModule module,
      Provider<ChannelDataRepository> channelDataRepositoryProvider) {
    this.module = module;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
  }

  @Override
  public ChannelRepository get() {
    // A null from the module raises an exception with the fixed message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideChannelRepository(channelDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChannelRepository> create(
      ApplicationModule module,
      Provider<ChannelDataRepository> channelDataRepositoryProvider) {
    return new ApplicationModule_ProvideChannelRepositoryFactory(
        module, channelDataRepositoryProvider);
  }

  public static ChannelRepository proxyProvideChannelRepository(
      ApplicationModule instance,
      ChannelDataRepository channelDataRepository) {
    return instance.provideChannelRepository(channelDataRepository);
  }
}
