/*
 * Shows the course list screen. After the session user and then that user's organization load, it
 * saves the organization's colors and tracking id, titles the toolbar and adds a CourseFragment.
 * Control runs from onCreate through initComponent, loadUser, loadOrganization and
 * applyOrganization, and each step starts the next only on success, so a failed fetch leaves the
 * screen with no toolbar setup and no fragment. As the fragment's listener it returns the user and
 * session manager and routes course taps to one of two detail screens, chosen by a
 * per-organization feature flag.
 */
package com.galvatro.feature.learningqueue.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment
import com.galvatro.navigator.CourseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class CourseListActivity : BaseActivity(), HasComponent<CourseComponent>, CourseFragment.CourseFragmentListener {

    private var component: CourseComponent? = null

    private var unbinder: Unbinder? = null

    private lateinit var mContext: Context

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.courses_header)
    lateinit var mCoursesLabel: String

    private var user: User? = null

    private var organization: Organization? = null

    /**
     * Adds the stay-still/slide-out exit transition after the default back handling.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * mContext is assigned before initComponent and loadUser, whose callbacks use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_list)
        mContext = this
        initComponent()

        loadUser()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.new_detailed_course_menu, menu)

        val viewDownloadMenuItem = menu.findItem(R.id.action_view_download)
        // The downloads item is hidden when is_disable_download_content is enabled for the
        // organization; if the menu is built before the user loads, organization id 0 is checked
        // instead.
        viewDownloadMenuItem?.isVisible = !PresentationUtility.isFeatureEnabledInSettings(mContext, "is_disable_download_content", user?.organizationId ?: 0)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in initComponent.
        unbinder?.unbind()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The user is passed as loaded so far and may still be null.
            R.id.action_view_download -> mCourseNavigator.openCourseDownload(mContext, user)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getUser(): User? {
        return user
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getComponent(): CourseComponent? {
        return component
    }

    override fun onCourseClicked(course: CourseMetaData?) {

    }

    /**
     * A null course does nothing. The new sections UI opens only when a user is loaded and
     * COURSE_NEW_SECTIONS_UI is enabled for its organization; otherwise the older detail screen
     * opens.
     */
    override fun openCourseDetail(course: CourseMetaData?, type: String?) {
        course?.let {
            if (user != null && PresentationUtility.isFeatureEnabledInSettings(mContext, LaunchDarklyManager.COURSE_NEW_SECTIONS_UI, user?.organizationId ?: 0))
                CourseNavigator.openNewDetailedCourse(mContext, it, type)
            else
                CourseNavigator.openDetailedCourse(mContext, it, type)
        }
    }

    private fun loadUser() {
        mSessionManagerService.fetchSessionState(object : SingleSubscriber<Any>() {
            override fun onSuccess(user: Any) {
                // The subscriber is typed Any, so the value is cast to User here; user tracking is
                // updated before the organization fetch starts.
                this@CourseListActivity.user = user as User
                GalvaTroApplication.updateUserTracking(user)
                loadOrganization()
            }

            // Only a log line is written here; the organization is never fetched, so the toolbar
            // is not set up and no fragment is added.
            override fun onError(error: Throwable) {
                Timber.e("User Error:${error.message}")
            }
        })
    }

    private fun loadOrganization() {
        mSessionManagerService.fetchOrganizationById(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
                applyOrganization(organization)
            }

            // Logging is gated on hasLoadedSettings, and nothing else happens, so the toolbar is
            // never set up and the fragment is never added.
            override fun onError(error: Throwable) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("getOrganizationInfo API error callback from database${error.message}")
            }
        }, user?.organizationId ?: 0)
    }

    /**
     * Colors and the tracking id are saved first, and then both branches title the toolbar and add
     * the fragment.
     */
    private fun applyOrganization(organization: Organization) {
        this.organization = organization
        PresentationUtility.saveOrgColors(mContext, organization)
        PresentationUtility.saveGaTrackingIdFromConfig(organization.configs)

        // The courses_header string is used only when label and defaultLabel are both null or
        // empty and hasPreferredLanguage is false. For example, label null, defaultLabel "" and no
        // preferred language give the resource string, while label "Training" takes the else
        // branch.
        if (this.organization?.mobile?.learn?.courses?.label.isNullOrEmpty() &&
                this.organization?.mobile?.learn?.courses?.defaultLabel.isNullOrEmpty() &&
                !PresentationUtility.hasPreferredLanguage(mContext, this.organization?.mobile?.learn?.courses?.languages)) {
            ActionBarUtil.setupBackToolbar(mContext, mToolbar, mCoursesLabel, true, true, null, user?.organizationId ?: 0)
            showFragment()
        } else {
            // The localized title is built from the same three course fields tested above.
            ActionBarUtil.setupBackToolbar(mContext, mToolbar,
                    CustomTabConfigUtil.getLocalizedLabel(mContext,
                            this.organization?.mobile?.learn?.courses?.languages,
                            this.organization?.mobile?.learn?.courses?.label,
                            this.organization?.mobile?.learn?.courses?.defaultLabel), true, true, null,
                    user?.organizationId ?: 0)
            showFragment()
        }
    }

    private fun initComponent() {
        // Binding here follows setContentView in onCreate, so the views exist; base-activity
        // injection follows the component build and comes before loadUser, which uses
        // mSessionManagerService.
        unbinder = ButterKnife.bind(this)
        component = DaggerCourseComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
        getApplicationComponent().injectBaseActivity(this)
    }

    private fun showFragment() {
        // Adds a fragment only when the container is empty, so a fragment restored by the
        // FragmentManager after recreation, or a repeated applyOrganization call, does not add a
        // duplicate.
        if (supportFragmentManager.findFragmentById(R.id.fragment_courseList_container) == null) {
            addFragment(R.id.fragment_courseList_container, CourseFragment.newInstance())
        }
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, CourseListActivity::class.java)
    }
}
