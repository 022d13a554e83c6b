/*
 * Connects payment screens to PaymentUseCase. Each public action starts one use-case call with a
 * new inner subscriber, and that subscriber passes the result, or the error message, to a matching
 * PaymentView method. Subscribers read paymentView when their callback fires, so after onDestroy
 * late results are dropped, and after attachView they go to the new view. Wallet payments use the
 * direct-transaction and fetch calls, and other payments use the recharge and submit calls.
 * cancelPayment checks eligibility and switches payment on or off.
 */
package com.galvatro.feature.payment.presenter;

import androidx.annotation.NonNull;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;
import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.feature.payment.view.PaymentView;

import javax.inject.Inject;

import rx.SingleSubscriber;

@PerActivity
public class PaymentPresenter {

    /**
     * Set once by the constructor; each action checks it for null and does nothing, with no view
     * callback, if it is null.
     */
    private final PaymentUseCase paymentUseCase;
    /**
     * Written by attachView and onDestroy, and read by every subscriber callback.
     */
    private PaymentView paymentView;

    @Inject
    public PaymentPresenter(PaymentUseCase paymentUseCase) {
        this.paymentUseCase = paymentUseCase;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Detaches the view, so results of pending requests are dropped.
     */
    public void onDestroy() {
        paymentView = null;
    }

    //Payments
    public void initiateWalletPayment(String pmt_mode, String recharge_id, String form_token) {
        if(paymentUseCase!=null) {
            paymentUseCase.submitDirectTransaction(new InitiateWalletPaymentSubscriber(),pmt_mode,recharge_id,form_token);
        }
    }

    public final class InitiateWalletPaymentSubscriber extends SingleSubscriber<PaymentNewTransaction> {
        private InitiateWalletPaymentSubscriber() {
        }

        @Override
        public void onSuccess(PaymentNewTransaction id) {
            if (paymentView != null) {
                paymentView.showTransactionPending(id);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A null throwable is dropped; a null message from a real throwable is still passed
            // through.
            if (paymentView != null && e != null) {
                paymentView.showTransactionError(e.getMessage());
            }
        }
    }

    /**
     * Fetches the transaction by id. Success goes to showTransactionUpdated, and a failure's
     * message goes to showPaymentPrompt.
     */
    public void completeWalletPayment(String transaction_id) {
        if(paymentUseCase!=null) {
            paymentUseCase.fetchTransaction(new CompleteWalletPaymentSubscriber(),transaction_id);
        }
    }

    public final class CompleteWalletPaymentSubscriber extends SingleSubscriber<PaymentNewTransaction> {
        private CompleteWalletPaymentSubscriber() {
        }

        @Override
        public void onSuccess(PaymentNewTransaction id) {
            if (paymentView != null) {
                paymentView.showTransactionUpdated(id);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (paymentView != null && e != null) {
                paymentView.showPaymentPrompt(e.getMessage());
            }
        }
    }

    /**
     * Uses submitRechargeTransaction; its success callback goes to showTransactionInitiated.
     */
    public void initiatePayment(String pmt_mode,String recharge_id, String form_token) {
        if(paymentUseCase!=null) {
            paymentUseCase.submitRechargeTransaction(new InitiatePaymentSubscriber(),pmt_mode,recharge_id,form_token);
        }
    }

    public final class InitiatePaymentSubscriber extends SingleSubscriber<PaymentNewTransaction> {
        private InitiatePaymentSubscriber() {
        }

        /**
         * The new transaction is passed to showTransactionInitiated on the view.
         */
        @Override
        public void onSuccess(PaymentNewTransaction id) {
            if (paymentView != null) {
                paymentView.showTransactionInitiated(id);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The error message goes to showPaymentMessage, unlike the wallet path, which uses
            // showTransactionError.
            if (paymentView != null && e != null) {
                paymentView.showPaymentMessage(e.getMessage());
            }
        }
    }

    /**
     * Sends the id, status and response to submitTransaction. Success calls
     * showTransactionCreated, and an error's message is given to showPaymentUrl.
     */
    public void completePayment(String transaction_id,String status,String response) {
        if(paymentUseCase!=null) {
            paymentUseCase.submitTransaction(new CompletePaymentSubscriber(),transaction_id,status,response);
        }
    }

    public final class CompletePaymentSubscriber extends SingleSubscriber<PaymentNewTransaction> {
        private CompletePaymentSubscriber() {
        }

        @Override
        public void onSuccess(PaymentNewTransaction id) {
            if (paymentView != null) {
                paymentView.showTransactionCreated(id);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (paymentView != null && e != null) {
                paymentView.showPaymentUrl(e.getMessage());
            }
        }
    }

    /**
     * Routes through checkEligibility with the transaction id; errors surface through
     * showPaymentToast.
     */
    public void cancelPayment(String transaction_id) {
        if(paymentUseCase!=null) {
            paymentUseCase.checkEligibility(new CancelPaymentSubscriber(),transaction_id);
        }
    }

    public final class CancelPaymentSubscriber extends SingleSubscriber<Boolean> {
        private CancelPaymentSubscriber() {
        }

        @Override
        public void onSuccess(Boolean status) {
            // The Boolean from the use case is passed straight to setPaymentEnabled.
            if (paymentView != null) {
                paymentView.setPaymentEnabled(status);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (paymentView != null && e != null) {
                paymentView.showPaymentToast(e.getMessage());
            }
        }
    }

    /**
     * Replaces any earlier view; onDestroy detaches it.
     */
    public void attachView(@NonNull PaymentView paymentView) {
        this.paymentView = paymentView;
    }
}
