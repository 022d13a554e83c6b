/*
 * Data class around one optional message, so equality and copy use it.
 */
package com.galvatro.domain.model

data class RequiredHomeKeyResult(var message: String? = null)
