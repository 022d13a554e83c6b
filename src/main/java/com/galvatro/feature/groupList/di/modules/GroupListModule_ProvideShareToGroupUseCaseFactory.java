/*
 * Provides ShareToGroupUseCase instances by delegating to
 * GroupListModule.provideShareToGroupUseCase with a repository, a thread executor and a
 * post-execution thread. get() fetches the three from Providers stored at construction and rejects
 * a null result. provideFromModule takes the three as plain values and skips that check. Both
 * paths depend on the one module method.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_ProvideShareToGroupUseCaseFactory implements Factory<ShareToGroupUseCase> {
    /**
     * The module that actually builds the use case. One instance serves every get() on this
     * factory.
     */
    private final GroupListModule module;

    private final Provider<GroupListRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    /**
     * Keeps the module and three providers as passed. A null here is not caught until get() uses
     * it.
     */
    public GroupListModule_ProvideShareToGroupUseCaseFactory(GroupListModule module,
                                                             Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
                                                             Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    /**
     * Fetches repository, executor and thread in that order, so a provider with side effects sees
     * that sequence. The result is not stored, and a null from the module throws
     * NullPointerException with the shown message.
     */
    @Override
    public ShareToGroupUseCase get() {
        return Preconditions.checkNotNull(
                module.provideShareToGroupUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates the factory with the same four arguments as the constructor, exposing only the
     * Factory interface.
     */
    public static Factory<ShareToGroupUseCase> create(GroupListModule module,
                                                      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
                                                      Provider<PostExecutionThread> threadProvider) {
        return new GroupListModule_ProvideShareToGroupUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Runs provideShareToGroupUseCase on ready values and returns its result without any null
     * check.
     */
    public static ShareToGroupUseCase provideFromModule(GroupListModule module,
                                                        GroupListRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
        return module.provideShareToGroupUseCase(repository, executor, thread);
    }
}
