/*
 * Shows a video card's detail screen. onCreate reads the card id and screen type from the intent,
 * binds views with ButterKnife and builds the Dagger component before the base-class fields are
 * injected. When onDataReady runs, a VideoDetailV2Fragment is placed in the container, and when
 * onCardFetched runs, the author toolbar is filled in. The overflow menu, back handling and
 * refreshView all act on that fragment reference. Card action events reaching onEventMainThread
 * become a custom snack bar or, for curator-channel edits, an alert dialog, using the card, user
 * and organization held by the base class.
 */
package com.galvatro.feature.videoDetailV2.view.activity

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
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.videoDetailV2.di.component.DaggerVideoDetailV2Component
import com.galvatro.feature.videoDetailV2.di.component.VideoDetailV2Component
import com.galvatro.feature.videoDetailV2.view.fragment.VideoDetailV2Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

import timber.log.Timber

class VideoDetailV2Activity : DetailCardV2BaseActivity(),
        HasComponent<VideoDetailV2Component?>, DetailCardCommonParamListener {

    /**
     * Filled from the "screen_type" extra in onCreate and stays null when the extra is absent; it
     * is passed unchanged into each overflow bottom sheet.
     */
    private var screenType: String? = null

    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.ok)
    lateinit var mOk: String
    /**
     * Set to this in onCreate and used as the Context for dialogs, the snack bar and toolbar
     * setup; it is null before onCreate runs.
     */
    private var activityContext: Context? = null
    /**
     * Stays null until onDataReady, and every use goes through a safe call, so menu callbacks or
     * back presses before then skip the fragment.
     */
    private var fragment: VideoDetailV2Fragment? = null
    private var component: VideoDetailV2Component? = null
    /**
     * Kept so onDestroy can release the bindings made in onCreate.
     */
    private var unbinder: Unbinder? = null

    /**
     * These five views are always passed together to CustomSnackBarUtil.showSnackBar as the snack
     * bar's container, message, animation and two action buttons.
     */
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHandlerView(this)
        // A missing "card_id" extra becomes an empty string rather than null.
        setCardId(intent.getStringExtra("card_id") ?: "")
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        // Binding must follow setContentView, because the @BindView ids are looked up in the
        // layout inflated there; the @OnClick handlers are also attached here.
        unbinder = ButterKnife.bind(this)
        activityContext = this
        // Runs before screenType is read but after binding, so the component and injected services
        // exist before any later lifecycle callback uses them.
        injectDependencies2()
        screenType = intent.getStringExtra("screen_type")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe call because unbinder is only set once onCreate reaches the bind step.
        unbinder?.unbind()
        CustomSnackBarUtil.cancelHide()
    }

    /**
     * A new dialog is built on each call from the current user, organization, session manager and
     * screen type, so it reflects the card at the moment of the click.
     */
    private fun showOverflowMenu(card: Card?) {
        // The delete and bookmark callbacks return null and the pin, edit and share
        // callbacks do nothing, so from this screen those actions only change UI state through the
        // remaining callbacks.
        val customBottomSheetDialog = CustomBottomSheetDialog(activityContext, card, screenType, user, organization, mSessionManagerService, null, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            override fun removeInterestTopic(card: Card) {
            }

            override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                // Dismisses the dialog instance handed back by the sheet, not a stored reference.
                dialog.dismiss()
            }

            // Requests are not made from this screen
            override fun publishCard(cardId: String): Single<*>? {
                return null
            }

            override fun promoteCard(card: Card?) {
                fragment?.showLockedContentState(card)
            }

            override fun unpromoteCard(card: Card?) {
                fragment?.onCardUpdated2(card)
            }

            override fun showMessage(message: String) {
                // Qualified with the activity so the call does not resolve to this override and
                // recurse into itself.
                this@VideoDetailV2Activity.showMessage(message)
            }

            override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                fragment?.showPrivateCardState(card)
            }

            override fun markAsIncomplete(card: Card) {
                fragment?.showPaidContentState(card)
            }

            override fun removeCardFromChannel(card: Card) {
            }

            override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
                return null
            }

            override fun toggleFeaturedCard(card: Card?) {
            }

            override fun showErrorMessage(message: String) {
                fragment?.onDismissAssignmentRequested()
            }

            override fun dismissAssignment(card: Card) {
                fragment?.showNotAuthorizedState(card)
            }

            override fun dismissCard(card: Card?) {
            }
        })
        customBottomSheetDialog.show()
    }

    /**
     * Wired by ButterKnife.bind in onCreate; the card may still be null here if it has not been
     * fetched yet.
     */
    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        showOverflowMenu(card)
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    /**
     * Stores the feature component for getComponent, then injects the base-class fields such as
     * mSessionManagerService through the application component.
     */
    private fun injectDependencies2() {
        component = DaggerVideoDetailV2Component.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(ActivityModule(this))
                .build()
        getApplicationComponent().injectDetailCardV2BaseActivity(this)
    }

    /**
     * Returns null until injectDependencies2 has run in onCreate.
     */
    override fun getComponent(): VideoDetailV2Component? {
        return component
    }

    override fun getUser(): User? {
        return user
    }

    override fun setCurrentCard(card: Card?) {
        setCard(card)
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getCard(): Card? {
        return card
    }

    override fun getCardId(): String? {
        return screenType
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * The error is only logged, and only once settings have loaded; nothing is shown to the user
     * either way.
     */
    override fun showError(errorMsg: String?) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("PodCast Card detail workflow failed! $errorMsg")
        }
    }

    /**
     * Routed through onBackPressed, so while the fragment is full screen a refresh only exits full
     * screen instead of closing the screen.
     */
    override fun refreshView() {
        onBackPressed()
    }

    /**
     * Each call builds a new fragment for the current card and replaces whatever is in the
     * container, and the field then points at the newest one.
     */
    override fun onDataReady() {
        fragment = VideoDetailV2Fragment.newInstance(card, false, -1)
        replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, fragment)
    }

    /**
     * Each event produces at most one outcome. A curator-channel edit with status 2 shows only the
     * dialog, because message stays null. A self-assign event with status 1 shows nothing, because
     * its branch catches it before the generic status checks. Any other action with status 2 or 1
     * gets its message with true or false respectively. A null event is ignored.
     */
    fun onEventMainThread(event: CardActionDataEvent<*>?) {
        if (event != null) {
            var message: String? = null
            val status = event.status
            // The action comparison ignores case, so "CARD_ACTION_TYPE_EDIT" matches too.
            if (event.isCuratorChannel && "card_action_type_edit".equals(event.action, true) && status == 2) {
                // The organization id falls back to 0 when organization is null.
                DialogBuilderUtil.showAlertDialog(activityContext, null, mCuratorChannelContentSuccessfulMessage, mOk, null, DialogInterface.OnClickListener { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }, null, true, organization?.id ?: 0)
            } else if (event.isSelfAssign && "card_action_type_assign".equals(event.action, true)) {
                if (status == 2) {
                    message = AdapterItemCommonMethod.getActionMessage(activityContext, event.action, true)
                }
            } else if (status == 2) {
                message = AdapterItemCommonMethod.getActionMessage(activityContext, event.action, true)
            } else if (status == 1) {
                message = AdapterItemCommonMethod.getActionMessage(activityContext, event.action, false)
            }
            // Blocks the empty and null messages left by unmatched branches; the elvis only
            // satisfies the non-null parameter type.
            if (isNotEmptyString(message)) {
                CustomSnackBarUtil.showSnackBar(message ?: "",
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

    /**
     * Hands all toolbar views to CardDetailUtil along with a callback, so author clicks and
     * profile navigation are resolved there through the two methods below.
     */
    override fun onCardFetched() {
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
                    // The author listener is built with the logged-in user (user) so that it can
                    // be compared against the card's author.
                    override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                        // The clicked author and the logged-in user are passed as separate
                        // arguments.
                        return UserOnClickListener(context, mSessionManagerService, author, user, null)
                    }

                    override fun onProfileClick() {
                        // Uses the activity's context rather than the context the toolbar supplies
                        // to getAuthorClickListener.
                        BaseNavigator.openProfileV5(activityContext)
                    }
                },
                mGroupDrawableIconContainer,
                mBackArrowIcon)
    }

    override fun onBackPressed() {
        // isTrue treats a null fragment or null flag as false, so without a fragment the screen
        // simply closes.
        if (isTrue(fragment?.isFullScreen)) {
            fragment?.exitFullScreen()
        } else {
            // Sets a stay-still enter animation and an out exit animation for the transition back.
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // No extras are added here, so unless the caller adds "card_id" and "screen_type",
            // onCreate falls back to an empty card id and a null screen type.
            return Intent(context, VideoDetailV2Activity::class.java)
        }
    }
}
