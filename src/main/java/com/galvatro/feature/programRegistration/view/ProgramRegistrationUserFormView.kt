package com.galvatro.feature.programRegistration.view

import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.domain.model.S3BucketConfiguration
import com.galvatro.domain.model.UploadVideoToS3BucketResponse

/**
 * Screen contract of the user form: the photo upload (indicator, error, uploaded file) and the
 * result of saving the form.
 */
interface ProgramRegistrationUserFormView {
    fun showLoadingIndicator()

    fun hideLoading()

    fun showImageUploadError()

    fun onS3UploadResponse(
        s3BucketConfiguration: S3BucketConfiguration?,
        uploadVideoToS3BucketResponse: UploadVideoToS3BucketResponse?
    )

    fun onRegistrationSuccess(programRegistration: ProgramRegistration?)

    fun showError()
}
