/*
 * Shows the action rows of a comment's bottom sheet and turns a tap into either a report flow or a
 * delete confirmation. Both the image and the text of a row call one click handler, keyed by the
 * item's drawable id. Reporting first updates card progress through the session service and then
 * opens the report screen. Deleting shows an alert whose positive button notifies the listener.
 * After every tap the listener's onActionHandled runs, even when the drawable matches no action.
 */
package com.galvatro.feature.comment.view.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DialogBuilderUtil
import rx.SingleSubscriber
import timber.log.Timber

class CommentBottomSheetAdapter(
        val context: Context?,
        private val bottomSheetItems: List<CreateBottomSheetItem>?,
        val card: Card?,
        val comment: Comment?,
        val orgId: Int?,
        val sessionManagerService: SessionManagerService?,
        private val user: User?,
        private val listener: CommentBottomSheetAdapterListener?
) : RecyclerView.Adapter<CommentBottomSheetAdapter.ViewHolder>() {

    /**
     * These lateinit strings are filled by ButterKnife in onCreateViewHolder, so reading them
     * before the first row is created throws.
     */
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmText: String
    @BindString(R.string.cancel)
    lateinit var mCancel: String
    @BindString(R.string.delete_comment_confirm_message)
    lateinit var mDeleteCommentConfirmMessage: String
    @BindString(R.string.already_comment_reported_message)
    lateinit var mAlreadyCommentReported: String

    /**
     * The owner receives three callbacks: a confirmed delete from the alert, the end of any tap
     * (the dialog uses it to close the sheet), and a report attempt on a comment already reported.
     */
    interface CommentBottomSheetAdapterListener {
        fun onDeleteConfirmed()
        fun onActionHandled()
        fun onAlreadyReported(message: String)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<View>(R.id.imageView) as ImageView
        val textView = itemView.findViewById<View>(R.id.textView) as TextView
    }

    override fun getItemCount(): Int {
        // A null item list yields zero rows rather than failing.
        return bottomSheetItems?.size?: 0
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        // getOrNull returns null for an out-of-range position instead of throwing. A null item
        // keeps the old background, clears the text and makes both clicks do nothing.
        val item = bottomSheetItems?.getOrNull(i)
        if (item != null) {
            viewHolder.imageView.setBackgroundResource(item.imageId)
        }
        viewHolder.textView.text = item?.title

        viewHolder.textView.setOnClickListener { view: View? ->
            item?.let { handleItemClick(it.imageId) }
        }
        viewHolder.imageView.setOnClickListener { view: View? ->
            item?.let { handleItemClick(it.imageId) }
        }
    }

    // The item's drawable identifies which action was chosen
    private fun handleItemClick(drawableId: Int) {
        when (drawableId) {
            // Report acts only when a comment exists. A comment already reported sends the bound
            // message instead of starting the report flow.
            R.drawable.ic_report -> {
                comment?.let {
                    if (it.isReported) {
                        listener?.onAlreadyReported(mAlreadyCommentReported)
                    } else {
                        addCard()
                    }
                }
            }
            R.drawable.bottom_sheet_delete -> {
                showDeleteConfirmation()
            }
        }
        // This runs right after the delete alert is shown, before the user answers it.
        listener?.onActionHandled()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.bottomsheet_item, viewGroup, false)
        // The string fields are bound against the activity on each view holder creation, so
        // context must be an Activity or this cast throws.
        ButterKnife.bind(this, context as Activity)

        return ViewHolder(v)
    }

    private fun addCard() {
        // Navigation happens only in onSuccess. A failure is only logged, and only in debug
        // builds. A missing user is sent as uid 0.
        sessionManagerService?.updateCardProgress(object : SingleSubscriber<Boolean?>() {
            override fun onSuccess(s: Boolean?) {
                if (EdDataConstant.DEBUG) {
                    Timber.d("executed onSuccess of the addCard ")
                }
                CardNavigator.openReportIt(context, card?.id, comment, "comment_screen")
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("executed onError of the mCard " + error.message)
                }
            }
        }, card, user?.uid ?: 0)
    }

    private fun showDeleteConfirmation() {
        // No alert appears when orgId is null. The negative button only dismisses the alert.
        orgId?.let { org ->
            DialogBuilderUtil.showAlertDialog(
                    context,
                    mConfirmText,
                    mDeleteCommentConfirmMessage,
                    mConfirmText,
                    mCancel,
                    { dialogInterface, i ->
                        listener?.onDeleteConfirmed()
                    },
                    { dialogInterface, i -> dialogInterface.dismiss() },
                    true, org)
        }
    }
}
