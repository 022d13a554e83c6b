/*
 * Shows the user's required learning as a paged list of big cards. When the view is created, the
 * fragment gets injected, attaches itself to RequiredTabPresenter, builds a BigCardAdapter and
 * asks for the first page of assignments with status assigned or started. Results arrive through
 * the view methods showAssignments and showError. These swap the shimmer placeholder for the list
 * and append cards while tracking loadedCount and hasMoreCards. Card actions from the adapter go
 * through cardListener, which sends likes and bookmarks to the presenter, navigation to the host's
 * RequiredTabListener, and progress to the session manager. User, organization and session manager
 * are read from the host in onCreate, before the view is built.
 */
package com.galvatro.feature.assignment.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.RequiredTabView
import com.galvatro.feature.assignment.presenter.RequiredTabPresenter
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.DataUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.ShimmerFrameLayout
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class RequiredTabFragment : LoadDataFragment(), RequiredTabView {

    @BindView(R.id.rv_requiredTab)
    lateinit var mCardRecyclerView: RecyclerView
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService
    @BindView(R.id.shimmerFrameLayout_rv_requiredTab)
    lateinit var mLoadingViewContainer: ShimmerFrameLayout
    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String
    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String
    @Inject
    lateinit var mRequiredTabPresenter: RequiredTabPresenter
    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String
    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var cardAdapter: BigCardAdapter? = null
    private var sessionManagerService: SessionManagerService? = null

    /**
     * Page size sent with each assignments request; a page that returns fewer cards than this ends
     * paging.
     */
    private var pageSize = 10
    /**
     * Count of cards appended since the last reset, used as the offset of the next request; 0
     * means the next result replaces the list and a shimmer is shown while it loads.
     */
    private var loadedCount = 0

    /** Offset of the next page, i.e. the number of cards loaded so far. */
    val offset: Int
        get() = loadedCount
    /**
     * Set after each page: true only when the page was full, e.g. 10 of 10 cards; an empty or
     * short page sets it false, so refreshCards stops requesting.
     */
    private var hasMoreCards = false

    private var listener: RequiredTabListener? = null

    /**
     * Callback object handed to the adapter in setupRecyclerView; several members rely on user and
     * sessionManagerService having been set in onCreate.
     */
    private val cardListener = object : BigCardListener {
        override fun openCard(card: Card) {
            updateCardInCache(card)
        }

        override fun setCardPosition(card: Card, position: Int) {
            // Cards whose type is video_stream, compared case-insensitively, are checked for
            // connectivity and stream status before being opened.
            if ("video_stream".equals(card.cardType, ignoreCase = true)) {
                handleVideoStreamCard(card)
            } else {
                listener?.onVideoStreamCardSelected(card)
            }
        }

        override fun cloneCard(card: Card): Card {
            return PresentationUtility.resolveCardUrls(context, card, user)
        }

        override fun toggleCardLike(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback) {
            card?.let {
                // The card id is sent as a string with the type label Card, and the adapter's
                // callback is passed through so it receives the outcome.
                mRequiredTabPresenter.like(it.id.toString(), "Card", isLikeRequest, apiRequestCallback)
            }
        }

        override fun saveCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback) {
            card?.let {
                mRequiredTabPresenter.bookmark(it.id.toString(), "Card", isBookmarkRequest, apiRequestCallback)
            }
        }

        override fun refreshCards() {
            // Requests the next page only when the last page was full; a load-more row is added
            // first, and showAssignments removes it when the page arrives.
            if (hasMoreCards) {
                cardAdapter?.showLoadMoreProgress()
                loadCards()
            }
        }

        override fun loadPathwayCardInfo(pathwayId: String, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback) {

        }

        override fun onCardAction(clickedCard: Card) {
            listener?.onCardDetailRequested(clickedCard, EdPresentationConstant.ScreenType.USER_ASSIGNMENT)
        }

        override fun getSessionManager(): SessionManagerService {
            // Throws if onCreate left sessionManagerService null, as it does when the host is not
            // HomeV2Activity.
            return sessionManagerService!!
        }

        override fun showMessage(message: String) {
            this@RequiredTabFragment.showMessage(message)
        }

        override fun setCardProgress(card: Card, position: Int) {
            // Updates the row at the adapter position in place, then stores the same card state in
            // the session cache.
            cardAdapter?.updateCardAt(card, position)
            updateCardInCache(card)
        }

        override fun removeCard(card: Card?) {
            updateCardInCache(card)
        }

        override fun getCardLabel(card: Card): String {
            // Dereferences user with !!, so this throws when onCreate could not read a user from
            // the host.
            return PresentationUtility.getOfflineFilePath(context, user!!.uid, card)
        }

        override fun trackCardEvent(card: Card, cardPosition: Int, screenType: String) {

        }

        override fun shareCard(card: Card, screenType: String) {
            listener?.onCardScreenAction(card, screenType)
        }

        override fun setCardSelected(smartBite: Card, isLikeRequest: Boolean) {

        }

        override fun dismiss() {

        }

        override fun openChannel(channel: Channel, screenType: String) {

        }

        override fun setCardFavorite(card: Card, isJourneySectionExpandable: Boolean) {

        }

        override fun bindCardView(view: View, context: Context, user: User, cardId: String) {
            // Builds a UserOnClickListener from the user passed in and this fragment's own user,
            // and fires it on the view at once.
            createClickListener(context, sessionManagerService, user)
                    .onClick(view)
        }

        override fun showTagsDialog(context: Context, screenType: String, cardIds: ArrayList<String>) {
            // The analytics service is lateinit and only set by injection in onViewCreated, so
            // this guard avoids touching it before then.
            if (this@RequiredTabFragment::mGalvaTroAnalyticsService.isInitialized) {
                mGalvaTroAnalyticsService.logEventWithProperties(context, screenType, cardIds)
            }
        }

        override fun fetchCardCount(card: Card): Single<Int> {
            return PresentationUtility.getOfflineStatusSingle(context, user!!.uid, card.id)
        }

        override fun requestCardStatus(channelId: String, isLikeRequest: Boolean): Single<*>? {
            return null
        }
    }

    /**
     * Writes a card's state to the session manager's cache and does nothing when either is null;
     * the user id falls back to 0, and the result is ignored.
     */
    private fun updateCardInCache(card: Card?) {
        if (sessionManagerService.isNotNull() && card.isNotNull()) {
            sessionManagerService!!.updateCardProgress(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isCardGetsUpdated: Boolean) {

                }

                override fun onError(error: Throwable) {

                }
            }, card, user?.uid ?: 0)
        }
    }

    private fun createClickListener(context: Context,
            sessionManagerService: SessionManagerService?, user: User) : UserOnClickListener {
        return UserOnClickListener(context, sessionManagerService, user, this.user, null)
    }

    /**
     * Chooses the reaction from connectivity and stream status. With no connection it shows the
     * connection-failure text, and upcoming shows the scheduled text. Past opens the card only if
     * a recording HLS location exists, otherwise it shows the recording error. Live opens the
     * card, and any other status, null included, shows the general error.
     */
    private fun handleVideoStreamCard(card: Card?) {
        if (!SystemUtil.hasInternetConnection(context)) {
            showMessage(mNoInternetConnectionMsg)
        } else if ("upcoming".equals(card?.videoStream?.status, ignoreCase = true)) {
            // Show scheduled stream message.
            showMessage(mNotificationVideoStreamScheduledStream)
        } else if ("past".equals(card?.videoStream?.status, ignoreCase = true)) {
            card?.videoStream?.recording?.hlsLocation?.let { listener?.onVideoStreamCardSelected(card) }
                    ?: showMessage(mVideoStreamResourceRecordingErrorMessage)
        } else if ("live".equals(card?.videoStream?.status, ignoreCase = true)) {
            listener?.onVideoStreamCardSelected(card)
        } else {
            // Show general error message.
            showMessage(mVideoStreamErrorMessage)
        }
    }

    /**
     * Contract for the host activity; onCreate casts a HomeV2Activity host to this type, so that
     * activity must implement it.
     */
    interface RequiredTabListener {
        fun onVideoStreamCardSelected(videoStreamCard: Card?)
        fun onCardDetailRequested(cardSelected: Card?, screenType: String?)
        fun getUser(): User?
        fun onCardScreenAction(card: Card?, screenType: String?)
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
    }

    /**
     * Always 0, the same value loadedCount is reset to before a fresh load.
     */
    fun getInitialOffset(): Int {
        return 0
    }

    /**
     * Hides the list behind a running shimmer; showContent undoes each of these steps.
     */
    override fun showLoading() {
        mLoadingViewContainer.visibility = View.VISIBLE
        mCardRecyclerView.visibility = View.GONE
        mLoadingViewContainer.startShimmerAnimation()
    }

    private fun showContent() {
        mLoadingViewContainer.stopShimmerAnimation()
        mCardRecyclerView.visibility = View.VISIBLE
        mLoadingViewContainer.visibility = View.GONE
    }

    /**
     * Requests the page at offset loadedCount. When offline, nothing is requested and the shimmer
     * is hidden, so the list stays as it was. The last argument says whether multi-language
     * content is enabled for the user's organization id, which is 0 when user is null.
     */
    private fun loadCards() {
        if (SystemUtil.hasInternetConnection(context)) {
            // Only the first page shows the full shimmer; later pages rely on the adapter's
            // load-more row.
            if (loadedCount == 0) {
                showLoading()
            }
            mRequiredTabPresenter.loadAssignments(arrayListOf("assigned", "started"), pageSize, loadedCount
                , PresentationUtility.isFeatureEnabledInSettings(context
                    , LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, user?.organizationId ?: 0))
        } else {
            showContent()
        }
    }

    private fun setupRecyclerView() {
        mCardRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        mCardRecyclerView.addItemDecoration(VerticalSpaceItemDecoration(CommonAdapterMethods.getMargin12dp(context)))
        // Starts with an empty list in USER_ASSIGNMENT mode, using the primary colour stored for
        // the user's organization id.
        cardAdapter = BigCardAdapter(context, mCardRecyclerView, ArrayList(), EdPresentationConstant.ScreenType.USER_ASSIGNMENT
                , PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0), user, organization, false)
        mCardRecyclerView.adapter = cardAdapter
        cardAdapter?.setListener(cardListener)
    }

    /**
     * Handles one page of results, and a null collection only hides the shimmer. When loadedCount
     * is 0, the old cards are cleared first, so a refresh replaces the list instead of extending
     * it.
     */
    override fun showAssignments(assignmentCollection: AssignmentCollection?) {
        showContent()
        assignmentCollection?.let {
            try {
                val cards = DataUtils.mapAssignmentsToCards(assignmentCollection)
                if (loadedCount == 0) {
                    cardAdapter?.clearCards()
                }
                cardAdapter?.removeLoadingItem()

                if (cards.isNotNullOrEmpty()) {
                    mCardRecyclerView.visibility = View.VISIBLE
                    // Example: a first page of 10 gives loadedCount 10 and hasMoreCards true. The
                    // next request uses offset 10, and if it returns 4 the count ends at 14 with
                    // hasMoreCards false.
                    loadedCount += cards.size
                    cardAdapter?.markNotLoading()
                    hasMoreCards = cards.size >= pageSize
                    cardAdapter?.appendCards(PresentationUtility.resolveCardListUrls(context, cards, user))
                } else {
                    hasMoreCards = false
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in renderTodayLearningList : " + e.message)
                }
            }
        }
    }

    /**
     * Hides the shimmer in every case; a null error shows no message.
     */
    override fun showError(error: String?) {
        showContent()
        error?.let {
            showErrorMessage(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Host values are read here, before onViewCreated builds the adapter with them; for any
        // host other than HomeV2Activity, listener, user, organization and session manager stay
        // null.
        context = activity
        if (activity is HomeV2Activity) {
            listener = activity as RequiredTabListener
            user = listener?.getUser()
            organization = listener?.getOrganization()
            sessionManagerService = listener?.getSessionManagerService()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_required_tab, null, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The presenter is lateinit and injected in onViewCreated, so it may not exist yet.
            // Any failure during teardown is caught and logged only after settings have loaded.
            if (this::mRequiredTabPresenter.isInitialized) {
                mRequiredTabPresenter.stop()
            }
            unbinder?.unbind()
        } catch (t: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>> " + t.message)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first, because attachView, the adapter callbacks and loadCards all
        // use the injected presenter or analytics service.
        getComponent(HomeComponent::class.java).injectRequiredTabFragment(this)
        mRequiredTabPresenter.attachView(this)

        setupRecyclerView()
        // Reset so that a recreated view clears the adapter and starts again from offset 0.
        loadedCount = 0
        loadCards()
    }

    /**
     * Reloads from offset 0; the next showAssignments clears the existing cards before appending
     * the new page.
     */
    fun refresh() {
        loadedCount = 0
        loadCards()
    }

    companion object {

        /**
         * Creates a new instance of this fragment.
         *
         * @return A new instance of fragment : RequiredTabFragment.
         */
        @JvmStatic
        fun newInstance(): RequiredTabFragment {
            return RequiredTabFragment()
        }
    }
}
