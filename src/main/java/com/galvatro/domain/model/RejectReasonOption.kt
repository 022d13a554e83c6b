/*
 * Holds a label, a type string and an optional icon; the companion supplies two type values.
 */
package com.galvatro.domain.model

import android.graphics.drawable.Drawable

class RejectReasonOption(var label: String?, var type: String, var icon: Drawable?) {

    companion object {
        var EDIT_REASON: String = "edit_reason"
        var DELETE_REASON: String = "delete_reason"
    }
}
