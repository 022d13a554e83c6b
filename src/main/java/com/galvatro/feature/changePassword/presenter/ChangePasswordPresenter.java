/*
 * Runs the change-password use case and reports its result to whichever view is attached when that
 * result arrives. attachView() has to be called before a result comes back, or the result is
 * dropped. dispose() cancels the pending request and detaches the view, which makes any later
 * callback a no-op.
 */
package com.galvatro.feature.changePassword.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.user.interactor.ChangePasswordUseCase;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.changePassword.view.ChangePasswordView;

import javax.inject.Inject;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Sends the (already encrypted) current and new passwords as a profile update. Success goes to
 * view.onSuccess(); a failure stops the loading state and shows the server's message.
 */
public class ChangePasswordPresenter {

    private final ChangePasswordUseCase changePasswordUseCase;
    /**
     * Null before attachView() and after dispose(). Both subscriber callbacks check it before
     * using it.
     */
    private ChangePasswordView view;

    @Inject
    public ChangePasswordPresenter(ChangePasswordUseCase changePasswordUseCase) {
        this.changePasswordUseCase = changePasswordUseCase;
    }

    public void attachView(ChangePasswordView view) {
        this.view = view;
    }

    public void changePassword(int userId, int organizationId, UpdateProfileParameters params) {
        if (changePasswordUseCase != null) {
            // A new subscriber is created for each call. Its callbacks read the view field when
            // they fire, not when the call is made.
            changePasswordUseCase.executeChangePassword(new ChangePasswordSubscriber(), userId, organizationId, params);
        }
    }

    public void dispose() {
        if (changePasswordUseCase != null) {
            changePasswordUseCase.unsubscribe();
        }
        // The view is cleared after unsubscribing, so a result already on its way still finds no
        // view.
        view = null;
    }

    private final class ChangePasswordSubscriber extends SingleSubscriber<User> {
        @Override
        public void onSuccess(User user) {
            if (view != null) {
                view.hideLoading();
                // The loading state is hidden before the success callback runs.
                view.onSuccess();
            }
        }

        @Override
        public void onError(Throwable error) {
            // Logging happens only once settings are loaded. The view is updated either way.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in ChangePasswordPresenter: %s", error.getMessage());
            }
            if (view != null) {
                view.hideLoading();
                // ErrorMessageFactory takes an Exception. A Throwable that is not one, such as an
                // Error, is wrapped so it still yields a message.
                Exception exception = error instanceof Exception ? (Exception) error : new Exception(error);
                view.showMessage(ErrorMessageFactory.create(view.getContext(), exception));
            }
        }
    }
}
