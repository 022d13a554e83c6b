/*
 * Callback for reporting a chosen filter label with its FilterType tab.
 */
package com.galvatro.feature.learning.listeners

import com.galvatro.feature.learning.view.ELearningFragment

interface ELearningBottomSheetFilterListener {
    fun onFilterSelected(labelId:String,filterTab:ELearningFragment.FilterType)
}
