/*
 * Shows a group's content as a vertical list of horizontal carousels, each requested from
 * GroupDetailsV2Presenter and filled in when the presenter calls back through the
 * GroupChannelAndCardListView and AssignmentView methods. The host supplies sorted carousel tabs
 * and a group id through newInstance or initCarousels. onCreate reads the user, organization and
 * session service from the host listener, onCreateView binds views and builds the adapter, and
 * onActivityCreated injects the presenters before any load. loadCarousels adds a loading
 * placeholder for each recognised carousel and fires the matching request; openCarouselTab,
 * openCard, showCardMessage and showChannel then hand loaded items to the adapter and post
 * GroupDetailsEventV2 with the tab's count. Card actions from the adapter and the bottom sheet go
 * to the presenters, and card changes come back through EventBus handlers that patch the adapter's
 * cards.
 */
package com.galvatro.feature.groupDetailsCardV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelInnerModel
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetails.view.GroupChannelAndCardListView
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupCarouselItemAdapter
import com.galvatro.feature.groupDetailsCardV2.view.event.GroupDetailsEventV2
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.view.LoadDataFragment
import com.media.controller.Media

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Acts as the view for two presenters at once: GroupDetailsV2Presenter delivers carousel data and
 * card results, and AssignmentPresenter reports dismissed assignments through showCardDismissed.
 */
class GroupDetailedV2ContentFragment : LoadDataFragment(), GroupChannelAndCardListView,
    AssignmentView {

    /**
     * Injected in injectDependencies. It handles every carousel fetch and card action, and it can
     * call back into this fragment only after setCardListView has run.
     */
    @Inject
    lateinit var mGroupDetailsV2Presenter: GroupDetailsV2Presenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    /**
     * Used only to register and unregister this fragment for its onEventMainThread handlers. Every
     * post in this class goes to EventBus.getDefault() instead.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindView(R.id.group_content_RV)
    lateinit var mGroupContentRV: RecyclerView

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindView(R.id.layout_groupDetail_emptyScreen)
    lateinit var mEmptyViewContainer: ConstraintLayout

    /**
     * Text placed in the empty-state message view by showEmptyState.
     */
    @BindString(R.string.courseware_empty_msg)
    lateinit var mEmptyView: String

    @BindColor(R.color.default_background)
    @JvmField
    var mBackgroundColor: Int = 0

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.delete_smart_card_insight_successful_message)
    lateinit var mDeleteSmartCardMsg: String

    /**
     * Starts as an empty list, so if loadCarousels runs before newInstance or initCarousels has
     * set the tabs, the empty state is shown.
     */
    private var carouselsTabs: List<GroupCarouselsTab>? = ArrayList()

    private var carouselAdapter: GroupCarouselItemAdapter? = null

    private var user: User? = null

    private var organization: Organization? = null

    private var listener: GroupDetailsContentFragmentListener? = null

    private var sessionManagerService: SessionManagerService? = null

    /**
     * Group whose assigned, shared, channel and featured content is requested. It is also passed
     * to the host when a built-in carousel is opened.
     */
    private var groupId: Int = 0

    /**
     * Every request in this class asks for this many items per carousel.
     */
    private val pageSize = 10

    /**
     * Nothing in this class changes the offset, so every fetch asks for the first page of 10
     * items.
     */
    private var pageOffset = 0

    /**
     * When true, onActivityCreated loads the carousels itself. When false, loading waits for
     * initCarousels.
     */
    private var isFromPagerAdapter = false

    /**
     * Passed to fetchGroupCards and fetchGroupChannels. Only hideRefresh writes it in this class,
     * and it sets it to false.
     */
    private var isRefreshing = false

    private var unbinder: Unbinder? = null

    /**
     * Both presenters are lateinit and are filled by the component, so they must be injected
     * before setCardListView and attachView are called on them. The component comes from the
     * hosting activity through getComponent.
     */
    private fun injectDependencies() {
        val groupDetailsComponent = getComponent(GroupDetailsComponent::class.java)
        groupDetailsComponent.injectGroupDetailedV2ContentFragment(this)
        mGroupDetailsV2Presenter.setCardListView(this)
        mAssignmentPresenter.attachView(this)
    }

    /**
     * Hides the list and shows the empty container with the default background and the
     * courseware-empty message. loadCarousels calls it when there are no tabs.
     */
    override fun showEmptyState() {
        mEmptyViewContainer.setBackgroundColor(mBackgroundColor)
        mGroupContentRV.visibility = View.GONE
        mEmptyViewContainer.visibility = View.VISIBLE
        mEmptyViewMessage.text = mEmptyView
    }

    override fun hideEmptyState() {
        mEmptyViewContainer.visibility = View.GONE
        mGroupContentRV.visibility = View.VISIBLE
    }

    /**
     * Clears the flag so that later group card and channel requests are not sent as refreshes.
     */
    override fun hideRefresh() {
        isRefreshing = false
    }

    // This screen has no tabs of its own; the host activity owns tab selection.
    override fun selectTab(tabIndex: Int) {
    }

    /**
     * Builds one loading placeholder per recognised tab and fires the request that will fill it.
     * The results arrive asynchronously through openCarouselTab, openCard, showChannel or
     * showCardMessage. A non-custom tab whose label is not Assigned, Shared, Channels or Featured
     * gets no placeholder and no request.
     */
    private fun loadCarousels() {
        carouselsTabs?.let { carousels ->
            val isNotNullOrEmpty = carousels.isNotNullOrEmpty()
            if (isNotNullOrEmpty) {
                val carouselItems = ArrayList<HorizontalCarouselItem>()
                for (carousel in carousels) {
                    val label = carousel.defaultLabel
                    val customCarousel = carousel.customCarousel
                    // Custom carousels, whether typed Channels or not, are requested through
                    // fetchCustomCarousel with the carousel's own type and label. The answer comes
                    // back through openCarouselTab.
                    if (customCarousel) {
                        if ("Channels".equals(carousel.type, ignoreCase = true)) {
                            addCarouselItem(carouselItems, carousel)

                            mGroupDetailsV2Presenter.fetchCustomCarousel(
                                user?.id ?: 0,
                                user?.uid ?: 0,
                                carousel,
                                pageSize,
                                pageOffset,
                                PresentationUtility.isFeatureEnabledInSettings(
                                    context,
                                    LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,
                                    user?.organizationId ?: 0
                                ),
                                carousel.type,
                                label
                            )
                        } else {
                            addCarouselItem(carouselItems, carousel)

                            mGroupDetailsV2Presenter.fetchCustomCarousel(
                                user?.id ?: 0,
                                user?.uid ?: 0,
                                carousel,
                                pageSize,
                                pageOffset,
                                PresentationUtility.isFeatureEnabledInSettings(
                                    context,
                                    LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,
                                    user?.organizationId ?: 0
                                ),
                                carousel.type,
                                label
                            )
                        }
                    } else if ("Assigned".equals(label, ignoreCase = true)) {
                        // Built-in tabs are matched by label, case-insensitively. Assigned and
                        // Shared both use fetchGroupCards with a lowercase type string, and
                        // openCard later uses that same string to label the result.
                        addCarouselItem(carouselItems, carousel)
                        mGroupDetailsV2Presenter.fetchGroupCards(
                            groupId,
                            "assigned",
                            pageSize,
                            pageOffset,
                            PresentationUtility.isFeatureEnabledInSettings(
                                context,
                                LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,
                                user?.organizationId ?: 0
                            ),
                            isRefreshing
                        )
                    } else if ("Shared".equals(label, ignoreCase = true)) {
                        addCarouselItem(carouselItems, carousel)
                        mGroupDetailsV2Presenter.fetchGroupCards(
                            groupId,
                            "shared",
                            pageSize,
                            pageOffset,
                            PresentationUtility.isFeatureEnabledInSettings(
                                context,
                                LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,
                                user?.organizationId ?: 0
                            ),
                            isRefreshing
                        )
                    } else if ("Channels".equals(label, ignoreCase = true)) {
                        addCarouselItem(carouselItems, carousel)
                        mGroupDetailsV2Presenter.fetchGroupChannels(
                            groupId,
                            pageSize,
                            pageOffset,
                            isRefreshing
                        )
                    } else if ("Featured".equals(label, ignoreCase = true)) {
                        addCarouselItem(carouselItems, carousel)
                        mGroupDetailsV2Presenter.fetchFeaturedCards(
                            groupId,
                            "Team",
                            pageSize,
                            pageOffset
                        )
                    }
                    // Called inside the loop, so the adapter is handed the list again after each
                    // tab is considered, including tabs that added nothing.
                    carouselAdapter?.setCarouselItems(carouselItems)
                }
            } else {
                // Reached when the tab list is empty. The ?: below covers a null list.
                showEmptyState()
            }
        } ?: showEmptyState()
    }


    /**
     * Requires onCreate to have run first, because the adapter captures the user and organization
     * at construction. If there is no context, no adapter is built, and every later
     * carouselAdapter?. call does nothing.
     */
    private fun setupRecyclerView() {
        val linearLayoutManager = WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mGroupContentRV.layoutManager = linearLayoutManager
        // The mini-card listener is attached before the adapter is set on the RecyclerView, so
        // card actions are wired from the first bind.
        carouselAdapter =
            context?.let { GroupCarouselItemAdapter(it, "group_details_screen_type", user, organization) }?.apply {
                setMiniCardListener(cardListener)
            }
        carouselAdapter?.setListener(carouselItemListener)
        mGroupContentRV.adapter = carouselAdapter
    }

    /**
     * Writes a card's progress to the session cache for the current user's uid. A null card, or a
     * missing session service, skips the write. The result is only logged.
     */
    private fun updateCardInCache(mCard: Card?) {
        mCard?.let {
            sessionManagerService?.updateCardProgress(object : SingleSubscriber<Boolean?>() {
                override fun onSuccess(isCardGetsUpdated: Boolean?) {
                    if (isCardGetsUpdated!! && EdDataConstant.hasLoadedSettings) {
                        Timber.d("Got True from the updateCard ")
                    }
                }

                override fun onError(error: Throwable) {
                    // Failures are logged only once settings have loaded, and are otherwise
                    // ignored.
                    if (!EdDataConstant.hasLoadedSettings) return
                    Timber.e("executed onError of the updateCard ${error.message}")
                }
            }, it, user?.uid ?: 0)
        }
    }

    /**
     * Routes taps on a carousel header. A positive carouselId means a custom carousel built by
     * addCarouselItem, and any other id means a built-in one matched by carouselType.
     */
    private val carouselItemListener =
        object : GroupCarouselItemAdapter.GroupCarouselItemAdapterListener {
            override fun onCarouselItemClick(carouselItem: HorizontalCarouselItem) {
                // Example: a custom carousel with id 42 and type Channels opens the host's
                // carousel list with "42", while any other custom type opens insights for "42".
                if (carouselItem.carouselId > 0) {
                    if ("Channels".equals(carouselItem.carouselType, ignoreCase = true)) {
                        listener?.openCarouselList(
                            groupId,
                            carouselItem.label,
                            carouselItem.carouselId.toString()
                        )
                    } else {
                        BaseNavigator.openInsights(
                            context,
                            false,
                            carouselItem.carouselId.toString(),
                            carouselItem.label,
                            "group_details_screen_type",
                            "carouselcard",
                            user?.id ?: 0,
                            null,
                            false
                        )
                    }
                } else if ("Channels".equals(carouselItem.carouselType, ignoreCase = true)) {
                    // A built-in Channels carousel opens the host list with no carousel id.
                    listener?.openCarouselList(
                        groupId,
                        carouselItem.label,
                        null
                    )
                } else if ("Featured".equals(
                        carouselItem.carouselType,
                        ignoreCase = true
                    )
                ) {
                    // For Featured, the group id takes the place of the carousel id, and the label
                    // is passed both as the screen label and as the source argument.
                    BaseNavigator.openInsights(
                        context,
                        false,
                        groupId.toString(),
                        carouselItem.label,
                        "group_details_screen_type",
                        carouselItem.label,
                        user?.id ?: 0,
                        null,
                        false
                    )
                } else if ("Assigned".equals(
                        carouselItem.carouselType,
                        ignoreCase = true
                    )) {
                    listener?.openCardList("group_details_screen_type", "assigned", groupId)
                } else if ("Shared".equals(
                        carouselItem.carouselType,
                        ignoreCase = true
                    )) {
                    listener?.openCardList("group_details_screen_type", "shared", groupId)
                }
            }
        }

    /**
     * Receives card-level actions from the carousel adapter. Several callbacks are empty here, so
     * those actions have no effect on this screen.
     */
    private val cardListener = object : MiniCardListener {

        override fun onCardAction(card: Card?) {
            // Channel-typed cards include those relabelled by markCardsAsChannel, so every card in
            // a Channels carousel takes this branch.
            if ("SearchChannel".equals(card?.type, ignoreCase = true) ||
                "Channel".equals(card?.type, ignoreCase = true)
            ) {
                val chanel = ChannelEntityDataMapper.toChannelFromCard(card)
                // A channel that does not allow following is not opened, and the coming-soon label
                // is shown instead.
                if (chanel.allowFollow) {
                    CardNavigator.openChannel(context, chanel, "group_details_screen_type")
                } else showErrorMessage(mComingSoonLabel)
            } else {
                CardNavigator.openCardWithSessionCheck(
                    context,
                    card,
                    "",
                    user,
                    null,
                    sessionManagerService
                )
            }
        }

        // This listener never exposes a current card.
        override fun getCard(): Card? {
            return null
        }

        override fun followUser(user: User?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        }

        override fun shareCard(card: Card?, screenType: String?) {
            showCardBottomSheet(card, screenType)
        }

        override fun joinChannel(
            channel: Channel?,
            isFollowRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            // Following a channel needs both a channel and a signed-in user; if either is null,
            // the call is dropped and the callback is never invoked. This path sends the user's
            // uid, while requestCardEnrollment sends the user's id.
            channel?.let {
                user?.let { currentUser ->
                    mGroupDetailsV2Presenter.followOrUnfollowChannel(
                        it.id,
                        currentUser.uid,
                        isFollowRequest,
                        apiRequestCallback
                    )
                }
            }
        }

        override fun showMessage(errorMessage: String) {
            showErrorMessage(errorMessage)
        }

        // Forwarded to the host as its empty-carousels signal.
        override fun dismiss() {
            listener?.onEmptyCarousels()
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
        }

        // Both progress changes and removals only refresh the cached progress. The position is not
        // used.
        override fun setCardProgress(card: Card?, position: Int) {
            updateCardInCache(card)
        }

        override fun showTagsDialog(
            context: Context?,
            screenType: String?,
            tags: ArrayList<String>?
        ) {
            // Logs an analytics event with the screen type and tags. No dialog is shown from here.
            mGalvaTroAnalyticsService.logEventWithProperties(context, screenType, tags)
        }

        // Returns the offline file path for the card under the current user's uid, computed by
        // PresentationUtility.
        override fun getCardLabel(card: Card?): String {
            return PresentationUtility.getOfflineFilePath(context, user?.uid ?: 0, card)
        }

        override fun removeCard(card: Card?) {
            updateCardInCache(card)
        }

        // Returns a Single that emits the card's offline status for the current user.
        override fun fetchCardCount(card: Card?): Single<Int> {
            return PresentationUtility.getOfflineStatusSingle(context, user?.uid ?: 0, card?.id)
        }

        override fun fetchCount(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
            mGroupDetailsV2Presenter.fetchOfflineContentStatus(
                cardId,
                uid,
                callback
            )
        }

        // Converts the card to a channel and returns the presenter's follow or unfollow Single for
        // it, keyed by the user's id (0 when there is no user).
        override fun requestCardEnrollment(card: Card?, isFollowRequest: Boolean): Single<*>? {
            return if (isFollowRequest) {
                mGroupDetailsV2Presenter.followChannel(
                    ChannelEntityDataMapper.toChannelFromCard(card).id,
                    user?.id ?: 0
                )
            } else {
                mGroupDetailsV2Presenter.unfollowChannel(
                    ChannelEntityDataMapper.toChannelFromCard(card).id,
                    user?.id ?: 0
                )
            }
        }

        override fun toggleCardLike(
            card: Card?,
            isLikeRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            card?.let {
                mGroupDetailsV2Presenter.likeOrUnlikeCard(
                    it.id,
                    "Card",
                    isLikeRequest,
                    apiRequestCallback
                )
            }
        }

        // Builds a user click listener and fires it at once, so binding immediately performs the
        // click. Without a session service, nothing happens.
        override fun bindCardView(view: View?, context: Context?, user: User?, cardId: String?) {
            sessionManagerService?.let {
                val userClickListener = createUserClickListener(
                    context,
                    it,
                    user,
                    cardId
                )
                // The clicked user is the one passed in, and the fragment's own user is supplied
                // by createUserClickListener.
                userClickListener.onClick(view)
            }
        }

        override fun setTeamItemSelected(teamListItem: TeamListItem?, isJoinRequest: Boolean) {
            TODO("not implemented")
        }

        override fun joinTeam(
            teamListItem: TeamListItem,
            isFollowRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
        }
    }

    /**
     * The user parameter shadows the field, so this.user is needed to pass the signed-in user
     * beside the clicked one.
     */
    private fun createUserClickListener(
        context: Context?,
        sessionManagerService: SessionManagerService,
        user: User?,
        cardId: String?
    ): UserOnClickListener {
        return UserOnClickListener(
            context,
            sessionManagerService,
            user,
            this.user,
            "group_details_screen_type"
        )
    }

    /**
     * Opens the card options sheet and maps each option to a presenter call. Options with empty
     * bodies do nothing on this screen.
     */
    private fun showCardBottomSheet(card: Card?, screenType: String?) {
        val reportTypes = ArrayList<String>()
        // Bookmark is the only extra report type offered by this sheet.
        reportTypes.add("bookmark")
        val customBottomSheetDialog = CustomBottomSheetDialog(
            context,
            card,
            screenType,
            user,
            organization,
            sessionManagerService,
            reportTypes,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun bookmarkCard(card: Card, isBookmarkRequest: Boolean): Single<ResponseResult>? {
                    return mGroupDetailsV2Presenter.bookmarkOrUnbookmarkCard(
                        card.id,
                        "Card",
                        isBookmarkRequest
                    )
                }

                override fun markAsIncomplete(card: Card?) {
                    // Marking as incomplete first asks for confirmation. Only the positive button
                    // closes the dialog and calls the presenter, with true and two null arguments.
                    val lPositiveListener =
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            mGroupDetailsV2Presenter.markAsIncomplete(card, true, null, null)
                        }
                    DialogBuilderUtil.showAlertDialog(
                        context,
                        mPleaseNoteStr,
                        mMarkAsIncompleteMessageStr,
                        mConfirmStr,
                        mCancelLabel,
                        lPositiveListener,
                        null,
                        true,
                        0
                    )
                }

                override fun promoteCard(card: Card) {
                    mGroupDetailsV2Presenter.promoteCard(card)
                }

                override fun unpromoteCard(card: Card) {
                    mGroupDetailsV2Presenter.unPromoteCard(card)
                }

                // Deletion needs a card and is keyed by its id and the user's uid (0 without a
                // user). The third argument is false, and the sheet's data string is passed last.
                override fun deleteCard(card: Card?, data: String) {
                    card?.let {
                        mGroupDetailsV2Presenter.deleteCard(
                            card.id,
                            user?.uid ?: 0,
                            false,
                            data
                        )
                    }
                }

                override fun dismissAssignment(card: Card) {
                    mAssignmentPresenter.dismissAssignment(card, user?.uid ?: 0, context)
                }

                override fun publishCard(cardId: String): Single<ResponseResult>? {
                    return null
                }

                override fun dismissCard(card: Card?) {
                }

                override fun removeInterestTopic(card: Card?) {
                }

                override fun toggleFeaturedCard(card: Card?) {
                }

                override fun removeCardFromChannel(card: Card?) {
                }

                override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                // Qualified with the fragment's this, because an unqualified call would resolve to
                // this override and call itself forever.
                override fun showErrorMessage(message: String) {
                    this@GroupDetailedV2ContentFragment.showErrorMessage(message)
                }

                override fun showMessage(message: String) {
                    showInfoMessage(message)
                }
            }
        )
        customBottomSheetDialog.show()
    }

    /**
     * Wraps the tab in a GroupDetailsEventV2 and posts it on the default bus, so the tab's label
     * and total reach any subscriber.
     */
    private fun postCarouselTab(carousel: GroupCarouselsTab?) {
        val groupDetailsEvent = GroupDetailsEventV2()
        groupDetailsEvent.groupCarouselsTab = carousel
        EventBus.getDefault().post(groupDetailsEvent)
    }


    /**
     * Sets every card's type to Channel in place and returns the same list. Example: three cards
     * of any type come back as three Channel cards, which makes onCardAction open them as
     * channels.
     */
    private fun markCardsAsChannel(cards: MutableList<Card>): MutableList<Card> {
        var index = -1
        for (card in cards) {
            index++
            card.type = "Channel"
            cards[index] = card
        }
        return cards
    }

    /**
     * The host context must implement this interface, because onCreate casts the context to it.
     */
    interface GroupDetailsContentFragmentListener {
        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManagerService(): SessionManagerService?

        fun openCarouselList(groupId: Int?, screenLabel: String?, carouselId: String?)

        /**
         * Called from cardListener.dismiss.
         */
        fun onEmptyCarousels()

        fun openCardList(screenType: String?, cardTypeAssigned: String?, groupId: Int?)
    }

    /**
     * Adds a placeholder in the loading state for one tab. The carouselType set here is what
     * carouselItemListener matches when the header is tapped.
     */
    private fun addCarouselItem(
        collectionList: MutableList<HorizontalCarouselItem>,
        groupCarousel: GroupCarouselsTab
    ) {
        val collectionItem = HorizontalCarouselItem()
        collectionItem.isLoading = true
        collectionItem.label = groupCarousel.defaultLabel
        // Custom tabs are identified by their type and built-in tabs by their label. Example: a
        // built-in tab labelled Shared gets carouselType Shared.
        collectionItem.carouselType =
            if (groupCarousel.customCarousel) groupCarousel.type else groupCarousel.defaultLabel
        collectionItem.carouselId = groupCarousel.id
        collectionList.add(collectionItem)
    }

    override fun showError(errorMessage: String?) {
        showErrorMessage(errorMessage)
    }

    override fun showRefreshError(message: String?) {
        showErrorMessage(message)
    }

    /**
     * Sends this callback into updateOfficialStatus, so the flag becomes the card's isOfficial
     * state and the promote or unpromote message is shown.
     */
    override fun updateCardBookmark(smartBite: Card?, isLikeRequest: Boolean) {
        updateOfficialStatus(smartBite, isLikeRequest)
    }

    /**
     * Turns a custom carousel result into a loaded item. If the model is null or no adapter
     * exists, the placeholder with the tab's default label is removed instead.
     */
    override fun openCarouselTab(cardInnerModel: CardInnerModel?, groupCarousel: GroupCarouselsTab?) {
        var isError = true
        cardInnerModel?.let {
            val collectionItem = HorizontalCarouselItem()
            collectionItem.isLoading = false
            collectionItem.total = it.total
            groupCarousel?.let { carousel ->
                collectionItem.label = carousel.defaultLabel
                collectionItem.carouselType = carousel.type
                val carouselType = collectionItem.carouselType
                collectionItem.carouselId = carousel.id

                if ("Channels".equals(carouselType, ignoreCase = true)) {
                    // The cards list is changed in place here, so the later read of it.cards sees
                    // the Channel types too.
                    val list = markCardsAsChannel(it.cards)
                    collectionItem.cardList = list
                } else {
                    collectionItem.cardList = it.cards
                }
            }

            val list = it.cards
            // Example: total 25 with 10 cards returned gives an item total of 25, but the posted
            // tab carries total 10, the count actually loaded. Nothing is posted when no cards
            // came back.
            if (list.isNotEmpty()) {
                groupCarousel?.total = it.cards.size
                postCarouselTab(groupCarousel)
            }

            // isError stays true only when the model was null or there is no adapter.
            if (null != carouselAdapter) {
                isError = false
                carouselAdapter?.updateCarouselItem(collectionItem)
            }
        }
        if (isError) {
            carouselAdapter?.removeCarouselItem(groupCarousel?.defaultLabel)
        }
    }

    /**
     * The other way to load besides onActivityCreated. It loads at once, so it must run after
     * injection has filled the presenter.
     */
    fun initCarousels(carousels: List<GroupCarouselsTab>, groupId: Int, isFromPagerAdapter: Boolean) {
        this.carouselsTabs = DataUtils.sortGroupCarouselsTabs(carousels)
        this.groupId = groupId
        this.isFromPagerAdapter = isFromPagerAdapter
        loadCarousels()
    }

    /**
     * Fills the Assigned or Shared carousel from fetchGroupCards. Any other cardType leaves the
     * label and type unset. The tab event is posted even when the list is empty.
     */
    override fun openCard(cardInnerModel: CardInnerModel?, cardType: String?) {
        val groupCarouselsTab = GroupCarouselsTab()
        val collectionItem = HorizontalCarouselItem()

        when (cardType) {
            "assigned" -> {
                groupCarouselsTab.defaultLabel = "Assigned"
                collectionItem.carouselType = "Assigned"
                collectionItem.label = "Assigned"
            }
            "shared" -> {
                groupCarouselsTab.defaultLabel = "Shared"
                collectionItem.carouselType = "Shared"
                collectionItem.label = "Shared"
            }
        }

        collectionItem.isLoading = false
        cardInnerModel?.let {
            collectionItem.cardList = it.cards
        }

        collectionItem.total = cardInnerModel?.total!!
        carouselAdapter?.updateCarouselItem(collectionItem)
        cardInnerModel?.let {
            groupCarouselsTab.total = it.total
        }
        postCarouselTab(groupCarouselsTab)
    }

    /**
     * A null result leaves the card unchanged. Otherwise the returned state is copied onto the
     * card, and a CARD_COMPLETE_EVENT is posted for it.
     */
    override fun updateMarkAsComplete(mCard: Card, markAsComplete: MarkAsComplete?) {
        markAsComplete?.let {
            mCard.completionState = it.state
            onCardUpdated(mCard, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
        }
    }

    /**
     * Only records the completion change through CleverTapUtil. The card itself is not changed
     * here.
     */
    override fun setCardCompleted(mCard: Card?, isMarkAsCompleteRequest: Boolean) {
        mCard?.let {
            CleverTapUtil.trackMarkAsComplete(it, isMarkAsCompleteRequest)
        }
    }

    /**
     * Injection happens here rather than in onCreate, so presenter calls are only safe from this
     * point on. Fragments created for the pager load now, while others wait for initCarousels.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        if (isFromPagerAdapter) {
            loadCarousels()
        }
    }

    /**
     * Caches the host's user, organization and session service once. The adapter built in
     * onCreateView and every request use these values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An unchecked cast, so a host that does not implement the interface throws
        // ClassCastException here.
        listener = context as GroupDetailsContentFragmentListener
        user = listener?.getUser()
        organization = listener?.getOrganization()
        sessionManagerService = listener?.getSessionManagerService()
    }

    /**
     * Binding must come before setupRecyclerView, which uses the bound RecyclerView.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val mView = inflater.inflate(R.layout.group_detailed_v2_content_layout, container, false)
        unbinder = ButterKnife.bind(this, mView)
        setupRecyclerView()
        return mView
    }

    /**
     * Pairs with the registration in onStart, so the handlers stay active between onStart and
     * onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEventBus.unregister(this)
    }

    /**
     * The isInitialized checks cover the case where the view is destroyed before onActivityCreated
     * injected the presenters. Any exception during teardown is caught and logged only once
     * settings have loaded.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (this::mGroupDetailsV2Presenter.isInitialized) {
                mGroupDetailsV2Presenter.clearSubscriptions()
            }
            if (this::mAssignmentPresenter.isInitialized) {
                mAssignmentPresenter.stop()
            }
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>> ${e.message}")
            }
        }
    }

    fun onEventMainThread(updateChannel: UpdateChannel) {
        val channel = updateChannel.channel
    }

    /**
     * The check keeps repeated onStart calls from registering twice. Registration uses priority
     * 10.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Fills the Featured carousel from fetchFeaturedCards, always under the fixed Featured label
     * and type.
     */
    override fun showCardMessage(cardList: CardInnerModel?, carouselsLabel: String) {
        val groupCarouselsTab = GroupCarouselsTab()
        val collectionItem = HorizontalCarouselItem()
        collectionItem.isLoading = false
        collectionItem.carouselType = "Featured"
        collectionItem.label = "Featured"
        cardList?.let {
            collectionItem.cardList = it.cards
        }
        collectionItem.total = cardList?.total!!
        carouselAdapter?.updateCarouselItem(collectionItem)

        groupCarouselsTab.defaultLabel = "Featured"
        // The tab event is posted only when at least one card came back, and it carries the number
        // of cards loaded.
        if (cardList?.cards?.isNotEmpty() == true) {
            groupCarouselsTab.total = cardList.cards.size
            postCarouselTab(groupCarouselsTab)
        }
    }

    /**
     * Shows the success text through showErrorMessage and posts a DISMISS_ASSIGNMENT update for
     * the card on the default bus.
     */
    override fun showCardDismissed(card: Card?) {
        showErrorMessage(mDismissAssignmentSuccessMessage)
        val event = UpdateCardEvent()
        event.updateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
        event.card = card
        EventBus.getDefault().post(event)
    }

    /**
     * A null card posts nothing. Otherwise the card and its update state go out as an
     * UpdateCardEvent on the default bus.
     */
    override fun onCardUpdated(card: Card?, updateState: UpdateCardEvent.CardUpdateState) {
        card?.let {
            val event = UpdateCardEvent()
            event.card = it
            event.updateState = updateState
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Sets the flag on the card when present, then posts PROMOTE or UN_PROMOTE. A null card posts
     * nothing, but still shows the message.
     */
    fun updateOfficialStatus(mCard: Card?, isOfficial: Boolean) {
        mCard?.let { card ->
            card.isOfficial = isOfficial
        }
        onCardUpdated(
            mCard, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
        )
        // Both outcomes are shown through showErrorMessage.
        showErrorMessage(
            if (isOfficial) mCardSuccessfullyPromoted
            else mCardSuccessfullyUnPromoted
        )
    }

    /**
     * Fills the Channels carousel from fetchGroupChannels. It posts the tab with the server total,
     * even when no channels came back.
     */
    override fun showChannel(respModel: ChannelInnerModel?) {
        val groupCarouselsTab = GroupCarouselsTab()
        val collectionItem = HorizontalCarouselItem()
        collectionItem.isLoading = false
        collectionItem.carouselType = "Channels"
        collectionItem.label = "Channels"
        // Channels are converted to cards so that the adapter can show them like any other
        // carousel.
        collectionItem.cardList = CardEntityDataMapper.toCardsFromChannels(respModel?.channels)
        collectionItem.total = respModel?.total!!
        carouselAdapter?.updateCarouselItem(collectionItem)

        groupCarouselsTab.defaultLabel = "Channels"
        respModel?.let {
            groupCarouselsTab.total = it.total
        }
        postCarouselTab(groupCarouselsTab)
    }

    /**
     * Replaces the matching card in the adapter and refreshes its cached progress. Events without
     * a card are ignored.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.let { updateCardEvent ->
            updateCardEvent.card?.let {
                carouselAdapter?.updateCard(it)
                updateCardInCache(it)
            }
        }
    }

    /**
     * Only events whose cardId equals EdDataConstant.insightKey, ignoring case, refresh the smart
     * bite in the adapter.
     */
    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        if (EdDataConstant.insightKey.equals(event.cardId, ignoreCase = true)) {
            carouselAdapter?.refreshCardState(event.smartBiteId, "")
        }
    }

    /**
     * Scans every card of every carousel item. A card whose id matches mediaId takes the event's
     * media state; otherwise a card matching cardId is set to ENDED. Exceptions are caught and
     * logged only once settings have loaded.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        try {
            event?.let {
                if (carouselAdapter != null) {
                    var updatedCard: Card? = null
                    var removedCard: Card? = null
                    val carouselItems = carouselAdapter?.carouselItems
                    carouselItems?.let { items ->
                        for (item in items) {
                            item.cardList?.let {
                                for (card in it) {
                                    card?.let {
                                        // The mediaId test comes first, so a card matching both
                                        // ids gets the event's state, not ENDED. Only the last
                                        // match of each kind is remembered.
                                        if (event.mediaId != null && event.mediaId.equals(
                                                it.id,
                                                ignoreCase = true
                                            )
                                        ) {
                                            it.mediaState = event.mediaState
                                            updatedCard = it
                                        } else if (event.cardId != null && event.cardId.equals(
                                                it.id,
                                                ignoreCase = true
                                            )
                                        ) {
                                            it.mediaState = Media.MediaState.ENDED
                                            removedCard = it
                                        }
                                    }
                                }
                            }
                        }
                        // The ended card is pushed to the adapter before the updated one, and each
                        // push happens at most once per event.
                        if (removedCard != null) {
                            carouselAdapter?.updateCard(removedCard!!)
                        }
                        if (updatedCard != null) {
                            carouselAdapter?.updateCard(updatedCard!!)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside channel Card Fragment in MediaCardEvent : %s ", e.message)
            }
        }
    }

    companion object {
        /**
         * Sorts the tabs and sets the fields directly on the new instance. If isFromPagerAdapter
         * is true, onActivityCreated loads them; otherwise the host must call initCarousels.
         */
        fun newInstance(
            carousels: List<GroupCarouselsTab>,
            groupId: Int,
            isFromPagerAdapter: Boolean
        ): GroupDetailedV2ContentFragment {
            val groupDetailedContentFragment = GroupDetailedV2ContentFragment()
            groupDetailedContentFragment.carouselsTabs = DataUtils.sortGroupCarouselsTabs(carousels)
            groupDetailedContentFragment.groupId = groupId
            groupDetailedContentFragment.isFromPagerAdapter = isFromPagerAdapter
            return groupDetailedContentFragment
        }
    }
}
