/*
 * Holds an optional user as a mutable event payload, null until assigned.
 */
package com.galvatro.feature.myOrganization.event

import com.galvatro.domain.model.User

class UpdateManagerEvent {
    var user: User? = null
}
