/*
 * Maps a TodayLearningDataRepository to the TodayLearningRepository type through the module. get()
 * fetches the data repository from its provider on each call, passes it with the module to the
 * static helper, and throws NullPointerException with the given message if the module returns
 * null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.todayLearning.repository.TodayLearningDataRepository;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTodayLearningRepositoryFactory implements Factory<TodayLearningRepository> {
  private final ApplicationModule module;

  private final Provider<TodayLearningDataRepository> repositoryProvider;

  /**
   * Both references are stored unchecked; a null provider fails only at get().
   */
  public ApplicationModule_ProvideTodayLearningRepositoryFactory(ApplicationModule module,
      Provider<TodayLearningDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TodayLearningRepository get() {
    return Preconditions.checkNotNull(provideTodayLearningRepository(module, repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TodayLearningRepository> create(ApplicationModule module,
      Provider<TodayLearningDataRepository> repositoryProvider) {
    return new ApplicationModule_ProvideTodayLearningRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Runs the module call directly, with no null check on the result.
   */
  public static TodayLearningRepository provideTodayLearningRepository(ApplicationModule instance,
      TodayLearningDataRepository repository) {
    return instance.provideTodayLearningRepository(repository);
  }
}
