/*
 * Event holding card ids to remove, with position defaulting to -1.
 */
package com.galvatro.domain.feature.channelV2.event

class RemoveCardFromChannelEvent {

    var position: Int = -1

    var cardIds: MutableList<String>? = null
}
