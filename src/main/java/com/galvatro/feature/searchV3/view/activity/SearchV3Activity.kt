/*
 * Runs the search screen: a toolbar SearchView feeds queries to a SearchV3Fragment, and the
 * fragment calls back through its listener interface for navigation, card actions and adapter
 * changes. Startup is a chain. onCreate binds views and injects dependencies, the session manager
 * then fetches the user and after that the organization, and the fragment is attached only when
 * those fetches finish or fail. Because of this the fragment can be absent for a while, so most
 * fragment calls are guarded. A connectivity receiver, live between onStart and onStop, switches
 * between an offline sheet and a short "back online" banner, and back navigation unwinds fragment
 * filters before it leaves the screen.
 */
package com.galvatro.feature.searchV3.view.activity

import android.app.Activity
import android.app.SearchManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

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
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.searchV3.di.component.DaggerSearchV3Component
import com.galvatro.feature.searchV3.di.component.SearchV3Component
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.VoiceUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Exposes the Dagger component built in initComponent through HasComponent. As the fragment's
 * listener, it receives the fragment's clicks and state changes.
 */
class SearchV3Activity : BaseActivity(), HasComponent<SearchV3Component>, SearchV3Fragment.SearchV3FragmentListener {

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, SearchV3Activity::class.java)
        }
    }

    /**
     * Null until the session fetch in loadCurrentUser succeeds, and it stays null if that fetch
     * fails. Readers fall back to 0 for its organization id and uid.
     */
    private var currentUser: User? = null
    private lateinit var context: Context
    /**
     * Set only by a successful organization fetch. It can still be null afterwards, because that
     * callback accepts a nullable value.
     */
    private var organization: Organization? = null
    private lateinit var butterKnifeUnbinder: Unbinder
    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String
    @BindDrawable(R.drawable.ic_next_navigation)
    lateinit var mDrawableNext: Drawable
    @BindDrawable(R.drawable.ic_no_wifi)
    lateinit var mDrawableNoWifi: Drawable
    @BindView(R.id.et_search)
    lateinit var mEtSearch: SearchView
    @BindDrawable(R.drawable.ic_search_white)
    lateinit var mIcSearchWhite: Drawable
    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String
    @BindString(R.string.content_label)
    lateinit var mContentLabel: String
    @BindString(R.string.people_label)
    lateinit var mPeopleLabel: String
    @BindString(R.string.channels_label)
    lateinit var mChannelsLabel: String
    @BindString(R.string.groups_label)
    lateinit var mGroupsLabel: String
    @BindView(R.id.imageView_layoutNoInternet_next)
    lateinit var mImageViewNextIcon: ImageView
    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    lateinit var mImageViewNoWifi: ImageView
    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String
    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String
    @BindString(R.string.search)
    lateinit var mSearchText: String
    @BindView(R.id.search_v3_primary_filters)
    lateinit var mSearchV3PrimaryFilters: AppCompatImageView
    @BindString(R.string.internet_available_message)
    lateinit var mStringInternetAvailable: String
    @BindString(R.string.offline_bottom_sheet_message)
    lateinit var mStringOfflineMessage: String
    @BindString(R.string.you_are_offline)
    lateinit var mStringOfflineTitle: String
    @BindString(R.string.setting_snackbar_message)
    lateinit var mStringSnackbarSettingMessage: String
    @BindView(R.id.textView_layoutInternetAvailable_text)
    lateinit var mTextViewInternetAvailable: TextView
    @BindView(R.id.textView_layoutNoInternet_subTitle)
    lateinit var mTextViewNoInternetSubTitle: TextView
    @BindView(R.id.textView_layoutNoInternet_title)
    lateinit var mTextViewNoInternetTitle: TextView
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    /**
     * An Int cannot be lateinit, so it starts at 0 and gets its value from ButterKnife.bind in
     * onCreate. It clears the search plate background in applySearchBarTheme.
     */
    @BindColor(R.color.black_shade_alpha_00)
     @JvmField var mTransparentColor = 0
    @BindView(R.id.layout_homeActivity_internetAvailable)
    lateinit var mViewInternetAvailable: View
    @BindView(R.id.layout_homeActivity_noInternet)
    lateinit var mViewNoInternetSheet: View
    @BindColor(R.color.white)
     @JvmField var mWhiteColor = 0

    private lateinit var searchComponent: SearchV3Component

    private lateinit var searchFragment: SearchV3Fragment
    /**
     * The last query the activity knows. It comes from the launch intent, a submit, a voice or
     * fragment query, or typed text while the users adapter is active. getCurrentQuery hands it
     * out.
     */
    private var searchQuery: String? = null
    /**
     * The card whose action sheet is open. onCardOpened sets it just before showCardBottomSheet
     * passes it to the dialog.
     */
    private var pendingCard: Card? = null
    private var screenType: String? = null
    /**
     * Created each time connectivity returns while the offline sheet is showing. onDestroy removes
     * the pending hide callback through it.
     */
    private var handler: Handler? = null
    /**
     * Any connectivity broadcast makes the receiver re-check the connection through SystemUtil; it
     * does not read the intent's extras.
     */
    private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateNetworkState()
        }
    }

    /**
     * Kept in a field so the same instance can be posted and later removed with removeCallbacks.
     */
    private val hideInternetAvailableRunnable = Runnable { hideInternetAvailableView() }

    private fun setInternetAvailableText() {
        mTextViewInternetAvailable.text = mStringInternetAvailable
    }

    /**
     * Runs only after a successful organization load, and it reads the download setting with the
     * user's organization id. When downloads are not disabled, the sheet shows the offline title
     * and message and opens the offline downloads screen on tap. Otherwise only the subtitle
     * changes, and a tap opens system settings. The no-wifi icon is tinted white with SRC_IN, so
     * its shape keeps its outline but takes the white color.
     */
    private fun bindNoInternetSheet() {
        mDrawableNoWifi.colorFilter = PorterDuffColorFilter(mWhiteColor, PorterDuff.Mode.SRC_IN)
        mImageViewNoWifi.setImageDrawable(mDrawableNoWifi)
        mImageViewNextIcon.setImageDrawable(mDrawableNext)

        if (!PresentationUtility.isFeatureEnabledInSettings(context, "is_disable_download_content", currentUser?.organizationId ?: 0)) {
            mTextViewNoInternetTitle.text = mStringOfflineTitle
            mTextViewNoInternetSubTitle.text = mStringOfflineMessage
            mViewNoInternetSheet.setOnClickListener { view -> onDownloadsClicked(view) }
        } else {
            mTextViewNoInternetSubTitle.text = mStringSnackbarSettingMessage
            mViewNoInternetSheet.setOnClickListener { view -> openSystemSettings(view) }
        }
    }

    private fun onDownloadsClicked(view: View?) {
        BaseNavigator.openOffline(context)
    }

    private fun openSystemSettings(view: View?) {
        SystemUtil.openSettings(context)
    }

    private fun initComponent() {
        searchComponent = DaggerSearchV3Component.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build()
    }

    private fun hasSearchFragment(): Boolean {
        // Checking isInitialized first avoids an UninitializedPropertyAccessException, because
        // searchFragment is assigned only once user or organization loading finishes or fails,
        // unless onCreate found one restored with saved state.
        // Every fragment call in this class goes through this check.
        return this::searchFragment.isInitialized && searchFragment.isNotNull()
    }

    private fun hideInternetAvailableView() {
        CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.GONE)
    }

    /**
     * Puts the fragment back on the ALL adapter with no filters. It then rebuilds one tab chip for
     * each result list that has items, in the order content, people, channels, groups. Example:
     * with cards and teams filled but users and channels empty, only the content and groups tabs
     * are added.
     */
    private fun resetFragmentFilters() {
        if (hasSearchFragment()) {
            searchFragment.setAdapterType(SearchV3Fragment.AdapterType.ALL)
            searchFragment.setContentLoaded(false)
            // Reads adapterType back after setting it to ALL, so component visibility is updated
            // for ALL.
            searchFragment.setSearchComponentVisibility(searchFragment.adapterType)
            searchFragment.clearAllFilters()

            if (searchFragment.cards2.isNotNullOrEmpty()) {
                searchFragment.addTabFilter(searchFragment.createTabFilter(false, false,
                        "content", mContentLabel), -1)
            }
            if (searchFragment.users.isNotNullOrEmpty()) {
                searchFragment.addTabFilter(
                        searchFragment.createTabFilter(false, false, "people", mPeopleLabel), -1
                )
            }
            if (searchFragment.channels.isNotNullOrEmpty()) {
                searchFragment.addTabFilter(
                        searchFragment.createTabFilter(false, false, "channels", mChannelsLabel), -1
                )
            }
            if (searchFragment.teams.isNotNullOrEmpty()) {
                searchFragment.addTabFilter(
                        searchFragment.createTabFilter(false, false, "groups", mGroupsLabel), -1
                )
            }
        }
    }


    /**
     * True only while the fragment reports the USERS adapter. It turns on the 50-character limit
     * in the text watcher.
     */
    private var usersAdapterSelected = false;

    private fun openUserProfile(context: Context, userId: Int, isCurrentUser: Boolean, screenType: String?) {
        ProfileNavigator.openProfileV5(context, userId, isCurrentUser, screenType)
    }

    /**
     * setQuery with submit true runs onQueryTextSubmit for a non-empty query, and that search path
     * already stores the query and searches. searchQuery is also set directly here, which covers
     * an empty query that SearchView does not submit. Exceptions are logged only once settings
     * have loaded.
     */
    private fun performVoiceSearch(query: String) {
        try {
            mEtSearch.setQuery(query, true)
            searchQuery = query
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in performVoiceSearch ==>> ${e.message}")
            }
        }
    }


    /**
     * Opens the group detail screen with a fixed source tag. The item is passed to the navigator
     * as received, even when it is null.
     */
    override fun onTeamClicked(teamListItem: TeamListItem?) {
        BaseNavigator.openGroupDetailedForTeam(this, teamListItem, "home_navigation_drawer")
    }

    /**
     * When online, the banner replaces the offline sheet only if the sheet was visible, so going
     * online while the sheet is hidden shows nothing. The banner then hides after 5 seconds, which
     * TimeUnit turns into 5000 ms. When offline, the sheet is shown and the banner is hidden at
     * once, even if a delayed hide is still pending.
     */
    private fun updateNetworkState() {
        if (SystemUtil.hasInternetConnection(context)) {
            if (CommonAdapterMethods.getViewVisibility(mViewNoInternetSheet) == View.VISIBLE) {
                CommonAdapterMethods.setViewVisibility(mViewNoInternetSheet, View.GONE)
                CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.VISIBLE)
                handler = Handler(Looper.getMainLooper())
                handler?.postDelayed(hideInternetAvailableRunnable, TimeUnit.SECONDS.toMillis(5))
            }
        } else {
            CommonAdapterMethods.setViewVisibility(mViewNoInternetSheet, View.VISIBLE)
            CommonAdapterMethods.setViewVisibility(mViewInternetAvailable, View.GONE)
        }
    }

    /**
     * Opens the action sheet for pendingCard with the current user, organization and session
     * service. The listener sends card actions to the fragment, and messages back to this
     * activity.
     */
    private fun showCardBottomSheet(screenType: String?) {
        val ignoreButtons: MutableList<String> = ArrayList()
        // Compared ignoring case. On the smart search screen type the bookmark button is left out
        // of the sheet.
        if ("smart_search_screen_type".equals(screenType, true)) {
            ignoreButtons.add("bookmark")
        }
        val itemClickListener: CustomBottomSheetDialog.OnBottomSheetItemClickListener = object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            override fun promoteCard(card: Card) {
                if (hasSearchFragment()) {
                    searchFragment.promoteCard(card)
                }
            }

            override fun dismissAssignment(card: Card) {
                if (hasSearchFragment()) {
                    searchFragment.assignCard(card)
                }
            }

            override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                dialog.dismiss()
            }

            override fun showMessage(message: String) {
                this@SearchV3Activity.showMessage(message)
            }

            override fun showErrorMessage(errorMessage: String) {
                this@SearchV3Activity.showErrorMessage(errorMessage)
            }

            override fun bookmarkCard(card: Card, bookmark: Boolean): Single<*>? {
                return searchFragment.bookmarkCard(card, bookmark)
            }

            override fun unpromoteCard(card: Card) {
                if (hasSearchFragment()) {
                    searchFragment.unPromoteCard(card)
                }
            }

            // Asks for confirmation first. The fragment is told to mark the card only from the
            // confirm button, after the dialog is dismissed, and the fragment check runs at click
            // time rather than when the dialog opens.
            override fun markAsIncomplete(card: Card) {
                val clickListener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    if (hasSearchFragment()) {
                        searchFragment.markAsIncomplete(card)
                    }
                }
                DialogBuilderUtil.showAlertDialog(
                        context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, clickListener,
                        null, true, 0)
            }

            override fun publishCard(userCardId: String): Single<*>? {
                return null
            }

            // Only the card id and the message to show after a successful delete go to the
            // fragment.
            override fun deleteCard(card: Card, deletedSuccessfulMessage: String) {
                if (hasSearchFragment() && card.isNotNull()) {
                    searchFragment.deleteCard(card.id, deletedSuccessfulMessage)
                }
            }

            override fun toggleFeaturedCard(card: Card) {
                //Not used yet
            }

            override fun dismissCard(card: Card?) {
                //Not used yet
            }

            override fun removeInterestTopic(card: Card?) {
                //Not used yet
            }

            override fun removeCardFromChannel(card: Card) {
                //Not used yet
            }
        }
        CustomBottomSheetDialog(context, pendingCard, screenType, currentUser, organization, mSessionManagerService, ignoreButtons, itemClickListener).show()
    }

    /**
     * In day mode, the box background and text colors come from the organization's color strings
     * through Color.parseColor. In night mode, fixed theme colors are used and the search and
     * close icons are tinted with SRC_ATOP. In both modes the search_plate background is set
     * transparent, so the plate does not cover the box tint. The status bar gets the theme's
     * secondary color at night; otherwise it gets the organization header color saved in
     * preferences for its id, or 0 with no organization.
     */
    private fun applySearchBarTheme() {
        if (!ThemeHelper.isNightModeActive(context)) {
            mEtSearch.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(organization?.searchBoxBackgroundColor))
            mEtSearch.findViewById<AutoCompleteTextView>(R.id.search_src_text).setTextColor(
                    Color.parseColor(organization?.searchBoxTextColor))
            mEtSearch.findViewById<AutoCompleteTextView>(R.id.search_src_text).setHintTextColor(
                    ContextCompat.getColor(context, R.color.text_primary_v2))

            // These ids are AppCompat's ids for the inner views of SearchView. The ?. calls skip
            // any that are absent.
            mEtSearch.findViewById<View>(R.id.search_plate)
                    ?.setBackgroundColor(mTransparentColor)
        } else {//night mode
            mEtSearch.findViewById<AutoCompleteTextView>(R.id.search_src_text)
                    .setTextColor(ContextCompat.getColor(
                            context, R.color.text_primary_v2))

            mEtSearch.findViewById<AutoCompleteTextView>(R.id.search_src_text)
                    .setHintTextColor(ContextCompat.getColor(context, R.color.text_primary_v2))

            mEtSearch.findViewById<ImageView>(R.id.search_mag_icon)?.setColorFilter(
                    ContextCompat.getColor(context, R.color.text_primary_v2),
                    PorterDuff.Mode.SRC_ATOP)

            mEtSearch.findViewById<View>(R.id.search_plate)
                    ?.setBackgroundColor(mTransparentColor)
            mEtSearch.findViewById<ImageView>(R.id.search_close_btn)?.setColorFilter(
                    ContextCompat.getColor(context, R.color.text_primary_v2),
                    PorterDuff.Mode.SRC_ATOP)
        }

        //set status bar color
        ActionBarUtil.setDarkenedStatusBar(context as Activity, if (ThemeHelper.isNightModeActive(context)) {
            ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)
        } else {
            Color.parseColor(PresentationUtility.getOrgHeaderColorPref(context, organization?.id ?: 0))
        })
    }

    /**
     * Reads an optional starting query from the launch intent. A value that is not a String fails
     * the cast; the exception is logged and searchQuery keeps its earlier value.
     */
    private fun getIntentData() {
        try {
            if (intent?.getSerializableExtra("search_query_string") != null) {
                searchQuery = intent
                        ?.getSerializableExtra("search_query_string") as String
            }
        } catch (e: Exception) {
            Timber.e("Exception caught in getIntentData ==>> ${e.message}")
        }
    }

    /**
     * First step of startup. On success it moves on to loadOrganization; on error it attaches the
     * fragment right away with no user.
     */
    private fun loadCurrentUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    currentUser = user
                    loadOrganization()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) Timber.e("Unable to get user from session manager " + error.message)
                    attachSearchFragment()
                }
            })
        }
    }

    /**
     * Second step: fetches the organization by the user's organization id. On success it themes
     * the search bar, attaches the fragment, then sets up the offline sheet and the banner text,
     * in that order. On error it only attaches the fragment, so the sheet text, icons and click
     * handler are not set here.
     */
    private fun loadOrganization() {
        if (currentUser.isNotNull()) {
            if (mSessionManagerService != null) {
                mSessionManagerService.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                    override fun onSuccess(org: Organization?) {
                        organization = org
                        applySearchBarTheme()
                        attachSearchFragment()
                        bindNoInternetSheet()
                        setInternetAvailableText()
                    }

                    override fun onError(throwable: Throwable) {
                        if (EdDataConstant.hasLoadedSettings) Timber.e("Unable to getLoggedInUserOrganization " + throwable.message)
                        attachSearchFragment()
                    }
                }, currentUser?.organizationId ?: 0)
            }
        }
    }

    /**
     * Called once per startup path; unless a fragment was restored with saved state, it creates a
     * new one and reassigns searchFragment.
     */
    private fun attachSearchFragment() {
        // The toolbar theme is applied on every startup path, including when a restored fragment
        // means no new one is added.
        ActionBarUtil.applyToolbarTheme(context, mToolbar, true, null,
                currentUser?.organizationId ?: 0)
        // Adding a fragment here as well would put a second fragment into the same container.
        if (supportFragmentManager.findFragmentById(R.id.fragment_common_container) != null) return
        searchFragment = SearchV3Fragment.newInstance()
        addFragment(R.id.fragment_common_container, searchFragment)
    }

    /**
     * The view starts expanded rather than iconified, with the search hint shown. A submit clears
     * filters, runs a new search, saves it as a recent search only when online, and marks search
     * as visited. Returning true tells SearchView the submit was handled. onQueryTextChange
     * returns false, so typing alone starts no search here.
     */
    private fun setupSearchView() {
        mEtSearch.queryHint = mSearchText
        mEtSearch.setIconifiedByDefault(false)
        (mEtSearch.findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView)
                ?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(query: CharSequence?, start: Int, count: Int, after: Int) {
                        //do nothing
                    }

                    override fun
                            onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
                        //do nothing
                    }

                    // Acts only while the users adapter is active. Text of up to 50 characters is
                    // stored as searchQuery; longer text is replaced by the last stored query
                    // without submitting. Example: typing a 51st character puts the earlier
                    // 50-character text back. With other adapters, typed text is not stored until
                    // submit.
                    override fun afterTextChanged(query: Editable?) {
                        if (usersAdapterSelected && !query.isNullOrEmpty()) {
                            if (query.length <= 50) {
                                searchQuery = query.toString()
                            } else {
                                mEtSearch.setQuery(searchQuery, false)
                            }
                        }
                    }
                })

        mEtSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchQuery = query
                if (hasSearchFragment()) {
                    SystemUtil.hideKeyboardFromSearchView(context, mEtSearch)
                    // Reset custom filter for the performing new query.
                    searchFragment.clearAllFilters()
                    searchFragment.performSearch(query, true)
                    if (SystemUtil.hasInternetConnection(context)) {
                        searchFragment.saveRecentSearch(query)
                    }
                    PresentationUtility.setSearchVisitedFlag(context, true)
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })
    }

    /**
     * The filter button. onContentTypeChanged shows it only for adapters other than ALL.
     */
    @OnClick(R.id.search_v3_primary_filters)
    fun onAllFiltersClicked() {
        if (hasSearchFragment()) {
            searchFragment.applyAdapterTypeFilter()
        }
    }

    /**
     * Inside a specific adapter, back first unwinds filters. In ALL it returns to the recent and
     * popular screen, unless the fragment has a pending update or no fragment exists, in which
     * case the activity finishes. The exit animation is applied on every path, even when the
     * activity stays open.
     */
    @OnClick(R.id.btn_search_back_arrow)
    fun onBackArrowPressed() {
        if (hasSearchFragment() && searchFragment.adapterType != SearchV3Fragment.AdapterType.ALL) {
            checkForFilterAndSubFilterAndProceed()
            onContentTypeChanged(searchFragment.adapterType, searchFragment.contentType)
        } else {
            if (hasSearchFragment()) {
                if (!searchFragment.isPendingUpdate) {
                    searchFragment.navigateToRecentAndPopularScreen()
                    onContentTypeChanged(searchFragment.adapterType, searchFragment.contentType)
                    // Unlike onBackPressed, this branch also hides the filter button directly.
                    CommonAdapterMethods.setViewVisibility(mSearchV3PrimaryFilters, View.GONE)
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * Same branches as onBackArrowPressed. Only the pending-update and no-fragment cases fall
     * through to the default back handling.
     */
    override fun onBackPressed() {
        if (hasSearchFragment() && searchFragment.adapterType != SearchV3Fragment.AdapterType.ALL) {
            checkForFilterAndSubFilterAndProceed()
            onContentTypeChanged(searchFragment.adapterType, searchFragment.contentType)
        } else {
            if (hasSearchFragment()) {
                if (!searchFragment.isPendingUpdate) {
                    searchFragment.navigateToRecentAndPopularScreen()
                    onContentTypeChanged(searchFragment.adapterType, searchFragment.contentType)
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * Reads searchFragment directly, so both callers check hasSearchFragment first. When a content
     * subtype is chosen and the search is empty, it only resets the content search and stops.
     * Otherwise it resets the tabs to ALL and decides whether to search again by comparing the
     * fragment's keyword with the text in the box.
     */
    private fun checkForFilterAndSubFilterAndProceed() {
        if (searchFragment.contentType != SearchV3Fragment.ContentType.ALL) {
            if (searchFragment.isSearchEmpty) {
                searchFragment.resetContentSearch()
                return
            }
        }
        // With a filter applied, premium is switched off and the search runs again when the
        // keyword starts with the box text. Example: keyword "java" with box "ja". An empty box
        // matches any keyword, since every string starts with the empty string.
        if (searchFragment.isFilterApplied) {
            searchFragment.setPremiumEnabled(false)
            resetFragmentFilters()
            if (searchFragment.searchKeyword.startsWith(mEtSearch.query?.toString().orEmpty())) {
                searchFragment.setAdapterType(SearchV3Fragment.AdapterType.ALL)
                searchFragment.performSearch(mEtSearch.query?.toString(), false)
            }
        } else {
            // With no filter, the search runs again only when the keyword does not start with the
            // box text. Example: keyword "java" with box "kotlin".
            resetFragmentFilters()
            if (!searchFragment.searchKeyword.startsWith(mEtSearch.query?.toString().orEmpty())) {
                searchFragment.setAdapterType(SearchV3Fragment.AdapterType.ALL)
                searchFragment.performSearch(mEtSearch.query?.toString(), false)
            }
        }
    }

    /**
     * Views and resources are bound before anything touches them. The component is built and
     * injection runs before loadCurrentUser uses mSessionManagerService. A fragment restored after
     * recreation is picked up from the container, so hasSearchFragment is already true before the
     * user loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_v3)
        butterKnifeUnbinder = ButterKnife.bind(this)
        context = this@SearchV3Activity
        initComponent()
        getApplicationComponent().injectSearchV3Activity(this)

        getIntentData()
        (supportFragmentManager.findFragmentById(R.id.fragment_common_container) as? SearchV3Fragment)?.let { searchFragment = it }
        loadCurrentUser()
        setupSearchView()
        PresentationUtility.setSearchVisitedFlag(context, true)
    }

    /**
     * Removes the pending banner hide so it does not run after the views are unbound.
     */
    override fun onDestroy() {
        super.onDestroy()
        butterKnifeUnbinder.unbind()
        handler?.removeCallbacks(hideInternetAvailableRunnable)
    }

    /**
     * Handles ACTION_SEARCH delivered to a running instance. The query extra goes through
     * VoiceUtil.stripVoiceSearchPrefix and is then submitted like a voice search.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = VoiceUtil.stripVoiceSearchPrefix(intent.getStringExtra(SearchManager.QUERY))
            performVoiceSearch(query)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while the screen is started, so network changes update only a visible
        // screen. onStop unregisters the same instance.
        registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStop() {
        super.onStop()
        context.unregisterReceiver(networkReceiver)
    }

    /**
     * searchComponent is lateinit and set by initComponent in onCreate, so a call made earlier
     * throws.
     */
    override fun getComponent(): SearchV3Component {
        return searchComponent
    }

    /**
     * Null until the session fetch succeeds.
     */
    override fun getCurrentUser(): User? {
        return currentUser
    }

    /**
     * Null unless the organization fetch succeeded with a value.
     */
    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService {
        return mSessionManagerService
    }

    /**
     * Stores the card and screen type before the sheet is built, since showCardBottomSheet reads
     * pendingCard from the field.
     */
    override fun onCardOpened(card: Card?, screenType: String?) {
        this.screenType = screenType
        pendingCard = card
        showCardBottomSheet(this.screenType)
    }

    /**
     * Keeps the filter button and the users-mode flag in step with the fragment's adapter. ALL
     * hides the button. CONTENT shows it for the ALL, INTERNAL and OPEN content types and leaves
     * it unchanged otherwise. USERS, CHANNELS and GROUPS show it.
     */
    override fun onContentTypeChanged(adapterType: SearchV3Fragment.AdapterType?, contentType: SearchV3Fragment.ContentType?) {
        // Set before the setQuery below, so the text watcher already applies the users limit to
        // the shortened text.
        usersAdapterSelected = SearchV3Fragment.AdapterType.USERS == adapterType
        when (adapterType) {
            SearchV3Fragment.AdapterType.ALL -> {
                CommonAdapterMethods.setViewVisibility(mSearchV3PrimaryFilters, View.GONE)
            }
            SearchV3Fragment.AdapterType.CONTENT -> {
                when (contentType) {
                    SearchV3Fragment.ContentType.ALL,
                    SearchV3Fragment.ContentType.INTERNAL,
                    SearchV3Fragment.ContentType.OPEN -> {
                        CommonAdapterMethods.setViewVisibility(mSearchV3PrimaryFilters, View.VISIBLE)
                    }
                    else -> {
                    }
                }
            }
            SearchV3Fragment.AdapterType.USERS -> {
                CommonAdapterMethods.setViewVisibility(mSearchV3PrimaryFilters, View.VISIBLE)
                // Shortens the box text through truncateTo50 without submitting, so it matches the
                // 50-character limit of the watcher.
                mEtSearch.setQuery(PresentationUtility.truncateTo50(searchQuery), false)
            }
            SearchV3Fragment.AdapterType.CHANNELS, SearchV3Fragment.AdapterType.GROUPS -> {
                CommonAdapterMethods.setViewVisibility(mSearchV3PrimaryFilters, View.VISIBLE)
            }
            else -> {
            }
        }
    }

    /**
     * Saves the card's progress first and opens the video player at the given position only after
     * the save succeeds. On failure nothing opens, and the error is logged once settings have
     * loaded. With no user, uid 0 is sent.
     */
    override fun onCardPositionChanged(card: Card?, position: Int) {
        if (card.isNotNull() && mSessionManagerService.isNotNull()) {
            mSessionManagerService.updateCardProgress(object : SingleSubscriber<Boolean?>() {
                override fun onSuccess(result: Boolean?) {
                    VideoNavigator.playCardVideo(context, card, position, currentUser,
                            mSessionManagerService, false)
                }

                override fun onError(error: Throwable?) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("inside onError onVideoCardPlayButtonClicked() ==> Error : ${error?.message}")
                }
            }, card, currentUser?.uid ?: 0)
        }
    }


    override fun onCardSelected(card: Card?) {
        openCardDetails(card)
    }

    /**
     * Only a channel that allows following opens. A null channel, or allowFollow false or null,
     * shows the coming-soon message instead.
     */
    override fun onChannelClicked(channel: Channel?, screenType: String?) {
        if (channel.isNotNull() && channel?.allowFollow == true) {
            CardNavigator.openChannel(context, channel, screenType)
        } else {
            showErrorMessage(mComingSoonLabel)
        }
    }

    /**
     * A query from the fragment takes the same path as voice search: it is placed in the box and
     * submitted.
     */
    override fun onQuerySubmitted(query: String) {
        performVoiceSearch(query)
    }

    /**
     * Opens the card after a session check, tagged with the search card key. A null card is only
     * logged.
     */
    private fun openCardDetails(card: Card?) {
        if (card != null) {
            CardNavigator.openCardWithSessionCheck(context, card, EdDataConstant.searchCardKey,
                    currentUser, null as String?, mSessionManagerService)
        } else {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("Card is null")
            }
        }
    }

    override fun onPeopleClicked(userDetails: User?, screenType: String?) {
        if (userDetails != null && mSessionManagerService != null) {
            // The profile opens only after the user is cached. On error it is logged and no
            // navigation happens.
            mSessionManagerService.addUserToCache(object : SingleSubscriber<Boolean?>() {
                override fun onSuccess(isUserSavedInCache: Boolean?) {
                    // isSameUser decides whether the profile opens as the current user's own
                    // profile.
                    openUserProfile(context, userDetails.id,
                            EdDataUtility.isSameUser(currentUser, userDetails), screenType)
                }

                override fun onError(throwable: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) Timber.e("Unable to add user in cache so could not able to retrieve user after navigation.")
                }
            }, userDetails)
        }
    }


    /**
     * Any exception from hiding the keyboard is caught, and it is logged only once settings have
     * loaded.
     */
    override fun hideKeyboard() {
        try {
            SystemUtil.hideKeyboardFromSearchView(context, mEtSearch)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in hideKeyboard ==>> %s", e.message)
            }
        }
    }

    /**
     * Returns the stored query, not the live box text. The two differ when text was typed but not
     * submitted outside users mode.
     */
    override fun getCurrentQuery(): String? {
        return searchQuery
    }

}
