/*
 * Produces UploadVideoStreamToAWS use cases for dependency injection by calling
 * provideUploadVideoStreamToAWSUseCase on a PublishVideoStreamingModule. Creating the factory only
 * stores the module and three providers for the repository, thread executor and post-execution
 * thread. When get() is called, each provider is asked for a value, the module builds the use case
 * from them, and a null result is rejected with an exception. provideUploadVideoStreamToAWS
 * performs the same module call for callers that already hold the dependencies.
 */
package com.galvatro.feature.publishVideoStreaming.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoStreamToAWS;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishVideoStreamingModule_ProvideUploadVideoStreamToAWSUseCaseFactory implements Factory<UploadVideoStreamToAWS> {
    private final PublishVideoStreamingModule module;
    /**
     * Held as Provider rather than as a PublishVideoStreamRepository, so the repository is
     * obtained from this provider on each get() instead of once at construction.
     */
    private final Provider<PublishVideoStreamRepository> repositoryProvider;
    private final Provider<ThreadExecutor> executorProvider;
    private final Provider<PostExecutionThread> threadProvider;

    public PublishVideoStreamingModule_ProvideUploadVideoStreamToAWSUseCaseFactory(PublishVideoStreamingModule module, Provider<PublishVideoStreamRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
    }

    @Override
    public UploadVideoStreamToAWS get() {
        // Nothing is cached between calls, so two get() calls resolve the providers twice and call
        // the module twice. If the module method returns null, checkNotNull throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideUploadVideoStreamToAWSUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only forwards to the constructor, and it performs no checks. A null module or provider fails
     * later, inside get().
     */
    public static Factory<UploadVideoStreamToAWS> create(PublishVideoStreamingModule module,
                                                        Provider<PublishVideoStreamRepository> repositoryProvider,
                                                        Provider<ThreadExecutor> executorProvider,
                                                        Provider<PostExecutionThread> threadProvider) {
        return new PublishVideoStreamingModule_ProvideUploadVideoStreamToAWSUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
    }

    /**
     * Calls the module directly with resolved dependencies and returns its result without the null
     * check that get() applies.
     */
    public static UploadVideoStreamToAWS provideUploadVideoStreamToAWS(PublishVideoStreamingModule instance,
                                                                       PublishVideoStreamRepository repository,
                                                                       ThreadExecutor executor,
                                                                       PostExecutionThread thread) {
        return instance.provideUploadVideoStreamToAWSUseCase(repository, executor, thread);
    }
}
