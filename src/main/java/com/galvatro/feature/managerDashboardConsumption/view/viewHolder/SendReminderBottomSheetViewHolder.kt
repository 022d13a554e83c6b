/*
 * Holds one row of a bottom-sheet RecyclerView list, with a profile image, a name, a divider and a
 * checkbox, plus a color resource kept as an ARGB int. ButterKnife fills all of these fields while
 * the holder is being constructed.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

class SendReminderBottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.cl_parent_container)
    lateinit var mClParentContainer: ConstraintLayout

    @BindView(R.id.viewer_profile_image)
    lateinit var mViewerProfileImage: AppCompatImageView

    @BindView(R.id.viewer_profile_name)
    lateinit var mViewerProfileName: AppCompatTextView

    @BindView(R.id.divider)
    lateinit var mDivider: View

    @BindView(R.id.check_item)
    lateinit var mCheckItemView: AppCompatCheckBox

    @BindColor(R.color.create_button_unselected_color)
    @JvmField
    var mUnSelectedColor: Int = 0

    init {
        ButterKnife.bind(this, itemView)
    }

}
