/*
 * Dagger module that builds the onboarding V2 use cases, each from a repository plus a
 * ThreadExecutor and a PostExecutionThread passed in that order. Most take OnBoardingRepository;
 * UpdateProfileInfo and GetUserProfile take UserRepository, and the two S3 use cases take
 * PublishVideoStreamRepository. None of those inputs is bound here, so the graph must supply them
 * through ActivityModule or through what ApplicationComponent exposes. Every provider is
 * @PerActivity, so within one OnBoardingV2Component each use case is built at most once and the
 * same instance reaches every injection site that asks for its type.
 */
package com.galvatro.feature.onboardingV2.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetOccupationCollectionUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository
import com.galvatro.domain.feature.user.interactor.GetUserProfile
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.feature.user.repository.UserRepository
import dagger.Module
import dagger.Provides

/**
 * The module has no constructor arguments and no fields, so Dagger can create its instance itself
 * when the component is built.
 */
@Module
class OnBoardingV2Module {
    /**
     * The parameters are nullable, so Kotlin adds no null checks on entry and whatever Dagger
     * passes goes straight into the constructor.
     */
    @Provides
    @PerActivity
    fun provideUpdateUserInfoOnBoardingUseCase(onBoardingRepository: OnBoardingRepository?,
                                               threadExecutor: ThreadExecutor?,
                                               postExecutionThread: PostExecutionThread?): UpdateUserInfoOnBoarding? {
        // Because of the scope, this constructor runs only on the first request within a
        // component; later requests get the cached instance.
        return UpdateUserInfoOnBoarding(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Dagger keys bindings by type, so a second provider returning GetOccupationCollectionUseCase
     * in this graph would fail at compile time as a duplicate binding.
     */
    @Provides
    @PerActivity
    fun provideGetOccupationCollectionUseCase(onBoardingRepository: OnBoardingRepository?,
                                              threadExecutor: ThreadExecutor?,
                                              postExecutionThread: PostExecutionThread?): GetOccupationCollectionUseCase? {
        return GetOccupationCollectionUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @PerActivity
    fun provideUpdateUserProfileAdditionalInfoUseCase(onBoardingRepository: OnBoardingRepository?,
                                                      threadExecutor: ThreadExecutor?,
                                                      postExecutionThread: PostExecutionThread?): UpdateUserProfileAdditionalInfoUseCase? {
        return UpdateUserProfileAdditionalInfoUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Depends on UserRepository rather than OnBoardingRepository, so it needs a different binding
     * from most providers in this module.
     */
    @Provides
    @PerActivity
    fun provideUpdateProfileInfoUseCase(userRepository: UserRepository?,
                                        threadExecutor: ThreadExecutor?,
                                        postExecutionThread: PostExecutionThread?): UpdateProfileInfo? {
        return UpdateProfileInfo(userRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Follows the same repository, executor, post-execution-thread order as the other
     * OnBoardingRepository providers.
     */
    @Provides
    @PerActivity
    fun provideGetOnBoardingPwcRecordsUseCase(onBoardingRepository: OnBoardingRepository?,
                                              threadExecutor: ThreadExecutor?,
                                              postExecutionThread: PostExecutionThread?): OnBoardingPwcRecordsUseCase? {
        return OnBoardingPwcRecordsUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Like UpdateProfileInfo, this one is built on UserRepository, so both break together if that
     * binding is absent from the graph.
     */
    @Provides
    @PerActivity
    fun provideGetUserProfileUseCase(userRepository: UserRepository?,
                                     threadExecutor: ThreadExecutor?,
                                     postExecutionThread: PostExecutionThread?): GetUserProfile? {
        return GetUserProfile(userRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Unlike the other providers here, the return type is non-null; Kotlin marks nullable returns
     * with a Nullable annotation, and Dagger treats such a provider as a nullable binding.
     */
    @Provides
    @PerActivity
    fun provideGetOnBoardingInitialDataUseCase(onBoardingRepository: OnBoardingRepository?,
                                               threadExecutor: ThreadExecutor?,
                                               postExecutionThread: PostExecutionThread?): GetOnBoardingInitialData {
        return GetOnBoardingInitialData(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Interests, taxonomy topics, topic search, suggested expertise and custom topics all draw on
     * the same OnBoardingRepository binding, so replacing that binding affects all of them
     * together.
     */
    @Provides
    @PerActivity
    fun provideGetOnBoardingInterestsUseCase(onBoardingRepository: OnBoardingRepository?,
                                             threadExecutor: ThreadExecutor?,
                                             postExecutionThread: PostExecutionThread?): GetOnBoardingInterestsUseCase? {
        return GetOnBoardingInterestsUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @PerActivity
    fun provideGetTaxonomyTopicUseCase(onBoardingRepository: OnBoardingRepository?,
                                       threadExecutor: ThreadExecutor?,
                                       postExecutionThread: PostExecutionThread?): GetTaxonomyTopicUseCase? {
        return GetTaxonomyTopicUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @PerActivity
    fun provideGetSearchTopicsUseCase(onBoardingRepository: OnBoardingRepository?,
                                      threadExecutor: ThreadExecutor?,
                                      postExecutionThread: PostExecutionThread?): GetSearchTopics? {
        return GetSearchTopics(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @PerActivity
    fun provideGetOnBoardingSuggestedExpertiseUseCase(onBoardingRepository: OnBoardingRepository?,
                                                      threadExecutor: ThreadExecutor?,
                                                      postExecutionThread: PostExecutionThread?): GetOnBoardingSuggestedExpertise? {
        return GetOnBoardingSuggestedExpertise(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Getting and creating custom topics are two separate scoped instances, each holding its own
     * references to the shared repository and executors.
     */
    @Provides
    @PerActivity
    fun provideGetCustomTopicUseCase(onBoardingRepository: OnBoardingRepository?,
                                     threadExecutor: ThreadExecutor?,
                                     postExecutionThread: PostExecutionThread?): GetCustomTopicUseCase? {
        return GetCustomTopicUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @PerActivity
    fun provideCreateCustomTopicUseCase(onBoardingRepository: OnBoardingRepository?,
                                        threadExecutor: ThreadExecutor?,
                                        postExecutionThread: PostExecutionThread?): CreateCustomTopicUseCase? {
        return CreateCustomTopicUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * The two S3 use cases depend on PublishVideoStreamRepository from the publishVideoStream
     * domain package, so that binding must be reachable from this component as well.
     */
    @Provides
    @PerActivity
    fun provideGetS3BucketConfigurationUseCase(publishVideoStreamRepository: PublishVideoStreamRepository?,
                                               threadExecutor: ThreadExecutor?,
                                               postExecutionThread: PostExecutionThread?): GetS3BucketConfiguration? {
        return GetS3BucketConfiguration(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Takes the same three kinds of input as GetS3BucketConfiguration, so both need
     * PublishVideoStreamRepository bound.
     */
    @Provides
    @PerActivity
    fun provideUploadVideoToS3BucketUseCase(publishVideoStreamRepository: PublishVideoStreamRepository?,
                                            threadExecutor: ThreadExecutor?,
                                            postExecutionThread: PostExecutionThread?): UploadVideoToS3Bucket? {
        return UploadVideoToS3Bucket(publishVideoStreamRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Sending and verifying an OTP are separate scoped instances that receive the same repository
     * and executor objects from the graph.
     */
    @Provides
    @PerActivity
    fun provideSendOtpUseCase(onBoardingRepository: OnBoardingRepository?,
                                            threadExecutor: ThreadExecutor?,
                                            postExecutionThread: PostExecutionThread?): SendOtpUseCase? {
        return SendOtpUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @PerActivity
    fun provideVerifyOtpUseCase(onBoardingRepository: OnBoardingRepository?,
                                threadExecutor: ThreadExecutor?,
                                postExecutionThread: PostExecutionThread?): VerifyOtpUseCase? {
        return VerifyOtpUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Built the same way as the OTP use cases, from OnBoardingRepository and the executor pair,
     * and cached for the component's lifetime.
     */
    @Provides
    @PerActivity
    fun provideSearchPinCodeUseCase(onBoardingRepository: OnBoardingRepository?,
                                    threadExecutor: ThreadExecutor?,
                                    postExecutionThread: PostExecutionThread?): SearchPinCodeUseCase? {
        return SearchPinCodeUseCase(onBoardingRepository, threadExecutor, postExecutionThread)
    }

}
