package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.graphics.Color
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetTabDialogue
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseFragment
import javax.inject.Inject
import rx.Single

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    // ==================== Fields ====================
    private var listener: ChannelDetailFragmentV2Listener? = null

    private var channelId: Int? = null
    private var channelSlug: String? = null
    private var deepLinkPayload: DeepLinkExtraPayload? = null

    private var mUser: User? = null

    /**
     * Transparent until a channel color is applied.
     */
    private var accentColor: Int = Color.TRANSPARENT
    private var carouselCount: Int = 0

    /**
     * Starts empty rather than null, so reads before the first load see no cards.
     */
    private var channelCards: MutableList<ChannelCard>? = ArrayList()

    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null
    private var searchBottomSheetDialogue: SearchV3BottomSheetTabDialogue? = null
    private var searchFilter: SearchV3Filter? = null

    private var groupMemberListAdapter: GroupMemberListAdapter? = null

    /**
     * Gates search paging in searchAdapterListener.refreshCards.
     */
    private var isSearchActive: Boolean = false
    private var isDataLoaded: Boolean = false

    /**
     * The host activity implements this. Every call goes through a nullable reference, so calls
     * made while detached are skipped.
     */
    interface ChannelDetailFragmentV2Listener {
        fun openChannelCardsViewAll(channelId: Int, cardTypes: List<String>?, headerTitle: String?, isCustomCarousel: Boolean,
                                    carouselId: String?)

        fun getToolbar(): Toolbar?

        fun getRootLayout(): ConstraintLayout

        fun getCurrentUser(): User?

        fun getOrganization(): Organization?

        fun createUserClickListener(context: Context?, sessionManagerService: SessionManagerService?,
                                    user: User?, cardId: String?): UserOnClickListener?

        fun getSessionManagerService(): SessionManagerService?

        fun openCard(card: Card?, screenType: String?)

        fun onCardSelected(card: Card?)

        fun playVideoStream(videoStreamCard: Card?)

        fun openCardInScreen(card: Card?, screenType: String?)

        fun notifyCardChanged(card: Card?, position: Int)

        fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)

        fun openCardWithId(cardId: String)
    }

    // Card callbacks for the channel's own card lists.
    private var bigCardListener: BigCardListener = object : BigCardListener {
        override fun markInBookmarkSuccess(pathwayId: String, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback) {
            channelDetailPresenter.fetchPathwayCardInfo(pathwayId, pathwayCardInfoViewCallback)
        }

        override fun notifyChange(card: Card?) {
            handleCardChange(card)
        }

        override fun onPathwaySubItemClicked(card: Card?, cardPosition: Int, screenType: String?) {
            if (card != null) {
                val service = mSessionManager
                if (service != null) {
                    // The sub-item opens only after the session manager records the card's
                    // progress, passed in as a callback. With no session manager or a null card,
                    // nothing happens at all. A missing user falls back to uid 0.
                    service.updateCardProgress({ openPathwaySubItem(card, cardPosition, screenType) }, card, mUser?.uid ?: 0)
                }
            }
        }

        override fun setCardPosition(card: Card?, position: Int) {
            // Video-stream cards are compared case-insensitively and take their own handling path.
            // Every other card type is passed to the host with its adapter position.
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                handleVideoStreamCard(card)
            } else {
                listener?.notifyCardChanged(card, position)
            }
        }

        override fun cloneCard(card: Card?): Card {
            return PresentationUtility.getFileStackUrlUpdatedCard(mContext, card, mUser)
        }

        override fun saveCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback) {
            if (card != null) {
                // The id is sent as a string with content type "Card". A null card is ignored, so
                // the callback is never invoked for it.
                channelDetailPresenter.bookmarkContent(card.id.toString(), "Card", isBookmarkRequest, apiRequestCallback)
            }
        }

        override fun openChannel(channel: Channel?, screenType: String) {
            // Opens the channel only when it differs from this one and allows following; the same
            // channel, a null channel or one that disallows following all show the coming-soon
            // message.
            if (this@ChannelDetailFragmentV2.channel?.id != channel?.id && channel != null && channel.allowFollow) {
                CardNavigator.openChannel(mContext, channel, screenType)
            } else {
                displayMessage(comingSoonLabel)
            }
        }

        override fun onJourneySubItemClicked(card: Card?, isJourneySectionExpandable: Boolean) {
            if (card != null) {
                val service = mSessionManager
                if (service != null) {
                    service.updateCardProgress({ openJourneySubItem(card, isJourneySectionExpandable) }, card, mUser?.uid ?: 0)
                }
            }
        }

        override fun onCardAction(card: Card?) {
            listener?.openCardInScreen(card, "channel_screen_type")
        }

        override fun getSessionManager(): SessionManagerService? {
            return mSessionManager
        }

        override fun showMessage(message: String?) {
            if (message != null) {
                displayMessage(message)
            }
        }

        override fun shareCard(card: Card?, screenType: String?) {
            listener?.openCard(card, screenType)
        }

        override fun promoteCard(smartBite: Card, isLikeRequest: Boolean) {
            this@ChannelDetailFragmentV2.promoteCard(smartBite, isLikeRequest)
        }

        override fun getCardCount(card: Card?): Single<Int> {
            // uid 0 stands in when no user is loaded, so download status is looked up under that
            // id.
            return PresentationUtility.getCardDownloadStatus(mContext, mUser?.uid ?: 0, card?.id)
        }

        override fun setCardProgress(card: Card, position: Int) {
            // The channel adapter is updated first so the row shows the new progress;
            // handleCardChange then propagates the change. The search listener skips the adapter
            // update.
            channelCardAdapter?.updateCard(card)
            handleCardChange(card)
        }

        override fun closeCard() {
            dismissBigCard()
        }

        override fun removeCard(card: Card?) {
            handleCardChange(card)
        }

        override fun showTagsDialog(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            // Unlike the search listener, this path does not check that mGalvaTroAnalyticsService is
            // initialized, so it relies on injection having completed.
            mGalvaTroAnalyticsService.logEventWithProperties(context, screenType, cardIds)
        }

        override fun getCardLabel(card: Card?): String {
            // Uses the same uid-0 fallback as the download-status lookup.
            return PresentationUtility.getAudioFilePath(mContext, mUser?.uid ?: 0, card)
        }

        override fun toggleCardLike(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback) {
            if (card != null) {
                channelDetailPresenter.likeContent(card.id.toString(), "Card", isLikeRequest, apiRequestCallback)
            }
        }

        override fun bindCardView(view: View?, context: Context, user: User?, cardId: String?) {
            // The click listener is built by the host and fired at once on the given view. A null
            // host or a null listener makes this a no-op.
            val userClickListener = listener?.createUserClickListener(context, mSessionManager, user, cardId)
            userClickListener?.onClick(view)
        }

        override fun requestCardStatus(channelId: String, isLikeRequest: Boolean): Single<*>? {
            return null
        }

        override fun refreshCards() {
        }
    }

    // Card callbacks for the search results; presenter calls run only while canManageCards() allows them.
    private val searchAdapterListener = object : BigCardListener {
        override fun markInBookmarkSuccess(pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
            // Pathway info is fetched only while canManageCards() allows it, so the callback may
            // never be invoked.
            if (canManageCards()) {
                channelDetailPresenter.fetchPathwayCardInfo(pathwayId, pathwayCardInfoViewCallback)
            }
        }

        override fun notifyChange(card: Card?) {
            handleCardChange(card)
        }

        override fun onPathwaySubItemClicked(card: Card?, cardPosition: Int, screenType: String?) {
            if (card != null) {
                val service = mSessionManager
                if (service != null) {
                    // Mirrors the channel-list listener: progress is recorded before the pathway
                    // sub-item opens. With no session manager the click is ignored.
                    service.updateCardProgress({ openPathwaySubItem(card, cardPosition, screenType) }, card, mUser?.uid ?: 0)
                }
            }
        }

        override fun setCardPosition(card: Card?, position: Int) {
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                handleVideoStreamCard(card)
            } else {
                listener?.notifyCardChanged(card, position)
            }
        }

        override fun cloneCard(card: Card?): Card {
            return PresentationUtility.getFileStackUrlUpdatedCard(mContext, card, mUser)
        }

        override fun saveCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // A bookmark request is dropped, with no callback, when canManageCards() is false or
            // the card is null.
            if (canManageCards() && card != null) {
                channelDetailPresenter.bookmarkContent(card.id.toString(), "Card", isBookmarkRequest, apiRequestCallback)
            }
        }

        override fun refreshCards() {
            // Paging runs only while a search is active, so a scroll-triggered refresh outside
            // search never fires loadCards() and never adds the load-more spinner.
            if (isSearchActive) {
                // The spinner is shown before loadCards() so the adapter displays progress while
                // the next page is requested.
                bigCardAdapter?.showLoadMoreProgress()
                loadCards()
            }
        }

        override fun onJourneySubItemClicked(card: Card?, isJourneySectionExpandable: Boolean) {
            if (card != null) {
                val service = mSessionManager
                if (service != null) {
                    service.updateCardProgress({ openJourneySubItem(card, isJourneySectionExpandable) }, card, mUser?.uid ?: 0)
                }
            }
        }

        override fun onCardAction(card: Card?) {
            listener?.openCardInScreen(card, "channel_detail_view_all_screen")
        }

        override fun getSessionManager(): SessionManagerService? {
            return mSessionManager
        }

        override fun showMessage(message: String?) {
            if (message != null) {
                displayMessage(message)
            }
        }

        override fun shareCard(card: Card?, screenType: String?) {
            listener?.openCard(card, screenType)
        }

        // Search results only track the like event, while the channel-list listener delegates to
        // the fragment's promoteCard.
        override fun promoteCard(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLike(smartBite, isLikeRequest)
        }

        override fun getCardCount(card: Card?): Single<Int> {
            return PresentationUtility.getCardDownloadStatus(mContext, mUser?.uid ?: 0, card?.id)
        }

        override fun setCardProgress(card: Card?, position: Int) {
            handleCardChange(card)
        }

        override fun closeCard() {
            dismissBigCard()
        }

        override fun removeCard(card: Card?) {
            handleCardChange(card)
        }

        override fun showTagsDialog(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            // This listener checks that the injected analytics service is initialized before
            // logging. Without the check, an uninitialized lateinit would throw when the callback
            // arrives before injection.
            if (this@ChannelDetailFragmentV2::mGalvaTroAnalyticsService.isInitialized) {
                mGalvaTroAnalyticsService.logEventWithProperties(context, screenType, cardIds)
            }
        }

        override fun getCardLabel(card: Card?): String {
            return PresentationUtility.getAudioFilePath(mContext, mUser?.uid ?: 0, card)
        }

        override fun toggleCardLike(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // Likes from search results reach the presenter only for a non-null card and while
            // canManageCards() permits it. Otherwise the request is dropped and apiRequestCallback
            // is never called.
            if (card != null && canManageCards()) {
                channelDetailPresenter.likeContent(card.id.toString(), "Card", isLikeRequest, apiRequestCallback)
            }
        }

        override fun bindCardView(view: View?, context: Context?, user: User?, cardId: String?) {
            val userClickListener = listener?.createUserClickListener(context, mSessionManager, user, cardId)
            userClickListener?.onClick(view)
        }

        override fun requestCardStatus(channelId: String?, isLikeRequest: Boolean): Single<*>? {
            return null
        }

        override fun openChannel(channel: Channel?, screenType: String?) {
        }
    }

}
