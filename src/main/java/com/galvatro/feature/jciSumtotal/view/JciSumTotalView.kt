/*
 * Callbacks the presenter drives: loading is toggled around each request, then exactly one of
 * error, token, content stream or detail arrives, with nullable payloads.
 */
package com.galvatro.feature.jciSumtotal.view

import com.galvatro.domain.model.JciSumTotalAccessTokenInfo
import com.galvatro.domain.model.JciSumTotalActivityDetail
import java.io.InputStream

interface JciSumTotalView {

    fun showLoading()
    fun hideLoading()
    fun showMessage(error: String)
    fun showError(error: String?)
    fun showAccessToken(jciSumTotalAccessTokenInfo: JciSumTotalAccessTokenInfo?)
    fun showActivityContent(jciActivityContent: InputStream?)
    fun showActivityDetail(jciSumTotalActivityDetail: JciSumTotalActivityDetail?)
}
