/*
 * Dagger members injector for S3FileUploadService. It holds providers for the bucket-configuration
 * and video-upload use cases and, in injectMembers, assigns one instance from each to the
 * service's fields. The static create is a factory equal to calling the constructor.
 */
package com.galvatro.service;

import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class S3FileUploadService_MembersInjector implements MembersInjector<S3FileUploadService> {
  private final Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

  private final Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  public S3FileUploadService_MembersInjector(
      Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider) {
    this.getS3BucketConfigurationProvider = getS3BucketConfigurationProvider;
    this.uploadVideoToS3BucketProvider = uploadVideoToS3BucketProvider;
  }

  public static MembersInjector<S3FileUploadService> create(
      Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider) {
    return new S3FileUploadService_MembersInjector(getS3BucketConfigurationProvider, uploadVideoToS3BucketProvider);
  }

  @Override
  public void injectMembers(S3FileUploadService instance) {
    // A null service fails with a NullPointerException carrying this message before any provider
    // is queried.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mGetS3BucketConfigurationUseCase = getS3BucketConfigurationProvider.get();
    // The UploadVideoToS3Bucket provider fills the field named mUploadFileToS3BucketUseCase; the
    // names differ, but the field's type must accept that use case.
    instance.mUploadFileToS3BucketUseCase = uploadVideoToS3BucketProvider.get();
  }
}
