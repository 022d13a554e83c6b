/*
 * Serializable organization record whose id, host URL, name and suspended flag are plain Java
 * fields; the access token is non-null, starting empty.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class RelatedOrganization : Serializable {
    @JvmField
    var id = 0
    @JvmField
    var hostUrl: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var suspended = false
    var accessTokenForOrganization: String = ""
}
