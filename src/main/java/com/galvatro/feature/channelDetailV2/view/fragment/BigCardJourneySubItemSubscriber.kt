/*
 * Opens the pathway journey screen for the captured card once a single Boolean result arrives; the
 * Boolean itself is never read.
 */
package com.galvatro.feature.channelDetailV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Journey sub-item click handler for the big-card list; captures
 * the fragment, the card and the `needUpdate` flag.
 */
internal class BigCardJourneySubItemSubscriber(
    private val fragment: ChannelDetailFragmentV2,
    private val card: Card,
    private val needUpdate: Boolean,
) : SingleSubscriber<Boolean>() {
    override fun onSuccess(isAdded: Boolean?) {
        // The screen type is a fixed string, needUpdate and the fragment's current user pass
        // through unchanged, and the last two arguments are always null.
        CardNavigator.openPathwayJourney(
            fragment.hostContext, card.id,
            "home_today_learning_screen_type",
            needUpdate, fragment.currentUser,
            null, null,
        )
    }

    override fun onError(error: Throwable) {
        // Errors that arrive before settings have loaded are dropped without logging.
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("Error inside ChannelCardFragment -> in onJourneySubItem Clicked : ${error.message}")
    }
}
