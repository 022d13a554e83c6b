/*
 * Links a Float amount and an optional message to a ledger entry by its integer id.
 */
package com.galvatro.domain.model

class LedgerIncentiveAmount {
    var ledgerId: Int = 0
    var amount: Float = 0.toFloat()
    var message: String? = null
}
