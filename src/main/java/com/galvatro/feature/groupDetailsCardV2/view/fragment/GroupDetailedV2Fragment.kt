/*
 * Runs the group detail screen. It shows a header with name, description, image, leaders and
 * sub-admins, a horizontal row of category tiles, and then one of two layouts: a two-page pager
 * (content and team feed, with a comment bar) or one embedded content fragment. onCreate reads the
 * user, organization, group and group id from the host activity through GroupDetailsV2Listener.
 * onCreateView binds the views, and onActivityCreated builds the adapters before initData injects
 * the presenter and starts the first load, so the placeholder rows have adapters to fill. The
 * presenter answers through the GroupDetailsViewV2 callbacks, which rebind the header, rebuild the
 * tabs and the more-options sheet items, and post EventBus events. Incoming EventBus events from
 * other screens adjust the same shared carousels list, teamItem and adapters.
 */
package com.galvatro.feature.groupDetailsCardV2.view.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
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
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent
import com.galvatro.feature.groupDetailsCardV2.view.GroupDetailsViewV2
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupContentV2Adapter
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupDetailedTabPagerAdapter
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupDetailsBottomSheetAdapter
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupLeaderV2Adapter
import com.galvatro.feature.groupDetailsCardV2.view.event.GroupDetailsEventV2
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FadePageTransformer
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.view.BaseFragment
import com.galvatro.view.MaxHeightControlRecyclerView
import com.galvatro.view.ReadMoreTextView
import com.galvatro.view.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import de.greenrobot.event.EventBus
import rx.Single
import timber.log.Timber
import java.util.ArrayList
import javax.inject.Inject

/**
 * Screen half of the group details pair: the presenter is given this fragment in initData and
 * reports results through the overridden view methods.
 */
class GroupDetailedV2Fragment : BaseFragment(), GroupDetailsViewV2 {

    /**
     * Created in setupUserSuggestions and refilled by showUsers with each search result.
     */
    private var userSuggestionAdapter: UserSuggestionListAdapter? = null
    /**
     * Kept so that setupTabs can detach the listener from its previous call before attaching a new
     * one; without it every reload would add one more listener to the pager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Set through setCommentSectionDisabled. Together with commentTabSelected it decides the
     * comment bar: the bar is visible only when the second page is shown and this flag is false.
     */
    private var commentSectionDisabled: Boolean = false

    private var commentTabSelected: Boolean = false

    /**
     * Recomputed in setupTabs from teamItem as member, admin or sub-admin. It enables the comment
     * box and is handed to the team feed page.
     */
    private var isTeamMember = false
    /**
     * Becomes true once fetchOrSetupContent adds a Members tile; "add_member" events change tiles
     * only when it is true.
     */
    private var hasMembersTab = false

    /**
     * Assigned in setupTabs, either as a new page for the pager or as the fragment already placed
     * in the layout, depending on the organization setting.
     */
    private lateinit var groupContentFragment: GroupDetailedV2ContentFragment

    /**
     * The host activity, when it implements the interface. Without it, user, team and the other
     * inputs stay null and groupId stays 0.
     */
    private var listener: GroupDetailsV2Listener? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null
    private var sessionManager: SessionManagerService? = null

    /**
     * The group currently shown. bindTeamData replaces it, and a successful join sets its isMember
     * flag in place so the menu can be rebuilt.
     */
    private var teamItem: TeamListItem? = null
    /**
     * Taken from the host first and then from teamItem.id in onCreateView. It is used in every
     * presenter call and to filter GroupDetailUpdateEvent.
     */
    private var groupId: Int = 0
    /**
     * Passed to fetchGroupDetails; reloadData sets it before loading.
     */
    private var reloadRequested: Boolean = false

    /**
     * Horizontal leader list; it holds three placeholder users while loading and the group's
     * owners afterwards.
     */
    private var leaderAdapter: GroupLeaderV2Adapter? = null
    private var subAdminAdapter: GroupLeaderV2Adapter? = null
    /**
     * Adapter for the category tiles, fed from the carousels list.
     */
    private var contentAdapter: GroupContentV2Adapter? = null

    /**
     * Copied from the bound team; updateToolbarLayout writes it into the toolbar title.
     */
    private var groupName: String? = null

    /**
     * Top margin given to the tab layout while the app bar is fully expanded.
     */
    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var m16DpDimen: Float = 0.toFloat()

    /**
     * Corner radius that applyThemeColors gives the accept and decline button backgrounds.
     */
    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp: Float = 0.toFloat()

    @BindView(R.id.coordinatorLayout_groupDetailsV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.shimmerFragmentLayout_groupDetailsV2)
    lateinit var mShimmerFragmentLayout: ShimmerFrameLayout

    /**
     * Enabled only while the app bar is fully expanded (see the offset listener in onCreateView).
     */
    @BindView(R.id.swipeRefreshLayout_groupDetailsV2)
    lateinit var mSwipeRefreshView: SwipeRefreshLayout

    @BindView(R.id.appBarLayout_groupDetailsV2)
    lateinit var mAppBarLayout: AppBarLayout

    @BindView(R.id.collapsingToolbarLayout_groupDetailsV2)
    lateinit var mCollapsingToolbarLayout: CollapsingToolbarLayout

    @BindView(R.id.toolBar_groupDetailsV2)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.appCompatImageView_groupDetailsV2_threeDotMore)
    lateinit var mMoreOption: AppCompatImageView

    /**
     * Sharp group image; the view below shows a blurred copy of the same URL as the header
     * background.
     */
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mGroupImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mGroupImageBlur: AppCompatImageView

    @BindView(R.id.appCompatTextView_groupDetailsV2_toolBarTitle)
    lateinit var mToolBarTitle: AppCompatTextView

    @BindView(R.id.appCompatTextView_groupDetailsV2Header_groupName)
    lateinit var mGroupName: AppCompatTextView

    @BindView(R.id.readMoreTextView_groupDetailsV2Header_descriptionTextView)
    lateinit var mGroupDesc: ReadMoreTextView

    @BindView(R.id.appCompatImageView_groupDetailsV2Header_privateLockIcon)
    lateinit var mMandatoryGroupLockImageView: AppCompatImageView

    @BindView(R.id.appCompatImageView_groupDetailsV2_leaderBoardIcon)
    lateinit var mLeaderBoardImageView: AppCompatImageView

    @BindView(R.id.appCompatTextView_groupDetailsV2Header_groupLeaderText)
    lateinit var mGroupLeader: AppCompatTextView

    @BindView(R.id.recyclerView_groupDetailsV2Header_groupLeaderRV)
    lateinit var mGroupLeaderRV: RecyclerView

    @BindView(R.id.appCompatTextView_groupDetailsV2Header_groupAdminText)
    lateinit var mGroupAdmin: AppCompatTextView

    @BindView(R.id.recyclerView_groupDetailsV2Header_groupAdminRV)
    lateinit var mGroupAdminRV: RecyclerView

    @BindView(R.id.recycleView_groupDetailsV2Header_groupContentRV)
    lateinit var mGroupContentRV: RecyclerView

    @BindView(R.id.tabLayout_groupDetailsV2)
    lateinit var mTabLayout: TabLayout

    /**
     * Also serves as the Join button: updateJoinButton sets its text to Accept or Join.
     */
    @BindView(R.id.appCompatButton_groupDetailsV2Header_acceptButton)
    lateinit var mAcceptButton: AppCompatButton

    @BindView(R.id.appCompatButton_groupDetailsV2Header_declineButton)
    lateinit var mDeclineButton: AppCompatButton

    @BindView(R.id.view_groupDetailsV2Header_horizontalLineViewBottom)
    lateinit var mHorizontalLineView1: View

    @BindView(R.id.view_groupDetailsV2_horizontalLineView)
    lateinit var mHorizontalLineView: View

    @BindView(R.id.viewPager_groupDetailsV2)
    lateinit var mViewPager: ViewPager

    /**
     * Holds the embedded content fragment used instead of the pager when team activity is off.
     */
    @BindView(R.id.frameLayout_groupDetailsV2_groupContentTabFrameLayout)
    lateinit var mGroupDetailedContentFrameLayout: FrameLayout

    /**
     * Comment bar for the team feed page; hidden on the content page, during refresh and when the
     * comment section is disabled.
     */
    @BindView(R.id.team_feed_comment_layout)
    lateinit var mTeamFeedCommentLayout: RelativeLayout

    @BindView(R.id.post_comment)
    lateinit var mPostComment: AppCompatAutoCompleteTextView

    @BindView(R.id.post_button)
    lateinit var mPostButtonView: AppCompatTextView

    /**
     * Mention suggestion list, capped at a third of the screen height.
     */
    @BindView(R.id.user_suggestion_rv)
    lateinit var mUserSuggestionRV: MaxHeightControlRecyclerView

    @BindString(R.string.group_details_tab_title_content)
    lateinit var mContentTab: String

    @BindString(R.string.group_details_tab_title_team_feed)
    lateinit var mTeamFeedTab: String

    @BindString(R.string.accept)
    lateinit var mAcceptStr: String

    @BindString(R.string.join_string)
    lateinit var mJoinStr: String

    /**
     * Format string that receives the sub-admin count, for example 2 gives the label for two
     * admins.
     */
    @BindString(R.string.group_admins_string)
    lateinit var mAdminsLabel: String

    /**
     * Format string that receives the owner count; it is also reused after "remove_leader" events.
     */
    @BindString(R.string.group_leaders_string)
    lateinit var mLeadersLabel: String

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.decline_group_message)
    lateinit var mDeclineGroupMessage: String

    @BindString(R.string.decline_group_title)
    lateinit var mDeclinedTitle: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mDeleteFailureMessage: String

    /**
     * Format string that receives the group name in the delete confirmation.
     */
    @BindString(R.string.delete_group_message)
    lateinit var mDeleteGroupMessage: String

    @BindString(R.string.bottom_sheet_delete)
    lateinit var mDeleteGroupStr: String

    @BindString(R.string.edit_group_label)
    lateinit var mEditGroupLabel: String

    @BindString(R.string.group_updated_successfully_msg)
    lateinit var mGroupUpdatedMessage: String

    @BindString(R.string.leave_group_message)
    lateinit var mLeaveGroupMessage: String

    @BindString(R.string.leave_message)
    lateinit var mLeaveGroupMessageStr: String

    @BindString(R.string.leave_group)
    lateinit var mLeaveGroupStr: String

    @BindString(R.string.leave)
    lateinit var mLeaveStr: String

    @BindString(R.string.create_forum_post_post)
    lateinit var mPostButtonString: String

    @BindString(R.string.card_comment_post_empty_message)
    lateinit var mPostEmptyMessage: String

    @BindString(R.string.private_group)
    lateinit var mPrivateGroup: String

    @BindString(R.string.accept_decline_group_fail_message)
    lateinit var mStringAcceptDeclineFailMessage: String

    @BindString(R.string.admins_label)
    lateinit var mStringAdminLabel: String

    @BindString(R.string.login_message_error1)
    lateinit var mStringErrorTitle: String

    @BindString(R.string.join_group_fail_message)
    lateinit var mStringJoinedFailMessage: String

    @BindString(R.string.join_group_message)
    lateinit var mStringJoinedMessage: String

    @BindString(R.string.join_group_title)
    lateinit var mStringJoinedTitle: String

    @BindString(R.string.leaders_label)
    lateinit var mStringLeaderLabel: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.write_a_comment)
    lateinit var mWriteACommentString: String

    @BindString(R.string.yes)
    lateinit var mYesStr: String

    /**
     * Placeholder passed to the blurred header image load.
     */
    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null
    private var actionBar: ActionBar? = null
    @BindView(R.id.view_groupDetailsV2_shimmerEffectView)
    lateinit var mShimmerEffectButtonView: View

    /**
     * Painted on the header views while they act as placeholders; stopShimmerAndClear removes it
     * again.
     */
    @BindColor(R.color.shimmer_default_background_color)
    @JvmField
    var mShimmerBackgroundColor: Int = 0

    /**
     * The activity captured in onCreate; most dialogs, snackbars and utilities take it instead of
     * context.
     */
    private var hostContext: Context? = null
    /**
     * Kept so the item listener can dismiss the sheet it was opened from.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Injected in initData, registered in onStart and unregistered in onDestroy.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGroupDetailsV2Presenter: GroupDetailsV2Presenter

    @Inject
    lateinit var mMarkAsCompletePresenter: MarkAsCompletePresenter

    /**
     * Organization primary color parsed in onCreateView; it tints the refresh spinner, the buttons
     * and the Post label.
     */
    private var themeColor: Int = 0
    /**
     * updateJoinButton sets it for a pending invitation, and the accept button uses it to choose
     * between answering the invite and joining.
     */
    private var isPending: Boolean = false
    /**
     * Tile list shared by fetchOrSetupContent, addTab, updateTabTotal and the GroupDetailsEventV2
     * handler; after each change it is handed to contentAdapter.setTabs.
     */
    private var carousels = ArrayList<GroupCarouselsTab>()
    /**
     * Last app bar state seen by the offset listener; it is replayed through updateToolbarLayout
     * after rebinds.
     */
    private var appBarState = State.IDLE
    /**
     * Menu entries; buildBottomSheetItems only appends, so every caller clears the list first.
     */
    private var bottomSheetItems = ArrayList<CreateBottomSheetItem>()
    /**
     * Caret index at the last text change, or -1; it marks where the mention query ends.
     */
    private var cursorPosition = -1
    /**
     * Index of the "@" that starts the mention being typed, or -1; both values are reset after a
     * suggestion is picked.
     */
    private var mentionStart = -1


    /**
     * Chooses the action from the drawable id of the tapped row, the same ids
     * buildBottomSheetItems assigns. Delete and Leave ask for confirmation before calling the
     * presenter, and their results come back through onGroupActionResult and onJoinRequestResult.
     */
    private val bottomSheetListener = object : GroupDetailsBottomSheetAdapter.OnItemClickListener {
        override fun onItemClick(imageId: Int) {
            when (imageId) {
                R.drawable.bottom_sheet_edit -> {
                    // Opens the create-group screen in edit mode; a saved edit comes back as a
                    // GroupModelEvent with the EDIT action.
                    BaseNavigator.openCreateGroup(hostContext, EdPresentationConstant.ScreenType.EDIT_GROUP_SCREEN, groupId)
                    bottomSheetDialog?.dismiss()
                }
                R.drawable.bottom_sheet_delete -> {
                    // The sheet is closed before the dialog opens, so the dialog is not left over
                    // the sheet.
                    bottomSheetDialog?.dismiss()
                    DialogBuilderUtil.showLeaveGroupDialog(hostContext, mConfirmStr
                            , String.format(mDeleteGroupMessage, teamItem?.name)
                            , mYesStr, mCancel, user?.organizationId ?: 0) { dialog, _ ->
                        dialog.cancel()
                        // On success, onGroupActionResult broadcasts DELETE and closes the screen.
                        mGroupDetailsV2Presenter.deleteGroup(groupId)
                    }
                }
                R.drawable.ic_leave_group -> {
                    bottomSheetDialog?.dismiss()
                    DialogBuilderUtil.showLeaveGroupDialog(hostContext, mLeaveGroupStr
                            , mLeaveGroupMessageStr
                            , mLeaveStr
                            , mCancel, user?.organizationId ?: 0) { dialog, _ ->
                        dialog.cancel()
                        // The false argument asks to leave rather than join.
                        mGroupDetailsV2Presenter.joinOrLeaveGroup(groupId, false)
                    }
                }
            }
        }
    }

    // Replaces the typed "@mention" with the handle of the picked user
    private val userSuggestionListener = UserSuggestionListAdapter.OnItemClickListener { user ->
        try {
            // Worked case: text "hi @an there" with mentionStart 3 and cursorPosition 6 becomes
            // "hi " + handle + " " followed by " there". The "@" itself is replaced, and text
            // after the caret is kept only when the caret was before the end.
            mUserSuggestionRV.visibility = View.GONE
            var newText = ""
            val text = mPostComment.text.toString()
            if (mentionStart > -1 && mentionStart < text.length) {
                newText = text.substring(0, mentionStart) + user.handle + " "
            }
            if (cursorPosition > -1 && cursorPosition < text.length) {
                mPostComment.setText(newText + text.substring(cursorPosition))
            } else {
                mPostComment.setText(newText)
            }
            mentionStart = -1
            cursorPosition = -1
            // Moves the caret to the end of the rewritten text.
            mPostComment.setSelection(mPostComment.text.length)
        } catch (e: Exception) {
            // Errors are only logged, and only once settings have loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GroupDetailedV2Fragment -> Exception caught in setHandlerInTextView :" + e.message)
            }
        }
    }

    /**
     * Each section is shown only when its list is non-null and non-empty, and its label is
     * formatted with the count (three owners gives the leader label with 3). Otherwise both the
     * label and the list are hidden.
     */
    private fun updateLeadersAndAdmins(team: TeamListItem?) {
        // Update Leaders Section
        (team?.owners)?.let { owners ->
            if (owners.isNotEmpty()) {
                mGroupLeader.text = String.format(mLeadersLabel, owners.size)
                leaderAdapter?.apply {
                    setLoading(false)
                    // The cast hands the adapter the team's own list rather than a copy; the
                    // "remove_leader" handler relies on that sharing.
                    setLeaders(owners as ArrayList<User>)
                }
                mGroupLeader.visibility = View.VISIBLE
                mGroupLeaderRV.visibility = View.VISIBLE
            } else {
                mGroupLeader.visibility = View.GONE
                mGroupLeaderRV.visibility = View.GONE
            }
        } ?: run {
            mGroupLeader.visibility = View.GONE
            mGroupLeaderRV.visibility = View.GONE
        }

        // Update Sub Admins Section
        (team?.subAdmins)?.let { subAdmins ->
            if (subAdmins.isNotEmpty()) {
                mGroupAdmin.text = String.format(mAdminsLabel, subAdmins.size)
                subAdminAdapter?.apply {
                    setLoading(false)
                    setLeaders(subAdmins as ArrayList<User>)
                }
                mGroupAdmin.visibility = View.VISIBLE
                mGroupAdminRV.visibility = View.VISIBLE
            } else {
                mGroupAdmin.visibility = View.GONE
                mGroupAdminRV.visibility = View.GONE
            }
        } ?: run {
            mGroupAdmin.visibility = View.GONE
            mGroupAdminRV.visibility = View.GONE
        }
    }

    /**
     * A null list shows nothing. Otherwise it opens a generic bottom sheet whose type argument is
     * the capitalized title, and whose listener returns this list, the current user and the screen
     * type.
     */
    private fun showMemberListSheet(leaders: ArrayList<User>?, title: String?) {
        leaders?.let {
            val cardDetailGroupChannelBottomSheetFragment = CardDetailGroupChannelBottomSheetFragment<User>()
            val bundle = Bundle().apply {
                putString("card_detail_bottom_sheet_type",
                        PresentationUtility.capitalizeWord(title))
            }
            cardDetailGroupChannelBottomSheetFragment.arguments = bundle

            cardDetailGroupChannelBottomSheetFragment.setListener(object : CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<User> {
                override fun getItems(): List<User>? {
                    return it
                }

                override fun getUser(): User? {
                    return user
                }

                override fun getSource(): String? {
                    return screenType
                }
            })

            // Shown with the parent fragment manager, so the sheet is attached to this fragment's
            // host.
            cardDetailGroupChannelBottomSheetFragment.show(parentFragmentManager, cardDetailGroupChannelBottomSheetFragment.tag)
        }
    }

    /**
     * Hides shimmer effect and clears placeholders
     */
    private fun stopShimmerAndClear() {
        mShimmerFragmentLayout.stopShimmer()
        // Remove background colors that were set for placeholders
        ViewCompat.setBackground(mGroupName, null)
        ViewCompat.setBackground(mGroupDesc, null)
        ViewCompat.setBackground(mGroupImage, null)
        ViewCompat.setBackground(mGroupLeader, null)
        ViewCompat.setBackground(mGroupAdmin, null)
        ViewCompat.setBackground(mShimmerEffectButtonView, null)
        mShimmerEffectButtonView.visibility = View.GONE
        // The tiles are emptied here; showTeam refills them afterwards through bindTeamData and
        // fetchOrSetupContent.
        contentAdapter?.clearTabs()
    }

    /**
     * Builds a new pager adapter on every call. isAdmin reads teamItem rather than the parameter;
     * showTeam calls bindTeamData first, so both refer to the same group by then. When team
     * activity is enabled the pager has two pages, content at index 0 and team feed at index 1.
     * Otherwise the embedded content fragment is used and the pager is hidden. With a null
     * organization neither branch runs and the pager gets an empty adapter.
     */
    private fun setupTabs(team: TeamListItem?) {
        // Null when there is no host context; every adapter call below is then skipped.
        val adapter = hostContext?.let {
            GroupDetailedTabPagerAdapter(childFragmentManager, it, user?.organizationId ?: 0)
        }
        mViewPager.setPageTransformer(false, FadePageTransformer())
        // A team without carousels gives the content fragment an empty list.
        val tabs: List<GroupCarouselsTab> = team?.carousels ?: ArrayList()

        val isAdmin = teamItem?.let { teamInfo ->
            val isTeamAdmin = teamInfo.isTeamAdmin || teamInfo.isTeamSubAdmin
            isTeamMember = teamInfo.isMember || isTeamAdmin
            isTeamAdmin
        } ?: false

        organization?.let { org ->
            if (org.teamActivityModel?.enableTeamActivity == true) {
                // Only members, admins and sub-admins can type in the comment box.
                mPostComment.isEnabled = isTeamMember
                mGroupDetailedContentFrameLayout.visibility = View.GONE
                mTabLayout.visibility = View.VISIBLE
                mViewPager.visibility = View.VISIBLE
                groupContentFragment = GroupDetailedV2ContentFragment.newInstance(tabs, groupId, true)
                adapter?.addFragment(groupContentFragment, mContentTab)
                adapter?.addFragment(GroupDetailsTeamFeedFragment().newInstance(groupId, true, isAdmin, isTeamMember), mTeamFeedTab)
            } else {
                groupContentFragment = childFragmentManager.findFragmentById(R.id.fragment_groupDetailsV2_groupContentTabFragment) as GroupDetailedV2ContentFragment
                groupContentFragment.initCarousels(tabs, groupId, false)
                mGroupDetailedContentFrameLayout.visibility = View.VISIBLE
                mTabLayout.visibility = View.GONE
                mViewPager.visibility = View.GONE
            }
        }

        mViewPager.adapter = adapter
        // The new adapter shows the Content page, so a reload from the Team Feed leaves its comment bar hidden.
        commentTabSelected = false
        mTabLayout.setupWithViewPager(mViewPager)
        // Styles the tabs with the first page as the selected one.
        adapter?.updateTabViews(0, mTabLayout)

        // Removes the previous call's listener so exactly one page listener stays attached.
        pageChangeListener?.let { mViewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                adapter?.updateTabViews(position, mTabLayout)
                // Index 1 is the team feed page, because it is added second.
                commentTabSelected = position == 1
                mTeamFeedCommentLayout.visibility = if (commentSectionDisabled || !commentTabSelected) View.GONE else View.VISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }.also { mViewPager.addOnPageChangeListener(it) }
    }

    /**
     * Adapters are created before initData, because loadData fills them with placeholders at once.
     * initData injects the presenter, which the comment watcher set up next calls when text
     * changes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupContentRecycler()
        setupLeaderList()
        setupSubAdminList()
        initData()
        setupUserSuggestions()
        setupPostComment()
        // Tracks the view with the team passed in by the host, before any fetched data arrives.
        CleverTapUtil.trackGroupScreenView(teamItem, user, organization)
    }

    /**
     * The list height is limited to a third of the display; for a 2340 px tall display the cap is
     * 780 px.
     */
    private fun setupUserSuggestions() {
        val layoutManager = WrapContentLinearLayoutManager(hostContext)
        // hostContext is the activity captured in onCreate, so the cast to Activity matches it.
        val display = (hostContext as Activity).getWindowManager().getDefaultDisplay()
        val size = Point()
        display.getSize(size)
        val height = size.y / 3 // at most a third of the screen height
        mUserSuggestionRV.setMaxHeight(height)
        mUserSuggestionRV.layoutManager = layoutManager

        // Starts empty; showUsers supplies the search results.
        userSuggestionAdapter = UserSuggestionListAdapter(hostContext, ArrayList(), user)
        userSuggestionAdapter?.setOnItemClickListener(userSuggestionListener)
        mUserSuggestionRV.adapter = userSuggestionAdapter
    }

    /**
     * Runs before any view exists and only copies inputs from the host; groupId falls back to 0
     * when there is no listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = activity
        listener = (activity as? GroupDetailsV2Listener)
        user = listener?.getUser()
        screenType = listener?.getScreenType()
        organization = listener?.getOrganization()
        sessionManager = listener?.getSessionManagerService()
        teamItem = listener?.getTeam()
        groupId = listener?.getGroupId() ?: 0
    }

    /**
     * ButterKnife binding comes first, because every later step touches bound views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.group_detailed_v2_fragment, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        // The team's own id replaces the id the host supplied whenever a team is present.
        teamItem?.let { groupId = it.id }
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, user?.organizationId ?: 0))
        // The title and the more icon use the icon color resolved for the organization.
        mToolBarTitle.setTextColor(ActionBarUtil.resolveIconColor(hostContext, null, user?.organizationId ?: 0))
        mMoreOption.setColorFilter(ActionBarUtil.resolveIconColor(hostContext, null, user?.organizationId ?: 0))
        // Classifies the app bar position. An offset of 0 means expanded; an absolute offset of at
        // least totalScrollRange means collapsed; anything between is idle. For example, with a
        // range of 400, -400 is collapsed and -150 is idle. updateToolbarLayout runs only when the
        // state changes.
        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            mSwipeRefreshView.isEnabled = verticalOffset == 0
            if (verticalOffset == 0) {
                if (appBarState != State.EXPANDED) {
                    updateToolbarLayout(State.EXPANDED)
                }
                appBarState = State.EXPANDED
            } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                if (appBarState != State.COLLAPSED) {
                    updateToolbarLayout(State.COLLAPSED)
                }
                appBarState = State.COLLAPSED
            } else {
                if (appBarState != State.IDLE) {
                    updateToolbarLayout(State.IDLE)
                }
                appBarState = State.IDLE
            }
        })
        mSwipeRefreshView.setColorSchemeColors(themeColor)
        // The comment bar is hidden because the reload resets the pager to the Content page.
        mSwipeRefreshView.setOnRefreshListener {
            mTeamFeedCommentLayout.visibility = View.GONE
            reloadData()
        }
        // The refresh layout holds the pager and the content frame. A ViewPager doesn't say whether its page's list can
        // scroll up, so the shown page's list (or the frame's, when it shows) is asked: a pull refreshes only from its top.
        mSwipeRefreshView.setOnChildScrollUpCallback { _, _ ->
            val shown = if (mViewPager.visibility == View.VISIBLE) (0 until mViewPager.childCount).map { mViewPager.getChildAt(it) }
                    .firstOrNull { it.left == mViewPager.scrollX } else mGroupDetailedContentFrameLayout
            // Returning true means the list can still scroll up, so the pull scrolls the list
            // instead of refreshing. If none of these ids is found in the shown view, refresh is
            // allowed.
            listOf(R.id.group_content_RV, R.id.feed_list_rv, R.id.nested_scroll_for_no_comment)
                    .any { shown?.findViewById<View>(it)?.canScrollVertically(-1) == true }
        }
        // The toolbar, click listeners and leaderboard icon depend only on host inputs, not on
        // fetched data.
        setupToolbar()
        setupClickListeners()
        updateLeaderboardVisibility()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        mEventBus.unregister(this)
        // Cancels any pending hide of the custom snackbar.
        CustomSnackBarUtil.cancelHide()
    }

    /**
     * The presenter is injected only in onActivityCreated, so the isInitialized check avoids
     * touching an unset lateinit when the view goes away earlier. Any failure while tearing down
     * is logged, not rethrown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (::mGroupDetailsV2Presenter.isInitialized) {
                mGroupDetailsV2Presenter.clearSubscriptions()
            }
            unbinder?.unbind()
        } catch (ex: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>> " + ex.message)
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation closes the whole host activity.
            android.R.id.home -> {
                (hostContext as? Activity)?.finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            // Registers only once across restarts; greenrobot EventBus 2 takes the second argument
            // as delivery priority.
            mEventBus.register(this, 10)
        }
    }

    override fun onUpdateResult(isSuccess: Boolean) {
        // Reloads whether or not the update succeeded.
        loadData()
    }

    override fun onGroupActionResult(isSuccess: Boolean) {
        if (isSuccess) {
            // DELETE is broadcast with the group before the activity closes with the exit
            // animation.
            postGroupModelEvent(teamItem, GroupModelEvent.GroupAction.DELETE)
            (hostContext as? Activity)?.finish()
            (hostContext as? Activity)?.overridePendingTransition(R.anim.activity_transition_stay_still,
                    R.anim.activity_transition_out)
        } else {
            showSnackBar(mDeleteFailureMessage)
        }
    }

    override fun showUsers(users: List<User>?) {
        // Both null and empty results hide the suggestion list.
        if (users.isNullOrEmpty()) {
            mUserSuggestionRV.visibility = View.GONE
        } else {
            mUserSuggestionRV.visibility = View.VISIBLE
            // The adapter receives a new ArrayList, not the presenter's list.
            userSuggestionAdapter?.updateUsers(ArrayList(users))
        }
    }

    /**
     * Inflates a new sheet on each tap and shows it only when there are menu items; the more
     * button is already hidden when there are none.
     */
    fun showMoreBottomSheet() {
        val view = getLayoutInflater().inflate(R.layout.bottom_sheet_main, null)
        val rvItem = view.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
        rvItem.setHasFixedSize(true)
        rvItem.layoutManager = WrapContentLinearLayoutManager(hostContext)
        if (bottomSheetItems.size > 0) {
            val adapter = GroupDetailsBottomSheetAdapter(bottomSheetItems)
            adapter.setNonNullItemClickListener(bottomSheetListener)
            rvItem.adapter = adapter
            // No dialog is created without a host context.
            bottomSheetDialog = if (hostContext == null) null else BottomSheetDialog(hostContext!!)
            bottomSheetDialog?.setContentView(view)
            bottomSheetDialog?.show()
        }
    }

    override fun showComment(comment: Comment?) {
        val event = GroupDetailsEventV2()
        event.comment = comment
        // Forwards the comment on the default EventBus for other subscribers.
        EventBus.getDefault().post(event)
    }

    /**
     * The order matters. Placeholders are cleared first, and then the header and tabs are bound so
     * that teamItem is current before buildBottomSheetItems reads it. A null result rebinds the
     * team already held. Either way the spinner stops and the toolbar title is refreshed from the
     * new groupName.
     */
    override fun showTeam(teamListItem: TeamListItem?) {
        // Clear shimmer effect and placeholders
        stopShimmerAndClear()

        applyThemeColors()

        teamListItem?.let {
            // Only a freshly fetched team is reported back to the host.
            listener?.onTeamUpdated(it)
            bindTeamData(it)
            setupTabs(it)
        }

        if (teamListItem == null) {
            // Use existing teamItem as fallback
            teamItem?.let {
                bindTeamData(it)
                setupTabs(it)
            }
        }
        mSwipeRefreshView.isRefreshing = false
        // Cleared because buildBottomSheetItems only appends.
        bottomSheetItems.clear()
        buildBottomSheetItems()
        updateToolbarLayout(appBarState)
    }

    /**
     * Shows placeholder rows and starts the shimmer effect while the group loads
     */
    private fun getMemberSafe() {
        // The text is blanked and the views are tinted with the shimmer color to act as
        // placeholder bars. stopShimmerAndClear later removes these backgrounds.
        mGroupName.text = ""
        mGroupDesc.text = ""
        mGroupLeader.text = ""
        mGroupAdmin.text = ""
        // Resource id 0 clears the image.
        mGroupImage.setImageResource(0)
        mGroupImage.setBackgroundColor(mShimmerBackgroundColor)
        mGroupName.setBackgroundColor(mShimmerBackgroundColor)
        mGroupDesc.setBackgroundColor(mShimmerBackgroundColor)
        mGroupLeader.setBackgroundColor(mShimmerBackgroundColor)
        mGroupAdmin.setBackgroundColor(mShimmerBackgroundColor)
        mShimmerEffectButtonView.setBackgroundColor(mShimmerBackgroundColor)
        mShimmerEffectButtonView.visibility = View.VISIBLE
        // Both buttons stay hidden until updateJoinButton decides which to show for the loaded
        // group.
        mAcceptButton.visibility = View.GONE
        mDeclineButton.visibility = View.GONE

        // Four empty tiles and three empty users per list, each marked as loading, make the
        // placeholder rows; showTeam replaces them.
        contentAdapter?.let { adapter ->
            val carouselList = ArrayList<GroupCarouselsTab>()
            adapter.clearTabs()
            adapter.isLoading = true
            carouselList.add(GroupCarouselsTab())
            carouselList.add(GroupCarouselsTab())
            carouselList.add(GroupCarouselsTab())
            carouselList.add(GroupCarouselsTab())
            adapter.setTabs(carouselList)
        }


        val leaderList = ArrayList<User>()
        leaderList.add(User())
        leaderList.add(User())
        leaderList.add(User())

        leaderAdapter?.apply {
            clearLeaders()
            setLoading(true)
            setLeaders(leaderList)
        }

        val adminList = ArrayList<User>()
        adminList.add(User())
        adminList.add(User())
        adminList.add(User())

        subAdminAdapter?.apply {
            clearLeaders()
            setLoading(true)
            setLeaders(adminList)
        }

        // Start shimmer animation
        mShimmerFragmentLayout.startShimmer()
    }


    fun showNoNetworkSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    /**
     * On success both buttons are hidden; on failure they reappear. Either way they are
     * re-enabled, since the click handlers disabled them. A dialog matching the outcome is shown,
     * success is tracked, and a notification-removal event is posted in every case.
     */
    override fun onRequestResponse(isAcceptRequest: Boolean, isSuccess: Boolean) {
        mAcceptButton.visibility = if (isSuccess) View.GONE else View.VISIBLE
        mDeclineButton.visibility = if (!isSuccess) View.VISIBLE else View.GONE
        mAcceptButton.isEnabled = true
        mDeclineButton.isEnabled = true

        if (!isSuccess) {
            showDialog(mStringErrorTitle, String.format(mStringAcceptDeclineFailMessage, teamItem?.name), mStringOk)
        } else if (isAcceptRequest && isSuccess) {
            showDialog(mStringJoinedTitle, String.format(mStringJoinedMessage, teamItem?.name), mStringOk)
            // Broadcasts the current group so other screens can refresh it.
            teamItem?.let { postDetailsEvent(it) }
        } else if (!isAcceptRequest && isSuccess) {
            showDialog(mDeclinedTitle, String.format(mDeclineGroupMessage, teamItem?.name), mStringOk)
            teamItem?.let { postDetailsEvent(it) }
        }

        if (isSuccess) {
            CleverTapUtil.trackGroupInviteResponse(teamItem, user, organization, isAcceptRequest)
        }

        // Posted even on failure, with groupId as the index.
        sendRemoveNotificationEvent()
    }

    /**
     * A successful join marks the group as joined, rebuilds the menu (which can now offer Leave),
     * tells the host, and broadcasts the group and ADD. A successful leave broadcasts LEAVE and
     * then closes the activity. A failure shows the error dialog and re-enables the button.
     */
    override fun onJoinRequestResult(isJoinRequest: Boolean, isSuccess: Boolean) {
        mAcceptButton.visibility = if (isJoinRequest && isSuccess) View.GONE else View.VISIBLE
        mAcceptButton.isEnabled = true

        if (!isSuccess) {
            showDialog(mStringErrorTitle, String.format(mStringJoinedFailMessage, teamItem?.name), mStringOk)
        } else if (isJoinRequest && isSuccess) {
            showDialog(mStringJoinedTitle, String.format(mStringJoinedMessage, teamItem?.name), mStringOk)
            teamItem?.let {
                // Mutated before the rebuild so buildBottomSheetItems sees the new membership.
                it.isMember = true
                bottomSheetItems.clear()
                buildBottomSheetItems()
                listener?.onTeamUpdated(teamItem)

                postDetailsEvent(it)
                postGroupModelEvent(it, GroupModelEvent.GroupAction.ADD)
            }
        } else if (!isJoinRequest && isSuccess) {
            teamItem?.let { postGroupModelEvent(it, GroupModelEvent.GroupAction.LEAVE) }
        }

        if (isSuccess) {
            CleverTapUtil.trackGroupJoinOrLeave(teamItem, user, organization, isJoinRequest)
        }

        if (!isJoinRequest && isSuccess) {
            (hostContext as? Activity)?.finish()
            (hostContext as? Activity)?.overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        }
    }

    override fun onAssignResult(isAssignSuccess: Boolean, mItemPosition: Int) {
    }

    /**
     * The collapsing layout is given a single space, so the visible title is the one
     * updateToolbarLayout writes into mToolBarTitle.
     */
    private fun setupToolbar() {
        ActionBarUtil.setupBackToolbar(context, mToolbar, null, true, true, null, user?.organizationId ?: 0)
        actionBar = (context as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        mCollapsingToolbarLayout.title = " "
        // Needed for onOptionsItemSelected to receive the Up button.
        setHasOptionsMenu(true)
    }

    private fun setupClickListeners() {
        // More Option ImageView
        mMoreOption.setOnClickListener { showMoreBottomSheet() }
        mLeaderBoardImageView.setOnClickListener { teamItem?.let { listener?.onTeamClicked(it) } }
        mMandatoryGroupLockImageView.setOnClickListener { showSnackBar(mPrivateGroup) }
        // The button disables itself until a result callback re-enables it. A pending invite is
        // accepted; otherwise the call joins, since !isPending is true in that branch.
        mAcceptButton.setOnClickListener {
            mAcceptButton.isEnabled = false
            if (isPending) {
                mGroupDetailsV2Presenter.acceptOrDeclineInvite(groupId, isPending)
            } else {
                mGroupDetailsV2Presenter.joinOrLeaveGroup(groupId, !this.isPending)
            }
        }

        mDeclineButton.setOnClickListener {
            mDeclineButton.isEnabled = false
            // The false argument declines the pending invitation.
            mGroupDetailsV2Presenter.acceptOrDeclineInvite(groupId, false)
        }
    }

    private fun reloadData() {
        // Set before loadData, which reads it when fetching.
        reloadRequested = true
        loadData()
        // A manual refresh counts as another screen view for analytics.
        logScreenView()
    }

    private fun showSnackBar(message: String?) {
        SnackBarUtil.showHtmlSnackBar(hostContext, mCoordinatorLayout, message)
    }

    fun onCardSelected(card: Card) {
        // Entry point for other code; the presenter un-promotes the card.
        mGroupDetailsV2Presenter.unPromoteCard(card)
    }

    fun onCardSaved(card: Card) {
        mGroupDetailsV2Presenter.promoteCard(card)
    }

    fun bookmarkCard(card: Card, isBookmarkable: Boolean): Single<ResponseResult>? {
        // Returns the presenter's Single unchanged, with "Card" as the content type.
        return mGroupDetailsV2Presenter.bookmarkOrUnbookmarkCard(card.id, "Card", isBookmarkable)
    }

    fun setCommentSectionDisabled(isDisableCommentSection: Boolean) {
        commentSectionDisabled = isDisableCommentSection
        // Same visibility rule as onPageSelected, applied at once when the flag changes.
        mTeamFeedCommentLayout.visibility = if (commentSectionDisabled || !commentTabSelected) View.GONE else View.VISIBLE
    }

    /**
     * Tints only backgrounds that are GradientDrawable: accept is filled with the theme color,
     * decline is white with a theme-color 1 px stroke. The divider is hidden here;
     * updateJoinButton, which runs later in bindTeamData, may show it again.
     */
    private fun applyThemeColors() {
        // Update UI to latest theme color
        if (mAcceptButton.background is GradientDrawable) {
            (mAcceptButton.background as GradientDrawable).apply {
                setColor(themeColor)
                setStroke(1, themeColor)
                cornerRadius = mDimen8Dp
            }
        }
        if (mDeclineButton.background is GradientDrawable) {
            (mDeclineButton.background as GradientDrawable).apply {
                setStroke(1, themeColor)
                setColor(Color.WHITE)
                cornerRadius = mDimen8Dp
            }
        }
        mDeclineButton.setTextColor(themeColor)
        mHorizontalLineView1.visibility = View.INVISIBLE
    }

    /**
     * Contract the host activity must meet: it supplies the screen's inputs and receives
     * navigation and update requests.
     */
    interface GroupDetailsV2Listener {
        fun onTeamClicked(teamItem: TeamListItem?)

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManagerService(): SessionManagerService?

        fun getTeam(): TeamListItem?

        fun getScreenType(): String?

        fun getGroupId(): Int

        fun onTeamUpdated(teamListItem: TeamListItem?)

        fun openCarouselList(groupId: Int?, editScreenLabel: String?, carouselId: String?)

        fun openMemberList(screenType: String?, groupId: Int?)

        fun openCardList(screenType: String?, cardTypeAssigned: String?, groupId: Int?)

        fun onCardActionMessage(message: String?, cardActionDataEvent: CardActionDataEvent<*>?)
    }

    /**
     * App bar position as classified by the offset listener in onCreateView.
     */
    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * A null team is ignored. Otherwise it becomes teamItem, and the header, leader lists, join
     * buttons and tiles are all rebound from it.
     */
    private fun bindTeamData(teamListItem: TeamListItem?) {
        teamListItem?.let { team ->
            this.teamItem = team

            // Update private group lock icon visibility
            if (team.isPrivate) {
                mMandatoryGroupLockImageView.visibility = View.VISIBLE
            } else {
                mMandatoryGroupLockImageView.visibility = View.GONE
            }

            // Update group name
            mGroupName.text = team.name
            groupName = team.name

            // Update description if available
            if (team.description.isNotEmptyString()) {
                // An empty description leaves whatever text the view already holds.
                mGroupDesc.text = team.description
            }

            // Load group image
            val imageUrls = team.imageUrls
            // Prefers the medium image and falls back to the small one, which may itself be null.
            val imageUrl = when {
                imageUrls?.medium != null -> imageUrls.medium
                imageUrls != null -> imageUrls.small
                else -> null
            }
            // The same https-prefixed path feeds both the sharp image and the blurred background.
            val sourcePath = PresentationUtility.addHttpsPrefix(imageUrl)

            ImageUtil.getInstance()
                    .loadImage(context, sourcePath, mGroupImage, false, user)

            // Load blurred background image
            ImageUtil.getInstance()
                    .loadBlurredImageWithPlaceholder(hostContext, sourcePath, mGroupImageBlur, user, mDrawableCustomPlaceHolder)

            // Update leaders and admins information
            updateLeadersAndAdmins(team)

            // Update action buttons (Join/Accept/Decline)
            updateJoinButton(team)

            // Rebuilds the tile list for this team; custom tiles already present are carried over.
            fetchOrSetupContent(team)
        }
    }

    /**
     * Three outcomes. A pending invite shows Accept and Decline. An open group that the user
     * neither belongs to nor administers shows Join alone. Every other case hides both buttons. A
     * null team leaves the buttons unchanged.
     */
    private fun updateJoinButton(teamListItem: TeamListItem?) {
        if (teamListItem != null) {
            if (teamListItem.isPending) {
                mAcceptButton.text = mAcceptStr
                mAcceptButton.visibility = View.VISIBLE
                mDeclineButton.visibility = View.VISIBLE
                mHorizontalLineView1.visibility = View.VISIBLE
                isPending = true
            } else if (!teamListItem.isPending && !teamListItem.isPrivate && !teamListItem.isMember && !teamListItem.isTeamAdmin && !teamListItem.isTeamSubAdmin) {
                mAcceptButton.text = mJoinStr
                mAcceptButton.visibility = View.VISIBLE

                mDeclineButton.visibility = View.GONE
                mHorizontalLineView1.visibility = View.VISIBLE
            } else {
                mAcceptButton.visibility = View.GONE
                mDeclineButton.visibility = View.GONE
                mHorizontalLineView1.visibility = View.INVISIBLE
            }
        }
    }

    private fun setupPostComment() {

        // The bar stays hidden until the team feed page is selected.
        mTeamFeedCommentLayout.visibility = View.GONE
        mPostComment.hint = mWriteACommentString
        mPostButtonView.setTextColor(themeColor)
        mPostButtonView.text = mPostButtonString
        mPostComment.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    if (!TextUtils.isEmpty(s)) {
                        cursorPosition = mPostComment.getSelectionStart()
                        val result = s.toString()
                        // The last "@" before the cursor is taken as the mention start. With
                        // "hi @an @bo" and the cursor at the end, the query becomes "bo".
                        mentionStart = result.lastIndexOf("@", cursorPosition - 1, false)
                        // cursorPosition comes from getSelectionStart(), which can be -1. In that
                        // case no "@" is found before it, so mentionStart is -1 and no search
                        // runs.
                        if (mentionStart > -1 && cursorPosition <= result.length) {
                            // Cancel the pending suggestion request before searching again
                            mGroupDetailsV2Presenter.cancelUserSuggestionList()
                            // Takes the text between the "@" and the caret; for "hi @an" with the
                            // caret at 6 the query is "an". An "@" just typed gives an empty
                            // query, so only the cancel runs.
                            val firstMention = result.substring(mentionStart + 1, cursorPosition)
                            if (firstMention.isNotEmpty()) {
                                mGroupDetailsV2Presenter.searchUsers(firstMention, false)
                            }
                        } else {
                            // With no "@" before the caret there is nothing to suggest.
                            mUserSuggestionRV.visibility = View.GONE
                        }
                    } else {
                        mUserSuggestionRV.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("GroupDetailedV2Fragment -> Exception caught in mPostComment.addTextChangedListener :" + e.message)
                    }
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        // Checks the network before anything else; an empty field sends nothing. On send it hides
        // the keyboard, posts the text with the user's uid, and clears the field.
        mPostButtonView.setOnClickListener(View.OnClickListener {
            if (!SystemUtil.hasInternetConnection(hostContext)) {
                showNoNetworkSnackBar()
                return@OnClickListener
            }
            if (mPostComment.text.length > 0) {
                SystemUtil.hideKeyboardFromAutoComplete(hostContext, mPostComment)
                mGroupDetailsV2Presenter.postTeamFeedComment(mPostComment.text.toString(), groupId, user?.uid ?: 0)
                mPostComment.setText("")
                mPostComment.clearFocus()
            }
        })
    }

    /**
     * Handles only EDIT. The current owners and sub-admins are copied onto the edited team object
     * before rebinding, so the header keeps the lists already shown. The toolbar title is
     * refreshed with the new name.
     */
    fun onEventMainThread(event: GroupModelEvent) {
        if (GroupModelEvent.GroupAction.EDIT == event.action) {
            event.team?.owners = teamItem?.owners
            event.team?.subAdmins = teamItem?.subAdmins
            bindTeamData(event.team)
            showSnackBar(mGroupUpdatedMessage)
            updateToolbarLayout(appBarState)
        }
    }

    /**
     * The message is parsed as HTML; the single OK button only dismisses the dialog.
     */
    private fun showDialog(title: String?, message: String?, ok: String?) {
        DialogBuilderUtil.showSpannedAlertDialog(hostContext, title, Html.fromHtml(message), ok, null,
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, null, true, 0)
    }


    /**
     * Tile order is Members, then Pending Members when the count is above 0, then the team's
     * non-custom carousels in their order, then the custom tiles kept from before. Admins and
     * sub-admins always get Members; other users get it unless the "hide_members_group_list"
     * config is true. For example, an admin with 2 pending members, carousels [Featured, Assigned]
     * and a custom tile X gets [Members, Pending Members(2), Featured, Assigned, X].
     */
    private fun fetchOrSetupContent(team: TeamListItem) {

        contentAdapter?.let { adapter ->
            adapter.isLoading = false
            // Custom tabs arrive only through GroupDetailsEventV2, so they are kept across a rebind.
            val customTabs = carousels.filter { it.customCarousel }
            carousels.clear()
            // Add new members/pending members tab
            var hideMembers = false
            organization?.configs?.let {
                hideMembers = PresentationUtility.isConfigTrue(it, "hide_members_group_list")
            }

            if (team.isTeamAdmin || team.isTeamSubAdmin || !hideMembers) {
                val membersTab = GroupCarouselsTab()
                membersTab.defaultLabel = "Members"
                membersTab.total = team.membersCount
                addTab(membersTab)
                hasMembersTab = true

                if (team.pendingMembersCount > 0) {
                    val pendingMembersTab = GroupCarouselsTab()
                    pendingMembersTab.defaultLabel = "Pending Members"
                    pendingMembersTab.total = team.pendingMembersCount
                    addTab(pendingMembersTab)
                }
            }

            // Add remaining categories from team carousels
            team.carousels?.let { teamCarousels ->
                if (teamCarousels.isNotEmpty()) {
                    // Custom carousels are skipped here; they arrive later through
                    // GroupDetailsEventV2. carousels is cleared above, so each bind rebuilds the
                    // Members and other tabs.
                    for (carousel in teamCarousels) {
                        if (!carousel.customCarousel)
                            addTab(carousel)
                    }
                }
            }
            carousels.addAll(customTabs)
            // The adapter receives the shared list itself.
            adapter.setTabs(carousels)
        }
    }

    private fun addTab(tab: GroupCarouselsTab) {
        // addTab keeps every tab it is given; callers decide which tabs to pass.
        carousels.add(tab)

    }

    /**
     * Asks other screens to drop this group's notification; the group id travels as the index.
     */
    private fun sendRemoveNotificationEvent() {
        val event = GroupDetailUpdateEvent()
        event.action = "remove_group_notification"
        event.index = groupId
        EventBus.getDefault().post(event)
    }

    /**
     * Broadcasts a group change on the default EventBus; teams may be null.
     */
    private fun postGroupModelEvent(team: TeamListItem?, action: GroupModelEvent.GroupAction) {
        val event = GroupModelEvent()
        event.team = team
        event.action = action
        EventBus.getDefault().post(event)
    }

    private fun postDetailsEvent(team: TeamListItem) {
        val event = GroupDetailsEventV2()
        event.teamListItem = team
        EventBus.getDefault().post(event)
    }


    /**
     * Injection must come first, because mEventBus and the presenter are lateinit fields that are
     * set here. From the notification screen the pending invitation is accepted instead of a
     * normal fetch. The screen view is logged in both cases.
     */
    private fun initData() {
        getComponent(GroupDetailsComponent::class.java).injectGroupDetailedV2Fragment(this)
        mGroupDetailsV2Presenter.setDetailsView(this)
        if ("notification_screen_type".equals(screenType, ignoreCase = true)) {
            loadNotificationDetails()
        } else {
            loadData()
        }
        logScreenView()

    }

    /**
     * Placeholders are shown only when a fetch actually starts; offline, the snackbar appears and
     * any refresh spinner stops.
     */
    private fun loadData() {
        if (SystemUtil.hasInternetConnection(hostContext)) {
            getMemberSafe()

            mGroupDetailsV2Presenter.fetchGroupDetails(groupId, reloadRequested)
        } else {
            showNoNetworkSnackBar()
            mSwipeRefreshView.isRefreshing = false
        }
    }

    private fun loadNotificationDetails() {
        mGroupDetailsV2Presenter.acceptGroupInvitation(groupId)
    }

    /**
     * The adapter is null without a context or user, and the list then has no adapter. "View all"
     * opens the member sheet titled with the leaders label.
     */
    private fun setupLeaderList() {
        leaderAdapter = context?.let { ctx ->
            user?.let { GroupLeaderV2Adapter(ctx, it) }
        }
        leaderAdapter?.setGroupLeaderListener(object : GroupLeaderV2Adapter.GroupLeaderV2AdapterListener {
            override fun onClickViewAll(memberList: ArrayList<User>) {
                showMemberListSheet(memberList, mStringLeaderLabel)
            }
        })
        mGroupLeaderRV.layoutManager = LinearLayoutManager(mGroupLeaderRV.context, LinearLayoutManager.HORIZONTAL, false)
        mGroupLeaderRV.adapter = leaderAdapter
    }

    /**
     * Same setup as the leader list, but for sub-admins and titled with the admins label.
     */
    private fun setupSubAdminList() {
        subAdminAdapter = context?.let { ctx ->
            user?.let { GroupLeaderV2Adapter(ctx, it) }
        }
        subAdminAdapter?.setGroupLeaderListener(object : GroupLeaderV2Adapter.GroupLeaderV2AdapterListener {
            override fun onClickViewAll(memberList: ArrayList<User>) {
                showMemberListSheet(memberList, mStringAdminLabel)
            }
        })
        mGroupAdminRV.layoutManager = LinearLayoutManager(mGroupAdminRV.context, LinearLayoutManager.HORIZONTAL, false)
        mGroupAdminRV.adapter = subAdminAdapter
    }

    /**
     * Tiles scroll horizontally; taps go to contentListener.
     */
    private fun setupContentRecycler() {
        contentAdapter = context?.let { GroupContentV2Adapter(it) }
        contentAdapter?.setListener(contentListener)
        mGroupContentRV.layoutManager = WrapContentLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mGroupContentRV.adapter = contentAdapter
        mGroupContentRV.visibility = View.VISIBLE

        mHorizontalLineView.visibility = View.VISIBLE
    }

    private fun logScreenView() {
        // Reports the group id as "Team" content.
        mGroupDetailsV2Presenter.trackContentAnalytics(groupId.toString(), "Team")
    }

    /**
     * Always copies groupName into the title. Expanded gives the tab layout a 16dp top margin,
     * collapsed removes it, and idle keeps whatever margin is already set.
     */
    private fun updateToolbarLayout(state: State) {
        val params = mTabLayout.layoutParams as? LinearLayout.LayoutParams
        mToolBarTitle.text = groupName
        when (state) {
            State.EXPANDED -> {
                params?.setMargins(0, m16DpDimen.toInt(), 0, 0)
                mTabLayout.layoutParams = params
            }

            State.COLLAPSED -> {
                params?.setMargins(0, 0, 0, 0)
                mTabLayout.layoutParams = params
            }
            State.IDLE -> {
            }
        }
    }

    /**
     * Matches tiles by label, ignoring case, and copies the incoming total into every match; set()
     * puts back the same object that was just updated.
     */
    private fun updateTabTotal(it: GroupCarouselsTab) {
        var i = -1
        for (tab in carousels) {
            ++i
            if (tab.defaultLabel.equals(it.defaultLabel, ignoreCase = true)) {
                tab.total = it.total
                carousels.set(i, tab)
            }
        }
    }

    /**
     * The icon appears only when the user may read leaderboards, the leaderboard stat is visible
     * and the organization config enables it.
     */
    private fun updateLeaderboardVisibility() {
        if (UserPermissionUtil.canGetLeaderboardInformation(user) && CustomTabConfigUtil.isMeTabStatVisible(organization, "leaderboard") && OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_LEADERBOARD, organization)) {
            mLeaderBoardImageView.visibility = View.VISIBLE
        } else {
            mLeaderBoardImageView.visibility = View.GONE
        }
    }

    /**
     * Edit is offered to organization admins and group admins or sub-admins. Delete is added for
     * them unless the group is dynamic without being dynamic-selected. Leave is offered to members
     * and group admins when the group is not pending, mandatory or the everyone group. A plain
     * member of an ordinary group gets only Leave.
     */
    private fun buildBottomSheetItems() {
        teamItem?.let { team ->
            if (UserPermissionUtil.isAdmin(user) || team.isTeamAdmin || team.isTeamSubAdmin) {
                bottomSheetItems.add(CreateBottomSheetItem(mEditGroupLabel, R.drawable.bottom_sheet_edit))
                // && binds tighter than ||, so this reads: not dynamic, or (dynamic and selected).
                if (!team.isDynamic || team.isDynamic && team.isDynamicSelected) {
                    bottomSheetItems.add(CreateBottomSheetItem(mDeleteGroupStr, R.drawable.bottom_sheet_delete))
                }
            }
            if (!team.isPending && !team.isMandatory && !team.isEveryoneTeam && (team.isMember || team.isTeamSubAdmin || team.isTeamAdmin)) {
                bottomSheetItems.add(CreateBottomSheetItem(mLeaveGroupStr, R.drawable.ic_leave_group))
            }
        }

        // The more button disappears when no entry applies.
        mMoreOption.visibility = if (bottomSheetItems.size > 0) View.VISIBLE else View.GONE
    }

    fun onEventMainThread(event: CardActionDataEvent<*>?) {
        event?.let {
            // Status 1 and 2 differ only in the flag passed to getActionMessage; other statuses
            // are ignored.
            when (it.status) {
                1 -> listener?.onCardActionMessage(
                        AdapterItemCommonMethod.getActionMessage(
                                context,
                                event.action, false), event)
                2 -> listener?.onCardActionMessage(
                        AdapterItemCommonMethod.getActionMessage(
                                context,
                                event.action, true), event)
            }
        }
    }

    fun onEventMainThread(event: GroupDetailUpdateEvent?) {

        // Events for other groups are ignored.
        if (event != null && event.index == groupId) {
            when (event.action) {
                "remove_leader" -> {
                    // Shrinks the adapter's list, which is the same list teamItem.owners refers
                    // to.
                    leaderAdapter?.removeLeaders(event.userIds)
                    teamItem?.owners?.let { owners ->
                        // The leader adapter holds this same owners list and removeLeaders has
                        // just shrunk it, so its size is what remains.
                        val remaining = owners.size
                        if (remaining > 0) {
                            mGroupLeader.text = String.format(mLeadersLabel, remaining)
                        } else {
                            mGroupLeader.visibility = View.GONE
                        }
                    }
                }
                "remove_member" -> {
                    // The tile to change depends on which member list the removal came from.
                    var categoryWithMembers = "Members"
                    if ("group_details_screen_pending_member_type".equals(event.message, true)) {
                        categoryWithMembers = "Pending Members"
                    }
                    // The count is the number of removed users; null ids count as 0.
                    contentAdapter?.updateTotal(categoryWithMembers, event.userIds?.size ?: 0, true)
                    if ("group_details_screen_pending_member_type".equals(event.message, true)) {
                        val pendingTab = contentAdapter?.getCarouselTabs()!!.firstOrNull { "Pending Members".equals(it.defaultLabel, ignoreCase = true) }
                        // The Pending Members tile is dropped once its total reaches 0 or below.
                        if (pendingTab != null && pendingTab.total <= 0) {
                            contentAdapter?.removeTab("Pending Members")
                        }
                    }
                }
                "remove_channel" -> contentAdapter?.updateTotal("Channels", 1, true)
                "add_member" -> {
                    // Does nothing unless a Members tile was built. If there is no Pending Members
                    // tile, one is inserted relative to "Members", and then its total is updated
                    // by the number of added names.
                    if (hasMembersTab) {
                        val isPresent = contentAdapter?.getCarouselTabs()!!.any { "Pending Members".equals(it.defaultLabel, ignoreCase = true) }
                        if (!isPresent) {
                            contentAdapter?.insertPendingMembersTab("Members")
                        }
                        contentAdapter?.updateTotal("Pending Members", event.userNames?.size ?: 0, false)
                    }
                }
            }
        }
    }

    fun onEventMainThread(event: GroupDetailsEventV2) {
        // Events without a carousel tab are ignored.
        event.groupCarouselsTab?.let {
            // A regular tile only gets its total updated. A custom tile is appended when no tile
            // with its id exists, so repeated events do not duplicate it.
            if (!it.customCarousel)
                updateTabTotal(it)
            else if (carousels.none { tab -> tab.id == it.id })
                addTab(it)
            contentAdapter?.setTabs(carousels)
        }
    }

    private val contentListener = object : GroupContentV2Adapter.GroupContentV2AdapterListener {
        // Tiles with a total of 0 ignore taps. Custom tiles open by type: channels open the
        // carousel list with the tile id, and cards open insights with that id. Regular tiles are
        // routed by label.
        override fun onClickItem(item: GroupCarouselsTab) {
            if (item.total > 0) {
                if (item.type != null && item.customCarousel && "Channels".equals(item.type, ignoreCase = true)) {
                    listener?.openCarouselList(groupId, item.defaultLabel, item.id.toString())
                } else if (item.type != null && item.customCarousel && "Cards".equals(item.type, ignoreCase = true)) {
                    BaseNavigator.openInsights(context, false,
                            item.id.toString(),
                            item.defaultLabel, "group_details_screen_type", "carouselcard", user?.id
                            ?: 0, null, false)
                } else {
                    // Labels not listed here do nothing when tapped.
                    if ("Channels".equals(item.defaultLabel, ignoreCase = true)) {
                        listener?.openCarouselList(groupId, item.defaultLabel, null)
                    } else if ("Members".equals(item.defaultLabel, ignoreCase = true)) {
                        listener?.openMemberList("group_details_screen_type", groupId)
                    } else if ("Pending Members".equals(item.defaultLabel, ignoreCase = true)) {
                        listener?.openMemberList("group_details_screen_pending_member_type", groupId)
                    } else if ("Featured".equals(item.defaultLabel, ignoreCase = true)) {
                        BaseNavigator.openInsights(context, false, groupId.toString(),
                                item.defaultLabel, "group_details_screen_type", item.defaultLabel, user?.id
                                ?: 0, null, false)
                    } else if ("Assigned".equals(item.defaultLabel, ignoreCase = true)) {
                        listener?.openCardList("group_details_screen_type", "assigned", groupId)
                    } else if ("Shared".equals(item.defaultLabel, ignoreCase = true)) {
                        listener?.openCardList("group_details_screen_type", "shared", groupId)
                    }
                }

            }

        }
    }

    companion object {
        /**
         * Takes no arguments; all inputs come from the host activity in onCreate.
         */
        fun newInstance(): GroupDetailedV2Fragment {
            return GroupDetailedV2Fragment()
        }
    }

}
