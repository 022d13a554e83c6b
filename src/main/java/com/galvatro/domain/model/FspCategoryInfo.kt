/*
 * Serializable id and title pair that Gson fills from matching JSON keys.
 */
package com.galvatro.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields stay null when the JSON omits their keys.
 */
class FspCategoryInfo : Serializable {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("title")
    var title: String? = null

}
