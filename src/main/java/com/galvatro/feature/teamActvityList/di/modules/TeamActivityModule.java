/*
 * Supplies GetTeamActivityList to the team activity screen's graph, built from the injected
 * repository, thread executor and post-execution thread.
 */
package com.galvatro.feature.teamActvityList.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module for the team activity list, scoped per activity.
 */
@Module
public class TeamActivityModule {

    /**
     * The scope keeps one instance for each activity-scoped component that uses this module.
     */
    @PerActivity
    @Provides
    public GetTeamActivityList providegetTeamActivityListUseCase(
            TeamActivityRepository teamActivityRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetTeamActivityList(teamActivityRepository, threadExecutor, postExecutionThread);
    }
}
