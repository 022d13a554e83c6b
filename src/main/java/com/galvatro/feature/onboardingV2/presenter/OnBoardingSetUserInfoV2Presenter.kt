/*
 * Runs a profile-setup onboarding screen through three independent asynchronous flows: loading
 * initial data when start() is called, submitting profile updates, and a two-step video upload. In
 * the upload flow, requestS3Configuration first fetches an S3 bucket configuration, and its
 * subscriber then passes that configuration plus the original file path to the upload call. Every
 * request gets a new inner SingleSubscriber whose callbacks forward the result to the shared view
 * field. Call setView before start or any request so results have a view to reach, and call
 * unsubscribe to cancel all four interactors. Debug logging happens only while
 * EdDataConstant.hasLoadedSettings is true.
 */
package com.galvatro.feature.onboardingV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.S3BucketConfiguration
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.UploadVideoToS3BucketResponse
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingSetUserInfoV2View
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Every interactor is injected as nullable; if one is null, the safe calls make its flow a silent
 * no-op.
 */
@PerActivity
class OnBoardingSetUserInfoV2Presenter @Inject constructor(private val getOnBoardingInitialData: GetOnBoardingInitialData?,
                                                           private val updateUserInfoOnBoarding: UpdateUserInfoOnBoarding?,
                                                           private val getS3BucketConfiguration: GetS3BucketConfiguration?,
                                                           private val uploadVideoToS3Bucket: UploadVideoToS3Bucket?) {

    /**
     * Stays null until setView; each callback uses a safe call, so results that arrive before a
     * view is set are dropped.
     */
    private var view: OnBoardingSetUserInfoV2View? = null
    private var retryCount: Int = 0

    private fun loadInitialData() {
        getOnBoardingInitialData?.executeGetInitialData(OnBoardingInitialDataSubscriber())
    }

    /**
     * The view is switched to its recorder state before the configuration request starts, not
     * after it completes.
     */
    fun requestS3Configuration(filePath: String) {
        view?.showVideoRecorder()
        getS3BucketConfiguration?.execute(GetS3BucketConfigurationSubscriber(filePath))

    }

    /**
     * Keeps filePath because the upload can only start once the configuration arrives in
     * onSuccess.
     */
    inner class GetS3BucketConfigurationSubscriber(val filePath: String) : SingleSubscriber<S3BucketConfiguration>() {
        override fun onSuccess(s3BucketConfiguration: S3BucketConfiguration?) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("GetS3BucketConfigurationSubscriber onSuccess")
            // A null configuration never reaches uploadVideo; the view gets the same
            // showUploadProgress call that the error path makes.
            if (s3BucketConfiguration != null) uploadVideo(s3BucketConfiguration, filePath)
            else view?.showUploadProgress()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("GetFileResource onError ==>> ${e.message}")
            view?.showUploadProgress()
        }
    }

    /**
     * A new subscriber is built for each upload, so its results always go to whatever view is set
     * when they arrive.
     */
    private fun uploadVideo(s3BucketConfiguration: S3BucketConfiguration, filePath: String) {
        uploadVideoToS3Bucket?.executeS3Upload(UploadImageToS3Subscriber(), s3BucketConfiguration, filePath, false)
    }

    inner class UploadImageToS3Subscriber : SingleSubscriber<UploadVideoToS3BucketResponse>() {
        /**
         * The response may be null and is passed to the view unchecked.
         */
        override fun onSuccess(uploadVideoToS3BucketResponse: UploadVideoToS3BucketResponse?) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("UploadImageToS3Subscriber onSuccess")
            view?.onVideoUploaded(uploadVideoToS3BucketResponse)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("UploadImageToS3Subscriber onError")
            view?.showUploadProgress()
        }
    }

    /**
     * Cancels the interactors behind all three flows, including the configuration fetch and the
     * upload.
     */
    fun unsubscribe() {
        getOnBoardingInitialData?.unsubscribe()
        updateUserInfoOnBoarding?.unsubscribe()
        getS3BucketConfiguration?.unsubscribe()
        uploadVideoToS3Bucket?.unsubscribe()
    }

    fun start() = loadInitialData()

    fun setView(view: OnBoardingSetUserInfoV2View) {
        this.view = view
    }

    /**
     * hideLoading is called before the request starts; the two ids are passed through unchanged.
     */
    fun updateUserInfo(updateProfileParameters: UpdateProfileParameters?, mUserId: Int, mOId: Int) {
        view?.hideLoading()
        updateUserInfoOnBoarding?.execute(UpdateUserInfoOnBoardingSubscriber(), updateProfileParameters, mUserId, mOId)
    }

    inner class UpdateUserInfoOnBoardingSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("UpdateUserInfoOnBoardingSubscriber onSuccess ==>> ${responseResult.status}")
            view?.showVideoPicker()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("UpdateUserInfoOnBoardingSubscriber onError ==>> ${e.message}")
            view?.showSkipOption()
        }
    }

    fun onResume() {}

    fun onPause() {}

    @Instrumented
    inner class OnBoardingInitialDataSubscriber : SingleSubscriber<OnBoardingInitialData>() {

        /**
         * The pretty-printed JSON is only built when logging is enabled, because the string
         * template sits inside the if.
         */
        override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("OnBoardingInitialDataSubscriber onSuccess ==>> ${GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData)}")
            view?.populateInitialData(onBoardingInitialData)
        }

        /**
         * The view's submit is enabled on failure before anything is logged, so the screen stays
         * usable without initial data.
         */
        override fun onError(e: Throwable) {
            view?.enableSubmit()
            if (EdDataConstant.hasLoadedSettings) Timber.e("OnBoardingInitialDataSubscriber onError ==>> ${e.message}")
        }
    }
}
