/*
 * Dagger Factory that builds a new GetNotificationList on each get call. It takes the repository,
 * the thread executor and the post-execution thread from their providers, in constructor order,
 * then runs the members injector over the new instance and returns it. The constructor only stores
 * the four collaborators, and create is a static shorthand for the constructor.
 */
package com.galvatro.domain.feature.notification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetNotificationList_Factory implements Factory<GetNotificationList> {
  /**
   * Runs after construction, so any field or method injection acts on the fully built instance.
   */
  private final MembersInjector<GetNotificationList> membersInjector;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetNotificationList_Factory(
      MembersInjector<GetNotificationList> membersInjector,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetNotificationList get() {
    // A new GetNotificationList is always built here, so each get returns a distinct instance;
    // whether its collaborators are shared depends on the providers.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetNotificationList(
            notificationRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetNotificationList> create(
      MembersInjector<GetNotificationList> membersInjector,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetNotificationList_Factory(
        membersInjector,
        notificationRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
