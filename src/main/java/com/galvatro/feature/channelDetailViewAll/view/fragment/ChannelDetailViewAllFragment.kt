/*
 * Shows a paged, vertical list of cards for either one channel or one custom carousel, with
 * pull-to-refresh, load-more, inline video playback and per-card actions. onCreate reads the
 * arguments and takes the user, organization and session service from the host activity.
 * onCreateView binds the views and builds the adapter, and onActivityCreated injects the presenter
 * and requests the featured cards and the first page. The presenter answers through the
 * ChannelDetailViewAllView callbacks, and displayCards appends each page. The fields loadedCount,
 * refreshing and hasMore are shared between the swipe, load-more and display paths and decide the
 * next offset and whether the list is cleared. EventBus events are registered in onStart and
 * unregistered in onDestroyView, and they keep card state in step with other screens.
 */
package com.galvatro.feature.channelDetailViewAll.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.channelV2.event.FeaturedUnFeaturedCardEvent
import com.galvatro.domain.feature.channelV2.event.RemoveCardFromChannelEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PinRequest
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.channelDetailViewAll.di.component.ChannelDetailViewAllComponent
import com.galvatro.feature.channelDetailViewAll.presenter.ChannelDetailViewAllPresenter
import com.galvatro.feature.channelDetailViewAll.view.ChannelDetailViewAllView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.media.controller.Media
import de.greenrobot.event.EventBus
import java.util.ArrayList
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Acts as the presenter's view. The hosting activity must implement
 * ChannelDetailViewAllFragmentListener, because onCreate casts it without a check.
 */
class ChannelDetailViewAllFragment : LoadDataFragment(), ChannelDetailViewAllView {

    /**
     * Set only by injectDependencies. isPresenterAttached tests isInitialized, so most entry
     * points do nothing until injection has run.
     */
    @Inject
    lateinit var mChannelDetailViewAllPresenter: ChannelDetailViewAllPresenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Registered in onStart only if it is initialized and not yet registered, and unregistered in
     * onDestroyView. The post helpers below use EventBus.getDefault() rather than this field.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * The recycler view keeps its own card list apart from the adapter's. bindCardList, clearCards
     * and removeCard keep the two lists in step.
     */
    @BindView(R.id.recyclerView_viewAll_cardList)
    lateinit var mRvChannelCardList: CustomBigCardRecyclerView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.layout_channelDetailViewAll_emptyScreen)
    lateinit var mClEmptyStateContainer: ConstraintLayout

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyStateMessage: AppCompatTextView

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyStateDescription: AppCompatTextView

    @BindView(R.id.coordinatorLayout_viewAll)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * These custom snack bar views show the messages from CardActionDataEvent, not the no-internet
     * snack bar.
     */
    @BindView(R.id.layout_channelDetailViewAllV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindString(R.string.no_home_custom_content_title)
    lateinit var mNoContentMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String

    /**
     * Filled by showCards(List) from the featured-cards request. It stays null until that answer
     * arrives, so pages shown before then get no featured marks.
     */
    private var featuredCards: List<Card>? = null
    /**
     * Holds the hosting activity, set in onCreate. It is passed to every utility that needs a
     * Context.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var adapter: BigCardAdapter? = null
    private var listener: ChannelDetailViewAllFragmentListener? = null
    /**
     * Stays 0 if the arguments carry no channel id, because Bundle.getInt defaults to 0.
     */
    private var channelId: Int = 0
    private var customCarousel: Boolean = false
    private var customCarouselId: String? = null
    private var cardTypes: List<String>? = null
    /**
     * Serves as the limit of each page request, as the limit of the featured request, as the step
     * added to loadedCount and as the threshold for hasMore.
     */
    private val pageSize = 10
    private var unbinder: Unbinder? = null
    /**
     * Offset of the next page. It grows by pageSize per displayed page whatever the real page
     * size, and onSwipeRefresh resets it to 0. For example, after two pages it is 20, so the next
     * request starts at 20.
     */
    private var loadedCount: Int = 0
    /**
     * True from a swipe refresh until the next displayCards. While it is set, displayCards clears
     * the old list first, and fetchCards passes false for its last flag.
     */
    private var refreshing: Boolean = false
    /**
     * Becomes false once a page returns fewer than pageSize cards. refreshCards then stops asking
     * for more.
     */
    private var hasMore: Boolean = true

    /**
     * Callbacks from BigCardAdapter for taps and actions. Each one goes to the presenter, to the
     * host listener or to the session cache.
     */
    private val mBigCardListener = object : BigCardListener {
        override fun setCardPosition(card: Card?, position: Int) {
            // Video-stream cards are handled here by status. Every other card type is opened by
            // the host at its position.
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                handleVideoStream(card)
            } else listener?.openCardAt(card, position)
        }

        override fun openChannel(card: Channel?, screenType: String?) {
            // no op
        }

        // Returns the card with its URLs resolved for the current user before the adapter uses it.
        override fun cloneCard(card: Card?): Card {
            return PresentationUtility.resolveCardUrls(context, card, user)
        }

        override fun saveCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // Sends the id as a string with the type "Card". The callback passed in is handed to
            // the presenter unchanged.
            if (isPresenterAttached() && card != null) {
                mChannelDetailViewAllPresenter.executeBookmarkRequest(card.id.toString(), "Card", isBookmarkRequest, apiRequestCallback)
            }
        }

        override fun loadPathwayCardInfo(pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
            if (isPresenterAttached()) {
                mChannelDetailViewAllPresenter.loadPathwayDetail(pathwayId, pathwayCardInfoViewCallback)
            }
        }

        // Serves as the adapter's load-more trigger. It shows the load-more progress item and
        // fetches from the current loadedCount, and it does nothing once hasMore is false.
        override fun refreshCards() {
            if (hasMore) {
                if (adapter != null) {
                    adapter?.showLoadMoreProgress()
                }
                fetchCards(true)
            }
        }

        override fun setCardFavorite(card: Card?, isJourneySectionExpandable: Boolean) {
            if (card != null) {
                // Navigation waits until the card progress has been written to the cache for the
                // user's uid, which is 0 when there is no user. On error it only logs and does not
                // open the journey.
                sessionManagerService?.updateCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onError(error: Throwable) {
                        if (EdDataConstant.hasLoadedSettings) { Timber.e("Error inside ChannelCardFragment -> in onJourneySubItem Clicked : ${error.message}") }
                    }

                    override fun onSuccess(isAdded: Boolean?) {
                        CardNavigator.openPathwayJourney(context, card.id, "home_today_learning_screen_type",
                            isJourneySectionExpandable, user, null,
                            null)
                    }
                }, card, user?.uid ?: 0)
            }
        }

        override fun trackCardEvent(card: Card?, cardPosition: Int, screenType: String?) {
            if (card != null) {
                // Like setCardFavorite, it writes the card progress first and opens pathway
                // consumption at cardPosition only on success.
                sessionManagerService?.updateCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onError(error: Throwable) {
                        if (EdDataConstant.hasLoadedSettings) { Timber.e("Exception caught in onPathwaySubItemClicked : ${error.message}") }
                    }

                    override fun onSuccess(isAdded: Boolean?) {
                        CardNavigator.openPathwayConsumption(context, card.id, cardPosition, screenType)
                    }
                }, card, user?.uid ?: 0)
            }
        }

        // openCard, setCardProgress and removeCard all only write the card to the session cache.
        // None of them changes the list on screen.
        override fun openCard(card: Card?) {
            updateCardInCache(card)
        }

        override fun onCardAction(card: Card?) {
            listener?.openCardDetail(card, "channel_detail_view_all_screen")
        }

        override fun getSessionManager(): SessionManagerService? {
            return sessionManagerService
        }

        override fun showMessage(message: String?) {
            if (message != null) {
                this@ChannelDetailViewAllFragment.showMessage(message)
            }
        }

        override fun shareCard(card: Card?, screenType: String?) {
            listener?.openCard(card, screenType)
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackLikeEvent(smartBite, isLikeRequest)
        }

        // Gives back the offline status of the card as a Single for the user's uid, with 0 used
        // when there is no user.
        override fun fetchCardCount(card: Card?): Single<Int> {
            return PresentationUtility.getOfflineStatusSingle(context, user?.uid ?: 0, card?.id)
        }

        override fun setCardProgress(card: Card?, position: Int) {
            updateCardInCache(card)
        }

        // A dismiss from the adapter shows the no-internet snack bar.
        override fun dismiss() {
            showSnackBar()
        }

        override fun removeCard(card: Card?) {
            updateCardInCache(card)
        }

        override fun showTagsDialog(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            // The analytics service is injected after the adapter exists, so calls made before
            // injection are dropped.
            if (this@ChannelDetailViewAllFragment::mGalvaTroAnalyticsService.isInitialized) {
                mGalvaTroAnalyticsService.logEventWithProperties(context, screenType, cardIds)
            }
        }

        override fun getCardLabel(card: Card?): String {
            return PresentationUtility.getOfflineFilePath(context, user?.uid ?: 0, card)
        }

        override fun toggleCardLike(card: Card?, liked: Boolean, apiRequestCallback: ApiRequestCallback?) {
            if (card != null && isPresenterAttached()) {
                mChannelDetailViewAllPresenter.executeLikeRequest(card.id.toString(), "Card", liked, apiRequestCallback)
            }
        }

        override fun bindCardView(itemView: View?, mContext: Context?, user: User?, cardId: String?) {
            // Builds the host's click listener for this user and card, then fires its onClick on
            // the item view at once.
            val userClickListener = listener?.getUserClickListener(mContext, sessionManagerService, user, cardId)
            userClickListener?.onClick(itemView)
        }

        // This screen has no card status request, so it returns null.
        override fun requestCardStatus(channelId: String?, isLikeRequest: Boolean): Single<*>? {
            return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the state from the arguments so that a recreated fragment gets the same values
        // newInstance set. Missing keys give 0, false or null.
        arguments?.let {
            channelId = it.getInt("channel_id")
            customCarousel = it.getBoolean("is_custom_carousel")
            customCarouselId = it.getString("custom_carousel_id")
            cardTypes = it.getStringArrayList("card_type")
        }
        this.context = activity
        // Unchecked cast. Any host activity that does not implement the listener makes this throw.
        val fragmentListener = activity as ChannelDetailViewAllFragmentListener
        this.listener = fragmentListener
        user = fragmentListener.getUser()
        organization = fragmentListener.getOrganization()
        sessionManagerService = fragmentListener.getSessionManagerService()
    }

    /**
     * Pins the card to this channel: the pinnable is the Channel with channelId, and the object is
     * the Card with the card's id. isFeaturedRequest chooses between pin and unpin.
     */
    fun featureCard(card: Card?, isFeaturedRequest: Boolean) {
        if (isPresenterAttached() && card.isNotNull) {
            val request = PinRequest()
            request.pinnableId = channelId
            request.pinnableType = "Channel"
            // card is non-null here because of the isNotNull check above.
            request.objectId = card!!.id
            request.objectType = "Card"
            mChannelDetailViewAllPresenter.pinOrUnpinCard(isFeaturedRequest, request, channelId, card)
        }
    }

    fun markCardIncomplete(card: Card?) {
        if (isPresenterAttached()) {
            mChannelDetailViewAllPresenter.markAsComplete(card, true, null, null)
        }
    }

    fun promoteCard(card: Card?, isPromote: Boolean) {
        if (isPresenterAttached() && card.isNotNull) {
            mChannelDetailViewAllPresenter.promoteOrUnpromoteCard(card, isPromote)
        }
    }

    fun updateCardUser(card: Card, userID: Int) {
        if (isPresenterAttached()) {
            mChannelDetailViewAllPresenter.dismissAssignment(card, userID)
        }
    }

    fun deleteCard(card: Card?, deleteMessage: String?) {
        if (isPresenterAttached()) {
            // Uses user id 0 when the user is missing.
            mChannelDetailViewAllPresenter.deleteCard(card?.id, user?.id ?: 0, deleteMessage)
        }
    }

    fun getCardResponse(cardId: String?): Single<ResponseResult>? {
        // Returns null before the presenter is injected, so callers must handle null.
        return if (isPresenterAttached()) mChannelDetailViewAllPresenter.publishPathway(cardId) else null
    }

    fun bookmarkCard(card: Card?, isBookmark: Boolean): Single<ResponseResult>? {
        return if (isPresenterAttached()) mChannelDetailViewAllPresenter.requestBookmark(card?.id, "Card", isBookmark) else null
    }

    /**
     * Wraps the single id in a list for removeChannelCards. The list on screen changes only when
     * updateChannelCards is called back.
     */
    fun removeCard(card: Card?) {
        if (isPresenterAttached() && card.isNotNull) {
            val cardIds = ArrayList<String>()
            cardIds.add(card!!.id)
            mChannelDetailViewAllPresenter.removeChannelCards(channelId, cardIds)
        }
    }

    private fun setupSwipeRefresh() {
        // The spinner colour comes from the organization's primary colour preference.
        // Color.parseColor throws IllegalArgumentException if that string cannot be parsed.
        this.mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0)))
        this.mSwipeRefreshLayout.setOnRefreshListener({ this.onSwipeRefresh() })
    }

    private fun onSwipeRefresh() {
        // When offline, it shows the snack bar and stops the spinner and leaves the paging state
        // as it was. When online, the old cards stay visible until displayCards clears them on the
        // first new page.
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar()
            stopRefreshing()
        } else {
            loadedCount = 0
            refreshing = true
            loadFirstPage()
        }
    }

    private fun setupRecyclerView() {
        // The empty state shows only the title. updateEmptyState toggles its container.
        this.mTvEmptyStateMessage.setText(mNoContentMessage)
        this.mTvEmptyStateDescription.setVisibility(View.GONE)
        this.mRvChannelCardList.setLayoutManager(WrapContentLinearLayoutManager(context))
        this.mRvChannelCardList.addItemDecoration(VerticalSpaceItemDecoration(CommonAdapterMethods.getMargin12dp(context)))
        // The adapter starts with an empty list. displayCards appends each page to it.
        this.adapter = BigCardAdapter(context, this.mRvChannelCardList, ArrayList(), "channel_detail_view_all_screen", PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0), user, organization, false)
        this.adapter?.setListener(this.mBigCardListener)
        this.mRvChannelCardList.setAdapter(this.adapter)
        // Gives the recycler view the user and organization for media playback, with autoplay
        // always on.
        this.mRvChannelCardList.setListener(object : CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
            override fun getOrganization(): Organization? {
                return organization
            }

            override fun getUser(): User? {
                return user
            }

            override fun shouldAutoPlay(): Boolean {
                return true
            }
        })
    }

    /**
     * Writes the card to the session cache for the user's uid and only logs the result. The list
     * on screen is not touched.
     */
    private fun updateCardInCache(card: Card?) {
        if (card != null) {
            sessionManagerService?.updateCardProgress(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isCardGetsUpdated: Boolean?) {
                    // Unboxes the result with !!, so a null success value throws inside the
                    // subscriber.
                    if (isCardGetsUpdated!! && EdDataConstant.hasLoadedSettings) {
                        Timber.d("Got True from the updateCard ")
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) { Timber.e("executed onError of the updateCard ${error.message}") }
                }
            }, card, user?.uid ?: 0)
        }
    }

    /**
     * Sets isFeatured to true in place on every card whose id matches a featured card. It never
     * clears the flag, and it returns the same list. For example, featured ids {5, 9} and page ids
     * {1, 5, 7} mark only card 5.
     */
    private fun markFeaturedCards(cards: List<Card>?): List<Card>? {
        val featured = featuredCards
        if (cards != null && featured != null) {
            for (card1 in featured) {
                for (card2 in cards) {
                    if (card1.id == card2.id) {
                        card2.isFeatured = true
                        break
                    }
                }
            }
        }
        return cards
    }

    private fun displayCards(cards: List<Card>) {
        // On a refresh, both the adapter list and the recycler view's list are emptied before the
        // new first page is appended.
        if (refreshing) {
            adapter?.clearCards()
            clearCards()
            stopRefreshing()
        }
        // There is no load-more item before the first page, so it is removed only when loadedCount
        // > 0.
        if (loadedCount > 0) {
            adapter?.removeLoadingItem()
        }
        // Resolves the URLs first, then marks featured cards, then appends. The adapter and the
        // recycler view get the same list.
        val updatedCardList = markFeaturedCards(PresentationUtility.resolveCardListUrls(context, cards, user))
        adapter?.appendCards(updatedCardList)
        bindCardList(updatedCardList)
        adapter?.markNotLoading()
        refreshing = false
        // A full page of 10 keeps hasMore true, and a page of 7 sets it false. When the last page
        // holds exactly 10 cards, one more request is needed to find the end.
        hasMore = (updatedCardList?.size ?: 0) >= pageSize
        // Steps by pageSize, not by the number of cards received.
        loadedCount += pageSize
    }

    private fun handleVideoStream(card: Card?) {
        // Connectivity is checked before the stream status, and the status is compared without
        // regard to case. An unknown or null status shows the generic stream error.
        if (!SystemUtil.hasInternetConnection(context)) {
            showMessage(mNoInternetConnectionMsg)
        } else if ("upcoming".equals(card?.videoStream?.status, ignoreCase = true)) {
            showMessage(mNotificationVideoStreamScheduledStream)
        } else if ("past".equals(card?.videoStream?.status, ignoreCase = true)) {
            // Plays the recording; shows an error when there is no recording or nobody to play it
            card?.videoStream?.recording?.hlsLocation?.let { listener?.playVideoStream(card) }
                ?: showMessage(mVideoStreamResourceRecordingErrorMessage)
        } else if ("live".equals(card?.videoStream?.status, ignoreCase = true)) {
            listener?.playVideoStream(card)
        } else {
            showMessage(mVideoStreamErrorMessage)
        }
    }


    /**
     * Shows the empty container when the adapter's list is null or empty and hides it otherwise.
     */
    private fun updateEmptyState() {
        val cards = adapter?.getCards()
        this.mClEmptyStateContainer.setVisibility(if (cards.isNotNullOrEmpty()) View.GONE else View.VISIBLE)
    }

    private fun injectDependencies() {
        // If no component is found, nothing is injected, the presenter stays uninitialized and
        // loadFirstPage does nothing.
        val channelDetailViewAllComponent = getComponent(ChannelDetailViewAllComponent::class.java)
        channelDetailViewAllComponent?.inject(this)
        if (isPresenterAttached()) {
            this.mChannelDetailViewAllPresenter.attachView(this)
        }
    }

    private fun isPresenterAttached(): Boolean {
        return this::mChannelDetailViewAllPresenter.isInitialized
    }

    /**
     * Asks for the featured cards before the first page. Only featured cards that have already
     * arrived when a page is displayed are marked on it.
     */
    private fun loadFirstPage() {
        if (isPresenterAttached()) {
            fetchChannelInfo()
            fetchCards(false)
        }
    }

    /**
     * Requests only "published" cards and passes the multi-language setting of the organization.
     * The last flag is true only for the first load, and false for both load-more and refresh.
     */
    private fun fetchCards(isFromLoadMore: Boolean) {
        val states = ArrayList<String>()
        states.add("published")
        val isMultiLanguageEnabled = PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, user?.organizationId ?: 0)
        // Custom carousels are loaded by customCarouselId with the user's id and uid, and channels
        // by channelId and cardTypes. Both use pageSize and loadedCount as limit and offset.
        if (customCarousel) {
            mChannelDetailViewAllPresenter.loadCustomCarousels(customCarouselId, user?.id ?: 0, user?.uid ?: 0, pageSize, loadedCount, isMultiLanguageEnabled,
                !isFromLoadMore && !this.refreshing)
        } else {
            mChannelDetailViewAllPresenter.loadChannelCards(channelId, cardTypes, states, !isFromLoadMore && !this.refreshing,
                pageSize, loadedCount, isMultiLanguageEnabled)
        }
    }

    private fun fetchChannelInfo() {
        // Featured cards are fetched from offset 0 with limit pageSize and are not paged further.
        mChannelDetailViewAllPresenter.loadFeaturedCards(channelId, "Channel", pageSize, 0)
    }

    /**
     * On pause, the playing media is stopped and playback is reset. onResume then starts the
     * visible video again.
     */
    private fun pauseCards() {
        this.mRvChannelCardList.stopMedia()
        this.mRvChannelCardList.resetPlayback()
    }

    private fun resumeCards() {
        this.mRvChannelCardList.playVisibleVideo()
    }

    /**
     * The channel id is carried in the event's position field.
     */
    private fun postFeaturedEvent(card: Card, channelId: Int, isFeatured: Boolean) {
        val eventBus = EventBus.getDefault()
        val featuredUnFeaturedCardEvent = FeaturedUnFeaturedCardEvent()
        featuredUnFeaturedCardEvent.card = card
        featuredUnFeaturedCardEvent.position = channelId
        featuredUnFeaturedCardEvent.featured = isFeatured
        eventBus.post(featuredUnFeaturedCardEvent)
    }

    private fun postRemoveCardEvent(cardIds: List<String>?, channelId: Int) {
        if (cardIds != null) {
            val eventBus = EventBus.getDefault()
            val removeCardFromChannelEvent = RemoveCardFromChannelEvent()
            // Copies the ids into a mutable list for the event.
            removeCardFromChannelEvent.cardIds = cardIds.toMutableList()
            removeCardFromChannelEvent.position = channelId
            eventBus.post(removeCardFromChannelEvent)
        }
    }

    private fun postUpdateCardEvent(card: Card?, updateState: UpdateCardEvent.CardUpdateState) {
        if (card != null) {
            val eventBus = EventBus.getDefault()
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            updateCardEvent.updateState = updateState
            eventBus.post(updateCardEvent)
        }
    }

    private fun clearCards() {
        this.mRvChannelCardList.clearCards()
    }

    private fun bindCardList(smartBites: List<Card>?) {
        this.mRvChannelCardList.setCardList(smartBites)
    }

    fun showSnackBar() {
        // Shows the no-internet snack bar in the coordinator layout, using the organization id for
        // styling (0 without a user).
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user?.organizationId
            ?: 0)
    }

    fun stopRefreshing() {
        // Only calls setRefreshing(false) while the spinner is showing.
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.setRefreshing(false)
        }
    }


    /**
     * Runs after onCreateView, so the adapter and the bound views exist before any page can
     * arrive.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        loadFirstPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_common_view_all, container, false)
        // Binding must come first, because both setup methods use the bound views.
        unbinder = ButterKnife.bind(this, view)
        setupSwipeRefresh()
        setupRecyclerView()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (isPresenterAttached()) {
            // Pending requests are cancelled before the views are unbound, so presenter callbacks
            // do not reach views that are gone.
            mChannelDetailViewAllPresenter.cancelAllRequests()
        }
        // If the view is created again, onStart registers the bus again because it checks
        // isRegistered first.
        mEventBus.unregister(this)
        CustomSnackBarUtil.cancelHide()
        unbinder?.unbind()
    }

    override fun showCards(cardList: List<Card>?) {
        // Only stores the featured list. Cards already shown are not marked again.
        this.featuredCards = cardList
    }

    override fun showError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun showFailure(data: String?) {
        showMessage(data ?: mSomethingWentWrongMessage)
    }

    override fun showInfo(data: String?) {
        // showInfo and showWarning show the message only when it is non-null, but they always
        // recheck the empty state.
        data?.let {
            showMessage(it)
        }
        updateEmptyState()
    }

    override fun showActionError(data: String?) {
        showMessage(data ?: mSomethingWentWrongMessage)
    }

    override fun showWarning(data: String?) {
        data?.let {
            showMessage(it)
        }
        updateEmptyState()
    }

    override fun onCardDeleted(cardId: String?, data: String?) {
        // The card is removed from both the adapter and the recycler view's list. The message is
        // handed to the adapter as well.
        cardId?.let {
            adapter?.removeCardById(cardId, data)
            mRvChannelCardList.removeCard(it)
        }
    }

    override fun onCardCompletionChanged(card: Card?, isComplete: Boolean) {
        CleverTapUtil.trackMarkAsCompleteEvent(card, isComplete)
    }

    override fun onCardChanged(card: Card?) {
        card?.let {
            showMessage(mDismissAssignmentSuccessMessage)
            postUpdateCardEvent(it, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
        }
    }

    override fun onCardPromotionChanged(card: Card?, isPromote: Boolean) {
        // Sets the official flag in place before the update event is posted, so listeners see the
        // new value.
        card?.isOfficial = isPromote
        postUpdateCardEvent(card, if (isPromote) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        showMessage(if (isPromote) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    override fun onChannelCardsLoaded(cardList: List<Card>?) {
        // A null list only rechecks the empty state. A non-null list, even an empty one, goes
        // through displayCards and so updates hasMore.
        cardList?.let {
            displayCards(it)
        } ?: updateEmptyState()
    }

    override fun onCardUpdated(card: Card?, updateState: UpdateCardEvent.CardUpdateState) {
        // Other screens are told about the change first, and then the session cache is updated.
        postUpdateCardEvent(card, updateState)
        updateCardInCache(card)

    }

    override fun showCards(carouselId: String?, cards: CardInnerModel?) {
        // The answer is dropped when the carousel id is null or the card list is empty, so
        // displayCards and the paging state are not updated for it.
        if (carouselId != null && cards?.cards.isNotNullOrEmpty()) {
            displayCards(cards!!.cards)
        }
    }

    override fun showCardsError(data: String?) {
        showMessage(data ?: mSomethingWentWrongMessage)
    }

    override fun updateChannelCards(channelId: Int, cardIds: List<String>) {
        // Removals for other channels are ignored. For this channel, each id is removed from both
        // lists and the removal is then broadcast.
        if (channelId == this.channelId) {
            for (cardId in cardIds) {
                adapter?.removeCardById(cardId, null)
                this.mRvChannelCardList.removeCard(cardId)
            }
            postRemoveCardEvent(cardIds, channelId)
        }
    }

    override fun onPinStatusError(pinned: Boolean, data: String?) {
        showMessage(data ?: mSomethingWentWrongMessage)
    }

    override fun onCardPinnedChanged(pinned: Boolean, card: Card, channelId: Int) {
        // The adapter gets the card with its new pin state. Then the change is broadcast with its
        // pinned flag and the cache is updated.
        adapter?.updateCard(card)
        postFeaturedEvent(card, channelId, pinned)
        updateCardInCache(card)
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread. The matching adapter card
     * is replaced by a copy with its URLs resolved.
     */
    fun onEventMainThread(galvatroCardEvent: UpdateCardEvent?) {
        if (galvatroCardEvent != null) {
            val card = galvatroCardEvent.card
            if (card != null) {
                adapter?.updateCardById(PresentationUtility.resolveCardUrls(context, card, user))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pauseCards()
    }

    override fun onResume() {
        super.onResume()
        resumeCards()
    }

    override fun onStart() {
        super.onStart()
        if ((::mEventBus.isInitialized) && !mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
    }

    /**
     * The card whose id equals mediaId takes the event's media state, and the card whose id equals
     * cardId is set to ENDED. Both are then redrawn, and updateCard may get null when no card
     * matched.
     */
    fun onEventMainThread(mediaEvent: MediaCardEvent?) {
        if (mediaEvent != null) {
            try {
                var prevCard: Card? = null
                var newCard: Card? = null
                val cards = adapter?.getCards()
                if (cards.isNotNullOrEmpty()) {
                    for (card in cards!!) {
                        if (mediaEvent.mediaId != null && mediaEvent.mediaId == card.id) {
                            card.mediaState = mediaEvent.mediaState
                            prevCard = card
                        } else if (mediaEvent.cardId != null && mediaEvent.cardId == card.id) {
                            card.mediaState = Media.MediaState.ENDED
                            newCard = card
                        }
                    }
                }
                adapter?.updateCard(newCard)
                adapter?.updateCard(prevCard)
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) { Timber.e("Exception inside  ChannelDetailViewAllFragment in MediaCardEvent : ${e.message}") }

            }
        }
    }

    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        cardActionDataEvent?.let {
            val status = it.status
            val action = it.action
            // Status 1 and status 2 choose the two variants of the action message. Any other
            // status gives null, and then no snack bar is shown.
            val message: String? = when (status) {
                1 -> {
                    AdapterItemCommonMethod.getActionMessage(context, action, false)
                }
                2 -> {
                    AdapterItemCommonMethod.getActionMessage(context, action, true)
                }
                else -> {
                    null
                }
            }
            if (message.isNotEmptyString())
                CustomSnackBarUtil.showSnackBar(
                    message,
                    mCustomSnackBarContainer, mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    context, listener?.getSnackBarContainer())
        }
    }

    /**
     * The contract the host activity must fulfil. It provides the session objects and does the
     * navigation and playback for this fragment.
     */
    interface ChannelDetailViewAllFragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun playVideoStream(videoStreamCard: Card?)
        fun openCard(card: Card?, screenType: String?)
        fun openCardDetail(card: Card?, screenType: String?)
        fun getSnackBarContainer(): ConstraintLayout
        fun openCardAt(card: Card?, position: Int)
        fun getUserClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?, cardId: String?): UserOnClickListener?
    }

    companion object {

        /**
         * Arguments are stored in fields and also in a Bundle, which onCreate reads back, so they
         * are restored when the fragment is recreated from saved state.
         */
        fun newInstance(channelId: Int, cardType: List<String>?, isCustomCarousel: Boolean, customCarouselId: String?): ChannelDetailViewAllFragment {
            val fragment = ChannelDetailViewAllFragment()
            // The fields are set directly and are also written into the arguments. The card types
            // are copied into an ArrayList because Bundle stores string lists as ArrayList, and
            // null stays null.
            fragment.apply {
                this.channelId = channelId
                this.customCarousel = isCustomCarousel
                this.customCarouselId = customCarouselId
                this.cardTypes = cardType
            }
            fragment.arguments = Bundle().apply {
                putInt("channel_id", channelId)
                putBoolean("is_custom_carousel", isCustomCarousel)
                putString("custom_carousel_id", customCarouselId)
                putStringArrayList("card_type", cardType?.let { ArrayList(it) })
            }
            return fragment
        }

    }
}
