/*
 * Exposes a GroupListDataRepository under the GroupListRepository type by passing the provider's
 * value through ApplicationModule.provideGroupListRepository. get() resolves the provider on every
 * call and forbids a null result. The static proxy takes an existing data repository and returns
 * whatever the module gives back, without a check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.groupDetails.repository.GroupListDataRepository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGroupListRepositoryFactory implements Factory<GroupListRepository> {
  private final ApplicationModule module;

  private final Provider<GroupListDataRepository> repositoryProvider;

  public ApplicationModule_ProvideGroupListRepositoryFactory(ApplicationModule module,
      Provider<GroupListDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GroupListRepository get() {
    // If the module yields null, checkNotNull throws a NullPointerException with the quoted text,
    // so consumers never receive a null repository from this path.
    return Preconditions.checkNotNull(module.provideGroupListRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupListRepository> create(
      ApplicationModule module, Provider<GroupListDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideGroupListRepositoryFactory(module, repositoryProvider);
  }

  public static GroupListRepository proxyProvideGroupListRepository(ApplicationModule instance,
      GroupListDataRepository repository) {
    return instance.provideGroupListRepository(repository);
  }
}
