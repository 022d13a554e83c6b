/*
 * Shows the detail screen for one poll or quiz card on top of DetailCardV2BaseActivity, filling
 * the shared toolbar and hosting one fragment. onCreate reads the intent extras, binds the views
 * and builds the Dagger component. Later the base-class hooks onCardFetched and onDataReady fill
 * the author toolbar and place either a quiz or a poll fragment in the common container. The
 * isQuizCard flag and the two fragment references are shared state. Back handling, the overflow
 * bottom sheet and its callbacks use them to reach whichever fragment was created, and do nothing
 * while neither exists.
 */
package com.galvatro.feature.pollQuizDetailV2.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group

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
import com.galvatro.feature.pollQuizDetailV2.di.component.DaggerPollQuizDetailV2Component
import com.galvatro.feature.pollQuizDetailV2.di.component.PollQuizDetailV2Component
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.CustomBottomSheetDialog

import kotlin.jvm.JvmStatic

import rx.Single

import timber.log.Timber

class PollQuizDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<PollQuizDetailV2Component>, DetailCardCommonParamListener {

    //region Companion
    companion object {
        /**
         * Static so Java callers can use it without the Companion qualifier.
         */
        @JvmStatic
        fun buildIntent(context: Context): Intent {
            // The intent carries no extras. The caller must add "card_id", "screen_type" and
            // "is_quiz_card"; if "is_quiz_card" is missing, the screen shows a poll.
            return Intent(context, PollQuizDetailV2Activity::class.java)
        }
    }
    //End region

    //region Views
    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar


    /**
     * The back arrow is also handed to CardDetailUtil.setupAuthorToolbar with the other toolbar
     * views, and its click goes through onBackArrowClick.
     */
    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    /**
     * This view and the four below it make up the in-screen snackbar that onEventMainThread passes
     * to CustomSnackBarUtil.
     */
    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView
    //endregion


    //region Variable Declaration
    private var component: PollQuizDetailV2Component? = null
    /**
     * Set to this activity in onCreate and null before then; passed as the Context to
     * CardDetailUtil, CustomSnackBarUtil and the bottom sheet.
     */
    private var context: Context? = null
    /**
     * Read from the "screen_type" extra and passed to the bottom sheet dialog.
     */
    private var screenType: String? = null
    private var unbinder: Unbinder? = null
    /**
     * Only one of this field and quizFragment is set, by onDataReady according to isQuizCard.
     * Until then both are null, and the safe calls that route to them do nothing.
     */
    private var pollFragment: PollDetailV2Fragment? = null
    private var quizFragment: QuizDetailV2Fragment? = null
    /**
     * Decides which fragment is created and which fragment the back press and the bottom sheet
     * callbacks talk to; it is false unless the intent says otherwise.
     */
    private var isQuizCard: Boolean = false
    //End region

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        setHandlerView(this)
        // A missing "card_id" extra becomes an empty string rather than null.
        setCardId(intent.getStringExtra("card_id") ?: "")
        unbinder = ButterKnife.bind(this)
        context = this
        // The component is built before onCreate returns, so getComponent returns null only until
        // this point.
        initComponent()

        screenType = intent.getStringExtra("screen_type")
        isQuizCard = intent.getBooleanExtra("is_quiz_card", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        // Cancels any pending hide of the custom snackbar so it does not run after the views are
        // unbound.
        CustomSnackBarUtil.cancelHide()
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // A quiz in full-screen mode leaves full screen on back instead of closing, so two back
        // presses are needed to close it. isTrue covers the null case when quizFragment is not yet
        // created.
        if (isQuizCard && quizFragment?.isFullScreen.isTrue()) {
            quizFragment?.exitFullScreen()
        } else {
            // The exit animation is set before super.onBackPressed finishes the activity.
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            super.onBackPressed()
        }
    }

    override fun onCardFetched() {
        // Called once the base class has the card, so user, card and organization are read here
        // and not in onCreate.
        CardDetailUtil.setupAuthorToolbar(context,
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
                    override fun onProfileClick() {
                        BaseNavigator.openProfileV5(context)
                    }

                    override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                        // The listener gets the tapped author together with the signed-in user
                        // from the base class.
                        return UserOnClickListener(context, mSessionManagerService, author, user, null)
                    }
                },
                mGroupDrawableIconContainer,
                mBackArrowIcon)
    }

    //region Private methods
    /**
     * Callback will receive when a action/event is successfully completed/failed.
     *
     * @param cardActionDataEvent Object describing the card action and its status.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        // Stays null for any status other than 1 or 2, so unknown statuses show no snackbar; a
        // null event is ignored entirely.
        var message: String? = null
        cardActionDataEvent?.let {
            when (it.status) {
                1 -> {
                    // Status 1 passes false and status 2 passes true as the last argument of
                    // getActionMessage.
                    message = AdapterItemCommonMethod.getActionMessage(this@PollQuizDetailV2Activity.context, it.action, false)
                }
                2 -> {
                    message = AdapterItemCommonMethod.getActionMessage(this@PollQuizDetailV2Activity.context, it.action, true)
                }
            }

            // The snackbar is shown only when getActionMessage produced a non-empty text.
            if (isNotEmptyString(message)) {
                CustomSnackBarUtil.showSnackBar(message.orEmpty(),
                        mCustomSnackBarContainer,
                        mCustomSnackBarMessageTV,
                        mCustomSnackBarAnimationView,
                        mCustomSnackBarNegativeTV,
                        mCustomSnackBarPositiveTV, this@PollQuizDetailV2Activity.context, null)
            }
        }
    }

    private fun initComponent() {
        // Builds the per-activity graph from the application component with an ActivityModule
        // bound to this activity.
        component = DaggerPollQuizDetailV2Component.builder().applicationComponent(applicationComponent).activityModule(ActivityModule(this)).build()
        // Injection is done through the application component's method for the base activity type,
        // so it fills the base-class fields such as mSessionManagerService.
        applicationComponent.injectDetailCardV2BaseActivity(this)
    }

    override fun setCurrentCard(card: Card?) {
        // A null card is ignored and the previous card is kept.
        card?.let {
            this.card = it
        }
    }

    override fun getComponent(): PollQuizDetailV2Component? = component

    override fun getUser(): User? = this@PollQuizDetailV2Activity.user

    override fun getCard(): Card? = this@PollQuizDetailV2Activity.card

    override fun getOrganization(): Organization? = this@PollQuizDetailV2Activity.organization

    override fun getSessionManagerService(): SessionManagerService? = this@PollQuizDetailV2Activity.mSessionManagerService

    override fun onDataReady() {
        if(isQuizCard){
            // Both fragments get the same arguments; the fragment reference is kept so back
            // handling and bottom sheet callbacks can reach it. For example, with is_quiz_card
            // true only quizFragment is set and pollFragment stays null.
            quizFragment = QuizDetailV2Fragment.newInstance(card, false, -1)
            replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, quizFragment!!)
        }else{
            pollFragment = PollDetailV2Fragment.newInstance(card, false, -1)
            replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, pollFragment!!)
        }
    }

    override fun getCardId(): String? = screenType

    override fun showError(errorMessage: String?) {
        // Errors are logged only in debug builds; otherwise they are dropped and nothing is shown
        // to the user.
        if (EdDataConstant.DEBUG)
            Timber.e("Poll or Quiz Card detail workflow failed! " +
                    "$errorMessage")
    }

    /**
     * Use to display bottom sheet menu.
     */
    private fun showBottomSheet(card: Card?) {
        // Every item callback below is routed with isQuizCard to the quiz or poll fragment. If the
        // sheet is opened before onDataReady, those calls reach a null fragment and do nothing.
        CustomBottomSheetDialog(context,
                card,
                screenType,
                user,
                organization,
                mSessionManagerService,
                null,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun dismissCard(card: Card?) {
                    }

                    override fun toggleFeaturedCard(card: Card?) {
                    }

                    override fun removeCardFromChannel(card: Card) {
                    }

                    override fun promoteCard(card: Card?) {
                        if(isQuizCard) quizFragment?.showLockedContentState(card) else pollFragment?.showLockedContentState(card)
                    }
                    override fun unpromoteCard(card: Card?) {
                        if(isQuizCard) quizFragment?.onCardUpdated2(card) else pollFragment?.onCardUpdated2(card)
                    }
                    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                        if(isQuizCard) quizFragment?.showPrivateCardState(card) else pollFragment?.showPrivateCardState(card)
                    }

                    override fun markAsIncomplete(card: Card) {
                        if(isQuizCard) quizFragment?.showPaidContentState(card) else pollFragment?.showPaidContentState(card)
                    }

                    // Returns null, giving the dialog no Single to run for publishing.
                    override fun publishCard(cardId: String): Single<*>? {
                        return null
                    }

                    override fun removeInterestTopic(card: Card) {
                    }

                    override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                        // The dialog asks for its own dismissal through this callback.
                        dialog.dismiss()
                    }

                    override fun dismissAssignment(card: Card) {
                        if(isQuizCard) quizFragment?.showNotAuthorizedState(card) else pollFragment?.showNotAuthorizedState(card)
                    }

                    // Returns null, so no bookmark request Single is provided from this screen.
                    override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
                        return null
                    }

                    override fun showErrorMessage(message: String) {
                        if(isQuizCard) quizFragment?.onNoNetwork() else pollFragment?.onNoNetwork()
                    }

                    override fun showMessage(message: String) {
                        this@PollQuizDetailV2Activity.showMessage(message)
                    }
                }).show()
    }
    //End region

    //Callbacks
    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // Passes the current card, which is null until the base class has set one.
        showBottomSheet(card)
    }

    override fun refreshView() {
        // Goes through onBackPressed, so a full-screen quiz only leaves full screen, and any other
        // state closes the activity.
        onBackPressed()
    }
    //endregion
}
