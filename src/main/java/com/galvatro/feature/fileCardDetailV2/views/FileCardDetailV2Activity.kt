/*
 * Hosts the file card detail screen. onCreate reads the card id and screen type from the intent,
 * binds the toolbar and snackbar views with ButterKnife, and builds the Dagger component that
 * fragments reach through getComponent. The base activity calls back into onCardFetched, which
 * fills the author toolbar, and onDataReady, which puts FileCardDetailV2Fragment into the
 * container. The overflow menu opens a bottom sheet whose callbacks are passed on to that
 * fragment. Card action events arriving on the main thread become custom snackbar messages.
 */
package com.galvatro.feature.fileCardDetailV2.views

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
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.fileCardDetailV2.di.DaggerFileCardDetailV2Component
import com.galvatro.feature.fileCardDetailV2.di.FileCardDetailV2Component
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.view.CustomBottomSheetDialog
import kotlin.jvm.JvmStatic
import rx.Single
import timber.log.Timber

class  FileCardDetailV2Activity :
    DetailCardV2BaseActivity(),
        HasComponent<FileCardDetailV2Component>,
        DetailCardCommonParamListener{
    /**
     * Set to this activity in onCreate and null before that.
     */
    private var activityContext: Context? = null
    /**
     * Holds the "screen_type" intent extra, or null when the extra is absent; it is passed to the
     * bottom sheet.
     */
    private var screenType: String? = null
    /**
     * Comes from ButterKnife.bind in onCreate and is released in onDestroy.
     */
    private var unbinder: Unbinder? = null
    /**
     * Stays null until onDataReady runs, so every menu callback that uses it does nothing before
     * then.
     */
    private var cardDetailFragment: FileCardDetailV2Fragment? =
        null

    /**
     * Needs the bound views, so it must run after onCreate's ButterKnife.bind; reading a lateinit
     * view earlier throws UninitializedPropertyAccessException.
     */
    override fun onCardFetched() {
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
            mIvSuspendedIcon, mIvPrivateLockIcon, object : CardDetailUtil.ToolbarCallback {
                override fun getAuthorClickListener(
                    context: Context?,
                    author: User
                ): UserOnClickListener {
                    // The click listener opens the tapped author, using the session service and
                    // the current user; the last argument is left null.
                    return UserOnClickListener(
                        context,
                        mSessionManagerService,
                        author,
                        user,
                        null
                    )
                }

                override fun onProfileClick() {
                    BaseNavigator.openProfileV5(activityContext)
                }
            },
                mGroupDrawableIconContainer, mBackArrowIcon
        )
    }
    /**
     * Show overflow menu
     * @param card
     */
    private fun showOverflowMenu(card: Card?) {
        // Callbacks that touch the card reach cardDetailFragment through a safe call, so they have
        // no effect until onDataReady has created the fragment.
        val dialog = CustomBottomSheetDialog(
            activityContext,
            card,
            screenType,
            user,
            organization,
            mSessionManagerService,
            null,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun toggleFeaturedCard(card: Card?) {
                    cardDetailFragment?.onCardUpdated(card)
                }

                override fun removeCardFromChannel(card: Card?) {
                }

                override fun removeInterestTopic(card: Card) {
                }

                override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                    cardDetailFragment?.showPrivateCardState(card)
                }

                override fun dismissCard(card: Card) {
                }

                override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                    // Dismisses the dialog instance that the sheet hands back, which is the one
                    // shown below.
                    dialog.dismiss()
                }

                override fun showErrorMessage(message: String) {
                    // The qualifier is needed because this anonymous listener declares its own
                    // showMessage; an unqualified call would resolve to the listener and call
                    // itself again.
                    this@FileCardDetailV2Activity.showMessage(message)
                }

                override fun showMessage(message: String) {
                    this@FileCardDetailV2Activity.showMessage(message)
                }

                override fun publishCard(cardId: String): Single<*>? {
                    return null
                }

                override fun bookmarkCard(
                    card: Card,
                    isBookmark: Boolean
                ): Single<*>? {
                    return null
                }

                override fun promoteCard(card: Card) {
                    cardDetailFragment?.showLockedContentState(card)
                }

                override fun unpromoteCard(card: Card?) {
                    cardDetailFragment?.onCardUpdated2(card)
                }

                override fun markAsIncomplete(card: Card?) {
                    cardDetailFragment?.showPaidContentState(card)
                }

                override fun dismissAssignment(card: Card) {
                    cardDetailFragment?.showNotAuthorizedState(card)
                }
            }
        )
        dialog.show()

    }
    /**
     * ButterKnife wires this handler during bind in onCreate.
     */
    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        // Goes through onBackPressed so that the custom exit animation still applies.
        onBackPressed()
    }
    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // Passes the base class's current card, which may still be null if nothing has been
        // fetched yet.
        showOverflowMenu(card)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, FileCardDetailV2Activity::class.java)
        }
    }
    /**
     * This view and every lateinit view below are assigned by ButterKnife.bind in onCreate and
     * must not be read before that.
     */
    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView
    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView
    /**
     * Snackbar Views
     */
    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView
    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView
    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group
    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView
    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView
    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView
    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView
    /**
     * Stays null until initComponent runs, so getComponent returns null before onCreate.
     */
    private var fileCardDetailComponent: FileCardDetailV2Component? = null
    private fun initComponent() {
        // Only the application component and ActivityModule are supplied; Dagger creates the other
        // listed modules itself, which requires them to be constructible without arguments.
        fileCardDetailComponent = DaggerFileCardDetailV2Component.builder()
                .applicationComponent(applicationComponent)
                .activityModule(ActivityModule(this))
                .build()
        // Fills the base activity's injected fields from the application component, not from the
        // component built just above.
        applicationComponent.injectDetailCardV2BaseActivity(this)

    }

    override fun getComponent(): FileCardDetailV2Component? {
        return fileCardDetailComponent
    }

    override fun onDataReady() {
        // Each call builds a new fragment and replaces whatever is in the container, and
        // cardDetailFragment then points to the new one.
        cardDetailFragment =
            FileCardDetailV2Fragment.newInstance(card,
               false,
                -1
        )
        replaceFragment(
            R.id.frameLayout_commonCardDetailV2_fragmentContainer,
            cardDetailFragment
        )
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
        // The error is logged only once settings have loaded; otherwise it is dropped, and no UI
        // shows the error in either case.
        if(EdDataConstant.hasLoadedSettings) {
            Timber.e("Card detail workflow failed! $errorMsg")
        }
    }

    override fun setCurrentCard(card: Card?) {
        // A null card is ignored, so the previously set card stays current.
        card?.let {
            setCard(it)
        }
    }

    override fun refreshView() {
        // Closes the screen rather than reloading it, using the same exit animation as back
        // navigation.
        onBackPressed()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so this transition replaces the default one: the screen underneath
        // stays still while this one animates out.
        overridePendingTransition(R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHandlerView(this)
        // A missing extra becomes an empty string rather than null.
        setCardId(intent.getStringExtra("card_id") ?: "")
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        // Must follow setContentView, because ButterKnife looks up the views in the layout
        // inflated there.
        unbinder = ButterKnife.bind(this)
        activityContext = this
        // Runs after binding and before any fragment can ask getComponent for the graph.
        initComponent()
        screenType = intent.getStringExtra("screen_type")

    }

    public override fun onDestroy() {
        super.onDestroy()
        // The unbinder is null if onCreate never reached the bind call, so the check avoids a
        // crash on the !! below.
        if (unbinder != null) {
            unbinder!!.unbind()
        }
        // Cancels any pending hide that CustomSnackBarUtil scheduled for this screen's snackbar.
        CustomSnackBarUtil.cancelHide()
    }

    fun onEventMainThread(event: UpdateCardEvent) {

    }
    /**
     * Status 1 asks getActionMessage for the message variant with flag false, and status 2 asks
     * for the variant with flag true. For example, an event with status 2 shows the flag-true
     * message for its action. Any other status, or a null event, leaves finalMsg null, and nothing
     * is shown.
     */
    fun onEventMainThread(dataEvent: CardActionDataEvent<*>?) {
        var finalMsg: String? = null
        if (dataEvent != null) {
            when (dataEvent.status) {
                1 -> {
                    val msg2 = AdapterItemCommonMethod.getActionMessage(
                        activityContext,
                        dataEvent.action,
                        false
                    )
                    finalMsg = msg2
                }
                2 -> {
                    finalMsg = AdapterItemCommonMethod.getActionMessage(
                        activityContext,
                        dataEvent.action,
                        true
                    )
                }
            }
            // A null or empty message skips the snackbar entirely.
            if (isNotEmptyString(finalMsg)) {
                CustomSnackBarUtil.showSnackBar(
                    finalMsg,
                    mCustomSnackBarContainer,
                    mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    activityContext,
                    null
                )
            }
        }

    }
}
