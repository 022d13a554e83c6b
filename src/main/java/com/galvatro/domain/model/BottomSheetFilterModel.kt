/*
 * Filter option keyed by an Int label id; data class equality also compares isSelected.
 */
package com.galvatro.domain.model

data class BottomSheetFilterModel(
        val filterLabelId: Int,
        var isSelected: Boolean)
