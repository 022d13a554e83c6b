/*
 * Fills every view and resource field of a ChannelsViewHolder from its item view.
 * ButterKnife.bind, called in the holder's init, finds this class by its name and passes it the
 * holder and the item view. Views are found by id, and a missing view stops binding with an error
 * that names the field. Colours, drawables and strings come from the item view's context. unbind
 * only drops the reference to the holder, which keeps its values.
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
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetAdapter.ChannelsViewHolder

/**
 * This class binds the views and resources of the channel view holder.
 *
 */
class `SearchOptionBottomSheetAdapter$ChannelsViewHolder_ViewBinding` @UiThread constructor(
    target: ChannelsViewHolder,
    source: View
) : Unbinder {

    /**
     * Nullable so that unbind can mark the binding as cleared.
     */
    private var target: ChannelsViewHolder?

    init {
        this.target = target
        // Throws if the id is absent or the view has another type; the quoted text names the field
        // in that error.
        target.mChannelCheckbox = Utils.findRequiredViewAsType(
            source,
            R.id.check_mark_icon,
            "field 'mChannelCheckbox'",
            AppCompatCheckBox::class.java
        )
        target.ChannelName =
            Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'ChannelName'", AppCompatTextView::class.java)
        target.ChannelMessage =
            Utils.findRequiredViewAsType(source, R.id.channel_message, "field 'ChannelMessage'", AppCompatTextView::class.java)
        target.mChannelIcon =
            Utils.findRequiredViewAsType(source, R.id.channel_icon, "field 'mChannelIcon'", AppCompatImageView::class.java)
        target.mChannelItemLayout =
            Utils.findRequiredViewAsType(
                source,
                R.id.writable_channel_item_container,
                "field 'mChannelItemLayout'",
                RelativeLayout::class.java
            )
        // Resources come from the item view's context, so theme and configuration match the
        // inflated row.
        val context = source.context
        val res = context.resources

        target.mWhiteColor = ContextCompat.getColor(context, R.color.white)
        // A null drawable leaves the lateinit field unassigned, and reading it later throws
        // UninitializedPropertyAccessException.
        ContextCompat.getDrawable(context, R.drawable.ic_checkbox_selected)?.let { target.mSelectedDrawable = it }
        ContextCompat.getDrawable(context, R.drawable.ic_checkbox_unselected)?.let { target.mUnSelectedDrawable = it }
        ContextCompat.getDrawable(context, R.drawable.ic_checkbox_deselected)?.let { target.mDeSelectedDrawable = it }

        // getString throws Resources.NotFoundException if the id has no string.
        target.mScheduleStreamDefaultChannel = res.getString(R.string.schedule_stream_default_channel)
        target.mAnyoneInThe = res.getString(R.string.anyone_in_the)
        target.mPrivateOnlyYou = res.getString(R.string.private_only_you)
        target.mAnyoneInYourTeamFollowingYou = res.getString(R.string.anyone_in_your_team_following_you)
        target.mMyTeamString = res.getString(R.string.my_team)
        target.mFollowersString = res.getString(R.string.view_text_followers)
    }

    /**
     * A second call throws IllegalStateException. The holder's fields are not reset.
     */
    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
