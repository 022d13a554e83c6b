/*
 * Builds a LaunchDarklyUseCase on demand for the dependency graph. It pulls the repository, thread
 * executor and post-execution thread from their providers and hands them to LaunchDarklyModule.
 * The static create method wires a factory from a module and three providers, and the proxy method
 * calls the module directly with ready-made arguments.
 */
package com.galvatro.feature.launchDarkly.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory implements Factory<LaunchDarklyUseCase> {
  private final LaunchDarklyModule module;
  private final Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory(LaunchDarklyModule module, Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    this.module = module;
    this.launchDarklyRepositoryProvider = launchDarklyRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LaunchDarklyUseCase get() {  
    // Each call fetches fresh values from the three providers and calls the module again, so any
    // caching has to come from whatever wraps this factory. A null result from the module throws a
    // NullPointerException with this message rather than reaching an injection point.
    return Preconditions.checkNotNull(
        module.provideLaunchDarklyUseCase(launchDarklyRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LaunchDarklyUseCase> create(LaunchDarklyModule module, Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory(module, launchDarklyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link LaunchDarklyModule#provideLaunchDarklyUseCase(LaunchDarklyRepository, ThreadExecutor, PostExecutionThread)}. */
  public static LaunchDarklyUseCase proxyProvideLaunchDarklyUseCase(LaunchDarklyModule instance, LaunchDarklyRepository launchDarklyRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) { 
    // Skips the providers and the null check, so a null from the module is returned as is.
    return instance.provideLaunchDarklyUseCase(launchDarklyRepository, threadExecutor, postExecutionThread);
  }
}
