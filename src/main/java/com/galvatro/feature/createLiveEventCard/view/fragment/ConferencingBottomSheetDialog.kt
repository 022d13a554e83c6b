/*
 * Shows a Material bottom sheet listing ConferencingTimeZoneOptions and reports the tapped option
 * to the listener it was given. showDialog builds a ConferencingToolAdapter wired to
 * adapterListener, inflates the shared filter layout and creates a BottomSheetDialog. It then
 * calls configureBottomSheet to size the sheet and hook bottomSheetCallback before showing it. A
 * pick travels from the adapter through adapterListener to mListener, while dragging the sheet
 * hidden, tapping Cancel or calling dismissDialog all end in bottomSheetDialog.dismiss().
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
import com.galvatro.feature.createLiveEventCard.view.adapter.ConferencingToolAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.SimpleDividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Nothing appears until showDialog runs, and each successful call builds a new dialog that
 * replaces the one held in bottomSheetDialog.
 */
class ConferencingBottomSheetDialog(
    private var mContext: Context?,
    private var mCollection: List<ConferencingTimeZoneOptions>?,
    private val mTitle: String,
    private val mSelectedValue: String?,
    private var mListener: ConferencingBottomSheetDialogListener?
) {

    interface ConferencingBottomSheetDialogListener {
        fun onConferencingSelected(selectedValue: String, selectedName: String)
    }

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Only forwards the selected pair to mListener and does not close the sheet, so dismissing
     * after a pick is up to the caller.
     */
    private val adapterListener =
        object : ConferencingToolAdapter.ConferencingBottomSheetDialogListener {
            override fun onItemSelected(selectedValue: String, selectedName: String) {
                mListener?.onConferencingSelected(selectedValue, selectedName)
            }
        }

    /**
     * Dismisses the dialog once the sheet reaches STATE_HIDDEN, for example after it is dragged
     * fully down.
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
     * Must run after setContentView, because only then is view.parent the sheet container. Before
     * that the parent is null and the cast throws.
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
        // mContext must be an Activity here, otherwise the cast throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (mContext as Activity).display?.getRealMetrics(displayMetrics)
        } else {
            (mContext as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        val height: Int = displayMetrics.heightPixels
        // getDimension returns pixels, so on a density-2.0 screen 200dp gives 400.0 and a peek
        // height of 400, with toInt dropping any fraction.
        val minHeight: Float? = mContext?.resources?.getDimension(R.dimen.dimen_200dp)
        if (minHeight != null) {
            bottomSheetBehavior?.peekHeight = minHeight.toInt()
        }
        if (params.behavior is BottomSheetBehavior<*>) {
            (params.behavior as BottomSheetBehavior<*>?)?.setBottomSheetCallback(bottomSheetCallback)
        }
        // Makes the container as tall as the whole display, for example 2340 px, so the sheet can
        // be dragged up past its peek height to full screen.
        params.height = height
        bottomSheetView.layoutParams = params
    }

    /**
     * Does nothing if showDialog() returned early and no dialog was built.
     */
    fun dismissDialog() {
        bottomSheetDialog?.dismiss()
    }

    fun getAdapterListener(): ConferencingToolAdapter.ConferencingBottomSheetDialogListener {
        return adapterListener
    }

    fun showDialog() {
        // With a null or empty list or no listener, nothing is shown and bottomSheetDialog keeps
        // its previous value.
        if (mCollection.isNullOrEmpty() || mListener == null) {
            return
        }
        val conferencingToolAdapter = ConferencingToolAdapter(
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
        // If the adapter reports no items, the inflated view is dropped and no dialog is created.
        if (conferencingToolAdapter.itemCount > 0) {
            rvOptions.setHasFixedSize(true)
            rvOptions.layoutManager = WrapContentLinearLayoutManager(mContext)
            rvOptions.adapter = conferencingToolAdapter
            // mContext must be non-null at this point, or the !! throws.
            bottomSheetDialog = BottomSheetDialog(mContext!!)
            bottomSheetDialog?.setContentView(view)
            val window = bottomSheetDialog?.window
            if (window != null) {
                // The rounded background goes on the Material container that hosts the content, so
                // it frames the whole sheet.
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
