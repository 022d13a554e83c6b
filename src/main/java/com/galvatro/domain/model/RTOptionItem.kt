/*
 * Holds one option entry: action id, checked flag, normal and optional selected drawables, divider
 * flag.
 */
package com.galvatro.domain.model

import android.graphics.drawable.Drawable

data class RTOptionItem(
        var id: RTActionEnum,
        var isChecked:Boolean,
        var drawable: Drawable,
        var selectedDrawable: Drawable?,
        var dividerEnable:Boolean
)
