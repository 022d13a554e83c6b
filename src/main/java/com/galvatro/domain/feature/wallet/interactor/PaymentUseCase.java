/*
 * Runs wallet payment operations: an eligibility check, creating a transaction for a resource,
 * fetching an existing transaction, a recharge, and a direct transaction tied to an order. Each
 * public method takes the Single from a private helper that forwards its arguments to
 * WalletRepository. It subscribes on a scheduler built from the injected ThreadExecutor and
 * observes on the PostExecutionThread scheduler, so the caller's SingleSubscriber gets its
 * callback there. Unlike WalletUseCase there is no CompositeSubscription, and each call replaces
 * the single subscription field.
 */
package com.galvatro.domain.feature.wallet.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PaymentNewTransaction;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class PaymentUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final WalletRepository walletRepository;
    /**
     * Holds only the Subscription from the latest public call. Once another call starts, an
     * earlier request still in flight is no longer referenced here.
     */
    private Subscription subscription = Subscriptions.empty();

    @Inject
    public PaymentUseCase(WalletRepository walletRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.walletRepository = walletRepository;
    }

    /**
     * The private helpers keep repository access in one place. Each repository method runs
     * immediately on the calling thread, while the Single's subscription work runs later on the
     * executor.
     */
    private Single<Boolean> isPaymentAllowed(String resourceId) {
        return this.walletRepository.isPaymentAllowed(resourceId);
    }

    private Single<PaymentNewTransaction> createTransaction(String resourceId, String resourceType, String note) {
        return this.walletRepository.createTransaction(resourceId, resourceType, note);
    }

    private Single<PaymentNewTransaction> getTransaction(String resourceId) {
        return this.walletRepository.getTransaction(resourceId);
    }

    private Single<PaymentNewTransaction> createRechargeTransaction(String amount, String paymentToken, String note) {
        return this.walletRepository.createRechargeTransaction(amount, paymentToken, note);
    }

    private Single<PaymentNewTransaction> createDirectTransaction(String resourceId, String orderId, String note) {
        return this.walletRepository.createDirectTransaction(resourceId, orderId, note);
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * The subscriber receives the Boolean that isPaymentAllowed emits. Nothing in this class reads
     * it before the other calls, so submitTransaction does not depend on this check running first.
     */
    public void checkEligibility(SingleSubscriber singleSubscriber, String resourceId) {
        this.subscription = isPaymentAllowed(resourceId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
    }

    /**
     * resourceType and note pass through untouched. The subscriber gets the PaymentNewTransaction
     * the repository emits, or its error.
     */
    public void submitTransaction(SingleSubscriber singleSubscriber, String resourceId, String resourceType, String note) {
        this.subscription = createTransaction(resourceId, resourceType, note)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
    }

    public void fetchTransaction(SingleSubscriber singleSubscriber, String resourceId) {
        this.subscription = getTransaction(resourceId)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
    }

    /**
     * amount travels as a String and is not parsed here, so its format is whatever
     * WalletRepository expects.
     */
    public void submitRechargeTransaction(SingleSubscriber singleSubscriber, String amount, String paymentToken, String note) {
        this.subscription = createRechargeTransaction(amount, paymentToken, note)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
    }

    /**
     * Same scheduling as submitTransaction, but the transaction is keyed by resourceId and orderId
     * instead of resourceType.
     */
    public void submitDirectTransaction(SingleSubscriber singleSubscriber, String resourceId, String orderId, String note) {
        this.subscription = createDirectTransaction(resourceId, orderId, note)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
    }
}
