/*
 * Shows the dark mode setting screen once the signed-in user and their organization have been
 * loaded. onCreate binds the views and string resources, injects dependencies and starts
 * loadLoggedInUser. Its success stores the user and calls loadOrganization, and only that second
 * success sets up the back toolbar and calls setupContent. setupContent fills darkModeOptions with
 * three rows, marking the one whose token matches the stored theme preference, and hands the list
 * to DarkThemeSettingOptionAdapter. If either lookup fails, the error is at most logged and the
 * toolbar and list stay unset.
 */
package com.galvatro.feature.darkTheme

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class DarkThemeSettingActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, DarkThemeSettingActivity::class.java)
        }
    }

    /**
     * The adapter receives this same list; buildOptions appends to it, so each call of
     * setupContent adds three more rows.
     */
    private var darkModeOptions: MutableList<DarkModeOption> = ArrayList()

    @BindView(R.id.toolbar_darkTheme)
    lateinit var mToolbar: Toolbar

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mActionBarColor: Int = 0

    private var unbinder: Unbinder? = null
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null

    @BindString(R.string.dark_mode_label)
    lateinit var mDarkModeLabel: String

    @BindString(R.string.dark_mode_option_on)
    lateinit var mOnOptionLabel: String

    @BindString(R.string.dark_mode_option_off)
    lateinit var mOffOptionLabel: String

    @BindString(R.string.dark_mode_option_system_default)
    lateinit var mSystemDefaultLabel: String

    @BindString(R.string.dark_mode_option_system_default_message)
    lateinit var mSystemDefaultDescriptionLabel: String

    @BindView(R.id.rv_darkModeOptions)
    lateinit var mDarkModeOptionRV: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept as a Context for the toolbar helper, layout manager and adapter that are used later
        // in the async callbacks.
        context = this
        setContentView(R.layout.activity_dark_theme_setting)
        // Must run before loading starts, since the success callbacks read mToolbar,
        // mDarkModeOptionRV and the bound label strings.
        unbinder = ButterKnife.bind(this)
        // Injection runs before the session manager is checked or used below.
        applicationComponent.injectBaseActivity(this)
        if (isSessionManagerAvailable()) {
            mSessionManagerService.setUseCase(mSessionUseCase)
        }
        // Starts the user-then-organization chain that ends in building the option list.
        loadLoggedInUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view bindings made in onCreate.
        unbinder?.unbind()
    }

    /*
     * Gets user of logged in users from SessionManager
     * using Rxjava SingleSubscriber listener.
     */
    private fun loadLoggedInUser() {
        if (isSessionManagerAvailable()) {
            // Asynchronous; nothing on screen is set up until both this lookup and the
            // organization lookup succeed.
            mSessionManagerService.fetchSessionState(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    // Stored so the organization callback can read organizationId for the toolbar.
                    this@DarkThemeSettingActivity.user = user
                    loadOrganization(user)
                }

                override fun onError(e: Throwable?) {
                    // Errors are only logged, and only when a Throwable is given and
                    // EdDataConstant.hasLoadedSettings is true; either way the screen keeps its
                    // empty list.
                    if (e != null && EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in getLoggedInUser : ${e.message}")
                    }
                }
            })
        }
    }

    /*
     * Gets organization information using the organization id of user
     * from SessionManager using Rxjava SingleSubscriber listener.
     */
    private fun loadOrganization(user: User?) {
        // A null user skips the organization lookup entirely.
        user?.let {
            if (isSessionManagerAvailable()) {
                mSessionManagerService.fetchOrganizationById(object : SingleSubscriber<Organization?>() {
                    override fun onSuccess(value: Organization?) {
                        // A null organization is accepted, and the screen is still built.
                        organization = value
                        // Toolbar setup is deferred to here; if the user's organizationId is null,
                        // 0 is passed instead.
                        ActionBarUtil.setupBackToolbar(context, mToolbar, mDarkModeLabel, true, true, null, this@DarkThemeSettingActivity.user?.organizationId ?: 0)
                        setupContent()
                    }

                    override fun onError(e: Throwable) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught in getOrganization : ${e.message}")
                        }
                    }
                }, it.organizationId)
            }
        }
    }

    private fun isSessionManagerAvailable(): Boolean {
        // Guards every session manager call, since the field may be null.
        return mSessionManagerService != null
    }

    private fun setupContent() {
        buildOptions()
        setupOptionList()
    }

    private fun setupOptionList() {
        // Set on each setupContent call, replacing any earlier layout manager and adapter.
        mDarkModeOptionRV.layoutManager = WrapContentLinearLayoutManager(context)
        mDarkModeOptionRV.adapter = DarkThemeSettingOptionAdapter(context, darkModeOptions)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Respond to the action bar's Up/Home button
        if (item.itemId == android.R.id.home) {
            // Up behaves like Back, and the event still goes to the superclass, whose result is
            // returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /*
     * Set options list which will be then used for
     * populating the options list screen.
     */
    private fun buildOptions() {
        // Each option is selected when the stored preference equals its token, ignoring case. A
        // stored "Dark" selects only on, "light" selects only off and "default" selects only
        // system default, while an empty or unknown value selects none. The preference is read
        // once per row.
        darkModeOptions.add(DarkModeOption("on", mOnOptionLabel, null, "dark".equals(SecuredSharePreferenceUtil.getString(EdDataConstant.isDarkThemeEnableKey, ""), ignoreCase = true)))
        darkModeOptions.add(DarkModeOption("off", mOffOptionLabel, null, "light".equals(SecuredSharePreferenceUtil.getString(EdDataConstant.isDarkThemeEnableKey, ""), ignoreCase = true)))
        // Only this row carries a description; the other two pass null, and the adapter hides the
        // description for them.
        darkModeOptions.add(DarkModeOption("system_default", mSystemDefaultLabel, mSystemDefaultDescriptionLabel, "default".equals(SecuredSharePreferenceUtil.getString(EdDataConstant.isDarkThemeEnableKey, ""), ignoreCase = true)))
    }
}
