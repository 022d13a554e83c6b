/*
 * Produces GetUserEdBotChatUseCase instances by pulling a repository, executor and post-execution
 * thread from providers and passing them to EdBotModule's fetch provider method. The static create
 * method wires the module and providers once. Every get() call then resolves the three
 * dependencies and builds through the module, and a static proxy performs the module call with
 * arguments the caller already holds.
 */
package com.galvatro.feature.edBot.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.interactor.GetUserEdBotChatUseCase;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EdBotModule_ProvideGetUserEdBotChatUseCaseFactory implements Factory<GetUserEdBotChatUseCase> {
    /**
     * Target of the provideGetUserEdBotChatUseCase call; the factory adds provider lookup and a
     * null check around it.
     */
    private final EdBotModule module;

    private final Provider<EdBotRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;
    
    public EdBotModule_ProvideGetUserEdBotChatUseCaseFactory(EdBotModule module, Provider<EdBotRepository> repositoryProvider,
                                                      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    @Override
    public GetUserEdBotChatUseCase get() {
        // The three providers are read here on each call rather than cached, so the result
        // reflects whatever each provider supplies at that moment (a shared instance if that
        // provider is scoped). A null from the module raises a NullPointerException with the
        // message below.
        return Preconditions.checkNotNull(
                module.provideGetUserEdBotChatUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetUserEdBotChatUseCase> create(EdBotModule module, Provider<EdBotRepository> repositoryProvider,
                                                            Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
        // Same result as the constructor, exposed as a Factory for callers that only need get().
        return new EdBotModule_ProvideGetUserEdBotChatUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }

    /** Proxies {@link EdBotModule#provideGetUserEdBotChatUseCase(EdBotRepository, ThreadExecutor, PostExecutionThread)}. */
    public static GetUserEdBotChatUseCase proxyProvideGetUserEdBotChatUseCase(EdBotModule instance,
                                                                         EdBotRepository repository,
                                                                         ThreadExecutor executor,
                                                                         PostExecutionThread thread) {
        // Calls the module directly; unlike get() there is no provider resolution and no null
        // check on the returned use case.
        return instance.provideGetUserEdBotChatUseCase(repository, executor, thread);
    }
}
