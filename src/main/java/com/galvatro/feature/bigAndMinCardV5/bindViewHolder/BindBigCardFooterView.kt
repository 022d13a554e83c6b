/*
 * Binds the footer of a big card view holder from a ConfigureBuilder. In normal mode it shows the
 * voter list and the like, comment and bookmark controls that the user's permissions allow. In
 * curate mode it replaces them with accept, reject and undo controls and an optional rejection
 * comment. All binding runs once from the constructor, which copies the builder's values into
 * fields that every later method and click handler reads. Like and bookmark taps go through
 * BigCardListener with an ApiRequestCallback, then update the card and the views and post an
 * UpdateCardEvent on the default EventBus.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CurateCardState
import com.galvatro.domain.model.CurateStateEnum
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RejectOption
import com.galvatro.domain.model.RejectReasonOption
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.viewHolders.HeaderFooterViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.curate.interfaces.RejectReasonCallback
import com.galvatro.feature.curate.view.adapter.RejectCommentOptionBottomSheetAdapter
import com.galvatro.feature.detailedCard.view.VoterViewAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.disableSelectionActionMode
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.google.android.material.bottomsheet.BottomSheetDialog

import de.greenrobot.event.EventBus

import java.util.ArrayList

import timber.log.Timber

/**
 * One instance binds one holder for one card. With a null builder every field stays null, so
 * bindViewHolder finds no view holder and changes nothing.
 */
class BindBigCardFooterView(var builder: ConfigureBuilder?) {
    private var context: Context?=null
    private var card: Card?=null
    private var user: User?=null
    private var listener: BigCardListener?=null
    private var organization: Organization?=null
    private var screenType:String?=null
    private var viewHolder: HeaderFooterViewHolder?=null
    private var adapter: BigCardAdapter?=null
    private var curateMode:Boolean = false
    /**
     * The init block replaces the white default with orgColorCode, which may be null. A null tint
     * makes setBookmarkIcon and setUpvoteIcon leave the current color filter in place.
     */
    private var tintColor: Int? = Color.WHITE
    private var voterAdapter: VoterViewAdapter?=null
    /**
     * Used only as the second value of the comment count text; nothing in this class limits input
     * length by it.
     */
    private var charLimit: String = "100"

    init {
        builder?.let {
            context = it.context
            card = it.card
            user = it.user
            listener = it.bigCardListener
            organization = it.organization
            screenType = it.screenType
            adapter = it.bigCardAdapter
            tintColor = it.orgColorCode
            curateMode = it.isContentCurateEnable

            // The holder is kept only when it is a HeaderFooterViewHolder. Otherwise viewHolder
            // stays null and every bind method returns without touching views.
            if (it.holder is HeaderFooterViewHolder){
                viewHolder = it.holder as HeaderFooterViewHolder
            }
        }
        // Runs last in init, so every field copied from the builder is set before any view is
        // bound.
        bindViewHolder()
    }

    /**
     * Picks the empty-state message from the two counts and gives an empty string when both are
     * above zero. For example, 0 votes and 0 comments gives mNoLikeAndCommentMsgOne, 0 votes and 4
     * comments gives mBetheFirstOneToLikeMsg, and 3 votes and 2 comments gives "".
     */
    private val votesLabel: String
        get() {
            var bottomMessage = ""

            if (card != null && viewHolder != null) {

                if (card!!.votesCount == 0 && card!!.commentsCount == 0) {
                    bottomMessage = viewHolder!!.mNoLikeAndCommentMsgOne

                } else if (card!!.votesCount == 0) {
                    bottomMessage = viewHolder!!.mBetheFirstOneToLikeMsg

                } else if (card!!.commentsCount == 0) {
                    bottomMessage = viewHolder!!.mBetheFirstOneToCommentMsg
                }
            }

            return bottomMessage
        }

    /**
     * Called after each edit of the rejection box. Text that is not blank enables the submit
     * label, colors it with the org color (or light gray when that is null) and shows the count.
     * Blank text disables the label and hides the count.
     */
    private fun updateSubmitState(headerFooterViewHolder: HeaderFooterViewHolder) {
        if (PresentationUtility.isNonBlank(headerFooterViewHolder.mEdtReasonForRejectionBox.text.toString())) {

            headerFooterViewHolder.mAddCommentTV.isEnabled= true
            headerFooterViewHolder.mAddCommentTV.setTextColor(builder?.orgColorCode?:headerFooterViewHolder.mLightGrayColor)
            headerFooterViewHolder.mCommentTextCountTV.visibility = View.VISIBLE
        } else {

            headerFooterViewHolder.mCommentTextCountTV.visibility = View.GONE
            headerFooterViewHolder.mAddCommentTV.isEnabled = false
            headerFooterViewHolder.mAddCommentTV.setTextColor(headerFooterViewHolder.mLightGrayColor)
        }
    }


    private fun bindCurateFooter(headerFooterViewHolder: HeaderFooterViewHolder) { // show footer content views if not can show curate footer
        if (card!=null){
            // Curate mode hides the regular footer and the view-all-comments label, so the curate
            // controls are the only footer actions.
            if (curateMode){
                headerFooterViewHolder.mFooterLayoutContainer.visibility = View.GONE
                headerFooterViewHolder.mBigCardViewAllCommentLabelTV.visibility = View.GONE
                headerFooterViewHolder.mCurateContentView.visibility = View.VISIBLE
                // A stored state that is already done shows the curated group. No state, or a
                // state not yet done, shows the accept and reject buttons.
                if (isNotNull(card!!.curateCardState) && card!!.curateCardState.isCurateDone) {
                    headerFooterViewHolder.mCurateViewGroup.visibility= View.GONE
                    headerFooterViewHolder.mCuratedViewGroup.visibility = View.VISIBLE

                } else {
                    headerFooterViewHolder.mCurateViewGroup.visibility = View.VISIBLE
                    headerFooterViewHolder.mCuratedViewGroup.visibility = View.GONE
                }

                // The down arrow on the reject button appears only when the content was not posted
                // by the user.
                if (isTrue(builder?.isUserPostedContent)) {
                    headerFooterViewHolder.mBtnReject.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
                } else {
                    headerFooterViewHolder.mBtnReject.setCompoundDrawablesWithIntrinsicBounds(null,null,headerFooterViewHolder.mDownArrowDrawable,null)
                }


                // Marks the card accepted and done, redraws the accepted label, and then reports
                // the card to the curate listener.
                headerFooterViewHolder.mBtnAccept.setOnClickListener {
                    val curateCard = CurateCardState()
                    curateCard.cardId = card!!.id
                    curateCard.isAccepted = true
                    curateCard.isRejected = false
                    curateCard.isCurateDone = true
                    card!!.curateCardState = (curateCard)
                    bindCurateState(card!!, null)
                    builder?.curateContentCardActionListener?.onCardSkipped(card!!)
                }

                // The rejected state is stored before any reason is chosen, so the card counts as
                // rejected even if the reason callback never fires.
                headerFooterViewHolder.mBtnReject.setOnClickListener {
                    val curateCardState = CurateCardState()
                    curateCardState.cardId = card!!.id
                    curateCardState.isAccepted = false
                    curateCardState.isRejected = true
                    curateCardState.isCurateDone= true
                    card?.curateCardState = (curateCardState)
                    // The chosen reason comes back through the callback, and bindCurateState uses
                    // it to pick the skip, block or defer wording.
                    builder?.curateContentCardActionListener?.onRejectReasonRequested(card!!,object :
                        RejectReasonCallback {
                        override fun onReasonSelected(reason: RejectOption) {
                            bindCurateState(card!!,reason)
                        }
                    })

                    // For user-posted content the comment box opens with submit disabled until the
                    // watcher sees text that is not blank; otherwise the comment parts are hidden.
                    if (isTrue(builder?.isUserPostedContent)) {
                        headerFooterViewHolder.mAddCommentTV.isEnabled= false
                        setCurateActionsVisible(true,headerFooterViewHolder)
                    } else {
                        setCurateActionsVisible(false,headerFooterViewHolder)
                    }
                }

                // Clearing the state makes bindCurateState reset the views to the accept and
                // reject buttons before the listener is told.
                headerFooterViewHolder.mTvUndoLabel.setOnClickListener {
                    card!!.curateCardState= null
                    bindCurateState(card!!,null)

                    builder?.curateContentCardActionListener?.onCardApproved(card!!)
                }

                disableSelectionActionMode(headerFooterViewHolder.mEdtReasonForRejectionBox)
                // The watcher from an earlier bind of this holder is removed before the new one is
                // added, so a recycled holder carries a single watcher.
                (headerFooterViewHolder.mEdtReasonForRejectionBox.tag as? TextWatcher)?.let {
                    headerFooterViewHolder.mEdtReasonForRejectionBox.removeTextChangedListener(it)
                }
                val reasonWatcher = object : TextWatcher{
                    override fun afterTextChanged(s: Editable?) {
                        // On each edit the count text is filled from mBindLabelWithSlash with the
                        // current length and charLimit, and the submit state is refreshed.
                        val length = commentLength(s.toString())
                        headerFooterViewHolder.mCommentTextCountTV.text = String.format(headerFooterViewHolder.mBindLabelWithSlash, length,charLimit)
                        updateSubmitState(headerFooterViewHolder)
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                }
                headerFooterViewHolder.mEdtReasonForRejectionBox.tag = reasonWatcher
                headerFooterViewHolder.mEdtReasonForRejectionBox.addTextChangedListener(reasonWatcher)


                // The keyboard is hidden and the text is read before the rejection is reported,
                // and bindComment then turns the editor into the read-only comment.
                headerFooterViewHolder.mAddCommentTV.setOnClickListener {
                    SystemUtil.hideKeyboardFromEditText(context,headerFooterViewHolder.mEdtReasonForRejectionBox)
                    val comment= headerFooterViewHolder.mEdtReasonForRejectionBox.text.toString()
                    builder?.curateContentCardActionListener?.onCardRejected(card!!, comment)

                    bindComment(headerFooterViewHolder,comment)
                }

            } else {
                headerFooterViewHolder.mCurateContentView.visibility = View.GONE
                // Outside curate mode the footer is visible only if at least one of like, comment
                // or bookmark is allowed.
                headerFooterViewHolder.mFooterLayoutContainer.visibility = if (hasAnyPermission()) View.VISIBLE else View.GONE
                if (card != null) {
                    // The view-all label needs at least one comment and permission to comment.
                    headerFooterViewHolder.mBigCardViewAllCommentLabelTV.visibility = if (card!!.commentsCount > 0 && UserPermissionUtil.canCreateComment(user)) View.VISIBLE else View.GONE

                }
            }
        }
    }

    /**
     * Reads the card's CurateCardState and writes it to the stored viewHolder rather than a passed
     * holder, so it does nothing when viewHolder is null.
     */
    private fun bindCurateState(card: Card, rejectOption: RejectOption?) { // update curate UI state

        if (viewHolder != null) {
            if (card.curateCardState!= null) {
                //update curate state
                if (card.curateCardState.isCurateDone) { // if curate done then show curated layout
                    viewHolder?.mCurateViewGroup?.visibility = View.GONE
                    viewHolder?.mCuratedViewGroup?.visibility= View.VISIBLE

                    // Accepted is checked first, so a state marked both accepted and rejected
                    // shows as accepted.
                    if (card.curateCardState.isAccepted) {
                        viewHolder?.mTvAcceptRejectLabel?.text = viewHolder?.mAcceptedLabel
                        viewHolder?.mTvAcceptRejectLabel?.setTextColor(viewHolder?.mShamrockGreenShade?:0)
                        viewHolder?.mTvAcceptRejectLabel?.setCompoundDrawablesWithIntrinsicBounds(viewHolder?.mAcceptedCardDrawable,null,null,null)
                    } else if (card.curateCardState.isRejected) {
                        // With SKIPPED_CONTENTS the label is mBindTheLabelWithColon filled with
                        // mRejectedLabel and mSkipLabel. A null option or any other state shows
                        // mRejectedLabel alone.
                        when (rejectOption?.curateState ) {
                            CurateStateEnum.SKIPPED_CONTENTS -> viewHolder?.mTvAcceptRejectLabel?.text = String.format(viewHolder?.mBindTheLabelWithColon?:"",viewHolder?.mRejectedLabel,viewHolder?.mSkipLabel)
                            CurateStateEnum.BLOCKED_CONTENTS -> viewHolder?.mTvAcceptRejectLabel?.text = String.format(viewHolder?.mBindTheLabelWithColon?:"",viewHolder?.mRejectedLabel,viewHolder?.mBlockLabel)
                            CurateStateEnum.DEFERRED_CONTENTS -> viewHolder?.mTvAcceptRejectLabel?.text = String.format(viewHolder?.mBindTheLabelWithColon?:"",viewHolder?.mRejectedLabel,viewHolder?.mDeferLabel)
                            else -> viewHolder?.mTvAcceptRejectLabel?.text = (viewHolder?.mRejectedLabel)
                        }
                        viewHolder?.mTvAcceptRejectLabel?.setTextColor(viewHolder?.mGeraldineRedShade?:0)
                        viewHolder?.mTvAcceptRejectLabel?.setCompoundDrawablesWithIntrinsicBounds(viewHolder?.mRejectedCardDrawable,null,null,null)
                    }
                } else { //reset views for accept or reject
                    resetCurateView(viewHolder!!)
                }
            } else {
                resetCurateView(viewHolder!!)
            }
        }


    }

    /**
     * The date row appears only in curate mode. The label gets ":" appended through
     * mTwoStringBinder.
     */
    private fun bindPublishedDate(headerFooterViewHolder: HeaderFooterViewHolder, card: Card?) {
        if (curateMode) {
            headerFooterViewHolder.mPublishedDateContainer.visibility = View.VISIBLE
            if (card!= null && card.publishedAt!=null) {
                headerFooterViewHolder.mPublishedDateLabelTV.text = String.format(headerFooterViewHolder.mTwoStringBinder,headerFooterViewHolder.mPublishedDateLabel,":")
                // publishedAt is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and shown as
                // dd MMM yyyy in the default zone.
                headerFooterViewHolder.mPublishedDateTV.text = DateTimeUtil.formatDateInZoneDefault(card.publishedAt,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","dd MMM yyyy")
            }
        } else{
            headerFooterViewHolder.mPublishedDateContainer.visibility = View.GONE
        }
    }


    /**
     * Gives the character count used in the count text; an empty string gives 0.
     */
    private fun commentLength(s: String): Int {
        if (s.isEmpty()) {
            return 0
        }

        return s.length
    }

    /**
     * Used by the delete option of the reject sheet. It clears the rejection text and reopens an
     * empty editor in place of the saved comment, then tells the curate listener the card is
     * selected.
     */
    private fun showCommentEditor(card: Card?, viewHolder: HeaderFooterViewHolder) {
        viewHolder.run {
            viewHolder.mCurateViewGroup.visibility= View.GONE
            viewHolder.mCuratedViewGroup.visibility= View.VISIBLE
            viewHolder.mCuratorRejectCommentContainer.visibility = View.GONE
            viewHolder.mCurateCommentViewDivider.visibility= View.VISIBLE
            viewHolder.mRejectReasonCommentBoxContainer.visibility = View.VISIBLE
            mEdtReasonForRejectionBox.setText("")
        }

        builder?.curateContentCardActionListener?.onCardSelected(card)
    }

    /**
     * Picks the success message for a bookmark change. Card type "pack", in any case, gets the
     * pathway labels and every other type gets the smart card labels; a null card type also gets
     * the smart card labels.
     */
    private fun getBookmarkLabel(isBookmarkRequest: Boolean,viewHolder: HeaderFooterViewHolder): String {

        return if (isBookmarkRequest) {
            if ("pack".equals(card?.cardType, true)) {
                viewHolder.mBookMarkPathwayLabel

            } else {
                viewHolder.mBookMarkSmartCardLabel
            }
        } else {
            if ("pack".equals(card?.cardType, true)) {
                viewHolder.mUnBookMarkPathwayLabel

            } else {
                viewHolder.mUnBookMarkSmartCardLabel
            }
        }
    }

    /**
     * Shows the voter list or an empty-state message depending on the like and comment permissions.
     */
    private fun bindVotes() {

        viewHolder?.apply {
            card?.run {
                // With both permissions the message depends on both counts through votesLabel but
                // is shown only when there are no votes; the like count and voter list show only
                // when votes are above zero.
                if (UserPermissionUtil.canLikeContent(user) && UserPermissionUtil.canCreateComment(user)) {

                    mMessageViewForEmptyVoterListTV.text = votesLabel
                    mMessageViewForEmptyVoterListTV.visibility = if (votesCount == 0) View.VISIBLE else View.GONE
                    mVoterLikeCountTV.visibility = if (votesCount > 0) View.VISIBLE else View.GONE
                    mVoterViewContainerRV.visibility = if (votesCount > 0) View.VISIBLE else View.GONE

                } else if (UserPermissionUtil.canLikeContent(user)) {
                    mMessageViewForEmptyVoterListTV.visibility = if (votesCount > 0) View.GONE else View.VISIBLE
                    mMessageViewForEmptyVoterListTV.text = mBetheFirstOneToLikeMsg
                    mVoterLikeCountTV.visibility = if (votesCount > 0) View.VISIBLE else View.GONE
                    mVoterViewContainerRV.visibility = if (votesCount > 0) View.VISIBLE else View.GONE

                } else if (UserPermissionUtil.canCreateComment(user)) {
                    mMessageViewForEmptyVoterListTV.text = mBetheFirstOneToCommentMsg
                    mMessageViewForEmptyVoterListTV.visibility = if (commentsCount > 0) View.GONE else View.VISIBLE
                    mVoterLikeCountTV.visibility = View.GONE
                    mVoterViewContainerRV.visibility = View.GONE
                } else {
                    mMessageViewForEmptyVoterListTV.visibility = View.GONE
                    mVoterViewContainerRV.visibility = View.GONE
                    mVoterLikeCountTV.visibility = View.GONE

                }

                // Tapping the footer opens the card through the listener with direct video
                // playback turned off.
                mFooterLayoutContainer.setOnClickListener {

                    card?.isNeedToPlayDirectVideo= false
                    listener?.onCardAction(card)
                }
            }
        }
    }


    /**
     * reset curate views for card
     **/
    private fun resetCurateView(headerFooterViewHolder: HeaderFooterViewHolder) {
        headerFooterViewHolder.run {
            mCurateViewGroup.visibility = View.VISIBLE
            mCuratedViewGroup.visibility = View.GONE
            mCuratorRejectCommentContainer.visibility = View.GONE
            mRejectReasonCommentBoxContainer.visibility = View.GONE
            mCommentTextCountTV.visibility = View.GONE
            mCurateCommentViewDivider.visibility = View.GONE
            // Clearing the rejection text also fires the watcher, which hides the count and
            // disables submit again.
            mEdtReasonForRejectionBox.setText("")
        }
    }

    private fun setupVoters() {
        card?.let { currentCard ->

            viewHolder?.run {
                // The voter list scrolls horizontally and uses the wrap-content layout manager.
                mVoterViewContainerRV.layoutManager= WrapContentLinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
                // A null or empty voter list is replaced with a new list, so the adapter always
                // gets a list and the card keeps it for later adds and removes.
                currentCard.voters = if (isNullOrEmpty(currentCard.voters)) ArrayList() else currentCard.voters
                // The lambda builds a click listener for the tapped voter, and the last argument
                // passes the signed-in user from this class.
                voterAdapter = VoterViewAdapter(context, (currentCard.voters), {context, user-> createVoterClickListener(context, user)}, (this@BindBigCardFooterView.user))

                mVoterViewContainerRV.adapter= (voterAdapter)
            }
        }
    }

    /**
     * Footer is only if user has permission to either like a card, create comment or bookmark the card.
     *
     * @return true if at least one of the above permission is available
     */
    private fun hasAnyPermission(): Boolean {
        return UserPermissionUtil.canLikeContent(user) ||
                UserPermissionUtil.canCreateComment(user) ||
                UserPermissionUtil.canBookmarkContent(user)
    }


    /**
     * Returns null when there is no BigCardListener, because the session manager comes from it.
     */
    private fun createVoterClickListener(context: Context?, user: User?): UserOnClickListener? {
        return listener?.let { createUserOnClickListener(context, it.sessionManager, user) }
    }

    /**
     * The listener gets both the tapped user and the signed-in user, plus the screen type of this
     * footer.
     */
    fun createUserOnClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?): UserOnClickListener? {
        return UserOnClickListener(context, sessionManagerService, user, this.user, screenType)
    }

    private fun setBookmarkEnabled(isEnable: Boolean) {
        viewHolder?.mFooterBookmarkBtnIV?.isEnabled = isEnable
    }

    /**
     * Updates the bookmark icon and its tint for the given bookmark state.
     *
     * @param isBookmarked true if bookmark is enabled
     */
    private fun setBookmarkIcon(isBookmarked: Boolean) {
        viewHolder?.apply {

            // Bookmarked cards use mDrawableUnBookmark. Unbookmarked cards are tinted
            // mColorLightBlack and bookmarked cards take the org tint.
            mFooterBookmarkBtnIV.setImageDrawable(if (isBookmarked) mDrawableUnBookmark else mDrawableBookmark)
            this@BindBigCardFooterView.tintColor?.run {
                mFooterBookmarkBtnIV.setColorFilter(if (!isBookmarked) mColorLightBlack else this)
            }
        }
    }

    /**
     * Shows the bookmark button when the user may bookmark this card.
     */
    private fun bindBookmark() {
        if (card == null || viewHolder == null) {
            return
        }

        viewHolder?.apply {
            // Hidden cards and drafts never show the bookmark button, even when the user may
            // bookmark.
            if (UserPermissionUtil.canBookmarkContent(user) && !card!!.hidden && CardTypeUtil.isNotDraft(card)) {
                mFooterBookmarkBtnIV.visibility = View.VISIBLE
                setBookmarkIcon(card!!.isBookmarked)
                bindBookmarkClick(viewHolder)
            } else {
                mFooterBookmarkBtnIV.visibility = View.GONE
            }
        }
    }


    /**
     * Updates the card and the icon before the request is sent and disables the button until
     * either callback runs. This blocks a second tap while the request is pending.
     */
    private fun toggleBookmark(bigCardListener: BigCardListener, card: Card, isBookmarked: Boolean, viewHolder: HeaderFooterViewHolder) {
        setBookmarkEnabled(false)
        card.isBookmarked=isBookmarked
        setBookmarkIcon(isBookmarked)

        bigCardListener.saveCard(card,isBookmarked,object :ApiRequestCallback{
            override fun onSuccess(
                isPositiveAction: Boolean,
                responseResult: ResponseResult?,
            ) {
                setBookmarkEnabled(true)
                val message: String = getBookmarkLabel(isBookmarked,viewHolder)
                // On the bookmark screen the adapter removes the card and shows the message
                // itself. On other screens the message goes through the listener and the listener
                // removes the card.
                if ("bookmark_screen_type".equals(screenType, ignoreCase = true)) {
                    adapter?.removeCardById(card.id, message)
                } else {
                    listener?.showMessage(message)
                    bigCardListener.removeCard(card)
                }

                // The event is posted after the card has its new state, so subscribers receive the
                // updated card.
                publishCardUpdate()
                CleverTapUtil.logBookmarkEvent(card, isBookmarked)
            }

            override fun onError(isPositiveAction: Boolean, e: Throwable) {
                // The failure message depends on which action was tried.
                bigCardListener.showMessage(if (isBookmarked) viewHolder.mBookMarkFailed else viewHolder.mUnBookmarkFailed)
                // On failure both card.isBookmarked and the icon go back to the previous state.
                card.isBookmarked = !isBookmarked
                setBookmarkIcon(!isBookmarked)
                setBookmarkEnabled(true)
            }
        })

    }

    /**
     * Set an on-click listener for comment button.
     */
    private fun bindCommentButton() {
        // The comment button is shown only with comment permission. Its click needs a
        // BigCardListener, so without one the button shows but does nothing.
        viewHolder?.apply {
            if (UserPermissionUtil.canCreateComment(user)) {
                mFooterCommentBtnIV.visibility = View.VISIBLE

                listener?.run {
                    mFooterCommentBtnIV.setOnClickListener {

                        card?.isNeedToPlayDirectVideo= false
                        onCardAction(card)

                        // After opening the card, the expandable comment box preference is set to
                        // true.
                        PresentationUtility.setExpandableCommentBoxPreference(context, true)
                    }
                }
            } else {
                mFooterCommentBtnIV.visibility = View.GONE
            }
        }
    }

    private fun setUpvoteEnabled(isEnable: Boolean) {
        viewHolder?.mFooterLikeBtnIV?.isEnabled = isEnable
    }

    /**
     * Attaches on-click listener for an upvote button.
     */
    private fun bindUpvoteClick() {
        viewHolder?.run {
            mFooterLikeBtnIV.setOnClickListener {

                listener?.run {
                    // Without a connection no request is sent and dismiss is called instead.
                    if (SystemUtil.hasInternetConnection(context)) {

                        card?.run {
                            card?.let { it ->
                                setUpvoteEnabled(false)
                                // The request flips the current state: a card that is not upvoted
                                // sends a like, and an upvoted one sends an unlike.
                                val isUpvoteRequest = !it.upVoted

                                listener?.toggleCardLike(it,isUpvoteRequest,object : ApiRequestCallback {
                                    override fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?) {

                                        // The count changes before refreshVoteCount so the label
                                        // and voter views use the new value. Example: 4 votes and
                                        // a like gives "5" with the plural suffix.
                                        changeVoteCount(isUpvoteRequest)
                                        it.upVoted = isUpvoteRequest
                                        updateVoterList(isUpvoteRequest)
                                        refreshVoteCount()
                                        setUpvoteIcon(isUpvoteRequest)
                                        listener?.removeCard(card)
                                        listener?.setCardSelected(card, isUpvoteRequest)
                                        setUpvoteEnabled(true)
                                        publishCardUpdate()

                                    }

                                    // On error the count is left as it was and the icon is redrawn
                                    // for the state before the tap.
                                    override fun onError(isPositiveAction: Boolean, e: Throwable) {
                                        refreshVoteCount()
                                        setUpvoteIcon(!isUpvoteRequest)
                                        setUpvoteEnabled(true)
                                    }
                                })
                            }

                        }


                    } else {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * The label gets "s" only when the count is above 1. A count of 1 gives mLikeCountLabel with
     * "", and 2 gives it with "s". It then calls bindVotes, so the empty-state views follow the
     * new count.
     */
    private fun refreshVoteCount() {
        if (card == null || viewHolder == null) {
            return
        }

        viewHolder?.apply {

            val textLike: String = String.format(
                mLikeCountLabel, if (card!!.votesCount > 1) "s" else ""
            )

            setVoteCountText(card!!.votesCount,textLike,mVoterLikeCountTV)
            bindVotes()
        }
    }

    /**
     * Builds "count suffix" with a bold black count and a light gray suffix, both sized from
     * mInteger10 in dp. For count 5 and suffix "likes" the text is "5 likes": the count span
     * covers 0 to 1 and the suffix span covers 7 - 5 = 2 to 7. Exceptions are logged only after
     * settings have loaded.
     */
    private fun setVoteCountText(count: Int, postPrefixText: String, textView: AppCompatTextView?) {
        val holder = viewHolder
        if (holder != null && textView != null) {
            try {
                val countText = SpannableStringBuilder()
                countText.append(count.toString())
                countText.setSpan(ForegroundColorSpan(holder.mBlackColor), 0, countText.length, 0)
                countText.setSpan(AbsoluteSizeSpan(PresentationUtility.dpToPx(context, holder.mInteger10.toFloat())), 0, countText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                countText.setSpan(StyleSpan(Typeface.BOLD), 0, countText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                countText.append(" ")
                countText.append(postPrefixText)
                countText.setSpan(ForegroundColorSpan(holder.mLightGrayColor), countText.length - postPrefixText.length, countText.length, 0)
                countText.setSpan(AbsoluteSizeSpan(PresentationUtility.dpToPx(context, holder.mInteger10.toFloat())), countText.length - postPrefixText.length, countText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.setText(countText, TextView.BufferType.SPANNABLE)
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in setSpannableStringToLikeAndCommentTV :" + e.message)
                }
            }
        }
    }

    private fun setUpvoteIcon(upVoted: Boolean) {

        viewHolder?.apply {

            // The theme tint is applied to the drawable first. The org tint then overrides it as a
            // color filter when tintColor is not null.
            var drawable: Drawable? = if (upVoted) mDrawableLikeSelected else mDrawableLike
            val color4ThemeInt = mThemeDefaultColor
            drawable = DrawableUtil.applyThemeTint(drawable, color4ThemeInt)
            mFooterLikeBtnIV.setImageDrawable(drawable)
            this@BindBigCardFooterView.tintColor?.run {
                mFooterLikeBtnIV.setColorFilter(if (!upVoted) mColorLightBlack else this)
            }

        }
    }

    private fun bindUpvote() {
        viewHolder?.apply {
            // This return leaves bindUpvote itself, not only the apply block.
            if (card == null) {
                return
            }

            if (UserPermissionUtil.canLikeContent(user)) {
                mFooterLikeBtnIV.visibility = View.VISIBLE
                mVoterLikeCountTV.visibility = View.VISIBLE

                // Also calls bindVotes through refreshVoteCount, so the voter views are bound a
                // second time here.
                refreshVoteCount()

                setUpvoteIcon(card!!.upVoted)
                bindUpvoteClick()
            } else {
                mFooterLikeBtnIV.visibility = View.GONE
                mVoterLikeCountTV.visibility = View.GONE
            }
        }
    }


    /**
     * Never goes below zero. For example, an unlike at 0 stays 0, and a like at 4 gives 5.
     */
    private fun changeVoteCount(isAddOneNeeded: Boolean) {

        card?.run {
            var newCount = this.votesCount
            if (isAddOneNeeded) {
                newCount++
            } else {
                if (newCount == 0) {

                    newCount = 0
                } else {
                    newCount--
                }
            }

            votesCount = newCount
        }
    }


    private fun bindBookmarkClick(viewHolder: HeaderFooterViewHolder?) {
        viewHolder?.apply {

            mFooterBookmarkBtnIV?.setOnClickListener {


                listener?.run {

                    card?.run {

                        if (SystemUtil.hasInternetConnection(context)) {

                            val isBookmarkRequest = !isBookmarked

                            // A new bookmark is sent right away, while removing a bookmark first
                            // asks for confirmation.
                            if (isBookmarkRequest) { // bookmarked request
                                toggleBookmark(listener!!, this, isBookmarkRequest,this@apply)
                            } else { // unbookmark request


                                // Yes runs the same toggleBookmark call and Cancel only closes the
                                // dialog; the organization id defaults to 0 when the user is null.
                                DialogBuilderUtil.showAlertDialog(context,
                                    mUnBookmarkText,mUnbookmarkConfirmLabel ,
                                    mYesLable,
                                    mCancelLable,
                                    { dialog, which -> toggleBookmark(listener!!, this, isBookmarkRequest,this@apply) },
                                    { dialog, which -> dialog.dismiss() },
                                    true,user?.organizationId?:0
                                )

                            }
                        } else {
                            dismiss()
                        }
                    }

                }
            }
        }
    }

    /**
     * Offers two options, edit and delete, for a saved rejection comment.
     */
    @SuppressLint("InflateParams")
    private fun showRejectSheet(viewHolder: HeaderFooterViewHolder,targetCard: Card?) {

        val curateRejectOptionList = ArrayList<RejectReasonOption>()
        curateRejectOptionList.add(RejectReasonOption(viewHolder.mEditReasonLabel,RejectReasonOption.EDIT_REASON,viewHolder.mEditReasonDrawable))
        curateRejectOptionList.add(RejectReasonOption(viewHolder.mDeleteReasonLabel,RejectReasonOption.DELETE_REASON,viewHolder.mDeleteReasonDrawable))

        context?.let {
            val dialog = BottomSheetDialog(it)
            // Casts context to Activity to inflate the sheet, so this needs an Activity context.
            val rootView = (context as Activity).layoutInflater.inflate(R.layout.bottom_sheet_main, null)
            dialog.setContentView(rootView)
            // Sets the background on the bottom sheet frame found through the dialog window.
            dialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.background = viewHolder.mRejectReasonOptionBackgroundDrawable

            val adapter = RejectCommentOptionBottomSheetAdapter(context,curateRejectOptionList)
            adapter.setListener(object : RejectCommentOptionBottomSheetAdapter.RejectCommentOptionAdapterListener{
                override fun onOptionSelected(rejectReasonOption: RejectReasonOption?) {

                    // Edit reopens the editor filled with the stored reason, and delete opens an
                    // empty editor. The sheet closes after any choice, even an unknown type.
                    when (rejectReasonOption?.type) {
                        RejectReasonOption.EDIT_REASON -> {
                            setCommentText(
                                targetCard?.run {
                                    curateCardState?.reason
                                },
                                viewHolder
                            )
                        }

                        RejectReasonOption.DELETE_REASON -> {
                            showCommentEditor(targetCard, viewHolder)
                        }


                    }
                    dialog.dismiss()
                }
            })
            val optionsRV = rootView.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
            optionsRV.layoutManager = LinearLayoutManager(context)
            optionsRV.adapter= (adapter)
            optionsRV.setPadding(0,viewHolder.mDimen8Dp,0,0)
            dialog.show()
        }
    }

    /**
     * Showing opens the comment box and hides the curate buttons. Hiding closes the comment parts
     * but leaves the curate button group as it was.
     */
    private fun setCurateActionsVisible(isVisible: Boolean, viewHolder: HeaderFooterViewHolder) {
        if (isVisible) {
            viewHolder.mRejectReasonCommentBoxContainer.visibility = View.VISIBLE
            viewHolder.mCurateCommentViewDivider.visibility = View.VISIBLE
            viewHolder.mCuratorRejectCommentContainer.visibility= View.GONE
            viewHolder.mCurateViewGroup.visibility = View.GONE
        } else {
            viewHolder.mRejectReasonCommentBoxContainer.visibility = View.GONE
            viewHolder.mCommentTextCountTV.visibility = View.GONE
            viewHolder.mCurateCommentViewDivider.visibility = View.GONE
            viewHolder.mCuratorRejectCommentContainer.visibility= View.GONE


        }
    }

    /**
     * Opens the editor in the curated layout and fills it with the comment, or with "" when the
     * comment is null or empty.
     */
    private fun setCommentText(comment: String?, viewHolder: HeaderFooterViewHolder) {
        viewHolder.mCurateViewGroup.visibility = View.GONE
        viewHolder.mCuratedViewGroup.visibility= View.VISIBLE
        viewHolder.mCuratorRejectCommentContainer.visibility= View.GONE
        viewHolder.mCurateCommentViewDivider.visibility = View.VISIBLE
        viewHolder.mRejectReasonCommentBoxContainer.visibility = View.VISIBLE
        viewHolder.mEdtReasonForRejectionBox.setText( if (isNotEmptyString(comment)) comment else "")
    }


    private fun bindViewHolder() {

        viewHolder?.run {

            // Without like, comment or bookmark permission the whole footer is hidden and none of
            // those controls are bound.
            if (hasAnyPermission()) {
                mFooterLayoutContainer.visibility = View.VISIBLE
                var hideVoterList = false
                if (organization != null) {
                    if (organization?.configs != null) {
                        // The voter list is skipped only when the org has configs and
                        // "hide_members_group_list" is true there. In that case voterAdapter stays
                        // null and updateVoterList later does nothing.
                        hideVoterList = PresentationUtility.isConfigTrue(organization?.configs, "hide_members_group_list")
                    }

                }

                if (!hideVoterList) { // not hidden for organization
                    setupVoters()
                }


                // bindUpvote calls bindVotes again through refreshVoteCount, after the like count
                // has been bound.
                bindVotes()
                bindUpvote()
                bindCommentButton()
                bindBookmark()

            } else {

                mFooterLayoutContainer.visibility = View.GONE
            }

            // The curate footer is bound after the normal footer, so in curate mode its visibility
            // changes override what was set above.
            bindCurateFooter(this)

            bindPublishedDate(this,card)
        }
    }

    /**
     * A like shows the voter list and adds the signed-in user; an unlike removes that user by id.
     * Nothing changes when there is no voter adapter or no user.
     */
    private fun updateVoterList(isLikeRequest: Boolean) {
        viewHolder?.run {
            voterAdapter?.let { votersAdapter ->
                user?.let { currentUser ->
                    if (isLikeRequest) {
                        mVoterViewContainerRV.visibility = View.VISIBLE
                        votersAdapter.addUser(currentUser)
                    } else {
                        votersAdapter.removeUserById(currentUser.id)
                    }
                }
            }
        }
    }


    /**
     * Posts the card on the default EventBus so other screens can refresh it; nothing is posted
     * when the card is null.
     */
    fun publishCardUpdate() {
        card?.let {
            val event = UpdateCardEvent()
            event.card= it
            EventBus.getDefault().post(event)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindComment(headerFooterViewHolder: HeaderFooterViewHolder, comment: String) {

        // A blank comment only hides the comment container and leaves the editor as it is.
        if (PresentationUtility.isNonBlank(comment)) {
            headerFooterViewHolder.mCuratorRejectCommentContainer.visibility = View.VISIBLE
            headerFooterViewHolder.mRejectReasonCommentBoxContainer.visibility = View.GONE
            headerFooterViewHolder.mCommentTextCountTV.visibility = View.GONE

            // Shows the signed-in user as the curator, with an avatar and the first and last name
            // filled through mTwoStringBinder.
            ImageUtil.getInstance().loadImageWithCircularPlaceHolder(context,
                ImageUtil.getUserAvatarUrl(user),
                headerFooterViewHolder.mCuratorProfileIV,R.drawable.ic_default_user, user)
            headerFooterViewHolder.mCuratorNameTV.text = String.format(headerFooterViewHolder.mTwoStringBinder,user?.firstName,user?.lastName)
            headerFooterViewHolder.mCuratorCommentTV.text = comment

            // The edit icon opens the reject sheet for this card.
            headerFooterViewHolder.mRejectCommentEditOptionIV.setOnClickListener {
                showRejectSheet(headerFooterViewHolder,card)
            }
        } else{
            headerFooterViewHolder.mCuratorRejectCommentContainer.visibility = View.GONE
        }
    }

}
