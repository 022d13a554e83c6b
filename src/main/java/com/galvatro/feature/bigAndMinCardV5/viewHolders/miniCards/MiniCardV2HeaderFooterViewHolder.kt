/*
 * Holds the header and footer views of a mini card list item, plus drawables, colors, a string and
 * two integers loaded from resources. ButterKnife fills all of these fields when the holder is
 * constructed. Nothing here sets view content: callers read the fields only after the constructor
 * returns. The class is open so that card-specific holders, such as the image card holder, can add
 * bindings on top.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

/**
 * Subclasses pass their own itemView here, so their layouts must also contain every header and
 * footer id bound below.
 */
open class MiniCardV2HeaderFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    //Header views
    @BindView(R.id.cl_miniV2Header_parent)
    lateinit var mClHeaderParent: ConstraintLayout

    @BindView(R.id.iv_miniV2Header_avatar)
    lateinit var mIvAvatar: AppCompatImageView

    @BindView(R.id.tv_miniV2Header_name)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindView(R.id.tv_miniV2Header_jobTitle)
    lateinit var mTvJobTitle: AppCompatTextView

    @BindView(R.id.tv_miniV2Header_authorDrawableText)
    lateinit var mTvAuthorDrawableText: AppCompatTextView

    @BindView(R.id.iv_miniV2Header_lock)
    lateinit var mIvLock: AppCompatImageView

    @BindView(R.id.iv_miniV2Header_suspended)
    lateinit var mIvSuspended: AppCompatImageView


    //Footer views
    @BindView(R.id.tv_miniV2Footer_price)
    lateinit var mTvPrice: AppCompatTextView

    @BindView(R.id.tv_miniV2Footer_likeCount)
    lateinit var mTvLikeCount: AppCompatTextView

    @BindView(R.id.iv_miniV2Footer_cardType)
    lateinit var mTvCardType: AppCompatTextView

    @BindView(R.id.iv_miniV2Footer_likeIcon)
    lateinit var mIvLike: AppCompatImageView

    @BindView(R.id.iv_miniV2Footer_threeDotMenu)
    lateinit var mIvThreeDotMenu: AppCompatImageView

    @BindView(R.id.iv_miniV2Footer_completeCheck)
    lateinit var mIvCompleteCheck: AppCompatImageView


    //Resource
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.circular_bg)
    lateinit var mCircularDrawable: Drawable

    @BindDrawable(R.drawable.ic_like_18px)
    lateinit var mDrawableLike: Drawable

    @BindDrawable(R.drawable.ic_like_filled_18px)
    lateinit var mDrawableLikeSelected: Drawable

    @BindDrawable(R.drawable.ic_tick)
    lateinit var mDrawableCheck: Drawable

    @BindDrawable(R.drawable.ic_price_skillcoin)
    lateinit var mDrawableSkillCoin: Drawable

    @BindColor(R.color.default_source_drawable_color)
    @JvmField
    var mDefaultSourceColor: Int = 0

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeDefaultIconColor: Int = 0

    @BindString(R.string.two_string_binder)
    lateinit var mTwoStringBinder: String

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActive: Int = 0

    @BindInt(R.integer.integer_30)
    @JvmField
    var mInteger30: Int = 0

    @BindInt(R.integer.integer_100)
    @JvmField
    var mInteger100: Int = 0

    /**
     * This block sits after every property declaration so that the = 0 initializers run first and
     * bind then overwrites them. A field with an initializer declared below this block would reset
     * its bound value. ButterKnife treats these bindings as required, so a missing id in itemView
     * makes construction fail.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
