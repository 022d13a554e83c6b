/*
 * Presenter for a group details screen: it turns view requests into calls on injected use cases
 * and sends the results back to two optional views. Most request methods build an inner
 * SingleSubscriber and hand it to a use case. That subscriber's onSuccess or onError then calls
 * detailsView or cardListView, and many of them pass null or false on failure. The bookmark, like
 * and follow methods instead return the use case's Single to the caller, and two methods delegate
 * to builder helpers that take an ApiRequestCallback. Views must be set through the setters for
 * results to show, and clearSubscriptions cancels work on every use case.
 */
package com.galvatro.feature.groupDetailsCardV2.view.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.ChannelInnerModel
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PostComment
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.groupDetails.view.GroupChannelAndCardListView
import com.galvatro.feature.groupDetailsCardV2.view.GroupDetailsViewV2
import com.galvatro.util.PresentationUtility

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import javax.inject.Inject
import javax.inject.Named

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class GroupDetailsV2Presenter @Inject constructor(
    private val mGetGroupDetailsUseCase: GetGroupDetailsUseCase,
    private val mGetGroupCardListUseCase: GetGroupCardListUseCase,
    @Named("getCarouselsChannelList")
    private val mGetCarouselsChannelList: GetCarouselsChannelList,
    private val mGetGroupChannelListUseCase: GetGroupChannelListUseCase,
    private val mGetChannelFeaturedCardListUseCase: GetChannelFeaturedCardListUseCase,
    private val mLikeCardUseCase: LikeCard,
    private val mUnLikeCardUseCase: UnLikeCard,
    private val mFollowChannelUseCase: FollowChannel,
    private val mUnFollowChannelUseCase: UnFollowChannel,
    private val mDeleteCardUseCase: DeleteCard,
    private val mPromoteCardUseCase: PromoteCardUseCase,
    private val mUnPromoteCardUseCase: UnPromoteCardUseCase,
    private val mJoinLeaveGroupUseCase: JoinLeaveGroupUseCase,
    private val mAcceptDeclineGroupInviteUseCase: AcceptDeclineGroupInviteUseCase,
    private val mBookmarkCardUseCase: BookmarkCard,
    private val mUnBookmarkCardUseCase: UnBookmarkCard,
    private val mDeleteGroupUseCase: DeleteGroupUseCase,
    private val markUserContentInCompletions: MarkUserContentInCompletions?,
    private val mContentAnalyticsUseCase: ContentAnalyticsUseCase?,
    private val mOfflineContentUseCase: OfflineContentUseCase?,
    private val mGetUserSuggestionList: GetUserSuggestionList?,
    private val mGroupFeedPostComment: GroupFeedPostComment?

) {

    // -----------------------------------------------------------------------------
    // Views
    // -----------------------------------------------------------------------------
    private var detailsView: GroupDetailsViewV2? = null
    /**
     * Both views start null and are filled only by the setters. Each subscriber reaches them
     * through ?., so a result that arrives while the matching view is unset is dropped without
     * notice.
     */
    private var cardListView: GroupChannelAndCardListView? = null


    // -----------------------------------------------------------------------------
    // Domain objects
    // -----------------------------------------------------------------------------
    private val groupDetailsUseCase: GetGroupDetailsUseCase = mGetGroupDetailsUseCase
    /**
     * These fields hold the same instances as the constructor parameters, so unsubscribing through
     * either name acts on one object.
     */
    private val groupCardListUseCase: GetGroupCardListUseCase = mGetGroupCardListUseCase
    private val carouselsChannelListUseCase: GetCarouselsChannelList = mGetCarouselsChannelList
    private val groupChannelListUseCase: GetGroupChannelListUseCase = mGetGroupChannelListUseCase
    private val featuredCardListUseCase: GetChannelFeaturedCardListUseCase = mGetChannelFeaturedCardListUseCase
    private val likeCardUseCase: LikeCard = mLikeCardUseCase
    private val unLikeCardUseCase: UnLikeCard = mUnLikeCardUseCase
    private val followChannelUseCase: FollowChannel = mFollowChannelUseCase
    private val unFollowChannelUseCase: UnFollowChannel = mUnFollowChannelUseCase
    private val deleteCardUseCase: DeleteCard = mDeleteCardUseCase
    private val promoteCardUseCase = mPromoteCardUseCase
    private val unPromoteCardUseCase = mUnPromoteCardUseCase
    private val joinLeaveGroupUseCase = mJoinLeaveGroupUseCase
    private val acceptDeclineGroupInviteUseCase = mAcceptDeclineGroupInviteUseCase
    private val bookmarkCardUseCase = mBookmarkCardUseCase
    private val unBookmarkCardUseCase = mUnBookmarkCardUseCase
    private val deleteGroupUseCase = mDeleteGroupUseCase
    /**
     * These aliases keep the nullable types of their parameters, which is why their call sites
     * below use safe calls.
     */
    private val markUserContentInCompletionUseCase = markUserContentInCompletions
    private val contentAnalyticsUseCase = mContentAnalyticsUseCase
    private val offlineContentUseCase = mOfflineContentUseCase
    private val userSuggestionListUseCase = mGetUserSuggestionList
    private val groupFeedPostCommentUseCase = mGroupFeedPostComment

    /**
     * Only the message is set on the new PostComment. The group, user and the fixed values true
     * and 0 go to the use case as they are. A posted comment reaches detailsView.showComment,
     * while a failure is only logged, and nothing runs if the use case was not injected.
     */
    fun postTeamFeedComment(message: String, groupId: Int, uid: Int) {
        val postComment = PostComment()
        postComment.message = message
        groupFeedPostCommentUseCase?.subscribeGroupFeedComment(
            PostTeamFeedCommentSubscriber(), groupId,
            postComment, true, uid, 0
        )
    }

    // -----------------------------------------------------------------------------
    // Set views method
    // -----------------------------------------------------------------------------
    fun setCardListView(view: GroupChannelAndCardListView) {
        // Replaces any earlier view. Subscribers are inner classes that read this field when they
        // fire, so a request started before the swap reports to the new view.
        cardListView = view
    }

    fun setDetailsView(view: GroupDetailsViewV2) {
        detailsView = view
    }

    // -----------------------------------------------------------------------------
    // Lifecycle methods
    // -----------------------------------------------------------------------------
    fun onStart() {
    }

    /**
     * No work is tied to start or stop. Pending requests are cancelled only through
     * clearSubscriptions or cancelUserSuggestionList.
     */
    fun onStop() {
    }

    // -----------------------------------------------------------------------------
    // API request methods
    // -----------------------------------------------------------------------------
    fun cancelUserSuggestionList() {
        // Cancels only the user suggestion search and leaves all other requests running.
        userSuggestionListUseCase?.unsubscribe()
    }

    /**
     * The flag is both sent to the use case and kept in the subscriber, so the view learns which
     * action a result belongs to. For example, a failed decline reaches onRequestResponse(false,
     * false).
     */
    fun acceptOrDeclineInvite(groupId: Int, isAcceptRequest: Boolean) {
        acceptDeclineGroupInviteUseCase.subscribeAcceptDeclineInvite(
            AcceptDeclineGroupInviteSubscriber(isAcceptRequest),
            groupId, isAcceptRequest
        )
    }

    /**
     * The result does not reach any view. The subscriber only logs success or failure, so this
     * call has no visible effect on screen.
     */
    fun trackContentAnalytics(groupId: String, type: String) {
        contentAnalyticsUseCase?.executeFetchAnalytics(
            ContentAnalyticsSubscriber(), groupId, type
        )
    }

    /**
     * The success text travels in the subscriber and is shown only if the delete succeeds. A
     * failure shows the message built from the error instead.
     */
    fun deleteCard(cardId: String, uid: Int, isFromDatabase: Boolean, deletedSuccessfulMessage: String) {
        deleteCardUseCase.executeDeleteCard(
            DeleteCardSubscriber(deletedSuccessfulMessage),
            cardId, uid, isFromDatabase
        )
    }

    /**
     * The view receives onGroupActionResult(true) or onGroupActionResult(false) and no payload
     * from the response.
     */
    fun deleteGroup(groupId: Int) {
        deleteGroupUseCase.executeDeleteGroup(DeleteGroupSubscriber(), groupId)
    }

    /**
     * Cancels in-flight work so no subscriber calls back into a view that is going away. The
     * nullable use cases are skipped when they were not injected.
     */
    fun clearSubscriptions() {
        groupDetailsUseCase.unsubscribe()
        groupCardListUseCase.unsubscribe()
        groupChannelListUseCase.unsubscribe()
        featuredCardListUseCase.unsubscribe()
        joinLeaveGroupUseCase.unsubscribe()
        followChannelUseCase.unsubscribe()
        unFollowChannelUseCase.unsubscribe()
        carouselsChannelListUseCase.unsubscribe()
        likeCardUseCase.unsubscribe()
        unLikeCardUseCase.unsubscribe()
        deleteCardUseCase.unsubscribe()
        deleteGroupUseCase.unsubscribe()
        promoteCardUseCase.unsubscribe()
        unPromoteCardUseCase.unsubscribe()
        bookmarkCardUseCase.unsubscribe()
        unBookmarkCardUseCase.unsubscribe()
        acceptDeclineGroupInviteUseCase.unsubscribe()
        markUserContentInCompletionUseCase?.unsubscribe()
        contentAnalyticsUseCase?.unsubscribe()
        offlineContentUseCase?.unsubscribe()
        userSuggestionListUseCase?.unsubscribe()
        groupFeedPostCommentUseCase?.unsubscribe()
    }

    /**
     * Returns the use case's Single and attaches no subscriber, so the caller owns the
     * subscription and the result. When isBookmarkRequest is false, buildUnbookmarkSingle is used
     * with the same id and type.
     */
    fun bookmarkOrUnbookmarkCard(
        cardId: String, cardType: String,
        isBookmarkRequest: Boolean
    ): Single<ResponseResult>? {

        return if (isBookmarkRequest)
            bookmarkCardUseCase.bookmarkCard(
                cardId,
                cardType
            )
        else unBookmarkCardUseCase.buildUnbookmarkSingle(
            cardId,
            cardType
        )
    }

    /**
     * Both follow and unfollow use cases go into ChannelFollowUnFollowExecute together with the
     * flag and the callback. No view of this presenter is updated, so the callback passed in is
     * the caller's only way to see the result.
     */
    fun followOrUnfollowChannel(
        channelId: Int,
        uid: Int,
        isFollowingRequest: Boolean, apiRequestCallback: ApiRequestCallback?
    ) {
        ChannelFollowUnFollowExecute.Builder()
            .channelId(channelId)
            .followChannelUseCase(followChannelUseCase)
            .unFollowChannelUseCase(unFollowChannelUseCase)
            .userId(uid)
            .isPositiveAction(isFollowingRequest)
            .apiRequestCallback(apiRequestCallback)
            .build()
            .execute()
    }

    /**
     * A null uid returns null without calling the use case, so callers must check the result
     * before subscribing. Otherwise the Single from requestFollow is returned unsubscribed.
     */
    fun followChannel(channelId: Int, uid: Int?): Single<*>? {
        return if (uid == null) null else followChannelUseCase.requestFollow(
            channelId,
            uid
        )
    }

    /**
     * Unlike likeCard, the id and type may be null here. They are passed on to
     * LikeAndBookmarkExecute, and the result goes to apiRequestCallback rather than to a view.
     */
    fun likeOrUnlikeCard(
        cardId: String?, cardType: String?,
        isLikeRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        LikeAndBookmarkExecute.Builder()
            .likeCardUseCase(likeCardUseCase)
            .unLikeCardUseCase(unLikeCardUseCase)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isPositiveAction(isLikeRequest)
            .build()
            .executeLike()
    }

    /**
     * Returns the use case's Single for the caller to subscribe. Nothing is routed to a view here.
     */
    fun likeCard(cardId: String, cardType: String): Single<ResponseResult>? {
        return likeCardUseCase.likeCard(
            cardId,
            cardType
        )
    }

    /**
     * A null card is allowed and sends a null id. On success cardListView gets
     * updateMarkAsComplete with the response and then setCardCompleted(card, false). On failure it
     * gets updateMarkAsComplete(card, null).
     */
    fun markAsIncomplete(
        card: Card?,
        isMarkAsCompleteV2: Boolean,
        contextType: String?,
        contextId: String?
    ) {
        markUserContentInCompletionUseCase?.subscribeMarkUserContentInCompletions(
            MarkAsInCompleteCardSubscriber(card),
            card?.id, isMarkAsCompleteV2, contextType, contextId
        )
    }

    /**
     * The card object rides in the subscriber so the view can update that card. A failure is only
     * logged, and the view is not told.
     */
    fun promoteCard(card: Card) {
        promoteCardUseCase.execute(PromoteCardSubscriber(card), card.id)
    }

    /**
     * Mirrors followChannel: null uid gives null, otherwise the Single from requestUnfollow, not
     * subscribed here.
     */
    fun unfollowChannel(channelId: Int, uid: Int?): Single<*>? {
        return if (uid == null) null else unFollowChannelUseCase.requestUnfollow(
            channelId,
            uid
        )
    }

    /**
     * Returns the unsubscribed Single from buildUnlikeSingle. The caller handles the result.
     */
    fun unlikeCard(cardId: String, cardType: String): Single<ResponseResult>? {
        return unLikeCardUseCase.buildUnlikeSingle(
            cardId,
            cardType
        )
    }

    /**
     * On success the view receives updateCardBookmark(card, false). A failure is only logged.
     */
    fun unPromoteCard(card: Card) {
        unPromoteCardUseCase.execute(UnPromoteCardSubscriber(card), card.id)
    }

    /**
     * The status goes to the given callback, not to a view. An error is forwarded as onError(null,
     * error), and a null callback drops both outcomes.
     */
    fun fetchOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        offlineContentUseCase?.executeGetOfflineCountByKey(
            OfflineContentStatusSubscriber(callback),
            cardId, uid
        )
    }

    /**
     * The list type is sent to the use case and also stored in the subscriber. openCard then
     * receives it with the data, or with null on failure, so the view can tell which list the
     * result is for.
     */
    fun fetchGroupCards(
        groupId: Int,
        type: String,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean,
        pullToRefresh: Boolean
    ) {
        groupCardListUseCase.subscribeGroupCards(
            GroupCardListSubscriber(type), groupId, type,
            limit, offset, isFilterByLanguage, pullToRefresh
        )
    }

    /**
     * Results go to cardListView.showChannel. A failure is reported as showChannel(null), and the
     * error itself is dropped.
     */
    fun fetchGroupChannels(groupId: Int, limit: Int, offset: Int, pullToRefresh: Boolean) {
        groupChannelListUseCase.subscribeGroupChannels(
            GroupChannelListSubscriber(),
            groupId, limit, offset, pullToRefresh
        )
    }


    /**
     * Uses the group details use case, not the accept/decline one. The view learns only success or
     * failure through onUpdateResult.
     */
    fun acceptGroupInvitation(groupId: Int) {
        groupDetailsUseCase.subscribeAcceptGroupInvitation(GetGroupAcceptInvitation(), groupId)
    }


    /**
     * The numeric id is turned into text before the lookup, so 42 is sent as "42". The team, or
     * null on failure, goes to detailsView.showTeam.
     */
    fun fetchGroupDetails(groupId: Int, pullToRefresh: Boolean) {
        groupDetailsUseCase.subscribeGroupDetailsByName(
            GroupDetailsSubscriber(),
            groupId.toString(), pullToRefresh
        )
    }

    /**
     * The query is URL-encoded as UTF-8 before sending, so "ann lee" becomes "ann+lee". The values
     * 20 and 0 are passed unchanged on every search, and the result goes to detailsView.showUsers.
     */
    fun searchUsers(query: String, fromUserTeams: Boolean) {
        try {
            val encodedQuery = URLEncoder.encode(query, "UTF-8")
            userSuggestionListUseCase?.subscribeSuggestionList(
                UserSelectionListSubscriber(),
                20, encodedQuery,
                0, fromUserTeams
            )
        } catch (e: UnsupportedEncodingException) {
            // Like every log call in this presenter, this one runs only while
            // EdDataConstant.hasLoadedSettings is true. After the catch no search is started and
            // the view receives nothing.
            if (EdDataConstant.hasLoadedSettings) Timber.e("UnsupportedEncodingException: $e")
        }
    }

    /**
     * The join or leave flag is captured in the subscriber so onJoinRequestResult reports which
     * action finished and whether it succeeded.
     */
    fun joinOrLeaveGroup(groupId: Int, isJoinRequest: Boolean) {
        joinLeaveGroupUseCase.executeJoinOrLeaveGroup(
            JoinLeaveGroupSubscriber(isJoinRequest),
            groupId, isJoinRequest
        )
    }

    /**
     * The tab's id is sent as text, and the tab object itself goes into the subscriber.
     * openCarouselTab can then pair the returned cards, or null on failure, with the tab that
     * asked for them.
     */
    fun fetchCustomCarousel(
        userId: Int,
        uid: Int,
        groupCarouselsTab: GroupCarouselsTab,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean,
        tabName: String,
        carouselType: String
    ) {
        carouselsChannelListUseCase.subscribeChannelCards(
            CustomCarouselDataSubscriber(groupCarouselsTab),
            userId, uid,
            groupCarouselsTab.id.toString(),
            limit, offset, isFilterByLanguage, tabName, carouselType
        )
    }

    /**
     * The card type is given to the subscriber as its label, so showCardMessage receives it
     * alongside the result or null.
     */
    fun fetchFeaturedCards(channelId: Int, cardType: String, limit: Int, offset: Int) {
        featuredCardListUseCase.runFetchFeaturedCards(
            GetFeaturedCardSubscriber(cardType),
            channelId, cardType, limit, offset
        )
    }


    // -----------------------------------------------------------------------------
    // SingleSubscriber classes
    // -----------------------------------------------------------------------------
    inner class GroupDetailsSubscriber : SingleSubscriber<TeamListItem>() {
        /**
         * A failure is reported as showTeam(null), so the view must treat null as the error case.
         * The Throwable is not passed on.
         */
        override fun onSuccess(t: TeamListItem) {
            detailsView?.showTeam(t)
        }

        override fun onError(error: Throwable) {
            detailsView?.showTeam(null)
        }
    }

    inner class GetGroupAcceptInvitation : SingleSubscriber<ResponseResult>() {
        /**
         * The response body is ignored. Only the outcome reaches the view, as true or false.
         */
        override fun onSuccess(t: ResponseResult) {
            detailsView?.onUpdateResult(true)
        }

        override fun onError(throwable: Throwable) {
            detailsView?.onUpdateResult(false)
        }
    }

    inner class PostTeamFeedCommentSubscriber : SingleSubscriber<Comment?>() {

        /**
         * The posted comment may be null and is passed to the view as is. A failure is logged
         * only, so the view never hears of it.
         */
        override fun onSuccess(t: Comment?) {
            detailsView?.showComment(t)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("inside PostTeamFeedCommentSubscriber Error: ${error?.message}")
        }
    }

    inner class UserSelectionListSubscriber : SingleSubscriber<List<User>?>() {
        /**
         * A null list is handed to the view unchanged. Errors are only logged, so a failed search
         * leaves the view with no callback.
         */
        override fun onSuccess(t: List<User>?) {
            detailsView?.showUsers(t)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("inside UserSelectionListSubscriber Error: ${error?.message}")
        }
    }

    inner class GroupChannelListSubscriber : SingleSubscriber<ChannelInnerModel>() {
        /**
         * Delivers channels to cardListView. On error, null is passed so the view can leave its
         * loading state.
         */
        override fun onSuccess(t: ChannelInnerModel) {
            cardListView?.showChannel(t)
        }

        override fun onError(error: Throwable) {
            cardListView?.showChannel(null)
        }
    }

    inner class JoinLeaveGroupSubscriber(private val isJoinRequest: Boolean) :
          SingleSubscriber<ResponseResult>() {
        /**
         * Reports with the flag captured at construction, for example onJoinRequestResult(true,
         * true) after a successful join.
         */
        override fun onSuccess(t: ResponseResult) {
            detailsView?.onJoinRequestResult(isJoinRequest, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("JoinLeaveGroupSubscriber onError ==>> ${e.message}")
            detailsView?.onJoinRequestResult(isJoinRequest, false)
        }
    }

    inner class AcceptDeclineGroupInviteSubscriber(
          private val isAcceptRequest: Boolean
    ) : SingleSubscriber<ResponseResult>() {
        /**
         * The response content is not read. Only the captured flag and true reach the view.
         */
        override fun onSuccess(t: ResponseResult) {
            detailsView?.onRequestResponse(isAcceptRequest, true)
        }

        override fun onError(e: Throwable?) {
            // The error is logged only when it carries a non-blank message; the view is told of
            // the failure in every case.
            if (e != null && PresentationUtility.isNonBlank(e.message)) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("AcceptDeclineGroupInviteSubscriber onError ==>> ${e.message}")
            }
            detailsView?.onRequestResponse(isAcceptRequest, false)
        }
    }

    inner class ContentAnalyticsSubscriber : SingleSubscriber<ResponseResult?>() {
        /**
         * The analytics response is never inspected. Both outcomes only write a log line, and
         * neither reaches a view.
         */
        override fun onSuccess(t: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("ContentAnalyticsSubscriber onSuccess ==>> ")
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("inside ContentAnalyticsSubscriber Error: ${error?.message}")
        }
    }

    inner class GroupCardListSubscriber(var cardType: String) :
          SingleSubscriber<CardInnerModel>() {
        /**
         * cardType is stored at construction and passed back with every result, so the view can
         * match cards to the request.
         */
        override fun onSuccess(t: CardInnerModel) {
            cardListView?.openCard(t, cardType)
        }

        override fun onError(error: Throwable) {
            cardListView?.openCard(null, cardType)
        }
    }

    inner class CustomCarouselDataSubscriber(
          var groupCarouselsTab: GroupCarouselsTab
    ) : SingleSubscriber<CardInnerModel>() {
        /**
         * The model may be null here and is forwarded unchanged with the tab captured at
         * construction.
         */
        override fun onSuccess(t: CardInnerModel?) {
            cardListView?.openCarouselTab(t, groupCarouselsTab)
        }

        override fun onError(e: Throwable) {
            cardListView?.openCarouselTab(null, groupCarouselsTab)
        }
    }

    inner class GetFeaturedCardSubscriber(var defaultLabel: String) :
          SingleSubscriber<CardInnerModel>() {
        /**
         * The stored label is paired with the cards, or with null after a logged error.
         */
        override fun onSuccess(t: CardInnerModel) {
            cardListView?.showCardMessage(t, defaultLabel)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("GetChannelCardSubscriber onError ==>> ${e.message}")
            cardListView?.showCardMessage(null, defaultLabel)
        }
    }

    inner class MarkAsInCompleteCardSubscriber(var card: Card?) :
          SingleSubscriber<MarkAsComplete?>() {
        /**
         * Success updates completion state first and then marks the card as not completed. Both
         * calls go to cardListView.
         */
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("Mark as incomplete successful")
            cardListView?.updateMarkAsComplete(card, markAsComplete)
            cardListView?.setCardCompleted(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Mark as incomplete onError ==>> ${e.message}")
            // Passes null as the completion result to signal failure and leaves the card's
            // completed flag unchanged.
            cardListView?.updateMarkAsComplete(card, null)
        }
    }

    inner class OfflineContentStatusSubscriber(private val callback: ApiCallback<Int>?) :
          SingleSubscriber<Int?>() {
        /**
         * A null status is forwarded to the callback like any other value.
         */
        override fun onSuccess(status: Int?) {
            callback?.onSuccess(status)
        }

        override fun onError(error: Throwable) {
            callback?.onError(null, error)
        }
    }

    inner class DeleteCardSubscriber(var deletedSuccessfulMessage: String) :
          SingleSubscriber<ResponseResult>() {

        /**
         * The caller's success text is shown through showRefreshError, which is the only view call
         * on this path.
         */
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("deleteCardSubscriber onSuccess ==>> Card deleted successfully")
            cardListView?.showRefreshError(deletedSuccessfulMessage)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("deleteCardSubscriber onError ==>> ${e.message}")
            // The cast gives null for a Throwable that is not an Exception, for example an
            // OutOfMemoryError. In that case DefaultErrorBundle is built with null.
            cardListView?.showMessage(DefaultErrorBundle(e as? Exception).getMessage())
        }
    }

    inner class PromoteCardSubscriber(var card: Card) :
          SingleSubscriber<ResponseResult>() {
        /**
         * On success the view gets updateCardBookmark(card, true) for the card captured when the
         * request started.
         */
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("PromoteCardSubscriber onSuccess")
            cardListView?.updateCardBookmark(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("PromoteCardSubscriber onError ==>> ${e.message}")
        }
    }

    inner class UnPromoteCardSubscriber(var card: Card) :
          SingleSubscriber<ResponseResult>() {
        /**
         * On success the view gets updateCardBookmark(card, false), the mirror of
         * PromoteCardSubscriber.
         */
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("UnPromoteCardSubscriber onSuccess")
            cardListView?.updateCardBookmark(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("UnPromoteCardSubscriber onError ==>> ${e.message}")
        }
    }

    inner class DeleteGroupSubscriber : SingleSubscriber<ResponseResult>() {
        /**
         * Only the outcome reaches detailsView, as true here and false on error. The response
         * content is ignored.
         */
        override fun onSuccess(responseResult: ResponseResult) {
            detailsView?.onGroupActionResult(true)
        }

        override fun onError(error: Throwable) {
            detailsView?.onGroupActionResult(false)
        }
    }
}
