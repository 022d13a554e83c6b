/*
 * Loads a group's details and a channel's info for a card-detail bottom sheet through two injected
 * use cases and routes each result to the view stored by setView. A failed group load closes the
 * sheet. A failed channel load falls back to showing the channel label captured when the request
 * was made. A missing use case or an unset view turns the matching call or callback into a no-op.
 */
package com.galvatro.feature.card.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.TeamListItem
import com.galvatro.feature.card.view.CardDetailGroupChannelBottomSheetView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class CardDetailGroupChannelBottomSheetPresenter @Inject
constructor(private val mGetGroupDetailsUseCase: GetGroupDetailsUseCase?, private val mGetChannelInfoUseCaseUseCase: GetChannelInfoUseCase?) {
    private var view: CardDetailGroupChannelBottomSheetView? = null

    // Calls unsubscribe on both use cases, the only two this presenter starts requests on.
    fun unsubscribeAll(){
        mGetGroupDetailsUseCase?.unsubscribe()
        mGetChannelInfoUseCaseUseCase?.unsubscribe()
    }

    // Accepts null, which detaches the view so later results are dropped by the null-safe
    // callbacks.
    fun setView(view: CardDetailGroupChannelBottomSheetView?) {
        this.view = view
    }

    // groupId is sent as its decimal string, so 42 becomes "42".
    fun loadGroupDetails(groupId: Int, pullToRefresh: Boolean){
        mGetGroupDetailsUseCase?.subscribeGroupDetailsByName(GroupDetailsSubscriber(), groupId.toString(), pullToRefresh)
    }

    fun loadChannelInfo(channel: Channel?) {
            // A null channel is not rejected: the request still runs with a null id, and the
            // fallback label captured for errors is null as well.
            mGetChannelInfoUseCaseUseCase?.runFetchChannelInfo(GetChannelInfoSubscriber(channel?.label), channel?.id?.toString())
    }


    fun onStart(){

    }

    fun onStop(){

    }

    /**
     * ---------------------------------------------------- SUBSCRIBER ----------------------------------------------------
     */

    inner class GetChannelInfoSubscriber(var channelName: String?) : SingleSubscriber<Channel>() {

        override fun onSuccess(channel: Channel?) {
            this@CardDetailGroupChannelBottomSheetPresenter.view?.showChannel(channel)
        }

        override fun onError(e: Throwable?) {

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetChannelInfoSubscriber onError ==>> " + e?.message)
            }
            // Falls back to the label captured at request time, so the sheet can still name the
            // channel without the fetched details.
            this@CardDetailGroupChannelBottomSheetPresenter.view?.showChannelName(channelName)
        }
    }

    inner class GroupDetailsSubscriber : SingleSubscriber<TeamListItem>() {
        override fun onSuccess(teamListItem: TeamListItem?) {
            this@CardDetailGroupChannelBottomSheetPresenter.view?.showTeam(teamListItem)
        }

        override fun onError(error: Throwable) {
            // Closes the sheet before the optional logging, so the user sees no partial group data
            // after a failure.
            this@CardDetailGroupChannelBottomSheetPresenter.view?.dismissSheet()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("inside onError() of GroupDetailsSubscriber ==> Error : " + error.message)
            }
        }
    }
}
