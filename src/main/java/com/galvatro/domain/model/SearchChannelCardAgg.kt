/*
 * One aggregation bucket, with a count and type, id, display name, card type and subtype, all
 * exposed as Java fields; count starts at zero and strings at null.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class SearchChannelCardAgg {
    @JvmField
    var count = 0
    @JvmField
    var type: String? = null
    @JvmField
    var id: String? = null
    @JvmField
    var displayName: String? = null
    @JvmField
    var cardType: String? = null
    @JvmField
    var cardSubType: String? = null

    /**
     * Compile-time constants, which Java code sees as static fields of the outer class.
     */
    companion object {
        const val CARD_TYPE_LABEL = "card_type"
        const val CARD_SUB_TYPE_LABEL = "card_subtype"
        const val AGG_TYPE_AUTHOR = "author_id"
        const val AGG_TYPE_SOURCE = "source_display_name"
        const val AGG_TYPE_CONTENT_TYPE = "content_type"
        const val AGG_STANDARD_TYPE = "standard_type"

    }
}
