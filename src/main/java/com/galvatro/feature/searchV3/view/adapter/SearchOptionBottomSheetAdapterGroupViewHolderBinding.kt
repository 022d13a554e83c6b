/*
 * Fills a GroupViewHolder's six views, three checkbox drawables and the member-count format string
 * from its item view and that view's context. ButterKnife.bind in the holder's init finds this
 * class by its name and calls the constructor. Each view lookup stops with an error naming the
 * field if the id is missing or has another type.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetAdapter.GroupViewHolder

/**
 * This class binds the views and resources of the group view holder.
 *
 */
class `SearchOptionBottomSheetAdapter$GroupViewHolder_ViewBinding` @UiThread constructor(
    target: GroupViewHolder,
    source: View
) : Unbinder {

    /**
     * Cleared by unbind; the null value marks the binding as already released.
     */
    private var target: GroupViewHolder?

    init {
        this.target = target
        // The container is a RelativeLayout in this layout, and a view of another type fails the
        // lookup.
        target.mContainerLayout =
            Utils.findRequiredViewAsType(source, R.id.assignment_list_items_container, "field 'mContainerLayout'", RelativeLayout::class.java)
        target.mGroupNameTV =
            Utils.findRequiredViewAsType(source, R.id.assignee_name, "field 'mGroupNameTV'", AppCompatTextView::class.java)
        target.mGroupIconIV =
            Utils.findRequiredViewAsType(source, R.id.assignee_image, "field 'mGroupIconIV'", AppCompatImageView::class.java)
        target.mMemberCount =
            Utils.findRequiredViewAsType(source, R.id.member_count, "field 'mMemberCount'", AppCompatTextView::class.java)
        target.mGroupCheckbox =
            Utils.findRequiredViewAsType(source, R.id.assign_checkbox, "field 'mGroupCheckbox'", AppCompatCheckBox::class.java)
        target.mLockIconView =
            Utils.findRequiredViewAsType(source, R.id.lockIconView, "field 'mLockIconView'", AppCompatImageView::class.java)
        val context = source.context
        val res = context.resources
        // A null drawable leaves the field unassigned, and a later read throws
        // UninitializedPropertyAccessException.
        ContextCompat.getDrawable(context, R.drawable.ic_checkbox_selected)?.let { target.mSelectedDrawable = it }
        ContextCompat.getDrawable(context, R.drawable.ic_checkbox_unselected)?.let { target.mUnSelectedDrawable = it }
        ContextCompat.getDrawable(context, R.drawable.ic_checkbox_deselected)?.let { target.mDeSelectedDrawable = it }
        // mTotalMemberString is later used as a format string with the team's member count.
        target.mTotalMemberString = res.getString(R.string.view_text_members)
    }

    /**
     * Calling this twice throws IllegalStateException; the holder's fields keep their views.
     */
    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
