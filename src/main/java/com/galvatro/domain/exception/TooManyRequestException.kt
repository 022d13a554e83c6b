/*
 * Domain exception that can carry a message, a cause, both or neither, using the standard
 * Exception constructors.
 */
package com.galvatro.domain.exception

class TooManyRequestException : Exception {
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
    constructor()
}
