/*
 * Shows the detail screen of a file card: its title, banner image, the first attached file's type,
 * name and size, and child fragments for rating, footer and comments. The companion's newInstance
 * sets the card and the pathway-or-journey flag. onCreate reads the user, organization, session
 * manager and screen type from the host activity, and onCreateView binds the views and finds the
 * child fragments. onActivityCreated then injects the presenter based on the host activity's type
 * and renders the card. Presenter callbacks update the held card, write its progress through the
 * session manager and post UpdateCardEvent on EventBus.getDefault(). Between onStart and
 * onDestroyView the fragment is registered on the injected bus and re-renders when an event
 * carries the same card id.
 */
package com.galvatro.feature.fileCardDetailV2.views

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent.CardUpdateState
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.CardDetailCommonView
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.fileCardDetailV2.di.FileCardDetailV2Component
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.google.android.material.card.MaterialCardView

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import com.galvatro.view.CustomBottomSheetDialog

/**
 * Serves as the view for CardDetailBasePresenter and as the listener for its footer, comment-list
 * and rating child fragments, so most overrides below are callbacks from those collaborators.
 */
class FileCardDetailV2Fragment : CardDetailBaseFragment(),
    CardDetailFooterFragment.CardFooterFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
    CardDetailCommonView {

    @BindView(R.id.coordinatorLayout_fileDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.swipeRefreshLayout_fileDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.materialCardView_fileDetailV2_imageContainer)
    lateinit var mFileImageContainer: MaterialCardView

    @BindView(R.id.iv_fileDetailV2_bannerImage)
    lateinit var mFileBannerImageView: AppCompatImageView

    @BindView(R.id.iv_fileDetailV2_blurImage)
    lateinit var mFileBlurImageView: AppCompatImageView

    @BindView(R.id.appCompatTextView_fileDetailV2_title)
    lateinit var mFileCardTitleTV: AppCompatTextView

    @BindView(R.id.file_type_item_container)
    lateinit var mFileTypeItemContainer: ConstraintLayout

    @BindView(R.id.file_type_name_tv)
    lateinit var mFileTypeNameTV: AppCompatTextView

    @BindView(R.id.file_type_image_view)
    lateinit var mFileTypeImageView: AppCompatImageView

    @BindView(R.id.file_type_size_tv)
    lateinit var mFileSizeTV: AppCompatTextView

    /**
     * Injected only by initConsumptionComponent, and only when the host is one of three activity
     * types; otherwise it stays uninitialized, which is why presenter calls go through
     * hasPresenter().
     */
    @Inject
    lateinit var mFileCardDetailV2FragmentPresenter: CardDetailBasePresenter

    /**
     * Used only to register in onStart and unregister in onDestroyView; the events this class
     * sends go through EventBus.getDefault() instead.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Shown when the tapped file's mime type is not a document type.
     */
    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    /**
     * Passed to the layout helper so that the blur image view is sized to this ratio before the
     * banner loads.
     */
    @BindString(R.string.aspect_ratio_4_3)
    lateinit var mAspectRatio4By3: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    /**
     * Placeholder handed to the banner loader in renderBanner.
     */
    @BindDrawable(R.drawable.ic_card_image_placeholder)
    lateinit var mDefaultImagePlaceHolder: Drawable

    /**
     * Icons for each file-type category, picked in renderFileStack by mime-type check.
     */
    @BindDrawable(R.drawable.ic_file_white_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_ppt)
    lateinit var mPPTTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_doc)
    lateinit var mDocsTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_text)
    lateinit var mTextTypeDrawable: Drawable

    @BindDrawable(R.drawable.ic_file_default)
    lateinit var mDefaultFileTypeDrawable: Drawable

    /**
     * Registered with a pathway or journey consumption activity, keyed by the card id, in
     * initConsumptionComponent; the host calls it when a card is selected or the consumption is
     * completed.
     */
    private val consumptionActivityListener = object : ConsumptionActivityListener {

        override fun onCardSelected(card: Card?) {
            // Asks the rating container to start mark-as-complete for the selected card; nothing
            // happens before bindChildFragments has run.
            ratingContainerFragment?.requestMarkAsComplete(card)
        }

        override fun onCompleted() {
            // Opens the card's bottom sheet using the fragment's current card, source screen type,
            // user, organization and session manager; each sheet action is routed through the
            // listener below.
            showCardBottomSheet(
                context,
                card,
                screenType,
                user,
                organization,
                sessionManagerService,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                        // The user uid falls back to 0 when no user is held, and a null card skips
                        // the delete request.
                        card?.let { nonNullCard ->
                            mFileCardDetailV2FragmentPresenter.deleteCard(nonNullCard.id, user?.uid ?: 0, false)
                        }
                    }

                    override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                        dialog.dismiss()
                    }

                    override fun markAsIncomplete(card: Card) {
                        // Asks for confirmation; only the positive button goes on, through
                        // onDeleteDialogResult, to ask the rating container for card data.
                        DialogBuilderUtil.showAlertDialog(
                            context,
                            pleaseNoteStr,
                            markAsIncompleteMessageStr,
                            confirmStr,
                            cancelLabel,
                            DialogInterface.OnClickListener { dialog, which ->
                                onDeleteDialogResult(card, dialog, which)
                            }, null, true, Color.TRANSPARENT
                        )
                    }

                    // Skipped when no presenter was injected, as happens for unrecognised host
                    // activities.
                    override fun dismissAssignment(card: Card) {
                        if (hasPresenter())
                            mFileCardDetailV2FragmentPresenter.dismissAssignment(card, user?.uid ?: 0)
                    }

                    override fun showMessage(message: String) {
                        // Qualified with the outer class so the call reaches the fragment's
                        // showMessage rather than recursing into this listener method of the same
                        // name.
                        this@FileCardDetailV2Fragment.showMessage(message)
                    }

                    override fun showErrorMessage(message: String) {
                        // Error messages use the same display path as normal messages.
                        this@FileCardDetailV2Fragment.showMessage(message)
                    }

                    override fun removeCardFromChannel(card: Card) {

                    }

                    override fun removeInterestTopic(card: Card) {

                    }

                    override fun toggleFeaturedCard(card: Card?) {

                    }

                    // Promote and unpromote are passed to the presenter, whose result returns
                    // through onPromoteStatusChanged or onPromoteStatusError.
                    override fun promoteCard(card: Card?) {
                        if (hasPresenter())
                            mFileCardDetailV2FragmentPresenter.promoteCard(card)
                    }

                    override fun unpromoteCard(card: Card?) {
                        if (hasPresenter())
                            mFileCardDetailV2FragmentPresenter.unPromoteCard(card)
                    }

                    override fun dismissCard(card: Card?) {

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
                })
        }
    }

    /**
     * Holds the host activity from onCreate; the is-checks against the consumption activity types
     * in this class read this value.
     */
    private var context: Context? = null

    /**
     * Set in onCreateView; hasView() treats a non-null value as meaning the layout exists.
     */
    private var mFileCardView: View? = null

    /**
     * Set only by newInstance, and always the opposite of isFromPathwayOrJourney.
     */
    private var isStandalone: Boolean = false

    private var isFromPathwayOrJourney: Boolean = false

    /**
     * Mirrors the last setUserVisibleHint value; a load error is shown only while this is true.
     */
    private var isVisibleToUser: Boolean = false

    /**
     * One-shot gate for view tracking: cleared when tracking fires or when the presenter confirms
     * it, and set again only by a swipe refresh.
     */
    private var canTrackView: Boolean = true

    /**
     * Passed to the presenter's loadCard; when it is true at load time, onCardLoaded also rebinds
     * the action overlays.
     */
    private var isRefreshing: Boolean = false

    /**
     * Position of this card in a pathway or journey, compared by
     * CardDetailUtil.isCurrentCardInConsumption to tell whether this page is the current one.
     */
    private var cardIndexPosition: Int = 0

    private var unbinder: Unbinder? = null

    private var card: Card? = null

    /**
     * Filled only when the fragment was created for a pathway or journey; it feeds the
     * completion-required check, the authorization check and the userId field of sub-card events.
     */
    private var parentCard: Card? = null

    /**
     * The three child fragment fields are filled by bindChildFragments; the footer and comment
     * list may stay null if their containers hold another type.
     */
    private var footerFragment: CardDetailFooterFragment? = null

    private var commentListFragment: CardDetailCommentListFragment? = null

    private var ratingContainerFragment: CardContentRatingContainerFragment? = null

    /**
     * Host activity when it implements DetailCardCommonParamListener, otherwise null, in which
     * case every call made through it is skipped.
     */
    private var paramListener: DetailCardCommonParamListener? = null

    private var user: User? = null

    private var organization: Organization? = null

    /**
     * Read from the listener's getCardId() in onCreate; it is returned by getSource() and compared
     * with USER_ASSIGNMENT in onPromoteRequested.
     */
    private var screenType: String? = null

    /**
     * Organization primary colour parsed in onCreate and used for the swipe-refresh spinner.
     */
    private var accentColor: Int = 0

    private var sessionManagerService: SessionManagerService? = null

    /**
     * These getters expose the fragment's held state to collaborators through
     * CardDetailCommonView.
     */
    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return sessionManagerService
    }

    override fun getSource(): String? {
        return screenType
    }

    override fun getCard(): Card? {
        return this.card
    }

    /**
     * The snackbar is anchored to the footer fragment's id, and both the organization id and the
     * anchor fall back to 0 when missing.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackBarWithAnchor(
            mCoordinatorLayout,
            context,
            user?.organizationId ?: 0,
            footerFragment?.id ?: 0
        )
    }

    /**
     * Ignored unless the id matches the held card, so a late callback for another card cannot
     * change this one.
     */
    override fun onCardStarted(cardId: String) {
        val card = this.card
        if (card != null && card.id == cardId) {
            card.completionState = Assignment.TYPE_STARTED
            paramListener?.setCurrentCard(card)
            postCardUpdateWithState(card, CardUpdateState.CARD_STARTED_EVENT)
        }
    }

    /**
     * Runs after the presenter records a view. It adds one to the local count so the rating
     * container shows it without a reload (41 becomes 42), and it clears the tracking gate.
     */
    override fun onCardViewStatusUpdated() {
        val card = this.card
        card?.run {
            this@FileCardDetailV2Fragment.canTrackView = false
            this.viewsCount++
            updateCardIntoCache(card)
            this@FileCardDetailV2Fragment.ratingContainerFragment?.bindCardDetailInfo(this)
            this@FileCardDetailV2Fragment.paramListener?.setCurrentCard(this)
        }
    }

    /**
     * The delete event is posted only if a card is held, but the success message and the host
     * refresh happen either way.
     */
    override fun onCardDeleted() {
        val card = this.card
        card?.run {
            postCardUpdateWithState(card, CardUpdateState.DELETE_EVENT)
        }
        showMessage(deleteSuccessMessage)
        paramListener?.refreshView()
    }

    /**
     * Adopts the updated card, passes it to the footer, caches it and posts an event flagged as
     * bookmarked with no update state.
     */
    override fun onCommentCountChanged(card: Card?) {
        card?.run {
            this@FileCardDetailV2Fragment.card = card
            this@FileCardDetailV2Fragment.footerFragment?.setCard(card)
            this@FileCardDetailV2Fragment.updateCardIntoCache(card)
            this@FileCardDetailV2Fragment.postCardUpdated(card)
        }
    }

    /**
     * Marks the held card completed. When the response carries any pathway or journey completion,
     * it posts a sub-card event with those completions and updates the host's progress bar;
     * otherwise it posts a plain completion event.
     */
    override fun onRemoteMarkAsComplete(markAsComplete: MarkAsComplete?) {
        card?.let { card ->
            card.completionState = Assignment.TYPE_COMPLETED
            updateCardIntoCache(card)
            if (markAsComplete?.pathwayCompletion != null || markAsComplete?.journeyCompletion != null) {
                postSubCardUpdateEvent(
                    card,
                    markAsComplete,
                    CardUpdateState.SUB_CARD_COMPLETE_EVENT
                )
                handleCompletionCallbacks(markAsComplete)
            } else {
                postCardUpdateWithState(card, CardUpdateState.CARD_COMPLETE_EVENT)
            }
        }
    }

    /**
     * Sets the card back to TYPE_INITIALIZED. A response with pathway or journey completions posts
     * a sub-card incomplete event; otherwise it posts a stateless update and, inside a pathway or
     * journey, a separate incomplete event.
     */
    override fun onMarkAsComplete(markAsComplete: MarkAsComplete?) {
        card?.let { card ->
            card.completionState = Assignment.TYPE_INITIALIZED
            this.paramListener?.setCurrentCard(card)
            updateCardIntoCache(card)
            if (markAsComplete?.pathwayCompletion != null || markAsComplete?.journeyCompletion != null) {
                postSubCardUpdateEvent(
                    card,
                    markAsComplete,
                    CardUpdateState.SUB_CARD_INCOMPLETE_EVENT
                )
                handleCompletionCallbacks(markAsComplete)
            } else {
                postCardUpdateWithState(card, null)
                if (isFromPathwayOrJourney) {
                    postMarkAsIncompleteEvent()
                }
            }
        }
    }

    /**
     * Replaces the held card and passes the comment to the comment list; unlike the other
     * callbacks, it does not cache the card or post an event.
     */
    override fun onCommentPosted(card: Card?, comment: Comment?) {
        card?.run {
            this@FileCardDetailV2Fragment.card = this
            this@FileCardDetailV2Fragment.commentListFragment?.onCardChanged(card, comment)
        }
    }

    /**
     * Writes the new flag onto the given card and picks the event state and the message from it:
     * true gives PROMOTE and the promoted message, false gives UN_PROMOTE and the unpromoted one.
     */
    override fun onPromoteStatusChanged(card: Card?, isOfficial: Boolean) {
        card?.run {
            this.isOfficial = isOfficial
            val updateState = if (isOfficial)
                CardUpdateState.PROMOTE
            else
                CardUpdateState.UN_PROMOTE
            postCardUpdateWithState(card, updateState)
            showMessage(
                if (isOfficial)
                    cardSuccessfullyPromoted
                else
                    cardSuccessfullyUnPromoted
            )
        }
    }

    /**
     * A null card produces no message, no event and no refresh.
     */
    override fun onAssignmentDismissed(card: Card?) {
        if (card != null) {
            showMessage(dismissAssignmentSuccessMessage)
            postCardUpdateWithState(card, CardUpdateState.DISMISS_ASSIGNMENT)
            paramListener?.refreshView()
        }
    }

    /**
     * Replaces, caches and posts a stateless update, but does not re-render; a re-render happens
     * only if the event comes back through onEventMainThread.
     */
    override fun onCardUpdated(card: Card?) {
        card?.run {
            this@FileCardDetailV2Fragment.card = card
            updateCardIntoCache(card)
            postCardUpdateWithState(card, null)
        }
    }

    /**
     * Forwards the card to the presenter's unpromote request.
     */
    override fun onCardUpdated2(card: Card?) {
        if (hasPresenter())
            mFileCardDetailV2FragmentPresenter.unPromoteCard(card)
    }

    /**
     * Copies the start date of the card held before the load onto the loaded copy, so a locally
     * held start date carries over; it becomes null when no card was held. The screen is then
     * rendered and cached, and the action overlays are rebuilt only during a refresh.
     */
    override fun onCardLoaded(card: Card?) {
        card?.let { cardArg ->
            cardArg.startDate = this.card?.startDate
            this@FileCardDetailV2Fragment.card = cardArg
            renderCard()
            updateCardIntoCache(cardArg)
            postCardUpdateWithState(cardArg, null)
            if (isRefreshing) {
                bindActionButtons()
            }
        }
        // Runs even when the loaded card is null, so the spinner always stops after a load result.
        isRefreshing = false
        stopRefreshing()
        // Fires view tracking if the gate is still open, so the first successful or failed load
        // records a view once.
        onDeleteRequested()
    }

    override fun onDismissAssignmentError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun onCardDeleteError() {
        showMessage(somethingWentWrongMessage)
    }

    /**
     * Still attempts view tracking, so a failed load can record a view just as a successful one
     * does.
     */
    override fun onCardLoadError() {
        if (isVisibleToUser) {
            showMessage(somethingWentWrongMessage)
        }
        onDeleteRequested()
    }

    override fun onPromoteStatusError() {
        showMessage(somethingWentWrongMessage)
    }

    /**
     * Only on the user-assignment screen, asks the presenter to mark the card started unless it is
     * already started or completed. For example, a card in TYPE_INITIALIZED state triggers
     * markCardStarted.
     */
    override fun onPromoteRequested() {
        card?.let { card ->
            if (EdPresentationConstant.ScreenType.USER_ASSIGNMENT == screenType) {
                if (Assignment.TYPE_STARTED != card.completionState && Assignment.TYPE_COMPLETED != card.completionState) {
                    if (hasPresenter())
                        mFileCardDetailV2FragmentPresenter.markCardStarted(card.id)
                }
            }
        }
    }

    /**
     * Closes the gate before calling the presenter, so the several callers (onActivityCreated,
     * onCardLoaded, onCardLoadError, bindActionButtons) produce one view record until a swipe
     * refresh reopens it.
     */
    override fun onDeleteRequested() {
        if (canTrackView && hasPresenter()) {
            canTrackView = false
            mFileCardDetailV2FragmentPresenter.updateCardViewStatus(card?.id, "Card")
            CleverTapUtil.trackCardView(card)
        }
    }

    /**
     * Reloads the card through the presenter. Inside a pathway or journey, the reload is skipped
     * when the held card's message equals the not-authorized text, ignoring case. Nothing happens
     * without a card or a presenter.
     */
    override fun onDismissAssignmentRequested() {
        card?.let { card ->
            if (hasPresenter()) {
                if (isFromPathwayOrJourney) {
                    if (!"You are not authorized to access this card".equals(card.message, true)) {
                        mFileCardDetailV2FragmentPresenter.loadCard(card.id, isRefreshing, user?.uid ?: 0)
                    }
                } else {
                    mFileCardDetailV2FragmentPresenter.loadCard(card.id, isRefreshing, user?.uid ?: 0)
                }
            }
        }
    }


    /**
     * Opens the same confirmation dialog as the bottom sheet's mark-as-incomplete action.
     */
    override fun showPaidContentState(card: Card?) {
        DialogBuilderUtil.showAlertDialog(context, pleaseNoteStr, markAsIncompleteMessageStr,
            confirmStr, cancelLabel, DialogInterface.OnClickListener { dialog, which ->
                onDeleteDialogResult(card, dialog, which)
            }, null, true, Color.TRANSPARENT
        )
    }

    /**
     * These three state callbacks pass straight to the presenter's promote, delete and
     * dismiss-assignment requests, each behind hasPresenter().
     */
    override fun showLockedContentState(card: Card?) {
        if (hasPresenter())
            mFileCardDetailV2FragmentPresenter.promoteCard(card)
    }

    override fun showPrivateCardState(card: Card?) {
        if (hasPresenter()) {
            card?.let { nonNullCard ->
                mFileCardDetailV2FragmentPresenter.deleteCard(nonNullCard.id, user?.uid ?: 0, false)
            }
        }
    }

    override fun showNotAuthorizedState(card: Card?) {
        if (hasPresenter())
            mFileCardDetailV2FragmentPresenter.dismissAssignment(card, user?.uid ?: 0)
    }

    /**
     * Tells listeners on the default bus that a card inside a pathway or journey was marked
     * incomplete.
     */
    private fun postMarkAsIncompleteEvent() {
        val eventBus = EventBus.getDefault()
        val markAsIncompletePathwayEvent = MarkAsIncompletePathwayEvent()
        markAsIncompletePathwayEvent.markedIncomplete = true
        eventBus.post(markAsIncompletePathwayEvent)
    }

    /**
     * The cardId field carries this screen's tag rather than the card's id, and bookmarked is
     * always set to true here.
     */
    private fun postCardUpdated(card: Card?) {
        val eventBus = EventBus.getDefault()
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.bookmarked = true
        updateCardEvent.cardId = "file_card_detail_screen"
        eventBus.post(updateCardEvent)
    }

    /**
     * A null state is allowed and marks a general update with no specific transition.
     */
    private fun postCardUpdateWithState(card: Card?, cardUpdateState: CardUpdateState?) {
        val eventBus = EventBus.getDefault()
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.updateState = cardUpdateState
        updateCardEvent.cardId = "file_card_detail_screen"
        eventBus.post(updateCardEvent)
    }

    /**
     * Carries the pathway and journey completion data so that listeners can update parent
     * progress; the userId field is filled from the parent card's id.
     */
    private fun postSubCardUpdateEvent(
        card: Card?,
        markAsComplete: MarkAsComplete?,
        updateState: CardUpdateState
    ) {
        val eventBus = EventBus.getDefault()
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.pathwayCompletions = markAsComplete?.pathwayCompletion
        updateCardEvent.journeyCompletion = markAsComplete?.journeyCompletion
        updateCardEvent.userId = parentCard?.id
        updateCardEvent.cardId = "file_card_detail_screen"
        updateCardEvent.updateState = updateState
        eventBus.post(updateCardEvent)
    }

    /**
     * Does nothing without a card. It needs the views bound and the child fragments found, because
     * it writes to both.
     */
    private fun renderCard() {
        card?.let { card ->
            CardDetailUtil.setCardTitle(
                context,
                card,
                mFileCardTitleTV,
                user?.organizationId ?: 0
            )
            renderBanner(card)
            ratingContainerFragment?.bindCard(card)
            footerFragment?.bindCard(card)
            commentListFragment?.setCard(card)
            renderFileStack()
            updateAssignedInfo(card, user, context)
        }
    }

    /**
     * Shows only the first attached file. The container is hidden when the list is empty, and
     * nothing changes when the list itself is null. For PDF, presentation and Word types, a blank
     * filename falls back to the literal type label, so a PDF with a blank name shows "pdf"; any
     * other type shows its filename as-is with the default icon.
     */
    private fun renderFileStack() {
        card?.let { card ->
            card.filestack?.let { fileStackList ->
                if (isNotNullOrEmpty(fileStackList) && fileStackList.size > 0) {
                    mFileTypeItemContainer.visibility = View.VISIBLE
                    val fileStack = fileStackList[0]
                    fileStack?.let { nonNullFileStack ->
                        when {
                            CardTypeUtil.isPdfMimeType(nonNullFileStack.mimetype) -> {
                                mFileTypeNameTV.text = if (PresentationUtility.isNonBlank(
                                        nonNullFileStack.filename
                                    )
                                )
                                    nonNullFileStack.filename
                                else
                                    "pdf"
                                mFileTypeImageView.setImageDrawable(mPDFTypeDrawable)
                            }
                            CardTypeUtil.isPresentationMimeType(nonNullFileStack.mimetype) -> {
                                mFileTypeNameTV.text = if (PresentationUtility.isNonBlank(
                                        nonNullFileStack.filename
                                    )
                                )
                                    nonNullFileStack.filename
                                else
                                    "ppt"
                                mFileTypeImageView.setImageDrawable(mPPTTypeDrawable)
                            }
                            CardTypeUtil.isWordMimeType(nonNullFileStack.mimetype) -> {
                                mFileTypeNameTV.text = if (PresentationUtility.isNonBlank(
                                        nonNullFileStack.filename
                                    )
                                )
                                    nonNullFileStack.filename
                                else
                                    "doc"
                                mFileTypeImageView.setImageDrawable(mDocsTypeDrawable)
                            }
                            else -> {
                                mFileTypeNameTV.text = nonNullFileStack.filename
                                mFileTypeImageView.setImageDrawable(mDefaultFileTypeDrawable)
                            }
                        }
                        DataUtils.setFormattedFileSize(context, mFileSizeTV, nonNullFileStack.size)
                    }
                } else {
                    mFileTypeItemContainer.visibility = View.GONE
                }
            }

        }
    }

    /**
     * The banner container is shown only when the card has a non-empty profile image URL; the blur
     * view gets its 4:3 layout before the image is loaded into it.
     */
    private fun renderBanner(card: Card?) {
        if (isNotEmptyString(ImageUtil.getCardProfileImageUrl(card))) {
            mFileImageContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, mFileBlurImageView, mAspectRatio4By3)
            CardDetailUtil.setBannerImage(
                mFileBannerImageView, mFileBlurImageView, context, card,
                user, mDefaultImagePlaceHolder
            )
        } else {
            mFileImageContainer.visibility = View.GONE
        }
    }


    /**
     * Clears the flag even when the spinner was not running, so a later load is not treated as a
     * refresh.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.setRefreshing(false)
        }
        isRefreshing = false
    }

    /**
     * Always closes the dialog; only the positive button asks the rating container for card data.
     */
    private fun onDeleteDialogResult(card: Card?, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ratingContainerFragment?.requestCardData(card)
        }
    }

    private fun onEmptyClick(view: View) {}

    /**
     * Starts mark-as-complete only when three things hold: this is the current card in the
     * consumption, the page is visible to the user, and isRatingEligible() is true.
     */
    private fun refreshRatingIfVisible() {
        if (CardDetailUtil.isCurrentCardInConsumption(
                context,
                cardIndexPosition
            ) && this.userVisibleHint && isRatingEligible()
        ) {
            ratingContainerFragment?.requestMarkAsComplete(card)
        }
    }

    /**
     * Chooses which overlay covers the card. A not-authorized card shows the lock message and
     * turns refresh off. A card that needs purchase shows a themed buy-now UI. Otherwise, inside a
     * pathway or journey, a card passing canShowCard gets the lock overlay, and the others may
     * show a weekly or progressive view or are fully unlocked. Outside a pathway or journey, all
     * overlays are hidden.
     */
    private fun bindActionButtons() {
        card?.let { card ->
            if ((isFromPathwayOrJourney &&
                        CardDetailUtil.isCurrentCardInConsumption(context, cardIndexPosition)) || isStandalone
            ) {
                // View tracking fires here too, for the current consumption card or a standalone
                // card, so rebinding on visibility can record the view.
                onDeleteRequested()
            }

            if (CardDetailUtil.isNotAuthorizedCard(
                    getContext(), card, parentCard, isFromPathwayOrJourney
                )
            ) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedCardMessage
                mSwipeRefreshLayout.isEnabled = false
            } else if (PresentationUtility.requiresPurchase(
                    card, organization, user
                )
            ) {
                privateOrLockContainer.visibility = View.GONE
                lockContainerV2.visibility = View.GONE
                buyNowBtn.background =
                    DrawableUtil.applyThemeTint(drawableButtonBackground, mColorActive)
                AdapterItemCommonMethod.handlePaidContent(
                    context,
                    buyNowUIContainer,
                    paymentRequestProgressBar,
                    buyNowBtn,
                    card,
                    organization,
                    null,
                    null,
                    user
                )
            } else {
                if (isFromPathwayOrJourney) {
                    buyNowUIContainer.visibility = View.GONE
                    if (CardDetailUtil.canShowCard(
                            context,
                            card,
                            cardIndexPosition,
                            user
                        )
                    ) {
                        lockContainerV2.visibility = View.VISIBLE
                        privateOrLockContainer.visibility = View.GONE
                        // Giving the overlay a click listener makes it clickable, so taps on it
                        // are consumed and do not reach the content beneath.
                        lockContainerV2.setOnClickListener {
                            onEmptyClick(
                                it
                            )
                        }
                        mSwipeRefreshLayout.isEnabled = false
                    } else {
                        // Only a journey host decides whether a weekly or progressive view covers
                        // the card, and it reports its result through the callback below.
                        if (context is JourneyConsumptionV2Activity) {
                            (context as JourneyConsumptionV2Activity).updateWeeklyOrProgressiveView(
                                privateOrLockContainer,
                                card,
                                object : WeeklyAndProgressViewCallBack {
                                    override fun onWeeklyOrProgressiveViewVisibilityChanged(isWeeklyOrProgressiveViewVisible: Boolean) {
                                        // When the host shows its own view, nothing more is done
                                        // here; otherwise canShowCard decides between the locked
                                        // message and fully unlocking the card.
                                        if (!isWeeklyOrProgressiveViewVisible) {
                                            if (CardDetailUtil.canShowCard(
                                                    context,
                                                    card,
                                                    cardIndexPosition,
                                                    user
                                                )
                                            ) {
                                                privateOrLockContainer.visibility = View.VISIBLE
                                                lockContainerV2.visibility = View.GONE
                                                privateOrLockMessageTV.text =
                                                    lockedContentMessage
                                                mSwipeRefreshLayout.isEnabled = false
                                            } else {
                                                refreshRatingIfVisible()
                                                privateOrLockContainer.visibility = View.GONE
                                                lockContainerV2.visibility = View.GONE
                                                buyNowUIContainer.visibility = View.GONE
                                                mSwipeRefreshLayout.isEnabled = true
                                            }
                                        }
                                    }

                                },
                                privateOrLockMessageTV,
                                privateOrLockMessageSubTitleTV,
                                mSwipeRefreshLayout
                            )
                        } else {
                            // Non-journey pathway hosts unlock directly: they start the rating
                            // check, hide every overlay and turn refresh back on.
                            refreshRatingIfVisible()
                            privateOrLockContainer.visibility = View.GONE
                            lockContainerV2.visibility = View.GONE
                            buyNowUIContainer.visibility = View.GONE
                            mSwipeRefreshLayout.isEnabled = true
                        }
                    }
                } else {
                    // Outside a pathway or journey, the overlays are hidden but the refresh
                    // enabled state is left as it was.
                    privateOrLockContainer.visibility = View.GONE
                    buyNowUIContainer.visibility = View.GONE
                    lockContainerV2.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The author row is shown only inside a pathway or journey; an author tap opens that user's
     * profile, and a profile tap opens the own profile.
     */
    private fun setupToolbar() {
        if (isFromPathwayOrJourney) {
            authorViewContainer.visibility = View.VISIBLE
            CardDetailUtil.bindCardAuthor(context, card, organization, user, ivAuthorImage,
                groupDrawableIconContainer, tvAuthorName, tvAuthorJobTitle, ivSuspendedIcon,
                ivDrawableIcon, tvDrawableIconText, object :
                    CardDetailUtil.ToolbarCallback {
                    override fun getAuthorClickListener(context: Context?, author: User):
                            UserOnClickListener {
                        return UserOnClickListener(context, sessionManagerService, author, user, null)
                    }


                    override fun onProfileClick() {
                        BaseNavigator.openProfileV5(this@FileCardDetailV2Fragment.context)
                    }
                }, ivPrivateLockIcon)
        } else {
            authorViewContainer.visibility = View.GONE
        }
    }

    private fun hasAnalyticsService(): Boolean {
        return ::mGalvaTroAnalyticsService.isInitialized
    }

    /**
     * Opens the card's image in a viewer, captioned with the title or, when the title is empty,
     * with the card message.
     */
    @OnClick(R.id.file_image_container)
    fun tapOnFileCardImageContainer() {
        card?.run {
            ImageUtil.getInstance().openProfilePicture(
                this@FileCardDetailV2Fragment.context,
                ImageUtil.getCardProfileImageUrl(this@FileCardDetailV2Fragment.getCard()),
                if (isNotEmptyString(this.title))
                    this.title
                else
                    this.message, this.author, false, ImageUtil.isGifCard(this)
            )
        }
    }

    /**
     * Opens the link only for document mime types, reading the first attached file; other types
     * show the not-supported message.
     */
    @OnClick(R.id.file_type_item_container)
    fun tapOnFileTypeContainer() {
        card?.let { card ->
            if (CardTypeUtil.isDocumentMimeType(card.filestack[0].mimetype)) {
                PresentationUtility.openCardLink(
                    context,
                    card,
                    0,
                    user?.organizationId ?: 0,
                    user?.uid ?: 0
                )
            } else {
                showMessage(mFileStackFileTypeNotSupportedMessage)
            }
        }
    }

    private fun hasView(): Boolean {
        return mFileCardView != null
    }

    /**
     * Needs the views bound first, so it runs after ButterKnife.bind in onCreateView.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(accentColor)
        mSwipeRefreshLayout.setOnRefreshListener { this.onSwipeRefresh() }
    }

    /**
     * When online, it reopens view tracking, reloads the card with isRefreshing set so the
     * overlays are rebuilt, and reloads the comments. When offline, it shows the no-network
     * snackbar and stops the spinner.
     */
    private fun onSwipeRefresh() {
        if (SystemUtil.hasInternetConnection(context)) {
            isRefreshing = true
            canTrackView = true
            onDismissAssignmentRequested()
            commentListFragment?.reloadComments()
        } else {
            onNoNetwork()
            stopRefreshing()
        }
    }

    /**
     * Writes the card's progress through the session manager; the result is not used, and the call
     * is skipped when no session manager is held.
     */
    private fun updateCardIntoCache(card: Card?) {
        sessionManagerService?.updateCardProgress(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(aBoolean: Boolean?) {

            }

            override fun onError(error: Throwable?) {
            }

        }, card, user?.uid ?: 0)
    }

    /**
     * A pathway host gets the first pathway completion's percentage. A journey host indexes the
     * same list by its selected section, and getOrNull makes an out-of-range index do nothing; for
     * example, section 2 with a two-item list leaves the progress unchanged.
     */
    private fun handleCompletionCallbacks(markAsComplete: MarkAsComplete?) {
        if (context is PathwayConsumptionV2Activity) {
            markAsComplete?.pathwayCompletion?.getOrNull(0)?.run {
                (context as PathwayConsumptionV2Activity).setProgress3(this.completedPercentage)
            }
        }
        if (context is JourneyConsumptionV2Activity) {
            markAsComplete?.pathwayCompletion?.getOrNull((context as JourneyConsumptionV2Activity).getSelectedSectionIndex())
                ?.run {
                    (context as JourneyConsumptionV2Activity).setSectionProgress(this.completedPercentage)
                }
        }
    }

    /**
     * Chooses the DI component from the host activity type; consumption hosts also register the
     * listener under the card id. Any other host injects nothing, which leaves hasPresenter()
     * false.
     */
    private fun initConsumptionComponent() {
        if (context is FileCardDetailV2Activity) {
            getComponent(FileCardDetailV2Component::class.java)
                ?.injectFileCardDetailFragment(
                    this@FileCardDetailV2Fragment
                )
        } else if (context is PathwayConsumptionV2Activity) {
            getComponent(PathwayJourneyConsumptionV2Component::class.java)
                ?.injectFileCardDetailV2Fragment(
                    this@FileCardDetailV2Fragment
                )
            (context as PathwayConsumptionV2Activity).registerListener(
                consumptionActivityListener,
                card?.id
            )
        } else if (context is JourneyConsumptionV2Activity) {
            getComponent(
                PathwayJourneyConsumptionV2Component::class.java)
                ?.injectFileCardDetailV2Fragment(
                    this@FileCardDetailV2Fragment
                )
            (context as JourneyConsumptionV2Activity).registerConsumptionListener(
                consumptionActivityListener,
                card?.id
            )
        }
        // The presenter must have this view before any presenter call, so this step comes before
        // the rendering and loading in onActivityCreated.
        if (hasPresenter()) {
            mFileCardDetailV2FragmentPresenter.setView(this@FileCardDetailV2Fragment)
        }
    }

    /**
     * The comment list and footer use safe casts and may end up null, while the rating container
     * uses a hard cast; the rating fragment also learns whether it sits in a pathway or journey.
     */
    private fun bindChildFragments() {
        this@FileCardDetailV2Fragment.commentListFragment =
            childFragmentManager.findFragmentById(R.id.fragment_fileDetailV2_commentListContainer) as? CardDetailCommentListFragment
        this@FileCardDetailV2Fragment.footerFragment =
            childFragmentManager.findFragmentById(R.id.fragment_fileDetailV2_bottomFooter) as? CardDetailFooterFragment
        this@FileCardDetailV2Fragment.ratingContainerFragment =
            childFragmentManager.findFragmentById(R.id.fragment_fileDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        this@FileCardDetailV2Fragment.ratingContainerFragment?.setPathwayOrJourneyContext(
            isFromPathwayOrJourney,
            parentCard
        )
    }

    /**
     * Eligible only when the organization requires completion for the parent card, the fragment is
     * inside a pathway or journey, the card is not already completed (ignoring case) and the
     * feature is enabled for its source. For example, a started card with completion required
     * gives true.
     */
    private fun isRatingEligible(): Boolean {
        val isDurationEnable = OrganizationUtil.isCardCompletionRequired(organization, parentCard)
        return if (isDurationEnable && isFromPathwayOrJourney) {
            !Assignment.TYPE_COMPLETED.equals(card?.completionState, true) &&
                    !CardTypeUtil.isFeatureDisabledForSource(card)
        } else
            false
    }

    private fun hasPresenter(): Boolean {
        return ::mFileCardDetailV2FragmentPresenter.isInitialized
    }

    /**
     * Expects newInstance to have set isFromPathwayOrJourney already, because the parent card is
     * read only when that flag is true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        paramListener = if (activity is DetailCardCommonParamListener) {
            activity as DetailCardCommonParamListener
        } else {
            null
        }
        paramListener?.run {
            this@FileCardDetailV2Fragment.user = this.getUser()
            this@FileCardDetailV2Fragment.organization = this.getOrganization()
            this@FileCardDetailV2Fragment.sessionManagerService = this.getSessionManagerService()
            this@FileCardDetailV2Fragment.screenType = this.getCardId()
            if (this@FileCardDetailV2Fragment.isFromPathwayOrJourney)
                this@FileCardDetailV2Fragment.parentCard = this.getCard()
        }
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse; the
        // organization id falls back to 0 when no user is held.
        accentColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                context,
                user?.organizationId ?: 0)
        )
    }

    /**
     * The order matters: views are bound first, then the swipe refresh is set up, then the child
     * fragments are found, and only then are the overlays bound, because the rating path may use
     * the rating fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mFileCardView = inflater.inflate(R.layout.fragment_file_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, mFileCardView!!)
        setupSwipeRefresh()
        bindChildFragments()
        bindActionButtons()
        return mFileCardView
    }

    /**
     * Injection comes first so that the presenter exists for the rendering, marking and loading
     * that follow. For a standalone card, isRefreshing is true only around the load request, so
     * the presenter receives a refresh load.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initConsumptionComponent()
        renderCard()
        setupToolbar()
        onPromoteRequested()
        if ((isFromPathwayOrJourney && CardDetailUtil.isCurrentCardInConsumption(
                context,
                cardIndexPosition
            )) || isStandalone
        ) {
            onDeleteRequested()
        }
        if (!isFromPathwayOrJourney) {
            isRefreshing = true
            onDismissAssignmentRequested()
            isRefreshing = false
        }
    }

    /**
     * Unregisters only if the bus was injected and holds this fragment, and cancels the
     * presenter's subscriptions before the views are unbound.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        if (hasPresenter()) {
            mFileCardDetailV2FragmentPresenter.unsubscribeAll()
        }
        unbinder?.let {
            it.unbind()
        }
    }

    /**
     * Called by EventBus on the main thread. An event whose card id matches the held card replaces
     * it, informs the host, caches it and re-renders; events for other cards are ignored.
     */
    fun onEventMainThread(updateCardEvent: UpdateCardEvent) {
        updateCardEvent.card?.let { card ->
            if (card.id == this.card?.id) {
                this.card = card
                paramListener?.setCurrentCard(card)
                updateCardIntoCache(card)
                renderCard()
            }
        }
    }

    /**
     * Registers with priority 10 and guards against registering twice when onStart runs again.
     */
    override fun onStart() {
        super.onStart()
        mEventBus.let {
            if (!it.isRegistered(this))
                mEventBus.register(this, 10)
        }
    }

    /**
     * Rebuilds the overlays only when the page becomes visible while its view exists and it is
     * resumed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && hasView() && isResumed) {
            bindActionButtons()
        }
    }

    companion object {

        /**
         * The fragment is standalone exactly when it is not created for a pathway or journey.
         */
        fun newInstance(
            card: Card?, isFromPathwayOrJourneyConsumption: Boolean,
            cardIndexPosition: Int
        ): FileCardDetailV2Fragment {
            val fileCardDetailV2Fragment = FileCardDetailV2Fragment()
            fileCardDetailV2Fragment.card = card
            fileCardDetailV2Fragment.isFromPathwayOrJourney = isFromPathwayOrJourneyConsumption
            fileCardDetailV2Fragment.cardIndexPosition = cardIndexPosition
            fileCardDetailV2Fragment.isStandalone =
                !fileCardDetailV2Fragment.isFromPathwayOrJourney
            return fileCardDetailV2Fragment
        }
    }
}
