/*
 * Filter option with Int and String label ids; data class equality also compares isSelected.
 */
package com.galvatro.domain.model

data class ELearningBottomSheetFilterModel(
        val filterLabelId: Int,
        val labelId: String,
        var isSelected: Boolean)
