/*
 * Produces OnBoardingSetUserInfoV2Presenter instances from four providers. Two supply onboarding
 * use cases: initial data retrieval and user info update. The other two supply S3 bucket
 * configuration lookup and video upload to an S3 bucket. The providers are stored at construction
 * and resolved inside get, which builds a new presenter per call.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingSetUserInfoV2Presenter_Factory implements Factory<OnBoardingSetUserInfoV2Presenter> {
  /**
   * The S3-related providers are drawn from the publishVideoStream domain package, unlike the
   * onboarding ones. This factory therefore couples the presenter to both feature areas.
   */
  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private final Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

  private final Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  public OnBoardingSetUserInfoV2Presenter_Factory(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider) {
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.getS3BucketConfigurationProvider = getS3BucketConfigurationProvider;
    this.uploadVideoToS3BucketProvider = uploadVideoToS3BucketProvider;
  }

  @Override
  public OnBoardingSetUserInfoV2Presenter get() {
    // Resolves all four providers on every call and passes the results by position. The order is
    // initial-data, update-info, bucket configuration, upload, and it must match the presenter
    // constructor.
    return new OnBoardingSetUserInfoV2Presenter(getOnBoardingInitialDataProvider.get(), updateUserInfoOnBoardingProvider.get(), getS3BucketConfigurationProvider.get(), uploadVideoToS3BucketProvider.get());
  }

  public static Factory<OnBoardingSetUserInfoV2Presenter> create(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider) {
    // Static entry point returning a new factory around the given providers, typed as the Factory
    // interface.
    return new OnBoardingSetUserInfoV2Presenter_Factory(getOnBoardingInitialDataProvider, updateUserInfoOnBoardingProvider, getS3BucketConfigurationProvider, uploadVideoToS3BucketProvider);
  }
}
