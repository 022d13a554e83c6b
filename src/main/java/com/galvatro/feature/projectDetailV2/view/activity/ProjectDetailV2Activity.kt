/*
 * Hosts the project card detail screen. onCreate reads the card id and screen type from the intent
 * extras, binds the views and builds the Dagger component. onCardFetched then fills the author
 * toolbar, and onDataReady places a ProjectDetailV2Fragment in the container. The activity holds
 * the card, user, organization and fragment, which the overflow bottom sheet and the fragment
 * share through the DetailCardCommonParamListener getters. Back presses first take the fragment
 * out of full screen before closing the screen. Incoming card action events become either an alert
 * dialog or a custom snackbar.
 */
package com.galvatro.feature.projectDetailV2.view.activity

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
import com.galvatro.feature.projectDetailV2.di.component.DaggerProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

import timber.log.Timber

class ProjectDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<ProjectDetailV2Component>, DetailCardCommonParamListener {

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
    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView
    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String
    @BindString(R.string.ok)
    lateinit var mOk: String
    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group
    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView
    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView
    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView
    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    /**
     * The creating_post views and this container are passed together to
     * CustomSnackBarUtil.showSnackBar in onEventMainThread.
     */
    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    /**
     * Set to this in onCreate and null before that; the bottom sheet, the toolbar setup and the
     * event handler all read it.
     */
    private var context: Context? = null
    private var message: String? = null
    /**
     * Read from the screen_type extra in onCreate and handed to the overflow bottom sheet; it
     * stays null when the extra is absent.
     */
    private var screenType: String? = null
    /**
     * Built in initComponent, so getComponent returns null until onCreate has run.
     */
    private var component: ProjectDetailV2Component? = null
    /**
     * Replaced on each onDataReady; while it is null, onBackPressed goes straight to the default
     * back handling.
     */
    private var fragment: ProjectDetailV2Fragment? = null
    private var unbinder: Unbinder? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ProjectDetailV2Activity::class.java)
        }
    }

    /**
     * Each callback that changes the fragment's state passes the activity's card, not the
     * card argument it receives. The fragment calls do nothing while no fragment has been created
     * yet, that is, before onDataReady.
     */
    private fun showOverflowMenu(card: Card?) {
        CustomBottomSheetDialog(context, card, screenType, user, organization, mSessionManagerService, null, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            override fun showMessage(message: String) {
                this@ProjectDetailV2Activity.showMessage(message)
            }

            override fun publishCard(cardId: String): Single<*>? {
                return null
            }

            override fun showErrorMessage(message: String) {
                this@ProjectDetailV2Activity.showMessage(message)
            }

            override fun promoteCard(card: Card) {
                fragment?.showLockedContentState(this@ProjectDetailV2Activity.card)
            }

            override fun unpromoteCard(card: Card?) {
                fragment?.onCardUpdated2(this@ProjectDetailV2Activity.card)
            }

            override fun removeInterestTopic(card: Card?) {
            }

            override fun removeCardFromChannel(card: Card?) {
            }

            override fun markAsIncomplete(card: Card?) {
                fragment?.showPaidContentState(this@ProjectDetailV2Activity.card)
            }

            override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                dialog.dismiss()
            }

            override fun toggleFeaturedCard(card: Card) {
                // Unlike the other fragment callbacks, this one forwards the card that the dialog
                // passes in, not the activity's card.
                fragment?.onCardUpdated(card)
            }

            override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                fragment?.showPrivateCardState(this@ProjectDetailV2Activity.card)
            }

            override fun dismissAssignment(card: Card) {
                fragment?.showNotAuthorizedState(this@ProjectDetailV2Activity.card)
            }

            override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
                return null
            }

            override fun dismissCard(card: Card) {
            }
        }).show()
    }

    private fun initComponent() {
        // The component is built from the application component with an ActivityModule for this
        // activity. The application component then injects the fields declared for
        // DetailCardV2BaseActivity.
        component = DaggerProjectDetailV2Component.builder().applicationComponent(applicationComponent).activityModule(ActivityModule(this)).build()
        applicationComponent.injectDetailCardV2BaseActivity(this)
    }

    /**
     * Used as the OK listener of the curator alert; the button index is ignored.
     */
    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * This fills the toolbar from card once it has been fetched. Tapping the author opens
     * that user, and the profile action opens the current user's profile.
     */
    override fun onCardFetched() {
        CardDetailUtil.setupAuthorToolbar(context, mToolbar, user, card, organization, mTvAuthorName, mTvAuthorJobTitle, mIvAuthorImage, mIvDrawableIcon,
                mTvDrawableIconText, mIvThreeDotMenuIcon, mIvSuspendedIcon, mIvPrivateLockIcon, object : CardDetailUtil.ToolbarCallback {
            override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                return UserOnClickListener(context, mSessionManagerService, author, user, null)
            }

            override fun onProfileClick() {
                BaseNavigator.openProfileV5(context)
            }
        }, mGroupDrawableIconContainer, mBackArrowIcon)
    }

    override fun getComponent(): ProjectDetailV2Component? {
        return component
    }

    /**
     * Writes the shared card field that getCard, onDataReady, onCardFetched and the overflow menu
     * all read.
     */
    override fun setCurrentCard(card: Card?) {
        this.card = card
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

    override fun getCardId(): String? {
        return screenType
    }

    override fun getCard(): Card? {
        return card
    }

    override fun showError(errorMsg: String?) {
        // The failure is only logged, and only once settings have loaded; the user is shown
        // nothing in either case.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Project card detail workflow failed! $errorMsg")
        }
    }

    /**
     * Each call creates a new fragment from the current card and replaces whatever is in the
     * container.
     */
    override fun onDataReady() {
        fragment = ProjectDetailV2Fragment.newInstance(card, false, -1)
        fragment?.let {
            replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, it)
        }
    }

    override fun refreshView() {
        // Goes through onBackPressed, so while the fragment is full screen this only exits full
        // screen and leaves the activity open.
        onBackPressed()
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        fragment?.let {
            // While the fragment is full screen, back only leaves full screen. A second press then
            // closes the activity.
            if (it.isFullScreen()) {
                fragment?.exitFullScreen()
                return
            }
        }
        super.onBackPressed()
        // Applied right after super so the closing uses the stay-still and out animations.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler view and card id are set before the layout and injection are done.
        setHandlerView(this)
        // A missing card_id extra becomes an empty id rather than null.
        setCardId(intent.getStringExtra("card_id") ?: "")
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        screenType = intent.getStringExtra("screen_type")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding after super releases the bound views; cancelHide cancels any pending snackbar
        // hide scheduled through CustomSnackBarUtil.
        unbinder?.unbind()
        CustomSnackBarUtil.cancelHide()
    }

    /**
     * Picks one outcome per event from its flags, action and status. A curator-channel edit with
     * status 2 shows an alert. A self-assigned assign shows a message only at status 2. Any other
     * event shows the message for true at status 2 and for false at status 1. A null event is
     * ignored.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        cardActionDataEvent?.let { cardActionDataEvent ->
            var displayMessage: String? = null
            val status: Int = cardActionDataEvent.status
            // The curator alert replaces the snackbar, so displayMessage stays null on this path.
            if (cardActionDataEvent.isCuratorChannel
                    && "card_action_type_edit".equals(cardActionDataEvent.action, ignoreCase = true)
                    && status == 2) {
                // The organization id falls back to 0 when organization is null.
                DialogBuilderUtil.showAlertDialog(context, null, mCuratorChannelContentSuccessfulMessage, mOk, null,
                        DialogInterface.OnClickListener { di, i -> this@ProjectDetailV2Activity.dismissDialog(di, i) }, null, true, organization?.id ?: 0)
            } else if (cardActionDataEvent.isSelfAssign
                    && "card_action_type_assign".equals(cardActionDataEvent.action, ignoreCase = true)) {
                // Any status other than 2 ends here with no message and never reaches the status 1
                // branch. For example, status 1 on a self-assign shows nothing, while the same
                // status on any other assign event shows the message for false.
                if (status == 2) {
                    displayMessage = AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, true)
                }
            } else if (status == 2) {
                displayMessage = AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, true)
            } else if (status == 1) {
                displayMessage = AdapterItemCommonMethod.getActionMessage(context, cardActionDataEvent.action, false)
            }
            // A null or empty message shows no snackbar; this also covers every status other than
            // 1 and 2.
            if (displayMessage.isNotEmptyString()) {
                val message = displayMessage.orEmpty()
                CustomSnackBarUtil.showSnackBar(message, mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, context, null)
            }
        }

    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // Opens the bottom sheet on the activity's current card, which is null until a card has
        // been set.
        showOverflowMenu(card)
    }
}
