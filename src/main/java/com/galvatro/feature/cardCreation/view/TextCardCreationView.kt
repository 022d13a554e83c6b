package com.galvatro.feature.cardCreation.view

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Filestack

/**
 * Callbacks for card create/edit results and for loaded Filestack metadata.
 */
interface TextCardCreationView {
    /**
     * The flag is passed as true on every success; a failure passes a null card and false.
     */
    fun onCardCreated(card: Card?, isCardCreateSuccessfully: Boolean)
    fun onFilestackLoaded(filestack: Filestack?, fsHandler: String?)
}
