/*
 * Binds the filter item view holder's fields to the views in its item layout and resolves its two
 * text colors from the view's context. The constructor looks up each view by id and fails at once
 * if a required one is missing. It keeps the holder so that unbind can clear the view references
 * later. unbind may run only once.
 */
package com.galvatro.feature.learning.adapters

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

// ButterKnife resolves this binding by its binary name, so the name must stay as is.
class `ELearningFilterBottomSheetAdapter$ELearningFilterBottomSheetAdapterViewHolder_ViewBinding` @UiThread constructor(
    target: ELearningFilterBottomSheetAdapter.ELearningFilterBottomSheetAdapterViewHolder,
    view: View
) : Unbinder {
    private var target: ELearningFilterBottomSheetAdapter.ELearningFilterBottomSheetAdapterViewHolder? =
        null

    init {
        this.target = target
        target.mConstraintLayoutParent = Utils.findRequiredViewAsType(
            view,
            R.id.cl_itemSimple_parent,
            "field 'mConstraintLayoutParent'",
            ConstraintLayout::class.java
        )
        target.mTextViewTitle = Utils.findRequiredViewAsType(
            view,
            R.id.tv_itemSimple_title,
            "field 'mTextViewTitle'",
            AppCompatTextView::class.java
        )
        target.mImageViewCheck = Utils.findRequiredViewAsType(
            view,
            R.id.iv_itemSimple_icon,
            "field 'mImageViewCheck'",
            AppCompatImageView::class.java
        )
        target.mDivider = Utils.findRequiredView(
            view,
            R.id.view_itemSimple_divider,
            "field 'mDivider'"
        )
        val context = view.context
        // The colors are read once at bind time and are plain ints, so unbind leaves them in place
        // while it nulls the views.
        target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2)
        target.mSecondaryTextColor = ContextCompat.getColor(context, R.color.text_secondary_v2)
    }

    override fun unbind() {
        // A null target means unbind already ran, so a repeated call throws instead of quietly
        // doing nothing.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.mConstraintLayoutParent = null
        target.mTextViewTitle = null
        target.mImageViewCheck = null
        target.mDivider = null
    }
}
