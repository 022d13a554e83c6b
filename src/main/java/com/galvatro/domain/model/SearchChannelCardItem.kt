/*
 * Search result holding aggregation buckets grouped by string key, a total, and cards.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class SearchChannelCardItem {
    @JvmField
    var aggs: Map<String, List<SearchChannelCardAgg>>? = null
    @JvmField
    var total = 0
    @JvmField
    var cards: List<Card>? = null
}
