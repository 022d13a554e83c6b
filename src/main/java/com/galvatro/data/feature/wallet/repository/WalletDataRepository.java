/*
 * Serves the domain wallet repository contract by forwarding each request to a cloud data store,
 * which calls the remote service and maps its responses into domain models. Every method asks the
 * injected factory for a store and returns that store's Single without adding logic, so results,
 * errors and threading all come from the store and the cloud layer.
 */
package com.galvatro.data.feature.wallet.repository;

import com.galvatro.data.feature.wallet.repository.datasource.WalletDataStoreFactory;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Repository responsible for handling data flow as Data layer Module in Wallet feature
 */
@Singleton
public class WalletDataRepository implements WalletRepository {

    /**
     * Shared factory; each createCloudStore call builds a new store, so no store state carries
     * over from one request to the next.
     */
    private final WalletDataStoreFactory dataStoreFactory;

    @Inject
    public WalletDataRepository(WalletDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Boolean> isPaymentAllowed(String accountName) {
        // Resolves to the cloud's account-existence check for the given name, with no mapping
        // step.
        return dataStoreFactory.createCloudStore().verifyTransaction(accountName);
    }

    @Override
    public Single<PaymentNewTransaction> createRechargeTransaction(String method, String currency, String amount) {
        return dataStoreFactory.createCloudStore().createPayment(method, currency, amount);
    }

    @Override
    public Single<PaymentNewTransaction> createDirectTransaction(String type, String amount, String cardLastFour) {
        // Routes to the store's withdrawal call, passing the card's last four digits as the third
        // argument.
        return dataStoreFactory.createCloudStore().createWithdrawal(type, amount, cardLastFour);
    }

    /**
     * Fetches wallet balance from data store
     */
    @Override
    public Single<WalletBalance> getWalletBalance() {
        return dataStoreFactory.createCloudStore().getBalance();
    }

    @Override
    public Single<PaymentTransactionSummary> getPaymentSummary(int pageNumber, int pageSize) {
        return dataStoreFactory.createCloudStore().getTransactionSummary(pageNumber, pageSize);
    }

    /**
     * Fetches available recharge options
     */
    @Override
    public Single<ArrayList<Recharge>> getRecharges() {
        return dataStoreFactory.createCloudStore().getRecharges();
    }

    @Override
    public Single<PaymentNewTransaction> createTransaction(String method, String orderId, String amount) {
        // The arguments go to makePayment by position, in the order method, orderId, amount.
        return dataStoreFactory.createCloudStore().makePayment(method, orderId, amount);
    }

    @Override
    public Single<PaymentNewTransaction> getTransaction(String txnId) {
        return dataStoreFactory.createCloudStore().getTransaction(txnId);
    }
}
