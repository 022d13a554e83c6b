/*
 * Presenter for the article detail screen. It reuses the card detail base presenter and adds two
 * JciSumTotal requests: one for activity detail and one for activity content as a PDF stream. A
 * load call shows loading, starts a use case with a fresh inner subscriber, and that subscriber
 * hides loading and then passes either the result or the error message to the attached view.
 * attachView must run first, because callbacks go through the view reference it sets.
 */
package com.galvatro.feature.articleDetailV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.JciSumTotalActivityDetail
import com.galvatro.feature.articleDetailV2.view.ArticleDetailV2View
import com.galvatro.feature.card.presenter.CardDetailBasePresenter

import java.io.InputStream

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Seven use cases go to the base presenter; only the two JciSumTotal ones are kept here.
 */
class ArticleDetailV2Presenter @Inject constructor(getCardUseCase: GetCard?,
                                                   contentAnalyticsUseCase: ContentAnalyticsUseCase?,
                                                   deleteCardUseCase: DeleteCard?,
                                                   promoteCardUseCase: PromoteCardUseCase?,
                                                   unPromoteCardUseCase: UnPromoteCardUseCase?,
                                                   cardStartedUseCase: CardStartedUseCase?,
                                                   dismissAssignmentUseCase: DismissAssignmentUseCase?,
                                                   mGetJciSumTotalActivityDetailUseCase: GetJciSumTotalActivityDetailUseCase?,
                                                   mGetJciSumTotalActivityContentUseCase: GetJciSumTotalActivityContentUseCase?):
        CardDetailBasePresenter(getCardUseCase, contentAnalyticsUseCase, deleteCardUseCase,
                promoteCardUseCase, unPromoteCardUseCase,
                cardStartedUseCase, dismissAssignmentUseCase) {

    private val detailUseCase: GetJciSumTotalActivityDetailUseCase? = mGetJciSumTotalActivityDetailUseCase
    private val contentUseCase: GetJciSumTotalActivityContentUseCase? = mGetJciSumTotalActivityContentUseCase

    /**
     * Typed as ArticleDetailV2View so the subscribers can call showPdf and showActivityDetail.
     * While it is null, every view call below does nothing.
     */
    private var view2: ArticleDetailV2View ? = null

    /**
     * Cancels only the two JciSumTotal requests held by this class.
     */
    override fun unsubscribeAll() {
        detailUseCase?.unsubscribe()
        contentUseCase?.unsubscribe()
    }

    /**
     * Registers the view with the base presenter and keeps the typed reference for this class's
     * own callbacks.
     */
    fun attachView(articleDetailV2View: ArticleDetailV2View) {
        super.setView(articleDetailV2View)
        this.view2 = articleDetailV2View
    }

    /**
     * The stream is delivered to GetJciSumTotalActivityContentSubscriber, which passes it to
     * showPdf.
     */
    fun loadActivityContent(baseUrl : String?, accessToken : String?, activityId : String?) {
        view2?.showLoading()
        contentUseCase?.executeContent(
                buildContentSubscriber(),
                baseUrl, accessToken, activityId)
    }

    /**
     * The result is delivered to GetJciSumTotalActivityDetailSubscribe, which passes it to
     * showActivityDetail.
     */
    fun loadActivityDetail(baseUrl : String?, accessToken : String?, activityId : String?) {
        view2?.showLoading()
        detailUseCase?.executeActivityDetail(
                buildDetailSubscriber(),
                baseUrl, accessToken, activityId)
    }

    /**
     * A new subscriber is built for each request rather than reusing one across calls.
     */
    private fun buildContentSubscriber() : GetJciSumTotalActivityContentSubscriber{
        return GetJciSumTotalActivityContentSubscriber()
    }

    private fun buildDetailSubscriber() : GetJciSumTotalActivityDetailSubscribe{
        return GetJciSumTotalActivityDetailSubscribe()
    }

    private fun getView(): ArticleDetailV2View? {
        return view2
    }

    /**
     * An inner class, so it can reach the presenter's current view through getView.
     */
    inner class GetJciSumTotalActivityContentSubscriber : SingleSubscriber<InputStream>() {
        override fun onSuccess(result: InputStream?) {
            getView()?.hideLoading()
            // The stream may be null, and it is passed to the view unchecked.
            getView()?.showPdf(result)
        }

        override fun onError(e: Throwable?) {
            // Errors are logged only after settings have loaded; the view is notified either way.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetJciSumTotalActivityContentSubscriber onError ==>> ${e?.message}")
            }

            getView()?.hideLoading()
            // The message may be null, for example when the Throwable has no message.
            getView()?.showError(e?.message)
        }
    }

    inner class GetJciSumTotalActivityDetailSubscribe : SingleSubscriber<JciSumTotalActivityDetail>() {
        /**
         * Hides loading before handing over the detail, which may be null.
         */
        override fun onSuccess(result: JciSumTotalActivityDetail?) {
            getView()?.hideLoading()
            getView()?.showActivityDetail(result)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                // Uses the same logging gate as the content subscriber.
                Timber.e("Exception in GetJciSumTotalActivityDetailSubscribe: ${e?.message}")
            }

            getView()?.hideLoading()
            // Shows the error message, which may be null, in the same way as a failed content
            // load.
            getView()?.showError(e?.message)
        }
    }
}
