/*
 * On success of a Boolean single, opens pathway consumption for the card with its card count and
 * source. Failures are only logged, and only once settings have loaded.
 */
package com.galvatro.feature.searchV3.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator

import rx.SingleSubscriber

import timber.log.Timber

class PathwaySubItemSubscriber(
    private val fragment: SearchV3Fragment,
    private val card: Card?,
    private val pathwayCardsCount: Int,
    private val source: String?
) : SingleSubscriber<Boolean>() {

    /**
     * The emitted flag is not checked, so false navigates too.
     */
    override fun onSuccess(isAdded: Boolean?) {
        CardNavigator.openPathwayConsumption(fragment.context, card?.id, pathwayCardsCount, source)
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("Exception caught in onPathwaySubItemClicked : " + error.message)
    }
}
