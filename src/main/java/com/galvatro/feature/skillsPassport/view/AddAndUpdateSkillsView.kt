/*
 * Declares the callbacks a screen implements for adding or updating a skills passport credential.
 * Through them it receives loading and message states, the topic list, a generic response result,
 * the saved, updated or uploaded credential and file results, and finish signals.
 */
package com.galvatro.feature.skillsPassport.view

import android.content.Context

import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Topic

/**
 * Nullable parameters are part of the contract, so implementations must handle a null result.
 */
interface AddAndUpdateSkillsView {
    fun getContext(): Context?

    fun showLoading()

    fun hideLoading()


    fun showError(error: String)

    fun showMessage(message: String?)


    fun showErrorMessage(message: String?)

    fun showWarning(message: String?)

    fun navigateBack()

    fun showTopics(topics: List<Topic>?)

    fun showResponseResult(responseResult: ResponseResult?)

    fun onCredentialPosted(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?)

    fun onCredentialUpdated(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?)

    fun onFileUploaded(filestack: Filestack?)

    fun onFinish()


    fun onPostFinished()
}
