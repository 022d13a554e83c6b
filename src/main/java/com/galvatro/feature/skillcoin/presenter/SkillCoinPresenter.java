/*
 * Loads wallet data for the skill coin screen and passes the results to an attached view. Each
 * load method gives WalletUseCase a new subscriber. That subscriber reads the presenter's view
 * field when the result arrives, so results that come with no view attached are dropped. Each kind
 * of request reports errors through its own view method and passes only the throwable's message.
 * dispose calls the use case's unsubscribe.
 */
package com.galvatro.feature.skillcoin.presenter;

import androidx.annotation.NonNull;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.feature.skillcoin.view.SkillCoinView;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.SingleSubscriber;

@PerActivity
public class SkillCoinPresenter {

    private final WalletUseCase walletUseCase;
    /**
     * Set only by attachView and never cleared here, so results keep going to the last view
     * attached.
     */
    private SkillCoinView view;

    @Inject
    public SkillCoinPresenter(WalletUseCase walletUseCase) {
        this.walletUseCase = walletUseCase;
    }

    /**
     * isRefresh is not sent to the use case. The subscriber holds it and hands it back with the
     * result or error, so the view can tell a refresh from a page load.
     */
    public void loadPaymentTransactionSummary(int pageNumber, int pageSize, boolean isRefresh) {
        // With no use case the call does nothing, and the view receives no callback of any kind.
        if (walletUseCase != null) {
            walletUseCase.fetchPaymentSummary(new GetPaymentTransactionSummarySubscriber(isRefresh), pageNumber, pageSize);
        }
    }

    public void loadWalletBalance() {
        if (walletUseCase != null) {
            walletUseCase.fetchWalletBalance(new GetWalletBalanceSubscriber());
        }
    }

    public void loadRechargeList() {
        if (walletUseCase != null) {
            walletUseCase.fetchRecharges(new GetWalletRechargeListSubscriber());
        }
    }

    /**
     * This is the only cancellation route the presenter offers for the three loads, and it goes
     * through WalletUseCase.unsubscribe.
     */
    public void dispose() {
        if (walletUseCase != null) {
            walletUseCase.unsubscribe();
        }

    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void attachView(@NonNull SkillCoinView view) {
        this.view = view;
    }

    /**
     * An inner class, not a static one, so its callbacks read the presenter's current view field.
     */
    public final class GetPaymentTransactionSummarySubscriber extends SingleSubscriber<PaymentTransactionSummary> {
        private boolean refresh;

        public GetPaymentTransactionSummarySubscriber(boolean isRefresh) {
            super();
            this.refresh = isRefresh;
        }

        @Override
        public void onSuccess(PaymentTransactionSummary response) {
            if (view != null) {
                view.showTransactionSummary(response, refresh);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // An error with a null throwable is dropped; otherwise its message goes to
            // showPaymentResult together with the refresh flag.
            if (view != null) {
                if (throwable != null) {
                    view.showPaymentResult(throwable.getMessage(), refresh);
                }
            }
        }
    }

    /**
     * The private constructor means only the presenter creates this subscriber, through
     * loadWalletBalance.
     */
    public final class GetWalletBalanceSubscriber extends SingleSubscriber<WalletBalance> {

        private GetWalletBalanceSubscriber() {
        }

        @Override
        public void onSuccess(WalletBalance response) {
            if (view != null) {
                view.showWalletBalance(response);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Balance errors go to showErrorMessage, while recharge-list errors go to showError,
            // so each view method serves one request type.
            if (view != null && throwable != null) {
                view.showErrorMessage(throwable.getMessage());
            }
        }
    }

    public final class GetWalletRechargeListSubscriber extends SingleSubscriber<ArrayList<Recharge>> {

        private GetWalletRechargeListSubscriber() {
        }

        @Override
        public void onSuccess(ArrayList<Recharge> response) {
            if (view != null) {
                view.showRecharges(response);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (view != null && throwable != null) {
                view.showError(throwable.getMessage());
            }
        }
    }
}
