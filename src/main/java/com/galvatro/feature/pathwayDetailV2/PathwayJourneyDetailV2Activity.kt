/*
 * Hosts the detail screen for a card that is either a pathway (pack) or a journey, and shows the
 * matching fragment once the card data is ready. onCreate reads ids and flags from the launch
 * intent, binds views with ButterKnife, builds the Dagger component and wires the media bottom
 * sheet, in that order. Most overflow-menu callbacks check the type of the activity's current card
 * and pass the action to pathwayFragment or journeyFragment. They do nothing when neither type
 * matches or that fragment does not exist yet. Before a consumption screen opens, card progress
 * goes through the session manager. The bottom sheet's expanded state and the stopped flag decide
 * how the back button and delayed sheet expansion behave.
 */
package com.galvatro.feature.pathwayDetailV2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.journeyDetailV2.JourneyDetailV2Fragment
import com.galvatro.feature.pathwayDetailV2.listener.PathwayJourneyDetailV2FragmentListener
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.user.event.UserBadgeEvent
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.greenrobot.event.EventBus
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Suppresses deprecation warnings across the class, which covers calls such as the no-argument
 * Handler constructor in onMediaReset.
 */
@Suppress("DEPRECATION")
class PathwayJourneyDetailV2Activity: DetailCardV2BaseActivity(), HasComponent<PathwayJourneyDetailV2Component>, PathwayJourneyDetailV2FragmentListener {

  /**
   * Built in initComponent during onCreate and returned by getComponent; it stays null until then.
   */
  private var component: PathwayJourneyDetailV2Component? = null

  @BindView(R.id.iv_toolbarV2_overflowMenu)
  lateinit var mIvThreeDotMenuIcon: AppCompatImageView

  @BindView(R.id.iv_toolbarV2_userImage)
  lateinit var mIvAuthorImage: AppCompatImageView

  @BindView(R.id.iv_toolbarV2_backArrow)
  lateinit var mBackArrowIcon: AppCompatImageView

  @BindView(R.id.iv_toolbarV2_drawableIcon)
  lateinit var mIvDrawableIcon: AppCompatImageView

  @BindView(R.id.tv_toolbarV2_userName)
  lateinit var mTvAuthorName: AppCompatTextView

  @BindView(R.id.tv_toolbarV2_jobTitle)
  lateinit var mTvAuthorJobTitle: AppCompatTextView

  @BindView(R.id.tv_toolbarV2_iconText)
  lateinit var mTvDrawableIconText: AppCompatTextView

  @BindView(R.id.iv_toolbarV2_suspendedIcon)
  lateinit var mIvSuspendedIcon: AppCompatImageView

  @BindView(R.id.toolbar_v2)
  lateinit var mToolbar: Toolbar

  @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
  lateinit var mGroupDrawableIconContainer: Group

  @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
  lateinit var mIvPrivateLockIcon: AppCompatImageView

  /**
   * Container whose BottomSheetBehavior drives the media sheet; the media listener toggles its
   * visibility between GONE and VISIBLE.
   */
  @BindView(R.id.layout_journey_media_bottom_sheet)
  lateinit var mLayoutMediaBottomSheet: ConstraintLayout

  @BindString(R.string.assign_confirm_text)
  lateinit var mConfirmStr: String
  @BindString(R.string.cancel_label)
  lateinit var mCancelLabel: String
  @BindString(R.string.pathway_delete_successfully_message)
  lateinit var mPathwayDeleteSuccessfulStr: String
  @BindString(R.string.please_note)
  lateinit var mPleaseNoteStr: String
  @BindString(R.string.mark_as_incomplete_message_text)
  lateinit var mMarkAsIncompleteMessageStr: String

  private var unbinder : Unbinder? = null

  /**
   * Assigned to this activity in onCreate and used as the Context for navigators, dialogs and the
   * toolbar setup; null before onCreate.
   */
  private var context: Context? = null
  /**
   * Stays null when the media fragment is missing, so onBackPressed and onMediaReset check it
   * before use.
   */
  private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
  /**
   * onDataReady creates at most one of pathwayFragment and journeyFragment, depending on the card
   * type. Because every call on them is null-safe, callbacks that arrive earlier do nothing.
   */
  private var pathwayFragment: PathwayDetailV2Fragment? = null
  private var journeyFragment: JourneyDetailV2Fragment? = null
  /**
   * Set by the expand/collapse listener; while true, back collapses the sheet instead of leaving
   * the screen.
   */
  private var isExpanded = false

  private var pathwayId:String? = null
  private var subCardId:String? = null
  private var screenType:String? = null
  /**
   * Read from the intent with a default of false, so it is never null after onCreate.
   */
  private var scrollToJourneySectionOrNot: Boolean? = null
  /**
   * True between onStop and onStart; onMediaReset checks it so the sheet is not expanded while the
   * activity is stopped.
   */
  private var stopped: Boolean = false

  companion object{
    /**
     * Intent extra keys read in onCreate. newIntent puts none of them, so callers must add the
     * extras they need.
     */
    private const val SCROLL_TO_JOURNEY_SECTION = "scroll_to_journey_section"
    private const val PATHWAY_ID = "pathway_id"
    private const val SUB_CARD_ID = "sub_card_id"
    private const val SCREEN_TYPE = "screen_type"
    private const val CARD_ID = "card_id"

    @JvmStatic
    fun newIntent(context: Context): Intent {
      return Intent(context, PathwayJourneyDetailV2Activity::class.java)
    }
  }

  /**
   * Builds the screen component from the application component and an ActivityModule for this
   * activity, then injects through the application component; onCreate calls it after view
   * binding.
   */
  private fun initComponent() {
    component = DaggerPathwayJourneyDetailV2Component
        .builder()
        .applicationComponent(applicationComponent)
        .activityModule(ActivityModule(this))
        .build()


    // Inject the Activity components
    applicationComponent.injectDetailCardV2BaseActivity(this)
  }

  /**
   * Wires the media bottom sheet to the embedded MediaBottomSheetFragment; without that fragment,
   * the behavior stays null and no listeners are attached.
   */
  private fun setupBottomSheet(){
    try {
      // The nullable cast yields null instead of throwing when no fragment has that id.
      val fragment = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
      fragment?.let {
        bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
        it.setBottomSheetBehavior(bottomSheetBehavior)
        it.attachListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {

          override fun onMediaLoaded() {
            // Loading media only reveals the sheet; it does not change its expanded state.
            if (mLayoutMediaBottomSheet.visibility == View.GONE) {
              mLayoutMediaBottomSheet.visibility = View.VISIBLE
            }
          }

          override fun onClose() {
            mLayoutMediaBottomSheet.visibility = View.GONE
          }

          override fun getUser(): User? = this@PathwayJourneyDetailV2Activity.user

          override fun getSessionManager(): SessionManagerService? = mSessionManagerService

          override fun onSlide2(offset: Float) {
          }

          // Only a reset that makes a hidden sheet visible asks for expansion, and that request is
          // posted 10 ms later. For example, a reset while the sheet is already VISIBLE leaves its
          // state unchanged.
          override fun onMediaReset() {
            if (mLayoutMediaBottomSheet.visibility == View.GONE) {
              mLayoutMediaBottomSheet.visibility = View.VISIBLE
              if (!stopped)
                Handler().postDelayed( { bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED }, 10)
            }
          }
        })

        it.setExpandCollapseListener(object : MediaBottomSheetFragment.MediaBottomSheetExpandAndCollapsedListener {
          override fun onExpanded() {
            this@PathwayJourneyDetailV2Activity.isExpanded = true
          }

          override fun onDragging() {
          }

          override fun onCollapsed() {
            this@PathwayJourneyDetailV2Activity.isExpanded = false
          }
        })
      }
    }catch (e: Exception){
      if(EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception inside setupBottomSheet of DetailedPathwayFragment : ${e.message}")
      }
    }
  }

  private fun postUserBadgeEvent() {
    EventBus.getDefault().post(UserBadgeEvent().also { it.enabled = true })
  }

  /**
   * The dialog's screen label comes from the activity's own card type, while the card argument is
   * the one the menu acts on; these can differ when a fragment opens the menu for a child card.
   */
  private fun showOverflowMenu(card: Card?) {

    // Callbacks with empty bodies make those menu actions no-ops on this screen.
    CustomBottomSheetDialog(context, card, if(CardTypeUtil.isPack(this@PathwayJourneyDetailV2Activity.card)) "pathway_detail_screen" else "journey_detail_screen", user, organization, mSessionManagerService, null,object : CustomBottomSheetDialog.OnBottomSheetItemClickListener{
      override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
        if (CardTypeUtil.isPack(this@PathwayJourneyDetailV2Activity.card)){
          pathwayFragment?.deleteCardWithMessage(card, deletedSuccessfulMessage)
        }else if (CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.card)){
          journeyFragment?.deleteCard(card, deletedSuccessfulMessage)
        }
      }

      override fun promoteCard(card: Card) {
      }

      override fun unpromoteCard(card: Card?) {
      }

      override fun dismissAssignment(card: Card?) {
      }

      override fun dismissCard(card: Card?) {
        if (CardTypeUtil.isPack(this@PathwayJourneyDetailV2Activity.card)){
          pathwayFragment?.refreshCard(card)
        }else if (CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.card)){
          journeyFragment?.refreshCard(card)
        }
      }

      override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
        dialog.dismiss()
      }

      override fun removeInterestTopic(card: Card) {
      }

      override fun showMessage(message: String) {
        this@PathwayJourneyDetailV2Activity.showMessage(message)
      }

      // Returns the fragment's request so the dialog can subscribe to it; it is null when the card
      // type matches neither branch or the fragment is absent.
      override fun publishCard(cardId: String): Single<*>? {
        if (CardTypeUtil.isPack(this@PathwayJourneyDetailV2Activity.card)) {
          return pathwayFragment?.publishCard(cardId)
        } else if (CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.card)) {
          return journeyFragment?.buildCardRequest(cardId)
        }
        return null
      }

      override fun removeCardFromChannel(card: Card?) {
        if (CardTypeUtil.isPack(this@PathwayJourneyDetailV2Activity.card)) {
          pathwayFragment?.showPrivateCardState(card)
        } else if (CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.card)) {
          journeyFragment?.showPrivateCardState(card)
        }
      }

      // Confirming only updates the journey fragment; for a pathway the dialog is dismissed and
      // nothing else happens.
      override fun markAsIncomplete(card: Card) {
        DialogBuilderUtil.showAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, { dialog, which ->
          dialog.dismiss()
          if (which == DialogInterface.BUTTON_POSITIVE) {
            if (CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.card)) {
              journeyFragment?.showPaidContentState(card)
            }
          }
        }, null, true, 0)
      }

      override fun showErrorMessage(message: String) {
        this@PathwayJourneyDetailV2Activity.showMessage(message)
      }

      // Same routing as publishCard: a null Single means no bookmark request was built.
      override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
        if (CardTypeUtil.isPack(this@PathwayJourneyDetailV2Activity.card)) {
          return pathwayFragment?.bookmarkCard(card, isBookmark)
        } else if (CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.card)) {
          return journeyFragment?.buildBookmarkRequest(card, isBookmark)
        }
        return null
      }

      override fun toggleFeaturedCard(card: Card?) {
        if (CardTypeUtil.isPack(this@PathwayJourneyDetailV2Activity.card)) {
          pathwayFragment?.onCardUpdated(card)
        } else if (CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.card)) {
          journeyFragment?.onCardUpdated(card)
        }
      }

    }).show()
  }

  /**
   * The card id is handed to the base class before the layout is set; a missing extra becomes an
   * empty string instead of null.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHandlerView(this)
    val intent = intent
    val cardId = intent.getStringExtra(CARD_ID)
    setCardId(cardId ?: "")

    setContentView(R.layout.activity_pathway_journey_detail_v2)
    unbinder = ButterKnife.bind(this)

    context = this
    initComponent()

    val intent1 = intent
    screenType = intent1.getStringExtra(SCREEN_TYPE)
    pathwayId = intent1.getStringExtra(PATHWAY_ID)
    scrollToJourneySectionOrNot = intent1.getBooleanExtra(SCROLL_TO_JOURNEY_SECTION, false)
    // A missing sub-card id also becomes empty, and onDataReady passes it to whichever fragment it
    // creates.
    subCardId = intent1.getStringExtra(SUB_CARD_ID)?:""
    setupBottomSheet()
  }

  override fun onDestroy() {
    super.onDestroy()
    unbinder?.unbind()
  }

  /**
   * greenrobot EventBus delivers UpdateCardEvent to methods with this name on the main thread for
   * registered subscribers.
   */
  fun onEventMainThread(event: UpdateCardEvent) {
    val card = event.card
    if (card != null && event.updateState == UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT) {
      // Reacts only when the completed card is this screen's pathway, matched by id. It updates
      // the cache, posts a badge event and opens the completion screen with the launch screen
      // type.
      if ((CardTypeUtil.isPack(this@PathwayJourneyDetailV2Activity.card)) && (card.id  == this@PathwayJourneyDetailV2Activity.card?.id)) {

        PathwayJourneyCommonUtils.updateCardInCache(this@PathwayJourneyDetailV2Activity.card, user, mSessionManagerService)
        postUserBadgeEvent()
        CardNavigator.openCardCompletion(context, this@PathwayJourneyDetailV2Activity.card?.id, screenType, card.isBadgeNeedToShow)
      }
    }
  }

  /**
   * Opens completion with no screen type, unlike the event path above, and ignores a null card.
   */
  override fun showCardCompletion(card: Card?) {
    if (card != null) {
      CardNavigator.openCardCompletion(context, card.id, null, card.isBadgeNeedToShow)
    }
  }

  /**
   * Opening card detail from a fragment shows the overflow menu for that card instead of
   * navigating.
   */
  override fun openCardDetail(card: Card?, screenType: String?) {
    showOverflowMenu(card)
  }

  @OnClick(R.id.iv_toolbarV2_overflowMenu)
  fun onOverflowMenuClick() {
    showOverflowMenu(this@PathwayJourneyDetailV2Activity.card)
  }

  /**
   * Fills the author toolbar once the card is fetched; tapping the author opens that user through
   * UserOnClickListener, and the profile callback opens the profile screen.
   */
  override fun onCardFetched() {
    CardDetailUtil.setupAuthorToolbar(context, mToolbar, user, this@PathwayJourneyDetailV2Activity.card, organization, mTvAuthorName, mTvAuthorJobTitle, mIvAuthorImage,
    mIvDrawableIcon, mTvDrawableIconText, mIvThreeDotMenuIcon, mIvSuspendedIcon, mIvPrivateLockIcon, object : CardDetailUtil.ToolbarCallback{
            override fun getAuthorClickListener(context: Context?, author: User): UserOnClickListener {
              return UserOnClickListener(
                context, mSessionManagerService, author, user, null
              )
            }

            override fun onProfileClick() {
              BaseNavigator.openProfileV5(context)
            }

          }, mGroupDrawableIconContainer, mBackArrowIcon)
  }

  /**
   * Chooses the fragment by card type and replaces the container's content; a card that is neither
   * pack nor journey leaves the container empty and both fragment fields null.
   */
  override fun onDataReady() {
    if (CardTypeUtil.isPack(this@PathwayJourneyDetailV2Activity.card)) {
      pathwayFragment = PathwayDetailV2Fragment.newInstance(this@PathwayJourneyDetailV2Activity.card, false, -1, subCardId)
      replaceFragment(R.id.frameLayout_pathwayJourneyDetailV2_fragmentContainer, pathwayFragment as PathwayDetailV2Fragment)
    } else if (CardTypeUtil.isJourney(this@PathwayJourneyDetailV2Activity.card)) {
      journeyFragment = JourneyDetailV2Fragment.newInstance(subCardId)
      replaceFragment(R.id.frameLayout_pathwayJourneyDetailV2_fragmentContainer, journeyFragment as JourneyDetailV2Fragment)
    }
  }

  override fun showError(errorMsg: String?) {
    if(EdDataConstant.hasLoadedSettings) {
      Timber.e("Card detail workflow failed! $errorMsg")
    }
  }

  @OnClick(R.id.iv_toolbarV2_backArrow)
  fun onBackArrowClick() {
    onBackPressed()
  }

  /**
   * An expanded media sheet consumes the first back press by collapsing; a second press, after
   * onCollapsed clears isExpanded, finishes with the exit animation.
   */
  override fun onBackPressed() {
    if (isExpanded && bottomSheetBehavior != null) {
      bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
      return
    }

    super.onBackPressed()
    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
  }

  override fun getComponent(): PathwayJourneyDetailV2Component? {
    return component
  }

  override fun getCard(): Card? = this@PathwayJourneyDetailV2Activity.card

  override fun setCurrentCard(card: Card?) {
    this@PathwayJourneyDetailV2Activity.card = card
  }

  override fun getUser(): User? = user

  override fun getOrganization(): Organization? = organization

  /**
   * Progress is updated before the journey consumption screen opens; on error nothing opens and
   * the failure is only logged. A missing user sends uid 0.
   */
  override fun navigateToCard(card: Card?, cardList: List<Card>?, position: Int, sectionId: String?) {
    if (card == null) return
    getSessionManagerService()?.updateCardProgress(object : SingleSubscriber<Boolean>() {
      override fun onSuccess(isCardGetsUpdated: Boolean) {
        CardNavigator.openJourneyConsumption(context, card.id, position, sectionId, "individual_journey_card_screen")
      }

      override fun onError(error: Throwable) {
        if (EdDataConstant.hasLoadedSettings) {
          val message = error.message
          Timber.e("executed onError of the updateCard $message")
        }
      }
    }, card,getUser()?.uid?:0)
  }

  override fun getSessionManagerService(): SessionManagerService? = mSessionManagerService

  override fun getCardId(): String? {
    return screenType
  }

  override fun getSelectedSectionId(): String? = pathwayId

  /**
   * Stores the pack's children on the current card; does nothing while the card is null.
   */
  override fun displayPackData(packData: List<Card>) {
    this@PathwayJourneyDetailV2Activity.card?.let { card ->
      card.packData = packData
    }
  }

  /**
   * Nothing happens for a null or empty list. Otherwise the pathway fragment shows loading until
   * the progress update finishes, and on success consumption opens at the given position.
   */
  override fun displayCardList(cardList: Collection<Card>, position: Int) {
    this@PathwayJourneyDetailV2Activity.card?.let { card ->
      if(cardList.isNotNullOrEmpty()) {
        pathwayFragment?.showLoading()
        getSessionManagerService()?.updateCardProgress(object : SingleSubscriber<Boolean>() {
          override fun onSuccess(isCardGetsUpdated: Boolean) {
            pathwayFragment?.hideLoading()
            CardNavigator.openPathwayConsumption(context, card.id, position, EdDataConstant.PATHWAY_SCREEN)
          }

          override fun onError(error: Throwable) {
            pathwayFragment?.hideLoading()
            if(EdDataConstant.hasLoadedSettings) {
              val message = error.message
              Timber.e("executed onError of the updateCard $message")
            }
          }
        }, card,getUser()?.uid?:0)
      }
    }
  }

  /**
   * Refreshing goes back. If the media sheet is expanded, this only collapses it.
   */
  override fun refreshView() {
    onBackPressed()
  }

  /**
   * Clears the stopped flag so delayed sheet expansion is allowed again.
   */
  override fun onStart() {
    super.onStart()
    stopped = false
  }

  override fun onStop() {
    super.onStop()
    stopped = true
  }

  /**
   * Reports the journey-section flag read from the launch intent, which is false when the extra
   * was absent.
   */
  override fun isPathwayCompleted(): Boolean {
    return scrollToJourneySectionOrNot.isTrue()
  }
}
