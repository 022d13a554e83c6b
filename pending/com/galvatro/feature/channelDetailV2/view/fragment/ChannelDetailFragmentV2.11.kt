package com.galvatro.feature.channelDetailV2.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PinRequest
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.view.BaseFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    @Inject
    lateinit var mChannelDetailPresenter: ChannelDetailV2Presenter

    @BindView(R.id.channel_notification_image_view)
    lateinit var mChannelNotificationImageView: LottieAnimationView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mIvChannelImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mIvChannelImageBlur: AppCompatImageView

    @BindView(R.id.appCompatButton_channelDetail_follow)
    lateinit var mFollowButton: AppCompatButton

    @BindView(R.id.group_channelDetail_followersCount)
    lateinit var mGroupFollowersCountLabel: Group

    @BindView(R.id.group_channelDetail_followButton)
    lateinit var mGroupFollowButton: Group

    @BindView(R.id.group_channelDetail_curatorList)
    lateinit var mGroupCuratorList: Group

    @BindView(R.id.recyclerView_channelDetail_carouselsList)
    lateinit var mChannelCardsRV: RecyclerView

    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.recyclerView_channelDetail_searchResult)
    lateinit var mRvSearchResult: CustomBigCardRecyclerView

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.channel_coming_soon_message)
    lateinit var mChannelComingSoonMessage: String

    @BindString(R.string.channel_viewing_coming_soon_error_message)
    lateinit var mChannelComingSoonErrorMessage: String

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable

    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String

    @BindString(R.string.card_un_featured_succssful_message)
    lateinit var mCardUnFeaturedSuccessfulMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    private var listener: ChannelDetailFragmentV2Listener? = null

    interface ChannelDetailFragmentV2Listener {
        fun openCarousel(
            channelId: Int,
            cardTypes: List<String>?,
            headerTitle: String?,
            isCustomCarousel: Boolean,
            carouselId: String?
        )

        fun playVideoStream(videoStreamCard: Card?)

        fun getSessionManager(): SessionManagerService?

        fun getOrganization(): Organization?

        fun getUser(): User?

        fun getToolbar(): Toolbar?

        fun getContentLayout(): ConstraintLayout

        fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)

        fun openCard(card: Card?, screenType: String?)

        fun openCardInScreen(card: Card?, screenType: String?)

        fun onCardSelected(card: Card?)

        fun notifyCardChanged(card: Card?, position: Int)

        fun createUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            cardId: String?
        ): UserOnClickListener?

        fun openCardById(cardId: String)
    }

    override fun onCardDeleted(cardId: String, deletedSuccessfulMessage: String?) {
        showSnackBar(deletedSuccessfulMessage)
        // The snack bar is shown before openCardIfReady, so the message appears even if navigation
        // follows.
        openCardIfReady(cardId)
    }

    override fun showMessage(message: String?) {
        // A null message falls back to the generic error text, so the user always sees something.
        showSnackBar(message ?: mSomethingWentWrongMessage)
    }

    private var context: Context? = null
    private var accentColor: Int = 0
    private var unbinder: Unbinder? = null
    private var channel: Channel? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var filterMenuItem: MenuItem? = null
    @BindString(R.string.smartcards) lateinit var mSmartCardsStr: String
    @BindString(R.string.journeys) lateinit var mJourneyLabel: String
    @BindString(R.string.sources_label) lateinit var mSourcesLabel: String
    @BindString(R.string.last_30_days_label) lateinit var mLast30DaysLabel: String
    @BindString(R.string.search_v3_results_found) lateinit var mSearchResultFoundText: String
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null
    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    private var channelCardAdapter: ChannelCardAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come before fetchChannelDetails, which relies on mChannelDetailPresenter
        // being set.
        injectDependencies()
        fetchChannelDetails()
        // Tracking runs right after the fetch is started, so channel may still be null here if the
        // details arrive asynchronously.
        CleverTapUtil.trackChannelDetailViewed(channel, user, organization)
    }

    @OnClick(R.id.channel_notification_image_view)
    fun onChannelNotificationImageViewClick() {
        // A local copy is taken so the null check also holds for the calls below, even though the
        // field is mutable.
        val channel = channel
        if (channel != null) {
            mChannelNotificationImageView.setAnimation(R.raw.bell_animation)
            mChannelNotificationImageView.p(true)
            mChannelNotificationImageView.r()
            // The request flips the current subscription state, subscribing when not subscribed
            // and unsubscribing otherwise.
            mChannelDetailPresenter.subscribeChannel(channel.id, !channel.isSubscribed)
        }
    }

    @OnClick(2131366659)
    fun onClearFilterButton() {
        // Filters are cleared before the list is reset, so the reload runs without them.
        clearFilters()
        resetCardList()
        showPullToRefreshState(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_channel_detail_v2, menu)

        filterMenuItem = menu.findItem(R.id.menuItem_channelDetail_more)
        searchMenuItem = menu.findItem(R.id.menuItem_channelDetail_search)
        // Both the search and the more items start hidden; the toolbar icons get the organization
        // tint through ActionBarUtil, using id 0 when there is no organization.
        searchView = searchMenuItem?.actionView as SearchView
        ActionBarUtil.setMenuItemIcon(context, moreMenuDrawable(),
                filterMenuItem, organization?.id ?: 0)

        filterMenuItem?.let {
            it?.icon = moreMenuDrawable();
        }
        (filterMenuItem?.icon)?.mutate();
        searchMenuItem?.setIcon(mSearchDrawable);
        searchMenuItem?.setVisible(false);
        filterMenuItem?.setVisible(false);
        ActionBarUtil.setMenuItemIcon(context, mSearchDrawable,
            searchMenuItem, organization?.id ?: 0)

        setupSearchView()
        setupSearchListener(searchView)
        bindSearchMenuItem(searchMenuItem)

        super.onCreateOptionsMenu(menu, inflater)
    }

    private var hideMembersGroupList: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_channel_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, view)
        // The host activity doubles as the context and, when it implements
        // ChannelDetailFragmentV2Listener, as the source of organization, user and session; with
        // any other host, these all stay null.
        context = activity
        listener = activity as? ChannelDetailFragmentV2Listener?
        organization = listener?.getOrganization()
        user = listener?.getUser()
        sessionManager = listener?.getSessionManager()
        // With no user the organization id falls back to 0 when the primary colour preference is
        // looked up.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))

        // The members-list flag defaults to false when the organization or its configs are
        // missing, so the follower list stays openable.
        hideMembersGroupList = organization?.configs?.let {
            PresentationUtility.isConfigTrue(it, "hide_members_group_list")
        } ?: false

        // These setup steps run after the listener-derived fields are set, since they read
        // organization, user and accentColor.
        bindChannelDetails()
        setupRefreshLayout()
        setupBigCardList()
        setupFilterList()

        // Turning on the options menu makes onCreateOptionsMenu run, which reads organization and
        // context set above.
        setHasOptionsMenu(true)

        return view
    }

    fun onEventMainThread(event: UpdateCardEvent?) {
        // Card updates from the bus are applied only when the adapter exists and the event carries
        // a card.
        event?.card?.let { card ->
            channelCardAdapter?.updateCard(card)
        }
    }

    @OnClick(R.id.appCompatButton_channelDetail_follow)
    fun onFollowButtonClick() = toggleFollow(true)

    @OnClick(R.id.group_channelDetail_followersCount, R.id.appCompatTextView_channelDetail_followersCount)
    fun onFollowerLabelClicks() {
        // When the organization hides member lists, the follower labels do nothing at all; when
        // the channel is not loaded yet, a generic error is shown.
        if (!hideMembersGroupList) {
            channel?.let {
                BaseNavigator.openPeople(context, "channel_detail_screen_type", it.id)
            } ?: showSnackBar(mSomethingWentWrongMessage)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuItem_channelDetail_more -> buildMenuOptions()
            android.R.id.home -> (context as? Activity)?.onBackPressed()
        }
        // The parent still handles every item, including the ones dealt with here.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        handlePause()
    }

    override fun onStart() {
        super.onStart()
        // The field is injected in onActivityCreated, which runs after onStart can be reached on
        // some paths, so the initialization check guards against touching an unset lateinit; the
        // registration check stops a second subscription when the fragment restarts.
        if (this::mEventBus.isInitialized && !mEventBus.l(this)) {
            mEventBus.s(this)
        }
        mRvSearchResult.playVisibleVideo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending presenter work is disposed before the views go away, so no result is delivered
        // to an unbound view.
        mChannelDetailPresenter.disposeAll()
        // Unregistering here mirrors the onStart registration, so events stop reaching views that
        // ButterKnife is about to unbind.
        if (this::mEventBus.isInitialized && mEventBus.l(this)) {
            mEventBus.B(this)
        }
        CustomSnackBarUtil.cancelHide()
        mRvSearchResult.stopMedia()
        // Unbinding comes last because the cleanup calls above still touch bound views such as
        // mRvSearchResult.
        unbinder?.unbind()
    }

    override fun onCardMarkedComplete(card: Card?, isMarkAsCompleteRequest: Boolean) {
        CleverTapUtil.trackMarkAsCompleted(card, isMarkAsCompleteRequest)
    }

    fun publishPathway(cardId: String?): Single<ResponseResult>? =
        mChannelDetailPresenter.publishPathway(cardId)

    fun removeCard(card: Card?) {
        // Nothing is sent unless a presenter exists, the card has an id and the channel is loaded;
        // the presenter API takes a list, so the single id is wrapped in one.
        if (hasPresenter() && card?.id != null && channel != null) {
            val idList: MutableList<String> = ArrayList()
            idList.add(card.id)
            mChannelDetailPresenter.removeChannelCards(channel!!.id, idList)
        }
    }

    fun featureCard(card: Card?) {
        mChannelDetailPresenter.markCardComplete(card, true, null, null)
    }

    fun promoteCard(card: Card?, isPromote: Boolean) {
        mChannelDetailPresenter.promoteCard(card, isPromote)
    }

    fun requestFeaturedCard(card: Card?, isFeaturedRequest: Boolean) {
        // Check already card count in channel
        val channelCount = channelCardAdapter?.getChannelCardCount() ?: return
        // A featured request is refused once the adapter reports exactly ten channel cards;
        // unpinning is always allowed through, since only isFeaturedRequest triggers the limit.
        if (isFeaturedRequest && channelCount == 10) {
            this.showSnackBar(this.featuredCardLimitMessage())
        } else if (hasPresenter() && card != null && channel != null) {
            // The pin ties the card (object) to this channel (pinnable) by their ids and type
            // names.
            val pinRequest = PinRequest()
            pinRequest.pinnableId = channel!!.id
            pinRequest.pinnableType = "Channel"
            pinRequest.objectId = card.id
            pinRequest.objectType = "Card"
            mChannelDetailPresenter.pinOrUnpinCard(isFeaturedRequest, pinRequest, channel?.id ?: 0, card)
        }
    }


}
