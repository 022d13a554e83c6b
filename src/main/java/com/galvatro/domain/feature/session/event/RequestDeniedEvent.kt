/*
 * Holds one mutable, nullable reason string that starts as null; @JvmField exposes it to Java as a
 * plain field.
 */
package com.galvatro.domain.feature.session.event

class RequestDeniedEvent {
    @JvmField
    var reason: String ?= null

}
