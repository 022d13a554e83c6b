/*
 * Shows a user's channels either as a tabbed pager (my channels, all channels, an optional
 * carousel tab, unfollowed) or, for the group-details and discover screen types, as a single paged
 * list, and lets the user search, filter, follow and unfollow. onCreate reads the user,
 * organization, screen type, group id and carousel id from the host activity; onCreateView binds
 * views and builds the tab titles and list adapter; onActivityCreated injects the presenter,
 * starts the first loads and builds the pager. The presenter answers through the ChannelListView
 * callbacks, which update the paging state (pageOffset, hasMorePages), the list adapter and the
 * filter menu item. Swipe-to-refresh, load-more and search all go through loadChannels, which
 * picks a request from screenType and lastQuery.
 */
package com.galvatro.feature.channelList.view.fragment

import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.BottomSheetFilterModel
import com.galvatro.domain.model.Card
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
import com.galvatro.feature.channelList.view.ChannelListView
import com.galvatro.feature.channelList.view.activity.ChannelListActivity
import com.galvatro.feature.channelList.view.adapter.ChannelListAdapter
import com.galvatro.feature.channelList.view.adapter.ChannelListViewPagerAdapter
import com.galvatro.feature.filterBottomSheet.adapter.FilterBottomSheetAdapter
import com.galvatro.feature.filterBottomSheet.listener.FilterBottomSheetAdapterListener
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.galvatro.view.NonSwipeableViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as the presenter's view, as the tab fragments' listener, and as the page-change listener of
 * its own pager, which setupViewPager registers.
 */
class ChannelListFragment : BaseFragment(), ChannelListView,
    ChannelListTabFragment.ChannelListTabFragmentListener, ViewPager.OnPageChangeListener {

    /**
     * Injected in onActivityCreated; until then isPresenterAttached returns false, and the loaders
     * and follower lookups that check it do nothing.
     */
    @Inject
    lateinit var mChannelListPresenter: ChannelListPresenter

    /**
     * ButterKnife fills the bound views and resources in onCreateView; they may be used only
     * between that call and unbind in onDestroyView.
     */
    @BindView(R.id.layout_channelListTabFragment_emptyScreen)
    lateinit var mEmptyScreenContainer: ConstraintLayout

    @BindView(R.id.curate_channel_empty_icon_IV)
    lateinit var mIvEmptyViewIcon: AppCompatImageView

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyViewDescription: AppCompatTextView

    @BindView(R.id.viewPager_channelList)
    lateinit var mChannelListViewPager: NonSwipeableViewPager

    @BindView(R.id.tabLayout_channelList)
    lateinit var mChannelListTabLayout: TabLayout

    @BindView(R.id.refreshLayout_channelList)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.rv_channelList_searchedChannelList)
    lateinit var mRvChannelList: RecyclerView

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindDrawable(R.drawable.ic_filter_groups)
    lateinit var mFilterDrawable: Drawable

    @BindDrawable(R.drawable.ic_channel_empty_v2)
    lateinit var mDrawableChannel: Drawable

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindDrawable(R.drawable.ic_search_home_v2)
    lateinit var mSearchDrawable: Drawable

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String

    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String

    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    @BindString(R.string.search_channel_hint)
    lateinit var mSearchHintLabel: String

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp: Int = 0

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindColor(R.color.default_background)
    @JvmField
    var mDefaultBackgroundColor: Int = 0

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.no_channel_message)
    lateinit var mEmptyViewMessage: String

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null
    private var context: Context? = null
    private var user: User? = null
    /**
     * Parsed in onCreate from the organization's primary color preference and passed to the list
     * and filter adapters.
     */
    private var themeColor = 0
    private var organization: Organization? = null
    /**
     * Needed only for group-details loads; while it is null, loadGroupChannels sends no request.
     */
    private var groupId: Int? = null
    /**
     * On the discover screen, a non-null value requests that carousel's channels; null falls back
     * to suggested channels.
     */
    private var carouselId: String? = null
    /**
     * Compared case-insensitively with "group_details_screen_type" and "discover_tab_screen_type";
     * any other value, null included, gives the tabbed layout.
     */
    private var screenType: String? = null
    /**
     * Filled by initTabTitles with three or four string ids, and shared with the pager adapter.
     */
    private var tabTitleIds: MutableList<Int> = ArrayList()
    /**
     * Read in onCreateView; showStructuredItems later removes tabs that have no structured items.
     */
    private var customTabs: MutableList<CustomTabConfig>? = null
    /**
     * Backing list handed to the adapter; showLoadingPlaceholders swaps in a new list of four
     * loading items.
     */
    private var channels: MutableList<Channel> = mutableListOf()
    private var searchEnabled = false
    private var searchExpanded = false
    /**
     * Offset of the next page to request; it grows by pageSize after each non-empty page and
     * returns to 0 on refresh or a new search. Example: after two full pages of 10 it is 20.
     */
    private var pageOffset = 0
    private var pageSize = 10
    /**
     * True only when the last page came back full; onLoadMore requests nothing while it is false.
     */
    private var hasMorePages = false
    /**
     * Set by searchChannels; when it is non-null on a tabbed screen, loadChannels repeats the
     * search for the next page or a refresh.
     */
    private var lastQuery: String? = null
    private var fragmentListener: ChannelListFragmentListener? = null
    /**
     * One of the companion keys, set in onPageSelected; it decides which filter list is built and
     * which visibility rule applies to the filter item.
     */
    private var currentTab = MY_CHANNEL_TAB
    /**
     * String id of the label picked in the my-channels filter; it marks which entry
     * buildMyChannelFilters shows as selected.
     */
    private var currentTabLabelId = R.string.my_channels_label
    /**
     * Carousel id as an Int, compared with the parsed tab ids in buildCarouselFilters; it is null
     * when the first tab id is not numeric in onCreateView, and -1 in that case after
     * showStructuredItems.
     */
    private var selectedCarouselId: Int? = 0

    private var filterMenuItem: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var searchTextView: AutoCompleteTextView? = null

    /**
     * A new dialog, model list and adapter are built each time the filter sheet opens.
     */
    private var filterDialog: BottomSheetDialog? = null
    private var myChannelFilterModels: MutableList<BottomSheetFilterModel>? = null
    private var carouselFilterModels: MutableList<BottomSheetFilterModel>? = null
    private var filterAdapter: FilterBottomSheetAdapter? = null
    /**
     * Read from the organization config in onCreate; when true, showChannels skips the follower
     * lookup.
     */
    private var hideMembersGroupList = false
    /**
     * Set from the role lookups in showCuratorChannels and cleared on failure; each one adds an
     * entry to the my-channels filter.
     */
    private var isCollaborator = false
    private var isCurator = false
    private var multiLanguage = false
    /**
     * Turned on by showStructuredItems; the carousel filter item stays hidden until then.
     */
    private var hasStructuredItems = false
    private var viewPagerAdapter: ChannelListViewPagerAdapter? = null
    /**
     * Counts role lookups that have finished, successfully or not; markFilterReady compares it
     * with requiredCallbacks.
     */
    private var loadedCallbacks = 0
    // Curator and collaborator channel lookups
    private val requiredCallbacks = 2
    /**
     * Only ever set to true, in markFilterReady; it gates the my-channels filter item.
     */
    private var filterReady = false
    private var channelOptionsDialog: BottomSheetDialog? = null


    /**
     * Receives picks from the filter sheet. On the my-channels tab the pick renames tab 0; on the
     * carousel tab it changes which carousel the pager shows.
     */
    private val mFilterOptionSelectedListener = object : FilterBottomSheetAdapterListener {
        override fun onLabelSelected(labelId: Int?) {
            // The pick is marked and the sheet closed even when labelId is null; only a non-null
            // label changes a tab.
            filterAdapter?.selectFilterLabel(labelId)
            filterDialog?.dismiss()
            labelId?.let {
                if (currentTab == MY_CHANNEL_TAB) {
                    currentTabLabelId = it
                    // Example: picking i_am_curator_label sets currentTabLabelId to it and
                    // replaces tab 0's title with that label before the tab is refreshed.
                    viewPagerAdapter?.updateTabAt(0, labelId)
                    viewPagerAdapter?.refreshTabs(0, mChannelListTabLayout, user)
                } else {
                    selectedCarouselId = labelId
                    viewPagerAdapter?.setSelectedId(labelId)
                    // Index 2 is the carousel tab because initTabTitles puts it third whenever
                    // custom tabs exist.
                    viewPagerAdapter?.refreshTabs(2, mChannelListTabLayout, user)
                }
            }
        }

        override fun getLabelForPosition(position: Int): String? {
            // Maps a row index to the custom tab at that index; an index out of range returns
            // null.
            return customTabs?.getOrNull(position)?.label
        }


    }


    /**
     * Callbacks from the searched or grouped channel list: paging, follow, open and the overflow
     * menu.
     */
    private val mChannelListAdapterListener = object : ChannelListAdapter.ChannelListAdapterListener {
        override fun onLoadMore() {
            if (hasMorePages) {
                // The progress item added here is removed in showChannels when the next page, or
                // an empty result, arrives.
                channelAdapter?.addProgressItem()
                loadChannels()
            }
        }

        override fun onFollowChannel(channel: Channel?) {
            if (channel == null) {
                showToast(mSomethingWentWrongMessage)
            } else {
                // A follow from the list always sends true as the follow flag; the uid falls back
                // to 0 when there is no user.
                mChannelListPresenter.followOrUnfollowChannel(channel, channel.label, channel.id, true, user?.uid ?: 0)
            }
        }

        override fun onChannelClick(channel: Channel?) {
            // Only a non-null channel with allowFollow opens the channel screen; any other case
            // shows the coming-soon toast.
            if (channel != null) {
                if (channel.allowFollow) {
                    CardNavigator.openChannel(
                        activity,
                        channel,
                        "channel_list_screen_type"
                    )
                } else {
                    showToast(mComingSoonLabel)
                }
            } else {
                showToast(mComingSoonLabel)
            }
        }

        override fun onClickOverflowMenu(channel: Channel?) {
            // Builds the sheet's entries as string ids: unfollow for followed channels the user
            // does not curate, edit for curators, and curate content when canEditChannel allows
            // it. If no entry applies, no sheet is shown.
            val itemList = mutableListOf<Int>()
            channel?.let {
                if(channel.following && !PresentationUtility.isUserCurator(channel,user))
                itemList.add(R.string.unfollow_channel_text)
            }
            if (PresentationUtility.isUserCurator(channel, user)) {
                itemList.add(R.string.edit_channel)
            }
            if (PresentationUtility.canEditChannel(activity, channel, user)) {
                itemList.add(R.string.curate_content_label)
            }
            if (itemList.size > 0) {
                showDialog(channel, itemList)
            }
        }

    }

    /**
     * Asks for confirmation before unfollowing. One listener serves both buttons, so only the
     * positive button unfollows and either button closes the dialog; nothing is shown without an
     * attached activity.
     */
    private fun onUnfollowRequested(channel: Channel?) {
        val listener =
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    unfollowChannel(channel)
                }

                dialog.dismiss()
            }
        if (activity != null) {
            DialogBuilderUtil.showAlertDialog(
                activity,
                mUnFollowDialogTitle,
                mUnFollowDialogMessage,
                mUnFollowDialogPositiveButtonText,
                mUnFollowDialogNegativeButtonText,
                listener, listener, true, user?.organizationId ?: 0
            )
        }
    }

    /**
     * Sends false as the follow flag to request an unfollow; a null channel gives id 0. The answer
     * arrives in updateFollowStatus.
     */
    private fun unfollowChannel(channel: Channel?) {
        mChannelListPresenter.followOrUnfollowChannel(
            channel,
            channel?.label,
            channel?.id ?: 0,
            false,
            user?.uid ?: 0
        )

    }

    /**
     * Used by load-more and refresh. The screen type is checked before lastQuery, so group and
     * discover screens never search here, and a tabbed screen with no query loads nothing.
     */
    private fun loadChannels() {
        when {
            "group_details_screen_type".equals(
                screenType,
                ignoreCase = true
            ) -> {
                loadGroupChannels()
            }
            "discover_tab_screen_type".equals(
                screenType,
                ignoreCase = true
            ) -> {
                loadDiscoverChannels()
            }
            lastQuery != null -> {
                searchChannels(lastQuery)
            }
        }
    }

    /**
     * Prepares for a new search: clears the list, rewinds paging to the first page and shows
     * loading placeholders until results arrive.
     */
    private fun resetChannelList() {
        showChannelList()
        channelAdapter?.removeAllChannels()
        pageOffset = 0
        hasMorePages = false
        showLoadingPlaceholders()
    }

    /**
     * Expanding the search swaps the pager for the searched list and hides the filter item.
     * Collapsing restores the filter item by the current tab's rule, switches back to the pager
     * and cancels any search the presenter has running.
     */
    private fun setupSearchMenu(searchMenuItem: MenuItem?) {
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Swipe-to-refresh works only while the searched list is showing; collapsing turns
                // it off again.
                mSwipeRefreshLayout.isEnabled = true
                filterMenuItem?.isVisible = false
                setSearchExpanded(true)
                fragmentListener?.setSearchEnabled(false)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                mSwipeRefreshLayout.isEnabled = false
                fragmentListener?.setSearchEnabled(true)
                if (currentTab == MY_CHANNEL_TAB) {
                    updateFilterMenu()
                } else if (currentTab == CUSTOM_CHANNEL_CAROUSEL_TAB) {
                    updateCarouselFilterMenu()
                }
                setSearchExpanded(false)
                mChannelListPresenter.cancelChannelSearch()
                return true
            }
        })
    }

    /**
     * Only a submitted query searches; typing changes nothing. Returning false leaves the
     * SearchView's own handling in place.
     */
    private fun setupSearchQueryListener() {
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                resetChannelList()
                searchChannels(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })
    }

    /**
     * A null query is ignored. lastQuery is stored so that load-more and refresh repeat the same
     * search at the current pageOffset.
     */
    private fun searchChannels(query: String?) {
        if (query != null) {
            this.lastQuery = query
            mChannelListPresenter.searchChannels(query, pageSize, pageOffset)
        }
    }

    /**
     * Public so the host can switch modes. Expanding shows the searched list and requests the
     * first page for an empty query; collapsing only restores the pager and tabs and leaves the
     * list as it is.
     */
    fun setSearchExpanded(isExpanded: Boolean) {
        this.searchExpanded = isExpanded
        if (isExpanded) {
            mRvChannelList.visibility = View.VISIBLE
            mChannelListTabLayout.visibility = View.GONE
            mChannelListViewPager.visibility = View.GONE
            resetChannelList()
            searchChannels("")
        } else {
            mRvChannelList.visibility = View.GONE
            mChannelListTabLayout.visibility = View.VISIBLE
            mChannelListViewPager.visibility = View.VISIBLE
        }
    }

    /**
     * Collapsing the action view fires onMenuItemActionCollapse, which does the actual restore;
     * nothing happens if search is not expanded.
     */
    fun collapseSearch() {
        if (searchExpanded) {
            searchMenuItem?.collapseActionView()
        }
    }

    /**
     * The range 0..3 is inclusive, so four loading placeholder channels are appended.
     */
    private fun showLoadingPlaceholders() {
        channels = mutableListOf()
        for (i in 0..3) {
            val channel = Channel()
            channel.isLoading = true
            channels.add(channel)
        }
        channelAdapter?.addChannels(channels)
    }

    private var channelAdapter: ChannelListAdapter? = null

    /**
     * Without a connection the spinner is just stopped. Otherwise paging is rewound, placeholders
     * are shown and loadChannels requests page one again.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(activity)) {
                mSwipeRefreshLayout.isRefreshing = true
                pageOffset = 0
                hasMorePages = false
                channelAdapter?.removeAllChannels()
                showLoadingPlaceholders()
                loadChannels()
            } else {
                mSwipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Must run after onCreate, because the adapter takes themeColor, hideMembersGroupList and user
     * as they are at that moment.
     */
    private fun setupRecyclerView() {
        mRvChannelList?.layoutManager = WrapContentLinearLayoutManager(activity)
        channelAdapter = ChannelListAdapter(
            activity, mRvChannelList, channels, themeColor, hideMembersGroupList,
            user, "channel_list_screen_type"
        )
        channelAdapter?.setListener(mChannelListAdapterListener)
        mRvChannelList?.adapter = channelAdapter
    }

    /**
     * Runs after the presenter is injected and the first loads have started; refreshTabs(0, …)
     * styles the first tab, which is selected at start.
     */
    private fun setupViewPager() {
        viewPagerAdapter = ChannelListViewPagerAdapter(
            activity,
            tabTitleIds,
            customTabs, childFragmentManager
        )
        mChannelListViewPager.adapter = viewPagerAdapter
        mChannelListTabLayout?.setupWithViewPager(mChannelListViewPager)
        viewPagerAdapter?.refreshTabs(0, mChannelListTabLayout, user)
        mChannelListViewPager.addOnPageChangeListener(this)
    }

    private fun updateFollowState(channelId: Int, followStatus: Boolean) {
        channelAdapter?.updateFollowState(channelId, followStatus)
    }

    /**
     * Stops the spinner and paging, empties the list and shows the empty screen.
     */
    override fun showEmptyState() {
        mSwipeRefreshLayout.isRefreshing = false
        hasMorePages = false
        channelAdapter?.clearChannels()
        showEmptyView()
    }

    /**
     * Example with pageSize 10: a first page of 10 sets hasMorePages and moves the offset to 10; a
     * second page of 4 is appended, hasMorePages becomes false and the offset becomes 20. An empty
     * page at a non-zero offset keeps the items already shown.
     */
    override fun showChannels(channelList: List<Channel>?) {
        mSwipeRefreshLayout.isRefreshing = false
        channelAdapter?.removeProgressItem()
        channelAdapter?.finishLoading()
        if (channelList.isNotNullOrEmpty()) {
            showChannelList()
            hasMorePages = channelList?.size == pageSize
            // The second argument is true for every page after the first, so later pages are
            // appended rather than replacing the list.
            channelAdapter?.updateChannels(channelList, pageOffset != 0)
            pageOffset += pageSize
        } else {
            hasMorePages = false
            if (pageOffset == 0) {
                channelAdapter?.clearChannels()
                showEmptyView()
            }
        }
        // Follower counts are requested for the page just received unless the organization hides
        // member lists.
        if (!hideMembersGroupList) {
            checkFollowStatus(channelList)
        }
    }

    /**
     * A role counts as held when its lookup returns at least one channel.
     */
    override fun showCuratorChannels(isForCurator: Boolean, channelList: List<Channel>?) {
        if (isForCurator) {
            isCurator = channelList.isNotNullOrEmpty()
        } else {
            isCollaborator = channelList.isNotNullOrEmpty()
        }

        // Each finished lookup is counted, whether it succeeded or failed. markFilterReady waits
        // for both.
        loadedCallbacks++
        markFilterReady()
    }

    /**
     * A failed lookup clears the role and still counts toward loadedCallbacks, so the other
     * lookup can still show the filter.
     */
    override fun showCuratorState(isForCurator: Boolean) {
        if (isForCurator) {
            isCurator = false
        } else {
            isCollaborator = false
        }

        loadedCallbacks++
        markFilterReady()
    }

    /**
     * Routes follower data to the adapter by its channelId; a null result is ignored.
     */
    override fun showFollowers(followers: Followers?) {
        followers?.let {
            channelAdapter?.updateFollowers(it, followers.channelId)
        }
    }

    /**
     * Handles a follow or unfollow answer. A failed status shows the generic error. A response
     * status that matches either of two fixed server messages (ignoring case) is shown as a toast
     * and no state changes; any other success updates the list, the channel object, event
     * subscribers, a confirmation dialog and tracking.
     */
    override fun updateFollowStatus(
        channel: Channel?,
        channelTitle: String?,
        channelId: Int,
        status: Boolean,
        isFollowingRequest: Boolean,
        responseResult: ResponseResult?
    ) {
        if (status) {
            if ("Unable to Unfollow because you are a member of the group that is following this channel".equals(
                    responseResult?.status,
                    true
                )
                || "You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(
                    responseResult?.status,
                    true
                )
            ) {
                showToast(responseResult?.status)
            } else {
                // The adapter row is updated before the event is posted, so the list already shows
                // the new state when subscribers react.
                updateFollowState(channelId, isFollowingRequest)
                channel?.let {
                    it.following = isFollowingRequest
                }
                publishChannelUpdate(channel)
                showFollowMessage(channelTitle, isFollowingRequest)
                CleverTapUtil.trackChannelFollowEvent(channel, user, organization, isFollowingRequest)

            }
        } else {
            showToast(mSomethingWentWrongMessage)
        }
    }

    /**
     * Posts the updated channel on the default EventBus; a null channel posts nothing.
     */
    private fun publishChannelUpdate(channel: Channel?) {
        channel?.let {
            val updateChannel = UpdateChannel()
            updateChannel.channel = it
            EventBus.getDefault().post(updateChannel)
        }
    }

    /**
     * Formats the channel title into the follow or unfollow resource string and shows it as HTML
     * in a single-button dialog.
     */
    private fun showFollowMessage(channelTitle: String?, isFollowingRequest: Boolean) {
        DialogBuilderUtil.showSpannedAlertDialog(activity, mChannelSuccessTitle,
            HtmlUtils.fromHtml(
                if (isFollowingRequest) String.format(
                    mChannelFollowingMessage,
                    channelTitle
                ) else
                    String.format(mChannelUnFollowedMessage, channelTitle)
            ), mOkText, null,
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }, null, true, 0
        )
    }

    /**
     * Collects the page's channel ids into one follower request; nothing is sent when the list is
     * null or the presenter is not injected.
     */
    private fun checkFollowStatus(channelList: List<Channel>?) {
        val channelIds = ArrayList<Int>()
        channelList?.let { it ->
            if (isPresenterAttached()) {
                for (channel in it) {
                    channelIds.add(channel.id)
                }
                mChannelListPresenter.getChannelFollowers(channelIds)
            }
        }
    }

    /**
     * Kotlin's lateinit check: false until injection has run, for example when getComponent
     * returned null.
     */
    private fun isPresenterAttached(): Boolean {
        return ::mChannelListPresenter.isInitialized
    }

    /**
     * The DI component is chosen by host type. The order matters: inject, attach this view, start
     * the first loads, then build the pager.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        when (activity) {
            is ChannelListActivity -> {
                getComponent(ChannelListComponent::class.java)?.let { component ->
                    component.injectChannelListFragment(this)
                    if (isPresenterAttached()) {
                        mChannelListPresenter.setChannelListView(this)
                    }
                }
            }
            else -> {
                getComponent(HomeComponent::class.java)?.let { component ->
                    component.injectChannelListFragment(this)
                    if (isPresenterAttached()) {
                        mChannelListPresenter.setChannelListView(this)
                    }
                }
            }
        }

        loadInitialChannels()
        setupViewPager()
    }

    /**
     * The host activity must implement ChannelListFragmentListener; otherwise the cast throws. All
     * the host values are read once here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        fragmentListener = activity as ChannelListFragmentListener
        user = fragmentListener?.getUser()
        organization = fragmentListener?.getOrganization()
        screenType = fragmentListener?.getScreenType()
        groupId = fragmentListener?.getGroupId()
        carouselId = fragmentListener?.getCarouselId()
        // Color.parseColor throws on a string it cannot parse, so the stored preference must be a
        // valid color.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(activity, organization?.id ?: 0))
        multiLanguage = PresentationUtility.isFeatureEnabledInSettings(
            activity,
            LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,
            user?.organizationId ?: 0
        )


        // hideMembersGroupList stays false when the organization or its configs are null.
        organization?.configs?.let {
            hideMembersGroupList =
                PresentationUtility.isConfigTrue(it, "hide_members_group_list")
        }

    }

    /**
     * Group and discover screens show placeholders and request page one. The tabbed layout starts
     * three requests: structured items for the carousel tabs, curator channels, and the
     * my-channels sub-category. The three helpers for the tabbed layout do not check injection
     * themselves, so they rely on this guard.
     */
    private fun loadInitialChannels() {
        if (isPresenterAttached()) {
            when {
                "group_details_screen_type".equals(
                    screenType,
                    ignoreCase = true
                ) -> {
                    showLoadingPlaceholders()
                    loadGroupChannels()
                }
                "discover_tab_screen_type".equals(
                    screenType,
                    ignoreCase = true
                ) -> {
                    showLoadingPlaceholders()
                    loadDiscoverChannels()
                }
                else -> {
                    loadCarouselChannels()
                    loadAllChannels()
                    loadMyChannels()

                }
            }
        }
    }

    private fun loadGroupChannels() {
        if (isPresenterAttached() && groupId != null) {
            // The null check above makes the !! safe here, since groupId is only written in
            // onCreate.
            mChannelListPresenter.getGroupChannels(groupId!!, pageSize, pageOffset, true)
        }
    }

    private fun loadDiscoverChannels() {
        if (isPresenterAttached()) {
            if (carouselId != null) {
                // Requests one page of the carousel given by the host, using pageSize and the
                // current offset.
                mChannelListPresenter.getCarouselChannels(
                    user?.id ?: 0,
                    user?.uid ?: 0,
                    carouselId,
                    pageSize,
                    pageOffset,
                    multiLanguage,
                    "discover",
                    "carouselchannel",
                    false
                )
            } else {
                mChannelListPresenter.getSuggestedChannels(
                    user?.uid ?: 0,
                    pageSize,
                    pageOffset,
                    true
                )
            }

        }
    }

    /**
     * Sends every custom tab id in one request; the answer, in showStructuredItems, decides which
     * tabs remain. Nothing is sent when customTabs is null.
     */
    private fun loadCarouselChannels() {
        val tabs = mutableListOf<String>()
        customTabs?.let {
            it.forEach { carousel ->
                tabs.add(carousel.id)
            }
            mChannelListPresenter.getStructuredItemsByIds(tabs, multiLanguage)
        }
    }

    /**
     * Fixed first page of 10, newest first by created_at; these requests do not use pageOffset.
     */
    private fun loadAllChannels() {
        mChannelListPresenter.getCuratorChannels(
            user?.uid ?: 0,
            10,
            0,
            true,
            "desc",
            "created_at",
            true
        )
    }

    private fun loadMyChannels() {
        mChannelListPresenter.getMyChannelsSubCategory(
            user?.uid ?: 0,
            10,
            0,
            true,
            "desc",
            "created_at",
            true
        )

    }

    /**
     * Icons are set from bound drawables. The search item is made visible here only on the tabbed
     * layout; the filter item's visibility is decided later by updateFilterMenu and
     * updateCarouselFilterMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_channel_list_actvity, menu)
        filterMenuItem = menu.findItem(R.id.menuItem_channelList_filter)
        filterMenuItem?.icon = mFilterDrawable
        searchMenuItem = menu.findItem(R.id.menuItem_channelList_search)
        searchMenuItem?.icon = mSearchDrawable
        searchView = searchMenuItem?.actionView as? SearchView
        setupSearchView()
        setupSearchMenu(searchMenuItem)
        if (!"group_details_screen_type".equals(
                screenType,
                ignoreCase = true
            ) &&
            !"discover_tab_screen_type".equals(
                screenType,
                ignoreCase = true
            )
        ) {
            searchMenuItem?.isVisible = true
        }
        ActionBarUtil.setMenuItemIcon(context, mFilterDrawable, filterMenuItem, organization?.id ?: 0)
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    /**
     * Restyles the SearchView's internal children, found by their appcompat ids. Each cast is
     * nullable, so a missing child is skipped; the voice button is hidden and MAX_VALUE lets the
     * field take the full toolbar width.
     */
    private fun setupSearchView() {
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        if (searchManager != null) {
            searchView?.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        }
        ActionBarUtil.setMenuItemIcon(
            context,
            mSearchDrawable,
            searchMenuItem,
            organization?.id ?: 0
        )
        searchView?.queryHint = mSearchHintLabel
        searchView?.setIconifiedByDefault(false)
        searchView?.maxWidth = Integer.MAX_VALUE
        searchView?.background = mSearchViewBackgroundDrawable
        searchTextView = searchView?.findViewById(R.id.search_src_text) as AutoCompleteTextView?
        searchTextView?.setHintTextColor(mSearchViewHintColor)
        searchTextView?.setTextColor(mSearchViewHintColor)
        val searchMagIcon = searchView?.findViewById(R.id.search_mag_icon) as ImageView?
        searchMagIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

        val searchField = searchView?.findViewById<View>(R.id.search_plate)
        searchField?.setBackgroundColor(mTransparentColor)

        val searchCloseButton = searchView?.findViewById(R.id.search_close_btn) as ImageView?
        searchCloseButton?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

        val searchButton = searchView?.findViewById(R.id.search_button) as ImageView?
        searchButton?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

        val searchSubmitArea = searchView?.findViewById(R.id.submit_area) as LinearLayout?
        searchSubmitArea?.background = null

        val searchGoButton = searchView?.findViewById(R.id.search_go_btn) as ImageView?
        searchGoButton?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

        val searchVoiceIcon = searchView?.findViewById(R.id.search_voice_btn) as ImageView?
        searchVoiceIcon?.visibility = View.GONE

        setupSearchQueryListener()

    }

    /**
     * Cancels the presenter's subscriptions before unbinding, so no callback reaches views that
     * have been released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isPresenterAttached()) {
            mChannelListPresenter.unsubscribeAll()
        }
        unbinder?.unbind()
    }

    /**
     * The filter item opens the sheet; the event is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuItem_channelList_filter) {
            showFilterDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Views must be bound before the setup calls below. customTabs must be loaded before
     * initTabTitles so that the carousel title is added, and before the first carousel id is
     * taken.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_channel_list, container, false)
        unbinder = ButterKnife.bind(this, view)
        customTabs =
            CustomTabConfigUtil.getDiscoverCarouselTabs(
                organization,
                activity
            )
        selectedCarouselId = customTabs?.getOrNull(0)?.id?.toIntOrNull()
        setHasOptionsMenu(true)
        // The host's search flag is set from the user's channel-creation permission.
        fragmentListener?.setSearchEnabled(UserPermissionUtil.canCreateChannel(user))
        initEmptyState()
        setupSwipeRefresh()
        initTabTitles()
        setupRecyclerView()
        return view
    }

    /**
     * Group and discover screens use only the single list, with swipe-to-refresh on. The tabbed
     * layout starts with refresh off and turns it on only while search is expanded.
     */
    private fun initEmptyState() {
        mTvEmptyViewDescription.visibility = View.GONE
        mTvEmptyViewTitle.text = mEmptyViewMessage
        mTvEmptyViewTitle.typeface = Typeface.DEFAULT
        mIvEmptyViewIcon.setImageDrawable(mDrawableChannel)
        mEmptyScreenContainer.setBackgroundColor(mDefaultBackgroundColor)
        if ("group_details_screen_type".equals(
                screenType,
                ignoreCase = true
            ) || "discover_tab_screen_type".equals(
                screenType,
                ignoreCase = true
            )
        ) {
            mChannelListViewPager.visibility = View.GONE
            mChannelListTabLayout.visibility = View.GONE
            mRvChannelList.visibility = View.VISIBLE
            mSwipeRefreshLayout.isEnabled = true
        } else {
            mSwipeRefreshLayout.isEnabled = false
        }
    }

    /**
     * Example: with custom tabs the titles are my, all, carousel, unfollowed; without them there
     * are three, so position 2 is the unfollowed tab, which onPageSelected handles.
     */
    private fun initTabTitles() {
        tabTitleIds.clear()
        tabTitleIds.add(R.string.my_channels_label)
        tabTitleIds.add(R.string.all_channels_label)
        if (customTabs.isNotNullOrEmpty()) {
            tabTitleIds.add(R.string.custom_channel_carousel_label)
        }
        tabTitleIds.add(R.string.unfollowed_channel_text)
    }

    /**
     * Contract the host activity must meet; onCreate reads its getters once, and search toggles
     * setSearchEnabled.
     */
    interface ChannelListFragmentListener {
        fun getToolbar(): Toolbar?

        fun getGroupId(): Int?

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getCarouselId(): String?

        fun getScreenType(): String?

        fun setSearchEnabled(visibility: Boolean)

        fun resetToolbar()

    }

    private fun showEmptyView() {
        mEmptyScreenContainer.visibility = View.VISIBLE
        mRvChannelList.visibility = View.GONE
    }

    private fun showChannelList() {
        mEmptyScreenContainer.visibility = View.GONE
        mRvChannelList.visibility = View.VISIBLE
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Maps the pager position to a tab key and applies the matching filter-item rule. Position 2
     * is the carousel tab only when custom tabs exist.
     */
    override fun onPageSelected(position: Int) {
        viewPagerAdapter?.refreshTabs(position, mChannelListTabLayout, user)
        when {
            position == 0 -> {
                currentTab = MY_CHANNEL_TAB
                updateFilterMenu()
            }
            position == 1 -> {
                currentTab = ALL_CHANNEL_TAB
                filterMenuItem?.isVisible = false
            }
            position == 2 -> {
                if (customTabs.isNotNullOrEmpty()) {
                    currentTab = CUSTOM_CHANNEL_CAROUSEL_TAB
                    updateCarouselFilterMenu()
                } else {
                    currentTab = UNFOLLOWED_CHANNEL
                    filterMenuItem?.isVisible = false
                }
            }
            position == 3 -> {
                currentTab = UNFOLLOWED_CHANNEL
                filterMenuItem?.isVisible = false
            }
        }
    }

    /**
     * Builds the model list for the current tab, then a fresh dialog. Any tab other than my
     * channels uses the carousel list.
     */
    private fun showFilterDialog() {
        if (currentTab == MY_CHANNEL_TAB) {
            buildMyChannelFilters()
        } else {
            buildCarouselFilters()
        }
        buildFilterDialog()
        filterDialog?.show()
    }

    /**
     * The adapter's third argument is true only on the carousel tab. design_bottom_sheet is the
     * Material container whose background is replaced to give rounded corners.
     */
    private fun buildFilterDialog() {
        activity?.let {
            filterDialog = BottomSheetDialog(it)
            val dialogView = View.inflate(activity, R.layout.channel_bottom_sheet_filter, null)
            filterDialog?.setContentView(dialogView)
            val bottomSheet = filterDialog?.window?.findViewById(R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            val recyclerView = dialogView.findViewById<RecyclerView>(R.id.rv_commonFilter_filterList)
            filterAdapter = FilterBottomSheetAdapter(
                activity,
                if (currentTab == MY_CHANNEL_TAB) myChannelFilterModels else carouselFilterModels,
                currentTab == CUSTOM_CHANNEL_CAROUSEL_TAB,
                themeColor
            )
            filterAdapter?.setListener(mFilterOptionSelectedListener)
            recyclerView.layoutManager = WrapContentLinearLayoutManager(activity)
            recyclerView.adapter = filterAdapter

            val cancel = dialogView.findViewById<AppCompatTextView>(R.id.tv_commonFilter_cancel)
            cancel.setOnClickListener({
                filterDialog?.dismiss()
            })
        }
    }

    /**
     * Each custom tab becomes one model with its parsed id, or -1 if the id is not numeric.
     * Example: tabs "12" and "abc" with selectedCarouselId 12 give (12, selected) and (-1, not
     * selected).
     */
    private fun buildCarouselFilters() {
        carouselFilterModels = mutableListOf()
        customTabs?.forEach { tab ->
            carouselFilterModels?.add(
                BottomSheetFilterModel(
                    tab.id.toIntOrNull() ?: -1,
                    selectedCarouselId != null && selectedCarouselId == (tab.id.toIntOrNull() ?: -1)
                )
            )
        }
    }

    /**
     * The my-channels filter needs both role lookups done with at least one role held, and is
     * never shown on the group-details screen.
     */
    private fun updateFilterMenu() {
        filterMenuItem?.isVisible = filterReady
                && !"group_details_screen_type".equals(
            screenType,
            ignoreCase = true
        )
    }

    /**
     * The carousel filter needs structured items to have arrived and at least one custom tab left
     * after pruning.
     */
    private fun updateCarouselFilterMenu() {
        filterMenuItem?.isVisible = hasStructuredItems && customTabs.isNotNullOrEmpty()
                && !"group_details_screen_type".equals(screenType, ignoreCase = true)
    }

    /**
     * My channels is always the first entry; the curator and collaborator entries follow only when
     * those roles are held, and the entry matching currentTabLabelId is marked selected.
     */
    private fun buildMyChannelFilters() {
        myChannelFilterModels = mutableListOf()
        myChannelFilterModels?.add(
            BottomSheetFilterModel(
                R.string.my_channels_label,
                currentTabLabelId == R.string.my_channels_label
            )
        )
        if (isCurator) {
            myChannelFilterModels?.add(
                BottomSheetFilterModel(
                    R.string.i_am_curator_label,
                    currentTabLabelId == R.string.i_am_curator_label
                )
            )
        }
        if (isCollaborator) {
            myChannelFilterModels?.add(
                BottomSheetFilterModel(
                    R.string.i_am_collaborator_label,
                    currentTabLabelId == R.string.i_am_collaborator_label
                )
            )
        }
    }

    // Shows the filter once both lookups finished and the user curates or collaborates somewhere
    private fun markFilterReady() {
        // Example: the curator lookup returns channels and the collaborator lookup fails; the
        // count reaches 2 with isCurator true, so the filter becomes ready.
        if (loadedCallbacks == requiredCallbacks && (isCollaborator || isCurator)) {
            filterReady = true
            updateFilterMenu()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Keeps only custom tabs whose id is a key of the map; a null map removes them all. Tabs are
     * collected first and removed afterwards, because removing while iterating would throw a
     * ConcurrentModificationException.
     */
    override fun showStructuredItems(structuredItem: Map<String, Map<String, Card>>?) {
        val removableTabs = mutableListOf<CustomTabConfig>()
        customTabs?.forEach({ tab ->
            if (structuredItem == null || !structuredItem.containsKey(tab.id)) {
                removableTabs.add(tab)
            }
        })
        if (removableTabs.isNotNullOrEmpty()) {
            removableTabs.forEach {
                customTabs?.remove(it)
            }
        }
        hasStructuredItems = true
        // The first remaining tab becomes the selected carousel; with none left, or a non-numeric
        // id, selectedCarouselId is -1.
        viewPagerAdapter?.setSelectedIdFromString(customTabs?.getOrNull(0)?.id)
        selectedCarouselId = customTabs?.getOrNull(0)?.id?.toIntOrNull() ?: -1
        if (currentTab == CUSTOM_CHANNEL_CAROUSEL_TAB) {
            updateCarouselFilterMenu()
        }
    }

    /**
     * Only logs, and only once settings have loaded; it changes no view.
     */
    override fun hideProgress() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("inside onRenderStructureItemFailure")
        }
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    /**
     * Opens a new sheet of the given string-id actions. A pick routes to unfollow confirmation,
     * curating content (only with a non-null channel) or editing, and every pick closes the sheet.
     */
    private fun showDialog(channel: Channel?, itemList: MutableList<Int>) {
        activity?.let {
            channelOptionsDialog = BottomSheetDialog(it)
            val dialogView = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
            channelOptionsDialog?.setContentView(dialogView)
            val bottomSheet = channelOptionsDialog?.window?.findViewById(R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            val adapter = ChannelDetailBottomSheetAdapter(activity, itemList)
            adapter.setListener(object : ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetAdapterListener{
                override fun onLabelSelected(labelId: Int?) {
                    when {
                        labelId?.equals(R.string.unfollow_channel_text) == true -> {
                            onUnfollowRequested(channel)
                        }
                        labelId?.equals(R.string.curate_content_label) == true -> {
                            channel?.let {
                                val id = channel.id
                                CardNavigator.openCurateChannelContent(activity, id)
                            }
                        }
                        labelId?.equals(R.string.edit_channel) == true -> {
                            BaseNavigator.openCreateChannel(activity, "update", channel)
                        }
                    }
                    channelOptionsDialog?.dismiss()
                }
            })
            val recyclerView = dialogView.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = adapter
            recyclerView.setPadding(0, mDimen8Dp, 0, 0)
            channelOptionsDialog?.show()
        }
    }


    /**
     * Public for the host; it hides both action items.
     */
    fun hideMenuItems(){
        searchMenuItem?.isVisible = false
        filterMenuItem?.isVisible = false
    }

    /**
     * Shows search again and recomputes the filter item by the current tab's rule; on the
     * all-channels and unfollowed tabs the filter item's visibility is left unchanged.
     */
    fun showMenuItems(){
        searchMenuItem?.isVisible = true
        if (currentTab == MY_CHANNEL_TAB) {
            updateFilterMenu()
        } else if (currentTab == CUSTOM_CHANNEL_CAROUSEL_TAB) {
            updateCarouselFilterMenu()
        }
    }

    /**
     * The tab keys are plain strings that are compared with currentTab.
     */
    companion object {
        const val MY_CHANNEL_TAB = "my_channel_tab"
        const val ALL_CHANNEL_TAB = "all_channel_tab"
        const val CUSTOM_CHANNEL_CAROUSEL_TAB = "custom_channel_carousel_tab"
        const val UNFOLLOWED_CHANNEL = "unfollowed_channel"
        fun newInstance(): ChannelListFragment {
            return ChannelListFragment()
        }
    }
}
