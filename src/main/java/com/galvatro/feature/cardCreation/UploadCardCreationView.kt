/*
 * Callbacks through which upload card creation reports the created card, errors and finished
 * Filestack uploads.
 */
package com.galvatro.feature.cardCreation

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Filestack

interface UploadCardCreationView {
    fun onCardCreated(card: Card?, apiStatus: Boolean)
    fun showError(error: String?)
    fun onFilestackUploaded(filestack: Filestack?, fsHandler: String?)
}
