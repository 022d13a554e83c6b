/*
 * RecyclerView adapter for the channel detail bottom sheet. Each item is a string resource id,
 * shown as the row label, and three known ids also get a matching icon. Tapping a row passes that
 * row's id to the listener set with setListener, or nothing happens if none is set. Holders get
 * their views through ButterKnife when they are created. A null item list yields zero rows.
 */
package com.galvatro.feature.channelDetailV2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

class ChannelDetailBottomSheetAdapter(
    private val mContext: Context?,
    private val mBottomSheetItemList: List<Int>?
) : RecyclerView.Adapter<ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetViewHolder>() {

    private var listener: ChannelDetailBottomSheetAdapterListener? = null

    override fun onBindViewHolder(
        holder: ChannelDetailBottomSheetViewHolder,
        position: Int
    ) {
        // getOrNull yields null instead of throwing when the position is past the list end.
        val mBottomSheetLabel = mBottomSheetItemList?.getOrNull(position)

        mBottomSheetLabel?.let { label ->
            holder.mTvBottomSheetLabel.text = mContext?.resources?.getString(label)

            // Only these three ids set an icon; any other id leaves the image view as it is.
            when (label) {
                R.string.curate_content_label -> {
                    holder.mIvBottomSheetIcon.setImageResource(R.drawable.ic_curate)
                }

                R.string.edit_channel -> {
                    holder.mIvBottomSheetIcon.setImageResource(R.drawable.ic_bottom_sheet_edit_v2)
                }

                R.string.unfollow_channel_text -> {
                    holder.mIvBottomSheetIcon.setImageResource(R.drawable.ic_leave)
                }
            }
        }

        // The click handler reads the holder's current position at tap time, not the position
        // bound here.
        holder.itemView.setOnClickListener { onItemClick(holder) }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ChannelDetailBottomSheetViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.channel_detail_bottom_sheet, viewGroup, false)
        return ChannelDetailBottomSheetViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mBottomSheetItemList?.size ?: 0
    }

    fun setListener(listener: ChannelDetailBottomSheetAdapterListener?) {
        this.listener = listener
    }

    /**
     * If the row is being removed, adapterPosition is -1; getOrNull(-1) gives null, so the
     * listener receives null.
     */
    private fun onItemClick(holder: ChannelDetailBottomSheetViewHolder) {
        if (listener != null) {
            listener!!.onLabelSelected(mBottomSheetItemList?.getOrNull(holder.adapterPosition))
        }
    }

    interface ChannelDetailBottomSheetAdapterListener {
        /**
         * label is the string resource id of the tapped row, or null when it cannot be resolved.
         */
        fun onLabelSelected(label: Int?)
    }

    inner class ChannelDetailBottomSheetViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.appCompatImageView_channelDetail_bottomSheetIcon)
        lateinit var mIvBottomSheetIcon: AppCompatImageView
        @BindView(R.id.appCompatTextView_channelDetail_bottomSheetLabel)
        lateinit var mTvBottomSheetLabel: AppCompatTextView

        init {
            // Runs the generated binding, which fills both lateinit view properties before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView)
        }
    }
}
