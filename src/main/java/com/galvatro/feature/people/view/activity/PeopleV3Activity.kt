/*
 * Hosts the people screen: a toolbar with a back arrow, a title and a search icon that swaps for a
 * SearchView, above a single PeopleV3Fragment in the common container. onCreate binds views,
 * builds the SearchV3Component, injects services, reads an optional query from the intent and
 * picks up a restored fragment. It then runs an async chain: session user, toolbar tinting,
 * organization by the user's organizationId, title label, and finally fragment creation; either
 * error still adds the fragment. The fragment reads user, organization, session service and query
 * back through the listener overrides, and searches are pushed into it with performSearch while
 * its user type ("search" or "all") decides what back does.
 */
package com.galvatro.feature.people.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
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
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.people.view.fragment.PeopleV3Fragment
import com.galvatro.feature.searchV3.di.component.DaggerSearchV3Component
import com.galvatro.feature.searchV3.di.component.SearchV3Component
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

class PeopleV3Activity : BaseActivity(), HasComponent<SearchV3Component>,
    PeopleV3Fragment.PeopleFragmentListener {
    /**
     * Set to the activity itself in onCreate and passed to the toolbar, tint, keyboard and
     * navigation helpers.
     */
    private lateinit var context: Context
    private lateinit var unbinder: Unbinder
    /**
     * Current query: filled from the intent extra, from typed text of at most 50 characters, or
     * from performVoiceSearch, and handed to the fragment through getSearchQuery.
     */
    private var searchQuery: String? = null
    /**
     * Null until onCreate finds a restored fragment or addPeopleFragment creates one, so every use
     * goes through hasPeopleFragment or a safe call.
     */
    private var peopleV3Fragment: PeopleV3Fragment? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Assigned in initSearchComponent during onCreate; calling getComponent before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchV3Component: SearchV3Component

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.iv_back_arrow)
    lateinit var mBackArrow: AppCompatImageView

    @BindDrawable(R.drawable.ic_back_arrow)
    lateinit var mBackArrowDrawable: Drawable

    @BindView(R.id.actv_title)
    lateinit var mTitle: AppCompatTextView

    @BindView(R.id.aciv_search_icon)
    lateinit var mSearchIcon: AppCompatImageView

    @BindDrawable(R.drawable.ic_search_accessory)
    lateinit var mSearchDrawable: Drawable

    @BindView(R.id.et_search)
    lateinit var mEtSearch: SearchView

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindString(R.string.search)
    lateinit var mSearchText: String

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    override fun getComponent(): SearchV3Component {
        return searchV3Component
    }

    override fun getSearchQuery(): String? {
        return searchQuery
    }

    /**
     * A non-String value under the key throws ClassCastException, which is caught, so searchQuery
     * stays null and the error is logged only once settings are loaded.
     */
    private fun readIntentData() {
        try {
            if (intent.getSerializableExtra("search_query_string") != null) {
                searchQuery = intent.getSerializableExtra("search_query_string") as String
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getIntentData ==>> " + e.message)
            }
        }
    }

    private fun loadCurrentUser() {
        // The toolbar styling, the organization load and the fragment creation all wait for this
        // callback. Until it returns, peopleV3Fragment is null unless onCreate found a restored one.
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(mUser: User) {
                // The session callback can return after the activity is gone, so it stops before
                // touching views or starting the organization load.
                if (isDestroyed) return
                user = mUser
                // 0 is passed as the organization id whenever the user's organizationId is null,
                // here and in each resolveIconColor call below.
                ActionBarUtil.setupBackToolbar(
                    context,
                    mToolbar,
                    null,
                    false,
                    true,
                    null,
                    user?.organizationId ?: 0
                )
                mTitle.setTextColor(
                    ActionBarUtil.resolveIconColor(
                        context,
                        null,
                        user?.organizationId ?: 0
                    )
                )
                // Tinting with the organization color happens only in day mode; in night mode the
                // drawables are shown as bound.
                if (!ThemeHelper.isNightModeActive(context)) {
                    mBackArrowDrawable = DrawableUtil.applyThemeTint(
                        mBackArrowDrawable,
                        ActionBarUtil.resolveIconColor(
                            context,
                            null,
                            user?.organizationId ?: 0
                        )
                    )
                    mSearchDrawable = DrawableUtil.applyThemeTint(
                        mSearchDrawable,
                        ActionBarUtil.resolveIconColor(
                            context,
                            null,
                            user?.organizationId ?: 0
                        )
                    )
                }
                mBackArrow.setImageDrawable(mBackArrowDrawable)
                mSearchIcon.setImageDrawable(mSearchDrawable)
                // Chained here so the organization request runs only with a known user and its
                // organizationId.
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (isDestroyed) return
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + error.message)
                }
                // Without a user the fragment is still added, so getUser and getOrganization
                // return null to it.
                addPeopleFragment()
            }
        })
    }

    private fun loadOrganization() {
        // On the success path user has just been set, so this check passes and the request always
        // starts from there.
        if (user.isNotNull()) {
            mSessionManagerService?.fetchOrganizationById(object :
                SingleSubscriber<Organization>() {

                override fun onSuccess(organization: Organization?) {
                    if (isDestroyed) return
                    this@PeopleV3Activity.organization = organization
                    // Any null in the organization or its teamFieldsConfig reaches
                    // getLocalizedLabel as a null argument.
                    mTitle.text = CustomTabConfigUtil.getLocalizedLabel(
                        context,
                        this@PeopleV3Activity.organization?.teamFieldsConfig?.languageList,
                        this@PeopleV3Activity.organization?.teamFieldsConfig?.label,
                        this@PeopleV3Activity.organization?.teamFieldsConfig?.defaultLabel
                    )
                    // The fragment is added only after the title has its label.
                    addPeopleFragment()
                }

                override fun onError(throwable: Throwable) {
                    if (isDestroyed) return
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to getLoggedInUserOrganization " + throwable.message)
                    }
                    addPeopleFragment()
                }
            }, user?.organizationId ?: 0)
        }
    }

    private fun initSearchComponent() {
        // Built from the application component and this activity's module, and exposed to callers
        // through getComponent.
        searchV3Component =
            DaggerSearchV3Component.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    override fun onQueryChanged(query: String) {
        performVoiceSearch(query)
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService {
        return mSessionManagerService
    }

    /**
     * A null selected user does nothing; isSameUser tells the profile screen whether the selection
     * is the signed-in user.
     */
    override fun onUserSelected(selectedUser: User?, screenType: String?) {
        selectedUser?.let {
            // Navigation waits for the selected user to be cached. If that fails, no profile is
            // opened and only a log line is written.
            mSessionManagerService?.addUserToCache(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isSaved: Boolean?) {
                    // The isSaved value is not checked, so any successful cache call opens the
                    // profile.
                    openProfile(
                        context,
                        selectedUser.id,
                        EdDataUtility.isSameUser(
                            this@PeopleV3Activity.user,
                            selectedUser
                        ),
                        screenType
                    )
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to add user in cache so could not able to retrieve user after navigation.")
                    }
                }
            }, selectedUser)
        }
    }

    private fun hasPeopleFragment(): Boolean {
        // True once a fragment was restored in onCreate or created by addPeopleFragment.
        return peopleV3Fragment != null && peopleV3Fragment.isNotNull()
    }

    private fun openProfile(
        context: Context,
        userId: Int,
        isCurrentUser: Boolean,
        viewType: String?
    ) {
        ProfileNavigator.openProfileV5(
            context,
            userId,
            isCurrentUser,
            viewType
        )
    }

    private fun performVoiceSearch(query: String) {
        try {
            if (mEtSearch != null) {
                // Passing false sets the text without submitting, so onQueryTextSubmit is not
                // called.
                mEtSearch.setQuery(query, false)
                // The query is read back from the view because the text watcher may have rejected
                // it: setting 60 characters makes afterTextChanged restore the previous query, and
                // that restored text is what gets searched.
                searchQuery = mEtSearch.query.toString()
                if (hasPeopleFragment()) {
                    // With an empty query the watcher ignores the text, the read-back gives "",
                    // and the fragment searches with an empty string.
                    peopleV3Fragment?.performSearch(searchQuery, true)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in performVoiceSearch ==>> " + e.message)
            }
        }
    }

    /**
     * Keeps a fragment restored with the activity; otherwise builds a new one and stores it.
     */
    private fun addPeopleFragment() {
        // Both the success and error paths of the load chain end here; the guard keeps a restored
        // fragment and prevents adding a second one.
        if (peopleV3Fragment != null) return
        val fragment = PeopleV3Fragment.newInstance()
        peopleV3Fragment = fragment
        addFragment(R.id.fragment_common_container, fragment)
    }

    private fun setupSearchView() {
        mEtSearch.queryHint = mSearchText
        mEtSearch.setIconifiedByDefault(false)
        // The inner SearchView views are looked up by their appcompat ids, and each lookup is
        // null-safe, so a missing view only skips its styling.
        mEtSearch?.apply {
            (findViewById<View>(R.id.search_src_text)
                    as? AutoCompleteTextView).apply {
                this?.setHintTextColor(mSearchViewHintColor)
                this?.setTextColor(mSearchViewHintColor)
            }
            findViewById<ImageView>(R.id.search_mag_icon)
                ?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
            findViewById<View>(R.id.search_plate)?.setBackgroundColor(mTransparentColor)
            findViewById<ImageView>(R.id.search_close_btn)
                ?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

            background = mSearchViewBackgroundDrawable
        }
        val searchEditTextView =
            mEtSearch.findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
        searchEditTextView?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Clearing the field is ignored here, so searchQuery keeps its last non-empty
                    // value until performVoiceSearch reads the view.
                    if (s?.isNotEmpty() == true) {
                        // Longer input is rejected by restoring the last accepted query
                        if (s.length <= 50) {
                            searchQuery = s.toString()
                        } else {
                            mEtSearch.setQuery(searchQuery, false)
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }
        mEtSearch?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled; the keyboard is hidden and the search
            // runs only when a fragment exists.
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (hasPeopleFragment()) {
                    SystemUtil.hideKeyboardFromSearchView(context, mEtSearch)
                    peopleV3Fragment?.performSearch(query, true)
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Returning false leaves text changes to SearchView's default handling; only a
                // submit starts a search from here.
                return false
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_people_v3_search)
        // Views and resources must be bound before anything below touches mToolbar, mTitle or
        // mEtSearch.
        unbinder = ButterKnife.bind(this)
        context = this
        initSearchComponent()
        // Injection fills mSessionManagerService, which loadCurrentUser uses right after, so it
        // has to come before that call.
        getApplicationComponent().injectBaseActivity(this)
        readIntentData()
        // Looking up the restored fragment before the load chain lets addPeopleFragment keep it
        // instead of adding another.
        peopleV3Fragment = supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? PeopleV3Fragment
        loadCurrentUser()
        setupSearchView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind()
    }

    override fun onBackPressed() {
        // In search mode back leaves search instead of closing: type goes back to "all", title and
        // icon return, the SearchView hides and an empty search is pushed. Otherwise the activity
        // finishes, and the exit animation is applied in both cases.
        if (hasPeopleFragment() && peopleV3Fragment?.userType == "search") {
            peopleV3Fragment?.setUserType("all")
            CommonAdapterMethods.setViewVisibility(mSearchIcon, View.VISIBLE)
            CommonAdapterMethods.setViewVisibility(
                mTitle,
                View.VISIBLE
            )
            CommonAdapterMethods.setViewVisibility(mEtSearch, View.GONE)
            performVoiceSearch("")
        } else {
            finish()
        }
        overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out
        )
    }

    @OnClick(R.id.iv_back_arrow)
    fun onBackArrowPressed() {
        // Runs the same steps as onBackPressed so the toolbar arrow and system back behave alike.
        if (hasPeopleFragment() && peopleV3Fragment?.userType == "search") {
            peopleV3Fragment?.setUserType("all")
            CommonAdapterMethods.setViewVisibility(mSearchIcon, View.VISIBLE)
            CommonAdapterMethods.setViewVisibility(
                mTitle,
                View.VISIBLE
            )
            CommonAdapterMethods.setViewVisibility(mEtSearch, View.GONE)
            performVoiceSearch("")
        } else {
            finish()
        }
        overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out
        )
    }

    @OnClick(R.id.aciv_search_icon)
    fun onSearchIconClicked() {
        // The fragment switches to "search" only if it exists, but the title and icon are hidden
        // and the SearchView shown either way.
        if (hasPeopleFragment()) {
            peopleV3Fragment?.setUserType("search")
        }
        CommonAdapterMethods.setViewVisibility(
            mSearchIcon,
            View.GONE
        )
        CommonAdapterMethods.setViewVisibility(
            mTitle,
            View.GONE
        )
        CommonAdapterMethods.setViewVisibility(mEtSearch, View.VISIBLE)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, PeopleV3Activity::class.java)
        }

    }
}
