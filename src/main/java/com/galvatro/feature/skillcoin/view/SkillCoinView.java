/*
 * Callbacks a SkillCoin presenter drives. It shows the wallet balance, recharge packs and
 * transaction summaries (with an initial-load flag). It also shows a payment result flagged as
 * error or not, and errors through two separate methods.
 */
package com.galvatro.feature.skillcoin.view;

import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;

import java.util.ArrayList;

/**
 * Screen contract of SkillCoinPresenter: wallet balance, recharge packs and the transaction summary.
 */
public interface SkillCoinView {
    void showTransactionSummary(PaymentTransactionSummary paymentTransactionSummary, boolean isInitialLoad);

    void showPaymentResult(String paymentResult, boolean hasError);

    void showWalletBalance(WalletBalance walletBalance);

    void showErrorMessage(String errorMessage);

    void showRecharges(ArrayList<Recharge> recharges);

    void showError(String errorDescription);
}
