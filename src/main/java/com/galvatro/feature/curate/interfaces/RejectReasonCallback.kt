/*
 * Receives the chosen RejectOption for a callback handed to onRejectReasonRequested.
 */
package com.galvatro.feature.curate.interfaces

import com.galvatro.domain.model.RejectOption

interface RejectReasonCallback {

    fun onReasonSelected(reason: RejectOption )
}
