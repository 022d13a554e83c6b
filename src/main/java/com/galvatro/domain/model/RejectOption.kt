/*
 * Pairs an optional display label with an optional curate state; both start null.
 */
package com.galvatro.domain.model

class RejectOption {
    var label: String? = null;
    var curateState: CurateStateEnum? = null
}
