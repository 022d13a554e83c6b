/*
 * Callbacks the filter adapter uses to get carousel row titles and to report a tapped label id.
 */
package com.galvatro.feature.filterBottomSheet.listener

import androidx.annotation.StringRes

interface FilterBottomSheetAdapterListener {

    fun getLabelForPosition(position: Int): String?

    fun onLabelSelected(@StringRes labelId: Int?)

}
