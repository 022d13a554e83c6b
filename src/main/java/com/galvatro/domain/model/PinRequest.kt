/*
 * Links a pinnable target, given by id and type, to an object, given by type and id.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class PinRequest {
    /**
     * Values meant for pinnableType and objectType.
     */
    companion object {
        const val PINNABLE_TYPE_CHANNEL: String = "Channel"
        const val OBJECT_TYPE_CARD: String = "Card"
    }

    @JvmField
    var pinnableId: Int = 0
    @JvmField
    var pinnableType: String? = null
    @JvmField
    var objectType: String? = null
    @JvmField
    var objectId: String? = null
}
