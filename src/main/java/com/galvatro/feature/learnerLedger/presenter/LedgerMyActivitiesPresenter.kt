/*
 * Fetches the ledger list for the my-activities screen and passes it, or the error message, to a
 * LedgerMyActivitiesView. A fetch shows loading and then executes the use case with an inner
 * subscriber. That subscriber hides loading and reports through the currently attached view. The
 * calls are null-safe, so a cleared view gets nothing.
 */
package com.galvatro.feature.learnerLedger.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerListUseCase
import com.galvatro.domain.model.Ledger
import com.galvatro.feature.learnerLedger.view.viewgroup.LedgerMyActivitiesView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class LedgerMyActivitiesPresenter @Inject constructor(private val getLedgerListUseCase: GetLedgerListUseCase?) {


    private var view: LedgerMyActivitiesView? = null

    fun unsubscribe(){
        getLedgerListUseCase?.unsubscribe()
    }

    fun fetchLedgerList(){
        showLoading()
        getLedgerListUseCase?.execute(GetLedgerListUSubscriber())
    }

    fun getView(): LedgerMyActivitiesView? {
        return view
    }

    fun setView(ledgerMyActivitiesView: LedgerMyActivitiesView?) {
        view = ledgerMyActivitiesView;
    }

    fun attachView(ledgerMyActivitiesView: LedgerMyActivitiesView) {
        view = ledgerMyActivitiesView;
    }

    private fun showLoading(){
        view?.showLoading()
    }

    private fun hideLoading(){
        view?.hideLoading()
    }

    fun onStart() {

    }

    fun onStop() {

    }

    inner class GetLedgerListUSubscriber : SingleSubscriber<List<Ledger>>() {
        override fun onSuccess(t: List<Ledger>?) {
            onLedgersLoaded(t)
        }

        /**
         * A null list is forwarded unchanged, so showLedgerList must accept null.
         */
        private fun onLedgersLoaded(list: List<Ledger>?) {
            hideLoading()
            view?.showLedgerList(list)
        }

        /**
         * Loading is hidden before the message so the view leaves its loading state first;
         * e.message may be null and goes to showError as is.
         */
        override fun onError(e: Throwable) {
            hideLoading()
            view?.showError(e.message)
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetLedgerListUSubscriber onError ==>> " + e.message)
            }
        }
    }


}
