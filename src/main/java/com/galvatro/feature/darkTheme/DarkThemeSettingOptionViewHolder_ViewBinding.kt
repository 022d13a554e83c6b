/*
 * Connects the view holder's five view fields to views in its item layout and clears them again on
 * unbind. The constructor looks up each id in source and assigns the view to target; unbind nulls
 * the same fields and drops the target reference.
 */
package com.galvatro.feature.darkTheme

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

// ButterKnife looks this class up by the view holder's binary name plus "_ViewBinding"
class `DarkThemeSettingOptionAdapter$DarkThemeSettingOptionViewHolder_ViewBinding` @UiThread constructor(target: DarkThemeSettingOptionAdapter.DarkThemeSettingOptionViewHolder, source: View) : Unbinder {
    /**
     * Nullable so that unbind can mark the bindings as cleared.
     */
    private var target: DarkThemeSettingOptionAdapter.DarkThemeSettingOptionViewHolder?

    init {
        this.target = target
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.mItemContainer = Utils.findRequiredViewAsType(source, R.id.cl_darkThemeOptionAdapter_itemContainer, "field 'mItemContainer'", ConstraintLayout::class.java)
        target.mOptionTV = Utils.findRequiredViewAsType(source, R.id.tv_darkThemeOptionAdapter_option, "field 'mOptionTV'", AppCompatTextView::class.java)
        target.mOptionDescriptionTV = Utils.findRequiredViewAsType(source, R.id.tv_darkThemeOptionAdapter_description, "field 'mOptionDescriptionTV'", AppCompatTextView::class.java)
        target.mSelectionView = Utils.findRequiredViewAsType(source, R.id.tv_darkThemeOptionAdapter_selection, "field 'mSelectionView'", AppCompatImageView::class.java)
        // Typed as a plain View, so only the view's presence is checked and no cast is made.
        target.mDividerView = Utils.findRequiredView(source, R.id.tv_darkThemeOptionAdapter_dividerView, "field 'mDividerView'")
    }

    override fun unbind() {
        // A second unbind throws instead of silently doing nothing.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.mItemContainer = null
        target.mOptionTV = null
        target.mOptionDescriptionTV = null
        target.mSelectionView = null
        target.mDividerView = null
    }
}
