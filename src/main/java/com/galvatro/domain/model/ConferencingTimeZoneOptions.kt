/*
 * Gson maps optionName and optionValue from the label and value keys. toString returns the label
 * and throws when it is null.
 */
package com.galvatro.domain.model

import com.google.gson.annotations.SerializedName

class ConferencingTimeZoneOptions  {
    @SerializedName(value = "label")
    @JvmField
    var optionName: String? = null
    var resourceId = 0

    @SerializedName(value = "value")
    @JvmField
    var optionValue: String? = null
    override fun toString(): String {
        return optionName!!
    }
}
