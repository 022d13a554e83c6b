/*
 * Drives the ledger detail screen: it fetches a ledger's incentive amount and submits an incentive
 * application, passing loading state, results and error text to a LedgerDetailView. Each request
 * shows loading and then runs its use case with an inner subscriber. That subscriber hides loading
 * and reports through whichever view is attached when the result arrives. A view must be attached
 * before a request for loading to appear.
 */
package com.galvatro.feature.learnerLedger.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.learnerLedger.interactor.ApplyForGOIIncentiveUseCase
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveAmountUseCase
import com.galvatro.domain.model.LedgerIncentiveAmount
import com.galvatro.feature.learnerLedger.view.viewgroup.LedgerDetailView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class LedgerDetailPresenter @Inject constructor( private val getLedgerIncentiveAmountUseCase: GetLedgerIncentiveAmountUseCase?,
                                                 private val applyIncentiveUseCase: ApplyForGOIIncentiveUseCase?) {


    /**
     * Every call through this field is null-safe, so results arriving after setView(null) are
     * dropped without error.
     */
    private var view: LedgerDetailView? = null;


    /**
     * Cancels pending work on both use cases at once; the injected references are nullable, hence
     * the safe calls.
     */
    fun unsubscribe() {
        getLedgerIncentiveAmountUseCase?.unsubscribe()
        applyIncentiveUseCase?.unsubscribe()
    }

    fun fetchIncentiveAmount(ledgerId: Int) {
        showLoading()
        getLedgerIncentiveAmountUseCase?.execute(GetLedgerInventiveAmountSubscriber(), ledgerId)
    }

    /**
     * Both subscribers receive a LedgerIncentiveAmount, but an application result goes to
     * showIncentiveAmount while a fetch goes to showLedgerAmount.
     */
    fun applyForIncentive(ledgerId: Int) {
        showLoading()
        applyIncentiveUseCase?.execute(ApplyForGOIInventiveSubscriber(), ledgerId)
    }

    fun getView(): LedgerDetailView? {
        return view
    }

    fun setView(view: LedgerDetailView?) {
        this.view = view
    }

    fun attachView(view: LedgerDetailView) {
        this.view = view
    }

    private fun showLoading() {
        view?.showLoading()
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    fun onStart() {

    }

    fun onStop() {

    }

    inner class GetLedgerInventiveAmountSubscriber : SingleSubscriber<LedgerIncentiveAmount>() {
        override fun onSuccess(t: LedgerIncentiveAmount?) {
            hideLoading()
            view?.showLedgerAmount(t)
        }

        override fun onError(e: Throwable) {
            hideLoading()
            view?.showErrorMessage(e.message)
            // Logging is gated on EdDataConstant.hasLoadedSettings, so errors before settings load
            // reach only the view.
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("GetLedgerInventiveAmountSubscriber onError ==>> "+e.message)
            }
        }
    }

    inner class ApplyForGOIInventiveSubscriber : SingleSubscriber<LedgerIncentiveAmount>() {
        override fun onSuccess(t: LedgerIncentiveAmount?) {
            hideLoading()
            view?.showIncentiveAmount(t)
        }

        /**
         * On failure the error text goes to showErrorMessage, as in the
         * amount subscriber.
         */
        override fun onError(e: Throwable) {
            hideLoading()
            view?.showErrorMessage(e.message)
            if (EdDataConstant.hasLoadedSettings){
                Timber.e("ApplyForGOIInventiveSubscriber onError ==>> "+e.message)
            }
        }
    }
}
