/*
 * Keeps direct references to the views of one participant list row, plus three colors and three
 * strings, so an adapter can fill the row without repeated lookups. The constructor passes
 * itemView to ButterKnife.bind, which fills every annotated field through
 * ParticipantViewHolder_ViewBinding. The fields stay null until that call returns.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class ParticipantViewHolder extends RecyclerView.ViewHolder {

    /**
     * The color fields hold resolved ARGB ints, not resource ids, so they can go straight to
     * setters such as setTextColor.
     */
    @BindColor(R.color.text_secondary_v2)
    public int mGrayColor;
    @BindColor(R.color.black)
    public int mBlackColor;
    @BindColor(R.color.white)
    public int mWhiteColor;
    @BindString(R.string.following_button_text)
    public String mFollowingButtonText;
    @BindString(R.string.follow_button_text)
    public String mFollowButtonText;
    @BindString(R.string.view_text_followers)
    public String mViewTextFollowers;

    @BindView(R.id.cl_parent_container)
    public ConstraintLayout mClParentContainer;
    @BindView(R.id.viewer_profile_image)
    public AppCompatImageView mViewerProfileImage;
    @BindView(R.id.viewer_profile_name)
    public AppCompatTextView mViewerProfileName;
    @BindView(R.id.viewer_profile_sub_text)
    public AppCompatTextView mViewerProfileSubText;
    @BindView(R.id.follow_unfollow_view)
    public AppCompatButton mFollowUnFollowView;
    @BindView(R.id.viewer_profile_container)
    public LinearLayout mViewerProfileContainer;
    @BindView(R.id.divider)
    public View mDivider;
    @BindView(R.id.tv_is_host)
    public AppCompatTextView mTvIsHost;
    @BindView(R.id.tv_followers)
    public AppCompatTextView mTvFollowers;

    public ParticipantViewHolder(View itemView) {
        super(itemView);
        // Binding here means each holder does its lookups once. A layout that lacks any of the
        // nine ids makes this call throw rather than leave a null field.
        ButterKnife.bind(this, itemView);
    }
}
