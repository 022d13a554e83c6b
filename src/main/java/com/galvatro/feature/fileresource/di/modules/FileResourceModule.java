/*
 * Builds the two file-resource use cases from the same repository, background executor and
 * post-execution thread. Each @Provides method creates a new instance. The @Named qualifiers let
 * an injection site ask for "uploadImage" or "getFileResource" by name, and @PerActivity ties
 * reuse to the activity-scoped component.
 */
package com.galvatro.feature.fileresource.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Dagger module for the file-resource use cases shared by the screens that upload images
 * (profile, onboarding, forum posts, card creation). Each provider is scoped per activity.
 */
@Module
public class FileResourceModule {

    /**
     * Dagger supplies all three arguments from the component graph.
     */
    @PerActivity
    @Provides
    @Named("uploadImage")
    public UploadImageFile provideUploadImageFileUseCase(
            FileResourceRepository fileResourceRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new UploadImageFile(fileResourceRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Same three dependencies as the upload use case, under its own name.
     */
    @PerActivity
    @Provides
    @Named("getFileResource")
    public GetFileResource provideGetFileResourceUseCase(
            FileResourceRepository fileResourceRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetFileResource(fileResourceRepository, threadExecutor, postExecutionThread);
    }
}
