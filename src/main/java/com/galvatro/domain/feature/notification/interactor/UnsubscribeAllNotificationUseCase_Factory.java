/*
 * Dagger Factory that builds a new UnsubscribeAllNotificationUseCase on every get call, from the
 * same three collaborators as the other notification use cases. get asks each provider for the
 * repository, the thread executor and the post-execution thread, passes them to the constructor in
 * that order, and then runs the members injector over the new instance before returning it. The
 * constructor only stores its four arguments, and create is a static shorthand for it.
 */
package com.galvatro.domain.feature.notification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UnsubscribeAllNotificationUseCase_Factory implements Factory<UnsubscribeAllNotificationUseCase> {
  /**
   * Applied after construction, so any member injection sees a fully built object.
   */
  private final MembersInjector<UnsubscribeAllNotificationUseCase> membersInjector;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnsubscribeAllNotificationUseCase_Factory(
      MembersInjector<UnsubscribeAllNotificationUseCase> membersInjector,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UnsubscribeAllNotificationUseCase get() {
    // Providers are asked anew on each call; the use case itself is always a fresh instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UnsubscribeAllNotificationUseCase(
            notificationRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<UnsubscribeAllNotificationUseCase> create(
      MembersInjector<UnsubscribeAllNotificationUseCase> membersInjector,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UnsubscribeAllNotificationUseCase_Factory(
        membersInjector,
        notificationRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
