/*
 * Screen contract for ledger detail: loading indicators, plain, success and error messages, and
 * showing incentive and ledger amounts, both passed as nullable LedgerIncentiveAmount.
 */
package com.galvatro.feature.learnerLedger.view.viewgroup

import android.content.Context

import com.galvatro.domain.model.LedgerIncentiveAmount

interface LedgerDetailView {
  fun getContext(): Context?

  fun showLoading()

  fun hideLoading()

  fun showMessage(message: String?)

  fun showIncentiveAmount(ledgerIncentiveAmount: LedgerIncentiveAmount?)

  fun showLedgerAmount(ledgerAmount: LedgerIncentiveAmount?)

  fun showSuccessMessage(message: String?)

  fun showErrorMessage(message: String?)
}
