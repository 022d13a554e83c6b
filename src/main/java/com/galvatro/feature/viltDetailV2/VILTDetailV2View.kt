package com.galvatro.feature.viltDetailV2

import android.content.Context
import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.RegisterUserForVILT
import com.galvatro.feature.card.CardDetailCommonView

/**
 * Contract the VILT detail screen fulfils for its presenter, adding attendee and registration
 * callbacks to the common card detail view.
 */
interface VILTDetailV2View : CardDetailCommonView {

    /**
     * Show message.
     * @param message Message.
     */
    fun showMessage(message: String?)

    /**
     * Hide Loader view of VILT.
     */
    fun hideLoading()

    /**
     * Display empty state for VILT.
     */
    fun showEmptyState()

    /**
     * Show attendees list data.
     */
    fun showAttendees(status: Boolean, attendeesData: AttendeesData?)

    /**
     * Display user's registration status on VILT.
     */
    fun showRegistrationResult(status: Boolean, registerUserForVILT: RegisterUserForVILT?, requestType: String?)
}
