/*
 * Supplies the dependency graph with a download-speed-test use case, built from a download
 * repository, a worker executor and a post-execution thread that the graph provides.
 */
package com.galvatro.feature.downloadfile.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.downloadfile.interactor.DownloadSpeedTestFile;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class DownloadFileModule {

    @PerActivity
    @Provides
    @Named("downloadSpeedTestFile")
    public DownloadSpeedTestFile provideDownloadSpeedTestFileUseCase(
            DownloadFileRepository downloadFileRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {

        return new DownloadSpeedTestFile(downloadFileRepository, threadExecutor, postExecutionThread);
    }
}
