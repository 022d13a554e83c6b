/*
 * Builds EditProfilePresenter instances by taking one value from each of four providers and
 * passing them to the presenter's constructor. The constructor and create() only store the
 * providers.
 */
package com.galvatro.feature.editProfile.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  /**
   * The presenter's constructor asks for the UpdateProfileInfo qualified as "updateProfileInfo",
   * so this provider must supply that binding. This class does not check which binding it
   * receives.
   */
  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

  private final Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  private final Provider<GetSearchTopics> getSearchTopicsProvider;

  public EditProfilePresenter_Factory(
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider) {
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    this.getS3BucketConfigurationProvider = getS3BucketConfigurationProvider;
    this.uploadVideoToS3BucketProvider = uploadVideoToS3BucketProvider;
    this.getSearchTopicsProvider = getSearchTopicsProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // Constructs a new presenter on every call and resolves all four providers each time, in the
    // constructor's parameter order. This class keeps no instance, so reuse of one presenter must
    // come from whatever wraps this factory.
    return new EditProfilePresenter(updateProfileInfoProvider.get(), getS3BucketConfigurationProvider.get(), uploadVideoToS3BucketProvider.get(), getSearchTopicsProvider.get());
  }

  public static Factory<EditProfilePresenter> create(
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider) {
    return new EditProfilePresenter_Factory(updateProfileInfoProvider, getS3BucketConfigurationProvider, uploadVideoToS3BucketProvider, getSearchTopicsProvider);
  }
}
