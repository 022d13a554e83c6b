/*
 * Assigns a ViewerViewHolder's nine view fields and its followers string from the item view, and
 * nulls the view fields on unbind. It looks up the views by id one by one, then reads the string
 * from the view's context resources. Each instance allows a single unbind.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ViewerViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind and is null afterwards.
     */
    private ViewerViewHolder target;

    @UiThread
    public ViewerViewHolder_ViewBinding(ViewerViewHolder target, View source) {
        this.target = target;

        // The id cl_parent_container fills the field mViewerItemViewMainContainer, and the error
        // message quotes the field's name, not the id's.
        target.mViewerItemViewMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mViewerItemViewMainContainer'", ConstraintLayout.class);
        target.mViewerProfileImage = Utils.findRequiredViewAsType(source, R.id.viewer_profile_image, "field 'mViewerProfileImage'", AppCompatImageView.class);
        target.mViewerProfileName = Utils.findRequiredViewAsType(source, R.id.viewer_profile_name, "field 'mViewerProfileName'", AppCompatTextView.class);
        target.mViewerProfileSubText = Utils.findRequiredViewAsType(source, R.id.viewer_profile_sub_text, "field 'mViewerProfileSubText'", AppCompatTextView.class);
        target.mViewerSelectItem = Utils.findRequiredViewAsType(source, R.id.viewer_select_item, "field 'mViewerSelectItem'", AppCompatImageView.class);
        target.mViewerCancelItemView = Utils.findRequiredViewAsType(source, R.id.viewer_cancel_item, "field 'mViewerCancelItemView'", AppCompatImageView.class);
        target.mViewerProfileContainer = Utils.findRequiredViewAsType(source, R.id.viewer_profile_container, "field 'mViewerProfileContainer'", LinearLayout.class);
        // The divider is typed as plain View, so only its presence is checked.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mTvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'mTvFollowers'", AppCompatTextView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Only one resource value is needed here, so Resources is used directly and no color
        // lookup goes through ContextCompat.
        target.mViewTextFollowers = res.getString(R.string.view_text_followers);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewerViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated call fail fast at the null check.
        this.target = null;

        // mViewTextFollowers keeps its value, since only view references are nulled.
        target.mViewerItemViewMainContainer = null;
        target.mViewerProfileImage = null;
        target.mViewerProfileName = null;
        target.mViewerProfileSubText = null;
        target.mViewerSelectItem = null;
        target.mViewerCancelItemView = null;
        target.mViewerProfileContainer = null;
        target.mDivider = null;
        target.mTvFollowers = null;
    }
}
