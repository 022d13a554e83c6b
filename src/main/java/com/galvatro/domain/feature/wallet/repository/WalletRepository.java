package com.galvatro.domain.feature.wallet.repository;

import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

import rx.Single;

/**
 * Data source for the wallet screens; each call emits one value or one error through an RxJava
 * Single, and nothing runs until it is subscribed.
 */
public interface WalletRepository {

    Single<Boolean> validateCode(String discountCode);
    /**
     * The quantity is passed as a String and the discount code is sent as given, so callers format
     * both.
     */
    Single<PaymentNewTransaction> requestPayment(String templateId, String qnt, String discountCode);
    Single<PaymentNewTransaction> submitPayment(String nonce, String deviceData, String id);
    Single<WalletBalance> getWalletBalance();
    Single<PaymentTransactionSummary> getTransactionSummary(int page, int size);
    Single<ArrayList<Recharge>> getRechargeOptions();
    Single<PaymentNewTransaction> createRecharge(String amount, String currency, String paymentMethodId);
    Single<PaymentNewTransaction> fetchTransaction(String orderId);
}
