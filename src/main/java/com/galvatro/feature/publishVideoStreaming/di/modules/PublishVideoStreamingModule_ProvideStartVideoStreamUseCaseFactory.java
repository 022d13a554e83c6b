/*
 * Creates StartVideoStream use cases on demand for dependency injection, using
 * PublishVideoStreamingModule.provideStartVideoStreamUseCase as the builder. Construction only
 * records the module and three providers. get() resolves those providers in turn, repository
 * first, then the executor, then the post-execution thread, and returns the module's result after
 * a non-null check. The static provideStartVideoStream offers the same call without providers or
 * the check.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.StartVideoStream;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvideStartVideoStreamUseCaseFactory implements Factory<StartVideoStream> {
    /**
     * The module instance whose provide method does the real construction, so any state it holds
     * is shared by every call made through this factory.
     */
    private final PublishVideoStreamingModule module;
    private final Provider<PublishVideoStreamRepository> repositoryProvider;
    private final Provider<ThreadExecutor> executorProvider;
    private final Provider<PostExecutionThread> threadProvider;

    public PublishVideoStreamingModule_ProvideStartVideoStreamUseCaseFactory(PublishVideoStreamingModule module, Provider<PublishVideoStreamRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    @Override
    public StartVideoStream get() {
        // Each call resolves all three providers again and invokes the module again, so get()
        // returns whatever the module produces each time. A null result makes checkNotNull throw a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideStartVideoStreamUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to calling the constructor, and it keeps the same argument order: module,
     * repository, executor, thread.
     */
    public static Factory<StartVideoStream> create(PublishVideoStreamingModule module,
                                                   Provider<PublishVideoStreamRepository> repositoryProvider,
                                                   Provider<ThreadExecutor> executorProvider,
                                                   Provider<PostExecutionThread> threadProvider) {
        return new PublishVideoStreamingModule_ProvideStartVideoStreamUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Takes already-resolved dependencies and returns the module's result unchecked, so a null
     * from the module reaches the caller here.
     */
    public static StartVideoStream provideStartVideoStream(PublishVideoStreamingModule instance,
                                                           PublishVideoStreamRepository repository,
                                                           ThreadExecutor executor,
                                                           PostExecutionThread thread) {
        return instance.provideStartVideoStreamUseCase(repository, executor, thread);
    }
}
