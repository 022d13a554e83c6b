/*
 * Wraps UserModule.provideDeleteCardUseCase as a Factory<DeleteCard>. The constructor stores the
 * module and three Providers. Each get() pulls a UserRepository, a ThreadExecutor and a
 * PostExecutionThread from them and passes them to the module method. A static proxy calls the
 * same module method with arguments the caller already holds.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideDeleteCardUseCaseFactory implements Factory<DeleteCard> {
  private final UserModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ProvideDeleteCardUseCaseFactory(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DeleteCard get() {
    // Nothing is cached here, so every get() runs the module method and yields a new DeleteCard. A
    // null result throws NullPointerException with the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.provideDeleteCardUseCase(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor: the Providers are only stored, and nothing is queried
   * until get() runs.
   */
  public static Factory<DeleteCard> create(
      UserModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ProvideDeleteCardUseCaseFactory(
        module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link UserModule#provideDeleteCardUseCase} */
  public static DeleteCard providedeleteCardUseCaseProxy(
      UserModule instance,
      UserRepository userRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Unlike get(), this applies no null check; whatever the module method returns goes straight
    // to the caller.
    return instance.provideDeleteCardUseCase(
        userRepository, threadExecutor, postExecutionThread);
  }
}
