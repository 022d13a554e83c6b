/*
 * Builds the GetAccessToken use case from a UserRepository, a ThreadExecutor and a
 * PostExecutionThread. Each is resolved from its own Provider inside get() and passed in that
 * order to ApplicationModule.provideGetAccessTokenUseCase. The result is null-checked. create()
 * wires the factory from the module and the three providers. The static proxy accepts ready
 * objects and calls the module directly.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetAccessTokenUseCaseFactory implements Factory<GetAccessToken> {
  private final ApplicationModule module;

  /**
   * The three providers are stored at construction but only queried in get(), once each per call.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Providers must be given in the same order as the module method's parameters, since get()
   * forwards them positionally.
   */
  public ApplicationModule_ProvideGetAccessTokenUseCaseFactory(ApplicationModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Left-to-right argument evaluation means the user repository is fetched first, then the thread
   * executor, then the post-execution thread. An exception in one provider prevents the later
   * lookups. Each call yields a fresh module result, and null throws NullPointerException.
   */
  @Override
  public GetAccessToken get() {
    return Preconditions.checkNotNull(module.provideGetAccessTokenUseCase(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetAccessToken> create(ApplicationModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ApplicationModule_ProvideGetAccessTokenUseCaseFactory(module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Accepts pre-resolved dependencies and omits the null check done in get().
   */
  public static GetAccessToken proxyProvideGetAccessTokenUseCase(ApplicationModule instance,
      UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.provideGetAccessTokenUseCase(userRepository, threadExecutor, postExecutionThread);
  }
}
