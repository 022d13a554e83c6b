/*
 * Holder of an optional label, card id and topic, all defaulting to null.
 */
package com.galvatro.domain.model

class Explanation(var label: String? = null, var cardId: String? = null, var topic: String? = null) {
}
