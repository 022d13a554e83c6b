/*
 * Reports a badge share through the injected analytics use case and, once that call succeeds,
 * records the badge tap with CleverTapUtil. shareBadge hands the use case a subscriber that
 * carries the card and badge identifier through to the callback. dispose unsubscribes it. Logging
 * happens only after settings have loaded, and a null use case turns every call into a no-op.
 */
package com.galvatro.feature.cardcompletionUI.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ResponseResult
import com.galvatro.util.CleverTapUtil
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class ShareBadgePresenter @Inject
constructor(private val mAnalyticsShareBadgeUseCase: AnalyticsShareBadgeUseCase?) {

    // Unsubscribes the pending share request, so neither callback runs afterwards.
    fun dispose() {
        mAnalyticsShareBadgeUseCase?.unsubscribe()
    }

    fun onPause() {

    }

    fun onStop() {

    }

    // The card is kept only for the tracking call in onSuccess.
    fun shareBadge(card: Card?, badgeIdentifier: String?) {
        mAnalyticsShareBadgeUseCase?.subscribeBadge(AnalyticsShareBadgeSubscriber(card, badgeIdentifier), badgeIdentifier)
    }

    inner class AnalyticsShareBadgeSubscriber(
        val mCard: Card?,
        val mBadgeIdentifier: String?
    ) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(value: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("AnalyticsShareBadgeSubscriber onSuccess ===>>> ${value?.status}")
            }

            // A null badge identifier is tracked as is, since shareBadge accepts null.
            CleverTapUtil.trackPostBadgeTapped(mCard, mBadgeIdentifier)
        }

        /**
         * Failures are only logged; no tracking happens.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught AnalyticsShareBadgeSubscriber ==>> ${error?.message}")
            }
        }
    }
}
