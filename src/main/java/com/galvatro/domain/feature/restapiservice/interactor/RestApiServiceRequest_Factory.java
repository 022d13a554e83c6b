package com.galvatro.domain.feature.restapiservice.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a new RestApiServiceRequest on each get() call. It reads the repository, executor and
 * post-execution providers at that moment and passes them to the constructor in that order. It
 * then applies the stored MembersInjector before returning the instance. The static create method
 * builds the factory and exposes it as the Factory interface.
 */
public final class RestApiServiceRequest_Factory implements Factory<RestApiServiceRequest> {
  private final MembersInjector<RestApiServiceRequest> membersInjector;

  /**
   * Queried only inside get(), so every built request can receive a fresh repository from the
   * provider.
   */
  private final Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RestApiServiceRequest_Factory(MembersInjector<RestApiServiceRequest> membersInjector, Provider<RestApiServiceRepository> restApiServiceRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.membersInjector = membersInjector;
    this.restApiServiceRepositoryProvider = restApiServiceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RestApiServiceRequest get() {
    // Construction happens first and member injection second, so injected members are set only
    // after the constructor's fields.
    return MembersInjectors.injectMembers(membersInjector, new RestApiServiceRequest(restApiServiceRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Equivalent to the public constructor, returned as the Factory interface type.
   */
  public static Factory<RestApiServiceRequest> create(MembersInjector<RestApiServiceRequest> membersInjector, Provider<RestApiServiceRepository> restApiServiceRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RestApiServiceRequest_Factory(membersInjector, restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
