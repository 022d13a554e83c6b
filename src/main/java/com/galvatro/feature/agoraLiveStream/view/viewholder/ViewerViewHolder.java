/*
 * Keeps references to the nine views of one viewer list row and one followers string, all set by
 * ButterKnife.bind in the constructor through ViewerViewHolder_ViewBinding. Several ids, such as
 * cl_parent_container and viewer_profile_image, are the same ones ParticipantViewHolder binds.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class ViewerViewHolder extends RecyclerView.ViewHolder {


    @BindString(R.string.view_text_followers)
    public String mViewTextFollowers;

    /**
     * The field name differs from its id; the binding maps cl_parent_container to this field.
     */
    @BindView(R.id.cl_parent_container)
    public ConstraintLayout mViewerItemViewMainContainer;
    @BindView(R.id.viewer_profile_image)
    public AppCompatImageView mViewerProfileImage;
    @BindView(R.id.viewer_profile_name)
    public AppCompatTextView mViewerProfileName;
    @BindView(R.id.viewer_profile_sub_text)
    public AppCompatTextView mViewerProfileSubText;
    @BindView(R.id.viewer_select_item)
    public AppCompatImageView mViewerSelectItem;
    @BindView(R.id.viewer_cancel_item)
    public AppCompatImageView mViewerCancelItemView;
    @BindView(R.id.viewer_profile_container)
    public LinearLayout mViewerProfileContainer;
    @BindView(R.id.divider)
    public View mDivider;
    @BindView(R.id.tv_followers)
    public AppCompatTextView mTvFollowers;

    public ViewerViewHolder(View itemView) {
        super(itemView);
        // All nine ids must exist in itemView, or this call throws.
        ButterKnife.bind(this, itemView);
    }
}
