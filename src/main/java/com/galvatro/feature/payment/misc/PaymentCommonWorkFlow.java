/*
 * A singleton facade that forwards wallet and payment requests to two injected use cases, with
 * results delivered to the caller's SingleSubscriber. The constructor injects itself through the
 * application component. If that component is null or injection throws, both fields stay null and
 * every method does nothing, so the subscriber is never called back.
 */
package com.galvatro.feature.payment.misc;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.SingleSubscriber;

import timber.log.Timber;

@Singleton
public class PaymentCommonWorkFlow {
    @Inject
    public WalletUseCase mWalletUseCase;
    @Inject
    public PaymentUseCase mPaymentUseCase;

    /**
     * Failures are swallowed so construction never throws; they are logged only once settings have
     * loaded.
     */
    public PaymentCommonWorkFlow() {
        try {
            if (GalvaTroApplication.getApplicationComponent() != null)
                GalvaTroApplication.getApplicationComponent().injectPaymentCommonWorkFlow(this);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in PaymentCommonWorkFlow");
        }
    }

    /**
     * The raw SingleSubscriber is passed straight through; its result type is whatever
     * fetchWalletBalance emits.
     */
    public void getWallet(SingleSubscriber subscriber) {
        if(mWalletUseCase!=null) {
            mWalletUseCase.fetchWalletBalance(subscriber);
        }
    }

    /**
     * Delegates to checkEligibility with the given id; no separate cancel call is made here.
     */
    public void cancelPayment(SingleSubscriber subscriber, String id) {
        if(mPaymentUseCase!=null) {
            mPaymentUseCase.checkEligibility(subscriber,id);
        }
    }

    /**
     * The mode, recharge id and form token reach submitDirectTransaction in this same order.
     */
    public void initiateWalletPayment(SingleSubscriber subscriber, String pmt_mode, String recharge_id, String form_token) {
        if(mPaymentUseCase!=null) {
            mPaymentUseCase.submitDirectTransaction(subscriber,pmt_mode,recharge_id,form_token);
        }
    }

    /**
     * Looks up the transaction by id through fetchTransaction.
     */
    public void completeWalletPayment(SingleSubscriber subscriber, String transaction_id) {
        if(mPaymentUseCase!=null) {
            mPaymentUseCase.fetchTransaction(subscriber,transaction_id);
        }
    }
}
