/*
 * Holds the views of one comment row in the live-stream comment list, plus a color and a pixel
 * size read from resources. The constructor binds every field at once, and
 * ConfigureAgoraCommentsViewHolder then fills the views, using the color only in night mode.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public class AgoraCommentViewHolder extends RecyclerView.ViewHolder {

    @BindColor(R.color.shamrock_green_shade)
    public int mGreenShadeColor;

    @BindDimen(R.dimen.dimen_8dp)
    public int mdimen_8dp;

    @BindView(R.id.profile_icon)
    public AppCompatImageView mProfileIcon;

    @BindView(R.id.name)
    public AppCompatTextView mProfileName;

    @BindView(R.id.card_comment_message)
    public ReadMoreTextView mCardCommentMessage;


    public AgoraCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
