/*
 * Declares the wallet and payment operations behind an interface, each returning an RxJava Single
 * that emits one value or an error. Amounts and identifiers travel as strings, getPaymentSummary
 * pages by page and size, and getRecharges yields a whole ArrayList at once.
 */
package com.galvatro.domain.feature.wallet.repository;

import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

import rx.Single;

public interface WalletRepository {

    Single<Boolean> isPaymentAllowed(String resourceId);
    Single<PaymentNewTransaction> createRechargeTransaction(String amount, String paymentToken, String note);
    Single<PaymentNewTransaction> createDirectTransaction(String resourceId, String orderId, String note);
    Single<WalletBalance> getWalletBalance();
    Single<PaymentTransactionSummary> getPaymentSummary(int page, int size);
    Single<ArrayList<Recharge>> getRecharges();
    Single<PaymentNewTransaction> createTransaction(String resourceId, String resourceType, String note);
    Single<PaymentNewTransaction> getTransaction(String resourceId);
}
