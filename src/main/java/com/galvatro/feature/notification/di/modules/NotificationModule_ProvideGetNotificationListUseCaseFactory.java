/*
 * Adapts NotificationModule.provideGetNotificationListUseCase to the Factory interface so the
 * graph can build a GetNotificationList when one is requested. The constructor only stores the
 * module and three providers. get() resolves each provider at call time, passes the results to the
 * module method and rejects a null result. create() is a static shortcut for the constructor, and
 * the proxy method calls the module directly with arguments that are already resolved.
 */
package com.galvatro.feature.notification.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideGetNotificationListUseCaseFactory implements Factory<GetNotificationList> {
  /**
   * Module whose provider method does the actual construction; this class keeps no instance of its
   * own.
   */
  private final NotificationModule module;

  /**
   * Providers are held rather than their values, so nothing is resolved until get() runs.
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public NotificationModule_ProvideGetNotificationListUseCaseFactory(NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetNotificationList get() {
    // No instance is cached, so each call reaches the module, which constructs a new
    // GetNotificationList. The arguments are resolved in the order repository, executor,
    // post-execution thread. A null from the module makes checkNotNull throw NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideGetNotificationListUseCase(notificationRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that takes the same four arguments in the same order.
   */
  public static Factory<GetNotificationList> create(NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new NotificationModule_ProvideGetNotificationListUseCaseFactory(module, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Calls the module method directly with values the caller has already resolved. Unlike get(), it
   * does not check the result for null.
   */
  public static GetNotificationList proxyProvideGetNotificationListUseCase(
      NotificationModule instance, NotificationRepository notificationRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return instance.provideGetNotificationListUseCase(notificationRepository, threadExecutor, postExecutionThread);
  }
}
