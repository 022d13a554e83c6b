/*
 * Extends the shared card-detail presenter with two VILT requests: registration and loading the
 * attendee list. attachView stores the view both in the base presenter and in a local field typed
 * as the VILT view, which the inner subscribers use to report results. Each request builds a new
 * subscriber. On success the subscriber passes status true and the result to the view, and on
 * failure it passes false and null. unsubscribeAll cancels the base use cases and then the two
 * VILT ones.
 */
package com.galvatro.feature.viltDetailV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.RegisterUserForVILT
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.feature.viltDetailV2.VILTDetailV2View
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * VILTDetailV2Presenter is responsible to interact between presenter and UI for VILT card & other network related operations.
 */
class VILTDetailV2Presenter @Inject constructor(
    getCardUseCase: GetCard?,
    contentAnalyticsUseCase: ContentAnalyticsUseCase?,
    deleteCardUseCase: DeleteCard?,
    promoteCardUseCase: PromoteCardUseCase?,
    unPromoteCardUseCase: UnPromoteCardUseCase?,
    cardStartedUseCase: CardStartedUseCase?,
    dismissAssignmentUseCase: DismissAssignmentUseCase?,
    vILTCardRegistrationUseCase: VILTCardRegistrationUseCase?,
    vILTCardAttendeesUseCase: VILTCardAttendeesUseCase?,
) : CardDetailBasePresenter(
    getCardUseCase, contentAnalyticsUseCase, deleteCardUseCase,
    promoteCardUseCase, unPromoteCardUseCase,
    cardStartedUseCase, dismissAssignmentUseCase
) {

    /**
     * Stays null until attachView is called. Because the subscribers use safe calls, results that
     * arrive before then are dropped.
     */
    private var view: VILTDetailV2View? = null

    /**
     * Both use cases are nullable injections; if either is null, its request method silently does
     * nothing.
     */
    private val registrationUseCase = vILTCardRegistrationUseCase
    private val attendeesUseCase = vILTCardAttendeesUseCase

    /**
     * No work happens on start or stop; requests are cancelled only through unsubscribeAll.
     */
    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun unsubscribeAll() {
        // The base use cases are cancelled first, then the VILT ones, so no subscriber from either
        // group can reach the view afterwards.
        super.unsubscribeAll()

        registrationUseCase?.unsubscribe()
        attendeesUseCase?.unsubscribe()
    }

    /**
     * Subscribe to get attendees list.
     *
     * @param trainingID Attendees list of this training id.
     * @param limit Attendees list limit.
     * @param offset Attendees list offset.
     */
    fun loadAttendees(trainingID: Int, limit: Int, offset: Int) {
        // Every call creates a fresh AttendeesSubscriber; overlapping calls can each deliver a
        // result to the view.
        attendeesUseCase?.runRequest(AttendeesSubscriber(), trainingID, limit, offset)
    }

    fun registerForVILT(trainingID: Int, state: String) {
        // The same state string is sent with the request and kept in the subscriber, so the view
        // learns which kind of request finished.
        registrationUseCase?.runRequest(VILTRegistrationSubscriber(state), trainingID, state)
    }

    fun attachView(view: VILTDetailV2View) {
        // Both assignments are needed: the base class works through its own copy, while the VILT
        // callbacks read this field.
        super.setView(view)
        this.view = view
    }

    /**
     * Attendees subscriber
     */
    inner class AttendeesSubscriber : SingleSubscriber<AttendeesData>() {
        override fun onSuccess(attendeesData: AttendeesData?) {
            // Status is true even when attendeesData is null, so the view has to handle a null
            // payload on success.
            view?.showAttendees(true, attendeesData)
        }

        override fun onError(error: Throwable) {
            view?.showAttendees(false, null)
            // The error is logged only once settings have loaded; the view is notified either way.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Error in AttendeesSubscriber: ${error.message}")
            }
        }
    }

    /**
     * Registration subscriber
     */
    inner class VILTRegistrationSubscriber(val mRequestType: String) : SingleSubscriber<RegisterUserForVILT>() {
        /**
         * Returning mRequestType lets the view tell which registration action produced this
         * result.
         */
        override fun onSuccess(registerUserForVILT: RegisterUserForVILT?) {
            view?.showRegistrationResult(true, registerUserForVILT, mRequestType)
        }

        override fun onError(error: Throwable) {
            // A failed request still passes the request type, so the view can undo the state for
            // that specific action.
            view?.showRegistrationResult(false, null, mRequestType)
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Error in VILTRegistrationSubscriber: ${error.message}")
            }
        }
    }
}
