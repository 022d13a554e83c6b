/*
 * Supplies PingVideoStream use cases for dependency injection by delegating to one method of
 * PublishVideoStreamingModule. The constructor, or create, stores the module and three providers,
 * and nothing is resolved at that point. Each get() asks every provider for its current value and
 * passes all three to the module method, and a null result becomes an exception instead of being
 * returned. The static providePingVideoStream makes the same module call for callers that already
 * hold the repository, executor and thread.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.PingVideoStream;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvidePingVideoStreamUseCaseFactory implements Factory<PingVideoStream> {
    private final PublishVideoStreamingModule module;
    /**
     * Providers are stored instead of resolved values, so the repository, executor and
     * post-execution thread are looked up at each get() call, not when the factory is built.
     */
    private final Provider<PublishVideoStreamRepository> repositoryProvider;
    private final Provider<ThreadExecutor> executorProvider;
    private final Provider<PostExecutionThread> threadProvider;

    public PublishVideoStreamingModule_ProvidePingVideoStreamUseCaseFactory(PublishVideoStreamingModule module, Provider<PublishVideoStreamRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    @Override
    public PingVideoStream get() {
      // Java evaluates the arguments left to right, so the repository provider is queried before
      // the executor and thread providers. Preconditions.checkNotNull throws a
      // NullPointerException with this message if the module method returns null.
      return Preconditions.checkNotNull(
          module.providePingVideoStreamUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PingVideoStream> create(PublishVideoStreamingModule module,
                                                  Provider<PublishVideoStreamRepository> repositoryProvider,
                                                  Provider<ThreadExecutor> executorProvider,
                                                  Provider<PostExecutionThread> threadProvider) {
        return new PublishVideoStreamingModule_ProvidePingVideoStreamUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Bypasses both the providers and the null check, so whatever the module method returns, null
     * included, is handed straight back.
     */
    public static PingVideoStream providePingVideoStream(PublishVideoStreamingModule instance,
                                                         PublishVideoStreamRepository repository,
                                                         ThreadExecutor executor,
                                                         PostExecutionThread thread) {
        return instance.providePingVideoStreamUseCase(repository, executor, thread);
    }
}
