/*
 * Wallet data store backed by the remote Cloud API: each method makes one cloud call and, where
 * the call returns a data model, maps the response to a domain model through
 * WalletEntityDataMapper. The private static helpers are method references passed to Single.map,
 * and every payment helper delegates to the same transaction mapper, so the create, withdraw, pay
 * and fetch results share one mapping. Because map runs only on success, a cloud error reaches
 * subscribers unchanged.
 */
package com.galvatro.data.feature.wallet.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.wallet.mapper.WalletEntityDataMapper;
import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.model.WalletRecharge;

import java.util.ArrayList;

import rx.Single;

public class CloudWalletDataStore implements WalletDataStore {

    private final Cloud cloud;
    private Context context;

    public CloudWalletDataStore(Context context, Cloud cloud) {
        this.context = context;
        this.cloud = cloud;
    }

    private static PaymentNewTransaction mapPaymentTransaction(com.galvatro.model.PaymentNewTransaction resp) {
        return WalletEntityDataMapper.mapPaymentNewTransaction(resp);
    }

    private static PaymentNewTransaction mapSinglePayment(com.galvatro.model.PaymentNewTransaction resp) {
        return WalletEntityDataMapper.mapPaymentNewTransaction(resp);
    }

    private static PaymentTransactionSummary mapPaymentSummary(com.galvatro.model.PaymentTransactionSummary resp) {
        return WalletEntityDataMapper.mapPaymentTransactionSummary(resp);
    }

    private static WalletBalance mapWalletBalance(com.galvatro.model.WalletBalance balance) {
        return WalletEntityDataMapper.mapWalletBalance(balance);
    }

    /**
     * Returns a raw ArrayList, which getRecharges takes as ArrayList<Recharge> through Java's
     * unchecked conversion, so the element types depend on the mapper alone.
     */
    private static ArrayList mapRecharges(WalletRecharge resp) {
        return WalletEntityDataMapper.mapRecharges(resp);
    }

    private static PaymentNewTransaction mapFirstPayment(com.galvatro.model.PaymentNewTransaction resp) {
        return WalletEntityDataMapper.mapPaymentNewTransaction(resp);
    }

    private static PaymentNewTransaction mapSecondPayment(com.galvatro.model.PaymentNewTransaction resp) {
        return WalletEntityDataMapper.mapPaymentNewTransaction(resp);
    }

    @Override
    public Single<Boolean> verifyTransaction(String accoundId) {
        // Returns the cloud's Boolean directly, with no mapping step.
        return cloud.checkAccountExists(accoundId);
    }

    @Override
    public Single<PaymentNewTransaction> createPayment(String method, String currency, String amount) {
        return cloud.createPaymentTransaction(method, currency, amount)
                .map(CloudWalletDataStore::mapFirstPayment);
    }

    @Override
    public Single<PaymentNewTransaction> createWithdrawal(String type, String amount, String last4) {
        // Forwards type, amount and last4 unchanged to the cloud's order call.
        return cloud.createPaymentOrder(type, amount, last4)
                .map(CloudWalletDataStore::mapSecondPayment);
    }

    @Override
    public Single<WalletBalance> getBalance() {
        return cloud.fetchWalletBalance().map(CloudWalletDataStore::mapWalletBalance);
    }

    @Override
    public Single<PaymentTransactionSummary> getTransactionSummary(int page, int limit) {
        // The page and limit values pass through here without any checks.
        return cloud.fetchPaymentSummary(page, limit)
                .map(CloudWalletDataStore::mapPaymentSummary);
    }

    @Override
    public Single<ArrayList<Recharge>> getRecharges() {
        return cloud.fetchWalletRecharge().map(CloudWalletDataStore::mapRecharges);
    }

    @Override
    public Single<PaymentNewTransaction> makePayment(String type, String amount, String currency) {
        // The arguments go to createPaymentIntent in the same order they arrive.
        return cloud.createPaymentIntent(type, amount, currency)
                .map(CloudWalletDataStore::mapPaymentTransaction);
    }

    @Override
    public Single<PaymentNewTransaction> getTransaction(String paymentId) {
        // Looks up a single transaction by id and maps it with the same mapper that the create
        // calls use.
        return cloud.fetchPaymentTransaction(paymentId)
                .map(CloudWalletDataStore::mapSinglePayment);
    }
}
