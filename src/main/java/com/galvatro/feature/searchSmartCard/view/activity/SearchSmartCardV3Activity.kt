/*
 * Runs a smart-card search screen: a toolbar SearchView passes its text changes to a
 * SearchSmartCardV3Fragment, and the activity acts as that fragment's listener, supplying user,
 * organization, query, source id and preselected card ids. On creation it binds views, builds the
 * Dagger component, reads intent extras, and then starts an asynchronous user lookup that leads
 * into an organization lookup. The fragment is added when that chain ends, whether it succeeded or
 * failed. Until then, hasFragment is false, so typed queries are stored in `query` but not sent to
 * the fragment.
 */
package com.galvatro.feature.searchSmartCard.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView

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
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.searchSmartCard.view.fragment.SearchSmartCardV3Fragment
import com.galvatro.feature.searchV3.di.component.DaggerSearchV3Component
import com.galvatro.feature.searchV3.di.component.SearchV3Component
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class SearchSmartCardV3Activity : BaseActivity(), HasComponent<SearchV3Component>,
    SearchSmartCardV3Fragment.SearchSmartCardV3FragmentListener {

    /**
     * Set only by a successful session lookup, so it stays null while loading or after a failed
     * fetch.
     */
    override var user: User? = null
        private set
    private lateinit var mContext: Context
    /**
     * Set only when the organization fetch succeeds, and even then the returned value may be null.
     */
    override var organization: Organization? = null
        private set
    private lateinit var mButterKnifeUnBinder: Unbinder

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindView(R.id.et_search)
    lateinit var mEtSearch: SearchView

    @BindDrawable(R.drawable.ic_search_white)
    lateinit var mIcSearchWhite: Drawable

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.search)
    lateinit var mSearchText: String

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mSearchViewHintColor = 0

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @JvmField
    @BindColor(R.color.black_shade_alpha_00)
    var mTransparentColor = 0

    private lateinit var mSearchV3Component: SearchV3Component
    private lateinit var mSearchSmartCardV3Fragment: SearchSmartCardV3Fragment
    /**
     * Holds the last text seen by the SearchView listener or by performVoiceSearch; it is null
     * before any input.
     */
    override val searchQuery: String?
        get() = query
    private var query: String? = null
    private var card: Card? = null
    /**
     * Comes from the "screen_type" extra and is null when the intent does not carry it.
     */
    override val sourceId: String?
        get() = screenType
    private var screenType: String? = null
    /**
     * Filled from the "smartcard_id_list" extra; null if the extra is absent.
     */
    var smartCardIdList: ArrayList<String>? = null
    override val preselectedCardIds: ArrayList<String>?
        get() = smartCardIdList
    override val sessionManagerService: SessionManagerService
        get() = mSessionManagerService

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SearchSmartCardV3Activity::class.java)
        }
    }

    override fun onCardSelected(card: Card?) {

    }

    override fun onCardDeselected(card: Card?) {

    }

    /**
     * The safe calls turn missing extras into nulls. Any exception is logged and swallowed, which
     * leaves the fields unchanged.
     */
    private fun getIntentData() {
        try {
            smartCardIdList = intent?.extras?.getStringArrayList("smartcard_id_list")
            screenType = intent?.getStringExtra("screen_type")
        } catch (e: Exception) {
            Timber.e("Exception caught in getIntentData ==>> ${e.message}")
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_search_smartcard)
        // Binding must come before setupSearchView, which reads mEtSearch and the bound resources.
        mButterKnifeUnBinder = ButterKnife.bind(this)
        mContext = this
        initComponent()
        applicationComponent.injectBaseActivity(this)
        getIntentData()
        (supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? SearchSmartCardV3Fragment)?.let { mSearchSmartCardV3Fragment = it }
        loadUser()
        setupSearchView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        mButterKnifeUnBinder.unbind()
    }

    private fun loadUser() {
        mSessionManagerService?.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@SearchSmartCardV3Activity.user = user
                loadOrganization()
            }

            // A failed user fetch skips the organization lookup but still adds the fragment, so
            // the screen is not left empty.
            override fun onError(error: Throwable) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Unable to get user from session manager " + error.message)
                addFragment()
            }
        })
    }

    private fun loadOrganization() {
        // On the success path user has just been set, so this guard passes there.
        if (user.isNotNull()) {
            mSessionManagerService?.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization?) {
                    this@SearchSmartCardV3Activity.organization = organization
                    // Falls back to organization id 0 when the fetch returned no organization.
                    ActionBarUtil.setupBackToolbar(mContext, mToolbar, null, false, true, null, organization?.id ?: 0)
                    addFragment()
                }

                // The fragment is added on both outcomes, just as it is in loadUser.
                override fun onError(throwable: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) Timber.e("Unable to getLoggedInUserOrganization " + throwable.message)
                    addFragment()
                }
            }, user?.organizationId ?: 0)
        }
    }

    private fun initComponent() {
        // Built from the applicationComponent and activityModule inherited from BaseActivity. It
        // has to exist before getComponent is called.
        mSearchV3Component = DaggerSearchV3Component.builder().applicationComponent(applicationComponent).activityModule(activityModule).build()
    }

    /**
     * Satisfies HasComponent so that code holding this activity can obtain the SearchV3Component.
     */
    override fun getComponent(): SearchV3Component {
        return mSearchV3Component
    }

    @OnClick(R.id.iv_back_arrow)
    fun onBackArrowPressed() {
        finish()
        // Called after finish so the closing animation replaces the default transition.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    // The fragment is only created once the user/organization lookup has finished
    private fun hasFragment(): Boolean {
        // The isInitialized check avoids UninitializedPropertyAccessException when text changes
        // before addFragment has run.
        return if (::mSearchSmartCardV3Fragment.isInitialized) {
            mSearchSmartCardV3Fragment.isNotNull()
        } else false
    }

    private fun performVoiceSearch(query: String) {
        try {
            if (mEtSearch.isNotNull()) {
                // Passing submit=true makes the SearchView fire both listener callbacks.
                // onQueryTextChange then forwards the text to the fragment if it exists.
                mEtSearch.setQuery(query, true)
                this.query = query
                SystemUtil.hideKeyboardFromSearchView(mContext, mEtSearch)
            }
        } catch (exception: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in performVoiceSearch ==>> " + exception.message)
        }
    }

    override fun onQuerySubmitted(query: String) {
        // Sends queries submitted from the fragment through the same path as typed text, so the
        // SearchView shows them too.
        performVoiceSearch(query)
    }

    override fun onDoneClicked() {
        CardNavigator.finishWithResult(this)
    }

    private fun addFragment() {
        // The fragment can be requested from several callbacks and after recreation, so an
        // occupied container means nothing is added.
        if (supportFragmentManager.findFragmentById(R.id.fragment_common_container) != null) return
        mSearchSmartCardV3Fragment = SearchSmartCardV3Fragment.newInstance()
        addFragment(R.id.fragment_common_container, mSearchSmartCardV3Fragment)
    }

    /**
     * Styles the SearchView by looking up its inner views by id. Each lookup is null-checked, so
     * an id that is not found just skips that styling step.
     */
    private fun setupSearchView() {
        mEtSearch.queryHint = mSearchText
        mEtSearch.setIconifiedByDefault(false)
        val searchViewLayout: ViewGroup? = mEtSearch
        if (searchViewLayout != null) {
            val searchTextView = searchViewLayout.findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
            searchTextView?.setHintTextColor(mSearchViewHintColor)
            searchTextView?.setTextColor(mSearchViewHintColor)
            val searchMagicIcon = searchViewLayout.findViewById<ImageView>(R.id.search_mag_icon)
            searchMagicIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
            val searchPlateView = searchViewLayout.findViewById<View>(R.id.search_plate)
            searchPlateView?.setBackgroundColor(mTransparentColor)
            val searchCloseIcon = searchViewLayout.findViewById<ImageView>(R.id.search_close_btn)
            searchCloseIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
            searchViewLayout.background = mSearchViewBackgroundDrawable
        }
        mEtSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                this@SearchSmartCardV3Activity.query = query
                // Returning false leaves the SearchView's default submit handling in place. The
                // search itself already runs through onQueryTextChange.
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                this@SearchSmartCardV3Activity.query = query
                if (hasFragment()) {
                    // Runs a search on every text change, including when the text is cleared.
                    mSearchSmartCardV3Fragment.performSearch(query, true)
                }
                // Returning true marks the change as handled by this listener.
                return true
            }
        })
    }

}
