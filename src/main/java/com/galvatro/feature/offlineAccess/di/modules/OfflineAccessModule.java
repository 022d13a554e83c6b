/*
 * Dagger module that supplies the offline content use case to activity-scoped graphs. The use case
 * carries the name offlineContent, is built from the repository and the two executor threads that
 * the graph already provides, and is kept as one instance per activity scope.
 */
package com.galvatro.feature.offlineAccess.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class OfflineAccessModule {
    @PerActivity
    @Provides
    @Named("offlineContent")
    public OfflineContentUseCase provideOfflineContentUseCase(OfflineAccessRepository repository,
            final ThreadExecutor threadExecutor,
            final PostExecutionThread postExecutionThread){
        return new OfflineContentUseCase(repository,threadExecutor,postExecutionThread);
    }
}
