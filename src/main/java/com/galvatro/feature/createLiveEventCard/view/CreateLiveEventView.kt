/*
 * Callbacks the live-event presenter drives: card results with an API status flag, loading state,
 * errors as text or a resource id, and file metadata.
 */
package com.galvatro.feature.createLiveEventCard.view

import android.content.Context

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Filestack

interface CreateLiveEventView {
    fun onCardCreated(card: Card?, apiStatus: Boolean)
    fun showLoading()
    fun hideLoading()
    fun showError(message: String)
    fun showMessageResId(resId: Int)
    fun showFileStackMetaData(filestack: Filestack?, fsHandler: String?)
}
