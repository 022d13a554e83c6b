/*
 * Shows a fixed list of CreateBottomSheetItem entries as bottom-sheet rows, each with an image
 * background and a title. The row whose imageId is bottom_sheet_delete also takes
 * mGroupDetailBottomSheetRedColor as image tint and text colour. A tap reports that item's imageId
 * to itemClickListener, so the image resource also identifies the action, and taps do nothing
 * until a listener is set.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.CreateBottomSheetItem

class GroupDetailsBottomSheetAdapter(private val mBottomSheetList: List<CreateBottomSheetItem>) :
    RecyclerView.Adapter<GroupDetailsBottomSheetAdapter.ViewHolder?>() {
    /**
     * Settable directly or through setNonNullItemClickListener; both assign the same field.
     */
    var itemClickListener: OnItemClickListener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.imageView)
        lateinit var mGroupDetailBottomSheetImageView: ImageView

        @BindView(R.id.textView)
        lateinit var mGroupDetailBottomSheetTextView: TextView

        @JvmField
        @BindColor(R.color.red)
        var mGroupDetailBottomSheetRedColor = 0

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.bottomsheet_item, parent, false)
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // getOrNull means a position outside the list binds nothing instead of throwing.
        val item: CreateBottomSheetItem? = mBottomSheetList.getOrNull(position)

        item?.let { itemIt ->
            viewHolder.mGroupDetailBottomSheetImageView?.setBackgroundResource(itemIt.imageId)
            viewHolder.mGroupDetailBottomSheetTextView?.text = itemIt.title

            // Only the delete entry is recoloured; every other entry is left with the colours from
            // the row layout.
            if (itemIt?.imageId == R.drawable.bottom_sheet_delete) {
                viewHolder.mGroupDetailBottomSheetImageView?.setBackgroundTintList(
                    ColorStateList.valueOf(
                        viewHolder.mGroupDetailBottomSheetRedColor
                    )
                )
                viewHolder.mGroupDetailBottomSheetTextView?.setTextColor(
                    viewHolder.mGroupDetailBottomSheetRedColor
                )
            }
            // The click listener is set again on each bind, so a tap reports the item currently
            // bound to this row.
            viewHolder.itemView.setOnClickListener {
                itemClickListener?.onItemClick(
                    itemIt.imageId
                )
            }
        }
    }

    fun setNonNullItemClickListener(onItemClickListener: OnItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return mBottomSheetList.size
    }

    interface OnItemClickListener {
        fun onItemClick(imageId: Int)
    }
}
