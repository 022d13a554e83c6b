/*
 * Shows one channel's cards for curation, either user-posted or machine-recommended, as a list
 * that loads one page at a time. onCreate takes the user, organization and session from the host
 * activity. onActivityCreated injects the presenter, attaches the view, registers the menu
 * listener, asks for the first page and then builds the adapter. The presenter answers through the
 * CurateChannelContentView callbacks. showChannelCards appends each page and keeps the paging
 * cursor in loadedCardCount, lastCardId and hasMoreCards, which refreshCards reuses for the next
 * request. Card actions and curation choices go to the host's CurateChannelContentListener, and
 * card updates and deletions arrive through EventBus.
 */
package com.galvatro.feature.curate.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.BulkChannelCurate
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCardsData
import com.galvatro.domain.model.CurateCard
import com.galvatro.domain.model.CurateChannel
import com.galvatro.domain.model.CurateStateEnum
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RejectOption
import com.galvatro.domain.model.SubmitCurateContent
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.curate.di.CurateChannelContentComponent
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.curate.interfaces.CurateChannelContentMenuItemActionListener
import com.galvatro.feature.curate.interfaces.CurateContentCardActionListener
import com.galvatro.feature.curate.interfaces.RejectOptionSelectionListener
import com.galvatro.feature.curate.interfaces.RejectReasonCallback
import com.galvatro.feature.curate.view.CurateChannelContentView
import com.galvatro.feature.curate.view.activity.CurateChannelContentActivity
import com.galvatro.feature.curate.view.presenter.CurateChannelContentFragmentPresenter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.ShimmerFrameLayout
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Implements CurateChannelContentView so the presenter can push results into it. Every presenter
 * call is guarded by isPresenterAttached, because injection is skipped when no component is found.
 */
class CurateChannelContentTypeFragment : LoadDataFragment(), CurateChannelContentView {
    /**
     * ButterKnife binds these views in onCreateView. They may only be used until unbinder.unbind()
     * runs in onDestroyView.
     */
    @BindView(R.id.shimmerFrameLayout_curateContentType)
    lateinit var mLoadingViewContainer: ShimmerFrameLayout

    @BindView(R.id.curateContentType_emptyView)
    lateinit var mEmptyViewMainContainer: View

    @BindView(R.id.rv_curateContentType)
    lateinit var mCardRecyclerView: RecyclerView

    @BindView(R.id.curate_channel_empty_icon_IV)
    lateinit var mEmptyStateIV: AppCompatImageView

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mEmptyViewTitleTV: AppCompatTextView

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mEmptyViewDescriptionTV: AppCompatTextView

    /**
     * Injected in onActivityCreated only when getComponent returns a component. Otherwise it stays
     * uninitialized, which is why it is checked with isInitialized before every use.
     */
    @Inject
    lateinit var mCurateChannelContentFragmentPresenter: CurateChannelContentFragmentPresenter

    /**
     * Registered with priority 10 in onStart and unregistered in onDestroy. It delivers
     * UpdateCardEvent and SmartBiteDeleteEvent to the onEventMainThread handlers.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindDrawable(R.drawable.ic_curation_empty_state)
    lateinit var mCurateEmptyStateDrawable: Drawable

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.user_posted_content_empty_msg)
    lateinit var mUserPostedContentEmptyMessage: String

    @BindString(R.string.machine_recommended_content_empty_msg)
    lateinit var mMachineRecommendedContentEmptyMessage: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.delete_insight_successful_message)
    lateinit var mDeleteSuccessMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    /**
     * Running total of cards appended so far, passed to the presenter as the offset. While it is
     * 0, the next response is treated as the first page and the adapter is cleared.
     */
    private var loadedCardCount = 0
    private var mContext: Context? = null
    private var unbinder: Unbinder? = null
    private var listener: CurateChannelContentListener? = null
    private var sessionManagerService: SessionManagerService? = null
    private var mUser: User? = null
    private var organization: Organization? = null
    /**
     * Stays -1 unless newInstance sets it. Loading only happens when the value is greater than 0.
     */
    private var channelId: Int = -1
    /**
     * A response with fewer than this many cards means there are no more pages.
     */
    private var pageSize = 10
    /**
     * Id of the last card in the latest non-empty page, sent with the next request as the paging
     * cursor.
     */
    private var lastCardId: String? = null
    /**
     * Set in showChannelCards and read by refreshCards. Its initial value is false, so no page is
     * requested before the first response arrives.
     */
    private var hasMoreCards = false
    private var cardAdapter: BigCardAdapter? = null
    /**
     * Chooses user-posted (true) or machine-recommended (false) content. It sets the menu tag, the
     * adapter header, the empty-state text and whether a rejection asks for a reason.
     */
    private var userPostedContent: Boolean = false


    companion object {
        /**
         * Writes the channel id and content kind straight into the new fragment's fields. The
         * fragment does not read them from an arguments Bundle.
         */
        fun newInstance(channelID: Int, userPostedContent: Boolean): CurateChannelContentTypeFragment {
            val curateChannelFragment = CurateChannelContentTypeFragment()
            curateChannelFragment.channelId = channelID
            curateChannelFragment.userPostedContent = userPostedContent
            return curateChannelFragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If no component is found, injection is skipped and every later isPresenterAttached check
        // returns false.
        getComponent(CurateChannelContentComponent::class.java)?.inject(this)
        if (isPresenterAttached()) mCurateChannelContentFragmentPresenter.attachView(this)
        // The menu action listener is registered with the activity under the tag "UGC" or "MGC",
        // so the activity can reach this fragment's bulk and per-card menu handlers.
        if (mContext is CurateChannelContentActivity) {
            (mContext as CurateChannelContentActivity)
                    .registerListener(curateChannelContentMenuItemActionListener, if (userPostedContent) "UGC" else "MGC")
        }
        // Requests the first page with loadedCardCount 0 and lastCardId null. setupCardAdapter
        // runs right after, so every adapter access in showChannelCards uses safe calls.
        loadCurateCards()
        setupCardAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity is kept as the Context for utilities and dialogs.
        mContext = activity
        if (activity is CurateChannelContentActivity) {
            // The listener, organization, user and session are filled in only when the host is a
            // CurateChannelContentActivity. With any other host they stay null, and the forwarding
            // calls through listener do nothing.
            listener = activity as CurateChannelContentListener
            organization = listener?.organization
            mUser = listener?.user
            sessionManagerService = listener?.sessionManager
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the fragment manager attaches the returned root.
        val rootView = inflater.inflate(R.layout.fragment_curate_channel, null, false)
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checks isInitialized because the bus is only injected when a component was found.
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) mEventBus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the presenter and unbinding views are wrapped so that any failure is only
        // logged, and only after settings have loaded.
        try {
            if (isPresenterAttached()) mCurateChannelContentFragmentPresenter.dispose()
            unbinder?.unbind()
        } catch (t: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in onDestroyView ==>> " + t.message)
        }
    }

    /**
     * Replaces the matching card in the list with the updated one. Cards this fragment promotes,
     * unpromotes or marks incomplete come back through this handler if the bus that posted them
     * delivers here.
     */
    fun onEventMainThread(event: UpdateCardEvent) {
        val updateCard = event.card
        if (updateCard != null && cardAdapter != null) cardAdapter?.updateCardById(updateCard)
    }

    /**
     * Removes the deleted card from the list by its id.
     */
    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        val deletedCardId = event.smartBiteId
        if (deletedCardId != null && cardAdapter != null) cardAdapter?.removeCardById(deletedCardId, null)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check prevents a second registration, because onStart runs each time
        // the fragment becomes visible again.
        if (!mEventBus.isRegistered(this)) mEventBus.register(this, 10)
    }

    override fun showErrorMessage(error: String?) {
        // Hides only the shimmer. The list and empty view keep whatever state they had, and the
        // error is logged rather than shown.
        hideLoadingView()
        if (EdDataConstant.hasLoadedSettings) Timber.e("Got Error while curate card list $error ")
    }

    override fun showSuccessMessage(message: String?) {
        displayMessage(mSomethingWentWrongMessage)
    }

    override fun showProgressBar() {
        displayMessage(mSomethingWentWrongMessage)
    }

    override fun hideProgressBar() {
        if (EdDataConstant.hasLoadedSettings) displayMessage(mSomethingWentWrongMessage)
    }

    override fun showToastMessage(message: String?) {
        // Hides the overall loading indicator shown by onMenuCardsUpdated, then shows the message
        // if there is one.
        hideLoading()
        if (EdDataConstant.hasLoadedSettings) Timber.e("Got Error while submit the bulk curate request $message ")
        message?.let { displayMessage(it) }
    }

    override fun finishView() {
        displayMessage(mDeleteSuccessMessage)
    }

    override fun showSubmitResult(submitCurateContent: SubmitCurateContent?) {
        hideLoading()
        // Success is recognised only by a non-empty message. After showing it, the ids of all
        // curated cards are passed to the host.
        if (submitCurateContent != null && submitCurateContent.message.isNotEmptyString()) {
            displayMessage(submitCurateContent.message)
            notifyCuratedCardIds()
        }
    }

    /**
     * Example: the first page returns 10 cards. loadedCardCount is 0, so the adapter is cleared;
     * then loadedCardCount becomes 10, lastCardId becomes the 10th card's id and hasMoreCards is
     * true because 10 >= 10. A second page of 4 cards makes loadedCardCount 14 and hasMoreCards
     * false. An empty first page shows the empty view, and a null result shows it at any point.
     */
    override fun showChannelCards(channelCardsData: ChannelCardsData?) {
        hideLoadingView()
        if (channelCardsData != null) {
            if (loadedCardCount == 0) {
                cardAdapter?.clearCards()
                if (channelCardsData.cards.size == 0)
                    showEmptyView()
            }
            // Removes the load-more row that refreshCards adds before a next-page request. It runs
            // even when the page is empty.
            cardAdapter?.removeLoadingItem()
            if (channelCardsData.cards.isNotNullOrEmpty()) {
                mCardRecyclerView.visibility = View.VISIBLE
                loadedCardCount += channelCardsData.cards.size
                // The last card of this page becomes the cursor for the next request.
                lastCardId = channelCardsData.cards[channelCardsData.cards.size - 1].id
                showCardList()
                cardAdapter?.markNotLoading()
                hasMoreCards = channelCardsData.cards.size >= pageSize
                // Card URLs are resolved for the current user before the cards are added to the
                // list.
                cardAdapter?.appendCards(PresentationUtility.resolveCardListUrls(mContext, channelCardsData.cards, mUser))
            } else
                hasMoreCards = false
        } else
            showEmptyView()
    }

    override fun showCardUpdate(card: Card?, isOfficial: Boolean?) {
        if (card != null) {
            // A null isOfficial counts as false, so the card is treated as unpromoted and gets the
            // unpromoted message.
            card.isOfficial = isOfficial.isTrue()
            postCardUpdateEvent(card, if (isOfficial.isTrue()) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
            displayMessage(if (isOfficial.isTrue()) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
        }
    }

    override fun showMarkAsComplete(card: Card?, markAsComplete: MarkAsComplete?) {
        if (card != null) {
            // Tells other screens the card is now incomplete and records a mark-as-complete
            // analytics event with the flag false.
            postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.CARD_MARK_AS_INCOMPLETE_EVENT)
            CleverTapUtil.trackMarkAsCompleteEvent(card, false)
        }
    }

    // True once the presenter has been injected.
    private fun isPresenterAttached() = ::mCurateChannelContentFragmentPresenter.isInitialized

    private fun loadCurateCards() {
        // When offline, no request is sent and the empty view appears at once.
        if (SystemUtil.hasInternetConnection(mContext)) {
            showLoadingState()
            // The shimmer is shown before this check. Without a valid channel or presenter, no
            // request is made.
            if (channelId > 0 && isPresenterAttached()) mCurateChannelContentFragmentPresenter.loadChannelContent(channelId,
                    userPostedContent, lastCardId, pageSize, loadedCardCount)
        } else {
            hideLoadingView()
            showEmptyView()
        }
    }

    /**
     * Posts on the default EventBus, not on the injected mEventBus. The event is tagged with this
     * screen's name in the cardId field.
     */
    private fun postCardUpdateEvent(smartBite: Card, updateState: UpdateCardEvent.CardUpdateState) {
        val eventBus = EventBus.getDefault()
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = smartBite
        updateCardEvent.cardId = "curate_channel_content_screen"
        updateCardEvent.updateState = updateState
        eventBus.post(updateCardEvent)
    }

    private fun setupCardAdapter() {
        mCardRecyclerView.layoutManager = WrapContentLinearLayoutManager(mContext)
        // Uses a 12dp gap between cards. This runs in onActivityCreated, so a second call on the
        // same RecyclerView would add another decoration.
        mCardRecyclerView.addItemDecoration(VerticalSpaceItemDecoration(CommonAdapterMethods.getMargin12dp(mContext)))
        // Starts with an empty list and uses the same screen name as the posted events. The
        // organization colour falls back to id 0 when there is no user.
        cardAdapter = BigCardAdapter(mContext, mCardRecyclerView, ArrayList(), "curate_channel_content_screen",
                PresentationUtility.getOrgPrimaryColorPref(mContext, mUser?.organizationId ?: 0),
                mUser, organization, true)
        mCardRecyclerView.adapter = cardAdapter
        cardAdapter?.setListener(cardListener)
        // Only the user-posted list shows card headers.
        cardAdapter?.setShowHeader(userPostedContent)
        // Each per-card curation gesture is forwarded to the host listener together with the
        // CurateStateEnum it stands for.
        cardAdapter?.setCurateListener(object : CurateContentCardActionListener {

            override fun onCardSelected(card: Card?) {
                listener?.onCardStateChanged(CurateStateEnum.BLOCKED_CONTENTS, card)
            }

            override fun onCardRejected(card: Card, comment: String) {
                listener?.onCardStateUpdatedWithMessage(CurateStateEnum.BLOCKED_CONTENTS, card, comment)
            }

            override fun onCardSkipped(card: Card) {
                listener?.onCardStateUpdated(CurateStateEnum.ACCEPTED_CONTENTS, card, userPostedContent)
            }

            override fun onCardApproved(card: Card) {
                listener?.onCardSelected(card)
            }

            override fun onRejectReasonRequested(card: Card, rejectReasonCallback: RejectReasonCallback) {
                // User-posted content is rejected at once with the UPC_REJECT state.
                // Machine-recommended content opens a bottom sheet where the user picks the
                // reason.
                if (userPostedContent) {
                    // User posted content is rejected directly without asking for a reason.
                    val curateState = CurateStateEnum.UPC_REJECT
                    // The option carries only the state and no reason text. The adapter callback
                    // is told before the host listener.
                    val rejectOption = RejectOption()
                    rejectOption.curateState = curateState
                    rejectReasonCallback.onReasonSelected(rejectOption)
                    listener?.onCardStateUpdated(curateState, card, userPostedContent)
                } else {
                    showRejectedPopup(card, rejectReasonCallback)
                }
            }
        })
    }

    /**
     * Shows the list and hides the empty view, undoing showEmptyView.
     */
    private fun showCardList() {
        mEmptyViewMainContainer.visibility = View.GONE
        mCardRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Collects the ids of the cards in every state bucket that the host reports into one list.
     * Duplicates are kept, and the order follows the map's iteration order. If an exception
     * occurs, it is logged and the ids gathered so far are returned.
     */
    private fun getCuratedCardIds(): List<String> {
        val cardsIds = java.util.ArrayList<String>()
        try {
            val curatedCardsHashMap = listener?.getCardsByState()
            if (curatedCardsHashMap != null) {
                for ((_, curateCardList) in curatedCardsHashMap) {
                    if (curateCardList.isNotNullOrEmpty()) {
                        curateCardList.forEach {
                            cardsIds.add(it.id)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in getCuratedCardIds : " + e.message)
        }
        return cardsIds
    }

    /**
     * Uses wrap-content size for the icon, hides the title and picks the description text for the
     * content kind.
     */
    private fun showEmptyView() {
        mEmptyViewMainContainer.visibility = View.VISIBLE
        mEmptyStateIV.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mEmptyStateIV.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mEmptyStateIV.setImageDrawable(mCurateEmptyStateDrawable)
        mCardRecyclerView.visibility = View.GONE
        mEmptyViewTitleTV.visibility = View.GONE
        mEmptyViewDescriptionTV.text = if (userPostedContent) mUserPostedContentEmptyMessage else mMachineRecommendedContentEmptyMessage
    }

    /**
     * Also hides the empty view. Callers that need the empty state call showEmptyView afterwards.
     */
    private fun hideLoadingView() {
        mLoadingViewContainer.stopShimmerAnimation()
        mLoadingViewContainer.visibility = View.GONE
        mEmptyViewMainContainer.visibility = View.GONE
    }

    /**
     * Hides the empty view so the shimmer alone fills the content area while a page loads.
     */
    private fun showLoadingState() {
        mLoadingViewContainer.visibility = View.VISIBLE
        mEmptyViewMainContainer.visibility = View.GONE
        mLoadingViewContainer.startShimmerAnimation()
    }

    /**
     * Links BigCardAdapter to this fragment. Card actions are passed to the host listener or to
     * the card cache, and several callbacks are left empty.
     */
    private val cardListener = object : BigCardListener {

        override fun shareCard(card: Card, screenType: String) {
            listener?.onCardReasonSubmitted(card, screenType)
        }

        override fun onCardAction(card: Card) {
            listener?.onCardRemoved(card)
        }

        override fun requestCardStatus(channelId: String, isLikeRequest: Boolean): Single<*>? {
            return null
        }

        // Removing a card only saves its progress in the cache; the list row is left untouched
        // here.
        override fun removeCard(card: Card) {
            updateCardInCache(card)
        }

        override fun cloneCard(card: Card): Card {
            return PresentationUtility.resolveCardUrls(mContext, card, mUser)
        }

        override fun showTagsDialog(context: Context, screenType: String, cardIds: ArrayList<String>) {
            if (this@CurateChannelContentTypeFragment::mGalvaTroAnalyticsService.isInitialized)
                mGalvaTroAnalyticsService.logEventWithProperties(context, screenType, cardIds)
        }

        override fun setCardSelected(smartBite: Card, isLikeRequest: Boolean) {
        }

        override fun openCard(smartBite: Card?) {
            updateCardInCache(smartBite)
        }

        // Throws if the host was not a CurateChannelContentActivity, because the session is only
        // set in that case.
        override fun getSessionManager(): SessionManagerService = sessionManagerService!!

        override fun saveCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback) {
        }

        override fun trackCardEvent(card: Card, cardPosition: Int, screenType: String) {
        }

        override fun openChannel(channel: Channel, screenType: String) {
        }

        // Updates the row in place first, then saves the card's progress in the session cache.
        override fun setCardProgress(card: Card, position: Int) {
            if (cardAdapter != null) cardAdapter?.updateCardAt(card, position)
            updateCardInCache(card)
        }

        override fun showMessage(message: String) {
            displayMessage(message)
        }

        // Video stream cards are accepted only after handleVideoStreamCard checks them. Every
        // other card type goes straight to the host.
        override fun setCardPosition(card: Card, position: Int) {
            if ("video_stream".equals(card.cardType, true)) {
                handleVideoStreamCard(card)
            } else {
                listener?.onCardAccepted(card)
            }
        }

        override fun fetchCardCount(card: Card): Single<Int> {
            // Needs a non-null user, which is only set when the host is a
            // CurateChannelContentActivity.
            return PresentationUtility.getOfflineStatusSingle(mContext, mUser!!.uid, card.id)
        }

        // Requests the next page when the previous page was full.
        override fun refreshCards() {
            // The loading row added here is removed by showChannelCards when the response arrives.
            // The next request sends the current cursor and offset, for example "after the 10th
            // card's id, offset 10".
            if (hasMoreCards && channelId > 0 && isPresenterAttached()) {
                cardAdapter?.showLoadMoreProgress()
                mCurateChannelContentFragmentPresenter.loadChannelContent(channelId, userPostedContent,
                        lastCardId, pageSize, loadedCardCount)
            }
        }

        override fun getCardLabel(card: Card): String {
            return PresentationUtility.getOfflineFilePath(mContext, mUser!!.uid, card)
        }

        override fun bindCardView(view: View, context: Context, user: User, cardId: String) {
            // Builds a click listener for the given user and fires it straight away on the view.
            buildUserOnClickListener(context, sessionManagerService, user).onClick(view)
        }

        override fun dismiss() {
        }

        override fun setCardFavorite(card: Card, isJourneySectionExpandable: Boolean) {
        }

        override fun toggleCardLike(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback) {
        }

        override fun loadPathwayCardInfo(pathwayId: String, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback) {
        }
    }

    private fun updateCardInCache(card: Card?) {
        // Does nothing when the session or the card is missing. The update runs without waiting
        // for a result, and both success and error are ignored. A missing user uid is sent as 0.
        if (sessionManagerService.isNotNull() && card.isNotNull()) {
            sessionManagerService!!.updateCardProgress(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isCardGetsUpdated: Boolean) {
                }

                override fun onError(error: Throwable) {
                }
            }, card, mUser?.uid ?: 0)
        }
    }

    private fun notifyCuratedCardIds() {
        // Sends the host the ids of every card it has sorted into a curation state, after a bulk
        // submission succeeds.
        val ids = getCuratedCardIds()
        if (ids != null)
            listener?.onContentIdsReceived(ids as ArrayList<String>)
    }

    private fun buildUserOnClickListener(context: Context?, sessionService: SessionManagerService?, user: User?): UserOnClickListener {
        // The tapped user and the signed-in user (this.mUser) are both passed in.
        return UserOnClickListener(context, sessionService, user, this.mUser, null)
    }

    private fun handleVideoStreamCard(card: Card) {
        // When offline, nothing happens and no message is shown.
        if (SystemUtil.hasInternetConnection(mContext)) {
            // A past stream is accepted only when its recording has an HLS location; otherwise the
            // recording error message is shown. A live stream is accepted directly, and any other
            // status shows the general stream error.
            if ("past".equals(card.videoStream.status, true)) {
                val recording = card.videoStream.recording
                if (recording != null) {
                    if (recording.hlsLocation != null) {
                        listener?.onCardAccepted(card)
                    } else {
                        displayMessage(mVideoStreamResourceRecordingErrorMessage)
                    }
                } else
                    displayMessage(mVideoStreamResourceRecordingErrorMessage)
            } else if ("live".equals(card.videoStream.status, true)) {
                listener?.onCardAccepted(card)
            } else
                displayMessage(mVideoStreamErrorMessage)
        }
    }

    /**
     * Registered with the host activity in onActivityCreated, which sends the toolbar and bulk
     * menu actions for this tab here.
     */
    private var curateChannelContentMenuItemActionListener = object : CurateChannelContentMenuItemActionListener {

        override fun onMenuDelete(deletedCard: Card?) {
            // Only the positive button reaches the presenter; any other button just closes the
            // dialog.
            val listener = DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        if (isPresenterAttached()) mCurateChannelContentFragmentPresenter.markAsIncomplete(deletedCard)
                    }
                }
            }
            DialogBuilderUtil.showAlertDialog(mContext, mPleaseNoteStr,
                    mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel,
                    listener, null, true, 0)
        }

        override fun onMenuPromote(promotedCard: Card?) {
            if (isPresenterAttached()) mCurateChannelContentFragmentPresenter.deleteCard(promotedCard, mUser?.uid ?: 0)
        }

        override fun onMenuAccept(acceptedCard: Card?) {
            if (isPresenterAttached()) mCurateChannelContentFragmentPresenter.promoteCard(acceptedCard)
        }

        override fun onMenuReject(rejectedCard: Card?) {
            if (isPresenterAttached()) mCurateChannelContentFragmentPresenter.unPromoteCard(rejectedCard)
        }

        override fun onMenuIdsSelected(curatedCardIdList: ArrayList<String>) {
            val ids = curatedCardIdList
            // Removes each listed id from the adapter. If nothing is left in the list, the empty
            // view is shown.
            if (ids.isNotNullOrEmpty()) {
                val adapter = cardAdapter
                if (adapter != null) {
                    ids.forEach {
                        adapter.removeCardById(it, null)
                    }
                    if (adapter.itemCount == 0) showEmptyView()
                }
            }
        }

        // Shows the blocking loader and builds one request with a list for each of the four
        // states. A null map gives four empty lists. The loader is hidden again by
        // showSubmitResult or showToastMessage.
        override fun onMenuCardsUpdated(bulkCuratedContentList: HashMap<CurateStateEnum, ArrayList<Card>>?) {
            if (isPresenterAttached()) {
                showLoading()
                val channel = BulkChannelCurate()
                channel.channel = CurateChannel().also {
                    it.acceptedContents = getListOfContentsIds(bulkCuratedContentList, CurateStateEnum.ACCEPTED_CONTENTS)
                    it.deferredContents = getListOfContentsIds(bulkCuratedContentList, CurateStateEnum.DEFERRED_CONTENTS)
                    it.skippedContents = getListOfContentsIds(bulkCuratedContentList, CurateStateEnum.SKIPPED_CONTENTS)
                    it.blockedContents = getListOfContentsIds(bulkCuratedContentList, CurateStateEnum.BLOCKED_CONTENTS)
                }
                mCurateChannelContentFragmentPresenter.submitCurateContent(channelId, channel)
            }
        }
    }

    /**
     * Turns the cards of one state into CurateCard entries with only the id, plus the reason when
     * it is non-empty. For example, a card with a reason and one without give two entries, and
     * only the first has a reason. A missing state gives an empty list, and any exception is
     * logged while the entries built so far are returned.
     */
    private fun getListOfContentsIds(bulkCuratedContentList: HashMap<CurateStateEnum, ArrayList<Card>>?, state: CurateStateEnum): List<CurateCard> {
        val cardsIds = java.util.ArrayList<CurateCard>()
        try {
            val cardList = bulkCuratedContentList?.get(state)
            if (cardList.isNotNullOrEmpty()) {
                cardList?.forEach {
                    val rejectedCard = CurateCard()
                    rejectedCard.id = it.id
                    val curatedState = it.curateCardState
                    if (curatedState?.reason.isNotEmptyString())
                        rejectedCard.reason = it.curateCardState.reason
                    cardsIds.add(rejectedCard)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in getListOfContentsIds : " + e.message)
        }
        return cardsIds
    }

    private fun showRejectedPopup(card: Card, rejectReasonCallback: RejectReasonCallback) {
        // The bottom sheet is a child fragment, so it belongs to this fragment's lifecycle. When a
        // reason is chosen, the adapter callback is told first, then the host gets the chosen
        // option's state.
        val reasonForRejectionBottomSheetFragment = ReasonForRejectionBottomSheetFragment.newInstance(card,
                object : RejectOptionSelectionListener {
                    override fun onRejectOptionSelected(rejectOption: RejectOption) {
                        rejectReasonCallback.onReasonSelected(rejectOption)
                        listener?.onCardStateUpdated(rejectOption.curateState, card, userPostedContent)
                    }
                })
        reasonForRejectionBottomSheetFragment.show(childFragmentManager, reasonForRejectionBottomSheetFragment.tag)
    }
}
