/*
 * Holds the views of one recent search list row: a timer icon, a title, a close icon and the row
 * container, together with the theme's default icon color. ButterKnife fills them all in init.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

class SearchRecentSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.iv_item_search_timer)
    lateinit var ivItemSearchTimer: AppCompatImageView

    @BindView(R.id.row_title_view)
    lateinit var rowTitleView: AppCompatTextView

    @BindView(R.id.iv_close_icon)
    lateinit var mIvCloseItem: AppCompatImageView

    @JvmField
    @BindColor(R.color.themeDefaultIconColor)
    var mSearchV3IconsColor: Int = 0

    @BindView(R.id.recent_search_item)
    lateinit var recentSearchItem: ConstraintLayout

    init {
        // The fields are bound here, so they can be read as soon as the holder is constructed.
        ButterKnife.bind(this, itemView)
    }
}
