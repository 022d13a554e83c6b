/*
 * Maps a label resource tapped in the channel detail bottom sheet to an action on the channel. It
 * then dismisses the fragment's bottom sheet whatever the label was, including null or unmatched
 * labels.
 */
package com.galvatro.feature.searchV3.view.fragment

import android.content.Context

import com.galvatro.R
import com.galvatro.domain.model.Channel
import com.galvatro.feature.channelDetailV2.view.adapter.ChannelDetailBottomSheetAdapter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator

class ChannelDialogListener(
    private val channel: Channel?,
    private val context: Context,
    private val fragment: SearchV3Fragment
) : ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetAdapterListener {
    override fun onLabelSelected(labelResId: Int?) {
        when (labelResId) {
            // Curating opens only when both the channel and its id are non-null; otherwise the
            // sheet is just dismissed.
            R.string.curate_content_label -> channel?.id?.let { channelId ->
                CardNavigator.openCurateChannelContent(context, channelId)
            }

            R.string.edit_channel -> BaseNavigator.openCreateChannel(context, "update", channel)

            R.string.unfollow_channel_text -> fragment.openUnfollowDialog(channel)
        }
        fragment.bottomSheetDialog?.dismiss()
    }
}
