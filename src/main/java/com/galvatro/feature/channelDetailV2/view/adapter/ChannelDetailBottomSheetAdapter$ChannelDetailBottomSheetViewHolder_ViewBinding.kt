/*
 * ButterKnife-style view binding for the bottom sheet row holder. ButterKnife.bind finds it by
 * this binary class name and calls the (target, View) constructor. The constructor looks up the
 * icon and label views by id in the row and assigns them to the holder.
 */
package com.galvatro.feature.channelDetailV2.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

class `ChannelDetailBottomSheetAdapter$ChannelDetailBottomSheetViewHolder_ViewBinding` @UiThread constructor(
    target: ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetViewHolder,
    source: View
) : Unbinder {
    /**
     * Kept only so unbind can detect a second call.
     */
    private var viewHolder: ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetViewHolder? =
        target

    init {
        // findRequiredViewAsType throws if the id is absent or the view is not of the given type.
        target.mIvBottomSheetIcon = Utils.findRequiredViewAsType(
            source,
            R.id.appCompatImageView_channelDetail_bottomSheetIcon,
            "field 'mIvBottomSheetIcon'",
            AppCompatImageView::class.java
        )
        target.mTvBottomSheetLabel = Utils.findRequiredViewAsType(
            source,
            R.id.appCompatTextView_channelDetail_bottomSheetLabel,
            "field 'mTvBottomSheetLabel'",
            AppCompatTextView::class.java
        )
    }

    /**
     * Only the binding's reference is dropped, and a second call throws.
     */
    override fun unbind() {
        if (viewHolder == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        viewHolder = null

        // The holder's lateinit view properties cannot be set back to null from Kotlin.
    }
}
