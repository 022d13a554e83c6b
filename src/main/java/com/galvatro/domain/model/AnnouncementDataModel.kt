/*
 * Serializable holder of an announcement total and a list of AnnouncementModel entries.
 */
package com.galvatro.domain.model

import java.io.Serializable

class AnnouncementDataModel : Serializable {
    var total: Int? = null
    var pronouncements: List<AnnouncementModel>? = null

}
