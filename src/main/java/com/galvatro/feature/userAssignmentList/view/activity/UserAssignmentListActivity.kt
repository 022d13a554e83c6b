/*
 * Screen that hosts the assignment list fragment and acts as its listener, handling navigation to
 * cards, courses and links. On create it binds views, builds the feature component and injects
 * itself, then fetches the session user. Success triggers an organization lookup, and either
 * outcome of that lookup adds the list fragment, so the fragment appears only after the user has
 * loaded. The user and organization stored by these callbacks reach the fragment through the
 * listener getters, and both subscribers are unsubscribed on destroy.
 */
package com.galvatro.feature.userAssignmentList.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.userAssignmentList.di.components.DaggerUserAssignmentComponent
import com.galvatro.feature.userAssignmentList.di.components.UserAssignmentComponent
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.CourseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class UserAssignmentListActivity : BaseActivity(), UserAssignmentListFragment.UserAssignmentListener, HasComponent<UserAssignmentComponent> {

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, UserAssignmentListActivity::class.java)
        }
    }

    private lateinit var mContext: Context
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Kept so onDestroy can cancel a pending callback that would otherwise touch a destroyed
     * activity.
     */
    private var userSubscriber: SingleSubscriber<User>? = null
    private var organizationSubscriber: SingleSubscriber<Organization>? = null
    private fun loadUser() {
        mSessionManagerService.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@UserAssignmentListActivity.user = user
                // The organization fetch needs the user's organization id, so it starts only here,
                // after the user is known.
                setupToolbar()
            }

            override fun onError(error: Throwable) {
                // On failure nothing else runs, so the toolbar is not set up and the list fragment
                // is never added.
                Timber.e("User Error:" + error.message)
            }
        }.also { userSubscriber = it })
    }

    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    private fun setupToolbar() {
        if (mSessionManagerService != null) {
            val organizationSingleSubscriber = object :
                SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@UserAssignmentListActivity.organization = organization
                    // The toolbar title is the organization's localized assignments label. The
                    // organization id passed falls back to 0 when no user is set.
                    ActionBarUtil.setupBackToolbar(
                        mContext, mToolbar, CustomTabConfigUtil.getLocalizedLabel(
                            mContext,
                            this@UserAssignmentListActivity.organization?.mobile?.learn?.assignments?.languages,
                            this@UserAssignmentListActivity.organization?.mobile?.learn?.assignments?.label,
                            this@UserAssignmentListActivity.organization?.mobile?.learn?.assignments?.defaultLabel
                        ), true, true, null, user?.organizationId?:0
                    )
                    showListFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager ${error.message}")
                    }
                    // The list is still shown when the organization fails to load, only without
                    // the custom toolbar title.
                    showListFragment()
                }
            }
            // The user is non-null at this point because this method is called only from the user
            // fetch's success callback.
            organizationSubscriber = organizationSingleSubscriber
            (mSessionManagerService as SessionManagerService).fetchOrganizationById(
                organizationSingleSubscriber,
                user!!.organizationId
            )

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_assignment_list)
        mContext = this
        // Must run before loadUser, because it binds the toolbar view and performs the injection
        // that the rest of the screen relies on.
        initComponent()
        loadUser()
    }

    override fun onDestroy() {
        userSubscriber?.unsubscribe()
        organizationSubscriber?.unsubscribe()
        super.onDestroy()
        mUnbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, including ones other than Up, so no menu selection is
        // passed on to other handlers.
        return true
    }


    private lateinit var mComponent: UserAssignmentComponent
    private var mUnbinder: Unbinder? = null
    private fun initComponent() {
        mUnbinder = ButterKnife.bind(this)
        mComponent = DaggerUserAssignmentComponent
            .builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
        getApplicationComponent().injectUserAssignmentListActivity(this)
    }

    private var fragment: UserAssignmentListFragment? = null
    private fun showListFragment() {
        // A fragment restored with saved state already fills the container.
        if (supportFragmentManager.findFragmentById(R.id.fragment_common_container) != null) return
        fragment = UserAssignmentListFragment.newInstance(false)
        addFragment(R.id.fragment_common_container, fragment!!)
    }

    override fun requestAssignments(unseenAssignmentCount: Int) {
        //TOdo Handle
    }

    /**
     * Returns the component built in onCreate; calling this before then throws, because the field
     * is lateinit.
     */
    override fun getComponent(): UserAssignmentComponent {
        return mComponent
    }


    override fun openAssignment(linkUrl: String?, cardTitle: String?, isPDF: Boolean) {
        if (linkUrl != null) {
            // PDFs not hosted on sharepoint.com open in the in-app browser. Other links, including
            // SharePoint PDFs, go through the generic redirect, and a null URL is ignored.
            if (isPDF && !linkUrl.contains("sharepoint.com")) {
                BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, user?.organizationId?:0)
            } else
                PresentationUtility.redirectLink(this, linkUrl, cardTitle, user?.organizationId?:0)
        }
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService {
        return mSessionManagerService
    }

    override fun openCard(card: Card?, screenType: String?) {
        if (card != null) {
            CardNavigator.openCardWithSessionCheck(
                mContext, card, screenType,
                user, null, mSessionManagerService
            )
        } else {
            // A missing card shows the not-found message instead of navigating.
            showToastMessage(mExceptionMessageNotFound)
        }
    }

    override fun openCourse(course: CourseMetaData?, type: String?) {
        if (course != null) {
            // The course-sections flag, checked for the user's organization (0 when unknown),
            // chooses between the new and old course detail screens.
            if (PresentationUtility.isFeatureEnabledInSettings(mContext, LaunchDarklyManager.COURSE_NEW_SECTIONS_UI, user?.organizationId?:0)) {
                CourseNavigator.openNewDetailedCourse(mContext, course, type)
            } else {
                CourseNavigator.openDetailedCourse(mContext, course, type)
            }
        }
    }
}
