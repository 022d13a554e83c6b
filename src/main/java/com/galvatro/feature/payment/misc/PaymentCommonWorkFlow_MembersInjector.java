/*
 * Fills the two public use-case fields of PaymentCommonWorkFlow from providers. The constructor
 * and create only store the providers, and a value is pulled from each provider only when
 * injectMembers runs. The static inject methods set one field on its own.
 */
package com.galvatro.feature.payment.misc;

import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentCommonWorkFlow_MembersInjector implements MembersInjector<PaymentCommonWorkFlow> {
  private final Provider<WalletUseCase> walletUseCaseProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  public PaymentCommonWorkFlow_MembersInjector(Provider<WalletUseCase> walletUseCaseProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    this.walletUseCaseProvider = walletUseCaseProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
  }

  public static MembersInjector<PaymentCommonWorkFlow> create(
      Provider<WalletUseCase> walletUseCaseProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    return new PaymentCommonWorkFlow_MembersInjector(walletUseCaseProvider, paymentUseCaseProvider);
  }

  @Override
  public void injectMembers(PaymentCommonWorkFlow instance) {
    // A null target fails before any provider is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The wallet field is set before the payment field; each call reads the providers again, so
    // repeated injection may assign new instances.
    injectMWalletUseCase(instance, walletUseCaseProvider);
    injectMPaymentUseCase(instance, paymentUseCaseProvider);
  }

  public static void injectMWalletUseCase(PaymentCommonWorkFlow instance,
      Provider<WalletUseCase> mWalletUseCaseProvider) {
    instance.mWalletUseCase = mWalletUseCaseProvider.get();
  }

  public static void injectMPaymentUseCase(PaymentCommonWorkFlow instance,
      Provider<PaymentUseCase> mPaymentUseCaseProvider) {
    instance.mPaymentUseCase = mPaymentUseCaseProvider.get();
  }
}
