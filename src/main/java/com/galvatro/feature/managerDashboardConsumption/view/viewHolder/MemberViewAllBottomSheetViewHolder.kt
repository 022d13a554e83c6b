/*
 * Holds the views and resources for one row of a bottom-sheet RecyclerView list: a parent
 * container, a profile image and name, a divider and a check image, plus a 10dp dimension and
 * three drawables. ButterKnife fills every annotated field when the holder is constructed, so an
 * adapter can set the row's content as soon as it has the holder.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

class MemberViewAllBottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.cl_parent_container)
    lateinit var mClParentContainer: ConstraintLayout

    @BindView(R.id.viewer_profile_image)
    lateinit var mViewerProfileImage: AppCompatImageView

    @BindView(R.id.viewer_profile_name)
    lateinit var mViewerProfileName: AppCompatTextView

    @BindView(R.id.divider)
    lateinit var mDivider: View

    @BindView(R.id.check_item)
    lateinit var mCheckItemView: AppCompatImageView

    @BindDimen(R.dimen.dimen_10dp)
    @JvmField
    var mDimen10Dp: Int = 0

    @BindDrawable(R.drawable.check_mark_gray)
    lateinit var mDrawableGroup: Drawable

    @BindDrawable(R.drawable.ic_assignor_all)
    lateinit var mDrawableGroupsImage: Drawable

    @BindDrawable(R.drawable.ic_assignor_all_option)
    lateinit var mBgDrawable: Drawable


    init {
        ButterKnife.bind(this, itemView)
    }

}
