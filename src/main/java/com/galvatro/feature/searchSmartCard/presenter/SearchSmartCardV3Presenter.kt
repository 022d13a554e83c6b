/*
 * Presenter that passes search and card-fetch requests to injected use cases and routes each
 * single result back to an attached view. Each request method builds a fresh inner subscriber.
 * That subscriber reads the shared view field only when its callback fires, so results that arrive
 * while no view is set are dropped. getListOfCardsData fans a list of ids out into one fetch per
 * id, and each fetch carries its own adapter type and id back to the view. Most methods and
 * callbacks catch their own exceptions and log them only when settings have loaded; destroy and
 * removeGetCardCallback unsubscribe the use cases.
 */
package com.galvatro.feature.searchSmartCard.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.searchSmartCard.view.SearchSmartCardV3View
import com.galvatro.feature.searchSmartCard.view.fragment.SearchSmartCardV3Fragment
import com.galvatro.util.kotlinExtensions.isNotNull
import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * All four use cases are nullable, and each request method quietly does nothing when its use case
 * is null.
 */
class SearchSmartCardV3Presenter @Inject constructor(private val internalSearchUseCase: InternalSearchUseCase?,
                                 private val openSmartSearchUseCase: OpenSmartSearchUseCase?,
                                 private val orgSmartSearchUseCase: OrgSmartSearchUseCase?,
                                 private val getCardUseCase: GetCard?) {
    /**
     * Set by setView and read by every subscriber callback at the moment it runs; while it is
     * null, all results are discarded.
     */
    private var view: SearchSmartCardV3View? = null

    /*For internal Search*/
    fun getInternalSearchContentItems(baseUrl: String?, smartSearchParameter: SmartSearchParameter?) {
        try {
            // A null parameter means no request is sent and no callback follows, so the view gets
            // neither a result nor an error signal.
            if (isNotNull(smartSearchParameter)) {
                if(internalSearchUseCase != null) internalSearchUseCase!!.execute(InternalSearchContentSubscriber(), baseUrl, smartSearchParameter)
            }
        } catch (e: Exception) {
            // When settings have not loaded, the exception is swallowed without any log.
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in getInternalSearchContentItems ==>> " + e.message)
        }
    }

    /*For fetch Card*/
    fun getListOfCardsData(cardIds: List<String?>?, adapterType: SearchSmartCardV3Fragment.AdapterType?, position: Int) {
        try {
            if (cardIds != null) {
                // Observable.from emits the ids in list order, and with both schedulers set to io,
                // onNext runs on a background thread rather than the main thread.
                Observable.from(cardIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(object : Subscriber<String?>() {
                            // Each id starts its own fetch with its own GetCardSubscriber, so
                            // results that return out of order can still be matched; for ids ["a",
                            // null, "b"], two fetches run, both with the same position.
                            override fun onNext(cardId: String?) {
                                try {
                                    if (isNotNull(cardId) && isNotNull(getCardUseCase)) if(getCardUseCase != null) getCardUseCase!!.executeFetchCard(GetCardSubscriber(adapterType, cardId), cardId, false, position)
                                } catch (e: Exception) {
                                    // Catching here keeps one failing id from ending the stream,
                                    // so the remaining ids are still fetched.
                                    if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in getListOfCardsData onNext ==>> " + e.message)
                                }
                            }

                            // The view gets no signal when all ids have been dispatched; it learns
                            // of progress only through updateAdapter for each card.
                            override fun onCompleted() {}
                            override fun onError(e: Throwable) {
                                // Reached only if the stream itself fails, since failures inside
                                // onNext are caught above.
                                if (EdDataConstant.hasLoadedSettings) Timber.e("Error caught in getListOfCardsData onError ==>> " + e.message)
                            }
                        })
            }
        } catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in getListOfCardsData ==>> " + e.message)
        }
    }

    /**
     * On success the item is bookmarked in the view; on failure the view only hides its loading
     * state.
     */
    fun getOpenSmartSearchData(baseUrl: String?, smartSearchParameter: SmartSearchParameter?) {
        try {
            if (isNotNull(smartSearchParameter)) {
                if(openSmartSearchUseCase != null) openSmartSearchUseCase!!.executeSearch(OpenSmartSearchSubscriber(), baseUrl, smartSearchParameter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in getOpenSmartSearchData ==>> " + e.message)
        }
    }

    /**
     * On success the item is removed from the view; on failure the view only dismisses its snack
     * bar.
     */
    fun getOrgSmartSearchData(baseUrl: String?, smartSearchParameter: SmartSearchParameter?) {
        try {
            if (isNotNull(smartSearchParameter)) {
                if(orgSmartSearchUseCase != null) orgSmartSearchUseCase!!.executeSearch(OrgSmartSearchSubscriber(), baseUrl, smartSearchParameter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in getOrgSmartSearchData ==>> " + e.message)
        }
    }

    /**
     * Declared as an inner class so its callbacks can reach the presenter's current view.
     */
    inner class OpenSmartSearchSubscriber : SingleSubscriber<SmartSearchItem?>() {
        override fun onSuccess(smartSearchItem: SmartSearchItem?) {
            try {
                if(view != null) view!!.bookmarkSmartSearchItem(smartSearchItem)
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in OpenSmartSearchSubscriber onSuccess ==>> " + e.message)
            }
        }

        override fun onError(error: Throwable) {
            try {
                if(view != null) view!!.hideLoading()
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in OpenSmartSearchSubscriber onError ==>> " + e.message)
            }
        }
    }

    inner class OrgSmartSearchSubscriber : SingleSubscriber<SmartSearchItem?>() {
        override fun onSuccess(smartSearchItem: SmartSearchItem?) {
            try {
                if(view != null) view!!.removeSmartSearchItem(smartSearchItem)
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in OrgSmartSearchSubscriber onSuccess ==>> " + e.message)
            }
        }

        override fun onError(error: Throwable) {
            try {
                if(view != null) view!!.dismissSnackBar()
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in OrgSmartSearchSubscriber onError ==>> " + e.message)
            }
        }
    }

    /**
     * adapterType and cardId are captured when the fetch starts and echoed back to the view,
     * whether the fetch succeeds or fails.
     */
    inner class GetCardSubscriber(var adapterType: SearchSmartCardV3Fragment.AdapterType?, var cardId: String?) : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            try {
                if(view != null) view!!.updateAdapter(adapterType, cardId, card)
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in GetCardSubscriber onSuccess ==>> " + e.message)
            }
        }

        override fun onError(e: Throwable) {
            try {
                // On failure the view receives no card for this id, and the error is reported.
                if(view != null) view!!.updateAdapter(adapterType, cardId, null)
                // A Throwable that is not an Exception, such as an Error, is wrapped in a new
                // Exception with the original as its cause, so the bundle always receives an
                // Exception.
                showErrorMessage(DefaultErrorBundle(e as? Exception ?: Exception(e)))
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in GetCardSubscriber onError ==>> " + e.message)
            }
        }
    }

    /**
     * Must be called before any request for that request's results to reach a view; replacing the
     * view sends pending callbacks to the new one.
     */
    fun setView(view: SearchSmartCardV3View) {
        this.view = view
    }

    /*For custom error message*/
    private fun showErrorMessage(errorBundle: DefaultErrorBundle) {
        try {
            if(view != null) {
                // The message text is built from the view's context, so no message is produced
                // while there is no view.
                val errorMessage = ErrorMessageFactory.create(view!!.getContext(), errorBundle.exception)
                view!!.showErrorMessage(errorMessage)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in showErrorMessage ==>> " + e.message)
        }
    }

    /**
     * Both lifecycle hooks are empty, so starting and stopping neither pauses nor resumes
     * requests.
     */
    fun onStart() {}
    fun onStop() {}
    /**
     * Unsubscribes only the card-fetch use case; search requests already in progress keep running
     * and can still reach the view.
     */
    fun removeGetCardCallback() {
        try {
            if(getCardUseCase != null) getCardUseCase.unsubscribe()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in removeGetCardCallback ==>> " + e.message)
        }
    }

    fun destroy() {
        try {
            // All four unsubscribes share one try block, so an exception from an earlier one skips
            // the ones after it.
            if(internalSearchUseCase != null) internalSearchUseCase.unsubscribe()
            if(openSmartSearchUseCase != null) openSmartSearchUseCase.unsubscribe()
            if(orgSmartSearchUseCase != null) orgSmartSearchUseCase.unsubscribe()
            if(getCardUseCase != null) getCardUseCase.unsubscribe()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in destroy ==>> " + e.message)
        }
    }

    /**
     * On success the item is opened in the view; on failure the view shows its empty state.
     */
    inner class InternalSearchContentSubscriber : SingleSubscriber<SmartSearchItem>() {
        override fun onSuccess(smartSearchItem: SmartSearchItem?) {
            try {
                 if(view != null) view!!.openSmartSearchItem(smartSearchItem)
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in InternalSearchContentSubscriber onSuccess ==>> " + e.message)
            }
        }

        override fun onError(error: Throwable) {
            try {
                if(view != null) view!!.showEmptyView()
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in InternalSearchContentSubscriber onError ==>> " + e.message)
            }
        }
    }
}
