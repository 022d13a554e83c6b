/*
 * On success it opens pathway consumption for the search-list card at the captured position and
 * section; on failure it only logs.
 */
package com.galvatro.feature.channelDetailV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

/** Pathway sub-item click handler for the search list, see [BigCardPathwaySubItemSubscriber]. */
internal class SearchAdapterPathwaySubItemSubscriber(
    private val fragment: ChannelDetailFragmentV2,
    private val card: Card,
    private val position: Int,
    private val section: String?,
) : SingleSubscriber<Boolean>() {
    /**
     * The Boolean is ignored, and position and section pass through unchanged.
     */
    override fun onSuccess(isAdded: Boolean?) {
        CardNavigator.openPathwayConsumption(
            fragment.hostContext, card.id, position, section
        )
    }

    override fun onError(error: Throwable) {
        // The log is skipped entirely while settings are not yet loaded.
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("Exception caught in onPathwaySubItemClicked : ${error.message}")
    }
}
