/*
 * Sends like, unlike, bookmark or unbookmark requests for one card, named by cardId and cardType,
 * through four optional use cases. The Builder collects them with the flag and callback, and
 * build() copies them into a new instance. executeLike() and executeBookmark() share the one
 * isPositiveAction flag, so on one instance both act in the same direction. Each wraps the
 * callback in a LikeAndBookmarkSubscription that carries that flag back.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

/**
 * As a data class, its equals, hashCode, toString and copy cover all eight properties, use cases
 * and callback included.
 */
data class LikeAndBookmarkExecute(var mLikeCardUseCase: LikeCard?,
                                  var mUnLikeCardUseCase: UnLikeCard?,
                                  var mBookmarkCardUseCase: BookmarkCard?,
                                  var mUnBookmarkCardUseCase: UnBookmarkCard?,
                                  var cardId: String?,
                                  var cardType: String?,
                                  var isPositiveAction: Boolean?,
                                  var apiRequestCallback: ApiRequestCallback?) {
    fun executeBookmark() {
        // A null flag, the Builder default, makes this a no-op with no callback.
        if (isPositiveAction == null) {
            return
        }
        // The cast is needed since a var property is not smart-cast. True picks the bookmark use
        // case and false the unbookmark one; a null use case skips the request.
        if (isPositiveAction as Boolean) {
            mBookmarkCardUseCase?.execute(LikeAndBookmarkSubscription(true, apiRequestCallback), cardId, cardType)
        } else {
            mUnBookmarkCardUseCase?.execute(LikeAndBookmarkSubscription(false, apiRequestCallback), cardId, cardType)
        }
    }

    fun executeLike() {
        if (isPositiveAction == null) {
            return
        }
        // This makes the same choice as executeBookmark, here between the like and unlike use
        // cases. cardId and cardType are passed on even when null.
        if (isPositiveAction as Boolean) {
            mLikeCardUseCase?.subscribeLikeCard(LikeAndBookmarkSubscription(true, apiRequestCallback), cardId, cardType)
        } else {
            mUnLikeCardUseCase?.execute(LikeAndBookmarkSubscription(false, apiRequestCallback), cardId, cardType)
        }
    }

    class Builder {
        private var likeCardUseCase: LikeCard? = null
        private var unLikeCardUseCase: UnLikeCard? = null
        private var bookmarkCardUseCase: BookmarkCard? = null
        private var unBookmarkCardUseCase: UnBookmarkCard? = null
        private var cardId: String? = null
        private var cardType: String? = null
        /**
         * This stays null unless isPositiveAction() is called, and that setter takes a non-null
         * Boolean.
         */
        private var isPositiveAction: Boolean? = null
        private var apiRequestCallback: ApiRequestCallback? = null

        fun build(): LikeAndBookmarkExecute {
            return LikeAndBookmarkExecute(likeCardUseCase, unLikeCardUseCase, bookmarkCardUseCase,
                    unBookmarkCardUseCase,cardId,cardType, isPositiveAction, apiRequestCallback)
        }

        fun likeCardUseCase(likeCardUseCase: LikeCard?) = apply { this.likeCardUseCase = likeCardUseCase }
        fun unLikeCardUseCase(unLikeCardUseCase: UnLikeCard?) = apply { this.unLikeCardUseCase = unLikeCardUseCase }
        fun bookmarkCardUseCase(bookmarkCardUseCase: BookmarkCard?) = apply { this.bookmarkCardUseCase = bookmarkCardUseCase }
        fun unBookmarkCardUseCase(unBookmarkCardUseCase: UnBookmarkCard?) = apply { this.unBookmarkCardUseCase = unBookmarkCardUseCase }
        fun cardId(cardId: String?) = apply { this.cardId = cardId }
        fun cardType(cardType: String?) = apply { this.cardType = cardType }
        fun isPositiveAction(isPositiveAction: Boolean) = apply { this.isPositiveAction = isPositiveAction }
        fun apiRequestCallback(apiRequestCallback: ApiRequestCallback?) = apply { this.apiRequestCallback = apiRequestCallback }

    }
}
