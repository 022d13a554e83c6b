/*
 * Dagger module that supplies the session use case, built from the session repository and the two
 * executors that the enclosing component provides.
 */
package com.galvatro.feature.session.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.repository.SessionRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class SessionModule {
    public SessionModule() {
    }

    @Provides
    @PerActivity
    @Named("setSessionRequest")
    public SessionRequest provideSetSessionRequestUseCase(SessionRepository sessionRepository,
                                                          ThreadExecutor threadExecutor,
                                                          PostExecutionThread postExecutionThread) {
        return new SessionRequest(sessionRepository, threadExecutor, postExecutionThread);
    }
}
