/*
 * Looks up the filter row's views by id in an inflated item view, stores them and the tick
 * drawable on the view holder, and clears the view fields on unbind. Construction fails if any
 * required view id is missing from the layout, and unbind may be called only once per instance.
 */
package com.galvatro.feature.filterBottomSheet.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

/**
 * The target is held as nullable so that unbind can drop it, and a cleared target is how a
 * repeated unbind is detected.
 */
class `FilterBottomSheetAdapter$FilterBottomSheetAdapterViewHolder_ViewBinding` @UiThread constructor(private var target: FilterBottomSheetAdapter.FilterBottomSheetAdapterViewHolder?, source: View) : Unbinder {

    init {

        target!!.mConstraintLayoutParent = Utils.findRequiredViewAsType(source, R.id
                .cl_itemSimple_parent, "field 'mConstraintLayoutParent'", ConstraintLayout::class.java)
        target!!.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_itemSimple_title, "field 'mTextViewTitle'", AppCompatTextView::class.java)
        target!!.mImageViewCheck = Utils.findRequiredViewAsType(source, R.id.iv_itemSimple_icon, "field 'mImageViewCheck'", AppCompatImageView::class.java)
        target!!.mDivider = Utils.findRequiredView(source, R.id.view_itemSimple_divider, "field 'mDivider'")
        // The drawable comes from resources rather than from the view tree, and unbind leaves it
        // in place.
        target!!.mTickDrawable = ContextCompat.getDrawable(source.context, R.drawable.ic_green_check)

    }

    /**
     * @see butterknife.Unbinder#unbind
     */
    override fun unbind() {
        // A second call finds the target already null and throws instead of clearing fields again.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.mConstraintLayoutParent = null
        target.mTextViewTitle = null
        target.mImageViewCheck = null
        target.mDivider = null
    }
}
