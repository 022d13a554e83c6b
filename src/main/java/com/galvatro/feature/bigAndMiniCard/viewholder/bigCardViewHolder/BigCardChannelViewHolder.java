/*
 * Holds everything one channel card row needs: its views, two colors, three drawables and two
 * button texts. The constructor fills all of them at once through ButterKnife.bind, which looks up
 * each annotated id in the inflated item view. The follow and following drawables and texts are
 * kept as pairs, so code that binds a row can switch the button between the two states without
 * fetching resources again.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class BigCardChannelViewHolder extends RecyclerView.ViewHolder {

    public @BindView(R.id.big_card_channel_content_CL) ConstraintLayout mConstraintLayoutWrapper;
    public @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage) AppCompatImageView mChannelBlurIV;
    public @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage) AppCompatImageView mChannelBannerIV;
    public @BindView(R.id.big_card_channel_title_TV) AppCompatTextView mChannelTitleTV;
    public @BindView(R.id.big_card_channel_follow_btn) Button mChannelFollowUnfollowBtn;

    /**
     * Colors arrive as resolved color ints, not resource ids, so they can go straight into setters
     * such as setTextColor.
     */
    public @BindColor(R.color.black) int mBlackColor;
    public @BindColor(R.color.white) int mWhiteColor;

    public @BindDrawable(R.drawable.button_follow_background) Drawable mDrawableFollow;
    public @BindDrawable(R.drawable.button_following_background) Drawable mDrawableFollowing;
    public @BindDrawable(R.drawable.button_white_bg) Drawable mDrawableCustomPlaceHolder;


    public @BindString(R.string.follow_button_text) String mFolloBtnText;
    public @BindString(R.string.following_button_text) String mFollowingBtnText;

    public BigCardChannelViewHolder(View itemView) {
        super(itemView);
        // Every public field stays null or zero until this call. Binding fails if the item view
        // lacks any bound id.
        ButterKnife.bind(this, itemView);
    }
}
