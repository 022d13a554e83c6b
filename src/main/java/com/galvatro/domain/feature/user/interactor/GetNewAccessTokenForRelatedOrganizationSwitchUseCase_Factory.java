/*
 * Dagger Factory for GetNewAccessTokenForRelatedOrganizationSwitchUseCase. It keeps a
 * MembersInjector and three Providers. get builds a new instance from fresh provider values and
 * then applies member injection to it. The constructor it calls takes the executor first, the
 * post-execution thread second and the repository last, so the providers must stay in that order.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetNewAccessTokenForRelatedOrganizationSwitchUseCase_Factory implements Factory<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> {
    /**
     * Fills injected fields or methods of the new instance after the constructor has run.
     */
    private final MembersInjector<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> membersInjector;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    public GetNewAccessTokenForRelatedOrganizationSwitchUseCase_Factory(
            MembersInjector<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Returns a new instance on every call. Any sharing or scoping has to come from whoever calls
     * this factory.
     */
    @Override
    public GetNewAccessTokenForRelatedOrganizationSwitchUseCase get() {
        // Providers are asked in argument order: executor, post-execution thread, then repository,
        // once each per get.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetNewAccessTokenForRelatedOrganizationSwitchUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        userRepositoryProvider.get()));
    }

    /**
     * Static entry point that wraps the four arguments in a new factory. The parameter order
     * matches the constructor of this factory, not the use case constructor.
     */
    public static Factory<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> create(
            MembersInjector<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new GetNewAccessTokenForRelatedOrganizationSwitchUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    }
}
