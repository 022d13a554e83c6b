/*
 * Hosts a channel's detail screen and routes the channel fragment's card, link and video actions
 * to navigators and dialogs. onCreate reads the channel, id, screen type and deep-link payload
 * from the intent, builds the DI component and asks the session manager for the logged-in user.
 * When the user arrives, the toolbar is set up and the user's organization is fetched. Whether
 * that fetch succeeds or fails, the channel fragment is added. The fragment then calls back
 * through the listener methods. Card-options actions are forwarded back to the fragment, and a
 * media bottom sheet's visibility follows events from its own fragment.
 */
package com.galvatro.feature.channelDetailV2.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelDetailV2.di.component.ChannelDetailComponentV2
import com.galvatro.feature.channelDetailV2.di.component.DaggerChannelDetailComponentV2
import com.galvatro.feature.channelDetailV2.view.fragment.ChannelDetailFragmentV2
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.VideoUtil
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlin.jvm.JvmStatic

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

class ChannelDetailActivityV2 : BaseActivity(), HasComponent<ChannelDetailComponentV2>,
    ChannelDetailFragmentV2.ChannelDetailFragmentV2Listener {

    @BindView(R.id.toolbar)
    lateinit var mToolBar: Toolbar

    /**
     * Taken from the "Channels" extra and stays null when that extra is missing or is not a
     * Channel.
     */
    private var channel: Channel? = null
    private var channelLabel: String? = null
    /**
     * Set by openCard to the card whose options sheet was opened; onCardDeleted reads it and then
     * replaces it with a new Card().
     */
    private var card: Card? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Assigned only in addChannelFragment, which runs after the organization fetch ends; until
     * then the channelFragment?. calls do nothing and openCarousel passes false for edit access.
     */
    private var channelFragment: ChannelDetailFragmentV2? = null
    /**
     * Set to this activity in onCreate and handed to the navigators and dialogs.
     */
    private var context: Context? = null
    /**
     * -1 when the intent has no "channel_id" extra.
     */
    private var channelId: Int? = null
    private var deepLinkPayload: DeepLinkExtraPayload? = null
    /**
     * Starts as the intent's "channel_screen_type"; openCard overwrites it with the screen type of
     * the card being opened, and showCardOptionsSheet reads that value.
     */
    private var screenType: String? = null

    // True while the activity is stopped; the media bottom sheet is only expanded when visible
    private var stopped: Boolean = false

    @BindView(R.id.layout_channelDetail_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    /**
     * Stays null if setupBottomSheet threw before assigning it, so the delayed expand in
     * onMediaReset then does nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Kept so onDestroy can unsubscribe from fetches that are still pending.
     */
    private var userSubscriber: GetLoggedInUserSubscriber? = null
    private var organizationSubscriber: GetLoggedInOrganizationSubscriber? = null

    /**
     * Built in initComponent during onCreate; getComponent returns null before that.
     */
    private var channelDetailComponent: ChannelDetailComponentV2? = null
    override fun getToolbar(): Toolbar? = mToolBar

    override fun getContentLayout(): ConstraintLayout = mLayoutMediaBottomSheet

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    /**
     * cardId is not forwarded; the listener gets the clicked user together with the logged-in user
     * held in this.user.
     */
    override fun createUserClickListener(
        context: Context?,
        sessionManagerService: SessionManagerService?,
        user: User?,
        cardId: String?
    ): UserOnClickListener? {
        return UserOnClickListener(context, sessionManagerService, user, this.user, null)
    }

    override fun getSessionManager(): SessionManagerService? = mSessionManagerService

    override fun onCardSelected(card: Card?) {
        CardNavigator.openComments(context, card)
    }

    override fun openCard(card: Card?, screenType: String?) {
        this.card = card
        this.screenType = screenType
        showCardOptionsSheet()
    }

    override fun openCardInScreen(card: Card?, screenType: String?) {
        if (card != null)
            CardNavigator.openCardWithSessionCheck(context, card, screenType, user, null, mSessionManagerService)
    }

    /**
     * PDFs go to the browser navigator, other links to redirectLink; the organization id falls
     * back to 0 while the organization is unknown or failed to load.
     */
    override fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) {
        if (isPDF) {
            BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, organization?.id ?: 0)
        } else {
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, organization?.id ?: 0)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the closing activity uses the stay-still/out animation pair.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun openCarousel(
        channelId: Int,
        cardTypes: List<String>?,
        headerTitle: String?,
        isCustomCarousel: Boolean,
        carouselId: String?
    ) {
        // Card types are copied into an ArrayList for the navigator, and edit access is read from
        // the fragment at click time.
        BaseNavigator.openChannelDetailViewAll(
            this,
            channelId,
            headerTitle,
            cardTypes?.let { ArrayList(it) },
            isCustomCarousel,
            carouselId,
            channelFragment?.hasChannelEditAccess() ?: false
        )
    }

    override fun openCardById(cardId: String) {
        BaseNavigator.openContentAnalytics(this, cardId)
    }

    /**
     * Live streams open the live viewer. For past streams in organizations where pathway duration
     * is mandatory, the player starts only after updateCardProgress succeeds. Otherwise the
     * recording opens directly.
     */
    override fun playVideoStream(c: Card?) {
        if (c == null)
            return
        // Case-insensitive match, so "LIVE" or "Live" counts as live; a null status compares false
        // and takes the recorded-stream path.
        val isLiveStream = "live".equals(c.videoStream.status, ignoreCase = true)
        if (isLiveStream) {
            VideoNavigator.openLiveStreamViewer(context, c, organization?.id ?: 0, user)
        } else {
            if (OrganizationUtil.isPathwayDurationMandatory(this.organization)) {
                // With no session manager in the mandatory-duration case, nothing opens.
                if (mSessionManagerService != null) {
                    val updateProgressSubscriber = object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(value: Boolean?) {
                            // May be null when the stream has no recording; it is passed on
                            // unchanged.
                            val hlsLocation = c.videoStream?.recording?.hlsLocation
                            VideoUtil.startVideoPlayerActivity(
                                context,
                                hlsLocation,
                                c.message,
                                c.id,
                                user
                            )
                        }

                        // A failed progress update only logs, and no player is opened.
                        override fun onError(error: Throwable?) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e(
                                    "inside onError of addCard in ChannelDetailActivityV2 : ${error?.message}"
                                )
                        }
                    }
                    mSessionManagerService.updateCardProgress(
                        updateProgressSubscriber,
                        c,
                        organization?.id ?: 0
                    )
                }
            } else {
                VideoNavigator.openPastStreamRecording(this.context, c, this.mSessionManagerService, user)
            }
        }
    }

    override fun notifyCardChanged(card: Card?, position: Int) {
        VideoNavigator.playCardVideo(context, card, position, user, mSessionManagerService, false)
    }

    override fun getComponent(): ChannelDetailComponentV2? = channelDetailComponent

    /**
     * Order matters: views are bound before the toolbar or bottom sheet is touched, and injection
     * runs before subscribeLoggedInUser reads mSessionManagerService.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_detail_v2)
        unbinder = ButterKnife.bind(this)
        context = this
        // The extra is cast only after the type check; for a null channel, channelLabel becomes ""
        // for the toolbar title.
        channel = if (intent.getSerializableExtra("Channels") is Channel) intent.getSerializableExtra(
            "Channels"
        ) as Channel else null
        channelId = intent.getIntExtra("channel_id", -1)
        screenType = intent.getStringExtra("channel_screen_type")
        channelLabel = channel?.label ?: ""
        if (intent.getSerializableExtra("deeplink_extra_payload") is DeepLinkExtraPayload)
            deepLinkPayload =
                intent.getSerializableExtra("deeplink_extra_payload") as DeepLinkExtraPayload
        applicationComponent.injectBaseActivity(this)
        initComponent()
        subscribeLoggedInUser()
        setupBottomSheet()
    }

    /**
     * A null user is ignored, so neither the toolbar setup nor the fragment creation happens.
     */
    inner class GetLoggedInUserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            if(user != null) {
                this@ChannelDetailActivityV2.user = user
                setupActionBar()

                if (mSessionManagerService != null) {
                    organizationSubscriber = GetLoggedInOrganizationSubscriber()
                    // The organization is fetched only after the user is known, because the lookup
                    // needs user.organizationId.
                    mSessionManagerService.fetchOrganizationById(organizationSubscriber, this@ChannelDetailActivityV2.user!!.organizationId)
                }
            }
        }
        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Error inside getLoggedInUser of ChannelDetailActivityV2 : ${error?.message}")
        }
    }

    /**
     * Both outcomes add the fragment, so the screen still loads without an organization;
     * organization then stays null and ids fall back to 0.
     */
    inner class GetLoggedInOrganizationSubscriber : SingleSubscriber<Organization>() {
        override fun onSuccess(organization: Organization) {
            this@ChannelDetailActivityV2.organization = organization
            addChannelFragment()
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Error inside getLoggedInOrganization of ChannelDetailActivityV2 : ${error?.message}")
            addChannelFragment()
        }
    }

    /**
     * Unsubscribing keeps late fetch results from adding a fragment or touching views after
     * destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (userSubscriber != null) {
            userSubscriber!!.unsubscribe()
        }
        if (organizationSubscriber != null) {
            organizationSubscriber!!.unsubscribe()
        }
        unbinder?.unbind()
    }

    override fun onStart() {
        super.onStart()
        // Cleared here and set in onStop, so onMediaReset expands the sheet only between onStart
        // and onStop.
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    private fun initComponent() {
        channelDetailComponent = DaggerChannelDetailComponentV2.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
    }

    private fun notifyFragmentCardDeleted(card: Card?, deleteSuccessfulMessage: String?) {
        if (channelFragment != null) {
            channelFragment!!.deleteCard(card, deleteSuccessfulMessage)
        }
    }

    /**
     * The fragment is told about the deletion only when the stored card has a non-empty id; the
     * field is reset to a fresh Card in every case.
     */
    fun onCardDeleted(deleteSuccessfulMessage: String?) {
        if (card != null && !card!!.id.isNullOrEmpty()) {
            notifyFragmentCardDeleted(card, deleteSuccessfulMessage)
        }
        card = Card()
    }

    private fun setupActionBar() {
        // Uses 0 when no user is loaded; in practice it is called from the user subscriber after
        // user is set.
        val organizationId = if (user != null) user!!.organizationId else 0
        ActionBarUtil.setupBackToolbar(
            context,
            mToolBar,
            channelLabel,
            true,
            true,
            null,
            organizationId
        )
    }

    /**
     * Any exception while finding the fragment or the behavior is logged and leaves the sheet
     * unwired. For example, BottomSheetBehavior.from throws when the layout has no bottom-sheet
     * behavior.
     */
    private fun setupBottomSheet() {
        try {
            // A missing fragment gives null, so the behavior is still stored but no listener is
            // attached.
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            val behavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
            bottomSheetBehavior = behavior
            fragment?.setBottomSheetBehavior(behavior)

            fragment?.attachListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                override fun getUser(): User? {
                    return user
                }

                override fun getSessionManager(): SessionManagerService {
                    return mSessionManagerService
                }

                override fun onMediaReset() {
                    // Acts only when the sheet is hidden: it shows the layout and, if the activity
                    // is not stopped, posts the expand to the main thread 10 ms later.
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                        if (!stopped) {
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({ bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED }, 10)
                        }
                    }
                }

                // Unlike reset, loading only reveals the sheet and leaves its state alone.
                override fun onMediaLoaded() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                    }
                }

                override fun onSlide2(slideOffset: Float) {}

                override fun onClose() {
                    // Hiding the layout lets the next onMediaReset or onMediaLoaded show it again.
                    mLayoutMediaBottomSheet.visibility = View.GONE
                }
            })
        } catch (ex: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside setupBottomSheet of ChannelDetailActivityV2 : ${ex.message}")
        }
    }

    private fun subscribeLoggedInUser() {
        if (mSessionManagerService != null) {
            userSubscriber = GetLoggedInUserSubscriber()
            mSessionManagerService.fetchSessionState(userSubscriber)
        }
    }

    /**
     * Reached only from the organization subscriber, on success or on error; the fragment gets the
     * values read from the intent in onCreate.
     */
    private fun addChannelFragment() {
        channelFragment = ChannelDetailFragmentV2().newInstance(
            channel,
            channelId,
            screenType,
            deepLinkPayload
        )
        replaceFragment(R.id.fl_channelDetail_fragmentContainer, channelFragment)
    }

    /**
     * Builds the option keys from the screen type and the fragment. Example: screenType is not
     * feature cards, the user has edit access, auto-pin is off and the card is featured, which
     * gives ["bookmark", "remove_from_channel", "un_featured"]. Before the fragment exists, only
     * the bookmark option can appear.
     */
    private fun showCardOptionsSheet() {
        val optionsList = ArrayList<String>()

        if (!"channel_screen_feature_cards_type".equals(screenType, ignoreCase = true)) {
            optionsList.add("bookmark")
        }

        channelFragment?.let { channelFragment ->
            if (channelFragment.hasChannelEditAccess()) {
                optionsList.add("remove_from_channel")
                if (!channelFragment.isAutoPinCards) {
                    // isTrue treats a null isFeatured as false, so such a card offers "featured".
                    optionsList.add(if(card?.isFeatured.isTrue()) "un_featured" else "featured")
                }
            }
        }

        CustomBottomSheetDialog(
            context,
            card,
            "channel_detail_screen_type",
            user,
            organization,
            mSessionManagerService,
            optionsList,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun dismissAssignment(card: Card) {

                }
                override fun removeCardFromChannel(card: Card?) {
                    channelFragment?.removeCard(card)
                }

                override fun showErrorMessage(message: String?) {
                    this@ChannelDetailActivityV2.showMessage(message)
                }

                override fun dismissBottomSheet(customBottomSheetDialog: CustomBottomSheetDialog) {
                    customBottomSheetDialog.dismiss()
                }

                override fun deleteCard(card: Card?, deletedSuccessfulMessage: String?) {
                    // The card argument is not used; onCardDeleted acts on the card stored by
                    // openCard.
                    this@ChannelDetailActivityV2.onCardDeleted(deletedSuccessfulMessage)
                }

                override fun dismissCard(card: Card?) {

                }

                override fun publishCard(cardId: String?): Single<ResponseResult>? {
                    return channelFragment?.publishPathway(cardId)
                }

                override fun unpromoteCard(card: Card?){
                    channelFragment?.promoteCard(card, false)
                }

                override fun toggleFeaturedCard(card: Card?) {
                    // Requests the opposite of the current flag; a card with null isFeatured is
                    // treated as unfeatured and requested as featured.
                    channelFragment?.requestFeaturedCard(card, !card?.isFeatured.isTrue())
                }

                override fun bookmarkCard(card: Card?, shouldBookmark: Boolean): Single<ResponseResult>? {
                    return channelFragment?.bookmarkCard(card, shouldBookmark)
                }

                override fun showMessage(message: String?) {
                    showSuccessMessage(message)
                }

                override fun promoteCard(card: Card?) {
                    channelFragment?.promoteCard(card, true)
                }

                override fun markAsIncomplete(card: Card?) {
                    // The fragment marks the card incomplete only when the confirm button is
                    // pressed; the cancel button has no listener.
                    val continueClickListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        channelFragment?.markCardIncomplete(card)
                    }
                    DialogBuilderUtil.showAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr,
                        mCancelLabel, continueClickListener, null, true, 0)
                }

                override fun removeInterestTopic(card: Card?) {

                }
            })
            .show()
    }

    companion object {

        /**
         * The returned intent has no extras, so unless the caller adds them, channel is null,
         * channelId is -1 and screenType is null.
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, ChannelDetailActivityV2::class.java)
        }
    }
}
