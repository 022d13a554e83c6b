/*
 * Adapts NotificationModule.provideReadNotificationListUseCase to the Factory interface so the
 * graph can build the ReadNotification that ReadNotificationPresenter needs. The constructor
 * stores the module and three providers without calling them. get() resolves the providers, hands
 * their values to the module and checks that the result is not null. create() wraps the
 * constructor, and the proxy method bypasses the providers by taking resolved arguments directly.
 */
package com.galvatro.feature.notification.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.interactor.ReadNotification;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideReadNotificationListUseCaseFactory implements Factory<ReadNotification> {
  /**
   * Module instance that owns the provider method; it is called on every get().
   */
  private final NotificationModule module;

  /**
   * Resolved only inside get(), so constructing this factory does not create a repository.
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public NotificationModule_ProvideReadNotificationListUseCaseFactory(NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ReadNotification get() {
    // Each call builds a new ReadNotification through the module, because this factory caches
    // nothing. A null result makes checkNotNull throw NullPointerException with the given message
    // instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.provideReadNotificationListUseCase(notificationRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that forwards its four arguments unchanged to the constructor.
   */
  public static Factory<ReadNotification> create(NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new NotificationModule_ProvideReadNotificationListUseCaseFactory(module, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Calls the module method with already-resolved arguments and skips the null check that get()
   * applies.
   */
  public static ReadNotification proxyProvideReadNotificationListUseCase(
      NotificationModule instance, NotificationRepository notificationRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return instance.provideReadNotificationListUseCase(notificationRepository, threadExecutor, postExecutionThread);
  }
}
