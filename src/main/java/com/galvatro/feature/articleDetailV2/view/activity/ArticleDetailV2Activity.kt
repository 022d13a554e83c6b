/*
 * Hosts the article detail screen. In onCreate it reads the card id and screen type from the
 * launching intent, passes the card id to the base detail activity, binds the toolbar and snackbar
 * views, and builds the Dagger component. When the base activity reports that data is ready, it
 * creates an ArticleDetailV2Fragment and keeps it so that overflow-menu callbacks can change the
 * fragment's state. When the card has been fetched, it fills the author toolbar. EventBus card
 * action events show a snackbar whose text depends on the event status, and link opens are sent
 * either to BrowserNavigator or to a generic redirect.
 */
package com.galvatro.feature.articleDetailV2.view.activity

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
import com.galvatro.feature.articleDetailV2.di.component.ArticleDetailV2Component
import com.galvatro.feature.articleDetailV2.di.component.DaggerArticleDetailV2Component
import com.galvatro.feature.articleDetailV2.listener.ArticleDetailV2FragmentListener
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.view.CustomBottomSheetDialog
import kotlin.jvm.JvmStatic
import rx.Single
import timber.log.Timber

class ArticleDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<ArticleDetailV2Component>,
    ArticleDetailV2FragmentListener {
    // region Properties
    private var context: Context? = null
    /**
     * Read from the "screen_type" extra in onCreate and passed to the bottom sheet dialog. It is
     * null when the extra is absent.
     */
    private var screenType: String? = null
    private var unbinder: Unbinder? = null

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView
    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView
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
     * Null until onDataReady. Every bottom sheet callback reaches it through a safe call, so those
     * callbacks do nothing before then.
     */
    private var fragment: ArticleDetailV2Fragment? = null
    /**
     * Built in initComponent and exposed through getComponent for HasComponent.
     */
    private var component: ArticleDetailV2Component? = null
    // endregion

    // region View Life Cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setHandlerView(this)
        // A missing "card_id" extra becomes an empty string, so setCardId always receives a
        // non-null value.
        val cardId = intent.getStringExtra("card_id") ?: ""
        super.setCardId(cardId)
        // The layout must be set before ButterKnife.bind, because the bound views are looked up in
        // it.
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        screenType = intent.getStringExtra("screen_type")
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        // Cancels any pending hide of the custom snackbar that CustomSnackBarUtil has scheduled,
        // once the activity goes away.
        CustomSnackBarUtil.cancelHide()
    }
    // endregion

    // region Methods
    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // Uses the card currently held by the base activity, which setCurrentCard can replace.
        showBottomSheet(card)
    }

    private fun showBottomSheet(card: Card?) {
        // The dialog receives the current card, screenType, user, organization and session
        // service. The listener below passes its results back into the fragment's state methods.
        CustomBottomSheetDialog(
            context,
            card,
            screenType,
            user,
            organization,
            mSessionManagerService,
            null,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun publishCard(cardId: String): Single<*>? {
                    return null
                }

                override fun showMessage(message: String) {
                    this@ArticleDetailV2Activity.showMessage(message)
                }

                override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
                    return null
                }

                override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                    fragment?.showPrivateCardState(card)
                }

                override fun promoteCard(card: Card) {
                    fragment?.showLockedContentState(card)
                }
                override fun unpromoteCard(card: Card?) {
                    fragment?.onCardUpdated2(card)
                }
                override fun dismissAssignment(card: Card?) {
                    fragment?.showNotAuthorizedState(card)
                }

                override fun removeInterestTopic(card: Card) {
                }

                override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                override fun markAsIncomplete(card: Card) {
                    fragment?.showPaidContentState(card)
                }

                override fun showErrorMessage(message: String) {
                    // The message text is not used; the fragment is switched to its no-network
                    // state instead.
                    fragment?.onNoNetwork()
                }

                override fun dismissCard(card: Card?) {
                }

                override fun toggleFeaturedCard(card: Card?) {
                }

                override fun removeCardFromChannel(card: Card) {
                }

            }
        ).show()
    }

    private fun initComponent() {
        // Combines the application component with an ActivityModule for this activity. The result
        // is only stored, while field injection in the next step goes through the application
        // component's base-activity method.
        component = DaggerArticleDetailV2Component.builder()
            .applicationComponent(applicationComponent)
            .activityModule(ActivityModule(this))
            .build()
        applicationComponent.injectDetailCardV2BaseActivity(this)
    }
    // endregion

    // region Overridden Methods
    override fun getCard(): Card? {
        return card
    }

    override fun getUser(): User? {
        return user
    }

    override fun onDataReady() {
        // The fragment is built with the current card, false and -1. It is stored for the bottom
        // sheet callbacks and placed in the common detail container, replacing any earlier
        // fragment there.
        val articleFragment = ArticleDetailV2Fragment.newInstance(card, false, -1)
        fragment = articleFragment
        replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, articleFragment)
    }

    override fun showError(errorMsg: String?) {
        // Errors are only logged, and only once EdDataConstant.hasLoadedSettings is true. Nothing
        // is shown to the user in either case.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Card detail workflow failed! $errorMsg")
        }
    }

    override fun refreshView() {
        // A refresh request closes the screen through the normal back navigation.
        onBackPressed()
    }

    override fun getComponent(): ArticleDetailV2Component? {
        return component
    }

    /**
     * Fills the author toolbar from card, user and organization, so it must run
     * after the card has been fetched.
     */
    override fun onCardFetched() {
        CardDetailUtil.setupAuthorToolbar(
                context,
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
                    override fun getAuthorClickListener(
                            context: Context?,
                            author: User
                    ): UserOnClickListener {
                        // Clicking an author opens that author, with the signed-in user and the
                        // session service passed along. The last argument is passed as null.
                        return UserOnClickListener(context, mSessionManagerService, author, user, null)
                    }

                    override fun onProfileClick() {
                        // Clicks on the user's own profile open profile V5 with only the activity
                        // context.
                        BaseNavigator.openProfileV5(context)
                    }

                },
                mGroupDrawableIconContainer,
                mBackArrowIcon
        )
    }

    // EventBus Start
    fun onEventMainThread(event: CardActionDataEvent<*>?) {
        // A null event is ignored.
        event?.let {
            var actionMessage: String? = null
            // Status 1 asks for the message with false and status 2 with true, so the same action
            // can yield two different texts. Any other status leaves actionMessage null, so no
            // snackbar appears.
            when (event.status) {
                1 -> actionMessage =
                    AdapterItemCommonMethod.getActionMessage(
                        context,
                        event.action,
                        false
                    )

                2 -> actionMessage =
                    AdapterItemCommonMethod.getActionMessage(context, event.action, true)
            }

            // The non-empty check and the snackbar text both use the status-dependent message.
            if (actionMessage.isNotEmptyString()) {
                // The snackbar uses the bound container, the message view, the animation view and
                // both action views. The last argument is passed as null.
                CustomSnackBarUtil.showSnackBar(
                    actionMessage,
                    mCustomSnackBarContainer,
                    mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    context,
                    null
                )
            }
        }
    }

    fun onEventMainThread(event: UpdateCardEvent) {
    }
    // EventBus Stop

    override fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean) {
        // Only a non-empty PDF link whose URL does not contain "sharepoint.com" goes to
        // BrowserNavigator. Every other link, including PDFs on that host, goes through
        // PresentationUtility.redirectLink. Both paths receive the user's organization id, or 0
        // when there is no user.
        if (isPDF && linkUrl.isNotEmptyString() && !linkUrl?.contains(
                "sharepoint.com"
            )!!
        ) {
            BrowserNavigator.openBrowser(
                this,
                linkUrl,
                cardTitle,
                isPDF,
                user?.organizationId ?: 0
            )
        } else {
            PresentationUtility.redirectLink(
                this,
                linkUrl,
                cardTitle,
                user?.organizationId ?: 0
            )
        }
    }

    override fun getCardId(): String? {
        return screenType
    }

    override fun setCurrentCard(card: Card?) {
        // Replaces the card held by the base activity, which getCard, the bottom sheet and the
        // toolbar setup then read.
        setCard(card)
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }
    // endregion

    // region Companion Methods
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // The intent carries no extras. Unless the caller adds "card_id" and "screen_type",
            // onCreate sees an empty card id and a null screen type.
            return Intent(context, ArticleDetailV2Activity::class.java)
        }
    }

}
