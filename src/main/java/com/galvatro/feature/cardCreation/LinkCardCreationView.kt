/*
 * Callbacks through which link card creation reports the created card, insight creation, loaded
 * resources, finished Filestack uploads, errors and the end of loading to its screen.
 */
package com.galvatro.feature.cardCreation

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.Resource

interface LinkCardCreationView {
    fun onCardCreated(card: Card?, isCardCreateSuccessfully: Boolean)
    fun onInsightCreated(insight: Insight?, url: String?)
    fun onResourceLoaded(resource: Resource?)
    fun onFilestackUploaded(filestack: Filestack?, fsHandler: String?)
    fun showError(errorMessage: String?)
    fun showLinkError(message: String?)
    fun hideLoading()
}
