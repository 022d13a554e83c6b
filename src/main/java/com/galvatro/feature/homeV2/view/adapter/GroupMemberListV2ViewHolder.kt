/*
 * Keeps the image and count views of one group member row, and ButterKnife fills them in from the
 * item view while the holder is being constructed.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class GroupMemberListV2ViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    @JvmField
    @BindView(R.id.user_image)
    var mMemberImage: AppCompatImageView? = null

    @JvmField
    @BindView(R.id.appCompatTextView_groupTabV2_leaderCount)
    var mMemberCountView: AppCompatTextView? = null

    init {
        // Binding runs during construction, so both fields are set before any adapter code can
        // read them.
        ButterKnife.bind(this, itemView)
    }
}
