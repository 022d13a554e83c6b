/*
 * Lists restrict-to entries (teams and users) in a RecyclerView. Each row shows a name, an icon
 * chosen by type and a selection checkbox. setItems replaces the backing list and redraws every
 * row, and setListener registers the single callback for selection changes. The view holder binds
 * its views through ButterKnife when it is created. On every bind it reads and writes selection on
 * the RestrictToItem objects themselves, so state survives row recycling.
 */
package com.galvatro.feature.shareassign.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.RestrictToItem

class RestrictToItemListAdapter(var context: Context) :
    RecyclerView.Adapter<RestrictToItemListAdapter.RestrictToItemListViewHolder>() {


    /**
     * Holds references to the caller's items rather than copies, so checkbox toggles change the
     * caller's objects directly.
     */
    private var items = ArrayList<RestrictToItem>()
    private var listener: RestrictToItemListener? = null

    /**
     * The list is cleared first, so repeated calls replace rather than append. An empty list
     * leaves the adapter empty.
     */
    fun setItems(restrictItemCollection: List<RestrictToItem>) {
        items.clear()
        items.addAll(restrictItemCollection)
        notifyDataSetChanged()
    }

    fun setListener(restrictToItemListener: RestrictToItemListener) {
        listener = restrictToItemListener
    }

    override fun onBindViewHolder(holder: RestrictToItemListViewHolder, position: Int) {
        holder.bindItem(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestrictToItemListViewHolder {
        val inflater = LayoutInflater.from(context)

        return RestrictToItemListViewHolder(inflater.inflate(R.layout.layout_restrict_to_item_row, parent, false))
    }


    inner class RestrictToItemListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.iv_restrictToItem_image)
        lateinit var mRestrictItemImage: AppCompatImageView

        @BindView(R.id.tv_restrictToItem_name)
        lateinit var mRestrictItemName: AppCompatTextView

        @BindView(R.id.cb_restrictToItem_checkbox)
        lateinit var mRestrictItemSelectionCheckbox: AppCompatCheckBox

        @BindDrawable(R.drawable.ic_group)
        lateinit var mTeamDrawable: Drawable

        @BindDrawable(R.drawable.ic_user_v2)
        lateinit var mUserDrawable: Drawable

        init {
            ButterKnife.bind(this, itemView)
        }


        fun bindItem(position: Int) {
            val item = items[position]
            mRestrictItemName.text = item.name
            // Any type not equal to "teams", null included, gets the user icon and later the user
            // callback.
            mRestrictItemImage.setImageDrawable(if (item.type == "teams") mTeamDrawable else mUserDrawable)
            // Detach the listener of a recycled row so restoring the state does not toggle the previous item
            mRestrictItemSelectionCheckbox.setOnCheckedChangeListener(null)
            mRestrictItemSelectionCheckbox.isChecked = item.isSelected

            // The checked argument is ignored and the stored flag is inverted instead. This
            // matches the checkbox because isChecked was just set from item.isSelected with no
            // listener attached.
            mRestrictItemSelectionCheckbox.setOnCheckedChangeListener { _, _ ->
                item.isSelected = !item.isSelected

                if (item.type == "teams") {
                    listener?.onTeamSelectionChanged(item.id, item.isSelected)
                } else {
                    listener?.onUserSelectionChanged(item.id, item.isSelected)
                }
            }
        }

    }

    interface RestrictToItemListener {
        fun onUserSelectionChanged(id: String?, isAddOrRemove: Boolean)
        fun onTeamSelectionChanged(id: String?, isAddOrRemove: Boolean)
    }

}
