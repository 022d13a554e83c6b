/*
 * Presenter for a discover screen that starts each content load through an injected use case and
 * hands it a matching inner subscriber, which later pushes the result or a null into the view.
 * Data flows from a load method to the use case, then to the subscriber's onSuccess or onError,
 * then to a view show method. The only shared state is the view field: subscribers read it when
 * the result arrives, not when the request starts. Follow, unfollow, like and unlike actions
 * either go through builder executors that report to an ApiRequestCallback, or come back as
 * Singles the caller subscribes to. unsubscribeAll releases all eighteen use cases.
 */
package com.galvatro.feature.discover.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.UserFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.discover.view.DiscoverV2View
import java.util.Locale
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

/**
 * Every use case is a nullable var and every call on it uses ?., so a missing use case turns the
 * matching load or action into a silent no-op, and the create methods return null instead.
 */
class DiscoverV2Presenter @Inject constructor(

    private var recommendedUserList: GetRecommendedUserList?,
    private var suggestedChannelList: GetSuggestedChannelList?,
    private var followChannel: FollowChannel?,
    private var unFollowChannel: UnFollowChannel?,
    private var suggestedStreamList: GetSuggestedStreamList?,
    private var followUser: FollowUser?,
    private var unFollowUser: UnFollowUser?,
    private var pathwayList: GetPathwayList?,
    private var trendingContentList: GetTrendingContentCardList?,
    private var carouselsCardList: GetCarouselsCardList?,
    private var promotionalCourseList: GetPromotionalCourseList?,
    private var followingChannelList: GetFollowingChannelList?,
    private var premiumContentList: GetPremimumContentList?,
    private var likeCard: LikeCard?,
    private var unLikeCard: UnLikeCard?,
    private var carouselsChannelList: GetCarouselsChannelList?,
    private var journeyList: GetJourneyListUseCase?,
    private var offlineContent: OfflineContentUseCase?

) {
    /**
     * Nullable, so a result that arrives while no view is attached is dropped without error.
     */
    private var view: DiscoverV2View? = null

    /**
     * Accepts null, which detaches the view; results still in flight after that are ignored by the
     * subscribers.
     */
    fun setView(view: DiscoverV2View?) {
        this.view = view
    }

    /**
     * Empty: nothing is paused or resumed here, so in-flight requests keep running until
     * unsubscribeAll is called.
     */
    fun onResume() {
    }

    fun onPause() {
    }

    /**
     * Same effect as setView, but it cannot be used to detach because it takes a non-null view.
     */
    fun attachView(view: DiscoverV2View) {
        this.view = view
    }

    /**
     * Only saves the follow state through the use case; no subscriber is attached and the view is
     * not told.
     */
    fun followChannel(channel: Channel?, uid: Int) {
        followChannel?.saveFollowState(channel, uid)  }

    /**
     * Each use case is released independently, so one that is null is simply skipped and the rest
     * still unsubscribe.
     */
    fun unsubscribeAll() {
        recommendedUserList?.unsubscribe()
        suggestedChannelList?.unsubscribe()
        followChannel?.unsubscribe()
        unFollowChannel?.unsubscribe()
        suggestedStreamList?.unsubscribe()
        followUser?.unsubscribe()
        unFollowUser?.unsubscribe()
        pathwayList?.unsubscribe()
        trendingContentList?.unsubscribe()
        carouselsCardList?.unsubscribe()
        promotionalCourseList?.unsubscribe()
        followingChannelList?.unsubscribe()
        premiumContentList?.unsubscribe()
        likeCard?.unsubscribe()
        unLikeCard?.unsubscribe()
        carouselsChannelList?.unsubscribe()
        journeyList?.unsubscribe()
        offlineContent?.unsubscribe()
    }

    /**
     * Both the follow and the unfollow use cases are handed to the executor, and
     * isFollowingRequest is passed as the positive action; the outcome goes to apiRequestCallback,
     * never to the view.
     */
    fun executeChannelFollow(
        channelId: Int, uid: Int, isFollowingRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        ChannelFollowUnFollowExecute.Builder()
            .channelId(channelId)
            .userId(uid)
            .followChannelUseCase(followChannel)
            .unFollowChannelUseCase(unFollowChannel)
            .isPositiveAction(isFollowingRequest)
            .apiRequestCallback(apiRequestCallback)
            .build()
            .execute()
    }

    /**
     * Returns null when the use case is absent, so callers must null-check; the Single is only
     * built here, and the caller decides when to subscribe.
     */
    fun createFollowChannelRequest(channelId: Int, uid: Int): Single<*>? {
        return if (followChannel == null) null else followChannel!!.requestFollow(
            channelId,
            uid
        )
    }

    /**
     * Always sends EdDataConstant.FOLLOW_USER_SCREEN_TYPE, unlike executeUserFollow, which takes
     * the screen type from its caller.
     */
    fun createFollowUserRequest(userId: Int, uid: Int): Single<*>? {
        return if (followUser == null) null else followUser!!.buildFollowUserSingle(userId, uid,
            EdDataConstant.FOLLOW_USER_SCREEN_TYPE)
    }

    /**
     * Two fixed flags, false then true, are passed between the base URL and the paging arguments;
     * their meaning belongs to the use case.
     */
    fun loadPromotionalCourses(apiBaseUrl:String, page: Int, uid: Int, limit: Int, pullToRefresh: Boolean,customTabConfig: CustomTabConfig?) {
        promotionalCourseList?.subscribePromotionalCourses(GetPromotionalCourseListSubscriber(customTabConfig), apiBaseUrl,false,true, page, uid, limit, pullToRefresh)
    }

    /**
     * Mirrors executeChannelFollow for likes: both like and unlike use cases are supplied, the
     * flag is the positive action, and executeLike runs it.
     */
    fun executeLikeAction(
        cardId: String?, cardType: String?, isLikeRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        LikeAndBookmarkExecute.Builder()
            .likeCardUseCase(likeCard)
            .unLikeCardUseCase(unLikeCard)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isPositiveAction(isLikeRequest)
            .build()
            .executeLike()
    }

    /**
     * Null when likeCard is absent; otherwise an unsubscribed Single for the like request.
     */
    fun createLikeRequest(cardId: String?, cardType: String?): Single<*>? {
        return if (likeCard == null) null else likeCard!!.likeCard(cardId, cardType)
    }

    /**
     * Null when unFollowChannel is absent; the Single is returned unsubscribed.
     */
    fun createUnFollowChannelRequest(channelId: Int, uid: Int): Single<*>? {
        return if (unFollowChannel == null) null else unFollowChannel!!.requestUnfollow(
            channelId,
            uid
        )
    }

    /**
     * Like createFollowUserRequest, it always passes FOLLOW_USER_SCREEN_TYPE rather than a
     * caller-supplied screen type.
     */
    fun createUnFollowUserRequest(userId: Int, uid: Int): Single<*>? {
        return if (unFollowUser == null) null else unFollowUser!!.fetchUnfollow(
            userId, uid,
            EdDataConstant.FOLLOW_USER_SCREEN_TYPE
        )
    }

    /**
     * Null when unLikeCard is absent; otherwise the Single built by the use case, left for the
     * caller to run.
     */
    fun createUnLikeRequest(cardId: String?, cardType: String?): Single<*>? {
        return if (unLikeCard == null) null else unLikeCard!!.buildUnlikeSingle(cardId, cardType)
    }

    /**
     * screenType must not be null: the !! throws NullPointerException while the builder is being
     * filled, before anything is executed.
     */
    fun executeUserFollow(
        userId: Int, uid: Int, screenType: String?, isFollowingRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        UserFollowUnFollowExecute.Builder()
            .withUserId(userId)
            .withUid(uid)
            .withScreenType(screenType!!)
            .withFollowUserUseCase(followUser)
            .withUnFollowUserUseCase(unFollowUser)
            .withPositiveAction(isFollowingRequest)
            .apiRequestCallback(apiRequestCallback)
            .build()
            .execute()
    }

    /**
     * The count goes to the caller's callback rather than to the view; on failure the callback
     * gets null as its first argument plus the error.
     */
    fun loadOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int?>?) {
        offlineContent?.executeGetOfflineCountByKey(
            OfflineContentStatusSubscriber(callback),
            cardId, uid
        )
    }

    /**
     * The use case takes the arguments in its own order (limit, offset, pullToRefresh,
     * isFollowing, then true and two nulls), not the parameter order here; results reach
     * showChannels with the given config.
     */
    fun loadSuggestedChannels(
        uid: Int,
        isFollowing: Boolean,
        pullToRefresh: Boolean,
        customTabConfig: CustomTabConfig?,
        limit: Int,
        offset: Int
    ) {
        suggestedChannelList?.execute(
            ChannelListSubscriber(customTabConfig),
            uid, limit, offset, pullToRefresh, isFollowing,
            true, null, null
        )
    }

    /**
     * May return null when no view is attached.
     */
    fun getView() = view

    /**
     * Uses the same ChannelListSubscriber as loadSuggestedChannels but with a null config, so both
     * results arrive through showChannels; the trailing flags and nulls are fixed.
     */
    fun loadFollowingChannels(uid: Int, limit: Int, offset: Int) {
        followingChannelList?.runFetchFollowingChannels(
            ChannelListSubscriber(null),
            uid, limit, offset, true, true, false, null, null
        )
    }

    /**
     * carouselsLabel and carouselIndex are not sent to the use case; the subscriber keeps them so
     * each response is tagged with its own slot, e.g. carousels at index 0 and 3 loading together
     * each come back carrying their own index.
     */
    fun loadCarouselCards(
        userId: Int,
        uid: Int,
        carouselsId: String?,
        carouselsLabel: String?,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean,
        pullToRefresh: Boolean,
        tabName: String?,
        carouselType: String?,
        carouselIndex: Int
    ) {
        carouselsCardList?.subscribeCards(
            GetCarouselsCardSubscriber(
                carouselsId,
                carouselsLabel,
                carouselIndex
            ), userId, uid, carouselsId, limit, offset, isFilterByLanguage, pullToRefresh, tabName,
            carouselType
        )
    }

    /**
     * The subscriber keeps id, label and type so the view can match the response to its carousel;
     * unlike loadCarouselCards there is no pullToRefresh and no index.
     */
    fun loadCarouselChannels(
        userId: Int,
        uid: Int,
        carouselId: String?,
        carouselLabel: String?,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean,
        tabName: String?,
        carouselType: String?
    ) {
        carouselsChannelList?.subscribeChannelCards(
            CustomCarouselDataSubscriber(
                carouselId,
                carouselLabel,
                carouselType
            ),
            userId, uid, carouselId, limit, offset, isFilterByLanguage, tabName, carouselType
        )
    }

    /**
     * customTabConfig is not sent to the use case; only the subscriber holds it so the view knows
     * which tab the content belongs to.
     */
    fun loadPremiumContent(
        uid: Int, apiBaseUrl: String?, limit: Int, offset: Int, isFeatured: Boolean,
        pullToRefresh: Boolean, customTabConfig: CustomTabConfig?, accessToken: String?
    ) {
        premiumContentList?.execute(
            GetPremiumContentSubscriber(customTabConfig),
            uid, apiBaseUrl, limit, offset, isFeatured, pullToRefresh, accessToken
        )
    }

    /**
     * recommendedLimit is passed as the limit; customTabConfig stays with the subscriber only.
     */
    fun loadRecommendedUsers(
        uid: Int,
        pullToRefresh: Boolean,
        customTabConfig: CustomTabConfig?,
        isMyTeamUsers: Boolean,
        recommendedLimit: Int,
        offset: Int
    ) {
        recommendedUserList?.execute(
            GetRecommendedUsersSubscriber(customTabConfig),
            uid,
            recommendedLimit,
            offset,
            pullToRefresh,
            isMyTeamUsers
        )
    }

    /**
     * Reorders the arguments to match requestSuggestedStreams; the non-null tabName and
     * carouselType are accepted there as nullable.
     */
    fun loadSuggestedStreams(
        userId: Int, uid: Int, pullToRefresh: Boolean, tabName: String,
        carouselType: String, customTabConfig: CustomTabConfig?, limit: Int, offset: Int,
        isFilterByLanguage: Boolean
    ) {
        requestSuggestedStreams(
            userId, uid, limit, offset, isFilterByLanguage, pullToRefresh, tabName,
            carouselType, customTabConfig
        )
    }

    /**
     * Results and failures both reach showTrendingContent, a failure as null.
     */
    fun loadTrendingContent(
        userId: Int, uid: Int, limit: Int, offset: Int, isFilterByLanguage: Boolean,
        pullToRefresh: Boolean, tabName: String?, carouselType: String?, customTabConfig: CustomTabConfig?
    ) {
        trendingContentList?.executeTrendingCards(
            GetTrendingContentSubscriber(customTabConfig),
            userId, uid, limit, offset, isFilterByLanguage, pullToRefresh, tabName, carouselType
        )
    }

    /**
     * Same shape as loadSuggestedStreams, reordering the arguments for requestTrendingJourneys.
     */
    fun loadTrendingJourneys(
        userId: Int, uid: Int, pullToRefresh: Boolean, tabName: String,
        carouselType: String, customTabConfig: CustomTabConfig?, limit: Int, offset: Int,
        isFilterByLanguage: Boolean
    ) {
        requestTrendingJourneys(
            userId, uid, limit, offset, isFilterByLanguage, pullToRefresh, tabName,
            carouselType, customTabConfig
        )
    }

    /**
     * The content type is the fixed word "Pathway" lowercased with the default locale, which gives
     * "pathway" because it has no letters that change by locale.
     */
    fun loadTrendingPathways(
        userId: Int, uid: Int, pullToRefresh: Boolean, tabName: String?,
        carouselType: String?, customTabConfig: CustomTabConfig?, limit: Int, offset: Int,
        isFilterByLanguage: Boolean
    ) {
        pathwayList?.execute(
            GetTrendingPathwayListSubscriber(customTabConfig),
            userId, uid, "Pathway".lowercase(Locale.getDefault()),
            limit, offset, isFilterByLanguage, pullToRefresh, tabName, carouselType
        )
    }

    /**
     * Single place that binds the suggested-stream use case to its subscriber.
     */
    private fun requestSuggestedStreams(
        userId: Int, uid: Int, limit: Int, offset: Int,
        isFilterByLanguage: Boolean, pullToRefresh: Boolean, tabName: String?, carouselType: String?,
        customTabConfig: CustomTabConfig?
    ) {
        suggestedStreamList?.executeSuggestedStreams(
            GetSuggestedStreamsSubscriber(customTabConfig), userId, uid, limit, offset,
            isFilterByLanguage, pullToRefresh, tabName, carouselType
        )
    }

    /**
     * Sends the type "journey", built the same way as "pathway" in loadTrendingPathways.
     */
    private fun requestTrendingJourneys(
        userId: Int, uid: Int, limit: Int, offset: Int,
        isFilterByLanguage: Boolean, pullToRefresh: Boolean, tabName: String?, carouselType: String?,
        customTabConfig: CustomTabConfig?
    ) {
        journeyList?.execute(
            GetTrendingJourneyListSubscriber(customTabConfig),
            userId,
            uid, "Journey".lowercase(Locale.getDefault()), limit, offset,
            isFilterByLanguage, pullToRefresh, tabName, carouselType
        )
    }

    /**
     * Inner, so it reads the presenter's current view when the result arrives.
     */
    inner class GetSuggestedStreamsSubscriber(
        private val customTabConfig: CustomTabConfig?
    ) : SingleSubscriber<List<Card>?>() {
        override fun onSuccess(videoStreamCardCollection: List<Card>?) {
            // A null success result makes no view call, whereas an error reaches the view as null.
            if (videoStreamCardCollection != null) {
                view?.showVideoStreamCards(videoStreamCardCollection, customTabConfig)
            }
        }

        override fun onError(e: Throwable) {
            view?.showVideoStreamCards(null, customTabConfig)
        }
    }

    inner class GetTrendingJourneyListSubscriber(
        private val customTabConfig: CustomTabConfig?
    ) : SingleSubscriber<List<Card>?>() {
        /**
         * Forwards even a null list, so on the view side a null success looks the same as an
         * error.
         */
        override fun onSuccess(journeyCardList: List<Card>?) {
            view?.showJourneyCards(journeyCardList, customTabConfig)
        }

        override fun onError(e: Throwable) {
            view?.showJourneyCards(null, customTabConfig)
        }
    }

    inner class GetTrendingPathwayListSubscriber(
        private val customTabConfig: CustomTabConfig?
    ) : SingleSubscriber<List<Card>?>() {
        /**
         * A null success result is dropped without calling the view.
         */
        override fun onSuccess(pathwayCard: List<Card>?) {
            if (pathwayCard != null) {
                view?.showPathwayData(pathwayCard, customTabConfig)
            }
        }

        /**
         * The failure reaches the view only when a config was supplied; with a null config nothing
         * is shown.
         */
        override fun onError(e: Throwable) {
            customTabConfig?.let {
                view?.showPathwayData(null, customTabConfig)
            }
        }
    }

    inner class GetTrendingContentSubscriber(
        private val customTabConfig: CustomTabConfig?
    ) : SingleSubscriber<List<Card>?>() {
        /**
         * Null success and error both end as a null list in showTrendingContent.
         */
        override fun onSuccess(trendingContentCards: List<Card>?) {
            view?.showTrendingContent(trendingContentCards, customTabConfig)
        }

        override fun onError(e: Throwable) {
            view?.showTrendingContent(null, customTabConfig)
        }
    }

    /**
     * The fields are vars filled at construction; they only label the response for
     * showCarouselCards.
     */
    inner class GetCarouselsCardSubscriber internal constructor(
        var carouselsId: String?,
        var carouselsLabel: String?,
        var carouselIndex: Int
    ) : SingleSubscriber<List<Card>?>() {
        /**
         * A null list on success is passed through unchanged, together with the carousel id, label
         * and index.
         */
        override fun onSuccess(carouselsCardList: List<Card>?) {
            view?.showCarouselCards(
                carouselsCardList,
                carouselsId,
                carouselsLabel,
                carouselIndex
            )
        }

        override fun onError(e: Throwable) {
            // On error the id and label are passed too, so the view can locate and clear the slot.
            view?.showCarouselCards(null, carouselsId, carouselsLabel, carouselIndex)
        }
    }

    /**
     * Receives a wrapper model and hands only its cards to the view, with the id, label and type
     * held since construction.
     */
    inner class CustomCarouselDataSubscriber internal constructor(
        var mCarouselId: String?,
        var mCarouselsLabel: String?,
        var mCarouselType: String?
    ) :
        SingleSubscriber<CardInnerModel?>() {
        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            // A null model on success makes no view call; an error shows the carousel with null
            // cards.
            if (cardInnerModel != null) {
                view?.showCarousel(
                    mCarouselId,
                    cardInnerModel.cards,
                    mCarouselsLabel,
                    mCarouselType
                )
            }
        }

        override fun onError(e: Throwable) {
            view?.showCarousel(mCarouselId, null, mCarouselsLabel, mCarouselType)
        }
    }

    /**
     * Named promotionalCourses in onSuccess, but it carries premium content.
     */
    inner class GetPremiumContentSubscriber(private val customTabConfig: CustomTabConfig?) :
        SingleSubscriber<List<PremiumContent?>?>() {
        override fun onSuccess(promotionalCourses: List<PremiumContent?>?) {
            // The cast neither checks nor removes elements, so any null entry reaches the view as
            // is, unlike the filtering done for promotional courses.
            view?.showPremiumContents(promotionalCourses as List<PremiumContent>?, customTabConfig)
        }

        override fun onError(e: Throwable) {
            view?.showPremiumContents(null, customTabConfig)
        }
    }

    inner class GetRecommendedUsersSubscriber(
        private val customTabConfig: CustomTabConfig?
    ) : SingleSubscriber<List<User>?>() {
        /**
         * A null list on success is skipped; only an error shows null to the view.
         */
        override fun onSuccess(userList: List<User>?) {
            if (userList != null) {
                view?.showRecommendedUsers(userList, customTabConfig)
            }
        }

        override fun onError(e: Throwable) {
            view?.showRecommendedUsers(null, customTabConfig)
        }
    }

    inner class GetPromotionalCourseListSubscriber internal constructor(private val customTabConfig: CustomTabConfig?) :
        SingleSubscriber<List<PromotionalCourse?>?>() {
        /**
         * Null entries are removed before display, e.g. [a, null, b] becomes [a, b]; an empty
         * result still reaches the view as an empty list.
         */
        override fun onSuccess(promotionalCourses: List<PromotionalCourse?>?) {
            if (promotionalCourses != null) {
                view?.showPromotionalCourses(promotionalCourses.filterNotNull(), customTabConfig)
            }
        }

        /**
         * Null here means failure, since a successful null list never calls the view.
         */
        override fun onError(e: Throwable) {
            view?.showPromotionalCourses(null, customTabConfig)
        }
    }

    /**
     * Shared by the suggested and following channel loads; a null success and an error both show
     * null.
     */
    inner class ChannelListSubscriber(private val customTabConfig: CustomTabConfig?) :
        SingleSubscriber<List<Channel>?>() {
        override fun onSuccess(channels: List<Channel>?) {
            view?.showChannels(channels, customTabConfig)
        }

        override fun onError(e: Throwable) {
            view?.showChannels(null, customTabConfig)
        }
    }

    /**
     * Bridges the use case result to an ApiCallback instead of the view, so it works with or
     * without an attached view.
     */
    inner class OfflineContentStatusSubscriber internal constructor(private val apiCallback: ApiCallback<Int?>?) :
        SingleSubscriber<Int?>() {
        override fun onSuccess(downloadStatus: Int?) {
            // The count is passed through unchanged, including null.
            apiCallback?.onSuccess(downloadStatus)
        }

        override fun onError(error: Throwable) {
            apiCallback?.onError(null, error)
        }
    }
}
