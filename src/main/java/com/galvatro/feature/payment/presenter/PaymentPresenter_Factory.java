/*
 * A Dagger factory that creates a new PaymentPresenter on every get(), using the current value of
 * the PaymentUseCase provider. It does no caching itself, so whether one instance is shared
 * depends on how the owning component wraps it.
 */
package com.galvatro.feature.payment.presenter;

import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
    private final Provider<PaymentUseCase> paymentUseCaseProvider;
    public PaymentPresenter_Factory(Provider<PaymentUseCase> paymentUseCaseProvider) {
        this.paymentUseCaseProvider = paymentUseCaseProvider;
    }

    @Override
    public PaymentPresenter get() {
        return new PaymentPresenter(paymentUseCaseProvider.get());
    }

    public static Factory<PaymentPresenter> create(Provider<PaymentUseCase> paymentUseCaseProvider) {
        return new PaymentPresenter_Factory(paymentUseCaseProvider);
    }
}
