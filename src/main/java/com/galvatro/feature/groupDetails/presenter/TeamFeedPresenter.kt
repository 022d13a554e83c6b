/*
 * Presenter that connects a GroupCommentView to the team-feed use cases: loading the feed, posting
 * comments, fetching card details, liking cards, deleting comments and sub-comments, and searching
 * user suggestions. Most request methods create an inner SingleSubscriber that remembers the
 * request's ids or positions and hands the result back to the attached view. likeCard instead
 * returns its Single for the caller to subscribe to. Results only reach the screen after
 * attachView has been called, because every callback goes through the nullable view. destroy
 * should run when the screen goes away so that pending use-case subscriptions are cancelled.
 */
package com.galvatro.feature.groupDetails.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedCommentUseCase
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedSubCommentUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.PostComment
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.groupDetails.view.GroupCommentView
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class TeamFeedPresenter @Inject
/**
 * Every use case is nullable and is called with a safe call, so a missing use case turns the
 * matching request into a silent no-op.
 */
constructor(
        var groupFeedList: GetGroupFeedList?,
        var groupFeedPostComment: GroupFeedPostComment?,
        var cardUseCase: GetCard?,
        var likeCardUseCase: LikeCard?,
        private var deleteSubCommentUseCase: DeleteTeamFeedSubCommentUseCase?,
        var deleteCommentUseCase: DeleteTeamFeedCommentUseCase?,
        var userSuggestionListUseCase: GetUserSuggestionList?
) {

    // Set only by attachView; while it is null, every callback result is dropped.
    private var view: GroupCommentView? = null

    // Offline failures stop the view instead of showing a message, and other failures become a
    // user-facing message built from the view's context. Nothing happens when no view is attached.
    private fun showError(errorBundle: ErrorBundle) {
        if (view != null) {
            if (EdDomainUtility.isOfflineException(errorBundle.exception)) {
                view!!.onStop()
            } else {
                this.view!!.showMessage(ErrorMessageFactory.create(view!!.context, errorBundle.exception))
            }
        }
    }

    fun onStart() {

    }

    // Cancels only the suggestion search, so a new query can replace a pending one without
    // touching the other requests.
    fun unsubscribeUserSuggestions() {
        userSuggestionListUseCase?.unsubscribe()
    }

    fun onStop() {

    }

    fun attachView(view: GroupCommentView) {
        this.view = view
    }

    // The comment id goes both to the request and to the subscriber, so the success callback knows
    // which comment was removed.
    fun deleteComment(commentId: Int) {
        deleteCommentUseCase?.subscribeDeleteComment(DeleteTeamFeedCommentSubscriber(commentId), commentId)
    }

    fun deleteSubComment(commentId: Int, subCommentId: Int) {
        deleteSubCommentUseCase?.executeDeleteSubComment(DeleteTeamFeedSubCommentSubscriber(commentId, subCommentId), commentId, subCommentId)
    }

    // Unsubscribes each of the seven use cases that is present, ending their in-flight requests so
    // no callback reaches the view afterwards.
    fun destroy() {

        if (groupFeedList != null) {
            groupFeedList!!.unsubscribe()
        }
        if (groupFeedPostComment != null) {
            groupFeedPostComment!!.unsubscribe()
        }
        if (cardUseCase != null) {
            cardUseCase!!.unsubscribe()
        }

        if (likeCardUseCase != null) {
            likeCardUseCase!!.unsubscribe()
        }
        if (deleteSubCommentUseCase != null) {
            deleteSubCommentUseCase!!.unsubscribe()
        }
        if (deleteCommentUseCase != null) {
            deleteCommentUseCase!!.unsubscribe()
        }
        if (userSuggestionListUseCase != null) {
            userSuggestionListUseCase!!.unsubscribe()
        }
    }

    // The numeric card id is sent as a string, and the screen type is kept in the subscriber so
    // the view knows which screen asked for the card.
    fun loadCardDetail(cardId: Int, type: String?, uid: Int) {
        cardUseCase?.executeFetchCard(DetailCardInfoSubscriber(type), cardId.toString(), false, uid)
    }

    // Returns null when the like use case is absent; otherwise the caller must subscribe to the
    // Single to send the like.
    fun likeCard(cardId: String?, cardType: String?): Single<ResponseResult>? =
            likeCardUseCase?.likeCard(cardId, cardType)

    // The use case takes pullToRefresh after the two user ids, so the order here differs from this
    // method's parameter order.
    fun loadGroupFeed(groupId: Int, limit: Int, offset: Int, pullToRefresh: Boolean,
                      userId: Int, uId: Int, only_conversations: Boolean) {
        groupFeedList?.subscribeGroupFeedList(GetGroupFeedListSubscriber(), groupId, limit,
                offset, userId, uId, pullToRefresh,
                only_conversations)
    }

    // Only the message is set on the PostComment; commentId and itemPosition travel in the
    // subscriber so the view can place the result.
    fun postComment(message: String, groupId: Int, itemPosition: Int, commentId: Int, isNewUI: Boolean, uid: Int) {
        val postComment = PostComment()
        postComment.message = message
        groupFeedPostComment?.subscribeGroupFeedComment(PostTeamFeedCommentSubscriber(commentId, itemPosition), groupId,
                postComment, isNewUI, uid, commentId)
    }

    fun searchUserSuggestions(query: String?, isCalledGroupDetails: Boolean, fromUserTeams: Boolean) {
        try {
            // Encodes the query for a URL, for example "a b" becomes "a+b", before it is sent with
            // a page size of 20 and offset 0.
            val encodedTerm = URLEncoder.encode(query, "UTF-8")
            userSuggestionListUseCase?.subscribeSuggestionList(UserSelectionListSubscriber(isCalledGroupDetails), 20, encodedTerm, 0, fromUserTeams)
        } catch (e: UnsupportedEncodingException) {
            if (EdDataConstant.DEBUG) {
                Timber.e("UnsupportedEncodingException: $e")
            }
        }
    }

    // A failed load still calls showComments, with null, so the view is notified whether or not
    // the load succeeds.
    inner class GetGroupFeedListSubscriber : SingleSubscriber<List<Comment>?>() {


        override fun onSuccess(commentList: List<Comment>?) {
            view?.showComments(commentList)
        }

        override fun onError(e: Throwable) {
            view?.showComments(null)
        }
    }

    // A failed post reports a null comment with the same position and id, so the view can reset
    // that item.
    inner class PostTeamFeedCommentSubscriber internal constructor(private val commentId: Int, private val commentPosition: Int) : SingleSubscriber<Comment>() {

        override fun onSuccess(comment: Comment?) {
            view?.onCommentPosted(comment, commentPosition, commentId)
        }

        override fun onError(e: Throwable) {
            view?.onCommentPosted(null, commentPosition, commentId)
        }
    }

    // A failed fetch still calls showCardComment, with null, using the saved screen type.
    inner class DetailCardInfoSubscriber(var screenType: String?) : SingleSubscriber<Card?>() {

        override fun onSuccess(card: Card?) {
            view?.showCardComment(card, screenType)
        }

        override fun onError(e: Throwable) {
            view?.showCardComment(null, screenType)
        }
    }

    // On success the view is given the deleted comment's id through setCommentCount; on failure
    // the error goes through showError.
    inner class DeleteTeamFeedCommentSubscriber(var commentId: Int) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            view?.setCommentCount(commentId)
        }

        override fun onError(e: Throwable) {
            showError(DefaultErrorBundle(e as java.lang.Exception))
        }
    }

    // Both ids are passed to the view on success so it can locate the parent comment and the
    // removed sub-comment.
    inner class DeleteTeamFeedSubCommentSubscriber(var commentId: Int, var subCommentId: Int) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            view?.updateCommentLikes(commentId, subCommentId)
        }

        override fun onError(e: Throwable) {
            showError(DefaultErrorBundle(e as java.lang.Exception))
        }
    }

    inner class UserSelectionListSubscriber(var calledGroupDetails: Boolean) : SingleSubscriber<List<User>>() {

        override fun onSuccess(userList: List<User>) {
            // Each branch shows the suggestions only when isNotNullOrEmpty holds for the list, so
            // an empty result leaves the view unchanged.
            if (calledGroupDetails && userList.isNotNullOrEmpty()) {
                view?.showUserSuggestions(userList)
            } else if (userList.isNotNullOrEmpty()) {
                view?.showUserSuggestions(userList)
            }
        }

        override fun onError(e: Throwable) {
            showError(DefaultErrorBundle(e as java.lang.Exception?))
        }
    }
}
