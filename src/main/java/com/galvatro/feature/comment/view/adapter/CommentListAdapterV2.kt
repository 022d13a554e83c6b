/*
 * Shows a list of comments in a RecyclerView, binding each row's avatar, author name, message with
 * clickable mentions, relative time, like state and an options button. Likes are optimistic: the
 * touch listener changes upVoted and votesCount on the comment in the shared list and redraws,
 * then passes the request to the listener, whose callback undoes the change on error or reports
 * the comment on success. The list is held by reference, and the public mutators change it and
 * send the matching notify call. Call setListener before rows are bound, because likes, taps, link
 * checks and the card and organization used in permission checks all come from it.
 */
package com.galvatro.feature.comment.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.OnSpringUpdate
import com.galvatro.util.PresentationUtility
import com.galvatro.util.ReboundAnimationUtil
import com.galvatro.util.RoundedImageView
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.ReadMoreTextView

/**
 * The passed list is stored as is, so changes made here are seen by whoever holds the same list. A
 * null context makes onBindViewHolder throw at its context!! check.
 */
class CommentListAdapterV2(private val context: Context?, commentItems: MutableList<Comment>?, private val loggedInUser: User?) :
    RecyclerView.Adapter<CommentListAdapterV2.CommentListAdapterV2ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * When null, getItemCount returns 0 and the add, update, remove and clear methods change
     * nothing.
     */
    private var commentItems: MutableList<Comment>? = null

    /**
     * One instance serves every row, so setupTouchListener and animateLikeButton work through the
     * same helper object for all holders.
     */
    private val reboundAnimation: ReboundAnimationUtil = ReboundAnimationUtil()
    private var listener: CommentListAdapterV2Listener? = null
    /**
     * Holds the instance fetched on the latest link click; each click fetches it again.
     */
    private var webRiskMiddleware: WebRiskMiddleware? = null

    init {
        this.commentItems = commentItems
    }

    /**
     * When the user may like, the button is shown and the count is shown only above zero. For
     * example, 3 is formatted through mLikeValue, while 0 hides the count and keeps the button.
     * When the user may not like, both views are hidden.
     */
    private fun updateLikesCount(holder: CommentListAdapterV2ViewHolder, votesCount: Int) {

        if (UserPermissionUtil.canLikeContent(loggedInUser)) {
            holder.mIvCommentLikeButton.visibility = View.VISIBLE
            if (votesCount > 0) {
                holder.mTvLikesCount.text = String.format(holder.mLikeValue, votesCount)
                holder.mTvLikesCount.visibility = View.VISIBLE
            } else {
                holder.mTvLikesCount.visibility = View.GONE
            }
        } else {
            holder.mIvCommentLikeButton.visibility = View.GONE
            holder.mTvLikesCount.visibility = View.GONE
        }


    }

    /**
     * The filled icon is tinted with the organization's primary colour preference, looked up with
     * organization id 0 when there is no user. Color.parseColor throws IllegalArgumentException if
     * that preference is not a parsable colour.
     */
    private fun updateLikeButton(upVoted: Boolean, holder: CommentListAdapterV2ViewHolder) {
        if (upVoted) {
            holder.mIvCommentLikeButton.setImageDrawable(holder.mDrawableLikeFilled)
            holder.mIvCommentLikeButton.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, loggedInUser?.organizationId ?: 0)))
        } else {
            holder.mIvCommentLikeButton.setImageDrawable(holder.mDrawableLike)
            holder.mIvCommentLikeButton.setColorFilter(holder.mColorLightBlack)
        }
    }

    private fun animateLikeButton(holder: CommentListAdapterV2ViewHolder) {
        // Each spring update writes the same value to both scale axes, so the button resizes
        // evenly.
        val r = object : OnSpringUpdate {
            override fun onValueChanged(value: Double) {
                val valueFloat = value.toFloat()
                holder.mIvCommentLikeButton.scaleX = valueFloat
                holder.mIvCommentLikeButton.scaleY = valueFloat
            }
        }
        reboundAnimation.mapSpringValue(0.0, 1.0, 1.0, 0.2, r)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener(holder: CommentListAdapterV2ViewHolder) {
        val spring = reboundAnimation.spring
        holder.mIvCommentLikeButton.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // While offline, onUnauthorized is called for every event of the gesture, not only
                // the release, and nothing is toggled.
                if (!SystemUtil.hasInternetConnection(context)) {
                    listener?.onUnauthorized()
                } else {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            spring.setEndValue(1.0)
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            spring.setEndValue(0.0)
                        }
                        MotionEvent.ACTION_UP -> {
                            v.performClick()

                            // The comment is looked up at touch time. adapterPosition is -1 for a
                            // holder that is no longer in the list, so getOrNull returns null and
                            // the toggle is skipped.
                            commentItems?.getOrNull(holder.adapterPosition)?.let { comment ->

                                val newRequest = !comment.upVoted
                                var votesCount = comment.votesCount

                                // Android skips the OnTouchListener of a disabled view, so this
                                // blocks repeat taps until the callback enables the button again.
                                holder.mIvCommentLikeButton.isEnabled = false

                                // Example: 4 votes, not liked, becomes 5 votes, liked. Unliking at
                                // 0 keeps 0, so the count never goes negative.
                                if (newRequest)
                                    votesCount++
                                else
                                    if (votesCount != 0) votesCount--
                                comment.votesCount = votesCount
                                comment.upVoted = newRequest

                                // updated UI
                                updateLikesCount(holder, votesCount)
                                updateLikeButton(newRequest, holder)

                                listener?.onLikeToggled(comment.id.toString(),
                                        newRequest, object : ApiRequestCallback {
                                    // The undo works from the comment's current count, not a saved
                                    // value. A like that raised 4 to 5 goes back to 4, and an
                                    // unlike that lowered 5 to 4 goes back to 5.
                                    override fun onError(isPositiveAction: Boolean, e: Throwable) {
                                        // revert the optimistic update
                                        val count = if (newRequest) {
                                            if (comment.votesCount == 0) 0 else comment.votesCount - 1
                                        } else comment.votesCount + 1

                                        comment.votesCount = count
                                        comment.upVoted = !newRequest

                                        // updated UI
                                        updateLikesCount(holder, count)
                                        updateLikeButton(!newRequest, holder)

                                        holder.mIvCommentLikeButton.isEnabled = true
                                    }

                                    // The updated comment goes back to the listener only after the
                                    // server call succeeds.
                                    override fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?) {
                                        holder.mIvCommentLikeButton.isEnabled = true
                                        listener?.onCommentUpdated(comment)
                                    }
                                })
                            }

                            // The spring returns to rest on every release, even when no comment
                            // was found.
                            spring.setEndValue(0.0)
                        }

                    }
                }

                // Returning true consumes every event, so the button gets no other click handling
                // apart from the explicit performClick.
                return true
            }

        })
    }

    /**
     * The options button appears if the user can edit or delete, or can report. Example: a
     * non-admin viewing their own comment with reporting on gets canReport false, so the button
     * shows only if canDeleteComment allows it.
     */
    private fun updateMoreOptionVisibility(holder: CommentListAdapterV2ViewHolder, comment: Comment) {
        val isMyComment = comment.user.uid == loggedInUser?.uid

        val canEditOrDelete = PresentationUtility.canDeleteComment(loggedInUser, comment, listener?.getCard()) || UserPermissionUtil.isAdmin(loggedInUser)
        val isContentReportingEnabled = listener?.getOrganization()?.isContentReportingEnabled ?: false

        // own comments can't be reported
        val canReport = (isContentReportingEnabled || UserPermissionUtil.isAdmin(loggedInUser)) && !isMyComment

        holder.mIvMoreOption.visibility = if (canEditOrDelete || canReport) View.VISIBLE else View.GONE
    }

    /**
     * A null or empty message, or a null view, leaves the view's current text unchanged, which on
     * a recycled row is the previous comment's text.
     */
    private fun setMessageWithMentions(messageLabel: String?, tv: AppCompatTextView?, mentions: List<User>?){
        if (!messageLabel.isNullOrEmpty() && tv != null) {
            if (mentions.isNotNullOrEmpty()) {
                // replace handles with names
                val text = DataUtils.replaceHandlesWithNames(messageLabel, mentions)
                val spannable = SpannableString(text)

                // Each mentioned user's name is searched from the end of its last match, so every
                // occurrence gets a span. For example, "Ann" in "Ann and Ann" gets spans 0..3 and
                // 8..11. Names are matched as plain substrings, so "Ann" also matches inside
                // "Anna".
                mentions!!.forEach { user ->

                    // Get index of  user
                    var startIndex = -1
                    var endIndex = 0
                    // The check for a non-empty name keeps the loop finite, because indexOf with
                    // an empty string returns the start index and never -1.
                    while (user.name.isNotEmpty() && (text.indexOf(user.name, endIndex).also { startIndex = it }) != -1) {

                        endIndex = startIndex + user.name.length
                        val end = endIndex
                        if (startIndex < end) {
                            val clickableSpan = MyClickableSpan()
                            clickableSpan.taggedUser = user
                            spannable.setSpan(clickableSpan, startIndex, end, 0)
                        }
                    }

                }
                tv.setLinksClickable(true)
                // LinkMovementMethod is what sends taps to the ClickableSpans. Without it,
                // mentions render but do not respond.
                tv.movementMethod = LinkMovementMethod.getInstance()
                tv.setText(spannable, TextView.BufferType.SPANNABLE)
            } else {
                // Only messages without mentions go through HTML parsing. The mention path sets
                // plain text with spans.
                tv.setText(HtmlUtils.fromHtml(messageLabel))
            }
        }
    }

    /**
     * Each listener resolves the comment from adapterPosition at click time, so it stays correct
     * after rows move without a rebind.
     */
    private fun setupClickListeners(holder: CommentListAdapterV2ViewHolder) {
        holder.mTvUserName.setOnClickListener { view ->
            UserOnClickListener(context, listener?.getSessionManager(), commentItems?.getOrNull(holder.adapterPosition)?.user,
                    loggedInUser, null).onClick(view)
        }
        holder.mIvUserImage.setOnClickListener { view ->
            UserOnClickListener(context, listener?.getSessionManager(), commentItems?.getOrNull(holder.adapterPosition)?.user,
                    loggedInUser, null).onClick(view)
        }
        holder.mIvMoreOption.setOnClickListener {
            val comment = commentItems?.getOrNull(holder.adapterPosition)
            listener?.onCommentTapped(comment, comment?.id)
        }
        // Any check still pending is disposed before the new link is checked. onSafeLinkOpened is
        // called only when the check's callback passes true.
        holder.mTvCommentMessage.setOnLinkClickListener {
            webRiskMiddleware = WebRiskMiddleware.getInstance()
            val organizationId = loggedInUser?.organizationId ?: 0
            webRiskMiddleware?.dispose()
            webRiskMiddleware?.checkMalwareLink(context, organizationId, it) { unSafe ->
                if (unSafe) {
                    listener?.onSafeLinkOpened(organizationId, it)
                }
            }

        }

        // animate
        animateLikeButton(holder)
        // Binding sets this listener again each time, so a recycled holder never keeps the
        // previous row's handler.
        setupTouchListener(holder)
    }

    /**
     * Returns the live list, so callers' changes skip the adapter's notify calls.
     */
    fun getComments(): List<Comment>? {
        return this.commentItems
    }

    /**
     * Each item is inserted at index 0 in turn, so the batch lands in reverse order. For example,
     * [a, b] added to [x] gives [b, a, x], with one insert notification per item.
     */
    fun prependComments(newComments: List<Comment>?) {
        newComments?.forEach {
            commentItems?.add(0, it)
            notifyItemInserted(0)
        }
    }

    /**
     * The position is the current size, so the comment goes last and only that row is announced.
     */
    fun appendComment(comment: Comment?) {
        comment?.let {
            val position = commentItems?.size ?: 0
            commentItems?.add(position, comment)
            notifyItemInserted(position)
        }
    }

    fun setListener(listener: CommentListAdapterV2Listener) {
        this.listener = listener
    }

    /**
     * The return leaves updateComment itself, because forEachIndexed is inline. Only the first
     * comment with a matching id is replaced and refreshed.
     */
    fun updateComment(comment: Comment?) {
        comment?.let {
            commentItems?.forEachIndexed { index, comment1 ->
                if (comment1.id == comment.id) {
                    commentItems?.set(index, comment)
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return commentItems?.size ?: 0
    }

    /**
     * A full refresh is sent because every row is dropped at once.
     */
    fun clearComments() {
        commentItems?.clear()
        notifyDataSetChanged()
    }

    /**
     * Ids of zero or less are ignored. Only the first match is removed, and the listener receives
     * the message only when a row was actually removed.
     */
    fun removeComment(commentId: Int, commentSuccessfullyMessage: String?) {
        if (commentItems != null && commentId > 0) {
            val position = commentItems?.indexOfFirst { comment1 -> comment1.id == commentId } ?: -1
            if (position == -1) return

            commentItems?.removeAt(position)
            notifyItemRemoved(position)
            listener?.onCommentRemoved(commentSuccessfullyMessage)
        }
    }


    /**
     * The optional-values path redraws every part of the row, because holders are recycled and
     * would otherwise show the last comment's state.
     */
    override fun onBindViewHolder(holder: CommentListAdapterV2ViewHolder, position: Int) {
        val comment = commentItems?.get(position) ?: return

        ImageUtil.getInstance().loadImageWithRetry(context, ImageUtil.getUserProfileImageURL(comment.user), holder.mIvUserImage,
                holder.mUserPlaceholderImage, true, loggedInUser)


        holder.mTvUserName.text = comment.user?.name
        holder.mTvCommentMessage.setTrimLines(1)
        // The link colour is set only in night mode, so in day mode the view keeps whatever colour
        // it already had.
        if (ThemeHelper.isNightModeActive(context!!)) {
            holder.mTvCommentMessage.setLinkTextColor(holder.mGreenShadeColor)
        }

        // render message with tagged user
        setMessageWithMentions(comment.message, holder.mTvCommentMessage, comment.mentions)


        updateLikesCount(holder, comment.votesCount)
        updateLikeButton(comment.upVoted, holder)

        // createdAt is parsed as an ISO-8601 UTC timestamp with milliseconds and shown as relative
        // time.
        val createdDateTime = DateTimeUtil.timeAgo(context, comment.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        holder.mTvCommentTime.text = createdDateTime

        // more option visibility change
        updateMoreOptionVisibility(holder, comment)
        // set click listeners
        setupClickListeners(holder)
    }

    /**
     * The parent is passed for layout parameters but not attached to, as RecyclerView requires.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CommentListAdapterV2ViewHolder {
        val itemView: View = inflater.inflate(R.layout.layout_comment_list_v2_recycler_item, viewGroup, false)
        return CommentListAdapterV2ViewHolder(itemView)
    }

    /**
     * The host implements this contract. getCard and getOrganization feed the options button's
     * permission checks, and getSessionManager feeds profile navigation.
     */
    interface CommentListAdapterV2Listener {
        /**
         * The implementation must call either onSuccess or onError on the callback, because the
         * like button stays disabled until one of them runs.
         */
        fun onLikeToggled(commentId: String?, like: Boolean, apiRequestCallback: ApiRequestCallback?)
        fun onCommentUpdated(comment: Comment)
        fun onCommentRemoved(message: String?)
        fun onUnauthorized()
        fun onCommentTapped(comment: Comment?, commentId: Int?)
        fun onSafeLinkOpened(organizationId: Int, link: String?)
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun getCard(): Card?
    }

    /**
     * One span is created per mention match, and its user is set right after construction. A click
     * with no user does nothing.
     */
    inner class MyClickableSpan : ClickableSpan() {
        var taggedUser: User? = null

        override fun onClick(widget: View) {
            taggedUser?.let { user ->
                UserOnClickListener(context, listener?.getSessionManager(), user,
                        loggedInUser, null).onClick(widget)
            }
        }
    }

    /**
     * ButterKnife fills every annotated field in init, and the lateinit views throw if they are
     * read before binding.
     */
    inner class CommentListAdapterV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.roundedImageView_commentList_userImage)
        lateinit var mIvUserImage: RoundedImageView

        @BindView(R.id.appCompatTextView_commentList_userName)
        lateinit var mTvUserName: AppCompatTextView

        @BindView(R.id.readMoreTextView_commentList_commentMessage)
        lateinit var mTvCommentMessage: ReadMoreTextView

        @BindView(R.id.appCompTextView_commentList_commentTime)
        lateinit var mTvCommentTime: AppCompatTextView

        @BindView(R.id.appCompatImageView_commentList_like)
        lateinit var mIvCommentLikeButton: AppCompatImageView

        @BindView(R.id.appCompatTextView_commentList_likesCount)
        lateinit var mTvLikesCount: AppCompatTextView

        @BindView(R.id.appCompactImageView_commentList_moreOption)
        lateinit var mIvMoreOption: AppCompatImageView

        @BindDrawable(R.drawable.ic_default_user)
        lateinit var mUserPlaceholderImage: Drawable

        @BindColor(R.color.shamrock_green_shade)
        @JvmField
        var mGreenShadeColor = 0

        @BindColor(R.color.themeDefaultIconColor)
        @JvmField
        var mColorLightBlack = 0

        @BindDrawable(R.drawable.ic_comment_like_un_filled)
        lateinit var mDrawableLike: Drawable

        @BindDrawable(R.drawable.ic_like_filled)
        lateinit var mDrawableLikeFilled: Drawable

        /**
         * Used as the format string that turns the vote count into the count label's text.
         */
        @BindString(R.string.integer_value)
        lateinit var mLikeValue: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
