/*
 * Loads the current program registration each time loadAadhaarInfo is called and reports it to the
 * attached view. The view is told loading has started before the request goes out. On either
 * outcome, the loading indicator is hidden before the result or error callback runs. A null
 * registration is passed to onRegistrationLoaded unchanged.
 */
package com.galvatro.feature.programRegistration.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.programRegistration.interactor.GetAadhaarInformationUseCase
import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.feature.programRegistration.view.ProgramRegistrationView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class ProgramRegistrationPresenter @Inject constructor(
		private val getAadhaarInformationUseCase: GetAadhaarInformationUseCase?
) {

	private var view: ProgramRegistrationView? = null

	fun release() {
		getAadhaarInformationUseCase?.unsubscribe()
	}

	fun loadAadhaarInfo() {
		view?.onRegistrationLoading()
		getAadhaarInformationUseCase?.fetchAadhaarInformation(GetAadhaarInfoSubscriber())
	}

	fun setView(registrationView: ProgramRegistrationView) {
		this.view = registrationView
	}

	fun resume() {}

	fun pause() {}

	/**
	 * The type argument is nullable, so an empty result arrives through onSuccess rather than
	 * onError.
	 */
	inner class GetAadhaarInfoSubscriber : SingleSubscriber<ProgramRegistration?>() {

		override fun onSuccess(programRegistration: ProgramRegistration?) {
			this@ProgramRegistrationPresenter.view?.hideLoading()
			this@ProgramRegistrationPresenter.view?.onRegistrationLoaded(programRegistration)
		}

		override fun onError(error: Throwable?) {
			this@ProgramRegistrationPresenter.view?.hideLoading()
			this@ProgramRegistrationPresenter.view?.onRegistrationError()
			// The error itself is given to neither the view nor the log message.
			if (EdDataConstant.hasLoadedSettings) Timber.d("GetAadhaarInfoSubscriber onError ==>>")
		}
	}
}
