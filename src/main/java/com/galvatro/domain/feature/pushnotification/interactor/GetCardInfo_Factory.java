package com.galvatro.domain.feature.pushnotification.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a new GetCardInfo on each get() call. It supplies the constructor with the current value
 * of its repository, executor and post-execution providers. It then applies the stored
 * MembersInjector before returning the object. The static create method wraps the constructor and
 * returns the Factory interface type.
 */
public final class GetCardInfo_Factory implements Factory<GetCardInfo> {
  private final MembersInjector<GetCardInfo> membersInjector;
  /**
   * Resolved lazily inside get(), not when the factory is built.
   */
  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetCardInfo_Factory(MembersInjector<GetCardInfo> membersInjector,
                                                Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
                               Provider<ThreadExecutor> threadExecutorProvider,
                               Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
      this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
      this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCardInfo get() {
    // The constructor argument order must match GetCardInfo's: repository, executor,
    // post-execution thread; injection of members follows construction.
    return MembersInjectors.injectMembers(membersInjector, new GetCardInfo(
        pushNotificationRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Gives the same result as the public constructor, typed as the Factory interface.
   */
  public static Factory<GetCardInfo> create(MembersInjector<GetCardInfo> membersInjector,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider,
                                            Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCardInfo_Factory(membersInjector, pushNotificationRepositoryProvider,
            threadExecutorProvider, postExecutionThreadProvider);
  }
}
