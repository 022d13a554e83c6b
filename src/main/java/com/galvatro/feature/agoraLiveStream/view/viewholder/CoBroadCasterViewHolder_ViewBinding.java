/*
 * Binds a CoBroadCasterViewHolder. The constructor looks up ten views in the row's item view,
 * stores them in the holder's public fields, and then reads four strings from the resources of
 * that view's context. Each lookup is required, so a layout that lacks one of the ids, or uses an
 * id on a different view type, fails during construction. unbind drops the holder reference first
 * and then nulls the view fields; the strings are left in place.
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

public class CoBroadCasterViewHolder_ViewBinding implements Unbinder {
    private CoBroadCasterViewHolder target;

    @UiThread
    public CoBroadCasterViewHolder_ViewBinding(CoBroadCasterViewHolder target, View source) {
        this.target = target;

        // The quoted text only feeds the exception message when a lookup fails; it has no effect
        // when the lookup succeeds.
        target.mCoBroadcasterItemViewMainContainer = Utils.findRequiredViewAsType(source, R.id.co_broadcaster_item_view_main_container, "field 'mCoBroadcasterItemViewMainContainer'", ConstraintLayout.class);
        target.mCoBroadcasterProfileImage = Utils.findRequiredViewAsType(source, R.id.co_broadcaster_profile_image, "field 'mCoBroadcasterProfileImage'", AppCompatImageView.class);
        target.mCoBroadcasterProfileName = Utils.findRequiredViewAsType(source, R.id.co_broadcaster_profile_name, "field 'mCoBroadcasterProfileName'", AppCompatTextView.class);
        target.mCoBroadcasterProfileSubText = Utils.findRequiredViewAsType(source, R.id.co_broadcaster_profile_sub_text, "field 'mCoBroadcasterProfileSubText'", AppCompatTextView.class);
        target.mCoBroadcasterMuteButtonItem = Utils.findRequiredViewAsType(source, R.id.co_broadcaster_mute_button_item, "field 'mCoBroadcasterMuteButtonItem'", AppCompatImageView.class);
        target.mCoBroadcasterCancelButtonItem = Utils.findRequiredViewAsType(source, R.id.co_broadcaster_cancel_button_item, "field 'mCoBroadcasterCancelButtonItem'", AppCompatImageView.class);
        target.mCoBroadcasterProfileContainer = Utils.findRequiredViewAsType(source, R.id.co_broadcaster_profile_container, "field 'mCoBroadcasterProfileContainer'", LinearLayout.class);
        // The divider is kept as a plain View, so findRequiredView is used here with no type
        // check.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mTvIsHost = Utils.findRequiredViewAsType(source, R.id.tv_is_host, "field 'mTvIsHost'", AppCompatTextView.class);
        target.mTvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'mTvFollowers'", AppCompatTextView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // The strings are resolved through the item view's context, so they follow that context's
        // locale and configuration.
        target.mViewTextFollowers = res.getString(R.string.view_text_followers);
        target.mErrorText = res.getString(R.string.error_text);
        target.mCoStreamerUnmuteErrorText = res.getString(R.string.co_streamer_unmute_error_text);
        target.mOk = res.getString(R.string.ok);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoBroadCasterViewHolder target = this.target;
        // Calling unbind twice throws instead of doing nothing, because the target reference is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoBroadcasterItemViewMainContainer = null;
        target.mCoBroadcasterProfileImage = null;
        target.mCoBroadcasterProfileName = null;
        target.mCoBroadcasterProfileSubText = null;
        target.mCoBroadcasterMuteButtonItem = null;
        target.mCoBroadcasterCancelButtonItem = null;
        target.mCoBroadcasterProfileContainer = null;
        target.mDivider = null;
        target.mTvIsHost = null;
        target.mTvFollowers = null;
    }
}
