/*
 * Holds the comment section of the live-stream screen: the comments RecyclerView and an overlay
 * panel with an icon, a message and an action label. Unlike the row holders, it is not a
 * RecyclerView.ViewHolder. It keeps the root view it was built from and binds all five views in
 * its constructor.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class CommentSectionViewHolder {

    public View rootView;

    @BindView(R.id.comments_recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.panel_view)
    public RelativeLayout mPanelView;

    @BindView(R.id.panel_image_view)
    public AppCompatImageView mIcon;

    @BindView(R.id.panel_text_view)
    public AppCompatTextView mMessage;

    @BindView(R.id.panel_action_text_view)
    public AppCompatTextView mMessageAction;

    public CommentSectionViewHolder(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this,rootView);
    }

}
