/*
 * Loads the data for the submission screen in a chain of callbacks, then shows the submission
 * fragment. onCreate reads the card id and starts loadUser. A non-null user sets up the toolbar
 * and triggers the organization lookup, and that success triggers the card lookup. When the card
 * arrives, the DI component is built and the fragment is added. The fragment reads card, user,
 * organization, component and session manager back through the listener getters, so each getter
 * returns null until its step in the chain has finished. An error at any step only logs, when
 * settings have loaded, and the chain stops there.
 */
package com.galvatro.feature.projectDetailV2.view.activity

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
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.projectDetailV2.di.component.DaggerProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectViewSubmissionFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

/**
 * To show task Submission
 */
class ProjectViewSubmissionActivity : BaseActivity(), HasComponent<ProjectDetailV2Component>, ProjectViewSubmissionFragment.ProjectViewSubmissionFragmentListener {

    private var unbinder: Unbinder? = null
    private var context: Context? = null
    private var cardId: String? = null
    private var card: Card? = null
    private var component: ProjectDetailV2Component? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Holds the fragment found in, or added to, the common container, so a recreated activity
     * reuses it instead of adding a second one.
     */
    private var submissionFragment: ProjectViewSubmissionFragment? = null
    /**
     * Kept in a field so the card callback has a named receiver that writes into this activity.
     */
    private var cardSubscriber: GetCardSubscriber? = null

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.submission_label)
    lateinit var mSubmissionHeader: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        // Runs before loadUser, which starts the chain of calls on mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this)
        // If the "card_id" extra is missing, cardId stays null, loadCard does nothing and the
        // fragment is never shown.
        cardId = intent.getStringExtra("card_id")
        loadUser()
    }

    private fun loadCard() {
        cardId?.let {
            cardSubscriber = GetCardSubscriber()
            mSessionManagerService.fetchByTag(cardSubscriber, it)
        }
    }

    /**
     * The organization is stored even when the callback gives null, and the card load still goes
     * ahead. On error nothing further loads.
     */
    private fun refreshOrganization(organizationId: Int) {
        mSessionManagerService.fetchOrganizationById(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization?) {
                this@ProjectViewSubmissionActivity.organization = organization
                loadCard()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Error inside getting Organization from cache : " + error.message)
            }
        }, organizationId)
    }

    /**
     * A null user ends the chain quietly. The toolbar gets the user's organizationId, or 0 if none
     * is present.
     */
    private fun loadUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                if (user != null) {
                    this@ProjectViewSubmissionActivity.user = user
                    ActionBarUtil.setupBackToolbar(context, mToolbar, mSubmissionHeader, true, true, null, this@ProjectViewSubmissionActivity.user?.organizationId ?: 0)
                    refreshOrganization(user.organizationId)
                }
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Error inside getting LoggedInUser : " + error.message)
            }
        })
    }


    /**
     * Called only after the card arrives, so getComponent returns null before that point.
     */
    private fun initComponent() {
        component = DaggerProjectDetailV2Component.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(ActivityModule(this))
            .build()
    }

    /**
     * When a ProjectViewSubmissionFragment already sits in the container, for example after a
     * configuration change, it is kept and nothing new is added.
     */
    private fun showSubmissionFragment() {
        submissionFragment = supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? ProjectViewSubmissionFragment
        if (submissionFragment != null) return
        submissionFragment = ProjectViewSubmissionFragment.newInstance()
        addFragment(R.id.fragment_common_container, submissionFragment)
    }

    override fun getCard(): Card? {
        return card
    }

    override fun getComponent(): ProjectDetailV2Component? {
        return component
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * The home button triggers back navigation, yet the method still returns the superclass result
     * instead of true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Last step of the chain: it stores the card (even if null), builds the component and then
     * shows the fragment, in that order, so the fragment can find a component.
     */
    inner class GetCardSubscriber : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            this@ProjectViewSubmissionActivity.card = card
            initComponent()
            showSubmissionFragment()
        }

        override fun onError(error: Throwable) {
            if (com.galvatro.data.constant.EdDataConstant.hasLoadedSettings)
            Timber.e("Error inside getting Card from cache : " + error.message)
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, ProjectViewSubmissionActivity::class.java)
        }
    }
}
