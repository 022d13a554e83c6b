/*
 * Shows the detail screen for one card, with a toolbar of author details and an overflow menu of
 * card options. onCreate reads the "card_id" and "screen_type" extras, sets the layout, binds
 * views and builds the Dagger component. onCardFetched fills the toolbar from the base class's
 * card, user and organization, and onDataReady attaches a VILTDetailV2Fragment. Card action events
 * arriving through onEventMainThread become a snackbar or an alert dialog. The
 * DetailCardCommonParamListener getters expose the same card, user, organization and session to
 * other code.
 */
package com.galvatro.feature.viltDetailV2.view.activity

import android.content.Context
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
import com.galvatro.feature.viltDetailV2.di.component.DaggerVILTDetailV2Component
import com.galvatro.feature.viltDetailV2.di.component.VILTDetailV2Component
import com.galvatro.feature.viltDetailV2.view.fragment.VILTDetailV2Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single
import timber.log.Timber

class VILTDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<VILTDetailV2Component>, DetailCardCommonParamListener {

    /**
     * Set to this in onCreate and null before then; passed to dialogs, the toolbar helper and
     * message lookups.
     */
    private var activityContext: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Null when the intent lacks a "screen_type" extra; passed to the options dialog and returned
     * by getCardId.
     */
    private var screenType: String? = null
    /**
     * Null until onDataReady runs, so listener calls made through ?. do nothing before the
     * fragment exists.
     */
    private var fragment: VILTDetailV2Fragment? = null
    /**
     * Built in injectDependencies, so getComponent returns null before onCreate.
     */
    private var component: VILTDetailV2Component? = null

    /**
     * Bound views are filled by ButterKnife.bind in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    /**
     * Resource strings are also filled by ButterKnife.bind.
     */
    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // The intent carries no extras, so callers must add "card_id" and "screen_type".
            // Without them the card id becomes "" and screenType becomes null.
            return Intent(context, VILTDetailV2Activity::class.java)
        }
    }

    /**
     * Builds a bottom-sheet listener that forwards some options to the current fragment and leaves
     * the rest as no-ops or null results, then opens the dialog for the given card.
     */
    private fun showCardOptionsDialog(mCard: Card?) {

        val cardOptionListener = object : CustomBottomSheetDialog.OnBottomSheetItemClickListener{
            override fun dismissCard(card: Card?) {
            }

            override fun publishCard(cardId: String): Single<out Any>? {
                return null
            }

            override fun toggleFeaturedCard(card: Card?) {
            }

            override fun removeCardFromChannel(card: Card) {
            }

            override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<out Any>? {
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
                fragment?.onNoNetwork()
            }

            override fun showMessage(message: String) {
                // Qualified with the activity so the call reaches its showErrorMessage. An
                // unqualified call would resolve to the listener's own showErrorMessage override.
                this@VILTDetailV2Activity.showErrorMessage(message)
            }

        }

        // Passes card at click time, so the dialog reflects the current card after any
        // setCurrentCard call.
        CustomBottomSheetDialog(activityContext,
                mCard,
                screenType,
                user,
                organization,
                mSessionManagerService, null, cardOptionListener
        ).show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setHandlerView(this)

        // The Elvis fallback turns a missing extra into "", so the base class always receives a
        // non-null id.
        super.setCardId(intent.getStringExtra("card_id") ?: "")
        setContentView(R.layout.activity_card_detail_v2_common_layout)

        // Must run before any bound view is used. The Unbinder is kept so onDestroy can release
        // the bindings.
        unbinder = ButterKnife.bind(this)
        activityContext = this
        // Runs after binding. Injection into the base activity fills fields such as
        // mSessionManagerService, which the dialog and the toolbar callbacks use later.
        injectDependencies()
        screenType = intent.getStringExtra("screen_type")
    }

    private fun injectDependencies() {
        // The component is only handed out through getComponent (HasComponent). The base-class
        // injection below uses the application component directly.
        component = DaggerVILTDetailV2Component.builder().applicationComponent(getApplicationComponent()).activityModule(ActivityModule(this)).build()
        getApplicationComponent().injectDetailCardV2BaseActivity(this)
    }

    override fun onDataReady() {
        // Each call creates a new fragment, replaces the container's content and repoints the
        // fragment field to it.
        fragment = VILTDetailV2Fragment.newInstance(card, false, -1)
        replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, fragment)
    }

    override fun onCardFetched() {
        // Fills the toolbar views from the current user, card and organization. The callback
        // object supplies the author click listener and the profile navigation.
        CardDetailUtil.setupAuthorToolbar(activityContext,
                mToolbar,
                user,
                card,
                organization,
                mTvAuthorName,
                mTvAuthorJobTitle,
                mIvAuthorImage,
                mIvDrawableIcon,
                mTvDrawableIconText,
                mIvThreeDotMenuIcon,
                mIvSuspendedIcon,
                mIvPrivateLockIcon,
                object : CardDetailUtil.ToolbarCallback {
                    // The listener gets both the card's author and the signed-in user, together
                    // with the session service.
                    override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener = UserOnClickListener(context, mSessionManagerService, author, user, null)
                    override fun onProfileClick() = BaseNavigator.openProfileV5(activityContext)
                },
                mGroupDrawableIconContainer,
                mBackArrowIcon)
    }

    override fun showError(errorMsg: String?) {
        // Logs only when EdDataConstant.hasLoadedSettings is true; otherwise the error is dropped,
        // and no UI is shown in either case.
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("Card detail workflow failed! $errorMsg")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
        // Pairs with the showSnackBar calls made from onEventMainThread.
        CustomSnackBarUtil.cancelHide()
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    override fun getComponent(): VILTDetailV2Component? = component

    override fun getCard(): Card? = card

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getSessionManagerService(): SessionManagerService? = mSessionManagerService

    /**
     * Updates the base class's card through setCard, so the next overflow-menu click passes the
     * new card to the dialog.
     */
    override fun setCurrentCard(card: Card?) {
        setCard(card)
    }

    // Returns the screen type the activity was opened with
    override fun getCardId(): String? {
        return screenType
    }

    override fun onBackPressed() {
        // Sets the exit animation: the screen below stays still while this one plays
        // activity_transition_out.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        super.onBackPressed()
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        showCardOptionsDialog(card)
    }
    override fun refreshView() {
        // Closes the screen instead of reloading it, going through onBackPressed so the same exit
        // animation plays.
        onBackPressed()
    }

    fun onEventMainThread(event: UpdateCardEvent) {
    }

    /**
     * Picks a message from the event's action and status. A null event is ignored.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        // Stays null in the curator-dialog branch and for any unmatched status, which skips the
        // snackbar below.
        var actionMessage: String? = null

        if (null != cardActionDataEvent) {
            val actionStatus = cardActionDataEvent.status

            // The constant is the receiver of equals, so a null action compares false instead of
            // throwing.
            if (cardActionDataEvent.isCuratorChannel && "card_action_type_edit".equals(cardActionDataEvent.action, ignoreCase = true) && actionStatus == 2) {
                DialogBuilderUtil.showAlertDialog(
                        activityContext,
                        null,
                        mCuratorChannelContentSuccessfulMessage,
                        mOk,
                        null,
                        { dialog, _ ->
                            dialog.dismiss()
                        },
                        null,
                        true,
                        organization?.id ?: 0)

            } else if (cardActionDataEvent.isSelfAssign && "card_action_type_assign".equals(cardActionDataEvent.action, ignoreCase = true)) {
                if (actionStatus == 2)
                    actionMessage = AdapterItemCommonMethod.getActionMessage(activityContext, cardActionDataEvent.action, true)
            } else if (actionStatus == 2) {
                // The final flag is true for status 2 and false for status 1 (see the next
                // branch). Any other status leaves actionMessage null.
                actionMessage = AdapterItemCommonMethod.getActionMessage(activityContext, cardActionDataEvent.action, true)
            } else if (actionStatus == 1) {
                actionMessage = AdapterItemCommonMethod.getActionMessage(activityContext, cardActionDataEvent.action, false)
            }
            // Gates the snackbar on the extension's check of actionMessage.
            if (actionMessage.isNotEmptyString()) {
                CustomSnackBarUtil.showSnackBar(actionMessage,
                        mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView,
                        mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, activityContext, null)
            }
        }
    }
}
