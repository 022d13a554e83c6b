/*
 * Supplies what the pathway-creation screens inject: three badge use cases, each built from one
 * repository, thread executor and post-execution thread, plus the event bus. The generated factory
 * classes call these methods, fetching the three dependencies and passing them in the order the
 * parameters list them.
 */
package com.galvatro.feature.createPathway.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.interactor.GetCustomPathwayBadgesUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PostCustomPathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

/**
 * Dagger module for pathway creation: the badge use cases and the event bus the pathway
 * fragments share, scoped per activity.
 */
@Module
public class CreatePathwayModules {

    @PerActivity
    @Provides
    public PathwayBadgeUseCase providePathwayBadgeUseCase(
            CreatePathwayRepository createPathwayRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // PathwayBadgeUseCase takes its arguments in the same order as this method's parameters,
        // with the repository first.
        return new PathwayBadgeUseCase(createPathwayRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    public PostCustomPathwayBadgeUseCase postCustomPathwayBadgeUseCase(
            CreatePathwayRepository createPathwayRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // The Kotlin use case takes the executor and post-execution thread first.
        return new PostCustomPathwayBadgeUseCase(threadExecutor, postExecutionThread, createPathwayRepository);
    }

    @PerActivity
    @Provides
    public GetCustomPathwayBadgesUseCase getCustomPathwayBadgesUseCase(
            CreatePathwayRepository createPathwayRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // Like the post use case, this one takes the executor and post-execution thread before the
        // repository, so its argument order differs from the parameter order.
        return new GetCustomPathwayBadgesUseCase(threadExecutor, postExecutionThread, createPathwayRepository);
    }

    @PerActivity
    @Provides
    public EventBus eventBus() {
        // Returns the library's process-wide default bus, not a new instance, so any code posting
        // to EventBus.getDefault() reaches the same subscribers.
        return EventBus.getDefault();
    }
}
