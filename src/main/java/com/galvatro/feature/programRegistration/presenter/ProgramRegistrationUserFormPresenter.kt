/*
 * Uploads a file to S3 in two chained steps and, separately, saves registration details.
 * startUpload shows a loading indicator and fetches the bucket configuration. That subscriber
 * holds the file path and calls uploadToS3. The upload subscriber keeps the configuration so the
 * view gets it together with the upload response. The loading indicator is hidden at every end of
 * this chain: a missing or failed configuration, a failed or null upload, or success.
 * putAadhaarInformation runs on its own without a loading indicator, and release unsubscribes all
 * three use cases.
 */
package com.galvatro.feature.programRegistration.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.programRegistration.interactor.PutAadhaarInformationUseCase
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket
import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.domain.model.S3BucketConfiguration
import com.galvatro.domain.model.UploadVideoToS3BucketResponse
import com.galvatro.feature.programRegistration.view.ProgramRegistrationUserFormView
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

@PerActivity
class ProgramRegistrationUserFormPresenter @Inject constructor(
		private val getS3BucketConfiguration: GetS3BucketConfiguration?,
		private val uploadVideoToS3Bucket: UploadVideoToS3Bucket?,
		private val putAadhaarInformationUseCase: PutAadhaarInformationUseCase?
) {

	private var view: ProgramRegistrationUserFormView? = null

	fun release() {
		getS3BucketConfiguration?.unsubscribe()
		uploadVideoToS3Bucket?.unsubscribe()
		putAadhaarInformationUseCase?.unsubscribe()
	}

	fun startUpload(filePath: String) {
		view?.showLoadingIndicator()
		// The subscriber carries the file path because the configuration request itself takes
		// none.
		getS3BucketConfiguration?.execute(GetS3BucketConfigurationSubscriber(filePath))
	}

	fun putAadhaarInformation(programRegistration: ProgramRegistration) {
		putAadhaarInformationUseCase?.executePutAadhaar(PutAadhaarInformationSubscriber(), programRegistration)
	}

	fun setView(adhaarForm: ProgramRegistrationUserFormView) {
		this.view = adhaarForm
	}

	fun uploadToS3(s3BucketConfiguration: S3BucketConfiguration?, filePath: String?) {
		// Callable directly with a known configuration to skip the fetch. In that case no loading
		// indicator is shown first, although the subscriber still hides it when the upload ends.
		uploadVideoToS3Bucket?.executeS3Upload(UploadImageToS3Subscriber(s3BucketConfiguration), s3BucketConfiguration, filePath, false)
	}

	fun resume() {}

	fun pause() {}

	/**
	 * Links step one to step two by keeping the file path from startUpload until the configuration
	 * arrives.
	 */
	inner class GetS3BucketConfigurationSubscriber : SingleSubscriber<S3BucketConfiguration> {
		private var filePath: String

		constructor(filePath: String) : super() {
			this.filePath = filePath
		}

		/**
		 * A null configuration hides the loading indicator and shows an error, like onError.
		 */
		override fun onSuccess(s3BucketConfiguration: S3BucketConfiguration?) {
			if (s3BucketConfiguration == null) {
				this@ProgramRegistrationUserFormPresenter.view?.hideLoading()
				this@ProgramRegistrationUserFormPresenter.view?.showImageUploadError()
			} else {
				// The loading indicator stays visible here. UploadImageToS3Subscriber hides it
				// when the upload ends.
				uploadToS3(s3BucketConfiguration, filePath)
			}
		}

		override fun onError(e: Throwable) {
			if (EdDataConstant.hasLoadedSettings) Timber.e("GetS3BucketConfigurationSubscriber onError ==>>")
			this@ProgramRegistrationUserFormPresenter.view?.hideLoading()
			this@ProgramRegistrationUserFormPresenter.view?.showImageUploadError()
		}
	}

	inner class UploadImageToS3Subscriber : SingleSubscriber<UploadVideoToS3BucketResponse> {
		/**
		 * Kept so the view receives the configuration the file was uploaded with alongside the
		 * upload response.
		 */
		private var s3Config: S3BucketConfiguration? = null

		constructor(s3Config: S3BucketConfiguration?) : super() {
			this.s3Config = s3Config
		}

		override fun onSuccess(uploadVideoToS3BucketResponse: UploadVideoToS3BucketResponse?) {
			// Hidden before the null check, so the indicator clears on both branches.
			this@ProgramRegistrationUserFormPresenter.view?.hideLoading()
			if (uploadVideoToS3BucketResponse == null) {
				this@ProgramRegistrationUserFormPresenter.view?.showImageUploadError()
			} else {
				this@ProgramRegistrationUserFormPresenter.view?.onS3UploadResponse(s3Config, uploadVideoToS3BucketResponse)
			}
		}

		override fun onError(error: Throwable) {
			if (EdDataConstant.hasLoadedSettings) Timber.e("UploadImageToS3Subscriber onError ==>>")
			this@ProgramRegistrationUserFormPresenter.view?.hideLoading()
			this@ProgramRegistrationUserFormPresenter.view?.showImageUploadError()
		}
	}

	inner class PutAadhaarInformationSubscriber : SingleSubscriber<ProgramRegistration>() {
		/**
		 * A null registration is passed to the view as is. No loading indicator is involved on
		 * this path.
		 */
		override fun onSuccess(programRegistration: ProgramRegistration?) {
			this@ProgramRegistrationUserFormPresenter.view?.onRegistrationSuccess(programRegistration)
		}

		override fun onError(error: Throwable?) {
			if (EdDataConstant.hasLoadedSettings) Timber.e("PutAadhaarInformationSubscriber onError ==>>")
			// Unlike the upload errors, the error message is not passed to the view.
			this@ProgramRegistrationUserFormPresenter.view?.showError()
		}
	}
}
