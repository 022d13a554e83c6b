/*
 * Declares how the pathway and journey use cases are built for the dependency graph, each within
 * an activity-level scope. Every provider method receives a repository, a ThreadExecutor and a
 * PostExecutionThread from the graph and passes them, in that order, to the use case's
 * constructor. The @Named qualifiers decide which injection sites get which object, so a consumer
 * must request the same name to receive that binding. The companion factory classes call these
 * methods when an instance is needed.
 */
package com.galvatro.feature.pathway.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Instances of this class are passed to the factories, which call its provider methods. So
 * changing a method's signature or name also changes how those factories must call it.
 */
@Module
public class PathwayModule {

    @PerActivity
    @Provides
    @Named("getJourneyList")
    public GetJourneyListUseCase provideGetJourneyListUseCase(JourneyRepository journeyRepository,
                                                              ThreadExecutor threadExecutor,
                                                              PostExecutionThread postExecutionThread) {
        // Both journey use cases read from JourneyRepository, while the four pathway use cases
        // below read from PathwayRepository.
        return new GetJourneyListUseCase(journeyRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    public GetJourneySectionDetailUseCase provideGetJourneySectionDetailUseCase(JourneyRepository journeyRepository,
                                                                                ThreadExecutor threadExecutor,
                                                                                PostExecutionThread postExecutionThread) {
        return new GetJourneySectionDetailUseCase(journeyRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Provides list of pathways
     */
    @PerActivity
    @Provides
    @Named("getPathways")
    public GetPathwayList provideGetPathwayListUseCase(PathwayRepository repository,
                                                       ThreadExecutor threadExecutor,
                                                       PostExecutionThread postExecutionThread) {
        // This instance is bound under "getPathways". Do not confuse it with the "getPathwayList"
        // name, which belongs to the addable-list use case further down.
        return new GetPathwayList(repository, threadExecutor, postExecutionThread);
    }

    /**
     * Provides Pathway Detail
     */
    @PerActivity
    @Provides
    @Named("getPathwayDetail")
    public GetPathwayDetail providePathwayDetailUseCase(PathwayRepository repository,
                                                        ThreadExecutor threadExecutor,
                                                        PostExecutionThread postExecutionThread) {
        return new GetPathwayDetail(repository, threadExecutor, postExecutionThread);
    }

    /**
     * Provides list of addable pathways
     */
    @PerActivity
    @Provides
    @Named("getPathwayList")
    public GetAddablePathwayListUseCase providePathwayListUseCase(PathwayRepository repository,
                                                                  ThreadExecutor threadExecutor,
                                                                  PostExecutionThread postExecutionThread) {
        // The qualifier "getPathwayList" is bound to GetAddablePathwayListUseCase, not to
        // GetPathwayList. Code that injects @Named("getPathwayList") therefore receives the
        // addable list.
        return new GetAddablePathwayListUseCase(repository, threadExecutor, postExecutionThread);
    }

    /**
     * Provides Publish Pathway UseCase
     */
    @PerActivity
    @Provides
    @Named("publishPathway")
    public PublishPathway providePublishPathwayUseCase(PathwayRepository repository,
                                                       ThreadExecutor threadExecutor,
                                                       PostExecutionThread postExecutionThread) {
        // Publishing shares the same PathwayRepository and threading pair as the read use cases.
        return new PublishPathway(repository, threadExecutor, postExecutionThread);
    }
}
