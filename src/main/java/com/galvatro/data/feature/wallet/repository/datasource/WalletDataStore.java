/*
 * Contract for the wallet data sources used by the repository: each operation returns an RxJava
 * Single carrying a domain model, a list of recharges or a Boolean, so a caller receives exactly
 * one value or one error.
 */
package com.galvatro.data.feature.wallet.repository.datasource;

import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

import rx.Single;

public interface WalletDataStore {

    Single<Boolean> verifyTransaction(String accountCode);

    Single<PaymentNewTransaction> createPayment(String orderType, String currency, String amount);

    Single<PaymentNewTransaction> createWithdrawal(String paymentType, String amount, String reference);

    Single<WalletBalance> getBalance();

    /**
     * The page index and size go through to the source unchanged.
     */
    Single<PaymentTransactionSummary> getTransactionSummary(int pageIndex, int pageSize);

    Single<ArrayList<Recharge>> getRecharges();

    Single<PaymentNewTransaction> makePayment(String rechargeId, String method, String amount);

    Single<PaymentNewTransaction> getTransaction(String transactionId);
}
