/*
 * A Dagger module that builds the today-learning list use case from a repository and the two
 * executors supplied elsewhere in the graph.
 */
package com.galvatro.feature.todayLearning.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class TodayLearningModule {

    @PerActivity
    @Provides
    public GetTodayLearningList provideGetTodayLearningListUseCase(
            TodayLearningRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetTodayLearningList(repository, threadExecutor, postExecutionThread);
    }
}
