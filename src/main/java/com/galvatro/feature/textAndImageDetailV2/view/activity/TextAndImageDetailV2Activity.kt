/*
 * Shows one card's detail screen. onCreate reads the card id and screen type from the launching
 * intent, binds views with ButterKnife and builds the Dagger component, while user, organization,
 * card and mSessionManagerService come from DetailCardV2BaseActivity. When the card is fetched,
 * the author toolbar is filled in. When data is ready, a TextAndImageDetailV2Fragment is placed in
 * the container and kept so the overflow bottom-sheet callbacks can forward to it. Event-bus
 * callbacks turn card-action results into an alert dialog or a custom snackbar, and the listener
 * overrides answer queries from the activity's own state.
 */
package com.galvatro.feature.textAndImageDetailV2.view.activity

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
import com.galvatro.feature.textAndImageDetailV2.di.component.DaggerTextAndImageDetailV2Component
import com.galvatro.feature.textAndImageDetailV2.di.component.TextAndImageDetailV2Component
import com.galvatro.feature.textAndImageDetailV2.view.fragment.TextAndImageDetailV2Fragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

import timber.log.Timber

class TextAndImageDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<TextAndImageDetailV2Component>, DetailCardCommonParamListener {

    /**
     * Built in initComponent during onCreate and returned by getComponent, so it is null before
     * onCreate runs.
     */
    private var component: TextAndImageDetailV2Component? = null
    /**
     * Assigned only in onDataReady; until then every bottom-sheet callback that uses fragment?.
     * does nothing.
     */
    private var fragment: TextAndImageDetailV2Fragment? = null
    private var unbinder: Unbinder? = null
    /**
     * Holds this activity, set in onCreate, and is used as the context for the dialog, snackbar,
     * toolbar setup and navigation calls.
     */
    private var activityContext: Context? = null
    /**
     * Read from the "screen_type" extra and null when that extra is absent; it is handed to the
     * bottom sheet with the card.
     */
    private var screenType: String? = null

    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    /**
     * Message for the alert shown after a curator-channel edit finishes with status 2.
     */
    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        showOverflowMenu(card)
    }

    /**
     * A new bottom sheet is built on every overflow click from the current card, which may still
     * be null if the card has not been fetched.
     */
    private fun showOverflowMenu(card: Card?) {
        CustomBottomSheetDialog(activityContext, card, screenType, user, organization, mSessionManagerService,
                null, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            override fun removeCardFromChannel(card: Card) {
            }

            override fun promoteCard(card: Card?) {
                fragment?.showLockedContentState(card)
            }

            override fun toggleFeaturedCard(card: Card?) {
                fragment?.onCardUpdated(card)
            }

            override fun dismissCard(card: Card?) {

            }

            override fun showMessage(message: String) {
                this@TextAndImageDetailV2Activity.showMessage(message)
            }

            override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                fragment?.showPrivateCardState(card)
            }

            override fun showErrorMessage(message: String) {
                fragment?.onNoNetwork()
            }

            override fun removeInterestTopic(card: Card) {
            }

            override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                dialog.dismiss()
            }

            override fun unpromoteCard(card: Card?) {
                fragment?.onCardUpdated2(card)
            }

            override fun markAsIncomplete(card: Card) {
                fragment?.showPaidContentState(card)
            }

            override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
               return null
            }

            override fun publishCard(cardId: String): Single<*>? {
                return null
            }

            override fun dismissAssignment(card: Card) {
                fragment?.showNotAuthorizedState(card)
            }
        }).show()
    }

    /**
     * The component joins the application component with an ActivityModule bound to this activity,
     * then the application component injects the base activity's fields separately.
     */
    private fun initComponent() {
        component = DaggerTextAndImageDetailV2Component.builder()
                .applicationComponent(applicationComponent)
                .activityModule(ActivityModule(this))
                .build()
        applicationComponent.injectDetailCardV2BaseActivity(this)
    }

    /**
     * Runs once the base activity has the card, so user, card and organization can fill the
     * toolbar views bound in onCreate.
     */
    override fun onCardFetched() {
        CardDetailUtil.setupAuthorToolbar(activityContext, mToolbar, user, card, organization,
                mTvAuthorName, mTvAuthorJobTitle, mIvAuthorImage, mIvDrawableIcon, mTvDrawableIconText,
                mIvThreeDotMenuIcon, mIvSuspendedIcon, mIvPrivateLockIcon, object : CardDetailUtil.ToolbarCallback {

            override fun onProfileClick() {
                BaseNavigator.openProfileV5(activityContext);
            }

            // Each author click listener is built from the author and this activity's user, so it
            // reflects the user held at the time of the click.
            override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                return UserOnClickListener(
                        context,
                        mSessionManagerService,
                        author,
                        this@TextAndImageDetailV2Activity.user,
                        null
                )
            }

        }, mGroupDrawableIconContainer, mBackArrowIcon)
    }

    override fun getComponent(): TextAndImageDetailV2Component? {
        return component
    }

    override fun getUser(): User? {
        return user;
    }

    /**
     * The exit animation pair is set before finishing, and the back arrow and refreshView both
     * route through here, so they share this transition.
     */
    override fun onBackPressed() {
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHandlerView(this)
        // A missing "card_id" extra becomes an empty string, so setCardId is never given null.
        if (intent.getStringExtra("card_id") == null) {
            setCardId("")
        } else setCardId(intent.getStringExtra("card_id")!!)
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        // Binding must follow setContentView, because the bound views only exist once the layout
        // is inflated; the lateinit fields stay unset until this call.
        unbinder = ButterKnife.bind(this)
        activityContext = this
        initComponent()
        screenType = intent.getStringExtra("screen_type")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Views are unbound after super.onDestroy, and the snackbar helper is told to cancel its
        // hide for this screen.
        unbinder?.unbind()
        CustomSnackBarUtil.cancelHide()
    }

    /**
     * A null event is ignored. A curator-channel edit with status 2 shows an OK alert and leaves
     * message null, so no snackbar follows. A self-assign event reacts only to status 2: with
     * status 1 it gets no message, because the later branches are skipped. Any other event with
     * status 2 or 1 gets the success or failure message for its action.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent != null) {
            val status = cardActionDataEvent.status
            var message: String? = null
            if (cardActionDataEvent.isCuratorChannel && "card_action_type_edit".equals(cardActionDataEvent.action, ignoreCase = true) && status == 2) {
                val listener = DialogInterface.OnClickListener { di: DialogInterface, _: Int -> di.dismiss() }
                DialogBuilderUtil.showAlertDialog(activityContext, null, mCuratorChannelContentSuccessfulMessage,
                        mOk, null, listener, null, true,
                        organization?.id ?: 0)
            } else if (cardActionDataEvent.isSelfAssign && "card_action_type_assign".equals(cardActionDataEvent.action, ignoreCase = true)) {
                if (status == 2) {
                    message = AdapterItemCommonMethod.getActionMessage(activityContext, cardActionDataEvent.action, true)
                }
            } else if (status == 2) {
                message = AdapterItemCommonMethod.getActionMessage(activityContext, cardActionDataEvent.action, true)
            } else if (status == 1) {
                message = AdapterItemCommonMethod.getActionMessage(activityContext, cardActionDataEvent.action, false)
            }
            // The snackbar appears only for a non-empty message; orEmpty turns the nullable value
            // into the non-null String the helper takes.
            if (message.isNotEmptyString()) {
                CustomSnackBarUtil.showSnackBar(
                        message.orEmpty(), mCustomSnackBarContainer,
                        mCustomSnackBarMessageTV,
                        mCustomSnackBarAnimationView,
                        mCustomSnackBarNegativeTV,
                        mCustomSnackBarPositiveTV,
                        activityContext, null)
            }
        }
    }

    /**
     * UpdateCardEvent is received here, and this handler takes no action on it.
     */
    fun onEventMainThread(event: UpdateCardEvent){

    }

    override fun showError(errorMsg: String?) {
        // Errors are logged only once settings have loaded; before that they are dropped without
        // any trace.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Card detail workflow failed! $errorMsg")
        }
    }

    /**
     * The new fragment gets the card with false and -1, and also stores it in the fragment field
     * before replaceFragment swaps it into the container.
     */
    override fun onDataReady() {
        replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer,
                TextAndImageDetailV2Fragment.newInstance(card, false, -1).also { fragment = it })
    }


    companion object {
        @JvmStatic
        fun newIntent(context: Context) = Intent(context, TextAndImageDetailV2Activity::class.java)
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getCardId(): String? {
        return screenType
    }

    override fun getCard(): Card? {
        return card
    }

    /**
     * Stores the card through the base activity's setCard, which is what getCard and the overflow
     * menu then read.
     */
    override fun setCurrentCard(card: Card?) {
        this.setCard(card)
    }

    /**
     * A refresh request closes the screen through onBackPressed, so the same exit transition
     * plays.
     */
    override fun refreshView() {
        onBackPressed()
    }
}
