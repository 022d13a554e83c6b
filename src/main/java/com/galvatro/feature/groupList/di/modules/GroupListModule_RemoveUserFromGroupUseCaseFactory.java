/*
 * Supplies RemoveUserFromGroupUseCase to the graph through
 * GroupListModule.removeUserFromGroupUseCase, which takes a repository, a thread executor and a
 * post-execution thread. The module method has no provide prefix, so a search for the use case
 * should look for that exact name. get() resolves the three Providers per call and enforces a
 * non-null result. provideFromModule calls the same method directly.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_RemoveUserFromGroupUseCaseFactory implements Factory<RemoveUserFromGroupUseCase> {
    /**
     * The module whose removeUserFromGroupUseCase method is called on every get().
     */
    private final GroupListModule module;

    private final Provider<GroupListRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    /**
     * Assigns all four fields without checks. A null module or provider surfaces as an exception
     * on the first get().
     */
    public GroupListModule_RemoveUserFromGroupUseCaseFactory(GroupListModule module,
                                                             Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
                                                             Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    /**
     * Providers are queried in argument order each time, with no caching. A null returned by the
     * module throws NullPointerException carrying the message shown, so no null use case is ever
     * handed out by this method.
     */
    @Override
    public RemoveUserFromGroupUseCase get() {
        return Preconditions.checkNotNull(
                module.removeUserFromGroupUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor that returns the Factory type, so callers depend only
     * on get().
     */
    public static Factory<RemoveUserFromGroupUseCase> create(GroupListModule module,
                                                             Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
                                                             Provider<PostExecutionThread> threadProvider) {
        return new GroupListModule_RemoveUserFromGroupUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Calls removeUserFromGroupUseCase with the caller's values and returns the result without the
     * null check get() applies.
     */
    public static RemoveUserFromGroupUseCase provideFromModule(GroupListModule module,
                                                               GroupListRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
        return module.removeUserFromGroupUseCase(repository, executor, thread);
    }
}
