/*
 * Holds the image, name and type views of one recent search row, plus the team, channel and card
 * label strings that RecentSearchHorizontalViewAdapter puts in the type view.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class RecentSearchHorizontalViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.recent_search_item_imageView)
    lateinit var mRecentSearchImage: AppCompatImageView

    @BindView(R.id.recent_search_item_nameTextView)
    lateinit var mRecentSearchName: AppCompatTextView

    @BindView(R.id.recent_search_item_TypeTextView)
    lateinit var mRecentSearchType: AppCompatTextView

    @BindString(R.string.group_label)
    lateinit var mGroupLabel: String

    @BindString(R.string.channel_label)
    lateinit var mChannelLabel: String

    @BindString(R.string.card_label)
    lateinit var mCardLabel: String


    init {
        // Fills every annotated field from itemView and its resources, so the lateinit fields can
        // be read once the constructor returns.
        ButterKnife.bind(this, itemView)
    }
}
