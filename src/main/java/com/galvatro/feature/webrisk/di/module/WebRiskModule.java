/*
 * Supplies Dagger with a WebRiskUseCase built from the repository, thread executor and
 * post-execution thread that the rest of the graph provides.
 */
package com.galvatro.feature.webrisk.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class WebRiskModule {
    /**
     * The method has no scope annotation, so each request builds a new use case.
     */
    @Provides
    public WebRiskUseCase provideWebRiskUseCase(WebRiskRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
        return new WebRiskUseCase(repository, executor, thread);
    }
}
