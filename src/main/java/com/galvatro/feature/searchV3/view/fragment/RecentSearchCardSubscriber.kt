/*
 * Passes a fetched card to the fragment's card listener. On failure it logs the error when
 * settings have loaded and shows the message as a toast in every case.
 */
package com.galvatro.feature.searchV3.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card

import rx.SingleSubscriber

import timber.log.Timber

class RecentSearchCardSubscriber(private val fragment: SearchV3Fragment) : SingleSubscriber<Card>() {
    override fun onError(error: Throwable) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("executed onError of the getCard " + error.message)
        fragment.showToast(error.message)
    }

    override fun onSuccess(card: Card?) {
        fragment.cardListener?.onCardSelected(card)
    }
}
