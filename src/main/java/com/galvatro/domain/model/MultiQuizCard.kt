/*
 * Serializable pairing of a Card with its MarkAsComplete data; either one may be null.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class MultiQuizCard : Serializable {
    @JvmField
    var markAsComplete: MarkAsComplete? = null
    @JvmField
    var card: Card? = null

}
