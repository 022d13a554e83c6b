/*
 * Builds the onboarding feature's use cases for dependency injection with Dagger. Each provider
 * method takes a repository, a ThreadExecutor and a PostExecutionThread and passes them, in that
 * order, to one interactor's constructor. Eleven of the twelve methods take an
 * OnBoardingRepository; the user profile one takes a UserRepository instead. Eight bindings carry
 * a @Named qualifier, so a consumer gets them only by asking for the same name, while the other
 * four bind to their plain type. The factory classes that follow call several of these methods by
 * name, so renaming a method means changing its factory too.
 */
package com.galvatro.feature.onboarding.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.Provides;

import javax.inject.Named;

/**
 * The module holds no fields, so every instance behaves the same; the factories keep a reference
 * to one only to call its provider methods.
 */
@dagger.Module
public class OnBoardingModule {

    @Provides
    @PerActivity
    public UpdateUserInfoOnBoarding provideUpdateUserInfoOnBoardingUseCase(
            OnBoardingRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new UpdateUserInfoOnBoarding(repository, threadExecutor, postExecutionThread);
    }

    /**
     * Also unqualified; the factory for this type calls it as
     * provideGetOnBoardingInitialDataUseCase, so that method name is part of what the factory
     * depends on.
     */
    @Provides
    @PerActivity
    public GetOnBoardingInitialData provideGetOnBoardingInitialDataUseCase(
            OnBoardingRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetOnBoardingInitialData(repository, threadExecutor, postExecutionThread);
    }

    /**
     * The only method here that needs a UserRepository, so the component must be able to supply
     * that type or it will not build. The "getUserProfile" name keeps this binding apart from any
     * unnamed GetUserProfile binding elsewhere in the graph.
     */
    @PerActivity
    @Provides
    @Named("getUserProfile")
    public GetUserProfile provideGetUserProfileUseCase(
            UserRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetUserProfile(
                repository, threadExecutor, postExecutionThread
        );

    }

    @PerActivity
    @Provides
    @Named("getSearchTopics")
    public GetSearchTopics provideGetSearchTopicsUseCase(
            OnBoardingRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetSearchTopics(repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getSuggestedExpertise")
    public GetOnBoardingSuggestedExpertise provideGetOnBoardingSuggestedExpertiseUseCase(
            OnBoardingRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetOnBoardingSuggestedExpertise(repository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier matches the method name minus "provide" and "UseCase", so consumers request it
     * as "getOnBoardingInterests".
     */
    @Provides
    @PerActivity
    @Named("getOnBoardingInterests")
    public GetOnBoardingInterestsUseCase provideGetOnBoardingInterestsUseCase(
            OnBoardingRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetOnBoardingInterestsUseCase(
                repository, threadExecutor, postExecutionThread
        );
    }

    /**
     * The type is OnBoardingPwcRecordsUseCase while the qualifier reads "getOnBoardingPwcRecords";
     * consumers must use that name string as written.
     */
    @Provides
    @PerActivity
    @Named("getOnBoardingPwcRecords")
    public OnBoardingPwcRecordsUseCase provideGetOnBoardingPwcRecordsUseCase(
            OnBoardingRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new OnBoardingPwcRecordsUseCase(
                repository, threadExecutor, postExecutionThread
        );
    }

    @Provides
    @PerActivity
    public GetUserProfileAdditionalInfoUseCase provideGetUserProfileAdditionalInfoUseCase(
            OnBoardingRepository repository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread
    ) {
        return new GetUserProfileAdditionalInfoUseCase(
                repository,
                threadExecutor,
                postExecutionThread
        );
    }

    /**
     * The write counterpart of the previous method, built from the same three dependencies and
     * likewise left without a qualifier.
     */
    @Provides
    @PerActivity
    public UpdateUserProfileAdditionalInfoUseCase provideUpdateUserProfileAdditionalInfoUseCase(
            OnBoardingRepository repository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread
    ) {
        return new UpdateUserProfileAdditionalInfoUseCase(
                repository,
                threadExecutor,
                postExecutionThread
        );
    }

    /**
     * Named "getTaxonomyTopic", so it can only be injected where that exact name is requested.
     */
    @Provides
    @PerActivity
    @Named("getTaxonomyTopic")
    public GetTaxonomyTopicUseCase provideGetTaxonomyTopicUseCase(
            OnBoardingRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetTaxonomyTopicUseCase(
                repository, threadExecutor, postExecutionThread
        );
    }

    /**
     * "getCustomTopicUseCase" and "createCustomTopicUseCase" are separate names, so the read and
     * the create use case cannot be swapped at an injection point, even though both are built on
     * the same repository type.
     */
    @Provides
    @PerActivity
    @Named("getCustomTopicUseCase")
    public GetCustomTopicUseCase provideGetCustomTopicUseCase(
            OnBoardingRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetCustomTopicUseCase(
                repository, threadExecutor, postExecutionThread
        );
    }

    /**
     * Last binding in the module; like the others it returns a new object each time it is invoked.
     */
    @Provides
    @PerActivity
    @Named("createCustomTopicUseCase")
    public CreateCustomTopicUseCase provideCreateCustomTopicUseCase(
            OnBoardingRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new CreateCustomTopicUseCase(
                repository, threadExecutor, postExecutionThread
        );
    }
}
