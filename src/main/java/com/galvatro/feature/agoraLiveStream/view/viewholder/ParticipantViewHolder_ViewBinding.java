/*
 * Fills a ParticipantViewHolder's fields from its item view and later clears them. The constructor
 * looks up nine views by id and resolves three colors and three strings from the view's context.
 * unbind nulls the view fields and can run only once per instance, because it drops its own target
 * reference first.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ParticipantViewHolder_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind nulls it; null means the bindings were already cleared.
     */
    private ParticipantViewHolder target;

    @UiThread
    public ParticipantViewHolder_ViewBinding(ParticipantViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view has another
        // type, and the quoted text names the field in that message.
        target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'", ConstraintLayout.class);
        target.mViewerProfileImage = Utils.findRequiredViewAsType(source, R.id.viewer_profile_image, "field 'mViewerProfileImage'", AppCompatImageView.class);
        target.mViewerProfileName = Utils.findRequiredViewAsType(source, R.id.viewer_profile_name, "field 'mViewerProfileName'", AppCompatTextView.class);
        target.mViewerProfileSubText = Utils.findRequiredViewAsType(source, R.id.viewer_profile_sub_text, "field 'mViewerProfileSubText'", AppCompatTextView.class);
        target.mFollowUnFollowView = Utils.findRequiredViewAsType(source, R.id.follow_unfollow_view, "field 'mFollowUnFollowView'", AppCompatButton.class);
        target.mViewerProfileContainer = Utils.findRequiredViewAsType(source, R.id.viewer_profile_container, "field 'mViewerProfileContainer'", LinearLayout.class);
        // The divider is typed as plain View, so there is no type check; only its presence is
        // required.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mTvIsHost = Utils.findRequiredViewAsType(source, R.id.tv_is_host, "field 'mTvIsHost'", AppCompatTextView.class);
        target.mTvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'mTvFollowers'", AppCompatTextView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Colors come from the view's own context, so they match the resources of the screen that
        // inflated the row.
        target.mGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
        target.mBlackColor = ContextCompat.getColor(context, R.color.black);
        target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        target.mFollowingButtonText = res.getString(R.string.following_button_text);
        target.mFollowButtonText = res.getString(R.string.follow_button_text);
        target.mViewTextFollowers = res.getString(R.string.view_text_followers);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParticipantViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind fail at the null check instead
        // of repeating the work.
        this.target = null;

        // Only view references are cleared; the int colors and the strings stay on the holder
        // because they reference no views.
        target.mClParentContainer = null;
        target.mViewerProfileImage = null;
        target.mViewerProfileName = null;
        target.mViewerProfileSubText = null;
        target.mFollowUnFollowView = null;
        target.mViewerProfileContainer = null;
        target.mDivider = null;
        target.mTvIsHost = null;
        target.mTvFollowers = null;
    }
}
