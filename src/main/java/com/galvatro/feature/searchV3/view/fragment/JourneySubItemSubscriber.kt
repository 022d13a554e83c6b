/*
 * On success of a Boolean single, opens the pathway journey screen for the card with the fixed
 * type "search_screen_type", isEnabled and the fragment's user. Errors are only logged, and only
 * once settings have loaded.
 */
package com.galvatro.feature.searchV3.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator

import rx.SingleSubscriber

import timber.log.Timber

class JourneySubItemSubscriber(
    private val fragment: SearchV3Fragment,
    private val card: Card?,
    private val isEnabled: Boolean
) : SingleSubscriber<Boolean>() {

    /**
     * The emitted value is not checked, so false navigates too.
     */
    override fun onSuccess(isAdded: Boolean?) {
        CardNavigator.openPathwayJourney(fragment.context, card?.id, "search_screen_type", isEnabled, fragment.user, null, null)
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("excaption caught in onJourneySubItemClicked ==>> " + error.message)
    }
}
