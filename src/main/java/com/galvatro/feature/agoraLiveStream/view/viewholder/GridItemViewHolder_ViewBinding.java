/*
 * Binds a GridItemViewHolder. It looks up eight views in the tile root, wires the grid container
 * and the close container to the holder's click methods, and undoes both on unbind. The two
 * clickable views are also kept here, because unbind must still reach them to remove their
 * listeners after the holder's own fields are nulled.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class GridItemViewHolder_ViewBinding implements Unbinder {
    private GridItemViewHolder target;

    /**
     * Held only so that unbind can detach the click listeners; null after unbind.
     */
    private View gridItemContainerView;
    private View closeVideoContainerView;

    @UiThread
    public GridItemViewHolder_ViewBinding(GridItemViewHolder target, View source) {
        this.target = target;

        target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", RelativeLayout.class);

        View view2;
        // Found untyped first so the same view can be both cast into the field and given a
        // listener. castView throws if the view is not a RelativeLayout.
        view2 = Utils.findRequiredView(source, R.id.grid_item_container, "field 'mGridItemContainer' and method 'onClickGridItem'");
        target.mGridItemContainer = Utils.castView(view2, R.id.grid_item_container, "field 'mGridItemContainer'", RelativeLayout.class);
        gridItemContainerView = view2;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
        // doClick, which calls the holder method through the captured target.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGridItem();
            }
        });

        view2 = Utils.findRequiredView(source, R.id.close_video_container, "field 'mCloseVideoContainer' and method 'onClickGridItemCloseButton'");
        target.mCloseVideoContainer = Utils.castView(view2, R.id.close_video_container, "field 'mCloseVideoContainer'", RelativeLayout.class);
        closeVideoContainerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGridItemCloseButton();
            }
        });

        target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_text_view, "field 'mUserNameTextView'", AppCompatTextView.class);
        target.mJoiningTextView = Utils.findRequiredViewAsType(source, R.id.joining_text_view, "field 'mJoiningTextView'", AppCompatTextView.class);
        target.mMuteVideoImageView = Utils.findRequiredViewAsType(source, R.id.video_mute_image_view, "field 'mMuteVideoImageView'", AppCompatImageView.class);
        target.mMuteAudioImageView = Utils.findRequiredViewAsType(source, R.id.microphone_mute_image_view, "field 'mMuteAudioImageView'", AppCompatImageView.class);
        target.mNetworkProblemImageView = Utils.findRequiredViewAsType(source, R.id.network_problem_image_view, "field 'mNetworkProblemImageView'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridItemViewHolder target = this.target;
        // Throwing here on a second call also stops the listener views below from being
        // dereferenced after they were nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainContainer = null;
        target.mGridItemContainer = null;
        target.mCloseVideoContainer = null;
        target.mUserNameTextView = null;
        target.mJoiningTextView = null;
        target.mMuteVideoImageView = null;
        target.mMuteAudioImageView = null;
        target.mNetworkProblemImageView = null;

        // Removing the listeners stops the anonymous handlers, which hold the holder directly,
        // from firing after unbind.
        gridItemContainerView.setOnClickListener(null);
        gridItemContainerView = null;
        closeVideoContainerView.setOnClickListener(null);
        closeVideoContainerView = null;
    }
}
