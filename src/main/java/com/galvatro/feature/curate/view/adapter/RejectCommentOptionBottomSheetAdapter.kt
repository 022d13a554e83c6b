/*
 * Lists reject reasons in a bottom sheet, each row showing a label and icon. A tapped row's option
 * is forwarded to the listener set through setListener. A null list shows no rows, and taps do
 * nothing while no listener is set.
 */
package com.galvatro.feature.curate.view.adapter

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
import com.galvatro.domain.model.RejectReasonOption

class RejectCommentOptionBottomSheetAdapter(private val mContext: Context?, private val mBottomSheetItemList:
List<RejectReasonOption>?) : RecyclerView.Adapter<RejectCommentOptionBottomSheetAdapter.RejectCommentOptionViewHolder>() {

    private var listener: RejectCommentOptionAdapterListener? = null

    fun setListener(listener: RejectCommentOptionAdapterListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RejectCommentOptionViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.channel_detail_bottom_sheet
        , viewGroup, false)
        return RejectCommentOptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RejectCommentOptionViewHolder, position: Int) {
        // getOrNull keeps an index past the end from throwing; with a null list the item stays
        // null.
        val item = if(mBottomSheetItemList != null) mBottomSheetItemList.getOrNull(position) else null
        // For a null item, the recycled row keeps its previous text and icon.
        if (item != null) {
            holder.mTvBottomSheetLabel.text = item.label
            holder.mIvBottomSheetIcon.setImageDrawable(item.icon)
        }
        // The listener is read at click time, so one set after binding still receives the tap,
        // which reports null when the item was null.
        holder.itemView.setOnClickListener { listener?.onOptionSelected(item) }
    }

    override fun getItemCount(): Int {
        return mBottomSheetItemList?.size?:0
    }

    /**
     * ButterKnife binds the views in init, so they are ready before onBindViewHolder uses them.
     */
    inner class RejectCommentOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.appCompatImageView_channelDetail_bottomSheetIcon)
        lateinit var mIvBottomSheetIcon: AppCompatImageView

        @BindView(R.id.appCompatTextView_channelDetail_bottomSheetLabel)
        lateinit var mTvBottomSheetLabel: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * The option is nullable because a row bound without an item still reports clicks.
     */
    interface RejectCommentOptionAdapterListener {
        fun onOptionSelected(rejectReasonOption: RejectReasonOption?)
    }
}
