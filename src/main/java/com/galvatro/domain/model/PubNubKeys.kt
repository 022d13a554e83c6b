/*
 * Holds a publish and subscribe key pair, each starting null.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class PubNubKeys : Serializable {
    @JvmField
    var publish: String? = null
    @JvmField
    var subscribe: String? = null
}
