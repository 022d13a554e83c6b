/*
 * Hosts the channel list screen. It reads screen type, title, group id and carousel id from the
 * launching intent, builds the feature's Dagger component, then loads the session user and that
 * user's organization before adding a ChannelListFragment. Loading runs as a chain: the user
 * callback starts the organization fetch, and the organization callback sets up the back toolbar
 * and adds the fragment. Each failure path adds the fragment without the missing data, so user and
 * organization can still be null when it is shown. Through the listener overrides the activity
 * exposes its state and lets the fragment toggle the create-channel button and show the
 * no-internet snackbar.
 */
package com.galvatro.feature.channelList.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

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
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelList.di.component.ChannelListComponent
import com.galvatro.feature.channelList.di.component.DaggerChannelListComponent
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

class ChannelListActivity : BaseActivity(), HasComponent<ChannelListComponent>,
    ChannelListFragment.ChannelListFragmentListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, ChannelListActivity::class.java)
        }
    }

    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Stays 0 until the session user loads, then holds the organization's primary color or the
     * default text color; both create-button paths tint with it.
     */
    private var accentColor: Int = 0
    @BindColor(R.color.text_primary_v2)
    @JvmField var mDarkColor: Int = 0
    @BindColor(R.color.text_color_v2)
    @JvmField var mDefaultColor: Int = 0
    private var screenType: String? = null
    /**
     * onCreate stores 0 here when the launching intent carries no group id.
     */
    private var groupId: Int? = 0
    private var carouselId: String? = null
    @BindView(R.id.toolbar) lateinit var mToolbar: Toolbar
    private var fragment: ChannelListFragment? = null
    private var component: ChannelListComponent? = null
    @BindView(R.id.floatingButton_channelListV2_createChannel) lateinit var mFabCreateChannel: FloatingActionButton
    @BindString(R.string.channels_header) lateinit var mChannelsHeader: String
    private var title: String? = null
    @BindDrawable(R.drawable.ic_create_channel) lateinit var mCreateChannelDrawable: Drawable
    private var unbinder: Unbinder? = null
    @BindView(R.id.coordinatorLayout_channeList) lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * Null until fetchSessionState succeeds, and stays null if it fails.
     */
    override fun getUser(): User? = user

    /**
     * Set only by a successful organization fetch; every failure path leaves it null.
     */
    override fun getOrganization(): Organization? = organization

    override fun getScreenType(): String? = screenType

    override fun getGroupId(): Int? = groupId

    override fun getCarouselId(): String? = carouselId

    override fun getComponent(): ChannelListComponent? = component

    override fun getToolbar(): Toolbar? {
        return mToolbar
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the custom slide-out replaces the default transition for this
        // finish.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_list_v2)
        // Bound first because the views, colors, string and drawable are used by the callbacks
        // started below.
        unbinder =  ButterKnife.bind(this)
        context = this
        applicationComponent.injectBaseActivity(this)
        // Read before loading starts so the values are in place by the time the fragment asks for
        // them through the getters.
        screenType = intent.getStringExtra("channel_course_screen_type")
        title = intent.getStringExtra("channel_course_screen_title")
        groupId = intent.getIntExtra("channel_group_id", 0)
        carouselId = intent.getStringExtra("channel_carousel_id")
        // getComponent returns this field, so it is built before the loading chain can add the
        // fragment.
        initComponent()
        // Starts the async chain whose every completed callback ends in addChannelFragment.
        loadCurrentUser()
    }

    @OnClick(R.id.floatingButton_channelListV2_createChannel)
    fun onCreateChannelButtonClick() {
        BaseNavigator.openCreateChannel(context, "create", null)
    }


    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home acts as back, but the call still falls through to super for its return value.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setSearchEnabled(visibility: Boolean) {
        try {

            // Example: a user allowed to create channels on screen type "DISCOVER_TAB_SCREEN_TYPE"
            // sees the button hidden even with visibility true, because the match ignores case.
            if (visibility && UserPermissionUtil.canCreateChannel(user) && !"group_details_screen_type".equals(screenType, ignoreCase = true) && !"discover_tab_screen_type".equals(screenType, ignoreCase = true)) {
                mFabCreateChannel.backgroundTintList = ColorStateList.valueOf(accentColor)
                mFabCreateChannel.setImageDrawable(mCreateChannelDrawable)
                mFabCreateChannel.show()
            } else {
                mFabCreateChannel.hide()
            }


        } catch (t: Exception) {
            // Any failure while updating the button is logged and swallowed so the caller carries
            // on.
            Timber.e("Exception caught in handleFabCreateChannelVisibility ==>> %s ", t.message)
        }
    }

    override fun resetToolbar() {
        // Uses organization id 0 while the organization has not loaded.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organization?.id ?: 0)
    }

    private fun loadCurrentUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@ChannelListActivity.user = user
                mCreateChannelDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(if (ActionBarUtil.isLightColor(accentColor)) mDarkColor else Color.WHITE, BlendModeCompat.SRC_IN)
                // The org's stored primary color becomes the tint; a color that ActionBarUtil does
                // not rate as dark is replaced by the default text color.
                accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, this@ChannelListActivity.user?.organizationId ?: 0))
                if (!ActionBarUtil.isColorDark(accentColor)) {
                    accentColor = mDefaultColor
                }
                // Same rule as setSearchEnabled without the visibility flag, applied once the
                // user's permissions are known.
                if (UserPermissionUtil.canCreateChannel(this@ChannelListActivity.user) && !"group_details_screen_type".equals(screenType, ignoreCase = true) && !"discover_tab_screen_type".equals(screenType, ignoreCase = true)) {
                    mFabCreateChannel.backgroundTintList = ColorStateList.valueOf(accentColor)
                    mFabCreateChannel.setImageDrawable(mCreateChannelDrawable)
                    mFabCreateChannel.show()
                } else {
                    mFabCreateChannel.hide()
                }
                // The organization fetch needs the user's organizationId, so it starts only after
                // the user arrives.
                loadOrganization()
            }

            override fun onError(throwable: Throwable) {
                // Logged only once settings have loaded; the fragment is added either way so the
                // screen is not left empty.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager inside ChannelListV2Activity${throwable.message}")
                }
                addChannelFragment()
            }
        })
    }


    /**
     * An intent title always wins. Otherwise the organization's My Channels config decides: a
     * non-empty label or a matching preferred language selects the localized label, else the
     * channels header string. Example: no intent title, an empty label and a preferred language
     * present give the localized label.
     */
    private fun resolveTabTitle(): String {
        return title ?: (if ((organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.label?.isNotEmpty()==true) ||
                 PresentationUtility.hasPreferredLanguage(context, organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.languages)) {
                CustomTabConfigUtil.getLocalizedLabel(context,
                        organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.languages,
                        organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.label,
                        organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.defaultLabel)
        } else {
            mChannelsHeader
        })
    }

    private fun loadOrganization() {
        // Copied into a local val so the null check lets user.organizationId be read without a
        // safe call.
        val user = user
        if (user != null) {
            // Without a session manager the fragment is added straight away
            mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@ChannelListActivity.organization = organization
                    // Only this path sets up the back toolbar, since its title may come from the
                    // organization; the error paths leave the toolbar unconfigured.
                    ActionBarUtil.setupBackToolbar(context, mToolbar, resolveTabTitle(), true, true, null, this@ChannelListActivity.user?.organizationId ?: 0)
                    addChannelFragment()
                }

                override fun onError(throwable: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to getLoggedInUserOrganization in ChannelListV2Activity${throwable.message}")
                    }
                    // The fragment is still added without organization data.
                    addChannelFragment()
                }

            }, user.organizationId) ?: addChannelFragment()
        } else {
            // Without a user there is no organization id to fetch with.
            addChannelFragment()
        }
    }

    private fun initComponent() {
        component = DaggerChannelListComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }

    /**
     * Creates a fresh fragment each call; calling twice would add a second instance. A fragment
     * restored with saved state is kept.
     */
    private fun addChannelFragment() {
        // A fragment already in the container, including one restored after recreation, stops a
        // second add.
        if (supportFragmentManager.findFragmentById(R.id.frameLayout_channelListV2_fragmentContainer) != null) return
        fragment = ChannelListFragment.newInstance()
        addFragment(R.id.frameLayout_channelListV2_fragmentContainer, fragment)
    }
}
