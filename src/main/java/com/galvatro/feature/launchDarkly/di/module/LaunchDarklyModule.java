/*
 * Supplies the LaunchDarklyUseCase to a Dagger graph, building it from a repository, a thread
 * executor and a post-execution thread that the graph must already provide.
 */
package com.galvatro.feature.launchDarkly.di.module;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class LaunchDarklyModule {

    @PerActivity
    @Provides
    @Named("LaunchDarklyUseCase")
    public LaunchDarklyUseCase provideLaunchDarklyUseCase(LaunchDarklyRepository launchDarklyRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new LaunchDarklyUseCase(launchDarklyRepository, threadExecutor, postExecutionThread);
    }


}
