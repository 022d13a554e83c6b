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
     * Show VILT card details.
     * @param card Card data.
     */
    override fun showCard(card: Card?)

    /**
     * Show message.
     * @param message Message.
     */
    override fun showMessage(message: String?)

    /**
     * Hide Loader view of VILT.
     */
    override fun hideLoading()

    /**
     * Display empty state for VILT.
     */
    override fun showEmptyState()

    /**
     * Show attendees list data.
     */
    fun showAttendees(status: Boolean, attendeesData: AttendeesData?)

    /**
     * Display user's registration status on VILT.
     */
    fun showRegistrationResult(status: Boolean, registerUserForVILT: RegisterUserForVILT?, requestType: String?)

    override fun hideEmptyState()

    override fun showError(error: String?)

    override fun getViewContext(): Context

    override fun onCardDeleted()

    override fun onCardPromoted()

    override fun onCardUnpromoted()

    override fun showToast(messageResId: Int)

    override fun onAssignmentDismissed()

    override fun onCardStarted(card: Card?)

    override fun showLoading()

    override fun finishView()

    override fun onBookmarkUpdated(card: Card?, isBookmarked: Boolean)

    override fun showRetry()

    override fun showSnackbar(message: String)
}
