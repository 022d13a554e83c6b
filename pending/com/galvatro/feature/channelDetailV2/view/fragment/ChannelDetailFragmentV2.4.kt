package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchChannelCardAgg
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.channelDetailV2.view.adapter.ChannelDetailBottomSheetAdapter
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchFilterAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetTabDialogue
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.view.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.greenrobot.event.EventBus
import kotlin.jvm.JvmField
import timber.log.Timber

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    private var unbinder: Unbinder? = null

    private var isFetchingPage = false
    private var searchFilterAdapter: SearchFilterAdapter? = null
    private var searchBottomSheet: SearchV3BottomSheetTabDialogue? = null
    private var filterOptionsByName: Map<String, List<SearchChannelCardAgg>>? = null
    private var context: Context? = null
    private var mChannel: Channel? = null
    private var mSearchFilter: SearchV3Filter? = null
    private var channelId: Int? = null
    private var mFallbackTitle: String? = null
    private var mDeepLinkPayload: DeepLinkExtraPayload? = null
    private var mUser: User? = null
    private var mOrganization: Organization? = null
    private var mSessionManager: SessionManagerService? = null
    private var mAccentColor = 0
    private var carouselCount = 0
    private var lastPosition = 0
    private var channelCardsShown = false

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp = 0f
    private var featuredApplied = false

    private var filterMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null
    private var channelCardAdapter: ChannelCardAdapter? = null
    private var groupMemberAdapter: GroupMemberListAdapter? = null

    private var listener: ChannelDetailFragmentV2Listener? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Starts empty rather than null. Nullable because it can be replaced later.
     */
    private var channelCards: MutableList<ChannelCard>? = ArrayList()
    /**
     * Number of cards requested per page.
     */
    private var pageSize = 20
    private var selectedCardTypes: MutableList<String> = ArrayList()
    private var selectedCardTypeLabels: MutableList<String> = ArrayList()
    private var selectedAuthorIds: MutableList<Long> = ArrayList()
    private var selectedCarouselTitles: MutableList<String> = ArrayList()
    private var curatorFilters: MutableList<String> = ArrayList()
    private var selectedDateTo: MutableList<String> = ArrayList()

    private val horizontalFilterAdapterListener: SearchFilterAdapter.SearchFilterAdapterListener = object : SearchFilterAdapter.SearchFilterAdapterListener {

        // The tab keys do not match the collections they count: "sources" reports the selected
        // years and "year" reports the selected from-dates. A change to one mapping has to be
        // checked against the apply helpers that write those collections.
        override fun getFilterCount(contentType: String): Int {
            return when (contentType) {
                "type" -> {
                    selectedCardTypes.size
                }
                "sources" -> {
                    getSelectedYears(this@ChannelDetailFragmentV2).size
                }
                "year" -> {
                    getSelectedDateFrom(this@ChannelDetailFragmentV2).size
                }
                "posted_by" -> {
                    getSelectedAuthorIds(this@ChannelDetailFragmentV2).size
                }
                else -> {
                    // Any tab key other than the four handled ones shows a count of zero.
                    0
                }
            }
        }

        override fun onContentFilterClicked(contentType: String?) {}
        override fun onChannelFilterClicked(contentType: String?) {}
        override fun onGroupFilterClicked(contentType: String?) {}
        override fun onUserFilterClicked(contentType: String?) {}
        // This screen only reports per-tab counts through getFilterCount; every other count and
        // visibility getter returns zero, and getAdapterType returns null.
        override fun getGroupsTypeCount(): Int {
            return 0
        }

        override fun getChannelsTypeCount(): Int {
            return 0
        }

        override fun getContentTypeCount(): Int {
            return 0
        }

        override fun getRatingCount(): Int {
            return 0
        }

        override fun getCategoriesCount(): Int {
            return 0
        }

        override fun getLevelCount(): Int {
            return 0
        }

        override fun getDurationCount(): Int {
            return 0
        }

        override fun getPricingCount(): Int {
            return 0
        }

        override fun getLanguagesCount(): Int {
            return 0
        }

        override fun getContentSourceCount(): Int {
            return 0
        }

        override fun getExpertTopicsCount(): Int {
            return 0
        }

        override fun getYearCount(): Int {
            return 0
        }

        override fun getChannelCuratorsCount(): Int {
            return 0
        }

        override fun getGroupLeaderCount(): Int {
            return 0
        }

        override fun getChannelCollaboratorsCount(): Int {
            return 0
        }

        override fun getGroupAdminCount(): Int {
            return 0
        }

        override fun getRatingVisibility(): Int {
            return 0
        }

        override fun getAdapterType(): SearchV3Fragment.AdapterType? {
            return null
        }

        override fun getContentTypeVisibility(): Int {
            return 0
        }

        override fun getDurationVisibility(): Int {
            return 0
        }

        override fun getPricingVisibility(): Int {
            return 0
        }

        override fun getLanguagesVisibility(): Int {
            return 0
        }

        override fun getContentSourceVisibility(): Int {
            return 0
        }

        override fun getExpertTopicsVisibility(): Int {
            return 0
        }

        override fun getYearVisibility(): Int {
            return 0
        }

        override fun getChannelCuratorsVisibility(): Int {
            return 0
        }

        override fun getLevelVisibility(): Int {
            return 0
        }

        override fun getGroupLeaderVisibility(): Int {
            return 0
        }

        override fun getGroupAdminVisibility(): Int {
            return 0
        }

        override fun getChannelCollaboratorsVisibility(): Int {
            return 0
        }

        override fun onFilterTypeChanged(filterType: String?) {}
        // Opening a filter tab shows the bottom sheet for that filter. Selections come back
        // through horizontalFilterBottomSheetDialogListener.
        override fun onOptionFilterClicked(smartSearchFilter: SearchV3Filter?) {
            showHorizontalFilterOptions(
                this@ChannelDetailFragmentV2,
                smartSearchFilter
            )
        }

    }

    private val horizontalFilterBottomSheetDialogListener: SearchV3BottomSheetTabDialogue.SearchV3BottomSheetDialogListener =
        object : SearchV3BottomSheetTabDialogue.SearchV3BottomSheetDialogListener {
            override fun onFilterSelected(
                smartSearchFilter: SearchV3Filter?,
                selectAll: Boolean,
                isRemoveSelectedItem: Boolean
            ) {
                // With selectAll the filter is only stored and no page is fetched; without it,
                // each content type routes to its own apply helper and then a fresh page is
                // requested.
                if (selectAll) {
                    setSearchFilter(this@ChannelDetailFragmentV2, smartSearchFilter)
                } else {
                    if (smartSearchFilter != null) {
                        when (smartSearchFilter.contentType) {
                            "type" -> {
                                applyCardTypeFilter(
                                    this@ChannelDetailFragmentV2,
                                    smartSearchFilter.selectCardTypeList
                                )
                                searchFilterAdapter?.updateFilterTabs("type")
                            }
                            "year" -> {
                                applyDateFilter(
                                    this@ChannelDetailFragmentV2,
                                    smartSearchFilter.selectCardTypeList
                                )
                                searchFilterAdapter?.updateFilterTabs("year")
                            }
                            "sources" -> {
                                applySourceFilter(
                                    this@ChannelDetailFragmentV2,
                                    smartSearchFilter.selectCardTypeList
                                )
                                searchFilterAdapter?.updateFilterTabs("sources")
                            }
                            "posted_by" -> {
                                applyAuthorFilter(
                                    this@ChannelDetailFragmentV2,
                                    smartSearchFilter.selectCardTypeList
                                )
                                searchFilterAdapter?.updateFilterTabs("posted_by")
                            }
                        }
                    }
                    // Runs even when smartSearchFilter is null or its contentType matches none of
                    // the four branches, so a page is still requested with the unchanged
                    // selections.
                    fetchChannelPage(this@ChannelDetailFragmentV2, false)
                }
                // Paging is reset on both paths, after the filter state has changed; when
                // selectAll is false the fetch above starts before this reset runs.
                resetPaging(this@ChannelDetailFragmentV2)
            }

            // Dismissing the sheet drops focus from the search view, if there is one.
            override fun onDismiss() {
                getSearchView(this@ChannelDetailFragmentV2)?.clearFocus()
            }
        }

    private fun setSearchFilter(channelDetailFragmentV2: ChannelDetailFragmentV2, searchV3Filter: SearchV3Filter?) {
        channelDetailFragmentV2.mSearchFilter = searchV3Filter;
    }

    /**
     * Builds a new BottomSheetDialog on every call and keeps it in bottomSheetDialog so the item
     * listener can dismiss it. Nothing is shown when the fragment has no context.
     */
    private fun showChannelBottomSheet(labels: List<Int?>) {
        context?.let { ctx ->
            bottomSheetDialog = BottomSheetDialog(ctx)
            ctx.let {
                val layoutView = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
                bottomSheetDialog?.setContentView(layoutView)
                val fl: FrameLayout? =
                    bottomSheetDialog?.window?.findViewById(R.id.design_bottom_sheet)
                fl?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
                val channelDetailBottomSheetAdapter: ChannelDetailBottomSheetAdapter =
                    ChannelDetailBottomSheetAdapter(
                        it,
                        labels
                    )
                channelDetailBottomSheetAdapter.setListener(object :
                    ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetAdapterListener {
                    override fun onLabelSelected(label: Int?) {
                        // Label values are string resource ids. An id that matches none of the
                        // branches only dismisses the sheet.
                        when (label) {
                            R.string.edit_channel -> {
                                BaseNavigator.openCreateChannel(
                                    getHostContext(
                                        this@ChannelDetailFragmentV2
                                    ), "update", getChannel(
                                        this@ChannelDetailFragmentV2)
                                )
                            }
                            R.string.unfollow_channel_text -> {
                                showUnfollowDialogFor(this@ChannelDetailFragmentV2)
                            }
                            R.string.curate_content_label -> {
                                // The curate action needs a loaded channel. It is skipped when
                                // getChannel returns null, but it throws when the channel id is
                                // null.
                                getChannel(this@ChannelDetailFragmentV2)?.let { mChannel ->
                                    CardNavigator.openCurateChannelContent(
                                        getHostContext(this@ChannelDetailFragmentV2), mChannel.id!!
                                    )
                                }
                            }
                        }
                        // Every selection closes the sheet, after the chosen action has been
                        // started.
                        getBottomSheetDialog(this@ChannelDetailFragmentV2)?.dismiss()
                    }
                })
                val channelDetailRecyclerView =
                    layoutView
                        .findViewById<RecyclerView>(R.id.bottom_sheet_rv)
                channelDetailRecyclerView.layoutManager = LinearLayoutManager(context)
                channelDetailRecyclerView.adapter = channelDetailBottomSheetAdapter
                // Only the top padding is set, taken from the bound 8dp dimension.
                channelDetailRecyclerView.setPadding(0, mDimen8Dp.toInt(), 0, 0)
                bottomSheetDialog?.show()
            }
        }
    }


    private fun applyCardTypeFilter(channelDetailFragmentV2: ChannelDetailFragmentV2, selectedOptionList: List<String>) {
        channelDetailFragmentV2.applySelectedCardTypes(selectedOptionList);
    }

    private fun showNoSearchResults(didFilterApply: Boolean) {
        tvSearchResultCount.visibility = View.GONE
        searchResultRecyclerView.visibility = View.GONE
        // The horizontal filter row stays visible when the empty result came from an applied
        // filter, so the user can still change or clear it.
        clHorizontalFilterContainer.visibility = if (didFilterApply) View.VISIBLE else View.GONE
        emptyResultContainer.visibility = View.VISIBLE
        val emptyResultString = getNoSearchResultFormat()
        // The no-results format string receives the search title HTML, and the result is rendered
        // as HTML.
        val formattedString =
            String.format(emptyResultString, buildSearchTitleHtml())
        tvEmptyResultMessage.text = HtmlUtils.fromHtml(formattedString)
        emptyResultIcon.setAnimation(R.raw.no_search)
        emptyResultIcon.p(true)
        emptyResultIcon.r()
    }

    private fun applyDateFilter(channelDetailFragmentV2: ChannelDetailFragmentV2, selectedOptionList: List<String>) {
        channelDetailFragmentV2.applySelectedDates(selectedOptionList);
    }

    private fun showEmptyViewContainer() {
        emptyViewContainer.visibility = View.VISIBLE
    }

    private fun applyAuthorFilter(channelDetailFragmentV2: ChannelDetailFragmentV2, selectedOptionList: List<String>) {
        channelDetailFragmentV2.replaceSelectedAuthorIds(selectedOptionList);
    }

    /**
     * Any exception while building or showing the filter sheet is caught, so no sheet appears. It
     * is logged only once settings have loaded.
     */
    private fun showHorizontalFilterOptionsBottomSheet(smartSearchFilter: SearchV3Filter?) {
        try {
            searchBottomSheet = SearchV3BottomSheetTabDialogue(
                context,
                smartSearchFilter,
                getFiltersForType(smartSearchFilter?.contentType),
                mUser,
                false,
                "channel_detail_screen_type"
            )
            // The second argument is null, so only the listener is set.
            searchBottomSheet?.setListenerAndFilter(
                horizontalFilterBottomSheetDialogListener,
                null
            )
            searchBottomSheet?.showBottomSheetDialog()
        } catch (exception: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> " + exception.message)
            }
        }
    }


    private fun applySourceFilter(channelDetailFragmentV2: ChannelDetailFragmentV2, selectedOptionList: List<String>) {
        channelDetailFragmentV2.replaceSelectedSources(selectedOptionList);
    }

    /**
     * Does nothing for a null list. The sheet's title is the capitalized curator label, and it
     * lists the users captured here.
     */
    private fun showGroupMemberSheet(userList: ArrayList<User>?) {
        userList?.let { users ->
            val cardDetailGroupBottomSheet =
                CardDetailGroupChannelBottomSheetFragment<User>()
            val bundle = Bundle()
            bundle.putString(
                "card_detail_bottom_sheet_type",
                PresentationUtility.capitalizeWord(getStringCuratorLabel())
            )
            cardDetailGroupBottomSheet.arguments = bundle
            cardDetailGroupBottomSheet.setBottomSheetListener(object :
                CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<User> {
                override fun getUsers(): List<User>? {
                    return users
                }

                override fun getCurrentUser(): User? {
                    return getCurrentUser(this@ChannelDetailFragmentV2)
                }

                override fun getFallbackTitle(): String? {
                    return getFallbackTitle(this@ChannelDetailFragmentV2)
                }
            })
            cardDetailGroupBottomSheet.show(
                parentFragmentManager, cardDetailGroupBottomSheet.tag
            )
        }
    }

    private fun showHorizontalFilterOptions(channelDetailFragmentV2: ChannelDetailFragmentV2, smartSearchFilter: SearchV3Filter?) {
        channelDetailFragmentV2.showHorizontalFilterOptionsBottomSheet(
            smartSearchFilter
        )
    }

    private fun showNoInternetSnackBar() {
        // Falls back to id 0 when there is no current user.
        SnackBarUtil.showNoInternetSnackBar(
            coordinatorLayout,
            context,
            mUser?.id ?: 0
        )
    }

    private fun triggerNoInternetSnackBar(channelDetailFragmentV2: ChannelDetailFragmentV2) {
        channelDetailFragmentV2.showNoInternetSnackBar()
    }

    private fun showNotificationBellDialog(notificationBellMessage: String?) {
        DialogBuilderUtil.showAlertDialog(
            context,
            getChannelSuccessTitle(),
            notificationBellMessage,
            getNotificationBellButtonText(),
            null,
            { dialog, _ -> dialog.dismiss() },
            null,
            true,
            mUser?.organizationId ?: 0
        )
    }

    private fun forwardErrorMessage(channelDetailFragmentV2: ChannelDetailFragmentV2, message: String?) {
        channelDetailFragmentV2.showErrorMessage(message);
    }

    private fun showUnfollowDialogFor(channelDetailFragmentV2: ChannelDetailFragmentV2) {
        channelDetailFragmentV2.showUnfollowDialog();
    }

    private fun refreshChannelCards() {
        // Passes the whole channelCards list to the adapter's append.
        channelCardAdapter?.appendCards(channelCards)
    }

    private fun showUnfollowDialog() {
        // One listener serves both buttons. Only the positive button unfollows, and both buttons
        // dismiss the dialog.
        val flow = DialogInterface.OnClickListener { dialog, pos ->
            if (pos == DialogInterface.BUTTON_POSITIVE) {
                toggleFollow(false)
            }
            dialog.dismiss()
        }
        // No dialog is shown when the fragment has no context.
        context?.let { ctx ->
            DialogBuilderUtil.showAlertDialog(
                ctx, getUnFollowDialogTitle(), getUnFollowDialogMessage(),
                getUnFollowDialogPositiveButtonText(),
                getUnFollowDialogNegativeButtonText(), flow, flow, true,
                mUser?.organizationId ?: 0
            )
        }
    }

    private fun updateCardInCacheFor(channelDetailFragmentV2: ChannelDetailFragmentV2, card: Card?) {
        channelDetailFragmentV2.updateCardInCache(card);
    }

    private fun openVideoCard(channelDetailFragmentV2: ChannelDetailFragmentV2, card: Card?) {
        channelDetailFragmentV2.handleVideoCardClick(card);
    }

    /**
     * Adds a card that stands in for a carousel section. isLoading is true, and it carries the
     * count, id and label the section needs before its cards arrive. A null list is left
     * unchanged.
     */
    private fun addCollectionPlaceholder(
        channelCardList: MutableList<ChannelCard>?, label: String, type: String, isCustomCarousel: Boolean,
        count: Int, id: Int
    ) {

        val placeHolder = ChannelCard().apply {
            this.id = id
            this.type = type
            this.isCustomCarousel = isCustomCarousel
            this.isLoading = true
            this.count = count
            this.label = label
        }
        channelCardList?.add(placeHolder)
    }

    private fun resetSearchResults() {
        searchResultRecyclerView.clearData()
        searchResultRecyclerView.resetState()
    }


    private fun loadChannelFeaturedCards(channel: Channel?) {
        // Requests the channel's featured cards with the arguments 10 and 0. Nothing is requested
        // when the channel or its id is null.
        channel?.id?.let { id ->
            getChannelDetailPresenter().loadFeaturedCards(
                id,
                "Channel",
                10,
                0
            )
        }
    }

    private fun updateCardInCache(card: Card?) {
        // Progress is stored under the current user's uid, or 0 without a user. A null card is
        // ignored.
        card?.let { mSessionManager?.updateCardProgress(UpdateCardInCacheCallback(), card, mUser?.uid ?: 0) }

    }

    private fun postChannelUpdate(channel: Channel?) {
        // Posts an UpdateChannel event on the default EventBus so other screens can refresh this
        // channel. A null channel posts nothing.
        channel?.let { EventBus.getDefault().n(UpdateChannel().apply { this.channel = it }) }
    }

    private fun trackChannelView() {
        getChannelDetailPresenter().trackContentAnalytics(
            mChannel?.id.toString(),
            "Channel"
        )
    }

    private fun showCurators(channel: Channel) {
        // The curator list appears only when content rating is enabled for the organization, and
        // otherwise the whole group is hidden. The total passed to the adapter equals the list
        // size.
        if (OrganizationUtil.isContentRatingEnabled(mOrganization)) {
            bindCuratorCount(channel)
            channel.curators?.let { groupMemberAdapter?.setUsersWithTotal(it, it.size) }
        } else {
            groupCuratorList.visibility = View.GONE
        }
    }

    /**
     * Clears every filter selection held here along with the adapter's tab selection, and hides
     * the clear-filter control. It neither fetches again nor resets paging.
     */
    private fun resetFilters() {
        tvClearFilter.visibility = View.GONE
        searchFilterAdapter?.resetSelection()
        selectedCardTypes.clear()
        selectedCardTypeLabels.clear()
        selectedAuthorIds.clear()
        selectedCarouselTitles.clear()
        curatorFilters.clear()
        selectedDateTo.clear()
    }

}
