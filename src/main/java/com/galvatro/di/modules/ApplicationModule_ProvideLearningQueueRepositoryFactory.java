/*
 * Provides a LearningQueueRepository built by ApplicationModule.provideLearningQueueRepository
 * from a LearningQueueDataRepository supplied by the stored provider. Every get() repeats the
 * lookup and the module call, since nothing is cached here.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.learningqueue.repository.LearningQueueDataRepository;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLearningQueueRepositoryFactory implements Factory<LearningQueueRepository> {
  private final ApplicationModule module;

  /**
   * Source of the data repository; it is asked for a value on each get(), never at construction.
   */
  private final Provider<LearningQueueDataRepository> repositoryProvider;

  public ApplicationModule_ProvideLearningQueueRepositoryFactory(ApplicationModule module,
      Provider<LearningQueueDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LearningQueueRepository get() {
    // A null module result raises a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.provideLearningQueueRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LearningQueueRepository> create(
      ApplicationModule module, Provider<LearningQueueDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideLearningQueueRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Calls the module directly with a caller-supplied repository and applies no null check.
   */
  public static LearningQueueRepository proxyProvideLearningQueueRepository(
      ApplicationModule instance, LearningQueueDataRepository repository) {
    return instance.provideLearningQueueRepository(repository);
  }
}
