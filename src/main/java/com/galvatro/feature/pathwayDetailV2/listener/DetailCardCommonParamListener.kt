/*
 * Callbacks through which card detail views read the host's user, organization, session service,
 * current card and card id. They also let those views set a new current card and ask the host to
 * redraw.
 */
package com.galvatro.feature.pathwayDetailV2.listener

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface DetailCardCommonParamListener {

    fun setCurrentCard(card: Card?)

    fun getUser(): User?

    fun getOrganization(): Organization?

    fun getSessionManagerService(): SessionManagerService?

    fun getCardId(): String?

    fun getCard(): Card?

    fun refreshView()

}
