package com.galvatro.feature.editProfile.view;

import android.content.Context;

import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UploadVideoToS3BucketResponse;
import com.galvatro.domain.model.User;

import java.util.List;

/**
 * View of {@link com.galvatro.feature.editProfile.presenter.EditProfilePresenter}: profile update,
 * avatar/cover upload and the topic and job role searches of the edit profile screen.
 */
public interface EditProfileView {

    Context getContext();

    void showLoading();

    void hideLoading();

    void showError(String message);

    void onProfileUpdated(User user);

    /**
     * The profile update failed without an error to show; false: not updated.
     */
    void onUserInfoUpdated(boolean updated);

    void onExpertTopicsLoaded(List<Topic> expertTopics);

    void onJobRolesLoaded(List<Topic> topics);

    /**
     * The job role search failed.
     */
    void showJobFamiliesError();

    /**
     * A topic search failed.
     */
    void onError();

    /**
     * @param isCover the flag the upload was started with: true for the cover image, false for
     *                the avatar
     */
    void onImageUploaded(UploadVideoToS3BucketResponse response, boolean isCover);

    /**
     * No upload configuration came back, so nothing was uploaded.
     */
    void onUploadFailed();

    void onImageUploadError();
}
