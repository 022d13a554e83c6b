/*
 * Shows the user's signed-in team accounts (User entries) in a list and lets them switch the
 * active one, sign out of one, or start adding another. onCreate captures the activity as context
 * and host listener, onActivityCreated injects dependencies, takes the SessionManagerService from
 * the host and fills the adapter from fetchSessionFiltered. Adapter callbacks lead either to a
 * two-step update of the current flags followed by session cleanup, or to a bottom-sheet
 * confirmation that posts a SessionExpiredEvent. The EventBus is registered in onStart and
 * unregistered in onDestroyView. If the host activity does not implement
 * OrganizationSwitcherV2Listener, the listener and session manager stay null and most actions do
 * nothing.
 */
package com.galvatro.feature.homeV2.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.feature.logout.event.HandleSpinnerOnLogoutEvent
import com.galvatro.domain.feature.session.event.SessionExpiredEvent
import com.galvatro.domain.feature.session.event.UpdateOrganizationEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.organization.presenter.OrganizationPresenter
import com.galvatro.feature.organization.view.adapter.OrganizationListV2Adapter
import com.galvatro.feature.userProfile.common.view.adapter.LayoutManager
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.galvatro.view.LoadDataFragment
import com.media.controller.AudioPlayerService
import de.greenrobot.event.EventBus
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class OrganizationSwitcherV2Fragment : LoadDataFragment() {
    /**
     * Set to the activity in onCreate; stopAudioPlayerService dereferences it with !!, so it must
     * not run before onCreate.
     */
    private var context: Context? = null
    /**
     * Taken from the listener in onActivityCreated; while null, every fetch and update call is
     * skipped by the safe call.
     */
    private var sessionManagerService: SessionManagerService? = null
    private var listener: OrganizationSwitcherV2Listener? = null
    private var organizationAdapter: OrganizationListV2Adapter? = null
    private var unbinder: Unbinder? = null
    /**
     * Target of the sign-out confirmation: starts as the current user, is replaced by onRemove and
     * cleared when the sheet is cancelled.
     */
    private var selectedUser: User? = null
    /**
     * Flipped by both the edit button and the back button; true while the adapter is in remove
     * mode after clickOnEditButton.
     */
    private var editMode = false

    @Inject
    lateinit var mOrganizationPresenter: OrganizationPresenter

    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.signout_ok)
    lateinit var mSignOutOkTextView: AppCompatTextView

    @BindString(R.string.settings_org_signout_from_org)
    lateinit var mSettingsOrgSignOutStr: String

    @BindView(R.id.signout_cancel)
    lateinit var mSignoutCancelTextView: AppCompatTextView

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mCancelStr: String

    @BindView(R.id.are_you_sure_text)
    lateinit var mAreYouSureText: AppCompatTextView

    @BindString(R.string.settings_org_signout)
    lateinit var mAreYouSureStr: String

    @BindView(R.id.recyclerView_organization_list)
    lateinit var mOrganizationRecyclerView: RecyclerView

    @BindView(R.id.constraintLayout_addTeam)
    lateinit var mAddAccountLayout: ConstraintLayout

    @BindView(R.id.bottom_sheet)
    lateinit var mBottomSheet: RelativeLayout

    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout

    @BindView(R.id.appCompatTextView_edit)
    lateinit var mEditButton: AppCompatTextView

    @BindView(R.id.appCompatTextView_switch_team)
    lateinit var mScreenTitle: AppCompatTextView

    @BindString(R.string.maximum_user_login_allowed)
    lateinit var mMaximumUserLoginAllowed: String

    @BindString(R.string.switch_team_text)
    lateinit var mStringSwitchTeam: String

    @BindString(R.string.edit_team_text)
    lateinit var mEditTeamStr: String

    /**
     * Receives row actions from the adapter: a tap switches accounts, a remove asks for sign-out
     * confirmation.
     */
    val adapterListener =
        object : OrganizationListV2Adapter.OrganizationListAdapterV2Listener {
            override fun onSwitch(user: User) {
                // current == 1 marks the account already active, so no session update is made and
                // the adapter is only re-enabled.
                if (user.current == 1) {
                    organizationAdapter?.enableClicks()
                    return
                }
                // Switching needs the host's current user; if the host returns null, the tap is
                // ignored.
                listener?.getCurrentUser()?.let {
                    updateLoggedInUserAndSwitchOrganization(
                        user,
                        it
                    )
                }
            }

            override fun onRemove(user: User) {
                selectedUser = user
                // Only shows the confirmation sheet; signing out happens when the OK text is
                // tapped and acts on selectedUser.
                mBottomSheet.visibility = View.VISIBLE
            }
        }

    /**
     * Attaches an adapter with an empty list, which showOrganizationList fills later; if context
     * is null the adapter stays null and no rows appear.
     */
    fun setupRecyclerView() {
        mOrganizationRecyclerView.layoutManager = LayoutManager(activity)
        organizationAdapter = context?.let {
            OrganizationListV2Adapter(
                it,
                ArrayList()
            )
        }
        organizationAdapter?.setListener(adapterListener)
        mOrganizationRecyclerView.adapter = organizationAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come before fetchOrganizations and before onDestroyView uses the
        // presenter and event bus.
        getComponent(HomeComponent::class.java).injectOrganizationSwitcherV2Fragment(this)
        // Assigned before the fetch below; otherwise the fetch's safe call would skip the request
        // and leave the spinner showing.
        sessionManagerService = listener?.getSessionManager()
        mProgressBarLayout.visibility = View.VISIBLE
        // false keeps the switcher open if the first load fails; only the spinner is hidden.
        fetchOrganizations(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // The listener is only set when the activity implements the interface.
        if (activity is OrganizationSwitcherV2Listener) listener =
            activity as OrganizationSwitcherV2Listener?
        val user = listener?.getCurrentUser()
        selectedUser = user
        // Falls back to 0 when the host has no current user.
        setOrganizationId(user?.organizationId ?: 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_home_v2_switch_org, container, false)
        unbinder = ButterKnife.bind(this, v)
        setupRecyclerView()

        // Adding an account is allowed only while fewer than 5 sessions exist: with 4 sessions the
        // session is reset for a new login, with 5 a message formatted with 5 is shown instead.
        mAddAccountLayout.setOnClickListener {
            try {
                sessionManagerService?.fetchSessionFiltered(object :
                    SingleSubscriber<List<User>>() {
                    override fun onSuccess(userOrganizationList: List<User>) {
                        if (userOrganizationList.size < 5)
                            resetAndNotify()
                        else {
                            val accountLimit = 5
                            val formattedString =
                                String.format(mMaximumUserLoginAllowed, accountLimit)
                            showMessage(formattedString)
                        }
                    }

                    // A failed session lookup still lets the add-account flow proceed through
                    // resetAndNotify.
                    override fun onError(e: Throwable) {
                        resetAndNotify()
                    }
                }, true)

            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in mAddAccountLayout setOnClickListener ==>> " + e.message)
                resetAndNotify()
            }

        }
        mBottomSheet.visibility = View.GONE
        // Returning true consumes every touch that lands on the sheet, so it does not reach the
        // views behind it.
        mBottomSheet.setOnTouchListener { _, _ -> true }
        setDialogTexts()
        // Cancel hides the sheet, forgets the chosen account and redraws the adapter's current
        // item.
        mSignoutCancelTextView.setOnClickListener {
            mBottomSheet.visibility = View.GONE
            selectedUser = null
            organizationAdapter?.enableClicks()
            organizationAdapter?.notifyCurrentItemChanged()
        }
        mSignOutOkTextView.setOnClickListener {
            // Hides the sheet, posts the sign-out event for selectedUser, then stops audio
            // playback.
            organizationAdapter.apply {
                mBottomSheet.visibility = View.GONE
                signOut()
                stopAudioPlayerService()
            }
        }
        return v
    }

    /**
     * Stops audio, raises the global session-expired flag and lets the host reset the session for
     * a new login.
     */
    private fun resetAndNotify() {
        stopAudioPlayerService()
        EdDomainConstant.isSessionExpired = true
        listener?.onSessionReset()
    }

    private fun setDialogTexts() {
        mAreYouSureText.text = mAreYouSureStr
        mSignOutOkTextView.text = mSettingsOrgSignOutStr
        mSignoutCancelTextView.text = mCancelStr
    }

    /**
     * Mirrors onStart's registration; after unbind, fetch callbacks that arrive later return early
     * on their view == null checks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mOrganizationPresenter.removeAllCache()
        mEventBus.unregister(this)
        unbinder?.unbind()
    }

    /**
     * Shows or hides the spinner while a logout runs.
     */
    fun onEventMainThread(handleSpinnerOnLogoutEvent: HandleSpinnerOnLogoutEvent?) {
        try {
            val spinnerVisible = handleSpinnerOnLogoutEvent?.spinnerVisible
            val dismissSpinner = handleSpinnerOnLogoutEvent?.spinnerDismissed
            // spinnerVisible wins: true shows the spinner whatever dismissed says; false with
            // dismissed true hides it; both false leave it unchanged. A null flag or null event
            // throws on !!, and the exception is caught and logged.
            if (spinnerVisible!!) mProgressBarLayout.visibility = View.VISIBLE
            else if (dismissSpinner!!) mProgressBarLayout.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
               "Exception Caught in HandleSpinnerOnLogoutEvent onEventMainThread ==>> " + e.message
            )
        }

    }

    /**
     * Initialises CleverTap with the account's host name when the default domain label is active,
     * otherwise with defaults, then records the switch and the login. Failures are only logged.
     */
    private fun trackCleverTapEvents(loggedInUser: User?) {
        try {
            if (PresentationUtility.isDefaultDomainLabel()) CleverTapUtil.initializeCleverTapWithHost(
                context,
                loggedInUser?.organizationHostName
            ) else CleverTapUtil.initializeCleverTapDefault(context)
            CleverTapUtil.trackSwitchAccount(loggedInUser, null)
            CleverTapUtil.trackLoginUser(loggedInUser, null, true, false)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(
                   "Exception Caught in trackCleverTapEvents ==>> " + e.message
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, but unregistering only happens in
        // onDestroyView, so the check prevents registering twice. The second argument is the
        // priority, 10.
        if (!mEventBus.isRegistered(this)) mEventBus.register(this, 10)
    }

    /**
     * dismissOnError closes the switcher through the host when loading fails; it is true only when
     * the refetch comes from an UpdateOrganizationEvent.
     */
    fun fetchOrganizations(dismissOnError: Boolean) {
        try {
            mProgressBarLayout.visibility = View.VISIBLE
            sessionManagerService?.fetchSessionFiltered(object :
                SingleSubscriber<List<User>>() {
                override fun onSuccess(userOrganizationList: List<User>) {
                    if (EdDataConstant.hasLoadedSettings) Timber.d("getOrganization onSuccess")
                    // The callback can arrive after the view is destroyed and the bound views are
                    // released, so nothing is touched then.
                    if (view == null) return
                    mProgressBarLayout.visibility = View.GONE
                    showOrganizationList(userOrganizationList)
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) Timber.e(
                        java.lang.StringBuilder("getOrganization onError ==>> ").append(e.message)
                            .toString()
                    )
                    if (view == null) return
                    mProgressBarLayout.visibility = View.GONE
                    if (dismissOnError)
                        listener?.onSwitcherDismissed()
                }
            }, true)
        } catch (e: Exception) {
            // A synchronous exception is handled like an asynchronous error.
            if (dismissOnError)
                listener?.onSwitcherDismissed()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(
                    "Exception Caught in getOrganizationCollection ==>> "
                            + e.message
                )
            }
        }
    }

    /**
     * Replaces the adapter's rows and hides the spinner. The add-account row is shown only for the
     * default domain label or the domain kind checked here.
     */
    fun showOrganizationList(userOrganizationCollection: List<User>?) {
        organizationAdapter?.setOrganizations(userOrganizationCollection)
        mProgressBarLayout.visibility = View.GONE
        if (PresentationUtility.isDefaultDomainLabel() || PresentationUtility.isDomainKindH("abg"))
            mAddAccountLayout.visibility = View.VISIBLE
        else mAddAccountLayout.visibility = View.GONE
    }

    /**
     * currentUser.current is set to 0 and sent through fetchUserCourses first; only if that
     * returns true is selected marked current and sent through a second call. On an error at
     * either step, clicks are re-enabled and the current row is redrawn. A false result ends the
     * flow with no further action.
     */
    fun updateLoggedInUserAndSwitchOrganization(selected: User?, currentUser: User) {
        currentUser.current = 0
        sessionManagerService?.fetchUserCourses(object :
            SingleSubscriber<Boolean>() {
            override fun onSuccess(isUserUpdated: Boolean?) {
                if (EdDataConstant.hasLoadedSettings) Timber.d(
                   "updateLoggedInUser onNext ==>> ${isUserUpdated!!}"
                )

                // !! throws if the callback delivers a null Boolean.
                if (isUserUpdated!!) {
                    selected?.current = 1

                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Selected User: ${selected?.name}")
                        Timber.d("UID: ${selected?.uid}")
                        Timber.d("Current Flag: ${selected?.current}")
                    }
                    sessionManagerService?.fetchUserCourses(object :
                        SingleSubscriber<Boolean>() {
                        override fun onSuccess(isUserUpdated: Boolean?) {
                            if (EdDataConstant.hasLoadedSettings) Timber.d(
                                "updateLoggedInUser onNext ==>> ${isUserUpdated!!}"
                            )

                            if (isUserUpdated!!) {
                                if (EdDataConstant.hasLoadedSettings) Timber.d("Switching Organization and Navigating To Reception")

                                // Runs only after both updates succeed: the old account's audio,
                                // cache and push subscriptions are cleared before the host is told
                                // about the switch.
                                stopAudioPlayerService()

                                mOrganizationPresenter.executeRemoveAllCache()

                                // Push delivery through PubNub is turned off, then Pushy is
                                // registered for the new organization if selected has an id.
                                PubNubMessagingService.getInstance(context?.applicationContext).disableAllPushNotifications()
                                selected?.organizationId?.let {
                                    PushyPushNotificationImpl.registerForOrganization(
                                        context,
                                        it
                                    )
                                }

                                EdDataConstant.isSuggestionEnabledFlag = true
                                val preferenceUtil = PreferenceUtil.getInstance(context)
                                // Clears the stored calendar access and account name so they are
                                // not carried over to the new account.
                                preferenceUtil.putString("access.google.calendar", null)
                                preferenceUtil.putString("accountName", null)
                                GalvaTroApplication.updateUserTracking(selected)
                                trackCleverTapEvents(selected)
                                EdDomainConstant.isUserSuspended = false
                                // The host reacts after all global state has been reset for the
                                // new account.
                                listener?.onOrganizationSwitched()
                            }
                        }

                        override fun onError(e: Throwable) {
                            if (EdDataConstant.hasLoadedSettings) Timber.e(
                                java.lang.StringBuilder("update selected user onError ==>> ")
                                    .append(e.message).toString()
                            )
                            organizationAdapter?.enableClicks()
                            organizationAdapter?.notifyCurrentItemChanged()
                        }
                    }, selected)
                }

            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.hasLoadedSettings) Timber.e(
                   "update current user onError ==>> " + e.message
                )
                organizationAdapter?.enableClicks()
                organizationAdapter?.notifyCurrentItemChanged()
            }
        }, currentUser)

    }

    /**
     * Clears features for selectedUser's id (0 when null) and asks session handling to sign out
     * with error code 3.
     */
    fun signOut() {
        PresentationUtility.toggleFeaturesOnLogout(
            context,
            selectedUser?.id ?: 0
        )
        val sessionExpiredEvent = SessionExpiredEvent()
        sessionExpiredEvent.errorCode = 3
        // Removing the active account (current == 1) posts the event without a user; any other
        // account is attached to the event.
        if (selectedUser?.current != 1)
            sessionExpiredEvent.user = selectedUser
        // Posted on the default EventBus instance rather than the injected mEventBus.
        EventBus.getDefault().post(sessionExpiredEvent)
    }

    /**
     * A successful update reloads the list and closes the switcher if that reload fails; a null
     * event or updated == false closes it at once.
     */
    fun onEventMainThread(updateOrganizationEvent: UpdateOrganizationEvent?) {
        try {
            if (updateOrganizationEvent != null && updateOrganizationEvent.updated) {
                fetchOrganizations(true)
            } else {
                listener?.onSwitcherDismissed()
            }
        } catch (e: Exception) {
            listener?.onSwitcherDismissed()
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(
                    "Exception Caught in UpdateOrganizationEvent onEventMainThread ==>> "
                            + e.message
                )
            }
        }
    }

    /**
     * Stops AudioPlayerService only when SystemUtil reports it running.
     */
    fun stopAudioPlayerService() {
        if (SystemUtil.isServiceRunning(context!!, AudioPlayerService::class.java))
            context!!.stopService(Intent(context, AudioPlayerService::class.java))
    }

    /**
     * In edit mode, back leaves remove mode and restores the edit button and title; otherwise it
     * closes the switcher. editMode is flipped afterwards in both cases.
     */
    @OnClick(R.id.constraintLayout_go_back_to_navDrawer)
    fun clickOnGoBackToNavDrawer() {
        if (editMode) {
            organizationAdapter?.toggleRemoveMode()
            mEditButton.visibility = View.VISIBLE
            mScreenTitle.text = mStringSwitchTeam
        } else
            listener?.onSwitcherDismissed()
        editMode = !editMode
    }

    /**
     * Enters remove mode: hides the edit button and shows the edit title until back is pressed.
     */
    @OnClick(R.id.appCompatTextView_edit)
    fun clickOnEditButton() {
        editMode = !editMode
        organizationAdapter?.toggleRemoveMode()
        mEditButton.visibility = View.GONE
        mScreenTitle.text = mEditTeamStr
    }

    /**
     * The interface represents all interactions that the Organization Switcher communicates with its container.
     */
    interface OrganizationSwitcherV2Listener {

        /**
         * Called from the back button, from a refetch that fails with dismissOnError, and from an
         * update event that is not updated.
         */
        fun onSwitcherDismissed()

        /**
         * Called only after both user updates succeed and the session cleanup has run.
         */
        fun onOrganizationSwitched()

        /**
         * Called from the add-account flow after the session-expired flag has been raised.
         */
        fun onSessionReset()

        /**
         * Read once in onCreate to seed selectedUser, and again on each switch tap.
         */
        fun getCurrentUser(): User?

        fun getCurrentOrganization(): Organization?

        fun getSessionManager(): SessionManagerService?
    }

    companion object {

        /**
         * Create a new instance of [OrganizationSwitcherV2Fragment].
         */
        fun newInstance(): OrganizationSwitcherV2Fragment {
            return OrganizationSwitcherV2Fragment()
        }
    }


}
