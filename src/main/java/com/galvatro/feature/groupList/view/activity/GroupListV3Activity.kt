/*
 * Hosts the group list screen and chains its startup asynchronously: onCreate binds views, builds
 * the home component, injects, then loads the session user. On success the user sets the theme
 * colour and whether the create button shows, and then the user's organization is fetched. The
 * organization supplies the toolbar label, and the fragment is added only at the end of this chain
 * or on any failure along it. The event bus is registered in onStart and unregistered in
 * onDestroy, and it delivers group events that show a banner, which hides itself after 3 seconds
 * or when OK is tapped.
 */
package com.galvatro.feature.groupList.view.activity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.home.di.components.DaggerHomeComponent
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.AnimationUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class GroupListV3Activity : BaseActivity(), GroupListV3Fragment.GroupListV3FragmentListener,
    GroupListV3TypeFragment.GroupListV3TypeFragmentListener, HasComponent<HomeComponent> {
    /**
     * Filled during onCreate injection; the start and destroy hooks check isInitialized before
     * touching it.
     */
    @Inject
    lateinit var mEventBus: EventBus
    @BindDrawable(R.drawable.ic_fab_group)
    lateinit var mCreateGroupFabIcon: Drawable
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.layout_homeActivity_groupNotification)
    lateinit var mGroupNotificationView: View
    @BindView(R.id.group_notification_message_tv)
    lateinit var mGroupNotificationMessageView: AppCompatTextView
    @BindView(R.id.floatingButton_groupListV2_createChannel)
    lateinit var mFabCreateGroup: FloatingActionButton
    @BindString(R.string.group_created_successfully_msg)
    lateinit var mGroupCreatedSuccessfully: String
    @BindString(R.string.group_updated_successfully_msg)
    lateinit var mGroupUpdatedMessage: String
    @BindString(R.string.group_delete_successfully)
    lateinit var mGroupDeleteSuccessfully: String
    @BindString(R.string.leaderboard_filter_groupsstr)
    lateinit var mGroupsHeader: String
    @BindString(R.string.leave_group_message)
    lateinit var mLeaveGroupMessage: String
    /**
     * An Int cannot be lateinit, so it starts at 0 until the binding fills it; it becomes the
     * button tint whenever the organization colour is not dark.
     */
    @BindColor(R.color.text_color_v2)
    @JvmField
    var mDefaultColor: Int = 0
    /**
     * Both stay null until their session callbacks succeed, so the getters return null before
     * that.
     */
    private var user: User? = null
    private var organization: Organization? = null

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getToolbar(): Toolbar? = mToolbar

    /**
     * Null until initHomeComponent runs in onCreate.
     */
    override fun getComponent(): HomeComponent? = homeComponent
    private var activityContext: Context? = null
    private var groupListFragment: GroupListV3Fragment? = null
    /**
     * Stays 0 until loadCurrentUser succeeds; onSearchModeChanged tints with whatever value it
     * holds at that moment.
     */
    private var themeColor: Int = 0
    private var homeComponent: HomeComponent? = null
    private var unbinder: Unbinder? = null
    private var hideHandler: Handler? = null
    /**
     * Read from the "screen_type" extra and null when absent, as with createIntent; it serves as
     * both source name and initial tab.
     */
    private var screenType: String? = null
    override fun getSourceName(): String? {
        return screenType
    }

    /**
     * The screen type the list was opened for also picks its first tab.
     */
    override fun getInitialTab(): String? {
        return screenType
    }

    // Configured "My Groups" label, or the default groups header when no label or language applies
    private val groupsLabel: String
        get() {
            // Takes the localized path when the label is non-empty or a preferred language
            // matches. For example, a label of "" with no matching language falls through to
            // mGroupsHeader; the defaultLabel goes to the helper only on the localized path.
            if (organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.label != null && organization!!.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.label!!.length > 0 ||
                PresentationUtility.hasPreferredLanguage(this.activityContext, organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.languages)
            ) {
                return CustomTabConfigUtil.getLocalizedLabel(
                    activityContext,
                    organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.languages,
                    organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.label,
                    organization?.mobile?.meTabV2?.meTabSections?.meTabSectionsMyGroups?.defaultLabel
                )
            } else {
                return mGroupsHeader
            }
        }
    override fun onTeamSelected(teamListItem: TeamListItem?) {
        BaseNavigator.openGroupDetailedForTeam(this, teamListItem,
            "group_details_screen_type")
    }

    /**
     * Uses the same permission check and tint as loadCurrentUser, so leaving search mode restores
     * the button exactly as it was at load.
     */
    override fun onSearchModeChanged(visbility: Boolean) {
        if (visbility && UserPermissionUtil.canCreateGroup(user)) {
            mFabCreateGroup.backgroundTintList =
                (ColorStateList.valueOf(themeColor))
            mFabCreateGroup.show()
            mFabCreateGroup.setOnClickListener {
                BaseNavigator.openCreateGroup(this.activityContext, null, 0)
            }
        } else {
            mFabCreateGroup.hide()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_list_v2)
        unbinder = ButterKnife.bind(this)
        activityContext = this@GroupListV3Activity
        screenType = intent.getStringExtra("screen_type")
        // Built before any fragment exists, because fragments are added only after the async
        // fetches and can then reach it through getComponent.
        initHomeComponent()
        this.getApplicationComponent().injectGroupListV3Activity(this)
        // Starts the chain user, then organization, then fragment; nothing is shown in the
        // container until this chain ends.
        loadCurrentUser()
    }

    private fun loadCurrentUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            public override fun onSuccess(currentUser: User) {
                user = currentUser
                // Parses the organization's stored primary colour, looked up by organizationId,
                // with 0 used when there is no user.
                themeColor =
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorPref(
                            activityContext,
                            if (user == null) 0 else user!!.organizationId
                        )
                    )
                // Any colour that is not dark is replaced by mDefaultColor, both here and in the
                // tint applied later by onSearchModeChanged.
                if (!ActionBarUtil.isColorDark(themeColor)) {
                    themeColor = mDefaultColor
                }
                if (UserPermissionUtil.canCreateGroup(user)) {
                    mFabCreateGroup.backgroundTintList =
                        (ColorStateList.valueOf(themeColor))
                    mFabCreateGroup.show()
                    mFabCreateGroup.setOnClickListener {
                        BaseNavigator.openCreateGroup(
                            this@GroupListV3Activity.activityContext,
                            null,
                            0
                        )
                    }
                } else {
                    mFabCreateGroup.hide()
                }
                // The organization is fetched only after this success, because the fetch needs the
                // user's organizationId.
                loadOrganization()
            }

            public override fun onError(error: Throwable) {
                // Logs only once settings have loaded, but it always adds the fragment so the
                // screen does not stay empty.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager inside GroupListV2Activity" + error.message)
                }
                showGroupFragment()
            }
        })
    }

    private fun loadOrganization() {
        // With no user or no session service, the organization fetch and the toolbar setup are
        // both skipped, and the fragment is shown directly.
        if (user != null && mSessionManagerService != null) {
            mSessionManagerService!!.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                public override fun onSuccess(loadedOrganization: Organization) {
                    organization = loadedOrganization
                    // The toolbar is set up only on this path, because groupsLabel reads the
                    // organization that was just stored.
                    ActionBarUtil.setupBackToolbar(activityContext, mToolbar, groupsLabel, true,
                        true, null, if (user == null) 0 else user!!.organizationId)
                    showGroupFragment()
                }

                public override fun onError(error: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to getLoggedInUserOrganization in GroupListV2Activity" + error.message)
                    }
                    showGroupFragment()
                }
            }, user!!.organizationId)
        } else {
            showGroupFragment()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // A lateinit property read before it is assigned would throw, so isInitialized guards the
        // case where injection never ran.
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Registered here but removed only in onDestroy, so events still arrive while the activity
        // is stopped.
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
    }

    /**
     * Each call reuses the handler and replaces any earlier pending hide, so the OK button can
     * always remove it.
     */
    private fun startHideTimer() {
        // Created lazily on the thread that first calls it; here that is the main-thread event
        // callback.
        if (hideHandler == null) {
            hideHandler = Handler()
        }
        hideHandler!!.removeCallbacks(hideRunnable)
        // The banner hides 3000 ms after the most recent event that showed it.
        hideHandler!!.postDelayed(hideRunnable, 3000)
    }

    private val hideRunnable = Runnable { hideNotificationView() }

    private fun hideNotificationView() {
        // The current height is captured so the banner can animate down to 0 over 300 ms and then
        // be restored. For example, a banner 120 px tall animates to 0, is set back to 120 and
        // marked GONE, so the next show starts at full size.
        val height = mGroupNotificationView.height
        AnimationUtil.animateHeight(
            mGroupNotificationView,
            height,
            0,
            300,
            true,
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    mGroupNotificationView.layoutParams.height = height
                    mGroupNotificationView.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    private fun initHomeComponent() {
        homeComponent =
            DaggerHomeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    /**
     * Each call creates and adds a new fragment; the startup chain reaches this once per path.
     */
    private fun showGroupFragment() {
        groupListFragment = GroupListV3Fragment.newInstance()
        addFragment(R.id.frameLayout_groupListV2_fragmentContainer, groupListFragment)
    }

    @OnClick(R.id.button_groupListV2_ok)
    internal fun hideGroupNotificationOk() {
        // Cancels the pending auto-hide so the hide animation does not run a second time after
        // this tap.
        if (hideHandler != null) {
            hideHandler!!.removeCallbacks(hideRunnable)
        }
        hideNotificationView()
    }

    /**
     * Delete and leave messages are format strings with HTML, filled with the team name, or an
     * empty string when the name is null. The hide timer starts only while the banner is
     * visible.
     */
    fun onEventMainThread(groupModelEvent: GroupModelEvent) {
        // Create and edit show fixed strings, while delete and leave need a non-null team and show
        // its name.
        if (GroupModelEvent.GroupAction.CREATE == groupModelEvent.action) {
            mGroupNotificationView.visibility = View.VISIBLE
            mGroupNotificationMessageView.text = (mGroupCreatedSuccessfully)
        } else if (GroupModelEvent.GroupAction.EDIT == groupModelEvent.action) {
            mGroupNotificationView.visibility = View.VISIBLE
            mGroupNotificationMessageView.text = (mGroupUpdatedMessage)
        } else if (GroupModelEvent.GroupAction.DELETE == groupModelEvent.action &&
            groupModelEvent.team != null
        ) {
            mGroupNotificationView.visibility = View.VISIBLE
            mGroupNotificationMessageView.text = Html.fromHtml(java.lang.String.format(
                mGroupDeleteSuccessfully, if (groupModelEvent.team!!.name == null) "" else groupModelEvent.team!!.name))
        } else if (GroupModelEvent.GroupAction.LEAVE == groupModelEvent.action &&
            groupModelEvent.team != null
        ) {
            mGroupNotificationView.visibility = View.VISIBLE
            mGroupNotificationMessageView.text = Html.fromHtml(java.lang.String.format(
                mLeaveGroupMessage, if (groupModelEvent.team!!.name == null) "" else groupModelEvent.team!!.name))
        }
        // This checks visibility rather than the action, so an unmatched event, such as a delete
        // with a null team, still restarts the timer while an earlier banner is showing.
        if (mGroupNotificationView.visibility == View.VISIBLE) {
            startHideTimer()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, GroupListV3Activity::class.java)
        }
    }
}
