/*
 * Lets the user set a channel's advanced curation options and hands them back to the caller. On
 * create it binds views, builds and injects the channel component, then fetches the session user.
 * The user callback sets up the toolbar, starts the organization fetch and derives the theme
 * colour. The organization callback, on success or error, calls initViews and rebuilds the menu.
 * initViews reads the screen type and the serialized settings from the intent, copies them into
 * the two check boxes and switches the labels for the group screen, and pressing Done writes the
 * box states back and returns them with result code 116.
 */
package com.galvatro.feature.channelV2.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.CompoundButtonCompat
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelV2.di.components.CreateChannelV2Component
import com.galvatro.feature.channelV2.di.components.DaggerCreateChannelV2Component
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Exposes its Dagger component through HasComponent; the component is built in onCreate before
 * injection runs.
 */
class CreateOrEditChannelV2AdvancedSettingActivity : BaseActivity(), HasComponent<CreateChannelV2Component> {

    @BindView(R.id.curatable_channel_check_box)
    lateinit var mCuratableChannelCheckBox: AppCompatCheckBox

    @BindView(R.id.curatable_channel_textView)
    lateinit var mCurateChannelDescriptionTextView: AppCompatTextView

    @BindView(R.id.curate_followers_content_check_box)
    lateinit var mCurateFollowersContentCheckBox: AppCompatCheckBox

    @BindView(R.id.group_advanceSettings_dynamicGroupOptions)
    lateinit var dynamicGroupOptions: Group

    @BindView(R.id.curate_followers_content_textView)
    lateinit var mCurateFollowersDescriptionTextView: AppCompatTextView

    @BindView(R.id.toolbar)
    @JvmField
    var mToolbar: Toolbar? = null

    @BindString(R.string.advanced_setting_label)
    @JvmField
    var mAdvancedSettingsLabel: String? = null

    @BindString(R.string.advanced_setting_group_dynamic_label)
    @JvmField
    var mAdvancedSettingsGroupDynamicLabel: String? = null

    @BindString(R.string.advanced_setting_group_auto_assign_label)
    @JvmField
    var mAdvancedSettingsGroupAutoAssignLabel: String? = null

    @BindString(R.string.advanced_setting_group_dynamic_description)
    @JvmField
    var mAdvancedSettingsGroupDynamicDescription: String? = null

    @BindString(R.string.advanced_setting_group_auto_assign_description)
    @JvmField
    var mAdvancedSettingsGroupAutoAssignDescrption: String? = null

    @BindString(R.string.done_label)
    @JvmField
    var mDoneStr: String? = null

    @BindColor(R.color.grey)
    @JvmField
    var mGrayColor: Int = 0

    @BindColor(R.color.storm_grey_disable_state_color)
    @JvmField
    var mGrayDisableStateColor: Int = 0

    @BindView(R.id.curate_follower_container)
    lateinit var curateFollowerContainer: ConstraintLayout

    /**
     * Holds this activity from onCreate onward; the session callbacks and the menu read it from
     * here.
     */
    private var context: Context? = null
    private lateinit var component: CreateChannelV2Component
    private var organization: Organization? = null
    /**
     * Org primary colour parsed from the stored preference; it stays null until the session user
     * arrives, and tintCheckBox skips tinting while it is null.
     */
    private var themeColor: Int? = null
    /**
     * Taken from the screen_type extra and compared case-insensitively with the group-screen
     * constant to pick labels, visibility and whether curateUgc is kept.
     */
    private var screenType: String? = null
    /**
     * Settings passed in and returned; null when the caller sent none, in which case
     * saveSettingsAndFinish creates a fresh instance.
     */
    var settings: CreateOrEditChannelSettings? = null
    private lateinit var unbinder: Unbinder
    /**
     * Assigned only in the session success callback; the toolbar setup and loadOrganization read
     * it after that assignment.
     */
    private lateinit var user: User

    /**
     * A missing screen_type extra leaves the previous value, and a missing settings extra leaves
     * settings unchanged. It ends by pushing settings into the views before setupCheckListener
     * attaches, so these first setChecked calls do not fire the visibility listener.
     */
    private fun parseIntentExtras() {
        if (null != intent.getStringExtra("screen_type"))
            this.screenType = intent.getStringExtra("screen_type")
        val bundle = intent.extras
        if (null != bundle
                && null != bundle
                        .getSerializable("create_edit_channel_advanced_settings")
        ) {
            // The cast expects a CreateOrEditChannelSettings under this key; saveSettingsAndFinish
            // returns the result under the same key.
            this.settings = bundle
                    .getSerializable("create_edit_channel_advanced_settings")
                            as CreateOrEditChannelSettings
        }
        updateViewsFromSettings()
    }

    private fun loadCurrentUser() {
        // The whole load chain starts here; initViews only runs from the callbacks below.
        if (mSessionManagerService != null) {
            (mSessionManagerService as SessionManagerService).fetchSessionState(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    this@CreateOrEditChannelV2AdvancedSettingActivity.user = user
                    val context = this@CreateOrEditChannelV2AdvancedSettingActivity.context
                    ActionBarUtil.setupBackToolbar(
                        context, mToolbar, mAdvancedSettingsLabel, true,
                        true, null, this@CreateOrEditChannelV2AdvancedSettingActivity.user.organizationId
                    )
                    loadOrganization()
                    // The colour comes from the org preference keyed by the user's organization
                    // id; Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, this@CreateOrEditChannelV2AdvancedSettingActivity.user.organizationId))
                }

                override fun onError(error: Throwable) {
                    // Only the logging depends on the settings-loaded flag; the fallback below
                    // runs either way.
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get user from session manager " + error.message)


                    // Even when the session fetch fails, initViews still runs so the intent extras
                    // are read and the labels are applied; user stays unset here, so
                    // onCreateOptionsMenu colours the Done item with organization id 0.
                    initViews()
                }
            })
        }
    }

    private fun loadOrganization() {
        val subscriber: SingleSubscriber<Organization> = object : SingleSubscriber<Organization>() {
            /**
             * Notifies the Subscriber that the [Single] has completed its emissions.
             * @param organization the item emitted by the Single
             */
            override fun onSuccess(organization: Organization?) {
                this@CreateOrEditChannelV2AdvancedSettingActivity.organization = organization!!
                // This branch and onError both end in initViews and invalidateOptionsMenu, so the
                // screen is built and the Done item is recoloured with the user's organization id
                // however the fetch ends.
                initViews()
                invalidateOptionsMenu()
            }

            /**
             * Notifies the Observer that the [Single] has experienced an error condition.
             *
             *
             * If the Single calls this method, it will not thereafter call [.onSuccess].
             * @param throwable the exception encountered by the Single
             */
            override fun onError(throwable: Throwable) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Unable to getLoggedInUserOrganization " + throwable.message)

                initViews()
                invalidateOptionsMenu()
            }
        }
        // user is already set here, since this method is called only from the session success
        // callback.
        if (mSessionManagerService != null) {
            (mSessionManagerService as SessionManagerService).fetchOrganizationById(
                    subscriber,
                    user.organizationId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_advanced_setting)
        unbinder = ButterKnife.bind(this)
        context = this
        // Order matters: views are bound before anything touches them, the component exists before
        // injection, and injection provides mSessionManagerService before loadCurrentUser reads
        // it.
        initComponent()
        getApplicationComponent().injectCreateOrEditChannelV2AdvancedSettingActivity(this)
        loadCurrentUser()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.create_edit_channel_advanced_settings_menu, menu)
        val context = this.context
        val mDoneStr = this.mDoneStr
        // Done is handled by this click listener; onOptionsItemSelected below only handles the
        // home button.
        val listener = View.OnClickListener { saveSettingsAndFinish() }
        // The lateinit user is read only once loadCurrentUser has succeeded; until then organization
        // id 0 is used. invalidateOptionsMenu in the organization callback rebuilds the menu then.
        ActionBarUtil.createMenuTextView(context, menu, mDoneStr, R.id.done_item, listener,
            if (::user.isInitialized) user.organizationId else 0)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Closes without setResult, so the caller gets RESULT_CANCELED and no settings; the
            // transition keeps the caller still while this screen slides out.
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind()
    }

    private fun initComponent() {
        component = DaggerCreateChannelV2Component.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    override fun onBackPressed() {
        // Same exit as the home button: no result is set and the same slide-out transition plays.
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    private fun saveSettingsAndFinish() {
        if (null == settings) {
            settings = CreateOrEditChannelSettings()
        }
        if (null != settings) {
            settings!!.curateOnly = mCuratableChannelCheckBox.isChecked
            // curateUgc is kept only when curation is on or this is the group screen. For example,
            // on a non-group screen with the first box unchecked, curateUgc becomes false even if
            // the second box is checked.
            if (settings!!.curateOnly
                    || EdPresentationConstant.ScreenType.CREATE_GROUP_SCREEN.equals(screenType, ignoreCase = true)) {
                settings!!.curateUgc = mCurateFollowersContentCheckBox.isChecked
            } else {
                settings!!.curateUgc = false
            }
        }
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("create_edit_channel_advanced_settings", settings)
        intent.putExtras(bundle)
        // The caller must check for result code 116; the settings travel under the same key they
        // were read from.
        setResult(116, intent)
        finish()
    }

    private fun tintCheckBox(mCuratableChannelCheckBox: AppCompatCheckBox) {
        // State lists match top-down, so the first entry (not checked) takes the disabled grey and
        // the second (checked) takes the org colour, in the order of the colors array below.
        val colorStates = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        // themeColor is set only after the organization fetch starts in the user callback; if the
        // user fetch fails, initViews runs with themeColor still null and the box is left untinted.
        val color = themeColor ?: return
        val colors = intArrayOf(mGrayDisableStateColor, color)
        CompoundButtonCompat.setButtonTintList(mCuratableChannelCheckBox, ColorStateList(colorStates, colors))
    }

    private fun updateViewsFromSettings() {
        // Both boxes get the same tint. With settings null, the check states and the follower
        // container keep their layout defaults.
        tintCheckBox(mCuratableChannelCheckBox)
        tintCheckBox(mCurateFollowersContentCheckBox)
        if (null != settings) {
            mCuratableChannelCheckBox.isChecked = settings!!.curateOnly
            // Same rule as in saveSettingsAndFinish, so the follower section is shown exactly when
            // its value will be kept on save.
            if (settings!!.curateOnly || EdPresentationConstant.ScreenType.CREATE_GROUP_SCREEN.equals(screenType, ignoreCase = true))
            {
                mCurateFollowersContentCheckBox.isChecked = settings!!.curateUgc
                curateFollowerContainer.visibility = View.VISIBLE
            } else {
                curateFollowerContainer.visibility = View.GONE
            }
        }
    }

    private fun setupCheckListener() {
        // On the group screen the first box leaves the follower container's visibility alone; on
        // other screens the container follows that box.
        mCuratableChannelCheckBox.setOnCheckedChangeListener { compoundButton, b ->
            if (!EdPresentationConstant.ScreenType.CREATE_GROUP_SCREEN.equals(screenType, ignoreCase = true)) {
                if (b)
                    curateFollowerContainer.visibility = View.VISIBLE
                else
                    curateFollowerContainer.visibility = View.GONE
            }
        }
    }

    private fun initViews() {
        parseIntentExtras()
        setupCheckListener()
        // On the group screen, the labels and descriptions switch to the group wording and
        // dynamicGroupOptions is hidden; other screens keep the layout's text.
        if (EdPresentationConstant.ScreenType.CREATE_GROUP_SCREEN.equals(screenType, ignoreCase = true)) {
            mCuratableChannelCheckBox.text = mAdvancedSettingsGroupDynamicLabel
            mCurateFollowersContentCheckBox.text = mAdvancedSettingsGroupAutoAssignLabel
            mCurateChannelDescriptionTextView.text = mAdvancedSettingsGroupDynamicDescription
            mCurateFollowersDescriptionTextView.text = mAdvancedSettingsGroupAutoAssignDescrption
            dynamicGroupOptions.visibility = View.GONE
        }
    }

    /**
     * Returns the component built in initComponent; because it is lateinit, reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    override fun getComponent(): CreateChannelV2Component {
        return component
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, CreateOrEditChannelV2AdvancedSettingActivity::class.java)
        }
    }
}
