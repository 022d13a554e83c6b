/*
 * Yields a ProjectDetailV2Repository by handing the ProjectDetailV2DataRepository from a provider
 * to ApplicationModule.provideProjectDetailV2Repository. get() adds a null check on that result,
 * and the static proxy skips it.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.projectDetailV2.repository.ProjectDetailV2DataRepository;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProjectDetailV2RepositoryFactory
    implements Factory<ProjectDetailV2Repository> {
  private final ApplicationModule module;

  /**
   * Queried inside each get() call rather than in the constructor, so building the factory
   * resolves nothing.
   */
  private final Provider<ProjectDetailV2DataRepository> projectDetailV2DataRepositoryProvider;

  public ApplicationModule_ProvideProjectDetailV2RepositoryFactory(
      ApplicationModule module,
      Provider<ProjectDetailV2DataRepository> projectDetailV2DataRepositoryProvider) {
    this.module = module;
    this.projectDetailV2DataRepositoryProvider = projectDetailV2DataRepositoryProvider;
  }

  @Override
  public ProjectDetailV2Repository get() {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // get() returns only non-null values.
    return Preconditions.checkNotNull(
        module.provideProjectDetailV2Repository(
            projectDetailV2DataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectDetailV2Repository> create(
      ApplicationModule module,
      Provider<ProjectDetailV2DataRepository> projectDetailV2DataRepositoryProvider) {
    // Creates a new factory per call; no dependency is resolved yet.
    return new ApplicationModule_ProvideProjectDetailV2RepositoryFactory(
        module, projectDetailV2DataRepositoryProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideProjectDetailV2Repository(ProjectDetailV2DataRepository)}.
   */
  public static ProjectDetailV2Repository proxyProvideProjectDetailV2Repository(
      ApplicationModule instance,
      ProjectDetailV2DataRepository projectDetailV2DataRepository) {
    // There is no null check, so a null from the module reaches the caller.
    return instance.provideProjectDetailV2Repository(projectDetailV2DataRepository);
  }
}
