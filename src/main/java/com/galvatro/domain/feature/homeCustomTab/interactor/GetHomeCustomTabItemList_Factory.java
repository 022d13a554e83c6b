/*
 * Creates GetHomeCustomTabItemList instances for Dagger injection. The three providers and the
 * members injector are stored once, at construction. Each get() takes a value from each provider,
 * builds a new use case through its constructor, then hands it to the members injector before
 * returning it. Injected fields and methods are therefore filled after the constructor runs. No
 * instance is cached, so every get() yields a new use case. create is a static shortcut with the
 * same four arguments.
 */
package com.galvatro.domain.feature.homeCustomTab.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetHomeCustomTabItemList_Factory implements Factory<GetHomeCustomTabItemList> {
  /**
   * Fills the injected members of each instance after it is constructed.
   */
  private final MembersInjector<GetHomeCustomTabItemList> membersInjector;

  private final Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetHomeCustomTabItemList_Factory(
      MembersInjector<GetHomeCustomTabItemList> membersInjector,
      Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.homeCustomTabRepositoryProvider = homeCustomTabRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetHomeCustomTabItemList get() {
    // Provider values go to the constructor in its parameter order: repository, thread executor,
    // then post-execution thread. The three types differ, so the wrong order would not compile.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GetHomeCustomTabItemList(
            homeCustomTabRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetHomeCustomTabItemList> create(
      MembersInjector<GetHomeCustomTabItemList> membersInjector,
      Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetHomeCustomTabItemList_Factory(
        membersInjector,
        homeCustomTabRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
