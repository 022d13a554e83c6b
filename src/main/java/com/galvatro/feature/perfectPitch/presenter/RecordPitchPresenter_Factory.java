/*
 * Supplies RecordPitchPresenter instances to the Dagger graph. It holds a Provider for each of the
 * presenter's four dependencies and, on every get call, resolves all of them in the constructor's
 * order. The static create method wraps the same providers in a new factory.
 */
package com.galvatro.feature.perfectPitch.presenter;

import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordPitchPresenter_Factory implements Factory<RecordPitchPresenter> {
  private final Provider<GetS3BucketConfiguration> s3ConfigurationProvider;

  private final Provider<UploadVideoToS3Bucket> uploadVideoProvider;

  private final Provider<CreateVideoStream> createVideoStreamProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  public RecordPitchPresenter_Factory(
      Provider<GetS3BucketConfiguration> s3ConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoProvider,
      Provider<CreateVideoStream> createVideoStreamProvider,
      Provider<DeleteCard> deleteCardProvider) {
    this.s3ConfigurationProvider = s3ConfigurationProvider;
    this.uploadVideoProvider = uploadVideoProvider;
    this.createVideoStreamProvider = createVideoStreamProvider;
    this.deleteCardProvider = deleteCardProvider;
  }

  /**
   * Builds a new presenter on each call and does not cache it. Any reuse within an activity has to
   * come from the scope around this factory.
   */
  @Override
  public RecordPitchPresenter get() {
    return new RecordPitchPresenter(
        s3ConfigurationProvider.get(),
        uploadVideoProvider.get(),
        createVideoStreamProvider.get(),
        deleteCardProvider.get());
  }

  /**
   * Only wraps the given providers, so no dependency is resolved until get is called.
   */
  public static Factory<RecordPitchPresenter> create(
      Provider<GetS3BucketConfiguration> s3ConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoProvider,
      Provider<CreateVideoStream> createVideoStreamProvider,
      Provider<DeleteCard> deleteCardProvider) {
    return new RecordPitchPresenter_Factory(
        s3ConfigurationProvider,
        uploadVideoProvider,
        createVideoStreamProvider,
        deleteCardProvider);
  }
}
