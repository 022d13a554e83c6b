/*
 * Dagger factory for GetTodayLearningList. It keeps a members injector and providers for the
 * repository, the thread executor and the post-execution thread. get() pulls one value from each
 * provider, constructs a new use case, runs member injection on it and returns it. newInstance
 * simply calls the constructor with the same four arguments.
 */
package com.galvatro.domain.feature.todayLearning.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetTodayLearningList_Factory implements Factory<GetTodayLearningList> {
    private final MembersInjector<GetTodayLearningList> membersInjector;
    private final Provider<TodayLearningRepository> todayLearningRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetTodayLearningList_Factory(MembersInjector<GetTodayLearningList> membersInjector,
                                        Provider<TodayLearningRepository> indexedLibraryRepositoryProvider,
                                        Provider<ThreadExecutor> threadExecutorProvider,
                                        Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        // The indexedLibraryRepositoryProvider argument is stored as the today-learning repository
        // provider that get() reads.
        this.todayLearningRepositoryProvider = indexedLibraryRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetTodayLearningList get() {
        // Each call creates a new instance, so each caller has separate subscription state; the
        // providers are read at this moment, not when the factory was built.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetTodayLearningList(
                        todayLearningRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
    }

    public static Factory<GetTodayLearningList> newInstance(
            MembersInjector<GetTodayLearningList> membersInjector,
            Provider<TodayLearningRepository> todayLearningRepository,
            Provider<ThreadExecutor> threadExecutor, Provider<PostExecutionThread> postExecutionThread) {
        return new GetTodayLearningList_Factory(membersInjector, todayLearningRepository, threadExecutor, postExecutionThread);
    }
}
