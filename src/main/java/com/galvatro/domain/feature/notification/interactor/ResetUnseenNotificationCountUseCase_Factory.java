/*
 * Dagger Factory that builds a new ResetUnseenNotificationCountUseCase on every get call. It asks
 * each of the three providers for the repository, the thread executor and the post-execution
 * thread, passes them to the constructor in that order, and then lets the members injector fill
 * any injected members before returning the instance. The constructor only stores its four
 * arguments, and create is a static shorthand for that constructor.
 */
package com.galvatro.domain.feature.notification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResetUnseenNotificationCountUseCase_Factory implements Factory<ResetUnseenNotificationCountUseCase> {
  /**
   * Runs after construction, on the finished instance.
   */
  private final MembersInjector<ResetUnseenNotificationCountUseCase> membersInjector;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ResetUnseenNotificationCountUseCase_Factory(
      MembersInjector<ResetUnseenNotificationCountUseCase> membersInjector,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ResetUnseenNotificationCountUseCase get() {
    // The providers are queried on every call, so each get returns a new use case; whether the
    // collaborators are shared depends on how those providers are set up.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ResetUnseenNotificationCountUseCase(
            notificationRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<ResetUnseenNotificationCountUseCase> create(
      MembersInjector<ResetUnseenNotificationCountUseCase> membersInjector,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ResetUnseenNotificationCountUseCase_Factory(
        membersInjector,
        notificationRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
