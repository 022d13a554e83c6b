package com.galvatro.feature.channelDetailV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

/** Pathway sub-item click handler for the big-card list; captures fragment, card, position and section. */
internal class BigCardPathwaySubItemSubscriber(
    private val fragment: ChannelDetailFragmentV2,
    private val card: Card,
    private val position: Int,
    private val section: String?,
) : SingleSubscriber<Boolean>() {
    /**
     * The Boolean result is ignored; position and section are handed to openPathwayConsumption unchanged, so
     * they must match the list the click came from.
     */
    override fun onSuccess(isAdded: Boolean?) {
        CardNavigator.openPathwayConsumption(
            fragment.hostContext, card.id, position, section
        )
    }

    /**
     * Errors are only logged after settings have loaded; no navigation happens on failure.
     */
    override fun onError(error: Throwable) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("Exception caught in onPathwaySubItemClicked : ${error.message}")
    }
}
