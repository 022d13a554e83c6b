/*
 * Gson reads this list from either the time_zones key or the conferencing_option key, and writes
 * it under time_zones.
 */
package com.galvatro.domain.model

import com.google.gson.annotations.SerializedName

class ConferencingTimeZoneList {
    @SerializedName(value = "time_zones", alternate = ["conferencing_option"])
    var conferencingTimeZoneList: ArrayList<ConferencingTimeZoneOptions>? = null

}
