/*
 * Connects the attendee and approval use cases to an AttendeesDataView. It starts paged attendee
 * loads and approve/deny requests for a registration, and inner SingleSubscriber classes relay
 * each result to whatever view is currently set. A view must be set through setView or attachView
 * before results arrive, because every callback goes through a null-safe call and is dropped when
 * no view is set. updateAttendeesData runs one user lookup per registration, writes the loaded
 * user into that registration and passes the registration to the view. unsubscribe reaches only
 * the attendee and approval use cases, not the user lookups.
 */
package com.galvatro.feature.detailedCard.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.RegistrationData
import com.galvatro.domain.model.Registrations
import com.galvatro.domain.model.User
import com.galvatro.feature.detailedCard.view.AttendeesDataView
import javax.inject.Inject
import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

@PerActivity
class AttendeesPresenter @Inject constructor(private var attendeesUseCase: VILTCardAttendeesUseCase?, private var approvalUseCase: VILTCardStateApprovedOrDeniedUseCase?, private val userUseCase: GetUser?) {
    private var view: AttendeesDataView? = null

    fun unsubscribe() {
        attendeesUseCase?.unsubscribe()
        approvalUseCase?.unsubscribe()
    }

    fun loadAttendees(trainingId: Int, limit: Int, offset: Int) {
        attendeesUseCase?.runRequest(AttendeesSubscriber(), trainingId, limit, offset)
    }

    fun getView(): AttendeesDataView? {
        return view
    }

    /**
     * The request itself does not use attendeePosition; the subscriber carries it back to the view
     * so the response can be matched to its list row.
     */
    fun updateRegistrationState(trainingId: Int, regId: Int, state: String, attendeePosition: Int) {
        approvalUseCase?.runRequest(RegisterUserApprovedOrDeniedStateSubscriber(attendeePosition), trainingId, regId, state)
    }

    fun setView(view: AttendeesDataView?) {
        this.view = view
    }

    fun attachView(attendeesData: AttendeesDataView?) {
        this.view = attendeesData
    }

    // Loads the user of each registration and hands the updated registration to the view
    fun updateAttendeesData(registrations: List<Registrations>) {

        try {
            // Emission and observation both happen on the io scheduler, so the view callbacks from
            // these lookups are not on the main thread.
            Observable.from(registrations)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                            object : Subscriber<Registrations>() {

                                override fun onNext(registration: Registrations?) {
                                    // Each registration starts its own lookup, keyed by the id of
                                    // the user already attached to it, and each result reaches the
                                    // view separately.
                                    userUseCase?.subscribeUser(GetUserSubscriber(registration), registration?.registerUser?.id.toString(), false)
                                }

                                override fun onError(e: Throwable) {
                                    if (EdDataConstant.DEBUG) {
                                        Timber.e("Error caught in updateAttendeesData onError ==>> ${e.message}")
                                    }
                                }

                                override fun onCompleted() {

                                }
                            }
                    )

        } catch (e: Throwable) {
            // Failures are only logged, and only in debug builds; the view is not told about them.
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in updateAttendeesData ==>> ${e.message}")
            }
        }


    }

    fun onStart() {

    }

    fun onStop() {

    }

    /**
     * Reports a page of attendees; on failure the view gets a false status with null data.
     */
    inner class AttendeesSubscriber : SingleSubscriber<AttendeesData>() {
        override fun onSuccess(value: AttendeesData?) {
            view?.showAttendees(true, value)

        }

        override fun onError(error: Throwable) {

            view?.showAttendees(false, null)
        }

    }

    inner class RegisterUserApprovedOrDeniedStateSubscriber(val attendeePosition: Int) : SingleSubscriber<RegistrationData>() {
        override fun onSuccess(value: RegistrationData?) {
            view?.registerUserApprovedOrDeniedStateCallback(true, value, attendeePosition)

        }

        override fun onError(error: Throwable) {

            // Unlike success, failure passes no status flag or position, only the error message.
            view?.errorInRegisterUserApprovedOrDeniedStateCallback(error.message)
        }

    }

    inner class GetUserSubscriber(val registration: Registrations?) : SingleSubscriber<User>() {

        override fun onSuccess(user: User) {
            // This changes the same registration object that came from the list given to
            // updateAttendeesData, so the caller's element is updated as well.
            this.registration?.registerUser = user
            view?.onRegistrationUserLoaded(registration)
        }

        /**
         * The view is never notified when a lookup fails, so that registration keeps its previous
         * user.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception Caught GetUserSubscriber ==>> ${e.message}")
            }
        }

    }
}
