/*
 * Extends the shared card-detail presenter with four course-event requests: fetching scheduled
 * events, fetching enrolled events, enrolling in an event and recording an influx event. Each
 * request hands its use case a new SingleSubscriber inner class. That subscriber's callbacks send
 * the result or the error message to the view held in the view field. attachView must run before
 * results come back; otherwise the callbacks find a null view and drop them without notice.
 * unsubscribeAll cancels the base presenter's requests and all four of these.
 */
package com.galvatro.feature.mkpCourseDetail.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.mkpCourseDetail.interactor.EnrollCourseEventUseCase
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetEnrolledCourseEventsUseCase
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetScheduleCourseEventUseCase
import com.galvatro.domain.feature.mkpCourseDetail.interactor.RecordInfluxEventUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.InfluxEvent
import com.galvatro.domain.model.MKPCourseEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.feature.mkpCourseDetail.MKPCourseDetailView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class MKPCourseDetailPresenter @Inject
internal constructor(
    getCardUseCase: GetCard?,
    contentAnalyticsUseCase: ContentAnalyticsUseCase?,
    deleteCardUseCase: DeleteCard?,
    promoteCardUseCase: PromoteCardUseCase?,
    unPromoteCardUseCase: UnPromoteCardUseCase?,
    cardStartedUseCase: CardStartedUseCase?,
    dismissAssignmentUseCase: DismissAssignmentUseCase,
    private val getScheduleCourseEventUseCase: GetScheduleCourseEventUseCase,
    private val getEnrolledCourseEventsUseCase: GetEnrolledCourseEventsUseCase,
    private val enrollCourseEventUseCase: EnrollCourseEventUseCase,
    private val recordInfluxEventUseCase: RecordInfluxEventUseCase
) : CardDetailBasePresenter(getCardUseCase, contentAnalyticsUseCase, deleteCardUseCase,
    promoteCardUseCase, unPromoteCardUseCase, cardStartedUseCase, dismissAssignmentUseCase) {

    // Keeps the concrete view type so the course callbacks can call MKPCourseDetailView methods.
    // It is null until attachView runs, and every callback uses ?. so nothing is shown in that
    // case.
    private var view: MKPCourseDetailView? = null

    // Calls super first so that base-class requests are cancelled as well. Any use case left out
    // of this list would keep its subscription after teardown.
    override fun unsubscribeAll() {
        super.unsubscribeAll()
        getScheduleCourseEventUseCase.unsubscribe()
        getEnrolledCourseEventsUseCase.unsubscribe()
        enrollCourseEventUseCase.unsubscribe()
        recordInfluxEventUseCase.unsubscribe()
    }

    // Only cardId and eventSKU reach the use case. The nullable mkpCourseEvent is held by the
    // subscriber and passed unchanged to showEventDialog when the call succeeds.
    fun enrollCourseEvent(cardId: String, eventSKU: String, mkpCourseEvent: MKPCourseEvent?) {
        enrollCourseEventUseCase.enrollCourseEvent(
            EnrollCourseEventSubscriber(mkpCourseEvent),
            cardId, eventSKU
        )
    }

    // Enrolled events go to showEventStructure, and their errors go to showErrorMessage.
    fun getEnrolledCourseEvents(cardId: String) {
        getEnrolledCourseEventsUseCase.fetchEnrolledCourseEvents(GetEnrolledCourseEventSubscriber(), cardId)
    }

    // Both fetches yield MKPCourseEventStructure, but scheduled events go to
    // showEventStructureDetails and their errors go to showInfoMessage.
    fun getScheduleCourseEvent(cardId: String) {
        getScheduleCourseEventUseCase.fetchScheduleCourseEvent(GetScheduleCourseEventSubscriber(), cardId)
    }

    /**
     * Record Influx Event
     */
    fun recordInfluxEvent(cardId: String, eventSKU: String, influxEvent: InfluxEvent) {
        // The outcome is never passed to the view; RecordInfluxEventSubscriber only logs it.
        recordInfluxEventUseCase.recordInfluxEvent(RecordInfluxEventSubscriber(), cardId, eventSKU, influxEvent)
    }

    /**
     * Attaches view to presenter.
     *
     * @param view View to be attached.
     */
    fun attachView(view: MKPCourseDetailView) {
        // The view is stored here under its concrete type and also handed to
        // CardDetailBasePresenter, so both classes hold the same view.
        this.view = view
        super.setView(view)
    }

    // Inner classes read the presenter's view at the moment a callback fires, not when the
    // subscriber is created, so a view attached later still receives results.
    inner class EnrollCourseEventSubscriber internal
    constructor(private val mkpCourseEvent: MKPCourseEvent?) : SingleSubscriber<String>() {

        override fun onSuccess(message: String?) {
            view?.showEventDialog(message, mkpCourseEvent)
        }

        override fun onError(error: Throwable?) {
            view?.showSuccessMessage(error?.message)
        }
    }

    // A new instance is created on each call, so repeated fetches never share subscriber state.
    inner class GetEnrolledCourseEventSubscriber internal constructor() : SingleSubscriber<MKPCourseEventStructure>() {

        override fun onSuccess(courseEventStructure: MKPCourseEventStructure?) {
            view?.showEventStructure(courseEventStructure)
        }

        override fun onError(error: Throwable?) {
            view?.showErrorMessage(error?.message)
        }
    }

    inner class GetScheduleCourseEventSubscriber internal constructor() : SingleSubscriber<MKPCourseEventStructure>() {

        override fun onSuccess(courseEventStructure: MKPCourseEventStructure?) {
            view?.showEventStructureDetails(courseEventStructure)
        }

        override fun onError(error: Throwable?) {
            view?.showInfoMessage(error?.message)
        }
    }

    // Both outcomes go only to Timber, and only once EdDataConstant.hasLoadedSettings is true;
    // before that, results and errors are discarded.
    inner class RecordInfluxEventSubscriber internal constructor() : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("Success inside RecordInfluxEventSubscriber")
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                // error?.message keeps a null Throwable from failing here; the log then reads
                // "null" in place of the message.
                Timber.e("Error inside RecordInfluxEventSubscriber ==> Error : " + error?.message)
            }
        }
    }
}
