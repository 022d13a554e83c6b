/*
 * Builds a bottom sheet with one tappable text row per photo source. The dialog is created on the
 * first showSheet and reused afterwards, and each row forwards its tap to the listener without
 * closing the sheet itself.
 */
package com.galvatro.feature.programRegistration.view

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.galvatro.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet offering the two sources of a profile photo: the camera or the gallery. The choice
 * goes to the listener; the listener dismisses the sheet.
 */
class ImageChooserBottomSheet(
    private val context: Context?,
    private val listener: ImageChooserBottomSheetListener?
) {
    /**
     * Null until the first showSheet with a context; kept so later calls reopen the same dialog
     * and dismissSheet can close it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    fun showSheet() {
        // With no context, nothing is built or shown.
        val context = context ?: return
        val dialog = bottomSheetDialog ?: createDialog(context).also { bottomSheetDialog = it }
        // The isShowing check keeps a repeated call from showing the dialog twice.
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissSheet() {
        bottomSheetDialog?.dismiss()
    }

    private fun createDialog(context: Context): BottomSheetDialog {
        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        // Camera is added before gallery, so it is the first row; with a null listener, taps do
        // nothing.
        container.addView(createOption(context, R.string.post_insight_camera_option) { listener?.onClickCameraOption() })
        container.addView(createOption(context, R.string.post_insight_gallery) { listener?.onClickGalleryOption() })
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(container)
        return dialog
    }

    private fun createOption(context: Context, labelRes: Int, onClick: () -> Unit): AppCompatTextView {
        val padding = context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        val option = AppCompatTextView(context)
        option.setText(labelRes)
        option.gravity = Gravity.CENTER_VERTICAL
        option.setPadding(padding, padding, padding, padding)
        option.setOnClickListener { onClick() }
        return option
    }

    interface ImageChooserBottomSheetListener {
        fun onClickCameraOption()

        fun onClickGalleryOption()
    }
}
