package com.galvatro.feature.learnerLedger.view.viewgroup

import android.content.Context

import androidx.annotation.StringRes

import com.galvatro.domain.model.Ledger

/**
 * Screen contract for the user's ledger activity list; getContext may be null, as in the sibling
 * views (the fragment's own getContext implements it).
 */
interface LedgerMyActivitiesView {
  fun getContext(): Context?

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
