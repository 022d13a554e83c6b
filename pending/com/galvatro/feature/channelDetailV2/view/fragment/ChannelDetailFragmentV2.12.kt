package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.channelV2.event.FeaturedUnFeaturedCardEvent
import com.galvatro.domain.feature.channelV2.event.RemoveCardFromChannelEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import com.media.controller.Media
import timber.log.Timber

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    @BindDrawable(R.drawable.ic_notification_active)
    lateinit var mActiveNotifcationDrawable: Drawable

    @BindDrawable(R.drawable.ic_three_dot_menu)
    lateinit var mThreeDotMenuDrawable: Drawable

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.channel_notification_bell_enabled_message)
    lateinit var mNotificationBellEnabled: String

    @BindString(R.string.channel_notification_bell_disabled_message)
    lateinit var mNotificationBellDisabled: String


    private var context: Context? = null

    private var channel: Channel? = null
    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String
    private var accentColor: Int = 0

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    @BindString(R.string.screen_label_streams)
    lateinit var mLiveStreamStr: String

    @BindString(R.string.last_90_days_label)
    lateinit var mLast90DaysLabel: String

    @BindString(R.string.curators_label)
    lateinit var mStringCuratorLabel: String

    @BindView(R.id.swipeRefreshLayout_channelDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.appCompatTextView_channelDetail_channelTitle)
    lateinit var mTvChannelTitle: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_channelDescription)
    lateinit var mTvChannelDescription: ReadMoreTextView

    @BindView(R.id.constraintLayout_channelDetail_filterBar)
    lateinit var mClFilterBar: ConstraintLayout

    @BindView(R.id.constraintLayout_searchResultContainer)
    lateinit var mClSearchResultContainer: ConstraintLayout

    @BindString(R.string.standard_types)
    lateinit var mStandardTypesLabel: String

    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String

    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindView(R.id.coordinatorLayout_channelDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.constraintLayout_channelDetail_filterContainer)
    lateinit var mClHorizontalFilterContainer: ConstraintLayout

    @BindView(R.id.nestedScrollView_channelDetail)
    lateinit var mNestedScrollView: NestedScrollView


    private var channelCardsShown: Boolean = false
    private var lastPosition: Int = 0
    private var channelId: Int?=0
    private var fallbackTitle: String?=null

    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var featuredApplied: Boolean = false

    private var searchView: SearchView? = null

    private var searchFilter: SearchV3Filter? = null
    private var channelCardAdapter : ChannelCardAdapter?=null


    private var listener: ChannelDetailFragmentV2Listener? = null

    /**
     * The card is changed in place before the update event is posted, so any listener that
     * receives it sees the new flag. A null card still posts the event and shows the message.
     */
    override fun onCardOfficialStatusChanged(card: Card?, isOfficial: Boolean) {
        card?.isOfficial = isOfficial

        postCardUpdateEvent(
            card,
            if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE
            else UpdateCardEvent.CardUpdateState.UN_PROMOTE
        )

        val msgStr = if (isOfficial) cardPromotedMessage else cardUnPromotedMessage
        showMessage(msgStr)
    }

    /**
     * Builds one card section per call and puts it into the adapter or takes it out. Each call
     * increments lastPosition, whether or not the list is empty. The cardType match ignores case,
     * so "Channel", "channel" and "CHANNEL" are treated alike.
     */
    override fun showCards(cardList: List<Card>?, cardType: String?) {
        lastPosition++

        val channelCard = ChannelCard()
        // The default is used for the "Channel" branch below, because that branch leaves
        // sectionType unchanged. Unknown types reset it to null.
        var sectionType: String? = "Channel"

        // Only the "Channel" type sets channelCardsShown and keeps the list as given, handing it
        // to markFeaturedAndRefresh. Every other type goes through applyFeaturedFlags first.
        if ("Channel".equals(cardType, ignoreCase = true)) {
            channelCardsShown = true
            channelCard.cardList = cardList
            markFeaturedAndRefresh(cardList)
        } else {
            channelCard.cardList = applyFeaturedFlags(cardList)
        }

        // This maps the incoming card type to the section key: pack to pathways, course to
        // courses, video_stream to videos, media to smartbite, journey to journey. "Channel" keeps
        // its own name on both channelCard.type and sectionType.
        if ("pack".equals(cardType, ignoreCase = true)) {
            channelCard.type = "pathways"
            sectionType = "pathways"
        } else if ("course".equals(cardType, ignoreCase = true)) {
            channelCard.type = "courses"
            sectionType = "courses"
        } else if ("video_stream".equals(cardType, ignoreCase = true)) {
            channelCard.type = "videos"
            sectionType = "videos"
        } else if ("media".equals(cardType, ignoreCase = true)) {
            channelCard.type = "smartbite"
            sectionType = "smartbite"
        } else if ("Channel".equals(cardType, ignoreCase = true)) {
            channelCard.type = "Channel"
        } else if ("journey".equals(cardType, ignoreCase = true)) {
            channelCard.type = "journey"
            sectionType = "journey"
        } else {
            // An unrecognised cardType leaves channelCard.type unset. It still calls
            // replaceOrAddCard when its list is not empty, and removeCardSection(null) when it is.
            sectionType = null
        }

        // An empty result drops the section of that type instead of showing it
        if (!cardList.isNullOrEmpty()) {
            channelCardAdapter?.replaceOrAddCard(channelCard)
        } else {
            channelCardAdapter?.removeCardSection(sectionType)
        }
        // This runs after every call, including calls that removed a section.
        handleCardsLoaded()
    }

    /**
     * Scans every card in every adapter section. A card whose id matches mediaId takes the event's
     * media state. If mediaId does not match but cardId does, the card is marked ENDED. When
     * several cards match, only the last one found in each role is pushed to updateCard. Any
     * exception is logged only once settings have loaded.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        try {
            var cardFromMediaId: Card? = null
            var cardFromNormalId: Card? = null

            // The id comparison ignores case. A null event changes nothing.
            channelCardAdapter?.getCards()?.forEach { element ->
                element.cardList?.forEach {
                    if (event != null) {
                        if (event.mediaId != null && event.mediaId.equals(
                                it?.id,
                                true
                            )
                        ) {
                            it?.mediaState = event.mediaState
                            cardFromMediaId = it
                        } else if (event.cardId != null && event.cardId.equals(it?.id, true)) {
                            it?.mediaState = Media.MediaState.ENDED
                            cardFromNormalId = it
                        }
                    }
                }
            }

            // The card matched by cardId is updated before the one matched by mediaId.
            cardFromNormalId?.let {
                channelCardAdapter?.updateCard(it)
            }

            cardFromMediaId?.let {
                channelCardAdapter?.updateCard(it)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("Exception inside channel Card Fragment in MediaCardEvent :%s ", e.message)
            }
        }
    }

    /**
     * Status 1 builds the message with the flag false and status 2 with it true. Any other status
     * gives a null message, so no snackbar is shown.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        val message: String?
        when {
            cardActionDataEvent == null -> return
            cardActionDataEvent.status == 1 -> message = AdapterItemCommonMethod.buildActionMessage(
                context,
                cardActionDataEvent.action,
                false
            )
            cardActionDataEvent.status == 2 -> message =
                AdapterItemCommonMethod.buildActionMessage(
                    context,
                    cardActionDataEvent.action,
                    true
                )
            else -> message = null
        }

        // The message built above only decides whether to show anything. The text shown is always
        // rebuilt with the flag true, so for status 1 the displayed text can differ from the text
        // tested here.
        if (isNotEmptyString(message)) {
            val msg = AdapterItemCommonMethod.buildActionMessage(
                context,
                cardActionDataEvent.action,
                true
            )


            CustomSnackBarUtil.showSnackBar(
                msg,
                customSnackBarContainer,
                customSnackBarMessageTV,
                customSnackBarAnimationView,
                customSnackBarNegativeTV,
                customSnackBarPositiveTV,
                context,
                listener?.getContentLayout()
            )
        }
    }


    /**
     * The event's position field is compared to the channel id, so events for other channels are
     * ignored. When channel is null, only an event with a null position would match.
     */
    fun onEventMainThread(event: RemoveCardFromChannelEvent?) {
        event?.cardIds?.forEach {
            if (event.position == channel?.id) {
                // Each id is taken out of the adapter sections and out of the search results as
                // well.
                channelCardAdapter?.refreshCardInAdapters(it, cardSectionLabel, false)
                searchResultRecyclerView.removeCard(it)
            }
        }
    }

    /**
     * The card is always refreshed first. A featured card is then added to the channel section.
     * When featured is false or null, the card is taken out of that section by id.
     */
    fun onEventMainThread(event: FeaturedUnFeaturedCardEvent?) {
        event?.card?.let { card ->
            if (event.position == channel?.id) {
                channelCardAdapter?.updateCard(card)
                if (event.featured == true) {
                    channelCardAdapter?.addCardToChannelSection(card)
                } else {
                    channelCardAdapter?.refreshCardInAdapters(card.id, null, true)
                }
            }
        }
    }

    /**
     * Acts only when the event's cardId equals insightKey, ignoring case. A null smartBiteId does
     * nothing.
     */
    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        try {
            if (EdDataConstant.insightKey
                    .equals(event.cardId, true)
            ) {
                event.smartBiteId?.let {
                    channelCardAdapter?.refreshCardInAdapters(it, null, false)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while SmartBiteDeleteEvent ==>> %s", e.message)
            }
        }
    }

    /**
     * The host supplies the toolbar, the content layout used as the snackbar parent, the session
     * objects, and navigation for the cards.
     */
    interface ChannelDetailFragmentV2Listener {
        fun getToolbar(): Toolbar?
        fun getContentLayout(): ConstraintLayout
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun createUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            cardId: String?
        ): UserOnClickListener?
        fun openCard(card: Card?, screenType: String?)
        fun onCardSelected(card: Card?)
        fun playVideoStream(videoStreamCard: Card?)
        fun openCardInScreen(card: Card?, screenType: String?)
        fun notifyCardChanged(card: Card?, position: Int)
        fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)
        fun openCardById(cardId: String)
        fun openCarousel(
            channelId: Int,
            cardTypes: List<String>?,
            headerTitle: String?,
            isCustomCarousel: Boolean,
            carouselId: String?
        )
    }


}
