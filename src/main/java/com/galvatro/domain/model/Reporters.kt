/*
 * Serializable holder of an admin flag and a nullable user list, both plain Java fields.
 */
package com.galvatro.domain.model

import java.io.Serializable
import java.util.ArrayList

import kotlin.jvm.JvmField

class Reporters : Serializable {
    @JvmField
    var isMkpAdmin = false
    @JvmField
    var users: ArrayList<User>? = null
}
