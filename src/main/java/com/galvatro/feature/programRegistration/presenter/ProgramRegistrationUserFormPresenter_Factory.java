/*
 * Builds a ProgramRegistrationUserFormPresenter from three use cases: fetching S3 bucket
 * configuration, uploading a video to S3, and putting Aadhaar information. The first two come from
 * the publishVideoStream domain, the third from program registration. Every get() resolves all
 * three providers and constructs a new presenter.
 */
package com.galvatro.feature.programRegistration.presenter;

import com.galvatro.domain.feature.programRegistration.interactor.PutAadhaarInformationUseCase;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramRegistrationUserFormPresenter_Factory implements Factory<ProgramRegistrationUserFormPresenter> {
  private final Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

  private final Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  /**
   * The option selection presenter also takes this same put use case type.
   */
  private final Provider<PutAadhaarInformationUseCase> putAadhaarInformationUseCaseProvider;

  public ProgramRegistrationUserFormPresenter_Factory(
      Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider,
      Provider<PutAadhaarInformationUseCase> putAadhaarInformationUseCaseProvider) {
    this.getS3BucketConfigurationProvider = getS3BucketConfigurationProvider;
    this.uploadVideoToS3BucketProvider = uploadVideoToS3BucketProvider;
    this.putAadhaarInformationUseCaseProvider = putAadhaarInformationUseCaseProvider;
  }

  @Override
  public ProgramRegistrationUserFormPresenter get() {
    // Arguments are evaluated left to right, so the providers are resolved in configuration,
    // upload, put order; none of the results is checked for null before reaching the constructor.
    return new ProgramRegistrationUserFormPresenter(getS3BucketConfigurationProvider.get(), uploadVideoToS3BucketProvider.get(), putAadhaarInformationUseCaseProvider.get());
  }

  public static Factory<ProgramRegistrationUserFormPresenter> create(
      Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider,
      Provider<PutAadhaarInformationUseCase> putAadhaarInformationUseCaseProvider) {
    return new ProgramRegistrationUserFormPresenter_Factory(getS3BucketConfigurationProvider, uploadVideoToS3BucketProvider, putAadhaarInformationUseCaseProvider);
  }
}
