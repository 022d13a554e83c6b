/*
 * Three nullable strings named realtime, daily and weekly, exposed as Java fields.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class Mapping {
    @JvmField
    var realtime: String? = null
    @JvmField
    var daily: String? = null
    @JvmField
    var weekly: String? = null
}
