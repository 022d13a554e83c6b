/*
 * Gson-mapped center entry holding a nullable id and co-lead center name.
 */
package com.galvatro.domain.model

import com.google.gson.annotations.SerializedName

class FspCenter{
    @SerializedName("id")
    var id:Int? = null
    @SerializedName("coLeadCenter")
    var coLeadCenter: String? = null
}
