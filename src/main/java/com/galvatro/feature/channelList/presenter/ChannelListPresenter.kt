/*
 * Presenter that starts channel-related use cases and forwards their results to two optional
 * views. Each public fetch method picks a use case and hands it a new inner subscriber, and that
 * subscriber's callbacks push the data, an empty state or a follow status to channelListTabView,
 * channelListView or both. The views are reached only through null-safe calls, so a result that
 * arrives before the matching setter has run is dropped without error. unsubscribeAll and
 * cancelChannelSearch are the only places that stop running use cases.
 */
package com.galvatro.feature.channelList.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelList
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelInnerModel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.channelList.view.ChannelListTabView
import com.galvatro.feature.channelList.view.ChannelListView
import javax.inject.Inject
import rx.SingleSubscriber
import rx.Subscriber
import timber.log.Timber

/**
 * Every use case is nullable, so a null one turns its fetch method into a no-op and is skipped by
 * unsubscribeAll.
 */
class ChannelListPresenter @Inject constructor(private val channelListUseCase: GetChannelList?,
                                               private val allChannelUseCase: GetAllChannelUseCase?,
                                               private val myChannelsSubCategoryUseCase: GetMyChannelsSubCategoryListUseCase?,
                                               private var carouselsChannelUseCase: GetCarouselsChannelList?,
                                               private val structuredItemByIdsUseCase: GetStructuredItemByIdsUseCase?,
                                               private val channelSearchUseCase: ChannelSearchUseCase?,
                                               private val followChannelUseCase: FollowChannel?,
                                               private val unFollowChannelUseCase: UnFollowChannel?,
                                               private val channelFollowersUseCase: GetChannelFollowersUseCase?,
                                               private val groupChannelListUseCase: GetGroupChannelListUseCase?,
                                               private var suggestedChannelListUseCase: GetSuggestedChannelList?) {

    /**
     * ChannelListSubscriber writes only to channelListTabView, and most other subscribers write
     * only to channelListView. The follow and follower subscribers update both views, and the
     * carousel subscriber picks one of them from its flag.
     */
    private var channelListView: ChannelListView? = null
    private var channelListTabView: ChannelListTabView? = null

    /**
     * For Unsubscribing use cases
     */
    fun unsubscribeAll() {
        // Calls unsubscribe on all eleven use cases. The view references stay set, so views
        // reattached later still receive results from new requests.
        channelListUseCase?.unsubscribe()
        allChannelUseCase?.unsubscribe()
        myChannelsSubCategoryUseCase?.unsubscribe()
        carouselsChannelUseCase?.unsubscribe()
        structuredItemByIdsUseCase?.unsubscribe()
        channelSearchUseCase?.unsubscribe()
        followChannelUseCase?.unsubscribe()
        unFollowChannelUseCase?.unsubscribe()
        channelFollowersUseCase?.unsubscribe()
        groupChannelListUseCase?.unsubscribe()
        suggestedChannelListUseCase?.unsubscribe()
    }

    /**
     * Cancel channel search
     */
    fun cancelChannelSearch() {
        // searchChannels calls this before starting a new query, so a result from an earlier query
        // cannot reach the view after a newer one starts.
        channelSearchUseCase?.unsubscribe()
    }


    /**
     * Lifecycle hooks with empty bodies; subscriptions are not tied to them.
     */
    fun onStart() {}

    fun onStop() {}

    /**
     * Assign UI callbacks to presenter
     */

    fun setChannelListTabView(channelListTabView: ChannelListTabView) {
        // The tab view receives the plain channel lists, follow status updates and follower
        // counts.
        this.channelListTabView = channelListTabView
    }

    fun setChannelListView(channelListView: ChannelListView) {
        // This view receives carousel, suggested, group, search, curator and structured-item
        // results.
        this.channelListView = channelListView
    }

    /**
     * Fetch list and updating view
     */

    fun followOrUnfollowChannel(mChannel: Channel?, mChannelTitle: String?, channelId: Int, isFollowingRequest: Boolean, uid: Int) {
        // Following goes through runFollow and unfollowing through execute. Both use the same
        // subscriber type, and its boolean records which action ran so the views can tell the
        // results apart.
        if (isFollowingRequest) {
            followChannelUseCase?.runFollow(FollowUnFollowChannelSubscriber(mChannel, mChannelTitle, true, channelId), channelId, uid)
        } else {
            unFollowChannelUseCase?.execute(FollowUnFollowChannelSubscriber(mChannel, mChannelTitle, false, channelId), channelId, uid)
        }
    }

    fun getAllChannels(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, orderBy: String, sortBy: String) {
        // Offset is passed before limit here, while runFetchChannels below takes limit before
        // offset, so keep each call in its own use case's order.
        allChannelUseCase?.execute(ChannelListSubscriber(), uid, offset, limit, pullToRefresh, orderBy, sortBy)
    }

    fun getChannelFollowers(channelsId: List<Int>?) {
        // The range is fixed at 0 and 10 whatever the number of ids, and a null id list is passed
        // through unchanged.
        channelFollowersUseCase?.execute(ChannelsFollowerSubscriber(), channelsId, 0, 10)
    }

    fun getMyChannelsSubCategory(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, orderBy: String, sortBy: String, isToShowFilter: Boolean) {
        // With the filter, results go to channelListView.showCuratorChannels flagged false;
        // without it, ChannelListSubscriber sends them to the tab view.
        if (isToShowFilter) {
            myChannelsSubCategoryUseCase?.execute(MyChannelListSubCategorySubscriber(false), uid, offset, limit, pullToRefresh, true, null, orderBy, sortBy)
        } else {
            myChannelsSubCategoryUseCase?.execute(ChannelListSubscriber(), uid, offset, limit, pullToRefresh, true, null, orderBy, sortBy)
        }
    }

    fun getCuratorChannels(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, orderBy: String, sortBy: String, isToShowFilter: Boolean) {
        if (isToShowFilter) {
            // Same use case as getMyChannelsSubCategory, but the true and null arguments swap
            // places and the subscriber is flagged true for curator results.
            myChannelsSubCategoryUseCase?.execute(MyChannelListSubCategorySubscriber(true), uid, offset, limit, pullToRefresh, null, true, orderBy, sortBy)
        } else {
            myChannelsSubCategoryUseCase?.execute(ChannelListSubscriber(), uid, offset, limit, pullToRefresh, null, true, orderBy, sortBy)
        }
    }

    fun getCarouselChannels(userId: Int, uid: Int, carouselId: String?, limit: Int, offset: Int, isFilterByLanguage: Boolean, tabName: String?, carouselType: String?, isForChannelListTab: Boolean) {
        // isForChannelListTab is handed to the subscriber, which uses it to choose the target view
        // for both success and error.
        carouselsChannelUseCase?.subscribeChannelCards(CustomChannelCarouselDataSubscriber(isForChannelListTab), userId, uid, carouselId, limit, offset, isFilterByLanguage, tabName, carouselType)
    }

    fun getSuggestedChannels(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean) {
        // The trailing false, true, null and null arguments are fixed, so callers control only
        // uid, paging and refresh.
        suggestedChannelListUseCase?.execute(DefaultChannelCarouselDataSubscriber(), uid, limit, offset, pullToRefresh, false, true, null, null)
    }

    fun getGroupChannels(groupId: Int, limit: Int, offset: Int, pullToRefresh: Boolean) {
        groupChannelListUseCase?.subscribeGroupChannels(GroupChannelListSubscriber(), groupId, limit, offset, pullToRefresh)
    }

    fun getFollowedChannels(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, orderBy: String, sortBy: String) {
        // Uses the same call as getChannels, except that the first boolean flag after
        // pullToRefresh is true instead of false.
        channelListUseCase?.runFetchChannels(ChannelListSubscriber(), uid, limit, offset, pullToRefresh, true, false, orderBy, sortBy)
    }

    fun getStructuredItemsByIds(carouselIds: List<String>, isFilterByLanguage: Boolean) {
        // toMutableList copies the caller's list into a new mutable list before it is handed to
        // the use case.
        structuredItemByIdsUseCase?.execute(GetStructuredItemSubscriber(), carouselIds.toMutableList(), isFilterByLanguage)
    }

    fun getChannels(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, orderBy: String, sortBy: String) {
        channelListUseCase?.runFetchChannels(ChannelListSubscriber(), uid, limit, offset, pullToRefresh, false, false, orderBy, sortBy)
    }

    fun searchChannels(query: String?, limit: Int, offset: Int) {
        // Cancelling first leaves at most one search subscription active at a time.
        cancelChannelSearch()
        channelSearchUseCase?.execute(ChannelSearchSubscriber(), query, limit, offset, false, false, null, null, false)
    }

    //get all channel list
    inner class ChannelListSubscriber : SingleSubscriber<List<Channel>>() {

        override fun onSuccess(channelList: List<Channel>?) {
            // A null list is forwarded as is; the view decides how to show it.
            channelListTabView?.showChannels(channelList)

        }

        override fun onError(error: Throwable) {
            // Logging happens only once settings have loaded, but the empty state is shown in
            // either case.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("inside onError of ChannelListSubscriber() : ${error.message}")
            channelListTabView?.showEmptyState()
        }
    }

    //get suggested channel list
    inner class DefaultChannelCarouselDataSubscriber : SingleSubscriber<ArrayList<Channel>>() {

        override fun onSuccess(channelList: ArrayList<Channel>?) {
            // Delivers suggested channels to channelListView only.
            channelListView?.showChannels(channelList)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("inside onError of DefaultChannelCarouselDataSubscriber() : ${error.message}")
            channelListView?.showEmptyState()
        }
    }

    inner class CustomChannelCarouselDataSubscriber(private val isForChannelListTab: Boolean) : SingleSubscriber<CardInnerModel>() {
        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            // channelList stays null when the model or its cards are null, and becomes empty when
            // cards is empty, so the view can tell missing data from zero results. For example,
            // three cards give three channels in the same order.
            var channelList: ArrayList<Channel>? = null
            val cards = cardInnerModel?.cards
            if (cards != null) {
                channelList = ArrayList<Channel>()
                for (card in cards) {
                    val channel = ChannelEntityDataMapper.toChannelFromCard(card)
                    channelList.add(channel)
                }
            }

            // The same flag decides the target view for errors below, so success and failure
            // always land in the same view.
            if (isForChannelListTab) {
                channelListTabView?.showChannels(channelList)
            } else {
                channelListView?.showChannels(channelList)
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("inside onError of CustomChannelCarouselDataSubscriber() : ${error.message}")
            if (isForChannelListTab) {
                channelListTabView?.showEmptyState()
            } else
                channelListView?.showEmptyState()
        }
    }

    inner class MyChannelListSubCategorySubscriber(private val isForCurator: Boolean) : SingleSubscriber<List<Channel>>() {
        override fun onSuccess(channelList: List<Channel>?) {
            // isForCurator is passed through so the view can tell curator results from my-channel
            // results.
            channelListView?.showCuratorChannels(isForCurator, channelList)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("inside onError of MyChannelListSubCategorySubscriber() : ${error?.message}")
            channelListView?.showCuratorState(isForCurator)
        }
    }

    inner class GetStructuredItemSubscriber : SingleSubscriber<Map<String, Map<String, Card>>>() {

        override fun onSuccess(structureItem: Map<String, Map<String, Card>>?) {
            // The map is forwarded unchanged, including null.
            channelListView?.showStructuredItems(structureItem)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("inside onError of GetStructuredItemSubscriber() : ${error?.message}")
            // On failure this only hides the progress indicator and shows no empty state.
            channelListView?.hideProgress()
        }
    }

    //get search list
    inner class ChannelSearchSubscriber : SingleSubscriber<Channel>() {
        override fun onSuccess(channel: Channel?) {
            // The search returns one Channel whose suggestedChannelList holds the matches, and a
            // null result yields a null list.
            channelListView?.showChannels(channel?.suggestedChannelList)
        }

        override fun onError(error: Throwable?) {
            // The empty state is shown before logging, so the view updates even when logging is
            // skipped.
            channelListView?.showEmptyState()
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("inside onError() of ChannelSearchSubscriber() ==>> Error : ${error?.message}")
        }
    }

    inner class FollowUnFollowChannelSubscriber(private val mChannel: Channel?, private val mChannelTitle: String?, private val isFollowingRequest: Boolean, private val channelId: Int) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            // Both views get the outcome. Success passes true with the response, and the error
            // path passes false with a null result.
            channelListTabView?.updateFollowStatus(mChannel, mChannelTitle, channelId, true, isFollowingRequest, responseResult)
            channelListView?.updateFollowStatus(mChannel, mChannelTitle, channelId, true, isFollowingRequest, responseResult)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("FollowUnFollowChannelSubscriber onError ==>> " + error?.message)
            channelListTabView?.updateFollowStatus(mChannel, mChannelTitle, channelId, false, isFollowingRequest, null)
            channelListView?.updateFollowStatus(mChannel, mChannelTitle, channelId, false, isFollowingRequest, null)
        }
    }

    /**
     * This is a stream subscriber rather than a Single, so onNext may run several times and each
     * emission updates both views.
     */
    inner class ChannelsFollowerSubscriber : Subscriber<Followers>() {
        override fun onNext(followers: Followers?) {
            channelListTabView?.showFollowers(followers)
            channelListView?.showFollowers(followers)
        }

        /**
         * Completion needs no handling because every emission has already been forwarded.
         */
        override fun onCompleted() {}

        override fun onError(e: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                // Errors are only logged, and neither view is told that the followers request
                // failed.
                Timber.e("inside onError of ChannelsFollowerSubscriber() " + e?.message)
        }
    }

    inner class GroupChannelListSubscriber : SingleSubscriber<ChannelInnerModel>() {
        override fun onSuccess(cardInnerModel: ChannelInnerModel?) {
            // The property is named cardInnerModel, but the value is a ChannelInnerModel whose
            // channels list goes straight to channelListView.
            channelListView?.showChannels(cardInnerModel?.channels)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                // Failure is only logged, so channelListView keeps its previous content and gets
                // no empty state.
                Timber.e("GroupChannelListSubscriber onError ==>> " + e?.message)
        }
    }

}
