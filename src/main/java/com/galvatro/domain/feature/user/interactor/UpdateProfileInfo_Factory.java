/*
 * Lets Dagger build UpdateProfileInfo objects. On each get() call it draws a UserRepository, a
 * ThreadExecutor and a PostExecutionThread from its providers and passes them to the constructor.
 * The members injector then runs on the new object, and the result is returned. create is a static
 * way to build the factory from the same four arguments.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * State is limited to the four final references set in the constructor.
 */
public final class UpdateProfileInfo_Factory implements Factory<UpdateProfileInfo> {
  private final MembersInjector<UpdateProfileInfo> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UpdateProfileInfo_Factory(
      MembersInjector<UpdateProfileInfo> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UpdateProfileInfo get() {
    // Member injection runs only after construction has finished. Each call produces a separate
    // UpdateProfileInfo and queries all three providers again.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UpdateProfileInfo(
            userRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Argument order matches the public constructor.
   */
  public static Factory<UpdateProfileInfo> create(
      MembersInjector<UpdateProfileInfo> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UpdateProfileInfo_Factory(
        membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
