/*
 * Serializable map from string keys to lists of Occupation entries; the map itself may be null.
 */
package com.galvatro.domain.model

import java.io.Serializable
import java.util.HashMap

import kotlin.jvm.JvmField

class OccupationCollection : Serializable {
    @JvmField
    var occupationMap: HashMap<String, List<Occupation>>? = null
}
