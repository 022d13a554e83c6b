/*
 * Fills a UserViewHolder's four views and three checkbox drawables from its item view, with
 * resources taken from that view's context. ButterKnife.bind in the holder's init finds this class
 * by its name and calls the constructor. A missing or mistyped view stops binding with an error
 * naming the field.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetAdapter.UserViewHolder

/**
 * This class binds the views and resources of the user view holder.
 *
 */
class `SearchOptionBottomSheetAdapter$UserViewHolder_ViewBinding` @UiThread constructor(
    target: UserViewHolder,
    source: View
) : Unbinder {

    private var target: UserViewHolder?

    init {
        this.target = target
        // The user row's container is a LinearLayout, unlike the RelativeLayout in the group row.
        target.mContainerLayout =
            Utils.findRequiredViewAsType(source, R.id.user_items_container, "field 'mContainerLayout'", LinearLayout::class.java)
        target.mUserImageTV =
            Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImageTV'", AppCompatImageView::class.java)
        target.mUserNameTV =
            Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTV'", AppCompatTextView::class.java)
        target.mUserCheckbox =
            Utils.findRequiredViewAsType(source, R.id.user_checkbox, "field 'mUserCheckbox'", AppCompatCheckBox::class.java)
        val context = source.context
        // A null drawable leaves the field unassigned, so a later read throws.
        ContextCompat.getDrawable(context, R.drawable.ic_checkbox_selected)?.let { target.mSelectedDrawable = it }
        ContextCompat.getDrawable(context, R.drawable.ic_checkbox_unselected)?.let { target.mUnSelectedDrawable = it }
        ContextCompat.getDrawable(context, R.drawable.ic_checkbox_deselected)?.let { target.mDeSelectedDrawable = it }
    }

    /**
     * Releases only the holder reference; a second call throws IllegalStateException.
     */
    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
