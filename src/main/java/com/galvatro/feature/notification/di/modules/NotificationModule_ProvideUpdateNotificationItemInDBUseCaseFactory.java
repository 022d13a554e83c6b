/*
 * Adapts NotificationModule.provideUpdateNotificationItemInDBUseCase to the Factory interface, so
 * the graph can build the UpdateNotificationItemInDB that NotificationListPresenter receives. The
 * constructor stores the module together with providers for the repository, thread executor and
 * post-execution thread. get() resolves those providers only when called, forwards the values to
 * the module and checks that the result is not null. create() and the static proxy method give two
 * further entry points: the first builds the factory, and the second calls the module directly.
 */
package com.galvatro.feature.notification.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory implements Factory<UpdateNotificationItemInDB> {
  /**
   * Module whose provider method constructs the use case; it is shared by every get() call on this
   * factory.
   */
  private final NotificationModule module;

  /**
   * Kept as a provider, so the repository is obtained only when get() runs.
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory(
      NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UpdateNotificationItemInDB get() {
    // The module returns a newly constructed use case on every call, because this factory does not
    // cache one. If the module returned null, checkNotNull would throw NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideUpdateNotificationItemInDBUseCase(notificationRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor shortcut; its argument order matches the constructor's.
   */
  public static Factory<UpdateNotificationItemInDB> create(NotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory(module, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Calls the module method directly with resolved arguments. No null check is applied on this
   * path.
   */
  public static UpdateNotificationItemInDB proxyProvideUpdateNotificationItemInDBUseCase(
      NotificationModule instance, NotificationRepository notificationRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return instance.provideUpdateNotificationItemInDBUseCase(notificationRepository, threadExecutor, postExecutionThread);
  }
}
