/*
 * Drives the edit profile screen: it updates profile data, uploads an image to S3 in two steps,
 * and runs topic and job family searches, reporting each outcome to a shared EditProfileView. Each
 * request method wraps its use case call in a fresh inner SingleSubscriber, and those subscribers
 * read the outer view field when results arrive, so setView must come before any request. The
 * image path runs fetchS3BucketConfiguration, then GetS3BucketConfigurationSubscriber calls
 * uploadImageToS3, and UploadImageToS3Subscriber reports the result. unSubscribeAll tells every
 * use case to unsubscribe.
 */
package com.galvatro.feature.editProfile.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.model.S3BucketConfiguration;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.UploadVideoToS3BucketResponse;
import com.galvatro.domain.model.User;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.editProfile.view.EditProfileView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class EditProfilePresenter {
    //region : FIELDS
    //==================================================================================================================
    private final UpdateProfileInfo updateProfileInfo;
    private final GetS3BucketConfiguration getS3BucketConfiguration;
    private final UploadVideoToS3Bucket uploadVideoToS3Bucket;
    private final GetSearchTopics getSearchTopics;
    private int pendingRequests;
    /**
     * Assigned only by setView and never cleared. showLoading, hideLoading, handleError and every
     * subscriber callback dereference it, so each throws a NullPointerException if setView was not
     * called.
     */
    private EditProfileView view;
    //==================================================================================================================
    //endregion

    //region : CONSTRUCTOR
    //==================================================================================================================
    @Inject
    public EditProfilePresenter(
            @Named("updateProfileInfo") UpdateProfileInfo updateProfileInfo,
            GetS3BucketConfiguration getS3BucketConfiguration,
            UploadVideoToS3Bucket uploadVideoToS3Bucket,
            GetSearchTopics getSearchTopics) {
        this.updateProfileInfo = updateProfileInfo;
        this.getS3BucketConfiguration = getS3BucketConfiguration;
        this.uploadVideoToS3Bucket = uploadVideoToS3Bucket;
        this.getSearchTopics = getSearchTopics;
    }

    //==================================================================================================================
    //endregion

    //region : METHODS
    //==================================================================================================================
    public void setView(@NonNull EditProfileView view) {
        this.view = view;
    }

    public void showLoading() {
        this.view.showLoading();
    }

    public void hideLoading() {
        this.view.hideLoading();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Calls unsubscribe on all four use cases. The null checks only matter for a presenter built
     * with null dependencies, since these final fields are never reassigned.
     */
    public void unSubscribeAll() {
        if (updateProfileInfo != null)
            updateProfileInfo.unsubscribe();

        if (getS3BucketConfiguration != null)
            getS3BucketConfiguration.unsubscribe();

        if (uploadVideoToS3Bucket != null)
            uploadVideoToS3Bucket.unsubscribe();

        if (getSearchTopics != null)
            getSearchTopics.unsubscribe();
    }

    /**
     * Turns the exception into a user-facing string using the view's context. The debug log line
     * is written only when EdDataConstant.hasLoadedSettings is true, the same check every callback
     * in this class makes before logging.
     */
    private void handleError(ErrorBundle errorBundle) {
        String errorMessage = ErrorMessageFactory.create(this.view.getContext(), errorBundle.getException());
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("errorMessage ==>" + errorMessage);
        }
        this.view.showError(errorMessage);
    }

    /**
     * Does not show loading itself, yet its subscriber hides loading on both success and error.
     * When the update fails, showError chooses between a message from handleError and
     * view.onUserInfoUpdated(false).
     */
    public void updateProfile(int userId, int isEnable, boolean showError, UpdateProfileParameters updateProfileParameters) {
        updateProfileInfo.subscribeUpdateProfile(new UpdateProfileInfoSubscriber(showError), userId, isEnable, updateProfileParameters);
    }

    /**
     * Shows loading; a null configuration, a configuration request error or an upload failure is
     * reported to the view.
     */
    public void fetchS3BucketConfiguration(String fileName, boolean showProgress) {
        // Loading is shown before the request because every failure path in the two chained
        // subscribers calls hideLoading. fileName and showProgress travel inside the subscriber to
        // the upload step.
        showLoading();
        getS3BucketConfiguration.execute(new GetS3BucketConfigurationSubscriber(fileName, showProgress));
    }

    public void searchTranslatedTopics(String query, String type1, ArrayList<String> type2) {
        // Unlike searchJobFamily, this does not call unsubscribe before starting. Null fills the
        // second and fourth argument slots, where job family search passes roleType and the
        // literal "job_roles", and only this search passes the list.
        getSearchTopics.executeSearchTopics(new GetTranslatedTopicsSubscriber(), query, null, type1, null, type2);
    }

    public void searchJobFamily(String query, String type, String roleType) {
        // Unsubscribes the shared GetSearchTopics first, which also covers a translated topic
        // search started through the same use case, before starting the new query.
        getSearchTopics.unsubscribe();
        getSearchTopics.executeSearchTopics(new SearchJobFamilySubscriber(), query, roleType, type, "job_roles", null);
    }


    public void stopSearchTopics() {
        if (getSearchTopics != null)
            getSearchTopics.unsubscribe();
    }

    /**
     * Passes translated topics to the view.
     */
    public final class GetTranslatedTopicsSubscriber extends SingleSubscriber<List<Topic>> {
        private GetTranslatedTopicsSubscriber() {
        }

        @Override
        public void onSuccess(List<Topic> model) {
            view.onExpertTopicsLoaded(model);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetTranslatedTopicsSubscriber onError ==>> " + e.getMessage());
            }
            // The view gets no error detail; the message goes only to the log, and only when
            // settings have loaded.
            view.onError();
        }
    }

    /**
     * Passes found job families to the view.
     */
    public final class SearchJobFamilySubscriber extends SingleSubscriber<List<Topic>> {
        private SearchJobFamilySubscriber() {
        }

        @Override
        public void onSuccess(List<Topic> model) {
            view.onJobRolesLoaded(model);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("SearchJobFamilySubscriber onError ==>> " + e.getMessage());
            }
            view.showJobFamiliesError();
        }
    }


    /**
     * Reports the result of a profile update to the view.
     */
    public final class UpdateProfileInfoSubscriber extends SingleSubscriber<User> {

        private boolean showError;

        public UpdateProfileInfoSubscriber(boolean showError) {
            this.showError = showError;
        }

        @Override
        public void onSuccess(User user) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>");
            }
            hideLoading();
            view.onProfileUpdated(user);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UpdateProfileInfoSubscriber onError ==>> " + e.getMessage());
            }
            hideLoading();
            // With showError true, e is cast to Exception and shown through handleError; otherwise
            // the view only hears that the update did not succeed.
            if (this.showError) {
                handleError(new DefaultErrorBundle((Exception) e));
            } else {
                view.onUserInfoUpdated(false);
            }
        }
    }

    /**
     * Starts the upload once the bucket configuration is known.
     */
    public final class GetS3BucketConfigurationSubscriber extends SingleSubscriber<S3BucketConfiguration> {

        public String fileName;

        public boolean showProgress = false;

        public GetS3BucketConfigurationSubscriber(String fileName, boolean showProgress) {
            this.fileName = fileName;
            this.showProgress = showProgress;
        }

        @Override
        public void onSuccess(S3BucketConfiguration model) {
            // A successful response with no configuration is treated like a request error: loading
            // is hidden, onUploadFailed is reported, and no upload starts.
            if (model != null) {
                // The upload continues under the loading shown by fetchS3BucketConfiguration, and
                // this subscriber does not hide it on this path.
                uploadImageToS3(model, fileName, this.showProgress);
            } else {
                hideLoading();
                view.onUploadFailed();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("GetS3BucketConfigurationSubscriber onError ==>>");
            }
            hideLoading();
            view.onUploadFailed();
        }
    }

    /**
     * Reports the result of the upload to the view.
     */
    public final class UploadImageToS3Subscriber extends SingleSubscriber<UploadVideoToS3BucketResponse> {

        public boolean showProgress = false;

        public UploadImageToS3Subscriber(boolean showProgress) {
            this.showProgress = showProgress;
        }

        @Override
        public void onSuccess(UploadVideoToS3BucketResponse model) {
            // Passes the showProgress flag chosen in fetchS3BucketConfiguration back to the view
            // along with the response. hideLoading is not called here, only on the error path.
            view.onImageUploaded(model, this.showProgress);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("UploadImageToS3Subscriber onError ==>>");
            }
            hideLoading();
            view.onImageUploadError();
        }
    }

    /**
     * Public, so a caller that already holds a configuration can upload directly, and no loading
     * is shown on that route. The trailing false is fixed for every upload made here; showProgress
     * reaches only the view, through the subscriber.
     */
    public void uploadImageToS3(S3BucketConfiguration s3BucketConfiguration, String fileName, boolean showProgress) {
        uploadVideoToS3Bucket.executeS3Upload(new UploadImageToS3Subscriber(showProgress), s3BucketConfiguration, fileName, false);
    }
    //==================================================================================================================
    //endregion
}
