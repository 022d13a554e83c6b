/*
 * Supplies the ThreadExecutor by handing a JobExecutor from its provider to the module's
 * provideThreadExecutor. Each get() repeats that lookup and call, and throws NullPointerException
 * with the given message if the module returns null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.executor.JobExecutor;
import com.galvatro.domain.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final ApplicationModule module;

  private final Provider<JobExecutor> executorProvider;

  public ApplicationModule_ProvideThreadExecutorFactory(ApplicationModule module,
      Provider<JobExecutor> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // A JobExecutor is requested on every call; this factory stores none.
    return Preconditions.checkNotNull(provideThreadExecutor(module, executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadExecutor> create(ApplicationModule module,
      Provider<JobExecutor> executorProvider) {
    return new ApplicationModule_ProvideThreadExecutorFactory(module, executorProvider);
  }

  public static ThreadExecutor provideThreadExecutor(ApplicationModule instance,
      JobExecutor executor) {
    return instance.provideThreadExecutor(executor);
  }
}
