/*
 * Hosts the plan screen. onCreate binds the views, builds the Dagger component and then fetches
 * the session user. That user's organization then sets the toolbar title before the fragment is
 * added. The fragment reads the component, user, organization and session manager back through the
 * getters here, so adding it waits on both session lookups.
 */
package com.galvatro.feature.myLearningPlan.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.myLearningPlan.di.components.DaggerMyLearningPlanComponent
import com.galvatro.feature.myLearningPlan.di.components.MyLearningPlanComponent
import com.galvatro.feature.myLearningPlan.view.fragment.MyLearningPlanFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class MyLearningPlanActivity : BaseActivity(), HasComponent<MyLearningPlanComponent>,
        MyLearningPlanFragment.MyLearningPlanFragmentListener {

    companion object
    {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, MyLearningPlanActivity::class.java)
    }

    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String

    @BindString(R.string.mlp_label)
    lateinit var mMlpLabel:String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    private var component: MyLearningPlanComponent? = null
    private var fragment: MyLearningPlanFragment? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var activityContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_my_learning_plan)
        unbinder = ButterKnife.bind(this)
        // Kept as the Context that the callbacks later pass to PresentationUtility,
        // CustomTabConfigUtil and ActionBarUtil.
        activityContext = this
        initComponent()
        loadUser()
    }

    override fun onBackPressed()
    {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still,
                R.anim.activity_transition_out)
    }

    private fun loadUser()
    {
        // Success needs the session value to be a User, and setupToolbar runs only after user has
        // been assigned.
        mSessionManagerService.fetchSessionState(object : SingleSubscriber<Any>()
        {
            override fun onSuccess(value: Any)
            {
                user = value as User
                setupToolbar()
            }

            override fun onError(error: Throwable)
            {
                // On failure only a log line is written, so no toolbar setup and no fragment
                // follow.
                Timber.e("User Error:${error.message}")
            }

        })
    }

    private fun setupToolbar()
    {
        if (mSessionManagerService.isNotNull())
        {
            mSessionManagerService.fetchOrganizationById(object : SingleSubscriber<Organization>()
            {
                override fun onSuccess(value: Organization)
                {
                    // The callback can arrive after the activity is destroyed, and returning early
                    // keeps it from touching views that are gone.
                    if (isDestroyed) return
                    organization = value
                    // Without a configured label for the current language, the default plan label is shown
                    if (organization?.learningQueueConfig?.label.isNullOrEmpty()
                            && !PresentationUtility.hasPreferredLanguage(activityContext, organization?.learningQueueConfig?.languageList))
                    {
                        ActionBarUtil.setupBackToolbar(activityContext, mToolbar, mMlpLabel, true,
                                true, null, user?.organizationId ?: 0)
                        addFragment()
                    }
                    else
                    {
                        // Otherwise the title comes from CustomTabConfigUtil.getLocalizedLabel,
                        // given the language list, the configured label and the default label.
                        val organizationName = CustomTabConfigUtil.getLocalizedLabel(activityContext,
                                organization?.learningQueueConfig?.languageList,organization?.learningQueueConfig?.label,
                                organization?.learningQueueConfig?.defaultLabel)
                        ActionBarUtil.setupBackToolbar(activityContext, mToolbar, organizationName, true,
                                true, null, user?.organizationId ?: 0)
                        addFragment()
                    }
                }

                override fun onError(error: Throwable)
                {
                    if (isDestroyed) return
                    if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Unable to get LoggedInUser Organization from session manager ${error.message}")
                    // Even on failure the fragment is added, with organization left null and the
                    // toolbar never set up on this path.
                    addFragment()
                }
            }, user!!.organizationId)
        }
    }

    override fun onDestroy()
    {
        super.onDestroy()
        unbinder?.unbind()
    }

    private fun initComponent()
    {
        // The fragment gets this component through getComponent, so it has to be built before
        // addFragment runs.
        component = DaggerMyLearningPlanComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
        // This runs before loadUser in onCreate, so anything injected here is in place for the
        // session calls.
        getApplicationComponent().injectMyLearningPlanActivity(this)
    }

    /**
     * A new fragment instance is created and added each time this runs, unless one was restored
     * with saved state.
     */
    private fun addFragment()
    {
        // If the container already holds a fragment, for example after recreation, nothing is
        // added and this.fragment stays null.
        if (supportFragmentManager.findFragmentById(R.id.fl_channelDetail_fragmentContainer) != null) return
        val newFragment = MyLearningPlanFragment.newInstance()
        this.fragment = newFragment
        addFragment(R.id.fl_channelDetail_fragmentContainer, newFragment)
    }

    override fun getToolbar(): Toolbar? {
        return mToolbar
    }

    override fun getComponent(): MyLearningPlanComponent?
    {
        return component
    }
    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization?
    {
        return organization
    }

    override fun getSessionManager(): SessionManagerService?
    {
        return mSessionManagerService
    }

}
