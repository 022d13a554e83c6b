/*
 * Shows the skill-picking fragment only after the session data it needs has been loaded. onCreate
 * binds the views, reads the incoming topics from the intent, builds the DI component and then
 * requests the session user. When the user loads, the organization is requested next; when that
 * succeeds, the toolbar is set up and the fragment is added. If either load fails, the fragment is
 * added anyway. The fragment reads user, organization, screen type and incoming skills back
 * through the listener getters, and its final list is returned to the caller through
 * onSelectedSkillsChanged.
 */
package com.galvatro.feature.addSkills.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.addSkills.di.components.AddSkillComponents
import com.galvatro.feature.addSkills.di.components.DaggerAddSkillComponents
import com.galvatro.feature.addSkills.view.fragment.AddSkillFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Activity to host an AddSkill Fragment
 */
class AddSkillActivity : BaseActivity(), HasComponent<AddSkillComponents>,
                         AddSkillFragment.AddSkillFragmentListener {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.topic_label)
    lateinit var mTopic: String

    @BindString(R.string.add)
    lateinit var mAddString: String

    @BindString(R.string.add_skills)
    lateinit var mAddSkill: String

    private var component: AddSkillComponents? = null

    private var unbinder: Unbinder? = null

    private var fragment: AddSkillFragment? = null

    private var activityContext: Context? = null

    private var user: User? = null

    private var organization: Organization? = null

    /**
     * Topics passed in by the caller and handed to the fragment by getSelectedSkills; stays null
     * when the intent has no "add_skill_data" extra.
     */
    private var skillList:  ArrayList<Topic>? = null

    private var selectedSkills: ArrayList<Topic>? = null

    //Fetch response from intent
    private fun loadSelectedSkills() {
            val extras = intent.extras
            // The extra must be a TaxonomyTopics whose addSkillList is an ArrayList, otherwise the
            // casts below throw ClassCastException.
            if (extras?.getSerializable("add_skill_data") != null)
            {
              skillList = (extras.getSerializable("add_skill_data") as TaxonomyTopics?)?.addSkillList as ArrayList<Topic>?
            }
    }



    private fun loadUser() {
        val userObserver: SingleSubscriber<User> = object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                writeUser(user)
                // Rebuilds the menu so createMenuTextView receives the loaded user's
                // organizationId instead of the 0 fallback.
                invalidateOptionsMenu()
                loadOrganization()
            }

            // A user error is logged and loadOrganization never runs, but the fragment is still
            // added, so the screen opens without a user.
            override fun onError(error: Throwable) {
                Timber.e("User Error:" + error.message)
                addFragmentAfterLoad()
            }
        }
        mSessionManagerService.fetchSessionState(userObserver)
    }

    private fun writeUser(user: User) {
        this.user = user
    }

    private fun readUser(): User? {
        return user
    }

    private fun loadOrganization() {
        // If the session manager is null, neither callback runs and this path adds no fragment.
        if (mSessionManagerService.isNotNull()) {
            // The !! on readUser is backed by onSuccess in loadUser calling writeUser before
            // loadOrganization.
            mSessionManagerService.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    writeOrganization(organization)
                    // The create-channel screen gets the capitalized topic label as its title, and
                    // every other screen type, including null, gets the add-skills text.
                    val title = if (getScreenType() == EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN) {
                        PresentationUtility.capitalizeWord(mTopic)
                    } else {
                        mAddSkill
                    }
                    ActionBarUtil.setupBackToolbar(readContext(), mToolbar, title, true, true, null, user?.organizationId ?: 0)
                    addFragmentAfterLoad()
                }

                override fun onError(error: Throwable) {
                    // The error is logged only once settings have loaded, but the fragment is
                    // added either way.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.message)
                    }
                    addFragmentAfterLoad()
                }
            },
                    readUser()!!.organizationId)
        }
    }

    private fun addFragmentAfterLoad() {
        addFragment()
    }

    private fun writeOrganization(organization: Organization) {
        this.organization = organization
    }

    private fun readContext(): Context? {
        return activityContext
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_detail_v2)
        unbinder = ButterKnife.bind(this)
        // Set before loadUser so readContext is non-null in the callbacks and in
        // onCreateOptionsMenu.
        activityContext = this
        loadSelectedSkills()
        // Runs before loadUser so getComponent already returns a built component when the fragment
        // is added from a callback.
        injectDependencies()
        loadUser()
    }

    private fun injectDependencies() {
        component = DaggerAddSkillComponents.builder()
                .applicationComponent(applicationComponent)
                .activityModule(ActivityModule(this))
                .build()
    }

    private fun addFragment() {
        // Each call creates a new fragment and replaces whatever the container holds.
        fragment = AddSkillFragment.newInstance()
        fragment?.let {
            replaceFragment(R.id.fl_channelDetail_fragmentContainer, it)
        }
    }

    override fun getComponent(): AddSkillComponents? {
        return component
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.edit_profile_menu, menu)
        // Tapping the "Add" text forwards to the fragment, and does nothing until a fragment has
        // been added.
        ActionBarUtil.createMenuTextView(readContext(), menu, mAddString, R.id.save_profile, View.OnClickListener {
            if (fragment.isNotNull()) {
                fragment?.sendSelectedSkills()
            }
        },
                if (user.isNotNull()) user!!.organizationId else 0)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar home arrow goes through onBackPressed, so it plays the same exit animation
        // as the system back button.
        if (id == android.R.id.home) {
            (readContext() as? Activity)?.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getSelectedSkills(): ArrayList<Topic>?
    {
        return skillList
    }

    override fun onSelectionConfirmed(s: ArrayList<Topic>?) {
        selectedSkills = s
    }

    override fun onSelectedSkillsChanged(selectedSkillList: ArrayList<Topic>?) {
        val resultIntent = Intent()
        val bundle = Bundle()
        // Uses the same key as the incoming extra, but stores a plain ArrayList rather than a
        // TaxonomyTopics.
        bundle.putSerializable("add_skill_data", selectedSkillList)
        resultIntent.putExtras(bundle)
        // Callers must check for result code 120 rather than RESULT_OK.
        setResult(120, resultIntent)
        finish()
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

    override fun getScreenType(): String? {
        // Returns null when the caller set no "screen_type" extra.
        return intent.getStringExtra("screen_type")
    }


    companion object {

        @JvmStatic
        fun createStartIntent(context: Context): Intent {
            return Intent(context, AddSkillActivity::class.java)
        }
    }
}
