/*
 * Callback contract delivering loaded Filestack metadata, with handler, to poll screens.
 */
package com.galvatro.feature.cardCreation.view

import com.galvatro.domain.model.Filestack

interface PollCardCreationView {
    fun onFilestackLoaded(filestack: Filestack?, fsHandler: String?)
}
