/*
 * Builds the suggested-stream use case from the stream repository and the two executors that the
 * graph already provides.
 */
package com.galvatro.feature.discover.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Dagger module for the discover screens: the suggested live-stream list, scoped per activity.
 */
@Module
public class DiscoverModule {

    /**
     * One instance per activity-scoped component. Injection sites must ask for it with the same
     * "getSuggestedStreams" name or they will not receive this binding.
     */
    @PerActivity
    @Provides
    @Named("getSuggestedStreams")
    public GetSuggestedStreamList provideGetSuggestedStreamListUseCase(
            SuggestedStreamRepository suggestedStreamRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetSuggestedStreamList(suggestedStreamRepository, threadExecutor, postExecutionThread);
    }
}
