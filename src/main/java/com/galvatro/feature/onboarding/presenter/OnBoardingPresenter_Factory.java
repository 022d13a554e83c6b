/*
 * Builds OnBoardingPresenter for Dagger from thirteen use-case providers kept in the same order as
 * the presenter's constructor parameters. create and the constructor only store the providers; get
 * reads each one once and passes the results by position, so every call yields a new presenter
 * with freshly provided use cases. Any reuse of a presenter has to come from whatever calls get,
 * since nothing here holds on to one.
 */
package com.galvatro.feature.onboarding.presenter;

import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingPresenter_Factory implements Factory<OnBoardingPresenter> {
  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private final Provider<UploadImageFile> uploadImageFileProvider;

  private final Provider<GetFileResource> getFileResourceProvider;

  private final Provider<GetSearchTopics> getSearchTopicsProvider;

  private final Provider<GetOnBoardingSuggestedExpertise> getSuggestedExpertiseProvider;

  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<OnBoardingPwcRecordsUseCase> pwcRecordsUseCaseProvider;

  private final Provider<GetOnBoardingInterestsUseCase> getOnBoardingInterestsProvider;

  private final Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<GetCustomTopicUseCase> getCustomTopicProvider;

  private final Provider<CreateCustomTopicUseCase> createCustomTopicProvider;

  /**
   * Only assigns the providers; no provider is read and no presenter is built until get.
   */
  public OnBoardingPresenter_Factory(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetFileResource> getFileResourceProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<GetOnBoardingSuggestedExpertise> getSuggestedExpertiseProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<OnBoardingPwcRecordsUseCase> pwcRecordsUseCaseProvider,
      Provider<GetOnBoardingInterestsUseCase> getOnBoardingInterestsProvider,
      Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<GetCustomTopicUseCase> getCustomTopicProvider,
      Provider<CreateCustomTopicUseCase> createCustomTopicProvider) {
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.uploadImageFileProvider = uploadImageFileProvider;
    this.getFileResourceProvider = getFileResourceProvider;
    this.getSearchTopicsProvider = getSearchTopicsProvider;
    this.getSuggestedExpertiseProvider = getSuggestedExpertiseProvider;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    this.pwcRecordsUseCaseProvider = pwcRecordsUseCaseProvider;
    this.getOnBoardingInterestsProvider = getOnBoardingInterestsProvider;
    this.getTaxonomyTopicProvider = getTaxonomyTopicProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.getCustomTopicProvider = getCustomTopicProvider;
    this.createCustomTopicProvider = createCustomTopicProvider;
  }

  /**
   * A provider that returns null reaches the presenter as a null field, which unsubscribeAll skips
   * but the request methods would still call into.
   */
  @Override
  public OnBoardingPresenter get() {
    // Arguments are positional, but all thirteen types differ, so a provider placed in the wrong
    // slot fails to compile rather than wiring the wrong use case.
    return new OnBoardingPresenter(
        getOnBoardingInitialDataProvider.get(),
        updateUserInfoOnBoardingProvider.get(),
        uploadImageFileProvider.get(),
        getFileResourceProvider.get(),
        getSearchTopicsProvider.get(),
        getSuggestedExpertiseProvider.get(),
        updateProfileInfoProvider.get(),
        pwcRecordsUseCaseProvider.get(),
        getOnBoardingInterestsProvider.get(),
        getTaxonomyTopicProvider.get(),
        getUserProfileProvider.get(),
        getCustomTopicProvider.get(),
        createCustomTopicProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory; calling get on the result is
   * what builds a presenter.
   */
  public static Factory<OnBoardingPresenter> create(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<UploadImageFile> uploadImageFileProvider,
      Provider<GetFileResource> getFileResourceProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<GetOnBoardingSuggestedExpertise> getSuggestedExpertiseProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<OnBoardingPwcRecordsUseCase> pwcRecordsUseCaseProvider,
      Provider<GetOnBoardingInterestsUseCase> getOnBoardingInterestsProvider,
      Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<GetCustomTopicUseCase> getCustomTopicProvider,
      Provider<CreateCustomTopicUseCase> createCustomTopicProvider) {
    // The thirteen providers are forwarded unchanged and in the same order, so the factory holds
    // exactly what was passed in.
    return new OnBoardingPresenter_Factory(
        getOnBoardingInitialDataProvider,
        updateUserInfoOnBoardingProvider,
        uploadImageFileProvider,
        getFileResourceProvider,
        getSearchTopicsProvider,
        getSuggestedExpertiseProvider,
        updateProfileInfoProvider,
        pwcRecordsUseCaseProvider,
        getOnBoardingInterestsProvider,
        getTaxonomyTopicProvider,
        getUserProfileProvider,
        getCustomTopicProvider,
        createCustomTopicProvider);
  }
}
