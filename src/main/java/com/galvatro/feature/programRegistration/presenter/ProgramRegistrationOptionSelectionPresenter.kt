/*
 * Sends the user's program registration choice to the backend, either as a new entry (post) or as
 * an update (put), and passes the returned registration or the error to the attached view. The
 * view lives in a nullable field set by setView. Each call creates a new inner subscriber that
 * reads that field only when the result arrives, so results that arrive while no view is set are
 * dropped. Both success paths call showProgramRegistration. Errors are handled differently: post
 * failures go to showError and put failures go to showErrorMessage, each logged only when
 * EdDataConstant.hasLoadedSettings is true.
 */
package com.galvatro.feature.programRegistration.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.programRegistration.interactor.PostAadhaarInformationUseCase
import com.galvatro.domain.feature.programRegistration.interactor.PutAadhaarInformationUseCase
import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.feature.programRegistration.view.ProgramRegistrationOptionSelectionView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class ProgramRegistrationOptionSelectionPresenter @Inject constructor(
		private val postAadhaarInformationUseCase: PostAadhaarInformationUseCase?,
		private val putAadhaarInformationUseCase: PutAadhaarInformationUseCase?
) {

	private var view: ProgramRegistrationOptionSelectionView? = null

	/**
	 * Both use cases are unsubscribed here, so no request still in flight can reach the view after
	 * release.
	 */
	fun release() {
		postAadhaarInformationUseCase?.unsubscribe()
		putAadhaarInformationUseCase?.unsubscribe()
	}

	fun putUserOption(programRegistration: ProgramRegistration) {
		// If the use case was not injected (null), this call does nothing and no callback fires.
		putAadhaarInformationUseCase?.executePutAadhaar(PutUserOptionSubscriber(), programRegistration)
	}

	fun postUserOption(programRegistration: ProgramRegistration) {
		postAadhaarInformationUseCase?.executePostAadhaar(UserOptionSelectionSubscriber(), programRegistration)
	}

	fun setView(userOptionSelectionView: ProgramRegistrationOptionSelectionView) {
		this.view = userOptionSelectionView
	}

	fun resume() {}

	fun pause() {}

	/**
	 * Created fresh for each post. It refers back to the outer presenter, so it sees whichever
	 * view is current when the request finishes.
	 */
	inner class UserOptionSelectionSubscriber : SingleSubscriber<ProgramRegistration>() {
		override fun onSuccess(programRegistration: ProgramRegistration) {
			this@ProgramRegistrationOptionSelectionPresenter.view?.showProgramRegistration(programRegistration)
		}

		override fun onError(error: Throwable?) {
			// Only the log line depends on hasLoadedSettings. The view is told about the error
			// either way.
			if (EdDataConstant.hasLoadedSettings) Timber.e("inside onError of UserOptionSelectionSubscriber() ==> ${error?.message}")
			this@ProgramRegistrationOptionSelectionPresenter.view?.showError(error?.message)
		}
	}

	inner class PutUserOptionSubscriber : SingleSubscriber<ProgramRegistration>() {
		override fun onSuccess(programRegistration: ProgramRegistration) {
			this@ProgramRegistrationOptionSelectionPresenter.view?.showProgramRegistration(programRegistration)
		}

		override fun onError(error: Throwable?) {
			this@ProgramRegistrationOptionSelectionPresenter.view?.showErrorMessage(error?.message)
			if (EdDataConstant.hasLoadedSettings) Timber.e("inside onError of PutUserOptionSubscriber() ==> ${error?.message}")
		}
	}
}
