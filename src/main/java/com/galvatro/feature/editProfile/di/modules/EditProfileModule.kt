/*
 * Supplies Dagger with three use-case objects for the edit-profile screen. Two are built on
 * PublishVideoStreamRepository: one reads an S3 bucket configuration and one uploads a video. The
 * third is built on OnBoardingRepository and fetches search topics. Each provider takes its
 * repository, a ThreadExecutor and a PostExecutionThread from the graph and passes all three,
 * nullable as received, straight to the constructor.
 */
package com.galvatro.feature.editProfile.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository

import dagger.Module
import dagger.Provides

@Module
class EditProfileModule {

    @Provides
    @PerActivity
    fun provideGetS3BucketConfigurationUseCase(
        repository: PublishVideoStreamRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetS3BucketConfiguration {
        return GetS3BucketConfiguration(repository, threadExecutor, postExecutionThread)
    }

    @Provides
    @PerActivity
    fun provideUploadVideoToS3BucketUseCase(
        repository: PublishVideoStreamRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): UploadVideoToS3Bucket {
        return UploadVideoToS3Bucket(repository, threadExecutor, postExecutionThread)
    }

    @Provides
    @PerActivity
    fun provideGetSearchTopicsUseCase(
        repository: OnBoardingRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetSearchTopics {
        return GetSearchTopics(repository, threadExecutor, postExecutionThread)
    }

}
