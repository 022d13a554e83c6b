/*
 * Callbacks a card-creation settings screen implements to receive a card, an error text, or file
 * metadata with its handle.
 */
package com.galvatro.feature.createInsight.view

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Filestack

interface CardCreationSettingView {
    fun showCard(card: Card?)
    fun showError(error: String?)
    fun showFileStackMetaData(filestack: Filestack?, fsHandler: String?)
}
