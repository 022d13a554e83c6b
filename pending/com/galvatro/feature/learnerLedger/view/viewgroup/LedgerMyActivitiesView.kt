package com.galvatro.feature.learnerLedger.view.viewgroup

import android.content.Context

import androidx.annotation.StringRes

import com.galvatro.domain.model.Ledger

/**
 * Screen contract for the user's ledger activity list; unlike the sibling views, context is
 * non-null here.
 */
interface LedgerMyActivitiesView {
  val context: Context

  fun showLoading()

  fun hideLoading()

  fun showContent()

  fun hideContent()

  fun showEmptyState()

  fun showMessage(message: String?)

  fun showMessage(@StringRes messageResId: Int)

  fun showLedgerList(ledgers: List<Ledger?>?)

  fun showError(message: String?)
}
