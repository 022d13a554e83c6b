/*
 * Shows one tab of a paged channel list hosted by a parent fragment: the tab label picks which
 * presenter query runs, and results come back through the ChannelListTabView callbacks. onCreate
 * reads the user and organization from the parent, onCreateView binds views and seeds loading
 * placeholders, and onActivityCreated injects dependencies and issues the first load. Paging state
 * (offset, hasMore, pageSize) is shared between the load calls and showChannels, which advances
 * offset by one page per non-empty result. Follow and unfollow results update the adapter row,
 * broadcast an UpdateChannel event and show a dialog, while received UpdateChannel events refresh
 * matching rows.
 */
package com.galvatro.feature.channelList.view.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.channelDetailV2.view.adapter.ChannelDetailBottomSheetAdapter
import com.galvatro.feature.channelList.di.component.ChannelListComponent
import com.galvatro.feature.channelList.presenter.ChannelListPresenter
import com.galvatro.feature.channelList.view.ChannelListTabView
import com.galvatro.feature.channelList.view.activity.ChannelListActivity
import com.galvatro.feature.channelList.view.adapter.ChannelListAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.greenrobot.event.EventBus
import javax.inject.Inject

/**
 * Fragment to show channel list type for the position based on label placed on it
 */
class ChannelListTabFragment : BaseFragment(), ChannelListTabView {

    /**
     * Comes from the parent listener in onCreate; when null, every request sends 0 as the user
     * uid.
     */
    private var currentUser: User? = null
    private var organization: Organization? = null
    /**
     * Parsed from the organization's primary colour; tints the loader and is passed to the
     * adapter.
     */
    private var tabColor: Int = 0
    /**
     * When true, the follower lookup after each page is skipped; the flag is also passed to the
     * adapter.
     */
    private var hidedMemeberGroupList: Boolean = false
    /**
     * A string resource id set by newInstance; -1 matches none of the known tab labels, so
     * loadChannelsForTab falls through to the custom-tab path.
     */
    private var tabLabel: Int = -1
    /**
     * A response of exactly this many channels is read as a sign that more pages exist.
     */
    private var pageSize: Int = 10
    /**
     * Start of the next page; 0 means the next result replaces the list rather than being
     * appended.
     */
    private var offset: Int = 0
    /**
     * Gates onLoadMore so no further page is requested after a short or empty page.
     */
    private var hasMore: Boolean = false
    /**
     * Passed only to the carousel query for custom tabs.
     */
    private var isMultiLanguage: Boolean = false

    /**
     * Set only through newInstance; searched in loadCustomTabChannels for the entry whose id
     * equals tabLabel.
     */
    private var customTabConfigs: List<CustomTabConfig>? = null
    /**
     * Rebuilt by showPlaceholders; the adapter is constructed with this list and receives a fresh
     * one on refresh.
     */
    private var channels: MutableList<Channel>? = null

    /**
     * Checked with isInitialized in onStart and onDestroyView because injection happens only when
     * a component is found.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Used only after injectComponent; isPresenterInjected guards the calls that can run without
     * it.
     */
    @Inject
    lateinit var mChannelListPresenter: ChannelListPresenter

    @BindView(R.id.recyclerView_channelListTabFragment_channelList)
    lateinit var mRvChannelList: RecyclerView

    @BindView(R.id.swipeRefreshLayout_channelListTabFragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Shown instead of the list when the first page comes back empty.
     */
    @BindView(R.id.layout_channelListTabFragment_emptyScreen)
    lateinit var mEmptyScreenContainer: ConstraintLayout

    @BindView(R.id.curate_channel_empty_icon_IV)
    lateinit var mIvEmptyViewIcon: AppCompatImageView

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyViewDescription: AppCompatTextView

    @BindString(R.string.no_channel_message)
    lateinit var mEmptyViewMessage: String

    @BindDrawable(R.drawable.ic_channel_empty_v2)
    lateinit var mDrawableChannel: Drawable

    @BindView(R.id.progressBar_channelListTabFragment_loader)
    lateinit var mPbLoader: ProgressBar

    @BindColor(R.color.default_background)
    @JvmField
    var mDefaultBackgroundColor: Int = 0

    /**
     * Anchor for the no-internet snackbar.
     */
    @BindView(R.id.coordinateLayout_channelListTabFragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String

    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String

    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String

    /**
     * Shown as an error when a clicked channel is null or does not allow following.
     */
    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp: Int = 0

    /**
     * Created in setupRecyclerView, so it is null before onCreateView; hence the safe calls.
     */
    private var adapter: ChannelListAdapter? = null
    /**
     * Kept in a field so the label handler inside the sheet can dismiss it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * The parent fragment, which supplies the user and organization.
     */
    private var listener: ChannelListTabFragmentListener? = null
    /**
     * Released in onDestroyView to drop the bound view references.
     */
    private var unbinder: Unbinder? = null

    /**
     * Receives row actions from ChannelListAdapter and routes them to the presenter, the navigator
     * or the bottom sheet.
     */
    private val channelListAdapterListener = object : ChannelListAdapter.ChannelListAdapterListener {
        override fun onLoadMore() {
            // Paging stops once hasMore is false; showChannels clears it on a short or empty page.
            if (hasMore) {
                // The progress row added here is removed by showChannels when the page arrives.
                adapter?.addProgressItem()
                loadChannelsForTab()
            }
        }

        override fun onFollowChannel(channel: Channel?) {
            if (channel == null) {
                showErrorMessage(mSomethingWentWrongMessage)
                return
            }
            val channelLabel = channel.label
            val channelId = channel.id
            // The true flag marks a follow request; the result comes back through
            // updateFollowStatus.
            mChannelListPresenter.followOrUnfollowChannel(
                channel, channelLabel,
                channelId, true, currentUser?.uid ?: 0
            )
        }

        override fun onChannelClick(channel: Channel?) {
            // Channels that do not allow following are not opened.
            if (channel == null || !channel.allowFollow) {
                showErrorMessage(mComingSoonLabel)
            } else {
                CardNavigator.openChannel(activity, channel, "channel_list_screen_type")
            }
        }

        override fun onClickOverflowMenu(channel: Channel?) {
            val itemList = ArrayList<Int>()
            // Unfollow is offered only for a followed channel the user does not curate; for
            // example, a curator who follows the channel gets Edit, plus Curate when allowed, but
            // no Unfollow.
            if (channel != null && channel.following &&
                !PresentationUtility.isUserCurator(channel, currentUser)
            ) {
                itemList.add(R.string.unfollow_channel_text)
            }
            if (PresentationUtility.isUserCurator(channel, currentUser)) {
                itemList.add(R.string.edit_channel)
            }
            if (PresentationUtility.canEditChannel(activity, channel, currentUser)) {
                itemList.add(R.string.curate_content_label)
            }
            // No sheet opens when no action applies.
            if (itemList.size > 0)
                showBottomSheet(channel, itemList)
        }
    }


    companion object {

        /**
         * The tab label and custom configs are stored directly on fields, not in the arguments
         * bundle.
         */
        fun newInstance(
            tabLabel: Int, customChannelCarouselList: List<CustomTabConfig>?
        ): ChannelListTabFragment {
            val channelFragment = ChannelListTabFragment()
            channelFragment.tabLabel = tabLabel
            channelFragment.customTabConfigs = customChannelCarouselList
            return channelFragment
        }
    }

    /**
     * Must be implemented by the parent fragment; onCreate casts it unconditionally.
     */
    interface ChannelListTabFragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast fails if the fragment has no parent or the parent does not implement
        // the listener.
        listener =
            parentFragment as ChannelListTabFragmentListener
        currentUser = listener!!.getUser()
        organization = listener?.getOrganization()
        // Falls back to organization id 0 when the organization is null.
        val orgPrimaryColor = PresentationUtility.getOrgPrimaryColorPref(activity, organization?.id ?: 0)
        // Color.parseColor throws IllegalArgumentException if the stored colour string cannot be
        // parsed.
        tabColor = Color.parseColor(orgPrimaryColor)
        // False when the organization or its configs are null.
        hidedMemeberGroupList = organization?.configs?.let { PresentationUtility.isConfigTrue(it, "hide_members_group_list") } ?: false
        isMultiLanguage = PresentationUtility.isFeatureEnabledInSettings(
            activity,
            LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,
            currentUser?.organizationId ?: 0
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding must precede setupViews, which touches the bound views and resources.
        val rootView = inflater.inflate(R.layout.fragment_channel_list_tab, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        setupViews()
        setupSwipeRefresh()
        return rootView
    }

    private fun setupViews() {
        // SRC_IN recolours the spinner with the organization's tab colour.
        mPbLoader.indeterminateDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(tabColor, BlendModeCompat.SRC_IN)
        )
        mTvEmptyViewDescription.visibility = View.GONE
        mTvEmptyViewTitle.text = mEmptyViewMessage
        mTvEmptyViewTitle.setTypeface(Typeface.DEFAULT)
        mIvEmptyViewIcon.setImageDrawable(mDrawableChannel)
        mEmptyScreenContainer.setBackgroundColor(mDefaultBackgroundColor)
        // Placeholders are created before setupRecyclerView so the adapter starts with loading
        // rows.
        showPlaceholders()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val mLayoutManager = WrapContentLinearLayoutManager(activity)
        mRvChannelList.layoutManager = mLayoutManager
        adapter = ChannelListAdapter(
            activity,
            mRvChannelList, channels, tabColor, hidedMemeberGroupList, currentUser,
            "channel_list_screen_type"
        )
        adapter!!.setListener(
            channelListAdapterListener
        )
        mRvChannelList.adapter = adapter
    }

    private fun showPlaceholders() {
        channels = ArrayList()
        // The range 0..3 is inclusive, so four placeholder channels flagged isLoading are added.
        for (i in 0..3) {
            val channel = Channel()
            channel.isLoading = true
            channels!!.add(channel)
        }
    }

    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }

    }

    /**
     * Without a connection, nothing is cleared and the spinner is stopped at once.
     */
    private fun onRefreshRequested() {
        if (SystemUtil.hasInternetConnection(activity)) {
            // Resetting offset to 0 makes the next showChannels replace the list instead of
            // appending to it.
            offset = 0
            hasMore = false
            // Old rows are replaced by fresh placeholders until the new page arrives.
            adapter?.removeAllChannels()
            showPlaceholders()
            adapter?.addChannels(channels)
            loadChannelsForTab()
            mSwipeRefreshLayout.isRefreshing = true
        } else {
            showOrganizationSnackbar()
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must run first: loadChannelsForTab calls mChannelListPresenter directly.
        injectComponent()
        loadChannelsForTab()
    }

    private fun injectComponent() {
        // The host activity type decides which component injects this fragment.
        if (activity is ChannelListActivity) {
            val channelListComponent =
                getComponent(ChannelListComponent::class.java)
            if (channelListComponent != null) {
                channelListComponent.injectChannelListTabFragment(this)
                // The view is attached only when the presenter was actually injected.
                if (isPresenterInjected) {
                    mChannelListPresenter.setChannelListTabView(this)
                }
            }
        } else {
            val homeComponent =
                getComponent(HomeComponent::class.java)
            if (homeComponent != null) {
                homeComponent.injectChannelListTabFragment(this)
                if (isPresenterInjected) {
                    mChannelListPresenter.setChannelListTabView(this)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter's pending requests so no callbacks reach a view whose bindings are
        // about to be released.
        if (isPresenterInjected) {
            mChannelListPresenter.unsubscribeAll()
        }

        // Unregisters in onDestroyView, pairing with registration in onStart.
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        // After unbinding, the bound views must not be touched.
        unbinder?.unbind()
    }

    /**
     * EventBus delivers UpdateChannel events here on the main thread, because of the
     * onEventMainThread method name.
     */
    fun onEventMainThread(updateChannel: UpdateChannel?) {
        adapter?.updateChannel(updateChannel?.channel)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check prevents a double registration when onStart runs again.
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
    }

    /**
     * Trace with pageSize 10: a first page of 10 sets hasMore true, replaces the rows and moves
     * offset to 10; a next page of 4 sets hasMore false, appends and moves offset to 20; an empty
     * page at offset 0 clears the list and shows the empty screen, while an empty later page keeps
     * the current list.
     */
    override fun showChannels(channels: List<Channel>?) {
        // The progress row from onLoadMore and the loading state are cleared before the new rows
        // are applied.
        adapter?.removeProgressItem()
        adapter?.finishLoading()
        if (channels.isNotNullOrEmpty()) {
            val size = channels!!.size
            hasMore = size == pageSize
            adapter?.updateChannels(channels, offset != 0)
            offset += pageSize
            showChannelList()
        } else {
            hasMore = false
            if (offset == 0) {
                adapter?.clearChannels()
                showEmptyScreen()
            }
        }
        mSwipeRefreshLayout.isRefreshing = false
        if (!hidedMemeberGroupList)
            // Followers are requested for the page just received; a null list makes
            // loadFollowStatus do nothing.
            loadFollowStatus(channels)
    }

    /**
     * Unlike the empty branch of showChannels, the adapter contents are not cleared here.
     */
    override fun showEmptyState() {
        hasMore = false
        showEmptyScreen()
        mSwipeRefreshLayout.isRefreshing = false
    }

    override fun showFollowers(followers: Followers?) {
        if (followers != null)
            // The adapter matches the followers to a row by channelId.
            adapter?.updateFollowers(followers, followers.channelId)
    }

    private fun showEmptyScreen() {
        mEmptyScreenContainer.visibility = View.VISIBLE
        mRvChannelList.visibility = View.GONE
    }

    private fun showChannelList() {
        mEmptyScreenContainer.visibility = View.GONE
        mRvChannelList.visibility = View.VISIBLE
    }

    /**
     * All the loaders sort by created_at descending and read the shared pageSize and offset.
     */
    private fun loadAllChannels() {
        mChannelListPresenter.getAllChannels(
            currentUser?.uid ?: 0, pageSize, offset, true,
            "desc", "created_at"
        )
    }

    private fun loadMyChannels() {
        mChannelListPresenter.getFollowedChannels(
            currentUser?.uid ?: 0, pageSize, offset, true,
            "desc", "created_at"
        )
    }

    private fun loadUnfollowedChannels() {
        mChannelListPresenter.getChannels(
            currentUser?.uid ?: 0, pageSize, offset, true,
            "desc", "created_at"
        )
    }

    private fun loadCuratorChannels() {
        mChannelListPresenter.getCuratorChannels(
            currentUser?.uid ?: 0, pageSize, offset, true,
            "desc", "created_at", false
        )
    }

    private fun loadCollaboratorChannels() {
        mChannelListPresenter.getMyChannelsSubCategory(
            currentUser?.uid ?: 0, pageSize, offset, true,
            "desc", "created_at", false
        )
    }

    /**
     * Sends a carousel request for each config whose id parses to tabLabel; non-numeric ids never
     * match, and a null list sends nothing.
     */
    private fun loadCustomTabChannels() {
        if (customTabConfigs != null) {
            for (config in customTabConfigs!!) {
                if (config.id?.toIntOrNull() == tabLabel) {
                    // The only loader that sends both the user id and uid and the multi-language
                    // flag.
                    mChannelListPresenter.getCarouselChannels(
                        currentUser?.id ?: 0, currentUser?.uid ?: 0,
                        config.id, pageSize, offset, isMultiLanguage, "discover",
                        "carouselchannel", true
                    )
                }
            }
        }
    }

    /**
     * Loads the channels for this tab's label; any label that is not one of the
     * known tabs is treated as a custom carousel id.
     */
    private fun loadChannelsForTab() {
        // Tab labels outside the five known strings are treated as custom carousel ids.
        when (tabLabel) {
            R.string.my_channels_label -> loadMyChannels()
            R.string.all_channels_label -> loadAllChannels()
            R.string.unfollowed_channel_text -> loadUnfollowedChannels()
            R.string.i_am_curator_label -> loadCuratorChannels()
            R.string.i_am_collaborator_label -> loadCollaboratorChannels()
            else -> loadCustomTabChannels()
        }

    }

    /**
     * Builds a sheet listing the given action labels; it is skipped when the fragment is detached.
     */
    private fun showBottomSheet(channel: Channel?, itemList: MutableList<Int>) {
        if (activity != null) {
            bottomSheetDialog = BottomSheetDialog(activity!!)
            val view = getLayoutInflater().inflate(R.layout.bottom_sheet_main, null)
            bottomSheetDialog?.setContentView(view)
            // The safe cast leaves the default background unchanged if the sheet frame is not
            // found.
            val bottomSheetInternal = bottomSheetDialog?.window?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            bottomSheetInternal?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            val shareToAdapter = ChannelDetailBottomSheetAdapter(activity, itemList)
            shareToAdapter.setListener(object : ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetAdapterListener {
                override fun onLabelSelected(label: Int?) {
                    // Whatever label is chosen, the sheet is dismissed afterwards.
                    when (label) {
                        R.string.edit_channel -> {
                            BaseNavigator.openCreateChannel(activity, "update", channel)
                        }
                        R.string.curate_content_label -> {
                            if (channel != null) {
                                CardNavigator.openCurateChannelContent(activity, channel.id)
                            }
                        }
                        R.string.unfollow_channel_text -> {
                            // Unfollowing is confirmed in a dialog before any request is sent.
                            showUnfollowDialog(channel)
                        }
                    }
                    bottomSheetDialog?.dismiss()
                }

            })
            val shareToRecyclerView = view.findViewById<View>(R.id.bottom_sheet_rv) as RecyclerView
            shareToRecyclerView.layoutManager = LinearLayoutManager(activity)
            shareToRecyclerView.adapter = shareToAdapter
            shareToRecyclerView.setPadding(0, mDimen8Dp, 0, 0)
            bottomSheetDialog?.show()
        }
    }

    private fun showUnfollowDialog(channel: Channel?) {
        // The same listener serves both buttons; onUnfollowDialogButton acts only on the positive
        // one.
        val onClickListener =
            DialogInterface.OnClickListener { dialog, which ->
                onUnfollowDialogButton(
                    channel,
                    dialog,
                    which
                )
            }
        activity?.let {
            DialogBuilderUtil.showAlertDialog(
                it, mUnFollowDialogTitle,
                mUnFollowDialogMessage, mUnFollowDialogPositiveButtonText, mUnFollowDialogNegativeButtonText,
                onClickListener, onClickListener, true, currentUser?.organizationId ?: 0
            )
        }
    }

    private fun onUnfollowDialogButton(channel: Channel?, dialog: DialogInterface, which: Int) {
        when (which) {
            // Any other button just closes the dialog.
            DialogInterface.BUTTON_POSITIVE -> requestUnfollow(channel)
        }
        dialog.dismiss()
    }

    private fun requestUnfollow(channel: Channel?) {
        // The false flag marks an unfollow request; a null channel sends id 0.
        mChannelListPresenter.followOrUnfollowChannel(
            channel, channel?.label,
            channel?.id ?: 0, false, currentUser?.uid ?: 0
        )
    }

    private fun updateChannelFollowState(
        channelId: Int, isFollow: Boolean
    ) {
        adapter?.updateFollowState(channelId, isFollow)
    }

    /**
     * When status is false, a generic error is shown. When status is true but the response text
     * matches either fixed group-membership message, that text is shown and no state changes.
     * Otherwise the row's follow state is updated, the channel object is changed and broadcast, a
     * result dialog is shown and the change is tracked.
     */
    override fun updateFollowStatus(
        channel: Channel?, channelTitle: String?, channelId: Int,
        status: Boolean, isFollowingRequest: Boolean,
        responseResult: ResponseResult?
    ) {
        if (status) {
            // Both messages are compared ignoring case against the response status text.
            if (!"Unable to Unfollow because you are a member of the group that is following this channel"
                    .equals(responseResult?.status, ignoreCase = true) &&
                !"You can't Unfollow this channel because you are a member of the group that is following this channel."
                    .equals(responseResult?.status, ignoreCase = true)
            ) {
                updateChannelFollowState(channelId, isFollowingRequest)
                // The Channel object itself is mutated so the posted event carries the new follow
                // state.
                channel?.following = isFollowingRequest
                postChannelUpdate(channel)
                showFollowResultDialog(channelTitle, isFollowingRequest)
                CleverTapUtil.trackChannelFollowStatus(channel, currentUser, organization, isFollowingRequest)
            } else {
                showErrorMessage(responseResult?.status)
            }
        } else {
            showErrorMessage(mSomethingWentWrongMessage)
        }
    }

    private fun showFollowResultDialog(
        channelTitle: String?,
        isFollowingRequest: Boolean
    ) {
        val title: String = mChannelSuccessTitle
        val message: String
        // The channel title is put into the chosen template, which is then rendered as HTML.
        message = if (isFollowingRequest) {
            String.format(mChannelFollowingMessage, channelTitle)
        } else {
            String.format(mChannelUnFollowedMessage, channelTitle)
        }
        DialogBuilderUtil.showSpannedAlertDialog(
            activity, title, HtmlUtils.fromHtml(message),
            mOkText, null, { dialog: DialogInterface, which: Int ->
                dismissDialog(dialog, which)
            }, null, true, 0
        )
    }

    private fun showOrganizationSnackbar() {
        SnackBarUtil.showNoInternetSnackBar(
            mCoordinatorLayout,
            activity, organization?.id ?: 0
        )
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Posts on the default EventBus instance; this fragment listens on the injected mEventBus.
     */
    private fun postChannelUpdate(channel: Channel?) {
        if (channel != null) {
            val updateChannel = UpdateChannel()
            updateChannel.channel = channel
            EventBus.getDefault().post(updateChannel)
        }
    }

    /**
     * Collects the ids of the given page and asks the presenter for their followers; results
     * arrive through showFollowers.
     */
    private fun loadFollowStatus(channels: List<Channel>?) {
        if (isPresenterInjected && channels != null) {
            val channelIds: MutableList<Int> = ArrayList()
            for (channel in channels) {
                channelIds.add(channel.id)
            }
            mChannelListPresenter.getChannelFollowers(channelIds)
        }
    }

    /**
     * Guards presenter calls, since injection can be skipped when no component is available.
     */
    private val isPresenterInjected: Boolean
        get() = this::mChannelListPresenter.isInitialized
}
