package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.channelCard.view.ChannelFeaturedCardCommonListener
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetTabDialogue
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseFragment
import rx.Single

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    private var listener: ChannelDetailFragmentV2Listener? = null
    private var searchBottomSheet: SearchV3BottomSheetTabDialogue? = null
    private var isLoading: Boolean = false

    private val mChannelFeaturedCardCommonListener = object : ChannelFeaturedCardCommonListener {
        override fun onCardPosition(card: Card?, position: Int) {
            // Every listener call uses a safe call, so events arriving before a host is attached,
            // or after it is cleared, are ignored.
            listener?.notifyCardChanged(card, position)
        }

        override fun onCardFollow(smartBite: Card?, isLikeRequest: Boolean) {
            likeSmartBite(smartBite, isLikeRequest)
        }

        override fun removeCard(cardModel: Card?): Single<ResponseResult>? {
            // removeCard and fetchCardDetails hit the same presenter call with the "Card" entity
            // type, differing only in the final flag (false here, true below).
            return presenter.updateEntityStatus(cardModel?.id, "Card", false)
        }

        override fun fetchCardDetails(cardModel: Card?): Single<ResponseResult>? {
            return presenter.updateEntityStatus(cardModel?.id, "Card", true)
        }

        override fun showMessage(cardId: String) {
            listener?.openCardById(cardId)
        }

        override fun unfollowChannel(cardModel: Card?, cardType: String?): Single<ResponseResult>? {
            // unfollowChannel passes true and followChannel passes false as the third argument, so
            // that flag appears to carry the current follow state rather than the requested one.
            return presenter.followEntity(cardModel?.id, "Card", true)
        }

        override fun followChannel(cardModel: Card?, cardType: String?): Single<ResponseResult>? {
            return presenter.followEntity(cardModel?.id, "Card", false)
        }

        override fun getSessionManager(): SessionManagerService? {
           return this@ChannelDetailFragmentV2.sessionManager
        }

        override fun openScreen(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) {
            listener?.openLink(linkUrl, cardTitle, isPDF, cardId)
        }

        override fun createUserOnClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?, cardId: String?): UserOnClickListener? {
            return listener?.createUserClickListener(context, sessionManagerService, user, cardId)
        }

        override fun onCardMore(videoStreamCard: Card?) {
            listener?.playVideoStream(videoStreamCard)
        }

        override fun onCardAction(card: Card?, screenType: String?) {
            listener?.openCardInScreen(card, screenType)
        }

        override fun getUser(): User? {
            return this@ChannelDetailFragmentV2.user
        }

        // Toast messages from featured cards are dropped; mini cards route messages through
        // displayMessage instead.
        override fun showToast(message: String) {
        }

        override fun onCardView(card: Card?, screenType: String?) {
            listener?.openCard(card, screenType)
        }

        // Opens the full carousel screen that matches the tapped section type
        override fun onTeamsSelected(id: Int, cardTypes: ArrayList<String>?, headerTitle: String?, label: String?) {
            // Only these five header titles (case-insensitive) and the custom carousel type open a
            // carousel; any other title, or a null one, does nothing.
            if ("videos".equals(headerTitle, ignoreCase = true)) {
                listener?.openCarousel(id, cardTypes, getLiveStreamStr(), false, null)
            } else if ("pathways".equals(headerTitle, ignoreCase = true)) {
                listener?.openCarousel(id, cardTypes, getPathwaysLabel(), false, null)
            } else if ("smartbite".equals(headerTitle, ignoreCase = true)) {
                listener?.openCarousel(id, cardTypes, smartCardsLabel, false, null)
            } else if ("courses".equals(headerTitle, ignoreCase = true)) {
                listener?.openCarousel(id, cardTypes, getCoursesStr(), false, null)
            } else if ("journey".equals(headerTitle, ignoreCase = true)) {
                listener?.openCarousel(id, cardTypes, getJourneyLabel(), false, null)
            } else if ("custom_carousel_entity_type".equals(headerTitle, ignoreCase = true)) {
                // Custom carousels are keyed by the channel id, or -1 when no channel is loaded
                // yet, and pass the tapped id as the carousel id string with no card types.
                listener?.openCarousel(if (channel == null) -1 else channel!!.id, null, label, true, id.toString())
            }
        }

        override fun onCardCancel() {
            onCardDismissed()
        }

        override fun onCardClick(card: Card?) {
            listener?.onCardSelected(card)
        }
    }

    private val mMiniCardListener = object : MiniCardListener {
        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackSmartBiteLike(smartBite, isLikeRequest)
        }

        override fun fetchCount(cardId: String?, uid: Int, apiCallback: ApiCallback<Int>?) {
            presenter.fetchCardStatus(cardId, uid, apiCallback)
        }

        override fun fetchCardCount(card: Card?): Single<Int>? {
            // A missing user falls back to uid 0, so the offline lookup still runs but is keyed to
            // uid 0.
            return PresentationUtility.getOfflineStatusSingle(context, user?.uid
                    ?: 0, card?.id)
        }

        override fun showMessage(message: String?) {
            displayMessage(message)
        }

        override fun shareCard(card: Card?, screenType: String?) {
            // The screenType argument is ignored; shares always open with the fixed
            // "channel_screen_type" value.
            listener?.openCard(card, "channel_screen_type")
        }

        override fun getCardLabel(card: Card?): String? {
            // Same uid 0 fallback as fetchCardCount when no user is set.
            return PresentationUtility.getOfflineFilePath(context, user?.uid
                    ?: 0, card)
        }

        override fun toggleCardLike(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            if (card != null)
                // A null card is skipped, so the request is never sent and apiRequestCallback is
                // never invoked.
                presenter.likeEntity(card.id.toString(), "Card", isLikeRequest, apiRequestCallback)
        }

        override fun removeCard(card: Card?) {
            onCardRemove(card)
        }

        override fun showTagsDialog(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            galvaTroAnalyticsService.trackCardViews(context, screenType, cardIds)
        }

        // Team, user and channel join/follow callbacks below are no-ops here, so their
        // apiRequestCallback is never invoked.
        override fun setTeamItemSelected(teamListItem: TeamListItem?, isJoinRequest: Boolean) {
        }

        override fun joinTeam(teamListItem: TeamListItem, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        }

        override fun followUser(user: User?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        }

        override fun dismiss() {
            onCardDismissed()
        }

        override fun getCard(): Card? {
            // Always returns null, so callers get no current card from this listener.
            return null
        }

        override fun setCardProgress(card: Card?, position: Int) {
        }

        override fun onCardAction(card: Card?) {
            // The fallback title is passed in the screen-type slot of openCardInScreen.
            listener?.openCardInScreen(card, getFallbackTitle())
        }

        override fun joinChannel(channel: Channel?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        }

        override fun requestCardEnrollment(card: Card?, isFollowRequest: Boolean): Single<ResponseResult>? {
            // Always returns null, so no enrollment request is made from this screen.
            return null
        }

        override fun bindCardView(view: View, context: Context?, user: User?, cardId: String?) {
            // Builds the listener through the host and fires its click straight away on the given
            // view; nothing happens when no listener is attached or it returns null.
            listener?.createUserClickListener(context, sessionManager, user, cardId)?.onClick(view)
        }
    }

    // region Interface listeners
    interface ChannelDetailFragmentV2Listener {

        fun openCard(card: Card?, screenType: String?)
        fun getUser(): User?
        fun getSessionManager(): SessionManagerService?
        fun onCardSelected(card: Card?)
        fun playVideoStream(videoStreamCard: Card?)
        fun getToolbar(): Toolbar?
        fun getContentLayout(): ConstraintLayout
        fun notifyCardChanged(card: Card?, position: Int)
        fun openCardInScreen(card: Card?, screenType: String?)
        fun openCardById(cardId: String)
        fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)
        /**
         * channelId is -1 when the carousel opens before a channel is loaded.
         */
        fun openCarousel(channelId: Int, cardTypes: List<String>?, headerTitle: String?, isCustomCarousel: Boolean, carouselId: String?)
        fun getOrganization(): Organization?
        fun createUserClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?, cardId: String?): UserOnClickListener?
    }
    // endregion

    private var context: Context? = null
    private var searchFilter: SearchV3Filter? = null
    /**
     * Null until a channel id is supplied to the fragment.
     */
    private var channelId: Int? = null
    private var isCustomCarousel: Boolean = false
    private var deepLinkPayload: DeepLinkExtraPayload? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null

    private var accentColor = 0
    /**
     * carouselCount and lastPosition start at zero for a fresh screen.
     */
    private var carouselCount = 0
    private var lastPosition = 0
    private var channelCardsShown = false

    /**
     * Starts as an empty list rather than null, so it can be added to before the first load.
     */
    private var channelCards: MutableList<ChannelCard>? = ArrayList()
    private var featuredApplied = false
    private var groupMemberAdapter: GroupMemberListAdapter? = null

}
