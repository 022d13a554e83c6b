package com.galvatro.feature.fspregistration.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.FspCenter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.fspregistration.view.adapter.FspCenterAdapter
import com.galvatro.util.SimpleDividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shows the co-lead centers of a resource center in a bottom sheet and reports the chosen item's
 * id and name through the listener. The dialog is built in showDialog(), so dismissSheet() does
 * nothing before that.
 */
class FspCenterBottomSheetDialog(
    private var context: Context?,
    private var items: List<FspCenter>?,
    private val title: String,
    private val selectedValue: String?,
    private var listener: FspCenterBottomSheetDialogListener?
) {

    private var dialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /** The FSP role the sheet is opened for (Constants.FspUserRole); set by the caller, not read here. */
    var type: String? = null

    private val adapterListener = object : FspCenterAdapter.FspCenterBottomSheetDialogListener {
        override fun onItemSelected(position: Int, selectedText: String) {
            listener?.onItemSelected(position, selectedText)
        }
    }

    // Bottom sheet callback
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dismiss the dialog once the bottom sheet is hidden
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissSheet()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Do nothing for onSlide
        }
    }

    /**
     * Must run after setContentView, because it reads the sheet container the dialog wraps around
     * the view. That container's layout params must be CoordinatorLayout params.
     */
    private fun setupBottomSheet(view: View) {
        val parent = view.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior

        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }

        parent.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        view.measure(0, 0)

        // Get the height of the display's screen
        val outMetrics = DisplayMetrics()
        // Both branches cast context to Activity. API 30 and up read the real display metrics,
        // which include the system bars. Older APIs use the deprecated call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (context as Activity).display?.getRealMetrics(outMetrics)
        } else {
            @Suppress("DEPRECATION")
            (context as Activity).windowManager.defaultDisplay.getMetrics(outMetrics)
        }
        val height = outMetrics.heightPixels
        // The dimension comes back in pixels for this device. Converting it to Int drops the
        // fraction, so 199.5 becomes a 199 px peek height.
        val dpHeightPixels =  context?.resources?.getDimension(R.dimen.dimen_200dp)
        dpHeightPixels?.apply {
            bottomSheetBehavior?.peekHeight = this.toInt()
        }
        if (params.behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior = params.behavior as BottomSheetBehavior<*>
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        }
        // The container takes the full screen height, so the expanded sheet fills the display
        // while the collapsed sheet shows only the peek height.
        params.height = height
        parent.layoutParams = params
    }

    fun dismissSheet() {
        dialog?.dismiss()
    }

    fun showDialog() {
        // Does nothing when the list is null or empty, or when no listener is set.
        if (!items.isNullOrEmpty() && listener != null) {
            val adapter = FspCenterAdapter(context, items, selectedValue, adapterListener)
            val sheetView: View = View.inflate(context, R.layout.bottom_sheet_common_filter, null)

            val filterItems = sheetView.findViewById<RecyclerView>(R.id.rv_commonFilter_filterList)
            filterItems.addItemDecoration(SimpleDividerItemDecoration(context))

            sheetView.findViewById<AppCompatTextView>(R.id.tv_commonFilter_cancel).setOnClickListener {
                dialog?.dismiss()
            }

            sheetView.findViewById<AppCompatTextView>(R.id.tv_commonFilter_heading).text = title

            if(adapter.itemCount > 0) {
                filterItems.setHasFixedSize(true)
                filterItems.layoutManager = WrapContentLinearLayoutManager(context)
                filterItems.adapter = adapter
                // Each call builds a new dialog and replaces the stored reference.
                dialog = BottomSheetDialog(context!!)
                dialog?.setContentView(sheetView)
                dialog?.window?.let {
                    // design_bottom_sheet is the Material sheet container. Setting its background
                    // gives the sheet rounded corners.
                    it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                        .setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
                }

                setupBottomSheet(sheetView)

                dialog?.show()
            }
        }
    }

    interface FspCenterBottomSheetDialogListener {
        fun onItemSelected(position: Int, selectedText: String)
    }
}
