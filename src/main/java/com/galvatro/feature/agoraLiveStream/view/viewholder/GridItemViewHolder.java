/*
 * Holds one video tile of the live-stream grid: the SurfaceView that shows the stream and the
 * tile's overlays for the user name, the joining label, the mute icons and the network icon. The
 * constructor binds those views to the given tile root and keeps the listener, and taps on the
 * close control are forwarded to that listener.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvatro.R;
import com.galvatro.feature.agoraLiveStream.GridItemListener;

public class GridItemViewHolder {

    /**
     * Supplied by the caller rather than found by id during binding.
     */
    public SurfaceView surfaceView;
    public boolean isActive;

    /**
     * Remote tiles show the alternating tile background; the local tile does not.
     */
    public boolean showBackground;

    /**
     * The tile's root view, which carries that background.
     */
    public View backgroundView;

    @BindView(R.id.main_container)
    public RelativeLayout mMainContainer;

    @BindView(R.id.grid_item_container)
    public RelativeLayout mGridItemContainer;

    @BindView(R.id.close_video_container)
    public RelativeLayout mCloseVideoContainer;

    @BindView(R.id.user_name_text_view)
    public AppCompatTextView mUserNameTextView;

    @BindView(R.id.joining_text_view)
    public AppCompatTextView mJoiningTextView;

    @BindView(R.id.video_mute_image_view)
    public AppCompatImageView mMuteVideoImageView;

    @BindView(R.id.microphone_mute_image_view)
    public AppCompatImageView mMuteAudioImageView;

    @BindView(R.id.network_problem_image_view)
    public AppCompatImageView mNetworkProblemImageView;

    private int gridPosition;
    private GridItemListener listener;

    /**
     * view must contain every bound id, otherwise binding throws before the constructor returns.
     * gridPosition and listener are stored before binding starts.
     */
    public GridItemViewHolder(int gridPosition, View view, SurfaceView surfaceView, GridItemListener listener) {
        this.gridPosition = gridPosition;
        this.surfaceView = surfaceView;
        this.listener = listener;
        this.backgroundView = view;
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.grid_item_container)
    public void onClickGridItem() {

    }

    @OnClick(R.id.close_video_container)
    public void onClickGridItemCloseButton() {
        // With a null listener, a tap on the close control does nothing.
        if (listener != null) {
            listener.onClickGridItemCloseButton();
        }

    }
}
