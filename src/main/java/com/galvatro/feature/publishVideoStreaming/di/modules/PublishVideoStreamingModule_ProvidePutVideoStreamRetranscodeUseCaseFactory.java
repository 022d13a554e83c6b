/*
 * Builds PutVideoStreamRetranscode use cases for injection by calling
 * providePutVideoStreamRetranscodeUseCase on a PublishVideoStreamingModule. A factory instance
 * holds the module plus providers for the repository, the ThreadExecutor and the
 * PostExecutionThread, and resolves them only when get() runs. Nothing is cached here, so every
 * get() resolves the providers again and calls the module method again. The module method must not
 * return null, or get() fails.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.PutVideoStreamRetranscode;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvidePutVideoStreamRetranscodeUseCaseFactory implements Factory<PutVideoStreamRetranscode> {
    private final PublishVideoStreamingModule module;
    private final Provider<PublishVideoStreamRepository> repositoryProvider;
    private final Provider<ThreadExecutor> executorProvider;
    private final Provider<PostExecutionThread> threadProvider;

    /**
     * Stores its arguments without checking them. A null module or provider is only noticed later,
     * as a NullPointerException thrown from get().
     */
    public PublishVideoStreamingModule_ProvidePutVideoStreamRetranscodeUseCaseFactory(PublishVideoStreamingModule module, Provider<PublishVideoStreamRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    @Override
    public PutVideoStreamRetranscode get() {
        // The three freshly resolved values are passed in the module method's parameter order. If
        // the module returns null, checkNotNull throws a NullPointerException carrying this
        // message instead of handing null to the injector.
        return Preconditions.checkNotNull(
                module.providePutVideoStreamRetranscodeUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Wraps the constructor and nothing more, so it also does no validation of its arguments.
     */
    public static Factory<PutVideoStreamRetranscode> create(PublishVideoStreamingModule module,
                                                            Provider<PublishVideoStreamRepository> repositoryProvider,
                                                            Provider<ThreadExecutor> executorProvider,
                                                            Provider<PostExecutionThread> threadProvider) {
        return new PublishVideoStreamingModule_ProvidePutVideoStreamRetranscodeUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Lets code that already holds the dependencies call the module directly, but unlike get() it
     * applies no null check to the result.
     */
    public static PutVideoStreamRetranscode providePutVideoStreamRetranscode(PublishVideoStreamingModule instance,
                                                                             PublishVideoStreamRepository repository,
                                                                             ThreadExecutor executor,
                                                                             PostExecutionThread thread) {
        return instance.providePutVideoStreamRetranscodeUseCase(repository, executor, thread);
    }
}
