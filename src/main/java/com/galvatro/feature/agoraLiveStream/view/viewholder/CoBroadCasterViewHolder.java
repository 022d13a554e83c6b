/*
 * Holds the views of one co-broadcaster row in a RecyclerView, together with four text resources
 * the row uses. All of them are read once, when the holder is bound. The strings are resolved as
 * plain text and are not format-applied at bind time.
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

public class CoBroadCasterViewHolder extends RecyclerView.ViewHolder {

    @BindString(R.string.view_text_followers)
    public String mViewTextFollowers;

    @BindString(R.string.error_text)
    public String mErrorText;

    @BindString(R.string.co_streamer_unmute_error_text)
    public String mCoStreamerUnmuteErrorText;

    @BindString(R.string.ok)
    public String mOk;

    @BindView(R.id.co_broadcaster_item_view_main_container)
    public ConstraintLayout mCoBroadcasterItemViewMainContainer;

    @BindView(R.id.co_broadcaster_profile_image)
    public AppCompatImageView mCoBroadcasterProfileImage;

    @BindView(R.id.co_broadcaster_profile_name)
    public AppCompatTextView mCoBroadcasterProfileName;

    @BindView(R.id.co_broadcaster_profile_sub_text)
    public AppCompatTextView mCoBroadcasterProfileSubText;

    @BindView(R.id.co_broadcaster_mute_button_item)
    public AppCompatImageView mCoBroadcasterMuteButtonItem;

    @BindView(R.id.co_broadcaster_cancel_button_item)
    public AppCompatImageView mCoBroadcasterCancelButtonItem;

    @BindView(R.id.co_broadcaster_profile_container)
    public LinearLayout mCoBroadcasterProfileContainer;

    @BindView(R.id.divider)
    public View mDivider;

    @BindView(R.id.tv_is_host)
    public AppCompatTextView mTvIsHost;

    @BindView(R.id.tv_followers)
    public AppCompatTextView mTvFollowers;


    public CoBroadCasterViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds CoBroadCasterViewHolder_ViewBinding for this class and runs it,
        // so every field is set when the constructor returns. A missing view throws here.
        ButterKnife.bind(this,itemView);
    }

}
