/*
 * Hosts the detail screen for a podcast card. onCreate reads a card id and a screen type from the
 * intent, hands the id to the base activity and injects it through the application component. When
 * the base reports the card fetched, the author toolbar is filled; when data is ready, a
 * PodcastDetailV2Fragment for the card goes into the container. Card action events become an alert
 * dialog or a custom snack bar, and the overflow icon opens a bottom sheet whose callbacks forward
 * to the fragment field, so they do nothing until onDataReady has run.
 */
package com.galvatro.feature.podcastDetailV2.view.activity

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
import com.galvatro.feature.podcastDetailV2.di.component.DaggerPodcastDetailV2Component
import com.galvatro.feature.podcastDetailV2.di.component.PodcastDetailV2Component
import com.galvatro.feature.podcastDetailV2.view.fragment.PodcastDetailV2Fragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.view.CustomBottomSheetDialog

import kotlin.jvm.JvmStatic

import rx.Single

import timber.log.Timber

/**
 * Serves hosted fragments as their DetailCardCommonParamListener, handing back the user,
 * organization, session service and card held by the base activity, and supplies the podcast
 * component through HasComponent.
 */
class PodcastDetailV2Activity : DetailCardV2BaseActivity(), DetailCardCommonParamListener, HasComponent<PodcastDetailV2Component> {

    /**
     * Read from the "screen_type" extra in onCreate and null when absent; passed to the bottom
     * sheet and returned by getCardId.
     */
    private var screenType: String? = null
    /**
     * Set to this activity in onCreate and used as the Context for dialogs, snack bars and
     * navigation; null before onCreate.
     */
    private var activity: Context? = null
    private var component: PodcastDetailV2Component? = null
    /**
     * Assigned only in onDataReady, so the safe calls in the bottom sheet callbacks are skipped
     * before the card data is ready.
     */
    private var fragment: PodcastDetailV2Fragment? = null

    /**
     * The bound views and strings are lateinit and filled by ButterKnife.bind in onCreate; reading
     * one before that throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView
    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView
    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView
    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView
    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView
    /**
     * These snack bar views are passed together to CustomSnackBarUtil.showSnackBar, which drives
     * the message, animation and both buttons.
     */
    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView
    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView
    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String
    @BindString(R.string.ok)
    lateinit var mOk: String
    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View
    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    /**
     * Kept from ButterKnife.bind so the bindings can be released in onDestroy.
     */
    private var unbinder: Unbinder? = null

    companion object {
        /**
         * Lets Java callers use PodcastDetailV2Activity.newIntent directly; the intent has no
         * extras, so callers must add "card_id" and "screen_type" themselves.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, PodcastDetailV2Activity::class.java)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The handler view and card id reach the base before the layout is set; a missing
        // "card_id" extra becomes an empty string rather than null.
        super.setHandlerView(this)
        val cardId = super.getIntent().getStringExtra("card_id")
        super.setCardId(cardId ?: "")
        // Must come before ButterKnife.bind, which looks the annotated ids up in this content
        // view.
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        unbinder = ButterKnife.bind(this)
        activity = this
        // Runs after activity is set, so injected fields such as mSessionManagerService exist
        // before any card callback uses them.
        initComponent()
        screenType = intent.getStringExtra("screen_type")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds after the base teardown and cancels any pending snack bar hide so it cannot
        // touch the released views.
        unbinder?.unbind()
        CustomSnackBarUtil.cancelHide()
    }

    private fun initComponent() {
        // This component is only handed out through getComponent; the activity itself is injected
        // by the application component below.
        component = DaggerPodcastDetailV2Component.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(ActivityModule(this))
                .build()
        // the activity itself is injected through the application component
        getApplicationComponent().injectDetailCardV2BaseActivity(this)
    }

    /**
     * Status 2 is treated as success and 1 as failure. A curator channel edit with status 2 shows
     * only an alert. A self assign with status 1 shows nothing. Any other action shows the success
     * or failure message, and any other status shows nothing.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent != null) {
            val status = cardActionDataEvent.status
            var snackBarMessage: String? = null
            if (cardActionDataEvent.isCuratorChannel && "card_action_type_edit".equals(cardActionDataEvent.action, ignoreCase = true) && status == 2) {
                // Passes 0 as the organization id when no organization is loaded.
                DialogBuilderUtil.showAlertDialog(activity, null, mCuratorChannelContentSuccessfulMessage, mOk, null, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }, null, true, organization?.id ?: 0)
            } else {
                if (cardActionDataEvent.isSelfAssign && "card_action_type_assign".equals(cardActionDataEvent.action, ignoreCase = true)) {
                    if (status == 2) {
                        snackBarMessage = AdapterItemCommonMethod.getActionMessage(activity, cardActionDataEvent.action, true)
                    }
                } else if (status == 2) {
                    snackBarMessage = AdapterItemCommonMethod.getActionMessage(activity, cardActionDataEvent.action, true)
                } else if (status == 1) {
                    snackBarMessage = AdapterItemCommonMethod.getActionMessage(activity, cardActionDataEvent.action, false)
                }
            }
            // The snack bar appears only when one of the branches above produced a non-empty
            // message.
            if (isNotEmptyString(snackBarMessage)) {
                CustomSnackBarUtil.showSnackBar(snackBarMessage, mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, activity, null)
            }
        }
    }

    override fun onCardFetched() {
        // Called by the base once the card is fetched; the callback gives author clicks a
        // UserOnClickListener built from the session service, and profile clicks open the profile
        // screen.
        CardDetailUtil.setupAuthorToolbar(activity, mToolbar, user, card, organization, mTvAuthorName, mTvAuthorJobTitle, mIvAuthorImage, mIvDrawableIcon, mTvDrawableIconText, mIvThreeDotMenuIcon,
                mIvSuspendedIcon, mIvPrivateLockIcon, object : CardDetailUtil.ToolbarCallback {
            override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                return UserOnClickListener(context, mSessionManagerService, author, user, null)
            }

            override fun onProfileClick() {
                BaseNavigator.openProfileV5(activity)
            }
        }, mGroupDrawableIconContainer, mBackArrowIcon)
    }

    override fun getComponent(): PodcastDetailV2Component? {
        return component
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

    override fun onDataReady() {
        // Each call builds a new fragment and replaces the old one in the container, and the field
        // then points to the newest instance.
        fragment = PodcastDetailV2Fragment.newInstance(card, false, -1)
        replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, fragment)
    }

    override fun getCardId(): String? {
        // Returns the screen type read from the intent, not the id given to setCardId in onCreate.
        return screenType
    }

    override fun showError(errorMsg: String?) {
        // Errors are logged only after settings have loaded; before that they are dropped
        // silently.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("PodCast Card detail workflow failed! $errorMsg")
        }
    }

    override fun getCard(): Card? {
        return card
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is applied after the base back handling so it is used when this
        // screen closes.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        showBottomSheet(card)
    }

    override fun refreshView() {
        // A refresh request closes the screen through the same back path and animation.
        onBackPressed()
    }

    override fun setCurrentCard(card: Card?) {
        // A null card is ignored, so the previously held card stays in place.
        if (card != null) setCard(card)
    }

    private fun showBottomSheet(card: Card?) {
        // Most callbacks forward the card to a fragment state or update method; the ones with
        // empty bodies do nothing, and bookmarkCard and publishCard return null instead of a
        // Single.
        val bottomSheetItemClickListener = object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                dialog.dismiss()
            }

            override fun promoteCard(card: Card) {
                fragment?.showLockedContentState(card)
            }

            override fun dismissCard(card: Card?) {
            }

            override fun showErrorMessage(message: String) {
                fragment?.onNoNetwork()
            }

            override fun removeInterestTopic(card: Card) {
            }

            override fun bookmarkCard(card: Card, isBookmarked: Boolean): Single<*>? {
                return null
            }

            override fun showMessage(message: String) {
                // The qualified this is needed because an unqualified call inside the object would
                // call this same override again.
                this@PodcastDetailV2Activity.showMessage(message)
            }

            override fun unpromoteCard(card: Card?) {
                fragment?.onCardUpdated2(card)
            }

            override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                fragment?.showPrivateCardState(card)
            }

            override fun toggleFeaturedCard(card: Card?) {
                fragment?.onCardUpdated(card)
            }

            override fun removeCardFromChannel(card: Card) {
            }

            override fun markAsIncomplete(card: Card?) {
                fragment?.showPaidContentState(card)
            }

            override fun dismissAssignment(card: Card) {
                fragment?.showNotAuthorizedState(card)
            }

            override fun publishCard(cardId: String): Single<*>? {
                return null
            }
        }
        // The dialog gets the current screen type, user, organization and session service
        // alongside the card and listener.
        CustomBottomSheetDialog(activity, card, screenType, user, organization, mSessionManagerService, null, bottomSheetItemClickListener).show()
    }

}
