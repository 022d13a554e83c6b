/*
 * Reads wallet data through WalletRepository: a paged payment summary, the current balance and the
 * list of recharges. Each fetch method builds its Single from a private forwarding helper,
 * subscribes on a scheduler wrapping the injected ThreadExecutor and observes on the
 * PostExecutionThread scheduler. It then adds the Subscription to a shared CompositeSubscription.
 * unsubscribe clears that composite, cancelling every fetch still pending, and the fetch methods
 * can be called again afterwards.
 */
package com.galvatro.domain.feature.wallet.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class WalletUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final WalletRepository walletRepository;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Gathers subscriptions from all three fetch methods. clear() keeps the composite usable after
     * unsubscribe.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public WalletUseCase(WalletRepository walletRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.walletRepository = walletRepository;
    }

    /**
     * limit and page are forwarded unchanged; for example, limit 20 and page 2 ask the repository
     * for that page, and how pages are numbered is left to it.
     */
    private Single<PaymentTransactionSummary> getPaymentSummary(int limit, int page) {
        return this.walletRepository.getPaymentSummary(limit, page);
    }

    private Single<WalletBalance> getWalletBalance() {
        return this.walletRepository.getWalletBalance();
    }

    private Single<ArrayList<Recharge>> getRecharges() {
        return this.walletRepository.getRecharges();
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public void fetchPaymentSummary(SingleSubscriber singleSubscriber, int limit, int page) {
        // Assigning subscription keeps only the newest request, but the add below is what lets
        // unsubscribe cancel earlier overlapping fetches too.
        this.subscription = getPaymentSummary(limit, page)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * The balance here comes from WalletRepository, not the UserRepository path that
     * WalletBalanceUseCase uses.
     */
    public void fetchWalletBalance(SingleSubscriber singleSubscriber) {
        this.subscription = getWalletBalance()
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    public void fetchRecharges(SingleSubscriber singleSubscriber) {
        this.subscription = getRecharges()
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }
}
