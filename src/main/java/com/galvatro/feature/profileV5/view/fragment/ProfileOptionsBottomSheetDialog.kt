/*
 * Shows one of two modal profile menus as a bottom sheet and relays taps to a listener. The
 * isShareTranscriptSheet flag, fixed at construction, chooses both the layout and the pair of rows
 * that is wired: open or share transcript, or else edit profile or download transcript. show()
 * builds the dialog, applies the rounded background and then calls setupBottomSheet, which
 * configures the container's behavior callback, peek height and full-screen height before the
 * dialog appears. A hidden sheet dismisses itself through the callback.
 */
package com.galvatro.feature.profileV5.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvatro.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

@SuppressLint("RestrictedApi")
class ProfileOptionsBottomSheetDialog(
    private val mContext: Context?,
    private val mBottomSheetListener:
    ProfileOptionsBottomSheetDialogListener?,
    private val isShareTranscriptSheet: Boolean
) {
    /**
     * Set by show(); before that call, dismiss() is a no-op.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Reacts only to STATE_HIDDEN, closing the dialog once the user swipes the sheet away.
     */
    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

    /**
     * Valid only after setContentView, when the inflated view has the sheet container as its
     * parent.
     */
    private fun setupBottomSheet(view: View) {
        /* Dismiss the dialog once the sheet is hidden */
        val layoutParams = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is BottomSheetBehavior<*>) {
            val castedBehavior = behavior
            @Suppress("UNCHECKED_CAST")
            val viewBottomSheetBehavior = castedBehavior as BottomSheetBehavior<View>
            viewBottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        }
        (view.parent as View).fitsSystemWindows = true

        bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The cast below requires mContext to be an Activity; heightPixels gives the display
        // height used for the container.
        val displayMetrics = DisplayMetrics()
        (mContext as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        /* add peek height to show bottomSheet content */
        val peekSize = mContext?.let {
            it.resources?.getDimension(R.dimen.dimen_120dp)
        }
        if (peekSize != null) {
            bottomSheetBehavior?.peekHeight = peekSize.toInt()
        }
        if (layoutParams.behavior is BottomSheetBehavior<*>) {
            val castedBehavior = layoutParams.behavior as BottomSheetBehavior<*>

            @Suppress("UNCHECKED_CAST")
            val viewBottomSheetBehavior = castedBehavior as BottomSheetBehavior<View>
            viewBottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        }
        // Stretches the container to the display height and reassigns the params so the new height
        // takes effect.
        layoutParams.height = height
        ((view.parent) as View).layoutParams = layoutParams
    }

    /**
     * The handlers only notify the listener and leave the sheet open.
     */
    private fun onOpenTranscriptClicked(view: View) {
        mBottomSheetListener?.onClickOpenTranscript()
    }

    private fun onShareTranscriptClicked(view: View) {
        mBottomSheetListener?.onClickShareTranscript()
    }

    private fun onEditProfileClicked(view: View) {
        mBottomSheetListener?.onClickEditProfile()
    }

    private fun onDownloadTranscriptClicked(view: View) {
        mBottomSheetListener?.onClickDownloadTranscript()
    }

    fun dismiss() {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Only the rows present in the chosen layout are looked up; the other pair's ids are never
     * queried.
     */
    fun show() {
        val layoutId = if (isShareTranscriptSheet) {
            R.layout.profile_transcript_share_bottom_sheet_layout
        } else {
            R.layout.profile_options_bottom_sheet_layout
        }
        val sheetView: View = View.inflate(mContext, layoutId, null)

        if (isShareTranscriptSheet) {
            val tvOpenTranscript = sheetView.findViewById<AppCompatTextView>(
                R.id.tv_profileBottomSheet_openTranscript
            )
            tvOpenTranscript.setOnClickListener { onOpenTranscriptClicked(it) }
            val tvShareTranscript = sheetView.findViewById<AppCompatTextView>(
                R.id.tv_profileBottomSheet_shareTranscript
            )
            tvShareTranscript.setOnClickListener { onShareTranscriptClicked(it) }
        } else {
            val tvEditProfile = sheetView.findViewById<AppCompatTextView>(R.id
                .tv_profileBottomSheet_editProfile)
            tvEditProfile.setOnClickListener { onEditProfileClicked(it) }

            // Despite its name, this variable holds the download-transcript row.
            val tvUserProfilePreview = sheetView.findViewById<AppCompatTextView>(R.id
                .tv_profileBottomSheet_downloadTranscript)
            tvUserProfilePreview.setOnClickListener { onDownloadTranscriptClicked(it) }
        }

        // A null context throws here; each call replaces the dialog that dismiss() closes.
        bottomSheetDialog = BottomSheetDialog(mContext!!)
        bottomSheetDialog?.setContentView(sheetView)
        // The rounded drawable is set on the Material host container, not on the inflated view.
        bottomSheetDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

        setupBottomSheet(sheetView)
        bottomSheetDialog?.show()
    }

    /**
     * In any single sheet only two of these four methods can fire, depending on
     * isShareTranscriptSheet.
     */
    interface ProfileOptionsBottomSheetDialogListener {
        fun onClickOpenTranscript()
        fun onClickShareTranscript()
        fun onClickEditProfile()
        fun onClickDownloadTranscript()
    }
}
