package com.galvatro.feature.jciSumtotal.view

import android.content.Context
import com.galvatro.domain.model.JciSumTotalAccessTokenInfo
import com.galvatro.domain.model.JciSumTotalActivityDetail
import java.io.InputStream

/**
 * Contract the presenter drives: showLoading before each request, hideLoading on each detail or
 * content result and on any error.
 */
interface JciSumTotalView {

    val context: Context
    fun showLoading()
    fun hideLoading()
    fun setProgress(progress: Int)
    fun showRetry()
    fun hideContent()
    fun showMessage(error: String)
    /**
     * Takes a nullable message because a Throwable message can be null.
     */
    fun showError(error: String?)
    fun hideEmptyState()
    fun showAccessToken(jciSumTotalAccessTokenInfo: JciSumTotalAccessTokenInfo?)
    fun showActivityContent(jciActivityContent: InputStream?)
    fun showActivityDetail(jciSumTotalActivityDetail: JciSumTotalActivityDetail?)
}
