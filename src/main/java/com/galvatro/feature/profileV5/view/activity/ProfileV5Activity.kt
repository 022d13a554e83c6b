/*
 * Hosts the profile screen and sets it up as a chain of asynchronous steps. onCreate binds views,
 * builds the Dagger component and fetches the session user. A successful user fetch then fetches
 * that user's organization, and only after that are ProfileV5Fragment and the media bottom sheet
 * attached. The activity shares user, organization, profileV5Fragment and the stopped flag with
 * the fragment's listener callbacks and the card options dialog. Those callbacks either navigate
 * through BaseNavigator and CardNavigator or delegate back into profileV5Fragment, so any of them
 * that touches profileV5Fragment needs attachProfileFragment to have run first.
 */
package com.galvatro.feature.profileV5.view.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.profileV5.view.di.components.DaggerProfileV5Component
import com.galvatro.feature.profileV5.view.di.components.ProfileV5Component
import com.galvatro.feature.profileV5.view.fragment.ProfileV5Fragment
import com.galvatro.feature.profileV5.view.fragment.ProfileV5Listener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Implements HasComponent so fragments can reach profileV5Component, and ProfileV5Listener so the
 * fragment can read user and organization and hand navigation and card actions back to this
 * activity.
 */
class ProfileV5Activity : BaseActivity(), HasComponent<ProfileV5Component>, ProfileV5Listener {

    companion object {

        const val navigationIdKey = "navigation_id"

        /**
         * JvmStatic exposes this as a static method to Java callers; the intent it builds carries
         * no extras, so onCreate falls back to userId 0.
         */
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, ProfileV5Activity::class.java)
        }
    }

    private lateinit var profileV5Component: ProfileV5Component
    /**
     * Set only when the session fetch succeeds; stays null on failure, which turns navigateToTab
     * into a no-op and gives the card dialog a null user.
     */
    override var user: User? = null
    /**
     * Assigned only through applyOrganization when the organization fetch succeeds, otherwise
     * stays null.
     */
    override var organization: Organization? = null

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindView(R.id.layout_profileV5_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    /**
     * Reassigned on each attachProfileFragment call; reading it before the first attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profileV5Fragment: ProfileV5Fragment
    private var unbinder: Unbinder? = null
    /**
     * Starts at -1, is replaced in onCreate by the "userId" extra (0 when absent) and is returned
     * by getSelectedTabPosition.
     */
    private var userId: Int = -1
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private lateinit var context: Context
    /**
     * Flipped by onStart and onStop and read by the delayed expand posted in onMediaReset.
     */
    private var stopped: Boolean = false

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_v5)
        context = this
        // getIntExtra returns its default of 0 when the extra is missing, so -1 never survives
        // onCreate.
        intent?.apply {
            userId = getIntExtra("userId", 0)
        }
        // Binding comes before the load chain because the bottom sheet callbacks and dialogs read
        // the bound view and strings.
        unbinder = ButterKnife.bind(this)
        // The component is built before loadCurrentUser starts the fetch chain, so getComponent is
        // ready by the time any fragment is attached.
        initComponent()
        loadCurrentUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding after super.onDestroy releases the ButterKnife bindings; unbinder is null only
        // if bind never ran.
        unbinder?.unbind()
    }

    override fun getComponent(): ProfileV5Component {
        return profileV5Component
    }

    /**
     * Navigation only happens when a user has loaded, but it passes the userId argument rather
     * than this activity's userId field.
     */
    override fun navigateToTab(tabName: String, subTabName: String, userId: Int, isFromPublicProfile: Boolean) {
        user?.let { BaseNavigator.openInsights(this, false, null, null, tabName, subTabName, userId, null,isFromPublicProfile)}
    }

    private fun initComponent() {
        applicationComponent.injectBaseActivity(this)
        // Combines the activity module with the application component; getComponent returns this
        // instance.
        profileV5Component = DaggerProfileV5Component.builder()
                .activityModule(getActivityModule())
                .applicationComponent(applicationComponent)
                .build()
    }

    /**
     * Called only from the organization success path, so a failed user or organization fetch
     * leaves the media sheet without a behavior or listener.
     */
    private fun setupBottomSheet() {
        try {
            // If no fragment has this id the cast yields null and the safe calls below skip
            // wiring. BottomSheetBehavior.from still runs and throws when the view has no bottom
            // sheet behavior, which the catch logs.
            val fragment: MediaBottomSheetFragment? = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
            fragment?.setBottomSheetBehavior(bottomSheetBehavior)
            fragment?.attachListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {

                override fun onClose() {
                    mLayoutMediaBottomSheet.visibility = View.GONE
                }

                override fun onSlide2(offset: Float) {}

                // On reset a hidden sheet is made visible and expanded 10 ms later. A sheet that
                // is already visible keeps its current state.
                override fun onMediaReset() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                        val handler = Handler()
                        // Expand the sheet shortly after it becomes visible, unless the activity has stopped
                        handler.postDelayed({
                            // Skips the state change if the activity stopped during the delay or
                            // the behavior was never created.
                            if (bottomSheetBehavior != null && !stopped) {
                                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                            }
                        }, 10)
                    }
                }

                // Unlike onMediaReset, a load only reveals a hidden sheet and leaves its expansion
                // state alone.
                override fun onMediaLoaded() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                    }
                }

                override fun getUser(): User? = user

                override fun getSessionManager(): SessionManagerService {
                    return mSessionManagerService
                }
            })
        } catch (e: Exception) {
            // Errors are logged only once settings have loaded; otherwise the exception is
            // swallowed without a trace.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside setupBottomSheet ==> Error : ${e.message}")
        }
    }

    /**
     * First link of the chain user → organization → fragment. A failed session fetch still
     * attaches the fragment, so the screen renders with user and organization left null.
     */
    private fun loadCurrentUser() {
        val singleSubscriber = object : SingleSubscriber<Any>() {
            override fun onSuccess(value: Any) {
                user = value as User
                GalvaTroApplication.updateUserTracking(value)
                // Runs after user is assigned, because loadOrganization reads
                // user?.organizationId.
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("User Error:" + error.message)
                attachProfileFragment()
            }
        }
        mSessionManagerService.fetchSessionState(singleSubscriber)
    }

    private fun loadOrganization() {
        val singleSubscriber = object : SingleSubscriber<Organization>() {
            override fun onSuccess(value: Organization) {
                applyOrganization(value)
                attachProfileFragment()
                setupBottomSheet()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("getOrganizationInfo API error callback from database" + error.message)
                attachProfileFragment()
            }
        }
        // Falls back to organization id 0 when user or its organizationId is null.
        mSessionManagerService.fetchOrganizationById(singleSubscriber, user?.organizationId ?: 0)
    }

    /**
     * Runs before attachProfileFragment in the success callback, so the organization field and
     * saved colors are in place when the fragment is created.
     */
    private fun applyOrganization(organization: Organization) {
        this.organization = organization
        PresentationUtility.saveOrgColors(context, organization)
    }

    override fun onStart() {
        super.onStart()
        stopped = false
    }

    /**
     * Each load chain reaches this exactly once, through one of the three terminal callbacks,
     * replacing whatever sits in the content container.
     */
    private fun attachProfileFragment() {
        profileV5Fragment = ProfileV5Fragment.newInstance()
        replaceFragment(R.id.fl_profileV5_contentContainer, profileV5Fragment)
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun openCardInScreen(card: Card, screenType: String) {
        showCardBottomSheet(card, screenType)
    }

    override fun dismissCard(card: Card) {
        CardNavigator.openComments(context, card)
    }

    override fun openCardDetail(card: Card, screenType: String) {
        CardNavigator.openCardWithSessionCheck(context, card, screenType, user, null, mSessionManagerService)
    }

    override fun getRootLayout(): ConstraintLayout {
        return mLayoutMediaBottomSheet
    }

    /**
     * Returns the userId read from the intent, not a tab index tracked by this activity.
     */
    override fun getSelectedTabPosition(): Int {
        return userId
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    override fun removeCard(cardId: String) {
        BaseNavigator.openContentAnalytics(this, cardId)
    }

    /**
     * Offers only the "bookmark" option; the dialog receives the current user and organization,
     * either of which may still be null.
     */
    private fun showCardBottomSheet(card: Card, screenType: String) {
        val optionsList = ArrayList<String>()
        optionsList.add("bookmark")

        CustomBottomSheetDialog(context, card, screenType, user, organization, mSessionManagerService, optionsList,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun showMessage(message: String) {
                        this@ProfileV5Activity.showMessage(message)
                    }

                    // The dialog actions below forward to profileV5Fragment and throw if it has
                    // not been attached yet.
                    override fun publishCard(cardId: String): Single<*>? {
                        return profileV5Fragment.fetchCardResult(cardId)
                    }

                    override fun dismissAssignment(card: Card) {
                        profileV5Fragment.assignCard(card)
                    }

                    override fun toggleFeaturedCard(card: Card?) {

                    }

                    override fun bookmarkCard(card: Card, isBookmarked: Boolean): Single<*>? {
                        return profileV5Fragment.updateCardBookmark(card, isBookmarked)
                    }

                    override fun deleteCard(card: Card, deletedSuccessfulMessage: String) {
                        profileV5Fragment.deleteCard(card, deletedSuccessfulMessage)
                    }

                    override fun markAsIncomplete(card: Card?) {
                        // Only the confirm button does anything: it dismisses the alert and calls
                        // markCardAsComplete with true. The cancel button has a null listener.
                        val deleteListener = DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            profileV5Fragment.markCardAsComplete(card, true, null, null)
                        }
                        DialogBuilderUtil.showAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, deleteListener, null, true, 0)
                    }

                    override fun unpromoteCard(card: Card) {
                        // Unpromote and promoteCard share submitCardRequest and differ only in the
                        // boolean, false here and true there.
                        profileV5Fragment.submitCardRequest(card, false)
                    }

                    override fun showErrorMessage(message: String) {
                        showToastMessage(message)
                    }

                    override fun dismissCard(card: Card) {

                    }

                    override fun removeInterestTopic(card: Card) {

                    }

                    override fun promoteCard(card: Card) {
                        profileV5Fragment.submitCardRequest(card, true)
                    }

                    override fun removeCardFromChannel(card: Card?) {

                    }

                    override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                        dialog.dismiss()
                    }
                }).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // This request code covers both an activity result and a permission result, so both
            // callbacks share the same filter dispatch. Any other OK result only acts when the
            // filter is "download" and then downloads directly. profileV5Fragment is lateinit, so
            // a result that arrives before attachProfileFragment has run throws, and the catch
            // below absorbs it.
            if (resultCode == Activity.RESULT_OK && requestCode == SystemUtil.READ_STORAGE_PERMISSION_REQUEST_CODE) {
                if (profileV5Fragment.getCurrentFilter() == "download") {
                    profileV5Fragment.checkStoragePermission()
                } else if (profileV5Fragment.getCurrentFilter() == "share") {
                    profileV5Fragment.shareTranscript()
                } else if (profileV5Fragment.getCurrentFilter() == "open") {
                    profileV5Fragment.openTranscript()
                }
            } else if (resultCode == Activity.RESULT_OK) {
                if (profileV5Fragment.getCurrentFilter() == "download") {
                    profileV5Fragment.downloadTranscript()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onActivityResult ==>> %s", e.message)
        }
    }

    /**
     * Only the storage request code is handled and super is not called. Results for every other
     * request code are ignored here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == SystemUtil.READ_STORAGE_PERMISSION_REQUEST_CODE) {
            try {
                // A cancelled permission request delivers empty arrays, which the isNotEmpty check
                // filters out before the first grant result is read.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same filter dispatch as the storage branch of onActivityResult, so a grant
                    // from either callback leads to the same transcript action.
                    if (profileV5Fragment.getCurrentFilter() == "download") {
                        profileV5Fragment.checkStoragePermission()
                    } else if (profileV5Fragment.getCurrentFilter() == "share") {
                        profileV5Fragment.shareTranscript()
                    } else if (profileV5Fragment.getCurrentFilter() == "open") {
                        profileV5Fragment.openTranscript()
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + e.message)
            }

        }
    }

}
