/*
 * Shows the detail screen for a video stream card. onCreate builds the Dagger component and binds
 * the shared card-detail toolbar and snack bar views. When onDataReady runs, a
 * VideoStreamDetailV2Fragment is created with the current card and placed in the common container,
 * and onCardFetched fills the author toolbar. The getters from DetailCardCommonParamListener
 * expose the card, user, organization and session service held by the base activity. Back presses
 * first leave the fragment's full-screen mode, and card action events handled on the main thread
 * become a snack bar or an alert dialog.
 */
package com.galvatro.feature.videoStreamDetailV2.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.videoStreamDetailV2.di.component.DaggerVideoStreamDetailV2Component
import com.galvatro.feature.videoStreamDetailV2.di.component.VideoStreamDetailV2Component
import com.galvatro.feature.videoStreamDetailV2.view.fragment.VideoStreamDetailV2Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

import timber.log.Timber

/**
 * getComponent returns the component built in initComponent, so it stays null until onCreate has
 * run.
 */
class VideoStreamDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<VideoStreamDetailV2Component>,
    DetailCardCommonParamListener {
    /**
     * These lateinit views are filled by ButterKnife.bind in onCreate; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView
    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView
    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView
    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView
    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView
    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView
    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group
    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView
    /**
     * The five snack bar views are always passed together to CustomSnackBarUtil.showSnackBar in
     * onEventMainThread.
     */
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView
    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView
    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View
    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView
    /**
     * Both bound strings are used only by the alert dialog shown after a curator channel edit
     * succeeds.
     */
    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String
    @BindString(R.string.ok)
    lateinit var mOk: String

    /**
     * Kept from ButterKnife.bind so onDestroy can release the bound views.
     */
    private var unbinder: Unbinder? = null
    private var component: VideoStreamDetailV2Component? = null
    /**
     * Null until onDataReady runs, so every fragment?. call before then does nothing.
     */
    private var fragment: VideoStreamDetailV2Fragment? = null
    /**
     * Read from the "screen_type" extra; null when the intent has none. It is handed to the
     * overflow bottom sheet.
     */
    private var screenType: String? = null
    /**
     * Holds this activity once onCreate sets it; dialogs, snack bars and navigation all read it
     * from here.
     */
    private var context: Context? = null

    /**
     * setContentView has to come before ButterKnife.bind so the bound ids exist in the inflated
     * layout; the component is built after binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHandlerView(this)
        // A missing "card_id" extra becomes an empty string, not null.
        setCardId(intent.getStringExtra("card_id") ?: "")
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        screenType = intent.getStringExtra("screen_type")
    }

    /**
     * Unbinding drops the view references, and CustomSnackBarUtil.cancelHide is called so the
     * util's pending hide work ends along with the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        CustomSnackBarUtil.cancelHide()
    }

    /**
     * The feature component is built from the application component plus an ActivityModule for
     * this activity, but the base activity's own fields, such as mSessionManagerService, are
     * injected through applicationComponent.
     */
    private fun initComponent() {
        component = DaggerVideoStreamDetailV2Component.builder()
            .applicationComponent(applicationComponent)
            .activityModule(ActivityModule(this)).build()
        applicationComponent.injectDetailCardV2BaseActivity(this)
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    /**
     * While the fragment reports full screen, back only leaves full screen and the activity stays
     * open; otherwise the exit transition is set before the default back handling finishes the
     * screen.
     */
    override fun onBackPressed() {
        if (fragment?.isFullScreen.isTrue()) {
            fragment?.exitFullScreen()
        } else {
            // Transition animation
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            super.onBackPressed()
        }

    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        showOverflowMenu(card)
    }

    /**
     * The dialog gets the card, screenType, user, organization and session service, and reports
     * taps through the listener below. Several callbacks do nothing or return null.
     * dismissBottomSheet closes the dialog and showMessage forwards to the activity.
     */
    private fun showOverflowMenu(mCurrentCard: Card?) {
        val customBottomSheetDialog =
            CustomBottomSheetDialog(
                context, mCurrentCard, screenType, user, organization, mSessionManagerService, null,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun dismissCard(card: Card?) {
                    }

                    override fun publishCard(cardId: String): Single<*>? {
                        return null
                    }

                    override fun toggleFeaturedCard(card: Card?) {
                    }

                    override fun removeCardFromChannel(card: Card) {
                    }

                    override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
                        return null
                    }

                    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                        fragment?.showPrivateCardState(card)
                    }

                    override fun markAsIncomplete(card: Card) {
                        fragment?.showPaidContentState(card)
                    }

                    override fun promoteCard(card: Card?) {
                        fragment?.showLockedContentState(card)
                    }

                    override fun unpromoteCard(card: Card?) {
                        fragment?.onCardUpdated2(card)
                    }

                    override fun removeInterestTopic(card: Card) {
                    }

                    override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                        dialog.dismiss()
                    }

                    override fun dismissAssignment(card: Card) {
                        fragment?.showNotAuthorizedState(card)
                    }

                    override fun showErrorMessage(message: String) {
                        fragment?.onDismissAssignmentRequested()
                    }

                    override fun showMessage(message: String) {
                        // The qualified this is needed because a bare showMessage here would call
                        // this listener method again and recurse.
                        this@VideoStreamDetailV2Activity.showMessage(message)
                    }
                })
        customBottomSheetDialog.show()
    }

    /**
     * Picks one feedback path per event, and a null event shows nothing. A successful curator
     * channel edit shows an alert dialog and leaves message null, so no snack bar follows. A
     * self-assign shows a snack bar only on success. For any other action, status 2 gives the
     * success text and status 1 the failure text. Example: a self-assign event with status 1 gets
     * no message, so nothing appears. Any status other than 1 or 2 also shows nothing.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        var message: String? = null
        if (cardActionDataEvent != null) {
            // status 2 means success, 1 means failure
            val resultStatus = cardActionDataEvent.status

            // The action is compared with equals(ignoreCase = true), so "CARD_ACTION_TYPE_EDIT"
            // also matches.
            if (cardActionDataEvent.isCuratorChannel
                && "card_action_type_edit".equals(cardActionDataEvent.action, ignoreCase = true)
                && resultStatus == 2
            ) {
                //show the message when user edit curator channel content
                DialogBuilderUtil.showAlertDialog(
                    context, null, mCuratorChannelContentSuccessfulMessage, mOk,
                    null, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }, null,
                    true, organization?.id ?: 0
                )

            } else if (cardActionDataEvent.isSelfAssign && "card_action_type_assign".equals(
                    cardActionDataEvent.action,
                    ignoreCase = true
                )
            ) {
                // A failed self-assign stays silent, because this branch never falls through to
                // the status 1 case below.
                if (resultStatus == 2) {
                    message =
                        AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, true)
                }
            } else if (resultStatus == 2) {
                message =
                    AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, true)
            } else if (resultStatus == 1) {
                message =
                    AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, false)
            }

            // The snack bar appears only when one of the branches above set a message.
            if (isNotEmptyString(message)) {
                CustomSnackBarUtil.showSnackBar(
                    message!!, mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, context, null
                )
            }

        }
    }

    /**
     * Fills the toolbar from the fetched card, user and organization. The callback builds a
     * UserOnClickListener for a tapped author, passing the current user, and opens the viewer's
     * own profile on a profile tap.
     */
    override fun onCardFetched() {
        CardDetailUtil.setupAuthorToolbar(
            context, mToolbar, user, card,
            organization, mTvAuthorName, mTvAuthorJobTitle, mIvAuthorImage,
            mIvDrawableIcon, mTvDrawableIconText, mIvThreeDotMenuIcon, mIvSuspendedIcon,
            mIvPrivateLockIcon, object : CardDetailUtil.ToolbarCallback {
                override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                    return UserOnClickListener(context, mSessionManagerService, author, user, null)
                }

                override fun onProfileClick() {
                    BaseNavigator.openProfileV5(this@VideoStreamDetailV2Activity.context)
                }
            }, mGroupDrawableIconContainer, mBackArrowIcon
        )
    }

    /**
     * These getters serve the DetailCardCommonParamListener contract and return the values the
     * base activity holds.
     */
    override fun getComponent(): VideoStreamDetailV2Component? {
        return component
    }

    override fun getCard(): Card? {
        return card
    }

    override fun setCurrentCard(card: Card?) {
        setCard(card)
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * Each call creates a new fragment from the current card, with false and -1 as its other
     * arguments, and replaces whatever the container held. The fragment field then points at the
     * new instance.
     */
    override fun onDataReady() {
        fragment = VideoStreamDetailV2Fragment.newInstance(card, false, -1)
        replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, fragment)
    }

    /**
     * The error is logged only after EdDataConstant.hasLoadedSettings is set; before that it is
     * dropped without any output.
     */
    override fun showError(errorMsg: String?) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Card detail workflow failed! $errorMsg")
        }
    }

    override fun getCardId(): String? {
        return screenType
    }

    /**
     * Refreshing closes the screen through onBackPressed. In full screen it only leaves full
     * screen, so the activity stays open.
     */
    override fun refreshView() {
        onBackPressed()
    }

    fun onEventMainThread(event: UpdateCardEvent) {

    }

    companion object {
        /**
         * The intent carries no extras, so the started screen reads an empty card id and a null
         * screenType.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, VideoStreamDetailV2Activity::class.java)
        }
    }
}
