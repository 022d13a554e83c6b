/*
 * Single-method callback that hands an implementer one Boolean visibility flag.
 */
package com.galvatro.feature.journeyConsumptionV2

interface WeeklyAndProgressViewCallBack {
    fun onWeeklyOrProgressiveViewVisibilityChanged(isWeeklyOrProgressiveViewVisible: Boolean)
}
