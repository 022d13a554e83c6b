/*
 * Declares what a card-creation host gives its fragments: the card, attachment type, organization
 * and user being edited, plus actions to open the attachment picker, refresh, report storage
 * permission and show a card.
 */
package com.galvatro.feature.cardCreation.listeners

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User

/**
 * Description - Common Fragment Listener
 */
interface CommonCreationFragmentListener {

    fun getCard(): Card?

    fun getAttachmentType(): String?

    fun getOrganization(): Organization?

    fun getUser(): User?

    fun openAttachmentPicker(attachmentType: String, showOnlyVideo: Boolean, showOnlyImage: Boolean)

    fun refreshCreation()

    fun storagePermissionCallback()

    fun showCard(card: Card?)
}
