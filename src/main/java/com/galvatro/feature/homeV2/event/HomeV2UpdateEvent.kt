/*
 * Carries an optional choice between the channel and group tabs; null means no tab is chosen.
 */
package com.galvatro.feature.homeV2.event

class HomeV2UpdateEvent {

    enum class SelectTabAction {
        CHANNEL, GROUP
    }

    var selectTabAction: SelectTabAction? = null
}
