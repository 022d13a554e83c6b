/*
 * Serializable set of lookup lists used as selectable options, each parsed from its named JSON
 * array.
 */
package com.galvatro.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FspInfoModel : Serializable {

    /**
     * Four lists share the id/title shape; an absent array stays null, not empty.
     */
    @SerializedName("casteCategories")
    var casteCategories: List<FspCategoryInfo>? = null

    @SerializedName("educationalQualifications")
    var educationalQualifications: List<FspCategoryInfo>? = null

    @SerializedName("govtJobTypes")
    var govtJobTypes: List<FspCategoryInfo>? = null

    @SerializedName("privateJobTypes")
    var privateJobTypes: List<FspCategoryInfo>? = null

    /**
     * Holds full resource centers with their nested centers, unlike the id/title lists above.
     */
    @SerializedName("resourceCenters")
    var resourceCenters:List<FspResourceCenter>?=null

}
