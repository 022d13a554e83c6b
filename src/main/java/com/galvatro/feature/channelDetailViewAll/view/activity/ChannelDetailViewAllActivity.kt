/*
 * Shows a channel's "view all" card list in a common layout that also holds a media bottom sheet.
 * On create it reads the launch extras, injects dependencies, builds the screen's component, then
 * asynchronously loads the session user and, on success, that user's organization. The list
 * fragment is added only once that chain ends, whether it succeeds or fails. If the session
 * service is null, the chain never starts and no fragment is added. The fragment calls back
 * through the listener methods here for the user, organization, session service and card actions,
 * and card options open a bottom sheet dialog whose callbacks are routed back to the fragment.
 */
package com.galvatro.feature.channelDetailViewAll.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelDetailViewAll.di.component.ChannelDetailViewAllComponent
import com.galvatro.feature.channelDetailViewAll.di.component.DaggerChannelDetailViewAllComponent
import com.galvatro.feature.channelDetailViewAll.view.fragment.ChannelDetailViewAllFragment
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.VideoUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

class ChannelDetailViewAllActivity : BaseActivity(), HasComponent<ChannelDetailViewAllComponent>,
        ChannelDetailViewAllFragment.ChannelDetailViewAllFragmentListener {
    private var component: ChannelDetailViewAllComponent? = null
    /**
     * Stays -1 when the launch intent has no channel id extra, and is passed unchanged to the
     * fragment.
     */
    private var channelId = -1
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String
    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String
    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String
    @BindView(R.id.layout_commonActivity_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout
    /**
     * Null until addChannelFragment runs, which happens only after the user and organization
     * requests finish, so the card option callbacks check it before delegating.
     */
    private var channelDetailFragment: ChannelDetailViewAllFragment? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var carouselLabel: String? = null
    /**
     * Set in onStart and cleared in onStop, so the media sheet auto-expands only while the screen
     * is visible.
     */
    private var isStopped = false
    private var isCustomCarousel = false
    private var customCarouselId: String? = null
    /**
     * Null when the intent has no card type list, and handed to the fragment as is.
     */
    private var cardTypes: List<String>? = null
    /**
     * When true, showCardOptions adds curator entries to the option list it gives the bottom sheet
     * dialog.
     */
    private var isCurator = false
    private var unbinder: Unbinder? = null

    //***********************************************************************************************
    // Overridden Class Methods
    //***********************************************************************************************
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // Binding must come before the toolbar and media sheet fields are used. The returned
        // unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this)
        context = this
        // Extras are read first because the toolbar label and the fragment arguments come from
        // them.
        readIntentExtras()
        // Injection runs before fetchUser and setupBottomSheet, both of which use
        // mSessionManagerService.
        applicationComponent.injectBaseActivity(this)
        initComponent()
        // Asynchronous: the fragment and toolbar are set up later, inside the request callbacks.
        fetchUser()
        // Runs synchronously, usually before the user has loaded, so the sheet listener's getUser
        // can return null at first.
        setupBottomSheet()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is applied after the default back handling has started finishing the
        // activity.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes through onBackPressed so it gets the same exit animation.
        // The superclass result is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    /**
     * Null until initComponent runs in onCreate.
     */
    override fun getComponent(): ChannelDetailViewAllComponent? {
        return component
    }

    /**
     * Snackbars are shown inside the media bottom sheet layout.
     */
    override fun getSnackBarContainer(): ConstraintLayout {
        return mLayoutMediaBottomSheet
    }

    override fun openCard(card: Card?, screenType: String?) {
        showCardOptions(card, screenType)
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getUserClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?, cardId: String?): UserOnClickListener? {
        // Both users are passed: the one given by the caller and the logged-in user held by this
        // activity, along with a fixed screen tag.
        return UserOnClickListener(context, sessionManagerService, user,
                this@ChannelDetailViewAllActivity.user, "channel_detail_view_all_screen")
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun playVideoStream(card: Card?) {
        if (card != null) {
            // The status is matched to "live" ignoring case. Live streams open the live viewer
            // with organization id 0 when no organization has loaded.
            if (card.videoStream.status.equals("live", ignoreCase = true)) {
                VideoNavigator.openLiveStreamViewer(context, card, organization?.id ?: 0, user)
            } else {
                // When pathway duration is mandatory, the player opens right away and progress is
                // then saved. A failed progress update only gets logged.
                if (OrganizationUtil.isPathwayDurationMandatory(organization)) {
                    // The player starts before the progress update is sent, so playback does not
                    // wait on the network call.
                    VideoUtil.startVideoPlayerActivity(context, card.videoStream?.recording?.hlsLocation, card.message, card.id, user)
                    if (mSessionManagerService != null) {
                        mSessionManagerService.updateCardProgress(object : SingleSubscriber<Boolean?>() {
                            override fun onSuccess(isAdded: Boolean?) {
                            }

                            override fun onError(error: Throwable) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Error inside addCard() in ChannelDetailViewAllActivity")
                                }
                            }
                        }, card, organization!!.id)
                    }
                } else {
                    // Without the mandatory duration setting, the recording opens through the
                    // navigator and no progress update is made here.
                    VideoNavigator.openPastStreamRecording(context, card, mSessionManagerService, user)
                }
            }
        }
    }

    override fun openCardDetail(card: Card?, screenType: String?) {
        CardNavigator.openCardWithSessionCheck(context, card, screenType, user, null, mSessionManagerService)
    }

    override fun openCardAt(card: Card?, position: Int) {
        // The video is played only from the success callback, so a failed progress update means
        // nothing plays. The user uid falls back to 0 when no user is loaded.
        if (isNotNull(card) && isNotNull(mSessionManagerService)) {
            mSessionManagerService.updateCardProgress(object : SingleSubscriber<Boolean?>() {
                override fun onSuccess(isAdded: Boolean?) {
                    VideoNavigator.playCardVideo(context, card, position, user, mSessionManagerService, false)
                }

                override fun onError(error: Throwable?) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("inside onError onVideoCardPlayButtonClicked() : " + error?.message)
                    }
                }
            }, card, user?.uid ?: 0)
        }
    }

    //***********************************************************************************************
    // Class Methods
    //***********************************************************************************************
    private fun readIntentExtras() {
        val intent = intent
        carouselLabel = intent.getStringExtra("view_all_carousel_label")
        // Default of -1 when the extra is absent. Boolean extras default to false, and string
        // extras to null.
        channelId = intent.getIntExtra("channel_id", -1)
        isCustomCarousel = intent.getBooleanExtra("is_custom_carousel", false)
        customCarouselId = intent.getStringExtra("custom_carousel_id")
        cardTypes = intent.getStringArrayListExtra("card_type")
        isCurator = intent.getBooleanExtra("is_curator", false)
    }

    private fun fetchUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    // Stored before the toolbar setup and fetchOrganization, since
                    // fetchOrganization reads this user's organizationId.
                    this@ChannelDetailViewAllActivity.user = user

                    // setup toolbar
                    ActionBarUtil.setupBackToolbar(context, mToolbar, carouselLabel, true, true, null,
                            this@ChannelDetailViewAllActivity.user?.organizationId ?: 0)
                    // The organization request is chained here, so it only runs after a successful
                    // user load.
                    fetchOrganization()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get user from session manager " + error.message)
                    }
                    // On failure the fragment is still added, but getUser and getOrganization will
                    // return null to it.
                    addChannelFragment()
                }
            })
        }
    }

    private fun fetchOrganization() {
        if (mSessionManagerService != null) {
            // Requests organization id 0 when no user is set. Both callbacks add the fragment, so
            // each completed fetch chain adds it exactly once.
            mSessionManagerService.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@ChannelDetailViewAllActivity.organization = organization
                    addChannelFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to getLoggedInUserOrganization from session manager " + error.message)
                    }
                    addChannelFragment()
                }
            }, user?.organizationId ?: 0)
        }
    }

    private fun initComponent() {
        // Built from the application component and activity module. getComponent returns it to the
        // hosted fragment.
        component = DaggerChannelDetailViewAllComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    //***********************************************************************************************
    // Setup Methods
    //***********************************************************************************************
    private fun setupBottomSheet() {
        // Any exception here, such as a failed cast of the found fragment, is only logged. The
        // sheet listener then stays unattached.
        try {
            val mediaBottomSheetFragment: MediaBottomSheetFragment? = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
            if (mediaBottomSheetFragment != null) {
                mediaBottomSheetFragment.setBottomSheetBehavior(bottomSheetBehavior!!)
            }
            mediaBottomSheetFragment?.attachListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                override fun onClose() {
                    // Closing only hides the layout. The behavior state is left as it was.
                    mLayoutMediaBottomSheet.setVisibility(View.GONE)
                }

                override fun onSlide2(offSet: Float) {}
                override fun onMediaReset() {
                    // Acts only when the sheet is hidden. It shows the sheet and, if the activity
                    // is not stopped, sets it to expanded 10 ms later on the main thread, which
                    // runs after the visibility change.
                    if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                        mLayoutMediaBottomSheet.setVisibility(View.VISIBLE)
                        if (!isStopped) {
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({ bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED }, 10L)
                        }
                    }
                }

                override fun onMediaLoaded() {
                    // Loading media makes the sheet visible but, unlike a reset, does not expand
                    // it.
                    if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                        mLayoutMediaBottomSheet.setVisibility(View.VISIBLE)
                    }
                }

                override fun getSessionManager(): SessionManagerService {
                    return mSessionManagerService
                }

                override fun getUser(): User? {
                    return this@ChannelDetailViewAllActivity.user
                }
            })
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside setupBottomSheet() ==> Error : " + e.message)
            }
        }
    }
    //***********************************************************************************************
// Private Methods
//***********************************************************************************************
    private fun addChannelFragment() {
        // Only the list arguments go to the fragment. The label and curator flag stay in this
        // activity. replaceFragment swaps out any fragment already in the container.
        channelDetailFragment = ChannelDetailViewAllFragment.Companion.newInstance(channelId, cardTypes, isCustomCarousel, customCarouselId)
        replaceFragment(R.id.fragment_common_container, channelDetailFragment)
    }

    private fun showCardOptions(card: Card?, screenType: String?) {
        val hideExtraOptions: ArrayList<String> = ArrayList<String>()
        // For a curator and a card whose isFeatured is true, the list becomes
        // ["remove_from_channel", "un_featured"]. For a null or false flag it is
        // ["remove_from_channel", "featured"]. For a non-curator it stays empty.
        if (isCurator) {
            hideExtraOptions.add("remove_from_channel")
            hideExtraOptions.add(if (isTrue(card?.isFeatured)) "un_featured" else "featured")
        }
        CustomBottomSheetDialog(context, card, screenType, user, organization, mSessionManagerService, hideExtraOptions,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun dismissCard(card: Card?) {}
                    override fun removeInterestTopic(card: Card?) {}
                    // Unpromote and promote share one fragment call, with false and true.
                    override fun unpromoteCard(card: Card?) {
                        if (channelDetailFragment != null) {
                            channelDetailFragment!!.promoteCard(card, false)
                        }
                    }

                    override fun promoteCard(card: Card?) {
                        if (channelDetailFragment != null) {
                            channelDetailFragment!!.promoteCard(card, true)
                        }
                    }

                    override fun toggleFeaturedCard(card: Card?) {
                        if (channelDetailFragment != null) {
                            // A null isFeatured counts as not featured, so the request asks to
                            // feature the card. A featured card gets false.
                            channelDetailFragment!!.featureCard(card, !isTrue(card?.isFeatured))
                        }
                    }

                    override fun removeCardFromChannel(card: Card?) {
                        if (channelDetailFragment != null) {
                            channelDetailFragment!!.removeCard(card)
                        }
                    }

                    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String?) {
                        if (channelDetailFragment != null) {
                            channelDetailFragment!!.deleteCard(card, deletedSuccessfulMessage)
                        }
                    }

                    // Returns null instead of a Single when the fragment has not been added yet.
                    override fun bookmarkCard(card: Card?, isBookmarked: Boolean): Single<ResponseResult>? {
                        return if (channelDetailFragment != null) {
                            channelDetailFragment!!.bookmarkCard(card, isBookmarked)
                        } else null
                    }

                    override fun showMessage(msg: String?) {
                        showSuccessMessage(msg)
                    }

                    override fun showErrorMessage(msg: String?) {
                        this@ChannelDetailViewAllActivity.showErrorMessage(msg)
                    }

                    override fun dismissBottomSheet(customBottomSheetDialog: CustomBottomSheetDialog) {
                        customBottomSheetDialog.dismiss()
                    }

                    // Publishing delegates to the fragment's getCardResponse with the card id, and
                    // gives null when there is no fragment.
                    override fun publishCard(cardId: String?): Single<ResponseResult>? {
                        return if (channelDetailFragment != null) {
                            channelDetailFragment!!.getCardResponse(cardId)
                        } else null
                    }

                    override fun markAsIncomplete(card: Card?) {
                        // The confirm button dismisses the dialog before asking the fragment to
                        // mark the card incomplete. No cancel listener is passed.
                        val clickListener: DialogInterface.OnClickListener = (object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                                channelDetailFragment?.markCardIncomplete(card)
                            }
                        })
                        DialogBuilderUtil.showAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, clickListener, null, true, 0)
                    }

                    override fun dismissAssignment(card: Card) {
                        if (channelDetailFragment != null) {
                            // The activity user's id falls back to 0 when no user has loaded.
                            channelDetailFragment!!.updateCardUser(card, user?.id ?: 0)
                        }
                    }
                }).show()
    }

    companion object {
        //***********************************************************************************************
// Factory Methods
//***********************************************************************************************
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            // The intent carries no extras. Callers add the keys that readIntentExtras reads,
            // otherwise the defaults apply: channel id -1, false flags and null strings.
            return Intent(context, ChannelDetailViewAllActivity::class.java)
        }
    }
}
