/*
 * Shows the detail screen for a multi-question quiz card and routes user actions to the quiz
 * fragment it hosts. onCreate reads the card_id and screen_type extras, binds the views with
 * ButterKnife and builds the Dagger component. onCardFetched fills the author toolbar, and
 * onDataReady creates the quiz fragment and places it in the container. Back presses,
 * overflow-menu actions and refreshView all go through the shared fragment field, which stays null
 * until onDataReady runs. Card action events arriving on the main thread become either an alert
 * dialog or a custom snackbar.
 */
package com.galvatro.feature.quiz.view.activity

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
import com.galvatro.constant.EdPresentationConstant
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
import com.galvatro.feature.quiz.di.component.DaggerMultiQuestionQuizDetailComponent
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizDetailComponent
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single
import timber.log.Timber

class MultiQuestionQuizDetailActivity : DetailCardV2BaseActivity(), HasComponent<MultiQuestionQuizDetailComponent>, DetailCardCommonParamListener {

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

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.ok)
    lateinit var mOk: String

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
     * Null until initComponent runs in onCreate, so getComponent returns null before then.
     */
    private var daggerComponent: MultiQuestionQuizDetailComponent? = null
    /**
     * Set to this activity as the last step of onCreate and used for the toolbar, dialogs,
     * snackbar and bottom sheet; it is null before that step.
     */
    private var activityContext: Context? = null

    /**
     * Taken from the screen_type extra and passed to the overflow bottom sheet; it stays null when
     * the extra is absent.
     */
    private var screenType: String? = null
    /**
     * Null until onDataReady; every use goes through a safe call, so menu actions or back presses
     * before then do not reach a fragment.
     */
    private var fragment: MultiQuestionQuizDetailFragment? = null

    /**
     * Kept so onDestroy can release the ButterKnife bindings.
     */
    private var unbinder: Unbinder? = null

    override fun getComponent(): MultiQuestionQuizDetailComponent? = daggerComponent

    private fun initComponent() {
        // Builds the quiz component from an ActivityModule wrapping this activity plus the
        // application component; the next step injects the base-activity fields separately through
        // the application component.
        daggerComponent = DaggerMultiQuestionQuizDetailComponent.builder()
                .activityModule(ActivityModule(this))
                .applicationComponent(applicationComponent)
                .build()
        applicationComponent.injectDetailCardV2BaseActivity(this)
    }

    /**
     * The button index is ignored; any click simply closes the dialog.
     */
    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    override fun setCurrentCard(card: Card?) {
        // A null card is ignored, so the previously set card is kept.
        card ?: return
        setCard(card)
    }

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getSessionManagerService(): SessionManagerService? = mSessionManagerService

    override fun getCard(): Card? = card

    override fun onDataReady() {
        // Each call builds a new fragment that replaces the container's contents, and the field is
        // pointed at this newest instance.
        fragment = MultiQuestionQuizDetailFragment.newInstance(card, false, -1)
        replaceFragment(R.id.frameLayout_fragmentContainer, fragment)
    }

    override fun getCardId(): String? {
        return EdPresentationConstant.ScreenType.MULTI_QUESTION_QUIZ_DETAIL_SCREEN
    }

    override fun onCardFetched() {
        // The bound toolbar views are handed to CardDetailUtil along with user, card and
        // organization, and the callback supplies author-click and profile-click behaviour.
        CardDetailUtil.setupAuthorToolbar(
                activityContext,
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
                    // The author is the card's author passed in by the util, and this activity's
                    // user is passed as the second user.
                    override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                        return UserOnClickListener(
                                context,
                                mSessionManagerService,
                                author,
                                this@MultiQuestionQuizDetailActivity.user,
                                null)
                    }

                    override fun onProfileClick() {
                        BaseNavigator.openProfileV5(activityContext)
                    }
                },
                mGroupDrawableIconContainer,
                mBackArrowIcon)
    }

    /**
     * Logs a failed card detail workflow.
     */
    override fun showError(errorMsg: String?) {
        // Before settings have loaded, the error is dropped without logging.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Multi Question Card detail workflow failed! $errorMsg")
        }
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    /**
     * If the fragment is full screen, the first back press only leaves full screen and returns; a
     * second press finishes the activity with the slide-out transition.
     */
    override fun onBackPressed() {
        fragment?.let {
            if (it.isFullScreen) {
                it.exitFullScreen()
                return
            }
        }
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setHandlerView(this)
        // A missing card_id extra becomes an empty string instead of null.
        super.setCardId(intent.getStringExtra("card_id") ?: "")

        setContentView(R.layout.activity_multi_question_quiz_detail)
        // Binding has to follow setContentView because the bound views are looked up in the layout
        // it inflates.
        unbinder = ButterKnife.bind(this)

        // Built after binding, so the component and the injected base fields exist before any card
        // callbacks use mSessionManagerService.
        initComponent()

        // get the screen type
        screenType = intent.getStringExtra("screen_type")

        // get activity context
        activityContext = this
    }

    override fun onDestroy() {
        // Unbinds the views and cancels any pending snackbar hide, so the util no longer acts on
        // this screen's views.
        super.onDestroy()
        unbinder?.unbind()
        CustomSnackBarUtil.cancelHide()
    }

    /**
     * Only status values 1 and 2 lead to any output. For example, a curator-channel edit with
     * status 2 shows an alert and no snackbar. A self-assign with status 1 leaves the message
     * null, so nothing appears. Any other action maps status 2 to the message for true and status
     * 1 to the message for false.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        var snackBarMessage: String? = null

        cardActionDataEvent?.let {
            val status = cardActionDataEvent.status
            if (cardActionDataEvent.isCuratorChannel && "card_action_type_edit".equals(cardActionDataEvent.action, ignoreCase = true) && status == 2) {
                // The organization id falls back to 0 when no organization is set.
                DialogBuilderUtil.showAlertDialog(
                    activityContext,
                    null,
                    mCuratorChannelContentSuccessfulMessage,
                    mOk,
                    null,
                    DialogInterface.OnClickListener { di, i -> dismissDialog(di, i) },
                    null,
                    true,
                    organization?.id ?: 0)
            } else if (cardActionDataEvent.isSelfAssign && "card_action_type_assign".equals(cardActionDataEvent.action, ignoreCase = true)) {
                // Self-assign events only produce a message at status 2; unlike other actions,
                // status 1 yields nothing.
                if (status == 2) {
                    snackBarMessage = AdapterItemCommonMethod.getActionMessage(activityContext, cardActionDataEvent.action, true)
                }
            } else if (status == 2) {
                snackBarMessage = AdapterItemCommonMethod.getActionMessage(activityContext, cardActionDataEvent.action, true)
            } else if (status == 1) {
                snackBarMessage = AdapterItemCommonMethod.getActionMessage(activityContext, cardActionDataEvent.action, false)
            }

            // The snackbar appears only when one of the branches produced a non-empty message.
            if (isNotEmptyString(snackBarMessage)) {
                CustomSnackBarUtil.showSnackBar(snackBarMessage,
                        mCustomSnackBarContainer,
                        mCustomSnackBarMessageTV,
                        mCustomSnackBarAnimationView,
                        mCustomSnackBarNegativeTV,
                        mCustomSnackBarPositiveTV,
                        activityContext,
                        null)
            }
        }
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        showOverflowMenu(card)
    }

    /**
     * Each bottom-sheet action is forwarded to the current fragment through a safe call. Dismiss,
     * remove-from-channel, dismiss-assignment, remove-interest and error callbacks do nothing.
     * Publish and bookmark return null instead of a Single.
     */
    private fun showOverflowMenu(card: Card?) {
        CustomBottomSheetDialog(
                activityContext,
                card,
                screenType,
                user,
                organization,
                mSessionManagerService,
                null,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    // Both promote and toggle-featured ask the fragment to show its locked-content
                    // state for the card.
                    override fun promoteCard(card: Card) {
                        fragment?.showLockedContentState(card)
                    }

                    override fun publishCard(cardId: String): Single<*>? = null

                    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                        fragment?.onDeleteCardClick(card, deletedSuccessfulMessage)
                    }

                    override fun unpromoteCard(card: Card?) {
                        fragment?.onCardUpdated2(card)
                    }

                    override fun dismissCard(card: Card?) {
                    }

                    override fun removeCardFromChannel(card: Card) {
                    }

                    override fun toggleFeaturedCard(card: Card?) {
                        fragment?.showLockedContentState(card)
                    }

                    override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? = null
                    // Marking as incomplete makes the fragment show its paid-content state.
                    override fun markAsIncomplete(card: Card) {
                        fragment?.showPaidContentState(card)
                    }

                    override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                        dialog.dismiss()
                    }

                    override fun dismissAssignment(card: Card) {}
                    override fun removeInterestTopic(card: Card?) {}

                    // Qualified with the activity so it calls the activity's showMessage and not
                    // this listener method itself.
                    override fun showMessage(message: String) {
                        this@MultiQuestionQuizDetailActivity.showMessage(message)
                    }

                    override fun showErrorMessage(message: String) {}
                }
        ).show()
    }

    /**
     * Goes through onBackPressed, so while the fragment is full screen this only exits full screen
     * rather than closing the screen.
     */
    override fun refreshView() {
        onBackPressed()
    }

    companion object {
        /**
         * The intent carries no extras; onCreate reads card_id and screen_type from it, so callers
         * add them, and a missing card_id becomes an empty string.
         */
        @JvmStatic
        fun newIntent(context: Context?) = Intent(context, MultiQuestionQuizDetailActivity::class.java)
    }
}
