/*
 * Fills the holder's fields from an item view when constructed and clears its view fields on
 * unbind. The constructor looks up four views by id through Utils.findRequiredViewAsType, which
 * fails if a view is missing or of the wrong type. It then loads three placeholder drawables, the
 * lock icon and the followers string from the view's context. unbind works once, since a second
 * call finds target already null and fails.
 */
package com.galvatro.feature.card.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

// Binds the views and resources of the list item view holder
class `BottomSheetGroupChannelListAdapter$BottomSheetGroupChannelListAdapterViewHolder_ViewBinding` @UiThread constructor(
    private var target: BottomSheetGroupChannelListAdapter<*>.BottomSheetGroupChannelListAdapterViewHolder?,
    source: View
) :
    Unbinder {
    override fun unbind() {
        val target = this.target
        checkNotNull(target) { "Bindings already cleared." }
        // Nulling target before clearing the fields makes any repeat unbind fail at the check
        // above.
        this.target = null
        // Only the four view fields are cleared; the drawables and string stay set on the holder.
        target!!.mIvAvatarImage = null
        target!!.mTvItemName = null
        target!!.mTvItemDesignation = null
        target!!.mTvItemFollowers = null
    }

    init {
        target!!.mIvAvatarImage = Utils.findRequiredViewAsType(
            source,
            R.id.roundedImageView_groupChannelBottomSheetItem_avatarImage,
            "field 'mIvAvatarImage'",
            AppCompatImageView::class.java
        )
        target!!.mTvItemName = Utils.findRequiredViewAsType(
            source,
            R.id.appCompatTextView_groupChannelBottomSheetItem_itemName,
            "field 'mTvItemName'",
            AppCompatTextView::class.java
        )
        target!!.mTvItemDesignation = Utils.findRequiredViewAsType(
            source,
            R.id.appCompatTextView_groupChannelBottomSheetItem_userDesignation,
            "field 'mTvItemDesignation'",
            AppCompatTextView::class.java
        )
        target!!.mTvItemFollowers = Utils.findRequiredViewAsType(
            source,
            R.id.appCompatTextView_groupChannelBottomSheetItem_userFollowers,
            "field 'mTvItemFollowers'",
            AppCompatTextView::class.java
        )
        // Drawables and the string come from the item view's own context, not from the adapter's
        // context.
        val context = source.context
        val res = context.resources
        target!!.mGroupPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_group_placeholder)
        target!!.mChannelPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_channel_placeholder)
        target!!.mUserPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_user)
        target!!.mGroupLockIcon = ContextCompat.getDrawable(context, R.drawable.ic_group_lock)
        target!!.mViewTextFollowers = res.getString(R.string.view_text_followers)
    }
}
