/*
 * Supplies StopVideoStreaming use cases by delegating to provideStopVideoStreamingUseCase on a
 * PublishVideoStreamingModule. The factory keeps the module and providers for the repository, the
 * ThreadExecutor and the PostExecutionThread. Only get() touches those providers, and it does so
 * on every call, so nothing is memoised between requests. The module's return value is checked for
 * null before it is handed out, while the static provideStopVideoStreaming forwards it unchecked.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvideStopVideoStreamingUseCaseFactory implements Factory<StopVideoStreaming> {
    private final PublishVideoStreamingModule module;
    /**
     * Read inside get(), not in the constructor, so the provider may still be unable to produce a
     * value when this factory is created, as long as it can by the time get() runs.
     */
    private final Provider<PublishVideoStreamRepository> repositoryProvider;
    private final Provider<ThreadExecutor> executorProvider;
    private final Provider<PostExecutionThread> threadProvider;

    public PublishVideoStreamingModule_ProvideStopVideoStreamingUseCaseFactory(PublishVideoStreamingModule module, Provider<PublishVideoStreamRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    @Override
    public StopVideoStreaming get() {
        // The repository, executor and thread values are fetched in this order and passed together
        // to the module. Preconditions.checkNotNull turns a null result into a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideStopVideoStreamingUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Plain wrapper around the constructor. Nothing is resolved or validated here, and a null
     * argument only shows up when get() dereferences it.
     */
    public static Factory<StopVideoStreaming> create(PublishVideoStreamingModule module,
                                                     Provider<PublishVideoStreamRepository> repositoryProvider,
                                                     Provider<ThreadExecutor> executorProvider,
                                                     Provider<PostExecutionThread> threadProvider) {
        return new PublishVideoStreamingModule_ProvideStopVideoStreamingUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Direct form for callers that already have the three dependencies. Neither provider
     * resolution nor the null check takes place.
     */
    public static StopVideoStreaming provideStopVideoStreaming(PublishVideoStreamingModule instance,
                                                               PublishVideoStreamRepository repository,
                                                               ThreadExecutor executor,
                                                               PostExecutionThread thread) {
        return instance.provideStopVideoStreamingUseCase(repository, executor, thread);
    }
}
