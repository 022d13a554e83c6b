/*
 * Receives the result of a cache update and ignores the Boolean it returns; errors are logged only
 * once EdDataConstant.hasLoadedSettings is true.
 */
package com.galvatro.feature.quiz.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

class UpdateCardInCacheSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(isCardAddedToCache: Boolean?) {
    }

    override fun onError(error: Throwable?) {
        if (EdDataConstant.hasLoadedSettings) Timber.e("onError() inside updateCardInCache() ==> Error " + error?.message)
    }
}
