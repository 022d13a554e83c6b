/*
 * Creates GetGroupDetailsUseCase for the Dagger graph by giving
 * GroupListModule.provideGroupDetails a repository, a thread executor and a post-execution thread.
 * Construction, via the constructor or create, stores the module with three Providers. Each get()
 * resolves those providers, calls the module and requires a non-null result. provideFromModule
 * performs the same module call on explicit arguments, with no providers and no check.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupListModule_ProvideGroupDetailsFactory implements Factory<GetGroupDetailsUseCase> {
    private final GroupListModule module;

    /**
     * The repository argument is pulled from this provider on each get(), so its scoping governs
     * reuse.
     */
    private final Provider<GroupListRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    /**
     * Only stores references. Neither the module nor the providers are validated, and a null one
     * fails inside get().
     */
    public GroupListModule_ProvideGroupDetailsFactory(GroupListModule module,
                                                      Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
                                                      Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    /**
     * Each invocation does three provider lookups in argument order and one module call, with no
     * caching. A null result becomes a NullPointerException with the message shown rather than an
     * injected null.
     */
    @Override
    public GetGroupDetailsUseCase get() {
        return Preconditions.checkNotNull(
                module.provideGroupDetails(repositoryProvider.get(), executorProvider.get(), threadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, returned as Factory so callers rely only on get().
     */
    public static Factory<GetGroupDetailsUseCase> create(GroupListModule module,
                                                         Provider<GroupListRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
                                                         Provider<PostExecutionThread> threadProvider) {
        return new GroupListModule_ProvideGroupDetailsFactory(module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Delegates straight to provideGroupDetails with the supplied values, returning its result
     * unchecked.
     */
    public static GetGroupDetailsUseCase provideFromModule(GroupListModule module,
                                                           GroupListRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
        return module.provideGroupDetails(repository, executor, thread);
    }
}
