/*
 * Hosts a detail screen for one card: it reads the card id and screen type from the launching
 * intent, binds toolbar and snackbar views with ButterKnife, and builds its Dagger component.
 * After the card is fetched it fills the author toolbar. When the data is ready it places a
 * PYPDetailV2Fragment in the container and keeps a reference to it. The bottom sheet, back
 * handling and card action events all reach that fragment through this reference, so they do
 * nothing until onDataReady has run. Card action events end either in an alert dialog or in the
 * custom snackbar.
 */
package com.galvatro.feature.pypDetailV2.view.activity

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
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.pypDetailV2.di.component.DaggerPYPDetailV2Component
import com.galvatro.feature.pypDetailV2.di.component.PYPDetailV2Component
import com.galvatro.feature.pypDetailV2.view.fragment.PYPDetailV2Fragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

import timber.log.Timber

class PYPDetailV2Activity : DetailCardV2BaseActivity(),
    HasComponent<PYPDetailV2Component>,
    DetailCardCommonParamListener {

    //region Local Variable
    private var context: Context? = null
    private var component: PYPDetailV2Component? = null
    /**
     * Stays null until onDataReady, so every call made through it before then is skipped by the
     * safe calls.
     */
    private var fragment: PYPDetailV2Fragment? = null
    private var unbinder: Unbinder? = null
    /**
     * Taken from the "screen_type" intent extra and passed to the bottom sheet dialog; it is null
     * when the extra is missing.
     */
    private var screenType: String? = null
    //endregion

    //region View widget's
    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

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

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    //endregion

    //region ViewBindings
    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.pathway_delete_successfully_message)
    lateinit var mPathwayDeleteSuccessfulStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String
    //endregion

    //region Init & Override's Methods
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Both run before super.onCreate, so the base class already holds the handler and the id
        // while its own onCreate runs; a missing "card_id" extra becomes an empty string.
        setHandlerView(this)
        setCardId(intent.getStringExtra("card_id") ?: "")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        // Has to follow setContentView, because ButterKnife looks up the bound views in the
        // inflated layout, and any lateinit view read before this point throws.
        unbinder = ButterKnife.bind(this)
        this.context = this

        initComponent()
        screenType = intent.getStringExtra("screen_type")
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        // Paired with the CustomSnackBarUtil.showSnackBar call in onEventMainThread.
        CustomSnackBarUtil.cancelHide()
    }

    override fun onBackPressed() {
        // While the fragment is in full screen, back only leaves full screen and the activity
        // stays open.
        if (fragment?.isFullScreen().isTrue()) {
            fragment?.exitFullScreen()
        } else {
            super.onBackPressed()
            // Called after super.onBackPressed so the stay-still and slide-out animations apply to
            // this screen closing.
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        }
    }

    override fun onCardFetched() {
        // Fills the toolbar from the fetched user, card and organization; the callback supplies
        // the author click listener and the profile action.
        CardDetailUtil.setupAuthorToolbar(context, mToolbar, user, card,
            organization, mTvAuthorName, mTvAuthorJobTitle, mIvAuthorImage,
            mIvDrawableIcon, mTvDrawableIconText, mIvThreeDotMenuIcon,
            mIvSuspendedIcon, mIvPrivateLockIcon, object : CardDetailUtil.ToolbarCallback {
                override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                    return UserOnClickListener(context, mSessionManagerService, author, user, null)
                }

                override fun onProfileClick() {
                    BaseNavigator.openProfileV5(context)
                }
            }, mGroupDrawableIconContainer, mBackArrowIcon
        )
    }

    override fun onDataReady() {
        // The fragment is stored through also as it is created, so the back, bottom sheet and
        // event paths can reach it from then on.
        replaceFragment(
            R.id.frameLayout_commonCardDetailV2_fragmentContainer,
            PYPDetailV2Fragment.newInstance(card, false, -1).also { fragment = it }
        )
    }

    override fun refreshView() {
        // Goes through onBackPressed, so in full screen a refresh only leaves full screen and does
        // not close the activity.
        onBackPressed()
    }

    override fun getCard(): Card? {
        return card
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

    override fun showError(errorMsg: String?) {
        // Failures are only logged, and only once settings have loaded; the user sees nothing.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Card detail workflow failed! $errorMsg")
        }
    }

    override fun setCurrentCard(card: Card?) {
        this.card = card
    }

    override fun getCardId(): String? {
        return screenType
    }

    override fun getComponent(): PYPDetailV2Component? {
        return component
    }
    //endregion

    //region Private Methods
    private fun showCardBottomSheet(card: Card?) {

        // The dialog's actions are routed to the current fragment or to this activity; bookmark
        // and publish return null, and several callbacks have empty bodies.
        CustomBottomSheetDialog(
            context, card, screenType, user, organization, mSessionManagerService, null,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
                    return null
                }

                override fun publishCard(cardId: String): Single<*>? {
                    return null
                }

                override fun dismissAssignment(card: Card) {
                    fragment?.showNotAuthorizedState(card)
                }

                override fun promoteCard(card: Card?) {
                    fragment?.showLockedContentState(card)
                }

                override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                override fun toggleFeaturedCard(card: Card?) {
                }

                override fun markAsIncomplete(card: Card) {
                    fragment?.showPaidContentState(card)
                }

                override fun unpromoteCard(card: Card?) {
                    fragment?.onCardUpdated2(card)
                }

                override fun showMessage(message: String) {
                    // The qualified this calls the activity's showMessage, not the listener's own
                    // method, which would call itself again.
                    this@PYPDetailV2Activity.showMessage(message)
                }

                override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                    fragment?.onCardDeleted()
                }

                override fun showErrorMessage(message: String) {
                    fragment?.onDismissAssignmentRequested()
                }

                override fun dismissCard(card: Card?) {
                }

                override fun removeCardFromChannel(card: Card) {
                }

                override fun removeInterestTopic(card: Card) {
                }
            }).show()
    }
    //endregion

    //region Click Listener's
    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // Passes the current card, which may still be null if the overflow icon is tapped before
        // the card is set.
        showCardBottomSheet(card)
    }
    //endregion

    //region Event Registry Methods
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        // A null event is ignored. Otherwise the branches run in order, so a curator-channel edit
        // with status 2 is handled before the general status 2 branch can see it.
        cardActionDataEvent?.let {
            val status = it.status

            val message = when {
                it.isCuratorChannel && it.action.equals(
                    "card_action_type_edit",
                    ignoreCase = true
                ) && status == 2 -> {
                    // A curator-channel edit that reaches status 2 shows a dismiss-only alert, and
                    // the return skips the snackbar.
                    val snackbarMessage = mCuratorChannelContentSuccessfulMessage
                    val confirm = mOk
                    val dismissListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                    DialogBuilderUtil.showAlertDialog(
                        context, null, snackbarMessage, confirm, null, dismissListener, null, true, organization?.id ?: 0
                    )
                    return
                }
                it.isSelfAssign && it.action.equals(
                    "card_action_type_assign",
                    ignoreCase = true
                ) -> {
                    // A self-assign event shows a message only at status 2; for any other status
                    // it returns without a snackbar or dialog.
                    if (status == 2) {
                        AdapterItemCommonMethod.getActionMessage(context, it.action, true)
                    } else {
                        return
                    }
                }
                // For example, an event with action "card_action_type_assign" that is neither
                // curator nor self-assign gives getActionMessage(context, action, true) at status
                // 2 and getActionMessage(context, action, false) at status 1. Any other status
                // yields null.
                status == 2 ->
                    AdapterItemCommonMethod.getActionMessage(context, it.action, true)
                status == 1 ->
                    AdapterItemCommonMethod.getActionMessage(context, it.action, false)
                else -> null
            }

            // A null or empty message shows nothing; orEmpty only turns the checked value into a
            // non-null String.
            if (message.isNotEmptyString()) {
                CustomSnackBarUtil.showSnackBar(
                    message.orEmpty(),
                    mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, context, null
                )
            }
        }
    }
    //endregion

    //region Helper Methods
    private fun initComponent() {
        // Built after binding, with the application component and an ActivityModule for this
        // activity; getComponent returns null until this runs.
        component = DaggerPYPDetailV2Component.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(ActivityModule(this)).build()
        // Lets the application component inject this activity through the base-class injection
        // method.
        getApplicationComponent().injectDetailCardV2BaseActivity(this)
    }
    //endregion

    companion object {

        //region Public Static Methods
        @JvmStatic
        fun newIntent(context: Context): Intent {
            // The intent carries no extras, so unless the caller adds them the card id starts as
            // an empty string and screenType stays null.
            return Intent(context, PYPDetailV2Activity::class.java)
        }
        //endregion
    }
}
