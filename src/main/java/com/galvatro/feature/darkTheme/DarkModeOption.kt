/*
 * One row of the dark mode list, with id, label, optional description and selection flag.
 */
package com.galvatro.feature.darkTheme

data class DarkModeOption(
    var optionId: String,
    var option: String,
    var description: String?,
    var isSelected: Boolean,
)
