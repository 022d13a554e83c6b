/*
 * Drives the search screen by turning view requests into use-case calls and sending the results
 * back to a SearchV3View. Most methods hand a new inner subscriber to a use case, and that
 * subscriber's callbacks update the view. A few methods return a Single, or forward an
 * ApiRequestCallback to an executor builder, so the caller gets the outcome instead. The only
 * mutable state the presenter owns is the view reference, which setView fills. Results that arrive
 * before setView are dropped, and destroy unsubscribes the use cases when the screen goes away.
 */
package com.galvatro.feature.searchV3.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupSearchUseCase
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase
import com.galvatro.domain.feature.smartSearch.interactor.AddSearchHistoryUseCase
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.ClearRecentSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetRecentSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.RecordSearchAnalyticsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.SaveRecentSearchV3UseCase
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.model.AddSearchHistoryParameter
import com.galvatro.domain.model.AddSearchHistoryResult
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.RecentSearchModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartSearchFilter
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.extension.GroupFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.extension.UserFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.searchV3.view.SearchV3View
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment
import com.galvatro.util.kotlinExtensions.isNotNull

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Named

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Presenter built by injection. It holds no search state of its own; per-request context such as
 * card ids, group ids or filters travels inside the subscriber created for each call.
 */
class SearchV3Presenter @Inject
constructor(private val mInternalSearchUseCase: InternalSearchUseCase?,
            private val mOpenSmartSearchUseCase: OpenSmartSearchUseCase?,
            private val mUserSearchV3UseCase: UserSearchV3UseCase?,
            private val mChannelSearchUseCase: ChannelSearchUseCase?,
            private val mSourceContentSmartSearchUseCase: SourceContentSmartSearchUseCase?,
            private val mLikeCardUseCase: LikeCard?,
            private val mBookmarkCardUseCase: BookmarkCard?,
            private val mUnBookmarkCardUseCase: UnBookmarkCard?,
            private val mDeleteCardUseCase: DeleteCard?,
            private val mUnLikeCardUseCase: UnLikeCard?,
            private val mPromoteCardUseCase: PromoteCardUseCase?,
            private val mUnPromoteCardUseCase: UnPromoteCardUseCase?,
            private val mFollowUserUseCase: FollowUser?,
            private val mUnFollowUserUseCase: UnFollowUser?,
            private val mFollowChannelUseCase: FollowChannel?,
            private val mUnFollowChannelUseCase: UnFollowChannel?,
            @Named("getCard") private val mGetCardUseCase: GetCard?,
            private val mGetGroupSearchUseCase: GetGroupSearchUseCase?,
            private val mJoinLeaveGroupUseCase: JoinLeaveGroupUseCase?,
            private val mGetPathwayDetailUseCase: GetPathwayDetail?,
            private val mOfflineContentUseCase: OfflineContentUseCase?,
            private val mGetChannelFollowersUseCase: GetChannelFollowersUseCase?,
            private val mAcceptDeclineGroupInviteUseCase: AcceptDeclineGroupInviteUseCase?,
            private val mDeleteGroupUseCase: DeleteGroupUseCase?,
            private val mGetAllGroupMemberListUseCase: GetAllGroupMemberListUseCase?,
            private val mInitialSearchResultUseCase: InitialSearchResultUseCase,
            private val mSaveRecentSearchV3UseCase: SaveRecentSearchV3UseCase,
            private val mRecordSearchAnalyticsUseCase: RecordSearchAnalyticsUseCase,
            private val mGetRecentSearchUseCase: GetRecentSearchUseCase?,
            private val mClearRecentSearchUseCase: ClearRecentSearchUseCase?,
            private val mGetGroupDetailsUseCase: GetGroupDetailsUseCase?,
            private val mAddSearchHistoryUseCase: AddSearchHistoryUseCase?) {
    // Every callback reaches the view through a safe call, so while this is null any result or
    // error is discarded without notice.
    private var view: SearchV3View? = null

    // Turns a failure into a toast by asking ErrorMessageFactory for text built from the view's
    // context. Anything thrown while building or showing the message is swallowed and only logged
    // when EdDataConstant.hasLoadedSettings is set, which is the logging rule used throughout this
    // class.
    private fun showError(errorBundle: DefaultErrorBundle) {
        try {
            val errorMessage = ErrorMessageFactory.getErrorMessage(view?.context, errorBundle.exception)
            view?.showToast(errorMessage)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showErrorMessage ==>> " + e.message)
            }
        }

    }

    // Does nothing when the parameter fails the isNotNull check. Otherwise
    // InternalSearchContentSubscriber delivers the item, or hides the loading and progress
    // indicators on failure.
    fun searchInternalContent(baseUrl: String?, smartSearchParameter: SmartSearchParameter?) {
        try {
            if (isNotNull(smartSearchParameter)) {
                mInternalSearchUseCase?.execute(InternalSearchContentSubscriber(), baseUrl, smartSearchParameter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getInternalSearchContentItems ==>> " + e.message)
            }
        }

    }

    // Iterates the ids on an io thread and starts one card fetch per id. Each fetch reports
    // through its own SearchV3CardSubscriber, which also tells the adapter about the card using
    // adapterType.
    fun fetchCardsData(cardIds: List<String>?, adapterType: SearchV3Fragment.AdapterType?, uid: Int) {
        try {
            // Both subscribeOn and observeOn use the io scheduler, so onNext, and with it each
            // executeFetchCard call, runs off the caller's thread.
            Observable.from(cardIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Subscriber<String>() {
                        override fun onNext(cardId: String?) {
                            if (isNotNull(cardId) && isNotNull(mGetCardUseCase)) {
                                // A fresh subscriber is made for every id, so the cards list and
                                // count of one SearchV3CardSubscriber only see that single fetch.
                                mGetCardUseCase?.executeFetchCard(SearchV3CardSubscriber(adapterType), cardId, true, uid)
                            }
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Error caught in getListOfCardsData onError ==>> " + e.message)
                            }
                        }
                    })
        } catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getListOfCardsData ==>> " + e.message)
            }
        }

    }

    // Unlike most request methods, this call has no try/catch, so an exception thrown while
    // starting the search reaches the caller.
    fun openSmartSearch(baseUrl: String?, smartSearchParameter: SmartSearchParameter?) {
        mOpenSmartSearchUseCase?.executeSearch(OpenSmartSearchSubscriber(), baseUrl, smartSearchParameter)
    }

    fun fetchPathwayDetail(pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
        try {
            mGetPathwayDetailUseCase?.execute(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getPathwayDetail ==>> " + e.message)
            }
        }

    }

    fun fetchPopularSearches(userId: Int?) {
        val subscriber = this.PopularSearchSubscriber()
        // The !! throws when userId is null, and nothing here catches it. Suggestions reach the
        // view only if PopularSearchSubscriber gets a non-null list; errors are ignored.
        mInitialSearchResultUseCase.executeInitial(subscriber, userId!!)
    }

    fun fetchRecentSearches() {
        mGetRecentSearchUseCase?.execute(GetRecentSearchSubscriber())
    }

    fun searchChannels(query: String?, limit: Int, offset: Int, skipAggs: Boolean, isPrivate: Boolean?, collaborators: java.util.ArrayList<String>?, curators: java.util.ArrayList<String>?) {
        try {
            // The constant true passed last is fixed for every channel search from this screen.
            // Results go to ChannelSearchV3Subscriber.
            mChannelSearchUseCase?.execute(ChannelSearchV3Subscriber(), query, limit, offset, skipAggs, isPrivate, collaborators, curators, true)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getSmartSearchChannel ==>> " + e.message)
            }
        }

    }

    fun searchGroups(query: String?, limit: Int, offset: Int, skipAggs: Boolean, isPrivate: String?, admins: List<String>, leaders: List<String>) {
        try {
            // The casts need both lists to really be java.util.ArrayList instances. Any other List
            // type makes the cast throw inside the try, so the exception is logged and no group
            // search runs.
            mGetGroupSearchUseCase?.executeSearchGroups(GetGroupListSubscriber(), query, limit, offset, skipAggs, isPrivate, admins as java.util.ArrayList<String>, leaders as java.util.ArrayList<String>)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getSmartSearchGroupList ==>> " + e.message)
            }
        }

    }

    fun searchUsers(query: String?, limit: Int, offset: Int, skipAggs: Boolean, searchBy: java.util.ArrayList<String>, followers: Boolean, following: Boolean, expertTopics: java.util.ArrayList<String>) {
        try {
            // Both string lists are copied into new ArrayList<String?> instances before being
            // passed on, so the use case never holds the caller's own lists.
            mUserSearchV3UseCase?.execute(UserSearchV3Subscriber(), query, limit, offset, skipAggs, ArrayList<String?>(searchBy), followers, following, ArrayList<String?>(expertTopics))
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getSmartSearchUser ==>> " + e.message)
            }
        }

    }

    fun fetchSourceContent(smartSearchFilterSource: List<SmartSearchFilter>, smartSearchFilter: SmartSearchFilter, userId: Int, uid: Int, label: String?) {
        try {
            // The label !! is evaluated inside the try, so a null label is only logged and no
            // request is made. The filter's current ContentType is sent as the lookup key, and the
            // same filter object is later rewritten by SourceSmartSearchSubscriber.
            mSourceContentSmartSearchUseCase?.searchContent(SourceSmartSearchSubscriber(smartSearchFilterSource, smartSearchFilter, label!!), smartSearchFilter.ContentType, userId, uid)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getSourceData ==>> " + e.message)
            }
        }

    }

    // The team item and the join/leave direction ride along in the subscriber, so the view can
    // flip that row's state on success, or report a failure and keep it.
    fun joinLeaveGroup(teamListItem: TeamListItem, isJoinRequest: Boolean) {
        try {
            mJoinLeaveGroupUseCase?.executeJoinOrLeaveGroup(JoinLeaveGroupSubscriber(isJoinRequest, teamListItem), teamListItem.id, isJoinRequest)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in joinLeaveGroup ==>> " + e.message)
            }
        }

    }

    // The request direction comes from isJoinRequest. The result is reported only as a success or
    // failure flag, together with groupId, through updateGroupJoinState, and the progress
    // indicator is hidden in both cases.
    fun leaveGroup(groupId: Int, isJoinRequest: Boolean) {
        try {
            mJoinLeaveGroupUseCase?.executeJoinOrLeaveGroup(LeaveGroupSubscriber(groupId), groupId, isJoinRequest)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in leaveGroup ==>> " + e.message)
            }
        }

    }

    // Fire-and-forget: the subscriber only logs the outcome, and nothing is shown to the user
    // either way.
    fun recordSearchAnalytics(searchQuery: String?, resultCount: Int) {
        mRecordSearchAnalyticsUseCase.execute(RecordSearchAnalyticsSubscriber(), searchQuery, resultCount)
    }

    // The parameter is applied to the view only after the save reports success. If the save fails,
    // the view never receives it.
    fun saveRecentSearch(smartSearchParameter: SmartSearchParameter) {
        mSaveRecentSearchV3UseCase.execute(SaveRecentSearchSubscriber(smartSearchParameter), smartSearchParameter)
    }

    // Must be called before any request whose result should reach the screen, because the
    // subscribers read this field when their callback fires, not when the request starts.
    fun setView(view: SearchV3View) {
        this.view = view
    }

    // Same io-thread fan-out as fetchCardsData, but each result goes to GetCardSubscriber keyed by
    // its id, so the view can match cards to the keyword entries that asked for them.
    fun updateCardDetails(cardIds: List<String>, uid: Int) {
        try {
            Observable.from(cardIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Subscriber<String>() {
                        override fun onNext(cardId: String?) {
                            if (isNotNull(cardId) && isNotNull(mGetCardUseCase)) {
                                mGetCardUseCase?.executeFetchCard(GetCardSubscriber(cardId), cardId, true, uid)
                            }
                        }

                        override fun onCompleted() {
                        }

                        override fun onError(e: Throwable) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Error caught in updateCardDetails onError ==>> " + e.message)
                            }
                        }
                    })
        } catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateCardDetails ==>> " + e.message)
            }
        }

    }

    // Joins the group directly, or answers a pending invite to it
    fun joinOrAcceptGroupInvite(groupId: Int, isAcceptRequest: Boolean, isJoinRequest: Boolean): Single<ResponseResult?> {
        // When isJoinRequest is true, isAcceptRequest is ignored and the join call always receives
        // true. For example, (5, false, true) becomes joinOrLeaveGroup(5, true). Either !! throws
        // when the chosen use case was not injected, and the caller must subscribe to the returned
        // Single.
        return if (isJoinRequest) {
            mJoinLeaveGroupUseCase?.joinOrLeaveGroup(groupId, isJoinRequest)!!
        } else {
            mAcceptDeclineGroupInviteUseCase?.buildAcceptDeclineInvite(groupId, isAcceptRequest)!!
        }
    }

    fun addSearchHistory(addSearchHistoryParameter: AddSearchHistoryParameter) {
        // The null check lets the private val be smart-cast. The query is captured now so the
        // success message can name it once the history call returns.
        if (mAddSearchHistoryUseCase != null) {
            val query = addSearchHistoryParameter.query
            mAddSearchHistoryUseCase.execute(AddSmartSearchHistorySubscriber(query), addSearchHistoryParameter)
        }
    }

    fun clearRecentSearch() {
        mClearRecentSearchUseCase?.execute(ClearRecentSearchSubscriber())
    }

    fun deleteCard(cardId: String?, deleteMsg: String?, uid: Int, isFromDatabase: Boolean) {
        try {
            // The view is told about the deletion only when the response status equals "success",
            // ignoring case. Any other status gives no callback, while a thrown error shows a
            // toast through showError.
            mDeleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(cardId, deleteMsg), cardId, uid, isFromDatabase)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in deleteCardRequest ==>> " + e.message)
            }
        }

    }

    fun deleteGroup(groupId: Int) {
        try {
            mDeleteGroupUseCase?.executeDeleteGroup(DeleteGroupSubscriber(groupId), groupId)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in deleteGroup ==>> " + e.message)
            }
        }

    }

    // Unsubscribes the use cases one after another inside a single try. If one call throws, the
    // rest of the list is skipped and the exception is only logged. The view reference is left as
    // it is.
    fun destroy() {
        try {
            mInternalSearchUseCase?.unsubscribe()
            mOpenSmartSearchUseCase?.unsubscribe()
            mUserSearchV3UseCase?.unsubscribe()
            mChannelSearchUseCase?.unsubscribe()
            mDeleteCardUseCase?.unsubscribe()
            mBookmarkCardUseCase?.unsubscribe()
            mUnBookmarkCardUseCase?.unsubscribe()
            mPromoteCardUseCase?.unsubscribe()
            mUnPromoteCardUseCase?.unsubscribe()
            mFollowUserUseCase?.unsubscribe()
            mUnFollowUserUseCase?.unsubscribe()
            mFollowChannelUseCase?.unsubscribe()
            mUnFollowChannelUseCase?.unsubscribe()
            mSourceContentSmartSearchUseCase?.unsubscribe()
            mLikeCardUseCase?.unsubscribe()
            mUnLikeCardUseCase?.unsubscribe()
            mGetCardUseCase?.unsubscribe()
            mGetGroupSearchUseCase?.unsubscribe()
            mJoinLeaveGroupUseCase?.unsubscribe()
            mGetPathwayDetailUseCase?.unsubscribe()
            mOfflineContentUseCase?.unsubscribe()
            mGetChannelFollowersUseCase?.unsubscribe()
            mGetAllGroupMemberListUseCase?.unsubscribe()
            mDeleteGroupUseCase?.unsubscribe()
            mAcceptDeclineGroupInviteUseCase?.unsubscribe()
            mSaveRecentSearchV3UseCase.unsubscribe()
            mRecordSearchAnalyticsUseCase.unsubscribe()
            mGetRecentSearchUseCase?.unsubscribe()
            mClearRecentSearchUseCase?.unsubscribe()
            mGetGroupDetailsUseCase?.unsubscribe()
            mAddSearchHistoryUseCase?.unsubscribe()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in destroy ==>> " + e.message)
            }
        }

    }

    // Following goes through runFollow and unfollowing through execute. Both use the same
    // subscriber type with the direction flag, so the view gets one callback shape carrying the
    // channel, title, id, a success flag, the direction and the response (null on error).
    fun followOrUnfollowChannelRequest(channel: Channel?, channelTitle: String?, channelId: Int, isFollowingRequest: Boolean, uid: Int) {
        try {
            if (isFollowingRequest) {
                mFollowChannelUseCase?.runFollow(FollowUnFollowChannelSubscriber(channel, channelTitle, true, channelId), channelId, uid)
            } else {
                mUnFollowChannelUseCase?.execute(FollowUnFollowChannelSubscriber(channel, channelTitle, false, channelId), channelId, uid)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in executeBigCardFollowUnFollowChannelRequest ==>> " + e.message)
            }
        }

    }

    fun bookmarkCard(cardId: String?, cardType: String?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        // The builder receives both the bookmark and un-bookmark use cases together with
        // isPositiveAction. Which of the two runs, and how the callback is answered, is decided by
        // LikeAndBookmarkExecute.
        LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(mBookmarkCardUseCase)
                .unBookmarkCardUseCase(mUnBookmarkCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(isBookmarkRequest)
                .build()
                .executeBookmark()
    }

    // Returns null when the needed use case was not injected, unlike the channel and user
    // variants, which throw through !!.
    fun toggleBookmark(cardId: String?, cardType: String?, isBookmarkRequest: Boolean): Single<ResponseResult?>? {
        return if (isBookmarkRequest) {
            mBookmarkCardUseCase?.bookmarkCard(cardId, cardType)
        } else {
            mUnBookmarkCardUseCase?.buildUnbookmarkSingle(cardId, cardType)
        }
    }

    fun followChannel(channelId: Int, uid: Int, isFollowingRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        // Callback-based counterpart of followOrUnfollowChannel. The outcome goes to
        // apiRequestCallback through ChannelFollowUnFollowExecute, not to the view.
        ChannelFollowUnFollowExecute.Builder()
                .channelId(channelId)
                .userId(uid)
                .followChannelUseCase(mFollowChannelUseCase)
                .unFollowChannelUseCase(mUnFollowChannelUseCase)
                .isPositiveAction(isFollowingRequest)
                .apiRequestCallback(apiRequestCallback)
                .build()
                .execute()
    }

    // The !! throws when the chosen use case is missing. The caller subscribes to the returned
    // Single and handles the result itself.
    fun followOrUnfollowChannel(channelId: Int, uid: Int, isFollowing: Boolean): Single<ResponseResult?> {
        return if (isFollowing) {
            mFollowChannelUseCase!!.requestFollow(channelId, uid)
        } else {
            mUnFollowChannelUseCase!!.requestUnfollow(channelId, uid)
        }
    }

    fun followUser(userId: Int, uid: Int): Single<ResponseResult?> {
        // Always tags the request with the fixed screen type "smart_search_screen_type", whatever
        // screen the caller is on; unfollowUser uses the same tag.
        return mFollowUserUseCase!!.buildFollowUserSingle(userId, uid, "smart_search_screen_type")
    }

    fun followGroup(groupId: Int, isFollowingRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        // Group following is carried out by the join/leave use case through
        // GroupFollowUnFollowExecute, with isFollowingRequest choosing the direction.
        GroupFollowUnFollowExecute.Builder()
                .groupId(groupId)
                .joinLeaveGroupUseCase(mJoinLeaveGroupUseCase)
                .isPositiveAction(isFollowingRequest)
                .apiRequestCallback(apiRequestCallback)
                .build()
                .execute()
    }

    fun likeCard(cardId: String?, cardType: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        // Same builder as bookmarkCard, but filled with the like and unlike use cases and finished
        // with executeLike.
        LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(mLikeCardUseCase)
                .unLikeCardUseCase(mUnLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isPositiveAction(isLikeRequest)
                .build()
                .executeLike()
    }

    // Unsubscribes the shared GetCard use case, which is the same instance fetchCardsData and
    // updateCardDetails feed their card fetches through.
    fun removeGetCardCallback() {
        if (mGetCardUseCase != null) {
            mGetCardUseCase!!.unsubscribe()
        }
    }

    fun promoteCard(card: Card) {
        try {
            // On success the view marks the card as promoted (true). On error a toast is shown
            // through showError.
            mPromoteCardUseCase?.execute(PromoteCardSubscriber(card), card.id)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in executePromoteCardRequest ==>> " + e.message)
            }
        }

    }

    fun unfollowUser(userId: Int, uid: Int): Single<ResponseResult?> {
        return mUnFollowUserUseCase!!.fetchUnfollow(userId, uid, "smart_search_screen_type")
    }

    fun unPromoteCard(card: Card) {
        try {
            // Mirror of promoteCard: success passes false to updateCardRating.
            mUnPromoteCardUseCase?.execute(UnPromoteCardSubscriber(card), card.id)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in executeUnPromoteCardRequest ==>> " + e.message)
            }
        }

    }

    fun followOrUnfollowUser(userId: Int, uid: Int, screenType: String?, isFollowingRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        // The screenType !! throws before the builder is built, outside any try, so a null screen
        // type reaches the caller as an exception.
        UserFollowUnFollowExecute.Builder()
                .withUserId(userId)
                .withUid(uid)
                .withScreenType(screenType!!)
                .withFollowUserUseCase(mFollowUserUseCase)
                .withUnFollowUserUseCase(mUnFollowUserUseCase)
                .withPositiveAction(isFollowingRequest)
                .apiRequestCallback(apiRequestCallback)
                .build()
                .execute()
    }

    fun getOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>) {
        // The !! throws when the offline use case is missing. Otherwise the caller's ApiCallback
        // receives the status value or the error.
        mOfflineContentUseCase!!.executeGetOfflineCountByKey(OfflineContentStatusSubscriber(callback), cardId, uid)
    }

    fun getChannelFollowers(channelsId: List<Int>?) {
        try {
            // Requests followers for all given channel ids in one call with the fixed arguments 0
            // and 10. Results stream into ChannelsFollowerSubscriber.
            mGetChannelFollowersUseCase?.execute(ChannelsFollowerSubscriber(), channelsId, 0, 10)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getChannelFollowers ==>> " + e.message)
            }
        }

    }

    fun onStart() {}

    fun onStop() {}

    fun getGroupDetails(groupId: String?) {
        // Looks the group up through subscribeGroupDetailsByName with the constant true. The
        // result, which may be null, goes straight to showTeam.
        mGetGroupDetailsUseCase?.subscribeGroupDetailsByName(GroupDetailsSubscriber(), groupId, true)
    }

    // Requests the member list of each team separately; a missing team id is sent as 0
    fun getGroupMemberList(limit: Int, teamIds: List<Int>?, offset: Int, pageNo: Int, refresh: Boolean) {
        // Like the card fan-outs, each request is started from an io thread, one
        // GetGroupMemberListSubscriber per team id.
        try {
            Observable.from(teamIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Subscriber<Int>() {
                        override fun onNext(teamId: Int?) {
                            if (mGetAllGroupMemberListUseCase != null) {
                                mGetAllGroupMemberListUseCase.subscribeGroupMemberList(GetGroupMemberListSubscriber(teamId ?: 0), limit, teamId ?: 0, offset, pageNo, refresh, null)
                            }
                        }

                        override fun onCompleted() {}

                        // Errors from the id iteration are dropped here without logging. Failures
                        // of the member-list requests themselves go to
                        // GetGroupMemberListSubscriber instead.
                        override fun onError(e: Throwable) {}
                    })
        } catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getGroupMemberList ==>> " + e.message)
            }
        }

    }

    // Completes a source filter in place and then shows it together with the full source list.
    // Because the filter object is shared with the caller, the caller sees the same changes the
    // view does.
    inner class SourceSmartSearchSubscriber(var mSmartSearchFilterSource: List<SmartSearchFilter>, var mSmartSearchFilter: SmartSearchFilter, var mLabel: String) : SingleSubscriber<PremiumContent>() {

        override fun onSuccess(premiumContent: PremiumContent?) {
            try {
                if (isNotNull(premiumContent)) {
                    // All three fields come from the premium content. ContentType is overwritten
                    // with display_name, so the original lookup key is lost in this branch.
                    mSmartSearchFilter.ContentType = premiumContent?.display_name
                    mSmartSearchFilter.label = premiumContent?.display_name
                    mSmartSearchFilter.sourceId = premiumContent?.id
                    view?.showFilters(mSmartSearchFilterSource, mSmartSearchFilter)
                } else {
                    // No premium source: keep the old type as source id and show the given label
                    mSmartSearchFilter.sourceId = mSmartSearchFilter.ContentType
                    mSmartSearchFilter.ContentType = mLabel
                    mSmartSearchFilter.label = mLabel
                    view?.showFilters(mSmartSearchFilterSource, mSmartSearchFilter)
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in SourceSmartSearchSubscriber onSuccess ==>> " + e.message)
                }
            }

        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in SourceSmartSearchSubscriber ==>> " + e.message)
            }
        }
    }

    // Hides progress and passes the channel, possibly null, to the view. On error both progress
    // and loading are hidden, and nothing is logged.
    inner class ChannelSearchV3Subscriber : SingleSubscriber<Channel>() {
        override fun onSuccess(channel: Channel?) {
            view?.hideProgress()
            view?.showChannel(channel)
        }

        override fun onError(error: Throwable) {
            view?.hideProgress()
            view?.hideLoading()
        }
    }

    // Same shape as the channel subscriber, carrying a User result.
    inner class UserSearchV3Subscriber : SingleSubscriber<User>() {
        override fun onSuccess(searchUser: User?) {
            view?.hideProgress()
            view?.showUser(searchUser)
        }

        override fun onError(error: Throwable) {
            view?.hideProgress()
            view?.hideLoading()
        }
    }

    // Holds the card so the rating update can name it. The response body itself is not read.
    inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.updateCardRating(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.message)
            }
            // The cast assumes the failure is an Exception before it is wrapped for the message
            // factory.
            showError(DefaultErrorBundle(e as Exception))
        }
    }

    // Carries the card id and the message to show, so the view can remove the right card and
    // display the text.
    inner class DeleteCardSubscriber(var cardId: String?, var deletedMsg: String?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if ("success".equals(responseResult.status, ignoreCase = true)) {
                view?.deleteCardCallback(cardId, true, deletedMsg)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.message)
            }
            showError(DefaultErrorBundle(e as Exception))
        }
    }

    inner class UnPromoteCardSubscriber(var mCard: Card) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            view?.updateCardRating(mCard, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.message)
            }
            showError(DefaultErrorBundle(e as Exception))
        }
    }

    // A null result is ignored silently. An error hides the loading indicator and, unlike most
    // failures here, shows no toast.
    inner class GetGroupListSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
        override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
            if (isNotNull(teamsAndIndividuals)) {
                view?.showTeamsAndIndividuals(teamsAndIndividuals)
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetSharableGroupListSubscriber onError ==>> " + error.message)
            }
            view?.hideLoading()
        }
    }

    // The team item and request direction are stored so both outcomes report against the same row.
    inner class JoinLeaveGroupSubscriber(private val mIsJoinRequest: Boolean, private val mTeamListItem: TeamListItem) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            view?.updateTeamState(mTeamListItem, mIsJoinRequest, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("JoinLeaveGroupSubscriber onError ==>> " + e.message)
            }
            showError(DefaultErrorBundle(e as Exception))
            // false reports that the join or leave did not happen, after the toast from showError.
            view?.updateTeamState(mTeamListItem, mIsJoinRequest, false)
        }
    }

    // The item is shown before progress is hidden. On error only the indicators are hidden, and
    // the view is told nothing else.
    inner class InternalSearchContentSubscriber : SingleSubscriber<SmartSearchItem>() {
        override fun onSuccess(smartSearchItem: SmartSearchItem?) {
            view?.showSearchItemDetails(smartSearchItem)
            view?.hideProgress()
        }

        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.hideProgress()
        }
    }

    // Same handling as InternalSearchContentSubscriber, but it routes to showSmartSearchItem.
    inner class OpenSmartSearchSubscriber : SingleSubscriber<SmartSearchItem>() {
        override fun onSuccess(smartSearchItem: SmartSearchItem?) {
            view?.showSmartSearchItem(smartSearchItem)
            view?.hideProgress()
        }

        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.hideProgress()
        }
    }

    // Passes the view out entirely: the status or error goes straight to the given callback, with
    // null as the first argument on error.
    inner class OfflineContentStatusSubscriber(private val apiCallback: ApiCallback<Int>) : SingleSubscriber<Int>() {
        override fun onSuccess(downloadStatus: Int?) {
            apiCallback.onSuccess(downloadStatus)
        }

        override fun onError(error: Throwable) {
            apiCallback.onError(null, error)
        }
    }

    // count tallies every callback, successes with or without a card and errors alike, while cards
    // keeps only non-null cards.
    inner class SearchV3CardSubscriber(var adapterType: SearchV3Fragment.AdapterType?) : SingleSubscriber<Card>() {
        var cards: MutableList<Card> = ArrayList()
        var count = 0

        override fun onSuccess(card: Card?) {
            ++count
            if (isNotNull(card)) {
                cards.add(card!!)
            }
            // showCards fires only while both tallies are equal, meaning no null card or error has
            // been seen yet. For example, two non-null cards give 1/1 and then 2/2, showing each
            // time; a null third gives 3/2, so nothing is shown from then on.
            if (count == cards.size) {
                view?.showCards(cards)
            }
            // Runs on every success, even when card is null, so the adapter is notified whether or
            // not a card came back.
            view?.notifyCardAdapter(card, adapterType)
        }

        /**
         * Raising count without adding a card keeps later successes from reaching showCards.
         */
        override fun onError(e: Throwable) {
            ++count
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in SearchV3CardSubscriber onError ==>> " + e.message)
            }
        }
    }

    // Success and failure both go through showChannelJoinResult. The fourth argument tells them
    // apart, and a failure passes a null response.
    inner class FollowUnFollowChannelSubscriber(private val mChannel: Channel?, private val mChannelTitle: String?, private val mIsFollowingRequest: Boolean, private val mChannelId: Int) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            view?.showChannelJoinResult(mChannel, mChannelTitle, mChannelId, true, mIsFollowingRequest, responseResult)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("FollowUnFollowChannelSubscriber onError ==>> " + error?.message)
            }
            view?.showChannelJoinResult(mChannel, mChannelTitle, mChannelId, false, mIsFollowingRequest, null)
        }
    }

    // A plain Subscriber rather than a SingleSubscriber, so onNext can fire more than once and
    // each Followers value is shown as it arrives.
    inner class ChannelsFollowerSubscriber : Subscriber<Followers>() {
        override fun onCompleted() {}

        override fun onError(e: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("inside onError of ChannelsFollowerSubscriber() " + e?.message)
            }
        }

        override fun onNext(followers: Followers?) {
            view?.showFollowers(followers)
        }
    }

    // The success flag and the group id are all the view receives. The response content is not
    // read.
    inner class LeaveGroupSubscriber(var groupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.hideProgress()
            view?.updateGroupJoinState(true, groupId)
        }

        override fun onError(e: Throwable) {
            view?.hideProgress()
            view?.updateGroupJoinState(false, groupId)
        }
    }

    // Reports deletion by calling updateUserFollowState with a success flag and the group id.
    inner class DeleteGroupSubscriber(var mGroupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.updateUserFollowState(true, mGroupId)
        }

        override fun onError(error: Throwable) {
            view?.updateUserFollowState(false, mGroupId)
        }
    }

    // Stamps the requested team id onto the result, which lets the view tell apart the separate
    // per-team responses that getGroupMemberList starts. A null result leaves the progress
    // indicator showing.
    inner class GetGroupMemberListSubscriber(var mGroupId: Int) : SingleSubscriber<GroupMemberList>() {
        override fun onSuccess(groupMemberList: GroupMemberList?) {
            if (groupMemberList != null) {
                groupMemberList.groupId = mGroupId
                view?.hideProgress()
                view?.showGroupMembers(groupMemberList)
            }
        }

        override fun onError(e: Throwable) {
            view?.hideProgress()
        }
    }

    // Empty or failed lookups leave the suggestions untouched; errors are dropped without logging.
    inner class PopularSearchSubscriber : SingleSubscriber<List<String>>() {
        override fun onSuccess(searchList: List<String>?) {
            if (searchList != null) {
                view?.showSuggestions(searchList)
            }
        }

        override fun onError(e: Throwable) {

        }
    }

    // Refreshing is turned off on both paths. A failure shows the no-results state, while a null
    // model on success shows nothing more.
    inner class GetRecentSearchSubscriber : SingleSubscriber<RecentSearchModel?>() {
        override fun onSuccess(recentSearchModel: RecentSearchModel?) {
            view?.setRefreshing2(false)
            if (recentSearchModel != null) {
                view?.showRecentSearch(recentSearchModel)
            }
        }

        override fun onError(error: Throwable?) {
            view?.setRefreshing2(false)
            view?.showNoResults()
        }
    }

    inner class SaveRecentSearchSubscriber(var mSmartSearchParameter: SmartSearchParameter) : SingleSubscriber<Boolean>() {
        override fun onSuccess(status: Boolean) {
            view?.applySearchParameter(mSmartSearchParameter)
        }

        override fun onError(e: Throwable) {

        }
    }

    // Only a non-null response calls setRefreshing2(true). A failure is logged and leaves the view
    // unchanged.
    inner class ClearRecentSearchSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (responseResult != null) {
                view?.setRefreshing2(true)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("ClearRecentSearchSubscriber onError ==>> " + e.message)
            }
        }
    }

    // Keeps the id so the view can match the result even when the returned card is null.
    inner class GetCardSubscriber(val cardId: String?) : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            view?.showCardForKeyword(cardId, card)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in GetCardSubscriber: " + error?.message)
            }
        }
    }

    // Shows whatever team comes back, including null. Errors are only logged.
    inner class GroupDetailsSubscriber : SingleSubscriber<TeamListItem>() {
        override fun onSuccess(teamListItem: TeamListItem?) {
            view?.showTeam(teamListItem)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in GroupDetailsSubscriber: " + error.message)
            }
        }
    }

    inner class AddSmartSearchHistorySubscriber(val query: String) : SingleSubscriber<AddSearchHistoryResult?>() {
        override fun onSuccess(responseResult: AddSearchHistoryResult?) {
            if (isNotNull(responseResult)) {
                // The message naming the query is shown only when the result is present and its
                // success flag is true. The !! throws inside the callback when that flag is null.
                if (responseResult?.success!!) {
                    view?.showMessage(query)
                }
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("AddSmartSearchHistorySubscriber onError ==>> " + e.message)
            }
        }
    }

    // Logs only. Neither outcome changes the screen.
    inner class RecordSearchAnalyticsSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("RecordSearchAnalyticsSubscriber onSuccess ==>> ")
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("RecordSearchAnalyticsSubscriber onError ==>> " + e.message)
            }
        }
    }
}
