/*
 * Caches, for one RecyclerView item, three views, a string, two pixel dimensions and four
 * drawables, all resolved by ButterKnife in the init block. Adapter code can then style the item
 * without repeated lookups, and the lateinit fields throw if read before bind completes.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

class HorizontalUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.textView_user_name)
    lateinit var mUserNameTextView: AppCompatTextView

    @BindView(R.id.imageView_profile_image)
    lateinit var mProfileImageImageView: AppCompatImageView

    @BindView(R.id.typeTextView_member_count)
    lateinit var mMemberCountTextView: AppCompatTextView

    @BindString(R.string.total_member_label)
    lateinit var mTotalMemberLabel: String

    @BindDimen(R.dimen.dimen_5dp)
    @JvmField
    var mDimen5Dp: Int = 0

    @BindDimen(R.dimen.dimen_10dp)
    @JvmField
    var mDimen10Dp: Int = 0

    @BindDrawable(R.drawable.ic_assignor_all_option)
    lateinit var mBgDrawable: Drawable

    @BindDrawable(R.drawable.ic_assignor_all)
    lateinit var mDrawableGroup: Drawable

    @BindDrawable(R.drawable.manager_dashboard_all_option_icon)
    lateinit var mAllOptionDrawable: Drawable

    @BindDrawable(R.drawable.ic_contact_photo)
    lateinit var mIcContactPhoto: Drawable
    /**
     * Binding runs during construction, so every field is set before the adapter first uses the
     * holder.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
