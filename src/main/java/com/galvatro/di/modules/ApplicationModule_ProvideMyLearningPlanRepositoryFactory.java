/*
 * Builds a MyLearningPlanRepository for Dagger. get() fetches a MyLearningPlanDataRepository from
 * its provider, hands it to ApplicationModule.provideMyLearningPlanRepository and rejects a null
 * result, while create() returns a factory object and the static proxy makes a direct, unchecked
 * call.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.myLearningPlan.repository.MyLearningPlanDataRepository;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMyLearningPlanRepositoryFactory
        implements Factory<MyLearningPlanRepository> {
  private final ApplicationModule module;

  /**
   * Held as a provider rather than a value, so the data repository is fetched at each get() call
   * and not at construction.
   */
  private final Provider<MyLearningPlanDataRepository> myLearningPlanDataRepositoryProvider;

  public ApplicationModule_ProvideMyLearningPlanRepositoryFactory(
          ApplicationModule module,
          Provider<MyLearningPlanDataRepository> myLearningPlanDataRepositoryProvider) {
    this.module = module;
    this.myLearningPlanDataRepositoryProvider = myLearningPlanDataRepositoryProvider;
  }

  @Override
  public MyLearningPlanRepository get() {
    // The provider's get() runs before the module method, since its result is the argument; a null
    // return from the module throws NullPointerException.
    return Preconditions.checkNotNull(
            module.provideMyLearningPlanRepository(myLearningPlanDataRepositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a new factory, and nothing is resolved until get() runs.
   */
  public static Factory<MyLearningPlanRepository> create(
          ApplicationModule module,
          Provider<MyLearningPlanDataRepository> myLearningPlanDataRepositoryProvider) {
    return new ApplicationModule_ProvideMyLearningPlanRepositoryFactory(
            module, myLearningPlanDataRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideMyLearningPlanRepository(MyLearningPlanDataRepository)}. */
  public static MyLearningPlanRepository proxyProvideMyLearningPlanRepository(
          ApplicationModule instance,
          MyLearningPlanDataRepository myLearningPlanDataRepository) {
    return instance.provideMyLearningPlanRepository(myLearningPlanDataRepository);
  }
}
