/*
 * Supplies a RestApiServiceRequest to Dagger, built from a repository, a thread executor and a
 * post-execution thread, and marked with the PerActivity scope.
 */
package com.galvatro.feature.restapiservice;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class RestApiServiceModule {

    /**
     * An injection point must carry this exact Named qualifier to receive this binding; an
     * unqualified RestApiServiceRequest request does not match it.
     */
    @PerActivity
    @Provides
    @Named("initializeRestApiService")
    public RestApiServiceRequest provideRestApiServiceRequestUseCase(
            RestApiServiceRepository restApiServiceRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new RestApiServiceRequest(restApiServiceRepository, threadExecutor,
                postExecutionThread);
    }
}
