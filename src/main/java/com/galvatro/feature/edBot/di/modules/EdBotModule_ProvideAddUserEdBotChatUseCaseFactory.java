/*
 * Produces AddUserChatMessageUseCase instances by pulling a repository, executor and
 * post-execution thread from their providers and passing them to EdBotModule's add provider
 * method. The static create method builds the factory from the module and its providers. Each
 * get() call repeats that resolution, while the static proxy calls the module method directly with
 * values the caller already holds.
 */
package com.galvatro.feature.edBot.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.interactor.AddUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EdBotModule_ProvideAddUserEdBotChatUseCaseFactory
        implements Factory<AddUserChatMessageUseCase> {
    /**
     * Module instance whose provide method actually constructs the use case; this factory only
     * gathers its arguments.
     */
    private final EdBotModule module;

    private final Provider<EdBotRepository> repositoryProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    public EdBotModule_ProvideAddUserEdBotChatUseCaseFactory(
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
    public AddUserChatMessageUseCase get() {
        // Providers are read on every call, in argument order (repository, executor, thread), not
        // at construction, so a scoped provider may hand back a shared object each time. If the
        // module returns null, checkNotNull throws a NullPointerException with this message rather
        // than passing null on.
        return Preconditions.checkNotNull(
                module.provideAddUserEdBotChatUseCase(
                        repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to calling the constructor; returned through the Factory interface so callers
     * depend only on get().
     */
    public static Factory<AddUserChatMessageUseCase> create(
            EdBotModule module,
            Provider<EdBotRepository> repositoryProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {
        return new EdBotModule_ProvideAddUserEdBotChatUseCaseFactory(
                module, repositoryProvider, executorProvider, threadProvider);
    }

    /** Proxies {@link EdBotModule#provideAddUserEdBotChatUseCase(EdBotRepository, ThreadExecutor, PostExecutionThread)}. */
    public static AddUserChatMessageUseCase proxyProvideAddUserEdBotChatUseCase(
            EdBotModule instance,
            EdBotRepository edBotRepository,
            ThreadExecutor executor,
            PostExecutionThread thread) {
        // Bypasses both the providers and the null check, so the caller is responsible for
        // supplying resolved dependencies and handling the result.
        return instance.provideAddUserEdBotChatUseCase(edBotRepository, executor, thread);
    }
}
