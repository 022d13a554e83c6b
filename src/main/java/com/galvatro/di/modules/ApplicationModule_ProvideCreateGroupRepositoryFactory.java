/*
 * Builds a GroupRepository on demand. get() takes a GroupDataRepository from its provider, passes
 * it to ApplicationModule.provideCreateGroupRepository, and refuses a null result. create() wires
 * the factory from a module and a provider. The static proxy calls the same module method with an
 * argument the caller already holds.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.group.repository.GroupDataRepository;
import com.galvatro.domain.feature.group.repository.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCreateGroupRepositoryFactory implements Factory<GroupRepository> {
  private final ApplicationModule module;

  /**
   * This provider is asked again on every get(), so whether one data repository is shared depends
   * on the provider, not on this factory.
   */
  private final Provider<GroupDataRepository> groupDataRepositoryProvider;

  public ApplicationModule_ProvideCreateGroupRepositoryFactory(ApplicationModule module,
      Provider<GroupDataRepository> groupDataRepositoryProvider) {
    this.module = module;
    this.groupDataRepositoryProvider = groupDataRepositoryProvider;
  }

  /**
   * Keeps no cached instance, so each call runs the module method again. A null return throws
   * NullPointerException carrying the message below.
   */
  @Override
  public GroupRepository get() {
    return Preconditions.checkNotNull(module.provideCreateGroupRepository(groupDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupRepository> create(ApplicationModule module,
      Provider<GroupDataRepository> groupDataRepositoryProvider) {
    return new ApplicationModule_ProvideCreateGroupRepositoryFactory(module, groupDataRepositoryProvider);
  }

  /**
   * Uses neither the provider nor the null check, so a null from the module reaches the caller
   * unchanged.
   */
  public static GroupRepository proxyProvideCreateGroupRepository(ApplicationModule instance,
      GroupDataRepository groupDataRepository) {
    return instance.provideCreateGroupRepository(groupDataRepository);
  }
}
