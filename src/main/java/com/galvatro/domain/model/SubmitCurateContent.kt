/*
 * Holds a success value and a message, both nullable and mutable.
 */
package com.galvatro.domain.model

data class SubmitCurateContent(var success: String?, var message: String?)
