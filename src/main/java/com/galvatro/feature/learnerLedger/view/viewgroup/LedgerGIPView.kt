/*
 * Screen contract for an incentive list: loading indicators, messages and errors, plus a nullable
 * list of nullable incentive entries.
 */
package com.galvatro.feature.learnerLedger.view.viewgroup

import android.content.Context

import com.galvatro.domain.model.LedgerIncentiveModel

interface LedgerGIPView {
  fun getContext(): Context?

  fun showLoading()

  fun hideLoading()

  fun showMessage(message: String?)

  fun showIncentiveList(ledgers: List<LedgerIncentiveModel?>?)

  fun showError(message: String?)
}
