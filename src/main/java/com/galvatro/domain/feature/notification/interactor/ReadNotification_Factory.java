package com.galvatro.domain.feature.notification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory: every get() builds a new ReadNotification instance rather than reusing one.
 */
public final class ReadNotification_Factory implements Factory<ReadNotification> {
  private final MembersInjector<ReadNotification> membersInjector;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ReadNotification_Factory(
      MembersInjector<ReadNotification> membersInjector,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Providers are kept so each get() resolves fresh dependencies at call time.
    this.membersInjector = membersInjector;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ReadNotification get() {
    // Construction comes first, then members injection runs on the finished instance before it is
    // returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ReadNotification(
            notificationRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static creator called by generated component code to wire the three providers with the members
   * injector.
   */
  public static Factory<ReadNotification> create(
      MembersInjector<ReadNotification> membersInjector,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ReadNotification_Factory(
        membersInjector,
        notificationRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
