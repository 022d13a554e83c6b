/*
 * Builds and shows a bottom sheet of comment actions and forwards the adapter's callbacks to this
 * class's listener. show inflates the sheet layout and binds the permission string through
 * ButterKnife. With options present, it installs the adapter and displays a new BottomSheetDialog.
 * With no options, it sends the permission message instead. Any finished action dismisses the
 * dialog made by the most recent show call.
 */
package com.galvatro.feature.comment.view.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog

class CommentBottomSheetDialog(private val context: Context?,
                               private val moreOptions: ArrayList<CreateBottomSheetItem>?,
                               private val card: Card?,
                               private val comment: Comment?,
                               private val orgId: Int?,
                               private val sessionManagerService: SessionManagerService?,
                               private val user: User?,
                               val listener: CommentBottomSheetDialogListener?
){

    /**
     * This stays null until show finds options, so an early onActionHandled dismisses nothing.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    @BindString(R.string.cancel_required_permission)
    lateinit var mRequiredPermission: String

    interface CommentBottomSheetDialogListener {
        fun onDeleteConfirmed()
        fun onMessage(message: String?)
    }

    /**
     * This bridges the adapter's interface to this class's listener. onActionHandled is handled
     * here by closing the sheet rather than being passed on.
     */
    private val adapterListener = object : CommentBottomSheetAdapter.CommentBottomSheetAdapterListener {
        override fun onDeleteConfirmed() {
            listener?.onDeleteConfirmed()
        }

        override fun onActionHandled() {
            bottomSheetDialog?.dismiss()
        }

        override fun onAlreadyReported(message: String) {
            listener?.onMessage(message)
        }
    }

    fun show() {
        val sheetView = View.inflate(context, R.layout.bottom_sheet_main, null)
        val recyclerView = sheetView.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
        // This must run before mRequiredPermission is read in the else branch, and context must be
        // an Activity for the cast.
        ButterKnife.bind(this, context as Activity)
        // A null or empty option list shows no sheet at all.
        if (moreOptions != null && moreOptions.size > 0) {
            recyclerView?.apply {
                setHasFixedSize(true)
                // If the layout lacks the RecyclerView, apply is skipped, but an empty sheet is
                // still shown.
                layoutManager = WrapContentLinearLayoutManager(recyclerView.context)
                adapter = CommentBottomSheetAdapter(
                    this@CommentBottomSheetDialog.context,
                    moreOptions,
                    card,
                    comment,
                    orgId,
                    sessionManagerService,
                    user,
                    adapterListener
                )
            }

            bottomSheetDialog = BottomSheetDialog(context)
            bottomSheetDialog?.setContentView(sheetView)
            bottomSheetDialog?.show()
        } else {
            listener?.onMessage(mRequiredPermission)
        }
    }
}
