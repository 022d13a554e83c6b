/*
 * Runs two requests for the settings screen and sends each result to whichever SettingsView is
 * attached when that request finishes. attachView must come before updateProfile or
 * loadOnBoardingInitialData, or the results are dropped. dispose cancels both use cases'
 * subscriptions and detaches the view. Each request gets a fresh inner subscriber, which reads the
 * presenter's view field at callback time rather than holding its own copy.
 */
package com.galvatro.feature.settings.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.feature.settings.view.SettingsView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Saves the profile changes made on the settings screen (the app language) and loads the
 * onboarding data that says whether the password can be changed. A failed request reaches the
 * view as a null result, which the view handles.
 */
public class SettingsPresenter {

    private final UpdateProfileInfo updateProfileInfo;
    private final GetOnBoardingInitialData getOnBoardingInitialData;
    /**
     * Null until attachView and again after dispose; every callback checks it, so a result that
     * arrives with no view attached is ignored.
     */
    private SettingsView view;

    @Inject
    public SettingsPresenter(@Named("updateProfileInfo") UpdateProfileInfo updateProfileInfo,
                             GetOnBoardingInitialData getOnBoardingInitialData) {
        this.updateProfileInfo = updateProfileInfo;
        this.getOnBoardingInitialData = getOnBoardingInitialData;
    }

    public void attachView(SettingsView view) {
        this.view = view;
    }

    /**
     * Passes a new subscriber on each call; if the use case is null, the call does nothing and the
     * view gets no callback.
     */
    public void updateProfile(int userId, int organizationId, UpdateProfileParameters params) {
        if (updateProfileInfo != null) {
            updateProfileInfo.subscribeUpdateProfile(new UpdateProfileSubscriber(), userId, organizationId, params);
        }
    }

    public void loadOnBoardingInitialData() {
        if (getOnBoardingInitialData != null) {
            getOnBoardingInitialData.executeGetInitialData(new OnBoardingInitialDataSubscriber());
        }
    }

    public void dispose() {
        if (updateProfileInfo != null) {
            updateProfileInfo.unsubscribe();
        }
        if (getOnBoardingInitialData != null) {
            getOnBoardingInitialData.unsubscribe();
        }
        // Once the view is cleared, any callback that still arrives is dropped by the null checks
        // below.
        view = null;
    }

    private final class UpdateProfileSubscriber extends SingleSubscriber<User> {
        @Override
        public void onSuccess(User user) {
            if (view != null) {
                view.onUserUpdated(user);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Logging happens only when EdDataConstant.hasLoadedSettings is true; the view is told
            // about the failure either way.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in SettingsPresenter UpdateProfileSubscriber: %s", error.getMessage());
            }
            if (view != null) {
                // Null stands for failure here, so onUserUpdated must accept a null user.
                view.onUserUpdated(null);
            }
        }
    }

    private final class OnBoardingInitialDataSubscriber extends SingleSubscriber<OnBoardingInitialData> {
        @Override
        public void onSuccess(OnBoardingInitialData initialData) {
            if (view != null) {
                view.showOnBoardingData(initialData);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in SettingsPresenter OnBoardingInitialDataSubscriber: %s", error.getMessage());
            }
            if (view != null) {
                // As with the profile update, failure reaches the view as a null initial-data
                // object.
                view.showOnBoardingData(null);
            }
        }
    }
}
