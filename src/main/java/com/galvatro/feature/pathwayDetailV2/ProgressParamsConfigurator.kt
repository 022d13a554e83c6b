/*
 * Works as a (ProgressParams) -> Unit callback that puts a progress button into its requesting
 * state: the requesting label, the progress value given at construction, the fragment's progress
 * radius and no text margin.
 */
package com.galvatro.feature.pathwayDetailV2

import com.galvatro.R
import com.galvatro.view.progressMaterialButton.ProgressParams

class ProgressParamsConfigurator(private val progressValue: Int, private val fragment: PathwayDetailV2Fragment) : (ProgressParams) -> Unit {
    fun configureProgress(progressParams: ProgressParams) {
        progressParams.setButtonTextRes(R.string.requesting_label)
        progressParams.setProgressValue(progressValue)
        // The radius is read from the fragment each time the callback runs, not stored at
        // construction.
        progressParams.setProgressRadius(fragment.mMaterialButtonProgressRadius)
        progressParams.setTextMargin(0)
    }

    override fun invoke(progressParams: ProgressParams) {
        configureProgress(progressParams)
    }
}
