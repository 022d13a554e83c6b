/*
 * Declares what the user-info onboarding screen must do: fill in possibly null initial data, offer
 * video picking or recording, show upload progress, take a possibly null upload response, and show
 * a success or failure result, plus messages, loading, submit and skip.
 */
package com.galvatro.feature.onboardingV2.view.viewgroup

import android.content.Context

import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.UploadVideoToS3BucketResponse

interface OnBoardingSetUserInfoV2View {


    fun populateInitialData(onBoardingInitialData: OnBoardingInitialData?)


    fun showMessageRes(messageId: Int)

    fun showErrorMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun enableSubmit()




    fun showSkipOption()

    fun dismissDialog()

    fun showVideoPicker()

    fun showVideoRecorder()

    fun onVideoUploaded(uploadVideoToS3BucketResponse: UploadVideoToS3BucketResponse?)

    fun showUploadProgress()

    fun showUploadResult(isUploadSuccess: Boolean)
}
