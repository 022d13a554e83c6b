/*
 * Produces DeleteUserChatMessageUseCase instances by resolving a repository, executor and
 * post-execution thread from providers and forwarding them to EdBotModule's delete provider
 * method. The module and providers are fixed at construction. Each get() call then resolves fresh
 * arguments and builds through the module, and a static proxy offers the same module call for
 * dependencies already resolved.
 */
package com.galvatro.feature.edBot.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.interactor.DeleteUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EdBotModule_ProvideDeleteUserEdBotChatUseCaseFactory
        implements Factory<DeleteUserChatMessageUseCase> {
    /**
     * Receives the provideDeleteUserEdBotChatUseCase call; holding the instance lets the module
     * method stay non-static.
     */
    private final EdBotModule module;

    private final Provider<EdBotRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    public EdBotModule_ProvideDeleteUserEdBotChatUseCaseFactory(
            EdBotModule module,
            Provider<EdBotRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    @Override
    public DeleteUserChatMessageUseCase get() {
        // Dependencies are fetched lazily at each get(), repository first, then executor, then
        // thread. A null return from the module is turned into a NullPointerException carrying
        // this message, so consumers never receive null from this binding.
        return Preconditions.checkNotNull(
                module.provideDeleteUserEdBotChatUseCase(
                        repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point with the same arguments as the constructor, typed as Factory so callers
     * depend only on get().
     */
    public static Factory<DeleteUserChatMessageUseCase> create(
            EdBotModule module,
            Provider<EdBotRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new EdBotModule_ProvideDeleteUserEdBotChatUseCaseFactory(
                module, repositoryProvider, executorProvider, threadProvider);
    }

    /** Proxies {@link EdBotModule#provideDeleteUserEdBotChatUseCase(EdBotRepository, ThreadExecutor, PostExecutionThread)}. */
    public static DeleteUserChatMessageUseCase proxyProvideDeleteUserEdBotChatUseCase(
            EdBotModule instance,
            EdBotRepository edBotRepository,
            ThreadExecutor executor,
            PostExecutionThread thread) {
        // Direct forward with no provider lookup and no null check; whatever the module returns,
        // null included, reaches the caller.
        return instance.provideDeleteUserEdBotChatUseCase(edBotRepository, executor, thread);
    }
}
