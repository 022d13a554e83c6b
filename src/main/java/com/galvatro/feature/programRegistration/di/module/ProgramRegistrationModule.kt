/*
 * Supplies the use cases that the program registration screens depend on: three that read, create
 * and update Aadhaar information through one registration repository, and two that fetch
 * storage-bucket settings and upload video through the video-stream repository. Each provider only
 * calls a constructor with what Dagger passes in. Every binding is scoped per activity, so screens
 * sharing one component instance share each use case.
 */
package com.galvatro.feature.programRegistration.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.programRegistration.interactor.GetAadhaarInformationUseCase
import com.galvatro.domain.feature.programRegistration.interactor.PostAadhaarInformationUseCase
import com.galvatro.domain.feature.programRegistration.interactor.PutAadhaarInformationUseCase
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository

import dagger.Module
import dagger.Provides

@Module
class ProgramRegistrationModule {

    @PerActivity
    @Provides
    internal fun provideGetAadhaarInformationUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        programRegistrationRepository: ProgramRegistrationRepository
    ): GetAadhaarInformationUseCase {
        // The Aadhaar use cases take the executor, then the post-execution thread, then the
        // repository.
        return GetAadhaarInformationUseCase(threadExecutor, postExecutionThread, programRegistrationRepository)
    }

    @PerActivity
    @Provides
    internal fun providePostAadhaarInformationUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        programRegistrationRepository: ProgramRegistrationRepository
    ): PostAadhaarInformationUseCase {
        return PostAadhaarInformationUseCase(threadExecutor, postExecutionThread, programRegistrationRepository)
    }

    @PerActivity
    @Provides
    internal fun providePutAadhaarInformationUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        programRegistrationRepository: ProgramRegistrationRepository
    ): PutAadhaarInformationUseCase {
        return PutAadhaarInformationUseCase(threadExecutor, postExecutionThread, programRegistrationRepository)
    }

    /**
     * Unlike the Aadhaar providers, this one is public, takes nullable parameters and passes them
     * straight through.
     */
    @PerActivity
    @Provides
    fun provideGetS3BucketConfigurationUseCase(publishVideoStreamRepository: PublishVideoStreamRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetS3BucketConfiguration {
        // The bucket use cases take the repository first and then the two threads, which is the
        // reverse of the Aadhaar constructors.
        return GetS3BucketConfiguration(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideUploadVideoToS3BucketUseCase(publishVideoStreamRepository: PublishVideoStreamRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): UploadVideoToS3Bucket {
        // The upload use case gets its own instance, created separately from the one that fetches
        // the bucket settings, though both use the same repository type.
        return UploadVideoToS3Bucket(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }
}
