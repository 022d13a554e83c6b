/*
 * Same flow as the big-card journey handler, but for search results: on success it opens the
 * pathway journey screen for the card and ignores the Boolean.
 */
package com.galvatro.feature.channelDetailV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

/** Journey sub-item click handler for the search list, see [BigCardJourneySubItemSubscriber]. */
internal class SearchAdapterJourneySubItemSubscriber(
    private val fragment: ChannelDetailFragmentV2,
    private val card: Card,
    private val needUpdate: Boolean,
) : SingleSubscriber<Boolean>() {
    override fun onSuccess(isAdded: Boolean?) {
        // The arguments match the big-card handler exactly, including the fixed screen type and
        // the two nulls.
        CardNavigator.openPathwayJourney(
            fragment.hostContext, card.id,
            "home_today_learning_screen_type",
            needUpdate, fragment.currentUser,
            null, null,
        )
    }

    override fun onError(error: Throwable) {
        // Nothing is logged until settings have loaded.
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("Error inside ChannelCardFragment -> in onJourneySubItem Clicked : ${error.message}")
    }
}
