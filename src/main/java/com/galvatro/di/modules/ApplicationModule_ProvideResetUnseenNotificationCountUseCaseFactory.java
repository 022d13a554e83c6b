/*
 * Creates a ResetUnseenNotificationCountUseCase by passing a NotificationRepository, a
 * ThreadExecutor and a PostExecutionThread, each taken from its own provider, to
 * ApplicationModule.provideResetUnseenNotificationCountUseCase. The get() method resolves the
 * three inputs on every call and throws if the module returns null. create() wraps the module and
 * providers in a new factory, and the static proxy accepts already-resolved values and skips the
 * check.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideResetUnseenNotificationCountUseCaseFactory
    implements Factory<ResetUnseenNotificationCountUseCase> {
  private final ApplicationModule module;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Like the other two providers, this one is only stored here, and get() queries each of them per
   * call.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideResetUnseenNotificationCountUseCaseFactory(
      ApplicationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ResetUnseenNotificationCountUseCase get() {
    // Arguments are evaluated left to right, so the notification repository is resolved first and
    // the post-execution thread last; if the module returns null, checkNotNull throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideResetUnseenNotificationCountUseCase(
            notificationRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetUnseenNotificationCountUseCase> create(
      ApplicationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Returns a new factory each call, with the argument order matching the constructor's.
    return new ApplicationModule_ProvideResetUnseenNotificationCountUseCaseFactory(
        module, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideResetUnseenNotificationCountUseCase(NotificationRepository, ThreadExecutor, PostExecutionThread)}.
   */
  public static ResetUnseenNotificationCountUseCase proxyProvideResetUnseenNotificationCountUseCase(
      ApplicationModule instance,
      NotificationRepository notificationRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The result goes back to the caller with no null check.
    return instance.provideResetUnseenNotificationCountUseCase(
        notificationRepository, threadExecutor, postExecutionThread);
  }
}
