/*
 * Serializable occupation entry; id and organization_id default to 0, while name and category
 * default to null.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class Occupation : Serializable {
    @JvmField
    var id: Int = 0
    @JvmField
    var organization_id: Int = 0
    @JvmField
    var name: String? = null
    @JvmField
    var category: String? = null

}
