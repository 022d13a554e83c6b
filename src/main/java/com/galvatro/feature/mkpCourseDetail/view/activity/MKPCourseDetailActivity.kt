/*
 * Shows the detail screen for one course card. onCreate reads the card id and screen type from the
 * intent, binds the shared toolbar and snackbar views, and builds the Dagger component. When
 * onDataReady runs, it places an MKPCourseDetailFragment for the current card, and onCardFetched
 * fills the author toolbar. The fragment calls back through the listener interfaces for the card,
 * user, organization, session service and link opening, and overflow-menu actions are passed on to
 * fragment state methods. Card action events become either an alert dialog or a custom snackbar
 * message.
 */
package com.galvatro.feature.mkpCourseDetail.view.activity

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
import com.galvatro.feature.mkpCourseDetail.di.component.DaggerMKPCourseDetailComponent
import com.galvatro.feature.mkpCourseDetail.di.component.MKPCourseDetailComponent
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single
import timber.log.Timber

class MKPCourseDetailActivity : DetailCardV2BaseActivity(),MKPCourseDetailFragment.MKPCourseDetailFragmentListener,HasComponent<MKPCourseDetailComponent>,DetailCardCommonParamListener {

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon:AppCompatImageView

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.ok)
    lateinit var mOk: String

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
     * Set to this activity in onCreate, so it is null before then and is passed as the context to
     * the dialogs, toolbar setup and snackbar.
     */
    private var hostContext:Context?=null
    /**
     * Read from the "screen_type" extra at the end of onCreate, then given to the overflow bottom
     * sheet and returned by getCardId.
     */
    private var screenType:String?=null
    /**
     * Stays null until onDataReady runs. The overflow callbacks use safe calls, so a menu action
     * taken before the fragment exists does nothing.
     */
    private  var fragment:MKPCourseDetailFragment?=null
    /**
     * Built in setupComponent during onCreate, so getComponent returns null to any caller that
     * asks before then.
     */
    private var daggerComponent:MKPCourseDetailComponent?=null
    private var unbinder : Unbinder? = null

    /**
     * A null card is ignored, so the card already held stays in place and is not cleared.
     */
    override fun setCurrentCard(card: Card?) {
        if(card!=null)
            this.card = card
    }

    /**
     * Builds a new bottom sheet on each call from the current user, organization and session
     * service. Some actions are passed to fragment state methods, several are empty, and the two
     * Single-returning actions give null, so nothing is subscribed.
     */
    private fun showOverflowMenu(card: Card?) {
        val bottomSheetDialog = CustomBottomSheetDialog(hostContext,card,screenType,user,organization,mSessionManagerService,null,object : CustomBottomSheetDialog.OnBottomSheetItemClickListener{
            override fun promoteCard(card: Card) {
                fragment?.showLockedContentState(card)
            }

            override fun unpromoteCard(card: Card?) {
                fragment?.onCardUpdated2(card)
            }

            override fun markAsIncomplete(card: Card?) {
                fragment?.showPaidContentState(card)
            }

            override fun dismissAssignment(card: Card) {
                fragment?.showNotAuthorizedState(card)
            }

            override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                fragment?.showPrivateCardState(card)
            }

            override fun dismissCard(card: Card?) {
            }

            override fun removeCardFromChannel(card: Card?) {
            }

            override fun removeInterestTopic(card: Card) {
            }

            override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
              return null
            }

            override fun publishCard(cardId: String): Single<*>? {
                return null
            }

            override fun toggleFeaturedCard(card: Card) {
                fragment?.onCardUpdated(card)
            }

            override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                dialog.dismiss()
            }

            // The message text is dropped, and the fragment shows its no-network state instead.
            override fun showErrorMessage(message: String) {
                fragment?.onNoNetwork()
            }

            override fun showMessage(message: String) {
                // Unlike showErrorMessage, this shows the sheet's text directly as a toast.
                showToast(message)
            }

        })
        bottomSheetDialog.show()
    }

    private fun setupComponent() {
        // The component takes the application component and an ActivityModule bound to this
        // activity. It is kept so getComponent can hand it to the fragment.
        daggerComponent = DaggerMKPCourseDetailComponent.builder().applicationComponent(getApplicationComponent()).activityModule(ActivityModule(this)).build()
        // Injection goes through the application component's base-activity method, not through the
        // feature component built just above.
        getApplicationComponent().injectDetailCardV2BaseActivity(this)
    }

    override fun onCardFetched() {
        // Every view passed here comes from the ButterKnife binding in onCreate, so this has to
        // run after setContentView and bind.
        CardDetailUtil.setupAuthorToolbar(hostContext, mToolbar, user,card,organization,mTvAuthorName,mTvAuthorJobTitle,mIvAuthorImage,mIvDrawableIcon,mTvDrawableIconText,mIvThreeDotMenuIcon,mIvSuspendedIcon,mIvPrivateLockIcon,object: CardDetailUtil.ToolbarCallback{
            override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                // Each author click listener gets both the clicked author and this activity's
                // logged-in user.
                return UserOnClickListener(context,mSessionManagerService,author,this@MKPCourseDetailActivity.user,null)
            }

            override fun onProfileClick() {
                BaseNavigator.openProfileV5(hostContext)
            }

        },mGroupDrawableIconContainer,mBackArrowIcon)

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

    override fun getComponent(): MKPCourseDetailComponent? {
        return daggerComponent
    }

    override fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean) {
        // SharePoint PDFs go through the regular link redirect instead of the browser
        if (isPDF && isNotEmptyString(linkUrl) && !linkUrl!!.contains("sharepoint.com")) {
            BrowserNavigator.openBrowser(this,linkUrl,cardTitle,true, user?.organizationId ?: 0)
            return
        }
        PresentationUtility.redirectLink(this, linkUrl, cardTitle,user?.organizationId ?: 0)


    }

    override fun refreshView() {
        // A refresh request closes the screen through the same path as the back arrow, so the exit
        // animation still plays.
        onBackPressed()
    }

    override fun onDataReady() {
        fragment = MKPCourseDetailFragment.newInstance(card, false, -1)
        // The fragment replaces whatever is in the container and is kept in the field so the
        // overflow callbacks can reach it.
        replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, fragment!!)
    }

    override fun getCardId(): String? {
        return screenType
    }

    override fun showError(errorMsg: String?) {
        // The error is logged only after settings have loaded. Otherwise it is silently dropped
        // and nothing is shown to the user.
        if (EdDataConstant.hasLoadedSettings) {
           Timber.e("MKP Course detail workflow failed! $errorMsg")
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
        // Runs after the superclass handles back, replacing the default exit with a stay-still and
        // slide-out pair.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }


    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, MKPCourseDetailActivity::class.java)
        }
    }

   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHandlerView(this)
        // orEmpty turns a missing "card_id" extra into an empty string, so setCardId never
        // receives null.
        setCardId(intent.getStringExtra("card_id").orEmpty())
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        // Binding must follow setContentView, because the bound views and strings are looked up in
        // that layout.
        unbinder = ButterKnife.bind(this)
        hostContext = this
        setupComponent()

        screenType = intent.getStringExtra("screen_type")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding after the superclass's destroy releases the view references. Cancelling the
        // pending hide stops a delayed snackbar dismissal from touching released views.
        unbinder?.unbind()
        CustomSnackBarUtil.cancelHide()
    }

    /**
     * Each non-null event yields at most one of two outcomes. A curator edit with status 2 shows
     * an OK dialog. A self-assign shows a success message only at status 2, so status 1 shows
     * nothing. Any other action gives a success message at status 2 and a failure message at
     * status 1. Any other status produces nothing.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent != null) {
            val status = cardActionDataEvent.status
            var message: String? = null

            // The action match ignores case, so "CARD_ACTION_TYPE_EDIT" also counts. This branch
            // never sets message, so no snackbar follows the dialog.
            if (cardActionDataEvent.isCuratorChannel && "card_action_type_edit".equals(cardActionDataEvent.action, ignoreCase = true) && status == 2) {
                DialogBuilderUtil.showAlertDialog(hostContext, null, mCuratorChannelContentSuccessfulMessage, mOk,
                        null, DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() },
                        null, true, organization?.id ?: 0)
            } else if (cardActionDataEvent.isSelfAssign && "card_action_type_assign".equals(cardActionDataEvent.action, ignoreCase = true)) {
                if (status == 2) {
                    message = AdapterItemCommonMethod.getActionMessage(hostContext, cardActionDataEvent.action, true)
                }
            } else if (status == 2) {
                message = AdapterItemCommonMethod.getActionMessage(hostContext, cardActionDataEvent.action, true)
            } else if (status == 1) {
                message = AdapterItemCommonMethod.getActionMessage(hostContext, cardActionDataEvent.action, false)
            }

            // The snackbar appears only when one of the message branches produced non-empty text.
            if (isNotEmptyString(message)) {
                CustomSnackBarUtil.showSnackBar(message,
                        mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView,
                        mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, hostContext, null)
            }
        }
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // Passes whatever card is currently held, which may be null if none has been set.
        showOverflowMenu(card)
    }
}
