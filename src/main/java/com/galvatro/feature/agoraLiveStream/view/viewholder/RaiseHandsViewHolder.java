/*
 * Keeps direct references to the eight views of one raise-hand list row: a profile image, name,
 * sub text, two image views bound to the accept and cancel button ids, two containers and a
 * divider. The constructor passes itemView to ButterKnife.bind, which assigns every field through
 * RaiseHandsViewHolder_ViewBinding before the constructor returns.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class RaiseHandsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.raise_hands_profile_image)
    public AppCompatImageView mRaiseHandsProfileImage;
    @BindView(R.id.raise_hand_item_view_main_container)
    public ConstraintLayout mRaiseHandItemViewMainContainer;
    @BindView(R.id.raise_hands_profile_name)
    public AppCompatTextView mRaiseHandsProfileName;
    @BindView(R.id.raise_hands_profile_sub_text)
    public AppCompatTextView mRaiseHandsProfileSubText;
    @BindView(R.id.raise_hands_accept_button_item)
    public AppCompatImageView mRaiseHandsAcceptButtonItem;
    @BindView(R.id.raise_hands_cancel_button_item)
    public AppCompatImageView mRaiseHandsCancelButtonItem;
    @BindView(R.id.raise_hands_profile_container)
    public LinearLayout mRaiseHandsProfileContainer;
    @BindView(R.id.divider)
    public View mDivider;

    public RaiseHandsViewHolder(View itemView) {
        super(itemView);
        // If any of the eight ids is missing from the inflated layout, this call throws, so the
        // layout and these annotations must change together.
        ButterKnife.bind(this, itemView);
    }
}
