/*
 * Caches, for one RecyclerView row, a check box, a text view and an image view, plus two
 * drawables, a color, two dimensions and two strings, all filled in by ButterKnife when the holder
 * is constructed. Adapter code reads these fields when binding a row, so none of them may be
 * touched before the init block runs.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

class AssignorListAdaptorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindDrawable(R.drawable.ic_assignor_all_option)
    lateinit var mBgDrawable: Drawable

    @BindDrawable(R.drawable.ic_assignor_all)
    lateinit var mAssignorAllDrawable: Drawable

    @BindColor(R.color.text_secondary_v2)
    @JvmField var mLightGrayColor: Int = 0

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField var mDimen8Dp = 0

    @BindDimen(R.dimen.dimen_0dp)
    @JvmField var mDimen0Dp = 0

    @BindView(R.id.cb_managerDashboard_assignorChecked)
    lateinit var mAssignorCheckBox: AppCompatCheckBox

    @BindView(R.id.tv_managerDashboard_assignorName)
    lateinit var mAssignorName: AppCompatTextView

    @BindView(R.id.iv_managerDashboard_assignorImage)
    lateinit var mAssignorImage: AppCompatImageView

    @BindString(R.string.not_assigned_label)
    lateinit var mNotAssignedString: String

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    init {
        ButterKnife.bind(this, itemView)
    }
}
