/*
 * Contract for the article detail screen, built on the common card detail view: it shows activity
 * details, PDF streams and errors, and turns the loading indicator on and off.
 */
package com.galvatro.feature.articleDetailV2.view

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.JciSumTotalActivityDetail
import com.galvatro.feature.card.CardDetailCommonView
import java.io.InputStream

interface ArticleDetailV2View : CardDetailCommonView {
    fun showActivityDetail(jciSumTotalActivityDetail: JciSumTotalActivityDetail?)
    fun showError(errorMessage: String?)
    fun showPdf(inputStream: InputStream?)
    fun showLoading()
    fun hideLoading()
}
