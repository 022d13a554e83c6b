/*
 * Reports the reject option a user picks; CurateCardRejectOptionItemAdapter calls it on each row
 * or radio click.
 */
package com.galvatro.feature.curate.interfaces

import com.galvatro.domain.model.RejectOption

interface RejectOptionSelectionListener {
    fun onRejectOptionSelected(rejectOption: RejectOption)
}
