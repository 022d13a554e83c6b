/*
 * Drives the pay-wall view by loading the current user. loadUser shows loading and runs
 * GetCurrentUser; the inner subscriber then hides loading and shows either the user or an empty
 * state. Every view call is guarded against a null view, so results that arrive before attachView
 * are dropped. dispose unsubscribes the use case.
 */
package com.galvatro.feature.payment.presenter;

import androidx.annotation.NonNull;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.model.User;
import com.galvatro.feature.payment.view.PayWallView;

import javax.inject.Inject;

import rx.SingleSubscriber;

@PerActivity
public class PayWallPresenter {

    private final GetCurrentUser getCurrentUserUseCase;

    private PayWallView payWallView;

    @Inject
    public PayWallPresenter(GetCurrentUser getCurrentUserUseCase) {
        this.getCurrentUserUseCase = getCurrentUserUseCase;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Unsubscribes only; the view reference is kept.
     */
    public void dispose() {
        if (getCurrentUserUseCase != null) {
            getCurrentUserUseCase.unsubscribe();
        }
    }

    //Get Current User
    public void loadUser() {
        showLoading();
        // A new subscriber is created on every call.
        getCurrentUserUseCase.execute(new GetUserSubscriber());
    }

    /**
     * The private constructor means only this presenter creates these. The callbacks read
     * payWallView when they fire, so they reach the view attached at that moment.
     */
    public final class GetUserSubscriber extends SingleSubscriber<User> {
        private GetUserSubscriber() {
        }

        @Override
        public void onSuccess(User user) {
            hideLoading();
            if (payWallView != null) {
                payWallView.showUserDetails(user);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Loading is hidden before onEmptyUpdate; the throwable itself is not passed to the
            // view.
            hideLoading();
            if (payWallView != null) {
                payWallView.onEmptyUpdate();
            }
        }
    }

    public void hideLoading() {
        if (payWallView != null) {
            payWallView.hideLoading();
        }
    }

    public void attachView(@NonNull PayWallView payWallView) {
        this.payWallView = payWallView;
    }

    public void showLoading() {
        if (payWallView != null) {
            payWallView.showLoading();
        }
    }
}
