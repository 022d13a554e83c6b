/*
 * Shows a Material bottom sheet of time zone options and passes the chosen value and name back to
 * a caller's listener. showDialog creates a TimeZoneAdapter that reports taps to adapterListener,
 * fills the shared filter layout and builds a BottomSheetDialog. configureBottomSheet then sets
 * the peek and full heights and attaches bottomSheetCallback, and only after that is the dialog
 * shown. Cancel, a drag to the hidden state and dismissDialog all close the dialog through
 * bottomSheetDialog.dismiss().
 */
package com.galvatro.feature.createLiveEventCard.view.fragment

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
import com.galvatro.domain.model.ConferencingTimeZoneOptions
import com.galvatro.feature.createLiveEventCard.view.adapter.TimeZoneAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.SimpleDividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The sheet is built lazily in showDialog. Repeated calls create a fresh dialog each time and
 * overwrite the stored reference.
 */
class TimeZoneBottomSheetDialog(
    private var mContext: Context?,
    private var mCollection: List<ConferencingTimeZoneOptions>?,
    private val mTitle: String,
    private val mSelectedValue: String?,
    private var mListener: TimeZoneBottomSheetDialogListener?
) {

    interface TimeZoneBottomSheetDialogListener {
        fun onTimeZoneSelected(selectedValue: String, selectedName: String)
    }

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Relays a tapped item to mListener unchanged. The sheet stays open unless the caller
     * dismisses it.
     */
    private val adapterListener =
        object : TimeZoneAdapter.TimeZoneBottomSheetDialogListener {
            override fun onItemSelected(selectedValue: String, selectedName: String) {
                mListener?.onTimeZoneSelected(selectedValue, selectedName)
            }
        }

    /**
     * A sheet dragged down until it is hidden dismisses its dialog here.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissDialog()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

    /**
     * Relies on the dialog having already taken the view as content, since view.parent is the
     * sheet container only after setContentView.
     */
    private fun configureBottomSheet(view: View) {
        val params = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(
                bottomSheetCallback
            )
        }
        val bottomSheetView = view.parent as View
        bottomSheetView.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheetView)
        view.measure(0, 0)
        val displayMetrics = DisplayMetrics()
        // Casting mContext to Activity fails for any other kind of Context. API 30 and later read
        // the real metrics of the Activity's display, while older versions use the default
        // display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (mContext as Activity).display?.getRealMetrics(displayMetrics)
        } else {
            (mContext as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        val height: Int = displayMetrics.heightPixels
        // This value is already in pixels, for example 600.0 at density 3.0, and becomes the
        // collapsed height after truncation to Int.
        val minHeight: Float? = mContext?.resources?.getDimension(R.dimen.dimen_200dp)
        if (minHeight != null) {
            bottomSheetBehavior?.peekHeight = minHeight.toInt()
        }
        if (params.behavior is BottomSheetBehavior<*>) {
            (params.behavior as BottomSheetBehavior<*>?)?.setBottomSheetCallback(bottomSheetCallback)
        }
        // The container height equals the display height in pixels, so when expanded the sheet can
        // cover the full screen.
        params.height = height
        bottomSheetView.layoutParams = params
    }

    /**
     * No-op when showDialog() returned early and no dialog exists.
     */
    fun dismissDialog() {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Returns the instance already given to the adapter, so both forward selections in the same
     * way.
     */
    fun getAdapterListener(): TimeZoneAdapter.TimeZoneBottomSheetDialogListener {
        return adapterListener
    }

    fun showDialog() {
        // Returns without building anything when there is no data or nobody to notify.
        if (mCollection.isNullOrEmpty() || mListener == null) {
            return
        }
        val timeZoneAdapter = TimeZoneAdapter(
            mContext,
            mCollection,
            mSelectedValue,
            adapterListener
        )
        val view: View = View.inflate(mContext, R.layout.bottom_sheet_common_filter, null)
        val rvOptions = view.findViewById<RecyclerView>(R.id.rv_commonFilter_filterList)
        rvOptions.addItemDecoration(SimpleDividerItemDecoration(mContext))
        val tvCancel = view.findViewById<AppCompatTextView>(R.id.tv_commonFilter_cancel)
        tvCancel.setOnClickListener { dismissOnCancel(it) }
        val tvHeading = view.findViewById<AppCompatTextView>(R.id.tv_commonFilter_heading)
        tvHeading.text = mTitle
        // An adapter with zero items leaves the list unattached and creates no dialog.
        if (timeZoneAdapter.itemCount > 0) {
            rvOptions.setHasFixedSize(true)
            rvOptions.layoutManager = WrapContentLinearLayoutManager(mContext)
            rvOptions.adapter = timeZoneAdapter
            // Requires a non-null context, since !! throws otherwise.
            bottomSheetDialog = BottomSheetDialog(mContext!!)
            bottomSheetDialog?.setContentView(view)
            val window = bottomSheetDialog?.window
            if (window != null) {
                // design_bottom_sheet is the Material frame around the content, so the
                // rounded-corner drawable shapes the whole sheet.
                window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    .setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            }
            configureBottomSheet(view)
            bottomSheetDialog?.show()
        }
    }

    private fun dismissOnCancel(view: View) {
        bottomSheetDialog?.dismiss()
    }
}
