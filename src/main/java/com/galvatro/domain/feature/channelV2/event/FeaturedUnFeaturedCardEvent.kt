/*
 * Mutable event carrying a card, its list position and a featured flag.
 */
package com.galvatro.domain.feature.channelV2.event

import com.galvatro.domain.model.Card

class FeaturedUnFeaturedCardEvent {


    var featured: Boolean = false

    var position: Int = -1

    var card: Card? = null
}
