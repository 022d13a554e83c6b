/*
 * A presenter reports a payment through these callbacks: enabling the pay action, messages,
 * prompts and toasts, a URL to show, and a transaction that is created, initiated, pending,
 * updated or failed.
 */
package com.galvatro.feature.payment.view;

import com.galvatro.domain.model.PaymentNewTransaction;

/**
 * View of {@link com.galvatro.feature.payment.presenter.PaymentPresenter}: the steps of one payment
 * transaction.
 */
public interface PaymentView {

    void setPaymentEnabled(boolean enabled);

    void showPaymentMessage(String message);

    void showPaymentPrompt(String paymentResult);

    void showPaymentToast(String toast);

    void showPaymentUrl(String url);

    void showTransactionCreated(PaymentNewTransaction paymentNewTransaction);

    void showTransactionError(String errorRes);

    void showTransactionInitiated(PaymentNewTransaction paymentNewTransaction);

    void showTransactionPending(PaymentNewTransaction paymentNewTransaction);

    void showTransactionUpdated(PaymentNewTransaction paymentNewTransaction);
}
