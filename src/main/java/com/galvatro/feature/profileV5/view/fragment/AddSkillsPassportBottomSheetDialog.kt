/*
 * Shows a modal bottom sheet with four skills passport actions (skills, badges, certificates and
 * assessments) and forwards each tap to the listener. show() inflates the layout, wires the four
 * rows and builds a BottomSheetDialog. It then gives the sheet container a rounded background and
 * calls setupBottomSheet before showing. setupBottomSheet reads the BottomSheetBehavior from the
 * sheet's parent container, hooks a callback so that a hidden sheet dismisses the dialog, sets a
 * peek height and stretches the container to the display height.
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
class AddSkillsPassportBottomSheetDialog(
    private val mContext: Context?,
    private val mBottomSheetListener: SkillPassportOptionsBottomSheetDialogListener?
) {
    /**
     * Null until show() runs, so dismiss() does nothing before then.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Only STATE_HIDDEN leads to dismiss; other states and slide offsets are ignored.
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
     * Requires that setContentView has already placed the view, because view.parent is the sheet
     * container only after that; an inflated view with no parent fails the cast.
     */
    private fun setupBottomSheet(view: View) {
        /* Dismiss the dialog once the sheet is hidden */
        val layoutParams = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior = behavior
            @Suppress("UNCHECKED_CAST")
            (bottomSheetBehavior as BottomSheetBehavior<View>).setBottomSheetCallback(bottomSheetCallback)
        }
        (view.parent as View).fitsSystemWindows = true

        bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // mContext must be an Activity or the cast below throws; heightPixels is the display
        // height in pixels.
        val displayMetrics = DisplayMetrics()
        (mContext as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        /* add peek height to show bottomSheet content */
        val peekSize = mContext?.let {
            it.resources?.getDimension(R.dimen.dimen_300dp)
        }
        if (peekSize != null) {
            bottomSheetBehavior?.peekHeight = peekSize.toInt()
        }
        if (behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior = behavior
            @Suppress("UNCHECKED_CAST")
            (bottomSheetBehavior as BottomSheetBehavior<View>).setBottomSheetCallback(bottomSheetCallback)
        }
        // The container takes the full display height so the expanded sheet can cover the screen
        // while collapsed it shows only the peek height; the params are reassigned below so the
        // change applies.
        layoutParams.height = height
        ((view.parent) as View).layoutParams = layoutParams
    }

    /**
     * The click handlers ignore the tapped view and do not close the sheet, so dismissing is up to
     * the listener or the user.
     */
    private fun onAddSkillsClicked(view: View) {
        mBottomSheetListener?.onClickAddSkills()
    }

    private fun onAddBadgesClicked(view: View) {
        mBottomSheetListener?.onClickAddBadges()
    }

    private fun onAddCertificatesClicked(view: View) {
        mBottomSheetListener?.onClickAddCertificates()
    }

    private fun onAddAssessmentsClicked(view: View) {
        mBottomSheetListener?.onClickAddAssessments()
    }

    fun dismiss() {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Each call inflates a fresh view and dialog and overwrites bottomSheetDialog, so dismiss()
     * reaches only the latest one.
     */
    fun show() {
        val sheetView: View =
            View.inflate(mContext, R.layout.skills_passport_bottom_sheet_layout, null)
        val tvAddSkills = sheetView.findViewById<AppCompatTextView>(R.id.tv_spBottomSheet_addSkill)
        tvAddSkills.setOnClickListener { onAddSkillsClicked(it) }

        val tvAddBadges = sheetView.findViewById<AppCompatTextView>(R.id.tv_spBottomSheet_addBadge)
        tvAddBadges.setOnClickListener { onAddBadgesClicked(it) }

        val tvAddCertificates =
            sheetView.findViewById<AppCompatTextView>(R.id.tv_spBottomSheet_addCertification)
        tvAddCertificates.setOnClickListener { onAddCertificatesClicked(it) }
        val tvAddAssessments =
            sheetView.findViewById<AppCompatTextView>(R.id.tv_spBottomSheet_addAssessment)
        tvAddAssessments.setOnClickListener { onAddAssessmentsClicked(it) }

        // Throws if the context is null.
        bottomSheetDialog = BottomSheetDialog(mContext!!)
        bottomSheetDialog?.setContentView(sheetView)
        // design_bottom_sheet is the Material container that hosts the content, so the rounded
        // background goes on that container rather than on sheetView.
        bottomSheetDialog?.window
            ?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

        setupBottomSheet(sheetView)
        bottomSheetDialog?.show()
    }

    /**
     * Implemented by the host, with one method per option row.
     */
    interface SkillPassportOptionsBottomSheetDialogListener {
        fun onClickAddSkills()
        fun onClickAddBadges()
        fun onClickAddCertificates()
        fun onClickAddAssessments()
    }
}
