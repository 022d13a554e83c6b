/*
 * Drives the JCI SumTotal screen: each fetch method shows the loading indicator, then starts one
 * use case with a fresh result subscriber, and that subscriber forwards the outcome or error
 * message to the attached view. Every view and use case call is null-safe, so a result arriving
 * before setView or after setView(null) is dropped without error. unsubscribe calls unsubscribe on
 * all three use cases.
 */
package com.galvatro.feature.jciSumtotal.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalAccessTokenUseCase
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase
import com.galvatro.domain.model.JciSumTotalAccessTokenInfo
import com.galvatro.domain.model.JciSumTotalActivityDetail
import com.galvatro.feature.jciSumtotal.view.JciSumTotalView
import rx.SingleSubscriber
import timber.log.Timber
import java.io.InputStream
import javax.inject.Inject

class JciSumTotalPresenter @Inject
/**
 * A null use case turns its fetch method into a call that only shows loading, and nothing later
 * hides it.
 */
constructor(private val mGetJciSumTotalAccessTokenUseCase: GetJciSumTotalAccessTokenUseCase?,
            private val mGetJciSumTotalActivityDetailUseCase: GetJciSumTotalActivityDetailUseCase?,
            private val mGetJciSumTotalActivityContentUseCase: GetJciSumTotalActivityContentUseCase?) {
    // Replaced by each setView call; every callback reads the current value, not the one present
    // when the request started.
    private var view: JciSumTotalView? = null

    fun onStart() {

    }

    fun onStop() {

    }

    fun unsubscribe() {
        mGetJciSumTotalAccessTokenUseCase?.unsubscribe()
        mGetJciSumTotalActivityDetailUseCase?.unsubscribe()
        mGetJciSumTotalActivityContentUseCase?.unsubscribe()
    }

    // A new subscriber instance is created per call, so each request reports on its own.
    fun fetchAccessToken(jciSumTotalBaseUrl: String?, jciSumTotalClientId: String?, jciSumTotalRedirectUri: String?, jciSumTotalCode: String?, jciSumTotalGrantType: String?, clientSecret: String) {
        view?.showLoading()
        mGetJciSumTotalAccessTokenUseCase?.executeAccessToken(GetJciSumTotalAccessTokenSubscribe(), jciSumTotalBaseUrl, jciSumTotalClientId, jciSumTotalRedirectUri, jciSumTotalCode, jciSumTotalGrantType, clientSecret)
    }

    // The activity ID and access token are passed through as given; null values are not checked
    // here.
    fun fetchActivityContent(jciSumTotalSDKBase_URL: String?, jiciSumTotalAccessToken: String?, jciSumTotalActivityId: String?) {
        view?.showLoading()
        mGetJciSumTotalActivityContentUseCase?.executeContent(GetJciSumTotalActivityContentSubscriber(), jciSumTotalSDKBase_URL, jiciSumTotalAccessToken, jciSumTotalActivityId)
    }

    fun fetchActivityDetail(jciSumTotalSDKBase_URL: String?, jciSumTotalAccessToken: String?, jciSumTotalActivityId: String?) {
        view?.showLoading()
        mGetJciSumTotalActivityDetailUseCase?.executeActivityDetail(GetJciSumTotalActivityDetailSubscribe(), jciSumTotalSDKBase_URL, jciSumTotalAccessToken, jciSumTotalActivityId)
    }

    fun setView(view: JciSumTotalView?) {
        this.view = view
    }

    internal inner class GetJciSumTotalAccessTokenSubscribe : SingleSubscriber<JciSumTotalAccessTokenInfo>() {
        /**
         * Loading is not hidden on success here, unlike the other subscribers, so the indicator
         * stays on until another request's callback hides it.
         */
        override fun onSuccess(jciSumTotalAccessTokenInfo: JciSumTotalAccessTokenInfo?) {
            view?.showAccessToken(jciSumTotalAccessTokenInfo)
        }

        override fun onError(error: Throwable?) {
            // Logging depends on settings having loaded; the view is told about the error
            // regardless.
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception in GetJciSumTotalAccessTokenSubscribe: " + error?.message)
            view?.hideLoading()
            view?.showError(error?.message)
        }
    }


    internal inner class GetJciSumTotalActivityDetailSubscribe : SingleSubscriber<JciSumTotalActivityDetail>() {
        /**
         * Loading is hidden before the detail is shown, so the view receives the result after the
         * busy state ends.
         */
        override fun onSuccess(jciSumTotalActivityDetail: JciSumTotalActivityDetail?) {
            view?.hideLoading()
            view?.showActivityDetail(jciSumTotalActivityDetail)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception in GetJciSumTotalActivityDetailSubscribe: " + error?.message)
            view?.hideLoading()
            view?.showError(error?.message)
        }
    }

    internal inner class GetJciSumTotalActivityContentSubscriber : SingleSubscriber<InputStream>() {
        /**
         * The stream is handed on as is; this class never reads or closes it.
         */
        override fun onSuccess(iS: InputStream?) {
            view?.hideLoading()
            view?.showActivityContent(iS)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("GetJciSumTotalActivityContentSubscriber onError ==>> " + error?.message)
            view?.hideLoading()
            view?.showError(error?.message)
        }

    }
}
