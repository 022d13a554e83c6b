/*
 * Wraps a Material BottomSheetDialog that lists strings under a title and reports the tapped entry
 * to an AdditionalInfoBottomSheetDialogListener. show() builds an AdditionalInfoAdapter whose taps
 * pass through adapterListener, inflates the shared filter layout, creates the dialog and then
 * sizes the sheet in configureBottomSheet. Sizing must follow setContentView, because it reads the
 * parent that the dialog gives the inflated view. The cancel text and a hidden sheet state both
 * end in dismissing the dialog.
 */
package com.galvatro.feature.onboardingV2.view.fragment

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
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.onboardingV2.view.adapter.AdditionalInfoAdapter
import com.galvatro.util.SimpleDividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AdditionalInfoBottomSheetDialog(
    private var context: Context?,
    private var items: List<String?>?,
    var title: String,
    private val selectedValue: String?,
    private var listener: AdditionalInfoBottomSheetDialogListener?,
) {
    /**
     * Null until show() creates a dialog, so dismiss() before that does nothing.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Forwards each tap with its position; this object itself never dismisses the sheet.
     */
    private val adapterListener = object : AdditionalInfoAdapter.AdditionalInfoAdapterListener {
        override fun onTextSelected(position: Int, selectedText: String) {
            listener?.onItemSelected(position, selectedText)
        }
    }

    fun dismiss() {
        bottomSheetDialog?.dismiss()
    }

    fun getAdapterListener(): AdditionalInfoAdapter.AdditionalInfoAdapterListener {
        return adapterListener
    }

    private fun configureBottomSheet(view: View) {
        // The inflated view's parent is the sheet container inside the dialog's CoordinatorLayout;
        // before setContentView there is no parent and this cast fails.
        val layoutParams = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior: CoordinatorLayout.Behavior<*>? = layoutParams.behavior
        if (behavior is BottomSheetBehavior<*>) behavior.setBottomSheetCallback(
            bottomSheetCallback
        )
        (view.parent as View).fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from((view.parent as View))
        view.measure(0, 0)

        // set bottom sheet height by device height
        val dm = DisplayMetrics()
        // Requires context to be an Activity. On API 30 and up the real display metrics include
        // system bar areas; older versions use the default display's metrics.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            (context as Activity).display?.getRealMetrics(dm)
        } else {
            (context as Activity).windowManager.defaultDisplay.getMetrics(dm);
        }

        val height = dm.heightPixels
        // The collapsed sheet shows 200dp of content; the step is skipped when context is null.
        context?.resources?.getDimension(R.dimen.dimen_200dp)?.let { bottomSheetBehavior?.peekHeight = it.toInt() }
        if (layoutParams.behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior =
                layoutParams.behavior as BottomSheetBehavior<*>
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        }
        // The sheet's full height becomes the display height in pixels, for example 2400 on a
        // 2400-pixel-tall screen, so it can be dragged up to fill the screen.
        layoutParams.height = height
        (view.parent as View).layoutParams = layoutParams
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet fully down hides it; dismissing here also closes the dialog
                // window behind it.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // hide the bottom sheet dialog by simply forwarding event via dismiss function.
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    fun show() {
        // Without items or a listener to report to, nothing is built or shown.
        if (this.items.isNullOrEmpty() || listener == null) return
        // Null entries are dropped before the list reaches the adapter, and selectedValue lets the
        // adapter mark the current choice.
        val adapter = AdditionalInfoAdapter(
            context,
            this.items?.filterNotNull(),
            selectedValue,
            adapterListener
        )

        // Create view comprising the custom design.
        val view: View = View.inflate(context, R.layout.bottom_sheet_common_filter, null)
        val mFilterListRV: RecyclerView = view.findViewById(R.id.rv_commonFilter_filterList)
        mFilterListRV.addItemDecoration(SimpleDividerItemDecoration(context))
        val mCancelTV: AppCompatTextView = view.findViewById(R.id.tv_commonFilter_cancel)
        mCancelTV.setOnClickListener { v: View? ->
            if (bottomSheetDialog != null) {
                bottomSheetDialog!!.dismiss()
            }
        }
        val mFilterHeadingTV: AppCompatTextView = view.findViewById(R.id.tv_commonFilter_heading)
        mFilterHeadingTV.text = title
        // When the adapter reports zero rows, no dialog is created and nothing appears.
        if (adapter.itemCount > 0) {
            mFilterListRV.setHasFixedSize(true)
            mFilterListRV.layoutManager = WrapContentLinearLayoutManager(context)
            mFilterListRV.adapter = adapter
            // context must be non-null here, or this throws.
            bottomSheetDialog = BottomSheetDialog(context!!)
            bottomSheetDialog!!.setContentView(view)
            val window = bottomSheetDialog?.window
            if (window != null) {
                // design_bottom_sheet is the Material library's sheet container; giving it the
                // rounded-corner drawable shapes the visible sheet.
                val frameLayout = window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                frameLayout.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            }
            configureBottomSheet(view)
            bottomSheetDialog?.show()
        }
    }

    interface AdditionalInfoBottomSheetDialogListener {
        fun onItemSelected(position: Int, selectedText: String)
    }
}
