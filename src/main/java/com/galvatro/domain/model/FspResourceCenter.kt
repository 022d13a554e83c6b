/*
 * Serializable resource center with a technology, lead and co-lead names, and a nested list of
 * centers.
 */
package com.galvatro.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FspResourceCenter:Serializable{
    @SerializedName("id")
    var id:Int?=null
    @SerializedName("technology")
    var technology:String?=null
    @SerializedName("leadCenter")
    var leadCenter:String?=null
    @SerializedName("coLeadCenter")
    var coLeadCenter:String?=null
    /**
     * Null when the key is absent; each entry is parsed as FspCenter.
     */
    @SerializedName("centers")
    var centers:List<FspCenter>?=null

}
