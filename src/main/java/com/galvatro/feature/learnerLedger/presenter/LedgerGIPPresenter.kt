/*
 * Loads the incentive list for the ledger GIP screen and hands it to a LedgerGIPView. Loading is
 * shown before the request and hidden when the subscriber gets either the list or an error. The
 * view sits in a nullable field and every call on it is null-safe, so a view cleared through
 * setView(null) simply misses results.
 */
package com.galvatro.feature.learnerLedger.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveListUseCase
import com.galvatro.domain.model.LedgerIncentiveModel
import com.galvatro.feature.learnerLedger.view.viewgroup.LedgerGIPView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class LedgerGIPPresenter @Inject constructor(private val getIncentiveListUseCase: GetLedgerIncentiveListUseCase?){


    private var view: LedgerGIPView? = null



    fun unsubscribe(){
        getIncentiveListUseCase?.unsubscribe()
    }

    /**
     * Takes no argument; the use case runs with only the subscriber, and loading stays visible
     * until the subscriber answers.
     */
    fun fetchIncentiveList(){
        showLoading()
        getIncentiveListUseCase?.execute(GetLedgerInventiveListUSubscriber())
    }

    fun getView(): LedgerGIPView? {
        return view
    }

    fun setView(ledgerGIPView: LedgerGIPView?) {
        view = ledgerGIPView;
    }

    fun attachView(ledgerGIPView:LedgerGIPView) {
        view = ledgerGIPView;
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

    inner class GetLedgerInventiveListUSubscriber : SingleSubscriber<List<LedgerIncentiveModel>>() {
        override fun onSuccess(t: List<LedgerIncentiveModel>?) {
            // A null result passes through, and the view receives null rather than an
            // empty list.
            onLedgersLoaded(t)
        }

        private fun onLedgersLoaded(list: List<LedgerIncentiveModel>?) {
            hideLoading()
            view?.showIncentiveList(list)
        }

        /**
         * The message may be null and goes to showError as is; it is logged only once
         * EdDataConstant.hasLoadedSettings is true.
         */
        override fun onError(e: Throwable) {
            hideLoading()
            view?.showError(e.message)
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetLedgerInventiveListUSubscriber onError ==>> " + e.message)
            }
        }
    }



}
