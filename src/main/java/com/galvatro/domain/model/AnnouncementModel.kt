/*
 * Serializable announcement entry with an id, a label, start and end date strings, and an active
 * flag that starts false.
 */
package com.galvatro.domain.model

import java.io.Serializable

class AnnouncementModel : Serializable {
    var id: Int? = null
    var label: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var isActive: Boolean? = false

}
