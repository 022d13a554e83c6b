/*
 * Holds one card view in a RecyclerView list and, once constructed, fills in its child views,
 * colors, strings, integers and drawables from resources using ButterKnife. The constructor binds
 * everything first and then sizes the card using three of the bound integers, so no bound field
 * has a usable value until the init block has run. The context parameter is used only during
 * construction and is not stored.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.util.PresentationUtility

import kotlin.jvm.JvmField

class DiscoverChannelV2BigView(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lateinit view is assigned by ButterKnife.bind; reading one before the init block runs
     * throws UninitializedPropertyAccessException.
     */
    @BindView (R.id.riv_miniV2CommonThumbnail_thumbnail)
        lateinit var mIvImage: AppCompatImageView

    @BindView (R.id.riv_miniV2CommonThumbnail_thumbnailBlur)
    lateinit var mIvImageBlur : AppCompatImageView


    @BindView (R.id.tv_discoverV2Channel_title)
    lateinit var mTvTitle: AppCompatTextView

    @BindView (R.id.tv_discoverV2Channel_followerCount)
    lateinit var mTvFollowersCount: AppCompatTextView

    @BindView (R.id.tv_discoverV2Channel_description)
    lateinit var mTvDescription: AppCompatTextView


    @BindView (R.id.btn_miniV2FollowButton_followUnfollow)
    lateinit var mBtnFollowUnFollow: AppCompatButton


    @BindView (R.id.recyclerView_discoverV2Channel_followerList)
    lateinit var mChannelFollowerListRecyclerView: RecyclerView


    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActive = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor = 0

    @BindColor(R.color.grey)
    @JvmField
    var mGreyColor = 0


    /**
     * These strings are filled from resources at bind time and can only be read after construction
     * has finished.
     */
    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage : String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle : String

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage : String

    @BindString(R.string.ok)
    lateinit var mOkText : String

    @BindString(R.string.channel_viewing_coming_soon_error_message)
    lateinit var mChannelComingSoonErrorMessage : String

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage : String

    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle : String

    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText : String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText : String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mCommingSoonLabel : String

    @BindString(R.string.follow_button_text)
    lateinit var mFollowLabel: String


    @BindString(R.string.following_button_text)
    lateinit var mFollowingLabel: String

    @BindString(R.string.channel_coming_soon_message)
    lateinit var mChannelComingSoonMessage : String

    @BindString(R.string.view_text_followers)
    lateinit var mStringFollowers  : String


    /**
     * The initializers 1 and 2 are replaced by the bound resource values as soon as bind runs, so
     * the resource files decide these numbers.
     */
    @BindInt(R.integer.max_line1)
    @JvmField
    var mIntegerOne = 1

    @BindInt(R.integer.max_line_2)
    @JvmField
    var mIntegerTwo: Int = 2

    @BindInt(R.integer.integer_350)
    @JvmField
    var mInteger350: Int = 0

    /**
     * Unlike mInteger8 and mInteger350, this value is passed to setViewWidthAndMargin without
     * going through pxToDp.
     */
    @BindInt(R.integer.integer_90)
    @JvmField
    var mDeviceWidth90Percentage: Int = 0

    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable

    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableBuyButtonBackground: Drawable

    @BindDrawable(R.drawable.ic_card_channel_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable

    @BindInt(R.integer.integer_8)
    @JvmField
    var mInteger8: Int = 0

    init {
        // Kotlin runs property initializers and init blocks in declaration order. Every property
        // above therefore gets its default before bind replaces it. If this block were moved above
        // the declarations, the defaults would overwrite the bound values.
        ButterKnife.bind(this, itemView)
        // Size the card and its margins from the bound integer resources
        CommonAdapterMethods.setViewWidthAndMargin(itemView,context, PresentationUtility.pxToDp(context,mInteger8),mDeviceWidth90Percentage, PresentationUtility.pxToDp(context,mInteger350))

    }
}
