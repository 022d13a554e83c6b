/*
 * Serializable ledger entry: the dates, incentive amount and status are nullable strings, while id
 * and price are integers defaulting to 0.
 */
package com.galvatro.domain.model

import java.io.Serializable

class Ledger : Serializable {
    var completionDate: String? = null
    var creditDate: String? = null
    var id: Int = 0
    var price: Int = 0
    var title: String? = null
    var category: String? = null
    var incentiveAmount: String? = null
    var status: String? = null
    /**
     * Defaults to false, so an entry is not eligible until this is set.
     */
    var canApplyForIncentive: Boolean = false
    var requestId: String? = null
    var rejectionReason: String? = null
    var courseType: String? = null
}
