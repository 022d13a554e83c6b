/*
 * Connects a comment list view to the use cases that load, delete, like and unlike comments.
 * Loading and deleting run through inner subscribers that report back to the view, while liking is
 * handed to LikeAndBookmarkExecute with the comment treated as a card of type "Comment". The view
 * must be set through setCommentListView before results arrive; until then they are silently
 * dropped. unsubscribe cancels all four use cases but keeps the view reference.
 */
package com.galvatro.feature.card.presenter

import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.card.CommentListView

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

class CardCommentListPresenter @Inject constructor(private val getCardCommentListUseCase: GetCardCommentList?,
                                                   @Named("deleteCardComment") private val deleteCardCommentUseCase: DeleteCardCommentUseCase?,
                                                   private val likeCardUseCase: LikeCard?,
                                                   private val unLikeCardUseCase: UnLikeCard?)
{
    /**
     * Null until setCommentListView runs; every callback reads it with a safe call.
     */
    private var commentListView: CommentListView? = null

    fun onStart()
    {

    }

    fun onStop()
    {

    }

    fun setCommentListView(commentListView: CommentListView)
    {
        this.commentListView = commentListView
    }

    fun getCommentList(cardId: String, uid: Int, offset: Int, limit: Int, pullToRefresh: Boolean)
    {
        // The use case receives limit before offset and uid after both, an order that differs from
        // this method's own parameters.
        getCardCommentListUseCase?.execute(GetCommentListSubscriber(), cardId, limit, offset, uid, pullToRefresh)
    }

    fun likeOrUnlikeComment(commentId: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?)
    {
        // The comment id fills the card id slot and isLikeRequest the positive-action flag;
        // commentListView is not handed to the builder, so the view hears nothing from this call.
        LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCardUseCase)
                .unLikeCardUseCase(unLikeCardUseCase)
                .cardId(commentId)
                .cardType("Comment")
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(isLikeRequest)
                .build()
                .executeLike()
    }

    fun deleteComment(cardId: String, commentId: Int)
    {
        // The subscriber keeps commentId so the view can be told which comment went.
        deleteCardCommentUseCase?.execute(DeleteCardCommentSubscriber(commentId), cardId, commentId)
    }

    fun unsubscribe()
    {
        getCardCommentListUseCase?.unsubscribe()
        deleteCardCommentUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
    }

    inner class GetCommentListSubscriber : SingleSubscriber<List<Comment>>()
    {
        override fun onSuccess(commentList: List<Comment>?)
        {
            commentListView?.showCommentList(commentList)
        }

        override fun onError(error: Throwable?)
        {
            commentListView?.onCommentListError()
        }
    }

    inner class DeleteCardCommentSubscriber(val commentId: Int) : SingleSubscriber<ResponseResult>()
    {
        override fun onSuccess(responseResult: ResponseResult?)
        {
            // A null response reaches neither onCommentDeleted nor the error path, so the view is
            // not told anything.
            responseResult?.let {
                commentListView?.onCommentDeleted(commentId)
            }
        }

        override fun onError(e: Throwable)
        {
            commentListView?.onCommentDeleteError()
        }
    }
}
