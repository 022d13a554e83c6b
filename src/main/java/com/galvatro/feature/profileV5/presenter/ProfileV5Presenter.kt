/*
 * Drives the profile screen: most public methods pass a use case a subscriber built here, and that
 * subscriber's onSuccess or onError reports the result to the attached ProfileV5View. Control goes
 * from the view's request to a use case, then to an inner subscriber, then back to the view. The
 * view field is the only state they share, so attachView has to run before results come back, or
 * the view?. calls drop them. toggleBookmark, likeCard, unlikeCard and publishPathway instead
 * return the use case's Single to the caller, and getOfflineContentStatus and
 * executeLikeAndBookmark report through callbacks the caller supplies. unsubscribe calls
 * unsubscribe on every injected use case.
 */
package com.galvatro.feature.profileV5.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.learningqueue.repository.mapper.UserAssignmentEntityDataMapper
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.feature.user.interactor.GetUserInsightList
import com.galvatro.domain.feature.user.interactor.GetUserTranscriptUseCase
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Badge
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.SkillsPassportItem
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.util.CardTypeUtil
import java.io.InputStream
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Every dependency is nullable and every use is a safe call, so a missing use case makes the
 * matching method do nothing, or return null for the methods that hand back a Single.
 * getUserBasicDetailsUseCase and getUserUseCase share the GetUser type but are separate parameters
 * and feed different subscribers.
 */
@PerActivity
class ProfileV5Presenter
@Inject constructor(
        private val getUserBasicDetailsUseCase: GetUser?,
        private val getSmartBiteScoreUseCase: GetSmartBiteScore?,
        private val userClcDataUseCase: UserClcDataUseCase?,
        private val userBadgeUseCase: UserBadgeUseCase?,
        private val getSkillsPassportUseCase: GetSkillsPassportUseCase?,
        private val getSkillsPassportCredentialListUseCase: GetSkillsPassportCredentialListUseCase?,
        private val getUserInsightListUseCase: GetUserInsightList?,
        private val getSharedCardUseCase: GetSharedCardUseCase?,
        private val getCompletedCardUseCase: GetCompletedCardUseCase?,
        private val getPrivateCardUseCase: GetPrivateCardUseCase?,
        private val likeCardUseCase: LikeCard?,
        private val unLikeCardUseCase: UnLikeCard?,
        private val followUserUseCase: FollowUser?,
        private val unFollowUserUseCase: UnFollowUser?,
        private val bookmarkCardUseCase: BookmarkCard?,
        private val unBookmarkCardUseCase: UnBookmarkCard?,
        private val promoteCardUseCase: PromoteCardUseCase?,
        private val unPromoteCardUseCase: UnPromoteCardUseCase?,
        private val deleteCardUseCase: DeleteCard?,
        private val getUserUseCase: GetUser?,
        private val getCardUseCase: GetCard?,
        private val publishPathwayUseCase: PublishPathway?,
        private val offlineContentUseCase: OfflineContentUseCase?,
        private val getUserAssignmentList: GetUserAssignmentList?,
        private val getTranslatedTopicsUseCase: GetSearchTopics?,
        private val getUserTranscriptUseCase: GetUserTranscriptUseCase?,
        private val getManagerUseCase: GetManagerUseCase?
) {
    // Set only by attachView and never reset in this class; every subscriber reads it through a
    // safe call, so a result that arrives while it is null is discarded without error.
    private var view: ProfileV5View? = null

    // Returns the use case's Single instead of subscribing, leaving the subscription to the
    // caller; null when publishPathwayUseCase is absent.
    fun publishPathway(cardId: String?): Single<ResponseResult>? {
        return publishPathwayUseCase?.requestPublish(cardId)
    }

    fun attachView(view: ProfileV5View) {
        this.view = view
    }

    // deleteMessage is stored in the subscriber and shown on success unless the server status is
    // "Record not found"; uId and isFromDatabase are passed through unchanged.
    fun deleteCard(cardId: String, uId: Int, isFromDatabase: Boolean, deleteMessage: String) {
        deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(deleteMessage), cardId, uId, isFromDatabase)
    }

    fun onStart() {}

    fun onStop() {}

    // Calls unsubscribe on all 27 injected use cases, including those that only build Singles; a
    // use case added to the constructor must also be added here or teardown skips it.
    fun unsubscribe() {
        getUserBasicDetailsUseCase?.unsubscribe()
        getSmartBiteScoreUseCase?.unsubscribe()
        userClcDataUseCase?.unsubscribe()
        userBadgeUseCase?.unsubscribe()
        getSkillsPassportUseCase?.unsubscribe()
        getSkillsPassportCredentialListUseCase?.unsubscribe()
        getUserInsightListUseCase?.unsubscribe()
        getSharedCardUseCase?.unsubscribe()
        getCompletedCardUseCase?.unsubscribe()
        getPrivateCardUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        followUserUseCase?.unsubscribe()
        unFollowUserUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        getUserUseCase?.unsubscribe()
        getCardUseCase?.unsubscribe()
        publishPathwayUseCase?.unsubscribe()
        offlineContentUseCase?.unsubscribe()
        getUserAssignmentList?.unsubscribe()
        getTranslatedTopicsUseCase?.unsubscribe()
        getUserTranscriptUseCase?.unsubscribe()
        getManagerUseCase?.unsubscribe()
    }

    // Chooses bookmarkCard or buildUnbookmarkSingle by isBookmarkRequest and returns that Single
    // for the caller to subscribe; the result is null if the chosen use case is absent, even when
    // the other one exists.
    fun toggleBookmark(cardId: String, cardType: String,
                       isBookmarkRequest: Boolean): Single<*>? {
        val single: Single<*>? = if (isBookmarkRequest) {
            bookmarkCardUseCase?.bookmarkCard(cardId, cardType)
        } else {
            unBookmarkCardUseCase?.buildUnbookmarkSingle(cardId, cardType)
        }
        return single
    }

    // isFollowing is the current state, so true sends an unfollow and false sends a follow; both
    // paths share UserFollowUnFollowSubscriber, so its callbacks cannot tell which request
    // finished.
    fun toggleFollow(userId: Int, uid: Int, screenType: String, isFollowing: Boolean) {
        if (isFollowing) {
            unFollowUserUseCase?.subscribeUnfollow(UserFollowUnFollowSubscriber(), userId, uid, screenType)
        } else {
            followUserUseCase?.executeFollowUser(UserFollowUnFollowSubscriber(), userId, uid, screenType)
        }
    }

    // The two null arguments are fixed here; only the base URL, language and topic ids vary, and
    // both success and failure go to GetTranslatedTopicsSubscriber.
    fun getTranslatedTopics(apiBaseUrl: String?, language: String?, topicsIds: ArrayList<String>) {
        getTranslatedTopicsUseCase?.executeSearchTopics(GetTranslatedTopicsSubscriber(), apiBaseUrl, null, language, null, topicsIds)
    }

    fun getUserTranscript(transcriptFilePath: String) {
        getUserTranscriptUseCase?.subscribeTranscript(GetUserTranscriptSubscriber(), transcriptFilePath)
    }

    // Returns nothing, unlike likeCard and unlikeCard: the builder gets both the like and unlike
    // use cases, with isLikeRequest passed as isPositiveAction, and any outcome goes through the
    // builder and the apiRequestCallback given to it, never through view.
    fun executeLikeAndBookmark(cardId: String?, cardType: String?, isLikeRequest: Boolean,
                               apiRequestCallback: ApiRequestCallback?) {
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

    // Returns the Single for the caller to subscribe; null when likeCardUseCase is absent.
    fun likeCard(cardId: String, cardType: String): Single<*>? {
        return likeCardUseCase?.likeCard(cardId, cardType)
    }

    // Both branches send only card.id to the use case but keep the whole Card in the subscriber,
    // so on success the view gets the same Card back with true for promote or false for unpromote;
    // failures are only logged.
    fun promoteCard(card: Card, isPromoteRequest: Boolean) {
        if (isPromoteRequest) {
            promoteCardUseCase?.execute(PromoteCardSubscriber(card), card.id)
        } else {
            unPromoteCardUseCase?.execute(UnPromoteCardSubscriber(card), card.id)
        }
    }

    // Returns the Single for the caller to subscribe; null when unLikeCardUseCase is absent.
    fun unlikeCard(cardId: String, cardType: String): Single<*>? {
        return unLikeCardUseCase?.buildUnlikeSingle(cardId, cardType)
    }

    // Paging, refresh and badgeType go to the use case unchanged; the Badge result, or null on
    // error, goes to showBadgeDetails.
    fun getUserBadges(userId: Int, uid: Int, limit: Int, offset: Int,
                      isPullToRefreshRequest: Boolean, badgeType: String) {
        userBadgeUseCase?.subscribeBadges(GetUserBadgesSubscriber(), userId, uid, limit,
                offset, isPullToRefreshRequest, badgeType)
    }

    // Fetches nothing unless both userBadges.card and its id are non-null, and the !! depends on
    // that check; the same UserBadges object goes to CardSubscriber, which stores the fetched card
    // in it.
    fun getBadgeCard(userBadges: UserBadges?, uid: Int) {
        if (userBadges?.card != null && userBadges.card.id != null) {
            getCardUseCase?.executeFetchCard(CardSubscriber(userBadges), userBadges.card.id!!, false, uid)
        }
    }

    // Success and error go to callback rather than view, so this method does not depend on
    // attachView having run.
    fun getOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        offlineContentUseCase?.executeGetOfflineCountByKey(OfflineContentStatusSubscriber(callback), cardId, uid)
    }

    // Always sends the state "completed"; subTabName is forwarded and also becomes the insight
    // type that the view receives with the cards.
    fun getCompletedCards(userId: Int, uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, tabName: String, subTabName: String, customTabConfig: CustomTabConfig) {
        getCompletedCardUseCase?.executeGetCompletedCard(GetUserInsightCardSubscriber(subTabName, customTabConfig), userId, uid,
                limit, offset, pullToRefresh, "completed", tabName, subTabName)
    }

    // Wraps the single state "dismissed" in a list because the assignment use case takes a list of
    // states; the AssignmentCollection it returns is turned into cards in
    // GetDismissedCardSubscriber.
    fun getDismissedCards(uid: Int, limit: Int, offset: Int, isPullToRefresh: Boolean,
                          tabName: String, subTabName: String, isFilterByLanguage: Boolean, customTabConfig: CustomTabConfig?) {
        val stateList = ArrayList<String>()
        stateList.add("dismissed")
        getUserAssignmentList?.execute(GetDismissedCardSubscriber(subTabName, customTabConfig), uid, stateList, limit, offset, isPullToRefresh, tabName, subTabName, isFilterByLanguage)
    }

    // The view gets showManagerInfo on both outcomes, with null after a failure.
    fun getManager() {
        getManagerUseCase?.executeGetManager(GetManagerSubscriber())
    }

    // Card types are fixed to CardTypeUtil.getAllCardTypes() and the two false flags are
    // constants; query, isOnlyPrivate and lastAccessAt come from the caller.
    fun getPrivateCards(query: String, userId: Int, uid: Int, limit: Int, offset: Int,
                        pullToRefresh: Boolean, isOnlyPrivate: Boolean, tabName: String, subTabName: String, lastAccessAt: Long,
                        customTabConfig: CustomTabConfig) {
        getPrivateCardUseCase?.execute(GetUserInsightCardSubscriber(subTabName, customTabConfig), query, userId, uid, limit,
                offset, pullToRefresh, isOnlyPrivate, CardTypeUtil.getAllCardTypes(), false, false,
                tabName, subTabName, lastAccessAt)
    }

    // This use case takes limit and offset before userId and uid, unlike the other card queries
    // here; because all are Int, swapping them would still compile.
    fun getSharedCards(userId: Int, uid: Int, limit: Int, offset: Int,
                       pullToRefresh: Boolean, tabName: String, subTabName: String, sharedType: String, customTabConfig: CustomTabConfig) {
        getSharedCardUseCase?.execute(GetUserInsightCardSubscriber(subTabName, customTabConfig), limit, offset, pullToRefresh, userId,
                uid, tabName, subTabName, sharedType)
    }

    // Errors are only logged by the subscriber, so the view gets no call when the score fails to
    // load.
    fun getSmartBiteScore(userId: Int, uid: Int, pullToRefresh: Boolean) {
        getSmartBiteScoreUseCase?.execute(GetSmartBitScoreSubscriber(), userId, uid, pullToRefresh)
    }

    // userId is converted to a String; profileVisited is passed through, while getUserBasicDetails
    // always sends false and uses a subscriber that calls showUserProfile instead of showUser.
    fun getUser(userId: Int, profileVisited: Boolean) {
        getUserUseCase?.subscribeUser(GetUserSubscriber(), userId.toString(), profileVisited)
    }

    fun getUserBasicDetails(userId: Int) {
        getUserBasicDetailsUseCase?.subscribeUser(GetUserBasicDetailsSubscriber(), userId.toString(), false)
    }

    // On error the subscriber still calls the view, passing null for the credits.
    fun getUserClcData(uid: Int, pullToRefresh: Boolean) {
        userClcDataUseCase?.execute(GetUserClcDataSubscriber(), uid, pullToRefresh)
    }

    // Derives the card types and states from subTabName and isPublicProfile, then runs a single
    // insight query with them.
    fun getUserInsights(userId: Int, uid: Int, limit: Int,
                        offset: Int, isPullToRefreshRequest: Boolean, tabName: String, subTabName: String, cardSubtype: ArrayList<String>?, isPublicProfile: Boolean, isFilterByLanguage: Boolean, customTabConfig: CustomTabConfig) {
        val cardTypes = ArrayList<String>()
        val states = ArrayList<String>()

        // Only "smartbite" is matched case-sensitively; the other names ignore case. A sub-tab
        // that matches none leaves both lists empty, and "smartbite" leaves states empty. Example:
        // "Pathways" with isPublicProfile false gives cardTypes [pack, pack_draft] and states
        // [published, draft]; with isPublicProfile true it gives [pack] and [published].
        when {
            "smartbite" == subTabName -> cardTypes.addAll(CardTypeUtil.getLearningCardTypes())
            "journey" == subTabName -> {
                // For journeys on a non-public profile, states become [draft, published], with
                // draft first, the reverse of the pathways branch.
                cardTypes.add("journey")
                if (!isPublicProfile)
                    states.add("draft")
                states.add("published")
            }
            "videos".equals(subTabName, true) || "pitches".equals(subTabName, true) -> {
                if (!isPublicProfile)
                    states.add("draft")
                states.add("published")
                cardTypes.add("video_stream")
            }
            "pathways".equals(subTabName, true) -> {
                cardTypes.add("pack")
                states.add("published")
                if (!isPublicProfile) {
                    states.add("draft")
                    cardTypes.add("pack_draft")
                }
            }
        }
        // The subscriber keeps subTabName so showInsight receives the tab the result belongs to;
        // on error it only calls onRefreshComplete.
        getUserInsightListUseCase?.subscribeInsightList(GetUserInsightSubscriber(subTabName, customTabConfig), userId, limit, offset, cardTypes, uid,
                isPullToRefreshRequest, states, tabName, subTabName,cardSubtype, isFilterByLanguage)
    }

    // credentialType may be null and is passed on unchanged; a failure gives the view null.
    fun getSkillsPassportCredentials(userId: Int, credentialType: String?, limit: Int, offset: Int) {
        getSkillsPassportCredentialListUseCase?.execute(GetUserSkillsPassportCredentialSubscriber(), userId, credentialType, limit, offset)
    }

    // uid comes before userId here, the reverse of the order in getSkillsPassportCredentials.
    fun getSkillsPassport(uid: Int, userId: Int, pullToRefresh: Boolean) {
        getSkillsPassportUseCase?.execute(GetUserSkillsPassportSubscriber(), uid, userId, pullToRefresh)
    }

    inner class GetManagerSubscriber : SingleSubscriber<ManagerModel>() {
        override fun onSuccess(managerModel: ManagerModel) {
            view?.showManagerInfo(managerModel)
        }

        /**
         * Logs only when EdDataConstant.hasLoadedSettings is true, like every subscriber here that
         * logs; showManagerInfo must accept null.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)  Timber.e("Exception in GetManagerSubscriber: ${error?.message}")
            view?.showManagerInfo(null)
        }
    }

    // Used only for dismissed cards: UserAssignmentEntityDataMapper turns the AssignmentCollection
    // into cards, so the view gets the same showInsightCards call as for completed, private and
    // shared cards.
    inner class GetDismissedCardSubscriber(private val insightType: String,
                                           private val customTabConfig: CustomTabConfig?) : SingleSubscriber<AssignmentCollection>() {

        override fun onSuccess(assignmentCollection: AssignmentCollection) {
            view?.showInsightCards(UserAssignmentEntityDataMapper.extractAssignableCards(assignmentCollection), insightType, customTabConfig)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)    Timber.e("GetDismissedCardSubscriber onError ==>> " + e.message)
            // e as? Exception gives null for a Throwable that is not an Exception, and
            // DefaultErrorBundle receives that null.
            view?.showError3(DefaultErrorBundle(e as? Exception).message)
        }
    }

    // Unlike GetUserSubscriber, this one calls showUserProfile and accepts a nullable User; on
    // error the view gets no call.
    inner class GetUserBasicDetailsSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            view?.showUserProfile(user)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings)  Timber.e("GetUserBasicDetailsSubscriber onError ==>> " + error.message)
        }
    }

    inner class GetSmartBitScoreSubscriber : SingleSubscriber<SmartBiteScore>() {
        override fun onSuccess(smartBiteScore: SmartBiteScore?) {
            view?.showSmartBiteScore(smartBiteScore)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings)    Timber.e("GetSmartBitScoreSubscriber onError ==>> " + error.message)
        }
    }

    // On error the view first receives null, and only then is the failure logged.
    inner class GetUserClcDataSubscriber : SingleSubscriber<ContinuousLearningCredits>() {
        override fun onSuccess(clc: ContinuousLearningCredits?) {
            view?.showContinuousLearningCredits(clc)
        }

        override fun onError(error: Throwable) {
            view?.showContinuousLearningCredits(null)
            if (EdDataConstant.hasLoadedSettings)    Timber.e("GetUserClcDataSubscriber onError ==>> " + error.message)
        }
    }

    inner class GetUserBadgesSubscriber : SingleSubscriber<Badge>() {
        override fun onSuccess(badge: Badge?) {
            view?.showBadgeDetails(badge)
        }

        override fun onError(error: Throwable) {
            view?.showBadgeDetails(null)
            if (EdDataConstant.hasLoadedSettings)    Timber.e("GetUserBadgesSubscriber onError ==>> " + error.message)
        }
    }

    // Gives the view null on error so it receives a call in both cases.
    inner class GetUserSkillsPassportCredentialSubscriber : SingleSubscriber<SkillsPassportCredentialModel>() {
        override fun onSuccess(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
            view?.showSkillsPassportCredential(skillsPassportCredentialItem)
        }

        override fun onError(error: Throwable) {
            view?.showSkillsPassportCredential(null)
            if (EdDataConstant.hasLoadedSettings)    Timber.e("GetUserSkillsPassportCredentialSubscriber onError ==>> " + error.message)
        }
    }

    // On error the view gets null in place of the list.
    inner class GetUserSkillsPassportSubscriber : SingleSubscriber<List<SkillsPassportItem>>() {
        override fun onSuccess(skillsPassportItemList: List<SkillsPassportItem>) {
            view?.showSkillsPassportItems(skillsPassportItemList)
        }

        override fun onError(error: Throwable) {
            view?.showSkillsPassportItems(null)
            if (EdDataConstant.hasLoadedSettings)    Timber.e("GetUserSkillsPassportSubscriber onError ==>> " + error.message)
        }
    }

    inner class GetUserInsightSubscriber(private val insightType: String,
                                         private val customTabConfig: CustomTabConfig?) : SingleSubscriber<Insight>() {
        override fun onSuccess(insight: Insight) {
            view?.showInsight(insight, insightType, customTabConfig)
        }

        override fun onError(e: Throwable) {
            view?.onRefreshComplete()
        }
    }

    // Shared by getCompletedCards, getPrivateCards and getSharedCards; insightType is the caller's
    // subTabName, so showInsightCards receives the list the cards belong to. Errors reach the view
    // only as onRefreshComplete, with no message.
    inner class GetUserInsightCardSubscriber(private val insightType: String,
                                             private val customTabConfig: CustomTabConfig?) : SingleSubscriber<List<Card>>() {
        override fun onSuccess(card: List<Card>) {
            view?.showInsightCards(card, insightType, customTabConfig)
        }

        override fun onError(e: Throwable) {
            view?.onRefreshComplete()
        }
    }

    // card is kept so the success callback can pass the same object back with true; the
    // ResponseResult is not read.
    inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.hasLoadedSettings)    Timber.d("PromoteCardSubscriber onSuccess")
            view?.showPromotedCard(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)     Timber.e("PromoteCardSubscriber onError ==>> " + e.message)
        }
    }

    // Same as PromoteCardSubscriber but reports false on success.
    inner class UnPromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.hasLoadedSettings)    Timber.d("UnPromoteCardSubscriber onSuccess")
            view?.showPromotedCard(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)    Timber.e("UnPromoteCardSubscriber onError ==>> " + e.message)
        }
    }

    // Errors are only logged; the view is not told.
    inner class GetUserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User) {
            view?.showUser(user)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)     Timber.e("Exception Caught GetUserSubscriber ==>> " + e.message)
        }
    }

    // On success the fetched card replaces userBadges.card in the shared object before it is shown
    // with true; a null card leads to no view call. On error the object, still holding its old
    // card, is shown with false.
    inner class CardSubscriber(private val userBadges: UserBadges) : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            if (card != null) {
                userBadges.card = card
                view?.showUserBadges(userBadges, true)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)    Timber.e("CardSubscriber onError ==>> " + e.message)
            view?.showUserBadges(userBadges, false)
        }
    }

    // Only the status "Record not found", compared ignoring case, is shown as it is, so "RECORD
    // NOT FOUND" is shown too. Any other status, including a null status, shows the deleteMessage
    // given to deleteCard. A null result shows nothing.
    inner class DeleteCardSubscriber internal constructor(private val deleteMessage: String) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            responseResult?.let {
                if (EdDataConstant.hasLoadedSettings)    Timber.d("DeleteCardSubscriber onSuccess ===>>> " + responseResult.status)
                if ("Record not found".equals(responseResult.status, ignoreCase = true)) {
                    view?.showDeleteMessage(responseResult.status)
                } else {
                    view?.showDeleteMessage(deleteMessage)
                }
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)    Timber.e("Error in DeleteCardSubscriber ==>> " + e.message)
            view?.showError3(DefaultErrorBundle(e as? Exception).message)
        }
    }

    // Used for both follow and unfollow; the ResponseResult is not read.
    inner class UserFollowUnFollowSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.showRetry()
        }

        override fun onError(e: Throwable) {
            view?.showLoading()
            if (EdDataConstant.hasLoadedSettings)     Timber.e("Exception Caught GetUserSubscriber ==>> " + e.message)
        }
    }

    // Reports to the caller's ApiCallback, not the view; onError passes null as the first argument
    // along with the Throwable, and a null callback drops the result.
    inner class OfflineContentStatusSubscriber (private val apiCallback: ApiCallback<Int>?): SingleSubscriber<Int?>() {

        override fun onSuccess(downloadStatus: Int?) {
            apiCallback?.onSuccess(downloadStatus)
        }

        override fun onError(error: Throwable) {
            apiCallback?.onError(null, error)
        }
    }

    // On error the view gets showNoData instead of an empty list.
    inner class GetTranslatedTopicsSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(topics: List<Topic>?) {
            view?.showTopics(topics)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)    Timber.e("GetTranslatedTopicsSubscriber onError ==>> " + e.message)
            view?.showNoData()
        }
    }

    // The stream from the transcript use case goes to the view unchanged; on error the only view
    // call is hideLoading.
    inner class GetUserTranscriptSubscriber : SingleSubscriber<InputStream>() {
        override fun onSuccess(inputStream: InputStream?) {
            view?.showProfilePicture(inputStream)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)     Timber.e("GetUserTranscriptSubscriber onError ==>> " + e.message)
            view?.hideLoading()
        }
    }

}
